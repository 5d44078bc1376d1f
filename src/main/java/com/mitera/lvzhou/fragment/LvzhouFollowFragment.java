/*
 * Shows a paged list of users whose kind comes from the "type" argument, where "follow" and
 * "follower" choose the empty-state text. initView builds the adapter, the empty and error views
 * and a scroll listener; initData then calls onRefresh, which resets the shared request to page 0
 * and replaces all rows. loadMore, started from the scroll listener, raises the page and appends
 * rows. The loadingMore flag, set and cleared around these requests, keeps a second page load from
 * starting. LiveEvents from EventBus reload the list, and each time the page turns visible it
 * keeps only rows with status "1".
 */
package com.mitera.lvzhou.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.AllListReqParam;
import com.mm.michat.personal.entity.AllListInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CustomPopWindow;
import unnamed.ImageCacheCleaner;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowChangedEvent;
import unnamed.HttpCallback2;
import unnamed.LiveEvent;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.BaseViewHolder2;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserInfoCache;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.LvzhouIntentNavigator;

/**
 * 关注/粉丝列表
 */
public class LvzhouFollowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public String logTag = LvzhouFollowFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * Built in initView; every row change goes through it, and onRefresh and loadMore keep
     * infoList alongside it.
     */
    private RecyclerAdapter<AllListInfo> adapter;

    /**
     * Pixels scrolled down and up since the last image-cache clear. The scroll listener adds to
     * each one and zeroes it on its own once it passes the threshold.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * True while a first-page or next-page request is pending. The scroll listener starts no
     * loadMore while it is set, and the request callbacks clear it.
     */
    private boolean loadingMore;
    private List<AllListInfo> infoList = new ArrayList<>();
    /**
     * One request object shared by onRefresh and loadMore. onRefresh sets type and resets pagenum
     * to 0, and loadMore reuses that type while moving pagenum forward.
     */
    private AllListReqParam reqParam = new AllListReqParam();
    private UserApi presenter = new UserApi();
    public UserApi2 followHelper = new UserApi2();
    public View errorView, emptyView;
    public RoundButton reloadButton;
    public ImageView emptyImageView;
    public TextView emptyTextView;
    private CustomPopWindow helper;
    private String type;

    /**
     * Stores the list kind under the "type" key. initView reads that key from the arguments, so a
     * fragment made without it fails there.
     */
    public static LvzhouFollowFragment newInstance(String messageType) {

        Bundle bundle = new Bundle();
        LvzhouFollowFragment fragment = new LvzhouFollowFragment();
        bundle.putString("type", messageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void lazyLoad() {

    }

    @Override
    public int getContentView() {
        return R.layout.lvzhou_fragment_follow_list;
    }

    /**
     * Time of the last successful change made by followUser, and 0 before any. onEventBus ignores
     * events that arrive within 200 ms of it.
     */
    private long lastFollowTime = 0;

    /**
     * Rebuilds the adapter from only the rows whose status is "1", so rows set to "0" by
     * updateFollowStatus drop out. An empty adapter is left alone, and the result is always false.
     */
    public boolean filterFollowedItems() {
        try {
            if (adapter.getAllData().size() > 0) {
                List<AllListInfo> tempList = new ArrayList<AllListInfo>();
                for (AllListInfo info2 : adapter.getAllData()) {
                    if(info2.status.equals("1")) {
                        tempList.add(info2);
                    }
                }
                adapter.removeAll();
                adapter.addAll(tempList);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 全部关注
    public void markAllFollowed(AllListReqParam reqParam) {
        // Sets status "1" on every row of the given list in place. It touches neither the adapter
        // nor infoList, and a null param or a null list does nothing.
        if (reqParam == null)
            return;

        try {
            List<AllListInfo> dataList = reqParam.alldataList;
            if (dataList != null) {
                for (AllListInfo info : dataList) {
                    info.status = "1";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the man icon when sex is "1" and the lady icon for any other value. Right padding 5 is
     * added only when an age is shown; for age "0" or an empty age the padding becomes (5, 0, 0,
     * 0).
     */
    public void applyGenderStyle(RoundButton fviewAge, String sex, String age) {
        try {
            Drawable drawable_ranking = null;
            if (sex.equals("1")) {
                drawable_ranking = getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {
                drawable_ranking = getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }
            /// 这一步必须要做,否则不会显示.( 最后的左上右下 四角坐标)
            drawable_ranking.setBounds(0, 0, drawable_ranking.getMinimumWidth(), drawable_ranking.getMinimumHeight());
            if (StringUtils.isEmpty(age) || age.equals("0")) {
                fviewAge.setPadding(5, 0, 0, 0);
            } else {
                fviewAge.setPadding(5, 0, 5, 0);
            }
            fviewAge.setCompoundDrawables(drawable_ranking, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an unfollow request for userId through a new UserApi2. On success it records
     * lastFollowTime, marks the row "0", stores follow state "N" in the cache, shows the server
     * message and posts a FollowChangedEvent. A null id sends nothing.
     */
    public void followUser(final String userId) {
        if (userId == null) return;
        new UserApi2().unfollowUser(userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String resultMsg) {
                // Set first, so a LiveEvent arriving within 200 ms is taken as coming from this
                // page and does not reload it.
                lastFollowTime = System.currentTimeMillis();
                updateFollowStatus(userId, false);
                UserInfoCache.setFollowState(userId, "N");
                ToastUtil2.show(resultMsg);
                EventBus.getDefault().post(new FollowChangedEvent(userId));
            }

            @Override
            public void onFail(int resultCode, String resultMsg) {
                ToastUtil2.show(resultMsg);
            }
        });
    }

    /**
     * Finds the first row with this user id and sets its status to "1" or "0". If nothing matches,
     * tmpInfo stays null and the update call is skipped.
     */
    public void updateFollowStatus(final String userId, boolean followed) {
        try {
            // index is raised before each comparison, so at the break it holds the match's
            // position: a match in the third row leaves index 2 for adapter.update.
            int index = -1;
            AllListInfo tmpInfo = null;
            for (AllListInfo info1 : adapter.getAllData()) {
                index++;
                if (info1.userid.equals(userId)) {
                    tmpInfo = info1;
                    if (followed) {
                        tmpInfo.status = "1";
                    } else {
                        tmpInfo.status = "0";
                    }
                    break;
                }
            }
            if (tmpInfo != null) {
                adapter.update(tmpInfo, index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        type = getArguments().getString("type");

        (adapter = new RecyclerAdapter<AllListInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        }).setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            // Both showing the adapter's error footer and tapping it call resumeMore, the
            // counterpart of the pauseMore that loadMore calls when it fails.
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
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyTextView = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyImageView.setImageResource(R.mipmap.recycleview_followenpty);
        // A type other than "follow" or "follower" leaves the empty text unchanged.
        if (type.equals("follow")) {
            emptyTextView.setText("还没有关注的朋友哦~");
        }
        if (type.equals("follower")) {
            emptyTextView.setText("还没有关注您的朋友哦~");
        }
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The error view's reload button runs the same full reload as pull-to-refresh, starting
        // again from page 0.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper llm = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(llm);
        DividerDecoration decor = new DividerDecoration(Color.parseColor("#e5e5e5"), 0, DensityUtil.dp2px(getActivity(), 20), 10);
        // Dividers are drawn under the last row too, but not for header or footer views.
        decor.setDrawLastItem(true);
        decor.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(decor);
        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads the next page once the last fully visible row is one of the final two
                // while scrolling down. With 20 items, reaching position 18 with a positive dy
                // calls loadMore, and loadingMore then blocks further calls until a callback
                // clears it.
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisiblePosition >= recyclerView.getLayoutManager().getItemCount() - 2) {
                    if (dy > 0) {
                        if (loadingMore) {
                            Logger.error("ignore manually update!");
                        } else {
                            loadMore();
                            loadingMore = true;
                        }
                    }
                }

                // The threshold is ten times the height of the first visible child. If the list
                // has no children the distance tracking is skipped.
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                // Example: a first child 100 px high gives a 1000 px threshold. The scroll that
                // takes scrollDownDistance past 1000 clears the image cache and starts that count
                // again from 0. A dy of 0 adds nothing to scrollUpDistance.
                int totalHeight = firstChild.getHeight() * 10;
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                if (scrollDownDistance > totalHeight) {
                    scrollDownDistance = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (scrollUpDistance > totalHeight) {
                    scrollUpDistance = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });
    }

    @Override
    public boolean getUserVisibleHint() {
        Log.i(logTag, "getUserVisibleHint");
        return super.getUserVisibleHint();
    }

    @Override
    public void initData() {
        Log.i(logTag, "initData");
        // The first page comes through the same path as pull-to-refresh.
        onRefresh();
    }

    /**
     * Requests the next page with the shared reqParam and appends the rows. An empty or null
     * response stops the footer and shows the no-more layout, and the raised page number is kept.
     */
    public void loadMore() {
        // The page number goes up before the request and is rolled back on failure, so a retry
        // asks for the same page.
        reqParam.pagenum++;
        // Keeps the page that was asked for, so onFail can tell whether reqParam still points at
        // it.
        final int requestedPage = reqParam.pagenum;
        presenter.loadAllList(reqParam, new HttpCallback2<AllListReqParam>() {
            // In onSuccess the parameter reqParam is the server's response, and it hides the
            // shared field of the same name.
            @Override
            public void onSuccess(final AllListReqParam reqParam) {
                // Nothing changes when the fragment has no activity or its activity is finishing,
                // and in that case loadingMore stays as it was.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (reqParam != null) {
                        List<AllListInfo> temList = reqParam.alldataList;
                        if (temList != null && (temList.size() != 0)) {
                            infoList.addAll(reqParam.alldataList);
                            adapter.addAll(reqParam.alldataList);
                            loadingMore = false;
                        } else {
                            adapter.stopMore();
                            loadingMore = false;
                            adapter.setNoMore(R.layout.view_nomore);
                        }
                    } else {
                        adapter.stopMore();
                        loadingMore = false;
                        adapter.setNoMore(R.layout.view_nomore);
                    }
                }
            }

            @Override
            public void onFail(int resultCode, String resultMsg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Rolls back only if nothing moved the page meanwhile. Page 2 raised to 3 that
                    // fails goes back to 2, but if onRefresh reset it to 0 during the request it
                    // stays 0.
                    if (reqParam.pagenum == requestedPage) {
                        reqParam.pagenum--;
                    }
                    adapter.stopMore();
                    adapter.pauseMore();
                    loadingMore = false;
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventBus can run for the fragment's
        // whole life. Its own checks handle the detached and hidden states.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveEvent liveEvent) {
        // On API 18 and up, a detached or hidden fragment ignores the event; below that level only
        // the timing and type checks apply.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

        long now = System.currentTimeMillis();
        long diff = now - lastFollowTime;
        // An event within 200 ms of this fragment's own follow change is ignored; otherwise only
        // an event whose type equals this list's type reloads it. With lastFollowTime still 0, the
        // first event always passes the time check.
        if (diff < 200) {
            Log.i(logTag, " current page");
        } else {
            if (liveEvent.getType().equals(type)) {
                onRefresh();
            }
            Log.i(logTag, " other page");
        }
    }

    @Override
    public void onRefresh() {
        Log.i(logTag, "onRefresh");
        // Set first, so the scroll listener cannot start loadMore while the first page loads; both
        // callbacks clear it.
        loadingMore = true;

        // Page 0 and this list's type are written into the shared request, which loadMore later
        // reuses.
        reqParam.pagenum = 0;
        reqParam.type = type;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        presenter.loadAllList(reqParam, new HttpCallback2<AllListReqParam>() {
            @Override
            public void onSuccess(final AllListReqParam reqParam) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    recyclerView.showRecycler();
                    // Old rows are dropped only once a response arrives, so a failed reload leaves
                    // them in the adapter behind the error view.
                    adapter.clear();
                    infoList.clear();
                    if (reqParam != null) {
                        List<AllListInfo> temList = reqParam.alldataList;
                        if (temList != null && (temList.size() != 0)) {
                            // infoList now refers to the response's own list, and loadMore later
                            // adds to it.
                            infoList = reqParam.alldataList;
                            adapter.addAll(infoList);
                        } else {
                            if (recyclerView != null) {
                                recyclerView.showEmpty();
                            }
                        }
                    } else {
                        if (recyclerView != null) {
                            recyclerView.showEmpty();
                        }
                    }
                    loadingMore = false;
                }
            }

            @Override
            public void onFail(int resultCode, String resultMsg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (recyclerView != null) {
                        recyclerView.showError();
                    }
                    loadingMore = false;
                }
            }
        });
    }

    /**
     * Public entry point for a full reload from page 0.
     */
    public void reloadData() {
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(logTag, "setUserVisibleHint isVisibleToUser = " + isVisibleToUser);
        // Each time the page becomes visible, rows not marked "1" are removed without a server
        // call.
        if (isVisibleToUser) {
            filterFollowedItems();
        }
    }

    public class FriendInfoViewHolder extends BaseViewHolder2<AllListInfo> {

        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho;
        @BindView(R.id.layout_headpho)
        public RelativeLayout layoutHeadpho;
        @BindView(R.id.nickname)
        public TextView nickname;
        @BindView(R.id.tv_lady)
        public RoundButton tvLady;
        @BindView(R.id.tv_man)
        public RoundButton tvMan;
        @BindView(R.id.layout_itme)
        public RelativeLayout layoutItme;

        public FriendInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.lvzhou_item_follow_info);
            rivHeadpho = (CircleImageView) findView(R.id.riv_headpho);
            layoutHeadpho = (RelativeLayout) findView(R.id.layout_headpho);
            nickname = (TextView) findView(R.id.nickname);
            tvLady = (RoundButton) findView(R.id.tv_lady);
            tvMan = (RoundButton) findView(R.id.tv_man);
            layoutItme = (RelativeLayout) findView(R.id.layout_itme);
        }

        /**
         * Fills a row: the avatar through Glide with a default head image on error, the nickname
         * or a blank, one gender badge, and a tap that opens the user's profile.
         */
        @Override
        public void setData(final AllListInfo info) {
            Log.i("FriendInfoViewHolder", "position" + getDataPosition());

            try {
                Glide.with(getContext()).load(info.smallheadpho)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.lvzhou_empty_touxiang)
                        .into(rivHeadpho);

                if (!StringUtils.isEmpty(info.nickname)) {
                    nickname.setText(info.nickname);
                } else {
                    nickname.setText("");
                }

                // Only sex "1" shows the man badge, and any other value, empty or null, shows the
                // lady badge. In either badge, an empty age or "0" shows no text.
                if (!StringUtils.isEmpty(info.sex) && info.sex.equals("1")) {
                    tvLady.setVisibility(View.GONE);
                    tvMan.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(info.age) || info.age.equals("0")) {
                        tvMan.setText("");
                    } else {
                        tvMan.setText(info.age);
                    }
                } else {
                    tvMan.setVisibility(View.GONE);
                    tvLady.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(info.age) || info.age.equals("0")) {
                        tvLady.setText("");
                    } else {
                        tvLady.setText(info.age);
                    }
                }
                // The listener is replaced on every bind, so a recycled row opens the profile of
                // the user it now shows.
                layoutItme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LvzhouIntentNavigator.openUserProfile(getActivity(), info.userid);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
