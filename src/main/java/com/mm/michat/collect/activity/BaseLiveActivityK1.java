/*
 * Runs the live blind-date room, with one matchmaker (anchor) seat and a male and a female guest
 * seat, pushing and pulling video through the shared ZegoLiveRoom engine into a pool of ViewLive
 * views kept in liveViews. Room events passed in by the concrete subclass (handleStreamAdded,
 * handleStreamDeleted, handleVideoSizeChanged) route each stream to a seat by the tag substring in
 * its stream ID. A main-looper Handler drives one-second countdowns: the guest's own mic time
 * (message 3), the anchor's view of the male guest (message 4) and the red-packet hold time
 * (message 6). BlindDateApi calls renew or end links, and only their success callbacks change
 * seats and streams. Static flags such as isUserOnMic, isGirlOnMic and the guest IDs are read
 * throughout and reset by resetMic, linkOver and stopGuestLink. initListener reads the
 * roomContainer that initData inflates, so initData has to run first, and releaseRoom undoes the
 * listeners, callbacks, views and timers.
 */
package com.mm.michat.collect.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.faceunity.nama.FURenderer;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.collect.bean.BlindSendGiftBean;
import com.mm.michat.collect.bean.CallCheckBean;
import com.mm.michat.collect.bean.LinkRenewBean;
import com.mm.michat.collect.bean.LinkRewardBean;
import com.mm.michat.collect.dialog.BlindDateTipsDialog;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.collect.widget.AdorationRankView;
import com.mm.michat.collect.widget.NarrowPrivateView;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.AvLoadingView;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.widgets.UserApproachView;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import com.mm.michat.home.ui.widget.VerticalViewPager;
import com.mm.michat.zego.widgets.ViewLive;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoavkit2.camera.ZegoCamera;
import com.zego.zegoavkit2.camera.ZegoCameraFocusMode;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.AppForegroundEvent;
import unnamed.AppStateManager;
import unnamed.AppUtils;
import unnamed.AvatarUtils;
import unnamed.BaseDialogFragment;
import unnamed.BlindDateApi;
import unnamed.BottomTipDialog;
import unnamed.BusEvent;
import unnamed.ClickThrottle;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtil;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.FileLogger;
import unnamed.GiftSender;
import unnamed.HttpCallback2;
import unnamed.LiveChatManager;
import unnamed.LiveMessageSender;
import unnamed.LiveRoomUtils;
import unnamed.LoadingDialogUtil;
import unnamed.Logger;
import unnamed.PictureSelectManager;
import unnamed.QqShare;
import unnamed.QzoneSharer;
import unnamed.AnimationUtil;
import unnamed.SchemeRouter;
import unnamed.ShareHandler;
import unnamed.ShareListener;
import unnamed.ShareParams;
import unnamed.ShareResultEvent;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.PlayerStateEvent;
import unnamed.PlayerManager;
import unnamed.MicSession;
import unnamed.WechatShare;
import unnamed.ZegoManager;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseLiveActivityK1 extends AbsBaseLiveActivityK1 implements View.OnClickListener {
    /**
     * Seat type codes: TYPE_USER is the male guest seat and TYPE_GIRL the female guest seat, with
     * TYPE_RESERVED declared beside them. TYPE_MATCHMAKER has no initializer, so it holds 0 unless
     * assigned elsewhere, and that value is what dealMic, setBeautyConfig and sendGiftOrLike
     * compare against for the anchor seat.
     */
    public static int TYPE_USER = 1;
    /**
     * Static, so it outlives a single activity instance. When true, the guest countdown renews the
     * link by itself instead of ending it. initData, finish, releaseRoom and every resetCountdown
     * call set it back to false.
     */
    public static boolean isAutoRenewing;
    public static int TYPE_GIRL = 2;
    /**
     * Blocks a second start while one is in progress: requestStartLive sets it and returns early
     * with a toast if it is already true, and initListener clears it.
     */
    public static boolean isStarting;
    public static int TYPE_RESERVED = 3;
    /**
     * True while this device publishes in the male guest seat. linkOver with status 1,
     * stopGuestLink and resetMic set it back to false. The mic logic and many click branches read
     * it together with isGirlOnMic and LiveConstants.isRecording.
     */
    public static boolean isUserOnMic;
    /**
     * Seat the next gift is aimed at. The click handlers and sendGiftOrLike write it, and
     * hideQuickGiftButton reads it to pick which add-button to hide.
     */
    public static int giftTarget;
    public static boolean isGirlOnMic;
    public static final String SELF_TAG = "MySelf";
    /**
     * User ID of the guest in the male seat as last reported by initMicInfo. resetMic clears it to
     * the empty string, and dealMic, sendGiftOrLike and the anchor-side keep-mic dialog fall back
     * on it.
     */
    public static String userGuestId;
    /**
     * Same as userGuestId, for the female seat.
     */
    public static String girlGuestId;
    /**
     * These two constants hold the same values that createAuxData writes into each AuxData: two
     * channels at 44100 Hz.
     */
    public static final int AUDIO_CHANNEL_COUNT = 2;
    public static final int AUDIO_SAMPLE_RATE = 44100;
    public static int TYPE_MATCHMAKER;
    public ImageView emoticonIcon;
    public ImageView backIcon;
    public TextureView textureView;
    private AnimationSet fadeInOutAnimation;
    public CheckBox protocolCheckBox;
    public EditText sendEdit;
    public FrameLayout fragmentContainer;
    public ImageView beautyButton;
    private LinearLayout openLayout;
    public RelativeLayout roomContainer;
    public TextView leaveMatchmakerText;
    public FragmentManager fragmentManager;
    private MyBeautyControlView beautyControlView;
    public CircleImageView girlHeadImage;
    private RoundButton startButton;
    public QqEmoticonsToolBarView emoticonToolBar;
    public EmoticonsFuncView emoticonFuncView;
    public EmoticonsIndicatorView emoticonIndicatorView;
    public ChatGiftAnimation chatGiftAnimation;
    private AdorationRankView matchmakerAdorationRank;
    private NarrowPrivateView narrowPrivateView;
    public MZBannerView adFloatBanner;
    private AvLoadingView matchmakerLoading;
    public UserApproachView userApproachView;
    public UserChatKeyBoard userChatKeyboard;
    public VerticalViewPager viewPager;
    public ViewLive matchmakerView;
    private SmoothHookCheckBox openCheckBox;
    public GiftRootLayout giftRootLayout;
    public SVGAImageView svgView;
    public TXCloudVideoView txCloudView;
    private BottomTipDialog bottomDialog;
    /**
     * Records, per male guest user ID, whether the anchor already extended that guest's time. It
     * is created only in initListener when LiveConstants.isRecording is true, so on the audience
     * side it stays null, and the anchor countdown checks for null before reading it.
     */
    private Map<String, Boolean> timeoutFlags;
    public DanmakuView danmakuView;
    private ShareHandler shareHandler;
    private QzoneSharer qzoneShare;
    private QqShare qqShare;
    private WechatShare wxShare;
    /**
     * Window pixel positions for the red-packet flight: where the packet starts and where it lands
     * on the matchmaker or girl seat. showMicRedAnimation fills any that are still null from fixed
     * dp values. initListener replaces the two landing points with measured positions once layout
     * has run.
     */
    private int[] micRedStartPos;
    private AnimationSet fadeOutInAnimation;
    private FrameLayout micRedLayout;
    private ImageView shareWechatIcon;
    private LinearLayout privateLayout;
    private RelativeLayout matchmakerLoadingLayout;
    public TextView girlNameText;
    public CircleImageView userHeadImage;
    public RoundButton addMatchmakerButton;
    private AdorationRankView girlAdorationRank;
    private NarrowPrivateView narrowPrivateView2;
    private AvLoadingView userLoading;
    public ViewLive userPublishView;
    private SmoothHookCheckBox privateCheckBox;
    private int[] matchmakerRedPos;
    private ImageView shareFriendsIcon;
    private LinearLayout leaveMatchmakerLayout;
    private RelativeLayout userLoadingLayout;
    public TextView girlIdText;
    public RoundButton addGirlButton;
    private AdorationRankView userAdorationRank;
    private AvLoadingView girlLoading;
    public ViewLive girlPublishView;
    private int[] girlRedPos;
    private ImageView shareQqIcon;
    private LinearLayout topGirlLayout;
    private RelativeLayout girlLoadingLayout;
    public TextView girlPriceTips;
    public RoundButton inviteGirlButton;
    public ViewLive userPlayView;
    public int tempIndex;
    private ImageView shareQzoneIcon;
    private LinearLayout bottomGirlLayout;
    public RelativeLayout liveDisplayLayout;
    public TextView userNameText;
    private RoundButton girlMicTimeButton;
    public ViewLive girlPlayView;
    public ImageView micMatchmakerIcon;
    private LinearLayout leaveGirlLayout;
    private RelativeLayout beautyLayout;
    public TextView userIdText;
    public RoundButton addUserButton;
    private ImageView giftMatchmakerIcon;
    public LinearLayout onlyGirlLayout;
    public RelativeLayout blindLayout;
    public TextView manPriceTips;
    public RoundButton inviteUserButton;
    public ImageView leaveMatchmakerIcon;
    private LinearLayout leaveUserLayout;
    public RelativeLayout girlBgLayout;
    public TextView micTimeText;
    private RoundButton userMicTimeButton;
    public ImageView quickGiftMatchmakerIcon;
    public LinearLayout requestLoveLayout;
    public RelativeLayout userBgLayout;
    public TextView requestLoveMoneyText;
    public RoundButton countDownButton;
    public ImageView micGirlIcon;
    public LinearLayout anchorMedalLayout;
    public RelativeLayout bulletChatLayout;
    public TextView onMicTypeText;
    private RoundButton girlCountDownButton;
    public String callTargetId;
    public ImageView offlineGirlIcon;
    public LinearLayout chatLayout;
    public RelativeLayout robEnvelopesLayout;
    public TextView danNormalText;
    private RoundButton receiveGirlButton;
    private String targetHead;
    public ImageView giftGirlIcon;
    public LinearLayout chooseDanLayout;
    private RelativeLayout girlRedLayout;
    public TextView danDazzleText;
    private RoundButton matchmakerCountDownButton;
    private String targetNickname;
    public ImageView leaveGirlIcon;
    public LinearLayout danNormalLayout;
    private RelativeLayout matchmakerRedLayout;
    public TextView sendMsgText;
    private RoundButton receiveMatchmakerButton;
    private String targetRole;
    public ImageView quickGiftGirlIcon;
    public LinearLayout danDazzleLayout;
    public RelativeLayout emoticonLayout;
    public TextView liveProtocolText;
    public ImageView onlyGirlIcon;
    private LinearLayout wechatPopLayout;
    private TextView wechatPopTitle;
    private ImageView girlRedDescIcon;
    public int redPacketHoldTime;
    public ImageView quickGiftUserIcon;
    public String userStreamId;
    public ImageView micUserIcon;
    public String girlStreamId;
    public ImageView offlineUserIcon;
    public ImageView giftUserIcon;
    public ImageView leaveUserIcon;
    private ImageView micRedIcon;
    private ImageView micRedLightIcon;
    private ImageView micRedGirlIcon;
    /**
     * Set by girlLeaveMic. It makes a successful self-leave in linkOver take the branch that stops
     * all streams and exits the room, instead of the branch that notifies a private-call target.
     */
    private boolean isLinkEndedByUser;
    private ImageView micRedMatchmakerIcon;
    public ImageView danIcon;
    public String TAG = getClass().getSimpleName();
    /**
     * Asset stream read in chunks by createAuxData. It is closed and set to null when a read
     * returns nothing, so the next call reopens the asset from the start.
     */
    public InputStream pcmStream = null;
    /**
     * Pool of every ViewLive that can show a stream, in the order initListener adds them:
     * matchmaker, male publish, female publish, male play, female play. Order matters:
     * getFreeViewLive returns the first free view, getFocusPoint measures against the first view,
     * and removeLiveViewAndShift moves streams toward the front.
     */
    public LinkedList<ViewLive> liveViews = new LinkedList<>();
    public String publishParam = null;
    public String publishStreamId = null;
    /**
     * Set by onPublishReady and cleared by onPublishStopped. stopPublish does nothing while it is
     * false.
     */
    public boolean isPublishing = false;
    /**
     * When false, startPublishMatchmaker publishes without attaching or starting a local preview.
     */
    public boolean previewEnabled = true;
    public boolean defaultFlag = true;
    /**
     * createAuxData returns null unless this is true.
     */
    public boolean useAuxAudio = false;
    /**
     * The touch listener on matchmakerView sets a camera focus point only while this is true.
     * Otherwise it returns false and the touch passes on.
     */
    public boolean focusEnabled = false;
    /**
     * Running count adjusted by incrementPlayingCount, decrementPlayingCount, onPlayStopped and
     * stopPlayInView.
     */
    public int playingCount = 0;
    /**
     * Remembers that the ringing state paused the engine module. The return to idle resumes it
     * only when this listener was the one that paused it.
     */
    public boolean pausedByCall = false;
    public ZegoLiveRoom zegoLiveRoom = null;
    public String roomId = null;
    public PhoneStateListener phoneStateListener = null;
    public List<ZegoStreamInfo> streamInfos = new ArrayList<>();
    public String pendingStreamId = null;
    public int publishFlags = 0;
    public int reservedCount = 0;
    /**
     * Users currently in the room as kept by handleUserUpdate: a full update clears the list, and
     * each incremental state is added or removed according to its update flag.
     */
    public List<ZegoUserState> userStates = new ArrayList<>();
    /**
     * Twenty-one evenly spaced levels from -1.0 to 1.0 in steps of 0.1.
     */
    public float[] beautyLevels = {-1.0F, -0.9F, -0.8F, -0.7F, -0.6F, -0.5F, -0.4F, -0.3F, -0.2F, -0.1F, 0.0F, 0.1F,
            0.2F, 0.3F, 0.4F, 0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 1.0F};
    public int lastChosenIndex = -1;
    /**
     * Created together with the activity, so the methods below call into it without a null check.
     * It supplies anchor data, share info, favor gifts and the room dialogs.
     */
    public RoomFragmentK1 roomFragment = RoomFragmentK1.newInstance();
    public boolean hasOpenedRoom = false;
    public final int linkStateUser = 3;
    public final int linkStateAnchor = 4;
    public final int linkStateGauss = 5;
    public String audioLinkTag = "audio_link";
    private boolean needResumeRefresh = false;
    /**
     * Seconds granted each time the anchor keeps a male guest on the mic. renewLink adds it to
     * countdownSeconds and sends it in the hold-mic message, and the anchor's timeout dialog
     * displays it.
     */
    public int linkDurationSeconds = 600;
    /**
     * ID of the audio-only link stream last added by handleStreamAdded.
     */
    public String audioLinkStreamId = "";
    public boolean isBlindRoomEntered = false;
    public boolean supportsWechat = false;
    public boolean supportsQq = false;
    /**
     * Share target chosen on the start page: 0 none, 1 and 2 the two WeChat shares, 3 QQ friends,
     * 4 Qzone, matching the dispatch in performShare. A non-zero value also makes
     * startPublishMatchmaker hide the matchmaker view, until enterBlindRoom shows it again and
     * sets this back to 0.
     */
    private int shareType = 0;
    public boolean isPublishingLive = false;
    /**
     * Open or private room choice. startPublishMyStream passes 1 for open and 2 for private to
     * roomFragment.startLive.
     */
    private boolean isOpenMode = true;
    /**
     * Mic time granted to this guest. startGuestPublish starts the self countdown only when it is
     * above 0, and the renewal dialog displays it.
     */
    public int micSeconds = 0;
    /**
     * Remaining seconds shared by two countdowns: the guest's own tick (message 3) and the
     * anchor's view of the male guest (message 4). Both decrement this one field, and renewLink
     * adds to it.
     */
    public int countdownSeconds = 0;
    public int linkCount = 0;
    /**
     * Set when a renewal fails with error -801. While it is set, the self countdown ends the link
     * at zero instead of renewing. The next EventMessage either retries the renewal or tidies up,
     * then clears the flag.
     */
    private boolean pendingRenew = false;
    public String protocolUrl = "";
    /**
     * Mirrors the protocol checkbox. requestStartLive refuses to start while it is false.
     */
    public boolean protocolAgreed = true;
    private boolean isBlocked = false;
    /**
     * Shown by requestStartLive while isBlocked is true; isBlocked is never set to true in this class.
     */
    private String blockedMessage = "禁止开播，请联系小秘书";
    /**
     * Set before a WeChat share leaves the activity. onResume then enters the blind room once and
     * releases the sharer.
     */
    private boolean resumeBlindRoom = false;
    /**
     * True while either beauty-panel animation runs. toggleBeautyPanel and hideBeautyPanel ignore
     * taps while it is set, instead of starting a second animation on the same view.
     */
    private boolean animating = false;
    // Hides the share bubble after a delay
    public Runnable hideBubbleTask = new Runnable() {
        @Override
        public void run() {
            messageHandler.sendEmptyMessage(1);
        }
    };
    /**
     * Carry the same values as the handler cases they name: 3 self countdown, 4 anchor-side
     * countdown, 5 clear blur, 6 red-packet countdown. The handler itself switches on the literal
     * numbers.
     */
    public final int msgUserCountdown = 3;
    private final int msgAnchorCountdown = 4;
    private final int msgClearGauss = 5;
    private final int msgRedPacket = 6;
    /**
     * Runs on the main looper, so every tick touches views on the UI thread. The countdown cases
     * re-post themselves one second later until they finish, which forms a one-second tick. Any
     * exception is caught and only logged, so a throw before the re-post ends that countdown's
     * chain.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Logger.debug("???", "base_activity_mHandler:" + message.what);
            try {
                switch (message.what) {
                    // Sent by the background timer in startCountdownTimer. Mode 1 pauses the
                    // camera and tells the room that the publisher stepped away.
                    case 0:
                        switchCamera(1);
                        break;
                    // Hides the share bubble. It is posted by hideBubbleTask and by a second tap
                    // on an already selected share icon.
                    case 1:
                        if (wechatPopLayout.getVisibility() == View.VISIBLE) {
                            wechatPopLayout.setVisibility(View.GONE);
                        }
                        break;
                    // Self countdown for a guest on the mic, started by startGuestPublish. Each
                    // tick takes one second off countdownSeconds and refreshes the time label.
                    case 3:
                        countdownSeconds--;
                        onMicTypeText.setText("正在相亲");
                        micTimeText.setText(formatTime(countdownSeconds));
                        // At zero, with auto-renew on and no renewal parked by a -801 failure, a
                        // renewal is requested. Otherwise the countdown is reset and the guest
                        // leaves with status 1. Neither path re-posts the tick.
                        if (countdownSeconds <= 0) {
                            if (isAutoRenewing && !pendingRenew) {
                                renewLink(userPublishView.getStreamID(), UserSession.getInstance().getUserid(), "1");
                            } else {
                                resetCountdown(3);
                                linkOver(1, roomFragment.getAnchorId(), userPublishView.getStreamID(), TYPE_USER, false);
                            }
                        } else {
                            // At exactly 60 seconds left without auto-renew, the time turns red
                            // and the renewal dialog opens. For example, a tick from 61 lands
                            // here; the tick that reaches 59 only renews when auto-renew is on.
                            if (countdownSeconds == 60) {
                                if (!isAutoRenewing) {
                                    micTimeText.setTextColor(Color.parseColor("#f53232"));
                                    LiveRoomUtils.showMicTimeOutDialog(getSupportFragmentManager(),
                                            "" + roomFragment.getRoomNumber(), "" + micSeconds,
                                            userPublishView.getStreamID(), "1分钟", "", 1,
                                            new OnMicTimeOutDialog.Callback() {
                                        @Override
                                        public void onConfirm() {
                                            // Confirming renews the guest's own stream with type
                                            // "1". If auto-renew is on by then, the remaining-time
                                            // label is also hidden.
                                            renewLink(userPublishView.getStreamID(),
                                                    UserSession.getInstance().getUserid(), "1");
                                            if (isAutoRenewing) {
                                                hideRemainingTip();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            FileLogger.writeLogToFile("相亲接口", "剩余1分钟弹框提示选择了不再上麦");
                                        }
                                    });
                                }
                            } else if (countdownSeconds == 59 && isAutoRenewing) {
                                renewLink(userPublishView.getStreamID(), UserSession.getInstance().getUserid(), "1");
                            }
                            // The tick is re-posted only on the non-zero branch, which keeps a
                            // single pending message 3 per running countdown.
                            messageHandler.sendEmptyMessageDelayed(3, 1000L);
                        }
                        break;
                    // Anchor-side countdown for the male guest. startPlayInView starts it when the
                    // anchor plays that guest's stream with time left, and it shares
                    // countdownSeconds with the self countdown.
                    case 4:
                        countdownSeconds--;
                        // With auto-renew on, the button shows a fixed label instead of the
                        // remaining time.
                        if (isAutoRenewing) {
                            userMicTimeButton.setText("自动续麦");
                        } else {
                            userMicTimeButton.setText("倒计时:" + formatTime(countdownSeconds));
                        }
                        // At zero the anchor removes the guest with status 2 unless auto-renew is
                        // on. There is no re-post, so the tick stops either way.
                        if (countdownSeconds <= 0) {
                            if (!isAutoRenewing) {
                                resetCountdown(4);
                                linkOver(2, roomFragment.getAnchorId(), userPlayView.getStreamID(), TYPE_USER, false);
                            }
                        } else {
                            if (countdownSeconds == 30) {
                                if (!isAutoRenewing) {
                                    micTimeText.setTextColor(Color.parseColor("#f53232"));
                                    // At 30 seconds the keep-mic dialog opens only when the map
                                    // exists, a guest ID is known and that guest has not been kept
                                    // before. For example, after the anchor confirmed once for
                                    // guest A, renewLink stores true for A, and A's next 30-second
                                    // mark only writes a log line.
                                    if (timeoutFlags != null && !TextUtils.isEmpty(userGuestId)
                                            && (timeoutFlags.size() == 0
                                            || !Boolean.TRUE.equals(timeoutFlags.get(userGuestId)))) {
                                        LiveRoomUtils.showMicTimeOutDialog(getSupportFragmentManager(),
                                                "" + roomFragment.getRoomNumber(), "" + linkDurationSeconds,
                                                userPlayView.getStreamID(), "", getUserName(), 0,
                                                new OnMicTimeOutDialog.Callback() {
                                            @Override
                                            public void onConfirm() {
                                                FileLogger.writeLogToFile("相亲接口", "红娘主动留麦");
                                                // Type "2" is the anchor keeping the guest.
                                                // renewLink then adds linkDurationSeconds and marks
                                                // the guest in timeoutFlags.
                                                renewLink(userPlayView.getStreamID(), userGuestId, "2");
                                            }

                                            @Override
                                            public void onCancel() {
                                                FileLogger.writeLogToFile("相亲接口", "红娘拒绝留麦");
                                            }
                                        });
                                    } else {
                                        FileLogger.writeLogToFile("相亲接口", "已经留麦过该男嘉宾:" + userGuestId);
                                    }
                                }
                            } else if (countdownSeconds == 60 && !isAutoRenewing) {
                                LiveChatManager.getInstance().addTipMessage(
                                        "用户" + getUserName() + "还剩余1分钟连麦，提醒他去续麦相亲吧!");
                            }
                            messageHandler.sendEmptyMessageDelayed(4, 1000L);
                        }
                        break;
                    // Removes the blur that handleStreamAdded put on a newly shown male guest;
                    // handleStreamAdded scheduled this message after that view's delay time.
                    case 5:
                        userPlayView.clearGauss();
                        break;
                    // Red-packet hold countdown in whole seconds, started by showMicRedAnimation
                    // or startRedPacketCountdown. It is shown on the girl seat while she is on the
                    // mic, otherwise on the matchmaker seat for the anchor.
                    case 6:
                        redPacketHoldTime--;
                        // Going below zero, one tick after 0, shows the receive button for the
                        // active seat and slides the countdown button away. removeMessages drops
                        // any other message 6 still queued.
                        if (redPacketHoldTime < 0) {
                            messageHandler.removeMessages(6);
                            if (isGirlOnMic) {
                                receiveGirlButton.setVisibility(View.VISIBLE);
                            } else if (LiveConstants.isRecording) {
                                receiveMatchmakerButton.setVisibility(View.VISIBLE);
                            }
                            AnimationUtil.slideButton(isGirlOnMic ? girlCountDownButton : matchmakerCountDownButton,
                                    false);
                        } else {
                            if (isGirlOnMic) {
                                // Values of an hour or more use the hour format. For example, 3700
                                // seconds uses formatHourTime(3700000), while 125 seconds uses
                                // formatMinuteTime(125000).
                                if (redPacketHoldTime >= 3600) {
                                    girlCountDownButton.setText(StringUtils.formatHourTime(redPacketHoldTime * 1000));
                                } else {
                                    girlCountDownButton.setText(StringUtils.formatMinuteTime(redPacketHoldTime * 1000));
                                }
                            } else if (LiveConstants.isRecording) {
                                if (redPacketHoldTime >= 3600) {
                                    matchmakerCountDownButton.setText(
                                            StringUtils.formatHourTime(redPacketHoldTime * 1000));
                                } else {
                                    matchmakerCountDownButton.setText(
                                            StringUtils.formatMinuteTime(redPacketHoldTime * 1000));
                                }
                            }
                            // Re-posted only while time remains, so the chain stops at the first
                            // negative value.
                            messageHandler.sendEmptyMessageDelayed(6, 1000L);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Logger.debug("???", e.getMessage());
            }
        }
    };
    /**
     * Set once startPublishMyStream has asked the fragment to start the live.
     */
    public boolean liveStarted = false;
    /**
     * Records which start path asked for permissions. onRequestPermissionsResult reads it to
     * choose the text of the settings dialog; 0 is the room-start path.
     */
    private int pendingPermissionType = 0;
    /**
     * Set when the anchor starts publishing. The back button refuses to exit while it is true.
     */
    public boolean isLiveStarting = false;
    /**
     * Substrings that classify a stream ID by seat. Callers test them with contains, so an ID is
     * routed by the first tag each caller checks.
     */
    public String userTag = "blind_user";
    public String girlTag = "blind_girl";
    public String anchorTag = "blind_anchor";
    public boolean isQuickGiftOpen = false;
    /**
     * Reused by getCurrentGiftInfo, which clears it on every call, so a caller that keeps the
     * returned list sees it change on the next call.
     */
    private List<BlindSendGiftBean> giftBeanList = new ArrayList<>();
    /**
     * Background timer from startCountdownTimer, or null when none is running.
     */
    private Timer countdownTimer = null;
    /**
     * Milliseconds left before the background timer pauses the camera. cancelCountdownTimer puts
     * it back to 5000.
     */
    private int countdownMillis = 5000;
    /**
     * True while switchCamera mode 1 has the camera paused. The background timer stops once it is
     * set, and the foreground event turns the camera back on only when it is set.
     */
    private boolean cameraPaused = false;
    /**
     * Tells toggleTestStream which of its two states the matchmaker view is in.
     */
    public boolean testStreamPlaying = false;

    /**
     * Called only after a manual renewal when auto-renew is on, so the label that the countdown
     * keeps updating is hidden.
     */
    private void hideRemainingTip() {
        try {
            FileLogger.writeLogToFile("相亲接口", "剩余1分钟弹框提示选择了续麦并不再提示弹框");
            micTimeText.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the private-call sheet for the target stored by checkCallPrice; without a target ID
     * nothing is shown. The dialog is kept in a field so dismissCallDialog can close it.
     */
    private void showBottomDialog() {
        try {
            if (!TextUtils.isEmpty(callTargetId)) {
                bottomDialog = new BottomTipDialog(this, R.style.BottomDialogEx, callTargetId, targetHead,
                        targetNickname, targetRole);
                bottomDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the two beauty-panel animations. The show set fades in over 700 ms with a 400 ms
     * slide and makes the panel visible as it starts. The hide set fades out over 300 ms with a
     * 200 ms slide and hides the panel when it ends. Both raise animating for their duration. This
     * must run before toggleBeautyPanel starts either set.
     */
    private void initAnimations() {
        fadeInOutAnimation = new AnimationSet(true);
        fadeInOutAnimation.addAnimation(AnimationUtil.createFadeAnimation(700L, 0.0f, 1.0f));
        fadeInOutAnimation.addAnimation(AnimationUtil.createVerticalSlide(400L, 1.0f, 0.0f));
        fadeInOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
                if (beautyControlView != null) {
                    beautyControlView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeOutInAnimation = new AnimationSet(true);
        fadeOutInAnimation.addAnimation(AnimationUtil.createFadeAnimation(300L, 1.0f, 0.0f));
        fadeOutInAnimation.addAnimation(AnimationUtil.createVerticalSlide(200L, 0.0f, 1.0f));
        fadeOutInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (beautyControlView != null) {
                    beautyControlView.setVisibility(View.GONE);
                }
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Toggles the microphone for one seat. The icon tag holds the seat's current muted state,
     * which is false after resetMic. A guest on the mic mutes or unmutes its own publish, while
     * the anchor can flip a guest's icon without an engine call because LiveConstants.isRecording
     * alone passes the checks. The matchmaker seat changes only when the engine returns 0. On
     * success the new state goes to the room message channel and to the server.
     */
    private void dealMic(int micType) {
        try {
            // Viewers who are neither the anchor nor a guest on the mic cannot change any mic.
            if (!LiveConstants.isRecording && !isUserOnMic && !isGirlOnMic) {
                return;
            }
            // Taps that come within the throttle interval are dropped, so a double tap does not
            // toggle twice.
            if (ClickThrottle.isFastClick(555)) {
                return;
            }
            // Stays -1 when no engine call is made, so in that case only LiveConstants.isRecording
            // lets the UI update pass.
            int rc = -1;
            String userId;
            boolean muted;
            if (micType == TYPE_USER) {
                userId = getMaleUserId();
                // Falls back from the name tag to userGuestId, and for the guest on the mic to the
                // session's own user ID, so a seat whose tags are not yet filled still has an ID
                // to report.
                if (TextUtils.isEmpty(userId)) {
                    userId = userGuestId;
                }
                muted = isUserMicMuted();
                if (isUserOnMic) {
                    if (TextUtils.isEmpty(userId)) {
                        userId = UserSession.getInstance().getUserid();
                    }
                    // Passing !muted unmutes a muted seat and mutes an open one.
                    rc = zegoLiveRoom.muteAudioPublish(!muted);
                }
                if (rc == 0 || LiveConstants.isRecording) {
                    // Example: tag true (muted) gives muteAudioPublish(false), the mic-true icon
                    // and tag false. resetMic uses the same icon for the default false tag.
                    if (muted) {
                        micUserIcon.setImageResource(R.drawable.blind_date_mic_true);
                    } else {
                        micUserIcon.setImageResource(R.drawable.blind_date_mic_false);
                    }
                    micUserIcon.setTag(Boolean.valueOf(!muted));
                }
            } else if (micType == TYPE_GIRL) {
                userId = getGirlId();
                if (TextUtils.isEmpty(userId)) {
                    userId = girlGuestId;
                }
                muted = isGirlMicMuted();
                if (isGirlOnMic) {
                    if (TextUtils.isEmpty(userId)) {
                        userId = UserSession.getInstance().getUserid();
                    }
                    rc = zegoLiveRoom.muteAudioPublish(!muted);
                }
                if (rc == 0 || LiveConstants.isRecording) {
                    if (muted) {
                        micGirlIcon.setImageResource(R.drawable.blind_date_mic_true);
                    } else {
                        micGirlIcon.setImageResource(R.drawable.blind_date_mic_false);
                    }
                    micGirlIcon.setTag(Boolean.valueOf(!muted));
                }
            } else {
                // The matchmaker seat reports an empty user ID, which updateMicStatus accepts only
                // for TYPE_MATCHMAKER.
                userId = "";
                muted = isMatchmakerMicMuted();
                if (LiveConstants.isRecording) {
                    rc = zegoLiveRoom.muteAudioPublish(!muted);
                    if (rc == 0) {
                        if (muted) {
                            micMatchmakerIcon.setImageResource(R.drawable.blind_date_mic_true);
                        } else {
                            micMatchmakerIcon.setImageResource(R.drawable.blind_date_mic_false);
                        }
                        micMatchmakerIcon.setTag(Boolean.valueOf(!muted));
                    }
                }
            }
            if (rc == 0 || LiveConstants.isRecording) {
                // Any type other than TYPE_USER is sent as seat "2". The room message and
                // updateMicStatus both carry the new tag value.
                LiveMessageSender.getInstance().sendBlindDateMute(userId, !muted, micType == TYPE_USER ? "1" : "2");
                ToastUtil2.show(muted ? "打开麦克风" : "关闭麦克风");
                updateMicStatus(micType, !muted, userId);
            }
        } catch (Exception e) {
            FileLogger.writeLogToFile(TAG, "dealMic___" + e.getMessage());
        }
    }

    /**
     * Applies the video settings for a seat from the cached system parameters. Level 6 means
     * custom settings: that seat's width, height and bitrate are read and applied over the shared
     * config, leaving non-positive values alone. Any other level goes straight to the ZegoAvConfig
     * constructor. A missing cache, or a number that fails to parse, leaves the current config in
     * place and logs the problem.
     */
    private void setBeautyConfig(int type) {
        try {
            SysParamBean syspamCache = AvatarUtils.getSysParam();
            if (syspamCache == null) {
                FileLogger.writeLogToFile("????", "syspamCache:" + syspamCache);
            }
            if (syspamCache != null) {
                SysParamBean.DatingBeauty data = syspamCache.dating_beauty;
                if (data != null) {
                    int number;
                    if (type == TYPE_MATCHMAKER) {
                        number = Integer.parseInt(data.level);
                    } else if (type == TYPE_GIRL) {
                        number = Integer.parseInt(data.blind_level);
                    } else {
                        number = Integer.parseInt(data.user_level);
                    }
                    ZegoAvConfig config;
                    // Example: blind_level "6" with blind_width "540", blind_height "960" and
                    // blind_bitrate "0" sets a 540 by 960 capture and encode size and keeps the
                    // existing bitrate.
                    if (number == 6) {
                        config = ZegoManager.getInstance().getAvConfig();
                        int width;
                        int height;
                        int bitrate;
                        if (type == TYPE_GIRL) {
                            width = Integer.parseInt(data.blind_width);
                            height = Integer.parseInt(data.blind_height);
                            bitrate = Integer.parseInt(data.blind_bitrate);
                        } else if (type == TYPE_MATCHMAKER) {
                            width = Integer.parseInt(data.width);
                            height = Integer.parseInt(data.height);
                            bitrate = Integer.parseInt(data.bitrate);
                        } else {
                            width = Integer.parseInt(data.user_width);
                            height = Integer.parseInt(data.user_height);
                            bitrate = Integer.parseInt(data.user_bitrate);
                        }
                        // A new config with preset 3 is built only when the manager holds none.
                        if (config == null) {
                            config = new ZegoAvConfig(3);
                        }
                        if (bitrate > 0) {
                            config.setVideoBitrate(bitrate);
                        }
                        if (width > 0 && height > 0) {
                            config.setVideoEncodeResolution(width, height);
                            config.setVideoCaptureResolution(width, height);
                        }
                    } else {
                        config = new ZegoAvConfig(number);
                    }
                    zegoLiveRoom.setAVConfig(config);
                    Logger.debug("ZegoApiManager", "getVideoBitrate =" + config.getVideoBitrate());
                    Logger.debug("ZegoApiManager", "getVideoFPS =" + config.getVideoFPS());
                }
            }
        } catch (Exception e) {
            FileLogger.writeLogToFile("相亲接口", "设置美颜报错:" + type + "---" + e.getMessage());
        }
    }

    /**
     * Ends a link through the server. Status 1 is a guest leaving on its own, status 2 is the
     * anchor removing a guest, and type picks the seat. All three IDs must be non-empty, otherwise
     * only a log line is written. UI and stream changes happen only after the server answers with
     * code 0. Other codes show the server message, and a network failure shows its message,
     * leaving the link as it was.
     */
    private void linkOver(final int status, String anchorId, final String streamId, final int type,
            final boolean exitAfterOver) {
        if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(anchorId) && !TextUtils.isEmpty(streamId)) {
            // For status 2 the log names the removed guest; for status 1 it records that the user
            // left.
            FileLogger.writeLogToFile("相亲接口", "link_over:移除人的user_id-"
                    + (status == 2 ? type == TYPE_USER ? userGuestId : type == TYPE_GIRL ? girlGuestId : "" : "用户主动下麦"));
            BlindDateApi.getInstance().linkOver(roomId, anchorId, streamId, "" + status,
                    new HttpCallback2<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response) {
                    if (response != null) {
                        if (response.getCode() == 0) {
                            // Anchor removed a guest: stop showing that guest's stream, stop the
                            // anchor-side countdown when it is the male guest's and tell the room
                            // who was removed.
                            if (status == 2) {
                                String removedId;
                                if (type == TYPE_USER) {
                                    removedId = getMaleUserId();
                                    stopPlayInView(streamId, userPlayView);
                                } else {
                                    removedId = getGirlId();
                                    stopPlayInView(streamId, girlPlayView);
                                }
                                if (type == TYPE_USER) {
                                    resetCountdown(4);
                                }
                                LiveMessageSender.getInstance().sendBlindDateSexNotice(removedId, type == TYPE_USER ? "1" : "2");
                            } else {
                                resetCountdown(3);
                                cameraPaused = false;
                                LiveRoomUtils.clearLinkState();
                                setPagerScrollEnabled(false);
                                stopGuestPublish(streamId);
                                LiveConstants.lastActiveTime = System.currentTimeMillis() - LiveConstants.lastEnterTime;
                                requestLoveLayout.setVisibility(View.VISIBLE);
                                // The user stays in the room only when no exit was asked for, the
                                // room type is not "2" and the leave did not come from
                                // girlLeaveMic. A pending private-call target is then notified and
                                // its sheet closed. In every other case all streams stop and the
                                // room is exited.
                                if (!exitAfterOver && !"2".equals(LiveConstants.liveListInfo.type)
                                        && !isLinkEndedByUser) {
                                    if (!TextUtils.isEmpty(callTargetId)) {
                                        LiveMessageSender.getInstance().sendBlindDateNotice(callTargetId);
                                        dismissCallDialog();
                                    }
                                } else {
                                    stopAllStream();
                                    roomFragment.exitRoom(true);
                                }
                            }
                            // Both statuses show the empty-seat background. Only a self-leave also
                            // clears the rank, restores the join label and clears the static
                            // on-mic flag.
                            if (type == TYPE_USER) {
                                userBgLayout.setVisibility(View.VISIBLE);
                                if (status == 1) {
                                    userAdorationRank.clear();
                                    inviteUserButton.setText("上麦相亲");
                                    offlineUserIcon.setVisibility(View.GONE);
                                    offlineGirlIcon.setVisibility(View.GONE);
                                    isUserOnMic = false;
                                }
                            } else {
                                girlBgLayout.setVisibility(View.VISIBLE);
                                if (status == 1) {
                                    girlAdorationRank.clear();
                                    inviteGirlButton.setText("免费相亲");
                                    offlineUserIcon.setVisibility(View.GONE);
                                    offlineGirlIcon.setVisibility(View.GONE);
                                    isGirlOnMic = false;
                                }
                            }
                            // resetMic runs after the on-mic flags above are settled, so for a
                            // self-leave it does not try to stop the publish that has already
                            // stopped.
                            resetMic(type);
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastUtil2.show(response.getMessage());
                        }
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    ToastUtil2.show(message);
                }
            });
            return;
        }
        FileLogger.writeLogToFile("相亲接口",
                "linkOver:异常参数---mRoomID:" + roomId + "---anchor_id:" + anchorId + "---streamId:" + streamId);
    }

    /**
     * Asks the server to extend a link. Type "2" is the anchor keeping a guest: countdownSeconds
     * grows by linkDurationSeconds, the room is told and the guest is marked in timeoutFlags. Type
     * "1" is a guest renewing its own time. Any exception in the success handler, such as a
     * missing data object, is swallowed.
     */
    private void renewLink(String streamId, final String userId, final String renewType) {
        BlindDateApi.getInstance().linkRenew(roomId, roomFragment.getAnchorId(), streamId, userId, renewType,
                new HttpCallback2<LinkRenewBean>() {
            @Override
            public void onSuccess(LinkRenewBean response) {
                try {
                    if (response.getErrno() == 0) {
                        if ("2".equals(renewType)) {
                            countdownSeconds += linkDurationSeconds;
                            LiveMessageSender.getInstance().sendBlindDateHoldMic(userGuestId, linkDurationSeconds);
                            EventReporter.getInstance().report("blind_anchor_renew_mic", "");
                            timeoutFlags.put(userId, Boolean.TRUE);
                        } else if ("1".equals(renewType)) {
                            // Example: 45 seconds left with link_time 600 gives 645, and the toast
                            // shows 645 / 60 = 10 minutes. A link_time of 0 or less sets the time
                            // to 600 outright.
                            if (response.getData().getLink_time() > 0) {
                                countdownSeconds += response.getData().getLink_time();
                            } else {
                                countdownSeconds = 600;
                            }
                            // The short toast appears only when auto-renew is on and the session
                            // flag is already set. Otherwise the flag is set now and the longer
                            // toast with the minutes is shown.
                            if (isAutoRenewing && UserSession.getInstance().isAutoRenewMic()) {
                                ToastUtil2.show("续麦成功");
                            } else {
                                UserSession.getInstance().setAutoRenewMic();
                                ToastUtil2.show("续麦成功，还可以再相亲" + countdownSeconds / 60 + "分钟");
                            }
                            micTimeText.setTextColor(Color.parseColor("#ffffff"));
                            // Sends the new total to the anchor, whose own countdown for this
                            // guest can then follow.
                            LiveMessageSender.getInstance().sendBlindDateMicTime(roomFragment.getAnchorId(), countdownSeconds);
                            roomFragment.updateBalance(response.getData().getBalance());
                            EventReporter.getInstance().report("blind_audience_renew_mic", "");
                        }
                    } else {
                        ToastUtil2.show(response.getContent());
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Error -801 parks the renewal in pendingRenew, which the countdown and the
                // EventMessage handler read later.
                if (error == -801) {
                    pendingRenew = true;
                }
                if (isAutoRenewing && !UserSession.getInstance().isAutoRenewMic()) {
                    UserSession.getInstance().setAutoRenewMic();
                }
                EventReporter.getInstance().report("blind_audience_renew_mic_failed",
                        "error:" + error + "---message:" + message);
            }
        });
    }

    /**
     * Keeps the open and private checkboxes mutually exclusive. A call with the mode already in
     * force does nothing, so a repeat tap does not re-run the checkbox animation.
     */
    private void setOpenPrivateMode(boolean open) {
        if (this.isOpenMode != open) {
            if (open) {
                openCheckBox.setChecked(true, true);
                privateCheckBox.setChecked(false, true);
            } else {
                openCheckBox.setChecked(false, true);
                privateCheckBox.setChecked(true, true);
            }
            this.isOpenMode = open;
        }
    }

    /**
     * Turns this publisher's camera off (mode 1) or on (mode 0). Mode 1 also mutes the video
     * publish and drops capture volume to 2; mode 0 restores it to 100. The room gets a message,
     * the server gets the new status, and cameraPaused records the result for the background timer
     * and the foreground event. Nothing happens unless someone here is publishing.
     */
    private void switchCamera(final int cameraMode) {
        if (!isGirlOnMic && !isUserOnMic && !LiveConstants.isRecording) {
            return;
        }
        if (zegoLiveRoom != null) {
            zegoLiveRoom.enableCamera(cameraMode == 0);
            zegoLiveRoom.muteVideoPublish(cameraMode == 1);
            zegoLiveRoom.setCaptureVolume(cameraMode == 1 ? 2 : 100);
        }
        String title = "嘉宾";
        String userId;
        String girlId;
        // A guest on the mic reports its own ID in the matching seat. The anchor reports neither
        // ID and uses its role title in the message.
        if (isUserOnMic) {
            userId = UserSession.getInstance().getUserid();
            girlId = "";
        } else if (isGirlOnMic) {
            girlId = UserSession.getInstance().getUserid();
            userId = "";
        } else {
            title = LiveRoomUtils.getRoleTitle(roomFragment.getAnchorSex());
            userId = "";
            girlId = "";
        }
        if (cameraMode == 1) {
            LiveMessageSender.getInstance().sendBlindDateMessage(title + "暂时离开，马上回来!", cameraMode, 4114);
        } else {
            // The return message goes out two seconds later, while the leave message is sent at
            // once.
            final String finalTitle = title;
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveMessageSender.getInstance().sendBlindDateMessage(finalTitle + "回来了，精彩继续!", cameraMode, 4114);
                }
            }, 2000L);
        }
        BlindDateApi.getInstance().updateDatingStatus(roomId, roomFragment.getAnchorId(), userId, girlId, cameraMode,
                new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
        if (cameraMode == 1) {
            cameraPaused = true;
        } else {
            cameraPaused = false;
        }
    }

    /**
     * Reports a seat's mic state to the server. A guest seat without a user ID is refused with a
     * toast and a log line, and the matchmaker seat sends two empty IDs. The request's result is
     * not used.
     */
    private void updateMicStatus(int type, boolean open, String userId) {
        try {
            if (TextUtils.isEmpty(userId) && type != TYPE_MATCHMAKER) {
                ToastUtil2.show("操作失败，请稍候重试");
                FileLogger.writeLogToFile("相亲接口", "updateMicStatus:操作嘉宾的麦克风时user_id为空");
                return;
            }
            String maleId;
            String femaleId;
            if (type == TYPE_USER) {
                maleId = userId;
                femaleId = "";
            } else if (type == TYPE_GIRL) {
                femaleId = userId;
                maleId = "";
            } else {
                maleId = "";
                femaleId = "";
            }
            BlindDateApi.getInstance().updateMicStatus(roomId, roomFragment.getAnchorId(), maleId, femaleId,
                    open ? 1 : 0, new HttpCallback2<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                }

                @Override
                public void onFail(int error, String message) {
                }
            });
            Logger.debug("???", "updateMicInfo：" + type + "---" + open + "---" + userId);
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts a private-call request to the guest in the other seat: a male guest (TYPE_USER)
     * targets the female seat, and the reverse. The server check returns the video price, which is
     * appended to the confirmation text when present. Confirming checks the restriction for this
     * action, opens the call sheet and notifies the target. Error -3 shows the server message in a
     * tips dialog.
     */
    private void checkCallPrice(final int type) {
        if (type == TYPE_USER) {
            callTargetId = getGirlId();
        } else {
            callTargetId = getMaleUserId();
        }
        BlindDateApi.getInstance().checkCall(callTargetId, new HttpCallback2<CallCheckBean>() {
            @Override
            public void onSuccess(CallCheckBean response) {
                if (response != null && response.getErrno() == 0) {
                    String price;
                    if (TextUtils.isEmpty(response.getData().getVideoprice())) {
                        price = "";
                    } else {
                        price = response.getData().getVideoprice() + "聊币/分钟";
                    }
                    String msg;
                    if (type == TYPE_USER) {
                        msg = "申请与女嘉宾进行视频私聊" + price;
                        // The target's nickname, head and role ("2" female, "1" male) are kept in
                        // fields for showBottomDialog.
                        targetNickname = getGirlName();
                        targetHead = getGirlHead();
                        targetRole = "2";
                    } else {
                        msg = "申请与男嘉宾进行视频私聊" + price;
                        targetNickname = getUserName();
                        targetHead = getUserHead();
                        targetRole = "1";
                    }
                    LiveRoomUtils.showBlindTipsDialog(getSupportFragmentManager(), msg, "注意：进行视频私聊，你们将退出相亲房间",
                            "确认申请", "取消申请", new BlindDateTipsDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            if (AppUtils.checkRestricted(BaseLiveActivityK1.this, "makevideo")) {
                                return;
                            }
                            if (!TextUtils.isEmpty(callTargetId)) {
                                showBottomDialog();
                                LiveMessageSender.getInstance().sendBlindDateUserNotice(callTargetId);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }

            @Override
            public void onFail(int error, String message) {
                if (error == -3) {
                    LiveRoomUtils.showCenterTipsDialog(getSupportFragmentManager(), message, "我知道了", "",
                            new CenterTipsDialog.ClickListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                FileLogger.writeLogToFile(TAG, "callCheck onFail error = " + error + "|mesage|" + message);
            }
        });
    }

    /**
     * Converts seconds to a clock string. For example, 59 becomes formatMinuteTime(59000), while
     * 3725 gives 3725000 ms, at least an hour, and uses formatHourTime.
     */
    private String formatTime(int seconds) {
        int millis = seconds * 1000;
        return millis >= 3600000 ? StringUtils.formatHourTime(millis) : StringUtils.formatMinuteTime(millis);
    }

    /**
     * Sends the one-tap favor gift to a seat. The gift ID, image and name come from that seat's
     * favor gift on roomFragment, and the receiver is the anchor or the seat's guest ID. With the
     * session's quick-gift setting on, the gift goes at once; otherwise a dialog showing the price
     * confirms first. giftTarget is set before sending so hideQuickGiftButton acts on the right
     * seat.
     */
    private void sendGiftOrLike(int type) {
        try {
            GiftsListsInfo.GiftBean bean = new GiftsListsInfo.GiftBean();
            String msg;
            String userId;
            String umengEventId;
            if (type == TYPE_MATCHMAKER) {
                msg = "给" + LiveRoomUtils.getRoleTitle(roomFragment.getAnchorSex()) + "一个鼓励，消耗"
                        + roomFragment.anchorFavorGift.getPrice() + "聊币";
                LiveActivityEntity.DataBean.FavorGift favorGift = roomFragment.anchorFavorGift;
                bean.id = favorGift.getGift_id();
                bean.url = favorGift.getImage();
                bean.name = favorGift.getGift_name();
                bean.anim_type = "0";
                bean.desc = "make_love";
                userId = roomFragment.getAnchorId();
                umengEventId = "blind_quick_anchor";
            } else if (type == TYPE_GIRL) {
                msg = "给女嘉宾点个赞，消耗" + roomFragment.girlFavorGift.getPrice() + "聊币";
                LiveActivityEntity.DataBean.FavorGift favorGift = roomFragment.girlFavorGift;
                bean.id = favorGift.getGift_id();
                bean.url = favorGift.getImage();
                bean.name = favorGift.getGift_name();
                bean.anim_type = "0";
                bean.desc = "make_love";
                userId = girlGuestId;
                umengEventId = "blind_quick_girl";
            } else if (type == TYPE_USER) {
                msg = "向男嘉宾表达爱意，消耗" + roomFragment.userFavorGift.getPrice() + "聊币";
                LiveActivityEntity.DataBean.FavorGift favorGift = roomFragment.userFavorGift;
                bean.id = favorGift.getGift_id();
                bean.url = favorGift.getImage();
                bean.name = favorGift.getGift_name();
                bean.anim_type = "0";
                bean.desc = "make_love";
                userId = userGuestId;
                umengEventId = "blind_quick_user";
            } else {
                msg = "";
                userId = "";
                umengEventId = "";
            }
            giftTarget = type;
            if (UserSession.getInstance().isQuickGift()) {
                GiftSender.getInstance().sendGift("", roomFragment.getAnchorId(), this, bean, userId, "dating",
                        roomFragment.getLiveKey(), 1);
                EventReporter.getInstance().report(umengEventId, "");
            } else {
                final String finalUserId = userId;
                final String finalUmengEventId = umengEventId;
                LiveRoomUtils.showQuickGiftDialog(getSupportFragmentManager(), msg, new OnMicTimeOutDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        GiftSender.getInstance().sendGift("", roomFragment.getAnchorId(), BaseLiveActivityK1.this,
                                bean, finalUserId, "dating", roomFragment.getLiveKey(), 1);
                        EventReporter.getInstance().report(finalUmengEventId, "");
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Routes each added stream to its seat by the tag in its ID, checking the audio-link tag
     * first, then the user, girl and anchor tags. The audio link plays without a view, and seat
     * streams hide the empty-seat background and play into the seat's play view. Afterwards, on
     * the anchor side, any dialog tagged "check_mic" plus the stream's user ID is dismissed.
     */
    public void handleStreamAdded(ZegoStreamInfo[] streamList, String roomID) {
        if (streamList != null && streamList.length > 0) {
            for (int i = 0; i < streamList.length; i++) {
                if (streamList[i].streamID.contains(audioLinkTag)) {
                    startPlayAudio(streamList[i].streamID);
                    audioLinkStreamId = streamList[i].streamID;
                    showMatchmakerLoading(false);
                } else if (streamList[i].streamID.contains(userTag)) {
                    userStreamId = streamList[i].streamID;
                    userBgLayout.setVisibility(View.GONE);
                    startPlayInView(streamList[i].streamID, userPlayView);
                    // The anchor gets the hang-up icon on the seat. A viewer instead sees the male
                    // guest blurred for the view's delay time; for example, a delay of 3 blurs the
                    // video and message 5 clears it after 3000 ms.
                    if (LiveConstants.isRecording) {
                        if (offlineUserIcon.getVisibility() == View.GONE) {
                            offlineUserIcon.setVisibility(View.VISIBLE);
                        }
                    } else if (userPlayView.getDelay_time() > 0) {
                        userPlayView.setGauss(userPlayView.getDelay_time());
                        messageHandler.sendEmptyMessageDelayed(5, userPlayView.getDelay_time() * 1000);
                    }
                } else if (streamList[i].streamID.contains(girlTag)) {
                    girlStreamId = streamList[i].streamID;
                    girlBgLayout.setVisibility(View.GONE);
                    startPlayInView(streamList[i].streamID, girlPlayView);
                    if (LiveConstants.isRecording && offlineGirlIcon.getVisibility() == View.GONE) {
                        offlineGirlIcon.setVisibility(View.VISIBLE);
                    }
                    // Only male users ("1") forward the female guest's arrival to the room
                    // fragment.
                    if ("1".equals(UserSession.getInstance().getUserSex())) {
                        if (roomFragment != null) {
                            roomFragment.onGirlStreamAdded();
                        }
                    }
                } else if (streamList[i].streamID.contains(anchorTag)) {
                    startPlayInView(streamList[i].streamID, matchmakerView);
                }
                dismissFragment("check_mic" + streamList[i].userID);
            }
        }
    }

    /**
     * Shares the room page to WeChat with ShareType.WECHAT_FRIENDS, using the share info held by
     * roomFragment. Only a completed share is reported. Entering the room afterwards happens in
     * onResume through resumeBlindRoom, or in the ShareResultEvent handler.
     */
    public void shareWechatMoments() {
        wxShare = new WechatShare(this, roomFragment.shareInfo.wx_shareappid);
        ShareParams params = new ShareParams();
        ShareInfo shareInfo = roomFragment.shareInfo;
        params.body = shareInfo.body;
        params.title = shareInfo.title;
        params.url = shareInfo.url;
        params.imageUrl = shareInfo.imgurl;
        params.contentType = ContentType.WEBPAG;
        params.shareType = ShareType.WECHAT_FRIENDS;
        wxShare.share(params, new ShareListener() {
            @Override
            public void onComplete(Object result) {
                EventReporter.getInstance().reportEvent(LiveConstants.isRecording ? "share_blinder" : "share_blind",
                        "wxcircle");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Mirror of handleStreamAdded for removed streams. The audio link stops and the
     * onAudioLinkRemoved hook runs. A seat stream frees its play view, shows the empty-seat
     * background, clears its rank and hides its leave overlay, and on the anchor side the male
     * guest's countdown (message 4) is reset. Any anchor-side dialog tagged "mic_time_out" plus
     * the stream ID is dismissed.
     */
    public void handleStreamDeleted(ZegoStreamInfo[] streamList, String roomID) {
        if (streamList != null && streamList.length > 0) {
            for (int i = 0; i < streamList.length; i++) {
                if (streamList[i].streamID.contains(audioLinkTag)) {
                    stopPlayingAudioStream(streamList[i].streamID);
                    showMatchmakerLoading(false);
                    onAudioLinkRemoved();
                } else if (streamList[i].streamID.contains(userTag)) {
                    userBgLayout.setVisibility(View.VISIBLE);
                    stopPlayInView(streamList[i].streamID, userPlayView);
                    userAdorationRank.clear();
                    if (LiveConstants.isRecording) {
                        resetCountdown(4);
                    }
                    if (leaveUserLayout.getVisibility() == View.VISIBLE) {
                        leaveUserLayout.setVisibility(View.GONE);
                    }
                } else if (streamList[i].streamID.contains(girlTag)) {
                    girlBgLayout.setVisibility(View.VISIBLE);
                    stopPlayInView(streamList[i].streamID, girlPlayView);
                    girlAdorationRank.clear();
                    if (roomFragment != null) {
                        roomFragment.onGirlStreamRemoved();
                    }
                    if (leaveGirlLayout.getVisibility() == View.VISIBLE) {
                        leaveGirlLayout.setVisibility(View.GONE);
                    }
                } else if (streamList[i].streamID.contains(anchorTag)) {
                    stopPlayInView(streamList[i].streamID, matchmakerView);
                }
                dismissFragment("mic_time_out" + streamList[i].streamID);
            }
        }
    }

    /**
     * Shares to QQ friends. Cancel and complete both enter the blind room and release the sharer,
     * so the anchor continues either way, while an error leaves the start page up. The share event
     * is reported right after the share starts, before any result is known.
     */
    public void shareQQ() {
        qqShare = new QqShare(new WeakReference<>(this), roomFragment.shareInfo.qq_shareappid);
        ShareParams params = new ShareParams();
        ShareInfo shareInfo = roomFragment.shareInfo;
        params.body = shareInfo.body;
        params.title = shareInfo.title;
        params.url = shareInfo.url;
        params.imageUrl = shareInfo.imgurl;
        qqShare.share(params, new ShareListener() {
            @Override
            public void onCancel() {
                Logger.debug(TAG, " shareQQ onCancel");
                enterBlindRoom();
                if (qqShare != null) {
                    qqShare.detach();
                    qqShare = null;
                }
            }

            @Override
            public void onComplete(Object result) {
                Logger.debug(TAG, " shareQQ onComplete");
                enterBlindRoom();
                if (qqShare != null) {
                    qqShare.detach();
                    qqShare = null;
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.debug(TAG, " shareQQ onError");
            }
        });
        EventReporter.getInstance().reportEvent(LiveConstants.isRecording ? "share_blinder" : "share_blind", "qqfriend");
    }

    /**
     * The female guest leaves on her own; the flag makes the successful linkOver exit the room.
     */
    public void girlLeaveMic() {
        isLinkEndedByUser = true;
        linkOver(1, roomFragment.getAnchorId(), girlStreamId, TYPE_GIRL, false);
    }

    /**
     * Keeps userStates in step with room membership. updateType 1 replaces the whole list. Each
     * state with flag 1 is added and each with flag 2 is removed, and the removal of a user whose
     * room role is 1 shows a dialog whose button finishes the activity.
     */
    public void handleUserUpdate(ZegoUserState[] states, int updateType) {
        if (states != null) {
            if (updateType == 1) {
                userStates.clear();
            }
            for (ZegoUserState state : states) {
                int updateFlag = state.updateFlag;
                if (updateFlag == 1) {
                    userStates.add(state);
                } else if (updateFlag == 2) {
                    userStates.remove(state);
                    if (state.roomRole == 1) {
                        showFinishDialog("提示", "当前主播停止直播");
                    }
                }
            }
        }
    }

    /**
     * Same flow as shareQQ but for Qzone, using the QQ app ID. It also increments
     * LiveConstants.roomCount on every call.
     */
    public void shareQzone() {
        qzoneShare = new QzoneSharer(new WeakReference<>(this), roomFragment.shareInfo.qq_shareappid);
        LiveConstants.roomCount++;
        ShareParams params = new ShareParams();
        ShareInfo shareInfo = roomFragment.shareInfo;
        params.body = shareInfo.body;
        params.title = shareInfo.title;
        params.url = shareInfo.url;
        params.imageUrl = shareInfo.imgurl;
        qzoneShare.share(params, new ShareListener() {
            @Override
            public void onCancel() {
                Logger.debug(TAG, " shareQize onCancel");
                enterBlindRoom();
                if (qzoneShare != null) {
                    qzoneShare.release();
                    qzoneShare = null;
                }
            }

            @Override
            public void onComplete(Object result) {
                Logger.debug(TAG, " shareQize onComplete");
                enterBlindRoom();
                if (qzoneShare != null) {
                    qzoneShare.release();
                    qzoneShare = null;
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.debug(TAG, " shareQize onError");
            }
        });
        EventReporter.getInstance().reportEvent(LiveConstants.isRecording ? "share_blinder" : "share_blind", "qqzone");
    }

    /**
     * Starts the hide set if the panel is visible, otherwise the show set, and ignores the call
     * while one is running. initAnimations must have run first.
     */
    public void toggleBeautyPanel() {
        if (!animating) {
            if (beautyControlView.getVisibility() == View.VISIBLE) {
                beautyControlView.startAnimation(fadeOutInAnimation);
            } else {
                beautyControlView.startAnimation(fadeInOutAnimation);
            }
        }
    }

    /**
     * Called once a stream's frame size is known; it hides the loading overlay for the matching
     * seat. For landscape frames (width greater than height), the view picks fit mode 0 when it is
     * taller than it is wide and fill mode 1 otherwise, in both the view and the engine. Portrait
     * frames keep the mode set when playing started.
     */
    public void handleVideoSizeChanged(String streamId, int width, int height) {
        if (streamId.contains(anchorTag)) {
            showMatchmakerLoading(false);
        } else if (streamId.contains(userTag)) {
            showUserLoading(false);
        } else if (streamId.contains(girlTag)) {
            showGirlLoading(false);
        }
        Logger.debug("???", "handleVideoSizeChanged");
        FileLogger.writeLogToFile("真正拿到流画面", "onVideoSizeChangedTo：" + streamId);
        if (width > height) {
            ViewLive viewLive = findLiveViewByStreamId(streamId);
            if (viewLive != null) {
                if (viewLive.getWidth() < viewLive.getHeight()) {
                    viewLive.setZegoVideoViewMode(true, 0);
                    zegoLiveRoom.setViewMode(0, streamId);
                    Logger.info("ZegoViewMode", "ScaleAspectFit");
                } else {
                    viewLive.setZegoVideoViewMode(true, 1);
                    Logger.info("ZegoViewMode", "ScaleAspectFill");
                    zegoLiveRoom.setViewMode(1, streamId);
                }
            }
        }
    }

    /**
     * Same as shareWechatMoments but with ShareType.WECHAT.
     */
    public void shareWechatFriends() {
        wxShare = new WechatShare(this, roomFragment.shareInfo.wx_shareappid);
        ShareParams params = new ShareParams();
        ShareInfo shareInfo = roomFragment.shareInfo;
        params.body = shareInfo.body;
        params.title = shareInfo.title;
        params.url = shareInfo.url;
        params.imageUrl = shareInfo.imgurl;
        params.contentType = ContentType.WEBPAG;
        params.shareType = ShareType.WECHAT;
        wxShare.share(params, new ShareListener() {
            @Override
            public void onComplete(Object result) {
                EventReporter.getInstance().reportEvent(LiveConstants.isRecording ? "share_blinder" : "share_blind",
                        "wxfriend");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Modal notice whose only button finishes the activity.
     */
    public void showFinishDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();
    }

    /**
     * Anchor path: marks the start, publishes the matchmaker stream, passes roomId to
     * onStreamIdSet and asks the fragment to start the live in mode 1 (open) or 2 (private).
     * Everyone else goes to the startLinkWithoutLive hook, which is empty by default.
     */
    public void startPublishMyStream() {
        if (LiveConstants.isRecording) {
            isLiveStarting = true;
            int mode = isOpenMode ? 1 : 2;
            startPublish(true);
            onStreamIdSet(roomId);
            roomFragment.startLive(roomId, publishStreamId, mode);
            liveStarted = true;
        } else {
            startLinkWithoutLive();
        }
    }

    /**
     * Shows the away overlay on a seat. The video view becomes INVISIBLE, so it keeps its space,
     * and the overlay loads the head image from the URL stored in the head view's tag.
     */
    public void showLeaveView(int type) {
        try {
            if (type == TYPE_MATCHMAKER) {
                leaveMatchmakerLayout.setVisibility(View.VISIBLE);
                leaveMatchmakerIcon.setVisibility(View.VISIBLE);
                matchmakerView.setVisibility(View.INVISIBLE);
                LiveRoomUtils.loadAnchorLeaveImage(roomFragment.getAnchorHead(), leaveMatchmakerIcon);
            } else if (type == TYPE_GIRL) {
                leaveGirlLayout.setVisibility(View.VISIBLE);
                leaveGirlIcon.setVisibility(View.VISIBLE);
                girlPlayView.setVisibility(View.INVISIBLE);
                LiveRoomUtils.loadLeaveImage((String) girlHeadImage.getTag(R.id.iv_head_girl), leaveGirlIcon, "2");
            } else if (type == TYPE_USER) {
                leaveUserLayout.setVisibility(View.VISIBLE);
                leaveUserIcon.setVisibility(View.VISIBLE);
                userPlayView.setVisibility(View.INVISIBLE);
                LiveRoomUtils.loadLeaveImage((String) userHeadImage.getTag(R.id.iv_head_user), leaveUserIcon, "1");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true with a toast when the seat for the given sex ("1" male, "2" female) already
     * shows a stream. Any other value returns false.
     */
    public boolean isSeatTaken(String sex) {
        if ("1".equals(sex)) {
            if (!userPlayView.isFree()) {
                ToastUtil2.show("房间内已有男嘉宾");
                return true;
            }
        } else if ("2".equals(sex) && !girlPlayView.isFree()) {
            ToastUtil2.show("房间内已有女嘉宾");
            return true;
        }
        return false;
    }

    /**
     * Hides the quick-gift add-button of the seat last stored in giftTarget, if it is showing.
     */
    public void hideQuickGiftButton() {
        int target = giftTarget;
        if (target == TYPE_MATCHMAKER) {
            if (addMatchmakerButton.getVisibility() == View.VISIBLE) {
                addMatchmakerButton.setVisibility(View.GONE);
            }
        } else if (target == TYPE_USER) {
            if (addUserButton.getVisibility() == View.VISIBLE) {
                addUserButton.setVisibility(View.GONE);
            }
        } else if (target == TYPE_GIRL && addGirlButton.getVisibility() == View.VISIBLE) {
            addGirlButton.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the red-packet flight from a start point to the matchmaker or girl seat and starts the
     * hold countdown. Missing positions fall back to fixed dp values, and for other types only the
     * countdown starts. The hasMessages check keeps a single message 6 chain, so the countdown
     * never runs at double speed.
     */
    public void showMicRedAnimation(int type) {
        try {
            if (micRedStartPos == null) {
                micRedStartPos = new int[]{DensityUtil.dp2px(this, 155.0F), DensityUtil.dp2px(this, 247.0F)};
            }
            if (matchmakerRedPos == null) {
                matchmakerRedPos = new int[]{DensityUtil.dp2px(this, 185.0F), DensityUtil.dp2px(this, 267.0F)};
            }
            if (girlRedPos == null) {
                girlRedPos = new int[]{DensityUtil.dp2px(this, 185.0F), DensityUtil.dp2px(this, 267.0F)};
            }
            Logger.debug("????", DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this) / 2) + "---"
                    + DensityUtil.px2dp(this, micRedStartPos[0]) + "----" + DensityUtil.px2dp(this, micRedStartPos[1]));
            if (type == TYPE_MATCHMAKER) {
                AnimationUtil.playRedPacketAnimation(micRedLayout, micRedLightIcon, micRedIcon, micRedStartPos,
                        matchmakerRedPos, matchmakerRedLayout, micRedMatchmakerIcon, matchmakerCountDownButton);
            } else if (type == TYPE_GIRL) {
                AnimationUtil.playRedPacketAnimation(micRedLayout, micRedLightIcon, micRedIcon, micRedStartPos,
                        girlRedPos, girlRedLayout, micRedGirlIcon, girlCountDownButton);
            }
            if (!messageHandler.hasMessages(6)) {
                messageHandler.sendEmptyMessageDelayed(6, 1000L);
            }
        } catch (Exception e) {
            FileLogger.writeLogToFile("相亲接口", "展示上麦红包动画报错:" + e.getMessage());
        }
    }

    public boolean isBeautyPanelShowing() {
        return beautyControlView.getVisibility() == View.VISIBLE;
    }

    public void hideAllLeaveViews() {
        leaveMatchmakerLayout.setVisibility(View.GONE);
        leaveMatchmakerIcon.setVisibility(View.GONE);
        matchmakerView.setVisibility(View.VISIBLE);
        leaveGirlLayout.setVisibility(View.GONE);
        leaveGirlIcon.setVisibility(View.GONE);
        girlPlayView.setVisibility(View.VISIBLE);
        leaveUserLayout.setVisibility(View.GONE);
        leaveUserIcon.setVisibility(View.GONE);
        userPlayView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the hold time in seconds and slides in the countdown button: on the girl seat while
     * she is on the mic, otherwise on the matchmaker seat. The tick starts only if one is not
     * already pending.
     */
    public void startRedPacketCountdown(int holdTime) {
        try {
            redPacketHoldTime = holdTime;
            if (!messageHandler.hasMessages(6)) {
                messageHandler.sendEmptyMessageDelayed(6, 1000L);
            }
            AnimationUtil.slideButton(isGirlOnMic ? girlCountDownButton : matchmakerCountDownButton, true);
        } catch (Exception e) {
            FileLogger.writeLogToFile("相亲接口", "成功领取上麦红包展示动画异常：---" + e.getMessage());
        }
    }

    /**
     * First setup step. It resets the static auto-renew flag, marks the blind room as active,
     * takes the shared engine and inflates the room container without attaching it. The initViews
     * hook runs after the container exists. The texture view is sized to the full display, and the
     * activity registers with EventBus, which releaseRoom undoes.
     */
    @Override
    public void initData(Bundle bundle) {
        isAutoRenewing = false;
        LiveRoomUtils.inBlindRoom = true;
        zegoLiveRoom = ZegoManager.getInstance().getLiveRoom();
        viewPager = findViewById(R.id.view_pager);
        fragmentContainer = (FrameLayout) (roomContainer = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.view_room_container_k1, null)).findViewById(R.id.fragment_container);
        initViews();
        initPhoneStateListener();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) roomContainer
                .findViewById(R.id.textureView).getLayoutParams();
        layoutParams.height = getWindowManager().getDefaultDisplay().getHeight();
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
        EventBus.getDefault().register(this);
    }

    /**
     * Forgets the private-call target and hides the shrunken private-call view.
     */
    public void clearCallTarget() {
        callTargetId = "";
        targetHead = "";
        targetNickname = "";
        targetRole = "";
        if (narrowPrivateView != null && narrowPrivateView.getVisibility() == View.VISIBLE) {
            narrowPrivateView.setVisibility(View.GONE);
        }
    }

    /**
     * Opposite of showLeaveView for one seat.
     */
    public void hideLeaveView(int type) {
        if (type == TYPE_MATCHMAKER) {
            leaveMatchmakerLayout.setVisibility(View.GONE);
            leaveMatchmakerIcon.setVisibility(View.GONE);
            matchmakerView.setVisibility(View.VISIBLE);
        } else if (type == TYPE_GIRL) {
            leaveGirlLayout.setVisibility(View.GONE);
            leaveGirlIcon.setVisibility(View.GONE);
            girlPlayView.setVisibility(View.VISIBLE);
        } else if (type == TYPE_USER) {
            leaveUserLayout.setVisibility(View.GONE);
            leaveUserIcon.setVisibility(View.GONE);
            userPlayView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the share bubble under the chosen icon. marginDp is laid out for a 360 dp wide screen
     * and shifted by half the difference: a 392 dp screen moves a margin of 93 to 93 + 16 = 109
     * dp, and a 340 dp screen moves it to 93 - 10 = 83. The pending hide is removed before the new
     * one is posted, so each tap restarts the two-second display.
     */
    public void showSharePopup(int marginDp) {
        wechatPopLayout.setVisibility(View.VISIBLE);
        int screenDp = DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this));
        // Layout is designed for a 360dp wide screen
        if (screenDp > 360) {
            marginDp += (screenDp - 360) / 2;
        } else if (screenDp < 360) {
            marginDp -= (360 - screenDp) / 2;
        }
        setViewMargins(wechatPopLayout, DensityUtil.dp2px(this, marginDp), 0, 0, -DensityUtil.dp2px(this, 20.0F));
        messageHandler.removeCallbacks(hideBubbleTask);
        messageHandler.postDelayed(hideBubbleTask, 2000L);
    }

    /**
     * Binds every view of the room container and wires the clicks to onClick. For the anchor, the
     * quick-gift and gift icons on its own seat are hidden, the invite buttons are shown and
     * timeoutFlags is created. Each seat's ViewLive gets the host and the engine and joins
     * liveViews. The start page is set up only if the room has not been entered yet.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListener(Bundle bundle) {
        isStarting = false;
        userChatKeyboard = roomContainer.findViewById(R.id.user_chat_keyboard);
        (anchorMedalLayout = (LinearLayout) roomContainer.findViewById(R.id.ll_anchor_medal)).setVisibility(View.GONE);
        danIcon = roomContainer.findViewById(R.id.iv_dan);
        chatLayout = roomContainer.findViewById(R.id.ll_chat);
        chooseDanLayout = roomContainer.findViewById(R.id.ll_choose_dan);
        danNormalLayout = roomContainer.findViewById(R.id.ll_dan_normal);
        danDazzleLayout = roomContainer.findViewById(R.id.ll_dan_dazzle);
        danNormalText = roomContainer.findViewById(R.id.tv_dan_normal);
        danDazzleText = roomContainer.findViewById(R.id.tv_dan_dazzle);
        emoticonIcon = roomContainer.findViewById(R.id.iv_emoticon);
        emoticonLayout = roomContainer.findViewById(R.id.rl_emoticon);
        emoticonFuncView = roomContainer.findViewById(R.id.view_epv);
        emoticonIndicatorView = roomContainer.findViewById(R.id.view_eiv);
        emoticonToolBar = roomContainer.findViewById(R.id.view_etv);
        sendEdit = roomContainer.findViewById(R.id.send_edit);
        sendMsgText = roomContainer.findViewById(R.id.txt_send_msg);
        bulletChatLayout = roomContainer.findViewById(R.id.rl_bulletchat);
        svgView = roomContainer.findViewById(R.id.iv_svg);
        blindLayout = roomContainer.findViewById(R.id.rl_blind);
        openLayout = roomContainer.findViewById(R.id.ll_open);
        privateLayout = roomContainer.findViewById(R.id.ll_private);
        (openCheckBox = (SmoothHookCheckBox) roomContainer.findViewById(R.id.cb_open)).setChecked(true, false);
        privateCheckBox = roomContainer.findViewById(R.id.cb_private);
        giftGirlIcon = roomContainer.findViewById(R.id.iv_gift_girl);
        openLayout.setOnClickListener(this);
        privateLayout.setOnClickListener(this);
        giftGirlIcon.setOnClickListener(this);
        adFloatBanner = roomContainer.findViewById(R.id.adFloatBanner);
        robEnvelopesLayout = roomContainer.findViewById(R.id.rl_rob_envelopes);
        countDownButton = roomContainer.findViewById(R.id.rb_count_down);
        micMatchmakerIcon = roomContainer.findViewById(R.id.iv_mic_matchmaker);
        addMatchmakerButton = roomContainer.findViewById(R.id.rb_add_matchmaker);
        matchmakerAdorationRank = roomContainer.findViewById(R.id.adoration_rank_matchmaker);
        giftMatchmakerIcon = roomContainer.findViewById(R.id.iv_gift_matchmaker);
        leaveMatchmakerLayout = roomContainer.findViewById(R.id.ll_leave_matchmaker);
        leaveMatchmakerText = roomContainer.findViewById(R.id.tv_leave_matchmaker);
        leaveMatchmakerIcon = roomContainer.findViewById(R.id.iv_leave_matchmaker);
        quickGiftMatchmakerIcon = roomContainer.findViewById(R.id.iv_quick_gift_matchmaker);
        if (LiveConstants.isRecording) {
            quickGiftMatchmakerIcon.setVisibility(View.GONE);
        }
        addMatchmakerButton.setOnClickListener(this);
        giftMatchmakerIcon.setOnClickListener(this);
        matchmakerAdorationRank.setOnClickListener(this);
        micMatchmakerIcon.setOnClickListener(this);
        quickGiftMatchmakerIcon.setOnClickListener(this);
        topGirlLayout = roomContainer.findViewById(R.id.ll_top_girl);
        bottomGirlLayout = roomContainer.findViewById(R.id.ll_bottom_girl);
        girlAdorationRank = roomContainer.findViewById(R.id.adoration_rank_girl);
        micGirlIcon = roomContainer.findViewById(R.id.iv_mic_girl);
        offlineGirlIcon = roomContainer.findViewById(R.id.iv_offline_girl);
        giftGirlIcon = roomContainer.findViewById(R.id.iv_gift_girl);
        girlHeadImage = roomContainer.findViewById(R.id.iv_head_girl);
        girlNameText = roomContainer.findViewById(R.id.tv_name_girl);
        girlIdText = roomContainer.findViewById(R.id.tv_id_girl);
        addGirlButton = roomContainer.findViewById(R.id.rb_add_girl);
        girlBgLayout = roomContainer.findViewById(R.id.rl_girl_bg);
        inviteGirlButton = roomContainer.findViewById(R.id.rb_invite_girl);
        girlMicTimeButton = roomContainer.findViewById(R.id.rb_mic_time_girl);
        leaveGirlLayout = roomContainer.findViewById(R.id.ll_leave_girl);
        leaveGirlIcon = roomContainer.findViewById(R.id.iv_leave_girl);
        girlRedDescIcon = roomContainer.findViewById(R.id.iv_girl_red_desc);
        girlPriceTips = roomContainer.findViewById(R.id.tv_girl_price_tips);
        quickGiftGirlIcon = roomContainer.findViewById(R.id.iv_quick_gift_girl);
        onlyGirlLayout = roomContainer.findViewById(R.id.ll_only_girl);
        onlyGirlIcon = roomContainer.findViewById(R.id.iv_only_girl);
        micGirlIcon.setOnClickListener(this);
        addGirlButton.setOnClickListener(this);
        inviteGirlButton.setOnClickListener(this);
        girlAdorationRank.setOnClickListener(this);
        offlineGirlIcon.setOnClickListener(this);
        quickGiftGirlIcon.setOnClickListener(this);
        userAdorationRank = roomContainer.findViewById(R.id.adoration_rank_user);
        micUserIcon = roomContainer.findViewById(R.id.iv_mic_user);
        offlineUserIcon = roomContainer.findViewById(R.id.iv_offline_user);
        giftUserIcon = roomContainer.findViewById(R.id.iv_gift_user);
        userHeadImage = roomContainer.findViewById(R.id.iv_head_user);
        userNameText = roomContainer.findViewById(R.id.tv_name_user);
        userIdText = roomContainer.findViewById(R.id.tv_id_user);
        addUserButton = roomContainer.findViewById(R.id.rb_add_user);
        userBgLayout = roomContainer.findViewById(R.id.rl_user_bg);
        inviteUserButton = roomContainer.findViewById(R.id.rb_invite_user);
        userMicTimeButton = roomContainer.findViewById(R.id.rb_mic_time_user);
        leaveUserLayout = roomContainer.findViewById(R.id.ll_leave_user);
        leaveUserIcon = roomContainer.findViewById(R.id.iv_leave_user);
        manPriceTips = roomContainer.findViewById(R.id.tv_man_price_tips);
        quickGiftUserIcon = roomContainer.findViewById(R.id.iv_quick_gift_user);
        micRedLayout = roomContainer.findViewById(R.id.fl_mic_red);
        micRedIcon = roomContainer.findViewById(R.id.iv_mic_red);
        micRedLightIcon = roomContainer.findViewById(R.id.iv_mic_red_light);
        matchmakerRedLayout = roomContainer.findViewById(R.id.rl_red_matchmaker);
        micRedMatchmakerIcon = roomContainer.findViewById(R.id.iv_mic_red_matchmaker);
        matchmakerCountDownButton = roomContainer.findViewById(R.id.rb_count_down_matchmaker);
        receiveMatchmakerButton = roomContainer.findViewById(R.id.rb_receive_matchmaker);
        girlRedLayout = roomContainer.findViewById(R.id.rl_red_girl);
        micRedGirlIcon = roomContainer.findViewById(R.id.iv_mic_red_girl);
        girlCountDownButton = roomContainer.findViewById(R.id.rb_count_down_girl);
        receiveGirlButton = roomContainer.findViewById(R.id.rb_receive_girl);
        if (LiveConstants.isRecording) {
            giftMatchmakerIcon.setVisibility(View.GONE);
            manPriceTips.setText("男嘉宾专属位");
            timeoutFlags = new HashMap<>();
        }
        matchmakerRedLayout.setOnClickListener(this);
        girlRedLayout.setOnClickListener(this);
        userAdorationRank.setOnClickListener(this);
        addUserButton.setOnClickListener(this);
        inviteUserButton.setOnClickListener(this);
        offlineUserIcon.setOnClickListener(this);
        giftUserIcon.setOnClickListener(this);
        micUserIcon.setOnClickListener(this);
        quickGiftUserIcon.setOnClickListener(this);
        this.matchmakerView = roomContainer.findViewById(R.id.view_matchmaker);
        this.userPublishView = roomContainer.findViewById(R.id.view_user);
        this.girlPublishView = roomContainer.findViewById(R.id.view_girl);
        this.userPlayView = roomContainer.findViewById(R.id.view_user_play);
        this.girlPlayView = roomContainer.findViewById(R.id.view_girl_play);
        matchmakerLoadingLayout = roomContainer.findViewById(R.id.rl_matchmaker_loading);
        matchmakerLoading = roomContainer.findViewById(R.id.av_loading_matchmaker);
        userLoadingLayout = roomContainer.findViewById(R.id.rl_user_loading);
        userLoading = roomContainer.findViewById(R.id.av_loading_user);
        girlLoadingLayout = roomContainer.findViewById(R.id.rl_girl_loading);
        girlLoading = roomContainer.findViewById(R.id.av_loading_girl);
        giftRootLayout = roomContainer.findViewById(R.id.giftRoot);
        userApproachView = roomContainer.findViewById(R.id.user_approach_view);
        danmakuView = roomContainer.findViewById(R.id.sv_danmaku);
        chatGiftAnimation = roomContainer.findViewById(R.id.chat_gift_anim);
        requestLoveLayout = roomContainer.findViewById(R.id.request_love_person);
        micTimeText = roomContainer.findViewById(R.id.tv_mic_time);
        requestLoveMoneyText = roomContainer.findViewById(R.id.tv_request_love_money);
        onMicTypeText = roomContainer.findViewById(R.id.tv_on_mic_type);
        if (LiveConstants.isRecording) {
            requestLoveLayout.setVisibility(View.GONE);
        }
        giftRootLayout.bringToFront();
        userApproachView.bringToFront();
        NarrowPrivateView privateView = roomContainer.findViewById(R.id.narrow_private);
        narrowPrivateView = privateView;
        if (!LiveConstants.isRecording) {
            privateView.setOnClickListener(new NarrowPrivateView.OnNarrowClickListener() {
                @Override
                public void onNarrowClick() {
                    narrowPrivateView.setVisibility(View.GONE);
                    showBottomDialog();
                }
            });
        } else {
            privateView.setValue("相亲房间正在等待官方审核", true);
        }
        RelativeLayout matchmakerLayout = roomContainer.findViewById(R.id.rl_matchmaker);
        RelativeLayout userLayout = roomContainer.findViewById(R.id.rl_user);
        RelativeLayout girlLayout = roomContainer.findViewById(R.id.rl_girl);
        LinearLayout userInfoLayout = roomContainer.findViewById(R.id.ll_info_user);
        LinearLayout girlInfoLayout = roomContainer.findViewById(R.id.ll_info_girl);
        matchmakerLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        girlLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        girlInfoLayout.setOnClickListener(this);
        liveDisplayLayout = roomContainer.findViewById(R.id.layout_live_display_view);
        txCloudView = roomContainer.findViewById(R.id.txCloundViewView);
        shareWechatIcon = roomContainer.findViewById(R.id.iv_share_wechat);
        shareFriendsIcon = roomContainer.findViewById(R.id.iv_share_friends);
        shareQqIcon = roomContainer.findViewById(R.id.iv_share_qq);
        shareQzoneIcon = roomContainer.findViewById(R.id.iv_share_qize);
        if (matchmakerView != null) {
            matchmakerView.setActivityHost(this);
            matchmakerView.setZegoLiveRoom(zegoLiveRoom);
            matchmakerView.setShareToQQCallback(new ViewLive.ShareToQQCallback() {
                @Override
                public String getRoomId() {
                    return roomId;
                }
            });
            liveViews.add(matchmakerView);
            // Tap-to-focus on the matchmaker view converts the touch to a point relative to the
            // first pooled view. It consumes touches only while focusEnabled is true.
            matchmakerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (!focusEnabled) {
                        return false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        List<Float> point = getFocusPoint(event.getX(), event.getY());
                        ZegoCamera.setCamFocusPoint(point.get(0).floatValue(), point.get(1).floatValue(), 0);
                        ZegoCamera.setCamFocusMode(ZegoCameraFocusMode.AUTO, 0);
                    }
                    return true;
                }
            });
        }
        if (userPublishView != null) {
            userPublishView.setActivityHost(this);
            userPublishView.setZegoLiveRoom(zegoLiveRoom);
            liveViews.add(userPublishView);
        }
        if (girlPublishView != null) {
            girlPublishView.setActivityHost(this);
            girlPublishView.setZegoLiveRoom(zegoLiveRoom);
            liveViews.add(girlPublishView);
        }
        if (userPlayView != null) {
            userPlayView.setActivityHost(this);
            userPlayView.setZegoLiveRoom(zegoLiveRoom);
            liveViews.add(userPlayView);
        }
        if (girlPlayView != null) {
            girlPlayView.setActivityHost(this);
            girlPlayView.setZegoLiveRoom(zegoLiveRoom);
            liveViews.add(girlPlayView);
        }
        beautyLayout = roomContainer.findViewById(R.id.rl_beauty);
        beautyControlView = roomContainer.findViewById(R.id.mybeautyview);
        if (!isBlindRoomEntered) {
            initStartLiveViews();
        } else {
            beautyLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
        }
        if (LiveConstants.isRecording) {
            inviteUserButton.setVisibility(View.VISIBLE);
            inviteGirlButton.setVisibility(View.VISIBLE);
            addMatchmakerButton.setVisibility(View.GONE);
            leaveMatchmakerText.setText(LiveRoomUtils.getRoleTitle(roomFragment.getAnchorSex()) + "暂时离开，马上回来");
        }
        try {
            // The red-packet landing points are measured through post, so they are read after the
            // views have been laid out in the window.
            matchmakerRedLayout.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    matchmakerRedLayout.getLocationInWindow(location);
                    matchmakerRedPos = location;
                }
            });
            girlRedLayout.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    girlRedLayout.getLocationInWindow(location);
                    girlRedPos = location;
                }
            });
        } catch (Exception e) {
            FileLogger.writeLogToFile("相亲接口", "获取上麦红包位置报错:" + e.getMessage());
        }
    }

    /**
     * Runs the start-live checks in order: blocked, protocol not agreed, already starting. An
     * active video-matching session is ended first and announced. Then the start flag is set and
     * camera and microphone permissions are checked.
     */
    public void requestStartLive() {
        if (isBlocked) {
            ToastUtil2.showLong(blockedMessage);
            LoadingDialogUtil.dismissLoadingDialog();
            return;
        }
        if (!protocolAgreed) {
            ToastUtil2.show("您未同意《用户平台协议》，无法开始直播");
            LoadingDialogUtil.dismissLoadingDialog();
            return;
        }
        if (isStarting) {
            ToastUtil2.show("开启中，请稍候...");
            return;
        }
        if (PlayerManager.getInstance().isMatching()) {
            PlayerManager.getInstance().setMatchActive(false);
            PlayerManager.getInstance().quitMatch();
            PlayerManager.getInstance().stopHeartTimer();
            EventBus.getDefault().post(new PlayerStateEvent(false));
            ToastUtil2.showLong("退出视频速配");
        }
        isStarting = true;
        checkPermissionAndStart(0);
    }

    /**
     * Removes the red packet from the girl seat while she is on the mic, and from the matchmaker
     * seat on the anchor side, clearing any running animation first.
     */
    public void hideMicEnvelopes() {
        Logger.debug("???", "hideMicEnvelopes");
        if (isGirlOnMic && girlRedLayout.getVisibility() == View.VISIBLE) {
            girlRedLayout.clearAnimation();
            girlRedLayout.setVisibility(View.GONE);
            receiveGirlButton.setVisibility(View.GONE);
        }
        if (LiveConstants.isRecording && matchmakerRedLayout.getVisibility() == View.VISIBLE) {
            matchmakerRedLayout.clearAnimation();
            matchmakerRedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tears the room down. Pending handler messages are dropped so no countdown touches released
     * views, and phone-state listening stops. Every engine callback is cleared before logout so
     * none arrives afterward. Then each pooled view is released, the activity leaves EventBus and
     * the background timer is cancelled.
     */
    public void releaseRoom() {
        isAutoRenewing = false;
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        LiveRoomUtils.inBlindRoom = false;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
        zegoLiveRoom.setZegoLivePublisherCallback(null);
        zegoLiveRoom.setZegoLivePlayerCallback(null);
        zegoLiveRoom.setZegoRoomCallback(null);
        zegoLiveRoom.setZegoIMCallback(null);
        zegoLiveRoom.logoutRoom();
        for (ViewLive viewLive : liveViews) {
            viewLive.release();
        }
        LiveMessageSender.getInstance().setCallback(null);
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        if (giftRootLayout != null) {
            giftRootLayout.clearAnimation();
            giftRootLayout.removeAllViews();
        }
        if (userApproachView != null) {
            userApproachView.reset();
        }
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        if (narrowPrivateView != null) {
            narrowPrivateView.release();
        }
        cancelCountdownTimer();
    }

    /**
     * Dims all four share icons to half opacity. The click handlers then raise only the chosen
     * icon back to full.
     */
    public void dimShareIcons() {
        ImageView[] icons = new ImageView[4];
        icons[0] = shareWechatIcon;
        icons[1] = shareFriendsIcon;
        icons[2] = shareQqIcon;
        icons[3] = shareQzoneIcon;
        for (int i = 0; i < 4; i++) {
            icons[i].setAlpha(0.5F);
        }
    }

    /**
     * Tapping the mic time while the self countdown (message 3) runs without auto-renew opens the
     * renewal dialog with the remaining time. With auto-renew, a tips dialog shows the time spent,
     * from lastActiveTime or, if that is 0, the time since lastEnterTime. Without a running
     * countdown it only shows a toast.
     */
    public void showMicTimeInfo() {
        try {
            if (messageHandler.hasMessages(3)) {
                if (!isAutoRenewing) {
                    LiveRoomUtils.showMicTimeOutDialog(getSupportFragmentManager(), "" + roomFragment.getRoomNumber(),
                            "" + micSeconds, userPublishView.getStreamID(), formatTime(countdownSeconds), "", 1,
                            new OnMicTimeOutDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            renewLink(userPublishView.getStreamID(), UserSession.getInstance().getUserid(), "1");
                            if (isAutoRenewing) {
                                hideRemainingTip();
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    long duration = LiveConstants.lastActiveTime;
                    if (duration == 0L) {
                        duration = System.currentTimeMillis() - LiveConstants.lastEnterTime;
                    }
                    String text = duration >= 3600000L ? StringUtils.formatHourTime((int) duration)
                            : StringUtils.formatMinuteTime((int) duration);
                    LiveRoomUtils.showCenterTipsDialog(getSupportFragmentManager(), "本次已上麦相亲" + text, "我知道了", "",
                            null);
                }
            } else {
                ToastUtil2.show("相亲中");
            }
        } catch (Exception ignored) {
        }
    }

    public void resetAllMics() {
        resetMic(TYPE_MATCHMAKER);
        resetMic(TYPE_USER);
        resetMic(TYPE_GIRL);
    }

    /**
     * Runs on a Timer thread, first after 100 ms and then every second, taking 1000 from
     * countdownMillis each time. Starting from 5000, the value reaches 0 on the fifth tick, about
     * 4.1 seconds in, and message 0 pauses the camera on the main thread. The timer cancels itself
     * when nobody is publishing or once the camera is paused.
     */
    public void startCountdownTimer() {
        cancelCountdownTimer();
        // While in background, pause the camera once the countdown reaches zero
        (countdownTimer = new Timer()).schedule(new TimerTask() {
            @Override
            public void run() {
                if (!LiveConstants.isRecording && !isGirlOnMic && !isUserOnMic) {
                    cancelCountdownTimer();
                }
                if (!cameraPaused) {
                    countdownMillis -= 1000;
                    if (countdownMillis == 0) {
                        Logger.debug("???", "触发暂时离开后台");
                        messageHandler.sendEmptyMessage(0);
                    }
                } else {
                    cancelCountdownTimer();
                }
            }
        }, 100L, 1000L);
    }

    /**
     * Empties the rank lists of all three seats.
     */
    public void clearAdorationRanks() {
        matchmakerAdorationRank.clear();
        userAdorationRank.clear();
        girlAdorationRank.clear();
    }

    /**
     * Prepares the start page: protocol checkbox, start and share buttons, and the beauty panel.
     * When the SDK type is "zego", the renderer comes from the manager or a new instance;
     * otherwise the manager calls back when its renderer is ready. If WeChat is installed, moments
     * sharing is preselected and its bubble shown.
     */
    public void initStartLiveViews() {
        liveProtocolText = roomContainer.findViewById(R.id.txt_live_protocol);
        backIcon = roomContainer.findViewById(R.id.iv_back);
        liveProtocolText.setText("<<用户平台协议>>");
        startButton = roomContainer.findViewById(R.id.btn_start);
        wechatPopLayout = roomContainer.findViewById(R.id.ll_pop_wechat);
        wechatPopTitle = roomContainer.findViewById(R.id.tv_title_wechat);
        backIcon.setOnClickListener(this);
        liveProtocolText.setOnClickListener(this);
        startButton.setOnClickListener(this);
        shareWechatIcon.setOnClickListener(this);
        shareFriendsIcon.setOnClickListener(this);
        shareQqIcon.setOnClickListener(this);
        shareQzoneIcon.setOnClickListener(this);
        (protocolCheckBox = (CheckBox) roomContainer.findViewById(R.id.cb_live_protocol)).setChecked(true);
        protocolCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (protocolCheckBox.isChecked()) {
                    protocolAgreed = true;
                } else {
                    protocolAgreed = false;
                }
            }
        });
        protocolUrl = LiveRoomUtils.getProtocolUrl();
        EventReporter.getInstance().reportStartPage();
        initAnimations();
        if (ZegoManager.getInstance().getSdkType().equals("zego")) {
            FURenderer renderer = ZegoManager.getInstance().getFuRenderer();
            this.fuRenderer = renderer;
            if (renderer != null) {
                beautyControlView.setFaceBeautyManager(renderer);
            } else {
                (this.fuRenderer = FURenderer.getInstance(this)).setUserScene("BaseLiveActivityK1");
                if (this.fuRenderer != null) {
                    beautyControlView.setFaceBeautyManager(this.fuRenderer);
                }
            }
        } else {
            ZegoManager.getInstance().setFuRendererCallback(new ZegoManager.FuRendererCallback() {
                @Override
                public void onRendererReady(FURenderer renderer) {
                    if (renderer != null) {
                        try {
                            fuRenderer = renderer;
                            if (beautyControlView != null) {
                                beautyControlView.setFaceBeautyManager(renderer);
                            }
                        } catch (Exception e) {
                            Logger.debug("FUVideoCaptureFromCam2", "error= " + e.getMessage());
                        }
                    }
                }
            });
        }
        beautyButton = roomContainer.findViewById(R.id.iv_beauty);
        startButton = roomContainer.findViewById(R.id.btn_start);
        beautyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleBeautyPanel();
            }
        });
        // Share support depends on whether the messaging apps are installed on the device.
        supportsWechat = AppUtils.isAppInstalled(MiChatApplication.getContext(), "com.tencent.mm");
        supportsQq = AppUtils.isAppInstalled(MiChatApplication.getContext(), "com.tencent.mobileqq");
        if (supportsWechat) {
            shareFriendsIcon.setAlpha(1.0F);
            shareType = 2;
            wechatPopTitle.setText("开启分享微信朋友圈");
            showSharePopup(93);
        }
    }

    /**
     * Switches from the start page to the live room, once only. The beauty layout is hidden and
     * the live and blind layouts are shown. The rest is posted to the main handler, so it runs
     * after the current callback returns: a GONE matchmaker view is shown again and shareType goes
     * back to 0.
     */
    public void enterBlindRoom() {
        if (isBlindRoomEntered) {
            return;
        }
        EventReporter.getInstance().report("anchor_entry_blind_room", "");
        isBlindRoomEntered = true;
        beautyLayout.setVisibility(View.GONE);
        liveDisplayLayout.setVisibility(View.VISIBLE);
        blindLayout.setVisibility(View.VISIBLE);
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                if (matchmakerView.getVisibility() == View.GONE) {
                    matchmakerView.setVisibility(View.VISIBLE);
                    shareType = 0;
                }
                fragmentContainer.setVisibility(View.VISIBLE);
                requestLoveLayout.setVisibility(View.VISIBLE);
                onMicTypeText.setText("等待申请");
            }
        });
    }

    /**
     * Returns one seat to its empty state. For a guest seat, a play view still showing the stored
     * stream is stopped, and if this device is that guest on the mic, its own link is stopped
     * first. Then the name, head, IDs and mic icon are reset. Only the male seat also clears
     * countdownSeconds, and the matchmaker seat resets just its mic icon.
     */
    public void resetMic(int type) {
        try {
            if (type == TYPE_MATCHMAKER) {
                micMatchmakerIcon.setTag(Boolean.FALSE);
                micMatchmakerIcon.setImageResource(R.drawable.blind_date_mic_true);
            } else if (type == TYPE_USER) {
                if (userPlayView != null && !TextUtils.isEmpty(userPlayView.getStreamID())
                        && userPlayView.getStreamID().equals(userStreamId)) {
                    FileLogger.writeLogToFile("相亲接口", "观众通过接口刷掉男嘉宾：" + userStreamId);
                    stopPlayInView(userStreamId, userPlayView);
                }
                if (isUserOnMic) {
                    if (userPublishView != null && !TextUtils.isEmpty(userPublishView.getStreamID())) {
                        Logger.debug("???", "上麦男嘉宾通过接口停止推流：" + userPublishView.getStreamID());
                        FileLogger.writeLogToFile("相亲接口", "上麦男嘉宾通过接口停止推流：" + userPublishView.getStreamID());
                        stopGuestLink(userPublishView.getStreamID(), TYPE_USER);
                        isUserOnMic = false;
                    }
                }
                userBgLayout.setVisibility(View.VISIBLE);
                userNameText.setTag("");
                userNameText.setText("");
                userIdText.setText("");
                userHeadImage.setImageResource(R.drawable.shanlian_default_man);
                userHeadImage.setTag(R.id.iv_head_user, "");
                micUserIcon.setTag(Boolean.FALSE);
                micUserIcon.setImageResource(R.drawable.blind_date_mic_true);
                userGuestId = "";
                userStreamId = "";
                leaveUserLayout.setVisibility(View.GONE);
                leaveUserIcon.setVisibility(View.GONE);
                countdownSeconds = 0;
            } else {
                if (girlPlayView != null && !TextUtils.isEmpty(girlPlayView.getStreamID())
                        && girlPlayView.getStreamID().equals(girlStreamId)) {
                    FileLogger.writeLogToFile("相亲接口", "观众通过接口刷掉女嘉宾：" + girlStreamId);
                    stopPlayInView(girlStreamId, girlPlayView);
                }
                if (isGirlOnMic) {
                    if (girlPublishView != null && !TextUtils.isEmpty(girlPublishView.getStreamID())) {
                        Logger.debug("???", "上麦女嘉宾通过接口停止推流：" + girlPublishView.getStreamID());
                        FileLogger.writeLogToFile("相亲接口", "上麦女嘉宾通过接口停止推流：" + girlPublishView.getStreamID());
                        stopGuestLink(girlPublishView.getStreamID(), TYPE_GIRL);
                        isGirlOnMic = false;
                    }
                }
                girlBgLayout.setVisibility(View.VISIBLE);
                girlNameText.setTag("");
                girlNameText.setText("");
                girlIdText.setText("");
                girlHeadImage.setImageResource(R.drawable.shanlian_default_woman);
                girlHeadImage.setTag(R.id.iv_head_girl, "");
                micGirlIcon.setTag(Boolean.FALSE);
                micGirlIcon.setImageResource(R.drawable.blind_date_mic_true);
                girlGuestId = "";
                girlStreamId = "";
                leaveGirlLayout.setVisibility(View.GONE);
                leaveGirlIcon.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills a seat after a guest joins. For each gift flag, 0 shows the add-button, 1 hides it,
     * and other values leave it as is. matchmakerGiftFlag controls the anchor's button and
     * guestGiftFlag the other guest seat's, while the seat being filled always hides its own. The
     * user ID goes in the name tag and the head URL in the head tag, where the getters read them.
     */
    public void initBlindInfo(int type, String userId, String headUrl, String nickname, String info, String remark,
            int matchmakerGiftFlag, int guestGiftFlag) {
        try {
            if (matchmakerGiftFlag == 0) {
                addMatchmakerButton.setVisibility(View.VISIBLE);
            } else if (matchmakerGiftFlag == 1) {
                addMatchmakerButton.setVisibility(View.GONE);
            }
            if (type == TYPE_USER) {
                LiveRoomUtils.loadHeadImage(headUrl, userHeadImage, "1");
                userHeadImage.setTag(R.id.iv_head_user, headUrl);
                userNameText.setText(nickname);
                userNameText.setTag(userId);
                userIdText.setText(info);
                addUserButton.setVisibility(View.GONE);
                if (guestGiftFlag == 0) {
                    addGirlButton.setVisibility(View.VISIBLE);
                } else if (guestGiftFlag == 1) {
                    addGirlButton.setVisibility(View.GONE);
                }
                micUserIcon.setImageResource(R.drawable.blind_date_mic_true);
                micUserIcon.setTag(Boolean.FALSE);
            } else {
                LiveRoomUtils.loadHeadImage(headUrl, girlHeadImage, "2");
                girlHeadImage.setTag(R.id.iv_head_girl, headUrl);
                girlNameText.setText(nickname);
                girlNameText.setTag(userId);
                girlIdText.setText(info);
                addGirlButton.setVisibility(View.GONE);
                if (guestGiftFlag == 0) {
                    addUserButton.setVisibility(View.VISIBLE);
                } else if (guestGiftFlag == 1) {
                    addUserButton.setVisibility(View.GONE);
                }
                micGirlIcon.setImageResource(R.drawable.blind_date_mic_true);
                micGirlIcon.setTag(Boolean.FALSE);
            }
        } catch (Exception e) {
            FileLogger.writeLogToFile(TAG, "initBlindInfo___" + e.getMessage());
        }
    }

    /**
     * Plays a stream into the first free pooled view. Empty or already shown IDs are refused, and
     * nothing happens when no view is free.
     */
    public void startPlay(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            FileLogger.writeLogToFile("BaseLiveActivityK1", "startPlay streamID is null");
            return;
        }
        if (isStreamExists(streamId)) {
            FileLogger.writeLogToFile("BaseLiveActivityK1", "startPlay streamID exists");
            Toast.makeText(this, "流已存在", Toast.LENGTH_SHORT).show();
            return;
        }
        ViewLive viewLive = getFreeViewLive();
        if (viewLive == null) {
            return;
        }
        showMatchmakerLoading(true);
        viewLive.setStreamID(streamId);
        viewLive.setPlayView(true);
        zegoLiveRoom.startPlayingStream(streamId, viewLive.getTextureView());
        Logger.info("ZegoViewMode", "startPlay001");
        zegoLiveRoom.setViewMode(1, streamId);
    }

    /**
     * Starts the hide animation only when the panel is visible and no animation is running.
     */
    public void hideBeautyPanel() {
        if (beautyControlView.getVisibility() == View.VISIBLE && !animating) {
            beautyControlView.startAnimation(fadeOutInAnimation);
        }
    }

    /**
     * Beauty setup for a female guest: the same renderer choice as the start page's "zego" branch,
     * plus building the panel animations.
     */
    public void initGirlBeauty() {
        try {
            initAnimations();
            FURenderer renderer = ZegoManager.getInstance().getFuRenderer();
            if (renderer != null) {
                this.fuRenderer = renderer;
                if (beautyControlView != null) {
                    beautyControlView.setFaceBeautyManager(renderer);
                }
            } else {
                (this.fuRenderer = FURenderer.getInstance(this)).setUserScene("BaseLiveActivityK1");
                if (this.fuRenderer != null) {
                    this.beautyControlView.setFaceBeautyManager(this.fuRenderer);
                }
            }
        } catch (Exception e) {
            Logger.debug("FUVideoCaptureFromCam2", "error= " + e.getMessage());
            FileLogger.writeLogToFile(TAG, "初始化女嘉宾美颜报错----" + e.getMessage());
        }
    }

    /**
     * Plays a stream into a given seat view. Besides the loading overlay, for the male seat on the
     * anchor side with time left, it shows the countdown button and starts message 4, the
     * anchor-side countdown. The engine's return value is logged.
     */
    public void startPlayInView(String streamId, ViewLive viewLive) {
        if (TextUtils.isEmpty(streamId)) {
            Logger.info("ZegoViewMode", "startPlay00000");
            return;
        }
        if (isStreamExists(streamId)) {
            Toast.makeText(this, "流已存在", Toast.LENGTH_SHORT).show();
            Logger.info("ZegoViewMode", "startPlay1111111");
            return;
        }
        if (streamId.contains(anchorTag)) {
            showMatchmakerLoading(true);
        } else if (streamId.contains(userTag)) {
            showUserLoading(true);
            if (LiveConstants.isRecording && countdownSeconds > 0) {
                Logger.debug("???", "startPlay倒计时:" + countdownSeconds);
                userMicTimeButton.setText("倒计时:" + formatTime(countdownSeconds));
                userMicTimeButton.setVisibility(View.VISIBLE);
                messageHandler.sendEmptyMessageDelayed(4, 1000L);
            }
        } else if (streamId.contains(girlTag)) {
            showGirlLoading(true);
        }
        viewLive.setStreamID(streamId);
        viewLive.setPlayView(true);
        viewLive.setVisibility(View.VISIBLE);
        FileLogger.writeLogToFile("拉流",
                "startPlayingStream:" + zegoLiveRoom.startPlayingStream(streamId, viewLive.getTextureView()));
        Logger.info("ZegoViewMode", "startPlay002");
        zegoLiveRoom.setViewMode(1, streamId);
    }

    /**
     * Closes the private-call sheet, if any, and clears the target.
     */
    public void dismissCallDialog() {
        Dialog dialog = bottomDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        clearCallTarget();
    }

    public void setAdorationRanks(List<String> matchmakerList, List<String> userList, List<String> girlList) {
        matchmakerAdorationRank.setData(matchmakerList);
        userAdorationRank.setData(userList);
        girlAdorationRank.setData(girlList);
    }

    /**
     * Always delegates to startPublishMatchmaker.
     */
    public void startPublish(boolean enable) {
        startPublishMatchmaker();
    }

    /**
     * Shows or hides the girl seat's loading overlay; it does nothing before initListener binds
     * those views.
     */
    public void showGirlLoading(boolean show) {
        if (girlLoadingLayout != null && girlLoading != null) {
            if (show) {
                girlLoadingLayout.setVisibility(View.VISIBLE);
                girlLoading.show();
            } else {
                girlLoadingLayout.setVisibility(View.GONE);
                girlLoading.hide();
            }
        }
    }

    /**
     * Refreshes all seats from a member list. Which add-buttons show depends on who this device
     * is: the anchor sees the two guest seats, a guest on the mic sees the anchor and the other
     * guest, and a viewer sees all three, each controlled by its flag (0 shows). A present guest
     * fills the seat and its IDs, and a null guest resets that seat through resetMic.
     */
    public void initMicInfo(BlindMemberListBean.BlindDateBean userBean, BlindMemberListBean.BlindDateBean girlBean,
            int matchmakerFlag, int userFlag, int girlFlag) {
        try {
            if (LiveConstants.isRecording) {
                if (userFlag == 0) {
                    addUserButton.setVisibility(View.VISIBLE);
                } else {
                    addUserButton.setVisibility(View.GONE);
                }
                if (girlFlag == 0) {
                    addGirlButton.setVisibility(View.VISIBLE);
                } else {
                    addGirlButton.setVisibility(View.GONE);
                }
            } else if (isUserOnMic) {
                if (matchmakerFlag == 0) {
                    addMatchmakerButton.setVisibility(View.VISIBLE);
                } else {
                    addMatchmakerButton.setVisibility(View.GONE);
                }
                if (girlFlag == 0) {
                    addGirlButton.setVisibility(View.VISIBLE);
                } else {
                    addGirlButton.setVisibility(View.GONE);
                }
            } else if (isGirlOnMic) {
                if (matchmakerFlag == 0) {
                    addMatchmakerButton.setVisibility(View.VISIBLE);
                } else {
                    addMatchmakerButton.setVisibility(View.GONE);
                }
                if (userFlag == 0) {
                    addUserButton.setVisibility(View.VISIBLE);
                } else {
                    addUserButton.setVisibility(View.GONE);
                }
            } else {
                if (matchmakerFlag == 0) {
                    addMatchmakerButton.setVisibility(View.VISIBLE);
                } else {
                    addMatchmakerButton.setVisibility(View.GONE);
                }
                if (userFlag == 0) {
                    addUserButton.setVisibility(View.VISIBLE);
                } else {
                    addUserButton.setVisibility(View.GONE);
                }
                if (girlFlag == 0) {
                    addGirlButton.setVisibility(View.VISIBLE);
                } else {
                    addGirlButton.setVisibility(View.GONE);
                }
            }
            String girlInfo = "";
            if (userBean != null) {
                if (userBgLayout.getVisibility() == View.VISIBLE) {
                    userBgLayout.setVisibility(View.GONE);
                }
                String age = userBean.getAge();
                String area = userBean.getArea();
                // Info line examples: age "25" with area "X" gives "25岁 | X", age alone gives
                // "25岁", and area alone gives the area.
                if (!TextUtils.isEmpty(age)) {
                    area = age + "岁" + (!TextUtils.isEmpty(area) ? " | " + area : "");
                } else if (TextUtils.isEmpty(area)) {
                    area = "";
                }
                // Name, info and head are rewritten only when the stored head URL is empty or
                // differs, so repeated refreshes for the same guest do not reload the image.
                if (TextUtils.isEmpty((String) userHeadImage.getTag(R.id.iv_head_user))
                        || !userHeadImage.getTag(R.id.iv_head_user).equals(userBean.getHeadpho())) {
                    userNameText.setText(userBean.getNickname());
                    userIdText.setText(area);
                    LiveRoomUtils.loadHeadImage(userBean.getHeadpho(), userHeadImage, "1");
                    userHeadImage.setTag(R.id.iv_head_user, userBean.getHeadpho());
                    userNameText.setTag(userBean.getUserid());
                }
                userGuestId = userBean.getUserid();
                userStreamId = userBean.getStreamid();
                // The hang-up icon shows for the anchor and for the guest on the mic.
                if ((LiveConstants.isRecording || isUserOnMic) && offlineUserIcon.getVisibility() == View.GONE) {
                    offlineUserIcon.setVisibility(View.VISIBLE);
                }
            } else {
                resetMic(TYPE_USER);
            }
            if (girlBean != null) {
                if (girlBgLayout.getVisibility() == View.VISIBLE) {
                    girlBgLayout.setVisibility(View.GONE);
                }
                String age = girlBean.getAge();
                String area = girlBean.getArea();
                if (!TextUtils.isEmpty(age)) {
                    if (!TextUtils.isEmpty(area)) {
                        girlInfo = " | " + area;
                    }
                    girlInfo = age + "岁" + girlInfo;
                } else if (!TextUtils.isEmpty(area)) {
                    girlInfo = area;
                }
                if (TextUtils.isEmpty((String) girlHeadImage.getTag(R.id.iv_head_girl))
                        || !girlHeadImage.getTag(R.id.iv_head_girl).equals(girlBean.getHeadpho())) {
                    girlNameText.setText(girlBean.getNickname());
                    girlIdText.setText(girlInfo);
                    LiveRoomUtils.loadHeadImage(girlBean.getHeadpho(), girlHeadImage, "2");
                    girlHeadImage.setTag(R.id.iv_head_girl, girlBean.getHeadpho());
                    girlNameText.setTag(girlBean.getUserid());
                }
                girlGuestId = girlBean.getUserid();
                girlStreamId = girlBean.getStreamid();
                if ((LiveConstants.isRecording || isGirlOnMic) && offlineGirlIcon.getVisibility() == View.GONE) {
                    offlineGirlIcon.setVisibility(View.VISIBLE);
                }
            } else {
                resetMic(TYPE_GIRL);
            }
        } catch (Exception e) {
            FileLogger.writeLogToFile(TAG, "initMicInfo__" + e.getMessage());
        }
    }

    /**
     * Stops everything in the pool: publish views through stopPublish, play views through
     * stopPlay, and every view is freed.
     */
    public void stopAllStream() {
        for (ViewLive viewLive : liveViews) {
            if (viewLive.isPublishView()) {
                Logger.info("ZegoViewMode", "stopAllStream isPublishView = " + viewLive.getStreamID());
                stopPublish();
            } else if (viewLive.isPlayView()) {
                Logger.info("ZegoViewMode", "stopAllStream isPlayView = " + viewLive.getStreamID());
                stopPlay(viewLive.getStreamID());
            }
            viewLive.setFree();
            Logger.info("ZegoViewMode", "mListViewLive.size()=" + liveViews.size());
        }
    }

    public void showMatchmakerLoading(boolean show) {
        if (matchmakerLoadingLayout != null && matchmakerLoading != null) {
            if (show) {
                matchmakerLoadingLayout.setVisibility(View.VISIBLE);
                matchmakerLoading.show();
            } else {
                matchmakerLoadingLayout.setVisibility(View.GONE);
                matchmakerLoading.hide();
            }
        }
    }

    /**
     * Pauses the engine module while the phone rings and resumes it two seconds after the call
     * ends. An answered call leaves the pause in place, and returning to idle resumes only when
     * pausedByCall shows that this listener did the pausing. releaseRoom removes the listener.
     */
    public void initPhoneStateListener() {
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                if (state != TelephonyManager.CALL_STATE_IDLE) {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        pausedByCall = true;
                        zegoLiveRoom.pauseModule(12);
                    }
                } else {
                    if (pausedByCall) {
                        pausedByCall = false;
                        getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                zegoLiveRoom.resumeModule(12);
                            }
                        }, 2000L);
                    }
                }
            }
        };
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Stops an audio-only stream started by startPlayAudio; an empty ID or a missing engine is
     * ignored.
     */
    public void stopPlayingAudioStream(String streamId) {
        if (StringUtils.isEmpty(streamId)) {
            return;
        }
        if (zegoLiveRoom == null) {
            return;
        }
        zegoLiveRoom.stopPlayingStream(streamId);
    }

    /**
     * Cancels the background timer if one exists and restores countdownMillis to 5000, so the next
     * background period waits the full time.
     */
    public void cancelCountdownTimer() {
        try {
            Timer timer = this.countdownTimer;
            if (timer != null) {
                timer.cancel();
                this.countdownTimer.purge();
                this.countdownTimer = null;
                resetCountdownMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showGirlLoading, for the male seat.
     */
    public void showUserLoading(boolean show) {
        if (userLoadingLayout != null && userLoading != null) {
            if (show) {
                userLoadingLayout.setVisibility(View.VISIBLE);
                userLoading.show();
            } else {
                userLoadingLayout.setVisibility(View.GONE);
                userLoading.hide();
            }
        }
    }

    /**
     * Stops this guest's own publish. It dismisses the male guest's timeout dialog or hides the
     * female guest's red packets, frees the view through onPublishStopped, then stops preview and
     * publishing. The seat's background and quick-gift icon come back according to the tag in the
     * stream ID.
     */
    public void stopGuestPublish(String streamId) {
        if (!TextUtils.isEmpty(streamId)) {
            if (isUserOnMic) {
                dismissMicFragment("mic_time_out" + userPublishView.getStreamID());
            } else if (isGirlOnMic) {
                hideMicEnvelopes();
            }
            onPublishStopped(1, streamId);
            zegoLiveRoom.stopPreview();
            zegoLiveRoom.setPreviewView(null);
            zegoLiveRoom.stopPublishing();
            if (streamId.contains(userTag)) {
                userBgLayout.setVisibility(View.VISIBLE);
                quickGiftUserIcon.setVisibility(View.VISIBLE);
            } else {
                girlBgLayout.setVisibility(View.VISIBLE);
                quickGiftGirlIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Local end of a guest link with no server call, taking the same steps as linkOver's
     * self-leave success path. Exclusive rooms (type "2") stop all streams and exit; otherwise the
     * seat is emptied and its on-mic flag cleared.
     */
    public void stopGuestLink(String streamId, int type) {
        resetCountdown(3);
        cameraPaused = false;
        LiveRoomUtils.clearLinkState();
        setPagerScrollEnabled(false);
        stopGuestPublish(streamId);
        LiveConstants.lastActiveTime = System.currentTimeMillis() - LiveConstants.lastEnterTime;
        requestLoveLayout.setVisibility(View.VISIBLE);
        if ("2".equals(LiveConstants.liveListInfo.type)) {
            stopAllStream();
            roomFragment.exitRoom(true);
        } else if (type == TYPE_USER) {
            userBgLayout.setVisibility(View.VISIBLE);
            userAdorationRank.clear();
            inviteUserButton.setText("上麦相亲");
            offlineUserIcon.setVisibility(View.GONE);
            offlineGirlIcon.setVisibility(View.GONE);
            isUserOnMic = false;
        } else {
            girlBgLayout.setVisibility(View.VISIBLE);
            girlAdorationRank.clear();
            inviteGirlButton.setText("免费相亲");
            offlineUserIcon.setVisibility(View.GONE);
            offlineGirlIcon.setVisibility(View.GONE);
            isGirlOnMic = false;
        }
    }

    /**
     * Converts a touch into coordinates relative to the first pooled view: a tap at (540, 960) on
     * a 1080 by 1920 view gives (0.5, 0.5). With an empty pool the returned list is empty.
     */
    public List<Float> getFocusPoint(float x, float y) {
        List<Float> point = new ArrayList<>();
        if (liveViews.size() > 0) {
            ViewLive viewLive = liveViews.get(0);
            float width = viewLive.getWidth();
            float height = viewLive.getHeight();
            point.add(Float.valueOf(x / width));
            point.add(Float.valueOf(y / height));
        }
        return point;
    }

    /**
     * Stops a stream and compacts the pool through onPlayStopped.
     */
    public void stopPlayAndShift(String streamId) {
        if (!TextUtils.isEmpty(streamId)) {
            onPlayStopped(1, streamId);
            zegoLiveRoom.stopPlayingStream(streamId);
        }
    }

    /**
     * Enables or disables swiping between rooms, if the pager exists.
     */
    public void setPagerScrollEnabled(boolean enable) {
        if (viewPager != null) {
            viewPager.setScrollable(enable);
        }
    }

    /**
     * Frees the view, lowers the play count and stops the stream; an empty ID does nothing.
     */
    public void stopPlayInView(String streamId, ViewLive viewLive) {
        if (!TextUtils.isEmpty(streamId)) {
            viewLive.setFree();
            playingCount--;
            Logger.debug("???", "stopPlayingStream:" + zegoLiveRoom.stopPlayingStream(streamId));
        }
    }

    /**
     * Builds the list of gift receivers: always the anchor, plus each guest seat whose empty-seat
     * background is hidden, using the IDs and head URLs stored in view tags.
     */
    public List<BlindSendGiftBean> getCurrentGiftInfo() {
        giftBeanList.clear();
        try {
            BlindSendGiftBean anchorBean = new BlindSendGiftBean();
            anchorBean.setWho(TYPE_MATCHMAKER);
            anchorBean.setUser_id(roomFragment.getAnchorId());
            anchorBean.setHead(roomFragment.getAnchorHead());
            anchorBean.setName(roomFragment.getAnchorName());
            anchorBean.setSex(roomFragment.getAnchorSex());
            giftBeanList.add(anchorBean);
            if (userBgLayout.getVisibility() == View.GONE) {
                BlindSendGiftBean guestBean = new BlindSendGiftBean();
                guestBean.setWho(TYPE_USER);
                guestBean.setUser_id((String) userNameText.getTag());
                guestBean.setHead((String) userHeadImage.getTag(R.id.iv_head_user));
                guestBean.setName(userNameText.getText().toString());
                guestBean.setSex("1");
                giftBeanList.add(guestBean);
            }
            if (girlBgLayout.getVisibility() == View.GONE) {
                BlindSendGiftBean guestBean = new BlindSendGiftBean();
                guestBean.setWho(TYPE_GIRL);
                guestBean.setUser_id((String) girlNameText.getTag());
                guestBean.setHead((String) girlHeadImage.getTag(R.id.iv_head_girl));
                guestBean.setName(girlNameText.getText().toString());
                guestBean.setSex("2");
                giftBeanList.add(guestBean);
            }
        } catch (Exception e) {
            FileLogger.writeLogToFile("BaseLiveActivityK1", "getCurrentGiftInfo___" + e.getMessage());
        }
        return giftBeanList;
    }

    /**
     * Compares the stored version number with the given one; a missing or unparsable value counts
     * as lower.
     */
    public boolean isVersionLower(int version) {
        int current;
        try {
            String value = LiveRoomUtils.getPreference(this, LiveRoomUtils.versionKey);
            if (StringUtils.isEmpty(value)) {
                return true;
            }
            current = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return current < version;
    }

    /**
     * Stops a stream and adjusts the play count without rearranging the pool.
     */
    public void stopPlay(String streamId) {
        if (!TextUtils.isEmpty(streamId)) {
            decrementPlayingCount(1, streamId);
            zegoLiveRoom.stopPlayingStream(streamId);
        }
    }

    /**
     * Runs the share chosen on the start page, or enters the room directly when none is chosen.
     * The two WeChat shares set resumeBlindRoom so onResume enters the room on return, while QQ
     * and Qzone enter from their callbacks.
     */
    public void performShare(boolean enable) {
        if (enable) {
            int type = this.shareType;
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            if (type == 4) {
                                shareQzone();
                            }
                        } else {
                            shareQQ();
                        }
                    } else {
                        resumeBlindRoom = true;
                        shareWechatMoments();
                    }
                } else {
                    resumeBlindRoom = true;
                    shareWechatFriends();
                }
            } else {
                enterBlindRoom();
            }
        }
    }

    /**
     * An empty ID counts as existing, so callers treat it as already shown and skip it.
     */
    public boolean isStreamExists(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return true;
        }
        for (ViewLive viewLive : liveViews) {
            if (streamId.equals(viewLive.getStreamID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the current publish only while isPublishing is true. The subclass hook sees the state
     * change before the engine stops.
     */
    public void stopPublish() {
        if (isPublishing) {
            onPublishStopped(1, publishStreamId);
            onPublishStateChanged();
            zegoLiveRoom.stopPublishing();
            zegoLiveRoom.stopPreview();
            zegoLiveRoom.setPreviewView(null);
        }
    }

    /**
     * Returns the first free view in pool order, made visible first, or null when every view is
     * taken.
     */
    public ViewLive getFreeViewLive() {
        int size = liveViews.size();
        for (int i = 0; i < size; i++) {
            ViewLive viewLive = liveViews.get(i);
            if (viewLive.isFree()) {
                viewLive.setVisibility(View.VISIBLE);
                return viewLive;
            }
        }
        return null;
    }

    /**
     * Ends a guest's link. On the anchor side it removes the guest with status 2 and the anchor's
     * own ID; otherwise the guest leaves with status 1 and the room anchor's ID. Without
     * immediate, the user confirms in a dialog; immediate skips the dialog and exits the room
     * after the link ends.
     */
    public void hangUpLink(final int type, boolean immediate) {
        final String streamId;
        String name;
        if (type == TYPE_USER) {
            streamId = this.userStreamId;
            name = getUserName();
        } else {
            streamId = girlStreamId;
            name = getGirlName();
        }
        String message;
        final String anchorId;
        final int status;
        if (LiveConstants.isRecording) {
            anchorId = UserSession.getInstance().getUserid();
            message = "是否结束“" + name + "”当前的连麦";
            status = 2;
        } else {
            anchorId = roomFragment.getAnchorId();
            message = "是否断开当前相亲的连麦";
            status = 1;
        }
        if (!immediate) {
            LiveRoomUtils.showCenterTipsDialog(getSupportFragmentManager(), message, "结束", "取消",
                    new CenterTipsDialog.ClickListener() {
                @Override
                public void onConfirm() {
                    linkOver(status, anchorId, streamId, type, false);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            linkOver(status, anchorId, streamId, type, true);
        }
    }

    /**
     * Like stopPublish, but for a given stream and without the isPublishing check.
     */
    public void stopPublishStream(String streamId) {
        onPublishStopped(1, streamId);
        onPublishStateChanged();
        zegoLiveRoom.stopPublishing();
        zegoLiveRoom.stopPreview();
        zegoLiveRoom.setPreviewView(null);
    }

    /**
     * Head URL stored in the girl head view's tag, or "" when there is none.
     */
    public String getGirlHead() {
        if (girlHeadImage != null && girlHeadImage.getTag(R.id.iv_head_girl) != null) {
            return (String) girlHeadImage.getTag(R.id.iv_head_girl);
        }
        return "";
    }

    /**
     * Mute state kept in the icon tag; false when no tag is set.
     */
    public boolean isGirlMicMuted() {
        if (micGirlIcon != null && micGirlIcon.getTag() != null) {
            return (Boolean) micGirlIcon.getTag();
        }
        return false;
    }

    /**
     * Swaps the matchmaker view between the room's stream and a fixed test stream played from a
     * given RTMP address, flipping testStreamPlaying on each call.
     */
    public void toggleTestStream() {
        if (!testStreamPlaying) {
            stopPlayInView(roomId, matchmakerView);
            matchmakerView.setStreamID("streamID");
            matchmakerView.setPlayView(true);
            matchmakerView.setVisibility(View.VISIBLE);
            ZegoStreamExtraPlayInfo info = new ZegoStreamExtraPlayInfo();
            info.params = "";
            info.rtmpUrls = new String[]{"rtmp://rtmp.live.example/live/1632405597blind_anchor"};
            zegoLiveRoom.startPlayingStream("streamID", matchmakerView.getTextureView(), info);
            Logger.info("ZegoViewMode", "startPlay001");
            zegoLiveRoom.setViewMode(1, "streamID");
        } else {
            stopPlayInView("streamID", matchmakerView);
            startPlayInView(roomId, matchmakerView);
        }
        testStreamPlaying ^= true;
    }

    /**
     * Name shown in the girl seat, returned only once an ID tag is set, so an empty seat returns
     * "".
     */
    public String getGirlName() {
        if (girlNameText != null && girlNameText.getTag() != null) {
            return girlNameText.getText().toString();
        }
        return "";
    }

    /**
     * Claims this user's mic red packet. On success, the web view is asked to refresh, the receive
     * button goes away and the reward dialog shows if asked for. A positive hold time then starts
     * a new countdown, and zero hides the envelopes.
     */
    public void getRedEnvelope(final boolean showDialog) {
        BlindDateApi.getInstance().receiveMicEnvelope(UserSession.getInstance().getUserid(),
                new HttpCallback2<LinkRewardBean>() {
            @Override
            public void onSuccess(LinkRewardBean bean) {
                if (bean != null) {
                    try {
                        if (bean.getErrno() == 0) {
                            EventBus.getDefault().post(new MicSession("refresh_red_web"));
                            if (isGirlOnMic) {
                                receiveGirlButton.setVisibility(View.GONE);
                            } else if (LiveConstants.isRecording) {
                                receiveMatchmakerButton.setVisibility(View.GONE);
                            }
                            double rewardNum = bean.getReward_num();
                            if (showDialog) {
                                LiveRoomUtils.showRewardDialog(getSupportFragmentManager(), "" + rewardNum, true, null);
                            }
                            int holdTime = bean.getReward_hold_time();
                            if (holdTime > 0) {
                                startRedPacketCountdown(holdTime);
                            } else {
                                hideMicEnvelopes();
                            }
                        } else if (!TextUtils.isEmpty(bean.getContent())) {
                            ToastUtil2.show(bean.getContent());
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.show(message);
                }
            }
        });
    }

    /**
     * Moves the pager to the given anchor's room, only for a viewer who is not on the mic. The
     * page index equals the anchor's index in LiveConstants.liveList.
     */
    public void jumpToOtherAnchor(String anchorId) {
        try {
            if (viewPager != null && !LiveConstants.isRecording && !isGirlOnMic && !isUserOnMic) {
                ArrayList<LiveListInfo> liveList = LiveConstants.liveList;
                if (liveList != null && liveList.size() != 0) {
                    for (int i = 0; i < liveList.size(); i++) {
                        if (liveList.get(i).anchor.equals(anchorId)) {
                            viewPager.setCurrentItem(i);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile("BaseListActivity", "toOtherSideAnchor exception = " + e.toString());
        }
    }

    public String getGirlStreamId() {
        return girlStreamId;
    }

    public void showNarrowPrivate() {
        if (narrowPrivateView != null) {
            narrowPrivateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Female guest ID from the name tag, or "".
     */
    public String getGirlId() {
        if (girlNameText != null && girlNameText.getTag() != null) {
            return (String) girlNameText.getTag();
        }
        return "";
    }

    public String getUserHead() {
        if (userHeadImage != null && userHeadImage.getTag(R.id.iv_head_user) != null) {
            return (String) userHeadImage.getTag(R.id.iv_head_user);
        }
        return "";
    }

    /**
     * Starts publishing when camera and microphone are both granted. Otherwise it requests both
     * with code 888 and remembers type for the settings message. Below API 23 permissions are
     * granted at install time, so it starts directly.
     */
    public void checkPermissionAndStart(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                FileLogger.writeLogToFile("相亲接口", "有权限");
                startPublishMyStream();
            } else {
                this.pendingPermissionType = type;
                FileLogger.writeLogToFile("相亲接口", "没有权限，去拿权限");
                requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 888);
            }
        } else {
            FileLogger.writeLogToFile("相亲接口", "版本小于23直接有权限");
            startPublishMyStream();
        }
    }

    /**
     * Clears the static auto-renew flag so the next room does not inherit it.
     */
    @Override
    public void finish() {
        super.finish();
        isAutoRenewing = false;
    }

    public boolean isUserMicMuted() {
        if (micUserIcon != null && micUserIcon.getTag() != null) {
            return (Boolean) micUserIcon.getTag();
        }
        return false;
    }

    /**
     * Passing null as the view plays the stream as audio only.
     */
    public void startPlayAudio(String streamId) {
        if (StringUtils.isEmpty(streamId)) {
            return;
        }
        if (zegoLiveRoom == null) {
            return;
        }
        zegoLiveRoom.startPlayingStream(streamId, null);
    }

    public String getUserName() {
        if (userNameText != null && userNameText.getTag() != null) {
            return userNameText.getText().toString();
        }
        return "";
    }

    public String getMaleUserId() {
        if (userNameText != null && userNameText.getTag() != null) {
            return (String) userNameText.getTag();
        }
        return "";
    }

    /**
     * Publishes the anchor's stream into the matchmaker view. It needs a stream ID that is not
     * already shown, plus the view; a busy camera is only logged. While a share is pending the
     * view stays hidden. prepareStream runs before the seat's video config, then audio, camera and
     * mirroring are set and publishing starts, with the preview mode applied afterwards.
     */
    public void startPublishMatchmaker() {
        if (TextUtils.isEmpty(publishStreamId)) {
            return;
        }
        if (isStreamExists(publishStreamId)) {
            return;
        }
        if (matchmakerView == null) {
            return;
        }
        if (!LiveRoomUtils.isCameraAvailable()) {
            FileLogger.writeLogToFile("相亲接口", "红娘推流摄像头被占用");
            Logger.debug("???", "红娘推流摄像头被占用");
        }
        if (shareType != 0) {
            matchmakerView.setVisibility(View.GONE);
        } else {
            matchmakerView.setVisibility(View.VISIBLE);
        }
        matchmakerView.setStreamID(publishStreamId);
        matchmakerView.setPublishView(true);
        prepareStream();
        setBeautyConfig(TYPE_MATCHMAKER);
        zegoLiveRoom.enableTrafficControl(1, true);
        zegoLiveRoom.setAudioChannelCount(2);
        if (previewEnabled) {
            zegoLiveRoom.setPreviewView(matchmakerView.getTextureView());
            zegoLiveRoom.startPreview();
        }
        zegoLiveRoom.enableMic(true);
        zegoLiveRoom.enableCamera(true);
        zegoLiveRoom.muteVideoPublish(false);
        zegoLiveRoom.muteAudioPublish(false);
        zegoLiveRoom.setCaptureVolume(100);
        zegoLiveRoom.setVideoMirrorMode(1, 0);
        cameraPaused = false;
        FileLogger.writeLogToFile("相亲接口",
                "红娘推流:" + zegoLiveRoom.startPublishing(publishStreamId, publishParam, publishFlags));
        if (previewEnabled) {
            zegoLiveRoom.setPreviewViewMode(1);
        }
    }

    public boolean isMatchmakerMicMuted() {
        if (micMatchmakerIcon != null && micMatchmakerIcon.getTag() != null) {
            return (Boolean) micMatchmakerIcon.getTag();
        }
        return false;
    }

    /**
     * Publishes this guest's own stream into the given view, with the video config chosen from the
     * seat tag in the stream ID. In the foreground, mic and camera come on at full volume; in the
     * background, publishing starts with the camera paused. A successful publish with a hold time
     * starts the red-packet animation on the girl seat. A male guest with mic time starts the self
     * countdown, and the guest's own quick-gift icon is hidden.
     */
    public void startGuestPublish(String streamId, ViewLive viewLive, int holdTime) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (isStreamExists(streamId)) {
            Toast.makeText(this, "流已存在", Toast.LENGTH_LONG).show();
            return;
        }
        if (!LiveRoomUtils.isCameraAvailable()) {
            FileLogger.writeLogToFile("相亲接口", "嘉宾推流摄像头被占用");
            Logger.debug("???", "嘉宾推流摄像头被占用");
        }
        viewLive.setStreamID(streamId);
        viewLive.setPublishView(true);
        viewLive.setVisibility(View.VISIBLE);
        setBeautyConfig(streamId.contains(girlTag) ? TYPE_GIRL : TYPE_USER);
        zegoLiveRoom.setAudioChannelCount(2);
        zegoLiveRoom.setPreviewView(viewLive.getTextureView());
        zegoLiveRoom.setPreviewViewMode(1);
        zegoLiveRoom.startPreview();
        zegoLiveRoom.setFrontCam(true);
        if (AppStateManager.getInstance().isForeground()) {
            zegoLiveRoom.enableMic(true);
            zegoLiveRoom.enableCamera(true);
            zegoLiveRoom.muteVideoPublish(false);
            zegoLiveRoom.muteAudioPublish(false);
            zegoLiveRoom.setCaptureVolume(100);
            cameraPaused = false;
        } else {
            switchCamera(1);
        }
        zegoLiveRoom.setVideoMirrorMode(1, 0);
        boolean started = zegoLiveRoom.startPublishing(streamId, publishParam, publishFlags);
        FileLogger.writeLogToFile("相亲接口",
                "嘉宾推流:" + started + "推流时，是否在后台：" + !AppStateManager.getInstance().isForeground());
        if (started && holdTime > 0) {
            redPacketHoldTime = holdTime;
            showMicRedAnimation(TYPE_GIRL);
        }
        if ("1".equals(UserSession.getInstance().getUserSex()) && micSeconds > 0) {
            onMicTypeText.setText("正在相亲");
            micTimeText.setText(formatTime(countdownSeconds));
            if (!isAutoRenewing) {
                micTimeText.setVisibility(View.VISIBLE);
            }
            requestLoveMoneyText.setVisibility(View.GONE);
            messageHandler.sendEmptyMessageDelayed(3, 1000L);
        }
        if ("1".equals(UserSession.getInstance().getUserSex())) {
            quickGiftUserIcon.setVisibility(View.GONE);
        } else {
            quickGiftGirlIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the first HLS URL and then the first RTMP URL from the map; missing or empty arrays
     * add nothing.
     */
    public List<String> extractPlayUrls(HashMap<String, Object> params) {
        List<String> urls = new ArrayList<>();
        if (params != null) {
            String[] hls = (String[]) params.get("hlsList");
            if (hls != null && hls.length > 0) {
                urls.add(hls[0]);
            }
            String[] rtmp = (String[]) params.get("rtmpList");
            if (rtmp != null && rtmp.length > 0) {
                urls.add(rtmp[0]);
            }
        }
        return urls;
    }

    /**
     * Removes a stream from the pool and moves the later occupied views forward, so occupied views
     * stay at the front. Example: with [A, B, C, free], removing A gives A's slot B's stream and
     * B's slot C's, then frees C's old slot. The engine is told about each move: a publish stream
     * moves its preview, and a play stream moves its play view.
     */
    public void removeLiveViewAndShift(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        int count = liveViews.size();
        for (int i = 0; i < count; ++i) {
            ViewLive viewLive = liveViews.get(i);
            if (streamId.equals(viewLive.getStreamID())) {
                // Move the following occupied views forward by one slot
                while (i < count - 1) {
                    ViewLive next = liveViews.get(i + 1);
                    if (next.isFree()) {
                        break;
                    }
                    if (next.isPublishView()) {
                        zegoLiveRoom.setPreviewView(viewLive.getTextureView());
                    } else {
                        zegoLiveRoom.updatePlayView(next.getStreamID(), viewLive.getTextureView());
                    }
                    viewLive.exchangeView(next);
                    viewLive = next;
                    ++i;
                }
                liveViews.get(i).setFree();
                return;
            }
        }
    }

    public String getUserStreamId() {
        return userStreamId;
    }

    /**
     * Frees the first view showing the stream, without shifting the others.
     */
    public void freeLiveView(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        for (int i = 0; i < liveViews.size(); ++i) {
            ViewLive viewLive = liveViews.get(i);
            if (streamId.equals(viewLive.getStreamID())) {
                viewLive.setFree();
                break;
            }
        }
    }

    /**
     * Returns the view showing the stream, or null.
     */
    public ViewLive findLiveViewByStreamId(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return null;
        }
        for (ViewLive viewLive : liveViews) {
            if (streamId.equals(viewLive.getStreamID())) {
                return viewLive;
            }
        }
        return null;
    }

    /**
     * Stops one countdown; type is also its handler message code. Type 3 resets the self
     * countdown's label, colour and time, and type 4 hides the anchor-side button. Either type
     * clears auto-renew and removes pending ticks with that code.
     */
    public void resetCountdown(int type) {
        try {
            if (type == 3) {
                onMicTypeText.setText("上麦相亲");
                micTimeText.setVisibility(View.GONE);
                requestLoveMoneyText.setVisibility(View.VISIBLE);
                countdownSeconds = 0;
                micTimeText.setTextColor(Color.parseColor("#ffffff"));
            } else if (type == 4) {
                userMicTimeButton.setVisibility(View.GONE);
                countdownSeconds = 0;
            }
            isAutoRenewing = false;
            if (messageHandler.hasMessages(type)) {
                messageHandler.removeMessages(type);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Dismisses a dialog fragment by tag, only on the anchor side.
     */
    public void dismissFragment(String tag) {
        try {
            if (LiveConstants.isRecording) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment instanceof BaseDialogFragment) {
                    ((BaseDialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Cancels pending posted show calls on the three loading views.
     */
    public void stopAllLoadingAnims() {
        if (matchmakerLoading != null) {
            matchmakerLoading.setPostedShow(false);
        }
        if (girlLoading != null) {
            girlLoading.setPostedShow(false);
        }
        if (userLoading != null) {
            userLoading.setPostedShow(false);
        }
    }

    /**
     * Passes activity results to the Tencent SDK so QQ shares launched from here can deliver their
     * result; the listener passed here ignores every outcome.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onWarning(int code) {
            }
        });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // A tap first closes whichever overlay is open (the keyboard, a room panel or the beauty
        // panel) and is consumed. Only when none is open does the tapped view's action run.
        if (roomFragment.isKeyboardShowing()) {
            roomFragment.chatKeyboard.hideKeyboard();
            return;
        }
        if (roomFragment.isPanelShowing()) {
            roomFragment.hidePanel();
            return;
        }
        if (isBeautyPanelShowing()) {
            hideBeautyPanel();
            return;
        }
        switch (v.getId()) {
            case R.id.adoration_rank_girl:
                LiveRoomUtils.showAdorationRank(getSupportFragmentManager(), roomFragment.getAnchorId(), getGirlName(),
                        roomFragment.getLiveKey(), getGirlId());
                break;
            case R.id.adoration_rank_matchmaker:
                LiveRoomUtils.showAdorationRank(getSupportFragmentManager(), roomFragment.getAnchorId(),
                        roomFragment.getAnchorName(), roomFragment.getLiveKey(), roomFragment.getAnchorId());
                break;
            case R.id.adoration_rank_user:
                LiveRoomUtils.showAdorationRank(getSupportFragmentManager(), roomFragment.getAnchorId(), getUserName(),
                        roomFragment.getLiveKey(), getMaleUserId());
                break;
            // The start button marks this device as the anchor, then starts the live unless it was
            // already tapped within the last two seconds.
            case R.id.btn_start:
                if (!LiveConstants.isRecording) {
                    LiveConstants.isRecording = true;
                }
                if (!ClickThrottle.isFastClickInterval(R.id.btn_start, 2000)) {
                    requestStartLive();
                }
                break;
            case R.id.img_add_cover:
            case R.id.img_cover:
            case R.id.layout_modify_cover:
                PictureSelectManager.getInstance().selectImageAndCrop(this, 103);
                break;
            case R.id.iv_back:
                if (isLiveStarting) {
                    ToastUtil2.show("开播中，请稍候...");
                    break;
                }
                roomFragment.exitRoom(true);
                break;
            case R.id.iv_gift_girl:
                if (girlBgLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                giftTarget = TYPE_GIRL;
                // For the girl on the mic, her own gift icon opens the beauty panel instead of the
                // gift panel.
                if (isGirlOnMic) {
                    toggleBeautyPanel();
                    break;
                }
                roomFragment.showGiftPanel();
                break;
            case R.id.iv_gift_matchmaker:
            case R.id.rb_add_matchmaker:
                // The matchmaker gift icon and add-button mark a quick gift, then fall through to
                // open the gift panel for the anchor.
                isQuickGiftOpen = true;
                // fall through
            case R.id.rl_matchmaker:
                giftTarget = TYPE_MATCHMAKER;
                roomFragment.showGiftPanel();
                break;
            case R.id.iv_gift_user:
                if (userBgLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                giftTarget = TYPE_USER;
                roomFragment.showGiftPanel();
                break;
            case R.id.iv_mic_girl:
                // A guest on the mic cannot toggle the other guest's mic, and an empty seat has no
                // mic to toggle.
                if (isUserOnMic) {
                    return;
                }
                if (girlBgLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                dealMic(TYPE_GIRL);
                break;
            case R.id.iv_mic_matchmaker:
                if (!LiveConstants.isRecording) {
                    return;
                }
                dealMic(TYPE_MATCHMAKER);
                break;
            case R.id.iv_mic_user:
                if (isGirlOnMic) {
                    return;
                }
                if (userBgLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                dealMic(TYPE_USER);
                break;
            case R.id.iv_offline_girl:
                // A viewer does nothing here. A guest on the mic uses the other seat's icon to
                // request a private call, while the anchor or this seat's own guest hangs up the
                // link.
                if (!isGirlOnMic && !LiveConstants.isRecording) {
                    if (isUserOnMic) {
                        checkCallPrice(TYPE_USER);
                    }
                    break;
                }
                hangUpLink(TYPE_GIRL, false);
                break;
            case R.id.iv_offline_user:
                if (!isUserOnMic && !LiveConstants.isRecording) {
                    if (isGirlOnMic) {
                        checkCallPrice(TYPE_GIRL);
                    }
                    break;
                }
                hangUpLink(TYPE_USER, false);
                break;
            case R.id.iv_quick_gift_girl:
                if (!girlPlayView.isFree()) {
                    sendGiftOrLike(TYPE_GIRL);
                }
                break;
            case R.id.iv_quick_gift_matchmaker:
                sendGiftOrLike(TYPE_MATCHMAKER);
                break;
            case R.id.iv_quick_gift_user:
                if (!userPlayView.isFree()) {
                    sendGiftOrLike(TYPE_USER);
                }
                break;
            case R.id.iv_share_friends:
                dimShareIcons();
                // A second tap on the selected share cancels the choice and hides the bubble;
                // otherwise the share is selected if its app is installed. Each icon places the
                // bubble at its own margin: 25, 93, 161 or 229 dp.
                if (supportsWechat) {
                    if (shareType == 2) {
                        shareType = 0;
                        messageHandler.sendEmptyMessage(1);
                        return;
                    }
                    shareType = 2;
                    shareFriendsIcon.setAlpha(1.0F);
                    wechatPopTitle.setText("开启分享微信朋友圈");
                } else {
                    shareType = 0;
                    wechatPopTitle.setText("未检测安装微信，暂时无法分享");
                }
                showSharePopup(93);
                break;
            case R.id.iv_share_qize:
                dimShareIcons();
                if (supportsQq) {
                    if (shareType == 4) {
                        shareType = 0;
                        messageHandler.sendEmptyMessage(1);
                        return;
                    }
                    shareType = 4;
                    shareQzoneIcon.setAlpha(1.0F);
                    wechatPopTitle.setText("开启分享QQ空间");
                } else {
                    shareType = 0;
                    wechatPopTitle.setText("未检测安装QQ，暂时无法分享");
                }
                showSharePopup(229);
                break;
            case R.id.iv_share_qq:
                dimShareIcons();
                if (supportsQq) {
                    if (shareType == 3) {
                        shareType = 0;
                        messageHandler.sendEmptyMessage(1);
                        return;
                    }
                    shareType = 3;
                    shareQqIcon.setAlpha(1.0F);
                    wechatPopTitle.setText("开启分享QQ好友");
                } else {
                    shareType = 0;
                    wechatPopTitle.setText("未检测安装QQ，暂时无法分享");
                }
                showSharePopup(161);
                break;
            case R.id.iv_share_wechat:
                dimShareIcons();
                if (supportsWechat) {
                    if (shareType == 1) {
                        shareType = 0;
                        messageHandler.sendEmptyMessage(1);
                        return;
                    }
                    shareType = 1;
                    shareWechatIcon.setAlpha(1.0F);
                    wechatPopTitle.setText("开启分享微信好友");
                } else {
                    shareType = 0;
                    wechatPopTitle.setText("未检测安装微信，暂时无法分享");
                }
                showSharePopup(25);
                break;
            case R.id.ll_info_girl:
                if (girlBgLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                LiveRoomUtils.showUserInfo(this, getGirlId(), roomFragment.getAnchorId(), roomFragment.getLiveKey());
                break;
            case R.id.ll_info_user:
                if (userBgLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                LiveRoomUtils.showUserInfo(this, getMaleUserId(), roomFragment.getAnchorId(), roomFragment.getLiveKey());
                break;
            case R.id.ll_open:
                setOpenPrivateMode(true);
                break;
            case R.id.ll_private:
                setOpenPrivateMode(false);
                break;
            case R.id.rb_add_girl:
                if (girlBgLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                isQuickGiftOpen = true;
                giftTarget = TYPE_GIRL;
                roomFragment.showGiftPanel();
                break;
            case R.id.rb_add_user:
                if (userBgLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                isQuickGiftOpen = true;
                giftTarget = TYPE_USER;
                roomFragment.showGiftPanel();
                break;
            case R.id.rb_invite_girl:
                roomFragment.showInviteDialog(true, 2);
                break;
            case R.id.rb_invite_user:
                roomFragment.showInviteDialog(true, 1);
                break;
            case R.id.rl_girl:
                // A filled seat opens the gift panel, and an empty seat hands the tap to the
                // fragment.
                giftTarget = TYPE_GIRL;
                if (girlBgLayout.getVisibility() == View.GONE) {
                    roomFragment.showGiftPanel();
                    break;
                }
                roomFragment.chatKeyboard.hideKeyboard();
                roomFragment.onEmptySeatClick();
                break;
            case R.id.rl_red_girl:
            case R.id.rl_red_matchmaker:
                if (!ClickThrottle.isFastClick(v.getId())) {
                    // With no hold time left the packet is claimed; otherwise the fragment shows
                    // the red-packet dialog.
                    if (redPacketHoldTime <= 0) {
                        getRedEnvelope(true);
                        break;
                    }
                    roomFragment.showRedPacketDialog("");
                }
                break;
            case R.id.rl_user:
                giftTarget = TYPE_USER;
                if (userBgLayout.getVisibility() == View.GONE) {
                    roomFragment.showGiftPanel();
                    break;
                }
                roomFragment.chatKeyboard.hideKeyboard();
                roomFragment.onEmptySeatClick();
                break;
            case R.id.txt_live_protocol:
                if (!StringUtils.isEmpty(protocolUrl)) {
                    SchemeRouter.handleUri(protocolUrl, this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves to another anchor's room when a jump is requested over the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event) {
        try {
            if (event != null && "jump_other_anchor".equals(event.getAction())) {
                jumpToOtherAnchor(event.getUserId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the danmaku view while the activity is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    /**
     * Second half of checkPermissionAndStart: publishing starts once both permissions are granted.
     * Otherwise, unless the rationale check returns true, a dialog explains the missing
     * permissions and can open the app's settings page. Cancelling that dialog in an exclusive
     * room (type "2") exits the room.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 888) {
            try {
                if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                    startPublishMyStream();
                    FileLogger.writeLogToFile("相亲接口", "请求权限onRequestPermissionsResult全部接受");
                    return;
                }
                if (shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")) {
                    return;
                }
                FileLogger.writeLogToFile("相亲接口", "上次选择禁止并勾选：下次不在询问");
                try {
                    String msg = pendingPermissionType == 0
                            ? "开启相亲房间需要相机和麦克风权限。请检查手机设置-应用管理中"
                            + getResources().getString(R.string.app_name) + "的相应权限"
                            : "上麦相亲需要相机和麦克风权限。请检查手机设置-应用管理中"
                            + getResources().getString(R.string.app_name) + "的相应权限";
                    LiveRoomUtils.showPermissionDialog(getSupportFragmentManager(), msg, "去开启", "取消",
                            new CenterTipsDialog.ClickListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                            LiveListInfo liveListInfo = LiveConstants.liveListInfo;
                            if (liveListInfo != null && !TextUtils.isEmpty(liveListInfo.type)
                                    && "2".equals(LiveConstants.liveListInfo.type)) {
                                ToastUtil2.show("专属房间无法围观");
                                roomFragment.exitRoom(true);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil2.show("请检查录音和摄像头权限是否开启");
            }
        }
    }

    /**
     * Enters the room once after a WeChat share returns and resumes the danmaku view. It turns the
     * front camera back on for any publisher, and refreshes the fragment when a refresh is
     * flagged.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, " onResume ");
        if (resumeBlindRoom) {
            enterBlindRoom();
            resumeBlindRoom = false;
            if (wxShare != null) {
                wxShare.detach();
                wxShare = null;
            }
        }
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
        if (LiveConstants.isRecording || isGirlOnMic || isUserOnMic) {
            if (zegoLiveRoom != null) {
                zegoLiveRoom.enableCamera(true);
                zegoLiveRoom.setFrontCam(true);
            }
        }
        if (roomFragment != null && needResumeRefresh) {
            needResumeRefresh = false;
            roomFragment.refresh();
        }
    }

    /**
     * Dismisses a dialog by tag, only while the male guest is on the mic.
     */
    public void dismissMicFragment(String tag) {
        try {
            if (isUserOnMic) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment instanceof BaseDialogFragment) {
                    ((BaseDialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void resetCountdownMillis() {
        countdownMillis = 5000;
    }

    public void setGirlMicTag(boolean muted) {
        if (micGirlIcon != null) {
            micGirlIcon.setTag(Boolean.valueOf(muted));
        }
    }

    /**
     * Feeds aux audio from an asset while useAuxAudio is set. Each call reads up to bufSize bytes
     * into a new buffer. When a read returns nothing, the stream is closed and the next call reads
     * from the start, so the asset loops. A read error leaves the buffer as allocated.
     */
    public AuxData createAuxData(int bufSize) {
        if (!useAuxAudio) {
            return null;
        }
        AuxData auxData = new AuxData();
        auxData.dataBuf = new byte[bufSize];
        try {
            AssetManager am = getAssets();
            if (pcmStream == null) {
                pcmStream = am.open("a.pcm");
            }
            if (pcmStream.read(auxData.dataBuf) <= 0) {
                pcmStream.close();
                pcmStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        auxData.channelCount = 2;
        auxData.sampleRate = 44100;
        return auxData;
    }

    public void setUserMicTag(boolean muted) {
        if (micUserIcon != null) {
            micUserIcon.setTag(Boolean.valueOf(muted));
        }
    }

    /**
     * Applies the display rotation to playing views. Full-screen views in fill mode get rotation 0
     * in every orientation, and other play views follow the display.
     */
    public void updateViewRotation(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        for (ViewLive viewLive : liveViews) {
            if (viewLive.isPlayView()) {
                if (viewLive.isFullScreen() && viewLive.getZegoVideoViewMode() == 1) {
                    if (rotation != 1 && rotation != 3) {
                        zegoLiveRoom.setViewRotation(0, viewLive.getStreamID());
                        continue;
                    }
                    zegoLiveRoom.setViewRotation(0, viewLive.getStreamID());
                    continue;
                }
                zegoLiveRoom.setViewRotation(rotation, viewLive.getStreamID());
            }
        }
    }

    public void setMatchmakerMicTag(boolean muted) {
        if (micMatchmakerIcon != null) {
            micMatchmakerIcon.setTag(Boolean.valueOf(muted));
        }
    }

    public void updateLiveQuality(String streamId, int quality, double fps, double kbps) {
        ViewLive viewLive = findLiveViewByStreamId(streamId);
        if (viewLive != null) {
            viewLive.setLiveQuality(quality, fps, kbps);
        }
    }

    /**
     * Maps the seat codes used in room messages: "0" matchmaker, "1" male, "2" female; any other
     * value is ignored.
     */
    public void setMicTagByType(String userType, boolean muted) {
        if ("0".equals(userType)) {
            setMatchmakerMicTag(muted);
        } else if ("1".equals(userType)) {
            setUserMicTag(muted);
        } else if ("2".equals(userType)) {
            setGirlMicTag(muted);
        }
    }

    /**
     * Stop path that also compacts the pool.
     */
    public void onPlayStopped(int stateCode, String streamId) {
        removeLiveViewAndShift(streamId);
        playingCount--;
    }

    /**
     * Makes the encode size match the display orientation. A portrait rotation (0 or 2) with a
     * landscape size, or a landscape rotation with a portrait size, swaps width and height; for
     * example, rotation 0 with 1280 by 720 becomes 720 by 1280.
     */
    public void applyOrientation() {
        // Checks the orientation of the screen
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        zegoLiveRoom.setAppOrientation(rotation);
        ZegoAvConfig config = ZegoManager.getInstance().getAvConfig();
        int width = config.getVideoEncodeResolutionWidth();
        int height = config.getVideoEncodeResolutionHeight();
        if ((rotation == 0 || rotation == 2) && width > height
                || (rotation == 1 || rotation == 3) && height > width) {
            config.setVideoEncodeResolution(height, width);
            config.setVideoCaptureResolution(height, width);
        }
        ZegoManager.getInstance().setAvConfig(config);
    }

    public void decrementPlayingCount(int stateCode, String streamId) {
        playingCount--;
    }

    /**
     * A female viewer (sex "2", not the anchor) sees the female seat's price highlighted, or the
     * default label when the price is empty. Everyone else sees the default label in grey.
     */
    public void setGirlPrice(String price) {
        if (girlPriceTips != null) {
            if ("2".equals(UserSession.getInstance().getUserSex()) && !LiveConstants.isRecording) {
                if (!TextUtils.isEmpty(price)) {
                    girlPriceTips.setText(price);
                    girlRedDescIcon.setVisibility(View.VISIBLE);
                } else {
                    girlPriceTips.setText("女嘉宾专属位");
                }
                onlyGirlIcon.setVisibility(View.VISIBLE);
                onlyGirlLayout.setBackgroundResource(R.drawable.bg_white_24);
                girlPriceTips.setTextColor(Color.parseColor("#ff2c55"));
                girlPriceTips.setTextSize(13.0F);
            } else {
                onlyGirlIcon.setVisibility(View.INVISIBLE);
                girlPriceTips.setText("女嘉宾专属位");
                girlPriceTips.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    public void incrementPlayingCount(String streamId) {
        playingCount++;
    }

    public void setSelfLinkFlag(boolean paused) {
        this.cameraPaused = paused;
    }

    public void updateLiveQualityAlt(String streamId, int quality, double fps, double kbps) {
        ViewLive viewLive = findLiveViewByStreamId(streamId);
        if (viewLive != null) {
            viewLive.setLiveQuality(quality, fps, kbps);
        }
    }

    /**
     * Male users see the male seat's price when one is set; everyone else sees the default label.
     */
    public void setManPrice(String price) {
        if (manPriceTips != null) {
            if ("1".equals(UserSession.getInstance().getUserSex()) && !TextUtils.isEmpty(price)) {
                manPriceTips.setText(price);
            } else {
                manPriceTips.setText("男嘉宾专属位");
            }
        }
    }

    /**
     * Publish ended: clears the flag, frees the view and notifies the subclass.
     */
    public void onPublishStopped(int stateCode, String streamId) {
        isPublishing = false;
        freeLiveView(streamId);
        onPublishStateChanged();
    }

    /**
     * Sets margins only on views with margin layout params; other views are left unchanged.
     */
    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public void onPublishReady(String streamId) {
        isPublishing = true;
        onPublishStateChanged();
    }

    /**
     * Any EventMessage retries a renewal parked by -801. If the time has run out and the male
     * seat's play view is free, the hook tidies up after the link. If time remains and the guest
     * is still on the mic, the renewal is sent again. The flag is cleared either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EventMessage event) {
        if (event == null) {
            return;
        }
        try {
            if (pendingRenew) {
                if (countdownSeconds <= 0) {
                    if (userPlayView.isFree()) {
                        hideRedPacketAfterLink();
                    }
                } else if (isUserOnMic) {
                    renewLink(userPublishView.getStreamID(), UserSession.getInstance().getUserid(), "1");
                }
                pendingRenew = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A WeChat share that reports success or fail enters the room and releases the sharer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ShareResultEvent event) {
        if (event != null && (event.getResult().equals("success") || event.getResult().equals("fail"))) {
            Logger.debug(TAG, " shareFriends " + event.getResult());
            enterBlindRoom();
            if (wxShare != null) {
                wxShare.detach();
                wxShare = null;
            }
        }
    }

    /**
     * Acts only while the anchor is in the room or a guest is on the mic. Going to the background
     * starts the five-second timer; returning cancels it and turns the camera back on if it was
     * paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AppForegroundEvent event) {
        try {
            if ((LiveConstants.isRecording && isBlindRoomEntered || isGirlOnMic || isUserOnMic) && event != null) {
                if (!event.isForeground) {
                    startCountdownTimer();
                } else {
                    cancelCountdownTimer();
                    if (cameraPaused) {
                        switchCamera(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void beforeInitView(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_k1;
    }

    /**
     * Called by handleStreamDeleted after the audio link stream is removed.
     */
    public abstract void onAudioLinkRemoved();

    /**
     * Start path for users who are not the anchor; empty by default.
     */
    public void startLinkWithoutLive() {
    }

    public void afterInitView(Bundle bundle) {
    }

    public abstract void onPlayViewReady(ViewLive viewLive, String streamId);

    /**
     * Called by startPublishMatchmaker before the video config is applied.
     */
    public abstract void prepareStream();

    public abstract void resetPublishState();

    /**
     * Called whenever publishing starts or stops.
     */
    public abstract void onPublishStateChanged();

    /**
     * Called by initData after the room container is inflated.
     */
    public abstract void initViews();

    public abstract void switchRoom(int index);

    /**
     * Called from the EventMessage handler once a parked renewal finds the time over and the male
     * seat free.
     */
    public void hideRedPacketAfterLink() {
    }

    /**
     * Receives roomId from startPublishMyStream when the anchor starts.
     */
    public void onStreamIdSet(String streamId) {
    }
}
