/*
 * Shows one charm-value leaderboard page for a live room, for a time type ("day", "week" or
 * "total") passed in the arguments. initView copies the arguments into one shared LiveRankReqParam
 * and sets up the list, empty view, error view and scroll listener. initData then calls onRefresh,
 * which loads page 0, replaces dataList and fills the my_ranking panel through updateMyRanking.
 * Scrolling near the end calls onLoadMore, which advances page_num on the same request object and
 * appends the results. The loading flag is set when a refresh or a scroll-triggered load starts
 * and cleared in the callbacks, so scroll events do not start a second page load while one is
 * pending.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.RoomRankViewHolder;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveRankReqParam;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment3;
import unnamed.BaseViewHolder2;
import unnamed.BusEvent;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.LiveRoomApi;
import unnamed.Logger;
import unnamed.RecyclerAdapter;

/**
 * 排行榜分页
 */
public class RankDialogAnchorFragment extends BaseFragment3 implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Time type from the arguments: "day", "week" and "total" each pick a title, other values keep
     * the layout's title, and in every case the value is sent as the request's timetype.
     */
    private String timeType;
    private String roomId;
    /**
     * True while a refresh or page load is outstanding; the scroll listener skips onLoadMore while
     * it is set, and the request callbacks set it back to false.
     */
    private boolean loading;
    /**
     * Pixels scrolled in each direction since the last image-cache clear; each counter goes back
     * to 0 once it passes ten first-row heights.
     */
    private int upScrollDistance;
    private int downScrollDistance;

    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_value)
    public TextView tv_value;
    @BindView(R.id.txt_devote)
    public TextView txt_devote;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;

    @BindView(R.id.cir_headpho_mask)
    public SVGAImageView cir_headpho_mask;
    public String tag = this.getClass().getSimpleName();


    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    private RecyclerAdapter<LiveRankReqParam.DataBean> rankAdapter;
    /**
     * Rows shown so far: a refresh clears it and refills it from page 0, and a load more appends
     * the new page to it.
     */
    private List<LiveRankReqParam.DataBean> dataList = new ArrayList();
    private String dataType = "anchor";
    private String anchorId = "";
    /**
     * Charm-value label, passed to each row holder and used before and after the numbers in the
     * my-ranking texts; the trailing space separates it from the number.
     */
    private String charmLabel = "魅力值 ";
    /**
     * One request object reused by refresh and load more; its page_num is the paging cursor, which
     * onRefresh resets to 0 and onLoadMore advances.
     */
    private LiveRankReqParam requestParam = new LiveRankReqParam();

    @BindView(R.id.rb_rush_rank)
    public RoundButton rb_rush_rank;
    /**
     * 冲榜的组件
     **/
    @BindView(R.id.tv_anchor_disparity_value)
    public TextView tv_anchor_disparity_value;
    @BindView(R.id.ll_rush_rank)
    public LinearLayout ll_rush_rank;

    /**
     * The three values go into the arguments Bundle so they survive fragment recreation; initView
     * reads them back under the same keys.
     */
    public static RankDialogAnchorFragment newInstance(String timeType, String anchorId, String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("time_type", timeType);
        bundle.putString("anchor_id", anchorId);
        bundle.putString("room_id", roomId);
        RankDialogAnchorFragment fragment = new RankDialogAnchorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_rank_anchor;
    }

    /**
     * 初始化视图与排行列表
     */
    @Override
    public void initView(View view) {

        // Without arguments the fields keep their declared values: timeType and roomId stay null
        // and anchorId stays empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            timeType = arguments.getString("time_type");
            anchorId = arguments.getString("anchor_id");
            roomId = arguments.getString("room_id");
        }

        if ("day".equals(timeType)) {
            tv_title.setText("本日魅力值");
        } else if ("week".equals(timeType)) {
            tv_title.setText("本周魅力值");
        } else if ("total".equals(timeType)) {
            tv_title.setText("总魅力值");
        }

        // After this block only page_num changes, so every later refresh and page load sends these
        // same filters.
        requestParam.setDatatype(dataType);
        requestParam.setTimetype(timeType);
        requestParam.setAnchor(anchorId);
        requestParam.setRoom_id(roomId);

        // The rush-rank button is hidden while LiveConstants.isRecording is set and shown
        // otherwise.
        if (LiveConstants.isRecording) {
            rb_rush_rank.setVisibility(View.GONE);
        } else {
            rb_rush_rank.setVisibility(View.VISIBLE);
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Every row is built by RoomRankViewHolder, given the fragment manager and charmLabel.
        rankAdapter = new RecyclerAdapter<LiveRankReqParam.DataBean>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new RoomRankViewHolder(parent, getFragmentManager(), charmLabel, false);
            }
        };

        // The reload button and empty view come from EasyRecyclerView's own error and empty views;
        // the empty image is moved 80dp down and given the empty-list picture and text.
        RoundButton btn = (RoundButton) this.recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = this.recycler_view.getEmptyView();
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        lp.topMargin = DensityUtil.dp2px(getActivity(), 80);
        iv.setLayoutParams(lp);
        iv.setImageResource(R.mipmap.recycleview_followenpty);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv.setText("还没有人上榜哦~");
        // Reload starts again from page 0 instead of retrying only the failed page.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankDialogAnchorFragment.this.onRefresh();
            }
        });
        RecyclerAdapter.HeaderBinder viewHolder = new RecyclerAdapter.HeaderBinder() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headerView = new View(getActivity());
                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity(), 76));
                headerView.setLayoutParams(lp);
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }

        };
        // Both showing and tapping the adapter's error footer call resumeMore.
        this.rankAdapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                rankAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                rankAdapter.resumeMore();
            }
        });
        this.recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        this.recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads the next page when the last visible row is within the last two positions
                // and the list moves with dy > 0; with 20 items, reaching position 18 triggers it,
                // and because loading is set straight after the call, further scroll events are
                // ignored until a callback clears it.
                if (layoutManager.findLastVisibleItemPosition() >= (layoutManager.getItemCount() - 2) && dy > 0) {
                    if (loading) {
                        Logger.info("ignore manually update!");
                    } else {
                        RankDialogAnchorFragment.this.onLoadMore();
                        loading = true;
                    }
                }
                // Row height is estimated from the first visible child; with no child there is
                // nothing to measure, so the cache counters are left untouched.
                View firstChild = layoutManager.getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                // With 60px rows the threshold is 600px: once a direction's total passes it, the
                // image cache is cleared and only that counter resets; dy of 0 falls into the up
                // branch but adds nothing.
                int thresholdHeight = firstChild.getHeight() * 10;
                if (dy > 0) {
                    downScrollDistance += Math.abs(dy);
                } else {
                    upScrollDistance += Math.abs(dy);
                }
                if (downScrollDistance > thresholdHeight) {
                    downScrollDistance = 0;
                    Logger.info("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (upScrollDistance > thresholdHeight) {
                    upScrollDistance = 0;
                    Logger.info("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });
        this.recycler_view.setAdapterWithProgress(rankAdapter);
        // Pull-to-refresh calls this fragment's onRefresh.
        this.recycler_view.setRefreshListener(this);
    }


    @Override
    public void onRefresh() {
        // Set before the request so a scroll during the reload does not also call onLoadMore.
        loading = true;
        // Page 0 is the first page; onLoadMore counts up from the value left here.
        requestParam.setPage_num(0);
        if (recycler_view != null) {
            recycler_view.showProgress();
        }
        LiveRoomApi.getInstance().requestLiveRank(requestParam, new HttpCallback2<LiveRankReqParam>() {
            @Override
            public void onSuccess(LiveRankReqParam requestParam) {
                // Responses that arrive when rootView is null are dropped without touching any
                // views.
                if (rootView == null) {
                    return;
                }
                try {
                    // A null body is handled like a failure: paging is paused and the error footer
                    // is shown.
                    if (requestParam == null) {
                        rankAdapter.pauseMore();
                        rankAdapter.setError(R.layout.view_adaptererror);
                        loading = false;
                        return;
                    }
                    recycler_view.showRecycler();
                    // The old rows are cleared before the new ones are added; an empty or null
                    // list shows the empty view instead of the rows.
                    rankAdapter.stopMore();
                    dataList.clear();
                    if (requestParam.getData() == null || requestParam.getData().size() == 0) {
                        if (recycler_view != null) {
                            recycler_view.showEmpty();
                        }
                    } else {
                        dataList.addAll(requestParam.getData());
                        rankAdapter.setData(dataList);
                    }
                    loading = false;
                    // An empty or null sum_money is shown as "0".
                    if (!TextUtils.isEmpty(requestParam.getSum_money())) {
                        txt_devote.setText(requestParam.getSum_money());
                    } else {
                        txt_devote.setText("0");
                    }
                    // Runs after dataList is refilled, because updateMyRanking checks
                    // dataList.size() to word the unranked text.
                    updateMyRanking(requestParam.getMy_ranking(), requestParam.getTotal_num());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                if (rootView == null) {
                    return;
                }
                try {
                    // A failed refresh keeps the rows already on screen and only pauses paging
                    // behind the error footer.
                    Log.i(tag, "getLiveListData onFail error = " + errorCode + "|mesage|" + errMsg);
                    rankAdapter.pauseMore();
                    rankAdapter.setError(R.layout.view_adaptererror);
                    loading = false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Called from the scroll listener, which sets loading only after this method returns;
     * successful pages are added to dataList.
     */
    public void onLoadMore() {
        // The page number goes up before the request is sent and is rolled back if it fails,
        // so a retry asks for the same page again.
        int page_num = requestParam.getPage_num();
        requestParam.setPage_num(page_num + 1);
        LiveRoomApi.getInstance().requestLiveRank(requestParam, new HttpCallback2<LiveRankReqParam>() {
            @Override
            public void onSuccess(LiveRankReqParam requestParam) {
                if (rootView == null) {
                    return;
                }
                if (requestParam == null) {
                    return;
                }
                try {
                    // An empty page marks the end: pauseMore and the no-more footer stop paging,
                    // and page_num stays at the number just requested.
                    if (requestParam.getData() == null || requestParam.getData().size() == 0) {
                        rankAdapter.pauseMore();
                        loading = false;
                        rankAdapter.setNoMore(R.layout.view_nomore);
                    } else {
                        dataList.addAll(requestParam.getData());
                        rankAdapter.setData(requestParam.getData());
                        loading = false;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                if (rootView == null) {
                    return;
                }
                try {
                    requestParam.setPage_num(page_num);
                    rankAdapter.pauseMore();
                    rankAdapter.setError(R.layout.view_adaptererror);
                    loading = false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the header panel from my_ranking, and leaves it as it was when the bean is null;
     * totalNum is only used in the unranked wording.
     */
    private void updateMyRanking(LiveRankReqParam.MyRankingBean myRankingBean, int totalNum) {
        if (myRankingBean != null) {
            nickname.setText(myRankingBean.getNickname());

            Glide.with(getActivity())
                    .load(myRankingBean.getHeadpho())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(HomeHelper.getInstance().getDefaultAvatar(myRankingBean.getSex()))
                    .into(cir_head);
            HomeHelper.getInstance().loadImageOrSvga(getContext(), myRankingBean.getPretty_mask_url(), cir_headpho_mask);
            int ranking = myRankingBean.getRanking();

            // A ranking of -1 means not on the list: "未上榜" is shown as text, and the gap text
            // names place totalNum, or says 1 is enough to get on when dataList is empty.
            if (ranking == -1) {
                tv_ranking.setVisibility(View.VISIBLE);
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setText("未上榜");
                if (ranking > 99) {
                    tv_value.setText(charmLabel + myRankingBean.getJifen() + "; 距离第99名需");
                    tv_anchor_disparity_value.setText(myRankingBean.getPromote_jifen() + charmLabel);
                } else if (dataList.size() == 0) {
                    tv_value.setText(charmLabel + myRankingBean.getJifen() + "; 1可上榜");
                    tv_anchor_disparity_value.setText("");
                } else {
                    tv_value.setText(charmLabel + myRankingBean.getJifen() + "; 距离第" + totalNum + "名需");
                    tv_anchor_disparity_value.setText(myRankingBean.getPromote_jifen() + charmLabel);
                }
            } else {
                //排行
                if (ranking == 1) {
                    // The top three places get a medal image instead of a number.
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_one);
                } else if (ranking == 2) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_two);
                } else if (ranking == 3) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_three);
                } else {
                    //除1 2 3名 设置名次
                    tv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setVisibility(View.GONE);
                    // Ranks above 99 show as "99+"; rank 150 shows "99+", and its gap text below
                    // is measured to 99th place.
                    tv_ranking.setText(ranking > 99 ? "99+" : ranking + "");
                }
                if (ranking > 99) {
                    tv_value.setText(charmLabel + myRankingBean.getJifen() + "; 距离第99名需");
                    tv_anchor_disparity_value.setText(myRankingBean.getPromote_jifen() + charmLabel);
                } else {

                    if (ranking == 1) {
                        // First place has nobody ahead, so the gap amount is cleared.
                        tv_value.setText(charmLabel + myRankingBean.getJifen());
                        tv_anchor_disparity_value.setText("");
                    } else {
                        // The gap points at the next place up: at rank 7 the text ends "距离第6名需",
                        // and promote_jifen followed by the label fills the gap view.
                        tv_value.setText(charmLabel + myRankingBean.getJifen() + "; 距离第" + (ranking - 1) + "名需");
                        tv_anchor_disparity_value.setText(myRankingBean.getPromote_jifen() + charmLabel);
                    }
                }
            }

            // Sex "2" picks the woman background and icon; any other value, null included, picks
            // the man styling.
            if ("2".equals(myRankingBean.getSex())) {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
                iv_sex.setImageResource(R.drawable.whit_icon_woman);
            } else {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
                iv_sex.setImageResource(R.drawable.whit_icon_man);
            }
        }
    }

    public void onLazyLoad() {

    }

    /**
     * Reload, initData and the error view's button all restart from page 0 through onRefresh.
     */
    public void onReload() {
        onRefresh();
    }

    @Override
    public void initData() {
        // First load; it relies on initView having already filled requestParam.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page-end and page-start events use the class simple name, so each resume is
        // paired with the next pause.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @OnClick({R.id.rb_rush_rank})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_rush_rank:
                // Posts a "rush_rank" bus event; whichever subscriber receives it reacts to the
                // tap.
                EventBus.getDefault().post(new BusEvent("rush_rank"));

                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

}
