/*
 * Shows one room's PK ranking as a paged, pull-to-refresh list of guard rows. newInstance stores
 * the anchor id, room id and scope in the arguments, and initView reads them back. initData builds
 * the adapter and requests page 0. Downward scrolling near the end calls loadMore, which goes
 * through loadData and, on success, addItems. pageIndex, loadingMore and itemCount are shared by
 * the scroll, refresh, reload and response handlers. onDestroyView unbinds the views and clears
 * that state, and onDataReady starts the whole load again.
 */
package com.mm.michat.liveroom.dialog;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.liveroom.model.LivePkRankListBean;

import java.util.List;

import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.Logger;
import unnamed.PkRankGuardViewHolder;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.ToastUtil2;

public class FragmentforPkRankListSubPage extends BaseFragment2 {

    @BindView(R.id.recycler_list)
    public EasyRecyclerView recycler_list;

    public Unbinder unbinder;


    /**
     * Both stay empty until initView copies them from the arguments, and both are sent with every
     * rank request.
     */
    private String roomId = "", anchorId = "";                      // 直播间id，主播id

    /**
     * Zero-based page sent to the server; 0 also tells addItems to replace the list instead of
     * appending.
     */
    private int pageIndex = 0;                   // 页码

    /**
     * Blocks a second page request while one is in flight; finishLoading clears it on both success
     * and failure, and refresh and reload clear it too.
     */
    private boolean loadingMore = false;         // 正在加载更多

    private RecyclerAdapter adapter;             // 排行榜适配器

    /**
     * Row count in the adapter after the last batch; it gates scroll paging and offsets each new
     * row's position.
     */
    private int itemCount = 0;                   // 数据条数

    /**
     * Taken from the "currentPage" argument: 1 makes loadData ask for the "other" board, and any
     * other value asks for "self".
     */
    private int rankScope = 0;

    /**
     * The bundle keys here must match the ones initView and its getInt default read back.
     */
    public static FragmentforPkRankListSubPage newInstance(String anchorId, String roomId, int currentPage) {
        Bundle bundle = new Bundle();
        bundle.putString("anchor_id", anchorId);
        bundle.putString("room_id", roomId);
        bundle.putInt("currentPage", currentPage);
        FragmentforPkRankListSubPage fragment = new FragmentforPkRankListSubPage();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {

        return R.layout.fragment_live_pk_ranklist_page;
    }

    @Override
    public void initView() {
        // 记录主播id、直播间id
        anchorId = getArguments().getString("anchor_id");
        roomId = getArguments().getString("room_id");
        rankScope = getArguments().getInt("currentPage", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding runs on the view the base class inflated, and the returned Unbinder is kept so
        // onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();

        // 重置
        reset();
    }

    @Override
    public void initData() {

        setupRecycler();

        // 加载数据
        loadData(false);
    }

    /**
     * 重置
     */
    private void reset() {

        pageIndex = 0;
        loadingMore = false;
        itemCount = 0;

        if (null != adapter) {
            adapter.clear();
            adapter = null;
        }
    }


    /**
     * 初始化RecyclerView
     */
    public void setupRecycler() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler_list.setLayoutManager(layoutManager);

        // Every row uses PkRankGuardViewHolder, whatever the viewType.
        adapter = new RecyclerAdapter<LiveOnlineMemberEntityReqParam.RankGuardBean>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {

                return new PkRankGuardViewHolder(getContext(), parent);
            }
        };

        // 空视图文字颜色
        TextView textView = (TextView) recycler_list.getEmptyView().findViewById(R.id.tv_empty);
        textView.setTextColor(getContext().getResources().getColor(R.color.text_ff666666));

        RoundButton reloading = (RoundButton) recycler_list.getErrorView().findViewById(R.id.rb_reloading);
        reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The error view's reload button restarts from the first page, which shows the
                // progress view again.
                loadingMore = false;
                pageIndex = 0;
                loadData(false);
            }
        });

        adapter.setMore(R.layout.view_more3, new RecyclerAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {


            }

            @Override
            public void onMoreClick() {

            }
        });

        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                int totalitemcount = recyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findLastVisibleItemPosition();

                // Paging only starts once at least 10 rows are held; with the 10-per-page check
                // in addItems, a short first page never scrolls into a second request.
                if (itemCount >= 10) {
                    // Example: with 20 rows, scrolling down until the last visible position is 16
                    // or more asks for the next page; dy > 0 ignores upward scrolls.
                    if (lastVisibleItem >= (totalitemcount - 4) && dy > 0) {
                        loadMore();
                    }
                }

            }
        });


        recycler_list.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() { // 下拉刷新

                loadingMore = false;
                pageIndex = 0;
                loadData(false);
            }
        });

        recycler_list.setRefreshingColorResources(R.color.colorPrimary);

        // The list shows progress until the first response calls finishLoading.
        recycler_list.setAdapterWithProgress(adapter);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        if (loadingMore) {
            Logger.debug("已经在加载更多了");
            return;
        }
        loadingMore = true;
        // The page number goes up before the request, and a failed request lowers it again.
        pageIndex++;
        loadData(true);
    }


    /**
     * 加载数据
     *
     * @param more 是否翻页请求
     */
    private void loadData(final boolean more) {

        // Only first-page loads swap in the progress view; a page-more request keeps the current
        // rows visible.
        if (!more) {

            if (null != recycler_list) {
                recycler_list.showProgress();
            }
        }

        String anchor = rankScope == 1 ? "other" : "self";

        LiveRoomApi.getInstance().requestPkRankList(anchorId, roomId, pageIndex, anchor, new HttpCallback2<LivePkRankListBean>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onSuccess(LivePkRankListBean livePkRankListBean) {

                // Runs before the body is checked, so the flag is cleared and the recycler shown
                // even when no data comes back.
                finishLoading();

                // A null body on the first page shows the empty view; on a later page nothing else
                // changes.
                if (livePkRankListBean == null) {

                    if (!more) {
                        if (null != recycler_list) {
                            recycler_list.showEmpty();
                        }
                    }
                    return;
                }

                addItems(livePkRankListBean.data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                finishLoading();

                // Undoes loadMore's increment so the next scroll asks for the same page again.
                if (more && pageIndex > 0) {
                    pageIndex--;
                }

                // A failed first page shows the error view with its reload button; a failed
                // page-more keeps the list and toasts only on connection errors.
                if (!more && null != recycler_list) {
                    recycler_list.showError();
                } else {

                    if (!TextUtils.isEmpty(errMsg)) {
                        if (errMsg.toLowerCase().contains("failed to connect to")) {
                            ToastUtil2.show("网络异常,请检查网络");
                        }
                    }
                }

                Logger.debug("请求转盘数据返回1:" + errMsg);
            }
        });
    }


    /**
     * 完成加载
     */
    private void finishLoading() {

        loadingMore = false;

        if (null != adapter) {
            adapter.stopMore();
        }

        if (null != recycler_list) {
            recycler_list.showRecycler();
        }
    }

    /**
     * 往列表末尾添加一批新数据，第一页时先清空
     *
     * @param datas 新数据
     */
    private void addItems(List<LiveOnlineMemberEntityReqParam.RankGuardBean> datas) {

        try {


            // An empty batch after rows already exist ends paging with the no-more footer; with no
            // rows at all, it shows the empty view.
            if (null == datas || datas.size() == 0) {

                if (itemCount > 0) {
                    ToastUtil2.show("没有更多了");

                    if (null != adapter) {
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore3);
                    }

                } else {
                    if (null != recycler_list) {
                        recycler_list.showEmpty();
                    }
                }
                return;
            }


            // A first-page response, from initial load, refresh or reload, replaces the old rows
            // so they are not duplicated.
            if (pageIndex == 0 && null != adapter) {

                itemCount = 0;
                adapter.clear();
            }


            for (int i = 0; i < datas.size(); ++i) {

                // Positions continue from the rows already held: with 10 rows, a second page's
                // items get 10 to 19. On page 0, itemCount was reset just above, so numbering
                // starts at 0.
                datas.get(i).position = i + itemCount;
            }

            if (null != adapter) {

                adapter.addAll(datas);

                adapter.notifyDataSetChanged();

                itemCount = adapter.getCount();
            }


            // Expects 10 rows per page: on pageIndex 1 the list should hold 20, so holding 17
            // means the server ran out, and the more footer is stopped and paused.
            if (itemCount < (pageIndex + 1) * 10) {

                if (null != adapter) {

                    adapter.stopMore();
                    adapter.pauseMore();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDataReady() {
        // Runs initData again, which builds a fresh adapter and reloads from the current
        // pageIndex.
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
