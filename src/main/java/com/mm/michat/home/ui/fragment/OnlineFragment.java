/*
 * Shows a two-column grid of online users for one home tab, with an optional web ad banner above
 * it. The NearlistBean argument supplies the ad URL, the ad height and the tab key sent with each
 * request. initView builds the adapter, empty and error views and scroll handling, then starts the
 * first refresh. onRefresh restarts paging and replaces the list, while onLoadMore appends pages,
 * guarded by the isLoadingMore flag shared with its callbacks. The ad WebView pauses and resumes
 * with the fragment and is reloaded after every refresh that returns users.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.NearlistBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.WebViewHelper;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import unnamed.UserApi;
import unnamed.SpaceItemDecoration;
import unnamed.BaseFragment2;
import unnamed.SchemeRouter;
import unnamed.OnlineUserViewHolder;

/**
 * @描述: 在线
 */
public class OnlineFragment extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String ARG_TITLE = "title";
    public RecyclerAdapter<UserlistInfo> adapter;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private UserApi userListRequester = new UserApi();
    /**
     * Shared by refresh and load-more requests; initView sets its tab from the argument bean and
     * onRefresh resets lasttime to 0.
     */
    private UserlistReqParam reqParam = new UserlistReqParam();
    private NearlistBean nearlistBean = new NearlistBean();
    public View errorView;
    public RoundButton reloadButton;
    public View emptyView;
    public TextView emptyText;
    public ImageView emptyImage;

    private String mainAdUrl;
    @BindView(R.id.wv_ad)
    public WebView wvAd;
    private WebViewHelper cachedHelper;
    public Unbinder unbinder;
    /**
     * True from the start of a load-more request until its callback runs, so scroll events during
     * that time send no duplicate request.
     */
    private boolean isLoadingMore;

    /**
     * initView reads the bean back from ARG_TITLE, so the fragment must be built here; without
     * setArguments, getArguments() is null there.
     */
    public static OnlineFragment newInstance(NearlistBean titles) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_TITLE, titles);
        OnlineFragment fragment = new OnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Loads the ad page into wvAd and makes it visible, then installs a client that hides the
     * banner on main-frame errors and routes non-web links.
     */
    public void loadAd(String url) {
        Map<String, String> extraHeaders = new HashMap<>();
        // Session password and user id headers are added only for URLs that
        // WebViewHelper.isAppHost accepts; other hosts get an empty header map.
        if (WebViewHelper.isAppHost(url)) {
            extraHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
            extraHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
        }
        wvAd.getSettings().setJavaScriptEnabled(true);//启用js
        wvAd.loadUrl(url, extraHeaders);
        wvAd.setVisibility(View.VISIBLE);
        //覆盖webview在本应用中打开
        wvAd.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of sub-resources such as images leave the banner shown; only a failed
                // main page hides it.
                if (!request.isForMainFrame()) {
                    super.onReceivedError(view, request, error);
                    return;
                }

                wvAd.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String requestUrl) {
                // Returning false keeps http and https navigation inside the WebView; any other
                // scheme goes to SchemeRouter with this fragment's context and returning true
                // stops the WebView loading it.
                if (requestUrl.startsWith("http://") || requestUrl.startsWith("https://")) {
                    return false;
                } else {
                    SchemeRouter.handleUri(requestUrl, getContext());
                    return true;

                }
            }
        });
    }

    @Override
    public void initData() {
        onRefresh();
    }


    @Override
    public void initView() {
        nearlistBean = getArguments().getParcelable(ARG_TITLE);
        if (null != nearlistBean) {
            // adheight is parsed as an integer in dp, so a non-numeric value throws here before
            // the banner is sized.
            int height = DensityUtil.dp2px(getActivity(), Integer.valueOf(nearlistBean.adheight).intValue());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            wvAd.setLayoutParams(params);
            mainAdUrl = nearlistBean.mainadurl;
            loadAd(mainAdUrl);
            // Without a bean the ad is never loaded and reqParam.tab stays at its default.
            reqParam.tab = nearlistBean.key;
        }
        adapter = new RecyclerAdapter<UserlistInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OnlineUserViewHolder(parent);
            }
        };
        this.adapter.setMore(R.layout.view_more, this);
        this.adapter.setNoMore(R.layout.view_nomore);
        // Both showing and clicking the error footer call resumeMore, re-enabling paging after
        // pauseMore in onLoadMore's failure path.
        this.adapter.setError(R.layout.view_error, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.rectcleview_homeenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("还没有人哦，请下拉刷新~");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);//全瀑布
        // This grid manager replaces the staggered one set just above, so the list is a two-span
        // grid whose span sizes come from the adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
        recyclerView.setLayoutManager(layoutManager);
        // 5 dp gaps, also applied at the outer edges, the start side and around header and footer.
        SpaceItemDecoration idecoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 5.0F));
        idecoration.setPaddingEdgeSide(true);
        idecoration.setPaddingStart(true);
        idecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(idecoration);
        // Pull-to-refresh goes through initData, which runs onRefresh.
        this.recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        // 监听recycleview的滑动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast to LinearLayoutManager holds because the manager in use is a
                // GridLayoutManager, which extends it.
                super.onScrolled(recyclerView, dx, dy);

                // 接近底部且向上滑动时加载更多
                if ((((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition()
                        >= (recyclerView.getLayoutManager().getItemCount() - 2)) && dy > 0) {
                    // Example: with 20 items, once position 18 or 19 is fully visible while
                    // scrolling down (dy > 0), a page is requested.
                    onLoadMore();
                }

            }
        });
        // Starts the first load as soon as the view is set up.
        initData();

    }

    // 用于加载请求
    @Override
    public void onRefresh() {
        // A lasttime of 0 requests the first page.
        reqParam.lasttime = 0L;
        recyclerView.showProgress();
        userListRequester.loadHomeUserList(reqParam, new HttpCallback2<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam data) {
                recyclerView.showRecycler();
                // Clearing before adding makes a refresh replace the list rather than append to
                // it.
                adapter.clear();
                List<UserlistInfo> dataList = data.dataList;
                // A null or empty list shows the empty view with the pull-to-refresh hint set in
                // initView.
                if (dataList == null || dataList.size() == 0) {
                    recyclerView.showEmpty();
                } else {
                    adapter.addAll(data.dataList);
                    // The ad is reloaded only when users were returned.
                    loadAd(mainAdUrl);
                }

            }

            @Override
            public void onFail(int errorCode, String reason) {
                // The error view's reload button calls onRefresh again.
                recyclerView.showError();

            }
        });
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        Log.i("EasyRecyclerView", "onLoadMore");
        // Drops calls while a request is pending; the flag is cleared in both callbacks.
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        userListRequester.loadHomeUserList(reqParam, new HttpCallback2<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam data) {
                isLoadingMore = false;
                List<UserlistInfo> dataList = data.dataList;
                if (dataList == null || dataList.size() == 0) {
                    // An empty page switches the footer to the no-more layout.
                    adapter.setNoMore(R.layout.view_nomore);
                } else {
                    adapter.addAll(data.dataList);
                }

            }

            @Override
            public void onFail(int errorCode, String reason) {
                // 加载失败
                isLoadingMore = false;
                // Pauses paging and shows the error footer; the error listener resumes it.
                adapter.pauseMore();

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_online;
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers stops JavaScript timers for all WebViews in the process, not only wvAd;
        // onResume restarts them.
        wvAd.onPause();
        wvAd.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        wvAd.onResume();
        wvAd.resumeTimers();
    }
}
