/*
 * Starts a one-to-one voice or video call and builds the JSON messages that go with it. startCall
 * checks the callee and the app-wide call state, then asks the server for a call check. On success
 * it copies the returned video and NSFW settings into the static LiveVideoConstants fields, pulls
 * them back into range, and hands the TRTC credentials to CallRouter. On failure it chooses a live
 * room, a hint dialog or a prompt based on the error code. buildCallJson and buildCustomParam
 * later read the same LiveVideoConstants values and saved preferences to fill the call messages.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.entity.CallCheck;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.trtc.model.CallModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语音或视频呼出
 */

public class CallLauncher {
    /**
     * Log tag shared by every log call in this class; it is public and non-final, so other code
     * can change it.
     */
    public static String TAG = "mj5";

    /**
     * 添加接收方
     *
     * @param retObj 需要添加的json
     */
    private static void addTargets(JSONObject retObj, String touserid) {
        try {

            // The receiver list always holds exactly one user id. Any JSON error is only printed,
            // so retObj can end up without a Targets key.
            JSONArray recver = new JSONArray();//接收数组
            recver.put(touserid);
            retObj.put("Targets", recver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Silently stops when userid is empty. Stops with a toast when another call is already active.
     * Otherwise it shows a loading dialog and makes an asynchronous server request. Both callbacks
     * dismiss the dialog before doing anything else.
     */
    public static void startCall(final Context mContext, final int nCalltype, final String userid, final String scene, int mode, String calledTips, String nickname, String headpho) {
        if (StringUtils.isEmpty(userid)) {
            FileLogger.writeLogToFile(TAG, "callAudioOrVideo userid为空");
            return;
        }

        // Any non-zero callStatus counts as busy, so a user can only be in one call at a time.
        if (MiChatApplication.callStatus != 0) {//一用用户，只能有一个通话，不允许有两个通话
            Logger.debug("multcalltest", "正在通话中,须结束当前通话!");
            ToastUtil2.show("正在通话中,须结束当前通话!");
            return;
        }

        // Only type 1000 is sent to the server as "Y"; every other type, including 1001 (audio),
        // is sent as "N".
        String calltype = "N";
        if (nCalltype == 1000) {
            calltype = "Y";
        }

        // Tells any open live room to close before the outgoing call starts.
        EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL));

        // mContext must be an Activity here and in the failure callbacks, or the cast throws
        // ClassCastException.
        LoadingDialogUtil.showLoadingDialog((Activity) mContext, "卖力加载中...");
        // The trailing 0 is a fixed argument of the API call.
        new UserApiClient().startCall(
                UserSession.getInstance().getUserid(),
                userid, scene, mode, calltype, calledTips, 0, new HttpCallback2<String>() {

                    @Override
                    public void onSuccess(String content) {
                        Logger.debug("multcalltest", "onSuccess");
                        LoadingDialogUtil.dismissLoadingDialog();//关闭进度框

                        // Callee info for the call screen. A cached profile is used first.
                        // Otherwise, if a headpho was passed in, the nickname and headpho are
                        // wrapped, cached for next time and used. If neither is available,
                        // userinfo stays the empty string.
                        String userinfo = "";
                        OtherUserInfoReqParam cachedUser = UserInfoCache.get(userid);
                        if (cachedUser != null) {
                            userinfo = new Gson().toJson(cachedUser);
                            Logger.debug("userinfo=" + userinfo);
                        } else if (!TextUtils.isEmpty(headpho)) {
                            SendCallCustomParam customParam = new SendCallCustomParam();

                            customParam.nickname = nickname;
                            customParam.headpho = headpho;

                            UserInfoCache.save(userid, nickname, headpho);
                            userinfo = new Gson().toJson(customParam, SendCallCustomParam.class);
                            Logger.debug("userinfo=" + userinfo);
                        } else {
                            Logger.debug("nickname=" + null);
                        }

                        // An unparseable reply ends here after only a toast, so no video settings
                        // are applied and no call screen opens.
                        CallCheck bean = MessageParser.parseCallCheck(content);
                        if (bean == null) {
                            ToastUtil2.show("呼叫参数异常");
                            return;
                        } else {
                            //服务器返回信息，预加载视频参数
                            applyVideoConfig(bean);
                            applyNsfwConfig(bean);
                            // Validation must run after both apply calls. Running it earlier would
                            // let out-of-range server values overwrite the fallbacks.
                            verifyTrtcParams();
                            clampNsfwDefaults();
                        }
                        CallNotificationHelper.pendingTitle = userid;
                        // Only callVersion 1 proceeds. Any other value means the other side cannot
                        // take this call, and the user only sees a toast.
                        if (bean.getCallVersion() == 1) {
                            // 1001 opens the audio call screen; every other type, including 1000,
                            // opens the video screen. Both receive the same server parameters.
                            if (nCalltype == 1001) {
                                CallRouter.startAudioCall(mContext, bean.getTrtcAppid(), bean.getTrtcInitiativeUserid(), bean.getTrtcInitiativeUsersign(), bean.getTrtcPassivityUserid(), bean.getTrtcPassivityUsersign(), userid, userinfo, bean.getMaxCallTime(), scene, mode, bean.getTo_prompt_content(), bean.getCallPrice(), bean.getCallFrom(), bean.getCallid(), bean.getPayinfos());
                            } else {
                                CallRouter.startVideoCall(mContext, bean.getTrtcAppid(), bean.getTrtcInitiativeUserid(), bean.getTrtcInitiativeUsersign(), bean.getTrtcPassivityUserid(), bean.getTrtcPassivityUsersign(), userid, userinfo, bean.getMaxCallTime(), scene, mode, bean.getTo_prompt_content(), bean.getCallPrice(), bean.getCallFrom(), bean.getCallid(), bean.getPayinfos());
                            }
                        } else {
                            ToastUtil2.show("对方版本低，通话无法接通");
                        }
                    }

                    @Override
                    public void onFail(final int errno, String content) {
                        Logger.debug(content);
                        Log.i(TAG, " remote getBeforCallCheck error = ");
                        LoadingDialogUtil.dismissLoadingDialog();
                        // Error -8 carries live room data in content, so the room opens instead of
                        // a call.
                        if (errno == -8) {
                            LiveRoomUtils.openLiveRoomFromJson(mContext, content);
                        } else if (errno == -9) {
                            try {
                                ApiResponse baseBean = BaseApi.parseResponse(content);
                                // Error -9 with no data shows a built-in bind-phone dialog. When
                                // the server does supply data, that data is parsed as the dialog
                                // content instead.
                                if (baseBean.getData() == null || baseBean.getData().isJsonNull()) {
                                    CommonHintBean bean = new CommonHintBean();
                                    bean.hintTitle = "提示";
                                    bean.mainContent = "为了您的账户安全，请绑定手机号在和TA通话";
                                    bean.positiveName = "去绑定";
                                    bean.positiveShortLink = "in://bindmobile?type=dialog";
                                    bean.negativeName = "暂不绑定";
                                    bean.negativeShortLink = "";
                                    bean.hintUrl = "";
                                    IntentNavigator.showCommonHint(MiChatApplication.getInstance(), bean);
                                } else {
                                    CommonHintBean bean = JsonUtils.fromJson(baseBean.getData().toString(), CommonHintBean.class);
                                    IntentNavigator.showCommonHint(MiChatApplication.getInstance(), bean);
                                }
                            } catch (Exception e) {
                                // If content cannot be parsed as a response, a plain bind-phone
                                // toast replaces the dialog.
                                ToastUtil2.show("请先绑定手机");
                            }
                        } else {
                            // Other errors reuse the call-check format. Without a button name,
                            // only the content text is shown. With one, the gotourle link is
                            // routed instead. An unparseable reply shows nothing.
                            CallCheck bean = MessageParser.parseCallCheck(content);
                            if (bean != null) {
                                if (bean.getbuttonname() == null) {
                                    ToastUtil.show2((Activity) mContext, bean.getContent());
                                } else {
                                    SchemeRouter.handleUri(bean.getGotourle(), mContext);
                                }
                            }
                        }
                    }
                }
        );
    }

    public static void startCallSimple(final Context mContext, final int nCalltype, final String userid, final String scene, String calledTips, String nickname, String headpho) {
        // Same as startCall with mode fixed to 0.
        startCall(mContext, nCalltype, userid, scene, 0, calledTips, nickname, headpho);
    }

    /**
     * 构建自定义json
     *
     * @return json
     */
    public static String buildCustomParam(String liveMode, String calledTips, String callPrice, String callFrom) {
        // Returns the JSON text on success, or "" if anything throws.
        JSONObject retObj = null;
        String strReturn = "";
        try {

            PrefsStore prefsHelper = new PrefsStore(PrefKeys.PREFS_NAME);
            String strUserInfo = prefsHelper.getString(PrefKeys.SEND_CALL_INFO, "");
            SendCallCustomParam myUserInfo = JsonUtils.fromJson(strUserInfo, SendCallCustomParam.class);

            retObj = new JSONObject();
            // Own profile fields are read from the SEND_CALL_INFO preference. When it is missing
            // or unparseable, these fields are left out and only the entry and call fields are
            // written.
            if (myUserInfo != null) {
                //自己的信息
                retObj.put("charmvalue", myUserInfo.charmvalue);
                retObj.put("headpho", myUserInfo.headpho);
                // An empty saved nickname falls back to the session user name.
                if (StringUtils.isEmpty(myUserInfo.nickname)) {
                    retObj.put("nickname", UserSession.getInstance().getUserName());
                } else {
                    retObj.put("nickname", myUserInfo.nickname);
                }
                retObj.put("plutevalue", myUserInfo.plutevalue);
                retObj.put("sex", myUserInfo.sex);
                retObj.put("userid", myUserInfo.userid);
            }
            //入口类型
            if (liveMode.equals("liveMode")) {
                // Each known entry name maps to a fixed code from 1 to 8; for example "message"
                // gives "4" and "matchvideo" gives "8". Any other name leaves isMode out. A null
                // liveMode throws, and the catch turns that into "".
                retObj.put("isMode", "1");
            } else if (liveMode.equals("simulater")) {
                retObj.put("isMode", "2");
            } else if (liveMode.equals("userinfo")) {
                retObj.put("isMode", "3");
            } else if (liveMode.equals("message")) {
                retObj.put("isMode", "4");
            } else if (liveMode.equals("fast")) {
                retObj.put("isMode", "5");
            } else if (liveMode.equals("misscall")) {
                retObj.put("isMode", "6");
            } else if (liveMode.equals("shorvideo")) {
                retObj.put("isMode", "7");
            } else if (liveMode.equals("matchvideo")) {
                retObj.put("isMode", "8");
            }

            retObj.put("calledTips", calledTips);
            retObj.put("callPrice", callPrice);
            retObj.put("callFrom", callFrom);

            // toString runs only if every put succeeded, so a failure anywhere returns "" rather
            // than a partial object.
            strReturn = retObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strReturn;
    }


    /**
     * 构建参数
     *
     * @param CallAction 动作id
     * @return json
     */
    public static String buildCallJson(String touserid, int CallAction, CallModel mCall, int calltime) {
        // Builds the signalling message for one call action. Fields common to every action come
        // first, then extras chosen by the action code. It returns "" on any exception, including
        // a null mCall.
        JSONObject retObj = null;
        String strRet = "";
        try {
            //构建json、
            retObj = new JSONObject();

            // Every action carries the room, type, date, sender and scene. callScene is written
            // under both CallTip and CallScene.
            retObj.put("UserAction", CallAction);
            retObj.put("AVRoomID", mCall.aVRoomID);
            retObj.put("CallType", mCall.callType);
            retObj.put("CallDate", CallNotifyHelper.getCallDate());
            retObj.put("Sender", UserSession.getInstance().getUserid());
            retObj.put("CallTip", mCall.callScene);
            retObj.put("CallScene", mCall.callScene);

            retObj.put("inmode_type", mCall.inmode_type);

            // 视频参数：分辨率 / 帧率 / 码率 / 自定义采集数据
            retObj.put("video_resolution", LiveVideoConstants.videoResolution);
            // These are whatever the last call check left in LiveVideoConstants after validation.
            // custom_camera_data becomes 1 or 0.
            retObj.put("video_fps", LiveVideoConstants.videoFps);
            retObj.put("video_bitrate", LiveVideoConstants.videoBitrate);
            retObj.put("custom_camera_data", LiveVideoConstants.customCameraData ? 1 : 0);
            // NSFW 参数
            retObj.put("nsfw_sex_num", LiveVideoConstants.nsfwSexNum);
            retObj.put("nsfw_min_version_num", LiveVideoConstants.nsfwMinVersionNum);
            retObj.put("nsfw_min_sex_score", LiveVideoConstants.nsfwMinSexScore);
            retObj.put("nsfw_check_period", LiveVideoConstants.nsfwCheckPeriod);

            //构建发起时的json
            if (CallAction == 129) {//初始呼叫动作
                // Action 129 is the initial invitation. It adds the caller, the nested profile
                // JSON and both sides' TRTC ids and signatures.
                retObj.put("CallSponsor", UserSession.getInstance().getUserid());//原始的发文人

                // CustomParam is stored as a JSON string, not a nested object. callScene also
                // picks the isMode code there.
                retObj.put("CustomParam", buildCustomParam(mCall.callScene, mCall.calledTips, mCall.callPrice, mCall.callFrom));
                retObj.put("CallUUID", mCall.CallUUID);
                retObj.put("trtcappid", mCall.trtcappid);
                retObj.put("trtcInitiativeUserid", mCall.trtcInitiativeUserid);
                retObj.put("trtcInitiativeUsersign", mCall.trtcInitiativeUsersign);
                retObj.put("trtcPassivityUserid", mCall.trtcPassivityUserid);
                retObj.put("trtcPassivityUsersign", mCall.trtcPassivityUsersign);

            } else if (CallAction == 134) {
                // Action 134 adds only the call time, passed in by the caller, and logs it. It has
                // no Targets or CallUUID.
                retObj.put("CallTime", calltime);//通话时长
                Logger.debug("call 134 user:" + touserid + " callID:" + mCall.aVRoomID + "CallTime:" + calltime);
                FileLogger.printDebug(TAG, "call 134 user:" + touserid + " callID:" + mCall.aVRoomID + "CallTime:" + calltime);
            } else { //其他指令时，附带CallUUID和接收方
                // All remaining actions carry the call UUID and a one-element Targets array naming
                // touserid.
                retObj.put("CallUUID", mCall.CallUUID);
                addTargets(retObj, touserid);
            }
            strRet = retObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strRet;
    }

    /**
     * Overwrites all four NSFW statics with the server values, with no checks. clampNsfwDefaults
     * is what fixes bad values afterwards. A null config leaves the old values in place.
     */
    public static void applyNsfwConfig(CallCheck config) {
        if (config == null) return;
        LiveVideoConstants.nsfwCheckPeriod = config.getNsfw_check_period();
        LiveVideoConstants.nsfwSexNum = config.getNsfw_sex_num();
        LiveVideoConstants.nsfwMinVersionNum = config.getNsfw_min_version_num();
        LiveVideoConstants.nsfwMinSexScore = config.getNsfw_min_sex_score();
    }

    /**
     * Overwrites the video statics with no range checks; verifyTrtcParams corrects them
     * afterwards.
     */
    public static void applyVideoConfig(CallCheck config) {
        if (config == null) return;
        LiveVideoConstants.videoResolution = config.getVideo_resolution();
        LiveVideoConstants.videoFps = config.getVideo_fps();
        LiveVideoConstants.videoBitrate = config.getVideo_bitrate();
        // Only the exact value 1 turns custom camera data on; for example, 2 turns it off.
        LiveVideoConstants.customCameraData = config.getCustom_camera_data() == 1;
    }

    // NSFW 默认值兜底
    public static void clampNsfwDefaults() {
        // A period of 2 or less becomes 10, and a score under 10 becomes 80. For example, a period
        // of 0 and a score of 5 end as 10 and 80. Values above these limits are kept.
        if (LiveVideoConstants.nsfwCheckPeriod <= 2) LiveVideoConstants.nsfwCheckPeriod = 10;
        if (LiveVideoConstants.nsfwMinSexScore < 10) LiveVideoConstants.nsfwMinSexScore = 80;
    }

    // TRTC 参数校验
    public static void verifyTrtcParams() {
        // Each setting outside its allowed range is reset to a fixed value. Resolution outside 106
        // to 114 becomes 108. FPS outside 4 to 20 becomes 12, so 30 becomes 12.
        if (LiveVideoConstants.videoResolution < 106 || LiveVideoConstants.videoResolution > 114) {
            Log.i(TAG, "verifyTRTCParam TRTC_VIDEO_RESOLUTION old = " + LiveVideoConstants.videoResolution);
            LiveVideoConstants.videoResolution = 108;
            Log.i(TAG, "verifyTRTCParam TRTC_VIDEO_RESOLUTION new = " + LiveVideoConstants.videoResolution);
        }
        if (LiveVideoConstants.videoFps < 4 || LiveVideoConstants.videoFps > 20) {
            Log.i(TAG, "verifyTRTCParam TRTC_VIDEO_FPS old = " + LiveVideoConstants.videoFps);
            LiveVideoConstants.videoFps = 12;
            Log.i(TAG, "verifyTRTCParam TRTC_VIDEO_FPS new = " + LiveVideoConstants.videoFps);
        }
        // Bitrate outside 100 to 2000 becomes 1000, with no logging.
        if (LiveVideoConstants.videoBitrate < 100 || LiveVideoConstants.videoBitrate > 2000) {
            LiveVideoConstants.videoBitrate = 1000;
        }
    }

}
