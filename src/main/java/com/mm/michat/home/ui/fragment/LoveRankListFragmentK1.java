/*
 * Shows one page-by-page love ranking list, keyed by the data type and time type stored in the
 * arguments by newInstance. onRefresh reloads page 0 and replaces the list; it runs on lazy load
 * via onDataReady, on pull-to-refresh, from the reload button, or on a GiftSendInfo event while
 * the fragment is visible. onLoadMore appends the next page, is reached from the adapter's
 * load-more hook or from the scroll listener near the end, and the loadingMore flag keeps these
 * requests from overlapping. The same scroll listener adds up scroll distance and clears the image
 * cache at intervals. onDestroyView nulls the view and adapter fields, so async callbacks
 * null-check them; EventBus registration lasts from onCreate to onDestroy.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Build;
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
import com.mm.michat.home.adapter.UserLoveRankViewHolderK1;
import com.mm.michat.home.params.UserRankReqParam;
import com.mm.michat.personal.model.LoveRankModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.BusEvent;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.GiftSendInfo;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.ToastUtil2;
import unnamed.UserApi;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.Nullable;

/**
 * 爱心排行榜
 */
public class LoveRankListFragmentK1 extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener {

    /**
     * Bound by ButterKnife in onCreateView and set to null in onDestroyView, which is why the
     * request callbacks check it before use.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    public RoundButton reloadButton;
    public TextView emptyText;
    public View errorView;
    public View emptyView;
    public ImageView emptyImage;
    public RecyclerAdapter.HeaderBinder adapterListener;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Created in initView and set to null in onDestroyView.
     */
    private RecyclerAdapter<LoveRankModel> adapter;
    private List<LoveRankModel> cachedList = new ArrayList();
    /**
     * Set when a page request starts and cleared by either of its callbacks, so only one load-more
     * request runs at a time.
     */
    private boolean loadingMore;

    /**
     * Scroll distances kept separately per direction; each is reset to 0 only when it passes its
     * own threshold in onScrolled.
     */
    private int scrollDownDistance = 0;
    private int scrollUpDistance = 0;

    /**
     * Rows currently shown; a refresh replaces it and each load-more extends it, and it outlives
     * the view.
     */
    private List<LoveRankModel> rankList = new ArrayList<>();
    private String dataType;
    private String timeType;

    //请求次数
    public int requestCount = 0;
    //请求者
    public UserApi rankRequester = new UserApi();
    //请求参数
    public UserRankReqParam reqParam = new UserRankReqParam();


    /**
     * initView reads these two strings back under the keys "datatype" and "timetype".
     */
    public static LoveRankListFragmentK1 newInstance(String dataType, String timeType) {
        Bundle args = new Bundle();
        LoveRankListFragmentK1 fragment = new LoveRankListFragmentK1();
        args.putString("datatype", dataType);
        args.putString("timetype", timeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        requestCount = 0;
        recyclerView.showProgress();

        // Copies the types into the shared request object and restarts at page 0, so later
        // onLoadMore calls ask for page 1, 2 and so on.
        reqParam.datatype = dataType;
        reqParam.timetype = timeType;
        reqParam.pagenum = 0;

        rankRequester.loadUserRank(reqParam, new HttpCallback2<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam param) {
                // Results that arrive after the host activity has finished are dropped.
                if (getActivity() == null || getActivity().isFinishing()) return;
                //通知更新自己的排名
                if (null != param.self_data) {
                    // The own-rank event is posted before the view check, so it still goes out
                    // when the activity is alive but the view has been destroyed.
                    BusEvent busEvent = new BusEvent();
                    busEvent.setAction("update_mine_ranking");
                    busEvent.setDataType(dataType);
                    busEvent.setTimeType(timeType);
                    busEvent.setSort(param.self_data.sort);
                    EventBus.getDefault().post(busEvent);
                }
                // Both are null between onDestroyView and the next onCreateView.
                if (recyclerView == null || adapter == null) return;
                recyclerView.showRecycler();
                // Clearing the adapter and rankList together makes a refresh replace the list
                // rather than append to it.
                adapter.clear();
                rankList.clear();
                if (null == param.rankModelList || param.rankModelList.size() == 0) {
                    recyclerView.showEmpty();
                } else {
                    // rankList now refers to the response's list, which onLoadMore later extends
                    // with addAll.
                    rankList = param.loveRankModelList;
                    adapter.addAll(rankList);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getActivity() == null || getActivity().isFinishing()) return;

                if (null != recyclerView) recyclerView.showError();

                // A code of -1 gets a fixed network-failure message; any other code shows the
                // server's message.
                if (code == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(message);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request and is rolled back on failure, so a
        // retry asks for the same page.
        if (loadingMore) return;
        loadingMore = true;
        reqParam.pagenum += 1;
        // Example: after a refresh pagenum is 0, so the first load-more asks for page 1. If a
        // refresh resets pagenum to 0 while that request is pending, a failure sees 0 != 1 and
        // leaves 0 in place instead of rolling back to -1.
        final int requestedPage = reqParam.pagenum;
        rankRequester.loadUserRank(reqParam, new HttpCallback2<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam param) {

                if (getActivity() == null || getActivity().isFinishing()) return;
                // An empty page ends paging: the footer stops and shows the no-more view.
                if (null == param.rankModelList || param.rankModelList.size() == 0) {
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore);
                    }
                    loadingMore = false;
                } else {
                    rankList.addAll(param.loveRankModelList);
                    if (adapter != null) adapter.addAll(param.loveRankModelList);
                    loadingMore = false;
                }
            }

            @Override
            public void onFail(int code, String message) {
                // The rollback runs before the activity check, so the page number stays consistent
                // even when the UI is gone.
                if (reqParam.pagenum == requestedPage) reqParam.pagenum -= 1;
                if (getActivity() == null || getActivity().isFinishing()) return;

                // The adapter is null after onDestroyView, so only loadingMore is reset in that
                // case.
                if (adapter != null) {
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                }
                loadingMore = false;
                if (code == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(message);
                }

            }
        });
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_ranklist;
    }

    @Override
    public void initView() {

        // These are the values stored by newInstance, and the row holders need them too.
        dataType = getArguments().getString("datatype");
        timeType = getArguments().getString("timetype");
        adapter = new RecyclerAdapter<LoveRankModel>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new UserLoveRankViewHolderK1(parent, getChildFragmentManager(), dataType, timeType);
            }
        };
        // This fragment acts as the load-more listener, so the footer calls onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        // 设置错误界面的监听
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

            }
        });
        // The error and empty views come from the EasyRecyclerView; the reload button in the error
        // view simply reruns onRefresh.
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_trendsenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂无数据，\n亲先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Rows are separated by a 1dp light grey divider.
        DividerDecoration itemDecoration = new DividerDecoration(
                Color.parseColor("#f1f1f1"), DensityUtil.dp2px(getContext(), 1.0F));
        recyclerView.addItemDecoration(itemDecoration);
        //获取列表上下滑的动作
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView1, int newState) {
                super.onScrollStateChanged(recyclerView1, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
                super.onScrolled(recyclerView1, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView1.getLayoutManager();
                // Starts a load-more only while scrolling down and when the last fully visible row
                // is within the final two positions. Example: with 20 items, a fully visible
                // position 18 or 19 triggers it.
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= recyclerView1.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (loadingMore) {
                        Logger.error("ignore manually update!");
                    } else {
                        onLoadMore();
                        loadingMore = true;
                    }
                }
                // Without items there is no row height to measure, so distance tracking is
                // skipped.
                if (recyclerView1.getAdapter().getItemCount() <= 0) return;
                // The first child's height sets the threshold of eight rows. Example: a 120px row
                // gives 960px; with no child the threshold is 5088.
                View firstView = recyclerView1.getLayoutManager().getChildAt(0);
                //清除缓存时机
                //滑动总距离超过8个Item的高度（取不到Item时为5088）即清除缓存
                int maxDistance = firstView == null ? 5088 : firstView.getHeight() * 8;
                if (dy > 0) {
                    //通过dy计算——下拉总距离
                    scrollDownDistance += Math.abs(dy);
                } else {
                    //通过dy计算——上拉总距离
                    scrollUpDistance += Math.abs(dy);
                }
                // Once a direction passes the threshold, its counter resets and the image cache is
                // cleared, so clearing repeats about every eight rows of travel.
                if (scrollDownDistance > maxDistance) {
                    //满足下拉距离后清零
                    scrollDownDistance = 0;
                    Logger.error("下拉清缓存");
                    //下拉清除缓存
                    ImageCacheCleaner.clear(getContext());
                }

                if (scrollUpDistance > maxDistance) {
                    //满足上拉距离后清零
                    scrollUpDistance = 0;
                    Logger.error("上滑清缓存");
                    //上拉清除缓存
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });
        // rankList can still hold rows when the view is recreated while the fragment lives on, so
        // the new adapter is filled from it right away.
        adapter.addAll(rankList);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * 懒加载
     */
    @Override
    public void onDataReady() {
        // The first load happens here, not in initView.
        onRefresh();
    }

    @Override
    public void onErrorShow() {

    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so gift events can arrive even while no
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initView needs the bound recyclerView, so binding must happen before initView runs.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached from the inner RecyclerView before the references are dropped.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        rootView = null;
        unbinder.unbind();
        Logger.error("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + reqParam.datatype);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSendInfo giftSendInfo) {
        // The detached and hidden check only runs on API level JELLY_BEAN_MR2 or higher; on all
        // levels a refresh needs the user-visible hint and a non-null event.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) return;
        }
        if (getUserVisibleHint() && giftSendInfo != null) {
            Logger.error("onRefresh------timetype=" + timeType + "------datatype=" + dataType);
            onRefresh();
        }
    }
}
