/*
 * Shows one ranking period's user list, loaded by one statistics request per onRefresh call.
 * initView reads the time type, anchor id and room id from the arguments and wires the list, empty
 * view, error view and a scroll listener. initData, pull-to-refresh, the error reload button and
 * refreshData all call onRefresh. On success, onRefresh replaces dataList and the adapter
 * contents; on failure, it shows the adapter's error layout. Scrolling more than ten row heights
 * in one direction clears the image cache.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.HourUserViewHolder;
import com.mm.michat.zego.bean.HourUserBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageCacheCleaner;
import unnamed.BaseFragment3;
import unnamed.LiveRoomApi;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import unnamed.Logger;

public class HourRankUserFragment extends BaseFragment3 implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener {

    @BindView(R.id.tv_rank)
    public TextView tv_rank;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.tv_head)
    public TextView tv_head;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;
    @BindView(R.id.tv_contribution)
    public TextView tv_contribution;

    /**
     * Tag used by the failure log line in onRefresh.
     */
    public String logTag = getClass().getSimpleName();
    /**
     * Holds the current rows; each successful response clears and refills it together with the
     * adapter.
     */
    private List<HourUserBean.DataBean> dataList = new ArrayList<>();
    private RecyclerAdapter<HourUserBean.DataBean> recyclerAdapter;

    /**
     * Replaced from the bundle in initView; getString yields null when a key is missing.
     */
    private String anchorId = "";
    private String roomId;

    private String timeType = "now";
    /**
     * initView does not read data_type, so this keeps its default "user" even though newInstance
     * stores a data_type value.
     */
    private String dataType = "user";
    /**
     * Set when a request starts and cleared by the callback branches that finish handling a
     * response.
     */
    private boolean loadingMore;
    /**
     * Pixels scrolled up and down since the last cache clear, each reset on its own clear.
     */
    private int scrollDistanceUp = 0;
    private int scrollDistanceDown = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_houruser;
    }

    /**
     * Reloads the full list for the current anchorId, timeType and dataType, replacing whatever is
     * shown.
     */
    @Override
    public void onRefresh() {
        loadingMore = true;
        if(null != this.recycler_view) {
            this.recycler_view.showProgress();
        }
        LiveRoomApi.getInstance().requestLiveStatistics(anchorId, timeType, dataType, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {

                // Parsing runs before the try block, so a malformed body is not caught here.
                HourUserBean bean = new Gson().fromJson(result, HourUserBean.class);
                // Skips all view work when the response arrives after the view is gone.
                if (HourRankUserFragment.this.rootView == null) {
                    return;
                }

                try {
                    // A null parse result is shown as an error, the same as onFail.
                    if (bean == null) {
                        recyclerAdapter.stopMore();
                        recyclerAdapter.setError(R.layout.view_adaptererror);
                        loadingMore = false;
                        return;
                    }

                    // Shows the list and empties the adapter and dataList so new rows replace old
                    // ones.
                    recycler_view.showRecycler();
                    recyclerAdapter.clear();
                    dataList.clear();
                    // Either a missing list or an empty list shows the "no one ranked" empty view.
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        if(null != recycler_view) {
                            recycler_view.showEmpty();
                        }
                    } else {
                        dataList.addAll(bean.getData());
                        recyclerAdapter.addAll(dataList);
                    }
                    loadingMore = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                // Same torn-down-view guard as in onSuccess.
                if (HourRankUserFragment.this.rootView == null) {
                    return;
                }
                try {
                    Log.i(logTag, "getHourRankList onFail error = " + errno + "|mesage|" + msg);
                    // Stops load-more and shows the error layout, whose reload button retries
                    // through onRefresh.
                    recyclerAdapter.stopMore();
                    recyclerAdapter.setError(R.layout.view_adaptererror);
                    loadingMore = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onErrorShow() {

    }

    @Override
    public void initData() {
        // The first load uses the same path as pull-to-refresh.
        onRefresh();
    }

    /**
     * The adapter must be created before setError and setAdapterWithProgress use it.
     */
    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            timeType = bundle.getString("time_type");
            anchorId = bundle.getString("anchor_id");
            roomId = bundle.getString("room_id");
        }

        this.recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerAdapter = new RecyclerAdapter<HourUserBean.DataBean>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                // Each row is a HourUserViewHolder given the fragment manager.
                return new HourUserViewHolder(parent, getFragmentManager());
            }
        };
        // The error view's reload button calls onRefresh.
        TextView rb_reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = this.recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_empty.getLayoutParams();
        // Here the empty image's top margin is 80 dp, converted to pixels; the cast requires a
        // RelativeLayout parent.
        layoutParams.topMargin = DensityUtil.dp2px(getActivity(), 80.0f);
        iv_empty.setLayoutParams(layoutParams);
        iv_empty.setImageResource(R.mipmap.recycleview_followenpty);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("还没有人上榜哦~");

        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // The error layout's listener resumes load-more both when the error is shown and when it
        // is clicked.
        recyclerAdapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                recyclerAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                recyclerAdapter.resumeMore();
            }
        });

        recycler_view.setRefreshingColorResources(R.color.colorPrimary);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // 判断是否向下滑到了最后两个item附近
                if (lastVisibleItem >= (totalItemCount - 2) && dy > 0) {
                    if (loadingMore) {
                        Logger.error("ignore manually update!");
                    } else {
                        loadingMore = true;
                    }
                }
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                // The threshold is ten heights of the first visible row, for example 10 × 80 px =
                // 800 px.
                int clearAmount = firstChild.getHeight() * 10;
                //记录滚动的距离
                if (dy > 0) {
                    //向下滑动
                    scrollDistanceDown += Math.abs(dy);
                } else {
                    scrollDistanceUp += Math.abs(dy);
                }
                //滑动距离超过10个item高度时清除图片缓存
                if (scrollDistanceDown > clearAmount) {
                    // The counter is reset before the clear, so the next clear needs another full
                    // threshold of scrolling.
                    scrollDistanceDown = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (scrollDistanceUp > clearAmount) {
                    scrollDistanceUp = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });
        // The progress view stays until onRefresh's response switches to the list or the empty
        // view.
        this.recycler_view.setAdapterWithProgress(this.recyclerAdapter);

        this.recycler_view.setRefreshListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Stores the values under the keys initView reads; room_id is not among them, so roomId stays
     * null for fragments built here.
     */
    public static HourRankUserFragment newInstance(String anchor_id, String time_type, String data_type) {
        Bundle bundle = new Bundle();
        bundle.putString("anchor_id", anchor_id);
        bundle.putString("time_type", time_type);
        bundle.putString("data_type", data_type);
        HourRankUserFragment fragment = new HourRankUserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onErrorClick() {
        onRefresh();
    }

    /**
     * Switches the ranking period and reloads immediately.
     */
    public void refreshData(String timeType) {
        this.timeType = timeType;
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page opened in onResume under the same class-name key.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
