/*
 * Runs a full-screen one-to-one matched video call, from the ringing stage with accept and reject
 * through the connected stage with local and remote video, a per-second timer, gift and beauty
 * panels, blur and minimising to a floating window. Setup flows from beforeCreate (brightness,
 * audio focus) through getIntentData (the "callbundle" extras) into initView. initView parses the
 * caller's JSON, wires one CallControlListener into the top, bottom and accept views, registers
 * rtcListener on the shared call engine and starts a background timer thread. A callType of 1 goes
 * straight to the connected UI; any other value shows the ringing UI until Accept. Exit paths lead
 * to endCall, whose finished flag keeps the close-and-finish steps from repeating, and onDestroy
 * then releases the engine, timer, service binding, layouts and EventBus registration.
 */
package com.mm.michat.trtc.callvideo.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.faceunity.ui.MyBeautyControlView;
import com.google.gson.Gson;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.call.entity.OnAndOffCameraEntity;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.ui.widget.AcceptMatchVideoView;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.chat.bean.CallSystemTipsBean;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.trtc.base.TRTCBaseActivity;
import com.mm.michat.trtc.callvideo.videolayout.TRTCCallBottomView;
import com.mm.michat.trtc.callvideo.videolayout.TRTCCallVideoTopView;
import com.mm.michat.trtc.callvideo.videolayout.TRTCVideoLayout;
import com.mm.michat.trtc.callvideo.videolayout.TRTCVideoLayoutManager;
import com.mm.michat.trtc.model.CallModel;
import com.mm.michat.trtc.service.TRTCFloatWindowService;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AudioFocusManager;
import unnamed.BlurTransformation;
import unnamed.CallCancelEvent;
import unnamed.CallControlListener;
import unnamed.CallEndEvent;
import unnamed.CallNotificationHelper;
import unnamed.CallNotifyHelper;
import unnamed.CallPageClosedEvent;
import unnamed.CallTimeText;
import unnamed.CallTimeHolder;
import unnamed.CameraStatusEvent;
import unnamed.ClickThrottle;
import unnamed.ConfigKeys;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import unnamed.FloatPermissionCallback;
import unnamed.FloatPermissionChecker;
import unnamed.GiftApi;
import unnamed.GiftSentEvent;
import unnamed.GiftSelectedEvent;
import unnamed.GiftSendInfo;
import unnamed.HomeHelper;
import unnamed.HostExceptionOfflineEvent;
import unnamed.HttpCallback2;
import unnamed.LiveCloseEvent;
import unnamed.LiveRoomUtils;
import unnamed.LiveVideoConstants;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.PermissionChecker;
import unnamed.PlayerManager;
import unnamed.VoicePlayer2;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.HangupEvent;
import androidx.annotation.RequiresApi;
import unnamed.SchemeRouter;
import unnamed.ScreenBrightnessUtils;
import unnamed.InviteCallManager;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TRTCVideoCallImpl;
import unnamed.TRTCVideoCallListener;
import unnamed.ToastUtil2;
import unnamed.UserApi2;
import unnamed.UserInfoCache;
import unnamed.VideoCallEngine;
import unnamed.CallEvent;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;

public class TRTCMatchVideoCallActivity extends TRTCBaseActivity {
    /**
     * Tag used for both Log output and the FileLogger file lines, so renaming it changes where
     * call-flow records can be found.
     */
    public String tag = TRTCMatchVideoCallActivity.class.getSimpleName();
    private TRTCCallVideoTopView topView;
    private CallAudioCenterView callCenterView;
    private TRTCCallBottomView bottomView;

    /**
     * Shared call engine taken from TRTCVideoCallImpl.getInstance in initView. rtcListener is
     * added there and removed again in both endCall and onDestroy, so the listener does not
     * outlive this screen.
     */
    private VideoCallEngine rtcManager;
    private SendGiftsViewPager2 giftPanel;
    public SendCallCustomParam sendCallParam;
    /**
     * Seconds since the timer started. It is incremented on the timer thread and read on the UI
     * thread inside the posted runnable, by hangUp (sent to the engine) and by the call-end
     * message.
     */
    private int elapsedSeconds;
    public String payInfos = "";
    public int trtcAppId = 0;
    public String initiativeUserId = "";
    public String initiativeUserSign = "";
    public String passivityUserId = "";
    public String passivityUserSign = "";
    /**
     * Background looper thread for the one-second call timer. Work that touches views is re-posted
     * with runOnUiThread, and onDestroy quits the thread after stopCallTimer removes the pending
     * task.
     */
    private HandlerThread timerThread;
    private Handler timerHandler;
    private boolean loudSpeakerOn = false;
    private boolean micMuted = false;
    private boolean frontCamera = true;
    private boolean cameraOn = true;
    private boolean vagueOn = false;
    private TRTCVideoLayoutManager layoutManager;
    public TRTCVideoLayout localLayout;
    public CallModel callModel;
    /**
     * Guard for endCall so its camera close, listener removal and finish run once. It is volatile
     * because endCall is reached both from UI handlers and directly from listener callbacks such
     * as onError and onCallingTimeout, which are not wrapped in runOnUiThread here.
     */
    private volatile boolean finished = false;
    /**
     * Set the first time elapsedSeconds reaches maxCallTime. The timer keeps ticking until the
     * screen closes, and this flag stops each later tick from calling hangUp again.
     */
    public boolean maxTimeReached = false;
    /**
     * Call room id, first read from the "roomid" extra and replaced by callModel.aVRoomID in
     * showCallingUi. Server events (system tips, remote hang-up, camera-offline punishments) are
     * only acted on when their id matches this value.
     */
    private int roomId;
    /**
     * Allowed call length in seconds. It is only enforced when callType is 1, and CallTimeHolder
     * events can raise it while the call is running.
     */
    public int maxCallTime;
    /**
     * Checked in the CallCancelEvent handler; a simulated call is ended there only while this is
     * false.
     */
    public boolean handledInvite = false;
    /**
     * True once the call is connected, set by onCallAccepted or startLocalVideo. It selects the
     * touch-handling branch, allows minimising, and decides whether hangUp sends a hang-up notice
     * or a call-end message.
     */
    private boolean inCall = false;
    private boolean beautyShowing = false;
    /**
     * True while the top and bottom bars are visible. Both the timer's auto-hide and the touch
     * handler read it to decide what to toggle.
     */
    private boolean controlsShown = true;
    private RelativeLayout callInfoLayout;
    private LinearLayout beautyLayout;
    private LinearLayout controlLayout;
    private AcceptMatchVideoView acceptView;
    /**
     * Whether bindService for the floating window succeeded. Both onResume and onDestroy unbind
     * only when this is set, and they clear it afterwards.
     */
    private boolean serviceBound = false;
    private ImageView bgHeadImage;
    private TextView serverHintView;
    private RelativeLayout netStatusLayout;
    private TextView netTipsView;
    private RoundButton rechargeTips;
    /**
     * Which video a server black-screen punishment hides: 0 means none, 2 means the local view and
     * 3 means the remote view. These values are set in the HostExceptionOfflineEvent handler and
     * cleared by updateBlackScreenHint when the countdown ends.
     */
    private int blackScreenType = 0;
    /**
     * Remembers that a poor local network quality was already reported to the peer. It makes
     * reporting edge-triggered, once on going bad and once on recovering.
     */
    private boolean qualityReported = false;
    /**
     * Seconds without a touch or control action after which the timer hides the call controls.
     */
    private int blackScreenThreshold = 5;
    /**
     * Wall-clock milliseconds of the last touch or control action. The timer compares it with the
     * current time to auto-hide the controls.
     */
    private long lastTouchTime = 0;
    /**
     * Remaining seconds of the black-screen punishment, decremented once per timer tick in
     * updateBlackScreenHint.
     */
    private int blackScreenCountdown = 0;
    private MyBeautyControlView beautyControlView;
    private TextView cameraStatusTips;

    /**
     * Set to 1 when floating-window permission is granted from the settings flow. onResume then
     * retries minimizeToFloatWindow once and resets it to 0.
     */
    private int pendingAction = 0;
    /**
     * Time of the last Accept. Hangup presses within 2000 ms of it are ignored; while it is still
     * 0, any Hangup passes the check because the difference is the whole epoch time.
     */
    public long lastActionTime = 0;
    /**
     * Window brightness from 0 to 1, mirrored from the system setting at start and whenever
     * brightnessObserver fires.
     */
    private float brightness = 0.8f;
    /**
     * Stays -1 until the bundle is read. Value 0 is an incoming call backed by a CallModel; value
     * 1 skips ringing and starts video at once in initCallByType; any other value, including a
     * missing bundle, takes the ringing path.
     */
    private int callType = -1;
    //视频匹配通话扩展字段
    public String calledTips = "";
    /**
     * Tips text taken from the caller JSON by parseCallExtras, separate from calledTips, which
     * comes straight from the bundle. Only this one is shown in the center view.
     */
    private String calledTipsText = "";
    public String callPrice = "";
    public String callFrom = "";

    public String selfUserId;
    public String targetUserId = "";
    public String callScene = "";
    public int inmodeType;
    public String otherUserInfo;
    public String customParam;

    /**
     * Show and hide animations built once in initGiftAnimators and reused, so giftPanel must be
     * found before they are created.
     */
    private AnimatorSet showGiftAnimator;
    private AnimatorSet hideGiftAnimator;
    /**
     * Non-null only while the call timer is scheduled. startCallTimer returns at once when it is
     * set, so repeated starts do not stack extra ticks.
     */
    private Runnable timerTask;

    @Override
    public int getLayoutResId() {
        return R.layout.trtc_matchvideocall_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Connection for the floating-window service. On connect it only fetches the service from the
     * binder; whether the binding exists is tracked separately in serviceBound.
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

    public static AudioManager audioManager;

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Window flags and requestWindowFeature belong here because Android accepts a window
        // feature only before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScreenBrightnessUtils.init(this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //注册监听当前系统屏幕亮度改变的监听
        getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, brightnessObserver);
        // Copies the current system brightness onto this window once at start; brightnessObserver
        // keeps it in step afterwards.
        brightness = readScreenBrightness();
        ScreenBrightnessUtils.setBrightness(this, brightness);
        ScreenBrightnessUtils.apply();
        AudioFocusManager.getInstance().setListener(audioFocusListener);
        // Asks for transient audio focus for the call, which onDestroy gives up through
        // abandonFocus.
        AudioFocusManager.getInstance().requestFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        initBase();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        Bundle bundle = getIntent().getBundleExtra("callbundle");
        // Without the bundle every field keeps its default. callType stays -1, so initCallByType
        // shows the ringing UI, and showCallingUi then ends the call with "23" because callModel
        // is null and callScene is "" rather than "simulater".
        if (bundle == null) {
            return;
        }
        // A missing "type" reads as 0, so an absent value is treated as an incoming call that
        // needs a CallModel.
        callType = bundle.getInt("type", 0);
        targetUserId = bundle.getString("TargetId");
        otherUserInfo = bundle.getString("Other_User_Info");
        maxCallTime = bundle.getInt("MaxCallTime", 0);
        callScene = bundle.getString("callScene");
        inmodeType = bundle.getInt("inmode_type");
        // Normalises a missing scene to "" so that the later equals calls on callScene cannot see
        // null.
        if (StringUtils.isEmpty(callScene)) {
            callScene = "";
        }
        //视频匹配通话扩展字段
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
        // For an incoming call the parcelled CallModel is the source of truth: its sponsor
        // replaces the TargetId extra and its CustomParam later feeds parseCustomParam.
        if (callType == 0) {
            callModel = bundle.getParcelable("beingcall_user_model");
            if (callModel != null) {
                targetUserId = callModel.callSponsor;
                customParam = callModel.CustomParam;
                Logger.debug("AcceptUserInfo= " + customParam);
            } else {
                FileLogger.writeLogToFile(tag, "callmodel 无效信令null");
                // With no CallModel, an empty scene ends with code "26" and any non-simulated
                // scene with "23". A "simulater" scene is let through and keeps running without a
                // model.
                if (StringUtils.isEmpty(callScene)) {
                    endCall("26");
                } else if (!callScene.equals("simulater")) {
                    endCall("23");
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Adds an account entry on open, paired with removeOldest in onDestroy.
        AccountManager.getInstance().add("videochat");

        layoutManager = findViewById(R.id.trtc_layout_manager);
        bgHeadImage = findViewById(R.id.iv_bgheadpho);
        topView = findViewById(R.id.callVideoTopView);
        callCenterView = findViewById(R.id.callVideoCenterView);
        bottomView = findViewById(R.id.callBottomView);
        beautyLayout = bottomView.findViewById(R.id.ll_beautifuldetail);
        controlLayout = bottomView.findViewById(R.id.ll_control_layout);
        callInfoLayout = topView.findViewById(R.id.ll_call_layout);

        acceptView = findViewById(R.id.acceptmatchvideoview);
        serverHintView = findViewById(R.id.tv_serverhint);
        cameraStatusTips = findViewById(R.id.txt_dst_camear_status_tips);
        netStatusLayout = findViewById(R.id.root_net_status);
        netTipsView = findViewById(R.id.txt_net_tips);
        svgaImageView = findViewById(R.id.iv_svg);
        chatGiftAnimation = findViewById(R.id.chat_gift_anim);
        rechargeTips = findViewById(R.id.txt_chonzhi_tips);

        // Publishes the layout manager through a static field so the floating-window service can
        // reach the same video views; minimizeToFloatWindow sets it again before binding.
        LiveVideoConstants.videoLayoutManager = layoutManager;

        beautyControlView = bottomView.beautyControlView;
        selfUserId = UserSession.getInstance().getUserid();

        // parseCustomParam must run before the UI is chosen, because it fills sendCallParam,
        // callFrom, callPrice and calledTipsText that showCallingUi and the connected views
        // display.
        parseCustomParam();
        initGiftAnimators();
        // loadGiftData depends on targetUserId, which getIntentData has already set from the extra
        // or from callModel.callSponsor.
        loadGiftData();

        //设置监听器
        bottomView.setOnControlListener(controlListener);
        topView.setOnControlListener(controlListener);
        acceptView.setOnControlListener(controlListener);
        acceptView.setmMatchHintStrList(PlayerManager.getInstance().getTips());
        acceptView.startMarquee();

        //实例化视频通话对象
        rtcManager = TRTCVideoCallImpl.getInstance(this);
        Logger.info("videomatchtest", "onCallingCancel mTRTCVideoCallListener = " + rtcListener.hashCode());
        rtcManager.addListener(rtcListener);
        rtcManager.setBeautyControlView(beautyControlView);
        rtcManager.initBeauty(this);

        timerThread = new HandlerThread("time-count-thread");
        timerThread.start();
        // Timer work posted here runs off the main thread; see startCallTimer for how the UI part
        // is handed back.
        timerHandler = new Handler(timerThread.getLooper());

        refreshTopViewState();

        //通话计时清零
        LiveVideoConstants.callSeconds = 0;

        // Request code 1002 is answered in onPermissionsGranted or onPermissionsDenied. The call
        // setup below still runs right away, without waiting for that answer.
        if (!PermissionChecker.hasPermissions(this, MichatBaseActivity.cameraPerms)) {
            //去请求权限
            PermissionChecker.requestPermissions(this, "视频通话需要摄像头权限", 1002, MichatBaseActivity.cameraPerms);//动态申请权限
        }

        // For callType 1, startLocalVideo can run a second time when the camera permission is
        // granted or refused for a man. The timer does not double, because startCallTimer returns
        // when timerTask is already set.
        initCallByType();
        rechargeTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchemeRouter.handleUri(payInfos, TRTCMatchVideoCallActivity.this);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate so that initView has already set the views the
        // @Subscribe handlers touch; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * callType 1 enters the connected state at once; every other value waits on the ringing screen
     * for Accept or Reject.
     */
    private void initCallByType() {
        if (callType == 1) {
            showConnectedUi();
            startLocalVideo();
        }else {
            showCallingUi();
        }
    }

    /**
     * The panel slides from 311 dp below its place while fading in over 400 ms. On hide, the slide
     * takes 200 ms and the fade 300 ms, so the hide set ends after 300 ms.
     */
    private void initGiftAnimators() {
        giftPanel = findViewById(R.id.sendGiftView);
        int screenHeight = DensityUtil.dp2px(this, 311);
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(giftPanel, "translationY", screenHeight, 0);
        slideIn.setDuration(400);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(giftPanel, "alpha", 0f, 1f);
        fadeIn.setDuration(400);
        showGiftAnimator = new AnimatorSet();
        showGiftAnimator.playTogether(slideIn, fadeIn);
        showGiftAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Flags are set at the start of the animation, not the end, so the touch handler
                // treats the panel as shown while it is still sliding in.
                giftAnimating = true;
                giftPanelShown = true;
                if (giftPanel != null) giftPanel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                giftAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        ObjectAnimator slideOut = ObjectAnimator.ofFloat(giftPanel, "translationY", 0, screenHeight);
        slideOut.setDuration(200);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(giftPanel, "alpha", 1f, 0f);
        fadeOut.setDuration(300);
        hideGiftAnimator = new AnimatorSet();
        hideGiftAnimator.playTogether(slideOut, fadeOut);
        hideGiftAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                giftAnimating = true;
                giftPanelShown = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel becomes GONE only after the hide animation ends; giftPanelShown was
                // already cleared at the start.
                if (giftPanel != null) giftPanel.setVisibility(View.GONE);
                giftAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void showGiftPanel() {
        // A call that arrives while either animation runs is dropped rather than queued, so a
        // quick tap during the slide has no effect.
        if (giftAnimating) return;
        if (giftPanel == null || showGiftAnimator == null) return;
        giftPanel.clearAnimation();
        showGiftAnimator.start();
    }

    private void hideGiftPanel() {
        if (giftAnimating) return;
        if (giftPanel == null || hideGiftAnimator == null) return;
        giftPanel.clearAnimation();
        hideGiftAnimator.start();
    }

    private boolean giftPanelShown = false;
    private boolean giftAnimating = false;

    /**
     * Gift list comes from a cache younger than 30 minutes, else from the server. Example: a list
     * cached 10 minutes ago that parses to non-null is bound directly; at 31 minutes it is fetched
     * again, and if that request fails the stale cached list is bound instead. Nothing here writes
     * that cache.
     */
    private void loadGiftData() {
        if (!StringUtils.isEmpty(targetUserId)) {
            bottomView.showGift();
            long lastCallGiftTime = new PrefsStore(PrefKeys.GIFT_CACHE).getLong("last_gift_timecall", 0);
            giftsInfo = GiftsListsInfo.PaseJsonData(new PrefsStore(PrefKeys.GIFT_CACHE).getString(ConfigKeys.loginInfo.userId + "call", ""));
            // 30 * 60 * 1000 is 1,800,000 ms, the 30-minute freshness window for the cached list.
            if (giftsInfo != null && System.currentTimeMillis() - lastCallGiftTime < 30 * 60 * 1000) {
                giftPanel.bindData(giftsInfo, targetUserId, "video", "call");
            } else {
                GiftApi api = new GiftApi();
                api.getGiftList("0", "call", targetUserId, new HttpCallback2<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo ret) {
                        giftsInfo = ret;
                        giftPanel.bindDataWithBalance(giftsInfo, targetUserId, "video", false, "call");
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        giftsInfo = GiftsListsInfo.PaseJsonData(new PrefsStore(PrefKeys.GIFT_CACHE).getString(ConfigKeys.loginInfo.userId + "call", ""));
                        if (giftsInfo != null) {
                            giftPanel.bindData(giftsInfo, targetUserId, "video", "call");
                        }
                    }
                });
            }
        } else {
            // With no target user there is nobody to send gifts to, so the gift button is hidden.
            FileLogger.writeLogToFile(tag, "FriendID为null");
            bottomView.hideGift();
        }
    }

    /**
     * Connected layout used for callType 1. It matches showConnectedView except that it resets the
     * control layout and always shows the close-camera button.
     */
    private void showConnectedUi() {
        bgHeadImage.setVisibility(View.GONE);
        topView.setVisibility(View.VISIBLE);
        topView.showUserInfo();
        topView.showChangeCamera();
        topView.setCallStatus("正在接通中，请耐心等待...");

        callCenterView.setVisibility(View.INVISIBLE);
        if (sendCallParam != null) {
            if (topView != null) {
                topView.bindCustomParam(sendCallParam);
            }
        }

        bottomView.setVisibility(View.VISIBLE);
        bottomView.resetControlLayout();
        bottomView.setVideoMode(1);
        bottomView.showCloseCamera();
        bottomView.hideVague();
    }

    /**
     * Ringing layout for an incoming call. It starts the local preview on the user's own layout,
     * reusing an existing one from the manager when present, then fills the caller's price, source
     * and tips and a blurred avatar background.
     */
    private void showCallingUi() {
        if (sendCallParam != null) {
            if (acceptView != null) {
                acceptView.bindCallInfo(sendCallParam, callPrice);
                acceptView.setVisibility(View.VISIBLE);
            }
        }

        layoutManager.setMySelfUserId(selfUserId);
        if (layoutManager.findLayout(selfUserId) != null) {
            localLayout = layoutManager.findLayout(selfUserId);
        } else {
            localLayout = getVideoLayout(selfUserId);
        }
        rtcManager.openCamera(true, localLayout.getVideoView(), this);
        localLayout.setVideoAvailable(true);

        // The local preview opens before this check; without a callModel only a simulated call
        // continues, and any other call has the camera closed by endCall.
        if (callModel == null && !"simulater".equals(callScene)) {
            endCall("23");
            return;
        }

        // The room id from the call model replaces the bundle's "roomid", so the server events
        // that compare against roomId match this call.
        if (callModel != null) {
            roomId = callModel.aVRoomID;
        }

        rtcManager.setCallInfo(0, targetUserId);

        bgHeadImage.setVisibility(View.VISIBLE);
        topView.setVisibility(View.GONE);
        topView.showUserInfo();
        topView.setCallStatus("对方正视频呼叫您...");

        callCenterView.setVisibility(View.VISIBLE);

        bottomView.setVisibility(View.VISIBLE);
        bottomView.showAcceptView();
        bottomView.setVideoMode(2);
        bottomView.hideCloseCamera();

        // Only users whose session sex is "2" get the blur control while ringing.
        if (UserSession.getInstance().getUserSex().equals("2")) {
            bottomView.showVague();
        } else {
            bottomView.hideVague();
        }

        // callFrom and callPrice are rendered as HTML; empty values fall back to a default line or
        // a blank.
        if (!StringUtils.isEmpty(callFrom)) {
            callCenterView.setCallStatus(Html.fromHtml(callFrom));
        } else {
            callCenterView.setCallStatus("正在邀请您进行视频聊天~");
        }

        if (!StringUtils.isEmpty(callPrice)) {
            callCenterView.setCallPrice(Html.fromHtml(callPrice));
        } else {
            callCenterView.setCallPrice("");
        }

        if (!StringUtils.isEmpty(calledTipsText)) {
            callCenterView.setCallTips(calledTipsText);
        } else {
            callCenterView.setCallTips("");
        }

        if (sendCallParam != null) {
            if (callCenterView != null) {
                callCenterView.bindCallParam(sendCallParam);
            }
        }

        // Closes a beauty panel left open, so the ringing screen starts without it.
        if (beautyShowing) {
            beautyLayout.setVisibility(View.GONE);
            beautyShowing = false;
        }

        if (sendCallParam != null && !StringUtils.isEmpty(sendCallParam.headpho)) {
            Glide.with(this)
                    .load(sendCallParam.headpho)
                    .dontAnimate()
                    .transform(new BlurTransformation(10, 3))
                    .into(bgHeadImage);
        } else {
            bgHeadImage.setImageResource(R.drawable.login_bg2);
        }
    }

    /**
     * Returns null when the manager cannot allocate another layout. showCallingUi and the
     * remote-video branch in onUserVideoAvailable use the result without a null check.
     */
    private TRTCVideoLayout getVideoLayout(String userId) {
        TRTCVideoLayout layout = layoutManager.allocateLayout(userId);
        if (layout == null) {
            return null;
        }
        return layout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Panel and control decisions are made on ACTION_DOWN, before normal dispatch. In a call
        // the order is: an open gift panel first, then an open beauty panel, then the auto-hiding
        // controls. Each touch is also recorded in lastTouchTime.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            Logger.debug("TOUCHTEST", "isCalling= " + inCall);
            if (inCall) {
                Logger.debug("TOUCHTEST", "isShowBeauty= " + beautyShowing);
                if (giftPanelShown) {
                    // A tap outside the open gift panel closes it and shows the bars again;
                    // setControlsVisible(false) is the showing case.
                    if (!CallNotifyHelper.isTouchInView(giftPanel, x, y)) {
                        hideGiftPanel();
                        controlLayout.setVisibility(View.VISIBLE);
                        setControlsVisible(false);
                    }
                } else if (beautyShowing) {
                    lastTouchTime = System.currentTimeMillis();
                    Logger.debug("TOUCHTEST", "uptouch_current_time= " + lastTouchTime / 1000);
                    if (!CallNotifyHelper.isTouchInView(beautyLayout, x, y)) {
                        beautyShowing = false;
                        beautyLayout.setVisibility(View.GONE);
                        controlLayout.setVisibility(View.VISIBLE);
                        setControlsVisible(false);
                    }
                } else {
                    // A tap on the visible recharge tip is forwarded as a click here, before the
                    // normal touch dispatch below.
                    if (rechargeTips != null && rechargeTips.getVisibility() == View.VISIBLE && CallNotifyHelper.isTouchInView(rechargeTips, x, y)) {
                        rechargeTips.performClick();
                    }

                    Logger.debug("TOUCHTEST", "isShowContrrlLayout=" + controlsShown);
                    if (controlsShown) {
                        Logger.debug("TOUCHTEST", "控制控件显示中");
                        // Taps on the bars refresh lastTouchTime so they stay up; a tap anywhere
                        // else hides them at once.
                        if (CallNotifyHelper.isTouchInView(controlLayout, x, y) || CallNotifyHelper.isTouchInView(callInfoLayout, x, y)) {
                            lastTouchTime = System.currentTimeMillis();
                            Logger.debug("TOUCHTEST", "点击在控制控件范围内");
                        } else {
                            Logger.debug("TOUCHTEST", "点击不在控制控件范围内");
                            setControlsVisible(true);
                        }
                    } else {
                        Logger.debug("TOUCHTEST", "控制控件未显示");
                        // Bars are hidden, so a tap brings them back and restarts the 5-second
                        // auto-hide from now.
                        setControlsVisible(false);
                        lastTouchTime = System.currentTimeMillis();
                        Logger.debug("TOUCHTEST", "uptouch_current_time222=" + lastTouchTime / 1000);
                    }
                }
            } else {
                // Before connection only the beauty and gift panels are dismissed. Bar visibility
                // is left alone because the timer is not running yet.
                if (!inCall) {
                    if (!CallNotifyHelper.isTouchInView(beautyLayout, x, y)) {
                        if (beautyShowing) {
                            beautyLayout.setVisibility(View.GONE);
                            controlLayout.setVisibility(View.VISIBLE);
                            beautyShowing = false;
                        } else if (giftPanelShown) {
                            if (!CallNotifyHelper.isTouchInView(giftPanel, x, y)) {
                                hideGiftPanel();
                                controlLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            onUserInteraction();
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return onTouchEvent(ev);
        }
        return onTouchEvent(ev);
    }

    /**
     * Shows a banner from the integer average of both qualities. Example: local 4 and remote 5
     * give 9/2 = 4, the "poor" text; local 3 and remote 4 give 3. Any other average hides the
     * banner.
     */
    private void onNetworkQualityChanged(int localQuality, int remoteQuality) {
        int avgQuality = (remoteQuality + localQuality) / 2;
        if (avgQuality == 3) {
            setNetStatusTip("当前网络质量一般");
        } else if (avgQuality == 4) {
            Log.i(tag, "TRTC_QUALITY_Bad");
            setNetStatusTip("当前网络质量较差");
        } else if (avgQuality == 5) {
            Log.i(tag, "TRTC_QUALITY_Vbad");
            setNetStatusTip("当前网络质量很差");
        } else if (avgQuality == 6) {
            Log.i(tag, "TRTC_QUALITY_Down");
            setNetStatusTip("当前网络不可用");
        } else {
            hideNetTips();
        }

        // Edge-triggered report to the peer: once when the local quality turns 4 or 5, and once
        // more when it returns to 1–3. Values such as 0 or 6 change neither the report nor the
        // flag.
        if (localQuality == 4 || localQuality == 5) {
            if (!qualityReported) {
                CallNotifyHelper.sendNetQuality(targetUserId, localQuality);
                qualityReported = true;
            }
        }else if (localQuality == 1 || localQuality == 2 || localQuality == 3) {
            if (qualityReported) {
                CallNotifyHelper.sendNetQuality(targetUserId, localQuality);
                qualityReported = false;
            }
        }
    }

    public void hideNetTips() {
        if (netStatusLayout.getVisibility() == View.VISIBLE) {
            netStatusLayout.setVisibility(View.GONE);
        }
    }

    // show 为 true 时隐藏控制控件，为 false 时显示
    private void setControlsVisible(boolean show) {
        // Activity.runOnUiThread runs the block at once when already on the main thread, so
        // touch-handler calls apply immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    controlsShown = false;
                    topView.setVisibility(View.INVISIBLE);
                    // The center view is hidden together with the bars but is not shown again in
                    // the other branch.
                    callCenterView.setVisibility(View.GONE);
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
     * Resets both counters, shows 00-style time right away and schedules the first tick one second
     * later; each tick then reposts itself. A second call while running does nothing.
     */
    private void startCallTimer() {
        if (timerTask != null) {
            return;
        }
        elapsedSeconds = 0;
        LiveVideoConstants.callSeconds = 0;
        topView.setCallStatus("通话时长:" + formatCallDuration(elapsedSeconds));
        if (timerTask == null) {
            timerTask = new Runnable() {
                @Override
                public void run() {
                    // Counted on the timer thread, then mirrored to the engine and to the static
                    // callSeconds used by other screens.
                    elapsedSeconds++;

                    if (rtcManager != null) {
                        rtcManager.setCallDuration(elapsedSeconds);
                    }

                    LiveVideoConstants.callSeconds++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            topView.setCallStatus("通话时长:" + formatCallDuration(elapsedSeconds));
                            // Broadcasts the running duration in milliseconds, callSeconds * 1000,
                            // on each tick.
                            EventBus.getDefault().post(new CallEvent(3, LiveVideoConstants.callSeconds * 1000, 2, callScene,inmodeType));
                            if (callType == 1) {
                                // Limit check for callType 1. Example with maxCallTime 300: at 250
                                // s the remaining 50 s is below 60, so the status turns to
                                // remaining time and the recharge tip reads 50s; at 300 s hangUp
                                // runs once. With the default maxCallTime of 0, the first tick at
                                // 1 s already meets the limit.
                                if (elapsedSeconds >= maxCallTime) {
                                    if (maxTimeReached) {
                                        return;
                                    }
                                    maxTimeReached = true;
                                    hangUp(true, 134, 8,"超过最大通话时长");
                                    return;
                                } else if (maxCallTime - elapsedSeconds < 60) {
                                    topView.setCallStatusColor();
                                    topView.setCallStatus("剩余时长:" + formatCallDuration(maxCallTime - elapsedSeconds));
                                    rechargeTips.setText("通话时长剩余" + (maxCallTime - elapsedSeconds) + "s，点击前往快速充值>>");
                                    rechargeTips.setVisibility(View.VISIBLE);
                                } else {
                                    if (rechargeTips.getVisibility() != View.GONE) {
                                        rechargeTips.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // Auto-hide in whole seconds. Example: last touch at second 100; a
                            // tick at 104 gives 4 < 5 and keeps the bars shown, and the tick at
                            // 105 hides them.
                            if ((System.currentTimeMillis() / 1000 - lastTouchTime / 1000) < blackScreenThreshold) {
                                setControlsVisible(false);
                            } else {
                                setControlsVisible(true);
                            }
                            // The punishment countdown advances once per tick, here on the UI
                            // thread.
                            updateBlackScreenHint();
                        }
                    });

                    // Takes a snapshot every nsfwCheckPeriod seconds, for example at 30, 60 and 90
                    // when the period is 30. A period of 0 or less turns this off, and older API
                    // levels are skipped.
                    if (LiveVideoConstants.nsfwCheckPeriod > 0 && elapsedSeconds % LiveVideoConstants.nsfwCheckPeriod == 0) {
                        if (Build.VERSION.SDK_INT >= LiveVideoConstants.nsfwMinVersionNum) {
                            rtcManager.takeSnapshot(TRTCMatchVideoCallActivity.this);
                        }
                    }

                    // The task reposts itself for the next second; stopCallTimer removes this
                    // pending post.
                    timerHandler.postDelayed(timerTask, 1000);
                }
            };
        }
        timerHandler.postDelayed(timerTask, 1000);
    }

    private void stopCallTimer() {
        // Clearing timerTask lets a later startCallTimer schedule a new timer.
        timerHandler.removeCallbacks(timerTask);
        timerTask = null;
    }

    /**
     * Hour format from 3600 s up, minute format below. Example: 3599 s uses the minute format and
     * 3600 s the hour format. The result is also stored in the shared CallTimeText.text.
     */
    private String formatCallDuration(int seconds) {
        if (seconds * 1000 >= 60 * 60 * 1000) {
            CallTimeText.text = StringUtils.formatHourTime(seconds * 1000);
        } else {
            CallTimeText.text = StringUtils.formatMinuteTime(seconds * 1000);
        }
        return CallTimeText.text;
    }

    public void setNetStatusTip(String tips) {
        // Shows the banner only when it is GONE, then updates the text each time.
        if (netStatusLayout.getVisibility() == View.GONE) {
            netStatusLayout.setVisibility(View.VISIBLE);
        }
        netTipsView.setText(tips);
    }

    /**
     * The system value runs 0–255 and is scaled to 0–1; for example 204 gives 0.8. When the
     * setting is missing, 0.8 is used.
     */
    public float readScreenBrightness() {
        //默认屏幕亮度为0.8f
        float value = 0.8f;
        try {
            value = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
            Logger.debug("亮度变化" + value);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Works only in a connected call. With overlay permission it sends the task to the back and
     * binds the floating-window service with the target id. Without it, it asks for permission,
     * and onGranted sets pendingAction so onResume retries. A failure shows a toast saying the
     * device is not supported.
     */
    public void minimizeToFloatWindow() {
        try {
            if (!inCall) {
                ToastUtil2.showLong("仅通话过程中支持");
                return;
            }
            if (FloatPermissionChecker.getInstance().hasPermission(this)) {
                moveTaskToBack(true);
                LiveVideoConstants.videoLayoutManager = layoutManager;
                Intent intent = new Intent(this, TRTCFloatWindowService.class);
                intent.putExtra("userId", targetUserId);
                intent.putExtra("callType", 2);
                intent.putExtra("callScene", "matchvideo");
                // bindService reports whether the binding started; serviceBound decides later
                // whether onResume or onDestroy must unbind.
                serviceBound = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            } else {
                FloatPermissionChecker.getInstance().requestPermission(this, new FloatPermissionCallback() {
                    @Override
                    public void onGranted() {
                        pendingAction = 1;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showLong("视频最小化不支持此设备");
        }
    }

    public void updateBlackScreenHint() {
        // Runs once per timer tick. Example with a countdown of 10: ticks show 9, 8 … 1 seconds of
        // penalty; on the tick that reaches 0, the hidden video view and hint are restored and
        // blackScreenType goes back to 0.
        if (blackScreenType == 0) {
            return;
        }

        blackScreenCountdown--;
        if (blackScreenCountdown <= 0) {
            blackScreenCountdown = 0;
            View player = null;
            if (blackScreenType == 2) {
                // Type 2 hides the user's own view and type 3 the remote view, matching the
                // actions handled in the HostExceptionOfflineEvent handler.
                player = layoutManager.findLayout(selfUserId).getVideoView();
            } else if (blackScreenType == 3) {
                player = layoutManager.findLayout(targetUserId).getVideoView();
            }

            if (player != null && player.getVisibility() == View.GONE) {
                player.setVisibility(View.VISIBLE);
            }
            if (serverHintView.getVisibility() == View.VISIBLE) {
                serverHintView.setVisibility(View.GONE);
            }

            blackScreenType = 0;
        } else {
            Logger.debug("涉黄提示", " 倒计时继续");
            if (serverHintView.getVisibility() == View.GONE) {
                serverHintView.setVisibility(View.VISIBLE);
            }
            serverHintView.setText("黑屏处罚时间" + blackScreenCountdown + "秒 ");
        }
    }


    /**
     * Only codes -1314 and -1317 get a button that routes to the camera or sound settings. Other
     * codes show an acknowledge button that takes no action.
     */
    public void showPermissionDialog(int code, String title, String message) {
        try {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this).builder();
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle(title);
            confirmDialog.setMessage(message);
            String positiveText;
            if (code == -1314 || code == -1317)
                positiveText = "立即设置";
            else
                positiveText = "我知道了";
            confirmDialog.setPositiveButton(positiveText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (code == -1314) {
                        SchemeRouter.handleUri("in://power?type=camera", TRTCMatchVideoCallActivity.this);
                    } else if (code == -1317) {
                        SchemeRouter.handleUri("in://power?type=sound", TRTCMatchVideoCallActivity.this);
                    }
                }
            });
            confirmDialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Both buttons end the call: a simulated scene uses endCall directly, an incoming call
     * (callType 0) is rejected through the engine, and any other type ends with its own code. The
     * codes are passed only to endCall's log.
     */
    public void showMicPermissionDialog() {
        try {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this).builder();
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle("麦克风权限获取失败");
            confirmDialog.setMessage("使用视频通话功能需要麦克风权限，请前往系统设置设置");
            confirmDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri("in://power?type=sound", TRTCMatchVideoCallActivity.this);
                    if (callScene.equals("simulater")) {
                        endCall("12");
                    } else {
                        if (callType == 0) {
                            rejectCall();
                        } else {
                            endCall("13");
                        }
                    }
                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    if (callScene.equals("simulater")) {
                        endCall("14");
                    } else {
                        if (callType == 0) {
                            rejectCall();
                        } else {
                            endCall("15");
                        }
                    }
                }
            });
            confirmDialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());

        }
    }

    /**
     * Posts a LiveCloseEvent before showing the dialog. Only a session with sex "2" ends or
     * rejects the call from either button; for others, the settings button just opens settings and
     * the call continues.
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
                    SchemeRouter.handleUri("in://power?type=camera", TRTCMatchVideoCallActivity.this);
                    if (callScene.equals("simulater")) {
                        if (UserSession.getInstance().getUserSex().equals("2")) {
                            endCall("16");
                        }
                    } else {
                        if (UserSession.getInstance().getUserSex().equals("2")) {
                            if (callType == 0) {
                                rejectCall();
                            } else {
                                endCall("17");
                            }
                        }
                    }
                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    if (callScene.equals("simulater")) {
                        if (UserSession.getInstance().getUserSex().equals("2")) {
                            endCall("18");
                        }
                    } else {
                        if (UserSession.getInstance().getUserSex().equals("2")) {
                            if (callType == 0) {
                                rejectCall();
                            } else {
                                endCall("19");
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

    private TRTCVideoCallListener rtcListener = new TRTCVideoCallListener() {
        @Override
        public void onUserVoiceVolume(Map<String, Integer> volumeMap) {
            // Feeds each user's volume to that user's layout; users without a layout are skipped.
            for (Map.Entry<String, Integer> entry : volumeMap.entrySet()) {
                String userId = entry.getKey();
                TRTCVideoLayout layout = layoutManager.findLayout(userId);
                if (layout != null) {
                    layout.setAudioVolumeProgress(entry.getValue());
                }
            }
        }

        @Override
        public void onEnterRoom(long result) {
            Log.i(tag, "onExitRoom result = " + result);
        }

        @Override
        public void onCallingTimeout(String userId, int type) {
            Log.i(tag, "onCallingTimeout");
            // The toast is skipped only when a call model exists with an empty sponsor. In all
            // cases the screen closes through endCall without sending a hang-up through the
            // engine.
            if (callModel == null || !StringUtils.isEmpty(callModel.callSponsor)) {
                ToastUtil2.show(" 通话超时");
            }
            endCall("3");
        }

        @Override
        public void onExitRoom(int reason) {
            Log.i(tag, "onExitRoom reason = " + reason);
        }

        @Override
        public void onUserLeave(String userId) {
            Log.i(tag, "onUserLeave userId = " + userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.show("通话结束");
                    // Only the leaving user's layout is recycled; this callback does not end the
                    // call.
                    layoutManager.recycleLayout(userId);
                }
            });
        }

        @Override
        public void onMicError(int code, String msg) {
            String title = "";
            String message;
            // Maps three microphone error codes to texts. Any other code leaves both title and
            // message empty, so no dialog appears.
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
                showPermissionDialog(code, title, message);
            }
        }

        @Override
        public void onCallAccepted(String userId, int type) {
            Logger.verbose(tag, "onCallEstablish userId = " + userId);
            // inCall is set before the UI post, so touch handling and minimising already treat the
            // call as connected.
            inCall = true;
            TRTCBaseActivity.callUserId = userId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConnectedView();
                    startCallTimer();
                }
            });
            // Stops the ring sound once the call is accepted, then tells the engine to start its
            // heartbeat.
            if (VoicePlayer2.isPlaying()) {
                VoicePlayer2.stop();
            }
            if (rtcManager != null) {
                rtcManager.sendHeartbeat();
            }
        }

        @Override
        public void onReject(String userId, int type) {
            Log.i(tag, "onReject userId = " + userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutManager.recycleLayout(userId);
                    ToastUtil2.show("对方拒接");
                    // Passing false skips the engine hangup. With callType 1 and no connection
                    // yet, hangUp still sends the hang-up notice with flag 133.
                    hangUp(false, 133, 3, "对方拒接");
                }
            });
        }

        @Override
        public void onCallEnd(int callRoomId, int endReason, String reasonMsg) {
            Log.i(tag, "onCallEnd roomid= " + callRoomId + " endReason= " + endReason + " reasonMsg= " + reasonMsg);
            // The engine's end reason becomes hangUp's resultCode, and this call runs on the
            // listener's thread rather than through runOnUiThread.
            hangUp(false, 134, endReason, reasonMsg);
        }

        @Override
        public void onCallingCancel(String userId, int type) {
            Logger.info("videomatchtest", "onCallingCancel userId = " + userId);
            if (!StringUtils.isEmpty(callModel.callSponsor)) {
                ToastUtil2.show(" 对方取消通话");
            }
            endCall("2");
        }

        @Override
        public void onLineBusy(String userId, int type) {
            Logger.info("videomatchtest", "onLineBusy userId = " + userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutManager.recycleLayout(userId);
                    ToastUtil2.show("对方正忙");
                    hangUp(false, 135, 5, "对方正忙");
                }
            });
        }

        @Override
        public void onNoResp(String userId, int type) {
            Log.i(tag, "onNoResp userId = " + userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutManager.recycleLayout(userId);
                    ToastUtil2.show("对方无响应");
                    hangUp(false, 132, 2, "对方无响应");
                }
            });
        }

        @Override
        public void onError(int code, String msg) {
            // Only -3308 shows a network toast; every error closes the screen through endCall.
            if (code == -3308) {
                ToastUtil2.show("视频连接超时，请检查网络重试");
            }
            endCall("1");
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
            Logger.verbose("videomatchtest", "onUserVideoAvailable userId = " + userId + " isVideoAvailable = " + isVideoAvailable);
            // A user who already has a layout is updated in place. A user without one gets a new
            // layout only when it is the call target, and that layout is allocated on the UI
            // thread.
            TRTCVideoLayout layout = layoutManager.findLayout(userId);
            if (layout != null) {
                layout.setVideoAvailable(isVideoAvailable);
                if (isVideoAvailable) {
                    rtcManager.startRemoteView(userId, layout.getVideoView());
                } else {
                    rtcManager.stopRemoteView(userId);
                }
            } else if (userId.equals(targetUserId)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TRTCVideoLayout newLayout = getVideoLayout(userId);
                        newLayout.setVideoAvailable(isVideoAvailable);
                        if (isVideoAvailable) {
                            rtcManager.startRemoteView(userId, newLayout.getVideoView());
                        } else {
                            rtcManager.stopRemoteView(userId);
                        }
                    }
                });
            }
        }

        @Override
        public void onCameraError(int code, String msg) {
            String title = "";
            String message;
            // Same mapping scheme as onMicError, for camera codes -1314 to -1316; other codes
            // produce no dialog.
            if (code == -1314) {
                message = "使用视频通话功能需要摄像头权限，请前往系统设置设置";
                title = "摄像头启动失败";
            } else if (code == -1315) {
                message = "摄像头参数设置出错，可尝试打开或切换摄像头";
                title = "摄像头启动失败";
            } else if (code != -1316) {
                message = "";
            } else {
                message = "摄像头正在被占用中，可尝试打开或切换摄像头";
                title = "摄像头启动失败";
            }
            if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(message)) {
                showPermissionDialog(code, title, message);
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
        }

        @Override
        public void onUserEnter(String userId) {
        }

        @Override
        public void onInvited(String sponsor, List<String> userIdList, int type, CallModel model) {
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        }
    };

    /**
     * Single handler for the buttons on the top, bottom and accept views. Every operation first
     * refreshes lastTouchTime, so the auto-hide timer restarts after any button press.
     */
    public CallControlListener controlListener = new CallControlListener() {
        @Override
        public void onOperation(OperationType mCallType) {
            lastTouchTime = System.currentTimeMillis();
            Logger.debug("TOUCHTEST", "uptouch_current_time= " + lastTouchTime / 1000);
            switch (mCallType) {
                case LoudSpeaker:
                    loudSpeakerOn = !loudSpeakerOn;
                    rtcManager.setHandsFree(loudSpeakerOn);
                    bottomView.setHandsFree(loudSpeakerOn);
                    ToastUtil2.show(loudSpeakerOn ? "声音将通过扬声器播放" : "声音将通过听筒播放");
                    break;
                case Muted:
                    micMuted = !micMuted;
                    rtcManager.setMicMute(micMuted);
                    bottomView.setMicMute(micMuted);
                    ToastUtil2.show(micMuted ? "麦克风已关" : "麦克风已开");
                    break;
                case ChangeCamera:
                    Logger.debug("切换摄像头");
                    // The camera can be switched only while it is on; the facing flag is flipped
                    // and then applied.
                    if (!cameraOn) {
                        ToastUtil2.show("请打开摄像头");
                        return;
                    }
                    frontCamera = !frontCamera;
                    rtcManager.switchCamera(frontCamera);
                    break;
                case Hangup:
                    //接听后2秒内不响应挂断
                    if ((System.currentTimeMillis() - lastActionTime) > 2000) {
                        hangUp(true, 131, 7, "用户主动挂断");
                    }
                    break;
                case Accept:
                case AcceptMatching:
                    // Accept opens the camera with the current facing, then asks the engine to
                    // accept. A return of 0 switches to the connected layout; any other value ends
                    // the call with "6". For an incoming call the ringing notification is cleared
                    // either way.
                    lastActionTime = System.currentTimeMillis();
                    acceptView.setVisibility(View.GONE);
                    rtcManager.openCamera(frontCamera, localLayout.getVideoView(), TRTCMatchVideoCallActivity.this);
                    int enterRoom = rtcManager.accept();
                    if (callType == 0 && callModel != null) {
                        CallNotificationHelper.clearNotification(callModel.aVRoomID);
                    }

                    if (enterRoom == 0) {
                        showConnectedView();
                    } else {
                        ToastUtil2.showLong("通话已结束或异常");
                        endCall("6");
                    }
                    break;
                case Reject:
                case RejectMatching:
                    if (acceptView != null) {
                        // Stops the accept view's countdown before rejecting, so it cannot fire
                        // afterwards.
                        acceptView.stopCountdown();
                    }

                    rejectCall();
                    break;
                case Packup:
                    minimizeToFloatWindow();
                    break;
                case CloseCamear:
                    // Camera on/off is refused for callType 0. Otherwise it toggles the camera and
                    // the local layout's video state, and tells the peer the new status.
                    if (callType == 0) {
                        ToastUtil2.show("主叫可设置");
                        return;
                    }
                    if (cameraOn) {
                        rtcManager.closeCamera();
                        if (localLayout != null) {
                            localLayout.setVideoAvailable(false);
                        }
                        cameraOn = false;
                        CallNotifyHelper.sendCameraStatus(targetUserId, false);
                    } else {
                        if (localLayout != null) {
                            localLayout.setVideoAvailable(true);
                        }
                        rtcManager.openCamera(frontCamera, localLayout.getVideoView(), TRTCMatchVideoCallActivity.this);
                        cameraOn = true;
                        CallNotifyHelper.sendCameraStatus(targetUserId, true);
                    }
                    break;
                case Beauty:
                    // When beauty is turned off globally, the button only shows a toast and no
                    // panel opens.
                    if (!LiveVideoConstants.beautyEnabled) {
                        ToastUtil2.show("已自动开启默认美颜");
                        return;
                    }

                    if (beautyLayout.getVisibility() == View.GONE) {
                        beautyLayout.setVisibility(View.VISIBLE);
                        controlLayout.setVisibility(View.GONE);
                        beautyShowing = true;
                    } else {
                        beautyLayout.setVisibility(View.GONE);
                        controlLayout.setVisibility(View.VISIBLE);
                        beautyShowing = false;
                    }
                    break;
                case OpenVague:
                    // Nothing happens until the remote layout exists. Each press reloads the
                    // blurred cover, then flips vagueOn and applies it to the layout and the
                    // button.
                    TRTCVideoLayout vagueLayout = layoutManager.findLayout(targetUserId);
                    if (vagueLayout == null) {
                        return;
                    }
                    applyVagueCover(vagueLayout);
                    vagueOn = !vagueOn;
                    ToastUtil2.show(vagueOn ? "开启模糊" : "关闭模糊");
                    bottomView.setVague(vagueOn);
                    if (vagueOn) {
                        vagueLayout.setVague(true);
                    } else {
                        vagueLayout.setVague(false);
                    }
                    break;
                case Follow:
                    // The follow button is set from the cached follow state before the request; a
                    // successful followUser hides it.
                    if (UserInfoCache.isFollowed(targetUserId)) {
                        topView.hideFollow();
                    } else {
                        topView.showFollow();
                    }
                    followUser();
                    break;
                case SendGift:
                    // Presses within 888 ms of the last one are ignored, as are presses after the
                    // activity starts finishing.
                    if (ClickThrottle.isFastClick(888)) return;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                    }
                    showGiftPanel();
                    if (!StringUtils.isEmpty(targetUserId) && giftsInfo != null) {
                        giftPanel.bindData(giftsInfo, targetUserId, "video", "call");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Loads the caller's avatar, blurred, into the layout's cover image, or the default avatar for
     * the caller's sex when there is no photo URL. Exceptions are only printed, leaving the cover
     * as it was.
     */
    public void applyVagueCover(TRTCVideoLayout vagueLayout) {
        if (vagueLayout == null) {
            return;
        }
        try {
            if (sendCallParam != null && !StringUtils.isEmpty(sendCallParam.headpho)) {
                Glide.with(this)
                        .load(sendCallParam.headpho)
                        .error(HomeHelper.getInstance().getDefaultAvatar(sendCallParam.sex))
                        .dontAnimate()
                        .transform(new BlurTransformation(10, 3))
                        .into(vagueLayout.getIvVague());
            } else {
                vagueLayout.getIvVague().setImageResource(HomeHelper.getInstance().getDefaultAvatar(sendCallParam.sex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Handler is created when the field is initialised, on the thread building the activity,
     * and change callbacks are delivered there. Each change re-reads the system brightness and
     * applies it to this window.
     */
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            Logger.debug("mBrightnessObserver" + selfChange);
            brightness = readScreenBrightness();
            ScreenBrightnessUtils.setBrightness(TRTCMatchVideoCallActivity.this, brightness);
        }
    };
    /**
     * Focus changes are only logged; the call does not pause or duck on loss.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // 您已经重新获得了音频焦点
                    Logger.debug("视频页面说话", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    //您暂时失去音频焦点，但是允许您的应用以很低的音量（短暂的降噪模式）继续播放。例如，当需要播放导航指示时，就会出现这种情况。
                    Logger.debug("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    //您暂时失去音频焦点
                    Logger.debug("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    //您已经失去了音频焦点很久了
                    Logger.debug("视频页面说话", "focusChange 失去焦点== " + focusChange);
                    break;
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.info("TRTCTEST", "onConfigurationChanged");
    }

    /**
     * Only acts for callType 1. It opens or closes the camera based on the "matchvideo_opencamera"
     * preference (default on) and starts the remote view. It then marks the call connected, starts
     * the heartbeat and starts the timer. It can run several times (from initCallByType and the
     * permission callbacks), and the timer guard keeps a single tick loop.
     */
    public void startLocalVideo() {
        if (callType != 1) return;
        layoutManager.setMySelfUserId(selfUserId);
        localLayout = getVideoLayout(selfUserId);
        cameraOn = new PrefsStore(PrefsStore.DEFAULT_NAME).getBoolean("matchvideo_opencamera", true);
        if (cameraOn) {
            if (localLayout != null) {
                localLayout.setVideoAvailable(true);
            }
            rtcManager.openCamera(frontCamera, localLayout.getVideoView(), this);
            cameraOn = true;
        } else {
            rtcManager.closeCamera();
            if (localLayout != null) {
                localLayout.setVideoAvailable(false);
            }
            cameraOn = false;
            // When the saved preference is off, the peer is told at once that this side's camera
            // is closed.
            CallNotifyHelper.sendCameraStatus(targetUserId, false);
        }

        // Reuses the target's layout if the manager already has one, otherwise allocates it. A
        // null allocation leaves the remote video unshown.
        TRTCVideoLayout targetLayout = layoutManager.findLayout(targetUserId);
        if (targetLayout != null) {
            targetLayout.setVideoAvailable(true);
            rtcManager.startRemoteView(targetUserId, targetLayout.getVideoView());
        } else {
            TRTCVideoLayout layout = getVideoLayout(targetUserId);
            if (layout != null) {
                layout.setVideoAvailable(true);
                rtcManager.startRemoteView(targetUserId, layout.getVideoView());
            }
        }

        inCall = true;
        TRTCBaseActivity.callUserId = targetUserId;
        if (rtcManager != null) {
            rtcManager.sendHeartbeat();
        }
        startCallTimer();
    }

    public void followUser() {
        if (StringUtils.isEmpty(targetUserId)) return;
        UserApi2 api = new UserApi2();
        api.followUser(AccountManager.getInstance().getSummary(), targetUserId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String ret) {
                // Callbacks can arrive after the screen closes, so both branches check isFinishing
                // and isDestroyed before touching views.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                UserInfoCache.setFollowState(targetUserId, "Y");
                topView.hideFollow();
                ToastUtil2.showLong(ret);
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                if (TextUtils.isEmpty(msg)) {
                    return;
                }

                ToastUtil2.showLong(msg);
            }
        });
    }

    public void refreshTopViewState() {
        if (UserInfoCache.isFollowed(targetUserId)) {
            topView.hideFollow();
        } else {
            topView.showFollow();
        }
    }

    /**
     * Reads three optional keys from the caller JSON. Missing keys keep the values from the
     * bundle, and a parse failure leaves every field as it was.
     */
    private void parseCallExtras(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            if (jsonObject.has("calledTips")) {
                calledTipsText = jsonObject.getString("calledTips");
            }
            if (jsonObject.has("callFrom")) {
                callFrom = jsonObject.getString("callFrom");
            }
            if (jsonObject.has("callPrice")) {
                callPrice = jsonObject.getString("callPrice");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the Other_User_Info extra over the call model's CustomParam. If Gson fails,
     * sendCallParam becomes null and the views fall back to defaults. Only the CustomParam path
     * caches the target user.
     */
    private void parseCustomParam() {
        try {
            Gson gson = new Gson();
            if (!StringUtils.isEmpty(otherUserInfo)) {
                sendCallParam = gson.fromJson(otherUserInfo, SendCallCustomParam.class);
                parseCallExtras(otherUserInfo);
            } else if (!StringUtils.isEmpty(customParam)) {
                sendCallParam = gson.fromJson(customParam, SendCallCustomParam.class);
                parseCallExtras(customParam);
                UserInfoCache.cacheUser(targetUserId);
            }
        } catch (Exception e) {
            sendCallParam = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("launchModeTest", "----onResume");
        try {
            // After returning from the overlay-permission screen, minimising is retried once. This
            // branch skips the unbind below.
            if (pendingAction == 1) {
                if (FloatPermissionChecker.getInstance().hasPermission(this)) {
                    minimizeToFloatWindow();
                }
                pendingAction = 0;
            } else {
                // Coming back from the floating window, the binding is dropped and the video
                // TextureView is moved from its current parent back into the call layout's
                // TXCloudVideoView. The return when the target has no layout ends onResume early.
                if (serviceBound) {
                    unbindService(serviceConnection);
                    serviceBound = false;
                    try {
                        if (layoutManager != null) {
                            TRTCVideoLayout layout = layoutManager.findLayout(targetUserId);
                            if (layout == null) return;
                            TXCloudVideoView tcv = layout.getVideoView();
                            if (tcv == null) {
                                tcv = layoutManager.findLayout(selfUserId).getVideoView();
                            }

                            if (selfUserId.equals(targetUserId)) {
                                TextureView textureView = tcv.getVideoView();
                                if (textureView != null && textureView.getParent() != null) {
                                    ((ViewGroup) textureView.getParent()).removeView(textureView);
                                    tcv.addVideoView(textureView);
                                }
                            } else {
                                TextureView textureView = tcv.getVideoView();
                                if (textureView != null && textureView.getParent() != null) {
                                    ((ViewGroup) textureView.getParent()).removeView(textureView);
                                    tcv.addVideoView(textureView);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(tag, "onRestart = " + e.toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showLong("视频最小化不支持此设备");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.info("TRTCTEST", "onSaveInstanceState");
    }

    @Override
    public void recreate() {
        super.recreate();
        Logger.info("TRTCTEST", "recreate");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("launchModeTest", "----onPause");
        // Hides the gift panel at once without animation and clears its flag, so it is closed when
        // the user comes back.
        if (giftPanel != null) {
            giftPanel.setVisibility(View.GONE);
            giftPanelShown = false;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.debug("launchModeTest", "----onRestart");
    }

    @Override
    public void onDestroy() {
        Logger.debug("launchModeTest", "----onDestroy");
        super.onDestroy();
        // Paired with the add in initView.
        AccountManager.getInstance().removeOldest();

        LiveVideoConstants.callSeconds = 0;

        // The engine is destroyed and its listener removed. If endCall already ran, the camera
        // close and listener removal repeat here.
        if (rtcManager != null) {
            rtcManager.destroy();
            rtcManager.closeCamera();
            Logger.info("videomatchtest", "removeListener");
            rtcManager.removeListener(rtcListener);
        }

        // Stops the tick loop before quitting its looper, so no posted tick remains.
        stopCallTimer();
        if (timerThread != null) {
            timerThread.quit();
        }

        //解绑悬浮窗服务
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }

        //回收视频画面
        try {
            if (layoutManager != null) {
                layoutManager.recycleLayout(selfUserId);
                layoutManager.recycleLayout(targetUserId);
            }
            if (giftPanel != null) giftPanel.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }

        //关闭动态监听系统亮度
        this.getContentResolver().unregisterContentObserver(brightnessObserver);
        ScreenBrightnessUtils.release();

        releaseBaseViews();
        // The listener reference is cleared before giving up audio focus. CallPageClosedEvent is
        // posted before unregistering.
        audioFocusListener = null;
        AudioFocusManager.getInstance().abandonFocus();
        EventBus.getDefault().post(new CallPageClosedEvent());
        EventBus.getDefault().unregister(this);
    }

    // 结束通话
    private void endCall(String pushValue) {
        // Only the first call does the work. Later calls, such as hangUp's closing call after
        // another exit path, return at once.
        if (finished) return;
        finished = true;
        Logger.info("LIVEVIDEOTEST", "result= " + pushValue);
        FileLogger.writeLogToFile(tag, "result=" + pushValue);
        if (rtcManager != null) {
            rtcManager.closeCamera();
            Logger.info("videomatchtest", "removeListener");
            rtcManager.removeListener(rtcListener);
        }
        // On API 21 and later the task is removed from recents as well as finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    // 结束通话
    public void hangUp(boolean isNeedHungup, int enflag, int resultCode, String reason) {
        Logger.debug("Hangup--mCallType" + callType + "---isCalling= " + inCall);
        Logger.debug("Hangup--needHangup" + isNeedHungup + "---hangupType= " + enflag);
        if (isNeedHungup) {
            rtcManager.hangup(elapsedSeconds, resultCode, reason);
        }
        if (callType == 1) {
            if (!inCall) {//不在接通过程中
                if (enflag == 132) {
                    CallNotifyHelper.sendHangupMessage(1000, 132, targetUserId);
                } else if (enflag == 135) {
                    CallNotifyHelper.sendHangupMessage(1000, 135, targetUserId);
                } else if (enflag == 133) {
                    CallNotifyHelper.sendHangupMessage(1000, 133, targetUserId);
                } else if (enflag == 131) {
                    CallNotifyHelper.sendHangupMessage(1000, 131, targetUserId);
                }
            } else {
                if (resultCode != 2) {
                    CallNotifyHelper.sendCallEndMessage(1000, formatCallDuration(elapsedSeconds), targetUserId, roomId, 2, elapsedSeconds);
                }
            }
        }
        endCall("9");
    }

    /**
     * Rejects through the engine. For an incoming call with a model, it clears its notification
     * and posts a CallEndEvent with code 133 and status 2, carrying the model's room, scene and
     * mode. It ends with endCall("8").
     */
    public void rejectCall() {
        if (rtcManager != null) {
            rtcManager.reject();
        }
        if (callType == 0) {
            if (callModel != null) {
                CallNotificationHelper.clearNotification(callModel.aVRoomID);

                CallEndEvent event = new CallEndEvent();
                event.callModel = callModel;
                event.code = 133;
                event.roomId = callModel.aVRoomID;
                event.status = 2;
                event.flag = 0;
                event.callScene = callModel.callScene;
                event.inmodeType = callModel.inmode_type;
                EventBus.getDefault().post(event);
            }
        }

        endCall("8");
    }

    /**
     * Three refusal texts are read from the "refusemessage" preferences with built-in defaults.
     * Sheet item indices 1 to 3 send the matching text to the call sponsor.
     */
    public void showRefuseMessageDialog() {
        PrefsStore refusePrefs = new PrefsStore("refusemessage");
        String refuseOne = refusePrefs.getString("refuseone", "现在不方便接电话");
        String refuseTwo = refusePrefs.getString("refusetwo", "请半小时后再打来");
        String refuseThree = refusePrefs.getString("refusethree", "亲爱的 先送我礼物哦~");
        ActionSheetDialog.OnSheetItemClickListener itemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 1) {
                    CallNotifyHelper.sendRefuseMessage(TRTCMatchVideoCallActivity.this, callModel.callSponsor, refuseOne, rtcManager);
                } else if (which == 2) {
                    CallNotifyHelper.sendRefuseMessage(TRTCMatchVideoCallActivity.this, callModel.callSponsor, refuseTwo, rtcManager);
                } else if (which == 3) {
                    CallNotifyHelper.sendRefuseMessage(TRTCMatchVideoCallActivity.this, callModel.callSponsor, refuseThree, rtcManager);
                }
            }
        };
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelTextColor(Color.parseColor("#333333"));
        ActionSheetDialog.SheetItemColor itemColor = ActionSheetDialog.SheetItemColor.BLAK;
        dialog.addSheetItem(refuseOne, itemColor, itemClickListener).addSheetItem(refuseTwo, itemColor, itemClickListener).addSheetItem(refuseThree, itemColor, itemClickListener).show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Code 1001 is the microphone request and shows the same dialog for both sexes. Code 1002
        // is the camera request: a session with sex "2" gets the camera dialog, while others
        // continue to startLocalVideo, which only acts for callType 1.
        if (requestCode == 1001) {
            Logger.debug("PERMISSIONTEST", "拒接录音权限");
            if (UserSession.getInstance().getUserSex().equals("2")) {
                Logger.debug("PERMISSIONTEST", "女 拒接录音权限 弹窗提示");
                showMicPermissionDialog();
            } else {
                Logger.debug("PERMISSIONTEST", "男 拒接录音权限 弹窗提示");
                showMicPermissionDialog();
            }
        } else if (requestCode == 1002) {
            Logger.debug("PERMISSIONTEST", "拒接摄像头权限");
            if (UserSession.getInstance().getUserSex().equals("2")) {
                Logger.debug("PERMISSIONTEST", "女 拒接摄像头权限 弹窗提示");
                showVideoPermission();
            } else {
                Logger.debug("PERMISSIONTEST", "男 有麦克风就可呼叫");
                startLocalVideo();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.debug("PERMISSIONTEST", "requestCode" + requestCode);
        // With the microphone granted, the camera is checked next and requested with code 1002 if
        // missing; a granted camera continues to startLocalVideo.
        if (requestCode == 1001) {
            Logger.debug("PERMISSIONTEST", "拿到录音权限");
            if (PermissionChecker.hasPermissions(this, MichatBaseActivity.cameraPerms)) {
                Logger.debug("PERMISSIONTEST", "有视频权限 继续呼叫");
                startLocalVideo();
            } else {
                Logger.debug("PERMISSIONTEST", "没有视频权限，去申请");
                PermissionChecker.requestPermissions(this, "视频通话需要摄像头权限", 1002, MichatBaseActivity.cameraPerms);
            }
        } else if (requestCode == 1002) {
            Logger.debug("PERMISSIONTEST", "拿到摄像头权限");
            startLocalVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallCancelEvent cmdColse) {
        // Acts only on a QAVCALL cancel, or a TRTC cancel with action 1. It then ends a simulated,
        // unanswered, unconnected call for a session with sex "1" while an invite is pending, and
        // clears the invite state first.
        if (cmdColse.getChannel().equals("QAVCALL") || (cmdColse.getChannel().equals("TRTC") && cmdColse.getAction() == 1)) {
            if (UserSession.getInstance().getUserSex().equals("1") && InviteCallManager.getInstance().isInviting()) {
                if (callScene.equals("simulater") && !handledInvite && !inCall) {
                    InviteCallManager.getInstance().setInviting(false, 0);
                    endCall("24");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PopNotificationDialog(CallSystemTipsBean callTipsEvent) {
        CommonHintBean commonHintBean = callTipsEvent.getCommonHintBean();
        if (commonHintBean != null) {
            int callId = commonHintBean.callId;
            // The dialog shows only for this call's room, and a callId of 0 or less is ignored.
            if (callId > 0 && callId == roomId) {
                CommonHintDialog commonHintDialog = new CommonHintDialog(commonHintBean, null, null);
                commonHintDialog.showDialog(getSupportFragmentManager());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallTimeHolder event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event == null || event.getCallTime() == null || TextUtils.isEmpty(event.getCallTime().call_time))
            return;
        // Adds the granted seconds to the limit. Example: maxCallTime 300 and call_time "120" give
        // 420, so the remaining-time warning and hang-up move later. Values of 0 or less are
        // ignored.
        int maxsecondTime = Integer.parseInt(event.getCallTime().call_time);
        if (maxsecondTime > 0) {
            maxCallTime += maxsecondTime;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(HangupEvent callHangupEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (callHangupEvent == null) return;
        if (StringUtils.isEmpty(callHangupEvent.data)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(callHangupEvent.data);
            if (json.has("roomId")) {
                // The room id is compared both with roomId and with the call model's room, and
                // each match hangs up through the engine.
                if (roomId == json.getInt("roomId")) {
                    FileLogger.writeLogToFile(tag, "TRTCHungUpEvent TYPE_CALL receive remote hungup roomid = " + roomId);
                    hangUp(true, 134, 9, "服务器信令挂断");
                }
                if (callModel.aVRoomID == json.getInt("roomId")) {
                    FileLogger.writeLogToFile(tag, "TRTCHungUpEvent TYPE_CALLED receive remote hungup roomid =" + callModel.aVRoomID);
                    hangUp(true, 134, 9, "服务器信令挂断");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is treated as the user hanging up, with the same flag and reason as the Hangup
        // button.
        hangUp(true, 131, 7, "用户主动挂断");
        super.onBackPressed();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CameraStatusEvent callVideoCamearEvent) {
        FileLogger.printDebug(tag, "callVideoCamearEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        Log.i(tag, "onEventBus callVideoCamearEvent");
        try {
            JSONObject json = new JSONObject(callVideoCamearEvent.data);
            String userId = "";
            if (json.has("userId")) {
                userId = json.getString("userId");
            }
            String status = "";
            if (json.has("camera_status")) {
                status = json.getString("camera_status");
            }
            // Only the target's status matters: "0" shows the peer-camera-off tip, and any other
            // value hides it.
            if (userId.equals(targetUserId)) {
                if (status.equals("0")) { /*关闭*/
                    cameraStatusTips.setVisibility(View.VISIBLE);
                } else {
                    cameraStatusTips.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HostExceptionOfflineEvent hostExceptionOfflineEvent) {
        Log.i(tag, "onEventBus hostExceptionOfflineEvent");
        FileLogger.writeLogToFile(tag, " TRTC hostExceptionOfflineEvent");
        if (hostExceptionOfflineEvent == null) return;

        try {
            String tips = hostExceptionOfflineEvent.getData();
            Gson gson = new Gson();
            OnAndOffCameraEntity openAndCloseCamera = gson.fromJson(tips, OnAndOffCameraEntity.class);
            int callid = openAndCloseCamera.getCallid();
            String userid = openAndCloseCamera.getUserid();

            Logger.debug("涉黄提示", " mCallId= " + roomId + "服务器下发callid=" + callid);
            Logger.debug("涉黄提示", " FriendID= " + targetUserId + "服务器下发userid=" + userid);

            // Ignored unless the server's callid is non-zero and equals this room, and its userid
            // is the call target.
            if (callid == 0 || callid != roomId) {
                return;
            }
            if (StringUtils.isEmpty(userid) || !userid.equals(targetUserId)) {
                return;
            }
            // Action 1 restores the local view and clears the countdown. Action 2 hides the local
            // view and action 3 the remote view, each starting a countdown of getTime() seconds
            // that updateBlackScreenHint ticks down.
            if (openAndCloseCamera.getAction() == 1) { //开启摄像头
                Logger.debug("涉黄提示", " 服务器打开摄像头");
                blackScreenCountdown = 0;
                View player = layoutManager.findLayout(selfUserId).getVideoView();
                if (player != null)
                    player.setVisibility(View.VISIBLE);
                serverHintView.setVisibility(View.GONE);
            } else if (openAndCloseCamera.getAction() == 2) { //关闭摄像头
                Logger.debug("涉黄提示", " 服务器关闭摄像头  开始计时");
                View player = layoutManager.findLayout(selfUserId).getVideoView();
                if (player != null) {
                    player.setVisibility(View.GONE);
                }
                blackScreenType = 2;
                blackScreenCountdown = openAndCloseCamera.getTime();
                showTipDialog(openAndCloseCamera.getText());
            } else if (openAndCloseCamera.getAction() == 3) {
                View player = layoutManager.findLayout(targetUserId).getVideoView();
                if (player != null) {
                    player.setVisibility(View.GONE);
                }

                blackScreenType = 3;
                blackScreenCountdown = openAndCloseCamera.getTime();
                showTipDialog(openAndCloseCamera.getText());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("涉黄提示", "error" + e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSelectedEvent bean) {
        if (bean != null && bean.getGift() != null) {
            PrefsStore p = new PrefsStore(PrefsStore.DEFAULT_NAME);
            // Counts gift selections in preferences; from the third one on, the long-press hint in
            // the panel is hidden.
            int giftTips = p.getInt("gift_longclick_tips", 0);
            giftTips++;
            p.putInt("gift_longclick_tips", giftTips);
            if (giftPanel != null && giftTips >= 3) {
                giftPanel.setLongClickTips(View.GONE);
            }
        }
    }

    private GiftsListsInfo giftsInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSendInfo event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            SendGiftBean beanTmp = event.getGift();
            if (beanTmp != null) {
                // Updates the balance shown in the gift panel from the money carried by the event.
                if (giftPanel != null)
                    giftPanel.setMoneyData(beanTmp.money);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSentEvent beanEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (beanEvent != null) {
            final GiftsListsInfo.GiftBean bean = beanEvent.getGift();
            if (bean != null) {
                // After a gift is sent, the luck dialog may open and the bag count for the chosen
                // number is reduced.
                showLuckWheelDialog(bean.mark, bean.choosenum);
                updatePropGiftCount(bean.choosenum, bean.giftModel, bean.chooseIndex);
            }
        }
    }

    private void showLuckWheelDialog(String mark, String choosennum) {
        try {
            // Opens the luck dialog only for the mark value tested here, only while the
            // "is_show_luck" preference is on, and only with a non-empty count; errors are only
            // logged.
            if (TextUtils.isEmpty(mark) || !TextUtils.equals("100zhongjiang", mark) ||
                    !new PrefsStore("common").getBoolean("is_show_luck", true)) return;
            if (TextUtils.isEmpty(choosennum)) {
                return;
            }
            LiveRoomUtils.showGoLuckDialog(getSupportFragmentManager(), choosennum, "1", this::showUserInfoDialog);
        } catch (Exception e) {
            Logger.error("showDialogForLuckWheel ,e:" + e.getMessage());
        }
    }

    private void showUserInfoDialog() {
        if (!TextUtils.isEmpty(targetUserId))
            LiveRoomUtils.showUserInfoDialog(getSupportFragmentManager(), targetUserId, "");
    }

    public void updatePropGiftCount(String choosenum, String giftModel, int chooseIndex) {
        try {
            // Only gifts from the "message_knapsack" model reduce the bag count; a count that
            // cannot be parsed becomes 0.
            if (!TextUtils.equals("message_knapsack", giftModel)) return;
            if (giftPanel != null) {
                int number = StringUtils.toInt(choosenum, 0);
                giftPanel.consumeBagGift("update_prop_gift", number);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //接通后切换到通话界面
    public void showConnectedView() {
        try {
            bgHeadImage.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            topView.showUserInfo();
            topView.showChangeCamera();
            topView.setCallStatus("正在接通中，请耐心等待...");

            callCenterView.setVisibility(View.INVISIBLE);
            if (sendCallParam != null) {
                topView.bindCustomParam(sendCallParam);
            }

            bottomView.setVisibility(View.VISIBLE);
            bottomView.showControlLayout();
            bottomView.setVideoMode(1);
            if (callType == 1)
                bottomView.showCloseCamera();
            else
                bottomView.hideCloseCamera();

        } catch (Exception e) {
        }
    }
}
