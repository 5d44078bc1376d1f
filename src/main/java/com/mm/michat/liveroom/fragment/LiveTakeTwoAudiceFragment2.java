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
import unnamed.AnimUtil;
import unnamed.BaseFragment2;
import unnamed.BulletAnimator;
import unnamed.IntentNavigator;
import unnamed.ItemClickCallback;
import unnamed.Logger3;
import unnamed.OnItemActionListener;
import unnamed.PagerAdapter;
import unnamed.PlayerWrapper;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import unnamed.ShakeDetector;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtil2;

/**
 * Audience screen showing two live streams side by side, with pager, grid and list layouts chosen
 * by layoutMode. It handles refresh, paging, call tips and calling a streamer.
 */
public class LiveTakeTwoAudiceFragment2 extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterEventListener, SwipeRefreshLayout.OnRefreshListener {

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
    private PagerAdapter pagerAdapter;
    private RecyclerAdapter<LiveTakeTwoEntity> entityAdapter;
    private SpaceItemDecoration itemDecoration;
    private BulletAnimator bulletAnimator;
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
    private String lastUserId;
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
    /**
     * Two players at most, one per side. lastPlayTimes is sized to match.
     */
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
    private Long[] lastPlayTimes = new Long[2];
    /**
     * Concurrent maps and copy-on-write lists let handler callbacks and the UI thread read and
     * change them without external locking.
     */
    private Map<Integer, LiveTakeTwoEntity> entityByPosition = new ConcurrentHashMap<>();
    private Map<String, Long> pendingTimes = new ConcurrentHashMap<>();
    private Map<String, String> extraValues = new ConcurrentHashMap<>();
    private Map<String, Integer> countByKey = new ConcurrentHashMap<>();
    private List<LiveTakeTwoEntity> entityList = new CopyOnWriteArrayList<>();
    private Map<String, Integer> indexByUserId = new ConcurrentHashMap<>();
    private Map<Integer, String> userIdByIndex = new ConcurrentHashMap<>();
    private Map<String, LiveTakeTwoEntity> pendingEntities = new ConcurrentHashMap<>();
    private Map<String, LiveTakeTwoEntity> connectedEntities = new ConcurrentHashMap<>();
    private Map<String, Long> connectTimes = new ConcurrentHashMap<>();
    private Map<String, LiveTakeTwoEntity> retryEntities = new ConcurrentHashMap<>();
    /**
     * This handler binds to the looper of the thread that creates the fragment, unlike
     * mainHandler, which is always bound to the main looper.
     */
    private Handler handler = new Handler();
    private String currentUserId = "";
    private boolean isRefreshing = false;
    private long lastRefreshTime = 0L;
    private int selectedIndex = 0;
    private int chatType = 2;
    private int currentIndex = 0;
    private int matchCount = 0;
    private int retryCount = 0;
    public String tagValue = "0";
    private int layoutMode = 1;
    /**
     * Timeout in milliseconds: 6000 is six seconds.
     */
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
    private boolean dataLoading = false;
    private long lastRequestTime = 0L;
    /**
     * -1 means no focused item.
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
    private Map<Integer, String> positionNames = new ConcurrentHashMap<>();
    private int remainingCount = 0;
    private View currentView = null;
    private String chatListJson = null;
    private LiveTakeTwoEntity lastEntity = null;
    private int currentPage = 0;
    private boolean liveVisible = false;
    public Map<String, PlayerWrapper> playerByRoomId = new ConcurrentHashMap<>();
    /**
     * -1 means no list position is playing on that side. updatePlayState returns early while
     * playLeft is outside the list.
     */
    public int playLeft = -1;
    public int playRight = -1;
    public int[] indexOrder = null;
    public boolean isPaused = false;
    public boolean isStopped = false;
    public int playSeq = 0;
    public Map<LiveTakeTwoEntity, Integer> indexByEntity = new ConcurrentHashMap<>();
    private int focusPosition = -1;
    private int lastPosition = -1;
    private String[] chatTypeCodes = null;
    private String[] chatTypeNames = null;
    private Map<Integer, ImageView> callTipViews = new ConcurrentHashMap<>();
    private List<BullectVideoChatRecord> bulletRecords = new CopyOnWriteArrayList<>();
    private boolean bulletEnabled = true;
    private List<String> bulletTexts = new CopyOnWriteArrayList<>();
    private String lastBulletId = "";
    private String lastBulletText = "";

    /**
     * Action codes: 1 calls the item's user, 3 handles a stream that failed to play, 5 opens the
     * user's profile. Other codes are ignored.
     */
    private ItemClickCallback itemCallback = new ItemClickCallback() {
        @Override
        public void onAction(int actionCode, Object param1, Object param2, Object param3) {
            if (actionCode == 1) {
                LiveTakeTwoEntity positionEntity = (LiveTakeTwoEntity) param1;
                if (positionEntity != null) {
                    // State "1" means the user is already in a call. The user sees a toast and no
                    // call is started.
                    if (TextUtils.equals("1", positionEntity.getState())) {
                        ToastUtil2.show("通话中，先和别人聊聊吧~");
                    } else {
                        // The right-hand item's call-tip flag is cleared only while no animation
                        // runs. Any failure, such as a stale playRight past the list end, is
                        // swallowed so the call below still happens.
                        if (!LiveTakeTwoAudiceFragment2.isAnimating(LiveTakeTwoAudiceFragment2.this)) {
                            try {
                                LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                                if (fragment.playRight > -1) {
                                    ((LiveTakeTwoEntity) LiveTakeTwoAudiceFragment2.getListAdapter(fragment).getData()
                                            .get(LiveTakeTwoAudiceFragment2.this.playRight)).isShowedCallTips = false;
                                    LiveTakeTwoAudiceFragment2.getListAdapter(LiveTakeTwoAudiceFragment2.this)
                                            .notifyItemChanged(LiveTakeTwoAudiceFragment2.this.playRight);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The call is placed whether or not the tip flag could be cleared.
                        LiveTakeTwoAudiceFragment2.this.callUser(positionEntity.userid, positionEntity.nickname, positionEntity.headpho);
                    }
                }
            } else if (actionCode == 3) {
                LiveTakeTwoEntity newEntity = (LiveTakeTwoEntity) param1;
                if (newEntity != null) {
                    LiveTakeTwoEntity liveVideoChatEntity = null;
                    try {
                        liveVideoChatEntity = (LiveTakeTwoEntity) LiveTakeTwoAudiceFragment2.getPlayingEntities(LiveTakeTwoAudiceFragment2.this)
                                .get(newEntity.userid);
                    } catch (Exception e) {
                    }

                    // A user already in the playing map keyed by userid is not handled twice.
                    if (liveVideoChatEntity != null) {
                        Logger3.log("列表模式 播放失败状态的用户 已经在被接通列表里面了 ，不重复处理");
                        return;
                    } else {
                        if (LiveTakeTwoAudiceFragment2.getWaitingEntities(LiveTakeTwoAudiceFragment2.this) != null) {
                            // The waiting and retry maps are keyed by push_url, while the playing
                            // map and last-call times are keyed by userid. Lookups here must use
                            // the matching field.
                            if (LiveTakeTwoAudiceFragment2.getWaitingEntities(LiveTakeTwoAudiceFragment2.this).containsKey(newEntity.push_url)) {
                                LiveTakeTwoAudiceFragment2.getWaitingEntities(LiveTakeTwoAudiceFragment2.this).remove(newEntity.push_url);
                            }
                        }

                        // A retry entry is consumed once. The stream is re-added as waiting and
                        // replayed only if it was queued for retry. The casts assume param3 and
                        // param2 carry Integer positions.
                        if (LiveTakeTwoAudiceFragment2.getRetryEntities(LiveTakeTwoAudiceFragment2.this).containsKey(newEntity.push_url)) {
                            LiveTakeTwoAudiceFragment2.getRetryEntities(LiveTakeTwoAudiceFragment2.this).remove(newEntity.push_url);
                            LiveTakeTwoAudiceFragment2.addWaitingPlayer(LiveTakeTwoAudiceFragment2.this, newEntity, (Integer) param3, 0);
                            LiveTakeTwoAudiceFragment2.replayStream(LiveTakeTwoAudiceFragment2.this, newEntity.room_id,
                                    newEntity.userid, newEntity.push_url, (Integer) param2);
                        }

                        // Playback restarts with the stored last-call time only for users who were
                        // called before.
                        if (LiveTakeTwoAudiceFragment2.getUserLastCallTime(LiveTakeTwoAudiceFragment2.this).containsKey(newEntity.userid)) {
                            LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                            LiveTakeTwoAudiceFragment2.startRoomPlayback(fragment, newEntity.userid,
                                    (Long) LiveTakeTwoAudiceFragment2.getUserLastCallTime(fragment).get(newEntity.userid),
                                    newEntity.room_id);
                        }
                    }
                }
            } else if (actionCode == 5) {
                LiveTakeTwoEntity positionEntity = (LiveTakeTwoEntity) param1;
                if (positionEntity != null) {
                    // The visibility flag is set before leaving for the profile screen so the
                    // fragment can tell this departure apart when it returns.
                    LiveTakeTwoAudiceFragment2.setLiveVisible(LiveTakeTwoAudiceFragment2.this, true);
                    IntentNavigator.openOtherUserInfo(LiveTakeTwoAudiceFragment2.this.getContext(), positionEntity.userid);
                }
            }
        }
    };

    public View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // The view's tag must hold an Integer slot index. A missing or non-Integer tag
                // throws and is caught, and nothing happens.
                int index = (Integer) view.getTag();
                if (index > -1) {
                    // The call mask is hidden only when no animation is running.
                    if (!LiveTakeTwoAudiceFragment2.isAnimating(LiveTakeTwoAudiceFragment2.this)
                            && LiveTakeTwoAudiceFragment2.getCallMaskView(LiveTakeTwoAudiceFragment2.this) != null) {
                        LiveTakeTwoAudiceFragment2.getCallMaskView(LiveTakeTwoAudiceFragment2.this).setVisibility(View.GONE);
                    }
                    LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                    // The entity is looked up three times by the same index. A missing slot gives
                    // null, the resulting exception is caught, and no call is made.
                    fragment.callUser(((LiveTakeTwoEntity) LiveTakeTwoAudiceFragment2.getEntityByPosition(fragment).get(index))
                                    .getUserid(),
                            ((LiveTakeTwoEntity) LiveTakeTwoAudiceFragment2.getEntityByPosition(LiveTakeTwoAudiceFragment2.this)
                                    .get(index)).getNickname(),
                            ((LiveTakeTwoEntity) LiveTakeTwoAudiceFragment2.getEntityByPosition(LiveTakeTwoAudiceFragment2.this)
                                    .get(index)).getHeadpho());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Bound to the main looper, so every case may touch views whatever thread sends the message.
     */
    public Handler mainHandler = new Handler(MiChatApplication.getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Bundle.getInt returns 0 when "index" was not put, so a message without it acts on
            // slot 0.
            int index = message.getData().getInt("index");
            int what = message.what;
            // 0 once a tip should be shown for the item
            int tipsBusy = 1;
            // Message codes: 0 and 2 request page data, 1 hides the grid and bottom bar, 3 removes
            // a video view, 4 and 5 start and stop the voice animation, 6 starts playback, 7
            // refreshes call tips, 8 shows a call tip.
            switch (what) {
                case 0:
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
                case 2:
                    LiveTakeTwoAudiceFragment2.this.requestPageData(1, "", 11);
                    break;
                case 3:
                    // Only index 0 has its video view removed here; other indexes are ignored.
                    if (index < 1) {
                        try {
                            LiveTakeTwoAudiceFragment2.this.videoViews[index].removeVideoView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 4:
                    try {
                        // The animation starts from the view's own message queue rather than
                        // directly in this handler. The exception handling only covers the post,
                        // not the later run.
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
                        Logger3.log("==========开始播放声音动画===============");
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger3.log("==========开始播放声音动画==========eeeeeee:" + e.getMessage());
                        break;
                    }
                case 5:
                    try {
                        AnimationDrawable animation = (AnimationDrawable) LiveTakeTwoAudiceFragment2.this.voiceAnimViews[index]
                                .getBackground();
                        if (animation != null) {
                            animation.stop();
                            // After stopping, frame 1 is selected as the resting image. A drawable
                            // with fewer than two frames, or a background that is not an
                            // AnimationDrawable, throws here and is caught.
                            animation.selectDrawable(1);
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                case 6:
                    LiveTakeTwoAudiceFragment2.this.startPlay(index, 6);
                    break;
                case 7: {
                    int arg1 = message.arg1;
                    int arg2 = message.arg2;
                    // Only arg1, the position, is passed on; arg2 is read but not used.
                    LiveTakeTwoAudiceFragment2.refreshCallTips(LiveTakeTwoAudiceFragment2.this, arg1, 1);
                    break;
                }
                case 8:
                    try {
                        ImageView tipView = (ImageView) message.obj;
                        int arg1 = message.arg1;
                        int arg2 = message.arg2;
                        // The check is "<=", so with a limit of 3 a tip can still be shown at
                        // counts 0, 1, 2 and 3, four times in all. When the limit is reached, the
                        // tip view passed in is hidden instead.
                        if (LiveTakeTwoAudiceFragment2.getShowTipsCount(LiveTakeTwoAudiceFragment2.this)
                                <= LiveTakeTwoAudiceFragment2.getShowTipsLimit(LiveTakeTwoAudiceFragment2.this)) {
                            LiveTakeTwoEntity entity = null;
                            // Pager mode (1) always clears tipsBusy. List mode (3) clears it only
                            // while no tip view is tracked, so at most one list tip shakes at a
                            // time. Any other mode clears it without looking up an entity, so the
                            // entity stays null and nothing is shown.
                            if (LiveTakeTwoAudiceFragment2.getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 1) {
                                entity = LiveTakeTwoAudiceFragment2.getPagerAdapter(LiveTakeTwoAudiceFragment2.this).getEntity(arg1);
                                tipsBusy = 0;
                            } else if (LiveTakeTwoAudiceFragment2.getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 3) {
                                entity = (LiveTakeTwoEntity) LiveTakeTwoAudiceFragment2.getListAdapter(LiveTakeTwoAudiceFragment2.this)
                                        .getItem(arg1);
                                if (LiveTakeTwoAudiceFragment2.getCallTipViews(LiveTakeTwoAudiceFragment2.this) == null
                                        || LiveTakeTwoAudiceFragment2.getCallTipViews(LiveTakeTwoAudiceFragment2.this).size() <= 0) {
                                    tipsBusy = 0;
                                }
                            } else {
                                tipsBusy = 0;
                            }
                            // A tip is shown only when the mode allowed it (tipsBusy 0), an entity
                            // exists at arg1, and that entity's state is not "1", the state the
                            // item click treats as already in a call.
                            if (tipsBusy == 0 && entity != null && !TextUtils.equals("1", entity.getState())) {
                                tipView.setVisibility(View.VISIBLE);
                                LiveTakeTwoAudiceFragment2.getCallTipViews(LiveTakeTwoAudiceFragment2.this).put(arg1, tipView);
                                // The tip view is tracked by its position until the shake ends.
                                // The listener then drops it, which lets list mode show the next
                                // tip.
                                AnimUtil.getInstance().shakeView(tipView, 800L, -3.0F, 3.0F, new OnItemActionListener() {
                                    @Override
                                    public void onclick(int position, Object data) {
                                        LiveTakeTwoAudiceFragment2.getCallTipViews(LiveTakeTwoAudiceFragment2.this)
                                                .remove(Integer.valueOf(arg1));
                                    }
                                });
                                // The count goes up before it is persisted, so the stored value
                                // includes this tip.
                                LiveTakeTwoAudiceFragment2.increaseShowTipsCount(LiveTakeTwoAudiceFragment2.this);
                                // The time and the updated count are stored under "common" after
                                // each tip, so the limit also applies across fragment instances
                                // that read the same store.
                                new PrefsStore("common").putLong("lastShowTipsTime", System.currentTimeMillis());
                                new PrefsStore("common")
                                        .putInt("showTipsNumApp",
                                                LiveTakeTwoAudiceFragment2.getShowTipsCount(LiveTakeTwoAudiceFragment2.this));
                            }
                            break;
                        }
                        tipView.setVisibility(View.GONE);
                        break;
                    } catch (Exception e) {
                        Logger3.log("提示呼叫动画，e:" + e.getMessage());
                        break;
                    }
                default:
                    break;
            }
            // Base handling runs after every case, including the ones that break out early.
            super.handleMessage(message);
        }
    };

    public static View getContentView(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.contentView;
    }

    /**
     * Returns the stored status so a caller can assign and use it in one expression.
     */
    public static String setCallStatus(LiveTakeTwoAudiceFragment2 fragment, String status) {
        fragment.callStatus = status;
        return status;
    }

    private void updatePlayState(int state) {
        try {
            if (entityAdapter != null && entityAdapter.getData() != null) {
                int adapterSize = entityAdapter.getData().size();
                // State 0 resets every item's playstate to 0 and redraws the whole list before the
                // room ids are chosen.
                if (state == 0) {
                    for (int i = 0; i < adapterSize; i++) {
                        entityAdapter.getData().get(i).playstate = state;
                    }
                    entityAdapter.notifyDataSetChanged();
                }

                if (playLeft < 0 || playLeft >= adapterSize) {//预防数组越界
                    return;
                }
                // With only a valid left position, nextRoomId keeps whatever value it held before.
                if (playRight < 0 || playRight >= adapterSize) {
                    playingRoomId = entityAdapter.getData().get(playLeft).room_id;
                } else {
                    playingRoomId = entityAdapter.getData().get(playLeft).room_id;
                    nextRoomId = entityAdapter.getData().get(playRight).room_id;
                }
                // Only state 1 starts playing both sides. Every other state stops the pending
                // players.
                if (state == 1) {
                    playTwoSides(0);
                } else {
                    stopPendingPlayers();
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
}
