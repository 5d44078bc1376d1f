/*
 * Runs the video-chat audience screen, which shows available hosts in one of three layouts chosen
 * by chatType: a vertically paged single view (1), a two-slot grid (2, the fallback for any other
 * value) or a two-column scrolling list (3). Pages of users come from LiveTakeTwoApi through
 * requestPageData or requestNextPage. Each response is merged into the visible adapter and into
 * entityList, a backlog from which every layout takes replacement users. Each stream gets a
 * PlayerWrapper whose success callback stamps playTime and calls scheduleStreamCheck, which later
 * rotates streams that have played past the server-given interval. The canRequest flag, switched
 * by lifecycle and tab events, gates most loading and playback, and offline pushes remove users
 * and refill their slots.
 */
package com.mm.michat.liveroom.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.TriangleView;
import com.mm.michat.common.widget.VideoChatGridLayoutManager;
import com.mm.michat.common.widget.ViewPagerLayoutManager;
import com.mm.michat.liveroom.model.BullectVideoChatRecord;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.widgets.CornerRelativeLayout;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.BaseFragment2;
import unnamed.IntentNavigator;
import unnamed.ItemClickCallback;
import unnamed.Logger;
import unnamed.OnItemActionListener;
import unnamed.LiveTakeTwoAudienceAdapter;
import unnamed.PlayerWrapper;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import unnamed.ShakeDetector;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtil2;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.ArrayMap;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.BullectVideoChatRecordTotal;
import com.mm.michat.liveroom.model.LiveTakeTwoUserListJson;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.bean.BullectChatBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.AccountManager;
import unnamed.ActionCallback;
import unnamed.AppForegroundEvent;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.Base64Util;
import unnamed.BaseViewHolder2;
import unnamed.BulletChatManager;
import unnamed.CallBusyEvent;
import unnamed.CallEndEvent;
import unnamed.CallLauncher;
import unnamed.ChatSender;
import unnamed.ChoiceDialog;
import unnamed.ClickThrottle;
import unnamed.DensityUtil;
import unnamed.LiveTakeTwoItemHolder;
import unnamed.EventReporter;
import unnamed.FileLogger;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.JsonUtils;
import unnamed.LiveRoomEvent;
import unnamed.LiveRoomUtils;
import unnamed.LiveTakeTwoApi;
import unnamed.LiveToMainTabEvent;
import unnamed.LiveUserEvent;
import unnamed.NetworkUtils;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import unnamed.OnViewPagerListener;
import unnamed.PlayerCallback;
import unnamed.ScreenBrightnessUtils;
import unnamed.StringUtils;
import com.opensource.svgaplayer.SVGACallback;
import bolts.Task;
import unnamed.TextValidator;
import unnamed.TimeUtils;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserInfoCache;
import unnamed.VideoChatEvent;
import unnamed.VoicePlayListener;
import unnamed.VoicePlayer2;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own load-more and swipe-refresh listener for the list layout. onLoadMore only swaps
 * in the no-more footer, because paging is driven by the scroll listener in setListData. onRefresh
 * reloads list mode with request index 12.
 */
public class LiveTakeTwoAudiceFragment2 extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public static SysParamBean sysParams;
    public static final String TITLE_KEY = "title";
    public ImageView leftImageView;
    public LinearLayout topLayout;
    public RelativeLayout topCenterLayout;
    public TextView emptyText;
    public CircleImageView headImage;
    public TriangleView triangleView;
    private VideoChatGridLayoutManager gridLayoutManager;
    private ViewPagerLayoutManager pagerLayoutManager;
    private LiveTakeTwoEntity currentEntity;
    public CornerRelativeLayout cornerLayout;
    private LiveTakeTwoAudienceAdapter pagerAdapter;
    private RecyclerAdapter<LiveTakeTwoEntity> entityAdapter;
    private SpaceItemDecoration itemDecoration;
    private BulletChatManager bulletAnimator;
    private View contentView;
    public ImageView rightImageView;
    public LinearLayout headerLayout;
    public RelativeLayout backgroundLayout;
    public TextView bottomText;
    public CornerRelativeLayout bottomCornerLayout;
    @BindView(com.mm.michat.R.id.btn_start)
    public RoundButton btn_start;
    private View overlayView;
    public ImageView centerImageView;
    public LinearLayout footerLayout;
    public TextView titleText;
    public ImageView[] voiceAnimViews;
    public LinearLayout loadingFlashLayout;
    public TextView leftNameText;
    private String videoChatMessage;
    public LinearLayout leftInfoLayout;
    public TextView rightNameText;
    public LinearLayout rightInfoLayout;
    public TextView leftInfoText;
    public LinearLayout centerInfoLayout;
    public TextView rightInfoText;
    public String playingRoomId;
    public String nextRoomId;
    private String sourceTag;
    @BindView(com.mm.michat.R.id.layout_grid)
    public GridLayout layout_grid;
    @BindView(com.mm.michat.R.id.layout_live_take_two_audice_fragment_type1)
    public RelativeLayout layout_live_take_two_audice_fragment_type1;
    @BindView(com.mm.michat.R.id.layout_live_take_two_audice_fragment_type2)
    public RelativeLayout layout_live_take_two_audice_fragment_type2;
    @BindView(com.mm.michat.R.id.layout_live_take_two_audice_fragment_type3)
    public LinearLayout layout_live_take_two_audice_fragment_type3;
    @BindView(com.mm.michat.R.id.layout_no_user)
    public RelativeLayout layout_no_user;
    @BindView(com.mm.michat.R.id.layout_top_title)
    public RelativeLayout layout_top_title;
    @BindView(com.mm.michat.R.id.layout_videochat_empty)
    public RelativeLayout layout_videochat_empty;
    private boolean isUserVisible;
    @BindView(com.mm.michat.R.id.rb_button_again)
    public RoundButton rb_button_again;
    @BindView(com.mm.michat.R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    @BindView(com.mm.michat.R.id.recyclerView_list)
    public EasyRecyclerView recyclerView_list;
    @BindView(com.mm.michat.R.id.rl_bottom)
    public RelativeLayout rl_bottom;
    @BindView(com.mm.michat.R.id.rl_bullet_animal)
    public RelativeLayout rl_bullet_animal;
    private final int maxPlayers = 2;
    public TXLivePlayer[] players = null;
    public TXCloudVideoView[] videoViews = null;
    public PlayerWrapper[] playerItems = null;
    public RelativeLayout[] hangUpLayouts = null;
    public TextView[] nameViews = null;
    public TextView[] ageViews = null;
    public LinearLayout[] bottomLayouts = null;
    public TextView[] distanceViews = null;
    public AVLoadingIndicatorView[] loadingViews = null;
    public RelativeLayout[] loadingLayouts = null;
    public ImageView[] backgroundImages = null;
    public RelativeLayout[] callLayouts = null;
    public ImageView[] centerImages = null;
    public ConstraintLayout[] itemLayouts = null;
    public TextView[] durationViews = null;
    public RelativeLayout[] modeSwitchLayouts = null;
    public RelativeLayout[] avatarLayouts = null;
    public LinearLayout[] contentLayouts = null;
    public RelativeLayout[] statusLayouts = null;
    public TextView[] cameraTexts = null;
    public CircleImageView[] avatarViews = null;
    /**
     * Per-slot start time of the double-mode streams, taken from elapsedRealtime. startPlay writes
     * 0 before a slot's stream renders and the real time once event 2003 arrives, so
     * reportPlayDuration, which ignores a start of 0, reports nothing for a slot that never
     * rendered.
     */
    private Long[] lastPlayTimes = new Long[2];
    private Map<Integer, LiveTakeTwoEntity> entityByPosition = new ConcurrentHashMap<>();
    /**
     * User id to the elapsedRealtime at which scheduleRetry saw the user go offline. The 6 s retry
     * runnable rechecks every entry older than 6 s, and reportPlayDuration removes the entry for
     * the id it reports.
     */
    private Map<String, Long> pendingTimes = new ConcurrentHashMap<>();
    private Map<String, String> extraValues = new ConcurrentHashMap<>();
    private Map<String, Integer> countByKey = new ConcurrentHashMap<>();
    /**
     * Backlog of fetched users not yet shown. Every layout pulls replacements from it, and the
     * request paths top it up when fewer than 2 remain. A CopyOnWriteArrayList lets handler
     * callbacks remove entries while another loop iterates a snapshot.
     */
    private List<LiveTakeTwoEntity> entityList = new CopyOnWriteArrayList<>();
    /**
     * User ids already sent to requestPullStatus, mapped to the event code. A user is queried once
     * until a successful query finds more than 10 entries here and clears the map.
     */
    private Map<String, Integer> indexByUserId = new ConcurrentHashMap<>();
    private Map<Integer, String> userIdByIndex = new ConcurrentHashMap<>();
    /**
     * Push url to entity for streams that have rendered and may be rotated. getRetryEntities
     * returns this map. scheduleStreamCheck's second pass reads each entity's own changeTime from
     * it.
     */
    private Map<String, LiveTakeTwoEntity> pendingEntities = new ConcurrentHashMap<>();
    /**
     * Push url to the entity that startPlay put into a double-mode slot. The offline handlers
     * remove an entry when its user leaves.
     */
    private Map<String, LiveTakeTwoEntity> connectedEntities = new ConcurrentHashMap<>();
    private Map<String, Long> connectTimes = new ConcurrentHashMap<>();
    private Map<String, LiveTakeTwoEntity> retryEntities = new ConcurrentHashMap<>();
    /**
     * Handler for every delayed step in this class: reloads, retries, stream checks and banner
     * timing. It uses the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler();
    private String currentUserId = "";
    private boolean isRefreshing = false;
    private long lastRefreshTime = 0L;
    private int selectedIndex = 0;
    /**
     * Current layout: 1 single pager, 3 list, any other value the two-slot grid. applyViewMode
     * saves it under video_chat_type, and initChatType reads it back.
     */
    private int chatType = 2;
    /**
     * Type value sent with the last requestPageData: 2 in single mode, 3 in list mode, otherwise
     * the caller's type argument. afterGetPageData passes it on to the double-mode handler.
     */
    private int currentIndex = 0;
    /**
     * Sent with every fetch. It goes up by one after each successful requestNextPage and is reset
     * to 0 by a list refresh (index 12) and by applyViewMode.
     */
    private int matchCount = 0;
    /**
     * Counts failed fetches with codes -3 or -101. Once it is above 2, requestNextPage and
     * requestPageData both refuse to fetch until a success, the retry button, a list refresh or a
     * mode switch sets it back to 0.
     */
    private int retryCount = 0;
    public String tagValue = "0";
    /**
     * Set to 1 when a network is found or a LiveRoomEvent asks to show, and to 0 otherwise.
     * Automatic rotation, retry and tip logic act only while it is 1, independently of chatType.
     */
    private int layoutMode = 1;
    private final long timeoutMillis = 6000L;
    public ShakeDetector shakeDetector = null;
    public Vibrator vibrator = null;
    public boolean isVibrating = false;
    public AudioManager audioManager = null;
    public long callTime = 0L;
    private int pageIndex = 0;
    private boolean hasCalled = false;
    private String callStatus = "";
    private boolean isFirstLoad = false;
    /**
     * True while a fetch is in flight. requestNextPage refuses any new fetch while it is set.
     * requestPageData refuses only request indexes above 4 other than 13 and 14.
     */
    private boolean dataLoading = false;
    /**
     * elapsedRealtime of the last fetch. tryLoadMore uses it for its 800 ms throttle and
     * onResumeRefresh for its 60 s staleness check.
     */
    private long lastRequestTime = 0L;
    /**
     * Request index of the last requestPageData. The list scroll listener passes 12 on to
     * updatePlayPositions when the last load was a full refresh, so the play window starts over
     * from the top.
     */
    private int focusIndex = -1;
    public int pendingCount = 0;
    public boolean isExcludeMode = false;
    public int chatCounter = 0;
    public boolean hasChanged = false;
    public boolean animationStarted = false;
    private boolean animating = false;
    private long lastTipsTime = 0L;
    private int startIndex = 0;
    private int maxTipsCount = 0;
    private int lastPageIndex = 0;
    /**
     * Single-mode pager position to the room id started there. scheduleStreamCheck maps an expired
     * room back to its position, and playNextSingle checks whether a room is still on screen.
     */
    private Map<Integer, String> positionNames = new ConcurrentHashMap<>();
    private int remainingCount = 0;
    private View currentView = null;
    private String chatListJson = null;
    private LiveTakeTwoEntity lastEntity = null;
    private int currentPage = 0;
    private boolean liveVisible = false;
    /**
     * Players started by preparePlay, keyed by room id. stopPlayerAndReport and
     * replaceDisplayedEntity release an entry by room, and stopAllPlayers stops and clears them
     * all.
     */
    public Map<String, PlayerWrapper> playerByRoomId = new ConcurrentHashMap<>();
    /**
     * Adapter position of the left list item now playing; -1 means none. playRight holds the right
     * one. updatePlayPositions chooses both, and playListItem keeps them in step with the room
     * ids.
     */
    public int playLeft = -1;
    public int playRight = -1;
    /**
     * Buffer reused by the list scroll listener when the layout manager is staggered. It is sized
     * once to the span count.
     */
    public int[] indexOrder = null;
    public boolean isPaused = false;
    public boolean isStopped = false;
    public int playSeq = 0;
    /**
     * List items that had no replacement in the backlog, mapped to their position. After the next
     * page arrives, afterGetPageData calls replaceDisplayedEntity again for each of them.
     */
    public Map<LiveTakeTwoEntity, Integer> indexByEntity = new ConcurrentHashMap<>();
    private int focusPosition = -1;
    private int lastPosition = -1;
    private String[] chatTypeCodes = null;
    private String[] chatTypeNames = null;
    /**
     * Positions whose call-tip icon is bouncing in the list. While it is non-empty, message 8
     * shows no further list tips, and the bounce-end callback removes its own entry.
     */
    private Map<Integer, ImageView> callTipViews = new ConcurrentHashMap<>();
    /**
     * Queue of connection records shown one at a time as floating banners. parseChatRecords
     * appends to it, showBulletRecord takes from the head, and resetBulletAnimation clears it.
     */
    private List<BullectVideoChatRecord> bulletRecords = new CopyOnWriteArrayList<>();
    private boolean bulletEnabled = true;
    private List<String> bulletTexts = new CopyOnWriteArrayList<>();
    private String lastBulletId = "";
    private String lastBulletText = "";

    /**
     * Receives list-item actions from LiveTakeTwoItemHolder and from playListItem: 1 is a call
     * tap, 3 a playback failure and 5 a profile tap. param1 is always the entity.
     */
    private ItemClickCallback itemCallback = new ItemClickCallback() {
        @Override
        public void onItemClick(int actionCode, Object param1, Object param2, Object param3) {
            // Items in state "1" are refused with a toast. Any other state goes on to callUser.
            if (actionCode == 1) {
                LiveTakeTwoEntity positionEntity = (LiveTakeTwoEntity) param1;
                if (positionEntity != null) {
                    if (TextUtils.equals("1", positionEntity.getState())) {
                        ToastUtil2.show("通话中，先和别人聊聊吧~");
                    } else {
                        // Before the call starts, clears the call-tip flag of the item at
                        // playRight and redraws it. An out-of-range playRight throws here and is
                        // swallowed, so the call still goes ahead.
                        if (!LiveTakeTwoAudiceFragment2.isAnimating(LiveTakeTwoAudiceFragment2.this)) {
                            try {
                                LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                                if (fragment.playRight > -1) {
                                    ((LiveTakeTwoEntity) LiveTakeTwoAudiceFragment2.getListAdapter(fragment).getAllData()
                                            .get(LiveTakeTwoAudiceFragment2.this.playRight)).isShowedCallTips = false;
                                    LiveTakeTwoAudiceFragment2.getListAdapter(LiveTakeTwoAudiceFragment2.this)
                                            .notifyItemChanged(LiveTakeTwoAudiceFragment2.this.playRight);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        LiveTakeTwoAudiceFragment2.this.callUser(positionEntity.userid, positionEntity.nickname, positionEntity.headpho);
                    }
                }
            } else if (actionCode == 3) {
                LiveTakeTwoEntity newEntity = (LiveTakeTwoEntity) param1;
                if (newEntity != null) {
                    LiveTakeTwoEntity liveVideoChatEntity = null;
                    try {
                        // A user already present in playingEntities is ignored. An exception from
                        // the lookup leaves the entity null, and handling continues.
                        liveVideoChatEntity = LiveTakeTwoAudiceFragment2.this.playingEntities
                                .get(newEntity.userid);
                    } catch (Exception e) {
                    }

                    if (liveVideoChatEntity != null) {
                        Logger.debug("列表模式 播放失败状态的用户 已经在被接通列表里面了 ，不重复处理");
                        return;
                    } else {
                        // The failed push url leaves entityMap so scheduleStreamCheck's first pass
                        // will not rotate it.
                        if (LiveTakeTwoAudiceFragment2.getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this) != null) {
                            if (LiveTakeTwoAudiceFragment2.getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).containsKey(newEntity.push_url)) {
                                LiveTakeTwoAudiceFragment2.getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).remove(newEntity.push_url);
                            }
                        }

                        // Retry handling runs only when the url is still waiting in
                        // getRetryEntities. It is removed there, playNextSingle runs at the failed
                        // position and the pull status is queried with the event code.
                        if (LiveTakeTwoAudiceFragment2.getRetryEntities(LiveTakeTwoAudiceFragment2.this).containsKey(newEntity.push_url)) {
                            LiveTakeTwoAudiceFragment2.getRetryEntities(LiveTakeTwoAudiceFragment2.this).remove(newEntity.push_url);
                            LiveTakeTwoAudiceFragment2.callPlayNextSingle(LiveTakeTwoAudiceFragment2.this, newEntity, (Integer) param3, 0);
                            LiveTakeTwoAudiceFragment2.accessRequestPullStatus(LiveTakeTwoAudiceFragment2.this, newEntity.room_id,
                                    newEntity.userid, newEntity.push_url, (Integer) param2);
                        }

                        // If this user's stream had rendered, its watch time is reported, measured
                        // from the start recorded in userLastCallTime.
                        if (LiveTakeTwoAudiceFragment2.getUserLastCallTime(LiveTakeTwoAudiceFragment2.this).containsKey(newEntity.userid)) {
                            LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                            LiveTakeTwoAudiceFragment2.callReportPlayDuration(fragment, newEntity.userid,
                                    (Long) LiveTakeTwoAudiceFragment2.getUserLastCallTime(fragment).get(newEntity.userid),
                                    newEntity.room_id);
                        }
                    }
                }
            } else if (actionCode == 5) {
                // Action 5 sets liveVisible before opening the profile screen.
                LiveTakeTwoEntity positionEntity = (LiveTakeTwoEntity) param1;
                if (positionEntity != null) {
                    LiveTakeTwoAudiceFragment2.this.liveVisible = true;
                    IntentNavigator.openOtherUserInfo(LiveTakeTwoAudiceFragment2.this.getContext(), positionEntity.userid);
                }
            }
        }
    };

    /**
     * Click handler for the two double-mode video views. Each view's tag holds its slot index (0
     * or 1), set in bindClickListeners. The call goes to the entity in cachedEntities for that
     * slot, and an empty slot throws inside the try and is logged.
     */
    public View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                int index = (Integer) view.getTag();
                if (index > -1) {
                    if (!LiveTakeTwoAudiceFragment2.isAnimating(LiveTakeTwoAudiceFragment2.this)
                            && LiveTakeTwoAudiceFragment2.getContentView(LiveTakeTwoAudiceFragment2.this) != null) {
                        LiveTakeTwoAudiceFragment2.getContentView(LiveTakeTwoAudiceFragment2.this).setVisibility(View.GONE);
                    }
                    LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                    fragment.callUser(fragment.cachedEntities.get(index)
                                    .getUserid(),
                            LiveTakeTwoAudiceFragment2.this.cachedEntities
                                    .get(index).getNickname(),
                            LiveTakeTwoAudiceFragment2.this.cachedEntities
                                    .get(index).getHeadpho());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Bound to the application's main looper, so messages sent from the voice playback thread in
     * playAsync run on the UI thread. what selects the action.
     */
    public Handler mainHandler = new Handler(MiChatApplication.getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Messages built by sendDelayedMessage and sendDelayedViewMessage carry no bundle.
            // getData then returns an empty Bundle and index reads as 0, so those cases use arg1
            // instead.
            int index = message.getData().getInt("index");
            int what = message.what;
            // 0 once a tip should be shown for the item
            int tipsBusy = 1;
            switch (what) {
                case 0:
                    // Case 0 loads a page with request index 10.
                    LiveTakeTwoAudiceFragment2.this.requestPageData(0, String.valueOf(index), 10);
                    break;
                case 1: {
                    ViewGroup layout_grid = LiveTakeTwoAudiceFragment2.this.layout_grid;
                    if (layout_grid != null) {
                        layout_grid.setVisibility(View.GONE);
                    }
                    RelativeLayout rl_bottom = LiveTakeTwoAudiceFragment2.this.rl_bottom;
                    if (rl_bottom != null) {
                        rl_bottom.setVisibility(View.GONE);
                    }
                    break;
                }
                // Case 2 is sent by the shake listener after its pause. It requests type 1 with
                // index 11.
                case 2:
                    LiveTakeTwoAudiceFragment2.this.requestPageData(1, "", 11);
                    break;
                // Only indexes below 1 reach removeVideoView; other indexes do nothing.
                case 3:
                    if (index < 1) {
                        try {
                            LiveTakeTwoAudiceFragment2.this.videoViews[index].removeVideoView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Case 4 starts the voice-wave animation for a slot. It is posted to the view's
                // own queue so the background drawable is read after the pending layout pass.
                case 4:
                    try {
                        LiveTakeTwoAudiceFragment2.this.voiceAnimViews[index].post(new Runnable() {
                            @Override
                            public void run() {
                                AnimationDrawable animation = (AnimationDrawable) LiveTakeTwoAudiceFragment2.this.voiceAnimViews[index]
                                        .getBackground();
                                if (animation != null) {
                                    animation.start();
                                }
                            }
                        });
                        Logger.debug("==========开始播放声音动画===============");
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.debug("==========开始播放声音动画==========eeeeeee:" + e.getMessage());
                        break;
                    }
                // Case 5 stops the wave and shows frame 1 as the resting image. playAsync, the
                // hangup button and the voice button send it for each slot they reset.
                case 5:
                    try {
                        AnimationDrawable animation = (AnimationDrawable) LiveTakeTwoAudiceFragment2.this.voiceAnimViews[index]
                                .getBackground();
                        if (animation != null) {
                            animation.stop();
                            animation.selectDrawable(1);
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                // Case 6 fills a double-mode slot through startPlay with source tag 6.
                case 6:
                    LiveTakeTwoAudiceFragment2.this.startPlay(index, 6);
                    break;
                // Case 7 arrives 3 s after a double-mode slot renders. arg1 is the slot, and
                // showTips is always asked for request number 1.
                case 7: {
                    int arg1 = message.arg1;
                    int arg2 = message.arg2;
                    LiveTakeTwoAudiceFragment2.this.showTips(arg1, 1);
                    break;
                }
                // Case 8 arrives 3 s after a single or list stream renders. obj is that item's
                // call-tip view, and arg1 is its adapter position.
                case 8:
                    try {
                        ImageView tipView = (ImageView) message.obj;
                        int arg1 = message.arg1;
                        int arg2 = message.arg2;
                        // Tips are shown while the persisted count does not exceed the server
                        // limit. For example, with limit 3 and count 3 one more tip shows and the
                        // count becomes 4, so the next request hides the view.
                        if (LiveTakeTwoAudiceFragment2.this.tipsShownCount
                                <= LiveTakeTwoAudiceFragment2.getShowTipsLimit(LiveTakeTwoAudiceFragment2.this)) {
                            LiveTakeTwoEntity entity = null;
                            // With layoutMode 1 the item comes from the pager adapter. With 3 it
                            // comes from the list adapter and is allowed only if no other list tip
                            // is bouncing. Any other mode allows the tip with no item, which then
                            // blocks it at the null check.
                            if (LiveTakeTwoAudiceFragment2.getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 1) {
                                entity = LiveTakeTwoAudiceFragment2.getPagerAdapter(LiveTakeTwoAudiceFragment2.this).getItem(arg1);
                                tipsBusy = 0;
                            } else if (LiveTakeTwoAudiceFragment2.getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 3) {
                                entity = (LiveTakeTwoEntity) LiveTakeTwoAudiceFragment2.getListAdapter(LiveTakeTwoAudiceFragment2.this)
                                        .getItem(arg1);
                                if (LiveTakeTwoAudiceFragment2.this.callTipViews == null
                                        || LiveTakeTwoAudiceFragment2.this.callTipViews.size() <= 0) {
                                    tipsBusy = 0;
                                }
                            } else {
                                tipsBusy = 0;
                            }
                            // Users in a call (state "1") get no tip.
                            if (tipsBusy == 0 && entity != null && !TextUtils.equals("1", entity.getState())) {
                                tipView.setVisibility(View.VISIBLE);
                                LiveTakeTwoAudiceFragment2.this.callTipViews.put(arg1, tipView);
                                // The bounce runs for 800 ms between -3 and 3. When it ends, the
                                // callback drops the view from callTipViews so the next list tip
                                // can appear.
                                HomeHelper.getInstance().startBounce(tipView, 800L, -3.0F, 3.0F, new OnItemActionListener() {
                                    @Override
                                    public void onclick(int position, Object data) {
                                        LiveTakeTwoAudiceFragment2.this.callTipViews
                                                .remove(Integer.valueOf(arg1));
                                    }
                                });
                                LiveTakeTwoAudiceFragment2.this.tipsShownCount++;
                                // Time and count are saved so setupViews can restore them after a
                                // restart and reset them once TIPS_INTERVAL_MILLIS has passed.
                                new PrefsStore("common").putLong("lastShowTipsTime", System.currentTimeMillis());
                                new PrefsStore("common")
                                        .putInt("showTipsNumApp",
                                                LiveTakeTwoAudiceFragment2.this.tipsShownCount);
                            }
                            break;
                        }
                        // Over the limit, the tip view is hidden instead.
                        tipView.setVisibility(View.GONE);
                        break;
                    } catch (Exception e) {
                        Logger.debug("提示呼叫动画，e:" + e.getMessage());
                        break;
                    }
                default:
                    break;
            }
            super.handleMessage(message);
        }
    };

    public static View getContentView(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.contentView;
    }

    public static String setCallStatus(LiveTakeTwoAudiceFragment2 fragment, String status) {
        fragment.callStatus = status;
        return status;
    }

    /**
     * Starts (state 1) or stops (any other state) the two list players. State 0 first clears every
     * item's playstate and redraws the list. playingRoomId and nextRoomId are then refreshed from
     * playLeft and playRight so stopBothPlayers releases the right rooms.
     */
    private void updatePlayState(int state) {
        try {
            if (entityAdapter != null && entityAdapter.getAllData() != null) {
                int adapterSize = entityAdapter.getAllData().size();
                if (state == 0) {
                    for (int i = 0; i < adapterSize; i++) {
                        entityAdapter.getAllData().get(i).playstate = state;
                    }
                    entityAdapter.notifyDataSetChanged();
                }

                // With 5 items, playLeft 5 or -1 returns here, after the state-0 reset but before
                // any player is touched.
                if (playLeft < 0 || playLeft >= adapterSize) {//预防数组越界
                    return;
                }
                // When playRight is out of range, only the left room is refreshed, and nextRoomId
                // keeps its previous value.
                if (playRight < 0 || playRight >= adapterSize) {
                    playingRoomId = entityAdapter.getAllData().get(playLeft).room_id;
                } else {
                    playingRoomId = entityAdapter.getAllData().get(playLeft).room_id;
                    nextRoomId = entityAdapter.getAllData().get(playRight).room_id;
                }
                if (state == 1) {
                    playTwoSides(0);
                } else {
                    stopBothPlayers();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isAnimating(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.animating;
    }

    public static int getShowTipsLimit(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.maxTipsCount;
    }

    /**
     * Set by every newInstance factory. Because it is static, it holds the parameter of the most
     * recently created instance for all instances.
     */
    public static SysParamBean sysParam;
    private SpaceItemDecoration dataHelper;
    public TextView modeText;
    public ImageView modeIcon;
    public LinearLayout bottomLayout;
    public LinearLayout tipLayout;

    private LiveTakeTwoAudienceAdapter adapter;
    /**
     * Double-mode slot index (0 or 1) to the entity playing there. startPlay writes it. Hangup,
     * the profile and voice buttons, setPlayState and duration reporting read it by slot.
     */
    private Map<Integer, LiveTakeTwoEntity> cachedEntities = new ConcurrentHashMap<>();
    /**
     * Single-mode positions that preparePlay started. releaseSingleModePlayer acts only on these
     * and removes each as it releases it.
     */
    private Map<Integer, String> indexNames = new ConcurrentHashMap<>();
    private Map<String, LiveTakeTwoEntity> cachedEntities2 = new ConcurrentHashMap<>();

    /**
     * Master switch for loading and playback. It is set when the videochat tab is entered or the
     * fragment resumes on it, and cleared when the tab is left or the fragment pauses without a
     * call in progress.
     */
    private boolean canRequest;
    /**
     * True from a shake until the post-shake pause ends. refreshChatState also clears it on entry
     * in double mode.
     */
    public boolean isCalling;
    /**
     * Wall-clock time at which refreshChatState last stopped playback.
     */
    public long lastActionTime;

    /**
     * Persisted as isShowedSvgaTips. Once it is true, showCallTips hides the animated hint instead
     * of playing it.
     */
    private boolean svgaTipsShown;
    /**
     * Last visible position reported by the list and pager scroll listeners.
     */
    private int pendingIndex;
    /**
     * Room of the stream most recently started in single mode. Merges skip it, pollRecentEntity
     * never returns it, and releaseSingleModePlayer falls back to it when the item is gone.
     */
    private String singleLastRoomId;
    private int recycleCounter;
    /**
     * Set at the end of setupViews. Until then, refreshChatState does nothing in double mode.
     */
    public boolean initialized;
    /**
     * Avatar tip views that stopPreviousPlayback and the offline handlers hide in bulk.
     */
    private Map<Integer, ImageView> avatarViews2 = new ConcurrentHashMap<>();
    /**
     * Double-mode hint view, inflated from its ViewStub on the first showCallTips and reused
     * afterwards.
     */
    private View doubleCallTipView;

    public Handler messageHandler;


    // Replaces list items whose room changed, drops rooms that are playing now and collects new users.
    private void mergeListModeData(int count, List<LiveTakeTwoUserListJson.DataBean> dataList, List<LiveTakeTwoEntity> newEntities) {
        // Reads the list adapter's current items. With no adapter every fetched user counts as
        // new.
        List<LiveTakeTwoEntity> currentList = null;
        if (entityAdapter != null) {
            currentList = entityAdapter.getAllData();
        }
        int size = 0;
        if (currentList != null) {
            size = currentList.size();
        }
        Map<String, LiveTakeTwoEntity> entityMap = new ConcurrentHashMap<>();
        for (int i = 0; i < size; i++) {
            LiveTakeTwoEntity entity = currentList.get(i);
            // playIndex is set to each item's current position so a changed user can be replaced
            // in place at that index.
            entity.setPlayIndex(i);
            entityMap.put(entity.userid, entity);
        }
        // The whole batch shares one addTime, so pollRecentEntity expires it as a unit 30 s later.
        long addTime = SystemClock.elapsedRealtime();
        for (int i = 0; i < count; i++) {
            String userid = dataList.get(i).getUserid();
            String roomId = dataList.get(i).getRoom_id();
            String nickname = dataList.get(i).getNickname();
            if (entityMap.containsKey(userid)) {
                // Users whose room is playing on either side are not replaced. Their backlog copy
                // is dropped so the same room is not queued twice.
                if (!TextUtils.equals(roomId, playingRoomId) && !TextUtils.equals(roomId, nextRoomId)) {
                    try {
                        LiveTakeTwoEntity oldEntity = entityMap.get(userid);
                        // A known user is replaced only when the room id changed; a same-room
                        // repeat is left alone.
                        if (oldEntity != null && !TextUtils.equals(oldEntity.room_id, roomId)) {
                            LiveTakeTwoEntity newEntity = new LiveTakeTwoEntity();
                            newEntity.setAge("" + dataList.get(i).getAge());
                            newEntity.setHeadpho("" + dataList.get(i).getHeadpho());
                            newEntity.setNickname("" + dataList.get(i).getNickname());
                            newEntity.setPrice("" + dataList.get(i).getPrice());
                            newEntity.setMemosound("" + dataList.get(i).getMemosound());
                            newEntity.setUrlValid(true);
                            newEntity.setRoom_id("" + roomId);
                            // push_url arrives Base64-encoded and is decoded into a String with
                            // the platform's default charset.
                            newEntity.setPush_url(new String(Base64Util.decode("" + dataList.get(i).getPush_url())));
                            newEntity.setUserid("" + userid);
                            newEntity.setShowtips(dataList.get(i).getShowtips());
                            newEntity.setAddTime(addTime);
                            // The new entity goes in at the old item's position, and any backlog
                            // copy of the user is removed.
                            entityAdapter.update(newEntity, oldEntity.playIndex);
                            removeCachedEntity(userid);
                            Logger.debug("===列表模式 接口拉回数据之后替换一个旧数据：  playIndex：" + oldEntity.playIndex
                                    + "   昵称：" + oldEntity.nickname + "   旧房间：" + oldEntity.room_id
                                    + "   新房间：" + newEntity.room_id);
                        }
                    } catch (Exception e) {
                        Logger.debug("afterGetNetData1, erroe: " + e.getMessage());
                    }
                } else {
                    removeCachedEntity(userid);
                    Logger.debug("当前userid是正在播放的项, 丢掉,nickname :" + nickname + " userid:" + userid + "  roomid : " + roomId);
                }
            } else {
                // Users not yet in the list are built the same way and handed back through
                // newEntities, which the caller dedupes and appends to the backlog.
                try {
                    LiveTakeTwoEntity entity = new LiveTakeTwoEntity();
                    entity.setAge("" + dataList.get(i).getAge());
                    entity.setHeadpho("" + dataList.get(i).getHeadpho());
                    entity.setNickname("" + dataList.get(i).getNickname());
                    entity.setPrice("" + dataList.get(i).getPrice());
                    entity.setMemosound("" + dataList.get(i).getMemosound());
                    entity.setUrlValid(true);
                    entity.setRoom_id("" + dataList.get(i).getRoom_id());
                    entity.setPush_url(new String(Base64Util.decode("" + dataList.get(i).getPush_url())));
                    entity.setUserid("" + userid);
                    entity.setShowtips(dataList.get(i).getShowtips());
                    entity.setAddTime(addTime);
                    if (newEntities != null) {
                        newEntities.add(entity);
                    }
                } catch (Exception e) {
                    Logger.debug("afterGetNetData1, erroe: " + e.getMessage());
                }
            }
        }
    }

    private void refreshChatState(int connLabel) {
        // Applies canRequest after a lifecycle or tab change. The banner and screen brightness
        // follow it in every mode. Brightness is set from the system value on entry and reset on
        // exit.
        if (canRequest) {
            startBulletAnimation(true);
            ScreenBrightnessUtils.setBrightness(getActivity(), getScreenBrightness());
        } else {
            resetBulletAnimation();
            ScreenBrightnessUtils.resetBrightness(getActivity());
        }
        try {
            // Single and list modes resume through onResumeRefresh, or stop and stamp
            // lastActionTime.
            if (chatType == 1) {
                if (canRequest) {
                    onResumeRefresh();
                } else {
                    lastActionTime = System.currentTimeMillis();
                    stopAllPlay();
                }
            } else if (chatType == 3) {
                if (canRequest) {
                    onResumeRefresh();
                } else {
                    lastActionTime = System.currentTimeMillis();
                    stopAllPlay();
                }
            } else {
                // Double mode returns before setupViews has finished.
                if (!initialized) {
                    return;
                }
                if (!canRequest) {
                    lastActionTime = System.currentTimeMillis();
                    stopAllPlay();
                    // Leaving also stops the shake detector and the icon swing when isYaoYiYaoApp
                    // is true.
                    if (isYaoYiYaoApp()) {
                        stopTipsAnimation();
                        clearRotation(modeIcon);
                    }
                } else {
                    isCalling = false;
                    // Entering builds the shake listener, starts the icon swing and fetches the
                    // vibrator.
                    if (isYaoYiYaoApp()) {
                        showCountdownDialog();
                        startRotateAnimation(modeIcon);
                        if (vibrator == null) {
                            vibrator = (Vibrator) MiChatApplication.getInstance().getSystemService(MiChatApplication.VIBRATOR_SERVICE);
                        }
                    }
                    // Clearing the slots lets startPlay accept rooms equal to what a slot held
                    // before.
                    cachedEntities.clear();
                    // A pending callStatus from VideoChatEvent discards the backlog before the
                    // next fetch.
                    if (!TextUtils.isEmpty(callStatus)) {
                        entityList.clear();
                    }
                    // Refills the backlog, resets the list play state and stops any voice clip.
                    tryLoadMore(17);
                    selectedIndex++;
                    updatePlayState(0);
                    VoicePlayer2.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callReleaseSingleModePlayer(LiveTakeTwoAudiceFragment2 fragment, boolean force, int index) {
        fragment.releaseSingleModePlayer(force, index);
    }

    public static int setPendingIndex(LiveTakeTwoAudiceFragment2 fragment, int pendingIndex) {
        fragment.pendingIndex = pendingIndex;
        return pendingIndex;
    }

    // Merges new users into the single mode pager, refreshing items already shown.
    private void mergeSingleModeData(int count, List<LiveTakeTwoUserListJson.DataBean> dataList, List<LiveTakeTwoEntity> newEntities) {
        // Existing pager items are indexed by user id, and each item's position is written into
        // playIndex for the in-place replacement below.
        List<LiveTakeTwoEntity> currentList = null;
        if (adapter != null) {
            currentList = adapter.getItems();
        }
        int size = 0;
        if (currentList != null) {
            size = currentList.size();
        }
        Map<String, LiveTakeTwoEntity> entityMap = new ConcurrentHashMap<>();
        for (int i = 0; i < size; i++) {
            LiveTakeTwoEntity entity = currentList.get(i);
            entity.setPlayIndex(i);
            entityMap.put(entity.userid, entity);
        }
        long addTime = SystemClock.elapsedRealtime();
        for (int i = 0; i < count; i++) {
            String userid = dataList.get(i).getUserid();
            String roomId = dataList.get(i).getRoom_id();
            // The room now playing (singleLastRoomId) is skipped entirely, so its item is neither
            // replaced nor queued.
            if (TextUtils.equals(roomId, singleLastRoomId)) {
                Logger.debug("当前userid是正在播放的项, 丢掉, userid:" + userid + "  roomid : " + roomId);
            } else {
                try {
                    LiveTakeTwoEntity entity = new LiveTakeTwoEntity();
                    entity.setAge("" + dataList.get(i).getAge());
                    entity.setHeadpho("" + dataList.get(i).getHeadpho());
                    entity.setNickname("" + dataList.get(i).getNickname());
                    entity.setPrice("" + dataList.get(i).getPrice());
                    entity.setMemosound("" + dataList.get(i).getMemosound());
                    entity.setUrlValid(true);
                    entity.setRoom_id("" + dataList.get(i).getRoom_id());
                    entity.setPush_url(new String(Base64Util.decode("" + dataList.get(i).getPush_url())));
                    entity.setUserid("" + userid);
                    entity.setShowtips(dataList.get(i).getShowtips());
                    entity.setAddTime(addTime);
                    LiveTakeTwoEntity oldEntity = entityMap.get(userid);
                    if (oldEntity != null) {
                        if (TextUtils.equals(userid, oldEntity.userid)) {
                            // In exclude mode a known user's slot is removed from the pager and the fresh
                            // entity is re-queued as new, with hasChanged flagging that the pager
                            // must be rebuilt. Otherwise the item is swapped in place and redrawn.
                            if (isExcludeMode) {
                                adapter.removeItemAt(-10, oldEntity.playIndex, -1, currentPage);
                                hasChanged = true;
                                newEntities.add(entity);
                            } else {
                                // Outside exclude mode, the fresh entity overwrites the old one at
                                // its position, the item is redrawn, and the backlog copy is
                                // dropped.
                                adapter.replaceItem(oldEntity.playIndex, currentPage, entity);
                                adapter.notifyItemChanged(oldEntity.playIndex);
                                removeCachedEntity(entity.userid);
                            }
                        } else {
                            newEntities.add(entity);
                        }
                    } else {
                        // Users the pager does not hold are returned as new.
                        newEntities.add(entity);
                    }
                } catch (Exception e) {
                    Logger.debug("afterGetNetData1, erroe: " + e.getMessage());
                }
            }
        }
    }

    private void switchMode(String selectedMode) {
        // forceUpdate false makes applyViewMode change chatType, swap layouts and save the choice.
        applyViewMode(selectedMode, false);
    }

    public static boolean setSvgaTipsShown(LiveTakeTwoAudiceFragment2 fragment, boolean svgaTipsShown) {
        fragment.svgaTipsShown = svgaTipsShown;
        return svgaTipsShown;
    }

    public static void callHandleNetData(LiveTakeTwoAudiceFragment2 fragment, LiveTakeTwoUserListJson response, int connLabel) {
        fragment.afterGetNetData(response, connLabel);
    }

    public static void handleUserListResult(LiveTakeTwoAudiceFragment2 fragment, LiveTakeTwoUserListJson response, int page) {
        fragment.afterGetPageData(response, page);
    }

    private void scheduleRecordPolling(int connLabel) {
        // Waits 2 s when connLabel is below 4 and 6 s otherwise. For example,
        // scheduleRecordPolling(1) after a page load fetches after 2000 ms, and the banner's own
        // calls (4 and 5) wait 6000 ms.
        long delay = 6000L;
        if (connLabel < 4) {
            delay = 2000L;
        }
        try {
            if (canRequest && bulletEnabled) {
                // Fetches only when the record queue is empty, both when scheduling and when the
                // runnable fires. A queue filled in the meantime is not fetched again.
                if (bulletRecords != null && bulletRecords.size() < 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (LiveTakeTwoAudiceFragment2.this.bulletEnabled
                                    && getChatRecords(LiveTakeTwoAudiceFragment2.this) != null
                                    && getChatRecords(LiveTakeTwoAudiceFragment2.this).size() < 1) {
                                LiveTakeTwoApi.getInstance().requestChatRecords(new HttpCallback2<String>() {
                                    @Override
                                    public void onSuccess(String data) {
                                        LiveTakeTwoAudiceFragment2.accessParseChatRecords(LiveTakeTwoAudiceFragment2.this, data);
                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        Logger.debug("飘屏返回数据解析出错,message :" + msg);
                                    }
                                });
                            }
                        }
                    }, delay);
                }
            }
        } catch (Exception e) {
            Logger.debug("getLiveRecord error:" + e.getMessage());
        }
    }

    private void applyViewMode(String selectedMode, boolean forceUpdate) {
        // Resets all play and load state of the old mode before switching: picker closed, load
        // flags cleared, players stopped, both list positions and counters reset, and pending and
        // position maps emptied.
        try {
            hasCalled = false;
            tipLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            triangleView.setDirection(1);
            dataLoading = false;
            isRefreshing = false;
            retryCount = 0;
            stopAllPlay();
            playLeft = -1;
            playRight = -1;
            matchCount = 0;
            recycleCounter = 0;
            isFirstLoad = false;
            if (pendingEntities != null) {
                pendingEntities.clear();
            }
            if (positionNames != null) {
                positionNames.clear();
            }
            if (avatarViews2 != null) {
                avatarViews2.clear();
            }
            Logger.debug("选择后的模式: gotoMode:" + selectedMode + "  当前模式: " + chatType);
            // Tears down the old mode's views by the chatType still in force. Single mode drops
            // the pager manager and adapter so setupAdapter builds them again. List mode removes
            // the decoration and drops the adapter so setListData rebuilds them.
            if (chatType == 1) {
                recyclerView.clear();
                indexNames.clear();
                // The layout manager's views are removed only when it has children. The reference is
                // cleared either way.
                if (pagerLayoutManager != null && pagerLayoutManager.getChildCount() > 0) {
                    pagerLayoutManager.removeAllViews();
                    pagerLayoutManager = null;
                }
                adapter = null;
                pagerLayoutManager = null;
            } else if (chatType == 3) {
                if (dataHelper != null) {
                    recyclerView_list.removeItemDecoration(dataHelper);
                    dataHelper = null;
                }
                recyclerView_list.clear();
                entityAdapter = null;
            }
            // Single and list modes empty the backlog; double mode empties the slot map.
            if (chatType == 1 || chatType == 3) {
                if (entityList != null) {
                    entityList.clear();
                }
                recycleCounter = 0;
            } else {
                cachedEntities.clear();
            }
            // forceUpdate true, used by onResumeRefresh, keeps the mode and only performs the
            // reset above.
            if (!forceUpdate) {
                // Modes are matched by exact label text. Any other text, including an empty
                // string, selects double mode (2).
                if (TextUtils.equals("单人模式", selectedMode)) {
                    chatType = 1;
                    modeText.setText("单人模式");
                    emptyText.setVisibility(View.GONE);
                    layout_live_take_two_audice_fragment_type1.setVisibility(View.VISIBLE);
                    layout_live_take_two_audice_fragment_type2.setVisibility(View.GONE);
                    layout_live_take_two_audice_fragment_type3.setVisibility(View.GONE);

                } else if (TextUtils.equals("列表模式", selectedMode)) {
                    chatType = 3;
                    modeText.setText("列表模式");
                    emptyText.setVisibility(View.VISIBLE);
                    layout_live_take_two_audice_fragment_type1.setVisibility(View.GONE);
                    layout_live_take_two_audice_fragment_type2.setVisibility(View.GONE);
                    layout_live_take_two_audice_fragment_type3.setVisibility(View.VISIBLE);

                    if (pagerLayoutManager != null) {
                        pagerLayoutManager.setPageSelected(false);
                    }
                } else {
                    chatType = 2;
                    modeText.setText("双人模式");
                    emptyText.setVisibility(View.VISIBLE);
                    layout_live_take_two_audice_fragment_type1.setVisibility(View.GONE);
                    layout_live_take_two_audice_fragment_type2.setVisibility(View.VISIBLE);
                    layout_live_take_two_audice_fragment_type3.setVisibility(View.GONE);

                    if (pagerLayoutManager != null) {
                        pagerLayoutManager.setPageSelected(false);
                    }
                }
                // The chosen mode is reported and saved as video_chat_type for the next
                // initChatType.
                EventReporter.getInstance().reportVideoChatMode(false, chatType);
                PrefsStore appSharedPreferences = new PrefsStore("common");
                appSharedPreferences.putInt("video_chat_type", chatType);
            }
        } catch (Exception e) {
            Logger.debug("set ViewMode  e:" + e.getMessage());
        }
    }

    public static void callPlayItemView(LiveTakeTwoAudiceFragment2 fragment, int index, View view, boolean first, boolean play) {
        fragment.playItemView(index, view, first, play);
    }

    public static int setMatchCount(LiveTakeTwoAudiceFragment2 fragment, int matchCount) {
        fragment.matchCount = matchCount;
        return matchCount;
    }

    private void showCallTips() {
        // After the first call, or after the animation has played once, the hint is hidden and not
        // replayed. Only one view is hidden, the single-mode one taking precedence.
        if (svgaTipsShown) {
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            } else if (doubleCallTipView != null) {
                doubleCallTipView.setVisibility(View.GONE);
            }
            return;
        }
        try {
            // Each mode inflates its own ViewStub once and reuses it. List mode shows no hint.
            if (chatType == 1) {
                if (contentView == null) {
                    contentView = ((ViewStub) findViewById(R.id.layout_video_chat_call_tips_svga_single)).inflate();
                }
                if (contentView != null) {
                    ((SVGAImageView) findViewById(R.id.iv_video_chat_call_tips_svga)).setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            Logger.debug("svga 单人 动画完成");
                            // When the animation finishes the view hides and svgaTipsShown is set,
                            // so later calls take the early return.
                            LiveTakeTwoAudiceFragment2.getContentView(LiveTakeTwoAudiceFragment2.this).setVisibility(View.GONE);
                            svgaTipsShown = true;
                            PrefsStore appSharedPreferences = new PrefsStore("common");
                            appSharedPreferences.putBoolean("isShowedSvgaTips", isAnimating(LiveTakeTwoAudiceFragment2.this));
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onStep(int frame, double percentage) {

                        }

                        @Override
                        public void onRepeat() {

                        }
                    });
                    contentView.setVisibility(View.VISIBLE);
                }
            } else if (chatType == 2) {
                if (doubleCallTipView == null) {
                    doubleCallTipView = ((ViewStub) findViewById(R.id.layout_video_chat_call_tips_svga_double)).inflate();
                }
                if (doubleCallTipView != null) {
                    ((SVGAImageView) findViewById(R.id.iv_video_chat_call_tips_svga)).setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            Logger.debug("svga  双人  动画完成");
                            LiveTakeTwoAudiceFragment2.this.doubleCallTipView.setVisibility(View.GONE);
                            svgaTipsShown = true;
                            PrefsStore appSharedPreferences = new PrefsStore("common");
                            appSharedPreferences.putBoolean("isShowedSvgaTips", isAnimating(LiveTakeTwoAudiceFragment2.this));
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onStep(int frame, double percentage) {

                        }

                        @Override
                        public void onRepeat() {

                        }
                    });
                    doubleCallTipView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static boolean setHasCalled(LiveTakeTwoAudiceFragment2 fragment, boolean hasCalled) {
        fragment.hasCalled = hasCalled;
        return hasCalled;
    }

    public static int incrementMatchCount(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.matchCount++;
    }

    /**
     * Posts message 7 after 3000 ms, carrying role in arg1 and connLabel in arg2. Nothing is sent
     * while mainHandler is null.
     */
    private void sendDelayedMessage(int role, int connLabel) {
        if (mainHandler != null) {
            Message message = new Message();
            message.what = 7;
            message.arg1 = role;
            message.arg2 = connLabel;
            mainHandler.sendMessageDelayed(message, 3000L);
        }
    }

    public static int setRetryCount(LiveTakeTwoAudiceFragment2 fragment, int retryCount) {
        fragment.retryCount = retryCount;
        return retryCount;
    }

    public static int setChatCounter(LiveTakeTwoAudiceFragment2 fragment, int chatCounter) {
        fragment.chatCounter = chatCounter;
        return chatCounter;
    }

   public LinearLayout bottomLayout2;

   /**
    * Text of the last main-tab event. onPause and onResume act only when it is videochat, and
    * applyChatTypeMargins also sets it in single mode.
    */
   private String currentTab;
   /**
    * Per-slot call-tip icons in the double layout. showTips bounces them, and they are hidden on
    * any error.
    */
   public ImageView[] hangupIcons;

   /**
    * showNetworkTip shows its toast while this is 0.
    */
   private int loadState;

   /**
    * Tips shown so far, persisted as showTipsNumApp and compared with maxTipsCount from the
    * server.
    */
   private int tipsShownCount;

   /**
    * afterGetPageData sets it to 0 when a page brings new users and adds 1 for each page that
    * brings none. After more than 3 empty pages in a row it triggers a full reload.
    */
   public int centerIndex;
   /**
    * setListData starts the item after centerIndex when this is -1 and new data is appended.
    */
   public int nextIndex;

   /**
    * True while the list is being dragged (state 1) and false once it settles.
    */
   public boolean isScrolling;
   /**
    * First visible list position, recorded on the first idle scroll state.
    */
   private int firstPosition;

   private ItemClickCallback callbackListener;

   //可用数据不足2条时拉取下一页
   private boolean tryLoadMore(int from) {
      // Returns true when a request was handed to requestNextPage, which may still decline on its
      // own guards. The from value is passed on as the page argument.
      try {
         if (!canRequest) {
            Logger.debug("【【非视频聊页面，不再请求接口】】");
            return false;
         }

         if (entityList.size() < 2) {
            long currentTime = SystemClock.elapsedRealtime();
            //请求过多次且距上次请求不足800毫秒时不再拉取
            if (from != 11 && retryCount > 2 && currentTime - lastRequestTime < 800L) {
               Logger.debug("【【【【【可用数据少于2条 】】】】】,条件不满足，不再拉取接口");
               FileLogger.writeLogToFile("视频聊", "【【【【【可用数据少于2条 】】】】】,条件不满足，不再拉取接口");
               return false;
            }
            requestNextPage(from);
            return true;
         }
      } catch (Exception e) {
         Logger.debug("【【【【【可用数据少于2条 】】】】】,拉取数据报错：e:" + e.getMessage());
         FileLogger.writeLogToFile("视频聊", "【【【【【可用数据少于2条 】】】】】,拉取数据报错：e:" + e.getMessage());
      }

      return false;
   }

   /**
    * 从后往前取一个未过期、且房间不是传入房间和上次取消房间的数据
    */
   private LiveTakeTwoEntity pollRecentEntity(String roomId) {
      // An empty room id returns null without touching the backlog.
      if (TextUtils.isEmpty(roomId)) {
         Logger.debug("要过滤的roomid为空， 返回了");
         return null;
      }
      LiveTakeTwoEntity entity = null;

      try {
         int length = entityList.size();
         long currentTime = SystemClock.elapsedRealtime();
         // Scans from the newest entry backwards. Entries older than 30 s are removed on the way,
         // and the scan stops at the first entry whose room is neither the excluded room nor
         // singleLastRoomId.
         for (int i = length - 1; i >= 0; i--) {
            entity = entityList.get(i);
            if (entity == null) {
               continue;
            }
            //缓存时间超过30秒，失效，移除数据
            if ((currentTime - entity.addTime) > 30000L) {
               entityList.remove(entity);
               continue;
            }
            if (TextUtils.equals(entity.room_id, roomId)) {
               continue;
            }

            if (TextUtils.equals(entity.room_id, singleLastRoomId)) {
                continue;
            }
            break;
         }

         // The chosen entry leaves the backlog so it is not handed out twice, and tryLoadMore
         // refills when fewer than 2 remain.
         if (entity != null) {
            entityList.remove(entity);
         }

         //判断是否需要再次拉取下一页
         tryLoadMore(5);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return entity;
   }

   /**
    * 获取播放的缓存数据
    */
   private LiveTakeTwoEntity pollCachedEntity() {
      LiveTakeTwoEntity entity = null;
      // Takes the oldest backlog entry. If a double slot already plays its room, the entry is
      // removed and null is returned; startPlay treats that as nothing to play. For example, when
      // slot 1 shows room A and A heads the backlog, A is discarded.
      int remainCount = entityList.size();

      if (remainCount > 0) {
         entity = entityList.get(0);
         boolean hasFind = false;
         if (!cachedEntities.isEmpty()) {
            // cachedEntities is keyed by slot number, so the loop indexes 0 and 1 as keys.
            for (int i = 0; i < cachedEntities.size(); i++) {
               LiveTakeTwoEntity cached = cachedEntities.get(i);

               if (cached != null && TextUtils.equals(cached.room_id, entity.room_id)) {
                  hasFind = true;
                  entityList.remove(0);
                  Logger.debug("从缓存中取了一个可用数据2222： 昵称:" + cached.getNickname() + "  房间：" + cached.getRoom_id());
                  break;
               }
            }
         }
         //已在缓存中的数据移除后不再返回
         if (hasFind) {
            entity = null;
         }
      }

      if (entity != null) {
         entityList.remove(0);
      }
      //判断是否需要再次拉取下一页
      tryLoadMore(10);
      return entity;
   }

   /**
    * 依次获取可用数据（过滤列表中已有的房间）
    */
   private LiveTakeTwoEntity pollEntityExcluding(String userId, String roomId) {
      // Returns the newest backlog entry whose room is not already in the list, removing it from
      // the backlog.
      if (TextUtils.isEmpty(roomId)) {
         Logger.debug("要过滤的roomid为空， 返回了");
         return null;
      }

      LiveTakeTwoEntity entity = null;

      int length = entityList.size();
      int adapterSize = 0;
      // Room ids of every list item go into a set.
      if (entityAdapter != null && entityAdapter.getAllData() != null) {
         adapterSize = entityAdapter.getCount();
      }

      if (length > 0) {
         Map<String, LiveTakeTwoEntity> roomMap = new ConcurrentHashMap<>();
         for (int i = 0; i < adapterSize; i++) {
            LiveTakeTwoEntity item = entityAdapter.getAllData().get(i);
            roomMap.put(item.room_id, item);
         }
         for (int i = length - 1; i >= 0; i--) {
            LiveTakeTwoEntity item = entityList.get(i);
            if (!roomMap.containsKey(item.room_id)) {
               entity = item;
               break;
            }
         }
      }

      // When every backlog entry duplicates a shown room, the whole backlog is cleared, since none
      // of it could be used. tryLoadMore then asks for more.
      if (entity != null) {
         entityList.remove(entity);
      } else {
         Logger.debug("没有拉到可用数据");
         FileLogger.writeLogToFile("视频聊", "没有拉到可用数据");
         if (length > 0) {
            entityList.clear();
         }
      }

      //判断是否需要再次拉取下一页
      tryLoadMore(4);
      return entity;
   }

   /**
    * 提示左侧或右侧挂断按钮
    * @param from 位置索引
    * @param requestCount 开始第n次请求
    */
   private void showTips(int from, int requestCount) {
      try {
         // No tip is shown while the other slot's icon is visible, for any request number but 1,
         // or once the count is above the limit. The icon is hidden in those cases.
         boolean isAnchor = from == 0 ? hangupIcons[1].getVisibility() == View.VISIBLE : hangupIcons[0].getVisibility() == View.VISIBLE;//另一侧是否已在显示
         boolean requestNum = requestCount == 1; //请求第几次数据

         if (isAnchor || !requestNum || tipsShownCount > maxTipsCount) {
            hangupIcons[from].setVisibility(View.GONE);
            return;
         }

         // A slot showing its call-state layout gets no tip. Otherwise the count is raised and
         // saved, and the icon bounces until the callback hides it.
         if (callLayouts[from].getVisibility() != View.VISIBLE) {
            tipsShownCount++;
            new PrefsStore("common").putLong("lastShowTipsTime", System.currentTimeMillis());
            new PrefsStore("common").putInt("showTipsNumApp", tipsShownCount);
            hangupIcons[from].setVisibility(View.VISIBLE);
            HomeHelper.getInstance().startBounce(hangupIcons[from], 800L, -3.0F, 3.0F, new OnItemActionListener() {
               @Override
               public void onclick(int pos, Object obj) {
                  hangupIcons[pos].setVisibility(View.GONE);
               }
            });
         }
      } catch (Exception e) {
         hangupIcons[from].setVisibility(View.GONE);
         Logger.debug("showLookingTips error:" + e.getMessage());
      }
   }

   private void showDurationTips(int index, String text) {
      // Shows the free-call text over a slot; empty text hides it as INVISIBLE, which keeps its
      // space in the layout.
      try {
         if (!TextUtils.isEmpty(text)) {
            itemLayouts[index].setVisibility(View.VISIBLE);
            durationViews[index].setText(text);
         } else {
            itemLayouts[index].setVisibility(View.INVISIBLE);
         }
      } catch (Exception e) {
         hangupIcons[index].setVisibility(View.INVISIBLE);
         Logger.debug("showLookingTips error:" + e.getMessage());
      }
   }

   private void showNetworkTip() {
      // The toast appears while loadState is 0; updatePlayPositions calls this after every window
      // change.
      if (loadState == 0) {
         ToastUtil2.show("网络不给力");
      }
   }

   private int randomBetween(int min, int max) {
      // randomBetween(13, 16): nextInt(16) gives 0 to 15, % 4 gives 0 to 3, and + 13 gives 13 to
      // 16.
      return new Random().nextInt(max) % (max - min + 1) + min;
   }

   /**
    * Callers pass showtips as the second argument and the position as the third, so arg1 carries
    * the position and arg2 showtips for case 8.
    */
   private void sendDelayedViewMessage(View obj, int arg2, int arg1) {
      if (mainHandler != null) {
         Message message = new Message();
         message.what = 8;
         message.obj = obj;
         message.arg1 = arg1;
         message.arg2 = arg2;
         mainHandler.sendMessageDelayed(message, 3000L);
      }
   }

   /**
    * 首次创建适配器并初始化列表，之后追加数据
    */
   private void setListData(List<LiveTakeTwoEntity> list, int from) {
      // The first call builds the list adapter and its listeners; later calls only append.
      if (entityAdapter == null) {
         (entityAdapter = new RecyclerAdapter<LiveTakeTwoEntity>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup group, int viewType) {
               return new LiveTakeTwoItemHolder(group, getContext(), LiveTakeTwoAudiceFragment2.this.itemCallback);
            }
         }).setError(com.mm.michat.R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
               LiveTakeTwoAudiceFragment2.this.onRefresh();
            }

            @Override
            public void onErrorClick() {
               LiveTakeTwoAudiceFragment2.this.onRefresh();
            }
         });
         entityAdapter.setMore(com.mm.michat.R.layout.view_more2, this);
         // listAdapter aliases the same adapter for playListItem and the static accessors.
         listAdapter = entityAdapter;
         entityAdapter.addAll(list);
         // No item animator, so notifyItemChanged redraws the playing items without a change
         // animation.
         recyclerView_list.setItemAnimator(null);
         recyclerView_list.setAdapterWithProgress(entityAdapter);
         recyclerView_list.setRefreshListener(this);
         recyclerView_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
               super.onScrollStateChanged(view, newState);
               // State 1 (dragging) sets isScrolling. State 0 (idle) computes the new play window.
               if (newState != 0) {
                  if (newState == 1) {
                     isScrolling = true;
                  }
               } else {
                  LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                  if (layoutManager != null) {
                     isScrolling = false;
                     int firstVisible = layoutManager.findFirstVisibleItemPosition();
                     int lastVisible = layoutManager.findLastVisibleItemPosition();
                     // The first idle event seeds lastPosition and firstPosition.
                     if (lastPosition == -1) {
                        lastPosition = lastVisible;
                     }
                     if (firstPosition == -1) {
                        firstPosition = firstVisible;
                     }
                     int firstComplete = layoutManager.findFirstCompletelyVisibleItemPosition();
                     int lastComplete = layoutManager.findLastCompletelyVisibleItemPosition();
                     // 12 is passed when the last load was a refresh, so updatePlayPositions
                     // restarts from the top and skips its same-room check.
                     updatePlayPositions(firstVisible, lastVisible, focusIndex != 12 ? 0 : 12, firstComplete, lastComplete);
                     // For example, with 20 items and lastVisible 18 the threshold is 18, so a
                     // page with index 15 is requested unless one is loading.
                     int itemCount = layoutManager.getItemCount();
                     //滚动到倒数第二项时加载更多
                     if (lastVisible > 0) {
                        itemCount -= 2;
                        if (lastVisible >= itemCount && !LiveTakeTwoAudiceFragment2.isDataLoading(LiveTakeTwoAudiceFragment2.this)) {
                           requestPageData(0, "", 15);
                        }
                     }
                  }
                  // bottomLayout2 is hidden once scrolling settles.
                  LinearLayout tips = bottomLayout2;
                  if (tips != null && tips.getVisibility() != View.GONE) {
                     bottomLayout2.setVisibility(View.GONE);
                  }
               }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
               super.onScrolled(view, dx, dy);
               // Reports the last visible position as pendingIndex; the staggered case takes the
               // largest position over all spans.
               if (view.getLayoutManager().getItemCount() <= 0) {
                  return;
               }
               RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
               if (layoutManager != null) {
                  if (layoutManager instanceof GridLayoutManager) {
                     LiveTakeTwoAudiceFragment2.setPendingIndex(LiveTakeTwoAudiceFragment2.this,
                             ((GridLayoutManager) layoutManager).findLastVisibleItemPosition());
                  } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                     StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                     if (indexOrder == null) {
                        indexOrder = new int[manager.getSpanCount()];
                     }
                     manager.findLastVisibleItemPositions(indexOrder);
                     LiveTakeTwoAudiceFragment2.setPendingIndex(LiveTakeTwoAudiceFragment2.this, maxOfArray(indexOrder));
                  }
               }
            }
         });
         // Each attached child counts toward countAndRecycle(4), so image caches are cleared on
         // every fifth attachment.
         recyclerView_list.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
               countAndRecycle(4);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {}
         });
         (gridLayoutManager = new VideoChatGridLayoutManager(getActivity(), 2)).setSpanSizeLookup(entityAdapter.obtainGridSpanSizeLookup(2));
         // Two spans, with the adapter's span lookup handling special rows such as the footer.
         recyclerView_list.setLayoutManager(gridLayoutManager);
         recyclerView_list.setRefreshingColorResources(com.mm.michat.R.color.colorPrimary);
         recyclerView_list.getRecyclerView().setDrawingCacheEnabled(true);
         recyclerView_list.getRecyclerView().setDrawingCacheQuality(524288);
         recyclerView_list.getRecyclerView().setHasFixedSize(true);
         dataHelper = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 6.0F));
         recyclerView_list.addItemDecoration(dataHelper);
         // lastPosition -1 makes the first window start at items 0 and 1 with the delayed start of
         // index 12.
         lastPosition = -1;
         updatePlayWindow(0, 1, 12);
         tryLoadMore(3);
         if (handler != null) {
            // 1.5 s later page 2 is requested to prefill the backlog.
            handler.postDelayed(() -> requestNextPage(2), 1500L);
         }
      } else {
         // Appended data restarts the window at 0 and 1 after a refresh (index 12).
         entityAdapter.addAll(list);
         if (from == 12) {
            entityAdapter.notifyDataSetChanged();
            lastPosition = -1;
            updatePlayWindow(0, 1, 12);
         } else if (nextIndex == -1) {
            // When nextIndex is -1, the item after centerIndex is marked playing and started 300
            // ms later as the right item.
            nextIndex = centerIndex + 1;
            list.get(0).playstate = 1;
            entityAdapter.notifyItemChanged(nextIndex);
            handler.postDelayed(() -> playListItem(nextIndex, true, 3), 300L);
         }
      }
   }

   private void applyChatTypeMargins() {
      // Single mode marks the videochat tab active and removes the bottom margins of the single
      // and list containers.
      if (chatType == 1) {
         currentTab = "videochat";
         canRequest = true;
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_live_take_two_audice_fragment_type1.getLayoutParams();
         layoutParams.bottomMargin = 0;
         layout_live_take_two_audice_fragment_type1.setLayoutParams(layoutParams);
         RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout_live_take_two_audice_fragment_type3.getLayoutParams();
         layoutParams1.bottomMargin = 0;
         layout_live_take_two_audice_fragment_type3.setLayoutParams(layoutParams1);
      }
   }
    private LiveTakeTwoEntity selectedEntity;
    private RecyclerAdapter<LiveTakeTwoEntity> listAdapter;
    public RelativeLayout centerLayout;
    public LinearLayout extraLayout;
    private String videochatlistJson;
    // 用户开始播放的时间
    private Map<String, Long> userLastCallTime = new ConcurrentHashMap<>();
    // 每个坑位对应的房间id
    private Map<Integer, String> userNameMap = new ConcurrentHashMap<>();
    // 按拉流地址缓存的条目
    private Map<String, LiveTakeTwoEntity> entityMap = new ConcurrentHashMap<>();
    /**
     * User id to the offline entity that scheduleRetry will handle; an entry is removed once
     * handled.
     */
    private Map<String, LiveTakeTwoEntity> cachedEntityMap = new ConcurrentHashMap<>();
    private int count;
    private int chatCount;
    /**
     * Seconds passed to scheduleStreamCheck from playListItem and copied into each list entity.
     */
    private int changeTime;
    private int delayTime;
    /**
     * Players started by playListItem, keyed by room id.
     */
    public Map<String, PlayerWrapper> playerMap = new ConcurrentHashMap<>();
    private List<BullectVideoChatRecord> bullectVideoChatRecords = new CopyOnWriteArrayList<>();
    private boolean isShow;


    public static LiveTakeTwoAudiceFragment2 newInstance(SysParamBean param) {
        // Same as newInstanceWithIndex with index 0.
        return newInstanceWithIndex(param, 0);
    }

    public static LiveTakeTwoAudiceFragment2 newInstanceWithIndex(SysParamBean param, int pos) {
        // index ends up in chatCounter; the value 1 shows a back button that finishes the
        // activity.
        Bundle args = new Bundle();
        args.putParcelable("title", param);
        args.putInt("index", pos);
        sysParam = param;
        LiveTakeTwoAudiceFragment2 fragment = new LiveTakeTwoAudiceFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    public static LiveTakeTwoAudiceFragment2 newInstanceWithList(SysParamBean param, String videochatlistJson) {
        return newInstanceWithListIndex(param, videochatlistJson, 0);
    }

    public static LiveTakeTwoAudiceFragment2 newInstanceWithListIndex(SysParamBean param, String videochatlistJson, int pos) {
        Bundle args = new Bundle();
        args.putParcelable("title", param);
        // videochatlist is a comma-separated list of mode codes that initChatType turns into
        // picker labels.
        args.putString("videochatlist", videochatlistJson);
        args.putInt("index", pos);
        sysParam = param;
        LiveTakeTwoAudiceFragment2 fragment = new LiveTakeTwoAudiceFragment2();
        fragment.setArguments(args);
        return fragment;
    }
    //渲染adapter
    private void setupAdapter(int pageNum, List<LiveTakeTwoEntity> list) {

        // The pager manager is built once and cleared by applyViewMode when the mode changes.
        if (pagerLayoutManager == null) {

            pagerLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
            SpaceItemDecoration decoration = new SpaceItemDecoration(0);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setRefreshingColorResources(com.mm.michat.R.color.colorPrimary);
            // Prefetch off and a view cache of 0 keep the pager from binding pages beyond the
            // visible one.
            pagerLayoutManager.setItemPrefetchEnabled(false);
            recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
            recyclerView.getRecyclerView().setHasFixedSize(true);
            recyclerView.getRecyclerView().setItemViewCacheSize(0);
            recyclerView.getRecyclerView().setDrawingCacheEnabled(false);
            pagerLayoutManager.setPageListener(new OnViewPagerListener() {

                @Override
                public void onPageRelease(boolean isNext, int position, View itemView) {
                    // A page leaving the screen releases its player. A selected page starts
                    // through preparePlay without force, and isBottom arrives as the changed flag.
                    LiveTakeTwoAudiceFragment2.callReleaseSingleModePlayer(LiveTakeTwoAudiceFragment2.this, isNext, position);
                }

                @Override
                public void onPageSelected(int position, View itemView, boolean isBottom) {
                    LiveTakeTwoAudiceFragment2.callPlayItemView(LiveTakeTwoAudiceFragment2.this, position, itemView, isBottom, false);
                }

                @Override
                public void onInitComplete() {
                    AppLogger.log("选中位置: " + "onInitComplete");
                }


            });

            recyclerView.canScrollVertically(0);
            recyclerView.setLayoutManager(pagerLayoutManager);


        }
        // The adapter is built on the first data. Action 1 calls the user unless state is "1", and
        // action 2 opens the profile.
        if (adapter == null) {
            adapter = new LiveTakeTwoAudienceAdapter(getActivity(), new ActionCallback() {
                @Override
                public void onAction(int pos, Object item, Object extra) {
                    LiveTakeTwoEntity entity;
                    try {
                        entity = (LiveTakeTwoEntity) item;
                    } catch (Exception e) {
                        e.printStackTrace();
                        entity = null;
                    }

                    if (entity != null) {
                        if (pos == 1) {
                            if (TextUtils.equals("1", entity.getState())) {
                                ToastUtil2.show("通话中，先和别人聊聊吧~");
                            } else {
                                if (!isAnimating(LiveTakeTwoAudiceFragment2.this) && LiveTakeTwoAudiceFragment2.getContentView(LiveTakeTwoAudiceFragment2.this) != null) {
                                    LiveTakeTwoAudiceFragment2.getContentView(LiveTakeTwoAudiceFragment2.this).setVisibility(View.GONE);
                                }
                                LiveTakeTwoAudiceFragment2.this.callUser(entity.userid, entity.nickname, entity.headpho);
                            }

                        } else if (pos == 2) {
                            // 点击头像查看对方资料
                            LiveTakeTwoAudiceFragment2.this.liveVisible = true;
                            IntentNavigator.openOtherUserInfo(getContext(), entity.userid);
                        }
                    }
                }
            });


            adapter.setItems(list, true);
            recyclerView.setAdapter(adapter);
            //滑动监听器
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int state) {
                    super.onScrollStateChanged(rv, state);
                }

                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);
                    if (view.getAdapter().getItemCount() <= 0) {
                        return;
                    }
                    LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                    LiveTakeTwoAudiceFragment2.setPendingIndex(fragment, fragment.pagerLayoutManager.findFirstVisibleItemPosition());
                    view.getLayoutManager().getItemCount();
                }
            });
            // 2 s after the first page, page 1 is requested to fill the backlog.
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveTakeTwoAudiceFragment2.this.requestNextPage(1);
                    }
                }, 2000L);
            }
        } else {
            // 刷新数据
            if (pageNum == 3 || pageNum == 4) {
                releaseSingleModePlayer(false, currentPage);
                if (pagerLayoutManager != null) {
                    pagerLayoutManager.setPageSelected(Boolean.FALSE);
                }
                adapter.setItems(list, true);
                recyclerView.getRecyclerView().smoothScrollToPosition(0);
            } else {
                adapter.appendItems(list, currentPage);
            }

        }
    }


    public static LiveTakeTwoEntity getSelectedEntity(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.selectedEntity;
    }

    // 低分辨率屏幕上按屏幕比例调整网格和两个播放窗口的尺寸
    private void adjustLayoutForScreen() {
        // Runs only for screens shorter than 2160 px once layout_grid and centerLayout are bound.
        if (DensityUtil.getScreenHeight(getContext()) < 2160 && layout_grid != null && centerLayout != null) {
            float screenRatio = DensityUtil.getScreenRatio(getContext());
            int spacing = DensityUtil.dp2px(getContext(), 10.0F);
            int topMargin = DensityUtil.dp2px(getContext(), 12.0F);
            int screenWidth = DensityUtil.getScreenWidth(getContext());
            // For example, width 1080 px with 10 dp = 30 px gives ((1080 - 90) / 2) = 495 px per
            // video cell.
            int itemWidth = (screenWidth - spacing * 3) / 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_grid.getLayoutParams();
            layoutParams.width = screenWidth;
            int itemHeight;
            // getScreenRatio values in (0, 2] get a 344 dp grid, a 280 dp cell and larger top
            // margins; other ratios get 310 dp and 243 dp.
            if (screenRatio > 0.0F && screenRatio <= 2.0F) {
                layoutParams.height = DensityUtil.dp2px(getContext(), 344.0F);
                layoutParams.topMargin = DensityUtil.dp2px(getContext(), 28.0F);
                itemHeight = DensityUtil.dp2px(getContext(), 280.0F);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout_top_title.getLayoutParams();
                layoutParams1.topMargin = DensityUtil.dp2px(getContext(), 36.0F);
                layout_top_title.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) centerLayout.getLayoutParams();
                layoutParams2.topMargin = DensityUtil.dp2px(getContext(), 98.0F);
                centerLayout.setLayoutParams(layoutParams2);
            } else {
                itemHeight = DensityUtil.dp2px(getContext(), 243.0F);
                layoutParams.height = DensityUtil.dp2px(getContext(), 310.0F);
                layoutParams.topMargin = topMargin;
            }
            layout_grid.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            cornerLayout.setLayoutParams(params);
            cornerLayout.invalidate();
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            bottomCornerLayout.setLayoutParams(params1);
            bottomCornerLayout.invalidate();
        }
    }

    /**
     * Starts the stream of a list item: rightItem selects the right column, updating playRight and
     * nextRoomId, otherwise playLeft and playingRoomId. index appears only in logs.
     */
    private void playListItem(int position, boolean rightItem, int index) {
        try {
            // A negative position plays nothing but still counts toward countAndRecycle(2).
            if (position < 0) {
                countAndRecycle(2);
                AppLogger.log("\u5217\u8868\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653eposition\uff1a" + position
                        + ",\u64ad\u653e\u5931\u8d25,rightItem:" + rightItem);
                return;
            }
            // The item must be on screen; a position without a bound view is only logged.
            View view = recyclerView_list.getRecyclerView().getLayoutManager().findViewByPosition(position);
            if (view != null) {
                TXCloudVideoView videoView = (TXCloudVideoView) view.findViewById(com.mm.michat.R.id.video_view);
                if (videoView != null) {
                    TXLivePlayer player = new TXLivePlayer(hostContext);
                    ImageView ivShowCallTip = (ImageView) view.findViewById(com.mm.michat.R.id.iv_show_call_tip);
                    ivShowCallTip.setVisibility(View.GONE);
                    PlayerWrapper playerWrapper = new PlayerWrapper(player, videoView);
                    LiveTakeTwoEntity entity = this.listAdapter.getAllData().get(position);
                    if (entity != null) {
                        boolean needRefresh;
                        // Items in state "1" or "2" are swapped for a backlog user whose room is
                        // not in the list. If none is left, the old item is still played and
                        // redrawn.
                        if (!TextUtils.equals(entity.getState(), "1") && !TextUtils.equals(entity.getState(), "2")) {
                            needRefresh = true;
                        } else {
                            // 该项已被接通，换一条可播放的数据
                            AppLogger.log("\u5217\u8868\u6a21\u5f0f\uff0c \u64ad\u653e\u6635\u79f0 \uff1a" + entity.nickname
                                    + " position=" + position + " room_id=" + entity.room_id
                                    + "\uff0c\u8981\u64ad\u653e\u7684\u9879\u5df2\u7ecf\u662f\u88ab\u63a5\u901a\u72b6\u6001\u4e86 \u64ad\u653e\u5730\u5740\uff1a"
                                    + entity.push_url);
                            LiveTakeTwoEntity replacement = pollEntityExcluding("", entity.room_id);
                            if (replacement == null) {
                                AppLogger.log("\u5217\u8868\u6a21\u5f0f\uff0c \u4e0d\u64ad\u653e\uff0c\u8fd4\u56de  position="
                                        + position + " \uff0c\u6ca1\u6709\u53ef\u64ad\u653e\u6570\u636e\u4e86");
                                FileLogger.writeLogToFile("\u89c6\u9891\u804a",
                                        "\u5217\u8868\u6a21\u5f0f\uff0c \u4e0d\u64ad\u653e\uff0c\u8fd4\u56de  position="
                                        + position + " \uff0c\u6ca1\u6709\u53ef\u64ad\u653e\u6570\u636e\u4e86");
                                needRefresh = true;
                            } else {
                                replacement.playstate = 1;
                                replacement.setState("0");
                                entity = replacement;
                                needRefresh = false;
                            }
                            this.listAdapter.update(entity, position);
                            AppLogger.log("\u5217\u8868\u6a21\u5f0f\uff0c \u65b0\u6570\u636e-\u53ef\u64ad\u653e\u6635\u79f0 \uff1a"
                                    + entity.nickname + " position=" + position + " room_id=" + entity.room_id
                                    + "\uff0c\u8981\u64ad\u653e\u7684\u9879\u5df2\u7ecf\u662f\u88ab\u63a5\u901a\u72b6\u6001\u4e86 \u64ad\u653e\u5730\u5740\uff1a"
                                    + entity.push_url);
                        }
                        // needRefresh marks the item playing and redraws it; a replacement was
                        // already written by update.
                        if (needRefresh) {
                            entity.playstate = 1;
                            this.listAdapter.notifyItemChanged(position);
                        }
                        // Player, position-to-room and push url are recorded before the start so
                        // stops and stream checks can find this item.
                        playerMap.put(entity.room_id, playerWrapper);
                        userNameMap.put(position, entity.room_id);
                        entity.playTime = SystemClock.elapsedRealtime();
                        entity.changeTime = changeTime;
                        entityMap.put(entity.push_url, entity);
                        showCallTips();
                        if (rightItem) {
                            if (!TextUtils.equals(nextRoomId, entity.room_id)) {
                                nextRoomId = entity.room_id;
                            }
                            if (playRight != position) {
                                playRight = position;
                            }
                        } else {
                            if (!TextUtils.equals(playingRoomId, entity.room_id)) {
                                playingRoomId = entity.room_id;
                            }
                            if (playLeft != position) {
                                playLeft = position;
                            }
                        }
                        int playId = (int) SystemClock.elapsedRealtime() % 10000;
                        // The play id comes from the clock modulo 10000.
                        boolean started = playerWrapper.startPlay(entity.push_url, playId, entity, new PlayerCallback() {
                            @Override
                            public void onPlayEvent(int event, Bundle bundle, int playIndex, LiveTakeTwoEntity playEntity) {
                                // Event 2003 is handled as a successful start: playing state 2,
                                // call tip only for the right item when nothing is animating, the
                                // 3 s tip message, the user and start time, and the chat greeting.
                                if (event == 2003) {
                                    playEntity.playstate = 2;
                                    playEntity.isShowedCallTips = !isAnimating(LiveTakeTwoAudiceFragment2.this)
                                            && rightItem;
                                    if (getListAdapter(LiveTakeTwoAudiceFragment2.this) != null) {
                                        getListAdapter(LiveTakeTwoAudiceFragment2.this)
                                                .notifyItemChanged(position);
                                    }
                                    callSendDelayedViewMessage(LiveTakeTwoAudiceFragment2.this, ivShowCallTip,
                                            playEntity.showtips, position);
                                    LiveTakeTwoAudiceFragment2.getUserIdByRoomId(LiveTakeTwoAudiceFragment2.this)
                                            .put(playEntity.room_id, playEntity.userid);
                                    getUserLastCallTime(LiveTakeTwoAudiceFragment2.this)
                                            .put(playEntity.userid, SystemClock.elapsedRealtime());
                                    LiveTakeTwoAudiceFragment2.this.sendVideoChatMessage(playEntity.userid, playEntity.room_id);
                                    // The url moves from entityMap to the retry map with a fresh
                                    // playTime and the current interval, and a stream check is
                                    // scheduled for it.
                                    if (getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this)
                                            .containsKey(playEntity.push_url)) {
                                        getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this)
                                                .remove(playEntity.push_url);
                                    }
                                    playEntity.playTime = SystemClock.elapsedRealtime();
                                    playEntity.changeTime = getChangeInterval(LiveTakeTwoAudiceFragment2.this);
                                    getRetryEntities(LiveTakeTwoAudiceFragment2.this)
                                            .put(playEntity.push_url, playEntity);
                                    LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                                    LiveTakeTwoAudiceFragment2.triggerStreamCheck(fragment, getChangeInterval(fragment), position);
                                } else if (event == -2301 || event == -2303 || event == 3005) {
                                    // Failure codes are routed to itemCallback action 3 with the
                                    // event code and position.
                                    AppLogger.log("\u5217\u8868\u6a21\u5f0f\uff0c \u64ad\u653e\u5931\u8d25event = " + event
                                            + " playIndex " + playIndex + "  \u6635\u79f0:" + playEntity.nickname
                                            + "  \u7528\u6237ID\uff1a" + playEntity.userid + "  room_id:" + playEntity.room_id
                                            + "  push_url:" + playEntity.push_url);
                                    if (LiveTakeTwoAudiceFragment2.this.itemCallback != null) {
                                        LiveTakeTwoAudiceFragment2.this.itemCallback
                                                .onItemClick(3, playEntity, event, position);
                                    }
                                }
                            }
                        });
                        // A second check is scheduled with changeTime, independent of the
                        // callback.
                        scheduleStreamCheck(changeTime, position);
                        // An immediate start failure shows the video view, clears the playing
                        // state and reports action 3 with code 0.
                        if (!started) {
                            videoView.setVisibility(View.VISIBLE);
                            entity.playstate = 0;
                            RecyclerView.Adapter listAdapter = this.listAdapter;
                            if (listAdapter != null) {
                                listAdapter.notifyItemChanged(position);
                            }
                            if (this.itemCallback != null) {
                                this.itemCallback.onItemClick(3, entity, 0, position);
                            }
                        }
                    } else {
                        AppLogger.log("\u5217\u8868\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653eposition\uff1a" + position
                                + ",\u64ad\u653e\u5931\u8d25(2)");
                        entity.playstate = 0;
                        RecyclerView.Adapter listAdapter = this.listAdapter;
                        if (listAdapter != null) {
                            listAdapter.notifyItemChanged(position);
                        }
                        if (this.itemCallback != null) {
                            this.itemCallback.onItemClick(3, entity, 0, position);
                        }
                    }
                }
            } else {
                AppLogger.log("\u5217\u8868\u6a21\u5f0f\uff0c\u64ad\u653e\u7ed3\u679cview\u4e3a\u7a7a ,position:" + position
                        + "  rightItem:" + rightItem + "  index : " + index);
            }
            // Counts toward clearing image caches on every fifth call.
            countAndRecycle(4);
            // 接近列表末尾时加载下一页
            if (this.listAdapter.getAllData().size() - position <= 2) {
                // For example, with 20 items and position 18 the remaining count is 2, so the next
                // page is requested and the load-more footer resumes.
                requestPageData(0, "", 15);
                this.listAdapter.resumeMore();
            }
        } catch (Exception e) {
            AppLogger.log("\u5217\u8868\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653e\u9519\u8bef\uff1a position\uff1a" + position
                    + " ,error :" + e.getMessage());
        }
    }

    public static RecyclerAdapter getListAdapter(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.listAdapter;
    }

    public static List getChatRecords(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.bulletRecords;
    }

    private void playTwoSides(int type) {
        try {
            // Type 12 posts the left start after 300 ms and the right after 350 ms; any other type
            // starts both at once.
            if (type == 12) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playListItem(playLeft, false, 0);
                    }
                }, 300L);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playListItem(playRight, true, 1);
                    }
                }, 350L);
            } else {
                playListItem(playLeft, false, 0);
                playListItem(playRight, true, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Map getCachedEntityMap(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.cachedEntityMap;
    }

    public static void accessParseChatRecords(LiveTakeTwoAudiceFragment2 fragment, String records) {
        fragment.parseChatRecords(records);
    }

    public static Map getEntityByPushUrl(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.entityMap;
    }

    public static boolean setUserVisible(LiveTakeTwoAudiceFragment2 fragment, boolean visible) {
        fragment.isUserVisible = visible;
        return visible;
    }

    public static boolean callReplaceDisplayedEntity(LiveTakeTwoAudiceFragment2 fragment, LiveTakeTwoEntity entity, int index, int type) {
        return fragment.replaceDisplayedEntity(entity, index, type);
    }


    public static void accessRequestPullStatus(LiveTakeTwoAudiceFragment2 fragment, String userId, String roomId, String appUid, int index) {
        fragment.requestPullStatus(userId, roomId, appUid, index);
    }

    public static void accessShowBulletRecord(LiveTakeTwoAudiceFragment2 fragment) {
        fragment.showBulletRecord();
    }

    private void parseChatRecords(String records) {
        // Ignored when the records are empty or the fragment is inactive.
        if (!TextUtils.isEmpty(records) && canRequest) {
            try {
                BullectVideoChatRecordTotal bullectVideoChatRecordTotal = new Gson().fromJson(records, BullectVideoChatRecordTotal.class);
                if (bullectVideoChatRecordTotal != null) {
                    // is_show 1 sets isShow. Records are queued and the banner started only when
                    // the list is non-empty, and a parse error clears isShow.
                    isShow = bullectVideoChatRecordTotal.is_show == 1;
                    List<BullectVideoChatRecord> list = bullectVideoChatRecordTotal.list;
                    if (list != null && list.size() > 0) {
                        if (canRequest) {
                            if (this.bulletRecords != null) {
                                this.bulletRecords.addAll(bullectVideoChatRecordTotal.list);
                            }
                        }
                        showBulletRecord();
                    }
                }
            } catch (Exception e) {
                isShow = false;
                AppLogger.log("视频聊-飘屏消息解析出错:" + e.getMessage());
            }
        }
    }

    public static Map getUserLastCallTime(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.userLastCallTime;
    }


    public static List getEntityList(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.entityList;
    }

    public static int getChatCount(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.chatCount;
    }

    private void playItemView(int position, View itemView, boolean changed, boolean force) {
        preparePlay(position, itemView, changed, force, false);
    }
    /**
     * Push url to the entity started in single mode; preparePlay writes it before and after the
     * stream renders.
     */
    private Map<String, LiveTakeTwoEntity> playingEntities = new ConcurrentHashMap<>(); //1 单人布局
    private int mPosition;
    public boolean mSingleFingerUp;//单播时上划还是下滑
    /**
     * When set, preparePlay skips its already-current-page check once, and afterGetNetData retries
     * a load when a page brings no new users.
     */
    public boolean isSwitching;
    private int playCounter;
    /**
     * Server autotime in seconds; for example 30 makes scheduleStreamCheck fire after 30 000 ms.
     */
    private int changeInterval;
    private Map<Integer, ImageView> postionCoverViews = new ConcurrentHashMap<>();

    public static void callReportPlayDuration(LiveTakeTwoAudiceFragment2 fragment, String userid, long playDuration,
            String goddessUid) {
        fragment.reportPlayDuration(userid, playDuration, goddessUid);
    }

    public static int incrementPlayCounter(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.playCounter++;
    }

    private boolean playNextSingle(LiveTakeTwoEntity entity, int position, int tag) {
        try {
            // The target is the next page. Negative targets become 0, a single-item pager stays at
            // the same position, and a target past the end becomes the previous page. For example,
            // with 5 items and position 4 the target 5 becomes 3.
            pendingCount = position + 1;
            LiveTakeTwoAudienceAdapter adapter = this.adapter;
            if (adapter == null) {
                return false;
            }
            int size = adapter.getItemCount();
            boolean turnTo0 = false;
            if (pendingCount < 0) {
                pendingCount = 0;
                turnTo0 = true;
            } else if (size == 1) {
                pendingCount = position;
                turnTo0 = true;
            } else if (pendingCount >= size || position == size) {
                pendingCount = position - 1;
            }
            // A room no longer shown at any position, and not the current room, only moves the
            // pager (when allowed) and returns false, so scheduleRetry keeps its entry.
            if (pagerLayoutManager == null || !(positionNames.containsValue(entity.room_id) || TextUtils.equals(singleLastRoomId, entity.room_id))) {
                // Movement happens only while active, with layoutMode 1, and when the current page
                // is 0 or the position itself; replays in place go through preparePlay with
                // replace set.
                if (canRequest && layoutMode == 1 && (currentPage == 0 || currentPage == position)) {
                    try {
                        if (turnTo0) {
                            preparePlay(pendingCount, currentView, false, true, true);
                        } else {
                            recyclerView.getRecyclerView().smoothScrollToPosition(pendingCount);
                        }
                    } catch (Exception e1) {
                        Logger.debug("准备跳转(1)， 旧位置:" + position + "    新位置tempPosition：" + pendingCount);
                    }
                }
                Logger.debug("自动切换停止，index:" + tag + " 不是当前播放的roomid, turnTo0:" + turnTo0 + "  tempPosition:" + pendingCount + "  singleLastRoomid：" + singleLastRoomId + ",下线人的position：" + position + "  昵称:" + entity.nickname + "  room_id:" + entity.room_id + "  playstate:" + entity.playstate + "  size:" + size);
                return false;
            }
            if (canRequest && layoutMode == 1 && (currentPage == 0 || currentPage == position)) {
                try {
                    if (turnTo0) {
                        preparePlay(pendingCount, currentView, false, true, true);
                    } else {
                        recyclerView.getRecyclerView().smoothScrollToPosition(pendingCount);
                    }
                } catch (Exception e2) {
                    Logger.debug("准备跳转(1)， 旧位置:" + position + "    新位置tempPosition：" + pendingCount);
                }
            }
            // The room's position mapping is forgotten once it has been handled.
            if (!TextUtils.isEmpty(entity.room_id)) {
                positionNames.remove(entity.room_id);
            }
            // Negative positions and in-place replays return true without removing an item.
            if (position <= -1 || turnTo0) {
                return true;
            }
            // While isFirstLoad is set the removal waits 1.2 s; otherwise it happens at once.
            if (isFirstLoad) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug("准备跳转(2)， 旧位置:" + position + "  mCurrentSingle： " + currentPage + "  新位置tempPosition： " + pendingCount);
                        delegateSingleReplace(LiveTakeTwoAudiceFragment2.this, 2, position, entity, pendingCount);
                    }
                }, 1200L);
            } else {
                Logger.debug("准备跳转(1)， 旧位置:" + position + "  mCurrentSingle： " + currentPage + "  新位置tempPosition： " + pendingCount);
                replaceSingleEntity(1, position, entity, pendingCount);
            }
            return true;
        } catch (Exception e3) {
            Logger.debug("play NextSingle， position:" + position + " error:" + e3.getMessage());
        }
        return false;
    }

    // Binds the item at the given position in single mode and starts its stream
    private void preparePlay(int position, View itemView, boolean changed, boolean force, boolean replace) {
        // Size is 0 without an adapter, which ends the method at the bounds check.
        LiveTakeTwoAudienceAdapter adapter = this.adapter;
        int size;
        if (adapter != null && adapter.getItems() != null) {
            size = this.adapter.getItems().size();
        } else {
            size = 0;
        }
        if (position >= 0 && position < size) {
            View targetView;
            // Without a view, the page is looked up by position and then as a child index; if
            // neither exists nothing plays.
            if (itemView == null) {
                targetView = pagerLayoutManager.findViewByPosition(position);
                Logger.debug("\u51c6\u5907\u64ad\u653e,\u64ad\u653e\u5931\u8d25(1), position\uff1a" + position + ",viewIdle= "
                        + targetView);
                if (targetView == null) {
                    targetView = pagerLayoutManager.getChildAt(position);
                }
                Logger.debug("\u51c6\u5907\u64ad\u653e,\u64ad\u653e\u5931\u8d25(2), position\uff1a" + position + ",viewIdle= "
                        + targetView);
                if (targetView == null) {
                    Logger.debug("\u51c6\u5907\u64ad\u653e,\u64ad\u653e\u5931\u8d25(3), position\uff1a" + position
                            + ",viewIdle= " + targetView);
                    return;
                }
            } else {
                targetView = itemView;
            }
            // Reselecting the current page (above 0) without force or switching only records the
            // changed flag; page 0 always plays.
            this.hasChanged = false;
            if (!isSwitching) {
                int current = currentPage;
                if (current > 0 && position == current && !force) {
                    this.hasChanged = changed;
                    return;
                }
            }
            isSwitching = false;
            LiveTakeTwoEntity entity = null;
            // replace true skips the adapter item, so a backlog user is taken below.
            if (!replace) {
                try {
                    entity = this.adapter.getItem(position);
                } catch (Exception e1) {
                    Logger.debug("\u5355\u4eba\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653eposition\uff1a" + position + ",size:"
                            + size + " (1) e:" + e1.getMessage());
                }
            }
            boolean replaced;
            // A missing item is replaced from the backlog excluding its room, but only when the
            // pager has items.
            if (entity == null) {
                Logger.debug("\u5355\u4eba\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653eposition\uff1a" + position
                        + ",entity\u4e3a\u7a7a, size:" + size);
                if (size > 0) {
                    try {
                        entity = pollRecentEntity(this.adapter.getItem(position).room_id);
                        replaced = entity != null;
                    } catch (Exception e1) {
                        Logger.debug("\u5355\u4eba\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653eposition\uff1a" + position
                                + ",size:" + size + " (2) e:" + e1.getMessage());
                        replaced = false;
                    }
                } else {
                    replaced = false;
                }
            } else if (TextUtils.equals(entity.getState(), "2")) {
                // Items in state "2" are also replaced from the backlog.
                Logger.debug("\u5355\u4eba\u6a21\u5f0f\uff0c \u64ad\u653eroom_id=" + entity.room_id + "  position:" + position
                        + "\uff0c\u8981\u64ad\u653e\u7684\u9879\u5df2\u7ecf\u662f\u88ab\u63a5\u901a\u72b6\u6001\u4e86,\u6362\u4e00\u4e2a");
                entity = pollRecentEntity(this.adapter.getItem(position).room_id);
                replaced = true;
            } else {
                replaced = false;
            }
            // With no user to play, the pager moves on in the last swipe direction. At the top
            // while moving up it flips and moves to the next page; for example, position 0 moves
            // to 1.
            if (entity == null) {
                Logger.debug("\u5355\u4eba\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653eposition\uff1a" + position
                        + ",\u64ad\u653e\u5931\u8d25(2)  size: " + size + "  position: " + position
                        + "  mSingleFingerUp: " + mSingleFingerUp);
                try {
                    if (mSingleFingerUp) {
                        if (size > position) {
                            recyclerView.getRecyclerView().smoothScrollToPosition(position + 1);
                        } else {
                            recyclerView.getRecyclerView().scrollToPosition(0);
                        }
                    } else {
                        int previous = position - 1;
                        if (previous >= 0) {
                            recyclerView.getRecyclerView().smoothScrollToPosition(previous);
                        } else {
                            mSingleFingerUp = false;
                            recyclerView.getRecyclerView().smoothScrollToPosition(position + 1);
                        }
                    }
                    return;
                } catch (Exception e1) {
                    Logger.debug("\u5355\u4eba\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653eposition\uff1a" + position
                            + ",\u64ad\u653e\u5931\u8d25(3), e: " + e1.getMessage());
                }
            }
            TXCloudVideoView videoView = (TXCloudVideoView) targetView.findViewById(R.id.video_view_single);
            ImageView coverView = (ImageView) targetView.findViewById(R.id.img_cover_single);
            RelativeLayout stateLayout = (RelativeLayout) targetView.findViewById(R.id.layout_state_single);
            ImageView callTipView = (ImageView) targetView.findViewById(R.id.iv_show_call_tip);
            ImageView headView = (ImageView) targetView.findViewById(R.id.img_head_single);
            TextView nicknameView = (TextView) targetView.findViewById(R.id.txt_nickname_single);
            TextView ageView = (RoundButton) targetView.findViewById(R.id.rb_age_single);
            TextView priceView = (TextView) targetView.findViewById(R.id.txt_price_single);
            RelativeLayout loadingLayout = (RelativeLayout) targetView.findViewById(R.id.layout_av_loading_single);
            AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) targetView.findViewById(R.id.av_loading_single);
            TextView stateView = (TextView) targetView.findViewById(R.id.txt_state_single);
            callTipView.setVisibility(View.GONE);
            // A replacement is written into the adapter at the same position.
            if (replaced && entity != null) {
                Logger.debug("\u5355\u4eba\u6a21\u5f0f\uff0c\u76f4\u63a5\u66f4\u65b0\u8d44\u6599\uff1aentity\u6635\u79f0"
                        + entity.nickname + ",\u7528\u6237ID :" + entity.userid + ",room_id :" + entity.room_id
                        + ",push_url:" + entity.push_url);
                this.adapter.replaceItemAt(position, entity);
            }
            // The swipe direction is inferred from the new position compared with the previous
            // page.
            int current = currentPage;
            if (position > current) {
                mSingleFingerUp = true;
            } else if (position < current) {
                mSingleFingerUp = false;
            }
            this.currentEntity = entity;
            currentView = targetView;
            currentPage = position;
            singleLastRoomId = entity.room_id;
            // State "1" shows the red badge and hides loading; any other state shows loading and
            // the green badge.
            if (TextUtils.equals("1", entity.getState())) {
                stateLayout.setVisibility(View.VISIBLE);
                stateView.setText("\u5df2\u88ab\u62a2\u547c");
                stateView.setBackgroundResource(R.drawable.bg_videochat_state_red);
                loadingLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                loadingView.hide();
            } else {
                stateLayout.setVisibility(View.GONE);
                loadingView.show();
                loadingLayout.setVisibility(View.VISIBLE);
                stateView.setText("\u7b49\u5f85\u547c\u53eb");
                stateView.setBackgroundResource(R.drawable.bg_videochat_state_green);
            }
            loadAvatarNoPlaceholder(coverView, entity.headpho);
            coverView.setVisibility(View.VISIBLE);
            loadAvatarWithPlaceholder(headView, entity.headpho);
            nicknameView.setText("" + entity.getNickname());
            ageView.setText("" + entity.getAge());
            priceView.setText("" + entity.getPrice());
            // A new player is created for each start and registered by room so releases find it.
            TXLivePlayer player = new TXLivePlayer(getContext());
            PlayerWrapper playerWrapper = new PlayerWrapper(player, videoView);
            playerByRoomId.put(this.currentEntity.room_id, playerWrapper);
            indexNames.put(position, this.currentEntity.room_id);
            positionNames.put(position, this.currentEntity.room_id);
            this.currentEntity.playTime = SystemClock.elapsedRealtime();
            LiveTakeTwoEntity currentEntity = this.currentEntity;
            currentEntity.changeTime = changeInterval;
            playingEntities.put(currentEntity.push_url, currentEntity);
            showCallTips();
            int playId = (int) SystemClock.elapsedRealtime() % 10000;
            Logger.debug("\u5355\u4eba\u6a21\u5f0f\uff0c\u5f00\u59cb\u64ad\u653e\uff1aentity\u6635\u79f0" + entity.nickname
                    + ",getRoom_id:" + entity.getRoom_id() + ",\u7528\u6237ID :" + entity.userid + ",push_url:"
                    + entity.push_url);
            LiveTakeTwoEntity playing = this.currentEntity;
            boolean result = playerWrapper.startPlay(playing.push_url, playId, playing, new PlayerCallback() {
                @Override
                public void onPlayEvent(int code, Bundle bundle, int id, LiveTakeTwoEntity playEntity) {
                    LiveTakeTwoEntity connectedEntity = null;
                    // Event 2003 hides the loading view and cover and clears the cover's Glide
                    // request. The greeting is sent only when currentView exists.
                    if (code == 2003) {
                        if (LiveTakeTwoAudiceFragment2.getCurrentView(LiveTakeTwoAudiceFragment2.this) != null) {
                            RelativeLayout loading = (RelativeLayout) LiveTakeTwoAudiceFragment2.getCurrentView(LiveTakeTwoAudiceFragment2.this)
                                    .findViewById(R.id.layout_av_loading_single);
                            if (loading != null) {
                                loading.setVisibility(View.GONE);
                            }
                            ImageView cover = (ImageView) LiveTakeTwoAudiceFragment2.getCurrentView(LiveTakeTwoAudiceFragment2.this)
                                    .findViewById(R.id.img_cover_single);
                            if (cover != null) {
                                cover.setVisibility(View.GONE);
                                cover.setImageDrawable(null);
                                cover.setImageBitmap(null);
                                Glide.with(LiveTakeTwoAudiceFragment2.getActivityContext(LiveTakeTwoAudiceFragment2.this)).clear(cover);
                            }
                            LiveTakeTwoAudiceFragment2.this.sendVideoChatMessage(playEntity.userid, playEntity.room_id);
                        }
                        LiveTakeTwoAudiceFragment2.getUserIdByRoomId(LiveTakeTwoAudiceFragment2.this)
                                .put(playEntity.room_id, playEntity.userid);
                        LiveTakeTwoAudiceFragment2.getUserLastCallTime(LiveTakeTwoAudiceFragment2.this)
                                .put(playEntity.userid, SystemClock.elapsedRealtime());
                        LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                        // The call tip is scheduled at currentPage, the url moves from
                        // pendingEntities to playingEntities, and a stream check is scheduled.
                        LiveTakeTwoAudiceFragment2.callSendDelayedViewMessage(fragment, callTipView, playEntity.showtips, fragment.currentPage);
                        if (LiveTakeTwoAudiceFragment2.this.pendingEntities.containsKey(playEntity.push_url)) {
                            LiveTakeTwoAudiceFragment2.this.pendingEntities.remove(playEntity.push_url);
                        }
                        playEntity.playTime = SystemClock.elapsedRealtime();
                        playEntity.changeTime = LiveTakeTwoAudiceFragment2.this.changeInterval;
                        LiveTakeTwoAudiceFragment2.this.playingEntities.put(playEntity.push_url, playEntity);
                        LiveTakeTwoAudiceFragment2.triggerStreamCheck(LiveTakeTwoAudiceFragment2.this, LiveTakeTwoAudiceFragment2.this.changeInterval, position);
                    } else if (code == -2301 || code == -2303 || code == 3005) {
                        // On failure with layoutMode 1: users already in connectedEntities are
                        // ignored, the pager advances if the failed room is current, and the pull
                        // status is queried.
                        if (LiveTakeTwoAudiceFragment2.getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 1) {
                            try {
                                connectedEntity = LiveTakeTwoAudiceFragment2.this.connectedEntities
                                        .get(playEntity.userid);
                            } catch (Exception e2) {}
                            if (connectedEntity != null) {
                                Logger.debug("\u5355\u4eba\u6a21\u5f0f\uff0c \u64ad\u653e\u5931\u8d25\u72b6\u6001\u7684\u7528\u6237 \u5df2\u7ecf\u5728\u88ab\u63a5\u901a\u5217\u8868\u91cc\u9762\u4e86 \uff0c\u4e0d\u91cd\u590d\u5904\u7406");
                                return;
                            }
                            if (TextUtils.equals(playEntity.room_id,
                                    LiveTakeTwoAudiceFragment2.this.singleLastRoomId)) {
                                LiveTakeTwoAudiceFragment2.callPlayNextSingle(LiveTakeTwoAudiceFragment2.this, playEntity, position, 1);
                            }
                            LiveTakeTwoAudiceFragment2.accessRequestPullStatus(LiveTakeTwoAudiceFragment2.this, playEntity.room_id,
                                    playEntity.userid, playEntity.push_url, code);
                        } else {
                            // Under other layout modes the failed item is only shown as idle.
                            playEntity.playstate = 0;
                            if (LiveTakeTwoAudiceFragment2.this.adapter != null) {
                                LiveTakeTwoAudiceFragment2.this.adapter.notifyItemChanged(position);
                            }
                        }
                    }
                }
            });
            // The rotation check is scheduled whether or not the start succeeded.
            scheduleStreamCheck(changeInterval, position);
            // Immediate failures are handled only when the url is in pendingEntities, and then it
            // is removed first.
            if (!result && this.currentEntity != null) {
                Logger.debug("\u5355\u4eba\u6a21\u5f0f \u64ad\u653e\u76f4\u63a5\u5931\u8d25result = " + result + " ,\u6635\u79f0:"
                        + this.currentEntity.nickname + " userid\uff1a" + this.currentEntity.userid + " ,room_id:"
                        + this.currentEntity.room_id + "  push_url:  " + this.currentEntity.push_url);
                if (pendingEntities.containsKey(this.currentEntity.push_url)) {
                    pendingEntities.remove(this.currentEntity.push_url);
                    if (layoutMode == 1) {
                        playNextSingle(this.currentEntity, position, 2);
                        LiveTakeTwoEntity failed = this.currentEntity;
                        requestPullStatus(failed.room_id, failed.userid, failed.push_url, 0);
                    } else {
                        this.currentEntity.playstate = 0;
                        RecyclerView.Adapter currentAdapter = this.adapter;
                        if (currentAdapter != null) {
                            currentAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
            // For example, with 10 pages and position 9 only 1 remains, so index 14 is requested,
            // which passes even while a load is in flight.
            if (size - position < 2) {
                requestPageData(0, "", 14);
            }
            countAndRecycle(4);
            return;
        }
        Logger.debug("\u51c6\u5907\u64ad\u653e,\u64ad\u653e\u5931\u8d25, position\uff1a" + position);
    }


    public static Map getCoverViews(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.postionCoverViews;
    }

    private void showBulletRecord() {
        // Shows one banner at a time while active and enabled. isUserVisible is the lock that
        // holds until the next one is due.
        if (canRequest && bulletEnabled) {
            if (bulletRecords != null && bulletRecords.size() > 0) {
                if (!isUserVisible) {
                    isUserVisible = true;
                    // The next record follows after 13 to 16 seconds.
                    int delay = randomBetween(13, 16);
                    try {
                        BullectVideoChatRecord record = bulletRecords.get(0);
                        BullectChatBean.TextBean chatBean = new BullectChatBean.TextBean();
                        // Banner type 106, shown for 4 s with 2 s in and out, timestamped in
                        // seconds.
                        chatBean.setType("106");
                        chatBean.setShow_time("4");
                        chatBean.setIn_time("2");
                        chatBean.setOut_time("2");
                        chatBean.setMsg_time((int) (System.currentTimeMillis() / 1000));
                        // Missing names and text get fixed fallbacks before the title is built.
                        if (TextUtils.isEmpty(record.from_nickname)) {
                            record.from_nickname = "神秘人";
                        }
                        if (TextUtils.isEmpty(record.to_nickname)) {
                            record.to_nickname = "神秘人";
                        }
                        if (TextUtils.isEmpty(record.show_txt)) {
                            record.show_txt = "接通了视频聊天";
                        }
                        chatBean.setTitle("“ " + record.from_nickname + " ”与“ " + record.to_nickname + " ”" + record.show_txt);
                        if (bulletAnimator != null) {
                            bulletAnimator.addBullet(chatBean);
                            bulletRecords.remove(0);
                            // After the delay the lock is released and the next record is shown.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setUserVisible(LiveTakeTwoAudiceFragment2.this, false);
                                    LiveTakeTwoAudiceFragment2.accessShowBulletRecord(LiveTakeTwoAudiceFragment2.this);
                                }
                            }, delay * 1000L);
                        }
                    } catch (Exception e1) {
                        isUserVisible = false;
                        Logger.debug("飘屏Timer 错误信息e:" + e1.getMessage());
                    }
                }
            } else if (layoutMode == 1) {
                // An empty queue under layoutMode 1 polls for records after 6 s.
                scheduleRecordPolling(5);
            }
        }
    }

    public static View getCurrentView(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.currentView;
    }

    private String freeText;

    /**
     * Rooms that already got the greeting; sendVideoChatMessage sends at most one per room.
     */
    private List<String> messagedRoomIds = new CopyOnWriteArrayList<>();
    /**
     * Room id to the user whose stream rendered there; stopPlayerAndReport uses it to find whom to
     * report.
     */
    private Map<String, String> userIdByRoomId = new ConcurrentHashMap<>();

    public static List getRoomIds(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.messagedRoomIds;
    }

    // After the delay, collects streams that have played long enough and switches them
    private void scheduleStreamCheck(long delaySeconds, int defaultIndex) {
        // A delay of 0 or less schedules nothing. A non-empty expired map ends each pass.
        if (delaySeconds > 0L) {
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        Map<String, LiveTakeTwoEntity> expired = new ArrayMap<>();

                        long now;
                        Map<String, Long> timeMap;

                        // First pass: entityMap entries that have played at least delaySeconds,
                        // one per room.
                        if (expired.size() == 0 && getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this) != null && (getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).size() > 0)) {
                            now = SystemClock.elapsedRealtime();
                            timeMap = new ArrayMap<>();

                            try {
                                Iterator iterator = getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).entrySet().iterator();

                                while (iterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) iterator.next();
                                    LiveTakeTwoEntity entity = (LiveTakeTwoEntity) entry.getValue();
                                    if (entity != null) {
                                        // For example, with delaySeconds 30 an entry started 31
                                        // 000 ms ago is taken and one started 25 000 ms ago waits.
                                        if (now - entity.playTime >= delaySeconds * 1000) {
                                            if (timeMap.containsKey(entity.room_id) == false) {
                                                timeMap.put(entity.room_id, entity.playTime);
                                                expired.put(entity.push_url, entity);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {

                                Logger.debug("==定时器报错了==定时器currentTime:" + now + "  e:" + e.getMessage());
                            }
                            if (timeMap.size() > 0) {
                                timeMap.clear();
                            }
                        }

                        // Second pass, used only when the first found nothing: retry-map entries
                        // judged by each entity's own changeTime.
                        if (expired.size() == 0 && getRetryEntities(LiveTakeTwoAudiceFragment2.this) != null && getRetryEntities(LiveTakeTwoAudiceFragment2.this).size() > 0) {
                            now = SystemClock.elapsedRealtime();
                            timeMap = new ArrayMap<>();

                            try {
                                Iterator iterator = getRetryEntities(LiveTakeTwoAudiceFragment2.this).entrySet().iterator();

                                while (iterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) iterator.next();
                                    LiveTakeTwoEntity entity = (LiveTakeTwoEntity) entry.getValue();
                                    if (entity != null) {
                                        if (now - entity.playTime < entity.changeTime * 1000L) {
                                            continue;
                                        }
                                        if (!timeMap.containsKey(entity.room_id)) {
                                            timeMap.put(entity.room_id, entity.playTime);
                                            expired.put(entity.push_url, entity);
                                            continue;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger.debug("==定时器报错了==定时器currentTime:" + now + "  e:" + e.getMessage());
                            }
                            if (timeMap.size() > 0) {
                                timeMap.clear();
                            }
                        }

                        // Each expired entity leaves both maps before its slot is advanced.
                        if (expired.size() > 0) {
                            int position = -1;

                            for (Map.Entry<String, LiveTakeTwoEntity> entry : expired.entrySet()) {
                                LiveTakeTwoEntity entity = entry.getValue();
                                if (entity != null) {
                                    if (getRetryEntities(LiveTakeTwoAudiceFragment2.this).containsKey(entity.push_url)) {
                                        getRetryEntities(LiveTakeTwoAudiceFragment2.this).remove(entity.push_url);
                                    }

                                    if (getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this) != null && getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).containsKey(entity.push_url)) {
                                        getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).remove(entity.push_url);
                                    }

                                    if (getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 1) {
                                        if (LiveTakeTwoAudiceFragment2.getLayoutMode(LiveTakeTwoAudiceFragment2.this) != 1 && LiveTakeTwoAudiceFragment2.getLayoutMode(LiveTakeTwoAudiceFragment2.this) != 3) {
                                            try {

                                                // 模拟点击
                                                if (hangUpLayouts != null) {
                                                    if (hangUpLayouts[entity.playIndex] != null) {

                                                        if (getPositionEntities(LiveTakeTwoAudiceFragment2.this).containsKey(entity.playIndex)) {
                                                            if (TextUtils.equals("1", ((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(Integer.valueOf(entity.playIndex))).state) == false) {
                                                                hangUpLayouts[entity.playIndex].performClick();
                                                            }
                                                        }
                                                    }

                                                }


                                            } catch (Exception e) {

                                                e.printStackTrace();
                                            }
                                            continue;
                                        }
                                        // The position comes from positionNames by room id, with
                                        // defaultIndex as the fallback when none matches.
                                        if (LiveTakeTwoAudiceFragment2.getPositionNames(LiveTakeTwoAudiceFragment2.this).containsValue(entity.room_id)) {
                                            Iterator iterator = LiveTakeTwoAudiceFragment2.getPositionNames(LiveTakeTwoAudiceFragment2.this).entrySet().iterator();

                                            while (iterator.hasNext()) {
                                                Map.Entry indexEntry = (Map.Entry) iterator.next();
                                                if (TextUtils.equals((CharSequence) indexEntry.getValue(), entity.room_id)) {
                                                    position = (Integer) indexEntry.getKey();
                                                    break;
                                                }
                                            }
                                            if (position == -1) {
                                                position = defaultIndex;
                                            }

                                            // Entities in state "1" stay where they are; others
                                            // advance the pager through playNextSingle.
                                            if (TextUtils.equals("1", entity.getState()) == false) {
                                                if (LiveTakeTwoAudiceFragment2.getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 1) {
                                                    LiveTakeTwoAudiceFragment2.callPlayNextSingle(LiveTakeTwoAudiceFragment2.this, entity, position, 3);
                                                } else {
                                                    if (LiveTakeTwoAudiceFragment2.getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 3) {
                                                        LiveTakeTwoAudiceFragment2.callReplaceDisplayedEntity(LiveTakeTwoAudiceFragment2.this, entity, position, 1);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            expired.clear();
                        }
                    }
                }, delaySeconds * 1000L);
            }

        }
    }

    public static Context getActivityContext(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.hostContext;
    }

    public static String getMessage(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.videoChatMessage;
    }

    private void startBulletAnimation(boolean needFetch) {
        try {
            // Runs once per start; animationStarted blocks re-initialization until
            // resetBulletAnimation.
            if (!animationStarted && bulletEnabled) {
                animationStarted = true;
                if (bulletAnimator == null) {
                    bulletAnimator = new BulletChatManager();
                }

                bulletAnimator.init(rl_bullet_animal);
                bulletAnimator.setPaused(false);
                // needFetch polls records after 6 s (label 4).
                if (needFetch) {
                    scheduleRecordPolling(4);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Map getUserIdByRoomId(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.userIdByRoomId;
    }


    public static void callRecycleMemory(LiveTakeTwoAudiceFragment2 fragment) {
        fragment.recycleMemory();
    }

    // Stops every player and resets the play state of the matching list items
    private void stopAllPlayers() {
        // Each player stops before its list item is reset. Errors in either step are swallowed per
        // entry, and the map is cleared at the end.
        Map<String, PlayerWrapper> players = playerByRoomId;
        if (players != null && players.size() > 0) {
            Iterator iterator = players.entrySet().iterator();
            while (iterator.hasNext()) {

                Map.Entry entry = (Map.Entry) iterator.next();
                try {
                    ((PlayerWrapper) entry.getValue()).stop();
                    Logger.debug("停止使用播放(全部) URl:" + ((PlayerWrapper) entry.getValue()).getUrl());

                    try {
                        List<LiveTakeTwoEntity> items = entityAdapter.getAllData();
                        int size = items.size();

                        for(int i = 0; i < size; ++i) {
                            if (TextUtils.equals(items.get(i).room_id, (CharSequence) entry.getKey())) {
                                items.get(i).playstate = 0;
                                entityAdapter.notifyItemChanged(i);
                                break;
                            }
                        }



                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
            players.clear();
        }
    }

    public static void callSendDelayedViewMessage(LiveTakeTwoAudiceFragment2 fragment, View view, int first, int second) {
        fragment.sendDelayedViewMessage(view, first, second);
    }

    public static Map getRetryEntities(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.pendingEntities;
    }

    public static int getChangeInterval(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.changeInterval;
    }

    private void onResumeRefresh() {
        try {
            long now = SystemClock.elapsedRealtime();
            // More than 60 s since the last fetch reloads from scratch while keeping the mode.
            // Otherwise, for example after 45 s, startAllPlay resumes the current streams.
            if (now - this.lastRequestTime > 60000) {
                if (this.entityList != null) {
                    this.entityList.clear();
                }

                Logger.debug("onResume 超过tab切换时间了，重新拉接口，thisTime：" + now + "  lastLoadingTime:" + this.lastRequestTime);
                this.applyViewMode("", true);
                this.requestPageData(0, "", 4);
                if (this.chatType == 1) {
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                } else if (this.chatType == 3) {
                    if (this.entityAdapter != null) {
                        this.entityAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                this.startAllPlay();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void stopBothPlayers() {
        // Releases the two list rooms through playerByRoomId; index -1 skips any slot refresh.
        stopPlayer(-1, playingRoomId, 0);
        stopPlayer(-1, nextRoomId, 0);
    }

    public static int setChangeInterval(LiveTakeTwoAudiceFragment2 fragment, int value) {
        return fragment.changeInterval = value;
    }

    private void stopPlayer(int index, String roomId, int type) {
        stopPlayerAndReport(index, "", roomId, false, type);
    }

    public static void triggerStreamCheck(LiveTakeTwoAudiceFragment2 fragment, long delaySeconds, int defaultIndex) {
        fragment.scheduleStreamCheck(delaySeconds, defaultIndex);
    }

    // Remembers the entity, reloads the list after 3s and retries entities still pending after 6s
    private void scheduleRetry(LiveTakeTwoEntity entity) {
        if (handler != null && entity != null) {
            // Records when the user went offline and keeps the entity for the delayed retry.
            long now = SystemClock.elapsedRealtime();
            pendingTimes.put(entity.userid, now);
            cachedEntityMap.put(entity.userid, entity);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryLoadMore(13);
                }
            }, 3000L);
            // 6 s later, every pending entry older than 6 s is rechecked, not only this entity.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    long now = SystemClock.elapsedRealtime();
                    boolean handled = false;
                    for (Map.Entry entry : LiveTakeTwoAudiceFragment2.this.pendingTimes.entrySet()) {
                        long startTime = (Long) entry.getValue();
                        String key = (String) entry.getKey();
                        if (now - startTime > 6000L) {
                            LiveTakeTwoEntity pending = (LiveTakeTwoEntity) LiveTakeTwoAudiceFragment2.getCachedEntityMap(LiveTakeTwoAudiceFragment2.this).get(key);
                            // Retries act only with layoutMode 1. tempIndex 7 (single mode)
                            // advances the pager; other values replace the list item with type 2.
                            if (pending != null && getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 1) {
                                handled = pending.getTempIndex() == 7
                                        ? LiveTakeTwoAudiceFragment2.callPlayNextSingle(LiveTakeTwoAudiceFragment2.this, pending, pending.playIndex, 7)
                                        : LiveTakeTwoAudiceFragment2.callReplaceDisplayedEntity(LiveTakeTwoAudiceFragment2.this, pending, pending.playIndex, 2);
                            }
                            // The entity is dropped once handled; pendingTimes keeps its entry
                            // until reportPlayDuration removes it.
                            if (handled) {
                                LiveTakeTwoAudiceFragment2.getCachedEntityMap(LiveTakeTwoAudiceFragment2.this).remove(key);
                            }
                        }
                    }
                }
            }, 6000L);
        }
    }

    private void resetBulletAnimation() {
        try {
            // Clearing animationStarted lets the next startBulletAnimation initialize again.
            this.animationStarted = false;
            if (this.bulletRecords != null && this.bulletRecords.size() > 0) {
                this.bulletRecords.clear();
            }

            if (this.bulletAnimator != null) {
                this.bulletAnimator.destroy(true);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    // Releases the player of the room, reports the watch duration and notifies the list
    private void stopPlayerAndReport(int index, String userId, String roomId, boolean force, int type) {
        try {
            // An empty room, or no players, does nothing.
            if (!TextUtils.isEmpty(roomId)) {
                Map<String, PlayerWrapper> players = this.playerByRoomId;
                if (players != null && players.size() > 0) {
                    if (this.playerByRoomId.containsKey(roomId)) {
                        this.playerByRoomId.get(roomId).release();
                        this.playerByRoomId.remove(roomId);
                        Map<String, String> userByRoom = this.userIdByRoomId;
                        // Watch time is reported only when the room had rendered (a user in
                        // userIdByRoomId) and a start time exists.
                        if (userByRoom != null && userByRoom.containsKey(roomId)) {
                            String mapUserId = this.userIdByRoomId.get(roomId);
                            if (!TextUtils.isEmpty(mapUserId)) {
                                Map<String, Long> startTimes = this.userLastCallTime;
                                if (startTimes != null && startTimes.containsKey(mapUserId)) {
                                    reportPlayDuration(mapUserId, this.userLastCallTime.get(mapUserId).longValue(), roomId);
                                } else {
                                    Logger.debug("停止使用播放(33333333)     mapUserid: " + mapUserId
                                            + "  时长没有统计到");
                                }
                            }
                            this.userIdByRoomId.remove(roomId);
                        }
                    }
                    // In list mode with a real index the slot is refreshed, 1.2 s later while
                    // isFirstLoad is set; type 5 replaces the item and other types show it idle.
                    if (chatType == 3 && index > -1 && entityAdapter != null) {
                        try {
                            if (isFirstLoad) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LiveTakeTwoAudiceFragment2.this.refreshOfflineSlot(index, userId, type, roomId);
                                    }
                                }, 1200L);
                            } else {
                                refreshOfflineSlot(index, userId, type, roomId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug("停止使用播放(33333333)e: " + e.getMessage());
        }
    }

    public static int getChatType(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.chatType;
    }

    public static int getCurrentIndex(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.currentIndex;
    }

    public static Handler getHandler(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.handler;
    }

    public static int setShowTipsNum(LiveTakeTwoAudiceFragment2 fragment, int showTipsNum) {
        fragment.maxTipsCount = showTipsNum;
        return showTipsNum;
    }

    public static boolean setRefreshing(LiveTakeTwoAudiceFragment2 fragment, boolean refreshing) {
        fragment.isRefreshing = refreshing;
        return refreshing;
    }

    public static int incrementRetryCount(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.retryCount++;
    }

    public static void callApplyListModeData(LiveTakeTwoAudiceFragment2 fragment, LiveTakeTwoUserListJson json, int index) {
        fragment.applyListModeData(json, index);
    }

    public static void callApplyDoubleModeData(LiveTakeTwoAudiceFragment2 fragment, LiveTakeTwoUserListJson json, int type, int index) {
        fragment.applyDoubleModeData(json, index, type);
    }

    public static int getLayoutMode(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.layoutMode;
    }

    private void afterGetNetData(LiveTakeTwoUserListJson json, int index) {
        if (json != null) {
            // An empty msg keeps the previous greeting, and a missing free text clears the old
            // one.
            if (!TextUtils.isEmpty(json.getMsg())) {
                videoChatMessage = json.getMsg();
            }
            if (!TextUtils.isEmpty(json.getVideo10sFreeText())) {
                freeText = json.getVideo10sFreeText();
            } else {
                freeText = "";
            }
            List data = json.getData();
            if (data != null && data.size() > 0) {
                int size = data.size();
                btn_start.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
                layout_grid.setVisibility(View.GONE);
                // Data switches the screen to the single container, hiding the grid, start button
                // and bottom bar.
                if (layout_live_take_two_audice_fragment_type1.getVisibility() != View.VISIBLE) {
                    layout_live_take_two_audice_fragment_type1.setVisibility(View.VISIBLE);
                }
                List<LiveTakeTwoEntity> list = new CopyOnWriteArrayList<>();
                if (size > 0) {
                    // Index 12 rebuilds from the whole response after clearing the backlog; other
                    // indexes merge into the pager.
                    if (index == 12) {
                        this.entityList.clear();
                        for (int i = 0; i < size; i++) {
                            try {
                                LiveTakeTwoEntity entity = new LiveTakeTwoEntity();
                                entity.setAge("" + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getAge());
                                entity.setHeadpho("" + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getHeadpho());
                                entity.setNickname("" + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getNickname());
                                entity.setPrice("" + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getPrice());
                                entity.setMemosound(""
                                        + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getMemosound());
                                entity.setUrlValid(true);
                                entity.setRoom_id("" + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getRoom_id());
                                entity.setPush_url(new String(Base64Util.decode(""
                                        + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getPush_url())));
                                entity.setUserid("" + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getUserid());
                                entity.setShowtips(((LiveTakeTwoUserListJson.DataBean) data.get(i)).getShowtips());
                                list.add(entity);
                            } catch (Exception e) {
                                Logger.debug("afterGetNetData1(1), error: " + e.getMessage());
                            }
                        }
                    } else {
                        mergeSingleModeData(size, data, list);
                    }
                }
                // Older backlog copies of the fetched users are removed, so the fresh ones replace
                // them.
                removeDuplicateUsers(list, this.entityList);
                if (list.size() > 0) {
                    setupAdapter(index, list);
                } else {
                    Logger.debug("单人模式, 【【【拉回来的数据不重复的条数】】】：  0  index: "
                            + index);
                    // When no new users arrived while switching, a load with from 11 (bypassing
                    // the throttle) is retried after 1 s.
                    if (isSwitching) {
                        if (this.handler != null) {
                            this.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tryLoadMore(11);
                                }
                            }, 1000L);
                        }
                    }
                }
                // Polls banner records after 2 s.
                scheduleRecordPolling(1);
            } else {
                Logger.debug("拉取网络数据为空 ， 单人模式");
                // An empty response shows the no-user layout only when the backlog is empty too.
                if (this.entityList == null || this.entityList.size() == 0) {
                    layout_no_user.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                }
            }
        } else {
            layout_no_user.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    // 处理数据
    private void afterGetPageData(LiveTakeTwoUserListJson liveTakeTwoUserListJson, int index) {
        if(liveTakeTwoUserListJson !=null) {
            try {
                // The response's msg field is kept as videoChatMessage only when it is non-empty,
                // so an empty msg keeps the previous value. The free-text tip, by contrast, is cleared
                // whenever it is absent.
                if (!TextUtils.isEmpty( liveTakeTwoUserListJson.getMsg())) {
                    videoChatMessage =  liveTakeTwoUserListJson.getMsg();
                }

                if (!TextUtils.isEmpty(liveTakeTwoUserListJson.getVideo10sFreeText())) {
                    freeText =  liveTakeTwoUserListJson.getVideo10sFreeText();
                } else {
                    freeText = "";
                }
                List<LiveTakeTwoUserListJson.DataBean> dataBeans = liveTakeTwoUserListJson.getData();
                if (dataBeans != null && dataBeans.size() > 0) {
                    int netListLen = dataBeans.size();
                    List<LiveTakeTwoEntity> liveTakeTwoEntities = new CopyOnWriteArrayList<LiveTakeTwoEntity>(); // 线程安全的List
                    // Double mode hands the raw response to applyDoubleModeData, with the request
                    // index as its type, and returns.
                    switch (chatType) {
                        case 1: // 竖屏
                            mergeSingleModeData(netListLen, dataBeans, liveTakeTwoEntities);
                            break;
                        case 3: // 列表模式
                            mergeListModeData(netListLen, dataBeans, liveTakeTwoEntities);
                            break;
                        default: // 双屏模式
                            applyDoubleModeData(liveTakeTwoUserListJson, currentIndex, index);
                            return;
                    }

                    if (liveTakeTwoEntities.size() > 0) {

                        // 通过获取到数据 把中心点索引 centerIndex 赋值0
                        centerIndex = 0;

                        // 来一个去重
                        removeDuplicateUsers(liveTakeTwoEntities, entityList);
                        // New users also join the backlog after their duplicates are removed.
                        entityList.addAll(liveTakeTwoEntities);

                        if(chatType == 3) {
                            // List mode retries every slot that earlier had no replacement, now
                            // that the backlog has grown.
                            if(indexByEntity !=null && indexByEntity.size() >0) {

                                for (Map.Entry<LiveTakeTwoEntity, Integer> entry : indexByEntity.entrySet()) {
                                    replaceDisplayedEntity(entry.getKey(), entry.getValue(), 3);
                                }
                            }
                        } else if (chatType == 1) {
                            // 从服务拉取的视频列表时 可以判断是否显示对应的view  并消失

                            if(adapter !=null && currentPage > -1) {
                                // In single mode a current page already taken or offline (state
                                // "1" or "2") is replayed with a backlog user.
                                LiveTakeTwoEntity entity = adapter.getItem(currentPage);
                                if(entity != null && (TextUtils.equals(entity.getState(), "1")|| TextUtils.equals(entity.getState(), "2"))) {
                                    preparePlay(currentPage,currentView, false,true,true);
                                }

                            }

                        }
                    } else {
                        centerIndex += 1;
                        // For example, three empty pages bring centerIndex to 3, and the fourth
                        // makes it 4, which reloads with index 12.
                        if(centerIndex >3) {
                            // 重新从服务拉取数据
                            requestPageData(currentIndex, "", 12);
                        }
                    }
                } else {
                    Logger.info("拉取网络数据为空");
                }
            } catch (Exception e) {
                Logger.info("拉取网络数据出错，e:" + e.getMessage());
            }
        }

    }

    private void releaseSingleModePlayer(boolean force, int index) {
        try {
            Map<Integer, String> names = this.indexNames;
            // Positions never started by preparePlay are ignored.
            if (names != null && !names.containsKey(index)) {
                return;
            }
            this.indexNames.remove(Integer.valueOf(index));
            LiveTakeTwoEntity entity = null;
            try {
                if (this.adapter != null && this.adapter.getItems() != null) {
                    entity = this.adapter.getItems().get(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The item's room is released with type 4; if the item is gone, singleLastRoomId is
            // released instead.
            if (entity != null) {
                if (!TextUtils.isEmpty(entity.room_id)) {
                    stopPlayerAndReport(index, entity.userid, entity.room_id, true, 4);
                }
            } else if (!TextUtils.isEmpty(singleLastRoomId)) {
                stopPlayerAndReport(index, null, singleLastRoomId, true, 4);
            }
            if (tipLayout != null && tipLayout.getVisibility() != View.GONE) {
                tipLayout.setVisibility(View.GONE);
            }
            // Also stops the two list rooms if a list adapter exists.
            updatePlayState(2);
        } catch (Exception e) {
            Logger.debug("单人模式释放失败,e:" + e.getMessage());
        }
    }

    public static String getSingleLastRoomId(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.singleLastRoomId;
    }

    public CircleImageView avatarImage;

    public static boolean isDataLoading(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.dataLoading;
    }

    public static boolean setDataLoading(LiveTakeTwoAudiceFragment2 fragment, boolean dataLoading) {
        fragment.dataLoading = dataLoading;
        return dataLoading;
    }

    public static boolean callPlayNextSingle(LiveTakeTwoAudiceFragment2 fragment, LiveTakeTwoEntity entity, int position, int tag) {
        return fragment.playNextSingle(entity, position, tag);
    }

    public static LiveTakeTwoAudienceAdapter getPagerAdapter(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.adapter;
    }

    public static Map getPositionNames(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.positionNames;
    }

    private void checkNetworkAndLoad() {
        int isNwEnable = NetworkUtils.getNetworkClass();
        // Any network class above 0 loads the first page; class 1 is treated as Wi-Fi and every
        // other class gets a data-usage toast.
        if (isNwEnable > 0) {
            layoutMode = 1;
            requestPageData(0, "", 1);
            if (isNwEnable != 1) {
                ToastUtil2.show("当前为非WIFI环境，请注意流量消耗");
            }
        } else {
            // Without a network, layoutMode 0 shows the empty layout and hides the three mode
            // containers.
            layoutMode = 0;
            layout_videochat_empty.setVisibility(View.VISIBLE);
            layout_top_title.setVisibility(View.GONE);
            layout_live_take_two_audice_fragment_type1.setVisibility(View.GONE);
            layout_live_take_two_audice_fragment_type2.setVisibility(View.GONE);
            layout_live_take_two_audice_fragment_type3.setVisibility(View.GONE);
            rb_button_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry button ignores taps less than 1200 ms apart. Before requesting
                    // with index 2, it clears dataLoading, the refreshing flag and the failure
                    // count so that stale flags cannot block the retry.
                    if(LiveRoomUtils.isIntervalElapsed(1200)) {
                        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable();
                        if (isNetworkAvailable) {
                            // 头像加载
                            LiveRoomUtils.loadImageFromCacheOrNet(UserSession.getInstance().getSelfHeadpho(), LiveTakeTwoAudiceFragment2.this.avatarImage);

                            LiveTakeTwoAudiceFragment2.setDataLoading(LiveTakeTwoAudiceFragment2.this, false);
                            LiveTakeTwoAudiceFragment2.setRefreshing(LiveTakeTwoAudiceFragment2.this, false);
                            LiveTakeTwoAudiceFragment2.setRetryCount(LiveTakeTwoAudiceFragment2.this, 0);
                            LiveTakeTwoAudiceFragment2.this.requestPageData(0, "", 2);
                        } else {
                            ToastUtil2.show("网络不给力");
                        }
                    }
                }
            });
        }
    }

    private void stopPreviousPlayback(int itemCount, int isScrolling) {

        // Skipped before the first window (lastPosition -1) and when the second argument, which
        // gets updatePlayPositions' currentIndex, is non-zero, as on a refresh (12).
        if (lastPosition > -1 && isScrolling == 0) {
            if (playLeft > -1 && playRight > -1 ) {

                // Items inside the data range are shown idle; with both positions set, only
                // playLeft's range decides whether playRight is reset too.
                if (playLeft >= 0 && playLeft < itemCount) {
                    if(playRight >= 0 && playRight <itemCount) {
                        entityAdapter.getAllData().get(playLeft).playstate = 0;
                        entityAdapter.getAllData().get(playRight).playstate = 0;
                        entityAdapter.notifyItemChanged(playLeft);
                        entityAdapter.notifyItemChanged(playRight);
                    }else {
                        entityAdapter.getAllData().get(playLeft).playstate = 0;
                        entityAdapter.notifyItemChanged(playLeft);
                    }
                }
            } else {
                // 停止左边
                if (playLeft >= 0 && playLeft < itemCount) {
                    entityAdapter.getAllData().get(playLeft).playstate = 0;
                    entityAdapter.notifyItemChanged(playLeft);
                }
                // 停止右边
                if (playRight >= 0 && playRight < itemCount) {
                    entityAdapter.getAllData().get(playRight).playstate = 0;
                    entityAdapter.notifyItemChanged(playRight);
                }
                Logger.info("计算出播放的二个item,先停止原来播放 playLeft:" + playLeft + "  playRight:" + playRight + "  ,lastPosition:" + lastPosition);
            }

            // All avatar tips are hidden as well.
            if (avatarViews2 != null && avatarViews2.size() > 0) {

                for (Map.Entry<Integer, ImageView> entry : avatarViews2.entrySet()) {
                    ImageView targetView = entry.getValue();
                    if (targetView != null) {
                        targetView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    private void applyListModeData(LiveTakeTwoUserListJson liveTakeTwoUserListJson, int index) {
        if (liveTakeTwoUserListJson != null) {
            List<LiveTakeTwoUserListJson.DataBean> liveList = liveTakeTwoUserListJson.getData();
            if (liveList != null && liveList.size() > 0) {
                List<LiveTakeTwoEntity> liveTakeTwoEntities = new CopyOnWriteArrayList<LiveTakeTwoEntity>(); // 线程安全的List
                int netListLen = liveList.size();
                btn_start.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
                layout_grid.setVisibility(View.GONE);
                // 列表模式
                if (layout_live_take_two_audice_fragment_type3.getVisibility() != View.VISIBLE) {
                    layout_live_take_two_audice_fragment_type3.setVisibility(View.VISIBLE);
                }

                // The merge returns only users new to the list; index above 4 also appends them to
                // the backlog.
                mergeListModeData(netListLen, liveList, liveTakeTwoEntities);

                // 来一个去重
                removeDuplicateUsers(liveTakeTwoEntities, entityList);

                if (liveTakeTwoEntities.size() > 0) {
                    if(index > 4) {
                        entityList.addAll(liveTakeTwoEntities);
                    }

                    // Indexes 1 and 2 (first load or retry) start over at the first new users.
                    // Index 12 also stops both players and clears the adapter.
                    if (index == 1 || index == 2) {
                        playLeft = -1;
                    } else if (index == 12) {

                        stopBothPlayers();


                        playLeft = -1;

                        if (entityAdapter != null) {
                            entityAdapter.clear();
                        }

                    }
                    // 直接播放前2个
                    if(playLeft < 0){
                        // With no left item playing, the first two new users are marked playing at
                        // positions 0 and 1.
                        playLeft = 0;
                        liveTakeTwoEntities.get(0).playstate =1;
                        if (entityAdapter != null) {
                            entityAdapter.notifyItemChanged(playLeft);
                        }

                        if (liveTakeTwoEntities.size() > 1) {
                            playRight = 1;
                            liveTakeTwoEntities.get(1).playstate =1;
                            if (entityAdapter != null) {
                                entityAdapter.notifyItemChanged(playRight);
                            }
                        }
                    }

                    setListData(liveTakeTwoEntities, index);
                } else {

                    Logger.info(" 列表模式  【【【接口拉回来的不重复数据个数】】】 ： 0   ");

                    // No new users gives a toast, except on a refresh.
                    if (index != 12) {
                        ToastUtil2.show("请稍后，一大波女神正在赶来...");
                    }
                }
            } else { // 从服务器返回的数据为0个情况

                Logger.info("拉取网络数据为空 ， 列表模式");

                if (entityList == null || entityList.size() == 0) {
                    layout_no_user.setVisibility(View.VISIBLE);
                }
            }
        } else {
            layout_no_user.setVisibility(View.VISIBLE);
        }
    }



    private void applyDoubleModeData(LiveTakeTwoUserListJson json, int index, int type) {
        try {
            // Builds entities directly from the response, without merging, then adds users not yet
            // in the backlog.
            if (json.getData().size() > 0) {
                btn_start.setVisibility(View.GONE);
                layout_grid.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.VISIBLE);

                if (layout_live_take_two_audice_fragment_type2.getVisibility() != View.VISIBLE) {
                    layout_live_take_two_audice_fragment_type2.setVisibility(View.VISIBLE);
                }

                List<LiveTakeTwoEntity> liveTakeTwoEntities = new CopyOnWriteArrayList<LiveTakeTwoEntity>(); // 线程安全的List
                for (int i = 0; i < json.getData().size(); i++) {
                    LiveTakeTwoEntity entity = new LiveTakeTwoEntity();
                    entity.setAge(json.getData().get(i).getAge());
                    entity.setHeadpho(json.getData().get(i).getHeadpho());
                    entity.setNickname(json.getData().get(i).getNickname());
                    entity.setPrice(json.getData().get(i).getPrice());
                    entity.setMemosound(json.getData().get(i).getMemosound());
                    entity.setUrlValid(true);
                    entity.setRoom_id(json.getData().get(i).getRoom_id());
                    entity.setPush_url(new String(Base64Util.decode(json.getData().get(i).getPush_url())));
                    entity.setUserid(json.getData().get(i).getUserid());
                    entity.setShowtips(json.getData().get(i).getShowtips());
                    liveTakeTwoEntities.add(entity);
                }

                // 去重
                removeDuplicateUsers(liveTakeTwoEntities, entityList);

                if (liveTakeTwoEntities.size() > 0) {
                    entityList.addAll(liveTakeTwoEntities);
                }

                // Types 10 and 16 restart slots that are empty or taken ("1") by clicking their
                // hangup; with no slots at all both are clicked.
                if (type == 10 || type == 16) {
                    for (int i = 0; i < 2; i++) {
                        if (cachedEntities.isEmpty() || (cachedEntities.get(i) != null && TextUtils.equals("1", cachedEntities.get(i).state))) {
                            if (hangUpLayouts != null && hangUpLayouts[i] != null) {

                                hangUpLayouts[i].performClick();
                            }
                            Logger.info("双人模式  拉回数据之后的播放 index =" + type);
                        }
                    }
                } else {
                    // Other types go through refreshPlayers, which restarts both slots for types
                    // below 5.
                    refreshPlayers(type);
                }
                scheduleRecordPolling(2);
            } else {
                Logger.info("拉取网络数据为空 ， 双人模式");
            }
        } catch (Exception e) {
            Logger.info(" 双人模式afterGetNetData2： " + entityList.size() + " 错误信息e:" + e.getMessage());
        }
    }

    private void removeDuplicateUsers(List<LiveTakeTwoEntity> newList, List<LiveTakeTwoEntity> oldList) {
        // Removes from oldList every entry whose user appears in newList, leaving newList
        // untouched. For example, backlog [A, B, C] and new [B, D] leave [A, C].
        try {
            int newDataSize = newList.size();
            if (newDataSize > 0 && oldList != null && oldList.size() > 0) {
                for (int j = 0; j < newDataSize; j++) {
                    // A fresh iterator per new item sees the list as left by earlier removals.
                    // Matches are removed through the list itself, since a CopyOnWriteArrayList
                    // iterator does not support remove; its snapshot keeps the scan valid while
                    // the list changes.
                    Iterator<LiveTakeTwoEntity> iterator = oldList.iterator();
                    while (iterator.hasNext()) {
                        LiveTakeTwoEntity oldDataEntity = iterator.next();
                        if (TextUtils.equals(oldDataEntity.getUserid(), newList.get(j).getUserid())) {
                            oldList.remove(oldDataEntity);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean replaceDisplayedEntity(LiveTakeTwoEntity entity, int index, int type) {
        if (entity != null) {
            try {
                // Any player of the old room is released first.
                if (playerByRoomId != null && playerByRoomId.size() > 0 && playerByRoomId.containsKey(entity.room_id)) {
                    playerByRoomId.get(entity.room_id).release();
                    playerByRoomId.remove(entity.room_id);
                }

                // A position that is not playing only changes state: type 2 marks it "1", anything
                // else "2", and it is shown idle.
                if (index != playLeft && index != playRight) {
                    FileLogger.writeLogToFile("视频聊","新准备的对象为空，没有可替换的item了，直接改状态 position："+index+" ，isScrolling："+isFirstLoad+"  noDataToChange个数 : "+indexByEntity.size());

                    Logger.info("新准备的对象为空，没有可替换的item了，直接改状态 position："+index+" ，isScrolling："+isFirstLoad+"  noDataToChange个数 : "+indexByEntity.size());
                    if (type == 2) {
                        entity.setState("1");
                    }else {
                        entity.setState("2");
                    }

                    entity.setPlaystate(0);

                    if(entityAdapter!=null) {
                        entityAdapter.update(entity, index);
                    }
                } else {
                    // A playing position takes a backlog user whose room is not in the list.
                    final LiveTakeTwoEntity replacementEntity = pollEntityExcluding(entity.userid, entity.room_id);
                    if (replacementEntity != null) {
                        if(indexByEntity !=null && indexByEntity.containsKey(entity)) {
                            indexByEntity.remove(entity);
                        }

                        Logger.info("准备了一个可替换对象， 位置:" + index +" 新人昵称："+replacementEntity.nickname +"  room_id:"+replacementEntity.room_id
                                +",isScrolling："+isFirstLoad+"  用户ID： "+replacementEntity.userid+", push_url： "+replacementEntity.push_url +"  被替换的对象：room_id:"+entity.room_id+"  push_url:"+entity.push_url);

                        if (index > -1 ) {
                            // The swap is delayed 1.2 s while isFirstLoad is set, and true is
                            // returned.
                            if (!isFirstLoad){
                                replaceItemAt(index, entity, replacementEntity);
                            } else {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LiveTakeTwoAudiceFragment2.this.replaceItemAt(index, entity, replacementEntity);

                                    }
                                },1200L);
                            }
                        }


                        return replacementEntity != null;
                    }
                    FileLogger.writeLogToFile("视频聊","新准备的对象为空，没有可替换的item了，更新状态， position："+index+" ，isScrolling："+isFirstLoad+"  noDataToChange个数 : "+indexByEntity.size());

                    Logger.info("新准备的对象为空，没有可替换的item了，更新状态， position："+index+" ，isScrolling："+isFirstLoad+"  noDataToChange个数 : "+indexByEntity.size());
                    // With no replacement, the slot is queued in indexByEntity and marked "1"
                    // until the next page.
                    indexByEntity.put(entity, index);
                    entity.setState("1");
                    entity.setPlaystate(0);

                    if(entityAdapter!=null) {
                        entityAdapter.update(entity, index);
                    }
                }
            } catch (Exception e) {
                Logger.info(" 替换view播放出问题1，error: "+e.getMessage());
            }
        }
        return false;

    }

    private void requestPullStatus(String userId, String roomId, String appUid, int index) {
        try {
            // The first argument is the dedupe key; repeat queries for it are skipped until the
            // map is cleared.
            if (indexByUserId.containsKey(userId)) {
                return;
            }
            indexByUserId.put(userId, index);
            LiveTakeTwoApi.getInstance().queryPullStreamStatus(userId, roomId, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String response) {
                    // On success, more than 10 recorded ids clears the map, and backlog entries
                    // whose user id equals roomId are dropped.
                    if (LiveTakeTwoAudiceFragment2.getIndexByUserId(LiveTakeTwoAudiceFragment2.this) != null
                            && LiveTakeTwoAudiceFragment2.getIndexByUserId(LiveTakeTwoAudiceFragment2.this).size() > 10) {
                        LiveTakeTwoAudiceFragment2.getIndexByUserId(LiveTakeTwoAudiceFragment2.this).clear();
                    }
                    LiveTakeTwoAudiceFragment2.this.removeEntity(roomId);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // A failed query leaves its key recorded, so it is not asked again until a
                    // later success clears the map.
                    Logger.error("liveTakeTwoPullStreamStatus onFail message :" + errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void refreshOfflineSlot(int index, String eventType, int infoCode, String appUid) {

        if(index>-1) {
            try {
                // infoCode 5 puts a backlog user, excluding room appUid, into the slot; if none is
                // found nothing changes.
                if (infoCode == 5) {

                    // 直接获取数据源里的第一个可替换用户
                    final LiveTakeTwoEntity replacementEntity = pollEntityExcluding(eventType, appUid);

                    if (replacementEntity != null) {

                        entityAdapter.update(replacementEntity, index);
                        Logger.info("女生下线刷新   列表模式（5）, 需要替换的索引:" + index + " ，可用数据-新的昵称:" + replacementEntity.nickname + "   room_id:" + replacementEntity.room_id + "   地址 :" + replacementEntity.push_url + "  type_view:" + chatType + "  playLeft:" + playLeft + "  playRight:" + playRight);

                    } else {
                        Logger.info("女生下线刷新   列表模式（4）, 需要替换的索引:" + index + "  没有取到可替换用户");
                    }
                } else {
                    // Other codes just show the item idle.
                    entityAdapter.getAllData().get(index).playstate = 0;
                    entityAdapter.notifyItemChanged(index);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public String rightRoomId;
    public String leftRoomId;
    private String[] chatTypeLabels;
    public ImageView[] coverImages;
    private Map<String, Integer> pendingSlotByUserId = new ConcurrentHashMap<>();
    public RelativeLayout[] closeLayouts;

    private void countAndRecycle(int value) {
        // With value 2, the first two calls only count; the third resets the counter and recycles.
        if((++recycleCounter) > value) {
            recycleCounter = 0;
            recycleMemory();
        }
    }

    private void updatePlayWindow(int firstVisible, int lastVisible, int index) {
        // -1 for both next positions tells updatePlayPositions to choose them itself.
        updatePlayPositions(firstVisible, lastVisible, index, -1, -1);
    }

    public static Map getPositionEntities(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.cachedEntities;
    }

    private void recycleMemory() {
        try {
            // Clears image caches and asks the runtime for a collection.
            ImageCacheCleaner.clear(getContext());
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            Logger.error("视频聊回收内存出错,e:" + e.getMessage());
        }
    }

    private void updatePlayPositions(int firstVisible, int lastVisible, int currentIndex, int nextLeft, int nextRight) {
        int dataCount = 0;
        boolean scrolling;

        if (entityAdapter != null && entityAdapter.getAllData() != null) {
            // 获取数据总个数
            dataCount = entityAdapter.getAllData().size();
        }

        // The positions are computed when none were given.
        if (nextLeft <= -1) {
            // Six visible rows (last minus first equals 5) play the middle pair; for example, rows
            // 2 to 7 play 4 and 5.
            if (lastVisible - firstVisible == 5) {
                Logger.error("见头见尾index : " + currentIndex + " playLeft:" + playLeft +
                        "  playRight:" + playRight + "   firstVisibleItem:" + firstVisible + "   lastPosition:" + lastPosition + "   lastVisibleItem:" + lastVisible);
                nextLeft = (lastVisible - 3);
                nextRight = (lastVisible - 2);
                scrolling = false;
            } else if (lastPosition <= lastVisible) {
                // 则表示是向上滚动的
                if (lastVisible % 2 == 0) {
                    // 如果尾部是双数，则从尾部开始播放
                    nextLeft = lastVisible;
                    // An even lastVisible, when the window has not moved back, plays only that
                    // item, as in lastVisible 6 with the right side empty.
                    nextRight = (-1);
                    scrolling = false;
                } else if (currentIndex == 12 || firstVisible == 0) {
                    // An odd end at the top, or a refresh, plays 0 and 1 when the data has them. A
                    // refresh also skips the same-room check below.
                    if (dataCount > 0) {
                        nextLeft = (0);
                    } else {
                        nextLeft = (-1);
                    }
                    if (dataCount > 1) {
                        nextRight = (1);
                    } else {
                        nextRight = (-1);
                    }
                    scrolling = currentIndex == 12;
                } else {
                    // Otherwise the last two visible items play.
                    nextLeft = (lastVisible - 1);
                    nextRight = (lastVisible);
                    scrolling = false;
                }
            } else {
                // 如果是第一页
                if (firstVisible == 0) {
                    // After scrolling back, the top plays 0 and 1 and anywhere else the last two
                    // visible items.
                    nextLeft = (0);
                    nextRight = (1);
                } else {
                    nextLeft = (lastVisible - 1);
                    nextRight = (lastVisible);
                }
                scrolling = false;
            }
        } else if (nextRight <= dataCount - 1) {
            // Given positions are kept when the right one is within the data.
            scrolling = false;
        } else {
            // Otherwise the right position is reduced to left + 1 if that does not exceed it, or
            // dropped.
            if ((nextLeft + 1) <= nextRight) {
                nextRight = (nextLeft + 1);
            } else {
                nextRight = (-1);
            }
            scrolling = false;
        }
        // 左右有一边没变时，判断房间是否一致
        if (!scrolling && (nextLeft == playLeft || nextRight == playRight)) {
            // When one side is unchanged and the recorded room still sits at that position, the
            // window is left playing.
            boolean same = false;
            try {
                if (playRight > -1) {
                    // 如果右边有数据，则比较右边
                    same = TextUtils.equals(entityAdapter.getAllData().get(playRight).room_id, rightRoomId);
                } else {
                    if (playLeft > -1 && TextUtils.equals(entityAdapter.getAllData().get(playLeft).room_id, leftRoomId)) {
                        same = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (same) {
                return;
            }
        }
        // Old items go idle and their players stop before the new pair starts.
        stopPreviousPlayback(dataCount, currentIndex);
        stopBothPlayers();
        playLeft = nextLeft;
        playRight = nextRight;
        // lastVisible is kept to compare the direction on the next scroll.
        lastPosition = lastVisible;
        playTwoSides(currentIndex);
        showNetworkTip();
    }

    public static void delegateSingleReplace(LiveTakeTwoAudiceFragment2 fragment, int index, int currentSingle, LiveTakeTwoEntity newEntity, int identifier) {
        fragment.replaceSingleEntity(index, currentSingle, newEntity, identifier);
    }

    private void reportPlayDuration(String roomId, long startMillis, String anchorId) {
        // Nothing is reported for an empty id or a start of 0, which means the stream never
        // rendered.
        if (!TextUtils.isEmpty(roomId) && startMillis > 0L) {
            // For example, a start at 95 000 ms and now at 140 500 ms report 45 seconds.
            long stayTime = (SystemClock.elapsedRealtime() - startMillis) / 1000l;
            // Tagged single, list or double by chatType.
            if (chatType == 1) {
                AppUtils.reportPlayStat(roomId, 3, stayTime, "single");
            } else if (chatType == 3) {
                AppUtils.reportPlayStat(roomId, 3, stayTime, "list");
            } else {
                AppUtils.reportPlayStat(roomId, 3, stayTime, "double");
            }
            sendLeaveMessage(roomId, anchorId);
            // A matching pendingTimes entry is dropped after the leave message.
            if (pendingTimes != null && pendingTimes.containsKey(roomId)) {
                pendingTimes.remove(roomId);
            }
        }
    }

    public static Map getIndexByUserId(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.indexByUserId;
    }

    private void removeCachedEntity(String anchorId) {
        // Only the first backlog entry of the user is removed; break stops the loop before indexes
        // shift.
        try {
            if (entityList != null && entityList.size() > 0) {
                int size = entityList.size();
                for (int j = 0; j < size; j++) {
                    LiveTakeTwoEntity e = entityList.get(j);
                    if (e != null && TextUtils.equals(anchorId, e.userid)) {
                        entityList.remove(j);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("删除缓存数据报错：" + e.getMessage());
        }
    }

    public static Long[] getLastPlayTimes(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.lastPlayTimes;
    }

    private void replaceItemAt(int index, LiveTakeTwoEntity oldItem, LiveTakeTwoEntity newItem) {
        try {
            // The old position's room mapping is cleared first.
            if (positionNames != null && positionNames.containsKey(index)) {
                positionNames.remove(index);
            }
            // With layoutMode 1, a playing position starts the new user at once; odd positions
            // count as the right column, so for example 3 plays as right.
            if (layoutMode == 1 && (index == playLeft || index == playRight)) {
                newItem.playstate = 1;
                entityAdapter.update(newItem, index);
                // 开始播放新的item
                playListItem(index, index % 2 != 0, 2);
            } else {
                // Positions that are not playing just get the idle user.
                newItem.playstate = 0;
                entityAdapter.update(newItem, index);
            }
        } catch (Exception e) {
            Logger.error("替换完成（22222），报错：" + e.getMessage());
        }
    }

    public static String getCurrentUserId(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.currentUserId;
    }

    private void replaceSingleEntity(int type, int mCurrentSingle, LiveTakeTwoEntity newItem, int item) {
        try {
            Logger.error("单人模式  替换完成(111)， position=" + mCurrentSingle + "  是否包含该房间：" + positionNames.containsKey(mCurrentSingle) + ", mCurrentSingle：" + currentPage
                    + " 需要被替换的对象：旧昵称：" + newItem.nickname + "   room_id:" + newItem.room_id + "  push_url:" + newItem.push_url);
            // Only pages after the current one are removed, so the visible page keeps its place.
            if (mCurrentSingle > this.currentPage) {
                adapter.removeItemAt(type, mCurrentSingle, item, this.currentPage);
                hasChanged = true;
            }
        } catch (Exception e) {
            Logger.error("单人模式 替换完成（333），报错：" + e.getMessage());
        }
        // For example, with 6 pages and position 5 only 1 remains, so index 13 is requested, which
        // passes even while a load is in flight.
        if (adapter.getItemCount() - mCurrentSingle < 2) {
            requestPageData(0, "", 13);
        }
    }

    public static void callSendDelayedMessage(LiveTakeTwoAudiceFragment2 fragment, int pageState, int index) {
        fragment.sendDelayedMessage(pageState, index);
    }

    private void loadAvatarWithPlaceholder(ImageView imageView, final String avatarUrl) {
        if (imageView != null) {
            try {
                // Skips the memory cache and caches all disk variants. The custom target sets the
                // image and tags the view with its url once ready.
                Glide.with(getActivity()).load(avatarUrl)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.shanlian_default_woman)
                        .dontAnimate()
                        .thumbnail(0.4f)
                        .downsample(DownsampleStrategy.CENTER_INSIDE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                if (drawable != null && imageView != null) {
                                    imageView.setTag(avatarUrl);
                                    imageView.setImageDrawable(drawable);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getFreeText(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.freeText;
    }

    private void loadAvatarNoPlaceholder(ImageView imageView, final String avatarUrl) {
        if (imageView != null) {
            try {
                // Same as loadAvatarWithPlaceholder but without a placeholder and with a 0.3
                // thumbnail.
                Glide.with(getActivity()).load(avatarUrl)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .thumbnail(0.3f)
                        .downsample(DownsampleStrategy.CENTER_INSIDE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                if (drawable != null && imageView != null) {
                                    imageView.setTag(avatarUrl);
                                    imageView.setImageDrawable(drawable);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String[] getChatTypeLabels(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.chatTypeLabels;
    }

    private int maxOfArray(int[] values) {
        // values must have at least one element; for example [3, 7, 5] returns 7.
        int currentMax = values[0];
        for (int element : values) {
            if (element > currentMax) {
                currentMax = element;
            }
        }
        return currentMax;
    }

    private void clearPendingEntries() {
        // Entries are removed one by one. While active, the first removed slot restarts and the
        // loop stops; while inactive, all entries are drained without restarts.
        int pendingCount = pendingSlotByUserId != null ? pendingSlotByUserId.size() : 0;
        if (pendingCount > 0) {
            for (Iterator<Map.Entry<String, Integer>> it = pendingSlotByUserId.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Integer> entry = it.next();
                pendingSlotByUserId.remove(entry.getKey());
                if (canRequest) {
                    // 开始播放这个房间
                    startPlay(entry.getValue(), 5);
                    break;
                }
            }
        }
    }

    public static void callShowDurationTips(LiveTakeTwoAudiceFragment2 fragment, int index, String text) {
        fragment.showDurationTips(index, text);
    }

    public float getScreenBrightness() {
        // A finishing or destroyed activity, or a missing setting, gives 0.7.
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return 0.7f;
        }
        int value = 0;
        try {
            value = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 0.7f;
        }
        // The 0 to 255 setting is scaled to 0 to 1, so 128 gives about 0.5.
        return value / 255.0f;
    }

    public void requestNextPage(final int page) {
        // Refused while inactive, loading or refreshing, or after more than 2 failures.
        if (canRequest && !dataLoading && !isRefreshing && retryCount <= 2) {
            dataLoading = true;
            String contentType;
            int type;
            if (chatType == 1) {
                contentType = "2";
                type = 2;
            } else if (chatType == 3) {
                type = 3;
                int dataCount = entityAdapter != null ? entityAdapter.getCount() : 0;
                // List mode sends 5 near the end (playLeft + 4 beyond the count) and 4 otherwise;
                // for example 10 items with playLeft 7 send 5.
                contentType = (playLeft + 4 > dataCount) ? "5" : "4";
            } else {
                contentType = "2";
                type = 0;
            }
            lastRequestTime = SystemClock.elapsedRealtime();
            LiveTakeTwoApi.getInstance().fetchList(callStatus == null ? "" : callStatus, contentType, type, matchCount, page, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String result) {
                    // A success clears callStatus, sets the tip limit and rotation interval from
                    // the response, and dispatches the page as the request index.
                    LiveTakeTwoAudiceFragment2.setCallStatus(LiveTakeTwoAudiceFragment2.this, "");
                    LiveTakeTwoUserListJson resultJson = JsonUtils.fromJson(result, LiveTakeTwoUserListJson.class);
                    LiveTakeTwoAudiceFragment2.setShowTipsNum(LiveTakeTwoAudiceFragment2.this, resultJson.getShowTipsNum());
                    LiveTakeTwoAudiceFragment2.setChangeInterval(LiveTakeTwoAudiceFragment2.this, resultJson.getAutotime());
                    LiveTakeTwoAudiceFragment2.handleUserListResult(LiveTakeTwoAudiceFragment2.this, resultJson, page);
                    LiveTakeTwoAudiceFragment2.incrementMatchCount(LiveTakeTwoAudiceFragment2.this);
                    LiveTakeTwoAudiceFragment2.setRetryCount(LiveTakeTwoAudiceFragment2.this, 0);
                    LiveTakeTwoAudiceFragment2.setDataLoading(LiveTakeTwoAudiceFragment2.this, false);
                    LiveTakeTwoAudiceFragment2.setRefreshing(LiveTakeTwoAudiceFragment2.this, false);
                }

                @Override
                public void onFail(int code, String msg) {
                    LiveTakeTwoAudiceFragment2.setCallStatus(LiveTakeTwoAudiceFragment2.this, "");
                    LiveTakeTwoAudiceFragment2.setDataLoading(LiveTakeTwoAudiceFragment2.this, false);
                    // Codes -3 and -101 count toward the three-failure cutoff.
                    if (code == -3 || code == -101) {
                        LiveTakeTwoAudiceFragment2.incrementRetryCount(LiveTakeTwoAudiceFragment2.this);
                    } else if (code == -98) {
                        // Code -98 sets isRefreshing, which blocks both request methods until a
                        // success, the retry button, a list refresh or a mode switch clears it.
                        LiveTakeTwoAudiceFragment2.setRefreshing(LiveTakeTwoAudiceFragment2.this, true);
                    }
                }
            });
        }
    }

    public void requestPageData(int type, String directToRoomId, int index) {
        // Inactivity, refreshing and more than 2 failures always block. An in-flight load blocks
        // only indexes above 4 other than 13 and 14, so for example index 3 still goes ahead.
        if (!canRequest || dataLoading && index > 4 && (index != 13 && index != 14) || isRefreshing || retryCount > 2) {
            Logger.error("拉取网络数据返回了，type:" + type + " index:" + index);
            return;
        }
        dataLoading = true;
        lastRequestTime = SystemClock.elapsedRealtime();

        focusIndex = index;
        String contentType = "6";
        currentIndex = type;
        // Single mode sends 2 as content type and type.
        if (chatType == 1) {
            currentIndex = 2;
            contentType = "2";
        } else if (chatType == 3) {
            currentIndex = 3;
            // List mode: a refresh restarts the match count, and indexes above 4 send 3 for an odd
            // item count and 2 for an even one, as in 9 items giving 3. Other indexes keep 6.
            if (index == 12) {
                matchCount = 0;
            } else if (index > 4) {
                int dataCount = entityAdapter != null ? entityAdapter.getCount() : 0;
                if ((dataCount % 2) > 0) {
                    contentType = "3";
                } else {
                    contentType = "2";
                }
            }
        } else {
            // Double mode sends 2 for indexes above 4 and 4 otherwise.
            if (index > 4) {
                contentType = "2";
            } else {
                contentType = "4";
            }
        }
        // LiveUserListCallback receives the request index and type for the response.
        LiveTakeTwoApi.getInstance().fetchList(callStatus == null ? "" : callStatus, contentType, currentIndex, matchCount, index, new LiveUserListCallback(this, index, type));
    }

    public void loadPrivateHeadIcon(String imageUrl, ImageView imageView) {
        try {
            Glide.with(getContext())
                    .load(imageUrl)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .thumbnail(0.4f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } catch (Exception e) {
            Logger.error("showPrivateHeadIcon,e：" + e.getMessage());
        }
    }

    /**
     * An index outside 0 and 1, or unbound views, is caught and logged.
     */
    public void showPlayView(int index) {
        try {
            videoViews[index].setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String parseUserId(String msgBody) {
        // Returns an empty string for invalid JSON or a missing userid key.
        String result = "";
        try {
            JSONObject json = new JSONObject(msgBody);
            if (json.has("userid")) {
                result = json.getString("userid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void loadHeadIcon(String headUrl, ImageView headView) {
        try {
            Glide.with(getContext()).load(headUrl).priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .placeholder(R.color.live_black_or_white).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(headView);
        } catch (Exception e) {
            Logger.error("showPrivateHeadIcon,e：" + e.getMessage());
        }
    }

    public void hidePlayView(int index) {
        try {
            videoViews[index].setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.warn("hidePlayView index = " + e.toString());
        }
    }

    public void loadHeadIconWithDefault(String headUrl, ImageView headView) {
        try {
            Glide.with(getContext()).load(headUrl).priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .placeholder(HomeHelper.getInstance().getDefAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(headView);
        } catch (Exception e) {
            Logger.error("showPrivateHeadIcon,e：" + e.getMessage());
        }
    }

    public void hideItemViews(int index) {
        // Rendered look: cover, tip, free hint and loading hidden.
        try {
            coverImages[index].setVisibility(View.GONE);
            hangupIcons[index].setVisibility(View.GONE);
            itemLayouts[index].setVisibility(View.INVISIBLE);
            loadingLayouts[index].setVisibility(View.GONE);
            loadingViews[index].setVisibility(View.GONE);
            loadingViews[index].hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showItemViews(int index) {
        // Loading look: cover and spinner visible, state badge and tip hidden.
        try {
            coverImages[index].setVisibility(View.VISIBLE);
            callLayouts[index].setVisibility(View.GONE);
            hangupIcons[index].setVisibility(View.GONE);
            itemLayouts[index].setVisibility(View.INVISIBLE);
            loadingLayouts[index].setVisibility(View.VISIBLE);
            loadingViews[index].setVisibility(View.VISIBLE);
            loadingViews[index].show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetItemViews(int index) {
        // Empty look with only the hangup layout visible. restartPlayer and initViews call
        // showItemViews right after, so cover and spinner end up visible.
        try {
            hangUpLayouts[index].setVisibility(View.VISIBLE);
            ageViews[index].setVisibility(View.GONE);
            nameViews[index].setVisibility(View.GONE);
            distanceViews[index].setVisibility(View.GONE);
            bottomLayouts[index].setVisibility(View.GONE);
            videoViews[index].setVisibility(View.GONE);
            closeLayouts[index].setVisibility(View.GONE);
            cameraTexts[index].setVisibility(View.GONE);
            coverImages[index].setVisibility(View.GONE);
            hangupIcons[index].setVisibility(View.GONE);
            itemLayouts[index].setVisibility(View.INVISIBLE);
            avatarViews[index].setVisibility(View.INVISIBLE);
            callLayouts[index].setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    public void initPlayers() {
        // Needs the arrays from setupViews and the video views bound by initViews.
        for (int index = 0; index < 2; index++) {
            players[index] = new TXLivePlayer(getActivity());
            playerItems[index] = new PlayerWrapper(players[index],
                    videoViews[index]);
        }
    }
	public TextView headerText;
	public ImageView backgroundImage;
	// 切换视类型选择相关
	public RelativeLayout modeSwitchLayout;
	public LinearLayout leftLayout;
	public TextView rightText;
	public TextView extraText;
	public ImageView leftIcon;
	public RelativeLayout[] cameraLayouts;
	public ImageView[] voiceStatusImages;
	private int chatCounter2;

	public void initViews() {
		// Binds the header, picker and two slots, then wires the picker and refresh buttons.
		topLayout = findViewById(R.id.ll_video_exchange);
		titleText = findViewById(R.id.username);
		centerLayout = findViewById(R.id.layout_often); // 正常模式布局
		bottomLayout2 = findViewById(R.id.layout_spec); // 摇一摇相关界面
		modeIcon = findViewById(R.id.img_shake_animal);
		headerText = findViewById(R.id.txt_notice_tips);
		backgroundImage = findViewById(R.id.iv_run);
		modeSwitchLayout = findViewById(R.id.layout_mode_total);
		leftLayout = findViewById(R.id.layout_mode_select);
		modeText = findViewById(R.id.tv_choose_select);
		triangleView = findViewById(R.id.img_choose_select);
		bottomLayout = findViewById(R.id.layout_mode_choose);
		tipLayout = findViewById(R.id.layout_mode_to_choose);
		rightText = findViewById(R.id.layout_mode_line_down);
		bottomText = findViewById(R.id.tv_to_choose_top);
		extraText = findViewById(R.id.tv_to_choose_down);
		extraLayout = findViewById(R.id.layout_mode_choose_top);
		footerLayout = findViewById(R.id.layout_mode_choose_down);
		leftIcon = findViewById(R.id.iv_back);
		emptyText = findViewById(R.id.tv_title);
		cornerLayout = findViewById(R.id.layout_video_perview1);
		bottomCornerLayout = findViewById(R.id.layout_video_perview2);
		// chatCounter 1 (the index argument) shows a back button that finishes the activity.
		if (chatCounter == 1) {
			leftIcon.setVisibility(View.VISIBLE);
			leftIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		}
		// Tapping the picker toggles it and flips the arrow.
		leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tipLayout.getVisibility() == View.VISIBLE) {
					tipLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
					triangleView.setDirection(1);
				} else {
					triangleView.setDirection(0);
					tipLayout.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.VISIBLE);
					// When mode labels are present, the two picker rows list other labels instead of
					// the fixed mode names, and the method returns before the mode-name branch below
					// runs.
					if (getChatTypeLabels(LiveTakeTwoAudiceFragment2.this) != null) {
						int len = getChatTypeLabels(LiveTakeTwoAudiceFragment2.this).length;
						if (len > 0) {
							modeSwitchLayout.setVisibility(View.VISIBLE);
							// The second row and its divider appear only with three or more labels,
							// because it needs a label that is neither the current text nor the one
							// in the first row.
							if (len > 2) {
								rightText.setVisibility(View.VISIBLE);
								footerLayout.setVisibility(View.VISIBLE);
							} else {
								rightText.setVisibility(View.GONE);
								footerLayout.setVisibility(View.GONE);
							}
							String firstLabel = null;
							String currentText = modeText.getText().toString();
							// The first row takes the first non-empty label that differs from the
							// text now shown, so the current selection is never offered again. If
							// every label matches or is empty, the first row keeps its old text.
							for (int i = 0; i < len; i ++) {
								firstLabel = getChatTypeLabels(LiveTakeTwoAudiceFragment2.this)[i];
								if (!TextUtils.isEmpty(firstLabel) && !TextUtils.equals(firstLabel, currentText)) {
									bottomText.setText("" + firstLabel);
									break;
								}
							}
							if (len > 2) {
								for (int i = 0; i < len; i ++) {
									String secondLabel = getChatTypeLabels(LiveTakeTwoAudiceFragment2.this)[i];
									if (!TextUtils.isEmpty(secondLabel) && !TextUtils.isEmpty(firstLabel) && !TextUtils.equals(secondLabel, currentText) && !TextUtils.equals(secondLabel, firstLabel)) {
										extraText.setText("" + secondLabel);
										break;
									}
								}
							}
							return;
						}
					}
					// Without labels, the two rows list the modes other than the current one,
					// chosen by layoutMode.
					rightText.setVisibility(View.VISIBLE);
					if (LiveTakeTwoAudiceFragment2.getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 1) {
						bottomText.setText("双人模式");
						extraText.setText("列表模式");
					} else if (LiveTakeTwoAudiceFragment2.getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 3) {
						bottomText.setText("单人模式");
						extraText.setText("双人模式");
					} else {
						bottomText.setText("单人模式");
						extraText.setText("列表模式");
					}
				}
			}
		});
		// Tapping the overlay closes the picker.
		bottomLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			}
		});
		extraLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first row's text is passed on as the chosen mode. This is either a mode label
				// or a fixed mode name, depending on which branch filled it.
				String gotoMode = bottomText.getText().toString();
				AppLogger.log("选择后的模式: gotoMode:" + gotoMode);
				switchMode(gotoMode);
				// Switching requests index 3 (first row) or 4 (second row); both pass an in-flight
				// load, and setupAdapter treats them as a full replacement.
				requestPageData(0, "", 3);
				callRecycleMemory(LiveTakeTwoAudiceFragment2.this);
			}
		});
		footerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String gotoMode = extraText.getText().toString();
				switchMode(gotoMode);
				requestPageData(0, "", 4);
				callRecycleMemory(LiveTakeTwoAudiceFragment2.this);
			}
		});
		// isYaoYiYaoApp swaps the normal layout for the shake layout.
		if (isYaoYiYaoApp()) {  // 摇一摇
			centerLayout.setVisibility(View.GONE);
			bottomLayout2.setVisibility(View.VISIBLE);
		} else {
			centerLayout.setVisibility(View.VISIBLE);
			bottomLayout2.setVisibility(View.GONE);
		}
		// Parallel id arrays, where element 0 belongs to slot 0 and element 1 to slot 1.
		Integer[] videoViewIds = {R.id.video_view1, R.id.video_view2};
		Integer[] hangUpLayoutIds = {R.id.close1, R.id.close2};
		Integer[] ageViewIds = {R.id.txt_age1, R.id.txt_age2};
		Integer[] nameViewIds = {R.id.txt_nickname1, R.id.txt_nickname2};
		Integer[] distanceViewIds = {R.id.txt_price1, R.id.txt_price2};
		Integer[] bottomLayoutIds = {R.id.layout_price1, R.id.layout_price2};
		Integer[] loadingViewIds = {R.id.av_loading1, R.id.av_loading2};
		Integer[] loadingLayoutIds = {R.id.layout_av_loading1, R.id.layout_av_loading2};
		Integer[] coverImageIds = {R.id.img_cover_1, R.id.img_cover_2};
		Integer[] callLayoutIds = {R.id.layout_state_1, R.id.layout_state_2};
		Integer[] hangupIconIds = {R.id.iv_show_call_tip1, R.id.iv_show_call_tip2};
		Integer[] itemLayoutIds = {R.id.rl_callfreehint, R.id.rl_callfreehint2};
		Integer[] durationViewIds = {R.id.tv_freehint, R.id.tv_freehint2};
		Integer[] avatarLayoutIds = {R.id.layout_view1, R.id.layout_view2};
		Integer[] closeLayoutIds = {R.id.play_voice1, R.id.play_voice2};
		Integer[] cameraLayoutIds = {R.id.layout_head1, R.id.layout_head2};
		Integer[] contentLayoutIds = {R.id.layout_nickname_and_price1, R.id.layout_nickname_and_price2};
		Integer[] cameraTextIds = {R.id.txt_callstate_1, R.id.txt_callstate_2};
		Integer[] avatarViewIds = {R.id.img_head1, R.id.img_head2};
		Integer[] contentViewIds = {R.id.img_play_voice_status1, R.id.img_play_voice_status2};
		for (int i = 0; i < 2; i ++) {
			videoViews[i] = findViewById(videoViewIds[i]);
			hangUpLayouts[i] = findViewById(hangUpLayoutIds[i]);
			ageViews[i] = findViewById(ageViewIds[i]);
			nameViews[i] = findViewById(nameViewIds[i]);
			distanceViews[i] = findViewById(distanceViewIds[i]);
			bottomLayouts[i] = findViewById(bottomLayoutIds[i]);
			loadingViews[i] = findViewById(loadingViewIds[i]);
			loadingLayouts[i] = findViewById(loadingLayoutIds[i]);
			coverImages[i] = findViewById(coverImageIds[i]);
			callLayouts[i] = findViewById(callLayoutIds[i]);
			hangupIcons[i] = findViewById(hangupIconIds[i]);
			itemLayouts[i] = findViewById(itemLayoutIds[i]);
			durationViews[i] = findViewById(durationViewIds[i]);
			avatarLayouts[i] = findViewById(avatarLayoutIds[i]);
			closeLayouts[i] = findViewById(closeLayoutIds[i]);
			cameraLayouts[i] = findViewById(cameraLayoutIds[i]);
			contentLayouts[i] = findViewById(contentLayoutIds[i]);
			cameraTexts[i] = findViewById(cameraTextIds[i]);
			cameraTexts[i].setText("等待呼叫");
			avatarViews[i] = findViewById(avatarViewIds[i]);
			voiceAnimViews[i] = findViewById(contentViewIds[i]);
		}
		// Both slots start in the loading look.
		for (int i = 0; i < 2; i ++) {
			avatarLayouts[i].setVisibility(View.VISIBLE);
			resetItemViews(i);
			showItemViews(i);
		}
		avatarImage = findViewById(R.id.img_head_icon);
		LiveRoomUtils.loadImageFromCacheOrNet(UserSession.getInstance().getSelfHeadpho(), avatarImage);
		topLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refresh taps closer than 500 ms apart get a toast.
				if (ClickThrottle.isFastClick(v.getId(), 500)) {
					ToastUtil2.show("点击太频繁，请稍后再试");
					return;
				}
				// Empties the retry map and hangs up both slots, which makes each start a new
				// user, then spins the icon.
				if (hangUpLayouts != null && hangUpLayouts.length > 0) {
					getRetryEntities(LiveTakeTwoAudiceFragment2.this).clear();
					for (int i = 0; i < hangUpLayouts.length; i ++) {
						hangUpLayouts[i].performClick();
					}
				}
				startRotation(backgroundImage);
			}
		});
		String nickname = UserSession.getInstance().getNickname();
		if (!TextUtils.isEmpty(nickname)) {
			titleText.setText(nickname);
		}
		// The first call in setupViews runs before centerLayout is bound and does nothing, so this
		// one applies.
		adjustLayoutForScreen();
	}

	public boolean isYaoYiYaoApp() {
		// Compares the application package name with a fixed value.
		String packageName = MiChatApplication.getInstance().getPackageName();
		if (packageName.equals("com.mm.yaoyiyao")) {
			return true;
		}
		return false;
	}

	// 绑定
	public void bindItemView(int index, LiveTakeTwoEntity entity){
		// Fills a slot from the entity: the voice button only when memosound is set, the red badge
		// for state "1", and age hidden when empty or "0".
		try{
			hangUpLayouts[index].setVisibility(View.VISIBLE);
			bottomLayouts[index].setVisibility(View.VISIBLE);
			ageViews[index].setVisibility(View.VISIBLE);
			nameViews[index].setVisibility(View.VISIBLE);
			distanceViews[index].setVisibility(View.VISIBLE);
			avatarViews[index].setVisibility(View.VISIBLE);
			coverImages[index].setVisibility(View.VISIBLE);
			loadHeadIconWithDefault(entity.getHeadpho(), avatarViews[index]);
			loadHeadIcon(entity.getHeadpho(), coverImages[index]);
			if (!StringUtils.isEmpty(entity.getMemosound())){
				closeLayouts[index].setVisibility(View.VISIBLE);
			} else{
				closeLayouts[index].setVisibility(View.GONE);
			}
			cameraTexts[index].setVisibility(View.VISIBLE);
			if (TextUtils.equals("1", entity.getState())) {
				cameraTexts[index].setText("已被抢呼");
				cameraTexts[index].setBackgroundResource(R.drawable.bg_videochat_state_red);
			} else {
				cameraTexts[index].setText("等待呼叫");
				cameraTexts[index].setBackgroundResource(R.drawable.bg_videochat_state_green);
			}
			if (!TextUtils.isEmpty(entity.getAge()) && !("0").equals(entity.getAge())) {
				ageViews[index].setText("" + entity.getAge());
				ageViews[index].setVisibility(View.VISIBLE);
			} else {
				ageViews[index].setVisibility(View.GONE);
			}
			nameViews[index].setText(entity.getNickname());
			distanceViews[index].setText(entity.getPrice());
			clearSeat(index);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void hideItemPlaceholder(int index){
		try{
			// Makes the hangup layout and the three text views visible.
			hangUpLayouts[index].setVisibility(View.VISIBLE);
			ageViews[index].setVisibility(View.VISIBLE);
			nameViews[index].setVisibility(View.VISIBLE);
			distanceViews[index].setVisibility(View.VISIBLE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// 显示关注的提示
	public void showFollowDialog(String title, String msg){
		// Confirming follows currentUserId, the user last called.
		new ChoiceDialog(getActivity(), R.style.CustomDialog,msg,new ChoiceDialog.ButtonClickListener() {
			@Override
			public void onButtonClick(Dialog dialog, boolean is_ok) {
				if(is_ok){
					dialog.dismiss();
					followUser(getCurrentUserId(LiveTakeTwoAudiceFragment2.this));
				}else{
					dialog.dismiss();
				}
			}
		}).builder().setCancelTextColor("#9a9a9a").setSubmitTextColor("#ffce21").setSubmitText("关注").setCancelText("取消").setTitleText(title).show();
	}

	// 开始播放
	public void startAllPlay(){
		try{
			// Single mode replays the current page with force, or scrolls to the top if none is
			// bound.
			if(chatType == 1){
				if(currentPage > -1 && currentView != null){
					playItemView(currentPage, currentView, false, true);
				} else{
					if(pagerLayoutManager != null){
						recyclerView.getRecyclerView().smoothScrollToPosition(0);
					}
				}
			} else if(chatType == 3){
				updatePlayState(1);  // 开始播放
			} else{
				// Double mode starts both slots from the backlog; with an empty backlog it hangs
				// up occupied slots, which also restarts them.
				AppLogger.log("start AllPlay type_view == "+2 + "  缓存个数：" + entityList.size());
				if(entityList != null && entityList.size() > 0){
					for(int i=0;i<2;i++){
						startPlay(i, 0);
					}
				} else{
					if( cachedEntities != null && !cachedEntities.isEmpty()){
						for(Map.Entry<Integer,LiveTakeTwoEntity> entry : cachedEntities.entrySet()){
							int pos = entry.getKey();
							if(hangUpLayouts != null && hangUpLayouts[pos] != null){
								hangUpLayouts[pos].performClick();
							}
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadMore() {
		// Paging is driven by the scroll listener, so this only shows the no-more footer.
		if(chatType == 3){
			if(entityAdapter != null){
				entityAdapter.setNoMore(R.layout.view_nomore_videochat_list);
			}
		}
	}

    /**
     * Shake detector built by showCountdownDialog; stopTipsAnimation stops it and sets it back to
     * null.
     */
    public ShakeDetector callHelper; //下线重新刷新map


    /**
     * 在指定麦位上播放队列中的下一个主播
     */
    public void startPlay(final int index, int from) {
        try {
            // Nothing starts while inactive.
            if(!canRequest)
                return;

            // The oldest backlog user not already in a slot is taken; an empty backlog ends here.
            final LiveTakeTwoEntity entity = pollCachedEntity();
            if(entity == null){
                Logger.debug("双人模式, 没有数据可播放了，返回，，index："+index+"  from:"+from);
                return;
            }

            // A slot never restarts the room it already holds.
            if(cachedEntities != null && !cachedEntities.isEmpty() &&
                    cachedEntities.get(index) != null &&
                    TextUtils.equals(cachedEntities.get(index).room_id, entity.room_id)) {
                Logger.debug("双人模式, 跟上次播放的房间id相同，返回");
                return;
            }

            // The slot, start time, playing state and interval are recorded before the start.
            entity.playTime = SystemClock.elapsedRealtime();
            entity.playIndex = index;
            cachedEntities.put(index, entity); //播放的房间
            cachedEntities.get(index).playstate = 1; //播放中
            entity.changeTime = changeInterval;

            connectedEntities.put(entity.push_url, entity);

            showCallTips();
            showItemViews(index);
            hidePlayView(index);
            // 0 keeps reports off until the stream renders.
            lastPlayTimes[index] = 0L;
            bindItemView(index, entity);

            boolean started = playerItems[index].startPlay(entity.getPush_url(), index, entity, new PlayerCallback() {
                @Override
                public void onPlayEvent(int status, Bundle bundle, int playerIndex, LiveTakeTwoEntity result) {
                    // Event 2003 shows the video, hides the loading look, records the room's user
                    // and start time, schedules the 3 s tip, shows the free text and sends the
                    // greeting.
                    if (status == 2003) {
                        showPlayView(playerIndex);
                        hideItemViews(playerIndex);
                        LiveTakeTwoAudiceFragment2.getUserIdByRoomId(LiveTakeTwoAudiceFragment2.this).put(result.room_id, result.userid);
                        getLastPlayTimes(LiveTakeTwoAudiceFragment2.this)[index] = SystemClock.elapsedRealtime();
                        callSendDelayedMessage(LiveTakeTwoAudiceFragment2.this, index, result.showtips);
                        callShowDurationTips(LiveTakeTwoAudiceFragment2.this, index, getFreeText(LiveTakeTwoAudiceFragment2.this));
                        sendVideoChatMessage(result.userid, result.room_id);
                        //连接成功 移除
                        if(getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).containsKey(entity.push_url)){
                            getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).remove(entity.push_url);
                        }

                        entity.playTime = SystemClock.elapsedRealtime();//启动计数器
                        entity.changeTime = getChangeInterval(LiveTakeTwoAudiceFragment2.this);
                        LiveTakeTwoAudiceFragment2.getRetryEntities(LiveTakeTwoAudiceFragment2.this).put(entity.push_url, entity);

                        triggerStreamCheck(LiveTakeTwoAudiceFragment2.this, getChangeInterval(LiveTakeTwoAudiceFragment2.this), index);
                    }else if (status == -2301 || status == -2303 || status == 3005) {

                        // On failure with layoutMode 1 the slot is reset and idle, its status
                        // queried, its time reported, and the next user started; otherwise the
                        // player just stops.
                        if (getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 1) {
                            restartPlayer(playerIndex);
                            setIdle(playerIndex);
                            //上报失败 从接口获取数据
                            LiveTakeTwoAudiceFragment2.accessRequestPullStatus(LiveTakeTwoAudiceFragment2.this, result.room_id, result.userid, result.push_url, status);

                            LiveTakeTwoAudiceFragment2.callReportPlayDuration(LiveTakeTwoAudiceFragment2.this, result.userid, getLastPlayTimes(LiveTakeTwoAudiceFragment2.this)[index], result.room_id);
                            startPlay(playerIndex, 2);
                        } else {
                            playerItems[playerIndex].stop();
                        }
                    }
                }
            });

            scheduleStreamCheck(changeInterval, index);

            // An immediate failure resets the slot and tries the next backlog user, which repeats
            // until one starts or the backlog is empty.
            if(!started){
                restartPlayer(index);
                setIdle(index);
                startPlay(index, 3);
            }

            // Image caches are cleared on every third start.
            countAndRecycle(2);
        }catch (Exception ex){
            Logger.debug("startPlay Exception ="+ex.getMessage());
            // An exception resets the slot and reports its time.
            restartPlayer(index);
            setIdle(index);
            reportPlayDuration(cachedEntities.get(index).userid, lastPlayTimes[index], cachedEntities.get(index).room_id);
        }
    }

    /**
     * 用户下线后刷新列表
     * @param userId
     */
    public void onUserOffline(String userId) {
        removeEntity(userId);
        // Finds every position of the user in the pager (single) or list; with none, only the
        // backlog removal applies.
        Map<Integer ,LiveTakeTwoEntity> removeMap = new ConcurrentHashMap<>();
        int size = 0;
        if(chatType == 1){  //单人
            if(adapter != null && adapter.getItems() != null)
                size = adapter.getItems().size();
            if(size > 0){
                for(int i = 0; i < size; i++){
                    LiveTakeTwoEntity entity = adapter.getItem(i);
                    if(entity != null){
                        String id = entity.userid;
                        if(TextUtils.equals(id, userId)){
                            removeMap.put(i, entity);
                        }
                    }
                }
            }
        }else if(chatType == 3) { //列表
            if(entityAdapter != null && entityAdapter.getAllData() != null)
                size = entityAdapter.getAllData().size();
            if(size > 0){
                for(int i = 0; i < size; i++){
                    LiveTakeTwoEntity entity = entityAdapter.getAllData().get(i);
                    if(entity != null){
                        String id = entity.userid;
                        if(TextUtils.equals(id, userId)){
                            removeMap.put(i, entity);
                        }
                    }
                }
            }
        }
        if(removeMap.size() == 0)
            return;

        Set<Map.Entry<Integer, LiveTakeTwoEntity>> set = removeMap.entrySet();
        for(Map.Entry<Integer,LiveTakeTwoEntity> entry : set ) {
            int removeItem = entry.getKey();
            LiveTakeTwoEntity offlineEntity = entry.getValue();
            Logger.debug("女生已下线： index："+removeItem+" 昵称："+offlineEntity.nickname);
            try {
                if (removeItem > -1 && offlineEntity != null) {
                    if (entityList.contains(offlineEntity)) {
                        entityList.remove(offlineEntity);
                    }
                    if (chatType == 1) {
                        // The current page is marked "1", its player released and avatar tips
                        // hidden. tempIndex 7 makes scheduleRetry advance the pager later.
                        if (currentPage == removeItem) {
                            if (this.pendingEntities.containsKey(offlineEntity.push_url))
                                this.pendingEntities.remove(offlineEntity.push_url);

                            if (this.connectedEntities != null && this.connectedEntities.containsKey(offlineEntity.push_url))
                                this.connectedEntities.remove(offlineEntity.push_url);
                            offlineEntity.setState("1");
                            adapter.notifyItemChanged(removeItem);
                            if(playerByRoomId != null && !TextUtils.isEmpty(offlineEntity.room_id) && playerByRoomId.containsKey(offlineEntity.room_id)) {
                                playerByRoomId.get(offlineEntity.room_id).release();
                            }
                            if (this.avatarViews2 != null && avatarViews2.size() > 0) {
                                Set<Map.Entry<Integer, ImageView>> avatarSet = this.avatarViews2.entrySet();
                                for (Map.Entry<Integer, ImageView> entryView : avatarSet) {
                                    ImageView content = entryView.getValue();
                                    if (content != null)
                                        content.setVisibility(View.GONE);
                                }
                            }
                            offlineEntity.setPlayIndex(removeItem);
                            offlineEntity.setTempIndex(7);
                            scheduleRetry(offlineEntity);

                        } else {
                            Logger.debug("女生下线刷新 ,单人模式模式，看下线的位置是否删除，下线位置："+removeItem+" mCurrentSingle:"+currentPage+"  下线昵称:"+offlineEntity.nickname+"  房间:"+offlineEntity.room_id);
                            // Other pages more than one ahead are removed. Nearer ones are marked
                            // "2", which preparePlay replaces when reached.
                            if(removeItem - currentPage > 1){
                                adapter.removeItem(offlineEntity);
                            }else {
                                offlineEntity.setState("2");
                                adapter.notifyItemChanged(removeItem);
                            }
                        }
                    } else if (chatType == 3){
                        // A playing list item is marked "1", its room stopped, and retried with
                        // tempIndex 2 (replaceDisplayedEntity type 2).
                        if(removeItem == playLeft || removeItem == playRight) {
                            offlineEntity.setState("1");
                            entityAdapter.getAllData().set(removeItem, offlineEntity);
                            entityAdapter.notifyItemChanged(removeItem);
                            if (this.pendingEntities.containsKey(offlineEntity.push_url))
                                this.pendingEntities.remove(offlineEntity.push_url);

                            if (this.connectedEntities != null && this.connectedEntities.containsKey(offlineEntity.push_url))
                                this.connectedEntities.remove(offlineEntity.push_url);
                            if (this.avatarViews2 != null && avatarViews2.size() > 0) {
                                Set<Map.Entry<Integer, ImageView>> avatarSet = this.avatarViews2.entrySet();
                                for (Map.Entry<Integer, ImageView> entryView : avatarSet) {
                                    ImageView content = entryView.getValue();
                                    if (content != null)
                                        content.setVisibility(View.GONE);
                                }
                            }
                            offlineEntity.setPlayIndex(removeItem);
                            offlineEntity.setTempIndex(2);
                            scheduleRetry(offlineEntity);
                            stopPlayer(-1, (removeItem == playLeft ? playingRoomId : nextRoomId), 2);
                        }else {
                                Logger.debug("女生下线刷新 ,列表模式，看下线的位置是否删除，下线位置:"+removeItem+" playRight:"+playRight+"  下线昵称:"+offlineEntity.nickname+"  房间:"+offlineEntity.room_id);
                                // Items more than 2 past playRight are removed. Nearer ones are
                                // marked "2", which playListItem replaces when played.
                                if(removeItem - playRight > 2){
                                int oldSize = entityAdapter.getAllData().size();
                                entityAdapter.getAllData().remove(removeItem);
                                entityAdapter.remove(offlineEntity);
                                // The range runs from removeItem to the end of the list, so every
                                // row after the removed one is rebound at its new position. oldSize
                                // is read before the removal.
                                entityAdapter.notifyItemRangeRemoved(removeItem, oldSize-removeItem);
                            }else {
                                offlineEntity.playIndex = removeItem;
                                offlineEntity.setState("2");
                                entityAdapter.getAllData().set(removeItem, offlineEntity);
                                entityAdapter.notifyItemChanged(removeItem);
                            }
                        }
                    }
                }else {
                    Logger.debug("女生下线刷新,没有找到合适的位置进行替换， 模式："+this.chatType+" ，userId: "+ userId +"  removeItem:"+removeItem+"   repleaseEntity:"+offlineEntity);
                }
            } catch (Exception e) {
                Logger.debug("女生下线刷新  单人/列表模式, removeItem:" + removeItem + "  error: " + e.getMessage());
            }
        }
    }

    /**
     * 处理用户下线的推送消息
     * @param result
     */
    public void onUserDisconnect(String result) {
        try {
            // Reads userid from the push; an empty id does nothing.
            JSONObject jo = new JSONObject(result);
            String userid = jo.has("userid") ? jo.getString("userid") : "";
            if(!StringUtils.isEmpty(userid)){
                //根据userid 移除对应的item
                for(int i=0; i< entityList.size(); i++){
                    removeEntity(userid);
                }
                // Finds the double slot holding the user and makes it currentEntity.
                int index = -1;
                if(cachedEntities != null && cachedEntities.size() > 0){
                    Set<Map.Entry<Integer, LiveTakeTwoEntity>> cSet = cachedEntities.entrySet();
                    for (Map.Entry<Integer, LiveTakeTwoEntity> itemC : cSet){
                        LiveTakeTwoEntity value = itemC.getValue();
                        if(value != null){
                            if(TextUtils.equals(value.userid, userid)){
                                index = itemC.getKey();
                                currentEntity = value;
                                break;
                            }
                        }
                    }
                }

                if(index != -1) {
                    try {
                        if(this.pendingEntities != null && this.pendingEntities.containsKey(cachedEntities.get(index).push_url))
                            this.pendingEntities.remove(cachedEntities.get(index).push_url);

                        if(this.connectedEntities != null && this.connectedEntities.containsKey(cachedEntities.get(index).push_url))
                            this.connectedEntities.remove(cachedEntities.get(index).push_url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        hideItemViews(index);

                        if(playerItems != null && playerItems.length > 0 && playerItems[index] != null)
                            playerItems[index].stop();
                        // The slot stops and is marked taken, and is remembered in
                        // pendingSlotByUserId before the time is reported.
                        setPlayState(index, 1);
                        // The slot index is stored per user in the offline map pendingSlotByUserId.
                        pendingSlotByUserId.put(userid, index);

                        reportPlayDuration(cachedEntities.get(index).userid, lastPlayTimes[index], cachedEntities.get(index).room_id);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                    // 4 s later the backlog is topped up; 6 s later caches are cleared and
                    // selectedEntity is dropped from the slots.
                    if(handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tryLoadMore(16);
                            }
                        }, 4000);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LiveTakeTwoAudiceFragment2.callRecycleMemory(LiveTakeTwoAudiceFragment2.this);
                                if (getSelectedEntity(LiveTakeTwoAudiceFragment2.this) != null && getPositionEntities(LiveTakeTwoAudiceFragment2.this) != null &&
                                        getPositionEntities(LiveTakeTwoAudiceFragment2.this).containsValue(getSelectedEntity(LiveTakeTwoAudiceFragment2.this)))
                                    getPositionEntities(LiveTakeTwoAudiceFragment2.this).remove(getSelectedEntity(LiveTakeTwoAudiceFragment2.this));
                            }
                        }, 6000);
                    }

                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 关闭所有播放  并记录
     */
    public void stopAllPlay(){
        try{
            if(chatType == 1){
                releaseSingleModePlayer(false, currentPage);

            }else if(chatType == 3) {
                updatePlayState(0);
            }else {
                // Double mode resets both slots and reports their time. If a slot has no entity,
                // the exception ends the loop and is logged.
                for(int index = 0; index < 2; index++){
                    restartPlayer(index);
                    reportPlayDuration(cachedEntities.get(index).userid, lastPlayTimes[index], cachedEntities.get(index).room_id);
                }
            }
        }catch (Exception ex){
            Logger.debug("stop AllPlay  mCurrentSingle："+currentPage+"  singleLastRoomid:"+singleLastRoomId);
        }

    }

    public void playAsync(final String url,final int index){
        try {
            // Plays the clip on a new thread. Completion or error posts message 5, and a failure
            // to start stops playback and resets both animations.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    VoicePlayer2.play(url, index, new VoicePlayListener() {
                        @Override
                        public void onError(int error) {
                            Logger.info("play error"+error);
                            sendIndexMessage2(error);
                        }
                        @Override
                        public void onComplete(int index) {
                            Logger.info("play compelte index = "+index);
                            sendIndexMessage2(index);
                        }
                    });
                }
            }).start();
        }catch (Exception e){
            e.printStackTrace();
            VoicePlayer2.stop();
            for(int i = 0; i < 2; i++){
                sendIndexMessage2(i);
            }
        }
    }
    /**
     * Pairs with sendIndexMessage2 (what 5), which stops the same animation.
     */
    public void sendIndexMessage(int index){

        // The index is sent to mainHandler with what = 4 and the value under key "index".
        Message message = new Message();
        message.what = 4;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        message.setData(bundle);
        mainHandler.sendMessage(message);
    }


    public void startRotateAnimation(View view) {
        try {
            // Swings 0 to 30 degrees around the center in 800 ms, reversing forever with
            // acceleration until clearRotation.
            Animation rotateAnim = new RotateAnimation(0f, 30f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setFillAfter(true);
            rotateAnim.setDuration(800);
            rotateAnim.setRepeatCount(Animation.INFINITE);//动画的重复次数
            rotateAnim.setRepeatMode(Animation.REVERSE);
            rotateAnim.setInterpolator(new AccelerateInterpolator());//加速中

            if (view != null) view.startAnimation(rotateAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
        // List mode clears the refresh and failure flags so requestPageData's guard passes, then
        // reloads with index 12.
        if(chatType == 3){
            isRefreshing = false;
            retryCount = 0;
            requestPageData(0, "", 12);
        }
    }

    public void requestFirstPermission() {
        // Plays the result effect unless a clip is already playing.
        if (!VoicePlayer2.isPlaying())
            VoicePlayer2.play(VoicePlayer2.RESULT_EFFECT);
    }

    public void requestSecondPermission() {
        // Plays the shake effect unless a clip is already playing.
        if (!VoicePlayer2.isPlaying())
            VoicePlayer2.play(VoicePlayer2.SHAKE_EFFECT);
    }

    /**
     * 发起呼叫
     *
     * @param userId
     * @param nickname
     */
    public void callUser(String userId, String nickname, String pushState) {
        Logger.debug("呼叫：userId："+ userId + "   昵称:" + nickname);
        if (TextUtils.isEmpty(userId)) {
            ToastUtil2.show("呼叫失败");
            return;
        }

        currentUserId = userId;
        // Call types: single 3, list 4, others 2.
        int callType = chatType != 1 ? (chatType == 3 ? 4 : 2) : 3;
        // hasCalled keeps onPause from deactivating while the call screen is open; onResume clears
        // it.
        hasCalled = true;

        // The first call marks the hint as seen, so showCallTips hides it.
        if(!svgaTipsShown){
            svgaTipsShown = true;
            showCallTips();
            new PrefsStore("common").putBoolean("isShowedSvgaTips", svgaTipsShown);
        }
        CallLauncher.startCall(getContext(), 1000, userId, "liveMode", callType, "", nickname, pushState);
        EventReporter.getInstance().reportCall(true, chatType);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * 震动提醒
     */
    public void vibrateAlert() {
        try {
            // Waits 500 ms, vibrates 200 ms, waits 500 ms, vibrates 200 ms, without repeating. A
            // null vibrator is caught.
            long[] pattern = {500,200,500,200};
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置标题文案
     */
    public void setTitleText(String titleText) {
        try {
            if(TextValidator.isValid(titleText)) {
                headerText.setText(titleText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void refreshPlayers(int counts){
        // Types below 5 restart both slots. Higher types restart only slots that are empty or
        // idle; for example, 15 with slot 0 playing restarts slot 1 only if it is idle.
        for(int index = 0; index < 2; index++){
            if(counts < 5 || cachedEntities.isEmpty() || cachedEntities.get(index) == null
                    || cachedEntities.get(index).playstate == 0){
                startPlay(index, 4);
            }
        }
    }


    /**
     * 监听摇一摇
     */
    public void showCountdownDialog(){
        try {
            // Built once; stopTipsAnimation clears it so a later call builds a new one.
            if(callHelper != null)
                return;

            callHelper = new ShakeDetector(getActivity());
            callHelper.setShakeListener(new ShakeDetector.ShakeListener() {

                @Override
                public void onShake() {
                    // A shake stops playback, empties the backlog, pauses detection, plays a sound
                    // and vibrates. After pollIntervalMs it resumes detection and sends message 2
                    // to load a page.
                    stopAllPlay();
                    if(getEntityList(LiveTakeTwoAudiceFragment2.this) != null)
                    getEntityList(LiveTakeTwoAudiceFragment2.this).clear();

                    callHelper.stop();
                    requestSecondPermission();
                    vibrateAlert();
                    isCalling = true;
                    Handler   mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(vibrator != null)
                                vibrator.cancel();
                            if(callHelper != null)
                                callHelper.start();
                            mainHandler.sendEmptyMessage(2);
                            isCalling = false;
                        }
                    }, LiveConstants.pollIntervalMs);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static final String KEY_TITLE = "title";
    public ImageView[] badgeImages;
    private long busyStartTime;
    private int duration2;
    public View.OnClickListener itemClickListener;

    /**
     * The status is sent with the next fetch and cleared once that fetch answers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(VideoChatEvent videoChatEvent) {
        this.callStatus = videoChatEvent.getStatus();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Registered here and unregistered in releaseResources. FLAG_SECURE stops the window from
        // being captured.
        EventBus.getDefault().register(this);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setupViews();
    }

    @Override
    public int getContentView() {
        return R.layout.live_take_two_audice_fragment2;
    }

    public void setupViews() {
        // Order matters: arrays before initViews fills them, views before listeners and players,
        // and modeText and modeSwitchLayout before initChatType.
        this.chatCounter = getArguments().getInt("index");
        this.playerItems = new PlayerWrapper[2];
        this.players = new TXLivePlayer[2];
        this.videoViews = new TXCloudVideoView[2];
        this.hangUpLayouts = new RelativeLayout[2];
        this.nameViews = new TextView[2];
        this.ageViews = new TextView[2];
        this.distanceViews = new TextView[2];
        this.bottomLayouts = new LinearLayout[2];
        this.loadingViews = new AVLoadingIndicatorView[2];
        this.loadingLayouts = new RelativeLayout[2];
        this.coverImages = new ImageView[2];
        this.callLayouts = new RelativeLayout[2];
        this.hangupIcons = new ImageView[2];
        this.itemLayouts = new ConstraintLayout[2];
        this.durationViews = new TextView[2];
        this.avatarLayouts = new RelativeLayout[2];
        this.closeLayouts = new RelativeLayout[2];
        this.cameraLayouts = new RelativeLayout[2];
        this.contentLayouts = new LinearLayout[2];
        this.cameraTexts = new TextView[2];
        this.avatarViews = new CircleImageView[2];
        this.voiceAnimViews = new ImageView[2];
        adjustLayoutForScreen();
        initViews();
        bindClickListeners();
        this.initPlayers();
        initChatType();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        if (chatType == 1) {
            layout_live_take_two_audice_fragment_type1.setVisibility(View.VISIBLE);
        } else if (chatType == 3) {
            layout_live_take_two_audice_fragment_type3.setVisibility(View.VISIBLE);
        } else {
            layout_live_take_two_audice_fragment_type2.setVisibility(View.VISIBLE);
        }
        // Hint and tip counters are restored from saved preferences.
        svgaTipsShown = new PrefsStore("common").getBoolean("isShowedSvgaTips");
        lastRefreshTime = new PrefsStore("common").getLong("lastShowTipsTime");
        tipsShownCount = new PrefsStore("common").getInt("showTipsNumApp");
        long dTime = System.currentTimeMillis() - lastRefreshTime;
        // The tips counter starts over once the interval since the last shown tip has passed
        if (dTime > TimeUtils.TIPS_INTERVAL_MILLIS) {
            tipsShownCount = 0;
            new PrefsStore("common").putInt("showTipsNumApp", 0);
        }
        Logger.debug("isShowedSvgaTips:" + svgaTipsShown + "  lastShowTipsTime:" + lastRefreshTime + "  showTipsNumApp:" + tipsShownCount);

        // Starts the banner without fetching, checks the network and loads, and only then marks
        // the fragment initialized.
        startBulletAnimation(false);
        checkNetworkAndLoad();
        initialized = true;
    }

    @Override
    public void onDataReady() {

    }

    public void releaseResources() {
        // Unregisters from events, releases both slot players and stops the single and list
        // players.
        try {
            EventBus.getDefault().unregister(this);
            for (int i = 0; i < 2; i++) {
                playerItems[i].release();
                playerItems[i] = null;
            }
            stopAllPlayers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback stops first so watch times are reported while the entities still exist.
        stopAllPlay();
        releaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        // Deactivates only on the videochat tab and when no call was started; caches are cleared
        // either way.
        if (TextUtils.equals("videochat", currentTab)) {
            if (!hasCalled) {
                if (canRequest) {
                    canRequest = false;
                    refreshChatState(2);
                }
            }
        }
        recycleMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reactivates on the videochat tab if paused.
        hasCalled = false;
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        if (TextUtils.equals("videochat", currentTab)) {
            if (!canRequest) {
                canRequest = true;
                refreshChatState(1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(AppForegroundEvent appForegroundEvent) {
        if (appForegroundEvent != null) {
            try {
                // Going to the background stops playback and records the time; returning clears
                // it.
                if (!appForegroundEvent.isForeground) {
                    stopAllPlay();
                    busyStartTime = System.currentTimeMillis();
                } else {
                    busyStartTime = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallEndEvent callBusyEvent) {
        // Skipped when the activity is finishing. Otherwise both slot players stop and their times
        // are reported.
        Logger.info("onEventBus LiveTakeTwoCallBusy");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (callBusyEvent == null) {
            return;
        }
        // Stop every slot and report its play time; the first failure ends the loop
        try {
            for (int i = 0; i < 2; i++) {
                if (playerItems != null && playerItems[i] != null) {
                    playerItems[i].stop();
                }
                reportPlayDuration(cachedEntities.get(i).userid, lastPlayTimes[i], cachedEntities.get(i).room_id);
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallBusyEvent callBusyEvent) {
        Logger.info("onEventBus LiveTakeTwoCallBusy");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (callBusyEvent == null) {
            return;
        }
        // Type 5 offers to follow the called user while active.
        if (callBusyEvent.type == 5) {
            if (canRequest && !TextUtils.isEmpty(currentUserId)) {
                showFollowDialog("提示", "下手太慢，被抢走了~ \r\n关注她，以后可以直接联系她~");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(LiveUserEvent liveUserEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (!canRequest) {
            return;
        }
        // Events arriving more than 60 s after the app went to the background are ignored; for
        // example, 90 s away drops them. When busyStartTime is 0 every event passes.
        long timestamp = 0;
        if (busyStartTime > 0) {
            timestamp = System.currentTimeMillis();
        }
        if (liveUserEvent != null) {
            if (timestamp - busyStartTime > 60 * 1000) {
                return;
            }
            String userId = this.parseUserId(liveUserEvent.data);
            if (TextUtils.isEmpty(userId)) return;
            removeCachedEntity(userId);
            // Single and list modes refresh positions; double mode frees the slot. Both top up the
            // backlog afterwards.
            if (this.chatType == 1 || this.chatType == 3) {
                onUserOffline(userId);
            } else {
                onUserDisconnect(liveUserEvent.data);
            }
            tryLoadMore(6);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(LiveRoomEvent liveRoomEvent) {
        if (liveRoomEvent != null) {
            // Sets layoutMode 1 and starts the banner when active, or sets 0 and stops it.
            if (liveRoomEvent.isShow()) {
                layoutMode = 1;
                if (canRequest) {
                    startBulletAnimation(true);
                }
            } else {
                layoutMode = 0;
                resetBulletAnimation();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(LiveToMainTabEvent liveToMainTabEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (liveToMainTabEvent == null) {
            return;
        }
        // Entering the videochat tab activates; leaving while active deactivates. Leaving while
        // already inactive changes nothing.
        currentTab = liveToMainTabEvent.getText();
        if (TextUtils.equals("videochat", currentTab)) {
            canRequest = true;
        } else {
            if (!canRequest) {
                return;
            } else {
                canRequest = false;
            }
        }
        refreshChatState(3);
        if (!canRequest) {
            recycleMemory();
        }
    }

    public void setIdle(final int index) {
        // Shows the slot as waiting (playstate 0).
        setPlayState(index, 0);
    }


    public void sendIndexMessage2(final int pos) {
        // Posts message 5 to stop the slot's voice animation.
        Message msg = new Message();
        msg.what = 5;
        Bundle bundle = new Bundle();
        bundle.putInt("index", pos);
        msg.setData(bundle);
        mainHandler.sendMessage(msg);
    }

    public void clearSeat(int index) {

    }


    public void startRotation(View v) {
        // One full counter-clockwise turn in 500 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        v.startAnimation(rotateAnimation);
    }

    public void clearRotation(View v) {
        try {
            if (v != null) {
                v.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopTipsAnimation() {
        // Stops the detector and drops it so showCountdownDialog can build a new one.
        if (this.callHelper != null) {
            this.callHelper.stop();
            this.callHelper = null;
        }
    }


    public void setPlayState(int index, int playstate) {
        try {
            // 1 shows the taken badge and cover; other values show the waiting badge.
            if (playstate == 1) {
                cameraTexts[index].setVisibility(View.VISIBLE);
                callLayouts[index].setVisibility(View.VISIBLE);
                cameraTexts[index].setText("已被抢呼");
                cameraTexts[index].setBackgroundResource(R.drawable.bg_videochat_state_red);
                loadPrivateHeadIcon(cachedEntities.get(index).headpho, coverImages[index]);
                coverImages[index].setVisibility(View.VISIBLE);
            } else {
                cameraTexts[index].setText("等待呼叫");
                cameraTexts[index].setBackgroundResource(R.drawable.bg_videochat_state_green);
                coverImages[index].setVisibility(View.GONE);
                callLayouts[index].setVisibility(View.GONE);
            }
            // state is written as the text of playstate, so 1 becomes "1", the value bindItemView
            // and applyDoubleModeData test.
            cachedEntities.get(index).playstate = playstate;
            cachedEntities.get(index).state = playstate + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initChatType() {
        // Starts from the saved mode, or the default 2.
        chatType = new PrefsStore("common").getInt("video_chat_type", chatType);
        chatListJson = getArguments().getString("videochatlist");
        if (!TextUtils.isEmpty(chatListJson)) {
            try {
                chatTypeCodes = chatListJson.split(",");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (chatTypeCodes != null) {
                // Codes become picker labels; 1 and 3 are single and list, any other code double.
                int length = chatTypeCodes.length;
                if (length > 0) {
                    // Local flag set to 1 when the current type appears in the offered list; it is
                    // unrelated to the currentTab field.
                    int offered = 0;
                    chatTypeLabels = new String[length];
                    for (int i = 0; i < length; i++) {
                        int typeCode = StringUtils.toInt(chatTypeCodes[i]);
                        if (this.chatType == typeCode) {
                            offered = 1;
                        }
                        if (typeCode == 1) {
                            chatTypeLabels[i] = "单人模式";
                        } else if (typeCode == 3) {
                            chatTypeLabels[i] = "列表模式";
                        } else {
                            chatTypeLabels[i] = "双人模式";
                        }
                    }
                    // The stored type is not offered any more, so fall back to the first one
                    if (offered == 0) {
                        this.chatType = StringUtils.toInt(chatTypeCodes[0]);
                    }
                    // A single offered mode hides the picker.
                    if (length == 1) {
                        modeSwitchLayout.setVisibility(View.GONE);
                    } else {
                        modeSwitchLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            this.chatType = new PrefsStore("common").getInt("video_chat_type", chatType);
        }
        String title = "双人模式";
        if (chatType == 1) {
            title = "单人模式";
            modeText.setText("单人模式");
        } else if (chatType == 3) {
            title = "列表模式";
            modeText.setText("列表模式");
        } else {
            modeText.setText("双人模式");
        }
        // switchMode applies the layout and saves the mode.
        switchMode(title);
    }

    public void sendVideoChatMessage(final String userId, final String targetId) {
        // Both senders do nothing until videoChatMessage is set, even when valid ids are passed in.
        if (TextUtils.isEmpty(videoChatMessage)) {
            return;
        }
        // Runs on a background thread and sends at most one greeting per room id.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (!getRoomIds(LiveTakeTwoAudiceFragment2.this).contains(targetId)) {
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(targetId)) {
                        getRoomIds(LiveTakeTwoAudiceFragment2.this).add(targetId);
                        new ChatSender(userId, 1).send(new CustomMessage(targetId, getMessage(LiveTakeTwoAudiceFragment2.this), 2, "videochat_msg"), null);
                    }
                }
                return null;
            }
        });
    }

    public void sendLeaveMessage(final String userId, final String targetId) {
        // Sends the leave notice on a background thread, with no dedupe.
        if (TextUtils.isEmpty(videoChatMessage)) {
            return;
        }
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(targetId)) {
                    new ChatSender(userId, 1).send(new CustomMessage(targetId, "离开了房间", 3, "videochat_msg_notification"), null);
                }
                return null;
            }
        });
    }


    public void bindClickListeners() {
        // Tags each slot's views with the slot index.
        for (int i = 0; i < 2; i++) {
            hangUpLayouts[i].setTag(i);
            videoViews[i].setTag(i);
            cameraLayouts[i].setTag(i);
            closeLayouts[i].setTag(i);
            // Hangup stops voice and player, marks the slot idle, reports, resets the views, drops
            // the url from both maps, and starts the next user.
            hangUpLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int index = (int) v.getTag();
                        VoicePlayer2.stop();
                        playerItems[index].stop();
                        ((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).playstate = 0;
                        LiveTakeTwoAudiceFragment2.callReportPlayDuration(LiveTakeTwoAudiceFragment2.this, ((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).userid, getLastPlayTimes(LiveTakeTwoAudiceFragment2.this)[index], ((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).room_id);
                        hidePlayView(index);
                        showItemViews(index);
                        resetItemViews(index);
                        sendIndexMessage2(index);

                        if (getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this) != null) {
                            if (getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).containsKey(((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).push_url)) {
                                getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).remove(((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).push_url);
                            }
                        }
                        getRetryEntities(LiveTakeTwoAudiceFragment2.this).remove(((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).push_url);
                        startPlay(index, 1);
                        if (tipLayout != null && tipLayout.getVisibility() != View.GONE) {
                            tipLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            videoViews[i].setOnClickListener(avatarClickListener);
            // The avatar uses a keyed tag for its slot and opens that slot's profile.
            avatarViews[i].setTag(-300747386, i);
            avatarViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveTakeTwoAudiceFragment2.this.liveVisible = true;
                    int index = (int) v.getTag(-300747386);
                    IntentNavigator.openOtherUserInfo(getContext(), ((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).userid);
                }
            });

            contentLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Plays the slot's voice note only if it exists and the volume is above 0. Other clips
            // and animations stop first.
            closeLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int index = (int) v.getTag();
                        String memosound = ((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).getMemosound();
                        if (StringUtils.isEmpty(memosound)) {
                            ToastUtil2.show("对方未上传语音签名");
                            return;
                        }
                        int music = VoicePlayer2.getVolume(audioManager);
                        if (music > 0) {
                            VoicePlayer2.stop();
                            for (int slot = 0; slot < 2; slot++) {
                                sendIndexMessage2(slot);
                            }
                            sendIndexMessage(index);
                            playAsync(memosound, index);
                        } else {
                            ToastUtil2.showShortImgToast("请调大音量后播放", R.drawable.toast_volume_icon);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void removeEntity(String pUserId) {
        // Removes every backlog entry of the user; the iterator's snapshot allows removal by
        // value.
        try {
            Iterator<LiveTakeTwoEntity> iterator = entityList.iterator();
            while (iterator.hasNext()) {
                LiveTakeTwoEntity next = iterator.next();
                if (TextUtils.equals(next.getUserid(), pUserId)) {
                    entityList.remove(next);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void followUser(final String userId) {
        // A success saves follow state Y locally; error -1 shows the network toast.
        if (userId == null) {
            return;
        }
        new UserApi2().followUser(AccountManager.getInstance().getSummary(), userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String message) {
                UserInfoCache.saveFollowState(userId, "Y");
                ToastUtil2.show("关注成功");
                Logger.info("followFriend onSuccess");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.info("followFriend error");
                if (errCode == -1) {
                    ToastUtil2.show("网络连接失败");
                } else {
                    ToastUtil2.show(errMsg);
                }
            }
        });
    }

    public void restartPlayer(int index) {
        // Resets the slot to the loading look and stops its player, which stays reusable.
        try {
            resetItemViews(index);
            showItemViews(index);
            if (playerItems != null && playerItems.length > 0) {
                if (playerItems[index] != null) {
                    playerItems[index].stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
