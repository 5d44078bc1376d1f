/*
 * Sends form posts to the match endpoints and turns each reply into a callback. Each request gets
 * BaseApi's post headers and one form parameter. All three calls share one response rule: a
 * network error becomes onFail(-1, fixed text), and a failed server reply passes on the server's
 * code and message. getMatchConfig also parses the reply's data into MatchConfigInfo. joinMatch
 * and sendMatchHeartbeat share the private post helper, which hands back only the server's
 * message.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.MatchConfigInfo;

import okhttp3.Call;

/**
 * Random video matching on the server: the match settings, joining and leaving the match queue,
 * and the heartbeat that keeps a user in it. URLs are protocol + host + ":" + port +
 * "/match/<name>.php".
 */
public class MatchApi extends BaseApi {

    /**
     * For example, url("join_match") is ConfigKeys.protocol, then MiChatApplication.deviceId, a
     * colon, ConfigKeys.PORT and "/match/join_match.php".
     */
    private static String url(String name) {
        return ConfigKeys.protocol + MiChatApplication.deviceId + ":" + ConfigKeys.PORT + "/match/" + name + ".php";
    }

    /**
     * The match settings: type "1" for the side that waits for calls, "2" for the side that looks
     * for a match.
     */
    public void getMatchConfig(String type, final HttpCallback2<MatchConfigInfo> callback) {
        addPostHeaders(OkHttpUtils.post(), url("get_match_config"))
                .addParam("type", type)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        // A success reply without data falls to the else branch, so the caller
                        // gets onFail carrying the server's own code.
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            try {
                                callback.onSuccess(gson.fromJson(apiResponse.getData(), MatchConfigInfo.class));
                            } catch (Exception e) {
                                // -101 marks data that came back but could not be read as
                                // MatchConfigInfo; the message is still the server's.
                                callback.onFail(-101, apiResponse.getMessage());
                            }
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Joins ("join") or leaves ("quit") the match queue; the caller gets the server's message.
     */
    public void joinMatch(String action, final HttpCallback2<String> callback) {
        post(url("join_match"), "action", action, callback);
    }

    /**
     * Keeps this user in the match queue ("heart") or takes them out ("quit").
     */
    public void sendMatchHeartbeat(String type, final HttpCallback2<String> callback) {
        post(url("match_heart"), "type", type, callback);
    }

    /**
     * Shared by joinMatch and sendMatchHeartbeat: posts one key/value pair and reports success
     * with the reply's message, never its data.
     */
    private void post(String url, String key, String value, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), url)
                .addParam(key, value)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getMessage());
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }
}
