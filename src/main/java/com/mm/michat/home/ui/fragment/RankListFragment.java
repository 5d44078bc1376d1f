/*
 * Shows one paged ranking list, chosen by a data type and a time type passed as arguments, in a
 * pull-to-refresh recycler whose header card shows the first three entries. onRefresh loads page
 * 0, moves the first three rows out of rankList into topRankList for the header, and fills the
 * adapter with the rest. onLoadMore appends later pages, guarded by the loading flag, and the
 * scroll listener starts it when the list nears its end and clears the image cache after long
 * scrolls. Taps on avatars or rows in the "nvshen" list go through checkLevelAndOpen, which opens
 * the profile or shows an upgrade dialog using level data from the last refresh.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserRankViewHolder;
import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.home.params.UserRankReqParam;
import com.mm.michat.home.ui.activity.RankActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.RankModel;
import com.mm.michat.zego.model.UserUpgradeEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageCacheCleaner;
import unnamed.IntentNavigator;
import unnamed.LiveRoomUtils;
import unnamed.HomeHelper;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;
import unnamed.UserApi;
import unnamed.StringUtils;
import unnamed.Logger;
import unnamed.BaseFragment2;
import unnamed.ToastUtil2;

public class RankListFragment extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener {
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Runs the delayed first refresh that initView schedules.
     */
    private Handler handler = new Handler();
    /**
     * Reset to 0 by onRefresh, but paging itself is tracked in reqParam.pagenum.
     */
    public int pageIndex = 0;
    public View errorView;
    public View emptyView;
    public TextView emptyText;
    public ImageView emptyImage;
    public RoundButton errorReloadButton;
    public RecyclerAdapter.HeaderBinder headerHolder;
    public Unbinder butterKnifeUnbinder;
    /**
     * Compared with "nvshen" and "fuhao" to pick header titles, backgrounds, default avatars and
     * whether taps open profiles.
     */
    private String dataType;
    private String timeType;
    public UserApi rankApi = new UserApi();
    public UserRankReqParam reqParam = new UserRankReqParam();
    /**
     * Set to null in onDestroyView, which is why the network callbacks check it before use.
     */
    private RecyclerAdapter<RankModel> adapter;
    /**
     * True while a load-more request is in flight; onLoadMore sets it and both of its callbacks
     * clear it, so only one extra page is requested at a time.
     */
    private boolean loading;
    // 前三名移到 topRankList，此列表为剩下的
    private List<RankModel> rankList = new ArrayList<>();
    /**
     * Either empty or holding exactly three entries, because splitTopThreeFromList moves all three
     * or none.
     */
    private List<RankModel> topRankList = new ArrayList<>();
    /**
     * Pixels scrolled upward since the last cache clear; scrollDy counts downward scrolling the
     * same way.
     */
    private int scrollDyUp = 0;
    private int scrollDy = 0;
    /**
     * Stays true once set, so only the first initView of this instance schedules the automatic
     * refresh, even after the view is rebuilt.
     */
    private boolean hasLoadedOnce = false;
    /**
     * Taken from self_data.is_paid on refresh; the value 1 lets checkLevelAndOpen open profiles
     * whatever the user's level.
     */
    private int isPaid = 0;
    /**
     * Server text for the upgrade dialog; while it is empty the dialog builds its own message from
     * seeLevel.
     */
    private String hintContent;
    /**
     * Minimum user level, kept as a string, needed to open profiles; replaced by see_level when a
     * refresh returns one.
     */
    private String seeLevel = "29";
    /**
     * Supply the dialog's button names and links; both are set only when a refresh returns
     * self_data.
     */
    private SelfRankBean.Negative negativeBean;
    private SelfRankBean.Positive positiveBean;


    /**
     * Stores both values under the keys "datatype" and "timetype", which initView reads back, so
     * the key spellings must match there.
     */
    public static RankListFragment newInstance(String dataType, String timeType) {
        Bundle bundle = new Bundle();
        RankListFragment fragment = new RankListFragment();
        bundle.putString("datatype", dataType);
        bundle.putString("timetype", timeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDataReady() {
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_ranklist;
    }

    @Override
    public void initData() {

    }

    /**
     * 获取第一页
     */
    @Override
    public void onRefresh() {
        pageIndex = 0;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        // The filters are copied into the shared request object, which onLoadMore reuses, so later
        // pages keep the same data type and time type.
        reqParam.datatype = dataType;
        reqParam.timetype = timeType;
        // With pagenum back at 0, the next onLoadMore increments it and asks for page 1.
        reqParam.pagenum = 0;
        rankApi.loadUserRank(reqParam, new HttpCallback2<UserRankReqParam>() {
            @Override
            public void onSuccess(final UserRankReqParam data) {
                // The reply may arrive after the screen has closed; this check and the null checks
                // on recyclerView and adapter, which onDestroyView clears, skip the UI work then.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Each of these values is overwritten only when the response carries it, so a
                    // response without it keeps the earlier or default value.
                    if(null!=data.self_data){
                        isPaid = data.self_data.is_paid;
                        negativeBean = data.self_data.negative;
                        positiveBean = data.self_data.positive;
                    }
                    if(!TextUtils.isEmpty(data.hintContent)){
                        hintContent =  data.hintContent ;
                    }
                    if(!TextUtils.isEmpty(data.see_level)){
                        seeLevel = data.see_level;
                    }
                    if (recyclerView != null) {
                        recyclerView.showRecycler();
                    }
                    // Old rows and both lists are cleared before filling, so an empty response
                    // leaves the header with no top three and shows the empty view.
                    if (adapter != null) {
                        adapter.clear();
                    }
                    rankList.clear();
                    topRankList.clear();
                    if (data.rankModelList == null || data.rankModelList.size() == 0) {
                        if (recyclerView != null) {
                            recyclerView.showEmpty();
                        }
                        return;
                    }
                    // rankList now refers to the response's own list, so the split below removes
                    // the first three rows from that list itself.
                    rankList = data.rankModelList;
                    // Example: rows A,B,C,D,E leave A,B,C in topRankList and D,E in rankList, and
                    // only D and E go into the adapter.
                    splitTopThreeFromList();
                    if (adapter != null) {
                        adapter.addAll(rankList);
                    }
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (recyclerView != null) {
                        recyclerView.showError();
                    }
                    // errno -1 gets a fixed network message; any other code shows the server's
                    // message.
                    if (errno == -1) {
                        ToastUtil2.show("网络连接失败，请检查您的网络");
                    } else {
                        ToastUtil2.show(msg);
                    }
                }
            }
        });
    }

    /**
     * 分割前三
     */
    private void splitTopThreeFromList() {
        // With fewer than three rows nothing moves: topRankList stays empty, the header shows no
        // entries, and every row stays in the list.
        if (rankList.size() < 3) {
            return;
        }
        // Each pass takes the current head of rankList and stores it at index i, keeping rank
        // order: [A,B,C,D] becomes top [A,B,C] and list [D].
        for (int i = 0; i < 3; i++) {
            topRankList.add(i, rankList.get(0));
            rankList.remove(0);
        }

    }

    @Override
    public void onLoadMore() {
        // A call made while a page is loading is dropped; the scroll listener also checks the flag
        // before calling.
        if (loading) return;
        loading = true;
        // pagenum is advanced before the request and its new value saved, so the failure handler
        // can tell whether anything changed it in the meantime.
        reqParam.pagenum++;
        final int requestedPage = reqParam.pagenum;
        rankApi.loadUserRank(reqParam, new HttpCallback2<UserRankReqParam>() {
            @Override
            public void onSuccess(final UserRankReqParam data) {
                // Cleared before the activity check so that a closed screen does not leave loading
                // stuck at true.
                loading = false;
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // An empty page ends paging: loading stops and the footer switches to the
                    // no-more layout.
                    if (data.rankModelList == null || data.rankModelList.size() == 0) {
                        // 提示无更多数据
                        if (adapter != null) {
                            adapter.stopMore();
                            adapter.setNoMore(R.layout.view_nomore);
                        }
                        return;
                    }
                    // rankList is kept in step with the adapter because item clicks look rows up
                    // in rankList by position.
                    rankList.addAll(data.rankModelList);
                    if (adapter != null) {
                        adapter.addAll(data.rankModelList);
                    }
                }
            }

            @Override
            public void onFail(final int errno, String msg) {
                loading = false;
                // The page is rolled back only if no refresh or later load changed pagenum
                // meanwhile. Example: page 3 fails, pagenum returns to 2, and the next load asks
                // for page 3 again; if onRefresh had set it to 0, it stays 0.
                if (reqParam.pagenum == requestedPage) {
                    reqParam.pagenum--;
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (adapter != null) {
                        // Stops the loading footer and pauses further loading; the error listener
                        // set in initView calls resumeMore to allow it again.
                        adapter.stopMore();
                        adapter.pauseMore();
                    }
                    if (errno == -1) {
                        ToastUtil2.show("网络连接失败，请检查您的网络");
                    } else {
                        ToastUtil2.show(msg);
                    }
                }
            }
        });
    }

    /**
     * Builds the header binder that initView adds to the adapter; it has to run before addHeader,
     * since headerHolder is null until then.
     */
    private void initHeaderHolder() {
        headerHolder = new RecyclerAdapter.HeaderBinder() {
            @Override
            public View onCreateView(ViewGroup viewGroup) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_intimacyrankcontent, viewGroup, false);
            }

            @Override
            public void onBindView(final View view) {
                final LinearLayout ll_rankheadview = view.findViewById(R.id.ll_rankheadview);
                final RelativeLayout rl_secoderankbg = view.findViewById(R.id.rl_secondrank);
                final ImageView iv_secoderankbg = view.findViewById(R.id.iv_secoderankbg);
                final CircleImageView civ_secoderankhead = view.findViewById(R.id.civ_secoderankhead);
                final ImageView iv_secoderanktitle = view.findViewById(R.id.iv_secoderanktitle);
                final ImageView iv_secoderisingstars = view.findViewById(R.id.iv_secoderisingstars);
                final TextView tv_secoderankname = view.findViewById(R.id.tv_secoderankname);
                final TextView tv_secoderankcharmtitle = view.findViewById(R.id.tv_secoderankcharmtitle);
                final TextView tv_secoderankcharmvalue = view.findViewById(R.id.tv_secoderankcharmvalue);

                final RelativeLayout rl_fristrank = view.findViewById(R.id.rl_fristrank);
                final ImageView iv_fristrankbg = view.findViewById(R.id.iv_fristrankbg);
                final CircleImageView civ_fristrankhead = view.findViewById(R.id.civ_fristrankhead);
                final ImageView iv_fristranktitle = view.findViewById(R.id.iv_fristranktitle);
                final ImageView iv_fristrisingstars = view.findViewById(R.id.iv_fristrisingstars);
                final TextView tv_fristrankname = view.findViewById(R.id.tv_fristrankname);
                final TextView tv_fristrankcharmtitle = view.findViewById(R.id.tv_fristrankcharmtitle);
                final TextView tv_fristrankcharmvalue = view.findViewById(R.id.tv_fristrankcharmvalue);

                final RelativeLayout rl_thirdrank = view.findViewById(R.id.rl_thirdrank);
                final ImageView iv_thirdrankbg = view.findViewById(R.id.iv_thirdrankbg);
                final CircleImageView civ_thirdrankhead = view.findViewById(R.id.civ_thirdrankhead);
                final ImageView iv_thirdranktitle = view.findViewById(R.id.iv_thirdranktitle);
                final ImageView iv_thirdrisingstars = view.findViewById(R.id.iv_thirdrisingstars);
                final TextView tv_thirdrankname = view.findViewById(R.id.tv_thirdrankname);
                final TextView tv_thirdrankcharmtitle = view.findViewById(R.id.tv_thirdrankcharmtitle);
                final TextView tv_thirdrankcharmvalue = view.findViewById(R.id.tv_thirdrankcharmvalue);

                // With no top three, the header keeps its layout defaults, no titles or images are
                // set, and earlier clicks are cleared.
                if (topRankList.size() == 0) {
                    civ_fristrankhead.setOnClickListener(null);
                    civ_secoderankhead.setOnClickListener(null);
                    civ_thirdrankhead.setOnClickListener(null);
                    return;
                }
                // Titles follow the data type and time type: "fuhao" with "week" puts 周富豪值 on all
                // three slots. Other time types keep the layout's title text, and any data type
                // other than these two keeps the layout's titles and backgrounds.
                if ("nvshen".equals(dataType)) {
                    if ("day".equals(timeType)) {
                        tv_fristrankcharmtitle.setText("日魅力值");
                        tv_secoderankcharmtitle.setText("日魅力值");
                        tv_thirdrankcharmtitle.setText("日魅力值");
                    } else if ("week".equals(timeType)) {
                        tv_fristrankcharmtitle.setText("周魅力值");
                        tv_secoderankcharmtitle.setText("周魅力值");
                        tv_thirdrankcharmtitle.setText("周魅力值");
                    } else if ("month".equals(timeType)) {
                        tv_fristrankcharmtitle.setText("月魅力值");
                        tv_secoderankcharmtitle.setText("月魅力值");
                        tv_thirdrankcharmtitle.setText("月魅力值");
                    } else if ("new".equals(timeType)) {
                        tv_fristrankcharmtitle.setText("魅力值");
                        tv_secoderankcharmtitle.setText("魅力值");
                        tv_thirdrankcharmtitle.setText("魅力值");
                    }
                    iv_fristrankbg.setImageResource(R.drawable.rank_first_nvsheng_bg);
                    iv_secoderankbg.setImageResource(R.drawable.rank_second_nvsheng_bg);
                    iv_thirdrankbg.setImageResource(R.drawable.rank_third_nvsheng_bg);
                } else if ("fuhao".equals(dataType)) {
                    if ("day".equals(timeType)) {
                        tv_fristrankcharmtitle.setText("日富豪值");
                        tv_secoderankcharmtitle.setText("日富豪值");
                        tv_thirdrankcharmtitle.setText("日富豪值");
                    } else if ("week".equals(timeType)) {
                        tv_fristrankcharmtitle.setText("周富豪值");
                        tv_secoderankcharmtitle.setText("周富豪值");
                        tv_thirdrankcharmtitle.setText("周富豪值");
                    } else if ("month".equals(timeType)) {
                        tv_fristrankcharmtitle.setText("月富豪值");
                        tv_secoderankcharmtitle.setText("月富豪值");
                        tv_thirdrankcharmtitle.setText("月富豪值");
                    } else if ("new".equals(timeType)) {
                        tv_fristrankcharmtitle.setText("富豪值");
                        tv_secoderankcharmtitle.setText("富豪值");
                        tv_thirdrankcharmtitle.setText("富豪值");
                    }
                    iv_fristrankbg.setImageResource(R.drawable.rank_first_fuhao_bg);
                    iv_secoderankbg.setImageResource(R.drawable.rank_second_fuhao_bg);
                    iv_thirdrankbg.setImageResource(R.drawable.rank_third_fuhao_bg);
                }


                // topRankList has exactly three entries here, so each index branch runs once.
                for (int i = 0; i < topRankList.size(); i++) {
                    if (i == 0) {
                        // An empty photo URL shows the default avatar directly; otherwise Glide
                        // loads the URL with full disk caching and falls back to the same avatar
                        // on error. "2" is passed for the nvshen list and "1" for any other list.
                        if (!StringUtils.isEmpty(topRankList.get(0).headpho)) {
                            Glide.with(getContext())
                                    .load(topRankList.get(0).headpho)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(HomeHelper.getInstance().getDefaultAvatar(dataType.equals("nvshen") ? "2" : "1"))
                                    .into(civ_fristrankhead);
                        } else {
                            civ_fristrankhead.setImageResource(HomeHelper.getInstance().getDefaultAvatar(dataType.equals("nvshen") ? "2" : "1"));
                        }
                        tv_fristrankcharmvalue.setText(topRankList.get(0).num_str);
                        tv_fristrankname.setText(topRankList.get(0).nickname);
                        // The avatar opens a profile only in the "nvshen" list, only for a user
                        // whose sex is not "2", and only when the entry has a user id.
                        if ("nvshen".equals(dataType) && !"2".equals(UserSession.getInstance().getUserSex()) && !StringUtils.isEmpty(topRankList.get(0).userid)) {
                            civ_fristrankhead.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    checkLevelAndOpen(topRankList.get(0).userid);
                                }
                            });
                        }
                    } else if (i == 1) {
                        if (!StringUtils.isEmpty(topRankList.get(1).headpho)) {
                            Glide.with(getContext())
                                    .load(topRankList.get(1).headpho)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(HomeHelper.getInstance().getDefaultAvatar(dataType.equals("nvshen") ? "2" : "1"))
                                    .into(civ_secoderankhead);
                        } else {
                            civ_secoderankhead.setImageResource(HomeHelper.getInstance().getDefaultAvatar(dataType.equals("nvshen") ? "2" : "1"));
                        }
                        tv_secoderankcharmvalue.setText(topRankList.get(1).num_str);
                        tv_secoderankname.setText(topRankList.get(1).nickname);

                        if ("nvshen".equals(dataType) && !"2".equals(UserSession.getInstance().getUserSex()) && !StringUtils.isEmpty(topRankList.get(1).userid)) {
                            civ_secoderankhead.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    checkLevelAndOpen(topRankList.get(1).userid);
                                }
                            });
                        }
                    } else if (i == 2) {
                        if (!StringUtils.isEmpty(topRankList.get(2).headpho)) {
                            Glide.with(getContext())
                                    .load(topRankList.get(2).headpho)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(HomeHelper.getInstance().getDefaultAvatar(dataType.equals("nvshen") ? "2" : "1"))
                                    .into(civ_thirdrankhead);
                        } else {
                            civ_thirdrankhead.setImageResource(HomeHelper.getInstance().getDefaultAvatar(dataType.equals("nvshen") ? "2" : "1"));
                        }
                        tv_thirdrankcharmvalue.setText(topRankList.get(2).num_str);
                        tv_thirdrankname.setText(topRankList.get(2).nickname);

                    }
                    // Sits outside the index branches, so it runs on all three passes and sets the
                    // third avatar's listener each time; reading index 2 works because the list
                    // has three entries.
                    if ("nvshen".equals(dataType) && !StringUtils.isEmpty(topRankList.get(2).userid) && !"2".equals(UserSession.getInstance().getUserSex())) {
                        civ_thirdrankhead.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkLevelAndOpen(topRankList.get(2).userid);
                            }
                        });
                    }
                }
            }
        };
    }

    @Override
    public void initView() {
        // Arguments are read first because the header binder and the row holders both use dataType
        // and timeType.
        Bundle bundle = getArguments();
        dataType = bundle.getString("datatype");
        timeType = bundle.getString("timetype");
        initHeaderHolder();
        adapter = new RecyclerAdapter<RankModel>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                // Each row holder gets the child fragment manager and both list types.
                return new UserRankViewHolder(parent, getChildFragmentManager(), dataType, timeType);
            }
        };
        adapter.addHeader(headerHolder);
        adapter.setMore(R.layout.view_more, this);
        // Both error callbacks resume loading, undoing the pauseMore that onLoadMore's failure
        // handler calls.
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
                // position indexes rankList, which holds only the rows after the top three; rows
                // with hide set to 1 are skipped, and the header's list-type, sex and user-id
                // rules apply too.
                if (dataType.equals("nvshen") && !StringUtils.isEmpty(rankList.get(position).userid) && !"2".equals(UserSession.getInstance().getUserSex()) && rankList.get(position).hide != 1) {
                    checkLevelAndOpen(rankList.get(position).userid);
                }
            }
        });
        // The error and empty views come from the recycler; the reload button on the error view
        // runs a full refresh from page 0.
        errorView = recyclerView.getErrorView();
        errorReloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_trendsenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂无数据，\n亲先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        errorReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastCompletelyVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Starts the next page when a downward scroll leaves the last fully visible row
                // within two of the end: with 20 items, position 18 or 19 triggers it.
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    if (loading) {
                        Logger.error("ignore manually update!");
                    } else {
                        onLoadMore();
                    }
                }
                // Stops here for an empty adapter, since the next line reads the first child.
                if (recyclerView.getAdapter().getItemCount() <= 0) return;
                // The threshold is eight times the height of the first visible child: a 150 px
                // child gives 1200 px.
                int childHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight();
                int maxScroll = childHeight * 8;
                // Downward and upward distances add up separately; when either passes the
                // threshold it resets to 0 and the image cache is cleared.
                if (dy > 0) {
                    scrollDy += Math.abs(dy);
                } else {
                    scrollDyUp += Math.abs(dy);
                }
                if (scrollDy > maxScroll) {
                    scrollDy = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (scrollDyUp > maxScroll) {
                    scrollDyUp = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Puts back the rows still held in rankList when the view is rebuilt after onDestroyView,
        // since the fields outlive the view.
        adapter.addAll(rankList);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        // Only the first view creation refreshes on its own, 400 ms later; later views show the
        // kept rows until the user pulls to refresh.
        if (!hasLoadedOnce) {
            hasLoadedOnce = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 400L);
        }
    }

    private void checkLevelAndOpen(String userid) {
        try {
            // Passes when the user has paid or when the user's level reaches seeLevel: with
            // seeLevel "29", level 29 opens the profile and level 28 does not.
            if (isPaid == 1 || UserSession.getInstance().getIntLevel() >= StringUtils.toInt(seeLevel)) {
                IntentNavigator.openOtherUserInfo(getContext(), userid);
            } else {
                // The upgrade dialog is shown only inside RankActivity; in any other activity a
                // failed check does nothing.
                if (getActivity() instanceof RankActivity) {
                    UserUpgradeEntity userUpgradeEntity = new UserUpgradeEntity();
                    userUpgradeEntity.hintTitle = "温馨提示";
                    if (TextUtils.isEmpty(hintContent)) {
                        // Without server text the message names the required level, for example
                        // 您需达到29级即可与女神亲密互动.
                        userUpgradeEntity.hintContent = "您需达到" + seeLevel + "级即可与女神亲密互动";
                    } else {
                        userUpgradeEntity.hintContent = hintContent;
                    }
                    // These beans come from self_data; any exception thrown in this method is
                    // caught and ignored, and the tap then has no effect.
                    userUpgradeEntity.negativeName = negativeBean.getName();
                    userUpgradeEntity.negativeShortLink = negativeBean.getUrl();
                    userUpgradeEntity.middleName = positiveBean.getName();
                    userUpgradeEntity.middleShortLink = positiveBean.getUrl();
                    userUpgradeEntity.webTitle = positiveBean.getTitle();
                    userUpgradeEntity.webRightName = positiveBean.getRight_name();
                    userUpgradeEntity.webRightLink = positiveBean.getRight_url();
                    userUpgradeEntity.positiveName = "好的";
                    userUpgradeEntity.positiveShortLink = "";
                    LiveRoomUtils.showUpgradeDialog(getActivity().getSupportFragmentManager(), userUpgradeEntity);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view built by the base class and keeps the unbinder for
        // onDestroyView.
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        Logger.error("onCreateView" + getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter and drops the view references; the network callbacks check
        // recyclerView and adapter for null because of this, while rankList keeps the rows for the
        // next view.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        rootView = null;
        butterKnifeUnbinder.unbind();
        Logger.error("onDestroyView" + getClass().getName() + "====" + this.toString() + "====" + reqParam.datatype);
    }

    /**
     * No action here; the adapter's error footer uses the listener passed to setError in initView.
     */
    @Override
    public void onErrorShow() {
    }

    @Override
    public void onErrorClick() {

    }

}
