/*
 * Shows a paged list of live rooms in an EasyRecyclerView: a two-column grid when the "type"
 * argument is "box", otherwise a single column of full-width rows. onDataReady() loads page one
 * from LiveRoomApi and replaces the adapter contents, and onLoadMore() appends later pages after
 * dropping entries already shown. Each successful response arms a one-shot Timer. When the Timer
 * fires, it posts message 0 to a main-looper Handler if the list is visible, on the live tab and
 * resumed; otherwise it sets needRefresh, and setUserVisibleHint or a LiveToMainTabEvent reloads
 * later. A shared loading flag, read by the handler and by onLoadMore, keeps a new request from
 * starting while one is pending, and EventBus events remove rooms that have ended, update follow
 * state or force a reload.
 */
package com.mm.michat.liveroom.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewHolder2;
import unnamed.BaseFragment2;
import unnamed.BindPhoneEvent;
import unnamed.BusEvent;
import unnamed.ConnectionReadyEvent;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventReporter;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.IntentNavigator;
import unnamed.LiveConfig;
import unnamed.LiveExitEvent;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomNavigator;
import unnamed.LiveToMainTabEvent;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.RecyclerAdapter;
import unnamed.RefreshEvent;
import androidx.annotation.RequiresApi;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.AppStateManager;

/**
 * The fragment is its own swipe-refresh, adapter-error and load-more listener, so pull-to-refresh,
 * error clicks and the "more" footer all call back into onDataReady() or onLoadMore() on this
 * instance.
 */
public class LiveListFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener, RecyclerAdapter.LoadMoreListener {
    /**
     * Log tag used by the EventBus handlers.
     */
    public String tag = LiveListFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * These views are looked up in initView() inside the error and empty layouts that
     * EasyRecyclerView supplies.
     */
    public RoundButton reloadButton;
    public View emptyView;
    public View errorView;
    public ImageView emptyImage;
    public TextView emptyText;
    /**
     * Found on the first onScrolled() call from the RecyclerView's layout manager and kept for
     * later scrolls.
     */
    public layoutManagerType layoutType;
    /**
     * Set in initView(). The list rows decode covers at this width and three quarters of it in
     * height.
     */
    public int screenWidth;
    /**
     * Holds the last visible adapter position, as set by onScrolled(). The idle-scroll cover
     * preload and the load-more check both read it.
     */
    public int firstVisiblePosition = 0;
    public Unbinder unbinder;
    /**
     * Per-span buffer for StaggeredGridLayoutManager.findLastVisibleItemPositions, allocated once
     * with the span count on first use.
     */
    public int[] staggeredPositions = null;
    /**
     * Created in initView(). Its item holder type depends on the "type" argument.
     */
    private RecyclerAdapter<LiveListInfo> adapter;
    /**
     * Taken from the "key" argument and passed to every list request. The value "new" also ends
     * paging when a page holds only duplicates.
     */
    private String sourceKey;
    /**
     * Set to true before each list request and cleared in its callbacks. The handler, onLoadMore()
     * and the scroll listener all check it before starting another request.
     */
    private boolean loading;
    /**
     * Adapter position of the last tapped cover. A later refresh_live_list BusEvent updates the
     * follow flag of the row at this position.
     */
    private int currentPosition;
    /**
     * Scroll distance added up in each direction. When either total passes eight item heights, the
     * image cache is cleared and that counter restarts at zero.
     */
    private int upDistance = 0;
    private int downDistance = 0;
    /**
     * Items fetched since the last full reload. filterNewItems() compares later pages against it,
     * and onDataReady() replaces it with the first page's list.
     */
    private List<LiveListInfo> dataList = new ArrayList<>();
    /**
     * Reused for every request. pagenum holds the page asked for last.
     */
    private LiveListReqParam requestParam = new LiveListReqParam();
    /**
     * Set by the timer when it fires while the list is hidden, paused or off the live tab.
     * setUserVisibleHint() or a LiveToMainTabEvent clears it and reloads.
     */
    private boolean needRefresh = false;
    /**
     * Follows onPause()/onResume(), so the timer does not post a refresh while the screen is in
     * the background.
     */
    private boolean paused = false;
    /**
     * True while the list is being dragged or is settling. The handler postpones refreshes until
     * it turns false.
     */
    private boolean scrolling = false;
    /**
     * Last value passed to setUserVisibleHint(). It is one of the three conditions the timer needs
     * before it refreshes directly.
     */
    private boolean userVisible = false;
    /**
     * True when the last LiveToMainTabEvent named the "live" tab.
     */
    private boolean liveTab = false;
    /**
     * Reused result buffer for filterNewItems(). It is cleared on the next call, so callers must
     * copy the items out right away, as onLoadMore() does with addAll.
     */
    private List<LiveListInfo> filteredList = new ArrayList<>();
    /**
     * Message 0 asks for a refresh. The handler runs on the main looper, so onDataReady() touches
     * views on the UI thread even when the message is sent from the Timer thread.
     */
    public Handler handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // While the list is dragged or settling, the refresh is re-posted every 5000 ms
                // until scrolling stops. If a request is already loading, the message is dropped.
                if (!scrolling) {
                    if (!loading) {
                        onDataReady();
                    }
                } else {
                    handler.sendEmptyMessageDelayed(0, 5000);
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Holds at most one pending Timer. startRefreshTimer() cancels any earlier one before it
     * creates a new one.
     */
    private Timer refreshTimer = null;

    /**
     * condition is stored as "key", the request source, and type as "type"; initView() reads both.
     * A type of "box" selects the grid layout.
     */
    public static LiveListFragment newInstance(String condition, String type) {
        Bundle args = new Bundle();
        LiveListFragment fragment = new LiveListFragment();
        args.putString("key", condition);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Searches the adapter data in order by room_id and returns the first match, or -1 when there
     * is none. roomId must not be null, because equals is called on it.
     */
    public int indexOfRoom(String roomId) {
        for (int i = 0; i < adapter.getAllData().size(); ++i) {
            if (roomId.equals(adapter.getAllData().get(i).room_id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Loads the cover into Glide's disk cache at high priority with no target view, so the row can
     * show it from cache when it scrolls in. Empty URLs are skipped.
     */
    public void preloadCover(String coverUrl) {
        if (!StringUtils.isEmpty(coverUrl))
            Glide.with(this).load(coverUrl).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.DATA).preload();
    }

    /**
     * Called after every successful list response, so the LiveConfig.refreshInterval delay is
     * counted from the most recent load.
     */
    public void startRefreshTimer() {
        cancelRefreshTimer();
        refreshTimer = new Timer();
        // Refresh right away when the list is on screen, otherwise remember to refresh once it becomes visible
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, so it only posts to the main-looper handler
                // or sets a flag and never touches views.
                if (userVisible && liveTab && !paused) {
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                } else {
                    needRefresh = true;
                }
                // The timer cancels itself after one run and clears the field, so the next
                // startRefreshTimer() builds a fresh Timer.
                cancelRefreshTimer();
            }
        }, LiveConfig.refreshInterval);
    }

    /**
     * Returns at once when no timer exists. Otherwise it cancels the timer, purges its task queue
     * and clears the field; any exception is printed, not thrown.
     */
    public void cancelRefreshTimer() {
        try {
            if (refreshTimer == null) {
                return;
            }
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the first page. A progress view is shown only when the adapter is empty, so during a
     * refresh the existing rows stay on screen until the response arrives.
     */
    @Override
    public void onDataReady() {
        // Resetting pagenum to 0 makes the next onLoadMore() request page 1.
        loading = true;
        requestParam.pagenum = 0;
        if (recyclerView != null && adapter != null && (adapter.getAllData() == null || adapter.getAllData().size() <= 0)) {
            recyclerView.showProgress();
        }
        LiveRoomApi.getInstance().requestLiveListByType(sourceKey, requestParam, 0, new HttpCallback2<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam data) {
                // A response that arrives after the activity has gone or is finishing is ignored.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // recyclerView is null once Butter Knife has unbound the view. loading is cleared
                // so a recreated view can request again.
                if (recyclerView == null) {
                    loading = false;
                    return;
                }
                LiveConfig.getInstance().setLastRefreshTime(System.currentTimeMillis());
                recyclerView.showRecycler();
                // Old rows and dataList are both cleared before the new page goes in, so after a
                // refresh the adapter holds only the first page and duplicate filtering starts
                // over.
                adapter.clear();
                dataList.clear();
                // Arms the next automatic refresh, whether or not the page was empty.
                startRefreshTimer();
                if (data == null || data.alldataList == null || data.alldataList.size() == 0) {
                    EasyRecyclerView easyRecyclerView = recyclerView;
                    if (easyRecyclerView != null) {
                        easyRecyclerView.showEmpty();
                    }
                } else {
                    // dataList and the adapter are filled from the same list, and later pages from
                    // onLoadMore() are added to both.
                    dataList = data.alldataList;
                    adapter.addAll(dataList);
                }
                loading = false;
            }

            @Override
            public void onFail(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                // Stops the load-more footer so it does not keep its loading state after the
                // failed reload.
                adapter.stopMore();
                if (adapter.getAllData().size() > 0 && recyclerView != null) {
                    recyclerView.showRecycler();
                } else {
                    EasyRecyclerView easyRecyclerView = recyclerView;
                    if (easyRecyclerView != null) {
                        easyRecyclerView.showError();
                    }
                }
                if (code == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(msg);
                }
                loading = false;
            }
        });
    }

    /**
     * Called by the adapter's more footer and by the scroll listener. It requests the next page
     * when the list has been scrolled (vertical offset above 0) or when the view or adapter is
     * missing. At offset 0 with everything present, for example when the first page fits on
     * screen, it only shows the no-more footer.
     */
    @Override
    public void onLoadMore() {
        if (recyclerView == null || recyclerView.getRecyclerView() == null || adapter == null || recyclerView.getRecyclerView().computeVerticalScrollOffset() > 0) {
            if (loading) {
                return;
            }
            loading = true;
            // pagenum is advanced before the request, so each call asks for the page after the
            // previous one.
            ++requestParam.pagenum;
            LiveRoomApi.getInstance().requestLiveListByType(sourceKey, requestParam, 0, new HttpCallback2<LiveListReqParam>() {
                @Override
                public void onSuccess(LiveListReqParam data) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    startRefreshTimer();
                    // Three outcomes: a non-empty page adds only items not seen before, an empty
                    // list ends paging with the no-more footer, and a null body just clears
                    // loading.
                    if (data != null && data.alldataList != null) {
                        if (data.alldataList.size() != 0) {
                            List<LiveListInfo> newData = filterNewItems(data.alldataList);
                            if (newData.size() != 0) {
                                dataList.addAll(newData);
                                adapter.addAll(newData);
                            } else if ("new".equals(sourceKey)) {
                                adapter.stopMore();
                                adapter.setNoMore(R.layout.view_nomore);
                            }
                            loading = false;
                        } else {
                            adapter.stopMore();
                            loading = false;
                            adapter.setNoMore(R.layout.view_nomore);
                        }
                    } else {
                        loading = false;
                    }

                }

                @Override
                public void onFail(int code, String msg) {
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;
                }
            });
        } else {
            adapter.stopMore();
            adapter.setNoMore(R.layout.view_nomore);
        }
    }

    /**
     * Drops each incoming item whose usernum and type both equal those of an item already in
     * dataList; a dataList entry with an empty usernum or type never matches. For example, with
     * existing {A/0} and incoming {A/0, A/1, B/0}, the result is {A/1, B/0}. The cost is incoming
     * count times existing count comparisons.
     */
    private List<LiveListInfo> filterNewItems(List<LiveListInfo> newData) {
        filteredList.clear();
        for (LiveListInfo item : newData) {
            boolean exists = false;

            for (LiveListInfo dataListDatum : dataList) {
                String usernum = dataListDatum.usernum;
                String type = dataListDatum.type;

                if (!TextUtils.isEmpty(usernum) && !TextUtils.isEmpty(type) && usernum.equals(item.usernum) && type.equals(item.type)) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                filteredList.add(item);
            }
        }

        return filteredList;
    }

    /**
     * Returns the largest value in positions, which must hold at least one element. For example,
     * {7, 9} gives 9.
     */
    private int findMax(int[] positions) {
        int max = positions[0];
        for (int position : positions) {
            if (position > max) {
                max = position;
            }
        }
        return max;
    }

    /**
     * Returns the superclass value. The ConnectionReadyEvent handler reads this.
     */
    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * The arguments must be present, because the adapter and the layout manager are created only
     * inside that branch. After that come the error footer, the empty and error views,
     * pull-to-refresh and the scroll listener.
     */
    @Override
    public void initView() {
        screenWidth = DensityUtil.getScreenWidth(getActivity());
        String emptyString = "主播正在休息哦~";
        Bundle args = getArguments();
        if (args != null) {
            sourceKey = args.getString("key");
            String type = args.getString("type");
            // "box" gives a two-column grid of square follow-style cards spaced 6dp apart. Any
            // other type gives a single column of full-width rows.
            if ("box".equals(type)) {
                adapter = new RecyclerAdapter<LiveListInfo>(getActivity()) {
                    @Override
                    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                        return new LiveFollowListViewHolder(parent);
                    }
                };
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                manager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
                recyclerView.setLayoutManager(manager);
                SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 6));
                recyclerView.addItemDecoration(decoration);
                emptyString = "主播正在休息哦";
            } else {
                adapter = new RecyclerAdapter<LiveListInfo>(getActivity()) {
                    @Override
                    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                        return new LiveListInfoViewHolder(parent);
                    }
                };
                LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(getActivity());
                recyclerView.setLayoutManager(manager);
            }
        }

        // Error footer for failed page loads. Showing or clicking it resumes the more footer so
        // paging can be retried.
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
        // The "more" footer calls onLoadMore() on this fragment when it scrolls into view.
        adapter.setMore(R.layout.view_more, this);
        // The reload button and the empty image and text are looked up inside the error and empty
        // views that EasyRecyclerView supplies.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_followenpty);
        emptyText.setText(emptyString);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Reloading from the error view starts again from the first page.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDataReady();
            }
        });
        // The progress view stays until the first response replaces it. Pull-to-refresh then calls
        // onRefresh() on this fragment.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case 0:
                        scrolling = false;
                        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                        try {
                            // Each offset is preloaded only while it stays below the last index of
                            // the item count. For example, with 10 items and position 5 last
                            // visible, positions 6, 7 and 8 are preloaded and 9 is not.
                            if (firstVisiblePosition + 1 < totalItemCount - 1) {
                                preloadCover(adapter.getAllData().get(firstVisiblePosition + 1).cover_img);
                                Logger.debug("addOnScrollListener", "onScrolled" + adapter.getAllData().get(firstVisiblePosition + 1).cover_img);
                            }
                            if (firstVisiblePosition + 2 < totalItemCount - 1) {
                                preloadCover(adapter.getAllData().get(firstVisiblePosition + 2).cover_img);
                                Logger.debug("addOnScrollListener", "onScrolled" + adapter.getAllData().get(firstVisiblePosition + 2).cover_img);
                            }
                            if (firstVisiblePosition + 3 < totalItemCount - 1) {
                                preloadCover(adapter.getAllData().get(firstVisiblePosition + 3).cover_img);
                                Logger.debug("addOnScrollListener", "onScrolled" + adapter.getAllData().get(firstVisiblePosition + 3).cover_img);
                            }
                            if (firstVisiblePosition + 4 < totalItemCount - 1) {
                                preloadCover(adapter.getAllData().get(firstVisiblePosition + 4).cover_img);
                                Logger.debug("addOnScrollListener", "onScrolled" + adapter.getAllData().get(firstVisiblePosition + 4).cover_img);
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            Logger.error(e.getMessage());
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }
                        break;
                    case 1:
                    case 2:
                        scrolling = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so the first check also catches
                // grids. Both kinds read findLastVisibleItemPosition the same way, and any other
                // manager throws.
                if (layoutType == null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutType = layoutManagerType.LINEAR_LAYOUT;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutType = layoutManagerType.GRID_LAYOUT;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutType = layoutManagerType.STAGGERED_GRID_LAYOUT;
                    } else {
                        throw new RuntimeException("不支持的layoutManager");
                    }
                }
                switch (layoutType) {
                    case LINEAR_LAYOUT:
                        firstVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case GRID_LAYOUT:
                        firstVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case STAGGERED_GRID_LAYOUT:
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        if (staggeredPositions == null) {
                            staggeredPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastVisibleItemPositions(staggeredPositions);
                        firstVisiblePosition = findMax(staggeredPositions);
                        break;
                }

                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Loads more when the last visible item is within four of the end while scrolling
                // down. For example, with 20 items it triggers once position 16 or later is
                // visible.
                if (firstVisiblePosition >= totalItemCount - 4 && dy > 0) {
                    if (!loading) {
                        onLoadMore();
                    }
                }
                // With no items there is nothing to measure, so the distance tally is skipped.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }
                // The threshold is eight times the first child's height, or 20 px when no child is
                // laid out. For example, 300 px rows give 2400 px.
                int heightLit = 20;
                if (recyclerView.getLayoutManager().getChildAt(0) != null) {
                    heightLit = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;
                }
                // A dy of 0 goes to the upward tally and adds nothing.
                if (dy > 0) {
                    downDistance += Math.abs(dy);
                } else {
                    upDistance += Math.abs(dy);
                }
                // Only the counter that crossed the threshold is reset.
                if (downDistance > heightLit) {
                    downDistance = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (upDistance > heightLit) {
                    upDistance = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate() to onDestroy(), so it spans view recreation; events
        // can arrive while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView() can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Drops any pending automatic refresh together with the view, before Butter Knife clears
        // the bound fields.
        cancelRefreshTimer();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveToMainTabEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (event == null) {
                return;
            }
            if (event.getText().equals("live")) {
                liveTab = true;
            } else {
                liveTab = false;
            }
            if (liveTab && userVisible && needRefresh) {
                needRefresh = false;
                onDataReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by the timer task, which defers the refresh through needRefresh while this is true.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onErrorClick() {
        onDataReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        try {
            if (!needRefresh || !isVisibleToUser || !liveTab) {
                return;
            }
            needRefresh = false;
            onDataReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh reloads the first page.
     */
    @Override
    public void onRefresh() {
        onDataReady();
    }

    @Override
    public void onErrorShow() {
    }

    @Override
    public int getContentView() {
        return R.layout.live_list_fragment;
    }

    @Override
    public void initData() {

    }

    /**
     * Layout kinds the scroll listener tells apart when it reads the last visible position.
     */
    public enum layoutManagerType {LINEAR_LAYOUT, GRID_LAYOUT, STAGGERED_GRID_LAYOUT}

    /**
     * Full-width row inflated from item_live_list_info. As an inner class it reads the fragment's
     * screenWidth and writes its currentPosition when the cover is tapped.
     */
    public class LiveListInfoViewHolder extends BaseViewHolder2<LiveListInfo> {
        @BindView(R.id.iv_pk)
        public ImageView iv_pk = (ImageView) findView(R.id.iv_pk);
        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes = (ImageView) findView(R.id.iv_rob_envelopes);
        @BindView(R.id.img_cover)
        public ImageView imgCover = (ImageView) findView(R.id.img_cover);
        @BindView(R.id.txt_nickname)
        public TextView txtNickname = (TextView) findView(R.id.txt_nickname);
        @BindView(R.id.img_head)
        public CircleImageView imgHead = (CircleImageView) findView(R.id.img_head);
        @BindView(R.id.txt_age_sex_women)
        public RoundButton txtAgeSexWomen = (RoundButton) findView(R.id.txt_age_sex_women);
        @BindView(R.id.txt_age_sex_men)
        public RoundButton txtAgeSexMen = (RoundButton) findView(R.id.txt_age_sex_men);
        @BindView(R.id.txt_live_number)
        public TextView txtLiveNumber = (TextView) findView(R.id.txt_live_number);
        @BindView(R.id.txt_location_city)
        public TextView txtLocationCity = (TextView) findView(R.id.txt_location_city);
        @BindView(R.id.layout_location)
        public LinearLayout layoutLocation = (LinearLayout) findView(R.id.layout_location);
        @BindView(R.id.txt_live_title)
        public TextView txtLiveTitle = (TextView) findView(R.id.txt_live_title);
        @BindView(R.id.layout_top)
        public RelativeLayout layoutTop;
        @BindView(R.id.txt_live_type)
        public TextView txtLiveType = (TextView) findView(R.id.txt_live_type);
        @BindView(R.id.txt_living)
        public TextView txtLiving;
        /**
         * Top margins in px for the PK badge: 12dp when the red-envelope icon is visible, 70dp
         * when it is not. Both stay 0 if the fragment has no activity when the holder is built.
         */
        private int robTopMargin;
        private int noRobTopMargin;

        public LiveListInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_list_info);
            if (getActivity() != null) {
                robTopMargin = DensityUtil.dp2px(getActivity(), 12);
                noRobTopMargin = DensityUtil.dp2px(getActivity(), 70);
            }
        }

        @Override
        public void setData(final LiveListInfo listInfo) {
            try {
                if (listInfo.gethongbao == 1) {
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                } else {
                    iv_rob_envelopes.setVisibility(View.GONE);
                }
                // With linkStatus 1 the PK badge is shown, and its top margin depends on whether
                // the envelope icon is visible.
                if (listInfo.linkStatus == 1) {
                    if (iv_rob_envelopes.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        layoutParams.topMargin = robTopMargin;
                        iv_pk.setLayoutParams(layoutParams);
                        iv_pk.setVisibility(View.VISIBLE);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        layoutParams.topMargin = noRobTopMargin;
                        iv_pk.setLayoutParams(layoutParams);
                        iv_pk.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_pk.setVisibility(View.GONE);
                }
                Glide.with(getContext()).load(listInfo.header).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().error(HomeHelper.getInstance().getDefaultAvatar(listInfo.sex)).into(imgHead);
                String coverUrl;
                // A type of "1" marks a replay; anything else is labelled as live.
                if (listInfo.type.equals("1")) {
                    txtLiveType.setText("回放");
                    coverUrl = listInfo.video_cover_url;
                } else {
                    txtLiveType.setText("直播中");
                    coverUrl = listInfo.cover_img;
                }
                coverUrl = listInfo.cover_img;
                // Decoded at screenWidth by three quarters of it, for example 1080 × 810 px. The
                // memory cache is skipped and the resized result is cached on disk, and a failed
                // load falls back to the default avatar for the sex.
                Glide.with(getContext()).load(coverUrl).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(screenWidth, screenWidth * 3 / 4).dontAnimate().error(HomeHelper.getInstance().getDefaultAvatar(listInfo.sex)).into(imgCover);
                if (!StringUtils.isEmpty(listInfo.nick_name)) {
                    txtNickname.setText(listInfo.nick_name);
                } else {
                    txtNickname.setText("");
                }
                if (!StringUtils.isEmpty(listInfo.look_num)) {
                    txtLiveNumber.setText(listInfo.look_num);
                } else {
                    txtLiveNumber.setText("");
                }
                // Sex "1" shows the male badge and "2" the female badge. Other or empty values
                // leave both badges as the recycled holder last had them.
                if (!StringUtils.isEmpty(listInfo.sex)) {
                    if (listInfo.sex.equals("1")) {
                        txtAgeSexMen.setVisibility(View.VISIBLE);
                        txtAgeSexWomen.setVisibility(View.GONE);
                    }
                    if (listInfo.sex.equals("2")) {
                        txtAgeSexWomen.setVisibility(View.VISIBLE);
                        txtAgeSexMen.setVisibility(View.GONE);
                    }
                }
                if (!StringUtils.isEmpty(listInfo.title)) {
                    txtLiveTitle.setText(listInfo.title);
                } else {
                    txtLiveTitle.setText("");
                }
                if (!StringUtils.isEmpty(listInfo.location_area)) {
                    layoutLocation.setVisibility(View.VISIBLE);
                    txtLocationCity.setText(listInfo.location_area);
                } else {
                    layoutLocation.setVisibility(View.GONE);
                }

                // Tapping the avatar opens the anchor's profile, passing the anchor id, header URL
                // and cover URL.
                imgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = listInfo.anchor;
                        param.midleheadpho = listInfo.header;
                        param.cover_url = listInfo.cover_img;
                        IntentNavigator.openUserInfoByParam("", getContext(), param);
                    }
                });
                imgCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listInfo != null) {
                            Logger.info("????", "列表数据：" + listInfo.usernum);
                        }
                        // Types "0" and "2" open the live room and report an event, and "1" opens
                        // the replay. Any other type only records the position.
                        if (listInfo.type.equals("0") || listInfo.type.equals("2")) {
                            LiveRoomNavigator.openLiveRoom(getActivity(), listInfo, false);
                            EventReporter.getInstance().report();
                        } else if (listInfo.type.equals("1")) {
                            LiveRoomNavigator.openReplay(getActivity(), listInfo, false);
                        }
                        // Recorded so a later refresh_live_list BusEvent updates this row's follow
                        // state.
                        currentPosition = getAdapterPosition();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Square grid card inflated from item_live_normal_list. Its side is half the screen width
     * after 22dp of spacing; for example, (1080 − 66) / 2 = 507 px at 3x density.
     */
    public class LiveFollowListViewHolder extends BaseViewHolder2<LiveListInfo> {
        @BindView(R.id.root)
        public RelativeLayout root = (RelativeLayout) findView(R.id.root);
        public RelativeLayout statusLayout = (RelativeLayout) findView(R.id.rl_status);
        @BindView(R.id.tv_pk)
        public TextView tv_pk = (TextView) findView(R.id.tv_pk);
        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes = (ImageView) findView(R.id.iv_rob_envelopes);
        @BindView(R.id.img_cover)
        public ImageView img_cover = (ImageView) findView(R.id.img_cover);
        @BindView(R.id.tv_name)
        public TextView tv_name = (TextView) findView(R.id.tv_name);
        @BindView(R.id.iv_sex)
        public ImageView iv_sex = (ImageView) findView(R.id.iv_sex);
        @BindView(R.id.tv_living)
        public TextView tv_living = (TextView) findView(R.id.tv_living);
        @BindView(R.id.tv_live_type)
        public TextView tv_live_type = (TextView) findView(R.id.tv_live_type);
        @BindView(R.id.iv_hour)
        public ImageView iv_hour = (ImageView) findView(R.id.iv_hour);
        /**
         * Built once per holder and applied again on each bind, so a recycled card keeps its
         * square size.
         */
        private LinearLayout.LayoutParams itemParams;

        public LiveFollowListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_normal_list);
            int width = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 22)) / 2;
            itemParams = new LinearLayout.LayoutParams(width, width);
        }

        @Override
        public void setData(final LiveListInfo listInfo) {
            try {
                root.setLayoutParams(itemParams);
                if (listInfo.gethongbao == 1) {
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                } else {
                    iv_rob_envelopes.setVisibility(View.GONE);
                }

                if (listInfo.linkStatus == 1) {
                    tv_pk.setVisibility(View.VISIBLE);
                } else {
                    tv_pk.setVisibility(View.GONE);
                }
                // The hourly rank badge is loaded and shown only when a mark URL is present.
                if (!StringUtils.isEmpty(listInfo.hour_rank_mark)) {
                    Glide.with(iv_hour.getContext()).load(listInfo.hour_rank_mark).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().into(iv_hour);
                    iv_hour.setVisibility(View.VISIBLE);
                } else {
                    iv_hour.setVisibility(View.GONE);
                }
                String coverUrl;
                // Replay items hide the live marker and show the status layout; live items do the
                // reverse.
                if (listInfo.type.equals("1")) {
                    tv_living.setVisibility(View.GONE);
                    tv_live_type.setText("回放");
                    coverUrl = listInfo.video_cover_url;
                    statusLayout.setVisibility(View.VISIBLE);
                } else {
                    tv_living.setVisibility(View.VISIBLE);
                    tv_live_type.setText("直播");
                    coverUrl = listInfo.cover_img;
                    statusLayout.setVisibility(View.GONE);
                }
                coverUrl = listInfo.cover_img;
                // Center-cropped with 6 px rounded corners. Unlike the list rows, it uses the
                // memory cache and stores the source data on disk.
                Glide.with(getContext()).load(coverUrl).priority(Priority.HIGH).error(HomeHelper.getInstance().getDefaultAvatar(listInfo.sex)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).transform(new MultiTransformation(new CenterCrop(), new GranularRoundedCorners(6.0F, 6.0F, 6.0F, 6.0F))).into(img_cover);
                if (!StringUtils.isEmpty(listInfo.nick_name)) {
                    tv_name.setText(listInfo.nick_name);
                } else {
                    tv_name.setText("");
                }
                img_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same routing as the list row: "0" and "2" open the live room, "1" opens
                        // the replay, and the tapped position is kept for follow updates.
                        if (listInfo.type.equals("0") || listInfo.type.equals("2")) {
                            LiveRoomNavigator.openLiveRoom(getActivity(), listInfo, false);
                            EventReporter.getInstance().report();
                        } else if (listInfo.type.equals("1")) {
                            LiveRoomNavigator.openReplay(getActivity(), listInfo, false);
                        }
                        currentPosition = getAdapterPosition();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    //*******************************************************************************************************
    //***************************************Eventbus********************************************************
    //*******************************************************************************************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveExitEvent event) {
        // Removes the first row whose room_id matches the room that has ended; an id that is not
        // in the list leaves the list unchanged.
        Log.i(tag, "LiveExitEvent ");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }

            if (event == null) {
                return;
            }
            int position = indexOfRoom(event.roomId);
            if (position >= 0) {
                adapter.remove(position);
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (event == null || adapter == null)
                return;
            try {
                // Only the refresh_live_list action is handled. It writes the event value into
                // isfollow of the row tapped last and redraws that row, and the inner catch
                // absorbs a position that is now out of range.
                if ("refresh_live_list".equals(event.getAction())) {
                    adapter.getAllData().get(currentPosition).isfollow = event.getValue();
                    adapter.notifyItemChanged(currentPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshEvent event) {
        Log.i(tag, "RefreshLiveListEvent ");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (event == null) {
                return;
            }
            // Any non-null RefreshEvent reloads from the first page.
            onDataReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BindPhoneEvent event) {
        try {
            // Reloads only when the event carries a non-empty value; there is no detached check
            // here.
            if (!StringUtils.isEmpty(event.getValue())) {
                onDataReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ConnectionReadyEvent event) {
        // Ignored while detached or hidden on API 18 and later. For the value "live" it reloads
        // only if the page is visible and AppStateManager reports ready.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden()))
            return;
        try {
            if (event.getValue().equals("live")) {
                if (getUserVisibleHint() && AppStateManager.getInstance().isReady()) {
                    onDataReady();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
