/*
 * Stamps outgoing request builders with a User-Agent and account headers, can rewrite the request
 * host from a static table that maps URL substrings to host parts, and parses JSON replies into
 * ApiResponse objects or single fields. loadPrefixes fills the table, either from an argument or
 * from the stored "prefix_list" preference. replaceHost reads the table on every GET or POST
 * header call, so mappings apply only to requests built after loading.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApi {
    public Gson gson = new Gson();
    /**
     * Shared by all instances. The concurrent map lets loads and request threads use it at the
     * same time, and later loads add or overwrite entries without clearing old ones.
     */
    public static Map<String, String> hostMappings = new ConcurrentHashMap<>();

    /**
     * Takes the first key found anywhere in the URL, replaces each "api" in the host with the
     * mapped value, then swaps that host text in the URL; host "api-east" with value "edge"
     * becomes "edge-east". Iteration order is unspecified, so when several keys match, which one
     * wins is not fixed.
     */
    private String replaceHost(String url) {
        try {
            String newUrl = "";
            // 检测是否要进行指定的替换
            if (hostMappings != null && !hostMappings.isEmpty()) {
                for (Map.Entry<String, String> entry : hostMappings.entrySet()) {
                    if (url.contains(entry.getKey())) {
                        String host = getHost2(url);
                        Logger.debug("host= " + host);
                        String newHost = host.replace("api", entry.getValue());
                        Logger.debug("newHost= " + newHost);
                        newUrl = url.replace(host, newHost);
                        break;
                    }
                }
            }

            // The rewrite is used only if it still matches the web-URL pattern; otherwise, or if
            // any step throws, the original URL is returned.
            if (!StringUtils.isEmpty(newUrl) && isWebUrl(newUrl)) {
                Logger.debug("newUrl= " + newUrl);
                return newUrl;
            } else {
                Logger.debug("url= " + url);
                return url;
            }
        } catch (Exception e) {

        }

        return url;
    }

    public static boolean isWebUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Decodes the argument with Base64Util, reads the result as a flat JSON object and stores each
     * key with its string value. Only JSONException is caught here; other failures reach
     * loadPrefixes.
     */
    private static void parsePrefixes(String prefixString) {
        try {
            prefixString = new String(Base64Util.decode(prefixString.getBytes()));
            Logger.debug("prifixString" + prefixString);
            if (TextUtils.isEmpty(prefixString))
                return;
            JSONObject jsonObject = new JSONObject(prefixString);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = String.valueOf(iterator.next());
                String value = jsonObject.getString(key);
                Logger.debug("key= " + key + " value= " + value);
                // 存储
                hostMappings.put(key, value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public static String getUserAgent() {
        return "Sys/android OS/" + Build.VERSION.SDK + " Model/" + AppUtils.getDeviceFingerprint() + " Ver/" + AppUtils.getVersionName(MiChatApplication.getInstance()) + " PKG/" + AppUtils.getPackageName2(MiChatApplication.getInstance()) + " SCR/" + DensityUtil.getScreenWidth(MiChatApplication.getInstance()) + "x" + DensityUtil.getScreenHeight(MiChatApplication.getInstance()) + " Ca/" + AppUtils.getChannel();
    }


    //解析为JsonObject，失败时上报并返回null
    public static JsonObject parseJsonObject(String json) {
        // Returns null both for empty input and for text that is not a JSON object, and reports
        // only the second case.
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JsonParser().parse(json).getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
                EventReporter.getInstance().reportHttpError(json);
            }
        }
        return null;
    }

    //获取指定字段的字符串值
    public static String getJsonString(String json, String jsonTag) {
        // A missing tag, non-object input or a value that is not a string (a nested object or JSON
        // null throws) yields an empty string, with no report.
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonElement element = new JsonParser().parse(json);
                if (element != null && element.isJsonObject()) {
                    JsonObject jsonObject = element.getAsJsonObject();
                    if (jsonObject != null && jsonObject.has(jsonTag)) {
                        return jsonObject.get(jsonTag).getAsString();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Empty input returns a new ApiResponse with no setters called. Otherwise errno stays -100
     * when missing or not an integer, and content falls back to the -100 message; {"content":"x"}
     * gives errno -100 with content "x". A body that fails to parse gives -101 and is reported.
     */
    public static ApiResponse parseResponse(String json) {
        ApiResponse cResponse;
        int errno = -100;
        String content = ApiResponse.getErrorMessage(errno);
        cResponse = new ApiResponse();
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonElement je = jsonParser.parse(json);
                if (je == null || !je.isJsonObject()) {
                    cResponse.setErrno(-100);
                    cResponse.setContent(content);
                    cResponse.setDataObject(null);
                    return cResponse;
                }
                JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
                if (jsonObject.has("errno")) {
                    try {
                        errno = jsonObject.get("errno").getAsInt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject.has("content") && !jsonObject.get("content").isJsonNull()) {
                    content = jsonObject.get("content").getAsString();
                }
                if (jsonObject.has("data")) {
                    cResponse.setData(jsonObject.get("data"));
                }

                cResponse.setErrno(errno);
                cResponse.setContent(content);
                cResponse.setDataObject(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
                cResponse.setErrno(-101);
                cResponse.setContent(ApiResponse.getErrorMessage(-101));
                cResponse.setDataObject(null);
                EventReporter.getInstance().reportHttpError(json);
                return cResponse;
            }
        }
        return cResponse;
    }

    public String getBaseUrl() {
        return "";
    }

    /**
     * A non-empty argument takes precedence over the stored "prefix_list" value. The argument is
     * not saved, and all exceptions are swallowed.
     */
    public static void loadPrefixes(String jsonString) {
        try {
            if (!StringUtils.isEmpty(jsonString)) {
                parsePrefixes(jsonString);
            } else {
                PrefsStore prefsStore = new PrefsStore("common");
                String prifixString = prefsStore.getString("prefix_list", "");
                parsePrefixes(prifixString);
            }
        } catch (Exception e) {

        }
    }
    /**
     * A null password or user id becomes an empty header value, and the URL is set after host
     * rewriting. addPostHeaders does the same for POST builders, while addPlainHeaders skips both
     * steps.
     */
    public HttpGetRequestBuilder addGetHeaders(HttpGetRequestBuilder builder,String url) {
        builder.addHeader("User-Agent", getUserAgent());
        builder.addHeader("X-API-PASSWORD", getPassword2() == null ? "" : getPassword2());
        builder.addHeader("X-API-USERID", getUserId() == null ? "" : getUserId());
        builder.addHeader("X-API-LOGINMODE", UserSession.getInstance().getUserLoginMode());
        builder.addHeader("X-API-RESULT", MiChatApplication.apiResult + "");
        builder.setUrl(replaceHost(url));
        return builder;
    }

    public RequestBuilder2 addPostHeaders(RequestBuilder2 builder, String url) {
        builder.addHeader("User-Agent", getUserAgent());
        builder.addHeader("X-API-PASSWORD", getPassword2() == null ? "" : getPassword2());
        builder.addHeader("X-API-USERID", getUserId() == null ? "" : getUserId());
        builder.addHeader("X-API-LOGINMODE", UserSession.getInstance().getUserLoginMode());
        builder.addHeader("X-API-RESULT", MiChatApplication.apiResult + "");
        builder.setUrl(replaceHost(url));
        return builder;
    }

    public RequestBuilder2 addPlainHeaders(RequestBuilder2 builder,String url) {
        builder.addHeader("User-Agent", getUserAgent());
        builder.setUrl(url);
        return builder;
    }

    /**
     * Null input or an empty map returns baseUrl unchanged. Otherwise Uri.Builder encodes each
     * pair and keeps the existing query, so a key already present in baseUrl appears twice.
     */
    public String appendQueryParams(String baseUrl, Map<String, String> params) {
        if (baseUrl == null || params == null || params.isEmpty()) {
            return baseUrl;
        }
        Uri uri = Uri.parse(baseUrl);
        Uri.Builder builder = uri.buildUpon();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }

    public String getHost2(String url) {
        Logger.debug("url= " + url);
        String host = "";
        // Only strings starting with "http" (which includes "https") are parsed; others give an
        // empty host, and getHost can return null.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            try {
                host = Uri.parse(url).getHost();
                Logger.debug("getHost 返回" + host);
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
        return host;
    }

    public String getPassword2() {
        return UserSession.getInstance().getPassword();
    }

    public String getUserId() {
        return UserSession.getInstance().getUserid();
    }
}
