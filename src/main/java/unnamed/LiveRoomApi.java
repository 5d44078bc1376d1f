/*
 * Sends the app's live-room, payment, post and lucky-wheel requests as form POSTs and turns each
 * reply into the value the caller's HttpCallback2 expects. Callers reach it through the lazily
 * created singleton from getInstance. Each public method builds one request, fires it, and hands
 * the reply back later, so none of them returns a result. Replies arrive in one of four shapes:
 * the raw response text, the parsed ApiResponse, an entity Gson builds from the whole JSON, or a
 * paging object the caller supplied, filled in place and passed back, whose pagenum is overwritten
 * from the server's lasttime so that sending it again asks for the next page. Some calls also
 * touch shared state: the url_auth preference, cached activity replies, an EventBus event for
 * wheel draws, and file logs.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.entity.ServiceAgreementBean;
import com.mm.michat.common.entity.luckwheel.LuckWheelEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelListRollEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelLotteryAwardListEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelLotteryEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelLotteryMyListEntity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveNoSpeakAndRemoveInfo;
import com.mm.michat.liveroom.model.LiveOldListBean;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.liveroom.model.LivePkRankListBean;
import com.mm.michat.liveroom.model.LiveRankReqParam;
import com.mm.michat.liveroom.model.LiveRefreshListBean;
import com.mm.michat.liveroom.model.LiveRemoveMemberReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.JifenExchangeBean;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.model.CarouselInfo;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.model.AdminNameListEntity;
import com.mm.michat.zego.model.EnvelopesDetailEntity;
import com.mm.michat.zego.model.FansRankEntity;
import com.mm.michat.zego.model.LevelExplainEntity;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;
import com.mm.michat.zego.model.LiveGuardDetailEntity;
import com.mm.michat.zego.model.LiveMountsEntity;
import com.mm.michat.zego.model.MineGradeEntity;
import com.mm.michat.zego.model.MineMedalEntity;
import com.mm.michat.zego.model.MineMountsEntity;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.mm.michat.zego.model.OpenLiveBoxEntity;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.model.RobEnvelopesEntity;
import com.mm.michat.zego.model.SendRedEnvelopesEntity;
import com.mm.michat.zego.model.TrendDetailEntity;
import com.mm.michat.zego.model.UploadLiveResultEntity;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps the live-room HTTP endpoints. Each method posts form fields with the shared headers through a
 * builder from OkHttpUtils.post() to a URL chosen by device id. It reports through
 * HttpCallback2: transport errors arrive as onFail(-1, exception text), and server results arrive
 * as onSuccess or onFail(errno, content). Where onSuccess is called inside a try block, an
 * exception thrown by the caller's own onSuccess is caught, and in several methods onFail is then
 * called as well.
 */
public class LiveRoomApi extends BaseApi {
    /**
     * Tag for the android Log and FileLogger lines written by the online-member and end-invite
     * calls.
     */
    private static final String LOG_TAG = "i95";
    /**
     * Holds the shared instance once getInstance has run. It starts null and is public and
     * non-final, so code elsewhere can read or reassign it directly.
     */
    public static LiveRoomApi instance;

    /**
     * Creates the instance on first use with double-checked locking. The outer null test skips the
     * lock once the instance exists. The second test, inside the lock, stops a thread that waited
     * on the lock from building a second object after the first thread finished.
     */
    public static LiveRoomApi getInstance() {
        if (instance == null) {
            synchronized (LiveRoomApi.class) {
                if (instance == null) {
                    instance = new LiveRoomApi();
                }
            }
        }

        return instance;
    }

    /**
     * Fetches the current user's grade data. Gson maps the whole reply, not just its data part,
     * onto MineGradeEntity, and onSuccess runs whatever code the server returned, so a server-side
     * error still arrives through onSuccess. The ApiResponse parsed first only supplies the code
     * and message for onFail when mapping or the caller's onSuccess throws.
     */
    public void requestMineGrade(final HttpCallback2<MineGradeEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getLevelInfoUrl(MiChatApplication.deviceId))
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {

                    MineGradeEntity data = gson.fromJson(response,MineGradeEntity.class);
                    callback.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Shorthand for requestTypedData with type "1". The reply reaches the caller as raw text only
     * when the server marks it successful.
     */
    public void requestDefaultType(final HttpCallback2<String> callback) {
        requestTypedData("1",callback);
    }

    /**
     * Loads one page of the live list for the given type into content and returns that same
     * object. The request sends content.pagenum as the page cursor, is_anchor as text, and hide_ad
     * fixed to 1. On success the list, the next cursor, the empty flag, the carousel block and the
     * url_auth preference are all updated before onSuccess. A reply that is unsuccessful, lacks
     * data or fails to parse ends in onFail with the server's code and message.
     */
    public void requestLiveListByType(final String type, final LiveListReqParam content, int is_anchor, final HttpCallback2<LiveListReqParam> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().liveListUrl(MiChatApplication.deviceId))
                .addParam("pagenum",content.pagenum + "")
                .addParam("is_anchor", is_anchor + "")
                .addParam("type", type)
                .addParam("hide_ad", "1")
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // parseResponse runs outside the try, so the code and message it yields are still
                // available to the onFail call after the catch.
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        List<LiveListInfo> alldataList =
                                gson.fromJson(result.getData(), new TypeToken<List<LiveListInfo>>() {
                                }.getType());
                        // content is the caller's own object, so its previous list is replaced,
                        // not merged. A caller that shows several pages has to keep the earlier
                        // lists itself.
                        content.alldataList = alldataList;
                        // lasttime becomes the cursor for the next request. Example: a request
                        // sent with pagenum 0 whose reply holds lasttime 20 leaves content.pagenum
                        // at 20, so passing content again sends 20. Without lasttime the old
                        // cursor stays, and a repeat call sends the same cursor again.
                        if(result.getDataObject() != null && result.getDataObject().has("lasttime")) {
                            content.pagenum = result.getDataObject().get("lasttime").getAsInt();
                        }
                        if (result.getDataObject() != null && result.getDataObject().has("is_empty")) {
                            // is_empty is copied only when present. Otherwise content keeps
                            // whatever value an earlier page left there.
                            content.is_empty = result.getDataObject().get("is_empty").getAsInt();
                        }
                        if (result.getDataObject() != null && result.getDataObject().has("carousel_info")) {
                            // getAsJsonObject throws IllegalStateException when carousel_info is
                            // not a JSON object, for example a JSON null or an array. That skips
                            // the url_auth update and onSuccess, and the reply ends in onFail even
                            // though the list and cursor were already written into content.
                            JsonObject jsonObject = result.getDataObject().get("carousel_info").getAsJsonObject();
                            content.carousel_info = gson.fromJson(jsonObject, CarouselInfo.class);
                        }
                        // The url_auth preference is rewritten on every successful page: a
                        // non-empty value is stored, while an empty value or a missing key stores
                        // "". Example: a reply carrying url_auth "abc" stores "abc", and a later
                        // reply without the key clears it back to "". Readers of the preference
                        // therefore see the value from the latest list reply.
                        if(result.getDataObject() != null && result.getDataObject().has("url_auth")){
                            String urlAuth = result.getDataObject().get("url_auth").getAsString();
                            if(!TextUtils.isEmpty(urlAuth)){
                                PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
                                prefsStore.putString("url_auth",urlAuth);
                            }else{
                                PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
                                prefsStore.putString("url_auth","");
                            }
                        }else{
                            PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
                            prefsStore.putString("url_auth","");
                        }

                        // The return skips the onFail at the end. If onSuccess itself throws, the
                        // return is never reached, so the catch prints the trace and onFail runs
                        // after the success call.
                        callback.onSuccess(content);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(result.getCode(), result.getMessage());
            }
        });
    }

    /**
     * Fetches the living list with no paging or type parameters. The parsed LiveListInfo list goes
     * into content.alldataList, and every other field of content, including pagenum, is left
     * untouched. The caller gets back the same object it passed in. A reply that is unsuccessful,
     * has no data or fails to parse ends in onFail with the server's code and message.
     */
    public void requestLiveList(final LiveListReqParam content, final HttpCallback2<LiveListReqParam> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getLivingListUrl(MiChatApplication.deviceId))
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    // Both conditions must hold, so a successful code with a null data part is
                    // treated as a failure.
                    if (result.isSuccess() && result.getData() != null) {
                        List<LiveListInfo> alldataList =
                                gson.fromJson(result.getData(), new TypeToken<List<LiveListInfo>>() {
                                }.getType());
                        LiveListReqParam param = content;
                        param.alldataList = alldataList;
                        callback.onSuccess(param);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(result.getCode(), result.getMessage());
            }
        });
    }

    /**
     * Reads the live labels by posting to the label URL with no parameters. The reply is handed
     * over as raw, unparsed text, so the caller has to check the server's code itself. The
     * callback may be null; the request is still sent and its result dropped. onFail(1, fixed
     * message) runs only when the caller's own onSuccess throws.
     */
    public void requestLiveLabels(final HttpCallback2 callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().liveLabelUrl(MiChatApplication.deviceId))
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (callback != null) {
                    callback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                if (callback != null) {
                    try {
                        String data = response;
                        callback.onSuccess(data);
                    } catch (Exception e) {
                        callback.onFail(1, "操作失败");
                    }
                }
            }
        });
    }


    /**
     * Posts to the same URL as requestLiveLabels and differs from it only by the added live_label
     * parameter. Reply handling is identical: raw text to onSuccess, null callback tolerated, and
     * a fixed failure message only when onSuccess throws.
     */
    public void requestUpdateLiveLabel(String liveLabel, final HttpCallback2 callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().liveLabelUrl(MiChatApplication.deviceId))
                .addParam("live_label", liveLabel)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (callback != null) {
                    callback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                if (callback != null) {
                    try {
                        String data = response;
                        callback.onSuccess(data);
                    } catch (Exception e) {
                        callback.onFail(1, "操作失败");
                    }
                }
            }
        });
    }


    /**
     * Reports a room's start time, together with the user id that UserSession holds at call time.
     * On success the caller receives the full raw response. On failure onFail gets the server's
     * code but the whole raw response as its message, not the parsed message, so the caller has to
     * parse it to get a text.
     */
    public void requestStartTime(String roomId, String time, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getStartTimeUrl(MiChatApplication.deviceId))
                .addParam("roomId", roomId)
                .addParam("start_time", time)
                .addParam("userId", UserSession.getInstance().getUserid())
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    if (result.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFail(result.getCode(), response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Tells the server the caller left the given room. Success passes on the server's message text
     * rather than the response body. Parsing happens inside the try, so a reply that cannot be
     * parsed, or an onSuccess that throws, is only printed and no callback follows.
     */
    public void requestLeaveRoom(String anchor, String roomId,final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().leaveRoomUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor", anchor)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        String data = result.getMessage();
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queries the state of one user. On success the raw response text is passed on, on failure the
     * parsed code and message.
     */
    public void requestUserState(String user,final HttpCallback2<String> callback) {
        // A null or empty user id is replaced by an empty string, so the form carries an empty
        // userid rather than a null value.
        if(TextUtils.isEmpty(user)){
            user = "";
        }
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getUserStateUrl(MiChatApplication.deviceId))
                .addParam("userid", user)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        String data = response;
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Posts an id and a type to the typed-action URL and passes the parsed ApiResponse to
     * onSuccess whether or not the server reports success. The caller must test isSuccess or the
     * code. onFail follows a reply only when onSuccess throws.
     */
    public void requestTypedAction(String id, String type, final HttpCallback2<ApiResponse> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getTypedActionUrl(MiChatApplication.deviceId))
                .addParam("id", id)
                .addParam("type", type)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Posts a type to the start-live URL; requestDefaultType calls it with "1". Success returns
     * the raw response text, failure the parsed code and message. A parse error is only printed,
     * with no callback.
     */
    public void requestTypedData(String type,final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().startLiveUrl(MiChatApplication.deviceId))
                .addParam("type", type)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        String data = response;
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server to check a name for a user id. The parsed ApiResponse reaches onSuccess
     * unconditionally, so acceptance or rejection has to be read from its code.
     */
    public void requestUserNameCheck(String name, String userid,final HttpCallback2<ApiResponse> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getUserNameCheckUrl(MiChatApplication.deviceId))
                .addParam("name", name)
                .addParam("userid", userid)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Posts with no parameters to the medalAutomaticWearUrl endpoint and forwards the parsed
     * ApiResponse to onSuccess whatever its code.
     */
    public void requestLiveConfig(final HttpCallback2<ApiResponse> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().medalAutomaticWearUrl(MiChatApplication.deviceId))
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Posts room_id and anchor to the end-live URL. Success returns the raw response, failure the
     * parsed code and message, and a parse error produces no callback.
     */
    public void requestAnchorAction(String anchor,String roomId, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().endLiveUrl(MiChatApplication.deviceId))
                .addParam("room_id",roomId)
                .addParam("anchor",anchor)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        String data = response;
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the fan ranking of the anchor given by liveUserid. Gson maps the entire reply onto
     * FansRankEntity, and onSuccess runs even when the server reports an error. The parsed
     * ApiResponse is used only to fill onFail when mapping or onSuccess throws.
     */
    public void requestFansRank(String liveUserid, final HttpCallback2<FansRankEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getMedalFanRankUrl(MiChatApplication.deviceId))
                .addParam("live_userid", liveUserid)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(gson.fromJson(response, FansRankEntity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Loads the current user's medals. The full reply becomes a MineMedalEntity with no success
     * check, and onFail follows only an exception.
     */
    public void requestMineMedal(final HttpCallback2<MineMedalEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getMedalUserListUrl(MiChatApplication.deviceId))
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(gson.fromJson(response, MineMedalEntity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Loads the current user's mounts. The full reply is mapped onto MineMountsEntity with no
     * success check.
     */
    public void requestMineMounts(final HttpCallback2<MineMountsEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getMountsUserListUrl(MiChatApplication.deviceId))
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(gson.fromJson(response, MineMountsEntity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Loads the level explanation list. The whole reply becomes a LevelExplainEntity, delivered
     * whatever the server's code.
     */
    public void requestLevelExplain(final HttpCallback2<LevelExplainEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getLevelListUrl(MiChatApplication.deviceId))
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(gson.fromJson(response, LevelExplainEntity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Loads red-envelope details for the user, room and envelope ids held in content, writes the
     * parsed data back into content and returns that same object. Transport errors and parse
     * errors are also written to a file log under the envelopes tag before the callback runs.
     */
    public void requestRedEnvelopesDetail(final RedEnvelopesEntity content,final HttpCallback2<RedEnvelopesEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getHongbaoInfoUrl(MiChatApplication.deviceId))
                .addParam("userid",content.getUser_id())
                .addParam("roomid",content.getRoom_id())
                .addParam("hongbaoid",content.getEnvelopes_id())
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                FileLogger.writeLogToFile("envelopes",e.getMessage());
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String result, long id) {
                ApiResponse response = BaseApi.parseResponse(result);
                try {
                    if (response.isSuccess() && response.getData() != null) {
                        // The reply nests a second data object inside the response's data part, so
                        // the path read is data.data. If that inner object is missing,
                        // getAsJsonObject returns null and the reads on the following lines throw
                        // a NullPointerException, which is logged to file and ends in onFail.
                        content.setData(gson.fromJson(response.getDataObject().getAsJsonObject("data"), RedEnvelopesEntity.DataBean.class));
                        RedEnvelopesEntity.DataBean data = content.getData();
                        // price_option and hongbao are parsed again with explicit list types and
                        // replace whatever the first mapping put in those fields. This fixes their
                        // element types: price_option becomes a list of Integer and hongbao a list
                        // of HongbaoBean items.
                        data.setPrice_option(gson.fromJson
                                (response.getDataObject().getAsJsonObject("data").getAsJsonArray("price_option"), new TypeToken<List<Integer>>() {}.getType()));
                        data.setHongbao(gson.fromJson
                                (response.getDataObject().getAsJsonObject("data").getAsJsonArray("hongbao"), new TypeToken<List<RedEnvelopesEntity.DataBean.HongbaoBean>>() {}.getType()));
                        callback.onSuccess(content);
                        return;
                    }
                } catch (Exception e) {
                    FileLogger.writeLogToFile("envelopes",e.getMessage());
                    e.printStackTrace();
                }
                callback.onFail(response.getCode(), response.getMessage());
            }
        });
    }


    //赠送红包
    public void requestSendRedEnvelopes(SendRedEnvelopesEntity content,final HttpCallback2<SendRedEnvelopesEntity> callback) {
        // Sends a red envelope with the total, count, user, room, countdown and send type taken
        // from content. Unlike the detail call, content is not filled in. On success a new
        // SendRedEnvelopesEntity mapped from the whole reply, not only its data part, is returned.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().hongbaoUrl(MiChatApplication.deviceId))
                .addParam("total",content.getTotal())
                .addParam("num",content.getNum())
                .addParam("userid",content.getUser_id())
                .addParam("roomid",content.getRoom_id())
                .addParam("countdown",content.getCount_down())
                .addParam("send_type",content.getSend_type())
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String result, long id) {
                ApiResponse response = BaseApi.parseResponse(result);
                try {
                    if (response.isSuccess()) {
                        SendRedEnvelopesEntity data = gson.fromJson(result, SendRedEnvelopesEntity.class);
                        callback.onSuccess(data);
                    }else if(result.contains("gotourl")){
                        try {
                            JsonObject gotourl = response.getData().getAsJsonObject();
                            String urlstr = gotourl.get("gotourl").getAsString();
                            urlstr = Base64Util.decodeToString(urlstr);
                            callback.onFail(response.getCode(), urlstr);
                        } catch (Exception e) {
                            callback.onFail(-1,"解析数据错误");
                        }
                    }else{
                        callback.onFail(response.getCode(), response.getMessage());
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(response.getCode(), response.getMessage());
                }
            }
        });
    }


    //抢红包
    public void requestRobEnvelopes(RobEnvelopesEntity content,final HttpCallback2<RobEnvelopesEntity> callback) {
        // Tries to grab the envelope identified by content's room, envelope and user ids. The
        // reply is mapped as a whole onto a new RobEnvelopesEntity and passed to onSuccess
        // whatever the server's code. onFail follows only when mapping or onSuccess throws,
        // because the return is then skipped.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().grabHongbaoUrl(MiChatApplication.deviceId))
                .addParam("roomid",content.getRoom_id())
                .addParam("hongbaoid",content.getEnvelopes_id())
                .addParam("userid",content.getUser_id())
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String result, long id) {
                ApiResponse response = BaseApi.parseResponse(result);
                try {
                    callback.onSuccess(gson.fromJson(result, RobEnvelopesEntity.class));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(response.getCode(), response.getMessage());
            }
        });
    }


    /**
     * Opens the live-room chest with the given id. The whole reply becomes an OpenLiveBoxEntity
     * with no success check, and onFail runs only after an exception.
     */
    public void requestOpenLiveBox(String chestid,final HttpCallback2<OpenLiveBoxEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getOpenLiveBoxUrl(MiChatApplication.deviceId))
                .addParam("chest_id",chestid)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String result, long id) {
                ApiResponse response = BaseApi.parseResponse(result);
                try {
                    callback.onSuccess(gson.fromJson(result, OpenLiveBoxEntity.class));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(response.getCode(), response.getMessage());
            }
        });
    }

    /**
     * Same flow as requestOpenLiveBox against the online-chest URL, producing an
     * OpenOnLineBoxEntity.
     */
    public void requestOpenOnlineBox(String chestid,final HttpCallback2<OpenOnLineBoxEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getOnlineTreasureChestUrl(MiChatApplication.deviceId))
                .addParam("chest_id",chestid)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String result, long id) {
                ApiResponse response = BaseApi.parseResponse(result);
                try {
                    callback.onSuccess(gson.fromJson(result, OpenOnLineBoxEntity.class));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(response.getCode(), response.getMessage());
            }
        });
    }

    /**
     * Loads guard information for an anchor and user and builds the OpenGuardEntity by hand rather
     * than mapping the reply directly, so that user_guard_product is accepted both as an array and
     * as a single object. The server's code and message are copied into the entity. onSuccess is
     * called even for an unsuccessful reply; onFail follows only when onSuccess itself throws.
     */
    public void requestOpenGuard(String liveUserid, String userid, String source, final HttpCallback2<OpenGuardEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getGuardInfoUrl(MiChatApplication.deviceId))
                .addParam("live_userid",liveUserid)
                .addParam("userid",userid)
                .addParam("source",source)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                OpenGuardEntity t = new OpenGuardEntity();
                List<OpenGuardEntity.DataBean.UserGuardProductBean> userGuardProduct = new ArrayList<>();
                List<OpenGuardEntity.DataBean.ProductGuardInfoBean> productGuardInfo = new ArrayList<>();
                JsonElement data = result.getData();
                JsonArray jsUserGuardArr = null;//用户守护列表（数组）
                JsonArray jsProductGuardInfoArr = null;//守护产品（数组）
                JsonObject jsUserGuardObj = null;//用户守护列表（对象）
                JsonObject jsonObject;
                // The three probes below run only when data is a JSON object. The assignment
                // inside the condition keeps that object in jsonObject for them.
                if (data != null && result.getData().isJsonObject() && (jsonObject = result.getData().getAsJsonObject()) != null) {
                    try {
                        if(jsonObject.has("user_guard_product")) {//用户守护数据（可能是数组，也能是对象）
                            // getAsJsonArray casts the member, so an object value throws
                            // ClassCastException here. The catch leaves jsUserGuardArr null so the
                            // object probe below can take over. Example:
                            // {"user_guard_product":{...}} fails this cast and is read as one
                            // object, while {"user_guard_product":[{...}]} stays an array.
                            jsUserGuardArr = jsonObject.getAsJsonArray("user_guard_product");//数组
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if(jsonObject.has("product_guard_info")) {
                            // product_guard_info is accepted only as an array. Any other shape
                            // throws, is printed, and leaves the field unset on the DataBean.
                            jsProductGuardInfoArr = jsonObject.getAsJsonArray("product_guard_info");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Runs only when the array read failed or the key was absent. A JSON null
                        // value fails both casts, so neither variable is set and the user list
                        // stays unset on the DataBean.
                        if (jsUserGuardArr == null && jsonObject.has("user_guard_product")) {
                            jsUserGuardObj = jsonObject.getAsJsonObject("user_guard_product");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // dataBean is always built, even when "data" was missing or was not an object. In
                // that case the caller receives a DataBean whose lists were never set, not a
                // failure.
                OpenGuardEntity.DataBean dataBean = new OpenGuardEntity.DataBean();
                try {
                    // The array form is mapped straight to a list. The object form is wrapped in a
                    // one-element list, so both forms reach the caller as a list.
                    if(jsUserGuardArr != null) {//用户守护数据（数组）
                        dataBean.setUser_guard_product(gson.fromJson(jsUserGuardArr,new TypeToken<List<OpenGuardEntity.DataBean.UserGuardProductBean>>(){}.getType()));
                    }else if(jsUserGuardObj != null) {//用户守护数据（解析对象）
                        OpenGuardEntity.DataBean.UserGuardProductBean item = gson.fromJson(jsUserGuardObj,new TypeToken<OpenGuardEntity.DataBean.UserGuardProductBean>(){}.getType());
                        if(item != null){
                            userGuardProduct.add(item);
                        }
                        dataBean.setUser_guard_product(userGuardProduct);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed product mapping is printed and the entity is still delivered, just
                // without product_guard_info.
                if (jsProductGuardInfoArr != null) {
                    try {
                        dataBean.setProduct_guard_info(gson.fromJson(jsProductGuardInfoArr,new TypeToken<List<OpenGuardEntity.DataBean.ProductGuardInfoBean>>(){}.getType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The entity carries the server's code and message so the caller can tell a
                    // rejected request from a good one, since this method reports both through
                    // onSuccess.
                    t.setErrno(result.getCode());
                    t.setContent(result.getMessage());
                    t.setData(dataBean);
                    callback.onSuccess(t);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Loads the guard detail for an anchor, room and user. The whole reply is mapped onto
     * LiveGuardDetailEntity and delivered through onSuccess without a success check.
     */
    public void requestLiveGuardDetail(String anchorid, String roomid, String userid, final HttpCallback2<LiveGuardDetailEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getLiveGuardDetailUrl(MiChatApplication.deviceId))
                .addParam("anchor_id",anchorid)
                .addParam("roomid",roomid)
                .addParam("userid",userid)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    LiveGuardDetailEntity t = gson.fromJson(response,LiveGuardDetailEntity.class);
                    callback.onSuccess(t);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Posts to the hour-rank list URL, sending dateType as anchor, time as time_type and type as
     * data_type. The raw response goes to onSuccess unparsed, and a null callback is allowed.
     * onFail(1, fixed message) runs only when onSuccess throws.
     */
    public void requestLiveStatistics(String dateType, String time, String type, final HttpCallback2 callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getHourRankListUrl(MiChatApplication.deviceId))
                .addParam("anchor",dateType)
                .addParam("time_type",time)
                .addParam("data_type",type)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (callback != null) {
                    callback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                if (callback != null) {
                    try {
                        callback.onSuccess(response);
                    } catch (Exception e) {
                        callback.onFail(1, "操作失败");
                    }
                }
            }
        });
    }

    /**
     * Fetches a user's details inside a room. scenetype is read from AccountManager.getSummary()
     * at call time. Only a successful reply is mapped onto LiveCheckUserInfoEntity. An
     * unsuccessful one reaches onFail with the server's code and the full reply text as message.
     */
    public void requestLiveUserInfo(String roomId, String anchor, String userid, final HttpCallback2<LiveCheckUserInfoEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getUserInfoUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor", anchor)
                .addParam("userid", userid)
                .addParam("scenetype", AccountManager.getInstance().getSummary())
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    if(result.isSuccess()){
                        callback.onSuccess(gson.fromJson(response,LiveCheckUserInfoEntity.class));
                    }else{
                        callback.onFail(result.getCode(), response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Ends a link session identified by room, stream and anchor. Success passes on the raw
     * response. Failure either passes a value decoded from data.gotourl, as in
     * requestSendRedEnvelopes, or passes the server's code and message.
     */
    public void requestLinkTerminate(String room, String stream,String anchor,final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().liveLinkOverUrl(MiChatApplication.deviceId))
                .addParam("room_id",room)
                .addParam("stream_id",stream)
                .addParam("anchor",anchor)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String result, long id) {
                try {
                    ApiResponse response = BaseApi.parseResponse(result);
                    if (response.isSuccess()) {
                        String data = result;
                        callback.onSuccess(data);
                    }else if(!response.isSuccess()){
                        if(result.contains("gotourl")){
                            try {
                                JsonObject gotourl = response.getData().getAsJsonObject();
                                String urlstr = gotourl.get("gotourl").getAsString();
                                urlstr = Base64Util.decodeToString(urlstr);
                                callback.onFail(response.getCode(), urlstr);
                            } catch (Exception e) {
                                callback.onFail(-1,"解析数据错误");
                            }
                        }else{
                            callback.onFail(response.getCode(), response.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // A parse error, or an exception from the caller's own callback, is only
                    // printed here and no further callback follows.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the activity info for a room and anchor at the given edition, maps the whole reply
     * onto LiveActivityEntity and hands it over without a success check.
     */
    public void requestActivityInfo(String roomId, String anchor, String edition, final HttpCallback2<LiveActivityEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getLiveActivityInfoUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor_id",anchor)
                .addParam("edition", edition)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    // onSuccess runs before the reply is stored, so if the caller's handler
                    // throws, the store is skipped and onFail follows. The raw text is kept
                    // through LiveRoomUtils.saveQueryTimeAndValue under the key
                    // query_activity_time.
                    callback.onSuccess(gson.fromJson(response, LiveActivityEntity.class));
                    //保存服务器返回的查询结果
                    LiveRoomUtils.saveQueryTimeAndValue("query_activity_time",response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Loads an agreement for a scene and type from the live-data URL. It maps with a fresh Gson
     * rather than the shared instance and ignores the server's code. Only a null mapping, which
     * Gson returns for an empty reply, is reported through onFail with -1 and a fixed message. A
     * malformed reply throws, is printed, and leaves the caller without a callback.
     */
    public void requestServiceAgreement(String scene, String type, final HttpCallback2<ServiceAgreementBean> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getLiveDataUrl(MiChatApplication.deviceId))
                .addParam("scene", scene)
                .addParam("type", type)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ServiceAgreementBean data = new Gson().fromJson(response, ServiceAgreementBean.class);
                    if (data != null) {
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(-1, "网络错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports the streams seen in a room and ignores the outcome, because both response handlers
     * are empty. Null or empty anchor and room ids are sent as empty strings.
     */
    public void reportStreamInfo(final String anchor, final String room_id, final String error_code, ZegoStreamInfo[] streamList) {
        StringBuilder sb = new StringBuilder();

        // Stream ids are joined with a trailing comma. Example: streams s1 and s2 give "s1,s2,",
        // and an empty or null array gives "". A null element in the array throws here, before any
        // request is built.
        if (streamList != null) {
            for (ZegoStreamInfo e : streamList) {
                sb.append(e.streamID);
                sb.append(",");
            }
        }
        String anchorValue = TextUtils.isEmpty(anchor) ? "" : anchor;
        String roomValue = TextUtils.isEmpty(room_id) ? "" : room_id;
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getStreamReportUrl(MiChatApplication.deviceId))
                .addParam("anchor", anchorValue)
                .addParam("room_id", roomValue)
                .addParam("errorcode", error_code)
                .addParam("stream_info", sb.toString())
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
            }

            @Override
            public void onResponse(String response, long id) {
            }
        });
    }

    /**
     * Updates the status of the item with activeId, sending source under the type key. The parsed
     * ApiResponse reaches onSuccess whatever its code.
     */
    public void requestUpdateStatus(final String activeId, final String status, String source, final HttpCallback2<ApiResponse> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().updateLiveStatusUrl(MiChatApplication.deviceId))
                .addParam("id", activeId)
                .addParam("status", status)
                .addParam("type", source)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }


    /**
     * Submits live info with an optional file. With a file the request carries it under
     * attachment[] and also sends type 0. Without one, only title and the sticker fields are sent
     * and type is omitted. Both branches handle the reply the same way: a successful reply becomes
     * UploadLiveResultEntity, any other reaches onFail, and a parse error is only printed.
     */
    public void uploadLiveAttachment(File file, String title,String stickers_content,int stickers_gravity,final HttpCallback2<UploadLiveResultEntity> callback) {
        if(file!=null){
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().addLiveInfoUrl(MiChatApplication.deviceId))
                .addFile("attachment[]", file.getName(), file)
                .addParam("title", title)
                .addParam("type", "0")
                .addParam("stickers_content",stickers_content)
                .addParam("stickers_gravity",stickers_gravity+"")
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String result, long id) {
                try {
                    ApiResponse response = BaseApi.parseResponse(result);
                    if (response.isSuccess()) {
                        callback.onSuccess(gson.fromJson(result,UploadLiveResultEntity.class));
                    }else{
                        callback.onFail(response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        }else{
            // This branch posts to the same URL, so a change to the shared fields or to the reply
            // handling has to be made in both branches.
            addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().addLiveInfoUrl(MiChatApplication.deviceId))
                    .addParam("title", title)
                    .addParam("stickers_content",stickers_content)
                    .addParam("stickers_gravity",stickers_gravity+"")
                    .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.debug("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String result, long id) {
                    try {
                        ApiResponse response = BaseApi.parseResponse(result);
                        if (response.isSuccess()) {
                            callback.onSuccess(gson.fromJson(result,UploadLiveResultEntity.class));
                        }else{
                            callback.onFail(response.getCode(), response.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 发送贴纸
     */
    public void sendStickers(String room_id, String stream_id, String stickers_content,String stickers_gravity, String stickers_bg, String strIgnoreNotice, final HttpCallback2<String> callback) {
        // Sends a sticker for a room and stream with its text, gravity, background and
        // ignore_notice flag. A successful reply is passed on as raw text; otherwise the parsed
        // code and message go to onFail.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getSendStickersUrl(MiChatApplication.deviceId))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("stickers_content", stickers_content)
                .addParam("stickers_gravity", stickers_gravity)
                .addParam("stickers_bg", stickers_bg)
                .addParam("ignore_notice", strIgnoreNotice)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a sticker with ignore_notice set to an empty string.
     */
    public void sendStickersDefault(String room_id, String stream_id, String stickers_content,String stickers_gravity,String stickers_bg, final HttpCallback2<String> callback) {
        sendStickers(room_id, stream_id, stickers_content,stickers_gravity,stickers_bg,"", callback);
    }

    /**
     * Takes the same parameters and handles the reply the same way as sendStickers, but posts to
     * the modify URL.
     */
    public void modifyStickers(String room_id, String stream_id, String stickers_content,String stickers_gravity, String stickers_bg, String strIgnoreNotice, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getModifyStickersUrl(MiChatApplication.deviceId))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("stickers_content", stickers_content)
                .addParam("stickers_gravity", stickers_gravity)
                .addParam("stickers_bg", stickers_bg)
                .addParam("ignore_notice", strIgnoreNotice)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the version string as ver. Success yields the raw reply, failure the parsed code and
     * message.
     */
    public void requestVersionCheck(String version,final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getVersionCheckUrl(MiChatApplication.deviceId))
                .addParam("ver",version)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        String data = response;
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads a page of top contributors. Only content.pagenum is read from the passed object. On
     * success Gson builds a new DevoteTopMemberInfoReqParam from the whole reply, so the caller
     * gets a different object and the one it passed is not updated. Unsuccessful replies, replies
     * without data, mapping errors, and an onSuccess that throws all end in onFail.
     */
    public void requestDevoteTopMembers(DevoteTopMemberInfoReqParam content, String anchor, String roomId, final HttpCallback2<DevoteTopMemberInfoReqParam> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getDevoteTopMembersUrl(MiChatApplication.deviceId))
                .addParam("pagenum", content.pagenum + "")
                .addParam("room_id", roomId)
                .addParam("anchor", anchor)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        callback.onSuccess(gson.fromJson(response, DevoteTopMemberInfoReqParam.class));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(result.getCode(), result.getMessage());
            }
        });
    }

    /**
     * Loads a page of online members together with many room-level figures, writes all of them
     * into content and returns that same object. Each optional key is copied only when present, so
     * a reused content keeps an earlier reply's value for any key the new reply leaves out.
     * hour_rank_reward and live_label are the exceptions and are reset when missing.
     */
    public void requestOnlineMembers(final LiveOnlineMemberEntityReqParam content,String type, String anchor, String roomId, final HttpCallback2<LiveOnlineMemberEntityReqParam> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().newMemberListUrl(MiChatApplication.deviceId))
                .addParam("pagenum", content.pagenum + "")
                .addParam("room_id", roomId)
                .addParam("type",type)
                .addParam("anchor",anchor)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                // The raw reply is written to android Log and to FileLogger's debug output before
                // parsing, so the full JSON of each page is recorded even when parsing later
                // fails.
                Log.i(LOG_TAG, "getLiveOnlineMemberList json = " + json);
                ApiResponse result = BaseApi.parseResponse(json);
                FileLogger.printDebug(LOG_TAG, "getLiveOnlineMemberList JSON  = " + json);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        List<LiveOnlineMemberEntity> l = gson.fromJson
                                (result.getData(), new TypeToken<List<LiveOnlineMemberEntity>>() {}.getType());
                        // The member list replaces the previous page; earlier pages are not kept
                        // in content.
                        content.alldataList = l;
                        if (result.getDataObject() != null) {
                            if (result.getDataObject().has("treasure_chest_arr")) {
                                JsonElement jsTreasureArray = result.getDataObject().get("treasure_chest_arr");
                                // treasure_chest_arr is mapped as a list of strings, whatever the
                                // element values look like.
                                content.treasure_chest_arr = gson.fromJson(jsTreasureArray,
                                        new TypeToken<List<String>>() {}.getType());
                            }
                            if (result.getDataObject().has("treasure_chest_image")) {
                                content.treasure_chest_image = result.getDataObject().get("treasure_chest_image").getAsString();
                            }
                            if (result.getDataObject().has("sum_member")) {
                                content.total_online_member = result.getDataObject().get("sum_member").getAsString();
                            }
                            if (result.getDataObject().has("current_order")) {
                                // current_order is read with getAsInt, so a non-numeric value
                                // throws. The whole reply then goes to onFail after the fields
                                // above were already written into content.
                                content.self_current_order = result.getDataObject().get("current_order").getAsInt();
                            }
                            if (result.getDataObject().has("look_num")) {
                                content.look_num = result.getDataObject().get("look_num").getAsString();
                            }
                            if (result.getDataObject().has("get_prize")) {
                                content.get_prize = result.getDataObject().get("get_prize").getAsString();
                            }
                            if (result.getDataObject().has("lasttime")) {
                                // lasttime becomes the next page cursor, as in the list calls.
                                content.pagenum = result.getDataObject().get("lasttime").getAsInt();
                            }
                            if(result.getDataObject().has("guard_num")){
                                content.guard_num = result.getDataObject().get("guard_num").getAsInt();
                            }
                            if(result.getDataObject().has("vitality_end")){
                                content.vitality_end = result.getDataObject().get("vitality_end").getAsInt();
                            }
                            if(result.getDataObject().has("vitality_sum")){
                                content.vitality_sum = result.getDataObject().get("vitality_sum").getAsInt();
                            }
                            if(result.getDataObject().has("treasure_chest_level")){
                                content.treasure_chest_level = result.getDataObject().get("treasure_chest_level").getAsString();
                            }
                            if(result.getDataObject().has("lasttime")){
                                content.pagenum = result.getDataObject().get("lasttime").getAsInt();
                            }
                            if (result.getDataObject().has("otherPkPrize")) {
                                // The two prize values and the status are ints. A missing key
                                // keeps the earlier value, so the old pkStatus stays in content
                                // until a reply sends the key again.
                                content.otherPkPrize = result.getDataObject().get("otherPkPrize").getAsInt();
                            }
                            if (result.getDataObject().has("pkPrize")) {
                                content.pkPrize = result.getDataObject().get("pkPrize").getAsInt();
                            }
                            if (result.getDataObject().has("pkStatus")) {
                                content.pkStatus = result.getDataObject().get("pkStatus").getAsInt();
                            }

                            if (result.getDataObject().has("pkStatus")) {
                                content.pkStatus = result.getDataObject().get("pkStatus").getAsInt();
                            }

                            if(result.getDataObject().has("wish_list")){
                                JsonArray jsWishItemArr = result.getDataObject().getAsJsonArray("wish_list");
                                // wish_list must be an array. getAsJsonArray throws on any other
                                // shape, and the whole reply then goes to onFail.
                                content.wish_list = gson.fromJson(jsWishItemArr,new TypeToken<List<RoomGiftData.WishItem>>(){}.getType());
                            }
                            if(result.getDataObject().has("pk_rank_data")){
                                JsonArray jsRankArr = result.getDataObject().getAsJsonArray("pk_rank_data");
                                // pk_rank_data and other_pk_rank_data are both mapped to lists of
                                // RankGuardBean.
                                content.pk_rank_data = gson.fromJson(jsRankArr,new TypeToken<List<LiveOnlineMemberEntityReqParam.RankGuardBean>>(){}.getType());
                            }
                            if(result.getDataObject().has("other_pk_rank_data")){
                                JsonArray jsOtherPkRankArr = result.getDataObject().getAsJsonArray("other_pk_rank_data");
                                content.other_pk_rank_data = gson.fromJson(jsOtherPkRankArr,new TypeToken<List<LiveOnlineMemberEntityReqParam.RankGuardBean>>(){}.getType());
                            }

                            // Unlike most fields here, hour_rank_reward is cleared to null when
                            // absent, so a reader of content sees it disappear as soon as a reply
                            // stops carrying it.
                            if(result.getDataObject().has("hour_rank_reward")){
                                JsonObject reward =result.getDataObject().getAsJsonObject("hour_rank_reward");
                                content.hour_rank_reward = gson.fromJson(reward,LiveOnlineMemberEntityReqParam.HourRankReward.class);
                            }else{
                                content.hour_rank_reward = null;
                            }
                            if (result.getDataObject().has("anchor_ranking")) {
                                content.anchor_ranking = result.getDataObject().get("anchor_ranking").getAsString();
                            }

                            // live_label is checked for JSON null because getAsString on a
                            // JsonNull throws. A null value and a missing key both leave an empty
                            // string rather than a stale label.
                            if (result.getDataObject().has("live_label") && !result.getDataObject().get("live_label").isJsonNull()) {
                                content.live_label = result.getDataObject().get("live_label").getAsString();
                            }else{
                                content.live_label = "";
                            }

                        }
                        callback.onSuccess(content);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(LOG_TAG, "getLiveOnlineMemberList exception  = " + e.toString());
                }
                // Reached for an unsuccessful reply, a reply without data, any parse error, and
                // also when the caller's onSuccess throws, because the return is then skipped.
                callback.onFail(result.getCode(), result.getMessage());
            }
        });
    }

    //直播间排行榜
    public void requestLiveRank(LiveRankReqParam content, final HttpCallback2<LiveRankReqParam> callback) {
        // Requests a ranking page using the page number, data type, time type, anchor and room
        // from content. The whole reply is mapped onto a new LiveRankReqParam, so the passed
        // object is not updated, and onSuccess runs without a success check.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().liveRankListUrl(MiChatApplication.deviceId))
                .addParam("pagenum", content.getPage_num() + "")
                .addParam("datatype", content.getDatatype())
                .addParam("timetype", content.getTimetype())
                .addParam("anchor", content.getAnchor())
                .addParam("room_id", content.getRoom_id())
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                ApiResponse result = BaseApi.parseResponse(json);
                try {
                    LiveRankReqParam t = gson.fromJson(json,LiveRankReqParam.class);
                    callback.onSuccess(t);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Loads a page of LiveNoSpeakAndRemoveInfo entries for the room, anchor and type, sending
     * content.pagenum as the cursor. The list replaces content.alldataList and content itself is
     * returned.
     */
    public void getRemovedMemberList(final LiveRemoveMemberReqParam content, String anchor, String roomId, String type, final HttpCallback2<LiveRemoveMemberReqParam> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getLiveRemoveUrl(MiChatApplication.deviceId))
                .addParam("pagenum", content.pagenum + "")
                .addParam("room_id", roomId)
                .addParam("anchor",anchor)
                .addParam("type",type)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                ApiResponse result = BaseApi.parseResponse(json);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        java.util.List<LiveNoSpeakAndRemoveInfo> l =
                                gson.fromJson(result.getData(), new TypeToken<List<LiveNoSpeakAndRemoveInfo>>() {}.getType());
                        content.alldataList = l;
                        // A present lasttime becomes the next pagenum; without it the cursor is
                        // left as sent.
                        if(result.getDataObject() != null && result.getDataObject().has("lasttime")) {
                            content.pagenum = result.getDataObject().get("lasttime").getAsInt();
                        }
                        callback.onSuccess(content);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(result.getCode(), result.getMessage());
            }
        });
    }


    /**
     * Sends remove_uid with room, anchor, reason and type. Only a successful reply reaches
     * onSuccess, as the parsed ApiResponse. Others go to onFail, and a parse error is only
     * printed.
     */
    public void requestRemoveUser(String anchor, String roomId, final String type, String uid, String reason, final HttpCallback2<ApiResponse> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().removeLiveUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor",anchor)
                .addParam("remove_uid",uid)
                .addParam("reason",reason)
                .addParam("type",type)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends revoke_uid with room, anchor and type. Success returns the server's message text,
     * failure its code and message.
     */
    public void requestRevokeSpeak(final String anchor, String roomId, String type, final String uid, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().liveRevokeUrl(MiChatApplication.deviceId))
                .addParam("revoke_uid", uid)
                .addParam("room_id", roomId)
                .addParam("anchor", anchor)
                .addParam("type", type)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        String data = result.getMessage();
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Ends a mic link for a member in a room and stream, sending overType as text. Success passes
     * on the raw reply, failure the code and message.
     */
    public void requestOverMic(final String room_id,final String stream_id,final String member,final String anchor,final int overType,final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().linkOverUrl(MiChatApplication.deviceId))
                .addParam("room_id", room_id)
                .addParam("stream_id",stream_id)
                .addParam("member",member)
                .addParam("anchor",anchor)
                .addParam("overType",overType+"")
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the admin name list of an anchor as one entity mapped from the whole reply, without a
     * success check.
     */
    public void requestAdminList(final String anchor,final HttpCallback2<AdminNameListEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().roomManagerListUrl(MiChatApplication.deviceId))
                .addParam("anchor",anchor)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(gson.fromJson(response,AdminNameListEntity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Loads an envelope's detail by room, user and envelope id. Unlike requestRedEnvelopesDetail
     * it maps the whole reply onto a new EnvelopesDetailEntity and does not check the code.
     */
    public void requestEnvelopesDetail(String roomid,String userid,String hongbaoid,final HttpCallback2<EnvelopesDetailEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getEnvelopesDetailUrl(MiChatApplication.deviceId))
                .addParam("roomid",roomid)
                .addParam("userid",userid)
                .addParam("hongbaoid",hongbaoid)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                ApiResponse result = BaseApi.parseResponse(json);
                try {
                    EnvelopesDetailEntity t = gson.fromJson(json,EnvelopesDetailEntity.class);
                    callback.onSuccess(t);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Reports entry into a room. Success passes the raw reply so the caller can read any field of
     * it; failure passes the parsed code and message.
     */
    public void requestEnterRoom(String anchor,String roomId,final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().joinRoomUrl(MiChatApplication.deviceId))
                .addParam("anchor",anchor)
                .addParam("room_id",roomId)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(json);
                    if (result.isSuccess()) {
                        String data = json;
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests payment info for a product, price and extra id in the given mode. Only a successful
     * reply with data produces a PayInfo. Every other case ends in onFail with the server's code
     * and message, including a null mode, which throws at mode.equals inside the try.
     */
    public void requestPayInfo(String productId, String pricesId,String anotherId, final String mode,final HttpCallback2<PayInfo> listener) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getPayInfoUrl(MiChatApplication.deviceId))
                .addParam("productid",productId)
                .addParam("pricesid",pricesId)
                .addParam("anotherid",anotherId)
                .addParam("mode",mode)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                listener.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                ApiResponse result = BaseApi.parseResponse(json);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        PayInfo data = new PayInfo();
                        // For alipay the four fields are copied one by one with getAsString, so an
                        // object or array in any of them throws. For any other mode Gson maps the
                        // whole data part and price is then overwritten with its string form.
                        // Example: a reply with price 6 yields price "6" in both branches.
                        if (mode.equals("alipay")) {
                            if(result.getDataObject().has("data")) {
                                data.data = result.getDataObject().get("data").getAsString();
                            }
                            if(result.getDataObject().has("paymode")) {
                                data.paymode = result.getDataObject().get("paymode").getAsString();
                            }
                            if(result.getDataObject().has("price")) {
                                data.price = result.getDataObject().get("price").getAsString();
                            }
                            if(result.getDataObject().has("out_trade_no")) {
                                data.out_trade_no = result.getDataObject().get("out_trade_no").getAsString();
                            }
                            listener.onSuccess(data);
                            return;
                        } else {
                            data = gson.fromJson(result.getData(),PayInfo.class);
                            if(result.getDataObject().has("price")) {
                                data.price = result.getDataObject().get("price").getAsString();
                            }
                            listener.onSuccess(data);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onFail(result.getCode(), result.getMessage());
            }
        });
    }

    /**
     * Posts to the same pay-info URL as requestPayInfo, but with type add_mounts and no mode. A
     * successful reply with data is mapped onto JifenExchangeBean, and its errno is set from the
     * server's code before onSuccess. All other cases, including an exception from onSuccess, end
     * in onFail.
     */
    public void requestJifenExchange(String productId, String pricesId,String anotherId, final HttpCallback2<JifenExchangeBean> listener) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getPayInfoUrl(MiChatApplication.deviceId))
                .addParam("productid", productId)
                .addParam("pricesid", pricesId)
                .addParam("anotherid", anotherId)
                .addParam("type", "add_mounts")
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                listener.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                ApiResponse result = BaseApi.parseResponse(json);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        JifenExchangeBean data = new JifenExchangeBean();
                        data = gson.fromJson(result.getData(),JifenExchangeBean.class);
                        data.errno = result.getCode();
                        listener.onSuccess(data);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onFail(result.getCode(), result.getMessage());
            }
        });
    }

    /**
     * Sends an invitation from one room and stream to another. The target ids go out as to_room_id
     * and to_stream_id, source as beInvite and type as text. Success passes on the raw reply.
     */
    public void requestMicInvite(final String roomId, String streamId, String beInviteRoomId, String beInviteStreamId,String source,int type,final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getMicInviteUrl(MiChatApplication.deviceId))
                .addParam("room_id",roomId)
                .addParam("stream_id",streamId)
                .addParam("to_room_id",beInviteRoomId)
                .addParam("to_stream_id",beInviteStreamId)
                .addParam("beInvite",source)
                .addParam("type",type+"")
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        String data = response;
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Ends an invitation between two rooms. source is sent as invite, id as beInvite and type as
     * overType, and both values are logged at error level before the request is built.
     */
    public void requestEndInvite(String roomId, String streamId, String beInviteRoomId, String beInviteStreamId,String source,String id,int type,final HttpCallback2<String> callback) {
        Log.e(LOG_TAG,"调用结束接口："+source+"--------"+id);

        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getEndInviteUrl(MiChatApplication.deviceId))
                .addParam("room_id",roomId)
                .addParam("stream_id",streamId)
                .addParam("to_room_id",beInviteRoomId)
                .addParam("to_stream_id",beInviteStreamId)
                .addParam("invite",source)
                .addParam("beInvite",id)
                .addParam("overType",type+"")
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        String data = response;
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Cancels an invitation between two rooms. Unlike requestEndInvite it sends only the beInvite
     * id, with no invite field and no overType.
     */
    public void requestCancelInvite(String roomId, String streamId, String beInviteRoomId, String beInviteStreamId,String id,final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getCancelInviteUrl(MiChatApplication.deviceId))
                .addParam("room_id",roomId)
                .addParam("stream_id",streamId)
                .addParam("to_room_id",beInviteRoomId)
                .addParam("to_stream_id",beInviteStreamId)
                .addParam("beInvite",id)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        String data = response;
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts anchorLinkSwitch as text to the switch URL that requestAnchorPkSwitch also uses. Each
     * of the two calls sends only its own key.
     */
    public void requestAnchorLinkSwitch(int anchorLinkSwitch,final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getAnchorSwitchUrl(MiChatApplication.deviceId))
                .addParam("anchorLinkSwitch",anchorLinkSwitch+"")
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        String data = response;
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends its argument under the anchorPkSwitch key to the same URL as requestAnchorLinkSwitch.
     * The Java parameter name matches the link call, but the form key differs.
     */
    public void requestAnchorPkSwitch(int anchorLinkSwitch,final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getAnchorSwitchUrl(MiChatApplication.deviceId))
                .addParam("anchorPkSwitch",anchorLinkSwitch+"")
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        String data = response;
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks for a refreshed live list, sending the caller's current entries as one JSON string in
     * old_list. A successful reply is mapped onto LiveRefreshListBean. An unsuccessful one reaches
     * onFail with the raw reply text as message.
     */
    public void requestRefreshList(String source, final List<LiveOldListBean> liveOldListBeanList, final HttpCallback2<LiveRefreshListBean> callback){
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().refreshLiveListUrl(MiChatApplication.deviceId))
                .addParam("type", source)
                .addParam("old_list", gson.toJson(liveOldListBeanList))
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                ApiResponse result = BaseApi.parseResponse(json);
                try {
                    if (result.isSuccess()) {
                        LiveRefreshListBean t = gson.fromJson(json, LiveRefreshListBean.class);
                        callback.onSuccess(t);
                    } else {
                        callback.onFail(result.getCode(), json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Posts text to a blog. onSuccess requires both isSuccess and a code of exactly 0; any other
     * combination goes to onFail with the code and message.
     */
    public void requestPostBlog(String blogid,String content,final HttpCallback2<ApiResponse> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getPostBlogUrl(MiChatApplication.deviceId))
                .addParam("blogId",blogid)
                .addParam("textContent",content)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    if (result.isSuccess() && result.getCode() == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    //用户评论动态
    public void requestComment(String blogid,String commentid,String commnetText,final HttpCallback2<ApiResponse> callback) {
        // Adds a comment with blog id, comment id and text. Like requestPostBlog it requires
        // isSuccess and a code of 0. An exception, including one from onSuccess, reports -1 with a
        // fixed message.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().addBlogCommentUrl(MiChatApplication.deviceId))
                .addParam("blogId",blogid)
                .addParam("commentId",commentid)
                .addParam("textContent",commnetText)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1,e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    if (result.isSuccess() && result.getCode() == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    callback.onFail(-1,"操作失败");
                }
            }
        });
    }

    /**
     * Loads activity info for a room like requestActivityInfo, adding identity 1 when
     * LiveConstants.isRecording is set and 0 otherwise. The reply is mapped onto
     * LiveActivityEntity without a success check.
     */
    public void requestBlindActivity(String roomId, String anchorId, String edition, final HttpCallback2<LiveActivityEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getDatingActivityInfoUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("anchor_id",anchorId)
                .addParam("edition", edition)
                .addParam("identity", LiveConstants.isRecording ? "1" : "0")
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(gson.fromJson(response, LiveActivityEntity.class));
                    // The cache key is chosen by reading isRecording again when the reply arrives,
                    // not from the identity that was sent. Example: identity 1 is sent, the flag
                    // is cleared before the reply, and the reply is stored under
                    // query_blind_activity_time.
                    if (LiveConstants.isRecording) {
                        LiveRoomUtils.saveQueryTimeAndValue("query_blind_activity_time_anchor", response);
                    } else {
                        LiveRoomUtils.saveQueryTimeAndValue("query_blind_activity_time", response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Posts room, stream and anchor to the link-start URL. Success passes on the raw reply,
     * failure the code and message.
     */
    public void requestCloseChannel(String roomId, String streamId, String anchorId,final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().liveLinkStartUrl(MiChatApplication.deviceId))
                .addParam("room_id", roomId)
                .addParam("stream_id",streamId)
                .addParam("anchor",anchorId)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ApiResponse result = BaseApi.parseResponse(response);
                    if (result.isSuccess()) {
                        String data = response;
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Submits an hour-rank reward choice for an anchor; a null or empty reward goes out as an
     * empty string. A null callback is allowed, and success yields the server's message text
     * rather than the body.
     */
    public void requestRewardSubmit(String anchor, String data, String reward, final HttpCallback2 callback) {
        if (TextUtils.isEmpty(reward)) {
            reward = "";
        }
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getHourRankListRewardUrl(MiChatApplication.deviceId))
                .addParam("anchor", anchor)
                .addParam("data", data)
                .addParam("reward", reward)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (callback != null) {
                    callback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                if (callback != null) {
                    try {
                        ApiResponse result = BaseApi.parseResponse(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(result.getMessage());
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Posts only userid to the user-info URL that requestLiveUserInfo also uses, and passes the
     * raw reply to onSuccess without checking its code.
     */
    public void requestUserInfo(String userId, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getUserInfoUrl(MiChatApplication.deviceId)).addParam("userid", userId)
            .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Loads a contribution ranking page into content and returns that same object. The list
     * replaces alldataList, sum_money becomes total, my_ranking is mapped as one
     * DevoteTopMemberInfo, and lasttime becomes the next pagenum.
     */
    public void requestDevoteRanking(final DevoteTopMemberInfoReqParam content, final HttpCallback2<DevoteTopMemberInfoReqParam> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getDevoteRankingUrl(MiChatApplication.deviceId))
                .addParam("pagenum", content.pagenum + "")
                .addParam("datatype", content.getDatatype())
                .addParam("timetype", content.getTimetype())
                .addParam("anchor", content.getAnchor())
                .addParam("room_id", content.getRoom_id())
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                ApiResponse result = BaseApi.parseResponse(json);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        java.util.List<DevoteTopMemberInfo> l =
                                gson.fromJson(result.getData(), new TypeToken<List<DevoteTopMemberInfo>>() {}.getType());
                        content.alldataList = l;
                        // sum_money is kept as a string. A missing key leaves the earlier total in
                        // place.
                        if( result.getDataObject() != null && result.getDataObject().has("sum_money")) {
                            content.total = result.getDataObject().get("sum_money").getAsString();
                        }
                        // my_ranking is read without a presence check. When the key is absent
                        // getAsJsonObject returns null, Gson maps that to null, and any earlier
                        // my_ranking is cleared.
                        content.my_ranking = gson.fromJson(result.getDataObject().getAsJsonObject("my_ranking"),DevoteTopMemberInfo.class);
                        if(result.getDataObject() != null && result.getDataObject().has("lasttime")) {
                            // Without lasttime the same cursor is sent again on the next call.
                            content.pagenum = result.getDataObject().get("lasttime").getAsInt();
                        }
                        callback.onSuccess(content);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(result.getCode(), result.getMessage());
            }
        });
    }

    /**
     * Sends a watchman id and authwear value. The parsed ApiResponse reaches onSuccess whatever
     * its code.
     */
    public void requestWatchmanAuth(String watchManId, String authWear, final HttpCallback2<ApiResponse> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getWatchmanAuthUrl(MiChatApplication.deviceId))
            .addParam("watchmanid",watchManId)
            .addParam("authwear",authWear)
            .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Posts anchor, userid and status to the housekeeper URL. onSuccess gets the parsed
     * ApiResponse regardless of its code.
     */
    public void requestChangeMemberStatus(String anchor, String userid, String status, final HttpCallback2<ApiResponse> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().setHousekeeperUrl(MiChatApplication.deviceId))
                .addParam("anchor", anchor)
                .addParam("userid", userid)
                .addParam("status", status)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Submits a message for a room and anchor, with the user id UserSession holds at call time.
     * Success yields the server's message text. Failure sends the raw reply as the onFail message.
     */
    public void requestSubmitMessage(String anchorId, String roomId, String messageId, String message, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getSubmitMessageUrl(MiChatApplication.deviceId))
                .addParam("anchor_id", anchorId)
                .addParam("roomId", roomId)
                .addParam("messageId", messageId)
                .addParam("message", message)
                .addParam("userId", UserSession.getInstance().getUserid())
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    if (result.isSuccess()) {
                        callback.onSuccess(result.getMessage());
                    } else {
                        callback.onFail(result.getCode(), response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Loads mounts for an edition number, with type fixed to 1, and maps the whole reply onto
     * LiveMountsEntity without a success check.
     */
    public void requestLiveMounts(int edition, final HttpCallback2<LiveMountsEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getLiveMountsUrl(MiChatApplication.deviceId))
                .addParam("edition", edition + "")
                .addParam("type", "1")
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    callback.onSuccess(gson.fromJson(response, LiveMountsEntity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Loads a post's detail through the URL from TrendServiceProvider rather than ApiUrls2. A
     * nonzero errno in the parsed data object sends onFail; otherwise the data key inside it is
     * mapped onto TrendsModel. When that key is absent, neither callback runs.
     */
    public void requestTrendsModel(String blogid, final HttpCallback2<TrendsModel> callback) {
        addPostHeaders(OkHttpUtils.post(), TrendServiceProvider.getInstance().getBlogDetailUrl(MiChatApplication.deviceId))
                .addParam("blogid", blogid)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    // errno is read with getAsInt, so a non-numeric value throws and ends in
                    // onFail from the catch.
                    if (result.getDataObject().has("errno") && result.getDataObject().get("errno").getAsInt() != 0) {
                        callback.onFail(result.getCode(), result.getMessage());
                        return;
                    }
                    if (result.getDataObject().has("data")) {
                        TrendsModel t = gson.fromJson(result.getDataObject().getAsJsonObject("data"), TrendsModel.class);
                        if(t!=null) {
                            callback.onSuccess(t);
                        }else{
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Sends the post id under blogId, with a capital I, plus cid. The whole reply is mapped onto
     * TrendDetailEntity without a success check.
     */
    public void requestTrendDetailByBlogId(String blogid, String cid, final HttpCallback2<TrendDetailEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getTrendDetailUrl(MiChatApplication.deviceId))
                .addParam("blogId", blogid)
                .addParam("cid", cid)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    TrendDetailEntity t = gson.fromJson(response, TrendDetailEntity.class);
                    callback.onSuccess(t);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * @param blogid 帖子id
     * @param cid    评论id
     */
    public void deleteTrendComment(String blogid, String cid, final HttpCallback2<TrendDetailEntity> callback) {
        // Deletes comment cid from post blogid and maps the reply onto a TrendDetailEntity, which
        // reaches onSuccess whatever the server's code.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().deleteBlogCommentUrl(MiChatApplication.deviceId))
                .addParam("blogId", blogid)
                .addParam("cid", cid)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    TrendDetailEntity t = gson.fromJson(response, TrendDetailEntity.class);
                    callback.onSuccess(t);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * @param blogid 帖子id
     */
    public void requestTrendDetail(String blogid, String position, final HttpCallback2<TrendDetailEntity> callback) {
        // Posts to the same URL as requestTrendDetailByBlogId, but with the lowercase key blogid
        // and position sent as cid. Transport errors are not logged here.
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getTrendDetailUrl(MiChatApplication.deviceId))
                .addParam("blogid", blogid)
                .addParam("cid", position)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    TrendDetailEntity t = gson.fromJson(response, TrendDetailEntity.class);
                    callback.onSuccess(t);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Fetches post detail through the by-cid URL. Unlike the other detail calls it maps the reply
     * only when the code is 0 and otherwise reports onFail. Exceptions are not printed.
     */
    public void requestTrendDetailByCid(String blogid, String cid, final HttpCallback2<TrendDetailEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getTrendDetailByCidUrl(MiChatApplication.deviceId))
                .addParam("blogid", blogid)
                .addParam("cid", cid)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    if (result.getCode() == 0) {
                        TrendDetailEntity t = gson.fromJson(response, TrendDetailEntity.class);
                        callback.onSuccess(t);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Loads the mount shop list for a product id. The whole reply becomes a MountShopEntity
     * without a success check.
     */
    public void requestMountShop(String productId, final HttpCallback2<MountShopEntity> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getMountsPayListUrl(MiChatApplication.deviceId))
                .addParam("productid",productId)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = BaseApi.parseResponse(response);
                try {
                    MountShopEntity t = gson.fromJson(response, MountShopEntity.class);
                    callback.onSuccess(t);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }


    /**
     * Sends mount_id to the mount-open URL. Success yields the server's message text, failure the
     * code and message, and any exception becomes onFail(1, fixed message). A null callback is
     * allowed.
     */
    public void requestMountOpen(String id, final HttpCallback2 callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getMountOpenUrl(MiChatApplication.deviceId))
                .addParam("mount_id",id)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if(callback!=null){
                    callback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                if(callback!=null){
                    try {
                        ApiResponse result = BaseApi.parseResponse(response);
                        if (result.isSuccess()) {
                            String data = result.getMessage();
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    } catch (Exception e) {
                    callback.onFail(1, "操作失败");
                    }
                }
            }
        });
    }

    /**
     * One endpoint serves several wheel actions. source selects the action and also picks the
     * entity type used to map the reply. Null or empty anchor and room ids are sent as empty
     * strings. The reply is mapped without a success check, and a mapping or callback exception is
     * reported as onFail(-1, exception text). Example: get_list yields a LuckWheelListRollEntity,
     * and an unrecognised source falls back to LuckWheelEntity.
     */
    public void requestLuckWheel(String anchorId, String roomId, int page, final String source, String wheelType, String drawType, final HttpCallback2 callback) {
        if (TextUtils.isEmpty(anchorId)) {
            anchorId = "";
        }
        if (TextUtils.isEmpty(roomId)) {
            roomId = "";
        }
        RequestBuilder2 params = OkHttpUtils.post();
        //只有列表类请求带分页
        if (TextUtils.equals("my_list", source) || TextUtils.equals("luck_list", source)) {
            // The page field is put on the builder before addPostHeaders receives it, so the page
            // that requestLuckWheelDefault passes reaches the server only for these two sources.
            params.addParam("page", "" + page);
        }
        addPostHeaders(params, ApiUrls2.getInstance().luckyWheelApiUrl(MiChatApplication.deviceId))
                .addParam("anchor_id", anchorId)
                .addParam("room_id", roomId)
                .addParam("source", source)
                .addParam("wheel_type", wheelType)
                .addParam("draw_type", drawType)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (callback != null) {
                    callback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                if (callback != null) {
                    try {
                        // TextUtils.equals accepts a null source, which falls through to the
                        // LuckWheelEntity branch.
                        if (TextUtils.equals("lottery_draw", source)) {
                            LuckWheelLotteryEntity entity = gson.fromJson(response, LuckWheelLotteryEntity.class);
                            // The event is posted before onSuccess, and only when a callback was
                            // given, because this whole block sits inside the null check.
                            EventBus.getDefault().post(new LuckWheelLotteryEvent(entity));
                            callback.onSuccess(entity);
                        } else if (TextUtils.equals("get_list", source)) {
                            callback.onSuccess(gson.fromJson(response, LuckWheelListRollEntity.class));
                        } else if (TextUtils.equals("luck_list", source)) {
                            callback.onSuccess(gson.fromJson(response, LuckWheelLotteryAwardListEntity.class));
                        } else if (TextUtils.equals("my_list", source)) {
                            callback.onSuccess(gson.fromJson(response, LuckWheelLotteryMyListEntity.class));
                        } else {
                            callback.onSuccess(gson.fromJson(response, LuckWheelEntity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(-1, e.toString());
                    }
                }
            }
        });
    }

    /**
     * Calls requestLuckWheel with page 1.
     */
    public void requestLuckWheelDefault(String anchorId, String roomId, String source, String wheelType, String drawType, HttpCallback2 callback) {
        requestLuckWheel(anchorId, roomId, 1, source, wheelType, drawType, callback);
    }

    /**
     * Loads a PK ranking page; null or empty anchor and room ids become empty strings. The whole
     * reply is mapped onto LivePkRankListBean without a success check, and a mapping error becomes
     * onFail(1, fixed message).
     */
    public void requestPkRankList(String anchor, String roomId, int page, String type, final HttpCallback2 callback) {
        String anchorValue = TextUtils.isEmpty(anchor) ? "" : anchor;
        String roomValue = TextUtils.isEmpty(roomId) ? "" : roomId;
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getPkRankListUrl(MiChatApplication.deviceId))
                .addParam("anchor", anchorValue)
                .addParam("room_id", roomValue)
                .addParam("page", page + "")
                .addParam("type", type)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (callback != null) {
                    callback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                if (callback != null) {
                    try {
                        callback.onSuccess(gson.fromJson(response, LivePkRankListBean.class));
                    } catch (Exception e) {
                        callback.onFail(1, "操作失败");
                    }
                }
            }
        });
    }

    /**
     * Loads the anchor's wish-list data for a type number and maps the whole reply onto
     * RoomGiftData. A mapping error or an exception from onSuccess becomes onFail(1, fixed
     * message).
     */
    public void requestRoomGiftData(String anchor, int type, final HttpCallback2 callback) {
        String anchorValue = TextUtils.isEmpty(anchor) ? "" : anchor;
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().wishListUrl(MiChatApplication.deviceId))
                .addParam("anchor", anchorValue)
                .addParam("type", type + "")
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (callback != null) {
                    callback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                if (callback != null) {
                    try {
                        callback.onSuccess(gson.fromJson(response, RoomGiftData.class));
                    } catch (Exception e) {
                        callback.onFail(1, "操作失败");
                    }
                }
            }
        });
    }

}
