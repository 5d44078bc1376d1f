/*
 * Shows one tab of a swipe-refreshable user list, configured by a NearlistBean read from the
 * fragment arguments. A full load comes from onDataReady, pull-to-refresh, the reload button or
 * bus events. It goes onRefresh, then loadData, then UserApi.loadHomeUserList, and handleListData
 * replaces the rows. Scrolling near the end calls onLoadMore, which appends rows through the same
 * request object. The isLoading flag is shared by every load path so that only one request runs at
 * a time. The view must be bound and initView must have run before any load touches recyclerView
 * or adapter.
 */
package com.mitera.lvzhou.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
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
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.personal.model.NearlistBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserListViewHolder;
import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.ConnectionReadyEvent;
import unnamed.ImageCacheCleaner;
import androidx.annotation.RequiresApi;
import unnamed.ConfirmDialog;
import unnamed.ListScrollEvent;
import unnamed.AppStateManager;
import unnamed.NetworkStateEvent;
import unnamed.LiveConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.BusEvent2;
import unnamed.HttpCallback2;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApi;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.ConnectionManager;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.LocationManager;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;

/**
 * Acts as its own pull-to-refresh listener and load-more listener. The adapter's error callbacks
 * go to a separate anonymous listener set in initView.
 */
public class FriendSecondFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterErrorListener {
    public static final String TAG = FriendSecondFragment.class.getSimpleName();
    public static final String KEY_TITLE = "title";
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Mirrors the adapter's rows: both are cleared and filled together. The field outlives
     * onDestroyView, so initView seeds a recreated adapter with the rows already loaded.
     */
    public List<UserlistInfo> userList = new ArrayList<>();
    public RecyclerAdapter<UserlistInfo> adapter;
    /**
     * Gate against overlapping requests. loadData, onLoadMore and the near-end check in onScrolled
     * set it; success, failure and handleListData clear it.
     */
    private boolean isLoading;
    private UserApi requestPresenter = new UserApi();
    /**
     * Shared by full loads and load-more. The tab is set once in initView, and loadData rewrites
     * lasttime and the coordinates before each full load, while onLoadMore sends it as it stands.
     */
    private UserlistReqParam reqParam = new UserlistReqParam();
    private NearlistBean nearlistBean = new NearlistBean();
    /**
     * Pixel totals of vertical scrolling, kept separately per direction and reset each time a
     * total passes the cache-clearing threshold in onScrolled.
     */
    private int scrollUpDistance = 0, scrollDownDistance = 0, adUpDistance = 0, adDownDistance = 0;
    public Unbinder unbinder;
    public View rootView;
    public View errorView;
    public View emptyView;
    public RoundButton reloadButton;
    public ImageView emptyImage;
    public TextView emptyText;
    // 是否已经被初始化
    public boolean isViewCreated = false;
    /**
     * Updated by every full load and load-more. The BusEvent2 handler compares it against 15
     * minutes to decide on a silent reload.
     */
    public long lastRefreshTime = System.currentTimeMillis();
    /**
     * Start time of a silent reload; its response is dropped if it arrives more than 10 seconds
     * later.
     */
    public long requestTime = System.currentTimeMillis();
    /**
     * Last RecyclerView scroll state, or -1 before the first change. A silent reload is dropped
     * while the list is dragging or settling.
     */
    public int scrollState = -1;//滚动的状态

    public FriendSecondFragment() {
    }

    /**
     * initView reads the bean back with getArguments() and no null check, so the fragment has to
     * be created through this factory.
     */
    public static FriendSecondFragment newInstance(NearlistBean nearlistBean) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_TITLE, nearlistBean);
        FriendSecondFragment fragment = new FriendSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Error code 101 only asks ConnectionManager to reconnect and leaves isLoading untouched. Code
     * -1 always shows the error view. Any other code keeps existing rows visible and shows a
     * toast; -2 gets the fixed network message. Returning early for a gone activity also leaves
     * isLoading as it was, and any exception is printed and swallowed.
     */
    public void showError(int error, String msg) {
        try {
            if (error == 101) {
                ConnectionManager.getInstance().reconnect();
            } else if (error == -1) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                isLoading = false;
            } else {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // When rows are already shown the list content is kept, and only an empty list
                // falls back to the error view.
                if (adapter.getAllData().size() > 0 && recyclerView != null) {
                    recyclerView.showRecycler();
                } else if (recyclerView != null) {
                    recyclerView.showError();
                }

                if (error == -2) {//网络断开
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(msg);
                }
                isLoading = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int firstVisiblePosition = 0;
    public int[] lastPositions = null;

    /**
     * Precondition: the array is non-empty, since element 0 seeds the result. For example, [3, 7,
     * 5] gives 7.
     */
    private int getMaxValue(int[] array) {
        int maxValue = array[0];
        for (int value : array) {
            if (value > maxValue) {
                maxValue = value;
            }
        }
        return maxValue;
    }
    /**
     * RecyclerView 的layoutManager的类型
     */
    public enum layoutManagerType {
        LINEAR_LAYOUT,
        GRID_LAYOUT,
        STAGGERED_GRID_LAYOUT,
    }
    public layoutManagerType layoutType;//当前布局
    /**
     * Request code used for the location permission request; onRequestPermissionsResult acts only
     * on this value.
     */
    private final int defaultFlag = 0;//定位权限的请求码

    /**
     * Main-looper handler. Message 0 carries a UserlistReqParam from a delayed silent reload into
     * handleListData, and other codes are ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Log.i(TAG, "start hidemode refresh");
                    UserlistReqParam temp = (UserlistReqParam) msg.obj;
                    handleListData(temp);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Replaces the whole list with the response: both userList and the adapter are cleared, then
     * both get the new rows, or the empty view shows if there are none. The refresh time is
     * recorded in LiveConfig before the activity check, so it is stored even when the result is
     * discarded.
     */
    public void handleListData(UserlistReqParam temp) {
        try {
            LiveConfig.getInstance().setLastRefreshTime(System.currentTimeMillis());
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // Switching back to the recycler first clears any progress or error view left by the
            // previous attempt.
            recyclerView.showRecycler();
            adapter.clear();
            userList.clear();
            if (temp.dataList == null || temp.dataList.size() == 0) {
                recyclerView.showEmpty();
            } else {
                userList.addAll(temp.dataList);
                adapter.addAll(temp.dataList);

            }
            isLoading = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A value of "1", taken from the bean, sends onRefresh through the location permission check.
     */
    private String location = "0";

    /**
     * With isRefresh true the progress view shows and the response replaces the rows at once. With
     * false it is a silent reload: the response is dropped during a drag or fling, or when it took
     * more than 10 s. Otherwise avatars are preloaded and the swap happens 2000 ms later through
     * the handler. For example, a response after 12000 ms exceeds 10000 and is ignored.
     */
    public void loadData(final boolean isRefresh) {
        try {
            lastRefreshTime = System.currentTimeMillis();
            //开始加载数据
            reqParam.lasttime = 0;
            reqParam.latitude = MiChatApplication.latitude;
            reqParam.longitude = MiChatApplication.longitude;
            isLoading = true;
            if (isRefresh) {
                recyclerView.showProgress();
            } else {
                requestTime = System.currentTimeMillis();
            }
            requestPresenter.loadHomeUserList(reqParam, new HttpCallback2<UserlistReqParam>() {
                @Override
                public void onSuccess(final UserlistReqParam temp) {
                    // Cleared before any early return, so a dropped silent result still releases
                    // the load-more gate.
                    isLoading = false;
                    if (isRefresh) {
                        Log.i(TAG, "isRefresh true");
                        handleListData(temp);
                    } else {
                        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                            if (!isRefresh) {
                                return;
                            }
                        }
                        // Elapsed time is measured from requestTime, which only the silent branch
                        // sets.
                        long loadTime = System.currentTimeMillis() - requestTime;
                        if (loadTime > 10 * 1000) {//响应时间太长不刷新了
                            return;
                        }
                        Log.i(TAG, "isRefresh false");
                        if (temp.dataList != null && temp.dataList.size() > 0) {
                            for (int i = 0; i < temp.dataList.size(); i++) {
                                preloadImage(temp.dataList.get(i).headpho);
                            }
                        }

                        // new Handler() binds to the calling thread's Looper. After 2000 ms the
                        // result is passed as message 0 to the main-looper handler, so the list
                        // swap runs on the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message toMain = Message.obtain();
                                toMain.obj = temp;
                                toMain.what = 0;
                                handler.sendMessage(toMain);
                            }
                        }, 2000);

                    }
                }

                @Override
                public void onFail(int errorno, String msg) {
                    showError(errorno, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    // 预加载图片
    public void preloadImage(String src) {
        if (StringUtils.isEmpty(src))
            return;

        Glide.with(this)
                .load(src)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload();
    }

    @Override
    public void onErrorShow() {

    }

    @Override
    public int getContentView() {
        return R.layout.lvzhou_fragment_friendsecond;
    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public void initData() {

    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        nearlistBean = getArguments().getParcelable(KEY_TITLE);
        if (nearlistBean != null) {
            // The tab key goes into every request sent with reqParam, both refresh and load-more.
            reqParam.tab = nearlistBean.key;
            location = nearlistBean.location;
            errorView = recyclerView.getErrorView();
            reloadButton = errorView.findViewById(R.id.rb_reloading);
            emptyView = recyclerView.getEmptyView();
            emptyImage = emptyView.findViewById(R.id.iv_empty);
            emptyImage.setImageResource(R.mipmap.rectcleview_homeenpty);
            emptyText = emptyView.findViewById(R.id.tv_empty);
            emptyText.setText("还没有人哦，请下拉刷新~");
            recyclerView.setRefreshingColorResources(R.color.colorPrimary);
            // The reload button on the error view goes through onRefresh, so it gets the same
            // location permission handling as pull-to-refresh.
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });

            //创建适配器
            adapter = new RecyclerAdapter<UserlistInfo>(getActivity()) {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    return new UserListViewHolder(parent);
                }
            };

            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
            // Zero-dp spacing, with the edge, start and header/footer padding flags enabled on the
            // decoration.
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 0.0F));
            spaceItemDecoration.setPaddingEdgeSide(true);
            spaceItemDecoration.setPaddingStart(true);
            spaceItemDecoration.setPaddingHeaderFooter(true);
            recyclerView.addItemDecoration(spaceItemDecoration);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    scrollState = newState;
                    // State 0 is SCROLL_STATE_IDLE. When scrolling stops, avatars at the next four
                    // positions after firstVisiblePosition are preloaded, each only if its index
                    // is below count - 1. For example, with position 5 and count 8, only index 6
                    // passes (6 < 7). Lookup errors are logged instead of thrown.
                    if (newState == 0) {
                        int count = recyclerView.getLayoutManager().getItemCount();
                        try {
                            if (firstVisiblePosition + 1 < count - 1) {
                                preloadImage(adapter.getAllData().get(firstVisiblePosition + 1).headpho);
                            }
                            if (firstVisiblePosition + 2 < count - 1) {
                                preloadImage(adapter.getAllData().get(firstVisiblePosition + 2).headpho);
                            }
                            if (firstVisiblePosition + 3 < count - 1) {
                                preloadImage(adapter.getAllData().get(firstVisiblePosition + 3).headpho);
                            }
                            if (firstVisiblePosition + 4 < count - 1) {
                                preloadImage(adapter.getAllData().get(firstVisiblePosition + 4).headpho);
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            Logger.error(e.getMessage());

                        } catch (Exception e) {
                            Logger.error(e.getMessage());

                        }
                    }


                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Resolved only once; any layout manager outside the three supported kinds
                    // throws.
                    if (layoutType == null) {
                        if (layoutManager instanceof LinearLayoutManager) {
                            layoutType = layoutManagerType.LINEAR_LAYOUT;
                        } else if (layoutManager instanceof GridLayoutManager) {
                            layoutType = layoutManagerType.GRID_LAYOUT;
                        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                            layoutType = layoutManagerType.STAGGERED_GRID_LAYOUT;
                        } else {
                            throw new RuntimeException(
                                    "不支持的layoutManager");
                        }
                    }
                    switch (layoutType) {
                        case LINEAR_LAYOUT:
                            // Despite its name, firstVisiblePosition receives the last completely
                            // visible position. RecyclerView returns -1 for this when no item is
                            // fully visible.
                            firstVisiblePosition = ((LinearLayoutManager) layoutManager)
                                    .findLastCompletelyVisibleItemPosition();
                            break;
                        case GRID_LAYOUT:
                            firstVisiblePosition = ((GridLayoutManager) layoutManager)
                                    .findLastCompletelyVisibleItemPosition();
                            break;
                        case STAGGERED_GRID_LAYOUT:
                            StaggeredGridLayoutManager mstaggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                            // Allocated once, sized to the span count, and refilled on each
                            // scroll. The maximum across spans becomes the tracked position.
                            if (null == lastPositions) {
                                lastPositions = new int[mstaggeredGridLayoutManager
                                        .getSpanCount()];
                            }
                            mstaggeredGridLayoutManager
                                    .findLastCompletelyVisibleItemPositions(lastPositions);
                            firstVisiblePosition = FriendSecondFragment.this.getMaxValue(lastPositions);
                            break;
                        default:
                            break;
                    }
                    int count = recyclerView.getLayoutManager().getItemCount();

                    // 判断是否滑到尾部了
                    if (firstVisiblePosition >= count - 4 && dy > 0) {
                        if (!isLoading) {
                            onLoadMore();
                            isLoading = true;
                        }
                    }
                    // The cache and distance bookkeeping below is skipped while the adapter has no
                    // items.
                    if (recyclerView.getAdapter().getItemCount() <= 0) {
                        return;
                    }
                    // The threshold is 8 times the height of the first attached child, or 20 px
                    // when no child is attached. For example, a 150 px child gives 1200, and after
                    // more than 1200 px in one direction the image cache is cleared and that
                    // counter resets.
                    int baseScrollDistance = 20;
                    // 清除滚动缓存
                    if (recyclerView.getLayoutManager().getChildAt(0) != null) {
                        baseScrollDistance = 8 * recyclerView.getLayoutManager().getChildAt(0).getHeight();
                    }
                    // dy is measured per callback, so only a single movement larger than 60 px
                    // posts a ListScrollEvent.
                    if (dy > 60) {
                        EventBus.getDefault().post(new ListScrollEvent());
                    }
                    // 分别保存向上和向下滑动距离
                    if (dy > 0) {
                        scrollDownDistance += Math.abs(dy);
                    } else {
                        scrollUpDistance += Math.abs(dy);
                    }
                    if (scrollDownDistance > baseScrollDistance) {
                        scrollDownDistance = 0;
                        Logger.error("下拉清缓存");
                        ImageCacheCleaner.clear(getContext());
                    }
                    if (scrollUpDistance > baseScrollDistance) {
                        scrollUpDistance = 0;
                        Logger.error("上滑清缓存");
                        ImageCacheCleaner.clear(getContext());

                    }
                    try {
                        // adheight must parse as an integer. A null or non-numeric value throws
                        // and is swallowed, and ad distances accumulate only when the converted
                        // height is positive.
                        int Height = DensityUtil.dp2px(getActivity(), Integer.valueOf(nearlistBean.adheight));
                        if (Height > 0) {
                            DensityUtil.dp2px(getContext(), Height);
                            if (dy > 0) {
                                adDownDistance += Math.abs(dy);

                            } else {
                                adUpDistance += Math.abs(dy);
                            }
                        }
                    } catch (Exception e) {
                    }

                }
            });
            // Whether the load-more error footer is shown or tapped, the adapter resumes loading
            // more.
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
            // The fragment itself receives load-more callbacks when the more footer is reached.
            adapter.setMore(R.layout.view_more, this);//加载更多的视图
            // Restores rows kept from before a view recreation; on first creation the list is
            // empty.
            adapter.addAll(userList);
            recyclerView.setAdapterWithProgress(adapter);
            recyclerView.setRefreshListener(this);
            // Without cached rows the empty view shows until a load fills the list.
            if (userList != null && userList.size() <= 0) {
                recyclerView.showEmpty();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the fragment's whole life, not its view's, so events can arrive after
        // onDestroyView has nulled recyclerView and adapter.
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView, which dereferences recyclerView at once.
        unbinder = ButterKnife.bind(this, rootView);
        Logger.error("onCreateView" + this.getClass().getName() + "====" + this.toString());
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached from the inner RecyclerView and the view references are dropped.
        // userList is kept, so the next initView can show the same rows.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        rootView = null;
        unbinder.unbind();
        isViewCreated = false;
        Logger.error("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + nearlistBean.key);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final ConnectionReadyEvent myEvent) {
        Log.i(TAG, "RefreshRecommendEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            if (myEvent.getValue().equals("first")) {
                //请求服务器数据
                if (getUserVisibleHint() && AppStateManager.getInstance().isForeground()) {
                    Log.i(TAG, "RefreshRecommendEvent1111");
                    onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        Log.i(TAG, "onRefresh");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (TextUtils.equals("1", location)) {
                if (getParentFragment() instanceof FriendFragment) {
                    FriendFragment tabFragment = (FriendFragment) getParentFragment();
                    if (tabFragment.getCurrentKey().equals("nearlist")) {
                        List<String> permissions = new ArrayList<>();
                        int hasLocationPermission = getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (hasLocationPermission == PackageManager.PERMISSION_GRANTED) {
                            LocationManager.getInstance().startLocation(false, true, FriendSecondFragment.class.getSimpleName());
                            loadData(true);
                        } else if (hasLocationPermission == PackageManager.PERMISSION_DENIED) {
                            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                            requestPermissions(permissions.toArray(new String[permissions.size()]), defaultFlag);
                        }
                    }
                }

            } else {
                loadData(true);
            }
        } else {
            loadData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final NetworkStateEvent myEvent) {
        Log.i(TAG, "NetworkStateEvent");
        if (myEvent != null) {
            if (myEvent.isConnected()) {
                if (adapter != null && adapter.getAllData().size() <= 0 && AppStateManager.getInstance().isForeground()) {
                    onRefresh();
                }

            }
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        lastRefreshTime = System.currentTimeMillis();
        requestPresenter.loadHomeUserList(reqParam, new HttpCallback2<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam temp) {
                if (adapter == null) {
                    isLoading = false;
                    return;
                }
                if (temp.dataList != null && temp.dataList.size() != 0) {
                    userList.addAll(temp.dataList);
                    adapter.addAll(temp.dataList);
                } else {
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.view_nomore);
                }
                isLoading = false;
            }

            @Override
            public void onFail(int errorno, String msg) {
                if (adapter != null) {
                    adapter.stopMore();
                    adapter.pauseMore();//默认error
                    isLoading = false;

                }
                showError(errorno, msg);
            }
        });
    }

    // 回调处理
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode 为申请权限设置的加载页面的标志
        if (requestCode == defaultFlag) {
            int hasLocationPermission = getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasLocationPermission != PackageManager.PERMISSION_DENIED) {
                Logger.error("onRequestPermissionsResult = success");
                onRefresh();
            } else {//没有权限时
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Logger.error("onRequestPermissionsResult = fail");
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                    try {
                        final ConfirmDialog dialog = new ConfirmDialog(getContext()).builder();
                        dialog.setTitle("获取地理位置失败");
                        dialog.setMessage("请检查手机设置中" + getResources().getString(cn.smssdk.R.string.app_name) + "的定位权限");
                        dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeRouter.handleUri("in://power?type=sound", getContext());
                            }
                        });
                        dialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }

                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final BusEvent2 myEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

        Log.i(TAG, "isVisibleToUserEvent");
        if (myEvent != null) {
            if (myEvent.getType().equals("first")) {
                if (System.currentTimeMillis() - lastRefreshTime > 15 * 60 * 1000)//15分钟刷新一次
                {
                    Log.i(TAG, "isVisibleToUserEvent11111111");
                    Logger.debug("isVisibleToUserEvent", "isVisibleToUserEvent----refresh");
                    loadData(false);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The flag is set before super.onViewCreated runs, and onDestroyView clears it again.
        isViewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     *  懒加载
     */
    @Override
    public void onDataReady() {
        onRefresh();
    }
}
