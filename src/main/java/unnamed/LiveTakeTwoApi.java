/*
 * Client for live-room HTTP endpoints. Each method builds a POST through addPostHeaders, with a
 * URL from LiveUrls or ApiUrls2 keyed by the app's device id, adds form parameters and runs the
 * request asynchronously, reporting through an HttpCallback2. Transport errors become onFail(-1,
 * exception text). Server bodies go through BaseApi.parseResponse, whose success flag, code,
 * message and data choose between onSuccess and onFail. Methods differ in what onSuccess receives:
 * the raw body, the server message, the data element's JSON text, or a TrtcRoomParams that Gson
 * builds from data.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;

import okhttp3.Call;

public class LiveTakeTwoApi extends BaseApi {
    private static final String TAG = "j95";
    /**
     * Set by getInstance on first use; because it is public and static, other code can also read
     * or replace it.
     */
    public static LiveTakeTwoApi instance;

    public LiveTakeTwoApi() {
    }

    /**
     * Returns the stored instance, creating one first when the field is null.
     */
    public static LiveTakeTwoApi getInstance() {
        if (instance == null) {
            instance = new LiveTakeTwoApi();
        }

        return instance;
    }

    /**
     * Exposes the inherited gson field; getRoomParams parses through this accessor.
     */
    public static Gson getGson(LiveTakeTwoApi messageApi) {
        return messageApi.gson;
    }

    /**
     * Returns the same gson field as getGson; getPublishParams parses through this one.
     */
    public static Gson getGsonForParse(LiveTakeTwoApi messageApi) {
        return messageApi.gson;
    }

    /**
     * Posts to the list URL with path sent as userid, plus number and the decimal strings of type,
     * page and index.
     */
    public void fetchList(String path, String number, int type, int page, int index, HttpCallback2<String> callback) {
        final HttpCallback2<String> resultCallback = callback;
        addPostHeaders(OkHttpUtils.post(), LiveUrls.getInstance().listUrl(MiChatApplication.deviceId)).addParam("userid", path).addParam("number", number).addParam("type", type + "").addParam("page", page + "").addParam("index", index + "").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("onError=" + e.getMessage());
                resultCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse result = BaseApi.parseResponse(response);

                // On success the whole raw body goes to onSuccess. Code -1 reports the data
                // element's JSON text, but when that data is JSON null no callback fires at all,
                // so callers must not wait for one. Any other code reports the server message.
                try {
                    if (result.isSuccess()) {
                        resultCallback.onSuccess(response);
                    } else if (result.getCode() == -1) {
                        if (result.getData().isJsonNull()) {
                            return;
                        }

                        resultCallback.onFail(result.getCode(), result.getData().toString());
                    } else {
                        resultCallback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    // An exception while routing, for instance from calling isJsonNull on a null
                    // data element, is printed and then reported as an ordinary failure with the
                    // parsed code and message.
                    e.printStackTrace();
                    resultCallback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Asks the room-user URL about a user in a room, sending room_id and user_id. Responses are
     * routed exactly as in fetchList, including the silent return on code -1 with JSON-null data.
     */
    public void queryPullStreamStatus(String userId, String roomId, HttpCallback2<String> callback) {
        final HttpCallback2<String> resultCallback = callback;
        addPostHeaders(OkHttpUtils.post(), LiveUrls.getInstance().roomUserUrl(MiChatApplication.deviceId)).addParam("room_id", roomId).addParam("user_id", userId).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                resultCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse result = BaseApi.parseResponse(response);

                try {
                    if (result.isSuccess()) {
                        resultCallback.onSuccess(response);
                    } else if (result.getCode() == -1) {
                        if (result.getData().isJsonNull()) {
                            return;
                        }

                        resultCallback.onFail(result.getCode(), result.getData().toString());
                    } else {
                        resultCallback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCallback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Fetches parameters from the user-info URL, sending no form fields, and delivers them as a
     * TrtcRoomParams.
     */
    public void getPublishParams(HttpCallback2<TrtcRoomParams> callback) {
        final HttpCallback2<TrtcRoomParams> resultCallback = callback;

        addPostHeaders(OkHttpUtils.post(), LiveUrls.getInstance().userInfoUrl(MiChatApplication.deviceId)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                resultCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse result = BaseApi.parseResponse(response);
                // Success alone is not enough: data must also be non-null before Gson maps it onto
                // TrtcRoomParams. Codes -805 and -4 pass the server message just as the default
                // branch does, while -3 passes the whole raw response text; for example, a body
                // with code -3 reaches onFail(-3, body).
                if (result.isSuccess() && result.getData() != null) {
                    new TrtcRoomParams();
                    TrtcRoomParams params = LiveTakeTwoApi.getGsonForParse(LiveTakeTwoApi.this).fromJson(result.getData(), TrtcRoomParams.class);
                    resultCallback.onSuccess(params);
                } else if (result.getCode() == -805) {
                    resultCallback.onFail(result.getCode(), result.getMessage());
                } else if (result.getCode() == -4) {
                    resultCallback.onFail(result.getCode(), result.getMessage());
                } else if (result.getCode() == -3) {
                    resultCallback.onFail(result.getCode(), response);
                } else {
                    resultCallback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Null or empty relieve_type and relieve_status are both sent as empty strings, since
     * TextUtils.isEmpty covers both cases.
     */
    public void updateRelieveStatus(String relieveType, String relieveStatus, HttpCallback2<String> callback) {
        final HttpCallback2<String> resultCallback = callback;
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().relieveLiveUrl(MiChatApplication.deviceId)).addParam("relieve_type", TextUtils.isEmpty(relieveType) ? "" : relieveType).addParam("relieve_status", TextUtils.isEmpty(relieveStatus) ? "" : relieveStatus).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                resultCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                // Success hands over the server message rather than the body, and nothing on this
                // path is logged.
                if (result.isSuccess()) {
                    resultCallback.onSuccess(result.getMessage());
                } else {
                    resultCallback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Posts to the room action URL with the session's user id, read at call time, and with
     * streamId sent twice, as streamId and as room_id.
     */
    public void reportStreamState(String type, String streamId, HttpCallback2<String> callback) {
        final HttpCallback2<String> resultCallback = callback;
        addPostHeaders(OkHttpUtils.post(), LiveUrls.getInstance().roomActionUrl(MiChatApplication.deviceId)).addParam("type", type).addParam("user_id", UserSession.getInstance().getUserid()).addParam("streamId", streamId).addParam("room_id", streamId).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                resultCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                // Any success passes the raw body; any failure passes the server code and message.
                if (result.isSuccess()) {
                    resultCallback.onSuccess(response);
                } else {
                    resultCallback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /** The bullet-chat records (飘屏) of the take-two rooms, as the raw response. */
    public void requestChatRecords(HttpCallback2<String> callback) {
        final HttpCallback2<String> resultCallback = callback;

        // Sends only ver=1 to the record URL.
        addPostHeaders(OkHttpUtils.post(), LiveUrls.getInstance().recordUrl(MiChatApplication.deviceId)).addParam("ver", "1").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                resultCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                // A successful reply still fails when its data is JSON null, and it is then
                // reported with that reply's own code and message; otherwise onSuccess gets the
                // data element's JSON text, not the whole body.
                if (result.isSuccess()) {
                    if (!result.getData().isJsonNull()) {
                        resultCallback.onSuccess(result.getData().toString());
                    } else {
                        resultCallback.onFail(result.getCode(), result.getMessage());
                    }
                } else {
                    resultCallback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Reports a room action of the given type for the session user in roomId; success yields the
     * raw body.
     */
    public void reportRoomState(String type, String roomId, HttpCallback2<String> callback) {
        final HttpCallback2<String> resultCallback = callback;
        // Shares the room action URL with reportStreamState and reportRoomStateForUser; the type
        // parameter tells the requests apart.
        addPostHeaders(OkHttpUtils.post(), LiveUrls.getInstance().roomActionUrl(MiChatApplication.deviceId)).addParam("type", type).addParam("user_id", UserSession.getInstance().getUserid()).addParam("room_id", roomId).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                resultCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                if (result.isSuccess()) {
                    resultCallback.onSuccess(response);
                } else {
                    resultCallback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Sends the same fields as reportRoomState plus boy_userid, which carries boyUserId.
     */
    public void reportRoomStateForUser(String type, String boyUserId, String roomId, HttpCallback2<String> callback) {
        final HttpCallback2<String> resultCallback = callback;
        addPostHeaders(OkHttpUtils.post(), LiveUrls.getInstance().roomActionUrl(MiChatApplication.deviceId)).addParam("type", type).addParam("user_id", UserSession.getInstance().getUserid()).addParam("boy_userid", boyUserId).addParam("room_id", roomId).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                resultCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                if (result.isSuccess()) {
                    resultCallback.onSuccess(response);
                } else {
                    resultCallback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Fetches from the user-profile URL and parses data into TrtcRoomParams through getGson.
     * Unlike getPublishParams, every failure code, including -3, reports only the server message.
     */
    public void getRoomParams(HttpCallback2<TrtcRoomParams> callback) {
        final HttpCallback2<TrtcRoomParams> resultCallback = callback;
        addPostHeaders(OkHttpUtils.post(), LiveUrls.getInstance().userProfileUrl(MiChatApplication.deviceId)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                resultCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                if (result.isSuccess() && result.getData() != null) {
                    new TrtcRoomParams();
                    TrtcRoomParams params = LiveTakeTwoApi.getGson(LiveTakeTwoApi.this).fromJson(result.getData(), TrtcRoomParams.class);
                    resultCallback.onSuccess(params);
                } else {
                    resultCallback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Hits the same list URL as fetchList but sends path as number and adds only type, without
     * userid, page or index; transport errors here are not logged.
     */
    public void queryByType(String path, int type, HttpCallback2<String> callback) {
        final HttpCallback2<String> resultCallback = callback;
        addPostHeaders(OkHttpUtils.post(), LiveUrls.getInstance().listUrl(MiChatApplication.deviceId)).addParam("number", path).addParam("type", type + "").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                resultCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse result = BaseApi.parseResponse(response);

                // Routing matches fetchList: the raw body on success, the data text or silence for
                // code -1, and the message otherwise.
                try {
                    if (result.isSuccess()) {
                        resultCallback.onSuccess(response);
                    } else if (result.getCode() == -1) {
                        if (result.getData().isJsonNull()) {
                            return;
                        }

                        resultCallback.onFail(result.getCode(), result.getData().toString());
                    } else {
                        resultCallback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCallback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Shorthand for queryByType with type 0.
     */
    public void getLiveUserList(String path, HttpCallback2<String> callback) {
        queryByType(path, 0, callback);
    }
}
