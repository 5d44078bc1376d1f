/*
 * Shows a two-column staggered grid of trend items of one type, which it pages in through
 * UserApi.loadTrends. onRefresh resets the shared requestParam to page 0 and replaces the list,
 * while onLoadMore moves to the next page and appends it, stepping the page back when the request
 * fails. initView runs from onCreateView once ButterKnife has bound recyclerView, and it builds
 * the adapter, the empty and error views and all listeners. onDestroyView nulls the recycler view
 * and the adapter, so the request callbacks check for those nulls before touching the UI. A
 * ConnectionReadyEvent whose value is "shortvideo" triggers a refresh while the page is visible,
 * and scrolling posts TrendsScrollEvent.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.params.UserTrendsReqParam;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.VideoTrendsHolder;
import unnamed.ConnectionReadyEvent;
import androidx.annotation.RequiresApi;
import unnamed.TrendsScrollEvent;
import unnamed.AppStateManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApi;
import unnamed.SpaceItemDecoration;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;

public class VideoTrendsListFragment extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener {
    /**
     * Bound by ButterKnife in onCreateView and set to null again in onDestroyView.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    public View errorView;
    public RoundButton reloadButton;
    public View rootView;
    private RecyclerAdapter<TrendsModel> adapter;
    /**
     * Holds the loaded items alongside the adapter: a successful refresh replaces it with the
     * result's own list, and each loaded page is appended to it.
     */
    private List<TrendsModel> trendsList = new ArrayList();
    /**
     * Shared by refresh and load-more; pagenum is the paging cursor and type is copied in on each
     * refresh.
     */
    private UserTrendsReqParam requestParam = new UserTrendsReqParam();
    private UserApi trendsApi = new UserApi();
    private String type;
    /**
     * Reset to the current time whenever a refresh or load-more request starts.
     */
    public long lastRequestTime = System.currentTimeMillis();
    public View emptyView;
    private boolean loading;
    /**
     * Scroll totals in pixels for each direction, each reset once it passes the 44dp threshold in
     * the scroll listener.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    public ImageView emptyImage;
    public TextView emptyText;
    public Unbinder unbinder;


    /**
     * The type is stored in the arguments and read back in initView, which calls type.equals, so a
     * null type would throw there.
     */
    public static VideoTrendsListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        VideoTrendsListFragment fragment = new VideoTrendsListFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_shortvideo_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onErrorClick() {
        // Tapping the error view retries with a full refresh from page 0.
        onRefresh();
    }

    @Override
    public void onErrorShow() {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events keep arriving across view recreation
        // until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        lastRequestTime = System.currentTimeMillis();
        // Page 0 here means the next onLoadMore asks for page 1.
        requestParam.pagenum = 0;
        requestParam.type = type;
        recyclerView.showProgress();
        trendsApi.loadTrends(this.requestParam, new HttpCallback2<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam result) {
                // The response may arrive after the activity finished or the view was destroyed,
                // and in that case the result is dropped.
                if (getActivity() != null && !getActivity().isFinishing() && adapter != null && recyclerView != null) {
                    recyclerView.showRecycler();
                    // Both lists are cleared first so a refresh replaces the items instead of
                    // adding to them.
                    adapter.clear();
                    trendsList.clear();
                    if (result.dataList == null || result.dataList.size() == 0) {
                        recyclerView.showEmpty();
                    } else {
                        // trendsList now refers to the result's list, so later pages are appended
                        // to that same list.
                        trendsList = result.dataList;
                        adapter.addAll(trendsList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int ret_code, String error_msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                // On failure, items already shown stay visible; the full error view appears only
                // when the adapter holds no data.
                if (adapter.getAllData().size() > 0 && recyclerView != null) {
                    recyclerView.showRecycler();
                } else {
                    if (recyclerView != null) {
                        recyclerView.showError();
                    }
                }
                // A ret_code of -1 shows a fixed network-failure message; any other code shows the
                // server's error_msg.
                if (ret_code == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(error_msg);
                }
            }
        });
    }

    /**
     * pagenum is raised before the request. For example, after a refresh (page 0), the first two
     * calls ask for pages 1 and 2. A failed call lowers it again so the same page is retried.
     */
    @Override
    public void onLoadMore() {
        lastRequestTime = System.currentTimeMillis();
        requestParam.pagenum++;
        trendsApi.loadTrends(this.requestParam, new HttpCallback2<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam result) {
                if (getActivity() == null || getActivity().isFinishing() || adapter == null) {
                    return;
                }
                // An empty page ends paging: the loading footer stops and the no-more footer
                // replaces it.
                if (result.dataList == null || result.dataList.size() == 0) {
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.view_nomore);
                    loading = false;
                } else {
                    // The same page is appended to trendsList and to the adapter.
                    trendsList.addAll(result.dataList);
                    adapter.addAll(result.dataList);
                    loading = false;
                }
            }

            @Override
            public void onFail(int ret_code, String error_msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                requestParam.pagenum--;
                if (adapter != null) {
                    adapter.stopMore();
                    // This error footer's listener, set in initView, resumes loading more, which
                    // retries the page restored above.
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;
                }
                if (ret_code == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(error_msg);
                }
            }

        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ConnectionReadyEvent event) {
        Logger.verbose("RefreshRecommendEvent");
        // Below API 18 this check is skipped and the event is handled even when the fragment is
        // detached or hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                (isDetached() || isHidden())) {
            return; // Ignore the event while detached or hidden
        }
        try {
            // Only the "shortvideo" value refreshes, and only while the fragment is user-visible
            // and AppStateManager reports the app active; any exception, such as a null value, is
            // caught and printed.
            if (event.getValue().equals("shortvideo")) {
                if (getUserVisibleHint() && AppStateManager.getInstance().isActive()) {
                    Logger.verbose("RefreshRecommendEvent1111");
                    onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // This assumes arguments were set, as newInstance does.
        type = this.getArguments().getString("type");
        adapter = new RecyclerAdapter<TrendsModel>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup viewGroup, int viewType) {
                return new VideoTrendsHolder(viewGroup);
            }
        };
        // The load-more footer calls onLoadMore when it is reached.
        adapter.setMore(R.layout.view_more, this);
        // Showing or clicking the error footer resumes loading more, so paging restarts after a
        // failed page.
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
        // The error and empty views come from the recycler view's own layouts, which must contain
        // these ids.
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_trendsenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        // Any type other than these three keeps the empty text from the layout.
        if (type.equals("follow")) {
            emptyText.setText("还没有关注的用户的动态哦，\n亲先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");
        }
        if (type.equals("recomm")) {
            emptyText.setText("还没有动态哦，分享一下你的动态吧~");
        }
        if (type.equals("new")) {
            emptyText.setText("还没有动态哦，分享一下你的动态吧~");
        }
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        // Puts a 2dp gap between grid items.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 2.0F));

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(spaceItemDecoration);


        // Posts a scroll event each time the scroll in one direction adds up to more than 44dp
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, if 44dp is 132px, three downward deltas of 50px add up to 150,
                // which passes 132, so an event is posted and the total is reset. A dy of 0 goes
                // to the upward branch but adds nothing.
                int offsetY = DensityUtil.dp2px(getContext(), 44.0F);
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                // The two totals are counted separately, and a change of direction does not reset
                // the other one.
                if (scrollDownDistance > offsetY) {
                    scrollDownDistance = 0;
                    EventBus.getDefault().post(new TrendsScrollEvent(true));
                }
                if (scrollUpDistance > offsetY) {
                    scrollUpDistance = 0;
                    EventBus.getDefault().post(new TrendsScrollEvent(false));
                }
            }
        });
        // Blank white 44dp header at the top of the list
        RecyclerAdapter.HeaderBinder headerBinder = new RecyclerAdapter.HeaderBinder() {
            @Override
            public View onCreateView(ViewGroup parent) {

                View tempView = new View(getContext());
                tempView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 44.0F)));
                tempView.setBackgroundColor(getResources().getColor(R.color.white));
                return tempView;
            }

            @Override
            public void onBindView(View headerView) {

            }

        };

        adapter.addHeader(headerBinder);
        // The list is empty on first creation, but when the view is recreated it still holds the
        // items loaded earlier, so they reappear without a new request.
        adapter.addAll(trendsList);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapterWithProgress(adapter);

        recyclerView.setRefreshListener(this);
        // showEmpty runs only when no items are held.
        if (trendsList != null && trendsList.size() <= 0) {
            recyclerView.showEmpty();
        }
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                int current = position;
                // The player receives all loaded items and the clicked position so it can page
                // through them.
                ActivityLauncher.openPlayShortVideo(getContext(), adapter.getAllData(), current);

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than its view's, matching the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView, which uses recyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        Logger.error("onCreateView" + this.getClass().getName() + "====" + this.toString());
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before the references are dropped; request callbacks that arrive
        // later see the nulls and return.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        this.adapter = null;
        rootView = null;
        unbinder.unbind();
        // requestParam.type here is the type sent with the last refresh.
        Logger.error("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + requestParam.type);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
