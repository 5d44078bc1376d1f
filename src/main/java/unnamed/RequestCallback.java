/*
 * Four callbacks for one request: raw bytes, an open HTTP or HTTPS connection whose reply the
 * receiver reads itself, or an error text with its type.
 */
package unnamed;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * Outcome of one HttpRequest: the open connection to read the reply from, an empty reply when
 * nothing could be sent, or the failure.
 */
public interface RequestCallback {

    void onResponse(byte[] data);

    void onHttpResponse(HttpURLConnection connection);

    void onHttpsResponse(HttpsURLConnection connection);

    void onFailure(String error, String type);
}
