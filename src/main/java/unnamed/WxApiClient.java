/*
 * Builds OAuth URLs against apiHost and sends each as a GET request through OkHttpUtils. request
 * is the one shared path, turning each reply into a typed object or a numeric failure. Transport
 * errors give -1, and an empty or unparsable reply gives -101. A non-zero errcode is passed on
 * with errmsg. apiHost is a static field read when each URL is built, so changing it affects only
 * later requests.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;

import okhttp3.Call;

/**
 * WeChat's web API after an authorisation: the code for an access token and open id, then the
 * user's WeChat profile. A reply carrying "errcode" is a failure with that code.
 */
public class WxApiClient {

    /** Host of WeChat's web API; the setting common/wxApiHost replaces it (ApiClientInitTask). */
    public static String apiHost = "https://api.weixin.qq.com";

    private final Gson gson = new Gson();

    /** Access token of the app's own WeChat app. */
    public void getAccessToken(String code, HttpCallback2<WxOpenInfo> callback) {
        // Uses the app's own id and secret. getOpenInfo takes them as arguments, so other
        // credentials can be supplied.
        getOpenInfo(code, AppConstants.wxAppId, AppConstants.wxAppSecret, callback);
    }

    public void getOpenInfo(String code, String appId, String appSecret, HttpCallback2<WxOpenInfo> callback) {
        // Parameters are appended to the query string as given, with no encoding.
        request(apiHost + "/sns/oauth2/access_token?appid=" + appId + "&secret=" + appSecret + "&code=" + code
                + "&grant_type=authorization_code", WxOpenInfo.class, callback);
    }

    public void getUserInfo(String openid, String accessToken, HttpCallback2<WxUserInfo> callback) {
        request(apiHost + "/sns/userinfo?access_token=" + accessToken + "&openid=" + openid, WxUserInfo.class, callback);
    }

    private <T> void request(String url, final Class<T> type, final HttpCallback2<T> callback) {
        OkHttpUtils.get().setUrl(url).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // Network failures carry code -1 and the exception's text.
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    JsonObject json = gson.fromJson(response, JsonObject.class);
                    // Gson returns null for an empty body, which is reported as -101 with an empty
                    // message.
                    if (json == null) {
                        callback.onFail(-101, "");
                    } else if (json.has("errcode") && json.get("errcode").getAsInt() != 0) {
                        callback.onFail(json.get("errcode").getAsInt(),
                                json.has("errmsg") ? json.get("errmsg").getAsString() : "");
                    } else {
                        // The same JsonObject is mapped onto the requested type, so no second
                        // parse of the text is needed.
                        callback.onSuccess(gson.fromJson(json, type));
                    }
                } catch (RuntimeException e) {
                    callback.onFail(-101, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                }
            }
        });
    }
}
