/*
 * Shows one ranking period's anchor list plus the caller's own ranking in header views, all taken
 * from one statistics response. initView reads the anchor id, time type and data type from the
 * arguments built by newInstance. It then wires the list, its empty and error views and a scroll
 * listener. initData, pull-to-refresh, the error reload button and refreshData all go through
 * onRefresh. onRefresh shows progress and requests the statistics; on success it replaces dataList
 * and the adapter contents, fills the header through showMyRanking and posts an HourUpdateEvent,
 * and on failure it shows the adapter's error layout.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.HourHostViewHolder;
import com.mm.michat.zego.bean.HourHostBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageCacheCleaner;
import unnamed.BaseFragment3;
import unnamed.HomeHelper;
import unnamed.LiveRoomApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder2;
import unnamed.HourUpdateEvent;
import unnamed.HttpCallback2;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import unnamed.Logger;

/**
 * Hourly ranking list for anchors, filled from one statistics request per call to onRefresh(); the header
 * views show the caller's own ranking from the same response.
 */
public class HourRankHostFragment extends BaseFragment3 implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener {

    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.tv_host)
    public TextView tv_host;
    @BindView(R.id.tv_contribution)
    public TextView tv_contribution;
    @BindView(R.id.tv_living)
    public TextView tv_living;
    @BindView(R.id.ll_rush_rank)
    public LinearLayout ll_rush_rank;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.tv_rank)
    public TextView tv_rank;
    @BindView(R.id.tv_value)
    public TextView tv_value;
    @BindView(R.id.tv_hot_value)
    public TextView tv_hot_value;

    /**
     * Tag for the failure log line in onRefresh; it takes the runtime class's simple name.
     */
    public String logTag = getClass().getSimpleName();

    /**
     * Mirrors the adapter's rows; each successful response clears it and refills it, so it never
     * holds rows from two responses.
     */
    private List<HourHostBean.DataBean> dataList = new ArrayList<>();
    private RecyclerAdapter<HourHostBean.DataBean> recyclerAdapter;

    /**
     * The defaults apply only when there is no arguments bundle; with a bundle, initView
     * overwrites all three with getString, which yields null for a missing key.
     */
    private String anchorId = "";
    private String timeType = "now";
    private String dataType = "anchor";

    /**
     * Set at the start of onRefresh and cleared by the callback branches that finish handling a
     * response.
     */
    private boolean loadingMore;
    /**
     * Pixels scrolled in each direction since the last image cache clear; the scroll listener
     * resets each one to zero when it triggers a clear.
     */
    private int scrollDistanceUp = 0;
    private int scrollDistanceDown = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_hourhost;
    }

    /**
     * Re-requests the whole list for the current anchorId, timeType and dataType; the response
     * replaces rather than appends, so calling it twice simply reloads.
     */
    @Override
    public void onRefresh() {
        loadingMore = true;
        // Progress is shown only once the list view has been bound.
        if(null != this.recycler_view) {
            this.recycler_view.showProgress();
        }
        LiveRoomApi.getInstance().requestLiveStatistics(anchorId, timeType, dataType, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                // Parsing happens before the view check, so a malformed body is thrown out of this
                // callback rather than caught by the try below.
                HourHostBean bean = new Gson().fromJson(result, HourHostBean.class);
                // The response can arrive after the fragment's view is gone; returning here keeps
                // the callback from touching views that no longer exist.
                if (HourRankHostFragment.this.rootView == null) {
                    return;
                }

                try {
                    // A response that parses to null is handled like a failed request: load-more
                    // is stopped and the error layout is shown.
                    if (bean == null) {
                        recyclerAdapter.stopMore();
                        recyclerAdapter.setError(R.layout.view_adaptererror);
                        loadingMore = false;
                        return;
                    }
                    // Switches from the progress view to the list, then empties both the adapter
                    // and dataList so the new rows replace the old ones.
                    recycler_view.showRecycler();
                    recyclerAdapter.clear();
                    dataList.clear();
                    // Both a missing list and an empty list show the empty view; the header and
                    // the event below are still updated.
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        if(null != recycler_view) {
                            recycler_view.showEmpty();
                        }
                    } else {
                        dataList.addAll(bean.getData());
                        recyclerAdapter.addAll(dataList);
                    }
                    loadingMore = false;

                    //排名信息
                    showMyRanking(bean.getMy_ranking());

                    // Sends the response's receive time and rule to EventBus subscribers, after
                    // the list and the header have been updated.
                    EventBus.getDefault().post(new HourUpdateEvent(bean.getReceice_time(), bean.getRule()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                // Same guard as in onSuccess: no view updates once the view has been torn down.
                if (HourRankHostFragment.this.rootView == null) {
                    return;
                }
                try {
                    Log.i(logTag, "getHourRankList onFail error = " + errno + "|mesage|" + msg);
                    // Stops further load-more and swaps in the adapter's error layout, whose
                    // reload button calls onRefresh again.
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

    /**
     * First load; it goes through the same path as a pull-to-refresh.
     */
    @Override
    public void initData() {
        onRefresh();
    }

    /**
     * Order matters here: the adapter must exist before setError and setAdapterWithProgress, and
     * the refresh listener is attached last.
     */
    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null when a key is absent, so a bundle without these keys replaces
            // the defaults with null.
            anchorId = bundle.getString("anchor_id");
            timeType = bundle.getString("time_type");
            dataType = bundle.getString("data_type");
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Every row is a HourHostViewHolder; the fragment manager is passed to each holder.
        recyclerAdapter = new RecyclerAdapter<HourHostBean.DataBean>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new HourHostViewHolder(parent, getFragmentManager(), false);
            }
        };

        // The reload button inside the error view starts a fresh onRefresh.
        TextView rb_reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = this.recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        // The cast requires the empty image to sit in a RelativeLayout; 60 dp is converted to
        // pixels for the current screen density before it is set as the top margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_empty.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dp2px(getActivity(), 60.0f);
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
        // Registers the error layout with a listener that resumes load-more both when the error is
        // shown and when it is clicked.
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

        // Tracks the near-bottom position and the scrolled distance so the image cache can be
        // cleared periodically.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // While scrolling down near the end, for example with the last visible position 18
                // of 20 items (18 >= 20 - 2), the flag is set unless it is already set, in which
                // case the attempt is only logged.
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
                // With no laid-out rows there is no row height to measure, so the distance
                // tracking is skipped.
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                // Ten first-row heights; for example, 80 px rows give 800 px, so a clear happens
                // after more than 800 px in one direction.
                int clearAmount = firstChild.getHeight() * 10;
                //记录滚动的距离
                if (dy > 0) {
                    //向下滑动
                    scrollDistanceDown += Math.abs(dy);
                } else {
                    // dy of zero also falls here, but it adds nothing.
                    scrollDistanceUp += Math.abs(dy);
                }
                //滑动距离超过10个item高度时清除图片缓存
                if (scrollDistanceDown > clearAmount) {
                    // Resetting before clearing means each further clear needs another full ten
                    // rows of scrolling in that direction.
                    scrollDistanceDown = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                // Upward scrolling is counted separately, so alternating small scrolls in both
                // directions reach the threshold more slowly.
                if (scrollDistanceUp > clearAmount) {
                    scrollDistanceUp = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });

        // Attaches the adapter and keeps the progress view showing until onRefresh's response
        // switches the view.
        this.recycler_view.setAdapterWithProgress(this.recyclerAdapter);

        // Pull-to-refresh calls onRefresh on this fragment.
        this.recycler_view.setRefreshListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Packs the three values under the keys that initView reads back.
     */
    public static HourRankHostFragment newInstance(String anchorId, String time_type, String data_type) {
        Bundle bundle = new Bundle();
        bundle.putString("anchor_id", anchorId);
        bundle.putString("time_type", time_type);
        bundle.putString("data_type", data_type);
        HourRankHostFragment fragment = new HourRankHostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reloads the whole list.
     */
    @Override
    public void onErrorClick() {
        onRefresh();
    }

    /**
     * Changes the ranking period and reloads right away; anchorId and dataType are kept.
     */
    public void refreshData(String timeType) {
        this.timeType = timeType;
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume, using the same class-name key so the two
        // calls pair up.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts an analytics page keyed by the class name, which onPause closes.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * A null ranking leaves the header views as they were, including values from any earlier
     * response.
     */
    private void showMyRanking(HourHostBean.MyRankingBean my_ranking) {
        if (my_ranking != null) {
            nickname.setText(my_ranking.getAnchor_nickname());

            Glide.with(getActivity())
                    .load(my_ranking.getAnchor_headpho())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(HomeHelper.getInstance().getDefaultAvatar(my_ranking.getAnchor_sex()))
                    .into(cir_head);

            // Ranks 1 to 3 show a medal image and hide the text; any other value hides the image
            // and shows text.
            switch (my_ranking.getRanking()) {
                case 1:
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_one);
                    break;
                case 2:
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_two);
                    break;
                case 3:
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_three);
                    break;
                default:
                    tv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setVisibility(View.GONE);
                    // Ranks above 10 collapse to "10+", and others print as they are: 7 shows "7",
                    // 15 shows "10+", 0 shows "0".
                    tv_ranking.setText(my_ranking.getRanking() > 10 ? "10+" : my_ranking.getRanking() + "");
                    break;
            }

            // The promote score goes into tv_value and the score goes into the hot value label
            // after its prefix.
            tv_value.setText(my_ranking.getPromote_score() + "");
            tv_hot_value.setText("热度值:" + my_ranking.getScore());

            // Only an is_living value of 1 shows the live badge; any other value hides it, so a
            // stale badge is cleared.
            if (my_ranking.getIs_living() == 1) {
                tv_living.setVisibility(View.VISIBLE);
            } else {
                tv_living.setVisibility(View.GONE);
            }
        }

    }
}
