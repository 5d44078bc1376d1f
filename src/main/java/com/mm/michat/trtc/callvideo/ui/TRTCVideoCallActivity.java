/*
 * Runs the one-to-one video call screen for both sides of a call: the calling side (callType 1)
 * and the called side (callType 0). It also runs an invite flow, in scene "simulater", where an
 * incoming invite shows a looping video and a 45-second ring countdown until the user accepts or
 * it expires. Call parameters arrive in the "callbundle" intent extra and views are bound in
 * initView. A shared call engine drives the call and reports back through callListener, while taps
 * on the top and bottom bars come back through controlListener. After acceptance, a one-second
 * tick on a background HandlerThread counts the duration, enforces the caller's time limit, hides
 * idle controls, runs hidden-video countdowns and triggers snapshot checks. EventBus messages add
 * call time, hang up on server signals and toggle camera tips, and every exit goes through
 * closePage, which closes the page only once.
 */
package com.mm.michat.trtc.callvideo.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.faceunity.nama.utils.ThreadHelper;
import com.faceunity.ui.MyBeautyControlView;
import com.google.gson.Gson;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.InviteCalledUserInfo;
import com.mm.michat.call.entity.OnAndOffCameraEntity;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.chat.entity.CallCheck;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.fragment.FastFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.trtc.base.TRTCBaseActivity;
import com.mm.michat.trtc.callvideo.videolayout.TRTCCallBottomView;
import com.mm.michat.trtc.callvideo.videolayout.TRTCCallVideoTopView;
import com.mm.michat.trtc.callvideo.videolayout.TRTCVideoLayout;
import com.mm.michat.trtc.callvideo.videolayout.TRTCVideoLayoutManager;
import com.mm.michat.trtc.model.CallModel;
import com.mm.michat.trtc.service.TRTCFloatWindowService;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.mm.michat.zego.bean.BullectChatBean;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AccountManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.ConfigKeys;
import unnamed.AudioFocusManager;
import unnamed.BlurTransformation;
import unnamed.BulletChatManager;
import unnamed.BusEvent;
import unnamed.CallCancelEvent;
import unnamed.CallControlListener;
import unnamed.CallInterceptManager;
import unnamed.CallLauncher;
import unnamed.CallNotificationHelper;
import unnamed.CallNotifyHelper;
import unnamed.CallPageClosedEvent;
import unnamed.CallTimeHolder;
import unnamed.CameraStatusEvent;
import unnamed.ChatTable;
import unnamed.ClickThrottle;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.EventReporter;
import unnamed.FileLogger;
import unnamed.FloatPermissionCallback;
import unnamed.FloatPermissionChecker;
import unnamed.GiftApi;
import unnamed.GiftSelectedEvent;
import unnamed.GiftSentEvent;
import unnamed.GiftSendInfo;
import unnamed.HangupEvent;
import unnamed.HomeHelper;
import unnamed.HostExceptionOfflineEvent;
import unnamed.HttpCallback2;
import unnamed.InviteCallManager;
import unnamed.LiveCloseEvent;
import unnamed.LiveRoomUtils;
import unnamed.LiveVideoConstants;
import unnamed.Logger;
import unnamed.MessageParser;
import unnamed.NsfwDetector2;
import unnamed.PermissionChecker;
import unnamed.VideoLayoutConfig;
import unnamed.PopNotificationManager;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.ScreenBrightnessUtils;
import unnamed.StringUtils;
import unnamed.TRTCVideoCallImpl;
import unnamed.TRTCVideoCallListener;
import unnamed.ToastUtil2;
import unnamed.TrendsVideoManager;
import unnamed.UserApi2;
import unnamed.UserInfoCache;
import unnamed.VideoCallEngine;
import unnamed.CallTimeText;

/**
 * State sits in plain fields touched from the UI thread, the timer HandlerThread, the ring Timer
 * thread and engine callbacks. Of these fields only finished is declared volatile; UI work started
 * from other threads is posted with runOnUiThread.
 */
public class TRTCVideoCallActivity extends TRTCBaseActivity {

    public static AudioManager audioManager;
    private TRTCVideoLayoutManager layoutManager;
    private ImageView bgHeadImage;
    private TRTCCallVideoTopView topView;
    private CallAudioCenterView audioCenterView;
    private LinearLayout beautyDetailLayout;
    private LinearLayout spareLayout;
    /**
     * Both animator sets are built in initGiftPanel. showGiftPanel and hideGiftPanel do nothing
     * while they are still null.
     */
    private AnimatorSet slideInAnimator;
    private AnimatorSet slideOutAnimator;

    private TRTCCallBottomView bottomView;
    private LinearLayout controlLayout;
    private RelativeLayout callLayout;
    /**
     * Local preview layout. The caller creates it in startCall and the called side in
     * initNormalCallView; Accept and the camera toggle then render into its video view.
     */
    public TRTCVideoLayout selfLayout;
    /**
     * Set only for callType 0 from the bundle. Its callSponsor becomes targetId, its aVRoomID
     * becomes roomId, and its CustomParam feeds customParamJson.
     */
    public CallModel callModel;
    private TextView cameraStatusTips;
    private RoundButton rechargeButton;
    private ShanaiShortVideoView shortVideoView;
    public TrendsVideoManager videoCache;

    private VideoCallEngine callEngine;
    private SendGiftsViewPager2 sendGiftView;
    private MyBeautyControlView beautyControlView;
    /**
     * Parsed from otherUserInfoJson or customParamJson by parseCustomParam. It is left null when
     * parsing throws, and readers check for null before binding it.
     */
    public SendCallCustomParam customParam;
    public boolean muted = false;
    /**
     * Written only when Accept is tapped. A Hangup tap within 2000 ms after that is ignored, so a
     * quick double tap on accept cannot end the call at once.
     */
    public long lastHangupClickTime = 0;
    /**
     * Log tag, also used as the key for file logging in closePage, hangup and the error paths.
     */
    public String logTag = TRTCVideoCallActivity.class.getSimpleName();
    /**
     * Starts as true, and startCall pushes this starting value to the bottom bar; LoudSpeaker
     * flips it.
     */
    public boolean speakerOn = true;
    private Handler timerHandler;
    private HandlerThread timerThread;
    private Runnable timerRunnable;
    public String selfUserId;
    /**
     * Tracks which camera the engine uses. Accept and the camera toggle reopen with this value;
     * ChangeCamera flips it and refuses to act while cameraEnabled is false.
     */
    private boolean frontCamera = true;
    private boolean cameraEnabled = true;
    private boolean vagueOn = false;
    /**
     * Guard for closePage. It is volatile because closePage can be reached from engine callbacks,
     * the ring Timer thread and the UI thread, and a second call must see that the first already
     * ran.
     */
    private volatile boolean finished = false;
    /**
     * Set once the caller's duration reaches maxCallTime, so later ticks that arrive before the
     * page closes do not hang up a second time.
     */
    public boolean timeLimitReached = false;
    /**
     * Becomes true when the invite pre-call check succeeds. From then on initCallVideoView takes
     * the normal caller path, and a CallCancelEvent no longer closes the page.
     */
    public boolean accepted = false;
    /**
     * Becomes true in onCallAccepted. It decides whether touches manage the in-call controls,
     * whether minimizing is allowed, and which message hangup sends.
     */
    private boolean calling = false;
    /**
     * -1 until getIntentData reads the bundle, which defaults it to 0. In this class 1 is the
     * calling side and 0 the called side, as the bundle's own comment and the view logs show.
     */
    private int callType = -1;
    public String callPrice = "";
    public int roomId;
    private boolean beautyShown = false;
    public String callFrom = "";
    /**
     * Seconds since acceptance. Only the timer tick increments it, and startCallTimer resets it to
     * 0.
     */
    private int callDuration;
    /**
     * Call limit in seconds, used only when callType is 1. It comes from the bundle or the invite
     * check, and CallTimeHolder events can raise it.
     */
    public int maxCallTime;
    /**
     * Mirrors whether setControlsHidden last showed or hid the top and bottom bars; touch handling
     * reads it.
     */
    private boolean controlsShown = true;
    public String payInfos = "";
    public int trtcAppId = 0;
    public String initiativeUserId = "";
    public int inmodeType;
    private boolean serviceBound = false;
    public String initiativeUserSign = "";
    private boolean qualityDegraded = false;

    /**
     * Seconds without interaction after which the tick hides the controls. It is compared against
     * whole seconds derived from lastActiveTime.
     */
    private int idleThreshold = 5;
    /**
     * Wall-clock milliseconds of the last control operation or qualifying touch. It starts at 0,
     * so the first tick hides the controls unless something has set it first.
     */
    private long lastActiveTime = 0;

    private float brightness = 0.8f;

    private GiftsListsInfo giftsInfo;
    /**
     * Number of gift-reminder bullets shown in this call; startSendGiftTimer stops scheduling once
     * it reaches 2.
     */
    private int giftTipCount;
    /**
     * Bullet text loaded lazily from preferences under "chat_send_gift_long". While it stays
     * empty, no reminder is scheduled.
     */
    private String giftTipText;
    private BulletChatManager bulletView;
    public RelativeLayout bulletAnimalLayout;
    public InviteCalledUserInfo inviteUserInfo = null;

    /**
     * Ring countdown for the invite screen. simulateRingSeconds counts down from 45, and
     * stopSimulateRingTimer resets it to 45 only when a timer was running.
     */
    public Timer simulateRingTimer = null;
    public int simulateRingSeconds = 45;
    /**
     * Remote user id. It comes from the bundle, is replaced by callModel.callSponsor on the called
     * side, and by the inviter's id once an invite is accepted.
     */
    public String targetId = "";

    public String otherUserInfoJson;
    public String customParamJson;
    /**
     * Tips text from the bundle or the invite check, passed to the engine in startCall.
     * calledTipsFromJson is the separate copy shown on the called side's center view.
     */
    public String calledTips = "";
    private String calledTipsFromJson = "";
    public String passivityUserId = "";
    public String passivityUserSign = "";
    public String callScene = "";

    /**
     * True when the parsed custom JSON has "isMode" equal to "1"; checkModeCall computes it.
     */
    private boolean isModeCall = false;
    /**
     * Which video is hidden by a server punishment: 0 none, 2 own preview, 3 remote video.
     * updatePunishCountdown restores that view when hintCountdown reaches zero.
     */
    private int hintTarget = 0;
    private int hintCountdown = 0;
    private RelativeLayout netStatusLayout;
    private TextView netTipsText;
    private TextView serverHintText;
    /**
     * Set to 1 when floating-window permission is granted from minimizeWindow. onResume then
     * minimizes once and resets it to 0.
     */
    private int resumeAction = 0;
    /**
     * giftPanelShown follows the slide animations and onPause. animating blocks a new slide while
     * one is running, so the panel never runs both animations at once.
     */
    private boolean giftPanelShown = false;
    private boolean animating = false;

    /**
     * Bound in minimizeWindow for the floating video window. The connection only fetches the
     * service from the binder, and serviceBound tracks whether onResume or onDestroy must unbind
     * it.
     */
    private ServiceConnection floatServiceConnection = new ServiceConnection() {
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
     * Receives call engine events. Handlers that touch views post to the UI thread, and most
     * terminal events end in hangup or closePage.
     */
    private TRTCVideoCallListener callListener = new TRTCVideoCallListener() {
        @Override
        public void onUserVoiceVolume(Map<String, Integer> volumeMap) {
            for (Map.Entry<String, Integer> entry : volumeMap.entrySet()) {
                String userId = entry.getKey();
                TRTCVideoLayout layout = layoutManager.findLayout(userId);
                if (layout != null) {
                    layout.setAudioVolumeProgress(entry.getValue());
                }
            }
        }

        // Shows the timeout toast only when there is no callModel or its sponsor is set, then
        // closes with label "3". No hangup message is sent from this path.
        @Override
        public void onCallingTimeout(String userId, int code) {
            Log.i(logTag, "onCallingTimeout");
            if (callModel == null || !StringUtils.isEmpty(callModel.callSponsor)) {
                ToastUtil2.show("通话超时");
            }
            closePage("3");
        }

        @Override
        public void onUserLeave(final String userId) {
            Log.i(logTag, "onUserLeave userId = " + userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.show("通话结束");
                    layoutManager.recycleLayout(userId);
                }
            });
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
            Log.i(logTag, "onUserAudioAvailable userId = " + userId + " isVideoAvailable = " + isAudioAvailable);
        }

        // Only -1317, -1318 and -1319 get a title and message. Any other code leaves the title
        // empty, so no dialog is shown.
        @Override
        public void onMicError(int code, String msg) {
            String title = "";
            String message;
            if (code == -1317) {
                message = "使用视频通话功能需要麦克风权限，请前往系统设置设置";
                title = "麦克风启动失败";
            } else if (code == -1318) {
                message = "麦克风设置参数失败";
                title = "麦克风启动失败";
            } else if (code != -1319) {
                message = "";
            } else {
                message = "麦克风正在被占用中";
                title = "麦克风启动失败";
            }
            if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(message)) {
                showErrorDialog(code, title, message);
            }
        }

        @Override
        public void onUserEnter(String userId) {
            Logger.warn(logTag, "onUserEnter userId = " + userId);
        }

        // Marks the call live and publishes the remote id in the shared callUserId before the
        // gift-reminder check reads it. The UI then switches to the in-call view, starts the
        // one-second timer and schedules the first gift reminder 600 seconds out. Finally it stops
        // any ringing, sends a heartbeat and starts the model download.
        @Override
        public void onCallAccepted(String userId, int code) {
            calling = true;
            TRTCBaseActivity.callUserId = userId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCallingView();
                    startCallTimer();
                    startSendGiftTimer(600);
                }
            });
            if (CallNotifyHelper.isPlaying()) {
                CallNotifyHelper.stop();
            }
            if (callEngine != null) {
                callEngine.sendHeartbeat();
            }
            downloadNsfwModel();
        }

        // Remote rejection. The remote layout is recycled and hangup runs with needHangup false,
        // because the engine already ended the call; a caller still in ringing state sends message
        // type 133.
        @Override
        public void onReject(final String userId, int code) {
            Log.i(logTag, "onReject userId = " + userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutManager.recycleLayout(userId);
                    ToastUtil2.show("对方拒接");
                    hangup(false, 133, 3, "对方拒接");
                }
            });
        }

        // Engine-reported end. hangup is passed the engine's own reason, and the room's
        // intercepted-call notification is cleared afterwards.
        @Override
        public void onCallEnd(int roomid, int endReason, String reasonMsg) {
            Log.i(logTag, "onCallEnd roomid= " + roomid + " endReason= " + endReason + " reasonMsg= " + reasonMsg);
            hangup(false, 134, endReason, reasonMsg);
            CallInterceptManager.cancelNotification(roomid);
        }

        // Closes with label "2" and no hangup message; the toast appears only when callModel
        // carries a sponsor.
        @Override
        public void onCallingCancel(String userId, int code) {
            Log.i(logTag, "onCallingCancel ");
            if (!StringUtils.isEmpty(callModel.callSponsor)) {
                ToastUtil2.show("对方取消通话");
            }
            closePage("2");
        }

        // Busy line, handled like a rejection but with hangup type 135 and reason 5.
        @Override
        public void onLineBusy(final String userId, int code) {
            Log.i(logTag, "onLineBusy userId = " + userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutManager.recycleLayout(userId);
                    ToastUtil2.show("对方正忙");
                    hangup(false, 135, 5, "对方正忙");
                }
            });
        }

        // No answer, handled like a rejection but with hangup type 132 and reason 2.
        @Override
        public void onNoResp(final String userId, int code) {
            Log.i(logTag, "onNoResp userId = " + userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutManager.recycleLayout(userId);
                    ToastUtil2.show("对方无响应");
                    hangup(false, 132, 2, "对方无响应");
                }
            });
        }

        // Any other engine error goes to showErrorDialog. Its non-permission codes end the page
        // when the user taps "我知道了".
        @Override
        public void onError(int code, String msg) {
            showErrorDialog(code, "ERROR", msg);
        }

        // When the user already has a layout, it just toggles that layout's video and starts or
        // stops the remote view. An unknown user gets a new layout only when it is the call
        // target, and that layout is created on the UI thread. Videos from any other user are
        // ignored.
        @Override
        public void onUserVideoAvailable(final String userId, final boolean isVideoAvailable) {
            Log.i(logTag, "onUserVideoAvailable userId = " + userId + " isVideoAvailable = " + isVideoAvailable);
            TRTCVideoLayout layout = layoutManager.findLayout(userId);
            if (layout != null) {
                layout.setVideoAvailable(isVideoAvailable);
                if (isVideoAvailable) {
                    callEngine.startRemoteView(userId, layout.getVideoView());
                } else {
                    callEngine.stopRemoteView(userId);
                }
            } else if (userId.equals(targetId)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TRTCVideoLayout newLayout = createVideoLayout(userId);
                        newLayout.setVideoAvailable(isVideoAvailable);
                        if (isVideoAvailable) {
                            callEngine.startRemoteView(userId, newLayout.getVideoView());
                        } else {
                            callEngine.stopRemoteView(userId);
                        }
                    }
                });
            }
        }

        // Codes -1314 and -1301 share the camera-permission message, while -1315 and -1316 get
        // their own. Other codes show nothing.
        @Override
        public void onCameraError(int code, String msg) {
            String title = "";
            String message;
            if (code != -1314 && code != -1301) {
                if (code == -1315) {
                    message = "摄像头参数设置出错，可尝试打开或切换摄像头";
                    title = "摄像头启动失败";
                } else if (code != -1316) {
                    message = "";
                } else {
                    message = "摄像头正在被占用中，可尝试打开或切换摄像头";
                    title = "摄像头启动失败";
                }
            } else {
                message = "使用视频通话功能需要摄像头权限，请前往系统设置设置";
                title = "摄像头启动失败";
            }
            if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(message)) {
                showErrorDialog(code, title, message);
            }
        }

        @Override
        public void onCallDurationChanged(long duration) {
        }

        @Override
        public void onCallStatusChanged(int status) {
        }

        @Override
        public void onInvited(String sponsor, List<String> userIdList, int type, CallModel model) {
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        }
    };

    /**
     * Every operation from the top or bottom bar first refreshes lastActiveTime, which restarts
     * the idle countdown that hides the controls.
     */
    public CallControlListener controlListener = new CallControlListener() {
        @Override
        public void onOperation(OperationType optType) {
            lastActiveTime = System.currentTimeMillis();
            Logger.debug("TOUCHTEST", "uptouch_current_time= " + lastActiveTime / 1000);
            switch (optType) {
                case LoudSpeaker:
                    speakerOn = (!speakerOn);
                    callEngine.setHandsFree(speakerOn);
                    bottomView.setHandsFree(speakerOn);
                    ToastUtil2.show((speakerOn) ? "使用扬声器" : "使用听筒");
                    break;
                case Beauty:
                    // When beauty is disabled by config, the operation only shows a toast and
                    // leaves the layouts untouched.
                    if (!LiveVideoConstants.beautyEnabled) {
                        ToastUtil2.show("已自动开启默认美颜");
                        return;
                    }
                    // The beauty panel and the control row swap visibility. beautyShown follows
                    // the swap so that touch handling can close the panel on an outside tap.
                    if (beautyDetailLayout.getVisibility() == View.GONE) {
                        beautyDetailLayout.setVisibility(View.VISIBLE);
                        controlLayout.setVisibility(View.GONE);
                        beautyShown = true;
                    } else {
                        beautyDetailLayout.setVisibility(View.GONE);
                        controlLayout.setVisibility(View.VISIBLE);
                        beautyShown = false;
                    }
                    break;
                case Muted:
                    muted = (!muted);
                    callEngine.setMicMute(muted);
                    bottomView.setMicMute(muted);
                    ToastUtil2.show((muted) ? "开启静音" : "关闭静音");
                    break;
                case Packup:
                    minimizeWindow();
                    break;
                case Hangup:
                    // Hangup runs only when more than 2000 ms have passed since Accept stamped
                    // lastHangupClickTime. For example, Accept at t and Hangup at t+1500 ms is
                    // ignored, while t+2500 ms ends the call.
                    long nowHangupClickTime = System.currentTimeMillis();
                    if ((nowHangupClickTime - lastHangupClickTime) > 2000) {
                        hangup(true, 131, 7, "用户主动挂断");
                    }
                    break;
                // Declining an invite clears the inviting state, reports result "4" for the invite
                // when its info exists, and closes the page.
                case SimulaterReject:
                    InviteCallManager.getInstance().setInviting(false, 0);
                    if (inviteUserInfo != null) {
                        InviteCallManager.getInstance().reportInviteResult(inviteUserInfo.callid, inviteUserInfo.userId, "4");
                    }
                    closePage("4");
                    break;
                case Reject:
                    rejectCall();
                    break;
                case ChangeCamera:
                    Logger.info("切换摄像头");
                    if (!cameraEnabled) {
                        ToastUtil2.show("请打开摄像头");
                        return;
                    }
                    frontCamera = (!frontCamera);
                    callEngine.switchCamera(frontCamera);
                    break;
                // Accepting an invite first sends the popup action, then checks microphone and
                // camera permissions before the pre-call request. Missing invite info closes with
                // label "5".
                case SimulaterAccept:
                    PopNotificationManager.getInstance().sendNotificationAction(101, "4");
                    if (inviteUserInfo == null || StringUtils.isEmpty(inviteUserInfo.userId)) {
                        ToastUtil2.showLong("邀请通话异常");
                        closePage("5");
                    } else {
                        checkSimulatePermission();
                    }
                    break;
                case Accept:
                    // The camera preview opens before accept so local video is ready when the call
                    // connects. A non-zero accept code closes the page, and success posts
                    // "finish_live" to other screens.
                    lastHangupClickTime = System.currentTimeMillis();
                    callEngine.openCamera(frontCamera, selfLayout.getVideoView(), TRTCVideoCallActivity.this);

                    int retCode = callEngine.accept();
                    if (callType == 0) {
                        CallNotificationHelper.clearNotification(callModel.aVRoomID);
                    }
                    CallInterceptManager.cancelNotification(callModel.aVRoomID);
                    if (retCode != 0) {
                        ToastUtil2.showLong("通话已结束或异常");
                        closePage("6");
                    } else {
                        EventBus.getDefault().post(new BusEvent("finish_live"));
                        showCallingView();
                    }
                    break;
                // Only the called side (callType 0) is refused here. On the calling side the
                // camera toggles, the self layout follows, and the new state is sent to the target
                // so its CameraStatusEvent handler can show or hide the tip.
                case CloseCamear:  //关闭摄像头
                    if (callType == 0) {
                        ToastUtil2.show("主叫可设置");
                        return;
                    }
                    if (cameraEnabled) {
                        callEngine.closeCamera();
                        if (selfLayout != null) {
                            selfLayout.setVideoAvailable(false);
                        }
                        cameraEnabled = false;
                        CallNotifyHelper.sendCameraStatus(targetId, false);
                    } else {
                        if (selfLayout != null) {
                            selfLayout.setVideoAvailable(true);
                            callEngine.openCamera(frontCamera, selfLayout.getVideoView(), TRTCVideoCallActivity.this);
                        }
                        cameraEnabled = true;
                        CallNotifyHelper.sendCameraStatus(targetId, true);
                    }
                    break;
                // The blurred avatar is loaded into the remote layout before the flag flips, so
                // the overlay has an image when blurring is turned on. Without a remote layout
                // nothing changes.
                case OpenVague://开启模糊
                    TRTCVideoLayout targetVideoLayout = layoutManager.findLayout(targetId);
                    if (targetVideoLayout == null) {
                        return;
                    }
                    loadVagueImage(targetVideoLayout);
                    vagueOn = !vagueOn;
                    ToastUtil2.showLong(vagueOn ? "开启模糊" : "关闭模糊");
                    bottomView.setVague(vagueOn);
                    if (vagueOn) {
                        targetVideoLayout.setVague(true);
                    } else {
                        targetVideoLayout.setVague(false);
                    }
                    break;
                case QuickReply:
                    showQuickReply();
                    break;
                case SendGift:
                    // Taps within 888 ms of the previous one are dropped, and nothing opens once
                    // the activity is finishing or destroyed. The panel is then rebound with the
                    // cached list when the target and list exist.
                    if (ClickThrottle.isFastClick(888)) {
                        return;
                    }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                    }
                    showGiftPanel();
                    if (!StringUtils.isEmpty(targetId) && giftsInfo != null) {
                        sendGiftView.bindData(giftsInfo, targetId, "video", "call");
                    }
                    break;
                // The follow button is set from the cached follow state before the request;
                // followTarget hides it on success.
                case Follow:
                    if (UserInfoCache.isFollowed(targetId)) {
                        topView.hideFollow();
                    } else {
                        topView.showFollow();
                    }
                    followTarget();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps the window brightness equal to the system brightness setting whenever that setting
     * changes while the page is registered.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            Logger.info("mBrightnessObserver" + selfChange);
            brightness = getSystemBrightness();
            ScreenBrightnessUtils.setBrightness(TRTCVideoCallActivity.this, brightness);
        }
    };

    /**
     * Audio focus changes are only logged; the call keeps playing whatever happens to focus.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Logger.debug("视频页面说话", "AUDIOFOCUS_GAIN == " + "取得焦点" + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Logger.debug("视频页面说话", "focusChange 失去焦点" + "== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Logger.debug("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK " + "暂时性失去焦点 可播放" + "== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Logger.debug("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT " + "暂时性失去焦点" + "== " + focusChange);
                    break;
            }

        }
    };

    /**
     * Single exit point. The finished flag makes repeat calls no-ops; the first call logs the
     * label, closes the camera and detaches callListener so later engine events no longer reach
     * this page. On Lollipop and later, finishAndRemoveTask also drops the task from recents.
     */
    private void closePage(final String result) {
        if (!this.finished) {
            this.finished = true;
            Logger.verbose("LIVEVIDEOTEST", "result= " + result);
            FileLogger.writeLogToFile(this.logTag, "result=" + result);
            if (this.callEngine != null) {
                this.callEngine.closeCamera();
                this.callEngine.removeListener(this.callListener);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        }
    }

    /**
     * Removes the pending tick and clears timerRunnable. This lets startCallTimer start a fresh
     * timer, since it returns early while a runnable exists.
     */
    private void stopCallTimer() {
        if (timerHandler != null) {
            if (timerRunnable != null) {
                timerHandler.removeCallbacks(timerRunnable);
            }
            timerRunnable = null;
        }
    }

    private void startSimulateCall() {
        requestSimulateCall();
    }

    /**
     * Returns null when the layout manager cannot allocate a layout for the user; startCall checks
     * for that before using it.
     */
    private TRTCVideoLayout createVideoLayout(String userId) {
        TRTCVideoLayout layout = layoutManager.allocateLayout(userId);
        if (layout == null) {
            return null;
        }
        return layout;
    }

    /**
     * Reads optional "calledTips", "callFrom" and "callPrice". When the JSON carries the last two
     * keys, they overwrite the values from the bundle. Malformed JSON leaves every field as it
     * was.
     */
    private void parseCallInfo(String otherUserInfoJson) {
        try {
            JSONObject object = new JSONObject(otherUserInfoJson);
            if (object.has("calledTips")) {
                this.calledTipsFromJson = object.getString("calledTips");
            }
            if (object.has("callFrom")) {
                this.callFrom = object.getString("callFrom");
            }
            if (object.has("callPrice")) {
                this.callPrice = object.getString("callPrice");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also stores the text in CallTimeText.text for other readers. Example: 3725 s is
     * 3,725,000 ms, at least one hour, so the hour format is used. 59 s uses the minute format.
     */
    private String formatDuration(int seconds) {
        int millis = seconds * 1000;
        if (millis >= 3600000) {
            CallTimeText.text = StringUtils.formatHourTime(millis);
        } else {
            CallTimeText.text = StringUtils.formatMinuteTime(millis);
        }
        return CallTimeText.text;
    }

    /**
     * 隐藏底部送礼面板
     */
    private void hideGiftPanel() {
        // Ignored while a slide is running, so a slide-out never starts on top of the slide-in.
        // The listeners set giftPanelShown and hide the view at the end.
        if (!animating) {
            if (sendGiftView != null) {
                if (slideOutAnimator != null) {

                    sendGiftView.clearAnimation();

                    slideOutAnimator.start();
                }
            }
        }
    }

    /**
     * Prefers otherUserInfoJson, the calling side's data, over customParamJson, the called side's
     * data from callModel. The same text also sets isModeCall and the tips, origin and price
     * fields, and when neither string has content nothing changes. Any parse exception leaves
     * customParam null.
     */
    private void parseCustomParam() {
        try {
            Gson gson = new Gson();

            if (!StringUtils.isEmpty(otherUserInfoJson)) {
                this.customParam = gson.fromJson(otherUserInfoJson, SendCallCustomParam.class);
                this.isModeCall = checkModeCall(otherUserInfoJson);
                parseCallInfo(otherUserInfoJson);
            } else if (!StringUtils.isEmpty(customParamJson)) {
                this.customParam = gson.fromJson(customParamJson, SendCallCustomParam.class);
                this.isModeCall = checkModeCall(customParamJson);
                parseCallInfo(customParamJson);
                UserInfoCache.get(targetId);
            }
        } catch (Exception e) {
            this.customParam = null;
        }
    }

    /**
     * Only a non-accepted invite on the calling side gets the invite screen. Every other case,
     * including an invite after acceptance, uses initNormalCallView.
     */
    private void initCallVideoView() {
        Logger.debug("PERMISSIONTEST", "initCallVideoView");
        if (TextUtils.equals(this.callScene, "simulater")) {
            if (!this.accepted && callType == 1) {
                Logger.debug("CallBottomView", "邀请呼叫模式 被叫方男方 被叫拉起页面");
                this.bgHeadImage.setVisibility(View.VISIBLE);
                this.topView.setVisibility(View.VISIBLE);
                this.topView.showUserInfo();
                this.topView.setCallStatus("邀请您进行视频呼叫...");
                this.topView.setCamearImageVisiable(false);
                this.audioCenterView.setVisibility(View.INVISIBLE);
                this.bottomView.setVisibility(View.VISIBLE);
                this.bottomView.showSimulateCalled();
                this.bottomView.hideCloseCamera();
                this.bottomView.hideVague();
                // Invite info must exist. With it, the page marks inviting, starts the 45-second
                // ring, shows the tips, plays the inviter's video when a URL exists and blurs the
                // inviter's avatar into the background. Without it, the page closes with label
                // "11".
                if (this.inviteUserInfo != null) {
                    Logger.info("邀请呼叫主叫资料" + this.inviteUserInfo.toString());
                    InviteCallManager.getInstance().setInviting(true, 2);
                    this.startSimulateRingTimer();

                    if (!StringUtils.isEmpty(this.inviteUserInfo.call_tips)) {
                        this.bottomView.setInviteCalledTips(this.inviteUserInfo.getCall_tips());
                    }

                    if (!StringUtils.isEmpty(this.inviteUserInfo.getTalent_video_url())) {
                        this.videoCache = TrendsVideoManager.getManager("trtccallvideo");
                        this.playVideo(this.inviteUserInfo.getTalent_video_url());
                    } else {
                        this.shortVideoView.setVisibility(View.GONE);
                    }

                    if (this.inviteUserInfo != null) {

                        TRTCCallVideoTopView callTopView = this.topView;
                        if (callTopView != null) {
                            callTopView.bindInviteUser(this.inviteUserInfo);
                        }
                    }

                    if (!StringUtils.isEmpty(this.inviteUserInfo.getHeadUrl())) {
                        Glide.with(this).load(inviteUserInfo.getHeadUrl()).dontAnimate()
                                .transform(new BlurTransformation(10, 3)).into(this.bgHeadImage);
                    }
                    Logger.info("邀请呼叫主叫资料 结束");

                } else {
                    Logger.info("邀请呼叫主叫资料为空 退出页面");
                    ToastUtil2.showLong("邀请呼叫异常-1");
                    FileLogger.writeLogToFile(logTag, "邀请呼叫主叫资料为空，退出页面");
                    closePage("11");
                }

            } else {
                initNormalCallView();
            }
        } else {
            initNormalCallView();
        }

    }

    private void initGiftAnimViews() {
        this.svgaImageView = (SVGAImageView) findViewById(R.id.iv_svg);
        this.chatGiftAnimation = (ChatGiftAnimation) findViewById(R.id.chat_gift_anim);
    }

    /**
     * Builds the gift panel animations from a 311 dp offset. Sliding in takes 400 ms for both
     * movement and fade-in; sliding out moves for 200 ms and fades for 300 ms, so the view is
     * hidden once both end.
     */
    private void initGiftPanel() {

        sendGiftView = (SendGiftsViewPager2) findViewById(R.id.sendGiftView);

        int panelHeight = DensityUtil.dp2px(this, 311f);

        // 上滑动画
        ObjectAnimator translateUpAnimator = ObjectAnimator.ofFloat(sendGiftView, "translationY", panelHeight, 0);
        translateUpAnimator.setDuration(400);

        // 渐入动画
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(sendGiftView, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(400);

        slideInAnimator = new AnimatorSet();
        slideInAnimator.playTogether(translateUpAnimator, fadeInAnimator);

        slideInAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                giftPanelShown = true;
                if (sendGiftView != null) {
                    sendGiftView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });


        ObjectAnimator translateDownAnimator = ObjectAnimator.ofFloat(sendGiftView, "translationY", 0, panelHeight);
        translateDownAnimator.setDuration(200);

        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(sendGiftView, "alpha", 1f, 0f);
        fadeOutAnimator.setDuration(300);

        slideOutAnimator = new AnimatorSet();
        slideOutAnimator.playTogether(translateDownAnimator, fadeOutAnimator);

        slideOutAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                giftPanelShown = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (sendGiftView != null) {
                    sendGiftView.setVisibility(View.GONE);
                }
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

    }

    /**
     * Invite-flow permission chain: microphone with request 1003, then camera with request 1004,
     * and only with both granted does it go straight to the pre-call request. Results come back
     * through the permission callbacks.
     */
    private void checkSimulatePermission() {
        if (!PermissionChecker.hasPermissions(this, MichatBaseActivity.audioPerms)) {
            PermissionChecker.requestPermissions(this, "视频通话需要麦克风权限", 1003,
                    MichatBaseActivity.audioPerms);
        } else if (!PermissionChecker.hasPermissions(this, MichatBaseActivity.cameraPerms)) {
            PermissionChecker.requestPermissions(this, "视频通话需要摄像头权限", 1004,
                    MichatBaseActivity.cameraPerms);
        } else {
            startSimulateCall();
        }
    }

    /**
     * Posts to the UI thread, so the timer thread and touch handling can both call it. Hiding also
     * hides the center view, but showing leaves the center view as it was.
     */
    private void setControlsHidden(final boolean hide) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hide) {
                    controlsShown = false;
                    topView.setVisibility(View.INVISIBLE);
                    audioCenterView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                } else {
                    controlsShown = true;
                    topView.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Without a target id, the gift button is hidden. Otherwise a cached list under the user id
     * plus "call" is used if it was saved less than 1,800,000 ms (30 minutes) ago; a 40-minute-old
     * cache triggers a fresh request. A failed request falls back to the cache regardless of age.
     */
    private void initGiftList() {
        if (!StringUtils.isEmpty(targetId)) {
            bottomView.showGift();
            long lastGiftTime = new PrefsStore(PrefsStore.DEFAULT_NAME).getLong("last_gift_timecall", 0L);
            giftsInfo = GiftsListsInfo.PaseJsonData(new PrefsStore(PrefsStore.DEFAULT_NAME).getString(ConfigKeys.loginInfo.userId + "call", ""));
            // 缓存的礼物列表30分钟内有效
            if (giftsInfo != null && System.currentTimeMillis() - lastGiftTime < 1800000L) {
                sendGiftView.bindData(giftsInfo, targetId, "video", "call");
            } else {
                new GiftApi().getGiftList("0", "call", targetId, new HttpCallback2<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo info) {
                        giftsInfo = info;
                        sendGiftView.bindDataWithBalance(giftsInfo, targetId, "video", false, "call");
                    }

                    @Override
                    public void onFail(int errorNo, String errorMsg) {
                        giftsInfo = GiftsListsInfo.PaseJsonData(new PrefsStore(PrefsStore.DEFAULT_NAME).getString(ConfigKeys.loginInfo.userId + "call", ""));
                        if (giftsInfo != null) {
                            sendGiftView.bindData(giftsInfo, targetId, "video", "call");
                        }
                    }
                });
            }
        } else {
            FileLogger.writeLogToFile(logTag, "FriendID为null");
            bottomView.hideGift();
        }
    }

    /**
     * The two quality levels are averaged with integer division, so 4 and 3 give 3 and show the
     * "general" message, while 1 and 2 give 1 and hide the banner. qualityDegraded makes the peer
     * notice fire only on transitions: the sequence 1, 4, 5, 2 sends at 4 and at 2 only.
     */
    private void showNetworkQuality(int trtcQuality, int localQuality) {
        int averageQuality = (localQuality + trtcQuality) / 2;
        if (averageQuality == 3) {
            showNetStatus("当前网络质量一般");
        } else if (averageQuality == 4) {
            Log.i(logTag, "TRTC_QUALITY_Bad");
            showNetStatus("当前网络质量较差");
        } else if (averageQuality == 5) {
            Log.i(logTag, "TRTC_QUALITY_Vbad");
            showNetStatus("当前网络质量很差");
        } else if (averageQuality == 6) {
            Log.i(logTag, "TRTC_QUALITY_Down");
            showNetStatus("当前网络不可用");
        } else {
            hideNetStatus();
        }

        if (trtcQuality == 4 || trtcQuality == 5) {
            if (!qualityDegraded) {
                CallNotifyHelper.sendNetQuality(targetId, trtcQuality);
                qualityDegraded = true;
            }
        } else if (trtcQuality == 1 || trtcQuality == 2 || trtcQuality == 3) {
            if (qualityDegraded) {
                CallNotifyHelper.sendNetQuality(targetId, trtcQuality);
                qualityDegraded = false;
            }
        }
    }

    /**
     * Normal-call permission chain: microphone with request 1001, then camera with request 1002.
     * startCall runs here only when both are already granted.
     */
    private void checkCallPermission() {
        if (!PermissionChecker.hasPermissions(this, MichatBaseActivity.audioPerms)) {
            Logger.debug("PERMISSIONTEST", "没有语音权限，去申请");
            PermissionChecker.requestPermissions(this, "视频通话需要麦克风权限", 1001, MichatBaseActivity.audioPerms);
        } else {
            Logger.debug("PERMISSIONTEST", "有语音权限");
            if (!PermissionChecker.hasPermissions(this, MichatBaseActivity.cameraPerms)) {
                Logger.debug("PERMISSIONTEST", "没有视频权限，去申请");
                PermissionChecker.requestPermissions(this, "视频通话需要摄像头权限", 1002, MichatBaseActivity.cameraPerms);
            } else {
                Logger.debug("PERMISSIONTEST", "有视频权限");
                startCall();
            }
        }
    }

    private void showTargetUserDialog() {
        if (!TextUtils.isEmpty(this.targetId)) {
            LiveRoomUtils.showUserInfoDialog(getSupportFragmentManager(), this.targetId, "");
        }
    }

    /**
     * 显示底部送礼面板
     */
    private void showGiftPanel() {
        if (!animating) {
            if (sendGiftView != null) {
                if (slideInAnimator != null) {
                    sendGiftView.clearAnimation();
                    slideInAnimator.start();
                }
            }
        }
    }

    /**
     * Called from onCallAccepted on the UI thread. The early return keeps a second acceptance from
     * starting a parallel tick. The runnable counts on timerThread, posts the UI updates, runs the
     * snapshot check on the timer thread, then schedules itself again 1000 ms later.
     */
    private void startCallTimer() {
        if (timerRunnable != null) {
            return;
        }
        callDuration = 0;
        LiveVideoConstants.callSeconds = 0;
        topView.setCallStatus("通话时长:" + formatDuration(callDuration));
        if (timerRunnable == null) {
            timerRunnable = new Runnable() {
                @Override
                public void run() {
                    callDuration++;
                    if (callEngine != null) {
                        callEngine.setCallDuration(callDuration);
                    }
                    LiveVideoConstants.callSeconds++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            topView.setCallStartStatusColor();
                            topView.setCallStatus("通话时长:" + formatDuration(callDuration));
                            // The limit applies only to the caller. With maxCallTime 300, tick 250
                            // shows "50" remaining and the recharge button, and tick 300 hangs up
                            // with reason 8. A maxCallTime of 0 ends the call on the first tick.
                            if (callType == 1) {
                                if (callDuration >= maxCallTime) {
                                    if (timeLimitReached) {
                                        return;
                                    }
                                    timeLimitReached = true;
                                    hangup(true, 134, 8, "超过最大通话时长");
                                    return;
                                }
                                // 剩余不足一分钟时提示充值
                                if (maxCallTime - callDuration < 60) {
                                    topView.setCallStatusColor();
                                    topView.setCallStatus("剩余时长:" + formatDuration(maxCallTime - callDuration));
                                    rechargeButton.setText("通话时长剩余" + (maxCallTime - callDuration)
                                            + "s，点击前往快速充值>>");
                                    rechargeButton.setVisibility(View.VISIBLE);
                                } else if (rechargeButton.getVisibility() != View.GONE) {
                                    rechargeButton.setVisibility(View.GONE);
                                }
                            }
                            // Whole-second idle check. With lastActiveTime at 100 s, a tick at 104
                            // s (4 < 5) keeps the controls, and one at 105 s hides them.
                            if (System.currentTimeMillis() / 1000 - lastActiveTime / 1000 < idleThreshold) {
                                setControlsHidden(false);
                            } else {
                                setControlsHidden(true);
                            }
                            updatePunishCountdown();
                        }
                    });
                    checkNsfw();
                    timerHandler.postDelayed(timerRunnable, 1000);
                }
            };
        }
        timerHandler.postDelayed(timerRunnable, 1000);
    }

    /**
     * Schedules a gift-reminder bullet `time` seconds ahead on the timer thread. It runs only
     * while fewer than two have shown, the limit exceeds the delay and the session sex is not "2".
     * It also skips when a gift message to callUserId exists, the cache says the user is recorded,
     * or no reminder text is stored. Each reminder that fires schedules the next with a 900-second
     * delay.
     */
    private void startSendGiftTimer(final int time) {

        Logger.error("是否已经发送过礼物time： " + time);
        if (giftTipCount < 2 && maxCallTime > time && !TextUtils.equals(UserSession.getInstance().getUserSex(), "2")) {
            //检索是否已经发送过礼物，如果发送过就不再显示这个弹幕
            boolean isFinishNote = ChatTable.hasGiftMessage(TRTCBaseActivity.callUserId, true);
            Logger.error("是否已经发送过礼物： " + isFinishNote);
            if (isFinishNote) {
                return;
            }
            if (UserInfoCache.isRecorded(TRTCBaseActivity.callUserId, 3000)) {
                return;
            }
            if (TextUtils.isEmpty(giftTipText)) {
                giftTipText = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("chat_send_gift_long");
            }
            if (TextUtils.isEmpty(giftTipText)) {
                return;
            }
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The page may have closed during the long delay, so the bullet is added only
                    // while it is still open.
                    if (!finished && !isFinishing()) {
                        giftTipCount++;
                        try {
                            BullectChatBean.TextBean textBean = new BullectChatBean.TextBean();
                            textBean.setType("107");
                            textBean.setShow_time("30");
                            textBean.setIn_time("3");
                            textBean.setOut_time("3");
                            textBean.setMsg_time((int) (System.currentTimeMillis() / 1000));
                            if (TextUtils.isEmpty(giftTipText)) {
                                textBean.setTitle("聊了那么久，赠送个礼物表达一下你的爱意吧～ <a href=\"in://chat_showgift\">送礼物>></a>");
                            } else {
                                textBean.setTitle(giftTipText);
                            }
                            if (bulletView != null) {
                                bulletView.addBullet(textBean);
                            }
                            startSendGiftTimer(900);//第二次 的时间
                        } catch (Exception e) {
                            Logger.error("startSendGiftTimer  error:" + e.getMessage());
                        }
                    }
                }
            }, time * 1000); //第一次 的时间
        }
    }

    /**
     * Cancels the invite ring and resets the countdown to 45 for a later invite. Calling it with
     * no timer running does nothing.
     */
    public void stopSimulateRingTimer() {
        try {
            if (this.simulateRingTimer != null) {
                this.simulateRingTimer.cancel();
                this.simulateRingTimer = null;
                this.simulateRingSeconds = 45;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only knapsack gifts reduce the bag count. The count text is parsed with 0 as the fallback,
     * so "3" consumes three and non-numeric text consumes zero.
     */
    public void updateKnapsackGift(String count, String type, int index) {
        try {
            if (!TextUtils.equals("message_knapsack", type)) { //背包礼物
                return;
            }
            if (sendGiftView != null) {
                int countNumber = StringUtils.toInt(count, 0);
                sendGiftView.consumeBagGift("update_prop_gift", countNumber);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the invite presentation by clearing the inviting state, hiding and releasing the
     * looping video, and freeing the video cache key when one was created.
     */
    public void releaseInviteVideo() {
        try {
            InviteCallManager.getInstance().setInviting(false, 0);
            if (this.shortVideoView != null) {
                this.shortVideoView.setVisibility(View.GONE);
                this.shortVideoView.release();
            }
            if (videoCache != null) {
                TrendsVideoManager.release("trtccallvideo");
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());

        }

    }

    /**
     * Skipped when detection is disabled, the model file is present or a download is already
     * running. The shared downloading flag is raised on progress and lowered on success or
     * failure; after a download completes, the detector is initialized on a worker thread if it
     * has not been set up yet.
     */
    public void downloadNsfwModel() {
        if (LiveVideoConstants.nsfwEnabled == 0) {
            return;
        }
        if (!FileUtil.isFileExists(FileUtil.NSFW_MODEL_PATH) && !NsfwDetector2.downloading) {
            final String url = new PrefsStore("common").getString("nsfw_url");
            NsfwDetector2.download(FileUtil.NSFW_MODEL_DIR, url, new NsfwDetector2.DownloadListener() {
                @Override
                public void onProgress(int progress) {
                    NsfwDetector2.downloading = true;
                }

                @Override
                public void downloadComplete(final String path) {
                    Log.i(logTag, "nsfw_check downloadComplete" + path);
                    NsfwDetector2.downloading = false;
                    if (FileUtil.isFileExists(FileUtil.NSFW_MODEL_PATH) && NsfwDetector2.getInitState() == 0) {
                        ThreadHelper.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                NsfwDetector2.init(MiChatApplication.getContext(), path, Boolean.TRUE, 4);
                            }
                        });

                    }
                }

                @Override
                public void downloadFailed(final int result) {
                    NsfwDetector2.downloading = false;
                }
            });
        }
    }

    /**
     * Requests a follow of the current target. On success the cache state becomes "Y" and the
     * button hides; a failure shows the server message if there is one. Both callbacks do nothing
     * once the page is finishing or destroyed.
     */
    public void followTarget() {
        if (StringUtils.isEmpty(this.targetId)) {
            return;
        }
        new UserApi2().followUser(AccountManager.getInstance().getSummary(), this.targetId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                UserInfoCache.setFollowState(targetId, "Y");
                topView.hideFollow();
                ToastUtil2.showLong(data);
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil2.showLong(errorMsg);
                }
            }
        });
    }

    /**
     * Puts the target's avatar, blurred, into the layout's blur overlay, with a default avatar by
     * sex when loading fails. Exceptions are caught and only printed.
     */
    public void loadVagueImage(TRTCVideoLayout calleeLayout) {

        if (calleeLayout == null) {
            return;
        }
        try {
            if (customParam != null && !StringUtils.isEmpty(customParam.headpho)) {
                Glide.with(this).load(customParam.headpho)
                        .error(HomeHelper.getInstance().getDefaultAvatar(customParam.sex))
                        .dontAnimate().transform(new BlurTransformation(10, 3))
                        .into(calleeLayout.getIvVague());
            } else {
                calleeLayout.getIvVague().setImageResource(HomeHelper.getInstance().getDefaultAvatar(customParam.sex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The system setting runs from 0 to 255 and is scaled to 0..1, so 204 becomes 0.8. When the
     * setting is missing, the default of 0.8 is returned.
     */
    public float getSystemBrightness() {
        float currentValue = 0.8f;
        try {
            currentValue = Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
            Logger.info("亮度变化" + currentValue);
            return currentValue;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return currentValue;
    }

    /**
     * Updates the panel's balance from the gift info of a send event, unless the page is going
     * away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSendInfo msg) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (msg != null) {
            SendGiftBean giftBean = msg.getGift();
            if (giftBean != null) {
                if (sendGiftView != null) {
                    sendGiftView.setMoneyData(giftBean.money);
                }

            }
        }
    }

    /**
     * needHangup true means this side ends the call: the tick stops and the engine is told the
     * duration and reason. On the calling side before connection, types 131, 132, 133 and 135 each
     * send a hangup message and 134 sends none. On the calling side during a call with needHangup
     * false, a call-end message with the formatted duration is sent. Every path then stops ringing
     * and closes with label "9".
     */
    public void hangup(boolean needHangup, int hungupType, int endReason, String reasonMsg) {
        Logger.info("Hangup--mCallType" + callType + "---isCalling= " + calling);
        Logger.info("Hangup--needHangup" + needHangup + "---hangupType= " + hungupType + "---endReason= " + endReason + "---reasonMsg= " + reasonMsg);
        if (needHangup) {
            stopCallTimer();
            this.callEngine.hangup(this.callDuration, endReason, reasonMsg);
        }
        if (callType == 1) {
            if (!calling) {
                if (hungupType == 132) {
                    CallNotifyHelper.sendHangupMessage(1000, 132, this.targetId);
                } else if (hungupType == 135) {
                    CallNotifyHelper.sendHangupMessage(1000, 135, this.targetId);
                } else if (hungupType == 133) {
                    CallNotifyHelper.sendHangupMessage(1000, 133, this.targetId);
                } else if (hungupType == 131) {
                    CallNotifyHelper.sendHangupMessage(1000, 131, this.targetId);
                }
            } else {
                if (!needHangup) {
                    CallNotifyHelper.sendCallEndMessage(1000,
                            formatDuration(this.callDuration), this.targetId, this.roomId, 2, this.callDuration);
                }
            }
        }

        if (CallNotifyHelper.isPlaying()) {
            CallNotifyHelper.stop();
        }
        closePage("9");
    }

    public void hideNetStatus() {
        if (netStatusLayout.getVisibility() == View.VISIBLE) {
            netStatusLayout.setVisibility(View.GONE);
        }

    }

    public void refreshFollowState() {
        if (UserInfoCache.isFollowed(targetId)) {
            topView.hideFollow();
        } else {
            topView.showFollow();
        }
    }

    /**
     * Only the calling side dials. A room id of 0 or less is generated, the self layout is created
     * and previewed with the front camera, then the engine dials with every bundle parameter. A
     * negative result closes with label "25", and an empty target only shows a toast.
     */
    public void startCall() {
        if (callType == 1) {
            if (roomId <= 0) {
                roomId = CallNotifyHelper.generateRoomId();
            }
            layoutManager.setMySelfUserId(selfUserId);
            selfLayout = createVideoLayout(selfUserId);
            if (selfLayout == null) {
                return;
            }
            selfLayout.setVideoAvailable(true);
            callEngine.openCamera(true, selfLayout.getVideoView(), TRTCVideoCallActivity.this);
            callEngine.setCallInfo(1, targetId);
            bottomView.setHandsFree(speakerOn);
            if (StringUtils.isEmpty(targetId)) {
                ToastUtil2.show("呼叫用户ID号不能为空");
            } else {
                int result = callEngine.startCall(targetId, 2, callScene, inmodeType, calledTips, callPrice, callFrom, roomId, trtcAppId, initiativeUserId, initiativeUserSign, passivityUserId, passivityUserSign);
                if (result < 0) {
                    ToastUtil2.showLong("通话异常，请重试" + result);
                    closePage("25");
                }
            }
        }
    }

    /**
     * Reports the timeout and closes only for a simulater page with callType 1 and invite info.
     */
    public void onSimulateRingTimeout() {
        if (TextUtils.equals(this.callScene, "simulater") && this.callType == 1 && this.inviteUserInfo != null) {
            InviteCallManager.getInstance().reportInviteResult(this.inviteUserInfo.callid, this.inviteUserInfo.userId, "2");
            closePage("22");
        }

    }

    /**
     * Runs before the base creation: fullscreen with no title, keep the screen on, follow system
     * brightness through the observer, and request transient audio focus. initBase is called last.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ScreenBrightnessUtils.init(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getContentResolver()
                .registerContentObserver(
                        Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                        true,
                        mBrightnessObserver);
        brightness = getSystemBrightness();
        ScreenBrightnessUtils.setBrightness(TRTCVideoCallActivity.this, brightness);
        ScreenBrightnessUtils.apply();

        //修改播放焦点
        AudioFocusManager.getInstance().setListener(audioFocusListener);
        AudioFocusManager.getInstance().requestFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);


        initBase();
    }

    /**
     * On each down event during a call, an outside tap closes the gift panel first, then the
     * beauty panel. Otherwise a tap on the visible recharge button clicks it. With controls shown,
     * a tap inside them refreshes the idle time and a tap outside hides them; with controls
     * hidden, any tap shows them. Before connection, an outside tap closes the beauty panel or
     * gift panel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            Logger.debug("TOUCHTEST", "isCalling= " + calling);
            if (calling) {

                Logger.debug("TOUCHTEST", "isShowBeauty= " + beautyShown);
                if (giftPanelShown) {
                    if (!CallNotifyHelper.isTouchInView(sendGiftView, x, y)) {
                        hideGiftPanel();
                        controlLayout.setVisibility(View.VISIBLE);
                        setControlsHidden(false);
                    }
                } else {
                    if (beautyShown) {
                        lastActiveTime = System.currentTimeMillis();
                        Logger.debug("TOUCHTEST", "uptouch_current_time= " + lastActiveTime / 1000);
                        if (!CallNotifyHelper.isTouchInView(beautyDetailLayout, x, y)) { //点击区域不在美颜控制器范围内
                            beautyShown = false;
                            beautyDetailLayout.setVisibility(View.GONE);
                            controlLayout.setVisibility(View.VISIBLE);
                            setControlsHidden(false);
                        }
                    } else { //充值提示处理
                        if (rechargeButton != null && rechargeButton.getVisibility() == View.VISIBLE) {
                            if (CallNotifyHelper.isTouchInView(rechargeButton, x, y)) {
                                rechargeButton.performClick();
                            }
                        }
                        Logger.debug("TOUCHTEST", "isShowContrrlLayout=" + controlsShown);
                        if (controlsShown) {
                            Logger.debug("TOUCHTEST", "控制控件显示中");
                            if (CallNotifyHelper.isTouchInView(controlLayout, x, y) || CallNotifyHelper.isTouchInView(callLayout, x, y)) {  //点击区域在控制控件范围内
                                lastActiveTime = System.currentTimeMillis();
                                Logger.debug("TOUCHTEST", "点击在控制控件范围内");
                            } else {
                                Logger.debug("TOUCHTEST", "点击不在控制控件范围内");
                                setControlsHidden(true);
                            }
                        } else {
                            Logger.debug("TOUCHTEST", "控制控件未显示");
                            setControlsHidden(false);
                            lastActiveTime = System.currentTimeMillis();
                            Logger.debug("TOUCHTEST", "uptouch_current_time222=" + lastActiveTime / 1000);
                        }
                    }

                }

            } else if (!calling && !CallNotifyHelper.isTouchInView(beautyDetailLayout, x, y)) {
                if (beautyShown) {
                    beautyDetailLayout.setVisibility(View.GONE);
                    controlLayout.setVisibility(View.VISIBLE);
                    beautyShown = false;
                } else if (giftPanelShown && !CallNotifyHelper.isTouchInView(sendGiftView, x, y)) {
                    hideGiftPanel();
                    controlLayout.setVisibility(View.VISIBLE);
                }
            }
            onUserInteraction();
        }

        // The touch is passed to the window and then to onTouchEvent, whose result is returned
        // whatever the window returns.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return onTouchEvent(ev);
        }
        return onTouchEvent(ev);
    }

    /**
     * True only when the JSON has "isMode" equal to the string "1"; malformed JSON gives false.
     */
    public boolean checkModeCall(String otherUserInfoJson) {
        boolean modeCall = false;
        try {
            JSONObject jsonObject = new JSONObject(otherUserInfoJson);
            if (jsonObject.has("isMode") && jsonObject.getString("isMode").equals("1")) {
                modeCall = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modeCall;
    }

    /**
     * Copies every call parameter from the "callbundle" extra; with no bundle the fields keep
     * their defaults. For the called side, the parcelled callModel replaces targetId and supplies
     * the custom JSON. A missing callModel closes the page ("26" for an empty scene, "23" for any
     * scene other than "simulater"), but an invite scene continues.
     */
    @Override
    public void getIntentData() {
        super.getIntentData();
        Bundle bundle = getIntent().getBundleExtra("callbundle");
        if (bundle == null) {
            return;
        }
        this.callType = bundle.getInt("type", 0);
        this.targetId = bundle.getString("TargetId");
        otherUserInfoJson = bundle.getString("Other_User_Info");
        maxCallTime = bundle.getInt("MaxCallTime", 0);
        callScene = bundle.getString("callScene");
        inmodeType = bundle.getInt("inmode_type");
        if (StringUtils.isEmpty(callScene)) {
            callScene = "";
        }
        if (TextUtils.equals(this.callScene, "simulater")) {
            this.inviteUserInfo = (InviteCalledUserInfo) bundle.getParcelable("InviteCalledUserInfo");
        }
        calledTips = bundle.getString("CalledTips");
        callPrice = bundle.getString("CallPrice");
        callFrom = bundle.getString("CallFrom");
        roomId = bundle.getInt("roomid", 0);
        payInfos = bundle.getString("payinfos");
        trtcAppId = bundle.getInt("trtc_appid", 0);
        initiativeUserId = bundle.getString("trtc_initiative_userid");
        initiativeUserSign = bundle.getString("trtc_initiative_usersign");
        passivityUserId = bundle.getString("trtc_passivity_userid");
        passivityUserSign = bundle.getString("trtc_passivity_usersign");
        if (this.callType == 0) { //被叫
            this.callModel = bundle.getParcelable("beingcall_user_model");
            if (this.callModel != null) {
                this.targetId = this.callModel.callSponsor;
                this.customParamJson = (this.callModel.CustomParam);
                Logger.info("AcceptUserInfo= " + this.customParamJson);
            } else {
                FileLogger.writeLogToFile(logTag, "callmodel 无效信令null");
                if (StringUtils.isEmpty(this.callScene)) {
                    closePage("26");
                } else if (!TextUtils.equals(this.callScene, "simulater")) {
                    closePage("23");
                }
            }
        }
    }

    /**
     * Calling side: a waiting screen with user info and a camera toggle, plus the profile bound
     * when available. Called side: ensures a self layout and takes the room from callModel,
     * closing with "23" when it is missing. It then shows the accept controls, the HTML-formatted
     * origin and price, the tips and the blurred avatar background, and offers the blur option
     * only when the session sex is "2".
     */
    public void initNormalCallView() {
        if (callType == 1) {
            Logger.debug("CallBottomView", "正常呼叫模式 主叫 拉起页面");
            bgHeadImage.setVisibility(View.GONE);
            shortVideoView.setVisibility(View.GONE);

            topView.setVisibility(View.VISIBLE);

            topView.showUserInfo();
            topView.showChangeCamera();
            topView.setCallStatus("正在接通中，请耐心等待...");
            if (customParam != null) {
                topView.bindCustomParam(customParam);
            }
            audioCenterView.setVisibility(View.INVISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            bottomView.resetControlLayout();

            bottomView.setVideoMode(1);
            bottomView.showCloseCamera();
            bottomView.hideVague();
        } else {

            Logger.debug("CallBottomView", "正常呼叫模式 被叫方 被叫拉起页面");
            layoutManager.setMySelfUserId(selfUserId);
            selfLayout = layoutManager.findLayout(selfUserId) != null ? layoutManager.findLayout(selfUserId) : createVideoLayout(selfUserId);
            selfLayout.setVideoAvailable(true);
            if (callModel == null) {
                closePage("23");
                return;
            }
            roomId = this.callModel.aVRoomID;
            callEngine.setCallInfo(0, targetId);
            bgHeadImage.setVisibility(View.VISIBLE);
            shortVideoView.setVisibility(View.GONE);

            topView.setVisibility(View.GONE);

            topView.showUserInfo();
            topView.setCallStatus("对方正视频呼叫您...");

            audioCenterView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            bottomView.showAcceptView();
            bottomView.setVideoMode(2);
            bottomView.hideCloseCamera();
            if (UserSession.getInstance().getUserSex().equals("2")) {
                bottomView.showVague();
            } else {
                bottomView.hideVague();
            }

            if (!StringUtils.isEmpty(callFrom)) {
                audioCenterView.setCallStatus(Html.fromHtml(callFrom));
            } else {
                audioCenterView.setCallStatus("正在邀请您进行视频聊天~");
            }
            if (!StringUtils.isEmpty(callPrice)) {
                audioCenterView.setCallPrice(Html.fromHtml(callPrice));
            } else {
                audioCenterView.setCallPrice("");
            }
            if (!StringUtils.isEmpty(calledTipsFromJson)) {
                audioCenterView.setCallTips(calledTipsFromJson);
            } else {
                audioCenterView.setCallTips("");
            }
            if (customParam != null) {
                if (audioCenterView != null) {
                    audioCenterView.bindCallParam(customParam);
                }
            }

            if (beautyShown) {
                beautyDetailLayout.setVisibility(View.GONE);
                beautyShown = false;
            }
            if (customParam != null && !StringUtils.isEmpty(customParam.headpho)) {
                Glide.with(this).load(customParam.headpho).dontAnimate()
                        .transform(new BlurTransformation(14, 3)).into(this.bgHeadImage);
            } else {
                Glide.with(this).load(R.drawable.login_bg2).dontAnimate()
                        .transform(new BlurTransformation(14, 3)).into(this.bgHeadImage);
            }

        }
    }

    /**
     * Order matters. parseCustomParam fills the profile before views bind it, and the engine and
     * timer handler exist before initCallVideoView, which needs the engine on the called side. The
     * permission chain is started only outside the invite scene, which waits for the user to
     * accept. The recharge button opens the payInfos route.
     */
    @Override
    public void initView() {
        super.initView();
        AccountManager.getInstance().add("videochat");
        layoutManager = (TRTCVideoLayoutManager) findViewById(R.id.trtc_layout_manager);
        bgHeadImage = (ImageView) findViewById(R.id.iv_bgheadpho);
        shortVideoView = (ShanaiShortVideoView) findViewById(R.id.shortvideo_view);
        shortVideoView.setKey("trtccallvideo");

        topView = (TRTCCallVideoTopView) findViewById(R.id.callVideoTopView);
        audioCenterView = (CallAudioCenterView) findViewById(R.id.callVideoCenterView);


        bottomView = (TRTCCallBottomView) findViewById(R.id.callBottomView);
        beautyDetailLayout = (LinearLayout) bottomView.findViewById(R.id.ll_beautifuldetail);
        controlLayout = (LinearLayout) bottomView.findViewById(R.id.ll_control_layout);
        callLayout = (RelativeLayout) topView.findViewById(R.id.ll_call_layout);
        serverHintText = (TextView) findViewById(R.id.tv_serverhint);
        cameraStatusTips = (TextView) findViewById(R.id.txt_dst_camear_status_tips);

        netStatusLayout = (RelativeLayout) findViewById(R.id.root_net_status);
        netTipsText = (TextView) findViewById(R.id.txt_net_tips);
        rechargeButton = (RoundButton) findViewById(R.id.txt_chonzhi_tips);
        LiveVideoConstants.videoLayoutManager = layoutManager;
        beautyControlView = bottomView.beautyControlView;
        selfUserId = UserSession.getInstance().getUserid();
        parseCustomParam();
        initGiftPanel();
        initGiftList();

        bottomView.setOnControlListener(controlListener);
        topView.setOnControlListener(controlListener);


        callEngine = TRTCVideoCallImpl.getInstance(this);
        callEngine.addListener(callListener);
        callEngine.setBeautyControlView(beautyControlView);
        callEngine.initBeauty(this);
        timerThread = new HandlerThread("time-count-thread");
        timerThread.start();
        timerHandler = new Handler(timerThread.getLooper());
        refreshFollowState();
        LiveVideoConstants.callSeconds = 0;
        initCallVideoView();
        initGiftAnimViews();

        if (!TextUtils.equals(this.callScene, "simulater")) {
            checkCallPermission();//语音权限
        }
        bulletAnimalLayout = (RelativeLayout) findViewById(R.id.rl_bullet_animal);
        bulletView = new BulletChatManager();

        bulletView.init(bulletAnimalLayout);
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeRouter.handleUri(payInfos, TRTCVideoCallActivity.this);
            }
        });
    }

    /**
     * Runs on the timer thread every tick. It needs the model file and an enabled flag,
     * initializes the detector lazily, then snapshots when the duration is a multiple of the
     * configured period. With period 10 that is at 10 s, 20 s, 30 s; a period of 0 or less never
     * snapshots.
     */
    public void checkNsfw() {
        if (!FileUtil.isFileExists(FileUtil.NSFW_MODEL_PATH)) {
            return;
        }
        if (LiveVideoConstants.nsfwEnabled == 0) {
            return;
        }
        if (FileUtil.isFileExists(FileUtil.NSFW_MODEL_PATH) && NsfwDetector2.getInitState() == 0) {
            Log.i(logTag, "nsfw_check NSFWInit");
            ThreadHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    NsfwDetector2.init(MiChatApplication.getContext(), FileUtil.NSFW_MODEL_PATH, Boolean.TRUE, 4);
                }
            });
        }

        int checkInterval = LiveVideoConstants.nsfwCheckPeriod;
        if (checkInterval > 0 && callDuration % checkInterval == 0) {
            callEngine.takeSnapshot(this);
        }

    }

    /**
     * Plays the invite video in a loop, cached under the video directory with key "trtccallvideo".
     * An empty URL hides the view instead.
     */
    public void playVideo(String videoUrl) {
        Logger.info("playVideo" + videoUrl);
        if (shortVideoView == null) {
            shortVideoView = (ShanaiShortVideoView) findViewById(R.id.shortvideo_view);
        }
        if (StringUtils.isEmpty(videoUrl)) {
            shortVideoView.setVisibility(View.GONE);
            return;
        }
        VideoLayoutConfig.setShowType(4);
        shortVideoView.setKey("trtccallvideo");
        shortVideoView.setLooping(true);
        shortVideoView.setUp(videoUrl, true, FileUtil.getDirPath(FileUtil.VIDEO_DIR), "");
        shortVideoView.startPlay();
        shortVideoView.setVisibility(View.VISIBLE);
    }

    /**
     * Offers three stored refusal texts, with built-in defaults. Sheet positions 1 to 3 map to
     * them, and the chosen one is sent to the caller through the engine.
     */
    public void showQuickReply() {
        PrefsStore ps = new PrefsStore("refusemessage");
        final String refuseone = ps.getString("refuseone", "现在不方便接电话");
        final String refusetwo = ps.getString("refusetwo", "请半小时后再打来");
        final String refusethree = ps.getString("refusethree", "亲爱的 先送我礼物哦~");
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 1:
                        CallNotifyHelper.sendRefuseMessage(TRTCVideoCallActivity.this, callModel.callSponsor, refuseone, callEngine);
                        break;
                    case 2:
                        CallNotifyHelper.sendRefuseMessage(TRTCVideoCallActivity.this, callModel.callSponsor, refusetwo, callEngine);
                        break;
                    case 3:
                        CallNotifyHelper.sendRefuseMessage(TRTCVideoCallActivity.this, callModel.callSponsor, refusethree, callEngine);
                        break;
                }
            }
        };
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).
                setCancelTextColor(Color.parseColor("#333333")).
                addSheetItem(refuseone, ActionSheetDialog.SheetItemColor.BLAK,
                        listener).
                addSheetItem(refusetwo, ActionSheetDialog.SheetItemColor.BLAK,
                        listener).
                addSheetItem(refusethree,
                        ActionSheetDialog.SheetItemColor.BLAK,
                        listener).
                show();

    }

    /**
     * Rejects through the engine, clears the incoming-call notification on the called side when a
     * callModel exists, then closes with label "8".
     */
    public void rejectCall() {
        if (callEngine != null) {
            callEngine.reject();
        }
        if (callType == 0) {

            if (callModel != null) {
                CallNotificationHelper.clearNotification(callModel.aVRoomID);
            }
        }
        closePage("8");
    }

    /**
     * Runs once per tick on the UI thread while hintTarget is set. Starting from 5, ticks show 4,
     * 3, 2 and 1 seconds; the fifth tick restores the hidden video, hides the text and clears
     * hintTarget.
     */
    public void updatePunishCountdown() {

        if (hintTarget == 0) {
            return;
        }
        hintCountdown--;
        if (hintCountdown <= 0) {

            hintCountdown = 0;
            FrameLayout targetVideo = null;
            if (hintTarget == 2) {
                targetVideo = layoutManager.findLayout(selfUserId).getVideoView();
            } else if (hintTarget == 3) {
                targetVideo = layoutManager.findLayout(targetId).getVideoView();
            }
            if (targetVideo != null) {
                if (targetVideo.getVisibility() == View.GONE) {
                    targetVideo.setVisibility(View.VISIBLE);
                }
            }
            if (serverHintText.getVisibility() == View.VISIBLE) {
                serverHintText.setVisibility(View.GONE);
            }
            hintTarget = 0;
        } else {
            Logger.debug("涉黄提示", " 倒计时继续");
            if (serverHintText.getVisibility() == View.GONE) {
                serverHintText.setVisibility(View.VISIBLE);
            }
            serverHintText.setText("黑屏处罚时间" + hintCountdown + "秒 ");
        }

    }

    /**
     * Both buttons end the flow the same way: the invite scene closes, the called side rejects,
     * the calling side closes. The positive button first opens the sound permission page.
     */
    public void showAudioPermission() {
        try {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this).builder();
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle("麦克风权限获取失败");
            confirmDialog.setMessage("使用视频通话功能需要麦克风权限，请前往系统设置设置");
            confirmDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri("in://power?type=sound", TRTCVideoCallActivity.this);
                    if (TextUtils.equals(TRTCVideoCallActivity.this.callScene, "simulater")) {
                        closePage("12");
                    } else if (callType == 0) {
                        rejectCall();
                    } else {
                        closePage("13");
                    }
                }
            });

            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    if (TextUtils.equals(TRTCVideoCallActivity.this.callScene, "simulater")) {
                        closePage("14");
                    } else if (callType == 0) {
                        rejectCall();
                    } else {
                        closePage("15");
                    }
                }
            });
            confirmDialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Back is treated as a user hangup with type 131 before the default back handling.
     */
    @Override
    public void onBackPressed() {
        hangup(true, 131, 7, "用户主动挂断");
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.verbose("TRTCTEST", "onConfigurationChanged");
    }

    /**
     * EventBus registration is paired with unregistering at the end of onDestroy.
     */
    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Stops the tick before quitting its thread so no runnable is left on a dead looper. Then it
     * unbinds the float service if bound, recycles both layouts and releases brightness and audio
     * focus. CallPageClosedEvent is posted just before unregistering from EventBus.
     */
    @Override
    public void onDestroy() {
        Logger.debug("launchModeTest", "----onDestroy");
        super.onDestroy();
        AccountManager.getInstance().removeOldest();
        releaseInviteVideo();
        stopSimulateRingTimer();
        LiveVideoConstants.callSeconds = 0;
        if (this.callEngine != null) {
            this.callEngine.destroy();
            this.callEngine.removeListener(this.callListener);
        }
        stopCallTimer();
        if (this.timerThread != null) {
            this.timerThread.quit();
        }
        if (serviceBound) {
            unbindService(floatServiceConnection);
            serviceBound = false;
        }
        try {
            if (this.layoutManager != null) {
                this.layoutManager.recycleLayout(this.selfUserId);
                this.layoutManager.recycleLayout(this.targetId);
            }
            if (sendGiftView != null) {
                sendGiftView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            e.printStackTrace();
        }
        this.getContentResolver().unregisterContentObserver(mBrightnessObserver);
        ScreenBrightnessUtils.release();
        releaseBaseViews();
        audioFocusListener = null;
        AudioFocusManager.getInstance().abandonFocus();
        EventBus.getDefault().post(new CallPageClosedEvent());
        EventBus.getDefault().unregister(this);
        if (bulletView != null) {
            bulletView.destroy(false);
        }

    }

    /**
     * Extends the call limit by the event's call_time when it is positive, for example 300 + 120 =
     * 420 seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallTimeHolder callTimeEvent) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (callTimeEvent != null && callTimeEvent.getCallTime() != null && !TextUtils.isEmpty(callTimeEvent.getCallTime().call_time)) {
            int addTime = Integer.parseInt(callTimeEvent.getCallTime().call_time);
            if (addTime > 0) {
                maxCallTime += addTime;
            }
        }
    }

    /**
     * Acts only when this page already has a scene and the new bundle names one. In the invite
     * scene, a new invite replaces the shown inviter, while a normal call reports result "3" for
     * the pending invite. It then reloads every field, rebuilds the gift panel and views and
     * dials. Pages already in a normal call ignore new intents.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("multcalltest", "onNewIntent");
        Bundle bundle = intent.getBundleExtra("callbundle");
        if (bundle == null) {
            return;
        }

        String callModeFromIntent = bundle.getString("callScene");

        if (StringUtils.isEmpty(this.callScene) || callModeFromIntent == null) {
            return;
        }

        setIntent(intent);

        if (TextUtils.equals(this.callScene, "simulater")) {
            if (callModeFromIntent.equals("simulater")) {
                this.inviteUserInfo = (InviteCalledUserInfo) bundle.getParcelable("InviteCalledUserInfo");
                this.initCallVideoView();
            } else {
                if (this.callType == 1 && this.inviteUserInfo != null) {
                    InviteCallManager.getInstance().reportInviteResult(this.inviteUserInfo.callid, this.inviteUserInfo.userId, "3");
                    releaseInviteVideo();
                    stopSimulateRingTimer();
                }
                this.callType = bundle.getInt("type", 0);
                this.targetId = bundle.getString("TargetId");
                otherUserInfoJson = bundle.getString("Other_User_Info");
                maxCallTime = bundle.getInt("MaxCallTime", 0);
                callScene = bundle.getString("callScene");
                inmodeType = bundle.getInt("inmode_type");
                if (StringUtils.isEmpty(callScene)) {
                    callScene = "";
                }
                calledTips = bundle.getString("CalledTips");
                callPrice = bundle.getString("CallPrice");
                callFrom = bundle.getString("CallFrom");
                roomId = bundle.getInt("roomid", 0);
                payInfos = bundle.getString("payinfos");
                trtcAppId = bundle.getInt("trtc_appid", 0);
                initiativeUserId = bundle.getString("trtc_initiative_userid");
                initiativeUserSign = bundle.getString("trtc_initiative_usersign");
                passivityUserId = bundle.getString("trtc_passivity_userid");
                passivityUserSign = bundle.getString("trtc_passivity_usersign");
                if (this.callType == 0) { //被叫
                    this.callModel = bundle.getParcelable("beingcall_user_model");
                    if (this.callModel != null) {
                        this.targetId = this.callModel.callSponsor;
                        this.customParamJson = (this.callModel.CustomParam);
                        Logger.info("AcceptUserInfo= " + this.customParamJson);
                    } else {
                        FileLogger.writeLogToFile(logTag, "callmodel 无效信令null");
                        if (!TextUtils.equals(this.callScene, "simulater")) {
                            closePage("23");
                            return;
                        }
                    }
                }
                parseCustomParam();
                initGiftPanel();
                initGiftList();
                initCallVideoView();
                startCall();
            }
        } else {
            Logger.warn(logTag, "正常通话模式下，不能更改模式" + this.callScene);
        }
    }

    /**
     * A paused page hides the gift panel at once, without animation, and marks it closed.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("launchModeTest", "----onPause");

        if (sendGiftView != null) {
            sendGiftView.setVisibility(View.GONE);
            giftPanelShown = false;
        }
    }

    /**
     * 1001 and 1003 are microphone denials and always show the audio dialog. For camera denials
     * 1002 and 1004, session sex "2" gets the camera dialog; any other value carries on to dial or
     * to the invite check without the camera.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case 1001:
                Logger.debug("PERMISSIONTEST", "拒接录音权限");
                if (UserSession.getInstance().getUserSex().equals("2")) {
                    Logger.debug("PERMISSIONTEST", "女 拒接录音权限 弹窗提示");
                    showAudioPermission();
                } else {
                    Logger.debug("PERMISSIONTEST", "男 拒接录音权限 弹窗提示");
                    showAudioPermission();
                }
                break;
            case 1002:
                Logger.debug("PERMISSIONTEST", "拒接摄像头权限");
                if (UserSession.getInstance().getUserSex().equals("2")) {
                    Logger.debug("PERMISSIONTEST", "女 拒接摄像头权限 弹窗提示");
                    showVideoPermission();
                } else {
                    Logger.debug("PERMISSIONTEST", "男 有麦克风就可呼叫");
                    startCall();
                }
                break;
            case 1003:
                showAudioPermission();
                break;
            case 1004:
                if (UserSession.getInstance().getUserSex().equals("2")) {
                    Logger.debug("PERMISSIONTEST", "女 拒接摄像头权限 弹窗提示");
                    showVideoPermission();
                } else {
                    Logger.debug("PERMISSIONTEST", "男 有麦克风就可呼叫");
                    startSimulateCall();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Granted microphone (1001 or 1003) moves on to the camera check of its own chain; granted
     * camera (1002 or 1004) dials or starts the invite check.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.debug("PERMISSIONTEST", "requestCode" + requestCode);

        switch (requestCode) {
            case 1001:
                Logger.debug("PERMISSIONTEST", "拿到录音权限");

                if (PermissionChecker.hasPermissions(this, MichatBaseActivity.cameraPerms)) {
                    Logger.debug("PERMISSIONTEST", "有视频权限 继续呼叫");
                    startCall();//有权限 继续呼叫
                } else {
                    Logger.debug("PERMISSIONTEST", "没有视频权限，去申请");
                    PermissionChecker.requestPermissions(this, "视频通话需要摄像头权限", 1002, MichatBaseActivity.cameraPerms);
                }

                break;
            case 1002:
                Logger.debug("PERMISSIONTEST", "拿到摄像头权限");
                startCall();

                break;
            case 1003:
                Logger.debug("PERMISSIONTEST", "拿到录音权限");
                if (PermissionChecker.hasPermissions(this, MichatBaseActivity.cameraPerms)) {
                    Logger.debug("PERMISSIONTEST", "有视频权限 继续呼叫");
                    startSimulateCall();//有权限 继续呼叫
                } else {
                    Logger.debug("PERMISSIONTEST", "没有视频权限，去申请");
                    PermissionChecker.requestPermissions(this, "视频通话需要摄像头权限", 1004, MichatBaseActivity.cameraPerms);
                }
                break;
            case 1004:
                startSimulateCall();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.debug("launchModeTest", "----onRestart");
    }

    /**
     * After returning from the floating-permission screen, the page minimizes once if permission
     * is now held. After returning from the floating window, it unbinds the service and moves the
     * remote TextureView out of its current parent back into the page's video view. If there is no
     * remote video view, the self view is used instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("launchModeTest", "----onResume");

        try {
            if (this.resumeAction == 1) {
                if (FloatPermissionChecker.getInstance().hasPermission(this)) {
                    minimizeWindow();
                }
                this.resumeAction = 0;
                return;
            }
            if (!serviceBound) {
                return;
            } else {
                unbindService(floatServiceConnection);
                serviceBound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.getMessage());
            ToastUtil2.showLong("视频最小化不支持此设备");
            return;
        }

        // 从悬浮窗返回时，把视频画面移回页面
        try {
            if (layoutManager == null) {
                return;
            }
            TRTCVideoLayout targetVideoLayout = layoutManager.findLayout(targetId);
            if (targetVideoLayout == null) {
                Logger.debug("floattest", "trtcVideoLayout==null");
                return;
            }
            TXCloudVideoView txCloudVideoView = targetVideoLayout.getVideoView();
            if (txCloudVideoView == null) {
                Logger.debug("floattest", "txCloudVideoView==null");
                txCloudVideoView = layoutManager.findLayout(selfUserId).getVideoView();
            }
            if (selfUserId.equals(targetId)) {
                Logger.debug("floattest", "selfUserId==");
                TextureView textureView = txCloudVideoView.getVideoView();
                if (textureView != null && textureView.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) textureView.getParent();
                    viewGroup.removeView(textureView);
                    txCloudVideoView.addVideoView(textureView);
                }
            } else {
                Logger.debug("floattest", "selfUserId!=");
                TextureView textureView = txCloudVideoView.getVideoView();
                if (textureView != null && textureView.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) textureView.getParent();
                    viewGroup.removeView(textureView);
                    txCloudVideoView.addVideoView(textureView);
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
                Log.i(logTag, "onRestart = " + e.toString());
                FileLogger.writeLogToFile(logTag, "onRestart error= " + e.getMessage());
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.error(ex.getMessage());
                ToastUtil2.showLong("视频最小化不支持此设备");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.verbose("TRTCTEST", "onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("launchModeTest", "----onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("launchModeTest", "----onStop");
    }

    /**
     * Switches either side to the in-call layout. The calling side gets the camera toggle; the
     * called side gets the blur option only when the session sex is "2".
     */
    public void showCallingView() {
        try {
            bgHeadImage.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);

            topView.showUserInfo();
            topView.showChangeCamera();
            topView.setCallStatus("正在接通中，请耐心等待...");
            audioCenterView.setVisibility(View.INVISIBLE);
            if (customParam != null) {
                topView.bindCustomParam(customParam);
            }
            bottomView.setVisibility(View.VISIBLE);
            bottomView.showControlLayout();
            bottomView.setVideoMode(1);
            if (callType == 1) {
                bottomView.showCloseCamera();
                bottomView.hideVague();
            } else {
                bottomView.hideCloseCamera();
                if (UserSession.getInstance().getUserSex().equals("2")) {
                    bottomView.showVague();
                } else {
                    bottomView.hideVague();
                }
            }

        } catch (Exception e) {
            Logger.warn("CALLMESSAGETEST", " e= " + e.getMessage());
            FileLogger.writeLogToFile(logTag, "showCallingView error= " + e.getMessage());
        }

    }

    /**
     * Permission codes (-1314, -1301 for camera; -1317, -1302 for sound) get a settings button
     * that opens the matching settings route and leaves the page open. Other codes close with
     * label "50".
     */
    public void showErrorDialog(final int code, String errorTitle, String errorMsg) {
        try {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this).builder();
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle(errorTitle);
            confirmDialog.setMessage(errorMsg);
            confirmDialog.setPositiveButton(code == -1314 || code == -1317 || code == -1301 || code == -1302 ? "立即设置" : "我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (code == -1314 || code == -1301) {
                        SchemeRouter.handleUri("in://power?type=camera", TRTCVideoCallActivity.this);
                    } else if (code == -1317 || code == -1302) {
                        SchemeRouter.handleUri("in://power?type=sound", TRTCVideoCallActivity.this);
                    } else {
                        closePage("50");
                    }
                }
            });

            confirmDialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void recreate() {
        super.recreate();
        Logger.verbose("TRTCTEST", "recreate");
    }

    /**
     * Posts a LiveCloseEvent first. Each button ends the flow only when the session sex is "2":
     * the invite scene closes, the called side rejects, the calling side closes. For other values
     * the page stays open.
     */
    public void showVideoPermission() {
        EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this).builder();
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle("摄像头启动失败");
            confirmDialog.setMessage("使用视频通话功能需要摄像头权限，请前往系统设置设置");
            confirmDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri("in://power?type=camera", TRTCVideoCallActivity.this);
                    if (TextUtils.equals(TRTCVideoCallActivity.this.callScene, "simulater")) {
                        if (UserSession.getInstance().getUserSex().equals("2")) {
                            closePage("16");
                        }
                    } else {
                        if (UserSession.getInstance().getUserSex().equals("2")) {
                            if (callType == 0) {
                                rejectCall();
                            } else {
                                closePage("17");
                            }
                        }
                    }
                }
            });

            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    if (TextUtils.equals(TRTCVideoCallActivity.this.callScene, "simulater")) {
                        if (UserSession.getInstance().getUserSex().equals("2")) {
                            closePage("18");
                        }
                    } else {
                        if (UserSession.getInstance().getUserSex().equals("2")) {
                            if (callType == 0) {
                                rejectCall();
                            } else {
                                closePage("19");
                            }
                        }
                    }
                }
            });
            confirmDialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public void showNetStatus(String string) {
        if (netStatusLayout.getVisibility() == View.GONE) {
            netStatusLayout.setVisibility(View.VISIBLE);
        }
        netTipsText.setText(string);
    }

    /**
     * Ticks on a Timer thread, first after 100 ms and then every 1000 ms. The 45th tick, about 44
     * seconds in, stops the timer and runs onSimulateRingTimeout.
     */
    public void startSimulateRingTimer() {
        stopSimulateRingTimer();
        simulateRingTimer = new Timer();
        simulateRingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                simulateRingSeconds--;
                Log.i(logTag, "模拟呼叫 = " + simulateRingSeconds);
                if (simulateRingSeconds <= 0) {
                    stopSimulateRingTimer();
                    onSimulateRingTimeout();
                }
            }
        }, 100, 1000);
    }

    /**
     * Asks the server to confirm the invite call. On success, the remote profile JSON comes from
     * the user cache or the invite's name and avatar, or stays empty. The page is then
     * reconfigured as a caller with the server's limit, tips, price and room keys, accepted is set
     * so the view switches to the caller layout, and the invite video and ring stop before
     * dialing. Error -5 shows a dialog; other errors close with "21".
     */
    public void requestSimulateCall() {
        InviteCallManager.getInstance().checkBeforeCall(this, 1000, inviteUserInfo.userId, "simulater", inviteUserInfo.callid, new InviteCallManager.CheckCallback() {
            @Override
            public void onSuccess(String data) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                Log.i(logTag, " remote getBeforCallCheck");

                String userinfo;
                CallCheck callCheck = MessageParser.parseCallCheck(data);
                if (callCheck == null) {
                    ToastUtil2.show("呼叫参数异常");
                    return;
                }

                targetId = inviteUserInfo.userId;//保存主叫userid
                if (UserInfoCache.get(targetId) != null) {
                    userinfo = new Gson().toJson(UserInfoCache.get(targetId));
                    Logger.info("userinfo=" + userinfo);
                } else if (!StringUtils.isEmpty(inviteUserInfo.headUrl)) {
                    SendCallCustomParam param = new SendCallCustomParam();
                    param.nickname = inviteUserInfo.nickName;
                    param.headpho = inviteUserInfo.headUrl;
                    Gson gson = new Gson();
                    userinfo = gson.toJson(param, SendCallCustomParam.class);
                    Logger.info("userinfo=" + userinfo);
                } else {
                    Logger.info("nickname=" + null);
                    userinfo = "";
                }

                CallLauncher.applyVideoConfig(callCheck);
                CallLauncher.verifyTrtcParams();

                callType = 1;
                roomId = inviteUserInfo.callid;//服务器生成的roomid
                callScene = "simulater";
                otherUserInfoJson = userinfo;
                maxCallTime = callCheck.getMaxCallTime();//服务器返回最大通话时长
                calledTips = callCheck.getTo_prompt_content();
                callFrom = callCheck.getCallFrom();
                callPrice = callCheck.getCallPrice();
                payInfos = callCheck.getPayinfos();//支付跳转
                trtcAppId = callCheck.getTrtcAppid();
                initiativeUserId = callCheck.getTrtcInitiativeUserid();
                initiativeUserSign = callCheck.getTrtcInitiativeUsersign();
                passivityUserId = callCheck.getTrtcPassivityUserid();
                passivityUserSign = callCheck.getTrtcPassivityUsersign();

                accepted = true;
                initCallVideoView();
                releaseInviteVideo();
                stopSimulateRingTimer();
                startCall();
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                if (!isFinishing() && !isDestroyed()) {
                    if (errorNo == -5) {
                        FastFragment fragment = new FastFragment(TRTCVideoCallActivity.this, errorMsg);
                        fragment.showDialog(getSupportFragmentManager());

                    } else {
                        InviteCallManager.getInstance().setInviting(false, 0);
                        closePage("21");
                    }
                }

            }

        });
    }

    /**
     * Only during a call. With floating permission, the task goes to the background, the layout
     * manager is published in the shared constant and the float service is bound with the target
     * and type 2. A tap notification lets the user return. Without permission it requests it, and
     * the grant is handled on resume.
     */
    public void minimizeWindow() {
        try {
            if (!calling) {
                ToastUtil2.showLong("仅通话过程中支持");
                return;
            }
            if (FloatPermissionChecker.getInstance().hasPermission(this)) {
                moveTaskToBack(true);
                LiveVideoConstants.videoLayoutManager = layoutManager;
                Intent bindFloatService = new Intent(this, TRTCFloatWindowService.class);
                bindFloatService.putExtra("userId", targetId);
                bindFloatService.putExtra("callType", 2);
                serviceBound = bindService(bindFloatService, floatServiceConnection, Context.BIND_AUTO_CREATE);
                CallNotificationHelper.showCallNotification(roomId, "视频最小化,点击继续", true);
            } else {
                FloatPermissionChecker.getInstance().requestPermission(this, new FloatPermissionCallback() {
                    @Override
                    public void onGranted() {
                        resumeAction = 1;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showLong("视频最小化不支持此设备");
        }
    }

    /**
     * Remote cancellation closes only an unanswered invite: on channel "QAVCALL", or "TRTC" with
     * action 1, with session sex "1", inviting still set and scene "simulater".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallCancelEvent trtcRemoteCancelInvite) {
        if (trtcRemoteCancelInvite.getChannel().equals("QAVCALL") || (trtcRemoteCancelInvite.getChannel().equals("TRTC") && trtcRemoteCancelInvite.getAction() == 1)) {
            if (UserSession.getInstance().getUserSex().equals("1") && InviteCallManager.getInstance().isInviting() && TextUtils.equals(this.callScene, "simulater")
                    && !accepted && !calling) {
                InviteCallManager.getInstance().setInviting(false, 0);

                if (this.videoCache != null) {
                    TrendsVideoManager.release("trtccallvideo");
                }
                closePage("24");
            }
        }

    }

    /**
     * Hangs up when the event's roomId matches this page's roomId or the called-side callModel
     * room. Either match runs hangup with type 134 and reason 9.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @androidx.annotation.RequiresApi(api = 17)
    public void onEventBus(HangupEvent hungupEvent) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (hungupEvent == null) {
            return;
        }
        if (StringUtils.isEmpty(hungupEvent.data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(hungupEvent.data);
            if (jsonObject.has("roomId")) {
                if (this.roomId == jsonObject.getInt("roomId")) {
                    FileLogger.writeLogToFile(this.logTag, "TRTCHungUpEvent TYPE_CALL receive remote hungup roomid = " + this.roomId);
                    hangup(true, 134, 9, "服务器信令挂断");
                }

                if (this.callModel.aVRoomID == jsonObject.getInt("roomId")) {
                    FileLogger.writeLogToFile(this.logTag, "TRTCHungUpEvent TYPE_CALLED receive remote hungup roomid =" + this.callModel.aVRoomID);
                    hangup(true, 134, 9, "服务器信令挂断");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts gift selections across sessions in preferences. The third selection hides the
     * long-press tip, for example stored 2 becomes 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSelectedEvent giftSelectedEvent) {
        if (giftSelectedEvent != null && giftSelectedEvent.getGift() != null) {
            PrefsStore ps = new PrefsStore(PrefsStore.DEFAULT_NAME);
            int currentTimes = ps.getInt("gift_longclick_tips", 0) + 1;
            ps.putInt("gift_longclick_tips", currentTimes);
            if (sendGiftView != null) {
                if (currentTimes >= 3) {
                    sendGiftView.setLongClickTips(View.GONE);
                }
            }

        }
    }

    /**
     * Shows the camera-off tip when the target reports camera_status "0" and hides it for any
     * other status; statuses from other users are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @androidx.annotation.RequiresApi(api = 17)
    public void onEventBus(CameraStatusEvent callVideoCamearEvent) {
        FileLogger.printDebug(logTag, "callVideoCamearEvent");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        String userId = "";
        Log.i(logTag, "onEventBus callVideoCamearEvent");
        try {
            JSONObject object = new JSONObject(callVideoCamearEvent.data);
            if (object.has("userId")) {
                userId = object.getString("userId");
            }
            String cameraStatus = "";
            if (object.has("camera_status")) {
                cameraStatus = object.getString("camera_status");
            }
            if (userId.equals(targetId)) {

                if (cameraStatus.equals("0")) {
                    cameraStatusTips.setVisibility(View.VISIBLE);
                } else {
                    cameraStatusTips.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only to this call's room and target. Action 1 restores the own preview and zeroes
     * the countdown, so the next tick clears hintTarget. Action 2 hides the own preview and action
     * 3 the remote video, each starting a countdown of the event's time with the server text
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HostExceptionOfflineEvent hostExceptionOfflineEvent) {
        Log.i(logTag, "onEventBus hostExceptionOfflineEvent");
        FileLogger.writeLogToFile(logTag, " TRTC hostExceptionOfflineEvent");
        if (hostExceptionOfflineEvent == null) {
            return;
        }
        try {
            String json = hostExceptionOfflineEvent.getData();

            OnAndOffCameraEntity entity = new Gson().fromJson(json, OnAndOffCameraEntity.class);
            int mCallId = entity.getCallid();
            String mFriendId = entity.getUserid();

            Logger.debug("涉黄提示", " mCallId= " + roomId + "服务器下发callid=" + mCallId);
            Logger.debug("涉黄提示", " FriendID= " + targetId + "服务器下发userid=" + mFriendId);
            if (mCallId != 0 && mCallId == roomId && !StringUtils.isEmpty(mFriendId) && mFriendId.equals(targetId)) {
                if (entity.getAction() == 1) {
                    Logger.debug("涉黄提示", " 服务器打开摄像头");
                    hintCountdown = 0;
                    FrameLayout mySelfVideoView = layoutManager.findLayout(selfUserId).getVideoView();
                    if (mySelfVideoView != null) {
                        mySelfVideoView.setVisibility(View.VISIBLE);
                    }
                    serverHintText.setVisibility(View.GONE);
                } else if (entity.getAction() == 2) {
                    Logger.debug("涉黄提示", " 服务器关闭摄像头  开始计时");
                    FrameLayout mySelfVideoView = layoutManager.findLayout(selfUserId).getVideoView();
                    if (mySelfVideoView != null) {
                        mySelfVideoView.setVisibility(View.GONE);
                    }
                    hintTarget = 2;
                    hintCountdown = entity.getTime();
                    showTipDialog(entity.getText());
                } else if (entity.getAction() == 3) {
                    FrameLayout targetVideoView = layoutManager.findLayout(targetId).getVideoView();
                    if (targetVideoView != null) {
                        targetVideoView.setVisibility(View.GONE);
                    }
                    hintTarget = 3;
                    hintCountdown = entity.getTime();
                    showTipDialog(entity.getText());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("涉黄提示", "error" + e.getMessage());
        }
    }

    /**
     * After a gift is sent, the lucky-wheel dialog is considered and the knapsack count is reduced
     * when the gift came from the bag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSentEvent giftSendEvent) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (giftSendEvent != null) {
            GiftsListsInfo.GiftBean giftBean = giftSendEvent.getGift();
            if (giftBean != null) {
                showDialogForLuckWheel(giftBean.mark, giftBean.choosenum);
                updateKnapsackGift(giftBean.choosenum, giftBean.giftModel, giftBean.chooseIndex);
            }
        }
    }

    /**
     * Only "rush_rank" is handled: it opens the gift panel and tracks the menu event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @androidx.annotation.RequiresApi(api = 17)
    public void onEventBus(BusEvent busEvent) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (busEvent == null) {
            return;
        }
        switch (busEvent.getAction()) {
            case "rush_rank":
                showGiftPanel();
                EventReporter.getInstance().track("show_gift_menu");
                break;
        }
    }

    /**
     * Shows the win dialog only for the literal mark "100zhongjiang", a non-empty choice value and
     * the "is_show_luck" preference, which defaults to true. Confirming opens the target's profile
     * dialog.
     */
    private void showDialogForLuckWheel(String cmd, String windwei) {
        try {
            if (!TextUtils.isEmpty(cmd) && TextUtils.equals("100zhongjiang", cmd)) {//赠送礼物后中奖 (100%中奖)
                boolean isShow = new PrefsStore("common").getBoolean("is_show_luck", true);
                if (!isShow) {
                    return;
                }
                if (!TextUtils.isEmpty(windwei)) {
                    LiveRoomUtils.showLuckDialog(getSupportFragmentManager(), windwei, "1", new GoLuckDialog.OnSureListener() {
                        @Override
                        public void onSure() {
                            showTargetUserDialog();
                        }
                    });
                }
            }

        } catch (Exception e) {
            Logger.error("showDialogForLuckWheel ,e:" + e.getMessage());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.trtc_videocall_activity_online_call;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initData() {

    }
}
