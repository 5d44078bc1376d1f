/*
 * Shows a paged ranking of contributors for a live room, together with a card for the current
 * viewer's own rank. initView reads the arguments, fills the shared request object, and builds the
 * adapter and the scroll listener. initData and pull-to-refresh call onRefresh, which fetches page
 * 0 and replaces the list. Scrolling near the end calls loadMore, which appends later pages. The
 * requesting flag is shared by the scroll listener and every callback so that only one page load
 * starts at a time. Because the callbacks dereference the adapter and bound views, initView must
 * run before any request.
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
import com.mm.michat.liveroom.adapters.RoomAverageRankViewHolder;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.login.entity.UserSession;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusEvent;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeHelper;
import unnamed.ImageCacheCleaner;
import unnamed.LiveRoomApi;
import unnamed.RecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.BaseFragment3;
import unnamed.AppLogger;
import unnamed.HttpCallback2;

/**
 *  平均值版
 */
public class RankAverageFragment extends BaseFragment3 implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tag for the failure log lines written by both request callbacks.
     */
    public String logTag = getClass().getSimpleName();
    /**
     * Built in initView; it stays null until then, yet every request callback dereferences it.
     */
    private RecyclerAdapter<DevoteTopMemberInfo> adapter;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;

    @BindView(R.id.cir_head)
    public CircleImageView cir_head;

    @BindView(R.id.cir_head_mask)
    public SVGAImageView cir_head_mask;

    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.ll_rush_rank)
    public LinearLayout ll_rush_rank;

    /**
     * Kept in step with the adapter's items, because the item-click handler looks up the clicked
     * row by adapter position in this list.
     */
    private List<DevoteTopMemberInfo> rankList = new ArrayList<>();
    /**
     * A single request object reused by every call: initView sets its filters once, and onRefresh
     * and loadMore change only pagenum.
     */
    private DevoteTopMemberInfoReqParam reqParam;
    private String dataType;
    private String timeType;
    private String anchorId = "";
    private String roomId;
    /**
     * True while a list request is in flight; the scroll listener skips loadMore while it is set.
     */
    private boolean requesting;

    @BindView(R.id.txt_devote)
    public TextView txt_devote;

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_value)
    public TextView tv_value;

    @BindView(R.id.tv_user_disparity_text)
    public TextView tv_user_disparity_text;

    @BindView(R.id.tv_user_disparity_value)
    public TextView tv_user_disparity_value;

    /**
     * Pixels scrolled in each direction since the image cache was last cleared; both reset to 0
     * when they pass the threshold computed in onScrolled.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;

    public RankAverageFragment() {
        // Created here so that initView can set filters on it before the first request.
        reqParam = new DevoteTopMemberInfoReqParam();
    }

    /**
     * The argument keys stored here must match the ones initView reads back.
     */
    public static RankAverageFragment newInstance(String timeType,String anchorId , String roomId) {
        Bundle args = new Bundle();
        args.putString("timetype", timeType);
        args.putString("anchor_id", anchorId);
        args.putString("room_id", roomId);
        RankAverageFragment fragment = new RankAverageFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_rank;
    }

    /**
     * 更新列表
     */
    @Override
    public void onRefresh() {
        // Setting the flag before the call stops the scroll listener from starting loadMore while
        // page 0 is still loading.
        requesting = true;
        reqParam.pagenum = 0;
        if (recycler_view != null) {
            recycler_view.showProgress();
        }
        LiveRoomApi.getInstance().requestDevoteTopMembers(reqParam, anchorId, roomId, new HttpCallback2<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam response) {
                // The view has been destroyed, so the UI is not touched.
                if (rootView == null) {
                    return;
                }
                try {
                    // A null response is handled like a failure: paging stops and the error layout
                    // is shown.
                    if (response == null) {
                        adapter.stopMore();
                        adapter.setError(R.layout.view_adaptererror);
                        requesting = false;
                        return;
                    }
                    recycler_view.showRecycler();
                    //更新数据
                    adapter.clear();
                    rankList.clear();
                    if (null == response.alldataList || response.alldataList.size() == 0) {
                        if (recycler_view != null) {
                            recycler_view.showEmpty();
                        }
                    } else {
                        // rankList now refers to the response's own list object, and later
                        // loadMore calls append to that object.
                        rankList = response.alldataList;
                        adapter.addAll(rankList);
                    }

                    requesting = false;
                    txt_devote.setText(response.sum_money + "");
                    // This must come after rankList is replaced, because bindUserRank branches on
                    // rankList.size(). A non-numeric ranking makes parseInt throw there, and the
                    // surrounding catch absorbs it.
                    bindUserRank(response.my_ranking,response.total_num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String message) {
                if (rootView == null) {
                    return;
                }
                try {
                    Log.i(logTag, "getLiveListData onFail error = " + errorNo + "|mesage|" + message);
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    requesting = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载下一页
     */
    public void loadMore() {
        // The page number goes up before the request and is rolled back on failure, so a
        // failed page is requested again on the next load.
        reqParam.pagenum++;
        // loadMore does not set requesting itself; the scroll listener sets it right after the
        // call.
        LiveRoomApi.getInstance().requestDevoteTopMembers(reqParam, anchorId, roomId ,new HttpCallback2<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam response) {
                if (rootView == null) {
                    return;
                }
                if (response == null) {
                    return;
                }

                try {

                    // An empty page means the end of the ranking, so load-more stops and the
                    // no-more footer replaces it.
                    if (response.alldataList == null || response.alldataList.size() == 0) {
                        adapter.stopMore();
                        requesting = false;
                        adapter.setNoMore(R.layout.view_nomore);
                    } else {
                        // The page is appended to both the list and the adapter so that click
                        // positions still line up with rankList.
                        rankList.addAll(response.alldataList);
                        adapter.addAll(response.alldataList);
                        requesting = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String message) {
                if (rootView == null) {
                    return;
                }
                try {
                    Log.i(logTag, "getLiveListData onFail error = " + errorNo + "|mesage|" + message);
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    reqParam.pagenum--;
                    requesting = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void stopLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start here and are paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    public void lazyLoad() {
        // Lazy loading is simply a full refresh from page 0.
        onRefresh();
    }

    @OnClick({R.id.rb_user_rush_rank})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_user_rush_rank:
                // Only posts a "rush_rank" event; whatever subscribes to it handles the action.
                EventBus.getDefault().post(new BusEvent("rush_rank"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 更新我的排名
     */
    private void bindUserRank(DevoteTopMemberInfo info,int allnum) {
        // When info is null, none of the own-rank views change and they keep their previous
        // values.
        if (info != null) {
            nickname.setText(info.nickname);
            Glide.with(getActivity())
                    .load(info.headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(HomeHelper.getInstance().getDefaultAvatar(info.sex))
                    .into(cir_head);



            HomeHelper.getInstance().loadImageOrSvga(getContext(), info.pretty_mask_url, cir_head_mask);

            // An empty ranking means the viewer is unranked. If more than 99 rows are loaded, the
            // gap shown is to 99th place. With no rows, the text says a contribution of 1 gets
            // onto the list. Otherwise the gap is to place total_num; for example, with 40 rows
            // and total_num 40 it shows "距离第40名需" followed by promote_num.
            if (TextUtils.isEmpty(info.ranking)) {
                tv_ranking.setVisibility(View.VISIBLE);
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setText("未上榜");
                if (rankList.size()>99) {
                    tv_value.setText("贡献值 " + info.num);
                    tv_user_disparity_text.setText("距离第99名需");
                    tv_user_disparity_value.setText(info.promote_num + "贡献值 ");
                } else {
                    if(rankList.size()==0){
                        tv_value.setText("贡献值 " + info.num);
                        tv_user_disparity_text.setText(new StringBuilder().append("贡献值 ").append("1可上榜").toString());
                        tv_user_disparity_value.setText("");
                    }else{
                        tv_value.setText("贡献值 " + info.num);
                        tv_user_disparity_text.setText("距离第" + allnum+ "名需");
                        tv_user_disparity_value.setText(info.promote_num + "贡献值 ");
                    }

                }
            } else {
                // Parsed once here, so both the badge branch and the gap branch below use the
                // numeric rank.
                int rn = Integer.parseInt(info.ranking);
                // Ranks 1 to 3 show medal images; any other rank shows text, capped at "99+".
                if ("1".equals(info.ranking)) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_one);
                } else if ("2".equals(info.ranking)) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_two);
                } else if ("3".equals(info.ranking)) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_three);
                } else {
                    tv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setVisibility(View.GONE);
                     rn = Integer.parseInt(info.ranking);

                    if (rn > 99) {
                        tv_ranking.setText("99+");
                    } else {
                        tv_ranking.setText(rn + "");
                    }

                }
                // The gap target is 99th place above rank 99, blank for rank 1, and otherwise the
                // next rank up; for example, rank 7 shows "距离第6名需".
                if (rn> 99) {
                    tv_value.setText("贡献值 " + info.num);

                    tv_user_disparity_text.setText("距离第99名需");
                    tv_user_disparity_value.setText(info.promote_num + "贡献值 ");
                } else {
                    if (rn == 1) {
                        tv_value.setText("贡献值 " + info.num);
                        tv_user_disparity_text.setText("");
                        tv_user_disparity_value.setText("");
                    } else {
                        tv_value.setText("贡献值 " + info.num);
                        tv_user_disparity_text.setText("距离第" + (rn - 1) + "名需");
                        tv_user_disparity_value.setText(info.promote_num + "贡献值 ");
                    }
                }
            }
            // The badge style comes from the logged-in session's sex, not from info.sex; "2"
            // selects the female drawables.
            if ("2".equals(UserSession.getInstance().getUserSex())) {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
                iv_sex.setImageResource(R.drawable.whit_icon_woman);
            } else {

                ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
                iv_sex.setImageResource(R.drawable.whit_icon_man);
            }
        }


    }

    @Override
    public void initData() {
        // The first fetch happens here, after initView has configured reqParam and the adapter.
        onRefresh();
    }

    @Override
    public void initView(View v) {
        // Without arguments, anchorId stays "" while timeType and roomId stay null.
        Bundle b = getArguments();
        if (b != null) {
            timeType = b.getString("timetype");
            anchorId = b.getString("anchor_id");
            roomId = b.getString("room_id");
        }
        tv_title.setText("本场贡献值");
        // LiveConstants.isRecording picks the "anchor" datatype and hides the rush-rank row;
        // otherwise the datatype is "anchor_user" and the row is shown.
        if(LiveConstants.isRecording){
            dataType = "anchor";
        }else{
            dataType = "anchor_user";
        }

        if(LiveConstants.isRecording){
            ll_rush_rank.setVisibility(View.GONE);
        }else{
            ll_rush_rank.setVisibility(View.VISIBLE);
        }

        reqParam.setDatatype(dataType);
        reqParam.setTimetype(timeType);
        reqParam.setAnchor(anchorId);
        reqParam.setRoom_id(roomId);

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerAdapter<DevoteTopMemberInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                // Each row is a RoomAverageRankViewHolder created with this fragment's
                // FragmentManager and two empty strings.
                RoomAverageRankViewHolder viewHolder = new RoomAverageRankViewHolder(parent, RankAverageFragment.this.getFragmentManager(), "", "");
                return viewHolder;
            }
        };
        // The reload button inside the error view runs a full refresh from page 0.
        TextView errrorView = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = (View) recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_empty.getLayoutParams();
        // The empty-state image is moved 80dp down from the top of the empty view.
        layoutParams.topMargin = DensityUtil.dp2px(getActivity(), 80);
        iv_empty.setLayoutParams(layoutParams);
        iv_empty.setImageResource(R.mipmap.recycleview_followenpty);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("还没有人上榜哦~");
        errrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        /**
         * 榜单头部，未添加到列表
         */
        RecyclerAdapter.HeaderBinder headerBinder = new RecyclerAdapter.HeaderBinder() {
            @Override
            public void onBindView(View parent) {

            }

            @Override
            public View onCreateView(ViewGroup parent) {
                // Creates a blank spacer 76dp high that spans the full width.
                View view = new View(getActivity());
                int height = DensityUtil.dp2px(getActivity(), 76);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                view.setLayoutParams(params);
                return view;
            }

        };

        // Whenever the error item is shown or clicked, load-more is resumed so that scrolling can
        // request pages again.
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

        recycler_view.setRefreshingColorResources(R.color.colorPrimary);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A page load starts only when scrolling down with the last visible position
                // within two of the item count; for example, with 20 items it starts once position
                // 18 is visible.
                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (lastVisiblePosition >= recyclerView.getLayoutManager().getItemCount() - 2) {
                    if (dy > 0) {
                        if (requesting) {
                            AppLogger.e("ignore manually update!");
                        } else {
                            loadMore();
                            // Set after loadMore returns; the page callbacks clear it again.
                            requesting = true;
                        }
                    }
                }
                //上滑和下滑都清缓存
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                // The threshold is ten heights of the first visible child; for example, with 60px
                // rows, more than 600px of scrolling in either direction clears the image cache
                // and resets that direction's counter.
                int clearCacheHeight = firstChild.getHeight() * 10;
                if (dy > 0) {
                    //下滑
                    scrollDownDistance = scrollDownDistance + Math.abs(dy);
                } else if (dy < 0) {
                    //上滑
                    scrollUpDistance = scrollUpDistance + Math.abs(dy);
                }
                if (scrollDownDistance > clearCacheHeight) {
                    scrollDownDistance = 0;
                    AppLogger.e("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (scrollUpDistance > clearCacheHeight) {
                    scrollUpDistance = 0;
                    AppLogger.e("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });
        // Attaches the adapter so that the progress view shows until data arrives; pull-to-refresh
        // then calls onRefresh.
        recycler_view.setAdapterWithProgress(adapter);
        recycler_view.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {

                try {
                    // The position indexes rankList directly, and an out-of-range position is
                    // swallowed by the empty catch. The posted "check_other_info" event carries
                    // only the user id and nickname.
                    DevoteTopMemberInfo info = rankList.get(position);
                    LiveOnlineMemberEntity member = new LiveOnlineMemberEntity();
                    member.setUserId(info.userid);
                    member.setNickName(info.nickname);
                    EventBus.getDefault().post(new BusEvent("check_other_info", member));
                } catch (Exception e) {

                }
            }
        });

    }
}
