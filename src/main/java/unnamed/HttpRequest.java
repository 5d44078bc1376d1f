/*
 * Sends one request to the URL fixed at construction and reports the outcome through a
 * RequestCallback on the calling thread. request chooses timeouts, then hands off by URL scheme to
 * sendHttps or sendHttp, which share the same steps: open the connection, copy the stored headers,
 * then send a GET, a form-encoded POST, or an encrypted JSON POST. The open connection is passed
 * to the callback; once the callback returns, the connection is disconnected and any body stream
 * is closed. Exceptions raised while sending go to onFailure rather than to the caller.
 */
package unnamed;

import android.content.Context;

import com.chuanglan.shanyan_sdk.d.f;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpRequest {
    private String url = null;
    /**
     * Starts empty and is copied onto every connection; both send paths read it without changing
     * it.
     */
    private Map<String, String> headers=null;
    private Context context;

    public HttpRequest(String url,Context context) {
        this.url =url;
        this.context = context;
        headers = new HashMap<>();
    }

    /**
     * The callback must read whatever it needs from the connection inside onHttpResponse, because
     * the finally block disconnects it right after that call returns.
     */
    private void sendHttp(f method, Map<String, String> params, RequestCallback callback, Boolean isEncryption, String type, int connectTime ,int readTime) {
        OutputStream output = null;
        OutputStream gzipOut = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setConnectTimeout(connectTime);
            connection.setReadTimeout(readTime);
            applyHeaders(connection);
            byte[] buf = null;
            if (method == f.GET) {
                connection.setRequestMethod("GET");
            } else {
                // For an encrypted POST, params become gzipped JSON via encodeJson. That body is
                // encrypted with a fresh random key split into its first 16 characters and the
                // rest. The random key is itself encrypted with key bytes decoded from type minus
                // its first character: for type "Kxyz", "xyz" is decoded and the header becomes
                // "K" plus the encrypted key. type needs at least one character and the random key
                // at least 16, or substring throws and the error reaches onFailure.
                if (isEncryption) {
                    connection.setRequestMethod("POST");
                    buf = encodeJson(params);
                    String randomKey = KeyUtils.randomKey();
                    String subReadKey = randomKey.substring(0, 16);
                    String subRandomKey = randomKey.substring(16);
                    String dataType = type.substring(1);
                    String firstDataType = type.substring(0, 1);
                    byte[] finalReadKey = randomKey.getBytes();
                    byte[] keyBytes = DataKeyUtils.decode(dataType);
                    String encString = DataKeyUtils.encrypt(finalReadKey, keyBytes);
                    buf = EncryptUtils.encrypt(buf, subReadKey, subRandomKey);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    // Data-Key: first character of type followed by the encrypted random key
                    connection.setRequestProperty("Data-Key", firstDataType + encString);
                    connection.setRequestProperty("sdkVersion", "2.3.4.3");
                    // An empty encrypted key stops the request before any body is written: the
                    // callback gets an empty byte array through onResponse, and the finally block
                    // still disconnects.
                    if (SdkTextUtils.isEmpty(encString)) {
                        callback.onResponse(new byte[0]);
                        return;
                    }
                    gzipOut = connection.getOutputStream();
                    gzipOut.write(buf);
                } else {
                    // A plain POST sends the form body with an explicit Content-Length equal to
                    // its UTF-8 byte count.
                    connection.setRequestMethod("POST");
                    buf = encodeForm(params);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.setRequestProperty("Content-Length", Integer.toString(buf.length));
                    output = connection.getOutputStream();
                    output.write(buf);
                }
            }
            callback.onHttpResponse(connection);
        } catch (Exception e) {
            // Any exception in these steps, including one thrown by the callback itself, is
            // reported by its text and simple class name.
            callback.onFailure(e.toString(), e.getClass().getSimpleName());
        } finally {
            if (connection != null){
                try {
                    connection.disconnect();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.flush();
                    output.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            if (gzipOut != null) {
                try {
                    gzipOut.flush();
                    gzipOut.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
    }




    /**
     * Stored headers go on before the method-specific ones, so a stored header with the same name,
     * such as Content-Type, is overwritten on POST.
     */
    private void applyHeaders(HttpURLConnection conn) {
        for (Map.Entry<String, String> item : headers.entrySet()) {
            conn.setRequestProperty(item.getKey(), item.getValue());
        }
    }
    /**
     * Same as applyHeaders, typed for HttpsURLConnection.
     */
    private void applyHttpsHeaders(HttpsURLConnection conn) {
        for (Map.Entry<String, String> item : headers.entrySet()) {
            conn.setRequestProperty(item.getKey(), item.getValue());
        }
    }
    /**
     * Joins URL-encoded pairs with '&' in map iteration order and drops the trailing '&': {a=1,
     * b=x y} gives "a=1&b=x+y". A null or empty map gives an empty body.
     */
    private byte[] encodeForm(Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null) {
            return new byte[0];
        }
        StringBuilder sb = new StringBuilder();
        String key;
        for (Map.Entry<String, String> item : params.entrySet()) {
            key = URLEncoder.encode(item.getKey(), "utf-8");
            sb.append(key).append("=").append(URLEncoder.encode(item.getValue(), "utf-8")).append("&");
        }
        String output = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();
        return output.getBytes("utf-8");
    }

    /**
     * Mirrors sendHttp step for step; the only differences are the HttpsURLConnection type and the
     * onHttpsResponse callback.
     */
    private void sendHttps(f method, Map<String, String> params, RequestCallback callback, Boolean isEncryption, String type, int connectTime ,int readTime) {
        OutputStream output = null;
        OutputStream gzipOut = null;
        HttpsURLConnection connection = null;
        try {
            connection = (HttpsURLConnection) new URL(this.url).openConnection();
            connection.setConnectTimeout(connectTime);
            connection.setReadTimeout(readTime);
            applyHttpsHeaders(connection);
            byte[] buf = null;
            if (method == f.GET) {
                connection.setRequestMethod("GET");
            } else {
                if (isEncryption) {
                    connection.setRequestMethod("POST");
                    buf = encodeJson(params);
                    String randomKey = KeyUtils.randomKey();
                    String subReadKey = randomKey.substring(0, 16);
                    String subRandomKey = randomKey.substring(16);
                    String dataType = type.substring(1);
                    String firstDataType = type.substring(0, 1);
                    byte[] finalReadKey = randomKey.getBytes();
                    byte[] keyBytes = DataKeyUtils.decode(dataType);
                    String encString = DataKeyUtils.encrypt(finalReadKey, keyBytes);
                    buf = EncryptUtils.encrypt(buf, subReadKey, subRandomKey);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    // Data-Key: first character of type followed by the encrypted random key
                    connection.setRequestProperty("Data-Key", firstDataType + encString);
                    connection.setRequestProperty("sdkVersion", "2.3.4.3");
                    if (SdkTextUtils.isEmpty(encString)) {
                        callback.onResponse(new byte[0]);
                        return;
                    }
                    gzipOut = connection.getOutputStream();
                    gzipOut.write(buf);
                } else {
                    connection.setRequestMethod("POST");
                    buf = encodeForm(params);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.setRequestProperty("Content-Length", Integer.toString(buf.length));
                    output = connection.getOutputStream();
                    output.write(buf);
                }
            }
            callback.onHttpsResponse(connection);
        } catch (Exception e) {
            callback.onFailure(e.toString(), e.getClass().getSimpleName());
        } finally {
            if (connection != null){
                try {
                    connection.disconnect();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.flush();
                    output.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            if (gzipOut != null) {
                try {
                    gzipOut.flush();
                    gzipOut.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
    }
    /**
     * Serializes params as one JSON object and passes the text to EncryptUtils.gzip. Null params
     * give an empty array, which the encrypted path then encrypts like any other body.
     */
    private byte[] encodeJson(Map<String, String> params) {
        if (params == null) {
            return new byte[]{};
        }
        String body = new JSONObject(params).toString();
        return EncryptUtils.gzip(body);
    }

    /**
     * The empty type is never read, since the GET branch skips all body and key handling.
     */
    public void get( RequestCallback callback) {
        request(f.GET, null, callback,false, "");
    }
    public void post(Map<String, String> params, RequestCallback callback,Boolean isEncryption, String type) {
        request(f.POST, params, callback,isEncryption,type);
    }
    public void request(f method, Map<String, String> params, RequestCallback callback,Boolean isEncryption, String type) {
        // The stored init timeout is in seconds and defaults to 4 when unset; only the unencrypted
        // path uses it.
        int interface_Preread_Timeout = SpUtils.getInt(context, "initTimeOut", 4);
        int connectTimeout;
        int readTimeout;
        // isEncryption is unboxed here, outside any try, so a null throws to the caller and never
        // reaches the callback.
        if (isEncryption) {
            connectTimeout = 5000;
            readTimeout = 25000;
        } else {
            // split the remaining init time between connect and read
            connectTimeout = Math.round((interface_Preread_Timeout * 1000 - AuthConfig.initCount) / 2);
            readTimeout = connectTimeout;
        }
        // The scheme check is case-sensitive, and every URL not starting with "https" goes through
        // sendHttp. There the cast to HttpURLConnection fails for non-HTTP schemes, and that error
        // lands in onFailure.
        if (url.startsWith("https")) {
            sendHttps(method,params,callback,isEncryption,type,connectTimeout,readTimeout);
        } else {
            sendHttp(method,params,callback,isEncryption,type,connectTimeout,readTimeout);

        }
    }
}
