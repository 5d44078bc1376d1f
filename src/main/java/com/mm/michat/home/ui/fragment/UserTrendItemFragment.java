/*
 * Shows one user's posted trends as a paged list, with a photo or video row chosen for each item.
 * newInstance stores the user id in the arguments. initView reads that id, builds the adapter,
 * wires the load-more, error and reload hooks and finds the empty and error views. It then calls
 * initData, which sets the empty message and starts onRefresh. onRefresh reloads from page 0 and
 * replaces the rows, while onLoadMore appends the next page; both callbacks share the page counter
 * and the trends list.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder2;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder2;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import unnamed.DividerDecoration;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.BaseFragment2;

public class UserTrendItemFragment extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerView)
    public EasyRecyclerView          recyclerView;
    private boolean isSelf ;
    public UserApiClient   trendApi = new UserApiClient();
    private List<TrendsModel> trends = new ArrayList<>();
    /**
     * Zero-based index of the last page requested; onRefresh resets it and onLoadMore advances it.
     */
    private int               page;
    private RecyclerAdapter<TrendsModel> adapter;
    private String userId="";

    public Unbinder unbinder;
    public View rootView;

    /**
     * Stores userId under the "USERID" key that initView reads back, so the fragment needs this
     * argument, as set here, before initView runs.
     */
    public static UserTrendItemFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("USERID", userId);
        UserTrendItemFragment tabFragment = new UserTrendItemFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }
    @Override
    public int getContentView() {
       return R.layout.fragment_usertrenditem;
    }

    @Override
    public void onDataReady() {
    }

    @Override
    public void onRefresh() {
        // Restarting at page 0 means the next onLoadMore asks for page 1.
        page = 0;
        recyclerView.showProgress();
            trendApi.getUserTrends(userId, page, new HttpCallback2<List<TrendsModel>>() {
                @Override
                public void onSuccess(List<TrendsModel> value) {
                    // Old rows are dropped only after a successful response. A null or empty
                    // result switches to the empty view rather than showing an empty list.
                    adapter.clear();
                    trends.clear();
                    recyclerView.showRecycler();
                    if (value != null && value.size() != 0) {
                        trends.addAll(value);
                        adapter.addAll(trends);
                    } else {
                        recyclerView.showEmpty();
                    }
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    // The error view's reload button, wired in initView, calls onRefresh again.
                    recyclerView.showError();
                }
            });

    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request and rolled back on failure, so a retry
        // after an error asks for the same page again.
        page++;
        trendApi.getUserTrends(userId, page, new HttpCallback2<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> value) {
                // A null or empty page is treated as the end of the data and stops the load-more
                // footer.
                if (value != null && value.size() != 0) {
                    trends.addAll(value);
                    adapter.addAll(value);
                } else {
                    adapter.stopMore();
                }
                Logger.debug(value);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                page--;
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
            }
        });
    }

    public TextView emptyText;
    public RoundButton reloadButton;
    public ImageView emptyImage;
    public View emptyView;
    public View errorView;
    @Override
    public void initData() {
        // The empty-view message depends on whether the shown user is the signed-in user.
        // emptyText must already be found, which is why initView calls this method last.
        if (userId.equals(UserSession.getInstance().getUserid())){
            isSelf=true;
            emptyText.setText("您还有发表动态哦，快点击右上角发一条吧~");
        }else {
            isSelf=false;
            emptyText.setText("TA还没有动态哦，去看看其他人的动态吧~");
        }
        onRefresh();
    }

    @Override
    public void initView() {
        userId = getArguments().getString("USERID");

        adapter=new RecyclerAdapter<TrendsModel>(getContext(), trends)  {
            //根据描述信息
            @Override
            public int getViewType(int position) {
                TrendsModel trendsModel = getItem(position);
                // The row type is the integer value of the isvideo string when it equals the photo
                // or video holder's constant; any other value gives 0.
                if (trendsModel.isvideo.equals(UserTrendsPhotoViewHolder2.defaultValue)) {
                    return Integer.valueOf(UserTrendsPhotoViewHolder2.defaultValue);
                } else if (trendsModel.isvideo.equals(UserTrendsVideoViewHolder2.defaultStatus)) {
                    return Integer.valueOf(UserTrendsVideoViewHolder2.defaultStatus);
                }
                return 0;
            }

            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                // Maps the type from getViewType back to its holder; each holder gets the child
                // fragment manager and the "trenddetail" argument.
                if (viewType == Integer.valueOf(UserTrendsPhotoViewHolder2.defaultValue)) {
                    return new UserTrendsPhotoViewHolder2(parent, getChildFragmentManager(), "", "trenddetail");
                } else if (viewType == Integer.valueOf(UserTrendsVideoViewHolder2.defaultStatus)) {
                    return new UserTrendsVideoViewHolder2(parent, getChildFragmentManager(), "", "trenddetail");
                }
                return null;
            }
        };
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        // Both showing and tapping the error footer resume loading, so the next load-more asks
        // again for the page that onLoadMore rolled back.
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

        // The error and empty views belong to the recycler, so they are looked up and customised
        // here before initData writes the empty text.
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImage= (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_trendsenpty);
        emptyText= (TextView) emptyView.findViewById(R.id.tv_empty);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Rows are separated by a light grey divider whose 10dp height is converted to pixels for
        // the device.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(getContext(), 10.0F));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        initData();
    }
}
