/*
 * Runs the video speed-match screen: it joins a server-side match queue, shows radar, avatar and
 * music effects while waiting, and places or receives a match video call through the shared call
 * engine. Users with sex code "1" place the call themselves when a MatchingCallInfo event arrives;
 * other users wait in the queue and see the UI reset when calls end. State is kept in a few flags
 * (isMatching, isMatchSuccess, isCallEstablished), the PlayerManager singleton, and one
 * MatchCallModel that the engine callbacks, EventBus handlers and call-start code all read and
 * reset. The expected order is config fetch, then permission checks, then joinMatch, then the
 * call. After that either a call-end callback returns the screen to matching or idle, or exitMatch
 * leaves the queue and may finish the activity.
 */
package com.mm.michat.call.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.MatchCallLog;
import com.mm.michat.call.entity.MatchCallModel;
import com.mm.michat.call.entity.MatchConfigInfo;
import com.mm.michat.call.entity.MatchingCallInfo;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.event.QuitMatchCallVideoEvent;
import com.mm.michat.call.ui.widget.RadarScanView;
import com.mm.michat.chat.entity.CallCheck;
import com.mm.michat.common.BroadcastReceiver.ScreenBroadcastReceiver;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.home.ui.fragment.FastFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.mm.michat.trtc.model.CallModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.widget.tagcloudlib.view.TagCloudView;
import com.tencent.trtc.TRTCCloudDef;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AppStateManager;
import unnamed.AccountManager;
import unnamed.MarqueeFactory;
import unnamed.CallEvent;
import unnamed.CallLauncher;
import unnamed.CallNotificationHelper;
import unnamed.CallRouter;
import unnamed.ClickThrottle;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileDownloader;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.InfoDialog;
import unnamed.LiveCloseEvent;
import unnamed.LiveRoomUtils;
import unnamed.Logger;
import unnamed.MatchApi;
import unnamed.MatchEvent;
import unnamed.MessageParser;
import unnamed.PermissionChecker;
import unnamed.PlayerManager;
import unnamed.PlayerStateEvent;
import unnamed.PrefsStore;
import unnamed.TextMarqueeFactory;
import androidx.annotation.RequiresApi;
import unnamed.SchemeRouter;
import unnamed.ScreenBrightnessUtils;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TagCloudAdapter;
import unnamed.TRTCVideoCallImpl;
import unnamed.TRTCVideoCallListener;
import unnamed.UserApi2;
import unnamed.UserApiClient;
import unnamed.UserInfoCache;
import unnamed.VideoCallEngine;
import unnamed.ToastUtil2;
import unnamed.ZegoPublisher;

/**
 * Lifecycle order matters here: beforeCreate sets brightness, initView registers the engine
 * listener and starts the config fetch, and onCreate registers for EventBus. onDestroy undoes both
 * registrations and frees the music player. Every EventBus handler and engine callback reaches the
 * UI through the same activity instance.
 */
public class MatchVideoCallReadyActivity extends MichatBaseActivity {

    private static final String TAG = MatchVideoCallReadyActivity.class.getSimpleName();

    /**
     * ButterKnife views for the whole screen. One layout holds the idle, matching,
     * success-animation and call-finished states, and the methods below switch among them by
     * changing visibility rather than swapping layouts.
     */
    @BindView(R.id.tv_earningshintbottom)
    public SimpleMarqueeView tvEarningshintbottom;
    @BindView(R.id.tv_earningshinttop)
    public AlxUrlTextView tvEarningshinttop;
    @BindView(R.id.tv_freehint)
    public AppCompatTextView tvFreehint;
    @BindView(R.id.iv_toprules)
    public AppCompatImageView ivToprules;
    @BindView(R.id.iv_closematch)
    public AppCompatImageView ivClosematch;
    @BindView(R.id.iv_topback)
    public AppCompatImageView ivTopback;
    @BindView(R.id.layout_opencamera)
    public Group layoutOpencamera;
    @BindView(R.id.sb_opencamera)
    public SwitchButton sbOpencamera;
    @BindView(R.id.iv_matchmusic)
    public ImageView ivMatchmusic;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;


    @BindView(R.id.tv_memotext)
    public AppCompatTextView tvMemotext;
    @BindView(R.id.smv_prompt)
    public SimpleMarqueeView smvPrompt;
    @BindView(R.id.laout_prompt)
    public RelativeLayout laoutPrompt;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;

    @BindView(R.id.layout_head1)
    public RelativeLayout layoutHead1;
    @BindView(R.id.iv_head1)
    public CircleImageView ivHead1;
    @BindView(R.id.layout_head2)
    public RelativeLayout layoutHead2;
    @BindView(R.id.iv_head2)
    public CircleImageView ivHead2;
    @BindView(R.id.layout_head3)
    public RelativeLayout layoutHead3;
    @BindView(R.id.iv_head3)
    public CircleImageView ivHead3;
    @BindView(R.id.layout_bgradar)
    public ConstraintLayout layoutBgradar;

    @BindView(R.id.iv_headimage)
    public CircleImageView ivHeadimage;
    @BindView(R.id.tv_centertitle)
    public AppCompatTextView tvCentertitle;
    @BindView(R.id.layout_beginandcancel)
    public LinearLayout layoutBeginandcancel;
    @BindView(R.id.tv_acceptbatingcall)
    public AppCompatTextView tvAcceptbatingcall;
    @BindView(R.id.tv_cancelbatingcall)
    public AppCompatTextView tvCancelbatingcall;
    @BindView(R.id.layout_batingcall)
    public LinearLayout layoutBatingcall;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancel;
    @BindView(R.id.layout_speeddating)
    public ConstraintLayout layoutSpeeddating;
    @BindView(R.id.centerselfhead)
    public CircleImageView centerselfhead;
    @BindView(R.id.centeroppositehead)
    public CircleImageView centeroppositehead;
    @BindView(R.id.iv_matchsuccesstitle)
    public AppCompatImageView ivMatchsuccesstitle;
    @BindView(R.id.iv_matchsuccesslove)
    public AppCompatImageView ivMatchsuccesslove;
    @BindView(R.id.layout_datingsuccess)
    public LinearLayout layoutDatingsuccess;
    @BindView(R.id.tv_selfnickname)
    public AppCompatTextView tvSelfnickname;
    @BindView(R.id.tv_oppositenickname)
    public AppCompatTextView tvOppositenickname;
    @BindView(R.id.layout_buttoncontrol)
    public RelativeLayout layoutButtoncontrol;
    @BindView(R.id.tv_begin)
    public AppCompatTextView tvBegin;
    @BindView(R.id.iv_statusbg2)
    public AppCompatImageView ivStatusbg2;
    @BindView(R.id.tv_matchfinishretry)
    public AppCompatTextView tvMatchfinishretry;
    @BindView(R.id.civ_matchfinishhead)
    public CircleImageView civMatchfinishhead;
    @BindView(R.id.iv_ladyhint)
    public AppCompatImageView ivLadyhint;
    @BindView(R.id.iv_statusbg)
    public AppCompatImageView ivStatusbg;
    @BindView(R.id.layout_bgcallfinish)
    public ConstraintLayout layoutBgcallfinish;
    @BindView(R.id.iv_guidehint)
    public ImageView ivGuideHint;
    @BindView(R.id.soulplanetsview)
    public TagCloudView mSoulplanetsview;
    @BindView(R.id.tv_matchfinishnickname)
    public AppCompatTextView tvMatchfinishnickname;
    @BindView(R.id.tv_opencamera)
    public AppCompatTextView tvOpencamera;
    @BindView(R.id.ll_matchfinishfollow)
    public LinearLayout llMatchfinishfollow;
    @BindView(R.id.tv_matchfinishtime)
    public AppCompatTextView tvMatchfinishtime;
    @BindView(R.id.tv_matchfinishtimestr)
    public AppCompatTextView tvMatchfinishtimestr;
    @BindView(R.id.radarscanview)
    public RadarScanView radarscanview;
    /**
     * Built-in prompt lines. showPromptList falls back to them when the server sends no prompt
     * list, because promptList starts as a fixed-size view of this array.
     */
    public String[] promptStrings = new String[]{"快来锁定身边缘分，遇见有趣的人", "聊天真诚主动，你的受欢迎程度会更高", "与在线用户实时匹配，聊天回复率翻倍", "匹配懂你的人，满足你的表达欲"};
    public List<String> promptList = Arrays.asList(promptStrings);
    /**
     * Stays null until the config supplies rotation tips; showTipsList then reuses the last
     * non-empty list when a later call passes an empty one.
     */
    public List<String> tipsList = null;
    /**
     * The latest avatar URL list that showHeadImages was given; it may be null or have fewer than
     * three entries.
     */
    public List<String> headUrls = new ArrayList<>();
    /**
     * Static, so every instance of this screen shares one timer. startMatchTimeout cancels any
     * existing timer before scheduling, so at most one timeout is pending through these methods.
     */
    public static Timer matchTimeoutTimer = null;
    /**
     * The match wait limit in seconds, copied from the server config in applyMatchConfig. It stays
     * 0 until a config arrives, and joinQuickMatch arms no timeout while it is 0.
     */
    private static int matchTimeoutSeconds = 0;
    /**
     * The last config accepted by applyMatchConfig. The rules button reads its ruleExplainUrl and
     * does nothing while it is null.
     */
    public MatchConfigInfo matchConfig;
    /**
     * Keeps the MatchingCallInfo that most recently triggered startCallToUser.
     */
    public MatchingCallInfo pendingCallInfo = null;
    /**
     * The activity's own view of queue membership: set after a successful join and cleared by
     * stopMatchQueue. onResume and onPause use it to decide whether to touch the music.
     */
    public boolean isMatching = false;
    /**
     * True from onCallAccepted (through handleCallEstablished) until handleMatchEnd. While it is
     * true, exitMatch skips the hang-up and queue teardown and only finishes if asked.
     */
    public boolean isCallEstablished = false;
    /**
     * True between a successful call-check response in startCallToUser and the end or failure of
     * that call. exitMatch uses it to hang up a call that was placed but never accepted, and
     * showIdleState leaves the tag cloud alone while it is true.
     */
    private boolean isMatchSuccess = false;
    /**
     * Holds the user's music on/off preference (KEY_MATCHMUSIC_PLAY), not whether the player is
     * actually producing sound at this moment.
     */
    public boolean musicPlaying = true;
    /**
     * Loaded from "matchvideo_opencamera"; the switch shows the inverse of this value.
     */
    public boolean openCameraEnabled = true;
    /**
     * Set only after prepareMusic succeeds. Every start or pause path checks it first, so nothing
     * plays if the download or prepare fails.
     */
    public boolean musicPrepared = false;
    /**
     * The match timeout fires on a Timer thread, which sends message 0 here so that exitMatch runs
     * on the main looper. exitMatch runs only if PlayerManager still reports matching, so a
     * timeout that fires after the user has left is ignored.
     */
    public Handler timeoutHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 0 && PlayerManager.getInstance().isMatching()) {
                MatchVideoCallReadyActivity.this.exitMatch(true, true, true, "");
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Screen brightness as a fraction from 0 to 1; 0.6 is used when the system setting cannot be
     * read.
     */
    private float brightness = 0.6f;
    /**
     * Read from the "backtofront" intent extra. When true, refreshMatchState shows the matching
     * state for non-"1" users even if PlayerManager says matching is off.
     */
    public boolean backToFront = false;
    /**
     * The single call description shared by the outgoing-call path, onInvited, the engine
     * callbacks and the launch of the call screen. Callbacks compare their room id with aVRoomID,
     * so it is reset before each new call is written into it.
     */
    private MatchCallModel callModel = new MatchCallModel();
    /**
     * The peer id shown on the call-finished panel, used when the follow button is tapped.
     */
    private String followUserId = "";
    /**
     * The call engine singleton, fetched in initView. startCall and exitMatch use it without a
     * null check, so they depend on initView having run.
     */
    private VideoCallEngine callService;
    /**
     * Engine callbacks. Most end-of-call callbacks act only when their AVRoomID equals
     * callModel.aVRoomID, so events from any other call are logged and dropped. They route to
     * handleMatchEnd with reason 1 (give up) or 0 (normal end).
     */
    private TRTCVideoCallListener callListener = new TRTCVideoCallListener() {

        @Override
        public void onEnterRoom(long elapsed) {
            Logger.debug("matchtest", "onEnterRoom result= " + elapsed);
        }

        @Override
        public void onWarning(int warningCode, String warningMsg) {

        }

        // Any engine error clears the placed-call flag and wipes the call model, with no room-id
        // check, so the next callback for the old room no longer matches.
        @Override
        public void onError(int errorCode, String errorMsg) {
            MatchVideoCallReadyActivity.setMatchSuccess(MatchVideoCallReadyActivity.this, false);
            MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).reset();
        }

        // The callee did not answer in time; reason 1 makes non-"1" users leave the queue through
        // exitMatch.
        @Override
        public void onCallingTimeout(String userid, int AVRoomID) {
            Logger.debug("matchtest", "onCallingTimeout");
            if (AVRoomID == MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).aVRoomID) {
                MatchVideoCallReadyActivity.this.handleMatchEnd(1);
            }
        }

        // The other side cancelled; reason 0 returns the UI to matching or idle without leaving
        // the queue.
        @Override
        public void onCallingCancel(String userid, int AVRoomID) {
            Logger.debug("matchtest", "onCallingCancel ");
            if (AVRoomID == MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).aVRoomID) {
                MatchVideoCallReadyActivity.this.handleMatchEnd(0);
            }
        }

        @Override
        public void onRemoteError(int errorType, String errMsg) {
        }

        @Override
        public void onUserVideoAvailable(String userid, boolean isVideoAvailable) {

        }

        @Override
        public void onUserAudioAvailable(String userid, boolean isVideoAvailable) {

        }

        @Override
        public void onExitRoom(int reason) {
            Logger.debug("matchtest", "onExitRoom reason= " + reason);

        }

        @Override
        public void onUserEnter(String userid) {
            Logger.debug("matchtest", "onUserEnter userId = " + userid);
        }

        @Override
        public void onUserLeave(String userid) {
            Logger.debug("matchtest", "onUserLeave userId = " + userid);
        }

        // The four Logger lines only record the ids and reasons; the room-id comparison below
        // decides whether this screen reacts.
        @Override
        public void onCallEnd(int AVRoomID, int callendtype, String callingname) {
            Logger.info("Matchtest", "onCallEnd roomid= " + AVRoomID);
            Logger.info("Matchtest", "onCallEnd currMatchCallModel.aVRoomID= " + MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).aVRoomID);
            Logger.info("Matchtest", "onCallEnd endReason= " + callendtype);
            Logger.info("Matchtest", "onCallEnd reasonMsg= " + callingname);
            if (AVRoomID == MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).aVRoomID) {
                // End type 7 is handled like busy, reject and no-response (reason 1). Every other
                // end type is treated as a normal finish (reason 0).
                if (callendtype == 7) {
                    MatchVideoCallReadyActivity.this.handleMatchEnd(1);
                } else {
                    MatchVideoCallReadyActivity.this.handleMatchEnd(0);
                }
            }

        }

        // A busy peer ends the attempt with reason 1, the same path as reject and no response
        // below.
        @Override
        public void onLineBusy(String userid, int AVRoomID) {
            Logger.debug("matchtest", "onLineBusy userId = " + userid);
            if (AVRoomID == MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).aVRoomID) {
                MatchVideoCallReadyActivity.this.handleMatchEnd(1);
            }
        }

        @Override
        public void onReject(String userid, int AVRoomID) {
            Logger.debug("matchtest", "onReject userId = " + userid);
            if (AVRoomID == MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).aVRoomID) {
                MatchVideoCallReadyActivity.this.handleMatchEnd(1);
            }
        }

        @Override
        public void onNoResp(String userid, int AVRoomID) {
            Logger.debug("matchtest", "onNoResp userId = " + userid);
            if (AVRoomID == MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).aVRoomID) {
                MatchVideoCallReadyActivity.this.handleMatchEnd(1);
            }

        }

        @Override
        public void onUserVoiceVolume(Map<String, Integer> map) {

        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

        }

        // The call counts as established only when the accepting user id ends with the stored
        // toUserid. The UI work is posted to the main thread because this callback may arrive on
        // another thread.
        @Override
        public void onCallAccepted(String userid, int AVRoomID) {
            if (userid.endsWith(MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).toUserid)) {
                MatchVideoCallReadyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MatchVideoCallReadyActivity.this.handleCallEstablished();
                    }
                });

            }
        }

        // Copies an incoming "matchvideo" invitation into the shared call model so that later
        // callbacks for its room id are recognised. Invitations with any other scene leave the
        // model untouched.
        @Override
        public void onInvited(String userid, List<String> userIds, int AVRoomID, CallModel callModel) {

            if (callModel.callScene.equals("matchvideo")) {

                // Clears the old call first so that fields this invitation does not set (for
                // example maxCallTime or payinfos) do not carry over from an earlier call.
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).reset();
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callVersion = 1;
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).toUserid = callModel.sender;
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcAppid = callModel.trtcappid;
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcInitiativeUserid = callModel.trtcInitiativeUserid;
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcInitiativeUsersign = callModel.trtcInitiativeUsersign;
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcPassivityUserid = callModel.trtcPassivityUserid;
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcPassivityUsersign = callModel.trtcPassivityUsersign;

                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callType = callModel.callType;
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).calledTips = callModel.calledTips;
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callPrice = callModel.callPrice;
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callFrom = callModel.callFrom;

                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).aVRoomID = callModel.aVRoomID;
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callScene = callModel.callScene;
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).inmode_type = callModel.inmode_type;
                MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).userInfo = callModel.CustomParam;
            }

        }

    };


    /**************************
     *  Lifecycle
     **************************/

    @Override
    public int getLayoutResId() {
        return R.layout.activity_match_videocall_ready;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * The extra defaults to false when absent, so a normal launch takes the fresh-start path in
     * refreshMatchState.
     */
    @Override
    public void getIntentData() {
        super.getIntentData();
        backToFront = getIntent().getBooleanExtra("backtofront", false);
    }

    /**
     * Reads the current system brightness and applies it to this window before the layout is
     * built, then releases the helper straight away; only this single setBrightness call uses it.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        ScreenBrightnessUtils.init(this);
        brightness = getScreenBrightness();
        ScreenBrightnessUtils.setBrightness(this, brightness);
        ScreenBrightnessUtils.release();
    }

    /**
     * Sets up a non-light status bar over a white immersive background, and pads both
     * status-background images by the status bar height so their content starts below it. The
     * engine listener added here is removed in onDestroy.
     */
    @Override
    public void initView() {
        super.initView();
        setImmersive(getResources().getColor(R.color.white), false);
        StatusBarHelper.setStatusBarLightMode(this, false);
        ivStatusbg.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
        ivStatusbg2.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);

        callService = TRTCVideoCallImpl.getInstance(this);
        callService.addListener(callListener);
        setupMatchUi();
    }

    /**
     * Sets up the role-specific controls, music preference, self avatar and config request. The
     * config callback later drives applyMatchConfig and refreshMatchState.
     */
    private void setupMatchUi() {
        // Sex code "2" hides the camera toggle and uses larger tip text; any other code shows the
        // toggle.
        if (UserSession.getInstance().getUserSex().equals("2")) {
            layoutOpencamera.setVisibility(View.INVISIBLE);
            tvEarningshintbottom.setTextSize(15);
        } else {
            layoutOpencamera.setVisibility(View.VISIBLE);
            tvEarningshintbottom.setTextSize(12);
            PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
            openCameraEnabled = prefsStore.getBoolean("matchvideo_opencamera", true);
            // The switch is inverted relative to the preference: a stored true (camera on) shows
            // the switch unchecked. The switch reads as "camera off".
            if (openCameraEnabled) {
                sbOpencamera.setCheckedNoEvent(false);
            } else {
                sbOpencamera.setCheckedNoEvent(true);
            }
            // Stores the negation of the new checked state to keep the same inversion.
            // setCheckedNoEvent above avoids triggering this listener during setup.
            sbOpencamera.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checkstats) {
                    PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
                    prefsStore.putBoolean("matchvideo_opencamera", !checkstats);
                }
            });
        }
        // The "common" store holds the music preference, the music-downloaded flag and the
        // one-time hint flags used elsewhere in this class.
        PrefsStore prefsStore = new PrefsStore("common");
        musicPlaying = prefsStore.getBoolean("KEY_MATCHMUSIC_PLAY", true);
        // The player is created here, empty, before any music is known. prepareMusic later gives
        // it a data source and does nothing if it has already been released.
        musicPlayer = new MediaPlayer();
        if (musicPlaying) {
            // The icon is the inverse of the state: music_off shows while music is enabled, as a
            // "tap to turn off" control.
            ivMatchmusic.setImageResource(R.drawable.music_off);
        } else {
            ivMatchmusic.setImageResource(R.drawable.music_on);
        }
        // Loads the user's own avatar into the centre head, with the sex-based default avatar on
        // error. applyMatchConfig loads it again once the config arrives.
        Glide.with(this)
                .load(UserSession.getInstance().getSelfHeadpho())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(HomeHelper.getInstance().getDefaultAvatar(UserSession.getInstance().getUserSex()))
                .priority(Priority.HIGH)
                .into(centerselfhead);
        // On success the config drives everything in applyMatchConfig, including
        // refreshMatchState. On failure refreshMatchState still runs, so the begin button appears
        // even without a config, but with no timeout, music or rules.
        new MatchApi().getMatchConfig("2", new HttpCallback2<MatchConfigInfo>() {
            @Override
            public void onSuccess(MatchConfigInfo matchConfigInfo) {
                // Drops the result if the activity is already finishing or destroyed, so views are
                // not updated after teardown.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                applyMatchConfig(matchConfigInfo);
            }

            @Override
            public void onFail(int code, String msg) {
                // -1 gets a fixed network-failure message; any other code shows the server message
                // as given.
                if (code == -1) {
                    ToastUtil2.show("网络连接失败,请重试");
                } else {
                    ToastUtil2.show(msg);
                }
                refreshMatchState();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Registers for the MatchingCallInfo, MatchEvent, QuitMatchCallVideoEvent, MatchCallLog and
     * CallEvent handlers below; onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Resumes music only for sex code "1" users who are in the queue, have music enabled and have
     * a prepared player. The icon is set to its "playing" form again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (musicPrepared && UserSession.getInstance().getUserSex().equals("1")) {
            if (musicPlaying && isMatching) {
                ivMatchmusic.setImageResource(R.drawable.music_off);
                startMusicPlayback();
            }
        }
    }

    /**
     * Mirrors onResume: pauses the music and shows the "off" icon under the same four conditions,
     * so the music stops whenever the screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (musicPrepared && UserSession.getInstance().getUserSex().equals("1")) {
            if (musicPlaying && isMatching) {
                ivMatchmusic.setImageResource(R.drawable.music_on);
                pauseMusic();
            }
        }
    }

    /**
     * Removes the engine listener so the singleton engine stops calling into this destroyed
     * activity. It then frees the player and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callService != null) {
            callService.removeListener(callListener);
        }
        releaseMusicPlayer();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back is consumed here and routed through exitMatch with finish=true and no timeout, so
     * leaving by Back always tears down the queue and never reaches the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.debug("matchtest", "onKeyDown max:" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitMatch(true, false, false, "");
                return true;
            default:
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request 1006 is the microphone and 1007 the camera. A camera denial still lets sex code "1"
     * users join the match; everyone else gets the settings dialog.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1006) {
            showMicPermissionDialog();
        } else if (requestCode == 1007) {
            if (UserSession.getInstance().getUserSex().equals("1")) {
                joinQuickMatch();
            } else {
                showVideoPermission();
            }
        }
    }

    /**
     * Granting the microphone (1006) goes on to check the camera and asks for it under 1007 if it
     * is missing; granting the camera joins the match. This mirrors checkVideoPermissions across
     * the two async results.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.info("PERMISSIONTEST", "requestCode" + requestCode);
        if (requestCode == 1006) {
            if (PermissionChecker.hasPermissions(this, cameraPerms)) {
                joinQuickMatch();
            } else {
                Logger.info("PERMISSIONTEST", "没有视频权限，去申请");
                PermissionChecker.requestPermissions(this, "视频速配需要摄像头权限", 1007, cameraPerms);
            }
        } else if (requestCode == 1007) {
            joinQuickMatch();
        }
    }

    /**
     * The system setting ranges from 0 to 255 and is scaled to 0 to 1; for example 153 / 255.0 =
     * 0.6. If the setting is missing, the exception is logged and the 0.6 default is returned.
     */
    public float getScreenBrightness() {
        float value = 0.6f;
        try {
            int nowBrightnessValue = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
            value = nowBrightnessValue / 255.0f;
            Logger.debug("亮度变化" + value);
        } catch (Settings.SettingNotFoundException ex) {
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * One handler for all tappable views; each id maps to a start, exit, toggle or dialog action.
     */
    @OnClick({R.id.tv_matchfinishretry, R.id.ll_matchfinishfollow, R.id.iv_closematch, R.id.iv_matchmusic, R.id.iv_topback, R.id.iv_toprules, R.id.tv_begin, R.id.tv_cancel, R.id.tv_cancelbatingcall, R.id.tv_acceptbatingcall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_begin:
                checkVideoPermissions();
                break;
            case R.id.tv_cancel:
                // Cancel leaves the queue (needToast=true) but keeps the activity open
                // (finish=false).
                exitMatch(false, true, false, "");
                break;
            // Retry hides the call-finished panel and goes through the same permission checks as
            // the begin button.
            case R.id.tv_matchfinishretry:
                layoutBgcallfinish.setVisibility(View.GONE);
                checkVideoPermissions();
                break;
            // Closing the finished-call panel brings back the tag cloud but does not rejoin the
            // queue.
            case R.id.iv_closematch:
                layoutBgcallfinish.setVisibility(View.GONE);
                mSoulplanetsview.setVisibility(View.VISIBLE);
                break;
            // Saves the new preference before changing playback, so onResume and showMatchingState
            // see it. pauseMusic is a no-op if nothing is playing, and startMusicPlayback starts
            // the player even if it was never prepared.
            case R.id.iv_matchmusic:
                if (musicPlaying) {
                    PrefsStore prefsStore = new PrefsStore(
                            "common");
                    prefsStore.putBoolean("KEY_MATCHMUSIC_PLAY", false);
                    ivMatchmusic.setImageResource(R.drawable.music_on);
                    musicPlaying = false;
                    pauseMusic();
                } else {
                    PrefsStore prefsStore = new PrefsStore(
                            "common");
                    prefsStore.putBoolean("KEY_MATCHMUSIC_PLAY", true);
                    ivMatchmusic.setImageResource(R.drawable.music_off);
                    musicPlaying = true;
                    startMusicPlayback();
                }
                break;
            case R.id.iv_topback:
                exitMatch(true, false, false, "");
                break;
            case R.id.iv_toprules:
                // Repeated fast taps on the rules button are dropped, and the dialog opens only
                // when a config with a non-empty rules URL has been received.
                if (ClickThrottle.isFastClick(view.getId())) {
                    return;
                }
                if (null != matchConfig) {
                    if (!StringUtils.isEmpty(matchConfig.ruleExplainUrl)) {
                        showInfoDialog("规则说明", matchConfig.ruleExplainUrl, false);
                    }
                }
                break;
            // The follow button hides itself right away, before the request finishes, so it cannot
            // be tapped twice for the same panel.
            case R.id.ll_matchfinishfollow:
                llMatchfinishfollow.setVisibility(View.GONE);
                followUser(followUserId);
                break;
        }
    }

    /**
     * Checks the microphone first, then the camera, and joins only when both are held. Each
     * missing permission is requested under its own code so that the permission callbacks can
     * resume the chain.
     */
    private void checkVideoPermissions() {
        if (PermissionChecker.hasPermissions(this, audioPerms)) {
            if (PermissionChecker.hasPermissions(this, cameraPerms)) {
                joinQuickMatch();
            } else {
                PermissionChecker.requestPermissions(this, "视频速配需要摄像头权限",
                        1007, cameraPerms);
            }
        } else {
            PermissionChecker.requestPermissions(this, "视频速配需要麦克风权限", 1006, audioPerms);
        }
    }

    /**
     * Posts a LiveCloseEvent before building the dialog. The dialog cannot be cancelled by tapping
     * outside; its positive button opens the camera-permission settings route.
     */
    public void showVideoPermission() {
        EventBus.getDefault().post(new LiveCloseEvent(null,
                LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            ConfirmDialog dlg = new ConfirmDialog(this).builder();
            dlg.setCancelable(false);
            dlg.setTitle("摄像头启动失败");
            dlg.setMessage("使用视频速配功能需要摄像头权限，请前往系统设置设置");
            dlg.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri("in://power?type=camera", MatchVideoCallReadyActivity.this);
                }
            });
            dlg.setNegativeButton("取消", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });

            dlg.show();
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
    }

    /**
     * Same layout as the camera dialog but routes to the sound-permission settings, and posts no
     * LiveCloseEvent.
     */
    public void showMicPermissionDialog() {
        try {
            ConfirmDialog dlg = new ConfirmDialog(this).builder();
            dlg.setCancelable(false);
            dlg.setTitle("麦克风权限获取失败");
            dlg.setMessage("使用视频速配功能需要麦克风权限，请前往系统设置设置");
            dlg.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri("in://power?type=sound",
                            MatchVideoCallReadyActivity.this);
                }
            });
            dlg.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });

            dlg.show();
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
    }

    /**
     * Refuses to join while a live stream is being pushed or while another call is in progress
     * (callStatus not 0), showing a toast in each case.
     */
    public void joinQuickMatch() {
        if (ZegoPublisher.isPushing) {
            ToastUtil2.show("视频聊等待中，请结束视频聊后使用该功能");
            return;
        }

        if (MiChatApplication.callStatus != 0) {

            ToastUtil2.show("当前正在通话中，请结束通话后使用视频速配");
            return;
        }

        // On success, starts the PlayerManager heartbeat, marks the match active, switches the UI
        // to matching and arms the timeout. The activity's isMatching flag is set only after the
        // UI has switched.
        new MatchApi().joinMatch("join", new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                PlayerManager.getInstance().startHeartTimer();
                PlayerManager.getInstance().setMatchActive(true);
                showMatchingState();
                isMatching = true;
                // No timeout is armed while matchTimeoutSeconds is 0, which is the case until a
                // config has arrived.
                if (getMatchTimeout() > 0) {
                    startMatchTimeout();
                }
            }

            // Codes -805 and -807 leave the UI unchanged with no message.
            @Override
            public void onFail(int code, String msg) {
                isMatching = false;
                // -805 and -807 are passed over silently
                if (code != -805 && code != -807) {
                    // For 502 the message is treated as a route URI and opened with the
                    // application context.
                    if (code == 502) {
                        if (null != msg) {
                            SchemeRouter.handleUri(msg, MiChatApplication.getInstance());
                        }
                    } else if (code == -1) {
                        ToastUtil2.show("网络连接失败，请重试");
                    } else {
                        ToastUtil2.show(msg);
                    }
                }
            }
        });
    }

    /**
     * Static, so the value set by applyMatchConfig is visible across instances.
     */
    public static int getMatchTimeout() {
        return matchTimeoutSeconds;
    }

    /**
     * Places the outgoing match call: a pre-call check with the server, then filling callModel
     * from the response, then starting the engine call. Nothing happens if a call is already
     * active or the target user id is empty.
     */
    public void startCallToUser(MatchingCallInfo matchingCallInfo) {
        if (MiChatApplication.callStatus != 0) {
            ToastUtil2.show("正在通话中,须结束当前通话!");
            return;
        }
        if (!StringUtils.isEmpty(matchingCallInfo.getToUserid())) {
            // The target id is kept in a shared static field that the success callback reads, so
            // any change to pendingTitle before the response arrives changes which user info is
            // attached.
            CallNotificationHelper.pendingTitle = matchingCallInfo.getToUserid();
            EventBus.getDefault().post(new LiveCloseEvent(null,
                    LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL));
            // The call id from the match notice goes to the server check and later becomes
            // callModel.aVRoomID, the key the engine callbacks compare.
            new UserApiClient().startCallSimple(UserSession.getInstance().getUserid(), CallNotificationHelper.pendingTitle, "matchvideo", "Y", "", matchingCallInfo.getCallid(), new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (isFinishing()) {
                        return;
                    }
                    Logger.debug("matchtest", " remote getBeforCallCheck data = " + data);
                    String userinfo = "";
                    // Cached user info for the target wins. Otherwise a small JSON with just the
                    // nickname and avatar from the match notice is built. userinfo stays "" only
                    // if the target id turned empty.
                    if (UserInfoCache.getUserInfo(CallNotificationHelper.pendingTitle) != null) {
                        userinfo = new Gson().toJson(UserInfoCache.getUserInfo(CallNotificationHelper.pendingTitle));
                        Logger.debug("userinfo=" + userinfo);
                    } else {
                        if (!StringUtils.isEmpty(matchingCallInfo.getToUserid())) {
                            SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
                            sendCallCustomParam.nickname = matchingCallInfo.getNickName();
                            sendCallCustomParam.headpho = matchingCallInfo.getHeadUrl();
                            userinfo = new Gson().toJson(sendCallCustomParam, SendCallCustomParam.class);
                            Logger.debug("userinfo=" + userinfo);
                        } else {
                            Logger.debug("nickname=" + null);
                        }

                    }

                    // An unparseable check response stops here with a toast, before callModel is
                    // reset or isMatchSuccess is set.
                    CallCheck callCheck = MessageParser.parseCallCheck(data);
                    if (callCheck == null) {
                        ToastUtil2.show("呼叫参数异常");
                        return;
                    }

                    // These four calls apply and clamp the video, TRTC and NSFW settings from the
                    // check response before the engine call begins; their order is kept as given.
                    CallLauncher.applyVideoConfig(callCheck);
                    CallLauncher.verifyTrtcParams();
                    CallLauncher.applyNsfwConfig(callCheck);
                    CallLauncher.clampNsfwDefaults();

                    // Resets the shared model first so that fields left over from an earlier call
                    // or invitation do not carry into this one.
                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).reset();
                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callVersion = callCheck.getCallVersion();
                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).toUserid = CallNotificationHelper.pendingTitle = matchingCallInfo.getToUserid();
                    // The TRTC ids and signatures are copied only for callVersion 1. Other
                    // versions leave them at their reset values, and playMatchSuccessAnimation
                    // does not launch the call screen for them.
                    if (MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callVersion == 1) {
                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcAppid = callCheck.getTrtcAppid();
                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcInitiativeUserid = callCheck.getTrtcInitiativeUserid();
                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcInitiativeUsersign = callCheck.getTrtcInitiativeUsersign();
                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcPassivityUserid = callCheck.getTrtcPassivityUserid();
                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcPassivityUsersign = callCheck.getTrtcPassivityUsersign();
                    }
                    // The outgoing match call always uses call type 2 here.
                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callType = 2;
                    if (callCheck != null) {
                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).maxCallTime = callCheck.getMaxCallTime();
                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).calledTips = callCheck.getTo_prompt_content();
                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callPrice = callCheck.getCallPrice();
                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callFrom = callCheck.getCallFrom();
                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).payinfos = callCheck.getPayinfos();
                    } else {
                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).maxCallTime = 60;
                    }
                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).headpho = matchingCallInfo.getHeadUrl();
                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).nickname = matchingCallInfo.getNickName();
                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).userInfo = userinfo;
                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callScene = "matchvideo";
                    // From here on, engine callbacks for this room id are treated as belonging to
                    // this call.
                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).aVRoomID = matchingCallInfo.getCallid();

                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).isCalled = 1;
                    // Marks the call as placed before the engine call so that exitMatch hangs it
                    // up if the user leaves first. It also stops the queue timeout and fills in
                    // the success-animation avatars.
                    MatchVideoCallReadyActivity.setMatchSuccess(MatchVideoCallReadyActivity.this, true);
                    cancelMatchTimeout();
                    applyMatchConfigHeadImages(matchingCallInfo);
                    MatchVideoCallReadyActivity.startCallFor(MatchVideoCallReadyActivity.this, MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this));


                }

                // -5 opens a FastFragment dialog with the message, -8 treats the message as
                // live-room JSON, and -9 routes to phone binding (showing a toast if routing
                // throws). Any other code parses the message as a CallCheck and either shows its
                // content or follows its link when a button name is present.
                @Override
                public void onFail(int code, String msg) {
                    Logger.debug(msg);
                    Logger.debug("matchtest", " remote getBeforCallCheck error = ");
                    if (code == -5) {
                        new FastFragment(MatchVideoCallReadyActivity.this, msg).showDialog(getSupportFragmentManager());
                    } else if (code == -8) {
                        LiveRoomUtils.openLiveRoomFromJson(MatchVideoCallReadyActivity.this, msg);
                    } else if (code == -9) {
                        try {
                            SchemeRouter.handleUri("in://bindmobile?type=makevideo", ActivityStack.getInstance().getTopActivity());
                        } catch (Exception e) {
                            ToastUtil2.show("请先绑定手机");
                        }
                    } else {
                        CallCheck call_match_notify_info = MessageParser.parseCallCheck(msg);
                        if (call_match_notify_info != null) {
                            if (call_match_notify_info.getbuttonname() == null) {
                                ToastUtil2.show(call_match_notify_info.getContent());
                            } else {
                                SchemeRouter.handleUri(call_match_notify_info.getGotourle(), MatchVideoCallReadyActivity.this);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * A match notice from the server. It is ignored unless this activity is alive, the queue is
     * active and no other call is running. Only sex code "1" users act on it, by placing the call;
     * other users wait to be invited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MatchingCallInfo bus) {

        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (!PlayerManager.getInstance().isMatching()) {
            return;
        }

        if (MiChatApplication.callStatus != 0) {
            return;
        }


        if (UserSession.getInstance().getUserSex().equals("1")) {
            if (bus != null) {
                this.pendingCallInfo = bus;
                startCallToUser(bus);
            }
        }

    }

    /**
     * An "EXITMATCH" action leaves the queue with a toast but keeps the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MatchEvent bus) {

        if (bus.getAction().equals("EXITMATCH")) {
            exitMatch(false, true, false, "");
        }
    }

    /**
     * Shows the server tips in a cancellable dialog when show_tips is 1, then exits the queue
     * passing the same tips, which are used as the toast text for non-"1" users.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(QuitMatchCallVideoEvent quitMatchCallVideoEvent) {
        if (isFinishing() || isDestroyed()) return;
        if (!PlayerManager.getInstance().isMatching()) return;

        if (quitMatchCallVideoEvent.show_tips == 1) {
            showInfoDialog("提示", quitMatchCallVideoEvent.tips, true);


        }
        exitMatch(false, true, false, quitMatchCallVideoEvent.tips);

    }

    /**
     * Refreshes the three floating avatars and the prompt marquee while matching; ignored if the
     * screen is gone or the queue is inactive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MatchCallLog matchCallLog) {

        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (matchCallLog == null) {
            return;
        }
        if (!PlayerManager.getInstance().isMatching()) {
            return;
        }


        showHeadImages(matchCallLog.matchHeadphoPv);
        showPromptList(matchCallLog.matchSuccess_Cdr);

    }

    /**
     * Collects call-progress details for the finished panel. Events with status 1 are dropped, as
     * are events whose non-empty scene is not "matchvideo". Type 3 supplies the call duration in
     * milliseconds, which showCallFinish formats.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallEvent bus) {
        Logger.debug("matchtest", "CallEvent " + bus.type + " callEvent time =" + bus.time);
        if (bus.status == 1) {
            return;
        }
        if (!StringUtils.isEmpty(bus.callScene) && !bus.callScene.equals("matchvideo")) {
            return;
        }
        if (bus.type == 3) {
            callModel.time = bus.time;

        }
        // callModel is created with the activity and never reassigned, so every accepted event
        // copies inmodeType.
        if (callModel != null) {
            callModel.inmode_type = bus.inmodeType;
        }


    }

    /**************************
     *  Business
     **************************/

    public synchronized void startMatchTimeout() {
        // Cancelling first means a second call restarts the countdown instead of adding another
        // timer; the synchronized pair guards the static field against concurrent start and
        // cancel.
        cancelMatchTimeout();
        matchTimeoutTimer = new Timer();
        matchTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                MatchVideoCallReadyActivity.this.timeoutHandler.sendEmptyMessage(0);
            }
        }, matchTimeoutSeconds * 1000);
    }

    /**
     * Safe to call when no timer is pending. Called on every successful placed or accepted call so
     * that a late timeout cannot exit a live match.
     */
    public synchronized void cancelMatchTimeout() {
        if (null != matchTimeoutTimer) {
            matchTimeoutTimer.cancel();
            matchTimeoutTimer = null;
        }
    }

    /**
     * Shows the hint image on the first call only and marks it as shown immediately, so it will
     * not appear again even if the screen closes before the 5000 ms hide runs.
     */
    private void showLadyHintOnce() {
        PrefsStore prefsStore = new PrefsStore("common");
        boolean onceShowHint = prefsStore.getBoolean("KEY_ONCE_MATCHHINT", false);
        if (!onceShowHint) {
            prefsStore.putBoolean("KEY_ONCE_MATCHHINT", true);
            ivLadyhint.setVisibility(View.VISIBLE);
            mainHandler.postDelayed(hideLadyHintTask, 5000);
        }
    }

    /**
     * Shows a bobbing guide arrow until the flag is set. The flag is written by showMatchingState,
     * so the guide keeps appearing on each visit until the user has started matching once.
     */
    private void showGuideHintOnce() {
        PrefsStore prefsStore = new PrefsStore(
                "common");
        boolean showguidehint = prefsStore.getBoolean("KEY_ONCE_MATCHHINT_MAN", false);
        if (!showguidehint) {
            ivGuideHint.setVisibility(View.VISIBLE);
            // Moves from 10 px above to 15 px below its place and back again, forever, 1200 ms
            // each way.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -10, 15);
            translateAnimation.setDuration(1200);
            translateAnimation.setRepeatCount(TranslateAnimation.INFINITE);
            translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
            ivGuideHint.startAnimation(translateAnimation);
        }
    }

    /**
     * Runs on the main looper; used only to hide the lady hint after a delay.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Checks the view for null before hiding it.
     */
    private Runnable hideLadyHintTask = new Runnable() {
        @Override
        public void run() {
            if (ivLadyhint != null) {
                ivLadyhint.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Plays cached music when the file exists and the downloaded flag is set; otherwise downloads
     * it to the same path and prepares it on completion. An empty URL leaves musicPrepared false,
     * so the music icon stays hidden.
     */
    private void loadMatchMusic(String musicUrl) {
        Logger.info("matchmusic", "musicUrl= " + musicUrl);
        if (StringUtils.isEmpty(musicUrl)) {
            return;
        }
        // The local name is everything after the last "/": "x/y/bg.mp3" gives "bg.mp3". A URL
        // without a slash yields the whole URL.
        String filename = musicUrl.substring(musicUrl.lastIndexOf("/") + 1);
        Logger.info("matchmusic", "filename= " + filename);
        File targetfile = new File(FileUtil.FILE_DIR, filename);
        Logger.info("matchmusic", "filepath= " + targetfile.getPath());
        PrefsStore prefsStore = new PrefsStore("common");
        // One flag covers all downloads: it is set when any download completes and is not tied to
        // this filename, so the file check beside it is what confirms this particular file.
        boolean downloaded = prefsStore.getBoolean("KEY_MATCHMUSIC_DOWNLOAD");
        if (FileUtil.isFileValid(targetfile) && downloaded) {
            prepareMusic(targetfile.getPath());
        } else {
            FileDownloader fileDownloader = new FileDownloader(musicUrl, new FileDownloader.DownloadCallback() {
                @Override
                public void downloadComplete(String path) {
                    Logger.info("matchmusic", "filepath= " + path);
                    PrefsStore prefsStore = new PrefsStore(
                            "common");
                    // The flag is written before prepareMusic, so it is set even if preparing the
                    // downloaded file fails.
                    prefsStore.putBoolean("KEY_MATCHMUSIC_DOWNLOAD", true);
                    prepareMusic(path);
                }

                @Override
                public void downloadFailed(int errorCode) {
                    Logger.info("matchmusic", "downloadFailed= " + errorCode);
                }

                @Override
                public void downloading(int progress) {

                    Logger.info("matchmusic", "progress= " + progress);
                }

            }, false);

            // Saves to the same path the cache check looks at, so the next visit finds the file.
            fileDownloader.setSavePath(targetfile.getPath());
            fileDownloader.start();
        }
    }

    /**
     * Created in setupMatchUi and set to null by releaseMusicPlayer; every music method checks for
     * null first.
     */
    public MediaPlayer musicPlayer = null;
    /**
     * Returning false tells MediaPlayer that the error was not handled, so the completion listener
     * is called afterwards.
     */
    public MediaPlayer.OnErrorListener musicErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mplayer, int what, int extra) {
            return false;
        }
    };
    public MediaPlayer.OnCompletionListener musicCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {

        }
    };


    /**
     * Prepares synchronously from a local path. On a data-source, state or IO error the player is
     * released and set to null, so later start and pause calls do nothing and musicPrepared stays
     * false. A second call on an already-set player reaches the IllegalStateException branch.
     */
    private void prepareMusic(String path) {
        if (musicPlayer != null) {
            try {
                musicPlayer.setDataSource(path);
                musicPlayer.prepare();
                musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                musicPlayer.setOnCompletionListener(musicCompletionListener);
                musicPlayer.setOnErrorListener(musicErrorListener);
                musicPrepared = true;
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                releaseMusicPlayer();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts or resumes playback and spins the music icon around its centre, one full turn every
     * 5000 ms with linear speed, until pauseMusic clears the animation.
     */
    public void startMusicPlayback() {
        if (musicPlayer != null) {
            musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            musicPlayer.start();
            if (ivMatchmusic != null) {
                RotateAnimation rotate = new RotateAnimation(
                        0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(5000);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setRepeatMode(Animation.RESTART);
                rotate.setStartTime(Animation.START_ON_FIRST_FRAME);
                rotate.setInterpolator(new LinearInterpolator());
                ivMatchmusic.startAnimation(rotate);
            }
        }
    }

    /**
     * Pauses only a player that is actually playing, so it is harmless to call when the music
     * never started; the spin stops only in that case.
     */
    public void pauseMusic() {
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
            if (ivMatchmusic != null) {
                ivMatchmusic.clearAnimation();
            }
        }
    }

    /**
     * Clears the reference in finally, so even a failed reset or release leaves musicPlayer null
     * and stops further use.
     */
    public void releaseMusicPlayer() {
        if (musicPlayer != null) {
            try {
                musicPlayer.reset();
                musicPlayer.release();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                musicPlayer = null;
            }
        }
    }

    /**
     * Sends the call through the engine using the fields startCallToUser stored. A negative result
     * undoes the placed state so that exitMatch will not try to hang up; a non-negative one hands
     * the model to PlayerManager.
     */
    private void startCall(MatchCallModel matchCallModel) {
        callService.setCallInfo(1, matchCallModel.toUserid);
        int result = callService.startCall(matchCallModel.toUserid, matchCallModel.callType, matchCallModel.callScene, matchCallModel.inmode_type, matchCallModel.calledTips, matchCallModel.callPrice, matchCallModel.callFrom, matchCallModel.aVRoomID, matchCallModel.trtcAppid, matchCallModel.trtcInitiativeUserid, matchCallModel.trtcInitiativeUsersign, matchCallModel.trtcPassivityUserid, matchCallModel.trtcPassivityUsersign);
        if (result < 0) {
            isMatchSuccess = false;
            callModel.reset();
        } else {
            PlayerManager.getInstance().setCallModel(callModel);
        }
    }

    /**
     * Decides the initial screen state once the config step is done. Users with sex code "2" who
     * are already in the queue, or returned via backtofront, go straight to the matching state
     * with the one-time hint. Everyone else sees the begin button, and sex code "1" users also get
     * the guide arrow.
     */
    public void refreshMatchState() {

        if (UserSession.getInstance().getUserSex().equals("2")) {
            if (backToFront || PlayerManager.getInstance().isMatching()) {
                showMatchingState();
                showLadyHintOnce();
                if (backToFront) {
                    // Coming back to the front posts PlayerStateEvent(false), paired with the true
                    // value posted by exitMatch when leaving without stopping the queue.
                    EventBus.getDefault().post(new PlayerStateEvent(false));
                }
            } else {
                tvBegin.setVisibility(View.VISIBLE);
            }
        } else {
            tvBegin.setVisibility(View.VISIBLE);
            showGuideHintOnce();
        }
    }

    /**
     * Leaves the match with outcomes that depend on role and flags. If a call is established it
     * only finishes when asked. For sex code "1" it always stops the queue, hanging up any placed
     * but unaccepted call first. For other users it stops the queue only when needToast is true;
     * otherwise it leaves the queue running and posts PlayerStateEvent(true).
     */
    public void exitMatch(boolean finish, boolean needToast, boolean isTimeOut, String toastTips) {
        Logger.info("Matchtest", "isCallEstablish= " + isCallEstablished);
        if (!isCallEstablished) {
            if (UserSession.getInstance().getUserSex().equals("1")) {
                Logger.info("Matchtest", "isMatchingSuccess= " + isMatchSuccess);
                // A call that was placed but never accepted is hung up so the peer is not left
                // ringing after the user leaves.
                if (isMatchSuccess) {
                    callService.hangup(0, 1, "用户取消通话");
                    isMatchSuccess = false;
                }
                Logger.info("Matchtest", "stopMatchingAndFinish 516");
                // Toasts only when leaving the screen while still queued; the timeout text applies
                // only when isTimeOut is true. Cancel (finish=false) shows no toast for this role.
                if (PlayerManager.getInstance().isMatching()) {
                    if (finish) {
                        if (isTimeOut) {
                            ToastUtil2.show("超时等待,还没排到人,玩玩其他的吧");
                        } else {
                            ToastUtil2.show("退出视频速配");
                        }
                    }
                }
                // The queue is stopped before finish so that PlayerManager is cleared even though
                // the activity goes away.
                stopMatchQueue(finish);
                if (finish) {
                    finish();
                }
            } else {
                // Custom tips, for example from QuitMatchCallVideoEvent, replace the default exit
                // toast.
                if (needToast) {
                    stopMatchQueue(finish);
                    if (!TextUtils.isEmpty(toastTips)) {
                        ToastUtil2.show(toastTips);
                    } else {
                        ToastUtil2.show("退出视频速配");
                    }
                }

                // Back or the top back button (needToast false) keeps the user queued while the
                // screen closes, and announces that through PlayerStateEvent(true).
                if (!needToast) {
                    if (PlayerManager.getInstance().isMatching()) {
                        EventBus.getDefault().post(new PlayerStateEvent(true));
                    }
                }
                if (finish) {
                    finish();
                }
            }
        } else {
            if (finish) {
                finish();
            }
        }
    }

    /**
     * Clears both the activity flag and PlayerManager's match state, then stops the heartbeat that
     * joinQuickMatch started before resetting the UI. Any pending timeout timer is not touched
     * here.
     */
    public void stopMatchQueue(boolean isfinish) {
        Logger.info("Matchtest", "stopMatchQueue 549");
        isMatching = false;
        PlayerManager.getInstance().setMatchActive(false);
        PlayerManager.getInstance().clear();
        PlayerManager.getInstance().stopHeartTimer();
        showIdleState(isfinish);
    }

    /**
     * Stops the radar, shrinks the avatars and restores the begin button. The tag cloud is shown
     * only when no call is placed and the screen is staying open. Music is paused and the icon
     * hidden.
     */
    public void showIdleState(boolean isfinish) {
        if (radarscanview != null) {
            radarscanview.setVisibility(View.GONE);
            radarscanview.setSearching(false);
            hideHeadsAnimation();
        }
        layoutBeginandcancel.setVisibility(View.VISIBLE);
        tvBegin.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);

        Logger.info("Matchtest", "isMatchingSuccess= " + isMatchSuccess);
        if (!isMatchSuccess) {
            Logger.info("Matchtest", "isfinish= " + isfinish);
            if (!isfinish) {
                mSoulplanetsview.setVisibility(View.VISIBLE);
            } else {
                mSoulplanetsview.setVisibility(View.GONE);
            }

        }
        if (musicPrepared) {
            pauseMusic();
        }
        ivMatchmusic.setVisibility(View.GONE);
        centerselfhead.setVisibility(View.GONE);
        ivGuideHint.clearAnimation();
        ivGuideHint.setVisibility(View.GONE);

    }


    /**
     * Starts the radar and avatar animation, shows cancel instead of begin, and records the guide
     * flag so the arrow never shows again. Music plays only if it is prepared and the user has it
     * enabled.
     */
    public void showMatchingState() {
        if (radarscanview != null) {
            radarscanview.setVisibility(View.VISIBLE);
            radarscanview.setSearching(true);
            showHeadsAnimation();
        }
        PrefsStore prefsStore = new PrefsStore(
                "common");
        prefsStore.putBoolean("KEY_ONCE_MATCHHINT_MAN", true);
        layoutBeginandcancel.setVisibility(View.VISIBLE);
        tvBegin.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        layoutBatingcall.setVisibility(View.GONE);
        if (musicPrepared) {
            ivMatchmusic.setVisibility(View.VISIBLE);
            if (musicPlaying) {
                startMusicPlayback();
            }
        }
        centerselfhead.setVisibility(View.VISIBLE);
        mSoulplanetsview.setVisibility(View.GONE);
        ivGuideHint.clearAnimation();
        ivGuideHint.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread because engine callbacks can arrive elsewhere. For sex code "1" it
     * shows the finished panel only after an accepted call and then resets. For others, reason 1
     * leaves the queue with a toast, and reason 0 returns to matching or idle depending on
     * PlayerManager.
     */
    public void handleMatchEnd(int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MatchVideoCallReadyActivity.setMatchSuccess(MatchVideoCallReadyActivity.this, false);
                if (UserSession.getInstance().getUserSex().equals("1")) {
                    if (isCallEstablished) {
                        MatchVideoCallReadyActivity.showCallFinishFor(MatchVideoCallReadyActivity.this, MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this));
                    }
                    isCallEstablished = false;
                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).reset();
                } else {
                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).reset();
                    isCallEstablished = false;
                    if (reason == 1) {
                        if (PlayerManager.getInstance().isMatching()) {
                            // Turns the match off in PlayerManager before exitMatch. As a result
                            // exitMatch still stops the queue and shows the toast, but any check
                            // of isMatching inside it now sees false.
                            PlayerManager.getInstance().setMatchActive(false);
                        }
                        exitMatch(false, true, false, "");
                    } else {
                        if (PlayerManager.getInstance().isMatching()) {
                            showMatchingState();
                        } else {
                            showIdleState(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Cancels the timeout first so that a live call is not ended by a late wait limit. Sex code
     * "1" leaves the queue and plays the success animation, which goes on to launch the call
     * screen; others just drop to idle with the tag cloud hidden.
     */
    public void handleCallEstablished() {
        isCallEstablished = true;
        cancelMatchTimeout();
        if (UserSession.getInstance().getUserSex().equals("1")) {
            Logger.info("Matchtest", "stopMatchingAndFinish 男生匹配成功一通后 ");
            mSoulplanetsview.setVisibility(View.GONE);
            stopMatchQueue(false);
            playMatchSuccessAnimation();
        } else {
            showIdleState(true);
        }

    }

    /**
     * Slides the two avatars apart with the love icon between them, then, when that set ends,
     * launches the call screen and slides them back. The offset is a third of the avatar width
     * plus the icon width plus 24 dp: a 300 px avatar and a 60 px icon at 3x density give 100 + 60
     * + 72 = 232 px.
     */
    public void playMatchSuccessAnimation() {
        centerselfhead.setVisibility(View.VISIBLE);
        tvSelfnickname.setVisibility(View.VISIBLE);
        centeroppositehead.setVisibility(View.VISIBLE);
        tvOppositenickname.setVisibility(View.VISIBLE);
        ivMatchsuccesstitle.setVisibility(View.VISIBLE);
        ivMatchsuccesslove.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        int wdistance = centerselfhead.getWidth() / 3;
        int lovewidth = ivMatchsuccesslove.getWidth() + DensityUtil.dp2px(this, 24);
        // Heads move over 500 ms after 100 ms; the nicknames fade in over 300 ms starting at 500
        // ms, so they appear as the slide finishes.
        animatorSet.play(createTranslationAnimator(centerselfhead, 0f, -wdistance - lovewidth, 500, 100))
                .with(createTranslationAnimator(tvSelfnickname, 0f, -wdistance - lovewidth, 500, 100))
                .with(createAlphaAnimator(tvSelfnickname, 0f, 1f, 300, 500))
                .with(createTranslationAnimator(centeroppositehead, 0f, wdistance + lovewidth, 500, 100))
                .with(createTranslationAnimator(tvOppositenickname, 0f, wdistance + lovewidth, 500, 100))
                .with(createAlphaAnimator(tvOppositenickname, 0f, 1f, 300, 500))
                .with(createAlphaAnimator(ivMatchsuccesstitle, 0f, 1f, 500, 100))
                .with(createAlphaAnimator(ivMatchsuccesslove, 0f, 1f, 500, 100));


        animatorSet.start();
        AnimatorSet animatorSet2 = new AnimatorSet();
        // The return set moves the self head and nickname from +offset to 0 and the opposite pair
        // from -offset to 0, fading everything out, and hides all six views when done.
        animatorSet2.play(createTranslationAnimator(centerselfhead, wdistance + lovewidth, 0f, 500, 100))
                .with(createTranslationAnimator(tvSelfnickname, wdistance + lovewidth, 0f, 500, 100))
                .with(createAlphaAnimator(tvSelfnickname, 1f, 0f, 300, 500))
                .with(createTranslationAnimator(centeroppositehead, -wdistance - lovewidth, 0f, 500, 100))
                .with(createTranslationAnimator(tvOppositenickname, -wdistance - lovewidth, 0f, 500, 100))
                .with(createAlphaAnimator(tvOppositenickname, 1f, 0f, 300, 500))
                .with(createAlphaAnimator(ivMatchsuccesstitle, 1f, 0f, 500, 100))
                .with(createAlphaAnimator(ivMatchsuccesslove, 1f, 0f, 500, 100));
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                centerselfhead.setVisibility(View.INVISIBLE);
                tvSelfnickname.setVisibility(View.INVISIBLE);
                centeroppositehead.setVisibility(View.INVISIBLE);
                tvOppositenickname.setVisibility(View.INVISIBLE);
                ivMatchsuccesstitle.setVisibility(View.INVISIBLE);
                ivMatchsuccesslove.setVisibility(View.INVISIBLE);
            }
        });
        // Launching the call screen is tied to the end of the first set, so the user sees the
        // match before the call UI covers it. The second set starts after the launch decision on
        // every path.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Logger.debug("TokenListener", "onAnimationEnd");
                if (AppStateManager.getInstance().isForeground()) {
                    // A screen state of 0 exits the match and finishes this screen instead of
                    // opening the call screen.
                    if (ScreenBroadcastReceiver.screenState == 0 || !AppStateManager.getInstance().isForeground()) {
                        exitMatch(true, true, false, "");
                    } else {
                        // The call screen opens only when none is already on the activity stack
                        // and the call uses version 1, since only then were the TRTC fields
                        // filled.
                        if (!ActivityStack.getInstance().hasActivity(TRTCMatchVideoCallActivity.class.getName())) {
                            if (MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callVersion == 1) {
                                CallRouter.startMatchVideoCall(MatchVideoCallReadyActivity.this, MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcAppid, MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcInitiativeUserid,

                                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcInitiativeUsersign,
                                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcPassivityUserid,
                                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcPassivityUsersign,
                                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).toUserid,
                                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).userInfo,
                                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).aVRoomID,
                                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).maxCallTime,
                                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callScene,
                                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).calledTips,
                                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callPrice,
                                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callFrom,
                                        MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).payinfos);
                            }
                        }
                    }


                } else {
                    // When the app is not in the foreground the call screen is still opened, under
                    // the same duplicate and version checks, without the screen-state check.
                    if (!ActivityStack.getInstance().hasActivity(TRTCMatchVideoCallActivity.class.getName())) {
                        Logger.debug("TokenListener", "onAnimationEnd22222222");
                        if (MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callVersion == 1) {
                            CallRouter.startMatchVideoCall(MatchVideoCallReadyActivity.this, MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcAppid, MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcInitiativeUserid,

                                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcInitiativeUsersign,
                                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcPassivityUserid,
                                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).trtcPassivityUsersign,
                                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).toUserid,
                                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).userInfo,
                                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).aVRoomID,
                                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).maxCallTime,
                                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callScene,
                                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).calledTips,
                                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callPrice,
                                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).callFrom,
                                    MatchVideoCallReadyActivity.getCallModel(MatchVideoCallReadyActivity.this).payinfos);
                        }
                    }

                }

                animatorSet2.start();
            }
        });

    }

    /**
     * Builds a linear translationX animator; the start delay counts from the moment its
     * AnimatorSet starts.
     */
    public ObjectAnimator createTranslationAnimator(View view, float start, float end, long duration, long delay) {
        ObjectAnimator mTranslationAnimator = ObjectAnimator.ofFloat(view, "translationX", start, end);
        mTranslationAnimator.setInterpolator(new LinearInterpolator());
        mTranslationAnimator.setStartDelay(delay);
        mTranslationAnimator.setDuration(duration);
        return mTranslationAnimator;
    }

    /**
     * Same as the translation builder but animates alpha.
     */
    public ObjectAnimator createAlphaAnimator(View view, float start, float end, long duration, long delay) {
        ObjectAnimator mAlphaAnimator = ObjectAnimator.ofFloat(view, "alpha", start, end);
        mAlphaAnimator.setInterpolator(new LinearInterpolator());
        mAlphaAnimator.setStartDelay(delay);
        mAlphaAnimator.setDuration(duration);
        return mAlphaAnimator;
    }

    /**
     * Generic float-property version, used for scaleX and scaleY in the head animations.
     */
    public ObjectAnimator createPropertyAnimator(View view, String propertyName, float start, float end, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Pops the three avatars in from zero scale and alpha, staggered at 100, 300 and 500 ms
     * delays. The float loop starts after the last one. The listener is attached after start but
     * still fires, since the set ends on a later frame.
     */
    public void showHeadsAnimation() {
        layoutHead1.setVisibility(View.VISIBLE);
        layoutHead2.setVisibility(View.VISIBLE);
        layoutHead3.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(createPropertyAnimator(layoutHead1, "scaleX", 0f, 1f, 500, 100))
                .with(createPropertyAnimator(layoutHead1, "scaleY", 0f, 1f, 500, 100))
                .with(createAlphaAnimator(layoutHead1, 0f, 1f, 500, 100))
                .with(createPropertyAnimator(layoutHead2, "scaleX", 0f, 1f, 500, 300))
                .with(createPropertyAnimator(layoutHead2, "scaleY", 0f, 1f, 500, 300))
                .with(createAlphaAnimator(layoutHead2, 0f, 1f, 500, 300))
                .with(createPropertyAnimator(layoutHead3, "scaleX", 0f, 1f, 500, 500))
                .with(createPropertyAnimator(layoutHead3, "scaleY", 0f, 1f, 500, 500))
                .with(createAlphaAnimator(layoutHead3, 0f, 1f, 500, 500));
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startHeadFloatAnimation();
            }
        });
    }

    /**
     * Each head bobs with a different range and period (35 px over 1200 ms, -30 px over 800 ms,
     * -15 to 15 px over 1100 ms) so that they move out of step.
     */
    public void startHeadFloatAnimation() {
        TranslateAnimation headAnimation = new TranslateAnimation(0, 0, 0, 35);
        headAnimation.setDuration(1200);
        headAnimation.setRepeatCount(TranslateAnimation.INFINITE);
        headAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        layoutHead1.startAnimation(headAnimation);

        TranslateAnimation headAnimation2 = new TranslateAnimation(0, 0, 0, -30);
        headAnimation2.setDuration(800);
        headAnimation2.setRepeatCount(TranslateAnimation.INFINITE);
        headAnimation2.setRepeatMode(TranslateAnimation.REVERSE);
        layoutHead2.startAnimation(headAnimation2);

        TranslateAnimation headAnimation3 = new TranslateAnimation(0, 0, -15, 15);
        headAnimation3.setDuration(1100);
        headAnimation3.setRepeatCount(TranslateAnimation.INFINITE);
        headAnimation3.setRepeatMode(TranslateAnimation.REVERSE);
        layoutHead3.startAnimation(headAnimation3);
    }

    /**
     * Shrinks and fades all three heads at once over 500 ms, then stops their bobbing and leaves
     * them invisible but still taking up layout space.
     */
    public void hideHeadsAnimation() {
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(createPropertyAnimator(layoutHead1, "scaleX", 1f, 0f, 500, 0))
                .with(createPropertyAnimator(layoutHead1, "scaleY", 1f, 0f, 500, 0))
                .with(createAlphaAnimator(layoutHead1, 1f, 0f, 500, 0))
                .with(createPropertyAnimator(layoutHead2, "scaleX", 1f, 0f, 500, 0))
                .with(createPropertyAnimator(layoutHead2, "scaleY", 1f, 0f, 500, 0))
                .with(createAlphaAnimator(layoutHead2, 1f, 0f, 500, 0))
                .with(createPropertyAnimator(layoutHead3, "scaleX", 1f, 0f, 500, 0))
                .with(createPropertyAnimator(layoutHead3, "scaleY", 1f, 0f, 500, 0))
                .with(createAlphaAnimator(layoutHead3, 1f, 0f, 500, 0));
        animatorSet2.start();
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layoutHead1.clearAnimation();
                layoutHead2.clearAnimation();
                layoutHead3.clearAnimation();
                layoutHead1.setVisibility(View.INVISIBLE);
                layoutHead2.setVisibility(View.INVISIBLE);
                layoutHead3.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Applies the server config: stores it and the static timeout, fills the tag cloud, starts the
     * music download, and sets up the avatars, prompts, tips, rules button and free-call hint. A
     * null config is ignored, and refreshMatchState runs last once all views are ready.
     */
    public void applyMatchConfig(MatchConfigInfo matchConfigInfo) {
        if (matchConfigInfo == null) {
            return;
        }
        matchConfig = matchConfigInfo;
        matchTimeoutSeconds = matchConfigInfo.matchTimeout;
        mSoulplanetsview.setAdapter(new TagCloudAdapter(matchConfigInfo.matchHeadphoPv, matchConfigInfo.matchCallTxt));
        loadMatchMusic(matchConfigInfo.matchMusic);
        Glide.with(this)
                .load(UserSession.getInstance().getSelfHeadpho())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(HomeHelper.getInstance().getDefaultAvatar(UserSession.getInstance().getUserSex()))
                .priority(Priority.HIGH)
                .into(centerselfhead);
        showHeadImages(matchConfigInfo.matchHeadphoPv);
        showPromptList(matchConfigInfo.matchSuccess_Cdr);
        // Without a rotationHint object the bottom tip marquee is hidden; with one, showTipsList
        // still decides based on its list.
        if (matchConfigInfo.rotationHint != null) {
            showTipsList(matchConfigInfo.rotationHint.tips);
        } else {
            tvEarningshintbottom.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty(matchConfigInfo.ruleExplainUrl)) {
            ivToprules.setVisibility(View.VISIBLE);
        } else {
            ivToprules.setVisibility(View.GONE);
        }
        // The free hint appears only when free calls are on (1) and the HTML text is non-empty.
        if (matchConfigInfo.canFreeCall == 1) {
            if (!TextUtils.isEmpty(matchConfigInfo.video10sFreeText)) {
                tvFreehint.setVisibility(View.VISIBLE);
                tvFreehint.setText(Html.fromHtml(matchConfigInfo.video10sFreeText));
            } else {
                tvFreehint.setVisibility(View.GONE);
            }
        } else {
            tvFreehint.setVisibility(View.GONE);
        }
        refreshMatchState();

    }

    /**
     * A non-empty list replaces the stored prompts. An empty or null one falls back to the stored
     * list, which is the built-in set unless replaced. The marquee flips only with more than one
     * entry, and the panel hides only when neither list has any entries.
     */
    public void showPromptList(List<String> promptList) {
        if (promptList != null && promptList.size() > 0) {

            this.promptList = promptList;
            MarqueeFactory myaget = new TextMarqueeFactory<>(this);
            myaget.setData(this.promptList);
            smvPrompt.setMarqueeFactory(myaget);
            laoutPrompt.setVisibility(View.VISIBLE);
            if (this.promptList.size() > 1) {
                smvPrompt.startFlipping();
            }
        } else if (this.promptList != null && this.promptList.size() > 0) {
            MarqueeFactory myaget = new TextMarqueeFactory<>(this);
            myaget.setData(this.promptList);
            smvPrompt.setMarqueeFactory(myaget);
            laoutPrompt.setVisibility(View.VISIBLE);
            if (this.promptList.size() > 1) {
                smvPrompt.startFlipping();
            }
        } else {
            smvPrompt.stopFlipping();
            laoutPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * Same fallback rule as showPromptList, but the stored tips start as null, so an empty first
     * call hides the marquee.
     */
    public void showTipsList(List<String> tipList) {
        if (tipList != null && tipList.size() > 0) {
            this.tipsList = tipList;
            MarqueeFactory myaget = new TextMarqueeFactory<>(this);
            myaget.setData(this.tipsList);
            tvEarningshintbottom.setMarqueeFactory(myaget);
            tvEarningshintbottom.setVisibility(View.VISIBLE);
            if (this.tipsList.size() > 1) {
                tvEarningshintbottom.startFlipping();
            }
        } else if (this.tipsList != null && this.tipsList.size() > 0) {
            MarqueeFactory myaget = new TextMarqueeFactory<>(this);
            myaget.setData(this.tipsList);
            tvEarningshintbottom.setMarqueeFactory(myaget);
            tvEarningshintbottom.setVisibility(View.VISIBLE);
            if (this.tipsList.size() > 1) {
                tvEarningshintbottom.startFlipping();
            }
        } else {
            tvEarningshintbottom.stopFlipping();
            tvEarningshintbottom.setVisibility(View.GONE);
        }
    }

    /**
     * Loads up to three avatar URLs in order. A null list loads nothing. A shorter list makes get
     * throw at the first missing index, and the empty catch stops there: with two URLs, heads 1
     * and 2 update and head 3 keeps its old image.
     */
    public void showHeadImages(List<String> headImages) {
        headUrls = headImages;
        try {
            if (null != headUrls && null != headUrls.get(0)) {
                Glide.with(this).load(headUrls.get(0)).into(ivHead1);
            }
            if (null != headUrls && null != headUrls.get(1)) {
                Glide.with(this).load(headUrls.get(1)).into(ivHead2);
            }
            if (null != headUrls && null != headUrls.get(2)) {
                Glide.with(this).load(headUrls.get(2)).into(ivHead3);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Passes needCancel straight to InfoDialog; the rules button uses false and the quit event
     * true.
     */
    public void showInfoDialog(String title, String content, boolean needCancel) {
        InfoDialog infoDialog = new InfoDialog(this, title, content, needCancel);
        infoDialog.show();
    }


    /**
     * Fills the success-animation faces and names. The self avatar is reloaded only when the peer
     * has a head URL, and empty names leave whatever text was there before.
     */
    public void applyMatchConfigHeadImages(MatchingCallInfo matchingCallInfo) {
        if (!StringUtils.isEmpty(matchingCallInfo.getHeadUrl())) {

            Glide.with(this).
                    load(UserSession.getInstance().getSelfHeadpho())
                    .error(HomeHelper.getInstance().getDefaultAvatar(UserSession.getInstance().getUserSex()))
                    .into(centerselfhead);
        }
        if (!StringUtils.isEmpty(UserSession.getInstance().getNickname())) {
            tvSelfnickname.setText(UserSession.getInstance().getNickname());
        }
        if (!StringUtils.isEmpty(matchingCallInfo.getHeadUrl())) {
            Glide.with(this).load(matchingCallInfo.getHeadUrl()).error(R.drawable.shanlian_default_woman).into(centeroppositehead);
        }
        if (!StringUtils.isEmpty(matchingCallInfo.getNickName())) {
            tvOppositenickname.setText(matchingCallInfo.getNickName());
        }
    }

    /**
     * Static helpers that the listener and callbacks use to reach private state; this one assigns
     * the flag and returns the new value.
     */
    public static boolean setMatchSuccess(MatchVideoCallReadyActivity mainActivity, boolean isMatchingSuccess) {
        return mainActivity.isMatchSuccess = isMatchingSuccess;
    }

    /**
     * Returns the live model, not a copy, so callers' writes change the shared call state.
     */
    public static MatchCallModel getCallModel(MatchVideoCallReadyActivity mainActivity) {
        return mainActivity.callModel;
    }

    /**
     * Hands the model to the private startCall.
     */
    public static void startCallFor(MatchVideoCallReadyActivity mainActivity, MatchCallModel matchCallModel) {
        mainActivity.startCall(matchCallModel);
    }

    /**
     * Hands the model to the private showCallFinish.
     */
    public static void showCallFinishFor(MatchVideoCallReadyActivity mainActivity, MatchCallModel matchCallModel) {
        mainActivity.showCallFinish(matchCallModel);
    }

    /**
     * Hands the path to the private prepareMusic.
     */
    public static void prepareMusicFor(MatchVideoCallReadyActivity mainActivity, String musicPath) {
        mainActivity.prepareMusic(musicPath);
    }

    /**
     * Fills the call-finished panel from the model before handleMatchEnd resets it, so it must run
     * first. A missing avatar falls back to the default drawable, and the follow button shows only
     * for a known peer who is not already followed.
     */
    private void showCallFinish(MatchCallModel callModel) {
        layoutBgcallfinish.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(callModel.getHeadpho())) {
            Glide.with(this).load(callModel.getHeadpho())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.drawable.shanlian_default_woman)
                    .priority(Priority.HIGH)
                    .into(civMatchfinishhead);
        } else {
            civMatchfinishhead.setImageResource(R.drawable.shanlian_default_woman);
        }
        if (!StringUtils.isEmpty(callModel.getNickname())) {
            tvMatchfinishnickname.setText(callModel.getNickname());
            tvMatchfinishnickname.setVisibility(View.VISIBLE);
        } else {
            tvMatchfinishnickname.setVisibility(View.GONE);
        }

        followUserId = callModel.toUserid;
        if (!StringUtils.isEmpty(followUserId)) {
            if (UserInfoCache.isFollowed(followUserId)) {
                llMatchfinishfollow.setVisibility(View.GONE);
            } else {
                llMatchfinishfollow.setVisibility(View.VISIBLE);
            }
        } else {
            llMatchfinishfollow.setVisibility(View.GONE);
        }
        long time = callModel.time;
        String timeStr = "";
        // The duration is in milliseconds: 3,600,000 or more uses the hour format, so 125000 (2
        // min 5 s) uses the minute format. The value is cast to int, so it must stay under about
        // 24.8 days.
        if (time >= 1000 * 60 * 60) {
            timeStr = StringUtils.formatHourTime((int) time);
        } else {
            timeStr = StringUtils.formatMinuteTime((int) time);
        }
        if (!StringUtils.isEmpty(timeStr)) {
            tvMatchfinishtimestr.setText(timeStr);
            tvMatchfinishtimestr.setVisibility(View.VISIBLE);
            tvMatchfinishtime.setVisibility(View.VISIBLE);
        } else {
            tvMatchfinishtimestr.setVisibility(View.GONE);
            tvMatchfinishtime.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a follow request for the given id, with the session summary attached. Empty ids are
     * ignored.
     */
    public void followUser(String followUserId) {
        if (StringUtils.isEmpty(followUserId)) {
            return;
        }
        new UserApi2().followUser(AccountManager.getInstance().getSummary(), followUserId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String msg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Updates the local follow cache so that the next finished panel hides the button
                // for this user.
                UserInfoCache.setFollowState(followUserId, "Y");
                ToastUtil2.show(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures with no message, or arriving after the screen is gone, produce no
                // toast.
                if (isFinishing() || isDestroyed()
                        || TextUtils.isEmpty(msg)) {
                    return;
                }
                ToastUtil2.show(msg);
            }
        });
    }

}
