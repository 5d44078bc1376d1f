/*
 * Wraps the server calls behind the blind-date live rooms. Each public method posts through
 * addPostHeaders(OkHttpUtils.post(), url) to a URL that ApiUrls2 builds from
 * MiChatApplication.deviceId, adds form fields, and enqueues the request with an anonymous
 * HttpCallback. Replies are read with BaseApi.parseResponse. Success is handed to the caller's
 * HttpCallback2, in most methods as a bean deserialized from the raw JSON with the instance's
 * gson; otherwise the caller gets the server code and a message, and transport errors always
 * arrive as code -1 with the exception text. Some calls also read or reset shared static flags,
 * log parameters and replies through FileLogger, or route gotourl and face_name replies through
 * SchemeRouter.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.bean.BlindDateEndBean;
import com.mm.michat.collect.bean.BlindDateListBean;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.collect.bean.CallCheckBean;
import com.mm.michat.collect.bean.InviteMicCheckBean;
import com.mm.michat.collect.bean.LinkRenewBean;
import com.mm.michat.collect.bean.LinkRewardBean;
import com.mm.michat.collect.bean.LoveRankListBean;
import com.mm.michat.collect.bean.RecommendLiveBean;
import com.mm.michat.collect.bean.RequestMicListBean;
import com.mm.michat.collect.bean.SingleDogListBean;
import com.mm.michat.collect.bean.StartBlindDateBean;
import com.mm.michat.collect.bean.UserInviteDialogBean;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.login.entity.UserSession;

import okhttp3.Call;

/**
 * Declares no instance fields of its own, so one instance serves any number of concurrent
 * requests. Each call builds a fresh request and keeps its per-call values (ids, callback) only in
 * the captured parameters of its anonymous HttpCallback.
 */
public class BlindDateApi extends BaseApi {
    /**
     * The shared instance that getInstance creates on first use. It is public and not final, so
     * code outside this class can read it directly or replace it.
     */
    public static BlindDateApi instance;

    /**
     * Each static get...Gson accessor returns the same gson field of the given instance. The name
     * only marks which response it parses: getLinkRewardGson(api) and getLoveRankListGson(api)
     * hand back one and the same object.
     */
    public static Gson getLinkRewardGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getBlindDateListGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getLiveMemberJoinGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getRequestMicListGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getStartBlindDateGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getSingleDogListGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getSingleDogListOutGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getBlindMemberListGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getLoveRankListGson(BlindDateApi api) {
        return api.gson;
    }

    /**
     * Creates the shared instance lazily on the first call and returns that same instance on later
     * calls. The cheap unlocked null check avoids taking the class lock once the instance exists.
     */
    public static BlindDateApi getInstance() {
        if (instance == null) {
            synchronized (BlindDateApi.class) {
                // Repeats the null check inside the lock. Two threads that both passed the outer
                // check would otherwise each construct an instance, and the later one would
                // overwrite the first.
                if (instance == null) {
                    instance = new BlindDateApi();
                }
            }
        }
        return instance;
    }

    public static Gson getAnchorCreateRoomGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getBlindDateEndGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getRecommendLiveGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getCallCheckGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getInviteMicCheckGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getUserInviteDialogGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getRejectInviteGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getDatingStatusGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getMicStatusGson(BlindDateApi api) {
        return api.gson;
    }

    public static Gson getLinkRenewGson(BlindDateApi api) {
        return api.gson;
    }


    //搜索相亲直播间
    public void searchBlindDates(int hideAd, String key, String type, int pageNum, final HttpCallback2<BlindDateListBean> callback) {

        // Sends the search key, hide_ad flag, type and page number as form fields. The ints are
        // turned into strings by concatenation, so hideAd 1 and pageNum 3 go out as "1" and "3".
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().datingLiveListUrl(MiChatApplication.deviceId))
                .addParam("key", key)
                .addParam("hide_ad", hideAd + "")
                .addParam("type", type)
                .addParam("pagenum", pageNum + "")
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                // Transport failures (no connection, timeout) never reach onResponse. The caller
                // always sees code -1 here, which cannot be confused with a server code passed
                // through onResponse.
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result, long time) {
                // Parses before the try block so that the catch below can still read the parsed
                // code and message when bean deserialization throws.
                ApiResponse apiResponse = BaseApi.parseResponse(result);
                try {


                    if (apiResponse.isSuccess()) {
                        // Deserializes the whole raw reply, not just its data part, so
                        // BlindDateListBean has to mirror the full response envelope.
                        callback.onSuccess(getBlindDateListGson(BlindDateApi.this).fromJson(result, BlindDateListBean.class));
                    } else {
                        // On a server-side failure this method passes the raw reply text as the
                        // message, not apiResponse.getMessage(), so the caller must extract any
                        // readable text itself.
                        callback.onFail(apiResponse.getCode(), result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // When building the bean throws, the caller is told with the server code and
                    // message that were already parsed.
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }
        });
    }


    //获取在线成员和贡献者列表
    public void getBlindMemberList(int pagNum, String roomId, String liveType, String anchor, final HttpCallback2<BlindMemberListBean> callback) {

        // Requests one page of room members and contributors. pagNum is sent as the pagenum
        // string, and liveType goes out as type.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().memberListUrl(MiChatApplication.deviceId))
                .addParam("pagenum", pagNum + "")
                .addParam("room_id", roomId)
                .addParam("type", liveType)
                .addParam("anchor", anchor)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result, long time) {

                try {
                    // Here parsing sits inside the try, so a reply that parseResponse cannot
                    // handle lands in the catch like a deserialization error.
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getBlindMemberListGson(BlindDateApi.this).fromJson(result, BlindMemberListBean.class));
                    } else {
                        // Server failures pass the parsed message, not the raw reply as
                        // searchBlindDates does.
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取魅力用户名单
    public void getLoveRankList(String type, String anchor, String roomId, int pagNum, final HttpCallback2<LoveRankListBean> callback) {

        // Sends the arguments positionally: type goes out as anchor, anchor as room_id, roomId as
        // user_id, and pagNum as page_num (with an underscore, unlike the pagenum used elsewhere
        // in this class).
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getRankListUrl(MiChatApplication.deviceId))
                .addParam("anchor", type)
                .addParam("room_id", anchor)
                .addParam("user_id", roomId)
                .addParam("page_num", pagNum + "")
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result, long time) {

                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getLoveRankListGson(BlindDateApi.this).fromJson(result, LoveRankListBean.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //获取推荐直播间列表
    public void getRecommendLives(final HttpCallback2<RecommendLiveBean> callback) {

        // Posts with no form fields beyond what addPostHeaders adds. The list depends only on
        // those headers and the device id in the URL.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getRecommendListUrl(MiChatApplication.deviceId))
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result, long time) {

                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getRecommendLiveGson(BlindDateApi.this).fromJson(result, RecommendLiveBean.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //开始直播
    public void startLive(String roomType, String liveType, String deviceType, final HttpCallback2<AnchorCreateRoomInfo> callback) {

        // The form fields follow argument order, not argument names: roomType is sent as room_id,
        // liveType as stream_id and deviceType as type.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().startDatingLiveUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomType)
                .addParam("stream_id", liveType)
                .addParam("type", deviceType)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                // Clears BaseLiveActivityK1.isStarting on the error path as well as on the
                // response path below. Whatever the outcome, the static flag stops marking a start
                // in progress once the request ends.
                BaseLiveActivityK1.isStarting = false;
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String result,long time) {
                // Cleared before parsing or logging, so even a reply that makes parsing throw
                // still resets the flag.
                BaseLiveActivityK1.isStarting = false;
                // Writes the sent room_id and type plus the raw reply to the file log before
                // parsing. stream_id is not included in this entry.
                FileLogger.writeLogToFile("相亲接口", "startLive:参数---room_id:" + roomType
                        + "---type:" + deviceType + "\n服务器返回：" + result);
                ApiResponse apiResponse = BaseApi.parseResponse(result);
                try {

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getAnchorCreateRoomGson(BlindDateApi.this).fromJson(result, AnchorCreateRoomInfo.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be turned into AnchorCreateRoomInfo is reported as code
                    // -1 with an empty message, not with the server code.
                    callback.onFail(-1, "");
                }
            }
        });
    }

    //结束直播
    public void endLive(String roomId, final HttpCallback2<BlindDateEndBean> callback) {
        // Ends the live session for roomId. The reply is logged to file in full before it is
        // parsed.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().endDatingLiveUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String result,long time) {
                FileLogger.writeLogToFile("相亲接口", "endLive--response" + result);
                ApiResponse apiResponse = BaseApi.parseResponse(result);
                try {

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getBlindDateEndGson(BlindDateApi.this).fromJson(result, BlindDateEndBean.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As in startLive, a deserialization failure becomes code -1 with an empty
                    // message.
                    callback.onFail(-1, "");
                }
            }
        });
    }


    /**
     * Posts to the leave-room URL with the room id and anchorStatus as anchor. Success hands back
     * the raw reply string, not a parsed bean.
     */
    public void setAnchorStatus(String anchorStatus, String roomId, final HttpCallback2<String> callback) {

        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().leaveRoomUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor", anchorStatus)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result, long time) {
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //加入直播间
    public void joinLiveRoom(String roomId, String anchorId, final HttpCallback2<LiveMemberJoin> callback) {

        // Sends LiveRoomUtils.liveStatusCode as type. The static value is read while the request
        // is built, so whatever another caller set just before this call decides the enter type.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().joinRoomUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor", anchorId)
                .addParam("type", LiveRoomUtils.liveStatusCode)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                // Resets the shared enter type to "0" after a failed join, so the next join sends
                // "0" unless something sets it again first.
                LiveRoomUtils.liveStatusCode = "0";
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {
                // Logs before the reset below, so the entry still shows the enter type that was
                // actually sent (as long as nothing changed it in between).
                FileLogger.writeLogToFile("相亲接口", "joinLiveRoom:参数---room_id:" + roomId
                        + "---anchor:" + anchorId + "---enterType:" + LiveRoomUtils.liveStatusCode + "\n服务器返回：" + result);

                // Resets the enter type to "0" once a reply arrives, whatever its outcome, which
                // makes each non-default value apply to a single join.
                LiveRoomUtils.liveStatusCode = "0";
                ApiResponse apiResponse = BaseApi.parseResponse(result);
                try {

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getLiveMemberJoinGson(BlindDateApi.this).fromJson(result, LiveMemberJoin.class));
                    } else {
                        // For server code -100 the message slot carries the room_id string from
                        // the reply's data object instead of a text message. The caller can then
                        // tell which room the reply points to.
                        if (apiResponse.getCode() == -100) {
                            callback.onFail(apiResponse.getCode(), apiResponse.getDataObject().get("room_id").getAsString());
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when LiveMemberJoin deserialization fails, or when a -100 reply
                    // lacks a data object or room_id. Either way the parsed code and message are
                    // reported.
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }
        });
    }

    //更新相亲直播间配对用户状态
    public void updateDatingStatus(String roomId, String anchorId, String manId, String womanId, int inBack, final HttpCallback2<ApiResponse> callback) {

        // Reports the pairing state of a man and a woman in the room. inBack is sent as the
        // in_back string, so 1 goes out as "1".
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().updateDatingStatusUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor", anchorId)
                .addParam("man_user_id", manId)
                .addParam("woman_user_id", womanId)
                .addParam("in_back", inBack + "")
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {
                try {
                    // Logs all five sent values and the raw reply before parsing, so the entry
                    // exists even when parsing then throws.
                    FileLogger.writeLogToFile("相亲接口", "updateDatingStatus:参数---room_id:" + roomId
                            + "---anchor:" + anchorId + "---man_user_id:" + manId + "---woman_user_id:"
                            + womanId + "---in_back:" + inBack + "\n服务器返回：" + result);
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        // Deserializes the raw reply a second time into a fresh ApiResponse with
                        // gson, rather than reusing the object returned by parseResponse.
                        callback.onSuccess(getDatingStatusGson(BlindDateApi.this).fromJson(result, ApiResponse.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //更新相亲直播间配对用户上麦状态
    public void updateMicStatus(String roomId, String anchorId, String manId, String womanId, int micStatus, final HttpCallback2<ApiResponse> callback) {

        // Shares the URL of updateDatingStatus. It is told apart by the fixed type "2" and a
        // mic_status field in place of in_back, so the server sees which update is meant.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().updateDatingStatusUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor", anchorId)
                .addParam("man_user_id", manId)
                .addParam("woman_user_id", womanId)
                .addParam("mic_status", micStatus + "")
                .addParam("type", "2")
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {
                try {
                    FileLogger.writeLogToFile("相亲接口", "updateMicStatus:参数---room_id:" + roomId
                            + "---anchor:" + anchorId + "---man_user_id:" + manId + "---woman_user_id:"
                            + womanId + "---mic_status:" + micStatus + "\n服务器返回：" + result);
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getMicStatusGson(BlindDateApi.this).fromJson(result, ApiResponse.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //修改房间状态
    public void changeRoomType(String roomId, String status, final HttpCallback2<Integer> callback) {

        // Sets the room type. On success the caller receives only the server code as an Integer,
        // since the reply carries nothing else this method reads.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().changeRoomTypeUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("type", status)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {
                ApiResponse apiResponse = BaseApi.parseResponse(result);

                try {
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getCode());
                    } else {
                        // Like searchBlindDates, a server failure passes the whole raw reply as
                        // the message.
                        callback.onFail(apiResponse.getCode(), result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }
        });
    }

    //单身用户列表
    public void getSingleDogList(String type, String roomId, int pageNum, String anchor, String pulName, final HttpCallback2<SingleDogListBean> callback) {

        // Fields follow argument order: type is sent as anchor, anchor as type, and pulName as
        // sex. pageNum is sent as the pagenum string.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().bachelorGroupListUrl(MiChatApplication.deviceId))
                .addParam("anchor", type)
                .addParam("room_id", roomId)
                .addParam("pagenum", pageNum + "")
                .addParam("type", anchor)
                .addParam("sex", pulName)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {

                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getSingleDogListGson(BlindDateApi.this).fromJson(result, SingleDogListBean.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //单身用户列表（out_list）
    public void getSingleDogListOut(String type, String roomId, int pageNum, String anchor, String pulName, final HttpCallback2<SingleDogListBean> callback) {

        // Same URL and field mapping as getSingleDogList, plus out_list "1", which selects the
        // other list from the same endpoint.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().bachelorGroupListUrl(MiChatApplication.deviceId))
                .addParam("anchor", type)
                .addParam("room_id", roomId)
                .addParam("pagenum", pageNum + "")
                .addParam("type", anchor)
                .addParam("sex", pulName)
                .addParam("out_list", "1")
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {

                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getSingleDogListOutGson(BlindDateApi.this).fromJson(result, SingleDogListBean.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //申请排麦
    public void linkApply(String roomId, String anchor, int type, final HttpCallback2<ApiResponse> callback) {

        // The sex field comes from UserSession at build time. The log line below reads it again
        // when the reply arrives, so a session change in between would make the two differ.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().linkApplyUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor", anchor)
                .addParam("type", type + "")
                .addParam("sex", UserSession.getInstance().getUserSex())
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {

                try {
                    FileLogger.writeLogToFile("相亲接口", "linkApply:参数---room_id:" + roomId
                            + "---anchor:" + anchor + "---type:" + type + "---sex:" + UserSession.getInstance().getUserSex() + "\n服务器返回：" + result);
                    ApiResponse apiResponse = BaseApi.parseResponse(result);
                    // Branch order matters: success first, then a raw-text match on gotourl, then
                    // on face_name. A failure reply containing both words is handled only as
                    // gotourl.
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse);
                    } else if (result.contains("gotourl")) {
                        try {
                            // Takes gotourl from the data object, decodes it with Base64Util and
                            // routes the result with the application's base context. On this path
                            // the caller is told only if extraction, decoding or routing throws,
                            // and then with -1.
                            String gotourl = apiResponse.getData().getAsJsonObject().get("gotourl").getAsString();
                            String url = Base64Util.decodeBase64(gotourl);
                            SchemeRouter.handleUri(url, MiChatApplication.getInstance().getBaseContext());
                        } catch (Exception e) {
                            callback.onFail(-1, "解析数据错误");
                        }
                    } else if (result.contains("face_name")) {
                        // Strips every "face_name=" occurrence from the field before routing. A
                        // value of "face_name=x" becomes "x", while a value without the prefix
                        // passes through unchanged.
                        final String faceUri = apiResponse.getData().getAsJsonObject().get("face_name").getAsString().replace("face_name=", "");

                        SchemeRouter.handleUri(faceUri, MiChatApplication.getInstance().getBaseContext());
                        // Unlike the gotourl branch, the caller is also told of the failure after
                        // routing, with the server code and message.
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取申请上麦列表
    public void getRequestMicList(String roomId, String anchor, String liveType, final HttpCallback2<RequestMicListBean> callback) {

        // Requests the mic-apply list. The liveType argument is sent as sex, so the list returned
        // depends on which sex value the caller passes.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().linkApplyListUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor", anchor)
                .addParam("sex", liveType)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {

                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getRequestMicListGson(BlindDateApi.this).fromJson(result, RequestMicListBean.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //主持邀单身用户上麦
    public void linkInvite(String roomId, String anchor, String toUserId, String type, final HttpCallback2<ApiResponse> callback) {

        // Fields follow argument order: roomId is sent as anchor and anchor as room_id. The log
        // line below labels them the same way, so the file shows the fields as they went out.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().linkInviteUrl(MiChatApplication.deviceId))
                .addParam("anchor", roomId)
                .addParam("room_id", anchor)
                .addParam("to_userid", toUserId)
                .addParam("sex", type)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {

                try {
                    FileLogger.writeLogToFile("相亲接口", "link_invite:参数---room_id:" + anchor
                            + "---anchor:" + roomId + "---to_userid:" + toUserId + "---sex:" + type + "\n服务器返回：" + result);
                    ApiResponse apiResponse = BaseApi.parseResponse(result);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse);
                    } else {
                        // Shows the server message as a toast here and then also reports the
                        // failure, so a caller that shows its own message would display it twice.
                        ToastUtil2.show(apiResponse.getMessage());
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //邀请用户前检测
    public void linkInviteCheck(String anchor, String roomId, final HttpCallback2<InviteMicCheckBean> callback) {

        // A null or empty anchor is replaced by the fixed "520" before sending, so the field is
        // never blank.
        if (TextUtils.isEmpty(anchor)) anchor = "520";

        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().linkInviteCheckUrl(MiChatApplication.deviceId))
                .addParam("anchor", anchor)
                .addParam("room_id", roomId)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {

                try {
                    // The log records only roomId, not the anchor that was actually sent.
                    FileLogger.writeLogToFile("相亲接口", "linkInviteCheck:参数---room_id:" +
                            roomId + "\n服务器返回：" + result);
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getInviteMicCheckGson(BlindDateApi.this).fromJson(result, InviteMicCheckBean.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取用户邀请弹框
    public void getUserInviteDialog(final HttpCallback2<UserInviteDialogBean> callback) {

        // Takes no arguments, so the dialog content depends only on the headers and device id. The
        // raw reply is logged under its own tag before parsing.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().userInviteUrl(MiChatApplication.deviceId))
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {

                try {
                    FileLogger.writeLogToFile("BlindDateHttpApi", "userInvite: " + result);
                    ApiResponse apiResponse = BaseApi.parseResponse(result);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getUserInviteDialogGson(BlindDateApi.this).fromJson(result, UserInviteDialogBean.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //结束当前上麦
    public void linkOver(String roomId, String anchor, String stream_id, String type, final HttpCallback2<ApiResponse> callback) {

        // typeDesc exists only for the log: type "2" is labelled as the matchmaker kicking the
        // user off the mic, and any other value as leaving voluntarily. For "2" the entry reads
        // "2" followed by that label.
        String typeDesc = "";
        if ("2".equals(type)) {
            typeDesc = type + " 红娘踢用户下麦";
        } else {
            typeDesc = type + " 主动下麦";
        }
        // Copied into a final local because typeDesc is reassigned above, and the anonymous
        // callback can capture only effectively final locals.
        final String finalTypeDesc = typeDesc;
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().linkOverUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor", anchor)
                .addParam("stream_id", stream_id)
                .addParam("type", type)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                // This method also logs transport errors, with the same labelled parameters, so a
                // failed mic leave leaves a trace in the file.
                FileLogger.writeLogToFile("相亲接口", "link_over:参数---room_id:" + roomId
                        + "---anchor:" + anchor + "---stream_id:" + stream_id + "---type:" + finalTypeDesc + "\n服务器返回：" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String result,long time) {

                try {
                    FileLogger.writeLogToFile("相亲接口", "link_over:参数---room_id:" + roomId
                            + "---anchor:" + anchor + "---stream_id:" + stream_id + "---type:" + finalTypeDesc + "\n服务器返回：" + result);
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse);
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //拒绝邀请上麦
    public void rejectInvite(String roomId, String anchor, final HttpCallback2<ApiResponse> callback) {

        // Reuses the link-over URL with the fixed type "3", sends roomId as both room_id and
        // stream_id, and applies a 2000L timeout to this call only.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().linkOverUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor", anchor)
                .addParam("stream_id", roomId)
                .addParam("type", "3")
                .build().timeout(2000L).enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {

                try {
                    FileLogger.writeLogToFile("相亲接口", "rejectInvite:参数---room_id:" + roomId
                            + "---anchor:" + anchor + "---stream_id:" + roomId + "---type:3" + "\n服务器返回：" + result);
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        // As with the status updates, success re-deserializes the raw reply into a
                        // new ApiResponse through gson.
                        callback.onSuccess(getRejectInviteGson(BlindDateApi.this).fromJson(result, ApiResponse.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //申请连麦之前的检测
    public void checkLinkStatus(String anchor, String type, final HttpCallback2<ApiResponse> callback) {

        // Posts anchor and type to the join-bachelor-group URL. Success returns the ApiResponse
        // from parseResponse unchanged.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().joinBachelorGroupUrl(MiChatApplication.deviceId))
                .addParam("anchor", anchor)
                .addParam("type", type)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String result,long time) {

                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse);
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //通话前检测
    public void checkCall(String toUserId, final HttpCallback2<CallCheckBean> callback) {

        // Sends only the target user id. Success turns the whole reply into CallCheckBean.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().callCheckUrl(MiChatApplication.deviceId))
                .addParam("to_user_id", toUserId)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String result,long time) {

                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getCallCheckGson(BlindDateApi.this).fromJson(result, CallCheckBean.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //开始连麦
    public void linkStart(String roomId, String anchor, String streamId, String sex, final HttpCallback2<StartBlindDateBean> callback) {

        // Starts a mic link with room, anchor, stream and sex. The parameters and raw reply are
        // logged before parsing.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().linkStartUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor", anchor)
                .addParam("stream_id", streamId)
                .addParam("sex", sex)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {
                try {
                    FileLogger.writeLogToFile("相亲接口", "link_start:参数---room_id:" + roomId
                            + "---anchor:" + anchor + "---stream_id:" + streamId + "---sex:" + sex + "\n服务器返回：" + result);
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getStartBlindDateGson(BlindDateApi.this).fromJson(result, StartBlindDateBean.class));
                    } else if (result.contains("gotourl")) {
                        try {
                            String gotourl = apiResponse.getData().getAsJsonObject().get("gotourl").getAsString();
                            String url = Base64Util.decodeBase64(gotourl);
                            SchemeRouter.handleUri(url, MiChatApplication.getInstance().getBaseContext());
                            callback.onFail(apiResponse.getCode(), url);
                        } catch (Exception e) {
                            callback.onFail(-1, "解析数据错误");
                        }
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while parsing or handling the reply becomes code -1 with a
                    // fixed notice, followed by a log entry that adds the exception message to the
                    // parameters and reply.
                    callback.onFail(-1, "上麦异常，请退出重试");
                    FileLogger.writeLogToFile("相亲接口", "link_start:报错参数---room_id:" + roomId
                            + "---anchor:" + anchor + "---stream_id:" +
                            streamId + "---sex:" + sex + "\n服务器返回：" + result + "\n错误信息：" + e.getMessage());
                }
            }
        });
    }

    //领取上麦红包
    public void receiveMicEnvelope(String userId, final HttpCallback2<LinkRewardBean> callback) {

        // Sends the user id with the fixed type "receive" to the link reward URL.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().linkRewardUrl(MiChatApplication.deviceId))
                .addParam("userid", userId)
                .addParam("type", "receive")
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());

            }

            @Override
            public void onResponse(String result,long time) {

                try {
                    // Reports the raw reply as an event under "blind_mic_envelopes", and logs it
                    // to file, before parsing. Both records are written whatever the outcome.
                    EventReporter.getInstance().reportEventWithMessage("blind_mic_envelopes",result);
                    FileLogger.writeLogToFile("相亲接口", "领取上麦红包:参数---userid:" + userId + "\n服务器返回：" + result);
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getLinkRewardGson(BlindDateApi.this).fromJson(result, LinkRewardBean.class));
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //续麦
    public void linkRenew(String roomId, String anchor, String streamId, String userId, String type, final HttpCallback2<LinkRenewBean> callback) {

        // Renews a mic link. All five arguments are sent under their own names and logged with the
        // raw reply.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().linkRenewUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor", anchor)
                .addParam("stream_id", streamId)
                .addParam("userid", userId)
                .addParam("type", type)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long time) {
                Logger.error("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String result,long time) {
                try {
                    FileLogger.writeLogToFile("相亲接口", "续麦:参数---room_id:" + roomId
                            + "---anchor:" + anchor + "---stream_id:" + streamId
                            + "---userid:" + userId + "---type:" + type + "\n服务器返回：" + result);
                    ApiResponse apiResponse = BaseApi.parseResponse(result);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(getLinkRenewGson(BlindDateApi.this).fromJson(result, LinkRenewBean.class));
                    } else if (result.contains("gotourl")) {
                        try {
                            String gotourl = apiResponse.getData().getAsJsonObject().get("gotourl").getAsString();
                            String url = Base64Util.decodeBase64(gotourl);
                            SchemeRouter.handleUri(url, MiChatApplication.getInstance().getBaseContext());
                            callback.onFail(apiResponse.getCode(), url);
                        } catch (Exception e) {
                            callback.onFail(-1, "解析数据错误");
                        }
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
