/*
 * Shows a live room's contribution leaderboard as a paged, pull-to-refresh list, plus a card with
 * the current user's own rank. newInstance stores the time type, anchor and room as arguments.
 * initView reads them into one shared request object that both loaders reuse. initData calls
 * onRefresh, which resets the page to 0, replaces the list and then fills the user card through
 * bindMyRanking. The scroll listener calls loadMore near the end of the list to append the next
 * page, and the loading flag keeps it from starting a second scroll-triggered request. Item clicks
 * and the rush-rank button are passed on as EventBus events.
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
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveRankReqParam;
import com.mm.michat.login.entity.UserSession;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.BaseFragment3;
import unnamed.BaseViewHolder2;
import unnamed.BusEvent;
import unnamed.HttpCallback2;
import unnamed.HomeHelper;
import unnamed.ImageCacheCleaner;
import unnamed.LiveRoomApi;
import unnamed.Logger;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;

public class RankDialogFragment extends BaseFragment3
        implements SwipeRefreshLayout.OnRefreshListener {



    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    @BindView(R.id.cir_head)
    public CircleImageView cir_head;

    @BindView(R.id.cir_head_mask)
    public SVGAImageView cir_head_mask;

    @BindView(R.id.iv_sex)
    public ImageView iv_sex;

    @BindView(R.id.ll_age)
    public LinearLayout ll_age;

    @BindView(R.id.tv_age)
    public TextView tv_age;

    @BindView(R.id.nickname)
    public TextView nickname;

    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;

    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;

    @BindView(R.id.tv_value)
    public TextView tv_value;

    @BindView(R.id.tv_user_disparity_text)
    public TextView tv_user_disparity_text;

    @BindView(R.id.tv_user_disparity_value)
    public TextView tv_user_disparity_value;


    @BindView(R.id.rb_user_rush_rank)
    public RoundButton rb_user_rush_rank;

    @BindView(R.id.txt_devote)
    public TextView txt_devote;

    @BindView(R.id.ll_rush_rank)
    public LinearLayout ll_rush_rank;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Used as the log tag when a refresh request fails.
     */
    public String tag = this.getClass().getSimpleName();
    /**
     * Holds the rows on screen; every change to it is made together with dataList so that
     * positions match.
     */
    private RecyclerAdapter<LiveRankReqParam.DataBean> adapter;
    /**
     * Copy of the rows shown, in adapter order. The item click uses it to turn a position into a
     * bean, and bindMyRanking uses it to tell whether the board is empty.
     */
    private List<LiveRankReqParam.DataBean> dataList = new ArrayList<>();

    /**
     * Fixed value sent as the request's datatype; nothing here changes it.
     */
    private String dataType = "anchor_user";
    private String timeType;
    private String anchorId = "";
    private String roomId;
    /**
     * Label used as a prefix or suffix on contribution values. It is also handed to every row view
     * holder.
     */
    private String devoteLabel = "贡献值 ";
    /**
     * Scroll distance summed separately for each direction. Each sum is reset to 0 once it passes
     * ten row heights.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;

    /**
     * One request object is shared by refresh and loadMore. Only page_num changes after initView,
     * and it works as the paging cursor.
     */
    private LiveRankReqParam requestParam = new LiveRankReqParam();

    /**
     * Null arguments are allowed; initView turns each null or empty value into "" before building
     * the request.
     */
    public static RankDialogFragment newInstance(String timeType,String anchor,String room) {
        Bundle args = new Bundle();
        args.putString("time_type", timeType);
        args.putString("anchor_id", anchor);
        args.putString("room_id", room);
        RankDialogFragment fragment = new RankDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set true while a page request is in flight. The scroll listener checks it so that it does
     * not start a second loadMore; the request callbacks clear it.
     */
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_rank;
    }

    @Override
    public void initView(View rootView) {

        Bundle arguments = getArguments();
        if (arguments!=null){
            timeType = arguments.getString("time_type");
            anchorId = arguments.getString("anchor_id");
            roomId = arguments.getString("room_id");
        }
        // Picks the title from the time type. Any other value leaves the title from the layout
        // unchanged.
        if ("week".equals(timeType)){
            tv_title.setText("本周贡献值");
        }else if ("total".equals(timeType)){
            tv_title.setText("总贡献值");
        }else if ("day".equals(timeType)){
            tv_title.setText("今日贡献值");
        }

        // Hides the rush-rank entry while LiveConstants.isRecording is set.
        if (LiveConstants.isRecording) {
            ll_rush_rank.setVisibility(View.GONE);
        }

        // Replaces null or empty values with "" so that no request field is sent as null.
        if (android.text.TextUtils.isEmpty(timeType)){
            timeType = "";
        }
        if (android.text.TextUtils.isEmpty(anchorId)){
            anchorId = "";
        }
        if (android.text.TextUtils.isEmpty(roomId)){
            roomId = "";
        }

        // These request fields are set once here; only the page number changes later.
        requestParam.setDatatype(dataType);
        requestParam.setTimetype(timeType);
        requestParam.setAnchor(anchorId);
        requestParam.setRoom_id(roomId);


        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


        // Every row is built as a RoomRankViewHolder with the fragment manager, the contribution
        // label and a true flag.
        adapter = new RecyclerAdapter<LiveRankReqParam.DataBean>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new RoomRankViewHolder(parent, getFragmentManager(), devoteLabel, true);
            }
        };

        // The retry button inside the list's error view starts a full refresh from page 0.
        TextView rb_reloading = (RoundButton) recycler_view.getErrorView()
                .findViewById(R.id.rb_reloading);


        //使用EasyRecyclerView的空布局
        View empty = recycler_view.getEmptyView();
        //找出对应的空布局的ImageView
        ImageView iv_empty = empty.findViewById(R.id.iv_empty);
        // The cast requires iv_empty to sit inside a RelativeLayout. The 80dp top margin is
        // converted to pixels for the current screen density.
        RelativeLayout.LayoutParams rl_params = (RelativeLayout.LayoutParams) iv_empty.getLayoutParams();
        int mMagin = DensityUtil.dp2px(getActivity(), 80.0F);
        rl_params.topMargin = mMagin;
        iv_empty.setLayoutParams(rl_params);
        iv_empty.setImageResource(R.mipmap.recycleview_followenpty);
        //找出对应的空布局的TextView
        TextView tv_empty = empty.findViewById(R.id.tv_empty);
        tv_empty.setText("还没有人上榜哦~");
        rb_reloading.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                onRefresh();
            }
        });


        //头部视图只创建，未加入列表
        new RecyclerAdapter.HeaderBinder() {
            @Override
            public View onCreateView(ViewGroup parent) {

                View view = new View(getActivity());
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                DensityUtil.dp2px(getActivity(), 76.0F));
                view.setLayoutParams(layoutParams);
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };

        // Showing or tapping the adapter's error footer calls resumeMore on the adapter.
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
                LinearLayoutManager layoutmanage = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires when the last visible row is one of the final two, for example row 18 or
                // 19 of 20 rows. It only fires on a downward scroll (dy > 0), so scrolling back up
                // never loads more.
                if (layoutmanage.findLastVisibleItemPosition() >= (recyclerView.getLayoutManager().getItemCount() - 2)) {
                    if(dy > 0){
                        if (loading) {
                            Logger.error("ignore manually update!");
                        } else {
                            // loading is set after the call. This is enough because the request
                            // callback runs later and clears the flag.
                            loadMore();
                            loading = true;
                        }
                    }

                }



                /**
                 * 滑动距离累计超过10个条目高度时清理图片缓存
                 */
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                // Returns when no rows are laid out yet, since there is no row height to measure.
                if (firstChild == null) {
                    return;
                }
                // The threshold is ten times the current first row's height, worked out again on
                // every scroll event. With 60px rows it is 600px.
                int firstTop = firstChild.getHeight() * 10;
                int dyAbs = Math.abs(dy);
                // Positive dy adds to the downward sum; zero or negative dy adds to the upward
                // sum. The two sums are checked on their own.
                if (dy > 0) {
                    scrollDownDistance += dyAbs;
                } else {
                    scrollUpDistance += dyAbs;
                }

                if(scrollDownDistance > firstTop) {
                    scrollDownDistance = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if(scrollUpDistance > firstTop) {
                    scrollUpDistance = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });
        // Attaches the adapter and shows the progress view until the first result swaps in the
        // list, empty or error view.
        recycler_view.setAdapterWithProgress(adapter);

        // Pull-to-refresh calls onRefresh on this fragment.
        recycler_view.setRefreshListener(this);

        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                try {
                    // The position indexes dataList directly. An out-of-range position throws and
                    // the catch ignores it, so the click does nothing. When the nickname is empty,
                    // the user number is used as the name instead.
                    LiveRankReqParam.DataBean liveRoomEntity = dataList.get(position);
                    LiveOnlineMemberEntity item = new LiveOnlineMemberEntity();
                    item.setUserId(liveRoomEntity.getUserid());
                    item.setNickName(android.text.TextUtils.isEmpty(liveRoomEntity.getNickname()) ? liveRoomEntity.getUsernum() : liveRoomEntity.getNickname());
                    EventBus.getDefault().post(new BusEvent("check_other_info", item));
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Another entry point that runs the same full refresh from page 0.
     */
    public void onReload() {
        onRefresh();
    }

    @OnClick({R.id.rb_user_rush_rank
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_user_rush_rank:
                // Only posts the "rush_rank" event; whatever listens for it handles the rest.
                EventBus.getDefault().post(new BusEvent("rush_rank"));
                break;
            default:
                break;
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking under the class name; onPause ends it under the same name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //統計頁面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onClick(View view) {

    }


    public void onLoadFinish() {

    }

    /**
     * Loads page 0 and replaces every row. It is called from initData, pull-to-refresh, retry and
     * onReload.
     */
    @Override
    public void onRefresh() {
        loading = true;
        requestParam.setPage_num(0);
        if (recycler_view != null) {
            recycler_view.showProgress();
        }
        LiveRoomApi.getInstance().requestLiveRank(requestParam, new HttpCallback2<LiveRankReqParam>() {

            @Override
            public void onSuccess(LiveRankReqParam data) {
                // A null unbinder makes the callback return before any view is touched.
                if (unbinder == null) {
                    return;
                }
                try {
                    // A null response is handled like a failure: the error footer is shown and the
                    // rows already on screen are kept.
                    if (data == null) {
                        adapter.stopMore();
                        adapter.setError(R.layout.view_adaptererror);
                        loading = false;
                        return;
                    }
                    recycler_view.showRecycler();
                    // Clears the adapter and dataList before filling them again, so a refresh
                    // replaces the rows instead of appending to them.
                    adapter.clear();
                    dataList.clear();


                    // With no rows the empty view is shown, but the total and the user card below
                    // are still updated.
                    if (data.getData() == null || data.getData().size() == 0) {
                        if (recycler_view != null) {
                            recycler_view.showEmpty();
                        }

                    } else {
                        // dataList is filled first and then copied into the adapter, so both hold
                        // the same items in the same order.
                        dataList.addAll(data.getData());
                        adapter.addAll(dataList);
                    }
                    loading = false;


                    // Shows the server's total contribution, or "0" when it is missing or empty.
                    if (!android.text.TextUtils.isEmpty(data.getSum_money())) {
                        txt_devote.setText(data.getSum_money());
                    } else {
                        txt_devote.setText("0");
                    }


                    // Runs after dataList has been refilled, because bindMyRanking checks whether
                    // dataList is empty.
                    bindMyRanking(data.getMy_ranking(),data.getTotal_num());

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFail(int error, String message) {
                if (unbinder == null) {
                    return;
                }
                try {

                    Log.i(tag, "getLiveListData onFail error = " + error + "|mesage|" + message);

                    // On failure the current rows stay and the error footer is shown below them.
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Appends the next page to the rows already shown. Starting from page 0 after a refresh, the
     * first call asks for page 1.
     */
    public void loadMore() {

        // The page is advanced before the request and rolled back on failure, so the next
        // scroll asks for the same page again.
        int pageNum = requestParam.getPage_num();
        pageNum++;
        requestParam.setPage_num(pageNum);

        LiveRoomApi.getInstance().requestLiveRank(requestParam, new HttpCallback2<LiveRankReqParam>() {
            @Override
            public void onSuccess(LiveRankReqParam data) {
                if (unbinder == null) {
                    return;
                }

                if (data == null) {
                    return;
                }
                try {


                    // An empty page ends paging: the no-more footer is shown and no further pages
                    // are loaded.
                    if (data.getData() == null || data.getData().size() == 0) {
                        adapter.stopMore();
                        loading = false;
                        adapter.setNoMore(R.layout.view_nomore);

                    } else {
                        // Appends the same page to dataList and to the adapter so that click
                        // positions stay aligned.
                        dataList.addAll(data.getData());
                        adapter.addAll(data.getData());
                        loading = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(int error, String message) {
                if (unbinder == null) {
                    return;
                }
                try {
                    requestParam.setPage_num(requestParam.getPage_num() - 1);
                    // Replaces the loading footer with the error footer. Tapping it resumes
                    // loading through the error listener set in initView.
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    @Override
    public void initData() {
        // The first load is a full refresh.
        onRefresh();
    }


    /**
     * Fills the current user's card from the response. When the bean is null it does nothing, so
     * the card keeps what it showed before.
     */
    private void bindMyRanking(LiveRankReqParam.MyRankingBean myRankingBean,int totalNum){
        if (myRankingBean!=null){
            nickname.setText(myRankingBean.getNickname());
            // Loads the avatar with full disk caching. If the load fails, it shows the default
            // avatar for the bean's sex value.
            Glide.with(getActivity()).load(myRankingBean.getHeadpho()).
                    skipMemoryCache(false).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    error(HomeHelper.getInstance().getDefaultAvatar(myRankingBean.getSex()))
                    .into(cir_head);

            //头像挂件
            HomeHelper.getInstance().loadImageOrSvga(getContext(),myRankingBean.getPretty_mask_url(),cir_head_mask);



            // A ranking of -1 means the user is not on the board; it shows "未上榜" and no medal.
            int ranking = myRankingBean.getRanking();
            if (ranking == -1){
                tv_ranking.setVisibility(View.VISIBLE);
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setText("未上榜");


                if (ranking > 99){
                    tv_value.setText(devoteLabel+""+myRankingBean.getNum());
                    tv_user_disparity_text.setText("距离第99名需");
                    tv_user_disparity_value.setText(myRankingBean.getPromote_num()+devoteLabel);
                }else if (dataList.size() == 0){
                    tv_value.setText(devoteLabel+""+myRankingBean.getNum());
                    tv_user_disparity_text.setText(devoteLabel+"1可上榜");
                    tv_user_disparity_value.setText("");
                }
                else{
                    // When the board has rows, the target is place totalNum. For example, totalNum
                    // 50 gives "距离第50名需" followed by promote_num and the label.
                    tv_value.setText(devoteLabel+""+myRankingBean.getNum());
                    tv_user_disparity_text.setText("距离第"+totalNum+"名需");
                    tv_user_disparity_value.setText(myRankingBean.getPromote_num()+devoteLabel);
                }

            }else {
                // Places 1 to 3 use medal images. Any other place is shown as text, with anything
                // above 99 shown as "99+" (for example, 150 shows "99+").
                if (ranking == 1){
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_one);

                }else if (ranking == 2){
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_two);
                }else if (ranking == 3){
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_three);
                }else {
                    tv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setVisibility(View.GONE);
                    tv_ranking.setText(ranking > 99 ? "99+" : (ranking + ""));
                }

                // Above place 99, the gap is measured to place 99. First place shows no gap. Any
                // other place shows the gap to the place just above it, so rank 5 gives "距离第4名需"
                // with promote_num.
                if (ranking > 99){
                    tv_value.setText(devoteLabel+""+myRankingBean.getNum());
                    tv_user_disparity_text.setText("距离第99名需");
                    tv_user_disparity_value.setText(myRankingBean.getPromote_num()+devoteLabel);
                }else if (ranking == 1){
                    tv_value.setText(devoteLabel+""+myRankingBean.getNum());
                    tv_user_disparity_text.setText("");
                    tv_user_disparity_value.setText("");
                }else {
                    tv_value.setText(devoteLabel+""+myRankingBean.getNum());
                    tv_user_disparity_text.setText("距离第"+(ranking-1)+"名需");
                    tv_user_disparity_value.setText(myRankingBean.getPromote_num()+devoteLabel);
                }




            }

            // The badge uses the logged-in session's sex, not the bean's. "2" selects the woman
            // drawables and any other value the man drawables.
            if ("2".equals(UserSession.getInstance().getUserSex())){
                ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
                iv_sex.setImageResource(R.drawable.whit_icon_woman);
            }else {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
                iv_sex.setImageResource(R.drawable.whit_icon_man);
            }
        }
    }

}
