/*
 * Shows blind-date rooms as a two-column grid that is loaded page by page from
 * BlindDateApi.searchBlindDates. onRefresh replaces the whole list from page 0 and onLoadMore
 * appends deduplicated pages, both passing the rows through AvatarUtils.arrangeItems;
 * blindDataList is kept in step with the adapter's rows. Each successful load arms a one-shot
 * timer that posts to uiHandler, which reloads unless the list is scrolling or already loading;
 * isLoading, isScrolling and isPaused are the flags shared by these paths. EventBus events remove,
 * relabel or reload rooms. A tapped room either opens the live room or goes through the permission
 * check and a mic application, whose acceptance arrives later as a MicSession event.
 */
package com.mm.michat.collect.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.bean.BlindDataBean;
import com.mm.michat.collect.bean.BlindDateListBean;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.collect.widget.musicmove.VoisePlayingIcon;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;
import com.mm.michat.home.adapter.LiveAdListInfoViewHolder;
import com.mm.michat.home.entity.AdBaseBean;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveOldListBean;
import com.mm.michat.liveroom.model.LiveRefreshListBean;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.CarouselContent;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppStateManager;
import unnamed.AppUtils;
import unnamed.AvatarUtils;
import unnamed.BaseViewHolder2;
import unnamed.BindPhoneEvent;
import unnamed.BlindDateApi;
import unnamed.ConfirmDialog;
import unnamed.ConnectionReadyEvent;
import unnamed.DensityUtil;
import unnamed.EventReporter;
import unnamed.FileLogger;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.IntentNavigator;
import unnamed.LiveConfig;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomNavigator;
import unnamed.LiveRoomUtils;
import unnamed.Logger;
import unnamed.LiveExitEvent;
import unnamed.MicSession;
import unnamed.RecyclerAdapter;
import unnamed.AnimationUtil;
import unnamed.RefreshEvent;
import unnamed.RoomUpdatedEvent;
import unnamed.StringUtils;
import unnamed.ClickThrottle;
import unnamed.ApiResponse;
import unnamed.ToastUtil2;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;

/**
 * Acts as its own refresh, load-more, adapter-error and ad-visibility listener, so the swipe
 * layout, adapter footer and ad view holders all call back into this activity.
 */
public class BlindDateActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener, RecyclerAdapter.LoadMoreListener, LiveAdInfoViewHolder.AdVisibilityCallback {
    /**
     * Static, so other screens can set it before this activity resumes; onResume compares it with
     * the room at currentPosition and then resets it to an empty string, so it takes effect at
     * most once.
     */
    public static String sPendingRoomId;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    public RoundButton findButton;
    public ImageView emptyIcon;
    public TextView emptyText;
    @BindView(R.id.rb_empty)
    public RoundButton rb_empty;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    public View emptyView;
    public View errorView;
    public RoundButton retryButton;
    public Unbinder unbinder;
    /**
     * Its rows are mirrored by blindDataList, and most updates change both in the same order;
     * initView creates it only when the intent's "type" extra is "box".
     */
    private RecyclerAdapter<BlindDataBean> adapter;
    private int upScrollDistance = 0;
    private int downScrollDistance = 0;
    /**
     * Reassigned to the arranged result on each full refresh, so code that holds the old list
     * instance no longer sees later changes.
     */
    private List<BlindDataBean> blindDataList = new ArrayList<>();
    public long startTime = System.currentTimeMillis();
    public long lastClickTime = 0L;
    public int screenWidth;

    /**
     * Returns -1 when no item has that room id. roomId must not be null.
     */
    public int findPositionByRoomId(String roomId) {
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (roomId.equals(adapter.getAllData().get(i).getRoom_id())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_list_fragment;
    }

    /**
     * Set before any page request and cleared when it answers; it stops onScrolled from firing a
     * second load-more and stops the timer message from reloading during a load.
     */
    private boolean isLoading;
    private final int timeoutMs = 60000;
    private boolean hasLoadedOnce = false;
    private Timer refreshTimer = null;
    public int delayMs = 60000;

    @Override
    public void onErrorShow() {

    }

    private Timer pollingTimer = null;
    // 列表滚动数值：第一个可见位置、可显示个数、总个数
    public int firstVisible = 0;
    public int visibleCount = 0;
    public int totalCount = 0;
    public int spareCounter = 0;
    public int secondSpareCounter = 0;
    private ArrayList<LiveAdInfoViewHolder> liveAdViewHolders = new ArrayList<>();
    private String typeExtra;
    private List<CarouselContent> carouselContents = new ArrayList<>();
    private int pageIndex = 0;
    private String listKey;
    public boolean isFirstLoad = true;

    private boolean needsRefresh = false;

    /**
     * Written by onPause and onResume on the main thread and read by the polling task on the Timer
     * thread.
     */
    private boolean isPaused = false;

    /**
     * Set by the scroll listener; a pending reload is held back while this is true, so rows do not
     * change under the user's finger.
     */
    private boolean isScrolling = false;
    /**
     * Index into blindDataList of the room last tapped, set through indexOf; requestOnMic and
     * onResume read the target room from it.
     */
    private int currentPosition;
    private boolean musicPlaying = false;
    private boolean musicEnabled = false;
    /**
     * One-shot flag: when set, the next onRefresh clears it and shows the full-screen progress
     * view before requesting.
     */
    private boolean reloadWithProgress = false;
    /**
     * Reused for every filterNewItems call, which clears it first, so a returned list is only
     * valid until the next call.
     */
    private List<BlindDataBean> filteredList = new ArrayList<>();
    /**
     * Bound to the application's main looper, so messages posted from the Timer thread are handled
     * on the UI thread. Message 0 asks for a reload; message 1 carries an Integer adapter position
     * in obj to redraw.
     */
    public Handler uiHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            // While the list is moving, the reload message is posted again after 5 seconds and
            // keeps being deferred until scrolling stops; if a load is already running the message
            // is dropped.
            if (what == 0) {
                if (isScrolling) {
                    // 滚动中，延迟刷新
                    uiHandler.sendEmptyMessageDelayed(0, 5000L);
                } else if (!isLoading) {
                    onRefresh();
                }
            } else if (what == 1) {

                // obj must be an Integer; any other type fails the cast.
                int intValue = (Integer) message.obj;
                adapter.notifyItemChanged(intValue);
            }
            super.handleMessage(message);
        }
    };
    /**
     * Taken from the first page of each refresh; price goes into the room info on entry and
     * alonePrice is shown in the paid-entry prompt and passed when an accepted mic request opens
     * the room.
     */
    private String price;
    private String alonePrice;

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("相亲交友", R.color.white);
        titleBar.setLeftImage(R.drawable.icon_back_white);
        titleBar.setTitleBarCall(this);

        screenWidth = DensityUtil.getScreenWidth(BlindDateActivity.this);

        Intent intent = getIntent();
        if (intent != null) {
            listKey = intent.getStringExtra("key");

            typeExtra = intent.getStringExtra("type");

            // Only in this branch are the adapter, its view types, the grid layout and the spacing
            // set up.
            if ("box".equals(typeExtra)) {
                adapter = new RecyclerAdapter<BlindDataBean>(this) {
                    @Override
                    public int getViewType(int position) {
                        AdBaseBean item = getItem(position);
                        if (item.itemtype.equals("1"))
                            return 1;
                        else if (item.itemtype.equals("2"))
                            return 2;
                        return 0;
                    }

                    @Override
                    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                        BaseViewHolder2 baseViewHolder;
                        if (viewType == 1) {
                            baseViewHolder = new LiveAdInfoViewHolder(parent, BlindDateActivity.this);
                            // Every single-ad holder ever created is kept, so setAdsAutoRefresh
                            // can pause and resume all of them with the activity.
                            liveAdViewHolders.add((LiveAdInfoViewHolder) baseViewHolder);
                        } else if (viewType == 2) {
                            baseViewHolder = new LiveAdListInfoViewHolder(parent);
                        } else {
                            baseViewHolder = new BlindDateActivity.LiveItemViewHolder(parent);
                        }
                        return baseViewHolder;
                    }
                };

                // Two columns; the adapter's span lookup lets headers and footers take the full
                // width.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(BlindDateActivity.this, 2);
                gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
                recyclerView.setLayoutManager(gridLayoutManager);

                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // 4 dp on every side of each cell, giving 8 dp between neighbouring cards.
                        outRect.set(DensityUtil.dp2px(BlindDateActivity.this, 4.0F), DensityUtil.dp2px(BlindDateActivity.this, 4.0F), DensityUtil.dp2px(BlindDateActivity.this, 4.0F), DensityUtil.dp2px(BlindDateActivity.this, 4.0F));

                    }

                    @Override
                    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                        super.onDraw(canvas, parent, state);
                    }
                });
            }

        }

        // Both showing and tapping the load-more error footer resume loading, so a failed page is
        // retried from the footer.
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // The "more" footer calls back into onLoadMore on this activity.
        adapter.setMore(R.layout.view_more, this);

        errorView = recyclerView.getErrorView();
        retryButton = errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        emptyIcon = emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyIcon.getLayoutParams();
        // Pushes the empty-state icon 80 dp down from the top of the empty view.
        layoutParams.topMargin = DensityUtil.dp2px(this, 80.0F);
        emptyIcon.setLayoutParams(layoutParams);
        emptyIcon.setImageResource(R.drawable.shanlian_null_live_icon);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂无相亲房间，去认识一下那个TA~");
        findButton = emptyView.findViewById(R.id.rbempty);
        findButton.setText("去寻找TA");
        findButton.setVisibility(View.VISIBLE);
        // Both empty-state buttons simply close this screen and return to the previous one.
        findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rb_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state clears isScrolling, which uiHandler and the polling task
                // both check.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            isScrolling = true;
                        }
                    } else {
                        isScrolling = true;
                    }
                } else {
                    isScrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition;
                int lastVisibleItemPosition;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager is a subclass of LinearLayoutManager, so the grid used here is
                // handled by this first branch.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                } else {
                    // With any other layout manager both positions are 0, which keeps the
                    // load-more check below false while more than two items exist.
                    firstVisibleItemPosition = 0;
                    lastVisibleItemPosition = 0;
                }
                int itemCount = layoutManager.getItemCount();
                // The count passed is last minus first, so it is one less than the number of
                // visible items.
                updateScrollState(firstVisibleItemPosition, lastVisibleItemPosition - firstVisibleItemPosition, itemCount);
                // The next page is requested when the last visible item is within two of the end
                // and the list is moving down (dy > 0). isLoading is set at once so that later
                // scroll callbacks do not fire a second request before the first returns.
                if (lastVisibleItemPosition >= itemCount - 2 && dy > 0 && !isLoading) {
                    onLoadMore();
                    isLoading = true;
                }
                View firstChild = layoutManager.getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                // The threshold is ten heights of the first visible child; with 300 px cells the
                // image cache is cleared once 3000 px have been scrolled in one direction, and
                // that direction's counter restarts from zero.
                int height = firstChild.getHeight() * 10;
                if (dy > 0) {
                    downScrollDistance += Math.abs(dy);
                } else {
                    upScrollDistance += Math.abs(dy);
                }
                if (downScrollDistance > height) {
                    downScrollDistance = 0;
                    ImageCacheCleaner.clear(BlindDateActivity.this);
                }
                if (upScrollDistance > height) {
                    upScrollDistance = 0;
                    ImageCacheCleaner.clear(BlindDateActivity.this);
                }
            }
        });

        try {
            String userLoginMode = UserSession.getInstance().getUserLoginMode();
            // Login mode "2" gets a blank 50 dp header above the grid; a header shifts adapter
            // positions by one relative to blindDataList. Any exception here is swallowed and the
            // list just has no header.
            if ("2".equals(userLoginMode)) {
                RecyclerAdapter.HeaderBinder headerBinder = new RecyclerAdapter.HeaderBinder() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        View view = new View(BlindDateActivity.this);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(BlindDateActivity.this, 50f)));
                        return view;
                    }

                    @Override
                    public void onBindView(View headerView) {
                    }
                };

                adapter.addHeader(headerBinder);
            }
        } catch (Exception e) {
        }

        EventReporter.getInstance().reportEventWithMessage("blind_only_activity", "");
    }

    /**
     * Updates the stored counts only when the first visible position changes, so scroll callbacks
     * within the same row are ignored.
     */
    public void updateScrollState(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisible == firstVisibleItem) {
            return;
        }
        firstVisible = firstVisibleItem;
        visibleCount = visibleItemCount;
        totalCount = totalItemCount;
    }

    /**
     * Restarts ad playback after a refresh unless the activity is closing.
     */
    private void refreshAds() {
        if (isFinishing()) {
            return;
        }
        setAdsAutoRefresh(true);
    }

    /**
     * Sends every row that has both a user id and a room id to the refresh-list endpoint and
     * passes a valid answer (errno 0, non-null data) to syncRoomStatus. Rows missing either id are
     * left out, and nothing is sent when none qualify.
     */
    private void requestRoomStatus() {
        try {
            if (blindDataList.size() == 0) {
                return;
            }
            List<LiveOldListBean> roomList = new ArrayList<>();
            for (BlindDataBean itemData : blindDataList) {
                if (!TextUtils.isEmpty(itemData.getUserid()) && !TextUtils.isEmpty(itemData.getRoom_id())) {
                    LiveOldListBean liveiOldListBean = new LiveOldListBean();
                    liveiOldListBean.setAnchor_id(itemData.getUserid());
                    liveiOldListBean.setRoom_id(itemData.getRoom_id());
                    roomList.add(liveiOldListBean);
                }
            }
            if (roomList.size() == 0) {
                return;
            }
            LiveRoomApi.getInstance().requestRefreshList("1", roomList, new HttpCallback2<LiveRefreshListBean>() {
                @Override
                public void onSuccess(LiveRefreshListBean liveRefreshListBean) {
                    if (liveRefreshListBean == null || liveRefreshListBean.getErrno() != 0 || liveRefreshListBean.getData() == null) {
                        return;
                    }
                    syncRoomStatus(liveRefreshListBean.getData());
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        } catch (Exception unused) {
        }
    }

    /**
     * Reconciles the shown rooms with the server's list of live rooms keyed by anchor id. Example:
     * shown A in r1 and B in r2, answer has only A in r3; A's room id becomes r3 and its row is
     * redrawn, and B is removed as closed.
     */
    private void syncRoomStatus(List<LiveRefreshListBean.DataBean> dataList) {
        try {
            // An empty answer means no listed room is live, so every row is dropped.
            if (dataList.size() == 0) {
                blindDataList.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                return;
            }
            // Entries missing either id are skipped, so their anchors count as closed below.
            Map<String, String> roomIdByAnchor = new HashMap<>();
            for (LiveRefreshListBean.DataBean dataBean : dataList) {
                if (!TextUtils.isEmpty(dataBean.getAnchor_id()) && !TextUtils.isEmpty(dataBean.getRoom_id())) {
                    roomIdByAnchor.put(dataBean.getAnchor_id(), dataBean.getRoom_id());
                }
            }
            ArrayList closedAnchorIds = new ArrayList();
            int i = 0;
            for (BlindDataBean blindDataBean : blindDataList) {
                if (!roomIdByAnchor.containsKey(blindDataBean.getUserid())) {
                    // 已关播
                    if (!TextUtils.isEmpty(blindDataBean.getUserid())) {
                        closedAnchorIds.add(blindDataBean.getUserid());
                    }
                } else {
                    // 对比room_id是否变更
                    String roomId = roomIdByAnchor.get(blindDataBean.getUserid());
                    // The index i counts blindDataList entries, so it is passed as an adapter
                    // position without the header offset.
                    if (!roomId.equals(blindDataBean.getRoom_id())) {
                        blindDataBean.setRoom_id(roomId);
                        adapter.notifyItemChanged(i);
                    }
                }
                i++;
            }
            // Closed anchors are removed after the first pass so the list is not changed while it
            // is being iterated.
            Iterator it = closedAnchorIds.iterator();
            while (it.hasNext()) {
                String userId = (String) it.next();
                for (BlindDataBean next : blindDataList) {
                    if (userId.equals(next.getUserid())) {
                        blindDataList.remove(next);
                        adapter.remove(next);
                        adapter.notifyDataSetChanged();
                        // Leaving the for-each right after removing keeps it from going on over
                        // the changed list, which would throw ConcurrentModificationException;
                        // only the first row of each closed anchor is removed per pass.
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Applies for a mic slot in the room last tapped. On success the shared dialogShowing flag is
     * set, which the MicSession handler needs before it will open the room when the host agrees.
     */
    private void requestOnMic() {
        try {
            EventReporter.getInstance().reportEventWithMessage("blind_audience_request_mic", "");
            // Throws if currentPosition is outside the list; the catch below logs the message and
            // no request is sent.
            BlindDataBean target = blindDataList.get(currentPosition);
            BlindDateApi.getInstance().linkApply(target.getRoom_id(), target.getUserid(), 1, new HttpCallback2<ApiResponse>() {

                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    if (BlindDateActivity.this == null || BlindDateActivity.this.isFinishing()) {
                        return;
                    }
                    if (apiResponse.getCode() == 0) {
                        LiveRoomUtils.dialogShowing = true;
                        ToastUtil2.show(LiveRoomUtils.getSexLabel(target.getSex()) + "已收到你的上麦申请，请等待TA同意");
                    } else {
                        ToastUtil2.show(apiResponse.getMessage());
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (BlindDateActivity.this == null || BlindDateActivity.this.isFinishing()) {
                        return;
                    }
                    // Code -3 means the guest seat is taken; a tips dialog explains this instead
                    // of a toast.
                    if (code == -3) {
                        LiveRoomUtils.showCenterTipsWithTitle(MichatBaseActivity.activity.getSupportFragmentManager(), "嘉宾席位已有人，嘉宾下麦后，月老/红娘将会联系您上麦相亲", "我知道了", "", null);
                    } else {
                        ToastUtil2.show(msg);
                    }
                }
            });
        } catch (Exception e) {
            FileLogger.printDebug("相亲接口", "requestOnMic" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!isFinishing()) {
                setAdsAutoRefresh(true);
            }
            // The pending room id is applied only to the room last tapped; a match turns its type
            // to "2" and redraws it, with the header count added to get the adapter position.
            if (!TextUtils.isEmpty(sPendingRoomId)) {
                BlindDataBean blindDataBean = this.blindDataList.get(this.currentPosition);
                if (blindDataBean.getRoom_id().equals(sPendingRoomId)) {
                    blindDataBean.setType("2");
                    this.adapter.notifyItemChanged(this.currentPosition + this.adapter.getHeaderCount());
                }
                sPendingRoomId = "";
            }
            // Clearing this lets the next polling task post its reload instead of only setting
            // needsRefresh.
            this.isPaused = false;
            if (this.musicEnabled && this.musicPlaying) {
                setMusicPlaying(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses ad playback and marks the screen paused, so the polling task stops posting reloads
     * while the activity is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            setAdsAutoRefresh(false);
            this.isPaused = true;
            setMusicPlaying(false);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Registration lasts from onCreate to onDestroy, so events are also handled while the
        // screen is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onErrorClick() {
        onRefresh();
    }

    /**
     * Starts the banner when its ad view becomes visible and stops it when it is hidden.
     */
    @Override
    public void onAdVisibilityChanged(NewAdLayout newAdLayout, boolean visible) {
        if (isFinishing()) {
            return;
        }
        if (visible) {
            newAdLayout.controlBanner(true);
        } else {
            newAdLayout.controlBanner(false);
        }
    }

    /**
     * Applies the play state to every single-ad holder collected in createItemViewHolder.
     */
    private void setAdsAutoRefresh(boolean play) {
        AvatarUtils.updatePlaybackState(liveAdViewHolders, play);
    }

    @Override
    public void initData() {
        onRefresh();
    }

    /**
     * Reloads the list from page 0. The response replaces every row, arms the next polling cycle
     * and shows either the rows, the empty view, or the ad-only overlay rl_empty.
     */
    @Override
    public void onRefresh() {
        // Set before the request so the scroll listener and the timer message cannot start another
        // load while this one runs.
        isLoading = true;
        pageIndex = 0;
        if (recyclerView != null && reloadWithProgress) {
            reloadWithProgress = false;
            recyclerView.showProgress();
        }

        BlindDateApi.getInstance().searchBlindDates(0, "list", listKey, pageIndex, new HttpCallback2<BlindDateListBean>() {

            @Override
            public void onSuccess(final BlindDateListBean blindDateListBean) {
                if (BlindDateActivity.this == null || isFinishing()) {
                    return;
                }
                // The old rows are cleared only after the answer arrives, so the previous list
                // stays visible during the request.
                recyclerView.showRecycler();
                adapter.clear();
                blindDataList.clear();
                // Each successful reload arms one more timer, which is how the list keeps
                // reloading itself.
                startPolling();
                if (blindDateListBean == null || blindDateListBean.getData() == null || blindDateListBean.getData().size() == 0) {
                    if (recyclerView != null) {
                        rl_empty.setVisibility(View.GONE);
                        recyclerView.showEmpty();
                    }
                } else {
                    price = blindDateListBean.getPrice();
                    alonePrice = blindDateListBean.getAlone_price();

                    // The arranged order, not the server's, is what both blindDataList and the
                    // adapter hold.
                    blindDataList = AvatarUtils.arrangeItems(blindDateListBean.getData());
                    adapter.addAll(blindDataList);
                    boolean hasAdItem = false;
                    boolean hasNormalItem = false;
                    for (BlindDataBean blindDataBean : blindDataList) {
                        if (blindDataBean.itemtype.equals("0")) {
                            hasNormalItem = true;
                        }
                        if (blindDataBean.itemtype.equals("1") || blindDataBean.itemtype.equals("2")) {
                            hasAdItem = true;
                        }
                    }
                    // rl_empty is shown on top when the page holds ads (itemtype "1" or "2") but
                    // no room (itemtype "0"). Example: types [1, 2] show it; [0, 1] or an empty
                    // page hide it.
                    if (hasAdItem && !hasNormalItem) {
                        rl_empty.setVisibility(View.VISIBLE);
                        rl_empty.bringToFront();
                    } else {
                        rl_empty.setVisibility(View.GONE);
                    }
                }

                isLoading = false;
                // Ad playback is restarted 500 ms later, after the new rows have had time to be
                // laid out and ad holders created.
                BlindDateActivity.this.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BlindDateActivity.this.refreshAds();
                    }
                }, 500L);
            }

            // Keeps existing rows visible if any are left; only an empty list switches to the
            // error view, whose retry button calls onRefresh. Code -1 gets a fixed network
            // message, other codes show the server message.
            @Override
            public void onFail(int code, String message) {
                if (BlindDateActivity.this == null || isFinishing()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                adapter.stopMore();
                if (adapter.getAllData().size() > 0 && recyclerView != null) {
                    recyclerView.showRecycler();
                } else {
                    if (recyclerView != null) {
                        recyclerView.showError();
                    }
                }
                if (code == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(message);
                }
                isLoading = false;
            }
        });
    }

    /**
     * Keeps only incoming rows whose user id and type are not already shown together. Example:
     * shown (u1, "1"); incoming (u1, "1") is dropped, (u1, "2") and (u2, "1") are kept. Shown rows
     * with an empty user id or type never match.
     */
    private List<BlindDataBean> filterNewItems(List<BlindDataBean> list) {
        this.filteredList.clear();

        for (BlindDataBean blindDataBean : list) {

            boolean alreadyListed = false;
            for (BlindDataBean existing : blindDataList) {
                String userId = existing.getUserid();
                String type = existing.getType();
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(type) && userId.equals(blindDataBean.getUserid()) && type.equals(blindDataBean.getType())) {
                    alreadyListed = true;
                    break;
                }
            }
            if (alreadyListed == false) {
                this.filteredList.add(blindDataBean);
            }
        }

        // Returns the shared filteredList field itself, not a copy.
        return filteredList;
    }

    /**
     * Fetches the next page, drops rooms already shown, rearranges old plus new rows and applies
     * the result by updating changed old slots and appending the rest.
     */
    @Override
    public void onLoadMore() {
        // A scroll offset of 0 means the list has not been scrolled; then the "no more" footer is
        // shown and no request is made.
        if (this.recyclerView != null && recyclerView.getRecyclerView() != null && adapter != null && this.recyclerView.getRecyclerView().computeVerticalScrollOffset() <= 0) {
            adapter.stopMore();
            adapter.setNoMore(R.layout.view_nomore);
            return;
        }
        // The page number is advanced before the request is sent.
        pageIndex++;
        BlindDateApi.getInstance().searchBlindDates(0, "list", listKey, pageIndex, new HttpCallback2<BlindDateListBean>() {

            @Override
            public void onSuccess(final BlindDateListBean blindDateListBean) {
                if (BlindDateActivity.this == null || isFinishing()) {
                    return;
                }

                // A successful page also re-arms the polling timer, replacing any pending one.
                startPolling();
                if (blindDateListBean == null || blindDateListBean.getData() == null) {
                    return;
                }
                // An empty page ends paging; the "no more" footer is added only when the ad-only
                // overlay is hidden, so it does not show under rl_empty.
                if (blindDateListBean.getData().size() == 0) {
                    adapter.stopMore();
                    isLoading = false;
                    if (rl_empty != null) {
                        if (rl_empty.getVisibility() == View.GONE) {
                            adapter.setNoMore(R.layout.view_nomore);
                        }
                    }

                } else {
                    // filterNewItems returns the shared filteredList, so its content is copied
                    // into mi below before anything else can call it.
                    List<BlindDataBean> bigList = filterNewItems(blindDateListBean.getData());
                    if (bigList.size() != 0) {
                        List<BlindDataBean> mi = new ArrayList<>();
                        mi.addAll(blindDataList);
                        mi.addAll(bigList);
                        // The whole list is rearranged together because the arrangement of old
                        // rows can depend on the new ones.
                        List<BlindDataBean> beanList = AvatarUtils.arrangeItems(mi);

                        List<BlindDataBean> headItems = new ArrayList<>();
                        List<BlindDataBean> tailItems = new ArrayList<>();
                        // The arranged list is split at the old size. Example: 4 shown plus 3 new
                        // gives 7 arranged rows; indices 0 to 3 are compared with the shown rows
                        // and 4 to 6 are appended.
                        for (int i = 0; i < blindDataList.size(); i++) {
                            headItems.add(beanList.get(i));
                        }
                        for (int i = blindDataList.size(); i < beanList.size(); i++) {
                            tailItems.add(beanList.get(i));
                        }
                        // The itemtype check uses !=, which compares String references; a slot
                        // whose check is true is replaced in place and redrawn through
                        // adapter.update at the same index.
                        for (int i = 0; i < blindDataList.size(); i++) {
                            if (blindDataList.get(i).itemtype != headItems.get(i).itemtype) {
                                blindDataList.set(i, headItems.get(i));
                                adapter.update(blindDataList.get(i), i);
                            }
                        }
                        // Both the mirror list and the adapter get the tail in the same order,
                        // keeping their indices aligned.
                        blindDataList.addAll(tailItems);
                        adapter.addAll(tailItems);
                    } else {
                        adapter.stopMore();
                        if (rl_empty != null) {
                            if (rl_empty.getVisibility() == View.GONE) {
                                adapter.setNoMore(R.layout.view_nomore);
                            }
                        }
                    }
                    isLoading = false;
                }
            }

            // A failed page replaces the footer with the error layout, whose listener set in
            // initView resumes loading on show or tap.
            @Override
            public void onFail(int code, String message) {
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                isLoading = false;
            }
        });
    }

    /**
     * Camera and microphone must both be granted on Android 6.0 and later; if either is missing,
     * the request with code 888 is made and the mic application waits for
     * onRequestPermissionsResult. Returns at once when LiveRoomUtils.canShowLiveDialog is false.
     */
    public void checkPermissionsAndRequestMic() {
        if (!LiveRoomUtils.canShowLiveDialog()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(MichatBaseActivity.activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(MichatBaseActivity.activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                // The code 888 is the one onRequestPermissionsResult checks before retrying the
                // mic application.
                requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 888);
                return;
            }
        }
        requestOnMic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveExitEvent liveExitEvent) {
        if (liveExitEvent == null) {
            return;
        }
        try {
            // findPositionByRoomId throws on a null roomId; the catch below prints the stack
            // trace.
            int removedPosition = findPositionByRoomId(liveExitEvent.roomId);
            if (removedPosition >= 0) {
                List<BlindDataBean> remaining = new ArrayList<>();
                // The row goes from both lists at the same index, so they stay aligned before
                // rearranging.
                blindDataList.remove(removedPosition);
                adapter.remove(removedPosition);
                adapter.notifyDataSetChanged();
                remaining.addAll(blindDataList);
                // arranged has the same length as the shrunk list, so head and tail below together
                // cover every index.
                List<BlindDataBean> arranged = AvatarUtils.arrangeItems(remaining);
                List<BlindDataBean> headItems = new ArrayList<>();
                List<BlindDataBean> tailItems = new ArrayList<>();
                // Example: 6 rows, row 2 removed; 5 remain, head takes arranged 0 and 1, tail
                // takes arranged 2 to 4, and slot i past the removed row reads tail[i - 2].
                for (int i = 0; i < removedPosition; i++) {
                    headItems.add(arranged.get(i));
                }
                for (int i = removedPosition; i < blindDataList.size(); i++) {
                    tailItems.add(arranged.get(i));
                }
                for (int i = 0; i < blindDataList.size(); i++) {
                    if (i < removedPosition) {
                        if (blindDataList.get(i).itemtype != headItems.get(i).itemtype) {
                            blindDataList.set(i, headItems.get(i));
                            adapter.update(blindDataList.get(i), i);
                        }
                    } else if (blindDataList.get(i).itemtype != tailItems.get(i - removedPosition).itemtype) {
                        blindDataList.set(i, tailItems.get(i - removedPosition));
                        adapter.update(blindDataList.get(i), i);
                    }
                }
                // flagEmpty is true when a normal room (itemtype "0") remains; flagAd when an ad
                // remains.
                boolean flagEmpty = false;
                boolean flagAd = false;
                for (BlindDataBean item : blindDataList) {
                    if (item.itemtype.equals("0")) {
                        flagEmpty = true;
                    }
                    if (item.itemtype.equals("1") || item.itemtype.equals("2")) {
                        flagAd = true;
                    }
                }
                // Same rule as onRefresh: the overlay shows only when ads remain and no room does.
                if (!flagAd || flagEmpty) {
                    rl_empty.setVisibility(View.GONE);
                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                    rl_empty.bringToFront();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshEvent refreshEvent) {
        if (refreshEvent == null) {
            return;
        }
        try {
            if ("1".equals(refreshEvent.getType())) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomUpdatedEvent roomUpdatedEvent) {
        if (roomUpdatedEvent == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(roomUpdatedEvent.roomId)) {
                for (int i = 0; i < blindDataList.size(); i++) {
                    BlindDataBean blindDataBean = blindDataList.get(i);
                    String roomId = blindDataBean.getRoom_id();
                    if (roomUpdatedEvent.roomId.equals(roomId)) {
                        blindDataBean.setType("2");
                        blindDataBean.setCorner_mark_key("2");
                        blindDataBean.setCorner_mark("专属房间");
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BindPhoneEvent bindPhoneEvent) {
        try {
            if (!StringUtils.isEmpty(bindPhoneEvent.getValue()))
                onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ConnectionReadyEvent connectionReadyEvent) {
        try {
            if (AppStateManager.getInstance().isReady()) {
                reloadWithProgress = true;
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMusicPlaying(boolean flag) {
    }

    /**
     * Room card in the grid; setData fills it and wires its tap to room entry or the mic
     * application.
     */
    public class LiveItemViewHolder extends BaseViewHolder2<BlindDataBean> {
        private LinearLayout.LayoutParams itemLayoutParams;
        public LinearLayout baseLayout;
        public VoisePlayingIcon musicIcon;
        public RelativeLayout rootLayout;
        public ImageView personFace;
        public LinearLayout stateLayout;
        public TextView stateText;
        public CircleImageView personHeader;
        public ImageView envelopeIcon;
        public TextView ageAreaText;
        public TextView nicknameText;
        public TextView markText;
        public TextView memoText;
        public String headerUrl;

        public LiveItemViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.blinddate_item_live_info);
            this.headerUrl = "";
            this.musicIcon = (VoisePlayingIcon) findView(R.id.music_move);
            this.rootLayout = (RelativeLayout) findView(R.id.root);
            {
                this.baseLayout = (LinearLayout) findView(R.id.ll_base);
                this.personFace = (ImageView) findView(R.id.person_face);
                this.personHeader = (CircleImageView) findView(R.id.person_header);
                this.markText = (TextView) findView(R.id.tv_mark);
                this.nicknameText = (TextView) findView(R.id.tv_nichen);
                this.stateLayout = (LinearLayout) findView(R.id.ll_state);
                this.stateText = (TextView) findView(R.id.tv_state);
                this.ageAreaText = (TextView) findView(R.id.tv_age_area);
                this.memoText = (TextView) findView(R.id.tv_memotext);

                this.envelopeIcon = (ImageView) findView(R.id.iv_rob_envelopes);

            }

            // Cells are square. Example: 1080 px screen and 22 dp = 66 px give (1080 - 66) / 2 =
            // 507 px for width and height.
            int screenWidth = DensityUtil.getScreenWidth(this.getContext());
            int padding = DensityUtil.dp2px(this.getContext(), 22.0F);
            int itemWidth = (screenWidth - padding) / 2;
            itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        }

        /**
         * Views are recycled, so every branch below sets both the shown and the hidden state of
         * its view.
         */
        @Override
        public void setData(final BlindDataBean blindDataBean) {
            if (this.rootLayout != null) {
                this.rootLayout.setLayoutParams(this.itemLayoutParams);
            }
            if (this.musicIcon != null) {
                // The music icon runs only for rows flagged music-start and is stopped otherwise,
                // so recycled cells do not keep animating.
                if (blindDataBean.isMusic_start()) {
                    this.musicIcon.start();
                } else {
                    this.musicIcon.stopPlay();
                }
            }
            // Status 1 and 2 each get a badge background and text; any other value removes the
            // background and hides the text.
            int status = blindDataBean.getStatus();
            if (status == 1) {
                this.stateLayout.setBackgroundResource(R.drawable.blinddate_live_state2);
                this.stateText.setVisibility(View.VISIBLE);
                this.stateText.setText("相亲中");
            } else if (status == 2) {
                this.stateLayout.setBackgroundResource(R.drawable.blinddate_live_state1);
                this.stateText.setVisibility(View.VISIBLE);
                this.stateText.setText("虚位以待");
            } else {
                this.stateLayout.setBackground(null);
                this.stateText.setVisibility(View.GONE);
            }
            // 红包
            if (1 == blindDataBean.getGethongbao()) {
                envelopeIcon.setVisibility(View.VISIBLE);
                // Shows the envelope icon and starts the shake animation; the else branch clears
                // it so a recycled cell stops shaking.
                AnimationUtil.shakeView(envelopeIcon, 20f, 2100L);
            } else {
                envelopeIcon.clearAnimation();
                envelopeIcon.setVisibility(View.GONE);
            }
            final String finalType = blindDataBean.getType();
            String corner_mark_key = blindDataBean.corner_mark_key;

            // Corner mark key "1" to "4" picks a two-colour gradient; any other non-empty key
            // falls back to the key "1" colours, and an empty key hides the mark.
            if (!StringUtils.isEmpty(corner_mark_key)) {
                this.markText.setVisibility(View.VISIBLE);
                this.markText.setText(blindDataBean.corner_mark);

                // mutate lets this cell recolour its own background without changing the drawable
                // state shared with other cells.
                GradientDrawable myGrad = (GradientDrawable) markText.getBackground().mutate();
                myGrad.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

                if ("1".equals(corner_mark_key)) {
                    myGrad.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});
                } else if ("2".equals(corner_mark_key)) {
                    myGrad.setColors(new int[]{Color.parseColor("#EB706B"), Color.parseColor("#EB5B90")});
                } else if ("3".equals(corner_mark_key)) {
                    myGrad.setColors(new int[]{Color.parseColor("#52BFF8"), Color.parseColor("#323FFF")});
                } else if ("4".equals(corner_mark_key)) {
                    myGrad.setColors(new int[]{Color.parseColor("#FB8AFC"), Color.parseColor("#FF4586")});
                } else {
                    myGrad.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});
                }
                this.markText.setBackgroundDrawable(myGrad);
            } else {
                this.markText.setVisibility(View.GONE);
            }

            String age = blindDataBean.getAge();
            String area = blindDataBean.getLocation();
            // Example: age "25", area "X" gives "25岁 · X"; age only gives "25岁"; area only gives
            // "X"; neither gives an empty text.
            if (TextUtils.isEmpty(age)) {
                age = TextUtils.isEmpty(area) ? "" : area;
            } else {
                age = TextUtils.isEmpty(area) ? age + "岁" : age + "岁 · " + area;
            }
            this.ageAreaText.setText(age);

            this.nicknameText.setText(blindDataBean.getBlind_name());

            // Falls back to the user number when the nickname is empty.
            this.memoText.setText(LiveRoomUtils.getSexLabel(blindDataBean.getSex()) + " " + (!TextUtils.isEmpty(blindDataBean.getNickname()) ? blindDataBean.getNickname() : blindDataBean.getUsernum()));

            final String headpho = blindDataBean.getHeadpho();
            if (!StringUtils.isEmpty(headpho)) {
                this.headerUrl = headpho;
            } else {
                this.headerUrl = "";
            }

            String sex = blindDataBean.getSex();
            String cover = blindDataBean.getCover();

            String dealSex = sex;
            String imgUrl = cover;
            // A cover value of "girl" or "boy" forces sex "2" or "1" for the error image;
            // otherwise the row's own sex picks it.
            if ("girl".equals(imgUrl)) {
                dealSex = "2";
            } else if ("boy".equals(imgUrl)) {
                dealSex = "1";
            }

            String avatarUrl = imgUrl;
            String defaultSex = dealSex;
            // The cover string is always loaded as given; when loading fails the default avatar
            // for defaultSex is shown instead.
            Glide.with(getContext())
                    .load(avatarUrl)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(AvatarUtils.getDefaultAvatarRes(defaultSex))
                    .into(this.personFace);

            LiveRoomUtils.loadHeader(this.headerUrl, this.personHeader);

            this.baseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Repeated taps on the same view id within the throttle window are ignored.
                    if (ClickThrottle.isFastClick(view.getId())) {
                        return;
                    }
                    // Login mode "3" opens the login screen instead of entering a room.
                    String mode = UserSession.getInstance().getUserLoginMode();
                    if (mode.equals("3")) {
                        String sex = UserSession.getInstance().getUserSex();
                        IntentNavigator.openLogin(LiveItemViewHolder.this.getContext(), sex, "");
                        return;
                    }
                    // Stored for requestOnMic and onResume; indexOf returns -1 if this row is no
                    // longer in blindDataList.
                    currentPosition = blindDataList.indexOf(blindDataBean);

                    // The shared live-room timers are reset to 0 before every room entry from this
                    // list.
                    LiveConstants.lastRefreshTime = 0;
                    LiveConstants.lastPingTime = 0;
                    LiveConstants.lastSyncTime = 0;

                    LiveListInfo userInfo = new LiveListInfo();
                    String nickname = blindDataBean.getNickname();
                    String roomId = blindDataBean.getRoom_id();
                    String userId = blindDataBean.getUserid();
                    userInfo.nick_name = nickname;
                    userInfo.room_id = roomId;
                    userInfo.header = headpho;
                    userInfo.anchor = userId;
                    userInfo.usernum = blindDataBean.getUsernum();
                    userInfo.sex = blindDataBean.getSex();
                    userInfo.type = finalType;
                    userInfo.price = price;

                    // Type "1" enters the room directly, "2" is an exclusive room, "3" opens the
                    // default room, and any other type does nothing.
                    if ("1".equals(finalType)) {
                        LiveRoomNavigator.enterRoom(BlindDateActivity.this, userInfo, false);
                    } else if ("2".equals(finalType)) {

                        // In an exclusive room non-system users must apply for the mic; system
                        // users enter directly.
                        if (!UserSession.getInstance().isSystemUser()) {
                            String sex = UserSession.getInstance().getUserSex();
                            // Users with sex "1" first confirm the alonePrice cost in a dialog;
                            // other users apply at once. Either path still passes
                            // AppUtils.intercept before the permission check.
                            if ("1".equals(sex)) {
                                LiveRoomUtils.showCenterTipsWithTitle(MichatBaseActivity.activity.getSupportFragmentManager(), "申请进入专属房间需要" + alonePrice + "聊币", "申请进入", "我再想想", new CenterTipsDialog.ClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        if (!AppUtils.intercept(MichatBaseActivity.activity, "blind_request_mic")) {
                                            checkPermissionsAndRequestMic();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                return;
                            }
                            if (!AppUtils.intercept(MichatBaseActivity.activity, "blind_request_mic")) {
                                checkPermissionsAndRequestMic();
                            }
                        } else {
                            LiveRoomNavigator.enterRoom(BlindDateActivity.this, userInfo, false);
                        }
                    } else if ("3".equals(finalType)) {
                        LiveRoomNavigator.enterDefault(BlindDateActivity.this, null, false);
                    }
                }
            });
        }
    }

    /**
     * Replaces any pending timer with a new one-shot task after LiveConfig.pollDelay. The task
     * runs on the Timer thread and only touches views through uiHandler.
     */
    public void startPolling() {
        stopPolling();
        pollingTimer = new Timer();

        pollingTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // While paused, no reload is posted; needsRefresh is set instead.
                if (isPaused) {
                    needsRefresh = true;
                } else if (uiHandler != null && !isScrolling) {
                    uiHandler.sendEmptyMessage(0);
                }
                // The task cancels its own timer after one run, so one cycle is armed per
                // successful load.
                stopPolling();
            }
        }, LiveConfig.pollDelay);
    }

    /**
     * Cancels and drops the timer, so startPolling can always create a fresh one; calling it with
     * no timer does nothing.
     */
    public void stopPolling() {
        try {
            if (this.pollingTimer != null) {
                this.pollingTimer.cancel();
                this.pollingTimer.purge();
                this.pollingTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(MicSession micSession) {
        if (micSession == null) {
            return;
        }
        try {
            if (micSession.getUserId().equals("be_agree_mic")) {
                // Only acts when a successful mic application set the flag, and clears it first so
                // one acceptance opens the room once.
                if (LiveRoomUtils.dialogShowing) {
                    LiveRoomUtils.dialogShowing = false;
                    LiveRoomUtils.liveStatusCode = "1";
                    ReceiveOnMicIMBean receiveOnMicIMBean = micSession.getReceiveOnMicBean();
                    LiveListInfo userInfo = new LiveListInfo();
                    String nickname = receiveOnMicIMBean.getNickName();
                    String roomId = receiveOnMicIMBean.getRoom_id();
                    String userId = receiveOnMicIMBean.getUserId();
                    userInfo.nick_name = nickname;
                    userInfo.room_id = roomId;
                    userInfo.header = receiveOnMicIMBean.getHeadpho();
                    userInfo.anchor = userId;
                    userInfo.usernum = receiveOnMicIMBean.getUsernum();
                    userInfo.sex = receiveOnMicIMBean.getSex();
                    userInfo.price = this.alonePrice;
                    userInfo.is_on_mic = true;
                    userInfo.type = "2";
                    LiveRoomNavigator.enterRoom(BlindDateActivity.this, userInfo, false);
                }
            } else if (micSession.getUserId().equals("deal_blind_music")) {
                Logger.debug("????", micSession.isEnabled() + "-----");
                setMusicPlaying(micSession.isEnabled());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 888) {
            try {
                if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    // The dialog appears only when the rationale check for the permission named
                    // here returns false.
                    if (!shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")) {
                        try {
                            final ConfirmDialog confirmDialog = new ConfirmDialog(this).builder();
                            confirmDialog.setTitle("获取权限失败");
                            confirmDialog.setMessage("请检查手机设置-应用管理中" + getResources().getString(R.string.app_name) + "的摄像头、麦克风权限");
                            confirmDialog.setPositiveButton("去设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the system app-details screen for this package, where
                                    // the user can grant the permissions.
                                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    Uri uri = Uri.parse("package:" + MichatBaseActivity.activity.getPackageName());
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            });
                            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();

                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }
                    }
                } else {
                    requestOnMic();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception in the handling above ends in a toast asking the user to check the
                // microphone and camera permissions.
                ToastUtil2.show("请检查录音和摄像头权限是否开启");
            }
        }
    }
}
