/*
 * Shows a feed of followed users and falls back to a general live-room list when the user follows
 * nobody. loadFollowList fetches the followed users, and handleRefreshResult then builds either a
 * two-column staggered FollowUserAdapter or a grid or linear live-list adapter chosen by the
 * "type" argument, plus a header. Whether headerItem is set is the mode flag that onRefresh and
 * loadMore read, and the loading flag keeps requests from overlapping. EventBus events defer
 * reloads, drop exited rooms or update follow state, and a scroll listener loads further pages and
 * clears the image cache after long scrolls.
 */
package com.mm.michat.liveroom.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageCacheCleaner;
import androidx.annotation.RequiresApi;
import unnamed.IntentNavigator;
import unnamed.HomeHelper;
import unnamed.BusEvent;
import unnamed.LiveRoomApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder2;
import unnamed.RefreshEvent;
import unnamed.HttpCallback2;
import unnamed.DensityUtil;
import unnamed.FollowUserAdapter;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApi;
import unnamed.SpaceItemDecoration;
import unnamed.LiveExitEvent;
import unnamed.StringUtils;
import unnamed.ConnectionManager;
import unnamed.LiveEvent;
import unnamed.Logger;
import unnamed.BaseFragment2;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;
import unnamed.LiveRoomNavigator;
import unnamed.EventReporter;
import unnamed.FileLogger;

/**
 * 直播关注列表
 */

public class LiveFollowListFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.OnMoreListener
{

    /**
     * Tag for the Log calls made by the fragment and by both inner view holders.
     */
    public String logTag = LiveFollowListFragment.class.getSimpleName();

    /**
     * The empty and error views belong to the EasyRecyclerView and are looked up in initView;
     * reloadButton lives inside errorView and calls onRefresh.
     */
    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;
    public View errorView;
    public RoundButton reloadButton;

    /**
     * Bound by ButterKnife in onCreateView and released through unbinder in onDestroyView.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * At most one spacing decoration is attached at a time: the staggered and "box" setups remove
     * both before adding their own 6dp spacing, so switching layouts does not stack gaps.
     */
    private SpaceItemDecoration boxDecoration;     //间隔
    private SpaceItemDecoration lineDecoration;   //间隔
    /**
     * Set by toggleHeader(true) and cleared by toggleHeader(false) or setupStaggeredAdapter; while
     * it is non-null, onRefresh and loadMore use the live-list API instead of the followed-user
     * API.
     */
    private RecyclerAdapter.HeaderBinder headerItem;
    /**
     * Replaced whenever the layout mode changes; in followed-user mode it holds a
     * FollowUserAdapter, which loadMoreUsers and handleRefreshResult cast to.
     */
    private RecyclerAdapter<LiveListInfo> adapter;

    /**
     * Read by LiveListInfoViewHolder to size covers to the full width at a 4:3 ratio.
     */
    public int screenWidth;                               //屏幕宽度

    /**
     * listType picks the fallback layout in setupAdapterByType: "box" gives a two-column grid and
     * "line" a single column; both values come from the newInstance arguments.
     */
    private String argKey;
    private String listType;
    /**
     * Data index of the last tapped cover, written by the holders' click listeners; the BusEvent
     * handler writes the new follow state back to this item. It becomes -1 when indexOf cannot
     * find the item.
     */
    private int clickedPosition;

    /**
     * Each counter collects |dy| for one direction since the last cache clear and is reset to zero
     * once it passes ten first-item heights.
     */
    private int scrollUpDistance = 0;                    //上拉的滚动距离 用于清缓存
    private int scrollDownDistance = 0;                  //下拉的滚动距离 用于清缓存

    /**
     * allItems gathers the entries across pages and gives FollowUserAdapter its item count;
     * pageItems is cleared at the start of addUserInfos, so it holds only the latest converted
     * page.
     */
    private List<LiveListInfo> allItems = new ArrayList<>();
    private List<LiveListInfo> pageItems = new ArrayList<>();
    /**
     * refreshLiveList resets pagenum to 0, and loadMore increments it before each live-list page
     * request.
     */
    private LiveListReqParam liveListParam = new LiveListReqParam();

    /**
     * Set before each request and cleared in its callbacks; loadMore, the scroll listener,
     * messageHandler and onResume check it so a second request is not started while one is in
     * flight.
     */
    private boolean loading;                              //标记是否正在向服务器请求数据
    /**
     * Mirrors setUserVisibleHint; onResume applies a pending refresh only when this is true.
     */
    private boolean userVisible = false;                  //标记为显示状态

    /**
     * Last scroll snapshot written by updateScrollPosition, replaced only when the first visible
     * position changes.
     */
    public int firstVisibleItem = 0;
    public int visibleItemCount = 0;
    public int totalItemCount = 0;

    /**
     * Followed-user request parameters: loadFollowList resets the location fields and pagenum "0",
     * and loadMoreUsers advances pagenum on the same object.
     */
    private UserApi userListApi = new UserApi();
    private UserlistReqParam userListParam = new UserlistReqParam();

    /**
     * lastRefreshTime marks the start of a non-refresh followed-user load, whose result is dropped
     * if it comes more than 10 seconds later; loadMoreUsers stamps lastFollowRequestTime.
     */
    public long lastFollowRequestTime = System.currentTimeMillis();
    public long lastRefreshTime = System.currentTimeMillis();

    /**
     * Starts at -1; the non-refresh result path in loadFollowList returns early while this is 1 or
     * 2.
     */
    public int loadState = -1;
    /**
     * Reused buffer for findLastVisibleItemPositions, sized to the span count on first use.
     */
    public int[] staggeredPositions = null;

    /**
     * Set by LiveEvent and consumed by onResume or refreshAndClearPending, so the reload waits
     * until the page is resumed, visible and idle.
     */
    private boolean pendingRefresh = false;              //缓存待刷新状态
    public Unbinder unbinder;

    /**
     * Bound to the main looper so that handleRefreshResult, which touches views, runs on the UI
     * thread when loadFollowList's delayed non-refresh result is posted here.
     */
    public Handler refreshHandler = new Handler(Looper.getMainLooper())
    {
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            if (message.what == 0)
            {
                //隐藏模式刷新
                Log.i(logTag, "start hidemode refresh");
                // obj must be a UserlistReqParam; the runnable in loadFollowList puts the response
                // there.
                final UserlistReqParam value = (UserlistReqParam) message.obj;
                handleRefreshResult(value);
            }
        }
    };

    /**
     * Main-thread command handler: what 0 asks for a refresh of the current mode, and what 1
     * redraws the adapter position carried in obj as an Integer.
     */
    public Handler messageHandler = new Handler(MiChatApplication.getInstance().getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    // Skipped while a request is running, so the queued refresh does not overlap
                    // it.
                    if (!loading)
                    {
                        onRefresh();
                    }
                    break;
                case 1:
                    adapter.notifyItemChanged((int) msg.obj);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * The arguments are stored under "key" and "type" in the fragment Bundle, where initView reads
     * them back.
     */
    public static LiveFollowListFragment newInstance(String argKey, String listType)
    {
        Bundle bundle = new Bundle();
        LiveFollowListFragment fragment = new LiveFollowListFragment();
        bundle.putString("key", argKey);
        bundle.putString("type", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only logs the inherited value before returning it.
     */
    @Override
    public boolean getUserVisibleHint()
    {
        boolean b = super.getUserVisibleHint();
        Log.i(logTag, "getUserVisibleHint = " + b);
        return b;
    }

    /**
     * Reads the arguments, prepares the empty and error views and installs the refresh and scroll
     * listeners. No adapter is created here; one is first built when the followed-user response
     * reaches handleRefreshResult.
     */
    @Override
    public void initView()
    {
        screenWidth = DensityUtil.getScreenWidth(getActivity());
        Bundle args = getArguments();
        if (args != null)
        {
            argKey = args.getString("key");
            listType = args.getString("type");
        }

        // Both state views start hidden; the result handlers later show them through showEmpty and
        // showError.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        errorView.setVisibility(View.GONE);
        emptyView = recyclerView.getEmptyView();
        emptyView.setVisibility(View.GONE);
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_followenpty);
        emptyText.setText("主播正在休息哦~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Reload re-runs the load that matches the current mode, through onRefresh.
        reloadButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onRefresh();
            }
        });
        // Pull-to-refresh calls this fragment's onRefresh.
        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // For a staggered layout firstVisibleItem stays 0, so the visible count handed to
                // updateScrollPosition equals the last visible position.
                int firstVisibleItem = 0, lastVisibleItem = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager)
                {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                else if (layoutManager instanceof GridLayoutManager)
                {
                    firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                else if (layoutManager instanceof StaggeredGridLayoutManager)
                {
                    StaggeredGridLayoutManager staggeredGridlayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // Allocated once; its length must match the span count, which is 2 as set in
                    // setupStaggeredAdapter.
                    if (staggeredPositions == null)
                        staggeredPositions = new int[staggeredGridlayoutManager.getSpanCount()];
                    staggeredGridlayoutManager.findLastVisibleItemPositions(staggeredPositions);
                    // Takes the largest last-visible position over the columns; for example [11,
                    // 13] gives 13.
                    lastVisibleItem = maxStaggeredPosition(staggeredPositions);
                }
                int totalItemCount = layoutManager.getItemCount();
                updateScrollPosition(firstVisibleItem, lastVisibleItem - firstVisibleItem, totalItemCount);
                // Loads the next page when the last visible item is within four of the end and the
                // list moves toward its end: with 20 items, last visible 16 triggers loadMore
                // because 16 >= 20 - 4, while dy <= 0 never does.
                if (lastVisibleItem >= (totalItemCount - 4) && dy > 0)
                {
                    if (!loading)
                    {
                        loadMore();
                        Log.i(logTag, "start onLoadMore ---");
                    }
                    else
                    {
                        // A trigger during a running load is only logged.
                        Logger.error("ignore manually update!");
                    }
                }

                // 第一个子项高度的10倍，作为清缓存的滚动阈值
                View firstChild = layoutManager.getChildAt(0);
                // With no attached child the threshold cannot be measured, so both counters stay
                // as they are.
                if (firstChild == null)
                {
                    return;
                }
                // Example: a first child 300px tall gives a 3000px threshold; scroll steps of
                // 320px in one direction reach 3200 after ten events, clear the image cache once
                // and reset that counter.
                int totalScreen = firstChild.getHeight() * 10;
                // Positive dy (movement toward the end) adds to scrollDownDistance, and zero or
                // negative dy adds to scrollUpDistance, so the two directions are measured apart.
                if (dy > 0)
                {
                    scrollDownDistance += Math.abs(dy);
                }
                else
                {
                    scrollUpDistance += Math.abs(dy);
                }
                if (scrollDownDistance > totalScreen)
                {
                    scrollDownDistance = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (scrollUpDistance > totalScreen)
                {
                    scrollUpDistance = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });
    }

    @Override
    public int getContentView()
    {
        return R.layout.live_follow_list_fragment;
    }

    /**
     * The first load is a refresh-style followed-user request, and its result builds the adapter
     * in handleRefreshResult.
     */
    @Override
    public void onDataReady()
    {
        loadFollowList(true);
    }

    @Override
    public void initData()
    {

    }

    /**
     * EventBus registration is tied to onCreate and onDestroy, not to the view, so the subscribers
     * keep receiving events while the view is destroyed and rebuilt.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Does not reload at once; it only marks pendingRefresh so onResume reloads later. On
     * JELLY_BEAN_MR2 and later, events that arrive after the fragment is detached are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveEvent tw)
    {
        try
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                if (this.isDetached())
                {
                    return;
                }
            }
            if (tw == null)
            {
                return;
            }
            pendingRefresh = true;

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause()
    {
        super.onPause();
        Log.i(logTag, "onPause");
    }


    /**
     * Applies a deferred LiveEvent refresh only when the page is visible, no request is in flight
     * and a refresh is pending; the flag is cleared after the request starts.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            if (userVisible)
            {
                if (!loading)
                {
                    if (pendingRefresh)
                    {
                        loadFollowList(true);
                        pendingRefresh = false;
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Records visibility for onResume and does not start any loading itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }

    /**
     * Requests the first page of followed users (tab "follow", pagenum "0") with the app's stored
     * location. A refresh hands the response straight to handleRefreshResult. Otherwise the result
     * is dropped if loadState is 1 or 2 or if it comes more than 10 seconds after the request; if
     * kept, head photos are preloaded and the result is applied two seconds later through
     * refreshHandler. Failures go to handleLoadError, and loading is cleared in both callbacks.
     */
    private void loadFollowList(final boolean isRefresh)
    {
        try
        {
            loading = true;
            userListParam.tab = "follow";
            userListParam.lasttime = 0;
            userListParam.latitude = MiChatApplication.latitude;
            userListParam.longitude = MiChatApplication.longitude;
            userListParam.province = MiChatApplication.province;
            userListParam.city = MiChatApplication.city;
            userListParam.district = MiChatApplication.district;
            userListParam.street = MiChatApplication.street;
            userListParam.adFlexible = "0";
            // Resetting pagenum restarts paging, so the next loadMoreUsers asks for page "1".
            userListParam.pagenum = "0";
            if (!isRefresh)
            {
                lastRefreshTime = System.currentTimeMillis();
            }

            userListApi.loadHomeUserList(userListParam, new HttpCallback2<UserlistReqParam>()
            {

                @Override
                public void onSuccess(final UserlistReqParam data)
                {
                    loading = false;
                    if (isRefresh)
                    {
                        //下拉刷新
                        Log.i(logTag, "isRefresh true");
                        handleRefreshResult(data);
                    }
                    else
                    {
                        if (loadState == 1 || loadState == 2)
                        {
                            if (!isRefresh)
                                return;
                        }
                        long c = System.currentTimeMillis();
                        long m = c - lastRefreshTime;   //距上次刷新的时间间隔
                        // Example: a request at t answered at t+12s gives m = 12000 > 10000 and is
                        // discarded, while an answer at t+4s is kept.
                        if (m > 10 * 1000)  //超过10秒则丢弃结果
                        {
                            return;
                        }
                        Log.i(logTag, "isRefresh false");
                        if (data.dataList.size() > 0)
                        {
                            // Preloads each user's head photo into Glide before the delayed result
                            // is applied.
                            for (int d = 0; d < data.dataList.size(); d++)
                            {
                                UserlistInfo userlistInfo = data.dataList.get(d);
                                preloadImage(userlistInfo.headpho);
                            }
                        }

                        // new Handler() uses the looper of the calling thread; the runnable only
                        // forwards the data to refreshHandler, which runs handleRefreshResult on
                        // the main thread after 2000 ms.
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Message message = Message.obtain();
                                message.obj = data;
                                message.what = 0;
                                refreshHandler.sendMessage(message);
                            }
                        }, 2000);
                    }
                }

                @Override
                public void onFail(int errcode, String message)
                {
                    // loading is cleared before the error handling so a later refresh can start.
                    loading = false;
                    handleLoadError(errcode, message);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Removes the exited room from the list by room_id and redraws all rows; a room that is not in
     * the list leaves it unchanged. Detached fragments and null events are ignored as in the other
     * subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveExitEvent event)
    {
        Log.i(logTag, "LiveExitEvent ");
        try
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                if (this.isDetached())
                {
                    return;
                }
            }
            if (event == null)
            {
                return;
            }

            int index = indexOfRoom(event.roomId);
            if (index >= 0)
            {
                adapter.remove(index);
                adapter.notifyDataSetChanged();
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Scans the adapter data in order and returns the first index whose room_id matches, or -1.
     * TextUtils.equals treats two nulls as equal, so a null roomId matches the first entry whose
     * room_id is null.
     */
    private int indexOfRoom(String roomId)
    {
        for (int i = 0; i < adapter.getAllData().size(); ++i)
        {
            if (TextUtils.equals(roomId, adapter.getAllData().get(i).room_id))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reloads at once through onRefresh, with no check of visibility or of the loading flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshEvent event)
    {
        Log.i(logTag, "RefreshLiveListEvent ");
        try
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                if (this.isDetached())
                {
                    return;
                }
            }
            if (event == null)
            {
                return;
            }
            onRefresh();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Applies a follow-state change to the item last opened from this list. Only the
     * "refresh_live_list" action is handled: its value goes into isfollow of the item at
     * clickedPosition and that row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event)
    {
        //关注后刷新
        try
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                if (this.isDetached())
                {
                    return;
                }
            }
            if (event == null || adapter == null)
            {
                return;
            }

            try
            {
                if ("refresh_live_list".equals(event.getAction()))
                {
                    adapter.getAllData().get(clickedPosition).isfollow = event.getValue();
                    // The data index plus the header count gives the adapter position;
                    // clickedPosition 3 with one header redraws position 4.
                    adapter.notifyItemChanged(clickedPosition + adapter.getHeaderCount());
                }
            }
            catch (Exception e)
            {
                // An out-of-range clickedPosition, such as -1 after indexOf found no match, throws
                // inside this inner try and is only printed.
                e.printStackTrace();
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Lets the host check whether a LiveEvent reload is still waiting.
     */
    public boolean isPendingRefresh()
    {
        return pendingRefresh;
    }

    /**
     * Switches to followed-user mode with a FollowUserAdapter in a two-column vertical staggered
     * grid. It acts only when the current adapter is not already a FollowUserAdapter, so repeated
     * refreshes keep the existing adapter. The header is removed from the old adapter before it is
     * replaced, and headerItem is cleared so that onRefresh and loadMore go back to the
     * followed-user requests. Nothing happens when the activity is gone or finishing.
     */
    private void setupStaggeredAdapter()
    {
        if (getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        if (!(adapter instanceof FollowUserAdapter))
        {
            recyclerView.clear();
            if (headerItem != null)
            {
                adapter.removeHeader(headerItem);
                headerItem = null;
            }
            adapter = new FollowUserAdapter(getActivity());
            ((FollowUserAdapter) adapter).setOnItemClickListener(new FollowUserAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(View v, int position, String type)
                {
                }
            });
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // Gap strategy 0 is GAP_HANDLING_NONE, so items are not moved between columns to fill
            // gaps.
            layoutManager.setGapStrategy(0);
            recyclerView.setLayoutManager(layoutManager);
            if (boxDecoration != null)
            {
                recyclerView.removeItemDecoration(boxDecoration);
            }
            if (lineDecoration != null)
            {
                recyclerView.removeItemDecoration(lineDecoration);
            }
            lineDecoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 6));
            recyclerView.addItemDecoration(lineDecoration);
            // Showing or tapping the error footer resumes load-more.
            adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener()
            {
                @Override
                public void onErrorShow()
                {
                    adapter.resumeMore();
                }

                @Override
                public void onErrorClick()
                {
                    adapter.resumeMore();
                }
            });
            recyclerView.setAdapterWithProgress(adapter);
        }
    }

    /**
     * Builds the fallback live-list adapter from listType. "box" makes a two-column
     * GridLayoutManager of LiveFollowListViewHolder cells with 6dp spacing, and "line" makes a
     * single column of LiveListInfoViewHolder rows. Any other value builds nothing after the
     * clear, so adapter keeps its previous object. Unlike setupStaggeredAdapter, each call creates
     * a new adapter.
     */
    private void setupAdapterByType()
    {
        recyclerView.clear();
        if (TextUtils.equals("box", listType))
        {
            adapter = new RecyclerAdapter<LiveListInfo>(getActivity())
            {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType)
                {
                    return new LiveFollowListViewHolder(parent);
                }
            };
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
            recyclerView.setLayoutManager(gridLayoutManager);
            if (boxDecoration != null)
            {
                recyclerView.removeItemDecoration(boxDecoration);
            }
            if (lineDecoration != null)
            {
                recyclerView.removeItemDecoration(lineDecoration);
            }
            boxDecoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 6));
            recyclerView.addItemDecoration(boxDecoration);
            adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener()
            {
                @Override
                public void onErrorShow()
                {
                    adapter.resumeMore();
                }

                @Override
                public void onErrorClick()
                {
                    adapter.resumeMore();
                }
            });
            recyclerView.setAdapterWithProgress(adapter);
        }
        else if (TextUtils.equals("line", listType))
        {
            adapter = new RecyclerAdapter<LiveListInfo>(getActivity())
            {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType)
                {
                    return new LiveListInfoViewHolder(parent);
                }
            };
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener()
            {
                @Override
                public void onErrorShow()
                {
                    adapter.resumeMore();
                }

                @Override
                public void onErrorClick()
                {
                    adapter.resumeMore();
                }
            });
            recyclerView.setAdapterWithProgress(adapter);
        }
    }

    /**
     * Fetches the next page for the current mode. The early return and setting loading here keep
     * repeated scroll events from asking for the same page twice. In live-list mode pagenum is
     * advanced here, and in followed-user mode loadMoreUsers advances it.
     */
    public void loadMore()
    {
        if (loading)
        {
            return;
        }
        loading = true;
        if (headerItem != null)
        {
            liveListParam.pagenum++;
            loadMoreLiveList();
        }
        else
        {
            loadMoreUsers();
        }
    }

    /**
     * Requests the next followed-user page. A non-empty page is converted by addUserInfos, the
     * adapter's item count is set to the running total and only the new page is appended. An empty
     * or missing list stops load-more and shows the no-more footer. A failure pauses load-more,
     * shows the error footer and goes to handleLoadError.
     */
    private void loadMoreUsers()
    {
        lastFollowRequestTime = System.currentTimeMillis();
        // userListParam is sent as in the initial load, with pagenum advanced by one page.
        userListParam.pagenum = String.valueOf(StringUtils.toInt(userListParam.pagenum) + 1);
        userListApi.loadHomeUserList(userListParam, new HttpCallback2<UserlistReqParam>()
        {
            @Override
            public void onSuccess(final UserlistReqParam data)
            {
                loading = false;
                List<UserlistInfo> dataList = data.dataList;
                if (dataList != null && dataList.size() != 0)
                {
                    // Example: with 20 items shown and a 10-item page, allItems grows to 30,
                    // setItemCount(30) is called and the 10 pageItems are appended.
                    addUserInfos(data.dataList);
                    ((FollowUserAdapter) adapter).setItemCount(allItems.size());
                    adapter.addAll(pageItems);
                }
                else
                {
                    adapter.pauseMore();
                    adapter.setNoMore(R.layout.view_nomore);
                }
            }

            @Override
            public void onFail(int errcode, String message)
            {
                loading = false;
                if (adapter != null)
                {
                    adapter.pauseMore();
                    adapter.setError(R.layout.view_adaptererror);
                }
                handleLoadError(errcode, message);
            }
        });
    }

    /**
     * Converts followed users into LiveListInfo items and appends each one to allItems and
     * pageItems. A user with living_info uses that object, flagged as live. Otherwise a non-live
     * placeholder is built whose header is midleheadpho, or headpho when that is empty, and whose
     * cover reuses the header.
     */
    private void addUserInfos(List<UserlistInfo> pageDatas)
    {
        pageItems.clear();
        for (UserlistInfo info : pageDatas)
        {
            LiveListInfo liveListInfo = info.living_info;
            if (liveListInfo == null)
            {
                liveListInfo = new LiveListInfo();
                liveListInfo.is_live = false;
                if (!StringUtils.isEmpty(info.midleheadpho))
                {
                    liveListInfo.header = info.midleheadpho;
                }
                else if (!StringUtils.isEmpty(info.headpho))
                {
                    liveListInfo.header = info.headpho;
                }
                liveListInfo.anchor = info.userid;
                liveListInfo.title = info.memotext;
                liveListInfo.nick_name = info.nickname;
                liveListInfo.cover_img = liveListInfo.header;
            }
            else
            {
                liveListInfo.is_live = true;
            }

            allItems.add(liveListInfo);
            pageItems.add(liveListInfo);
        }
    }

    /**
     * Requests the next "normal" live-list page with the pagenum that loadMore advanced. New rooms
     * are appended to allItems and to the adapter. An empty page pauses load-more, and the no-more
     * footer appears only when the server sets is_empty to 1. When the activity is gone, loading
     * is cleared but the result is ignored.
     */
    private void loadMoreLiveList()
    {
        LiveRoomApi.getInstance().requestLiveListByType("normal", liveListParam, 0, new HttpCallback2<LiveListReqParam>()
        {
            @Override
            public void onSuccess(LiveListReqParam data)
            {
                loading = false;
                if (getActivity() == null || getActivity().isFinishing())
                {
                    return;
                }
                if (data == null || data.alldataList == null || data.alldataList.size() == 0)
                {
                    adapter.pauseMore();
                    // data may be null in this branch.
                    if (data != null && data.is_empty == 1)
                    {
                        adapter.setNoMore(R.layout.view_nomore);
                    }
                    return;
                }
                // After a live-list refresh allItems is the response's own list, so these rooms
                // are appended to that same list object.
                allItems.addAll(data.alldataList);  //取数据
                adapter.addAll(data.alldataList);        //填充数据
            }

            @Override
            public void onFail(int error, String message)
            {
                Log.i(logTag, "getLiveListData onFail error = " + error + "|mesage|" + message);
                adapter.pauseMore();
                adapter.setError(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    /**
     * Stores the snapshot only when the first visible position changes; a call with the same first
     * position keeps the earlier counts. For example, (5, 6, 40) followed by (5, 7, 50) leaves
     * visibleItemCount 6 and totalItemCount 40.
     */
    public void updateScrollPosition(int firstVisible, int visibleCount, int total)
    {
        Log.i(logTag, "firstVisibleItem = " + firstVisible + "  visibleItemCount = " + visibleCount);
        if (firstVisibleItem == firstVisible)
        {
            Log.i(logTag, "getItemParam return = ");
            return;
        }
        this.firstVisibleItem = firstVisible;
        this.visibleItemCount = visibleCount;
        this.totalItemCount = total;
    }

    /**
     * Reloads the fallback live list from page 0 and shows the progress view while it waits. On
     * success the adapter and allItems are emptied and refilled, or the empty view appears when no
     * rooms came back. On failure any rows already shown stay visible, an empty adapter shows the
     * error view, and a toast shows a network message for code -1 or the server message otherwise.
     */
    private void refreshLiveList()
    {
        loading = true;
        liveListParam.pagenum = 0;
        if (recyclerView != null)
        {
            recyclerView.showProgress();
        }
        LiveRoomApi.getInstance().requestLiveListByType("normal", liveListParam, 0, new HttpCallback2<LiveListReqParam>()
        {
            @Override
            public void onSuccess(LiveListReqParam data)
            {
                Log.i(logTag, "onRefresh getLiveListData onSuccess data = "
                        + (data != null && data.alldataList != null ? data.alldataList.size() : 0));
                if (getActivity() == null || getActivity().isFinishing())
                {
                    return;
                }
                if (recyclerView == null)
                {
                    loading = false;
                    return;
                }
                recyclerView.showRecycler();
                // The old rows are cleared only after the response arrives.
                adapter.clear();
                allItems.clear();
                if (data == null || data.alldataList == null || data.alldataList.size() == 0)
                {
                    // No more data to show
                    if (recyclerView != null)
                    {
                        recyclerView.showEmpty();
                    }
                }
                else
                {
                    // allItems now refers to the response's list rather than to a copy, and the
                    // adapter is filled from it.
                    allItems = data.alldataList;
                    adapter.addAll(allItems);    //填充数据
                }
                loading = false;
            }

            @Override
            public void onFail(int errcode, String errmess)
            {
                if (getActivity() == null || getActivity().isFinishing())
                {
                    return;
                }
                if (adapter == null)
                {
                    return;
                }
                adapter.pauseMore();
                if (adapter.getAllData().size() > 0)
                {
                    if (recyclerView != null)
                    {
                        // 加载错误
                        recyclerView.showRecycler();
                    }
                }
                else
                {
                    // 刷新错误
                    if (recyclerView != null)
                    {
                        recyclerView.showError();
                    }
                }
                if (errcode == -1)
                {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                }
                else
                {
                    ToastUtil2.show(errmess);
                }
                loading = false;
            }
        });
    }

    /**
     * Applies a first-page followed-user response and chooses the mode. With no followed users it
     * sets up the listType adapter, adds the header and loads the live list instead. Otherwise it
     * switches to the staggered FollowUserAdapter, removes the header and shows the converted
     * users. The adapter and allItems are cleared first so the new results replace the old ones.
     * Exceptions, including one from a null data, are caught and printed.
     */
    public void handleRefreshResult(UserlistReqParam data)
    {
        try
        {
            if (getActivity() == null || getActivity().isFinishing())
            {
                return;
            }
            recyclerView.showRecycler();
            if (adapter != null)
            {
                adapter.clear();
            }
            allItems.clear();
            List<UserlistInfo> dataList = data.dataList;
            if (dataList == null || dataList.size() == 0)
            {
                // Order matters: the adapter must exist before toggleHeader adds the header to it,
                // and the header must be set so that later onRefresh and loadMore calls choose the
                // live list.
                setupAdapterByType();  //加布局
                toggleHeader(true);
                refreshLiveList();
            }
            else
            {
                // Must run before the cast to FollowUserAdapter below, because it installs that
                // adapter.
                setupStaggeredAdapter();
                toggleHeader(false);
                addUserInfos(data.dataList);
                ((FollowUserAdapter) adapter).setItemCount(allItems.size());
                adapter.addAll(allItems);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * When isLive is true it adds the live-list header once; a second call finds headerItem set
     * and does nothing. When false it removes the header and forgets it. Errors are written to
     * FileLogger and not rethrown.
     */
    private void toggleHeader(boolean isLive)
    {
        try
        {
            if (isLive)
            {
                if (headerItem == null)
                {
                    headerItem = new RecyclerAdapter.HeaderBinder()
                    {
                        @Override
                        public View onCreateView(ViewGroup parent)
                        {
                            View v = parent;
                            // The header layout is inflated only while the activity is alive;
                            // otherwise the parent view is returned.
                            if (getActivity() != null && !getActivity().isFinishing())
                            {
                                v = LayoutInflater.from(getActivity()).inflate(R.layout.live_header_follow, null);
                            }
                            return v;
                        }

                        @Override
                        public void onBindView(View itemView)
                        {
                        }
                    };
                    adapter.addHeader(headerItem);
                }
            }
            else
            {
                if (headerItem != null)
                {
                    adapter.removeHeader(headerItem);
                    headerItem = null;
                }
            }
        }
        catch (Exception e)
        {
            FileLogger.printDebug("直播关注列表头部", e.getMessage());
        }

    }

    /**
     * Turns a followed-user load failure into UI feedback. Code 101 only asks ConnectionManager to
     * reconnect, and -1 shows the error view. Any other code keeps the rows visible if the adapter
     * has data, shows the error view otherwise, then shows a network toast for -2 or the server
     * message for other codes. The UI steps are skipped when the activity is gone or finishing.
     */
    public void handleLoadError(int errcode, String message)
    {
        try
        {
            if (errcode == 101)
            {
                ConnectionManager.getInstance().reconnect();
            }
            else if (errcode == -1)
            {
                // 刷新错误
                if (getActivity() == null || getActivity().isFinishing())
                {
                    return;
                }
                if (recyclerView != null)
                {
                    recyclerView.showError();
                }
            }
            else
            {
                if (getActivity() == null || getActivity().isFinishing())
                {
                    return;
                }
                if (adapter != null && adapter.getAllData().size() > 0)
                {
                    if (recyclerView != null)
                    {
                        // 加载错误
                        recyclerView.showRecycler();
                    }
                }
                else
                {
                    // 刷新错误
                    if (recyclerView != null)
                    {
                        recyclerView.showError();
                    }
                }
                if (errcode == -2)
                {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                }
                else
                {
                    ToastUtil2.show(message);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The adapter's load-more trigger runs a full refresh of the current mode; page-by-page
     * loading comes from loadMore in the scroll listener.
     */
    @Override
    public void onMoreShow()
    {
        onRefresh();
    }

    @Override
    public void onMoreClick()
    {

    }

    /**
     * Chooses the reload by mode: with the header present it reloads the live list, otherwise it
     * reloads the followed users, and handleRefreshResult may then switch modes.
     */
    @Override
    public void onRefresh()
    {
        if (headerItem != null)
        {
            refreshLiveList();
        }
        else
        {
            loadFollowList(true);
        }
    }

    /**
     * Returns the largest value; the array must hold at least one element because into[0] seeds
     * the maximum. For example [4, 7] returns 7, and -1 entries from empty columns do not win over
     * real positions.
     */
    private int maxStaggeredPosition(int[] into)
    {
        int maxSize = into[0];
        for (int value : into)
        {
            if (value > maxSize)
            {
                maxSize = value;
            }
        }
        return maxSize;
    }

    /**
     * Grid cell for "box" mode with envelope and PK badges, a live or replay label, the cover and
     * the nickname. As an inner class it reads the fragment's adapter and writes clickedPosition
     * directly when the cover is tapped.
     */
    public class LiveFollowListViewHolder extends BaseViewHolder2<LiveListInfo>
    {
        @BindView(R.id.rl_status)
        public RelativeLayout rl_status;
        @BindView(R.id.tv_pk)
        public TextView tv_pk;
        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes;
        @BindView(R.id.img_cover)
        public ImageView img_cover;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.img_head)
        public CircleImageView img_head;
        @BindView(R.id.ll_age)
        public LinearLayout ll_age;
        @BindView(R.id.iv_sex)
        public ImageView iv_sex;
        @BindView(R.id.tv_living)
        public TextView tv_living;
        @BindView(R.id.tv_live_type)
        public TextView tv_live_type;

        public LiveFollowListViewHolder(ViewGroup parent)
        {
            super(parent, R.layout.item_live_follow_list);
            rl_status = (RelativeLayout) findView(R.id.rl_status);
            tv_pk = (TextView) findView(R.id.tv_pk);
            iv_rob_envelopes = (ImageView) findView(R.id.iv_rob_envelopes);
            img_cover = (ImageView) findView(R.id.img_cover);
            tv_title = (TextView) findView(R.id.tv_title);
            tv_name = (TextView) findView(R.id.tv_name);
            img_head = (CircleImageView) findView(R.id.img_head);
            ll_age = (LinearLayout) findView(R.id.ll_age);
            iv_sex = (ImageView) findView(R.id.iv_sex);
            tv_living = (TextView) findView(R.id.tv_living);
            tv_live_type = (TextView) findView(R.id.tv_live_type);
        }

        @Override
        public void setData(final LiveListInfo info)
        {
            Log.i(logTag, "setData position" + getDataPosition());
            try
            {
                // Both branches set visibility because rows are recycled: gethongbao 1 shows the
                // envelope badge and any other value hides it.
                if (info.gethongbao == 1)
                {
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                }
                else
                {
                    iv_rob_envelopes.setVisibility(View.GONE);
                }
                if (info.linkStatus == 1)
                {
                    tv_pk.setVisibility(View.VISIBLE);
                }
                else
                {
                    tv_pk.setVisibility(View.GONE);
                }
                String localUrl = "";
                // Type "1" hides the living badge and marks the cell as a replay; any other type
                // shows the badge and the live label.
                if (TextUtils.equals("1", info.type))
                {
                    tv_living.setVisibility(View.GONE);
                    tv_live_type.setText("回放");
                    localUrl = info.video_cover_url;
                }
                else
                {
                    tv_living.setVisibility(View.VISIBLE);
                    tv_live_type.setText("直播中");
                    localUrl = info.cover_img;
                }
                localUrl = info.cover_img;
                // Glide loads cover_img, falls back to a sex-based default avatar on error and
                // keeps the source data in its disk cache.
                Glide.with(getContext())
                        .load(localUrl)
                        .priority(Priority.HIGH)
                        .error(HomeHelper.getInstance().getDefaultAvatar(info.sex))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(img_cover);
                if (!StringUtils.isEmpty(info.nick_name))
                {
                    tv_name.setText(info.nick_name);
                }
                else
                {
                    tv_name.setText("");
                }
                img_cover.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Types "0" and "2" open the live room and report the entry, "1" opens the
                        // replay, and other types open nothing but still update clickedPosition.
                        if (TextUtils.equals("0", info.type) || TextUtils.equals("2", info.type))
                        {
                            LiveRoomNavigator.openLiveRoom(getActivity(), info, false);
                            EventReporter.getInstance().onEnterLiveRoom();
                        }
                        else if (TextUtils.equals("1", info.type))
                        {
                            LiveRoomNavigator.openReplay(getActivity(), info, false);
                        }
                        // indexOf uses the item's equals over the adapter data and gives -1 when
                        // the item is no longer there.
                        clickedPosition = adapter.getAllData().indexOf(info);
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.i(logTag, "setData exception = " + e.toString());
            }
        }
    }

    /**
     * Row for "line" mode with a full-width 4:3 cover, head image, nickname, viewer count, sex
     * badge, title and location. Tapping the head opens the anchor's profile and tapping the cover
     * opens the room or the replay, updating the fragment's clickedPosition.
     */
    public class LiveListInfoViewHolder extends BaseViewHolder2<LiveListInfo>
    {
        @BindView(R.id.iv_pk)
        public ImageView iv_pk;

        @BindView(R.id.iv_rob_envelopes)    //抢红包标志
        public ImageView iv_rob_envelopes;

        @BindView(R.id.img_cover)
        public ImageView imgCover;

        @BindView(R.id.txt_nickname)
        public TextView txtNickname;

        @BindView(R.id.img_head)
        public CircleImageView imgHead;

        @BindView(R.id.txt_age_sex_women)
        public RoundButton txtAgeSexWomen;

        @BindView(R.id.txt_age_sex_men)
        public RoundButton txtAgeSexMen;

        @BindView(R.id.txt_live_number)
        public TextView txtLiveNumber;

        @BindView(R.id.txt_location_city)
        public TextView txtLocationCity;

        @BindView(R.id.layout_location)
        public LinearLayout layoutLocation;

        @BindView(R.id.txt_live_title)
        public TextView txtLiveTitle;

        @BindView(R.id.layout_top)
        public RelativeLayout layoutTop;

        @BindView(R.id.txt_live_type)
        public TextView txtLiveType;

        @BindView(R.id.txt_living)
        public TextView txtLiving;

        /**
         * Top margins for the PK badge in pixels: 12dp when the envelope badge is shown and 70dp
         * otherwise. They stay 0 if no activity is attached when the holder is built.
         */
        private int topMarginWithEnvelope;
        private int topMarginDefault;

        public LiveListInfoViewHolder(ViewGroup parent)
        {
            super(parent, R.layout.item_live_list_info);
            iv_pk = (ImageView) findView(R.id.iv_pk);
            iv_rob_envelopes = (ImageView) findView(R.id.iv_rob_envelopes);
            imgCover = (ImageView) findView(R.id.img_cover);
            txtNickname = (TextView) findView(R.id.txt_nickname);
            imgHead = (CircleImageView) findView(R.id.img_head);
            txtAgeSexWomen = (RoundButton) findView(R.id.txt_age_sex_women);
            txtAgeSexMen = (RoundButton) findView(R.id.txt_age_sex_men);
            txtLiveNumber = (TextView) findView(R.id.txt_live_number);
            txtLocationCity = (TextView) findView(R.id.txt_location_city);
            layoutLocation = (LinearLayout) findView(R.id.layout_location);
            txtLiveTitle = (TextView) findView(R.id.txt_live_title);
            txtLiveType = (TextView) findView(R.id.txt_live_type);
            // getActivity here is the enclosing fragment's; dp values are converted to pixels once
            // per holder.
            if (getActivity() != null)
            {
                topMarginWithEnvelope = DensityUtil.dp2px(getActivity(), 12f);
                topMarginDefault = DensityUtil.dp2px(getActivity(), 70f);
            }
        }

        @Override
        public void setData(final LiveListInfo info)
        {
            Log.i(logTag, "setData position" + getDataPosition());
            try
            {
                if (info.gethongbao == 1)
                {
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                }
                else
                {
                    iv_rob_envelopes.setVisibility(View.GONE);
                }

                if (info.linkStatus == 1)
                {
                    // Reads the envelope visibility that the block above just set, so the PK badge
                    // gets the 12dp margin next to the envelope badge and 70dp without it.
                    if (iv_rob_envelopes.getVisibility()==View.VISIBLE)
                    {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        params.topMargin = topMarginWithEnvelope;
                        iv_pk.setLayoutParams(params);
                        iv_pk.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        params.topMargin = topMarginDefault;
                        iv_pk.setLayoutParams(params);
                        iv_pk.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    iv_pk.setVisibility(View.GONE);
                }
                // The head image skips the memory cache, stores the transformed resource on disk
                // and appears without a fade because of dontAnimate.
                Glide.with(getContext())
                        .load(info.header)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .error(HomeHelper.getInstance().getDefaultAvatar(info.sex))
                        .into(imgHead);
                String localUrl = "";
                if (TextUtils.equals("1", info.type))
                {
                    txtLiveType.setText("回放");
                    localUrl = info.video_cover_url;
                }
                else
                {
                    txtLiveType.setText("直播中");
                    localUrl = info.cover_img;
                }
                localUrl = info.cover_img;
                // override decodes the image at screen width by three quarters of it, for example
                // 1080 x 810 on a 1080px-wide screen.
                Glide.with(getContext())
                        .load(localUrl)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .override(screenWidth, screenWidth * 3 / 4)
                        .error(HomeHelper.getInstance().getDefaultAvatar(info.sex))
                        .into(imgCover);
                if (!StringUtils.isEmpty(info.nick_name))
                {
                    txtNickname.setText(info.nick_name);
                }
                else
                {
                    txtNickname.setText("");
                }

                if (!StringUtils.isEmpty(info.look_num))
                {
                    txtLiveNumber.setText(info.look_num);
                }
                else
                {
                    txtLiveNumber.setText("");
                }

                // Only "1" and "2" switch the badges; any other value, or an empty one, leaves
                // both badges as the recycled view had them.
                if (!StringUtils.isEmpty(info.sex))
                {
                    if (info.sex.equals("1"))
                    {
                        txtAgeSexMen.setVisibility(View.VISIBLE);
                        txtAgeSexWomen.setVisibility(View.GONE);
                    }
                    if (info.sex.equals("2"))
                    {
                        txtAgeSexWomen.setVisibility(View.VISIBLE);
                        txtAgeSexMen.setVisibility(View.GONE);
                    }
                }

                if (!StringUtils.isEmpty(info.title))
                {
                    txtLiveTitle.setText(info.title);
                }
                else
                {
                    txtLiveTitle.setText("");
                }
                if (!StringUtils.isEmpty(info.location_area))
                {
                    layoutLocation.setVisibility(View.VISIBLE);
                    txtLocationCity.setText(info.location_area);
                }
                else
                {
                    layoutLocation.setVisibility(View.GONE);
                }

                // Opens the profile with the anchor's id, header and cover URL.
                imgHead.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        OtherUserInfoReqParam otherInfoParam = new OtherUserInfoReqParam();
                        otherInfoParam.userid = info.anchor;
                        otherInfoParam.midleheadpho = info.header;
                        otherInfoParam.cover_url = info.cover_img;
                        IntentNavigator.openUserInfoByParam("", LiveListInfoViewHolder.this.getContext(), otherInfoParam);
                    }
                });
                imgCover.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (TextUtils.equals("0", info.type) || TextUtils.equals("2", info.type))
                        {
                            LiveRoomNavigator.openLiveRoom(getActivity(), info, false);
                            EventReporter.getInstance().onEnterLiveRoom();
                        }
                        else if (TextUtils.equals("1", info.type))
                        {
                            LiveRoomNavigator.openReplay(getActivity(), info, false);
                        }
                        clickedPosition = adapter.getAllData().indexOf(info);
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.i(logTag, "setData exception = " + e.toString());
            }
        }
    }

    /**
     * Fetches the URL into Glide's disk cache as source data at high priority without a target
     * view; empty URLs are skipped.
     */
    public void preloadImage(String url)
    {
        if (!StringUtils.isEmpty(url))
        {
            Glide.with(this)
                    .load(url)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .preload();
        }
    }

    /**
     * Starts a followed-user reload and clears pendingRefresh, without the visibility and loading
     * checks that onResume makes.
     */
    public void refreshAndClearPending()
    {
        loadFollowList(true);
        pendingRefresh = false;
    }

}
