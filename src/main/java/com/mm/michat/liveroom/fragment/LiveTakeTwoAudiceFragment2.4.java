package com.mm.michat.liveroom.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.common.widget.ViewPagerLayoutManager;
import com.mm.michat.liveroom.model.BullectVideoChatRecord;
import com.mm.michat.liveroom.model.BullectVideoChatRecordTotal;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.widgets.CornerRelativeLayout;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.List;
import java.util.Map;
import unnamed.PlayerWrapper;
import unnamed.IntentNavigator;
import unnamed.ActionCallback;
import unnamed.PagerAdapter;
import unnamed.ItemClickCallback;
import unnamed.OnViewPagerListener;
import unnamed.ScreenUtil;
import unnamed.PlayerCallback;
import unnamed.RecyclerAdapter;
import unnamed.DensityUtil3;
import unnamed.SpaceItemDecoration;
import unnamed.AppLogger;
import unnamed.BaseFragment2;
import unnamed.ToastUtil;
import unnamed.DebugLog;

/**
 * 视频聊
 */
public class LiveTakeTwoAudiceFragment2 extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterEventListener, SwipeRefreshLayout.j {


    public static SysParamBean sysParam;
    public static final String TITLE_KEY = "title";
    private ViewPagerLayoutManager pagerLayoutManager;
    private LiveTakeTwoEntity selectedEntity;
    public CornerRelativeLayout cornerLayout;
    private PagerAdapter adapter;
    private RecyclerAdapter<LiveTakeTwoEntity> listAdapter;
    private View contentView;
    public RelativeLayout centerLayout;
    public CornerRelativeLayout bottomCornerLayout;
    private View contentView2;
    public LinearLayout tipLayout;
    public LinearLayout extraLayout;
    // 左侧播放的房间id
    public String playingRoomId;
    // 右侧播放的房间id
    public String nextRoomId;
    private String videochatlistJson;
    @BindView(com.mm.michat.R.id.layout_grid)
    public GridLayout layout_grid;
    @BindView(com.mm.michat.R.id.layout_top_title)
    public RelativeLayout layout_top_title;
    private boolean isUserVisible;
    @BindView(com.mm.michat.R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    @BindView(com.mm.michat.R.id.recyclerView_list)
    public EasyRecyclerView recyclerView_list;
    // 用户开始播放的时间
    private Map<String, Long> userLastCallTime;
    private List<LiveTakeTwoEntity> entityList;
    // 每个坑位对应的房间id
    private Map<Integer, String> userNameMap;
    // 按拉流地址缓存的条目
    private Map<String, LiveTakeTwoEntity> entityMap;
    private Map<String, LiveTakeTwoEntity> cachedEntityMap;
    private Handler handler;
    private boolean canRequest;
    private int count;
    public int currentPage;
    private int chatCount;
    private int changeTime;
    private int delayTime;
    public Map<String, PlayerWrapper> playerMap;
    public int playLeft;
    public int playRight;
    public int centerIndex;
    private List<BullectVideoChatRecord> bullectVideoChatRecords;
    private boolean isShow;
    private ItemClickCallback callbackListener;


    public static LiveTakeTwoAudiceFragment2 newInstance(SysParamBean param) {
        return newInstanceWithIndex(param, 0);
    }

    /**
     * sysParam is static, so the most recently created instance sets it for every instance.
     */
    public static LiveTakeTwoAudiceFragment2 newInstanceWithIndex(SysParamBean param, int pos) {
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
        args.putString("videochatlist", videochatlistJson);
        args.putInt("index", pos);
        sysParam = param;
        LiveTakeTwoAudiceFragment2 fragment = new LiveTakeTwoAudiceFragment2();
        fragment.setArguments(args);
        return fragment;
    }
    //渲染adapter
    private void setupAdapter(int pageNum, List<LiveTakeTwoEntity> list) {

        if (pagerLayoutManager == null) {

            pagerLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
            SpaceItemDecoration decoration = new SpaceItemDecoration(0);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setRefreshingColorResources(com.mm.michat.R.color.colorPrimary);
            // The layout manager and the recycler are configured only once, because
            // pagerLayoutManager is created only once; a second pass would add a second item
            // decoration and listener.
            pagerLayoutManager.i3(false);
            recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
            recyclerView.getRecyclerView().setHasFixedSize(true);
            // A view cache of 0 keeps off-screen pages from being held, so every page goes through
            // the release and select callbacks of the pager listener.
            recyclerView.getRecyclerView().setItemViewCacheSize(0);
            recyclerView.getRecyclerView().setDrawingCacheEnabled(false);
            pagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

                @Override
                public void onPageRelease(boolean isNext, int position, View itemView) {
                    setPendingState(LiveTakeTwoAudiceFragment2.this, isNext, position);
                }

                @Override
                public void onPageSelected(int position, View itemView, boolean isBottom) {
                    updateItemView(LiveTakeTwoAudiceFragment2.this, position, itemView, isBottom, false);
                }

                @Override
                public void onInitComplete() {
                    AppLogger.log("选中位置: " + "onInitComplete");
                }


            });

            recyclerView.canScrollVertically(0);
            recyclerView.setLayoutManager(pagerLayoutManager);


        }
        if (adapter == null) {
            adapter = new PagerAdapter(getActivity(), new ActionCallback() {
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
                            // A host in state "1" is already in a call and cannot be called.
                            if (TextUtils.equals("1", entity.getState())) {
                                ToastUtil.show("通话中，先和别人聊聊吧~");
                            } else {
                                if (!isAnimating(LiveTakeTwoAudiceFragment2.this) && getOverlayView(LiveTakeTwoAudiceFragment2.this) != null) {
                                    getOverlayView(LiveTakeTwoAudiceFragment2.this).setVisibility(View.GONE);
                                }
                                LiveTakeTwoAudiceFragment2.this.callUser(entity.userid, entity.nickname, entity.headpho);
                            }

                        } else if (pos == 2) {
                            // 点击头像查看对方资料
                            LiveTakeTwoAudiceFragment2.setLiveVisible(LiveTakeTwoAudiceFragment2.this, true);
                            IntentNavigator.openOtherUserInfo(getContext(), entity.userid);
                        }
                    }
                }
            });


            adapter.setData(list, true);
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
                    // An empty adapter has no page to track, so scroll updates are skipped.
                    if (view.getAdapter().getItemCount() <= 0) {
                        return;
                    }
                    LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                    setRetryTimes(fragment, getPagerLayoutManager(fragment).A2());
                    view.getLayoutManager().g0();
                }
            });
            // The first page is requested 2 s after the adapter is created, and only when a
            // handler exists.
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
                releaseSeat(false, currentPage);
                if (pagerLayoutManager != null) {
                    pagerLayoutManager.setPageSelected(Boolean.FALSE);
                }
                adapter.setData(list, true);
                recyclerView.getRecyclerView().smoothScrollToPosition(0);
            } else {
                adapter.updateData(list, currentPage);
            }

        }
    }

    public static void accessOnVideoListLoaded(LiveTakeTwoAudiceFragment2 fragment, int type, String message, int pageSize, String data) {
        fragment.onVideoListLoaded(type, message, pageSize, data);
    }

    public static LiveTakeTwoEntity getSelectedEntity(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.selectedEntity;
    }

    // 低分辨率屏幕上按屏幕比例调整网格和两个播放窗口的尺寸
    private void adjustLayoutForScreen() {
        // Applies only to screens shorter than 2160 px. Each of the two windows takes half of the
        // width left after three 10 dp gaps; for example (1080 − 3·30)/2 = 495 px at 3x density.
        if (ScreenUtil.getScreenHeight(getContext()) < 2160 && layout_grid != null) {
            float screenRatio = DensityUtil3.getScreenRatio(getContext());
            int spacing = DensityUtil3.dp2px(getContext(), 10.0F);
            int topMargin = DensityUtil3.dp2px(getContext(), 12.0F);
            int screenWidth = DensityUtil3.getScreenWidth(getContext());
            int itemWidth = (screenWidth - spacing * 3) / 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_grid.getLayoutParams();
            layoutParams.width = screenWidth;
            int itemHeight;
            // Screens with a ratio of 2.0 or less get a taller grid and pushed-down title and
            // center views; taller screens keep the defaults and use a shorter grid.
            if (screenRatio > 0.0F && screenRatio <= 2.0F) {
                layoutParams.height = DensityUtil3.dp2px(getContext(), 344.0F);
                layoutParams.topMargin = DensityUtil3.dp2px(getContext(), 28.0F);
                itemHeight = DensityUtil3.dp2px(getContext(), 280.0F);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout_top_title.getLayoutParams();
                layoutParams1.topMargin = DensityUtil3.dp2px(getContext(), 36.0F);
                layout_top_title.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) centerLayout.getLayoutParams();
                layoutParams2.topMargin = DensityUtil3.dp2px(getContext(), 98.0F);
                centerLayout.setLayoutParams(layoutParams2);
            } else {
                itemHeight = DensityUtil3.dp2px(getContext(), 243.0F);
                layoutParams.height = DensityUtil3.dp2px(getContext(), 310.0F);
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
     * Plays the list item at position in one of the two slots: rightItem true fills the right slot
     * (nextRoomId/playRight), false the left one (playingRoomId/playLeft). index is used only in
     * the log when the view is not laid out.
     */
    private void playListItem(int position, boolean rightItem, int index) {
        try {
            // A negative position means the slot has nothing to play; it is counted with code 2
            // and nothing is started.
            if (position < 0) {
                countAndRecycle(2);
                AppLogger.log("\u5217\u8868\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653eposition\uff1a" + position
                        + ",\u64ad\u653e\u5931\u8d25,rightItem:" + rightItem);
                return;
            }
            // Only a view the layout manager currently holds can host playback; if the row is off
            // screen the method just logs, and still counts and may page below.
            View view = recyclerView_list.getRecyclerView().getLayoutManager().J(position);
            if (view != null) {
                TXCloudVideoView videoView = (TXCloudVideoView) view.findViewById(com.mm.michat.R.id.video_view);
                if (videoView != null) {
                    TXLivePlayer player = new TXLivePlayer(context);
                    ImageView ivShowCallTip = (ImageView) view.findViewById(com.mm.michat.R.id.iv_show_call_tip);
                    ivShowCallTip.setVisibility(View.GONE);
                    PlayerWrapper playerWrapper = new PlayerWrapper(player, videoView);
                    // The entity is read by position from the adapter data, so the position must
                    // still index the same list that was laid out.
                    LiveTakeTwoEntity entity = (LiveTakeTwoEntity) this.listAdapter.getAllData().get(position);
                    if (entity != null) {
                        boolean needRefresh;
                        // State "1" or "2" means the entry is already connected, so it is swapped
                        // for another playable entry instead of being played.
                        if (!TextUtils.equals(entity.getState(), "1") && !TextUtils.equals(entity.getState(), "2")) {
                            needRefresh = true;
                        } else {
                            // 该项已被接通，换一条可播放的数据
                            AppLogger.log("\u5217\u8868\u6a21\u5f0f\uff0c \u64ad\u653e\u6635\u79f0 \uff1a" + entity.nickname
                                    + " position=" + position + " room_id=" + entity.room_id
                                    + "\uff0c\u8981\u64ad\u653e\u7684\u9879\u5df2\u7ecf\u662f\u88ab\u63a5\u901a\u72b6\u6001\u4e86 \u64ad\u653e\u5730\u5740\uff1a"
                                    + entity.push_url);
                            // The replacement is looked up with an empty first argument and the
                            // current room_id. When none is found the original entity is kept and
                            // played anyway.
                            LiveTakeTwoEntity replacement = findReplacementEntity("", entity.room_id);
                            if (replacement == null) {
                                AppLogger.log("\u5217\u8868\u6a21\u5f0f\uff0c \u4e0d\u64ad\u653e\uff0c\u8fd4\u56de  position="
                                        + position + " \uff0c\u6ca1\u6709\u53ef\u64ad\u653e\u6570\u636e\u4e86");
                                DebugLog.e("\u89c6\u9891\u804a",
                                        "\u5217\u8868\u6a21\u5f0f\uff0c \u4e0d\u64ad\u653e\uff0c\u8fd4\u56de  position="
                                        + position + " \uff0c\u6ca1\u6709\u53ef\u64ad\u653e\u6570\u636e\u4e86");
                                needRefresh = true;
                            } else {
                                // A replacement is marked as loading (playstate 1) and idle (state
                                // "0") before it is written into the row; the update call redraws
                                // it, so no extra notify is needed.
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
                        if (needRefresh) {
                            entity.playstate = 1;
                            this.listAdapter.notifyItemChanged(position);
                        }
                        // The player, the slot-to-room mapping and the push_url cache are all
                        // registered before startPlay, so a callback arriving during startPlay
                        // already finds them.
                        playerMap.put(entity.room_id, playerWrapper);
                        userNameMap.put(position, entity.room_id);
                        // playTime and changeTime are stamped here and stamped again on the
                        // first-frame event, so the rotation timer counts from the moment video
                        // actually shows.
                        entity.playTime = SystemClock.elapsedRealtime();
                        entity.changeTime = changeTime;
                        entityMap.put(entity.push_url, entity);
                        onPlayerAdded();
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
                        // A small id for this play attempt. The elapsed time is cast to int before
                        // the modulo, so after about 24.8 days of uptime the cast can wrap and the
                        // id can be negative; for example 123456 ms gives 3456.
                        int playId = (int) SystemClock.elapsedRealtime() % 10000;
                        boolean started = playerWrapper.startPlay(entity.push_url, playId, entity, new PlayerCallback() {
                            @Override
                            public void onPlayEvent(int event, Bundle bundle, int playIndex, LiveTakeTwoEntity playEntity) {
                                // Event 2003 marks the first rendered frame: the row is switched
                                // to playing (playstate 2), the call tip shows only for the right
                                // slot when no animation is running, the user is recorded, and the
                                // entry moves from entityMap to the retry map.
                                if (event == 2003) {
                                    playEntity.playstate = 2;
                                    playEntity.isShowedCallTips = !isAnimating(LiveTakeTwoAudiceFragment2.this)
                                            && rightItem;
                                    if (getListAdapter(LiveTakeTwoAudiceFragment2.this) != null) {
                                        getListAdapter(LiveTakeTwoAudiceFragment2.this)
                                                .notifyItemChanged(position);
                                    }
                                    handleSeatClick(LiveTakeTwoAudiceFragment2.this, ivShowCallTip,
                                            playEntity.showtips, position);
                                    getUserRoomIds(LiveTakeTwoAudiceFragment2.this)
                                            .put(playEntity.room_id, playEntity.userid);
                                    getUserLastCallTime(LiveTakeTwoAudiceFragment2.this)
                                            .put(playEntity.userid, SystemClock.elapsedRealtime());
                                    LiveTakeTwoAudiceFragment2.this.sendVideoChatMessage(playEntity.userid, playEntity.room_id);
                                    if (getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this)
                                            .containsKey(playEntity.push_url)) {
                                        getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this)
                                                .remove(playEntity.push_url);
                                    }
                                    playEntity.playTime = SystemClock.elapsedRealtime();
                                    playEntity.changeTime = getSelectedIndex(LiveTakeTwoAudiceFragment2.this);
                                    getRetryEntities(LiveTakeTwoAudiceFragment2.this)
                                            .put(playEntity.push_url, playEntity);
                                    LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                                    accessScheduleItemChange(fragment, getSelectedIndex(fragment), position);
                                } else if (event == -2301 || event == -2303 || event == 3005) {
                                    AppLogger.log("\u5217\u8868\u6a21\u5f0f\uff0c \u64ad\u653e\u5931\u8d25event = " + event
                                            + " playIndex " + playIndex + "  \u6635\u79f0:" + playEntity.nickname
                                            + "  \u7528\u6237ID\uff1a" + playEntity.userid + "  room_id:" + playEntity.room_id
                                            + "  push_url:" + playEntity.push_url);
                                    if (getItemClickCallback(LiveTakeTwoAudiceFragment2.this) != null) {
                                        getItemClickCallback(LiveTakeTwoAudiceFragment2.this)
                                                .onItemEvent(3, playEntity, event, position);
                                    }
                                }
                            }
                        }, true, 3);
                        // The switch to another item is scheduled whether or not startPlay
                        // succeeded.
                        scheduleItemChange(changeTime, position);
                        // When startPlay returns false, the row is reset to playstate 0 and the
                        // failure is reported with type 3 and code 0, the same way the player's
                        // failure events are.
                        if (!started) {
                            videoView.setVisibility(View.VISIBLE);
                            entity.playstate = 0;
                            RecyclerView.Adapter listAdapter = this.listAdapter;
                            if (listAdapter != null) {
                                listAdapter.notifyItemChanged(position);
                            }
                            ItemClickCallback callbackListener = this.callbackListener;
                            if (callbackListener != null) {
                                callbackListener.onItemEvent(3, entity, 0, position);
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
                        ItemClickCallback callbackListener = this.callbackListener;
                        if (callbackListener != null) {
                            callbackListener.onItemEvent(3, entity, 0, position);
                        }
                    }
                }
            } else {
                AppLogger.log("\u5217\u8868\u6a21\u5f0f\uff0c\u64ad\u653e\u7ed3\u679cview\u4e3a\u7a7a ,position:" + position
                        + "  rightItem:" + rightItem + "  index : " + index);
            }
            countAndRecycle(4);
            // 接近列表末尾时加载下一页
            if (this.listAdapter.getAllData().size() - position <= 2) {
                requestVideoList(0, "", 15);
                this.listAdapter.loadMore();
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
        return fragment.bullectVideoChatRecords;
    }

    /**
     * Type 12 starts the two sides 300 ms and 350 ms after the call, left first, so the two
     * players do not start in the same frame; any other type starts both at once. handler must not
     * be null for type 12, and the resulting exception is swallowed.
     */
    private void playTwoSides(int type) {
        try {
            if (type == 12) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                        accessPlayListItem(fragment, fragment.playLeft, false, 0);
                    }
                }, 300L);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                        accessPlayListItem(fragment, fragment.playRight, true, 1);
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

    /**
     * Returns the value it stores, so the caller can use it in an expression.
     */
    public static boolean setUserVisible(LiveTakeTwoAudiceFragment2 fragment, boolean visible) {
        fragment.isUserVisible = visible;
        return visible;
    }

    public static boolean accessCheckPlayable(LiveTakeTwoAudiceFragment2 fragment, LiveTakeTwoEntity entity, int pos, int flag) {
        return fragment.checkPlayable(entity, pos, flag);
    }

    public static void accessHandleMessage(LiveTakeTwoAudiceFragment2 fragment, String message) {
        fragment.handleMessage(message);
    }

    public static void accessRequestPullStatus(LiveTakeTwoAudiceFragment2 fragment, String pushUrl, String roomId, String userid, int type) {
        fragment.requestPullStatus(pushUrl, roomId, userid, type);
    }

    public static void accessShowBulletRecord(LiveTakeTwoAudiceFragment2 fragment) {
        fragment.showBulletRecord();
    }

    private void parseChatRecords(String records) {
        // Records are parsed only while canRequest is set; a parse error also hides the bullet
        // display.
        if (!TextUtils.isEmpty(records) && canRequest) {
            try {
                BullectVideoChatRecordTotal bullectVideoChatRecordTotal = new Gson().fromJson(records, BullectVideoChatRecordTotal.class);
                if (bullectVideoChatRecordTotal != null) {
                    // is_show is taken from the payload even when its list is empty, but the
                    // display is refreshed only when new records arrive.
                    isShow = bullectVideoChatRecordTotal.is_show == 1;
                    List<BullectVideoChatRecord> list = bullectVideoChatRecordTotal.list;
                    if (list != null && list.size() > 0) {
                        if (canRequest) {
                            List<BullectVideoChatRecord> bullectVideoChatRecords = this.bullectVideoChatRecords;
                            if (bullectVideoChatRecords != null) {
                                bullectVideoChatRecords.addAll(bullectVideoChatRecordTotal.list);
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

    public static void accessUpdateItemPositions(LiveTakeTwoAudiceFragment2 fragment, int first, int second) {
        fragment.updateItemPositions(first, second);
    }

    public static List getEntityList(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.entityList;
    }

    public static int getChatCount(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.chatCount;
    }

    private void playItemView(int pos, View itemView, boolean flag, boolean arg) {
        showItemView(pos, itemView, flag, arg, false);
    }

}
