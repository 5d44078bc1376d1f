/*
 * Shows a paged, pull-to-refresh feed of trend posts of one kind, chosen by the "type" argument
 * given to newInstance. onRefresh loads page 0 and replaces the content. onLoadMore runs from the
 * adapter's footer or from scrolling near the end, and it fetches the next page and appends it.
 * Both share requestParam for the page number and the type. trendsList and the adapter's data are
 * filled together, so a list position also indexes the adapter. EventBus events patch like,
 * comment and follow state in place or start a refresh, and the scroll listener clears the image
 * cache and fades the go-to-top button.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Intent;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder2;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder2;
import com.mm.michat.home.params.UserTrendsReqParam;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.widgets.AdjustLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.BusEvent2;
import unnamed.ConnectionReadyEvent;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.IntentNavigator;
import unnamed.AppStateManager;
import unnamed.RefreshStateEvent;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TrendsEvents;
import unnamed.ToastUtil2;
import unnamed.UserApi;

/**
 * The fragment serves as the adapter's load-more listener through setMore in initView and as the
 * swipe-refresh listener; onErrorClick starts a full refresh.
 */
public class TrendsListFragment extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * onRefresh swaps this reference for the response list, while load-more appends to it, so item
     * clicks read the post at the same position the adapter shows.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();
    private RecyclerAdapter<TrendsModel> adapter;

    /**
     * Holds the page number and feed type shared by onRefresh, which resets pagenum to 0, and
     * onLoadMore, which advances it.
     */
    private UserTrendsReqParam requestParam = new UserTrendsReqParam();
    private UserApi trendsRequest = new UserApi();

    public Unbinder unbinder;
    private String type;
    /**
     * Only onLoadMore sets this and both of its callbacks clear it, so at most one next-page
     * request is in flight; onRefresh ignores it.
     */
    private boolean loading;
    private AdjustLinearLayoutManager layoutManager;

    public View rootView;
    @BindView(R.id.iv_go_top)
    public ImageView iv_go_top;
    public TextView emptyText;
    public ImageView emptyImage;
    public View emptyView;
    public View errorView;
    public RoundButton reloadButton;

    @Override
    public int getContentView() {
        return R.layout.fragment_trends_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDataReady() {
    }

    /**
     * The type stored here is read back in initView and decides the request type and the
     * empty-state text.
     */
    public static TrendsListFragment newInstance(String type) {
        Bundle args = new Bundle();
        TrendsListFragment fragment = new TrendsListFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsDealEvent(TrendsEvents.TrendsActionEvent event) {

        // Any exception ends handling silently. A non-numeric evaluationok stops at parseInt
        // before the item changes, while a null adapter after onDestroyView throws only after the
        // model was updated.
        try {
            // On API 18 and above, events are dropped while the fragment is detached or hidden, so
            // only the shown feed reacts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (this.isDetached() || this.isHidden())) {
                return;
            }

            String trend_id = event.getTrendId();

            for (int i = 0; i < trendsList.size(); i++) {

                TrendsModel trendItem = trendsList.get(i);

                // Every post with a matching id is updated and redrawn, even an action type that
                // changes nothing.
                if (trendItem.trendid.equals(trend_id)) {
                    String actionType = event.getAction();
                    if ("update_like".equals(actionType)) {
                        // For example, evaluationok "12" with a like becomes "13" and is_up "1",
                        // and an unlike makes it "11" and is_up "0".
                        int ok_count = Integer.parseInt(trendsList.get(i).evaluationok);
                        if (event.isLiked()) {
                            trendItem.is_up = "1";
                            ok_count++;
                            trendItem.evaluationok = ok_count + "";
                        } else {
                            trendItem.is_up = "0";
                            ok_count--;
                            trendItem.evaluationok = ok_count + "";
                        }

                    } else if ("update_discuss".equals(actionType)) {
                        trendItem.comments = String.valueOf(event.getCount());
                    }
                    adapter.notifyItemChanged(i);
                }
            }
        } catch (Exception e) {

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendsEvents.TrendsFollowStateEvent event) {
        for (int i = 0; i < trendsList.size(); i++) {
            // Every post by the user is updated, so one follow change covers all of that user's
            // posts in the list.
            if (trendsList.get(i).userid.equals(event.getUserId())) {
                if (event.isFollowed()) {
                    trendsList.get(i).isfollow = "Y";
                    if (adapter != null)
                        adapter.notifyItemChanged(i);
                } else {
                    trendsList.get(i).isfollow = "N";
                    if (adapter != null)
                        adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Both onRefresh and onLoadMore reset this, and the BusEvent2 handler uses it to refresh only
     * when the feed is more than fifteen minutes old.
     */
    public long lastRefreshTime = System.currentTimeMillis();

    @Override
    public void onRefresh() {
        lastRefreshTime = System.currentTimeMillis();
        // A refresh always restarts at page 0, so a later load-more asks for page 1.
        requestParam.pagenum = 0;
        requestParam.type = type;

        if (recyclerView != null)
            recyclerView.showProgress();
        trendsRequest.loadTrends(requestParam, new HttpCallback2<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam response) {
                // The callback may arrive after the activity is finishing, and then it leaves the
                // views untouched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null)
                    recyclerView.showRecycler();
                if (adapter != null)
                    adapter.clear();
                trendsList.clear();

                // An empty first page leaves both lists cleared and switches to the empty view.
                if (response.dataList == null || response.dataList.size() == 0) {
                    if (recyclerView != null)
                        recyclerView.showEmpty();
                    return;
                }

                trendsList = response.dataList;
                if (adapter != null)
                    adapter.addAll(trendsList);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                // On failure, data already shown stays visible and only a blank list shows the
                // error view with its reload button.
                if (adapter.getAllData().size() > 0) {
                    if (recyclerView != null)
                        recyclerView.showRecycler();
                } else {
                    if (recyclerView != null)
                        recyclerView.showError();
                }

                // Error number -1 gets a fixed network-failure toast, and other errors show the
                // server message.
                if (errno == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(errmsg);
                }
            }
        });

    }


    @Override
    public void onLoadMore() {
        // Returns at once when a page request is pending, so the footer and the scroll listener
        // can both call this without a duplicate request.
        if (loading) {
            return;
        }
        loading = true;
        lastRefreshTime = System.currentTimeMillis();
        // The page number goes up before the request, and a failed call rolls it back.
        requestParam.pagenum = requestParam.pagenum + 1;

        trendsRequest.loadTrends(requestParam, new HttpCallback2<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam response) {
                loading = false;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // An empty page stops paging and shows the no-more footer, and pagenum keeps the
                // page that came back empty.
                if (response.dataList == null || response.dataList.size() == 0) {
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore);
                    }
                    return;
                }

                // The new page goes into both lists so that positions stay aligned for item
                // clicks.
                trendsList.addAll(response.dataList);
                if (adapter != null)
                    adapter.addAll(response.dataList);


            }

            @Override
            public void onFail(int errno, String errmsg) {
                loading = false;
                // For example, a failed request for page 3 puts pagenum back to 2, so the next
                // load-more asks for page 3 again; page 0 is never decremented.
                if (requestParam.pagenum > 0) {
                    requestParam.pagenum = requestParam.pagenum - 1;
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (adapter != null) {
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                }

                if (errno == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(errmsg);
                }
            }
        });
    }

    @Override
    public void initView() {
        // The arguments must contain "type", as newInstance provides, or the type checks below
        // throw.
        type = getArguments().getString("type");

        (adapter = new RecyclerAdapter<TrendsModel>(getContext()) {

            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int type) {
                // photo holder is the fallback for unknown view types
                BaseViewHolder2<TrendsModel> holder = new UserTrendsPhotoViewHolder2(parent, getChildFragmentManager(), TrendsListFragment.this.type, "trends");

                // View types match the integer form of each holder's constant; a type that fits
                // neither keeps the photo holder built above.
                if (type == Integer.parseInt(UserTrendsPhotoViewHolder2.defaultValue)) {
                    holder = new UserTrendsPhotoViewHolder2(parent, getChildFragmentManager(), TrendsListFragment.this.type, "trends");
                } else if (type == Integer.parseInt(UserTrendsVideoViewHolder2.defaultStatus)) {
                    holder = new UserTrendsVideoViewHolder2(parent, getChildFragmentManager(), TrendsListFragment.this.type, "trends");
                }
                return holder;
            }

            @Override
            public int getViewType(int position) {
                TrendsModel trendsModel = getItem(position);
                // The post's isvideo string picks the view type, and any other value yields 0,
                // which createItemViewHolder resolves to the fallback holder.
                if (trendsModel.isvideo.equals(UserTrendsPhotoViewHolder2.defaultValue)) {
                    return Integer.valueOf(UserTrendsPhotoViewHolder2.defaultValue);
                } else if (trendsModel.isvideo.equals(UserTrendsVideoViewHolder2.defaultStatus)) {
                    return Integer.valueOf(UserTrendsVideoViewHolder2.defaultStatus);
                } else {
                    return 0;
                }
            }

        }).setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {


                // The position indexes trendsList, which holds the same posts in the same order as
                // the adapter.
                IntentNavigator.openTrendDetailWithLive(getContext(), TrendsListFragment.this.trendsList.get(position).trendid, position,TrendsListFragment.this.trendsList.get(position).go_to_live);

            }
        });


        // The fragment's onLoadMore becomes the footer's load-more callback.
        adapter.setMore(R.layout.view_more, this);
        // When the error footer is shown or tapped, paging resumes, so a tap retries the page that
        // onLoadMore's failure rolled back.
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

        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_trendsenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);

        // Only the three known types set custom text, and any other type keeps the layout's
        // default.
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
            public void onClick(View v) {
                onRefresh();
            }
        });

        // The scroll listener casts the layout manager to LinearLayoutManager to find the last
        // visible position, so the manager set here has to be one.
        layoutManager = new AdjustLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Posts are separated by a 5dp light grey divider, converted to pixels for the device.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f5f5f5"), DensityUtil.dp2px(getContext(), 5f));
        recyclerView.addItemDecoration(itemDecoration);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // Prefetches while scrolling down once the last visible item is among the final
                // three; with 20 items, position 17 triggers onLoadMore.
                if (pos >= (recyclerView.getLayoutManager().getItemCount() - 3) && dy > 0) {
                    if (loading) {
                        Logger.error("ignore manually update!");
                    } else {
                        onLoadMore();
                    }
                }
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }
                int firstVisibleItemHeight = 0;
                // The threshold is eight times the first attached child's height; with a 200px
                // child that is 1600px, and with no child it stays 0, so any movement clears the
                // cache.
                if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().getChildAt(0) != null) {
                    firstVisibleItemHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;
                }

                // clear the image cache after scrolling about eight item heights in one direction
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                if (scrollDownDistance > firstVisibleItemHeight) {
                    scrollDownDistance = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (scrollUpDistance > firstVisibleItemHeight) {
                    scrollUpDistance = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }

                // The scroll offset is an int, so dividing by 20 truncates before the float ratio.
                // An offset of 2000px gives 100 and alpha 0.5, and 4000px or more gives full
                // opacity.
                float scrollY = recyclerView.computeVerticalScrollOffset() / 20;
                float maxScroll = 200.0f;
                float baseRatio = Math.min(1.0f, (scrollY / maxScroll));
                iv_go_top.setAlpha(baseRatio);
            }
        });

        // On first creation trendsList is empty. When the view is recreated, the fragment still
        // holds its earlier posts, which are shown again without a request.
        adapter.addAll(trendsList);
        adapter.notifyDataSetChanged();

        recyclerView.setAdapterWithProgress(adapter);

        recyclerView.setRefreshListener(this);

        // With no posts yet, the empty view replaces the progress shown by setAdapterWithProgress.
        if (trendsList != null && trendsList.size() <= 0) {
            recyclerView.showEmpty();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than the view, so handlers can run
        // while adapter and recyclerView are null.
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The views must be bound before initView, which reads recyclerView and its empty and
        // error views at once.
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
        // The adapter is detached and the view fields set to null so that late callbacks and
        // events find no view; the null checks elsewhere depend on this.
        recyclerView.getRecyclerView().setAdapter(null);
        adapter = null;
        recyclerView = null;
        rootView = null;
        unbinder.unbind();

        Logger.error("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + requestParam.type);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ConnectionReadyEvent e) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (this.isDetached() || this.isHidden())) {
            return;
        }
        try {
            // Refreshes only for the "trends" value, and only while the fragment is marked visible
            // and the app state manager reports ready; any exception is printed and ignored.
            if (e.getValue().equals("trends") && getUserVisibleHint() && AppStateManager.getInstance().isReady()) {
                onRefresh();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onErrorShow() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_go_top)
    public void onViewClick() {
        if (recyclerView != null) {
            RecyclerView mRecyclerView = recyclerView.getRecyclerView();
            if (mRecyclerView != null) {
                // The inner RecyclerView of the wrapper is scrolled, and the guards cover clicks
                // after onDestroyView has cleared recyclerView.
                mRecyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void onErrorClick() {
        // A tap on the error state reloads from page 0 instead of retrying the failed page.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent2 busEvent2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (this.isDetached() || this.isHidden())) {
            return;
        }
        if (busEvent2 != null && busEvent2.getType().equals("trends")) {
            // Fifteen minutes is 900000 ms; a newer refresh or page load skips the reload.
            if (System.currentTimeMillis() - lastRefreshTime > 15 * 60 * 1000L) {
                Logger.debug("isVisibleToUserEvent", "isVisibleToUserEvent----refresh");
                onRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshStateEvent e) {
        if (e != null) {
            if (e.isRefresh()) {
                // Refreshes only when the view exists and nothing is loaded.
                if (adapter != null && adapter.getAllData().size() <= 0) {
                    onRefresh();
                }
            }
        }
    }


    /**
     * These sums build up scroll movement in each direction and reset to 0 each time they pass the
     * threshold that triggers a cache clear.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;

}
