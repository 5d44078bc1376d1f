/*
 * Shows one user ranking list, selected by the datatype and timetype arguments, in an
 * EasyRecyclerView fed by UserApi.loadUserRank. onDataReady calls onRefresh, which requests page
 * 0, replaces the rows and posts an update_mine_ranking BusEvent when the response includes the
 * user's own entry. Scrolling near the end calls onLoadMore, which requests the next page number
 * and appends the results; the loadingMore flag keeps two such requests from overlapping. The same
 * scroll listener adds up scrolled distance in each direction and clears the image cache once
 * either total passes about eight item heights. Static accessors let the anonymous callbacks read
 * and write the private fields.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserRankViewHolderK1;
import com.mm.michat.home.params.UserRankReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.RankModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.BusEvent;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.IntentNavigator;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApi;
import org.greenrobot.eventbus.EventBus;

public class RankListFragmentK1 extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener {
    /**
     * Set to null in onDestroyView, which is why the network callbacks check it before use.
     */
    private RecyclerAdapter<RankModel> adapter;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    public ImageView emptyImage;
    public TextView emptyText;
    public View errorView;
    public View emptyView;
    public Unbinder unbinder;

    /**
     * Reset to 0 by onRefresh; the actual paging runs on reqParam.pagenum.
     */
    public int pageIndex = 0;   //分页加载的当前页数
    public int listPageCount = 0;
    public int pageSize = 1;
    public UserApi presenter = new UserApi();
    public RoundButton reloadButton;
    public RecyclerAdapter.HeaderBinder refreshListener;
    /**
     * One request object reused for every call. onRefresh sets datatype, timetype and pagenum 0,
     * while onLoadMore changes only pagenum, so a load-more carries the types only after a refresh
     * has run.
     */
    public UserRankReqParam reqParam = new UserRankReqParam();
    /**
     * Rows shown in the list: replaced on refresh and appended on load-more. Item clicks look up
     * rows in it by position.
     */
    private List<RankModel> rankModels = new ArrayList<>();
    private String dataType;
    private String timeType;

    /**
     * True while a next-page request is in flight. onLoadMore and the scroll listener set it; both
     * load-more callbacks clear it once the activity check passes.
     */
    private boolean loadingMore;

    /**
     * Scroll totals in pixels, compared against the threshold computed in onScrolled and reset to
     * 0 each time the cache is cleared.
     */
    private int pullUpDistance = 0;    // fragment 上拉清缓存
    private int pullDownDistance = 0; // fragment 下拉清缓存

    /**
     * Stores the two strings under the datatype and timetype keys that initView reads.
     */
    public static RankListFragmentK1 newInstance(String datatype, String timetype) {

        Bundle args = new Bundle();
        RankListFragmentK1 fragment = new RankListFragmentK1();
        args.putString("datatype", datatype);
        args.putString("timetype", timetype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        dataType = getArguments().getString("datatype");
        timeType = getArguments().getString("timetype");
        initPlaceholder();
        // Each row holder gets the child fragment manager and both type strings.
        adapter = new RecyclerAdapter<RankModel>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new UserRankViewHolderK1(parent, getChildFragmentManager(), dataType, timeType);
            }
        };
        // Registers this fragment as the load-more listener, so loads triggered by the adapter
        // also go through onLoadMore and its flag check.
        adapter.setMore(R.layout.view_more, this);
        // Showing or clicking the error footer resumes load-more. Because a failed page number is
        // rolled back, the next trigger retries the same page.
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
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Only nvshen rows open a profile, and only when the row has a user id, the
                // session's sex value is not "2" and the row's hide is not 1.
                if (getDataType(RankListFragmentK1.this).equals("nvshen")) {
                    if (!StringUtils.isEmpty(rankModels.get(position).userid) && !"2".equals(UserSession.getInstance().getUserSex())
                            && rankModels.get(position).hide != 1) {
                        IntentNavigator.openOtherUserInfo(getContext(), rankModels.get(position).userid);
                    }
                }
            }
        });
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_trendsenpty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂无数据，\n亲先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Reload runs a full refresh from page 0, not a retry of the failed page.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int lastItem = layout.findLastCompletelyVisibleItemPosition();
                //数据集的数目
                int itemCount = layout.getItemCount();

                // Near-end test: with 20 items and the last fully visible item at position 18, 18
                // >= 18 passes. Only a scroll with dy > 0 then starts a load; dy <= 0 never does.
                if (lastItem >= itemCount - 2) {
                    //调用加载方法
                    if (dy <= 0) {

                    } else {
                        // When a load is already running the scroll is only logged. Otherwise
                        // onLoadMore sets the flag itself, and the line after it sets the flag
                        // again.
                        if (isLoadingMore(RankListFragmentK1.this)) {
                            Logger.error("ignore manually update!");
                        } else {
                            onLoadMore();
                            setLoadingMore(RankListFragmentK1.this, true);
                        }
                    }
                }


                // 若adapter的列表长度不大于0，直接返回。
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // With no items, the cache counting below is skipped; the load-more check above
                // has already run.
                if (adapter.getItemCount() <= 0) {
                    return;
                }
                // 获取第一个条目
                View view = recyclerView.getLayoutManager().getChildAt(0);
                // 5088 is the fallback used when no first child view exists. Otherwise the
                // threshold is eight times the first child's height; for example, 120px rows give
                // 960px.
                int threshold = 5088;
                if (view != null) {
                    threshold = view.getHeight() * 8; // 大于8个条目时
                }
                // dy > 0 adds to pullDownDistance and dy <= 0 adds to pullUpDistance. With a 960px
                // threshold, ten scrolls of 100px reach 1000, which clears the cache and resets
                // that counter to 0.
                if (dy > 0) { // 向上滑，dy>0
                    addPullDownDistance(RankListFragmentK1.this, Math.abs(dy));
                } else {
                    addPullUpDistance(RankListFragmentK1.this, Math.abs(dy));
                }
                if (getPullDownDistance(RankListFragmentK1.this) > threshold) {
                    setPullDownDistance(RankListFragmentK1.this, 0);
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }

                if (getPullUpDistance(RankListFragmentK1.this) > threshold) {
                    setPullUpDistance(RankListFragmentK1.this, 0);
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());

                }
            }
        });
        // Adds any rows already held, for example when the view is recreated while the fragment
        // instance survives; setAdapterWithProgress then shows the progress state until data
        // arrives.
        adapter.addAll(rankModels);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);

    }

    /**
     * Left empty; the separate listener passed to adapter.setError handles the error footer.
     */
    @Override
    public void onErrorShow() {

    }

    @Override
    public void onErrorClick() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Logger.error("onCreateView" + getClass().getName() + "====" + toString());
        // initView runs here, right after binding, so the bound views exist before the adapter and
        // listeners are set up.
        initView();
        return view;
    }


    @Override
    public void initData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter and drops view references, so a late callback finds them null.
        // The callbacks check these references for this reason before using them.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        rootView = null;
        unbinder.unbind();
        Logger.error("onDestroyView" + getClass().getName() + "====" + toString() + "====" + reqParam.datatype);

    }

    @Override
    public void onDataReady() {
        onRefresh();
    }

    private void initPlaceholder() {
    }


    @Override
    public void onRefresh() {
        pageIndex = 0;
        recyclerView.showProgress();
        reqParam.datatype = dataType;
        reqParam.timetype = timeType;
        // A refresh always restarts at page 0, which also undoes any earlier load-more increments.
        reqParam.pagenum = 0;
        presenter.loadUserRank(reqParam, new HttpCallback2<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam model) {
                // Responses that arrive after the activity is gone or finishing are dropped
                // without touching the views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if ("nvshen".equals(getDataType(RankListFragmentK1.this))) {
                    if (getTimeType(RankListFragmentK1.this).equals("day")) {
                    } else if (getTimeType(RankListFragmentK1.this).equals("week")) {
                    }
                } else if ("fuhao".equals(getDataType(RankListFragmentK1.this))) {
                    if (getTimeType(RankListFragmentK1.this).equals("day")) {
                    } else if (getTimeType(RankListFragmentK1.this).equals("week")) {
                    }
                }

                // Posted before the view null check, so the own-rank update still goes out after
                // this fragment's view is destroyed; the event carries datatype, timetype and
                // sort.
                if (model.self_data != null) {//更新自己的排行榜
                    BusEvent musicEvent = new BusEvent();
                    musicEvent.setAction("update_mine_ranking");
                    musicEvent.setDataType(getDataType(RankListFragmentK1.this));
                    musicEvent.setTimeType(getTimeType(RankListFragmentK1.this));
                    musicEvent.setSort(model.self_data.sort);
                    EventBus.getDefault().post(musicEvent);
                }
                // The view was destroyed while the request was pending, so there is nothing to
                // fill.
                if (recyclerView == null || adapter == null) {
                    return;
                }
                recyclerView.showRecycler();
                adapter.clear();
                getRankModels(RankListFragmentK1.this).clear();
                // A null or empty list shows the empty view, which uses the text and image set in
                // initView.
                if (model.rankModelList == null || model.rankModelList.size() == 0) {
                    recyclerView.showEmpty();
                } else {

                    // The response list itself becomes rankModels, so later load-more pages are
                    // appended into that same list.
                    setRankModels(RankListFragmentK1.this, model.rankModelList);
                    adapter.addAll(getRankModels(RankListFragmentK1.this));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                EasyRecyclerView mRecyclerView = recyclerView;
                if (mRecyclerView != null) {
                    mRecyclerView.showError();
                }

                // Error code -1 gets a fixed network-failure message; any other code shows the
                // server's message.
                if (errorCode == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(errorMsg);
                }
            }
        });
    }


    @Override
    public void onLoadMore() {
        // The page number rises before the request, and it is rolled back if the request
        // fails.
        if (isLoadingMore(RankListFragmentK1.this)) {
            return;
        }
        setLoadingMore(RankListFragmentK1.this, true);
        ++reqParam.pagenum;
        presenter.loadUserRank(reqParam, new HttpCallback2<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam model) {
                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                // A null or empty page ends paging: the footer switches to the no-more layout and
                // the flag is cleared.
                if (model.rankModelList == null || model.rankModelList.size() == 0) {
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore);
                    }
                    setLoadingMore(RankListFragmentK1.this, false);
                } else {
                    // Rows are appended both to rankModels and to the adapter, so click positions
                    // keep matching the data.
                    getRankModels(RankListFragmentK1.this).addAll(model.rankModelList);
                    if (adapter != null) {
                        adapter.addAll(model.rankModelList);
                    }
                    setLoadingMore(RankListFragmentK1.this, false);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The rollback happens before the activity check, so the page number is restored
                // even when the result is otherwise ignored; pagenum 3 failing goes back to 2 for
                // the next try.
                --reqParam.pagenum;
                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                setLoadingMore(RankListFragmentK1.this, false);
                if (adapter != null) {
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                }

                if (errorCode == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(errorMsg);
                }
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_ranklist;
    }


    /**
     * Static accessors for the anonymous callbacks; each reads or writes one field of the given
     * instance.
     */
    public static String getDataType(RankListFragmentK1 rankListFragment) {
        return rankListFragment.dataType;
    }

    public static String getTimeType(RankListFragmentK1 rankListFragment) {
        return rankListFragment.timeType;
    }

    public static RecyclerAdapter getAdapter(RankListFragmentK1 rankListFragment) {
        return rankListFragment.adapter;
    }

    public static List getRankModels(RankListFragmentK1 rankListFragment) {
        return rankListFragment.rankModels;
    }

    /**
     * Stores the given list itself, not a copy, and returns it.
     */
    public static List setRankModels(RankListFragmentK1 rankListFragment, List models) {
        return rankListFragment.rankModels = models;
    }

    public static boolean isLoadingMore(RankListFragmentK1 rankListFragment) {
        return rankListFragment.loadingMore;
    }

    public static boolean setLoadingMore(RankListFragmentK1 rankListFragment, boolean loadingMore) {
        return rankListFragment.loadingMore = loadingMore;
    }

    public static int getPullDownDistance(RankListFragmentK1 rankListFragment) {
        return rankListFragment.pullDownDistance;
    }

    public static int setPullDownDistance(RankListFragmentK1 rankListFragment, int distance) {
        return rankListFragment.pullDownDistance = distance;
    }

    /**
     * Adds delta to the running total and returns the new total; addPullUpDistance works the same
     * way for the other direction.
     */
    public static int addPullDownDistance(RankListFragmentK1 rankListFragment, int delta) {
        return rankListFragment.pullDownDistance+= delta;
    }


    public static int getPullUpDistance(RankListFragmentK1 rankListFragment) {
        return rankListFragment.pullUpDistance;
    }

    public static int setPullUpDistance(RankListFragmentK1 rankListFragment, int distance) {
        return rankListFragment.pullUpDistance = distance;
    }

    public static int addPullUpDistance(RankListFragmentK1 rankListFragment, int delta) {
        return rankListFragment.pullUpDistance += delta;
    }
}
