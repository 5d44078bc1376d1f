package com.mm.michat.liveroom.fragment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.TriangleView;
import com.mm.michat.common.widget.ViewPagerLayoutManager;
import com.mm.michat.liveroom.model.BullectVideoChatRecord;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.liveroom.model.LiveTakeTwoUserListJson;
import com.mm.michat.personal.model.SysParamBean;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import unnamed.SvgaCallback;
import unnamed.PagerAdapter;
import unnamed.LiveTakeTwoApi;
import unnamed.PrefsStore;
import unnamed.ScreenBrightnessUtils;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;
import unnamed.SpaceItemDecoration;
import unnamed.Base64Util;
import unnamed.Logger3;
import unnamed.VoicePlayer2;
import unnamed.BaseFragment2;
import unnamed.EventReporter;

public class LiveTakeTwoAudiceFragment2 extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterEventListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TITLE_KEY = "title";

    public static SysParamBean sysParam;
    private RecyclerAdapter<LiveTakeTwoEntity> entityAdapter;
    private SpaceItemDecoration dataHelper;

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    @BindView(R.id.recyclerView_list)
    public EasyRecyclerView recyclerView_list;

    private ViewPagerLayoutManager pagerLayoutManager;

    @BindView(R.id.layout_live_take_two_audice_fragment_type1)
    public RelativeLayout layout_live_take_two_audice_fragment_type1;
    @BindView(R.id.layout_live_take_two_audice_fragment_type2)
    public RelativeLayout layout_live_take_two_audice_fragment_type2;
    @BindView(R.id.layout_live_take_two_audice_fragment_type3)
    public LinearLayout layout_live_take_two_audice_fragment_type3;
    public TextView modeText;
    public ImageView modeIcon;
    public LinearLayout bottomLayout;
    public TextView emptyText;
    public LinearLayout tipLayout;
    public TriangleView triangleView;

    private PagerAdapter adapter;
    private Map<Integer, LiveTakeTwoEntity> cachedEntities;
    private List<LiveTakeTwoEntity> entityList;
    private Handler handler;
    private Map<Integer, String> indexNames;
    private Map<Integer, String> positionNames;
    private Map<String, LiveTakeTwoEntity> pendingEntities;
    private Map<String, LiveTakeTwoEntity> cachedEntities2;

    private boolean canRequest;

    private boolean dataLoading;
    private boolean isRefreshing;
    private int chatType;
    public int currentPage;
    public boolean isCalling;
    public long lastActionTime;
    public boolean isExcludeMode;
    public boolean hasChanged;

    private boolean svgaTipsShown;

    private int chatCounter;
    private int maxTipsCount;
    private int selectedIndex;
    private int matchCount;
    private int retryCount;
    private int pendingIndex;
    private String singleLastRoomId;
    private int retryCount2;
    private String callStatus;

    public String playingRoomId;
    public String nextRoomId;
    private boolean hasCalled;


    public boolean isFirstLoad;
    public boolean initialized;

    public Vibrator vibrator;
    private Map<Integer, ImageView> avatarViews2;

    public int playLeft;
    public int playRight;
    private View contentView;
    private View contentView2;

    private List<BullectVideoChatRecord> bulletRecords;
    private boolean bulletEnabled;

    public Handler messageHandler;


    // Replaces list items whose room changed, drops rooms that are playing now and collects new users.
    private void mergeListModeData(int count, List<LiveTakeTwoUserListJson.DataBean> dataList, List<LiveTakeTwoEntity> newEntities) {
        List<LiveTakeTwoEntity> currentList = null;
        if (entityAdapter != null) {
            currentList = entityAdapter.getAllData();
        }
        int size = 0;
        if (currentList != null) {
            size = currentList.size();
        }
        // Index by userid so each incoming user is matched against the row already shown. The loop
        // also writes each row's current position into playIndex, which the update below uses as
        // the target slot.
        Map<String, LiveTakeTwoEntity> entityMap = new ConcurrentHashMap<>();
        for (int i = 0; i < size; i++) {
            LiveTakeTwoEntity entity = currentList.get(i);
            entity.setPlayIndex(i);
            entityMap.put(entity.userid, entity);
        }
        // Every entity built in this pass gets the same elapsed-realtime stamp. That keeps items
        // from one response comparable, and the stamp is unaffected by wall-clock changes.
        long addTime = SystemClock.elapsedRealtime();
        for (int i = 0; i < count; i++) {
            String userid = dataList.get(i).getUserid();
            String roomId = dataList.get(i).getRoom_id();
            String nickname = dataList.get(i).getNickname();
            // A known user is either replaced in place or dropped. Only users not already listed
            // are added to newEntities, so a response never duplicates a listed userid.
            if (entityMap.containsKey(userid)) {
                // Rooms currently playing or queued next are left alone, so a refresh never swaps
                // out the stream being watched.
                if (!TextUtils.equals(roomId, playingRoomId) && !TextUtils.equals(roomId, nextRoomId)) {
                    try {
                        LiveTakeTwoEntity oldEntity = entityMap.get(userid);
                        // A row is rebuilt only when the user's room changed. With the same room
                        // the existing row, and its playback state, is kept.
                        if (oldEntity != null && !TextUtils.equals(oldEntity.room_id, roomId)) {
                            LiveTakeTwoEntity newEntity = new LiveTakeTwoEntity();
                            newEntity.setAge("" + dataList.get(i).getAge());
                            newEntity.setHeadpho("" + dataList.get(i).getHeadpho());
                            newEntity.setNickname("" + dataList.get(i).getNickname());
                            newEntity.setPrice("" + dataList.get(i).getPrice());
                            newEntity.setMemosound("" + dataList.get(i).getMemosound());
                            newEntity.setUrlValid(true);
                            newEntity.setRoom_id("" + roomId);
                            // push_url arrives Base64-encoded and is stored decoded. If decoding
                            // throws, the catch below skips just this user and the rest of the
                            // batch continues.
                            newEntity.setPush_url(new String(Base64Util.decode("" + dataList.get(i).getPush_url())));
                            newEntity.setUserid("" + userid);
                            newEntity.setShowtips(dataList.get(i).getShowtips());
                            newEntity.setAddTime(addTime);
                            // The replacement goes into the old row's position, so list order and
                            // scroll position stay put.
                            entityAdapter.update(newEntity, oldEntity.playIndex);
                            markUserHandled(userid);
                            Logger3.log("===列表模式 接口拉回数据之后替换一个旧数据：  playIndex：" + oldEntity.playIndex
                                    + "   昵称：" + oldEntity.nickname + "   旧房间：" + oldEntity.room_id
                                    + "   新房间：" + newEntity.room_id);
                        }
                    } catch (Exception e) {
                        Logger3.log("afterGetNetData1, erroe: " + e.getMessage());
                    }
                } else {
                    // The user is still marked handled even though the row is kept, so the dropped
                    // entry counts as seen.
                    markUserHandled(userid);
                    Logger3.log("当前userid是正在播放的项, 丢掉,nickname :" + nickname + " userid:" + userid + "  roomid : " + roomId);
                }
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
                    // newEntities may be null; new users are then built but discarded.
                    if (newEntities != null) {
                        newEntities.add(entity);
                    }
                } catch (Exception e) {
                    Logger3.log("afterGetNetData1, erroe: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Applies the canRequest visibility state. When active, it starts bullet animation and sets
     * the screen brightness; when inactive, it resets both. Before stopping play it records
     * lastActionTime.
     */
    private void refreshChatState(int connLabel) {
        if (canRequest) {
            startBulletAnimation(true);
            ScreenBrightnessUtils.setBrightness(getActivity(), getScreenBrightness());
        } else {
            resetBulletAnimation();
            ScreenBrightnessUtils.restore(getActivity());
        }
        try {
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
                // Double mode does nothing until it is initialized. Modes 1 and 3 have no such
                // guard.
                if (!initialized) {
                    return;
                }
                if (!canRequest) {
                    lastActionTime = System.currentTimeMillis();
                    stopAllPlay();
                    if (isCallTipsAllowed()) {
                        stopTipsAnimation();
                        clearRotation(modeIcon);
                    }
                } else {
                    isCalling = false;
                    if (isCallTipsAllowed()) {
                        showCountdownDialog();
                        startRotateAnimation(modeIcon);
                        if (vibrator == null) {
                            vibrator = (Vibrator) MiChatApplication.getInstance().getSystemService(MiChatApplication.VIBRATOR_SERVICE);
                        }
                    }
                    // Cached entities are cleared before the load. entityList is cleared only when
                    // callStatus is set, so a fresh call state starts from an empty list.
                    cachedEntities.clear();
                    if (!TextUtils.isEmpty(callStatus)) {
                        entityList.clear();
                    }
                    // The load is requested before selectedIndex advances and play state resets,
                    // with voice playback stopped last.
                    tryLoadMore(17);
                    selectedIndex++;
                    resetPlayState();
                    VoicePlayer2.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callApplyPlayState(LiveTakeTwoAudiceFragment2 fragment, boolean value, int index) {
        fragment.applyPlayState(value, index);
    }

    /**
     * The static setters return the value they assign, so a call can be used as an expression, as
     * with a plain field assignment.
     */
    public static int setPendingIndex(LiveTakeTwoAudiceFragment2 fragment, int pendingIndex) {
        fragment.pendingIndex = pendingIndex;
        return pendingIndex;
    }

    // Merges new users into the single mode pager, refreshing items already shown.
    private void mergeSingleModeData(int count, List<LiveTakeTwoUserListJson.DataBean> dataList, List<LiveTakeTwoEntity> newEntities) {
        List<LiveTakeTwoEntity> currentList = null;
        if (adapter != null) {
            currentList = adapter.getDataList();
        }
        int size = 0;
        if (currentList != null) {
            size = currentList.size();
        }
        // Position map of the pager's current items, keyed by userid. Same scheme as the list-mode
        // merge.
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
            // Single mode tracks only one active room. Any entry for that room is skipped whatever
            // its userid.
            if (TextUtils.equals(roomId, singleLastRoomId)) {
                Logger3.log("当前userid是正在播放的项, 丢掉, userid:" + userid + "  roomid : " + roomId);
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
                            // In exclude mode a known user's slot is given state -10 and the fresh
                            // entity is re-queued as new, with hasChanged flagging that the pager
                            // must be rebuilt. Otherwise the item is swapped in place and redrawn.
                            if (isExcludeMode) {
                                adapter.setItemState(-10, oldEntity.playIndex, -1, currentPage);
                                hasChanged = true;
                                newEntities.add(entity);
                            } else {
                                // replaceItem needs currentPage as well as the index;
                                // notifyItemChanged then redraws only that position.
                                adapter.replaceItem(oldEntity.playIndex, currentPage, entity);
                                adapter.notifyItemChanged(oldEntity.playIndex);
                                markUserHandled(entity.userid);
                            }
                        } else {
                            newEntities.add(entity);
                        }
                    } else {
                        newEntities.add(entity);
                    }
                } catch (Exception e) {
                    Logger3.log("afterGetNetData1, erroe: " + e.getMessage());
                }
            }
        }
    }

    private void switchMode(String selectedMode) {
        applyViewMode(selectedMode, false);
    }

    public static boolean setSvgaTipsShown(LiveTakeTwoAudiceFragment2 fragment, boolean svgaTipsShown) {
        fragment.svgaTipsShown = svgaTipsShown;
        return svgaTipsShown;
    }

    public static void callHandleNetData(LiveTakeTwoAudiceFragment2 fragment, LiveTakeTwoUserListJson response, int connLabel) {
        fragment.handleNetData(response, connLabel);
    }

    /**
     * Polling is faster on low connection labels: below 4 the delay is 2000 ms, otherwise 6000 ms.
     */
    private void scheduleRecordPolling(int connLabel) {
        long delay = 6000L;
        if (connLabel < 4) {
            delay = 2000L;
        }
        try {
            if (canRequest && bulletEnabled) {
                // Polling happens only while the record list exists and is empty. The check is
                // repeated inside the Runnable because state may change during the delay.
                if (bulletRecords != null && bulletRecords.size() < 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isVideoChatEnabled(LiveTakeTwoAudiceFragment2.this)
                                    && getChatRecords(LiveTakeTwoAudiceFragment2.this) != null
                                    && getChatRecords(LiveTakeTwoAudiceFragment2.this).size() < 1) {
                                LiveTakeTwoApi.getInstance().requestChatRecords(new HttpCallback2<String>() {
                                    @Override
                                    public void onSuccess(String data) {
                                        invokeParseChatRecords(LiveTakeTwoAudiceFragment2.this, data);
                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        Logger3.log("飘屏返回数据解析出错,message :" + msg);
                                    }
                                });
                            }
                        }
                    }, delay);
                }
            }
        } catch (Exception e) {
            Logger3.log("getLiveRecord error:" + e.getMessage());
        }
    }

    /**
     * Tears down all per-mode state before switching. Play stops and playLeft/playRight go back to
     * -1, meaning no slot is playing. With forceUpdate=true only the teardown runs and chatType is
     * left unchanged.
     */
    private void applyViewMode(String selectedMode, boolean forceUpdate) {
        try {
            hasCalled = false;
            tipLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            triangleView.setDirection(1);
            dataLoading = false;
            isRefreshing = false;
            stopAllPlay();
            playLeft = -1;
            playRight = -1;
            matchCount = 0;
            retryCount2 = 0;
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
            Logger3.log("选择后的模式: gotoMode:" + selectedMode + "  当前模式: " + chatType);
            // Teardown follows the mode being left, not the target mode. chatType still holds the
            // old value here.
            if (chatType == 1) {
                recyclerView.clear();
                indexNames.clear();
                // The layout manager's C1() is called only when Q() is above 0. The reference is
                // cleared either way.
                if (pagerLayoutManager != null && pagerLayoutManager.Q() > 0) {
                    pagerLayoutManager.C1();
                    pagerLayoutManager = null;
                }
                adapter = null;
                pagerLayoutManager = null;
            } else if (chatType == 3) {
                // Removing the decoration before clearing keeps it from being added twice when
                // list mode is entered again.
                if (dataHelper != null) {
                    recyclerView_list.removeItemDecoration(dataHelper);
                    dataHelper = null;
                }
                recyclerView_list.clear();
                entityAdapter = null;
            }
            // Modes 1 and 3 hold items in entityList; double mode uses cachedEntities instead.
            if (chatType == 1 || chatType == 3) {
                if (entityList != null) {
                    entityList.clear();
                }
                retryCount2 = 0;
            } else {
                cachedEntities.clear();
            }
            if (!forceUpdate) {
                // Any label other than the two listed falls through to mode 2, so an unknown
                // string selects double mode.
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
                        // Leaving single mode marks the pager page as not selected, so it stops
                        // treating a page as active.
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
                // The new mode is reported, then saved as "video_chat_type" in the "common"
                // preferences so it can be restored later.
                EventReporter.getInstance().reportVideoChatMode(false, chatType);
                PrefsStore appSharedPreferences = new PrefsStore("common");
                appSharedPreferences.putInt("video_chat_type", chatType);
            }
        } catch (Exception e) {
            Logger3.log("set ViewMode  e:" + e.getMessage());
        }
    }

    public static void callPlayItemView(LiveTakeTwoAudiceFragment2 fragment, int index, View view, boolean first, boolean play) {
        fragment.playItemView(index, view, first, play);
    }

    public static int setMatchCount(LiveTakeTwoAudiceFragment2 fragment, int matchCount) {
        fragment.matchCount = matchCount;
        return matchCount;
    }

    /**
     * Shows the one-time SVGA call tip for single (1) or double (2) mode. Once svgaTipsShown is
     * set, it only hides an inflated tip and returns. Other modes show nothing.
     */
    private void showCallTips() {
        if (svgaTipsShown) {
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            } else if (contentView2 != null) {
                contentView2.setVisibility(View.GONE);
            }
            return;
        }
        try {
            if (chatType == 1) {
                // A ViewStub can inflate only once, so the inflated view is kept and reused on
                // later calls.
                if (contentView == null) {
                    contentView = ((ViewStub) findViewById(R.id.layout_video_chat_call_tips_svga_single)).inflate();
                }
                if (contentView != null) {
                    ((SVGAImageView) findViewById(R.id.iv_video_chat_call_tips_svga)).setCallback(new SvgaCallback() {
                        @Override
                        public void onFinished() {
                            Logger3.log("svga 单人 动画完成");
                            getOverlayView(LiveTakeTwoAudiceFragment2.this).setVisibility(View.GONE);
                            // On finish the tip is hidden, the in-memory flag is set, and the
                            // shown state is saved under "isShowedSvgaTips".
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
                if (contentView2 == null) {
                    contentView2 = ((ViewStub) findViewById(R.id.layout_video_chat_call_tips_svga_double)).inflate();
                }
                if (contentView2 != null) {
                    ((SVGAImageView) findViewById(R.id.iv_video_chat_call_tips_svga)).setCallback(new SvgaCallback() {
                        @Override
                        public void onFinished() {
                            Logger3.log("svga  双人  动画完成");
                            getFooterView(LiveTakeTwoAudiceFragment2.this).setVisibility(View.GONE);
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
                    contentView2.setVisibility(View.VISIBLE);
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

    // Returns the value before the increment.
    public static int incrementMatchCount(LiveTakeTwoAudiceFragment2 fragment) {
        // Post-increment: with matchCount at 2 this returns 2 and leaves it at 3.
        return fragment.matchCount++;
    }

    /**
     * Posts message 7 after 3000 ms, carrying role in arg1 and connLabel in arg2. Nothing is sent
     * while messageHandler is null.
     */
    private void sendDelayedMessage(int role, int connLabel) {
        if (messageHandler != null) {
            Message message = new Message();
            message.what = 7;
            message.arg1 = role;
            message.arg2 = connLabel;
            messageHandler.sendMessageDelayed(message, 3000L);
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
}
