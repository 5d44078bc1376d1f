/*
 * Wraps user and relationship endpoints as asynchronous POST requests whose outcome arrives
 * through an HttpCallback2 rather than a return value. Each method takes OkHttpUtils.post(), lets
 * addPostHeaders attach the common headers and a URL built by FriendUrlBuilder from the
 * application's device id, adds its form fields, then builds and executes the call. Transport
 * failures become onFail with code -1 and the exception text. Replies go through
 * BaseApi.parseResponse, whose success flag chooses onSuccess or onFail with the server code and
 * message. Typed results are read from the envelope's data with the inherited gson instance.
 */
package unnamed;

import com.mitera.lvzhou.bean.EveryDayLuckBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.TruthMessageBean;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.model.DenialListReqParam;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no fields of its own. The shared inputs are static values on the application class (device
 * id, latitude, longitude) and one stored preference read by the timeline calls.
 */
public class UserApi2 extends BaseApi {

    /**
     * Posts userid to the URL from getDeleteFollowerUserUrl. On success the callback receives the
     * whole raw response text, not the envelope message, so the caller must parse it itself.
     */
    public void getUserInfo(String userid, final HttpCallback2<String> callback) {
        // addPostHeaders takes the builder and URL and returns a builder, so parameters chain
        // after it. The URL is rebuilt from the device id on every call.
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getDeleteFollowerUserUrl(MiChatApplication.deviceId))
                .addParam("userid", userid)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        // Every transport error in this class except the one in getTruthMessage is
                        // reported this way: code -1 with the exception's toString text.
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // parseResponse turns the reply text into the envelope whose isSuccess
                        // decides which callback fires. Here exactly one of onSuccess or onFail
                        // runs per reply.
                        ApiResponse apiResponse = BaseApi.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }


    /**
     * Posts userid to the getDenialUserUrl endpoint. The success value is only the envelope's
     * message string, not its data.
     */
    public void getUserData(String userid, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getDenialUserUrl(MiChatApplication.deviceId))
                .addParam("userid", userid)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = BaseApi.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // Any data in the reply is dropped; only the message travels on.
                            String data = apiResponse.getMessage();
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }


    /**
     * Posts userid and memoname to the memo-name URL. Success yields the nickname string read from
     * the data object instead of the server message.
     */
    public void updateNickname(String userId, String memoName, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getSetUserMemoNameUrl(MiChatApplication.deviceId))
                .addParam("userid", userId)
                .addParam("memoname", memoName)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.debug("response=" + response);
                        ApiResponse apiResponse = BaseApi.parseResponse(response);

                        if (apiResponse.isSuccess()) {
                            JsonElement data = apiResponse.getData();
                            data = data.getAsJsonObject();
                            if (data.getAsJsonObject().has("nickname")) {
                                String nickName = data.getAsJsonObject().get("nickname").getAsString();
                                callback.onSuccess(nickName);
                            }

                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts userid and scenetype to the follow URL. Success passes the server message on and then
     * broadcasts a follow LiveEvent, and code -9 first opens the bind-mobile screen.
     */
    public void followUser(String sceneType, String userId, final HttpCallback2<String> callback) {
        // Runs before any request is built. When AppUtils.isBlocked reports true for the current
        // activity, the method returns at once and the callback is never invoked.
        if (AppUtils.isBlocked(ActivityStack.getInstance().getCurrentActivity(), "follow")) {
            return;
        }
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getFollowUserUrl(MiChatApplication.deviceId))
                .addParam("userid", userId)
                .addParam("scenetype",sceneType)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = BaseApi.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getMessage());
                            // Posted only after a success reply; failures broadcast nothing.
                            EventBus.getDefault().post(new LiveEvent("follow"));
                        } else {
                            if (apiResponse.getCode() == -9){
                                //手机未绑定，去绑定
                                if (AppUtils.isBlocked(MiChatApplication.getInstance(), "follow")) {
                                    return;
                                }
                                // The scheme URI tags the bind request with type=follow and is
                                // opened on whatever activity is on top of ActivityStack.
                                SchemeRouter.handleUri("in://bindmobile?type=" + "follow", ActivityStack.getInstance().getCurrentActivity());
                            }
                            // Reached for every failure code, including -9 after routing, unless
                            // the blocked check above returned.
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts userid, type, dataid and content to the accusation-data URL. The success value is the
     * server message.
     */
    public void reportContent(String userId, String type, String dataId, String content, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getAccusationDataUrl(MiChatApplication.deviceId))
                .addParam("userid", userId)
                .addParam("type", type)
                .addParam("dataid", dataId)
                .addParam("content", content)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = BaseApi.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            String data = apiResponse.getMessage();
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches one page of the denial list, with pagenum and lasttime taken from reqParams. The
     * result is a fresh DenialListReqParam whose dataList holds the parsed entries and whose
     * lasttime is updated when the reply provides one.
     */
    public void getDenialList(final DenialListReqParam reqParams, final HttpCallback2<DenialListReqParam> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getDenialListUrl(MiChatApplication.deviceId))
                .addParam("pagenum", String.valueOf(reqParams.pagenum))
                .addParam("lasttime", String.valueOf(reqParams.lasttime))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = BaseApi.parseResponse(response);
                        // A new object, not reqParams, is returned, so the caller must carry
                        // lasttime back into its next request. If the reply has no lasttime key,
                        // the new object keeps whatever its constructor set.
                        DenialListReqParam reqParam = new DenialListReqParam();
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {

                                JsonElement data = apiResponse.getData();
                                // The data element is parsed through a TypeToken because a generic
                                // List<AllListInfo> type cannot be handed to Gson as a plain
                                // class.
                                reqParam.dataList = gson.fromJson(data, new TypeToken<List<AllListInfo>>() {
                                }.getType());
                                // lasttime is optional. When the data object is null or lacks the
                                // key, success is still reported with only the list filled.
                                if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("lasttime")) {
                                    reqParam.lasttime = apiResponse.getDataObject().get("lasttime").getAsLong();
                                }

                                callback.onSuccess(reqParam);
                                return;
                            }

                        } catch (Exception e) {
                            // Any parse error is swallowed here and falls through to onFail below.
                            e.printStackTrace();
                        }
                        // Reached on envelope failure, on null data, or after a caught parse
                        // error. In the last case the code and message come from a reply that may
                        // itself have reported success.
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                });
    }

    /**
     * Posts userid to the URL from getRevertDenialUrl and passes the server message on success.
     * queryUserState below sends the identical request.
     */
    public void getUserStatus(String userId, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getRevertDenialUrl(MiChatApplication.deviceId))
                .addParam("userid", userId)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = BaseApi.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            String data = apiResponse.getMessage();
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests the daily fortune data with no form parameters and parses the data element into an
     * EveryDayLuckBean.
     */
    public void getDailyLuck(final HttpCallback2<EveryDayLuckBean> callback) {

        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getFortuneInfoUrl(MiChatApplication.deviceId))
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // Unlike most methods here, a transport error is not logged before onFail.
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse apiResponse = BaseApi.parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {

                        EveryDayLuckBean bean;
                        // A bean that fails to parse is replaced with an empty EveryDayLuckBean,
                        // so a success reply with malformed data still reaches onSuccess rather
                        // than onFail.
                        try {
                            bean = new Gson().fromJson(apiResponse.getData(), EveryDayLuckBean.class);
                        } catch (Exception e) {
                            bean = new EveryDayLuckBean();
                        }
                        callback.onSuccess(bean);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only envelope failure, null data, or an exception thrown outside the inner parse
                // leads here.
                callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
            }
        });
    }


    /**
     * Requests users for a random send, using the stored latitude and longitude and sending
     * isOption as the type parameter. A RandSendUserBean is then built from the reply.
     */
    public void getRandomUsers(int isOption, final HttpCallback2<RandSendUserBean> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getRandsendUsersUrl(MiChatApplication.deviceId))
                .addParam("latitude", MiChatApplication.latitude)
                .addParam("longitude", MiChatApplication.longitude)
                .addParam("type", Integer.toString(isOption))
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse apiResponse = BaseApi.parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {

                        RandSendUserBean bean = new RandSendUserBean();
                        JsonElement data = apiResponse.getData();
                        // The data element becomes the user list. willmsg, type and moremsg are
                        // read separately from the data object, and each is optional.
                        bean.data = gson.fromJson(data, new TypeToken<List<RandSendUserBean.RandSendUser>>() {
                        }.getType());
                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("willmsg")) {
                            bean.willmsg = apiResponse.getDataObject().get("willmsg").getAsString();
                        }
                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("type")) {
                            bean.type = apiResponse.getDataObject().get("type").getAsString();
                        }
                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("moremsg")) {
                            // Each moremsg entry is appended with getAsString. A non-primitive
                            // entry throws, and the catch below turns that into onFail even though
                            // the list was already parsed.
                            JsonArray MoreArray = apiResponse.getDataObject().get("moremsg").getAsJsonArray();
                            for (int i = 0; i < MoreArray.size(); i++) {
                                JsonElement moreMessage = MoreArray.get(i);// more_hello_message 其他招呼语
                                bean.ofter_hello_msg.add(moreMessage.getAsString());
                            }
                        }
                        // Bean fields whose keys are absent keep their defaults.
                        callback.onSuccess(bean);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Failure, null data or any parse exception all end in onFail with the envelope's
                // code and message.
                callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
            }
        });
    }

    /**
     * Uses the same URL as getRandomUsers but sends state as offset, plus the time stored under
     * KEY_ONCE_TIMELINE in the common prefs (0 when nothing is stored), and no type parameter. The
     * reply is parsed exactly as in getRandomUsers.
     */
    public void getTimelineUsers(final HttpCallback2<RandSendUserBean> callback, int state) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getRandsendUsersUrl(MiChatApplication.deviceId))
                .addParam("latitude", MiChatApplication.latitude)
                .addParam("longitude", MiChatApplication.longitude)
                .addParam("offset", Integer.toString(state))
                .addParam("newtime", new PrefsStore("common").getLong("KEY_ONCE_TIMELINE", 0L) + "")//首次传0
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());

            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse apiResponse = BaseApi.parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {

                        RandSendUserBean bean = new RandSendUserBean();
                        JsonElement data = apiResponse.getData();
                        bean.data = gson.fromJson(data, new TypeToken<List<RandSendUserBean.RandSendUser>>() {
                        }.getType());

                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("willmsg")) {
                            bean.willmsg = apiResponse.getDataObject().get("willmsg").getAsString();
                        }
                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("type")) {
                            bean.type = apiResponse.getDataObject().get("type").getAsString();
                        }
                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("moremsg")) {
                            JsonArray MoreArray = apiResponse.getDataObject().get("moremsg").getAsJsonArray();
                            for (int i = 0; i < MoreArray.size(); i++) {
                                JsonElement moreMessage = MoreArray.get(i);// more_hello_message 其他招呼语
                                bean.ofter_hello_msg.add(moreMessage.getAsString());
                            }
                        }
                        callback.onSuccess(bean);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
            }
        });
    }

    /**
     * Identical to getTimelineUsers except that it adds fun=1 to the request. Both share the
     * offset and stored-time parameters and the same reply parsing.
     */
    public void getFunUsers(final HttpCallback2<RandSendUserBean> callback, int state) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getRandsendUsersUrl(MiChatApplication.deviceId))
                .addParam("latitude", MiChatApplication.latitude)
                .addParam("longitude", MiChatApplication.longitude)
                .addParam("offset", Integer.toString(state))
                .addParam("fun", "1")
                .addParam("newtime", new PrefsStore("common").getLong("KEY_ONCE_TIMELINE", 0L) + "")//首次传0
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse apiResponse = BaseApi.parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {

                        RandSendUserBean bean = new RandSendUserBean();
                        JsonElement data = apiResponse.getData();
                        bean.data = gson.fromJson(data, new TypeToken<List<RandSendUserBean.RandSendUser>>() {
                        }.getType());

                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("willmsg")) {
                            bean.willmsg = apiResponse.getDataObject().get("willmsg").getAsString();
                        }
                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("type")) {
                            bean.type = apiResponse.getDataObject().get("type").getAsString();
                        }
                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("moremsg")) {
                            JsonArray MoreArray = apiResponse.getDataObject().get("moremsg").getAsJsonArray();
                            for (int i = 0; i < MoreArray.size(); i++) {
                                JsonElement moreMessage = MoreArray.get(i);// more_hello_message 其他招呼语
                                bean.ofter_hello_msg.add(moreMessage.getAsString());
                            }
                        }
                        callback.onSuccess(bean);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
            }
        });
    }


    /**
     * Sends type as id to the URL from getZhenxinhuaUrl. Unlike the rest of the class it bypasses
     * parseResponse and deserializes the whole reply into TruthMessageBean, so no server error
     * code ever reaches onFail.
     */
    public void getTruthMessage(String type, final HttpCallback2<TruthMessageBean> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getZhenxinhuaUrl(MiChatApplication.deviceId))
                .addParam("id", type)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // Transport failures report a fixed message instead of the exception text.
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    TruthMessageBean bean = gson.fromJson(response, TruthMessageBean.class);
                    callback.onSuccess(bean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Malformed JSON is reported as success with a null bean, so onSuccess
                    // handlers must null-check it.
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * Checks access to userid. Success passes the server message on, and failure code 502 replaces
     * the message with a redirect address taken from the data object.
     */
    public void checkAccess(String userid, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getCheckAccessUrl(MiChatApplication.deviceId))
                .addParam("userid", userid)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = BaseApi.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            String data = apiResponse.getMessage();
                            callback.onSuccess(data);
                        } else {
                            if (apiResponse.getCode() == 502) {
                                // 502 时 data 中带有跳转地址 gotourl
                                String gotourl = apiResponse.getData().getAsJsonObject().get("gotourl").getAsString();
                                // The address arrives Base64-encoded and is decoded first. For
                                // code 502 the second onFail argument is therefore an address, not
                                // display text, while every other failure keeps the server's own
                                // message.
                                gotourl = Base64Util.decode(gotourl);

                                callback.onFail(apiResponse.getCode(), gotourl);
                            } else {
                                callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same request to the same getRevertDenialUrl endpoint as getUserStatus and handles
     * the reply identically, so the two are interchangeable.
     */
    public void queryUserState(String userId, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getRevertDenialUrl(MiChatApplication.deviceId))
                .addParam("userid", userId)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = BaseApi.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            String data = apiResponse.getMessage();
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 取消举报用户
     */
    public void cancelReport(String userId, final HttpCallback2<String> callback) {
        // Shares the accusation-user URL with reportUser. Only the cancel_report field, sent in
        // place of mode and memo, distinguishes the cancel request.
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getAccusationUserUrl(MiChatApplication.deviceId))
                .addParam("userid", userId)
                .addParam("cancel_report", "1") //1表示取消举报
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = BaseApi.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getMessage());
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Files a report on userId with mode and memo as form fields and returns the server message on
     * success.
     */
    public void reportUser(String userId, String mode, String memo, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getAccusationUserUrl(MiChatApplication.deviceId))
                .addParam("userid", userId)
                .addParam("mode", mode)
                .addParam("memo", memo)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = BaseApi.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getMessage());
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Makes the same report as reportUser plus an uploaded file under the field attachment, named
     * after the file. attachment must be non-null, since its name is read while the request is
     * built, before anything is sent.
     */
    public void reportUserWithAttachment(String userId, String mode, String memo, File attachment, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getAccusationUserUrl(MiChatApplication.deviceId))
                .addParam("userid", userId)
                .addParam("mode", mode)
                .addParam("memo", memo)
                .addFile("attachment", attachment.getName(), attachment)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = BaseApi.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getMessage());
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts userid to the cancel-follow URL. On success it broadcasts the same follow LiveEvent as
     * followUser, so subscribers see one event type for both directions.
     */
    public void unfollowUser(String userId, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getCancelFollowUserUrl(MiChatApplication.deviceId))
                .addParam("userid", userId)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = BaseApi.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getMessage());
                            EventBus.getDefault().post(new LiveEvent("follow"));
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Ends the friendly relation with the user (RelieveFriendlyDialog); the caller posts the
     * refresh events itself.
     */
    public void relieveFriend(String userId, final HttpCallback2<String> callback) {
        // Posts userid to the relieve-friendly URL. Request and reply handling match unfollowUser
        // except for that method's broadcast.
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getRelieveUserFriendlyUrl(MiChatApplication.deviceId))
                .addParam("userid", userId)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = BaseApi.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getMessage());
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                });
    }

    public void reborn() {

    }
}
