/*
 * Runs a one-to-one voice call screen for both sides of a call, chosen by callType from the intent
 * bundle: 1 dials out through VideoCallEngine.startCall, and 0 shows an incoming CallModel with an
 * accept view. getIntentData fills the fields that initView then uses to parse display data, load
 * gifts, register callListener and start the call once microphone permission is held. Engine
 * callbacks arrive through callListener and bottom-bar buttons through controlListener, and nearly
 * every ending path meets in hangupCall and then finishCall. A one-second timer runs on its own
 * HandlerThread and counts callSeconds, while EventBus subscribers handle server hangups, extra
 * call time and gift events.
 */
package com.mm.michat.trtc.callaudio.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.chat.bean.CallSystemTipsBean;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.trtc.base.TRTCBaseActivity;
import com.mm.michat.trtc.callaudio.audiolayout.TRTCAudioLayout;
import com.mm.michat.trtc.callvideo.videolayout.TRTCCallBottomView;
import com.mm.michat.trtc.model.CallModel;
import com.mm.michat.trtc.service.TRTCFloatWindowService;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.BlurTransformation;
import unnamed.CallControlListener;
import unnamed.CallEndEvent;
import unnamed.CallInterceptManager;
import unnamed.TRTCVideoCallListener;
import unnamed.VideoCallEngine;
import unnamed.TRTCVideoCallImpl;
import unnamed.CallNotificationHelper;
import unnamed.CallNotifyHelper;
import unnamed.CallTimeHolder;
import unnamed.ConfigKeys;
import unnamed.ConfirmDialog;
import unnamed.AudioFocusManager;
import unnamed.BusEvent;
import unnamed.ClickThrottle;
import unnamed.DensityUtil;
import unnamed.CallTimeText;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import unnamed.FloatPermissionCallback;
import unnamed.FloatPermissionChecker;
import unnamed.GiftApi;
import unnamed.GiftSentEvent;
import unnamed.GiftSendInfo;
import unnamed.HttpCallback2;
import unnamed.Logger;
import unnamed.LiveRoomUtils;
import unnamed.LiveVideoConstants;
import androidx.annotation.Nullable;
import unnamed.PermissionChecker;
import unnamed.VoicePlayer2;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import androidx.annotation.RequiresApi;
import unnamed.ScreenBrightnessUtils;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.HangupEvent;
import unnamed.UserInfoCache;
import unnamed.CallEvent;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;

public class TRTCAudioCallActivity extends TRTCBaseActivity{

    /**
     * Set only for callType 0, from the bundle's "beingcall_user_model". Its aVRoomID is used to
     * clear notifications and to match server hangup events, and its callSponsor becomes targetId.
     */
    public CallModel callModel;
    /**
     * Limit in seconds, read from "MaxCallTime" (default 0). Only callType 1 enforces it, and each
     * CallTimeHolder event with a positive call_time adds to it.
     */
    public int maxCallTime;
    /**
     * The preferred JSON source for customParam. customParamJson, which comes from
     * CallModel.CustomParam, is used only when this is empty.
     */
    public String otherUserInfo;
    public String customParamJson;
    public int trtcAppId;
    public int inmodeType;
    /**
     * HTML status text for the receiving side. getIntentData and parseCallExtras can both
     * overwrite it, and initCallViews renders it with Html.fromHtml.
     */
    public String callFrom = "";
    public String userId;

    /**
     * Display data for the other user, such as headpho. It stays null when parsing throws or when
     * neither JSON source is set.
     */
    public SendCallCustomParam customParam ;
    public TRTCAudioLayout audioLayout;


    private boolean spareFlag = false;
    private boolean reserveFlag = false;
    /**
     * Slides the gift panel up and fades it in. Built in initGiftView, so it stays null until that
     * runs.
     */
    private AnimatorSet giftShowAnimator;
    private AnimatorSet slideOutAnimator;
    /**
     * The gift list from cache or from the network. SendGift rebinds the panel only when this is
     * non-null.
     */
    private GiftsListsInfo giftsInfo;

    private TRTCCallBottomView            bottomView;
    private CallAudioCenterView            centerView;
    /**
     * Shared engine instance from TRTCVideoCallImpl.getInstance, assigned in initView. Methods
     * that run before that point must not use it.
     */
    private VideoCallEngine          callManager              ;
    private SendGiftsViewPager2 giftsView;
    /**
     * Read from the bundle. callType 0 replaces it with callModel.aVRoomID, and startCall
     * generates one when it is zero or less. Server hangup events and hint dialogs are matched
     * against it.
     */
    private int                  roomId                   ;
    /**
     * Starts true, so the speaker is in use until the LoudSpeaker button flips it.
     */
    private boolean              handsFree          = true;
    private boolean              micMuted           = false;
    private ImageView            backgroundHeadImage;
    /**
     * Becomes true only in onCallAccepted. It lets minimizing proceed, and in hangupCall it
     * decides between a hangup message and a call-end message.
     */
    private boolean              isCalling          = false;
    private boolean              isServiceBound     = false;
    /**
     * Set to 1 when the float-window permission request reports a grant. onResume then minimizes
     * and resets it to 0.
     */
    private int                  floatRequest       = 0;
    /**
     * Posts to timerThread's looper, not the main thread, so each tick moves its view work to the
     * UI thread.
     */
    private Handler              timerHandler;
    private RoundButton          rechargeTipsButton;
    /**
     * Raw tips string from the bundle, passed on to startCall. calledTipsText is the separate
     * value parsed from JSON and shown on screen.
     */
    public String calledTips = "";
    private String calledTipsText = "";
    public String callPrice = "";
    public String trtcInitiativeUserId = "";
    public String trtcInitiativeUserSign = "";
    public String trtcPassivityUserId = "";
    public String trtcPassivityUserSign = "";
    public String payInfos = "";
    public String callScene = "";
    public String targetId = "";
    /**
     * Non-null while the timer is running. startCallTimer checks it so the timer cannot start
     * twice, and stopCallTimer clears it so the timer can start again.
     */
    private Runnable             timerRunnable;
    private HandlerThread        timerThread;
    public String tag = TRTCAudioCallActivity.class.getSimpleName();
    /**
     * Seconds since the call was accepted. Both the display and the duration sent to the engine on
     * hangup use it.
     */
    private int     callSeconds        = 0;
    /**
     * 1 is the dialing path (startCall, max-time enforcement) and 0 is the receiving path
     * (CallModel, accept view). It defaults to 0 when the bundle has no "type".
     */
    private int callType;

    /**
     * Connection for TRTCFloatWindowService, bound in minimizeToFloatWindow and unbound in
     * onResume or onDestroy when isServiceBound is true.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TRTCFloatWindowService.FloatBinder binder = (TRTCFloatWindowService.FloatBinder) service;
            binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Engine callbacks, registered in initView and removed in finishCall and onDestroy. Accept,
     * reject and no-response post their UI work with runOnUiThread, while the other callbacks act
     * directly.
     */
    private TRTCVideoCallListener callListener = new TRTCVideoCallListener() {

        @Override
        public void onCallingTimeout(String userId, int code) {
            Log.i(tag, "onCallingTimeout");

            // The timeout toast is shown when there is no callModel or when it names a sponsor.
            // The screen closes either way.
            if(callModel == null || !StringUtils.isEmpty(callModel.callSponsor)){
                ToastUtil2.show(" 通话超时");
            }

            finishActivity(TRTCAudioCallActivity.this);
        }

        @Override
        public void onNetworkQuality(com.tencent.trtc.TRTCCloudDef.TRTCQuality localQuality, java.util.ArrayList<com.tencent.trtc.TRTCCloudDef.TRTCQuality> remoteQuality) {

        }

        @Override
        public void onUserLeave(String userId) {
            // Only toasts; the screen stays open until a later end callback or a user action
            // closes it.
            Log.i(tag, "onUserLeave userId = " + userId);
            ToastUtil2.show("通话结束");
        }

        @Override
        public void onMicError(int code, String msg) {
            String title = "";
            String message = "";
            // Only these four codes produce a dialog. Any other code leaves title and message
            // empty, and the check below returns.
            switch (code) {
                case -1317:
                case -1302://麦克风权限被管理
                    message = "使用视频通话功能需要麦克风权限，请前往系统设置设置";
                    title = "麦克风启动失败";
                    break;
                case -1319://麦克风已被占用
                    message = "麦克风正在被占用中";
                    title = "麦克风启动失败";
                    break;
                case -1318://麦克风设置参数失败
                    message = "麦克风设置参数失败";
                    title = "麦克风启动失败";
                    break;
                default:
                    break;
            }
            if (StringUtils.isEmpty(title) || StringUtils.isEmpty(message)) {
                return;
            }
            showErrorDialog(code, title, message);
        }

        @Override
        public void onUserVoiceVolume(Map<String, Integer> map) {

        }

        @Override
        public void onCallDurationChanged(long seconds) {

        }

        @Override
        public void onUserEnter(String userId) {
            Log.i(tag, "onUserEnter userId = " + userId);
        }


        @Override
        public void onCallAccepted(String sessionId, int roomId) {
            // isCalling is set before the UI work is posted, so minimizing and hangupCall see the
            // call as connected from this point on.
            isCalling = true;
            TRTCBaseActivity.sessionId = sessionId;

            // showCallViews and startCallTimer touch views, so they are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCallViews();
                    startCallTimer();
                }
            });

            // Any playback still going, such as the ringtone, is paused before the call's
            // heartbeat (which bills it) starts.
            if (VoicePlayer2.isPlaying()) {
                VoicePlayer2.pause();
            }
            // Once accepted, a heartbeat is sent for either call type whenever the engine exists.
            if(null != callManager){
                if(callType == 1){
                    callManager.sendHeartbeat();
                }else{
                    callManager.sendHeartbeat();
                }
            }
        }

        @Override
        public void onInvited(String userId, List<String> userList, int userSize, CallModel model) {

        }

        @Override
        public void onReject(String userId, int roomId) {
            Log.i(tag, "onReject userId = " + userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.show("对方拒接");
                    // manual is false because the engine already ended the call. On callType 1
                    // before acceptance, hangupCall forwards state 133 as a hangup message.
                    hangupCall(false, 133, 3, "对方拒接");
                }
            });
        }

        @Override
        public void onCallEnd(int roomId, int state, String msg) {
            Log.i(tag, "onCallEnd");
            // The engine's own state becomes the end reason. State 134 sends no hangup message
            // before acceptance, but after acceptance it sends the call-end message with
            // callSeconds.
            hangupCall(false, 134, state, msg);
            CallInterceptManager.cancelNotification(roomId);
        }

        @Override
        public void onUserMute(String userId, boolean mute) {
        }

        @Override
        public void onCallingCancel(String userId, int roomId) {
            Log.i(tag, "onCallingCancel ");

            if(!StringUtils.isEmpty(callModel.callSponsor)){
                ToastUtil2.show(" 对方取消通话");
            }
            finishActivity(TRTCAudioCallActivity.this);
        }

        @Override
        public void onLineBusy(String userId, int roomId) {
            Log.i(tag, "onLineBusy userId = " + userId);
            ToastUtil2.show("对方正忙");
            // State 135 with end reason 5. hangupCall turns this into a hangup message when
            // callType is 1 and the call was never accepted.
            hangupCall(false, 135, 5, "对方正忙");
        }

        @Override
        public void onNoResp(String userId, int roomId) {
            Log.i(tag, "onNoResp userId = " + userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.show("对方无响应");
                    // State 132 with end reason 2. The toast and the hangup run together on the UI
                    // thread.
                    hangupCall(false, 132, 2, "对方无响应");
                }
            });
        }


        @Override
        public void onError(int code, String msg) {
            // For codes not handled specially, showErrorDialog shows a "我知道了" button that closes
            // the screen.
            showErrorDialog(code, "ERROR", msg);
        }
    };

    /**
     * Handles buttons from TRTCCallBottomView, which is wired up in initView. Each OperationType
     * maps to one action.
     */
    public CallControlListener controlListener = new CallControlListener() {
        @Override
        public void onOperation(OperationType type) {
            switch (type) {
                case Hangup:
                    // manual is true, so hangupCall stops the timer and reports callSeconds, end
                    // reason 7 and the message to the engine.
                    hangupCall(true, 131, 7, "用户主动挂断");
                    break;
                case Reject:
                    rejectCall();
                    break;
                // The call is answered only if callManager reports state 0 (ringing) and accepts
                // it. Anything else means the call has already ended, and the screen closes. The
                // pending call notifications are cleared either way, and "finish_live" asks other
                // live screens to close.
                case Accept://接听电话
                    int callState = callManager.getCallState();
                    // The receiving side also clears the notification shown by
                    // CallNotificationHelper. CallInterceptManager's notification is cancelled for
                    // both call types.
                    if(callType == 0){
                        CallNotificationHelper.clearNotification(callModel.aVRoomID);
                    }
                    CallInterceptManager.cancelNotification(callModel.aVRoomID);
                    if (callState == 0 && callManager.accept() == 0) {
                        EventBus.getDefault().post(new BusEvent("finish_live"));
                        showCallViews();
                    } else {
                        ToastUtil2.show("通话已结束或异常");
                        finishActivity(TRTCAudioCallActivity.this);
                    }
                    break;
                case LoudSpeaker:
                    // The flag, the engine and the button icon change together, so all three stay
                    // in step.
                    handsFree = !handsFree;
                    callManager.setHandsFree(handsFree);
                    bottomView.setHandsFree(handsFree);
                    ToastUtil2.show(handsFree ? "使用扬声器" : "使用听筒");
                    break;
                case Muted:
                    micMuted = !micMuted;
                    callManager.setMicMute(micMuted);
                    bottomView.setMicMute(micMuted);
                    ToastUtil2.show(micMuted ? "开启静音" : "关闭静音");
                    break;
                case Packup:
                    minimizeToFloatWindow();
                    break;
                case SendGift:
                    // Rapid repeat taps are dropped by ClickThrottle, and a closing screen ignores
                    // the tap.
                    if (ClickThrottle.isThrottled(888)) {
                        return;
                    }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                            (isFinishing() || isDestroyed())) {
                        return;
                    }
                    // The panel starts sliding in before it is rebound. Rebinding needs both a
                    // target user and a loaded gift list.
                    startGiftShowAnimation();
                    if(!StringUtils.isEmpty(targetId) && giftsInfo!=null){
                        giftsView.bindData(giftsInfo,targetId,"video", "call");
                    }
                    break;
                case QuickReply:
                    showRefuseMessageSheet();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only logs focus changes and never changes call audio. onDestroy sets it to null and abandons
     * focus.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Logger.info("视频页面说话", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Logger.info("视频页面说话", "focusChange 失去焦点== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Logger.info("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Logger.info("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs only for the gift mark "100zhongjiang", a non-empty chosen count and the "is_show_luck"
     * pref (default true). Confirming the dialog opens the turntable through showCallDialog. Any
     * exception is logged, not thrown.
     */
    private void showLuckWheelDialog(String mark, final String choosenum) {
        try {
            if (TextUtils.isEmpty(mark) || !TextUtils.equals("100zhongjiang", mark)) {
                return;
            }
            PrefsStore store = new PrefsStore("common");
            boolean isshow = store.getBoolean("is_show_luck", true);
            if (!isshow) {
                return;
            }
            if (TextUtils.isEmpty(choosenum)) {
                return;
            }

            LiveRoomUtils.showGoLuckDialog(getSupportFragmentManager(), choosenum, "1", new GoLuckDialog.OnSureListener() {
                @Override
                public void onSure() {
                    showCallDialog();
                }
            });

        } catch (Exception e) {
            Logger.error("showDialogForLuckWheel ,e:" + e.getMessage());
        }
    }
    private boolean giftViewVisible = false;

    /**
     * Opens the turntable screen for the other user, and does nothing when targetId is empty.
     */
    private void showCallDialog() {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        LiveRoomUtils.showTurntableMain(getSupportFragmentManager(), targetId, "");
    }

    /**
     * True while either panel animator runs. Both start methods return early then, so a background
     * tap during the slide-in cannot start the slide-out.
     */
    private boolean animating = false;

    private void startGiftShowAnimation() {
        if (animating || giftsView==null || giftShowAnimator==null) return;
        giftsView.clearAnimation();
        giftShowAnimator.start();
    }


    /**
     * 初始化并启动通话计时器
     */
    private void startCallTimer() {
        // A second acceptance callback returns here without resetting counters or posting a second
        // chain of ticks.
        if (timerRunnable != null) {
            return;
        }
        // Both counters start again from zero. callSeconds feeds this screen and the hangup
        // report, and LiveVideoConstants.callSeconds feeds the CallTimerEvent, which it
        // sends in milliseconds (elapsed * 1000).
        callSeconds = 0;
        LiveVideoConstants.callSeconds = 0;
        centerView.setCallStatus("通话时长:" + formatCallDuration(callSeconds));

        // Always true at this point, because a non-null runnable already returned above.
        if (timerRunnable == null) {
            timerRunnable = new Runnable() {
                @Override
                public void run() {
                    // Incremented on the timer thread and read on the UI thread inside the posted
                    // block.
                    callSeconds++;
                    if(callManager!=null){
                        callManager.setCallDuration(callSeconds);
                    }
                    LiveVideoConstants.callSeconds++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            centerView.setCallStatus("通话时长:" + formatCallDuration(callSeconds));
                            // A CallEvent is posted only when LiveVideoConstants.reportCallTime is
                            // set. For example, after 5 ticks it carries 5000.
                            if (LiveVideoConstants.reportCallTime) {
                                EventBus.getDefault().post(new CallEvent(3, LiveVideoConstants.callSeconds * 1000, 1, callScene, inmodeType));
                            }
                            // Only callType 1 checks the time limit and shows the recharge tip.
                            if (callType != 1) {
                                return;
                            }
                            // With maxCallTime 300, the tick where callSeconds reaches 300 ends
                            // the call with end reason 8. With maxCallTime 0, the first tick ends
                            // it.
                            if (callSeconds >= maxCallTime) {
                                hangupCall(true, 134, 8, "超过最大通话时长");
                            }

                            // With maxCallTime 300 and callSeconds 250, 50 seconds remain, so the
                            // status switches to remaining time and the button reads "通话时长剩余50s…".
                            // At callSeconds 240, 60 seconds remain, which is not under 60, so the
                            // button is hidden.
                            if((maxCallTime-callSeconds)<60){
                                centerView.setCallStatus("剩余时长:" + formatCallDuration(maxCallTime-callSeconds));
                                rechargeTipsButton.setText("通话时长剩余" + (maxCallTime-callSeconds) + "s，点击前往快速充值>>");
                                rechargeTipsButton.setVisibility(View.VISIBLE);
                            }else{
                                if(rechargeTipsButton.getVisibility()!=View.GONE){
                                    rechargeTipsButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    });

                    // Each tick schedules the next one. stopCallTimer's removeCallbacks removes
                    // only a tick that is already queued.
                    timerHandler.postDelayed(timerRunnable, 1000);
                }
            };
        }

        // The first tick comes one second after acceptance, so the display stays at the zero time
        // set above until then.
        timerHandler.postDelayed(timerRunnable, 1000);
    }

    /**
     * Static entry point used by callbacks that hold only an activity reference.
     */
    public static void finishActivity(TRTCAudioCallActivity activity) {
        activity.finishCall();
    }

    /**
     * Removes the listener first, so engine callbacks stop reaching a closing screen. On API 21+,
     * finishAndRemoveTask also removes the task from recents.
     */
    private void finishCall() {

        if (callManager != null) {
            callManager.removeListener(callListener);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    /**
     * Clearing timerRunnable lets a later startCallTimer begin a fresh count.
     */
    private void stopCallTimer() {
        if (timerHandler != null) {
            if (timerRunnable != null) {
                timerHandler.removeCallbacks(timerRunnable);
            }
            timerRunnable = null;
        }
    }

    /**
     * Ignored while an animation runs. The slide-out listener hides the panel when it ends.
     */
    private void hideGiftViewAnimated() {
        if (animating ||  giftsView==null || slideOutAnimator==null) return;
        giftsView.clearAnimation();
        slideOutAnimator.start();
    }

    /**
     * Sets up the pre-connection screen. callType 1 shows a waiting status and the control layout.
     * callType 0 shows the accept view with caller text, price and tips. Both load a blurred
     * background, using the other user's photo when customParam has one and login_bg2 otherwise,
     * with different blur settings for each side.
     */
    private void initCallViews() {
        Integer bgid = R.drawable.login_bg2;
        if (callType == 1) {

            centerView.setCallStatus("正在接通中，请耐心等待...");
            bottomView.resetControlLayout();
            bottomView.setVideoMode(2);
            centerView.bindCallParam(customParam);

            if(customParam !=null && !StringUtils.isEmpty(customParam.headpho)){
                Glide.with(TRTCAudioCallActivity.this).load(customParam.headpho).dontAnimate()
                    .error(R.drawable.callvideo_headpho)
                    .transform(new BlurTransformation(16, 3))
                    .placeholder(R.drawable.callvideo_headpho)
                    .into(backgroundHeadImage);
            }else{
                Glide.with(this).load(bgid).dontAnimate()
                    .transform(new BlurTransformation(16, 3))
                    .into(backgroundHeadImage);
            }
        } else {
            // A receiving screen without a CallModel cannot be answered, so it closes at once.
            if (null == callModel) {
                finishCall();
                return;
            }
            // Taken from the model so that server hangups and hint dialogs match this call's room.
            roomId = callModel.aVRoomID;
            callManager.setCallInfo(0, targetId);
            bottomView.setHandsFree(handsFree);
            centerView.setCallStatus("正在邀请您进行语音聊天~");
            centerView.bindCallParam(customParam);
            bottomView.showAcceptView();
            bottomView.setVideoMode(2);


            // A non-empty callFrom replaces the default invitation text set a few lines above.
            if(!StringUtils.isEmpty(callFrom)){
                centerView.setCallStatus(Html.fromHtml(callFrom));
            }else{
                centerView.setCallStatus("正在邀请您进行语音聊天~");
            }

            if(!StringUtils.isEmpty(callPrice)){
                centerView.setCallPrice(Html.fromHtml(callPrice));
            }else{
                centerView.setCallPrice("");
            }


            if(!StringUtils.isEmpty(calledTipsText)){
                centerView.setCallTips(calledTipsText);
            }else{
                centerView.setCallTips("");
            }

            if(customParam !=null && !StringUtils.isEmpty(customParam.headpho)){
                Glide.with(this).load(customParam.headpho).dontAnimate()
                    .error(R.drawable.callvideo_headpho)
                    .transform(new BlurTransformation(10, 3))
                    .placeholder(R.drawable.callvideo_headpho)
                    .into(backgroundHeadImage);
            }else{
                Glide.with(this).load(bgid).dontAnimate()
                    .transform(new BlurTransformation(10, 3))
                    .into(backgroundHeadImage);
            }
        }
    }

    /**
     * Fills customParam and the extra text fields. otherUserInfo takes priority, and using
     * customParamJson also clears UserInfoCache for targetId. A Gson failure leaves customParam
     * null; parseCallExtras handles its own failures.
     */
    private void parseCustomParam() {
        try {
            Gson gson = new Gson();
            if (!StringUtils.isEmpty(otherUserInfo)) {
                this.customParam = gson.fromJson(otherUserInfo, SendCallCustomParam.class);
                parseCallExtras(otherUserInfo);
            } else {
                if (!StringUtils.isEmpty(customParamJson)) {
                    this.customParam = gson.fromJson(customParamJson, SendCallCustomParam.class);
                    parseCallExtras(customParamJson);
                    UserInfoCache.clear(targetId);
                }
            }
        } catch (Exception e) {
            customParam = null;
        }
    }

    private void initSvgAndGiftAnimation() {
        svgaImageView = (SVGAImageView) findViewById(R.id.iv_svg);
        chatGiftAnimation = (ChatGiftAnimation) findViewById(R.id.chat_gift_anim);
    }


    /**
     * Needs backgroundHeadImage, so it must run after initView looks up the views. Tapping the
     * background hides the panel only while it is shown.
     */
    private void initGiftView() {
        giftsView = findViewById(R.id.sendGiftView);
        backgroundHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftViewVisible) {
                    hideGiftViewAnimated();
                }
            }
        });

        // The panel starts 311dp below its resting place and slides up to translationY 0.
        int dp311 = DensityUtil.dp2px(this,311);
        float fromY = (float) dp311;
        float toY = 0f;

        ObjectAnimator trans = ObjectAnimator.ofFloat(giftsView, "translationY", fromY, toY).setDuration(400);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(giftsView, "alpha", 0f, 1f).setDuration(400);
        giftShowAnimator = new AnimatorSet();
        giftShowAnimator.playTogether(trans, alpha);
        giftShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The panel is made visible when the slide-in starts, so the movement can be seen.
                // The visible flag is set here rather than at the end.
                animating = true;
                giftViewVisible = true;
                if (giftsView != null) giftsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // The slide-out takes 200 ms but the fade takes 300 ms, so the panel is set to GONE only
        // after the longer fade.
        ObjectAnimator slideBack = ObjectAnimator.ofFloat(giftsView, "translationY", toY, fromY).setDuration(200);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(giftsView, "alpha", 1f, 0f).setDuration(300);
        slideOutAnimator = new AnimatorSet();
        slideOutAnimator.playTogether(slideBack, fadeOut);
        slideOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                giftViewVisible = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE after the animation, so the panel stops taking touches once hidden.
                if (giftsView != null) giftsView.setVisibility(View.GONE);
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Shows the gift button only when there is a target user. A cached list saved within the last
     * 30 minutes is used as is: saved 10 minutes ago, it is bound at once; saved 40 minutes ago,
     * the network list is fetched instead. If the fetch fails, the cached list is used whatever
     * its age.
     */
    private void loadGifts() {
        if (!StringUtils.isEmpty(targetId)) {
            bottomView.showGift();

            long timeMills = new PrefsStore(PrefKeys.CACHE).getLong("last_gift_timecall", 0L);
            this.giftsInfo = GiftsListsInfo.PaseJsonData(new PrefsStore(PrefKeys.CACHE).getString(ConfigKeys.CallKeys.prefix + "call", ""));
            // 30 * 60 * 1000 = 1,800,000 ms. A missing timestamp reads as 0, so the difference is
            // always larger and the list is fetched.
            if (giftsInfo != null && (System.currentTimeMillis() - timeMills) < (30 * 60 * 1000)) { //30分钟之内有效
                giftsView.bindData(giftsInfo, targetId, "video", "call");
            } else {
                new GiftApi().getGiftList("0", "call", targetId, new HttpCallback2<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo defaultData) {
                        giftsInfo = defaultData;
                        giftsView.bindDataWithBalance(giftsInfo,
                            targetId, "video", false, "call");
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        // Fallback after a failed fetch. If the cache is also empty, the panel
                        // stays unbound.
                        giftsInfo = GiftsListsInfo.PaseJsonData(new PrefsStore(PrefKeys.CACHE).getString(ConfigKeys.CallKeys.prefix + "call", ""));
                        if (giftsInfo != null) {
                            giftsView.bindData(giftsInfo, targetId, "video", "call");
                        }
                    }
                });
            }
        } else {
            FileLogger.writeLogToFile(tag, "FriendID为null");
            bottomView.hideGift();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * This runs before the content view exists. FLAG_KEEP_SCREEN_ON keeps the screen on during
     * the call.
     * Audio focus is requested before any audio starts.
     */
    @Override
    public void beforeCreate(Bundle bundle) {
        // requestWindowFeature is only allowed before content is added, which is why this setup is
        // here and not in initView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScreenBrightnessUtils.init(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ScreenBrightnessUtils.apply();
        AudioFocusManager.getInstance().setListener(audioFocusListener);
        AudioFocusManager.getInstance().requestFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        initBase();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        Bundle bundle = getIntent().getBundleExtra("callbundle");
        if (bundle == null) {
            return;
        }
        callType = bundle.getInt("type", 0);
        targetId = bundle.getString("TargetId");
        otherUserInfo = bundle.getString("Other_User_Info");
        maxCallTime = bundle.getInt("MaxCallTime", 0);
        callScene = bundle.getString("callScene");
        inmodeType = bundle.getInt("inmode_type");
        // callScene is made non-null so that later string comparisons and the CallEvent never
        // receive null.
        if (StringUtils.isEmpty(callScene)) {
            callScene = "";
        }
        calledTips = bundle.getString("CalledTips");
        callPrice = bundle.getString("CallPrice");
        callFrom = bundle.getString("CallFrom");
        roomId = bundle.getInt("roomid", 0);
        payInfos = bundle.getString("payinfos");
        trtcAppId = bundle.getInt("trtc_appid", 0);
        trtcInitiativeUserId = bundle.getString("trtc_initiative_userid");
        trtcInitiativeUserSign = bundle.getString("trtc_initiative_usersign");
        trtcPassivityUserId = bundle.getString("trtc_passivity_userid");
        trtcPassivityUserSign = bundle.getString("trtc_passivity_usersign");
        // The receiving side takes the target user and display JSON from the CallModel, replacing
        // the bundle's "TargetId".
        if (callType == 0) {
            CallModel model = (CallModel) bundle.getParcelable("beingcall_user_model");
            callModel = model;
            if (model != null) {
                targetId = model.callSponsor;
                customParamJson = model.CustomParam;
            } else {
                FileLogger.writeLogToFile(tag, "callmodel 无效信令null");
                // Because callScene was already normalized, these two branches together close the
                // screen unless callScene is "simulater". callManager is not set yet, so
                // finishCall has no listener to remove.
                if (StringUtils.isEmpty(callScene)) {
                    finishCall();
                } else if (!TextUtils.equals(callScene, "simulater")) {
                    finishCall();
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        backgroundHeadImage = (ImageView) findViewById(R.id.iv_bgheadpho);
        centerView = (CallAudioCenterView) findViewById(R.id.callVideoCenterView);
        bottomView = (TRTCCallBottomView) findViewById(R.id.callBottomView);
        rechargeTipsButton = (RoundButton) findViewById(R.id.txt_chonzhi_tips);

        userId = UserSession.getInstance().getUserid();

        parseCustomParam();

        initGiftView();

        loadGifts();

        bottomView.setOnControlListener(controlListener);
        callManager = TRTCVideoCallImpl.getInstance(this);
        callManager.addListener(callListener);

        // Ticks run on a dedicated thread, which onDestroy quits.
        timerThread = new HandlerThread("time-count-thread");
        timerThread.start();
        timerHandler = new Handler(timerThread.getLooper());

        initCallViews();

        initSvgAndGiftAnimation();

        // If the permission is missing, startCall waits for onPermissionsGranted with request code
        // 1001, and onPermissionsDenied shows the settings dialog.
        if (PermissionChecker.hasPermissions(this, MichatBaseActivity.audioPerms)) {
            startCall();
        } else {
            PermissionChecker.requestPermissions(this, "视频通话需要麦克风权限", 1001, MichatBaseActivity.audioPerms);
        }

         // Resets the shared counter that the timer feeds into CallEvent.
         LiveVideoConstants.callSeconds = 0;
        // The recharge button opens the payInfos scheme, which is shown only in the last minute of
        // a limited call.
        rechargeTipsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeRouter.handleUri(payInfos,TRTCAudioCallActivity.this);
            }
        });
    }

    /**
     * manual is true when this side ends the call: the timer stops and the engine gets
     * callSeconds, endReason and message. false means the engine already ended it. On callType 1,
     * states 131, 132, 133 and 135 before acceptance send a hangup message, while state 134 sends
     * none. After acceptance, only non-manual ends send a call-end message with the duration.
     * Every path then closes the screen.
     */
    public void hangupCall(boolean manual, int state, int endReason, String message) {
        if (manual) {
            stopCallTimer();
            callManager.hangup(callSeconds, endReason, message);
        }
        Logger.debug("Hangup--mCallType" + callType + "---isCalling= " + isCalling);
        if (callType == 1) {
            if (!isCalling) {
                if (state == 132) {
                    CallNotifyHelper.sendHangupMessage(1001, 132, targetId);
                } else if (state == 135) {
                    CallNotifyHelper.sendHangupMessage(1001, 135, targetId);
                } else if (state == 133) {
                    CallNotifyHelper.sendHangupMessage(1001, 133, targetId);
                } else if (state == 131) {
                    CallNotifyHelper.sendHangupMessage(1001, 131, targetId);
                }
            } else {
                if(!manual){
                    // For example, a remote end after 75 seconds sends formatCallDuration(75),
                    // roomId and 75 to targetId.
                    CallNotifyHelper.sendCallEndMessage(1001,formatCallDuration(callSeconds), targetId, roomId, 1, callSeconds);
                }

            }
             }
        // Any ringing or playback from VoicePlayer2 is stopped before the screen closes, whatever
        // the reason for ending.
        if (VoicePlayer2.isPlaying()) {
            VoicePlayer2.stop();
        }
        finishCall();
    }

    @Override
    public void onBackPressed() {
        hangupCall(true, 131, 7, "用户主动挂断");
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveVideoConstants.callSeconds = 0;
        if (callManager != null) {
            callManager.removeListener(callListener);
        }

        stopCallTimer();
        if (timerThread != null)
        {
            timerThread.quit();
        }

        if (isServiceBound) {
            unbindService(serviceConnection);
            isServiceBound = false;
        }

        releaseBaseViews();
        // The listener reference is dropped before focus is given up, so this screen keeps no
        // reference to it.
        audioFocusListener = null;
        AudioFocusManager.getInstance().abandonFocus();

        EventBus.getDefault().post(new CallEndEvent());
        EventBus.getDefault().unregister(this);

    }

    /**
     * A server hangup whose "roomId" matches this screen's roomId or the CallModel's aVRoomID ends
     * the call as a manual hangup with end reason 9. Closing screens, null events and empty data
     * are ignored, and JSON errors are only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(HangupEvent cloudEvent) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                (isFinishing() || isDestroyed())) {
            return;
        }
        if (null == cloudEvent) {
            return;
        }
        if(StringUtils.isEmpty(cloudEvent.data)){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(cloudEvent.data);
            if (jsonObject.has("roomId")) {
                if (roomId == (jsonObject.getInt("roomId"))) {
                    FileLogger.writeLogToFile(tag,"TRTCHungUpEvent TYPE_CALL receive remote hungup roomid = " + roomId);
                    hangupCall(true, 134, 9, "服务器信令挂断");
                }
                if (callModel.aVRoomID == (jsonObject.getInt("roomId"))) {
                    FileLogger.writeLogToFile(tag,"TRTCHungUpEvent TYPE_CALLED receive remote hungup roomid =" + callModel.aVRoomID);
                    hangupCall(true, 134, 9, "服务器信令挂断");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        if (giftsView != null) {
            giftsView.setVisibility(View.GONE);
            giftViewVisible = false;
        }
        super.onPause();
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case 1001://聊天权限申请拒绝
                showMicPermissionDenied();
                break;
            default:
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.info("PERMISSIONTEST","requestCode"+requestCode);
        switch (requestCode) {
            case 1001:
                startCall();
                break;
            default:
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Either button ends the screen: the
     * receiving side rejects so the caller is told, and the dialing side just closes. "立即设置" also
     * opens the sound permission page.
     */
    public void showMicPermissionDenied() {
        try {
            ConfirmDialog dialogOne = new ConfirmDialog(this).builder();
            dialogOne.setCancelable(false);
            dialogOne.setTitle("麦克风权限获取失败");
            dialogOne.setMessage("使用视频通话功能需要麦克风权限，请前往系统设置设置");
            dialogOne.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri("in://power?type=sound",TRTCAudioCallActivity.this);
                    if(callType == 0){
                        rejectCall();
                    }else{
                        finishActivity(TRTCAudioCallActivity.this);
                    }
                }
            });
            dialogOne.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogOne.dismiss();
                    if(callType == 0){
                        rejectCall();
                    }else{
                        finishActivity(TRTCAudioCallActivity.this);
                    }
                }
            });

            dialogOne.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        try {

            if (floatRequest == 1) {
                FloatPermissionChecker floatPermissionChecker = FloatPermissionChecker.getInstance();

                if (floatPermissionChecker.hasPermission(this)) {
                    minimizeToFloatWindow();
                }
                floatRequest = 0;
            } else if (isServiceBound) {
                unbindService(serviceConnection);
                isServiceBound = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.show("视频最小化不支持此设备");
        }
        super.onResume();
    }

    /**
     * The button text depends on the code: "立即设置" for -1314, -1317, -1301 and -1302, otherwise
     * "我知道了". Camera codes open the camera permission page and microphone codes open the sound
     * page, both leaving the screen open. Any other code closes the screen.
     */
    public void showErrorDialog(int errorCode, String title, String message) {
        try {
            ConfirmDialog dialogOne = new ConfirmDialog(this).builder();
            dialogOne.setCancelable(false);
            dialogOne.setTitle(title);
            dialogOne.setMessage(message);
            String btnText;
            if (errorCode == -1314 || errorCode == -1317 || errorCode == -1301 || errorCode == -1302) {
                btnText = "立即设置";
            } else {
                btnText = "我知道了";
            }
            dialogOne.setPositiveButton(btnText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (errorCode == -1314 || errorCode == -1301) {
                        SchemeRouter.handleUri("in://power?type=camera",TRTCAudioCallActivity.this);
                    } else if (errorCode == -1317 || errorCode == -1302) {
                        SchemeRouter.handleUri("in://power?type=sound",TRTCAudioCallActivity.this);
                    } else if(errorCode == -1318 || errorCode == -1319 ){
                        finishActivity(TRTCAudioCallActivity.this);
                    }else{
                        finishActivity(TRTCAudioCallActivity.this);
                    }
                }
            });
            dialogOne.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }


    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.trtc_audiocall_activity_online_call;
    }

    /**
     * Each of the three quick replies comes from the "refusemessage" prefs, with a built-in
     * default. Sheet indexes 1 to 3 follow the order the items are added. The chosen text goes to
     * the CallModel's sponsor through CallNotifyHelper.
     */
    public void showRefuseMessageSheet() {
        PrefsStore refusemessage = new PrefsStore("refusemessage");
        String refuseone = refusemessage.getString("refuseone", "现在不方便接电话");
        String refusetwo = refusemessage.getString("refusetwo", "请半小时后再打来");
        String refusethree = refusemessage.getString("refusethree", "亲爱的 先送我礼物哦~");

        ActionSheetDialog.OnSheetItemClickListener itemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case 1:
                        CallNotifyHelper.sendRefuseMessage(TRTCAudioCallActivity.this, callModel.callSponsor, refuseone, callManager);
                        break;
                    case 2:
                        CallNotifyHelper.sendRefuseMessage(TRTCAudioCallActivity.this, callModel.callSponsor, refusetwo, callManager);
                        break;
                    case 3:
                        CallNotifyHelper.sendRefuseMessage(TRTCAudioCallActivity.this, callModel.callSponsor, refusethree, callManager);
                        break;

                }
            }
        };
        ActionSheetDialog refuseDialog = new ActionSheetDialog(TRTCAudioCallActivity.this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .setCancelTextColor(Color.parseColor("#333333"));
        refuseDialog.addSheetItem(refuseone, ActionSheetDialog.SheetItemColor.BLAK, itemClickListener);
        refuseDialog.addSheetItem(refusetwo, ActionSheetDialog.SheetItemColor.BLAK, itemClickListener);
        refuseDialog.addSheetItem(refusethree, ActionSheetDialog.SheetItemColor.BLAK, itemClickListener);

        refuseDialog.show();
    }

    /**
     * Switches to the connected layout. A failure is logged instead of thrown, because this runs
     * from engine callbacks.
     */
    public void showCallViews() {
        try {
            bottomView.setVideoMode(2);
            centerView.setVisibility(View.VISIBLE);
            backgroundHeadImage.setVisibility(View.VISIBLE);
            bottomView.showControlLayout();
        } catch (Exception e) {
            Logger.debug("CALLMESSAGETEST", " e= " + e.getMessage());
        }
    }

    /**
     * Acts only for callType 1; the receiving side starts through the Accept button. A room id of
     * zero or less is replaced by a generated one. An empty targetId stops with a toast, and a
     * negative engine result shows the code and closes the screen.
     */
    public void startCall() {

        if (callType == 1) {
            if (roomId <= 0) {
                roomId = CallNotifyHelper.generateRoomId();
            }
            callManager.setCallInfo(1, targetId);

            bottomView.setHandsFree(handsFree);

            if (StringUtils.isEmpty(targetId)) {
                ToastUtil2.show("被叫用户ID号不能为空");
                return;
            }

            int ret = callManager.startCall(targetId, 1, callScene, inmodeType, calledTips, callPrice, callFrom, roomId, trtcAppId, TRTCAudioCallActivity.this.trtcInitiativeUserId, TRTCAudioCallActivity.this.trtcInitiativeUserSign, TRTCAudioCallActivity.this.trtcPassivityUserId, TRTCAudioCallActivity.this.trtcPassivityUserSign);
            if (ret < 0) {
                ToastUtil2.show("通话异常，请重试" + ret);
                finishCall();
            }
        }

    }

    /**
     * Tells the engine first, then clears the receiving-side notification using the CallModel's
     * room id, then closes.
     */
    public void rejectCall() {
        callManager.reject();
        if (callType == 0) {
            CallNotificationHelper.clearNotification(callModel.aVRoomID);
        }
        finishCall();
    }

    /**
     * Allowed only after the call is accepted. With the overlay permission, the task moves to the
     * back, the float service is bound (flag 1 is BIND_AUTO_CREATE) and a resume notification is
     * shown. Without it, permission is requested, and a grant sets floatRequest so onResume can
     * finish the job.
     */
    public void minimizeToFloatWindow() {
        try {
            if (!isCalling){
                ToastUtil2.show("仅通话过程中支持");
                return;
            }
            FloatPermissionChecker floatPermissionChecker = FloatPermissionChecker.getInstance();
            if (floatPermissionChecker.hasPermission(this)) {
                moveTaskToBack(true);
                Intent intent = new Intent(this, TRTCFloatWindowService.class);
                intent.putExtra("userId", targetId);
                intent.putExtra("callType", 1);
                boolean isBound = bindService(intent, serviceConnection, 1);
                isServiceBound = isBound;
                CallNotificationHelper.showCallNotification(roomId, "语音最小化,点击继续", false);
            } else {
                floatPermissionChecker.requestPermission(this, new FloatPermissionCallback() {
                    @Override
                    public void onGranted() {
                        floatRequest = 1;
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.show("视频最小化不支持此设备");
        }
    }

    /**
     * Only keys that are present overwrite calledTipsText, callFrom and callPrice. Malformed JSON
     * leaves all three unchanged.
     */
    private void parseCallExtras(String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            if (jsonObject.has("calledTips")) {
                this.calledTipsText = jsonObject.getString("calledTips");
            }
            if (jsonObject.has("callFrom")) {
                this.callFrom = jsonObject.getString("callFrom");
            }
            if (jsonObject.has("callPrice")) {
                this.callPrice = jsonObject.getString("callPrice");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据时长格式化显示通话时间
     *
     * @param time 通话时长（秒）
     * @return 格式化后的时间字符串
     */
    private String formatCallDuration(int time) {
        time = time * 1000;
        if (time >= 60 * 60 * 1000) {
            CallTimeText.text = StringUtils.formatHourTime(time);
        } else {
            CallTimeText.text = StringUtils.formatMinuteTime(time);
        }
        return CallTimeText.text;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallTimeHolder callTimeHolder) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                (isFinishing() || isDestroyed())) {
            return;
        }
        if (null == callTimeHolder ) {
            return;
        }
        if(callTimeHolder.getCallTime()==null || TextUtils.isEmpty(callTimeHolder.getCallTime().call_time)){
            return;
        }
        int time = Integer.parseInt(callTimeHolder.getCallTime().call_time);
        if(time > 0){
            maxCallTime += time;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSentEvent giftSelectEvent) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                (isFinishing() || isDestroyed())) {
            return;
        }
        if (null == giftSelectEvent) {
            return;
        }
        com.mm.michat.chat.entity.GiftsListsInfo.GiftBean giftBean = giftSelectEvent.getGift();
        if (null == giftBean) {
            return;
        }

        showLuckWheelDialog(giftBean.mark, giftBean.choosenum);
        updateKnapsackGift(giftBean.choosenum, giftBean.giftModel, giftBean.chooseIndex);
    }

    /**
     * Acts only when giftFormerID is "message_knapsack". A count that is not numeric becomes 0
     * through StringUtils.toInt.
     */
    public void updateKnapsackGift(String num,String giftFormerID,int chooseIndex) {
        try {
            if (!TextUtils.equals("message_knapsack", giftFormerID)) {
                return;
            }
            if(giftsView!=null){
                int count = StringUtils.toInt(num,0);
                this.giftsView.consumeBagGift("update_prop_gift",count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PopNotificationDialog(CallSystemTipsBean bean) {
        CommonHintBean commonHintBean = bean.getCommonHintBean();
        if (null == commonHintBean) return;
        if(commonHintBean.callId >0 && commonHintBean.callId == roomId){
            new CommonHintDialog(commonHintBean, null, null)
                .showDialog(getSupportFragmentManager());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSendInfo giftSendInfo) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                (isFinishing() || isDestroyed())) {
            return;
        }
        if (null != giftSendInfo) {
            SendGiftBean giftBean = giftSendInfo.getGift();
            if (giftBean != null) {
                if (giftsView != null) {
                    giftsView.setMoneyData(giftBean.money);
                }
            }
        }
    }
}
