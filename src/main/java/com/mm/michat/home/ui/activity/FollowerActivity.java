/*
 * Shows a paged list of users loaded through UserApi.loadAllList, filtered by the "type" intent
 * extra, and lets the user follow or unfollow each row. initView builds the adapter, the empty and
 * error views and a scroll listener, then calls onRefresh, which resets the page cursor and
 * replaces the list. The scroll listener calls loadMore near the end of the list to append the
 * next page. The shared loading flag stops a new page request from starting while one is pending.
 * Follow and unfollow callbacks change the row's status in place and stamp lastEventTime, which
 * makes the LiveEvent handler skip its refresh for 200 ms.
 */
package com.mm.michat.home.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.AllListReqParam;
import com.mm.michat.personal.entity.AllListInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.FollowChangedEvent;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.IntentNavigator;
import unnamed.LiveEvent;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserInfoCache;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.Nullable;

/**
 * 粉丝页面
 */
public class FollowerActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * ButterKnife.bind(this) in onCreate is what fills this field, so it is null before that call.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * Both views come from recyclerView in initView: the error view holds the reload button and
     * the empty view holds the empty-state image and text.
     */
    public View errorView, emptyView;
    public ImageView emptyImage;
    public TextView emptyText;

    /**
     * Clicking this button in the error view calls onRefresh, so a failed first load can be
     * retried.
     */
    public RoundButton reloadButton;
    /**
     * Set true by onRefresh and by the scroll listener right after it calls loadMore. Each success
     * or failure callback clears it, except when it returns early because the activity is
     * finishing.
     */
    private boolean loading;
    public String tag = FollowerActivity.class.getSimpleName();
    /**
     * Pixel distances scrolled down and up since the last image cache clear, counted separately
     * for each direction.
     */
    private int scrollUpDistance = 0, scrollDownDistance = 0;
    /**
     * Mirrors the adapter contents. onRefresh replaces it with the returned list itself, and
     * loadMore appends each later page to that same list.
     */
    private List<AllListInfo> dataList = new ArrayList<>();
    private RecyclerAdapter<AllListInfo> adapter;
    /**
     * Read from the intent extra "type". It is sent as reqParam.type and matched against LiveEvent
     * types, and initView calls equals on it, so a missing extra throws there.
     */
    private String type;

    /**
     * Reused for every page request; pagenum is the page cursor that onRefresh resets and loadMore
     * advances.
     */
    private AllListReqParam reqParam = new AllListReqParam();
    private UserApi listRequester = new UserApi();

    public UserApi2 followService = new UserApi2();

    /**
     * Set when a follow or unfollow succeeds. A LiveEvent arriving less than 200 ms later is
     * logged and skipped instead of reloading the list.
     */
    private long lastEventTime = 0;

    /**
     * Rebuilds the adapter with only the rows whose status is "1" and always returns false. An
     * empty adapter is left as it is.
     */
    public boolean filterFollowed() {
        try {
            if (adapter.getAllData().size() > 0) {
                List<AllListInfo> temp = new ArrayList<>();
                for (AllListInfo item : adapter.getAllData()) {
                    // A null status throws here, before removeAll, so the exception is caught and
                    // the adapter keeps all of its rows.
                    if (item.status.equals("1")) {
                        temp.add(item);
                    }
                }
                adapter.removeAll();
                adapter.addAll(temp);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null id does nothing. The request sends the account summary with the target id. On success
     * the row shows as followed, the cache stores "Y" and the server's reply string is shown as a
     * toast.
     */
    public void followUser(final String userId) {

        if (userId == null) {
            return;
        }

        // The reply comes asynchronously, so the row may change state only well after the click.
        new UserApi2().followUser(AccountManager.getInstance().getSummary(), userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String bean) {
                lastEventTime = System.currentTimeMillis();
                updateFollowState(userId, true);
                UserInfoCache.saveFollowState(userId, "Y");
                ToastUtil2.show(bean);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil2.show(errorMsg);
            }
        });

    }

    /**
     * Sets status "1" on every item in param.alldataList. A null param or list leaves everything
     * unchanged, and any exception is caught.
     */
    public void markAllFollowed(AllListReqParam param) {
        if (param != null) {
            try {
                if (param.alldataList != null) {
                    for (AllListInfo item : param.alldataList) {
                        item.status = "1";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts a gender icon on the left of the badge: sex "1" gets the man icon, any other value gets
     * the lady icon. With no age, or age "0", the right padding is 0 so only the icon shows;
     * otherwise it is 5 px. A null sex throws and is caught, leaving the badge unstyled.
     */
    public void applyGenderStyle(RoundButton target, String sex, String age) {
        try {
            Drawable img_button;
            if (sex.equals("1")) {
                img_button = this.getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {
                img_button = this.getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            img_button.setBounds(0, 0, img_button.getMinimumWidth(), img_button.getMinimumHeight());

            if (StringUtils.isEmpty(age) || age.equals("0")) {
                target.setPadding(5, 0, 0, 0);
            } else {
                target.setPadding(5, 0, 5, 0);
            }
            target.setCompoundDrawables(img_button, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors followUser: on success the row shows as not followed and the cache stores "N". On
     * failure a fixed message is shown when errorMsg is null.
     */
    public void unfollowUser(final String userId) {

        if (userId == null) {
            return;
        }

        new UserApi2().unfollowUser( userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String bean) {
                lastEventTime = System.currentTimeMillis();
                updateFollowState(userId, false);
                UserInfoCache.saveFollowState(userId, "N");
                ToastUtil2.show( "取消关注成功");
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (errorMsg == null) {
                    ToastUtil2.show( "取消关注失败");
                } else {
                    ToastUtil2.show( errorMsg);
                }
            }
        });

    }

    /**
     * Scans rows in order and changes the first one whose userid matches, with idx counting its
     * position. For rows a, b, c and userId b, idx stops at 1 and row 1 is updated with status "1"
     * or "0".
     */
    public void updateFollowState(String userId, boolean follow) {

        try {
            int idx = -1;
            AllListInfo updateItem = null;
            for (AllListInfo item : adapter.getAllData()) {
                idx++;
                // A row with a null userid throws here; the exception is caught and no row is
                // updated.
                if (item.userid.equals(userId)) {
                    if (follow) {
                        item.status = "1";
                    } else {
                        item.status = "0";
                    }
                    updateItem = item;
                    break;
                }
            }
            adapter.update(updateItem, idx);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the first matching row to status "0" and refreshes that row. Nothing is updated when no
     * row matches.
     */
    public void resetFollowState(String userId) {

        try {
            int idx = -1;
            AllListInfo updateItem = null;
            for (AllListInfo item : adapter.getAllData()) {
                idx++;
                if (item.userid.equals(userId)) {
                    item.status = "0";
                    updateItem = item;
                    break;
                }
            }
            if (updateItem != null) {
                adapter.update(updateItem, idx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests page 0 for the current type and shows the progress view. On success it clears both
     * the adapter and dataList, then shows either the empty view or the new rows.
     */
    @Override
    public void onRefresh() {
        Log.i(tag, "onRefresh");
        //关闭自动刷新
        loading = true;
        reqParam.pagenum = 0;
        reqParam.type = type;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        listRequester.loadAllList(reqParam, new HttpCallback2<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam param) {
                // The reply can arrive after the activity has started finishing. In that case it
                // returns before touching views, and loading stays true.
                if (isFinishing()) {
                    return;
                }
                // The recycler is switched back from the progress view before the rows change, so
                // the rows or the empty view replace the spinner.
                recyclerView.showRecycler();
                adapter.clear();
                dataList.clear();
                if (param == null || param.alldataList == null || param.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    dataList = param.alldataList;
                    adapter.addAll(dataList);
                }
                loading = false;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                loading = false;
            }
        });
    }

    public void loadMore() {
        // pagenum is incremented before the request and stepped back if it fails, so a retry after
        // an error asks for the same page.
        reqParam.pagenum++;
        // The page number is captured so that a failure only steps back when nothing else has
        // moved the cursor in the meantime. For example, if this asked for page 3 and onRefresh
        // has since reset pagenum to 0, the failure leaves pagenum at 0.
        final int requestedPage = reqParam.pagenum;
        listRequester.loadAllList(reqParam, new HttpCallback2<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam param) {
                if (isFinishing()) {
                    return;
                }

                // An empty page stops further loading and shows the no-more footer. pagenum stays
                // advanced, so the next load asks for the page after it.
                if (param == null || param.alldataList == null || param.alldataList.size() == 0) {
                    adapter.pauseMore();
                    loading = false;
                    adapter.setNoMore(R.layout.view_nomore);
                } else {

                    dataList.addAll(param.alldataList);
                    adapter.addAll(param.alldataList);
                    loading = false;
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                if (reqParam.pagenum == requestedPage) {
                    reqParam.pagenum--;
                }
                adapter.pauseMore();
                adapter.setError(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_follow_list;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initData() {
        Log.i(tag, "initData");
        // initView() already calls onRefresh(), so when the base class runs both methods the list is
        // requested twice.
        onRefresh();
    }

    /**
     * Order matters here: type must be read and the adapter built before onRefresh runs at the
     * end, because the refresh callbacks and the empty-text setup use both.
     */
    @Override
    public void initView() {
        // onDestroy calls removeOldest on the same manager.
        AccountManager.getInstance().add("followerlist");
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("粉丝", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);

        if (getIntent() != null)
            type = getIntent().getStringExtra("type");

        adapter = new RecyclerAdapter<AllListInfo>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        };

        // Showing or clicking the load-more error footer calls resumeMore, so load-more can run
        // again after loadMore has paused it.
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
        emptyText = emptyView.findViewById(R.id.tv_empty);

        emptyImage.setImageResource(R.mipmap.recycleview_followenpty);

        // Only these three type values set a custom empty message; any other value leaves
        // emptyText as it was.
        if (type.equals("all")) {
            emptyText.setText("还没有朋友哦，\n快去交一些您喜欢的朋友吧~");
        }
        if (type.equals("follow")) {
            emptyText.setText("还没有关注的朋友哦~");
        }
        if (type.equals("follower")) {
            emptyText.setText("还没有关注您的朋友哦~");
        }
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 0.3f), DensityUtil.dp2px(this, 20.0f), 10);
        dividerDecoration.setDrawLastItem(true);
        dividerDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                // Fires when the last fully visible position is within two of the end. For
                // example, with 20 items it fires at position 18 or 19. A load starts only on a
                // downward scroll and only when no other load is pending.
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2) {
                    if ((dy > 0)) {
                        if (loading) {
                            Logger.error("ignore manually update!");
                        } else {
                            loadMore();
                            loading = true;
                        }
                    }
                }

                // The threshold is ten times the height of the first attached child. For example,
                // a 120px row gives 1200px of travel in one direction before the image memory
                // cache is cleared. With no attached child, as for an empty list, it stops here.
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                int currentScrollDistance = firstChild.getHeight() * 10;
                // A dy of 0 falls into the upward branch but adds nothing.
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                // Each direction has its own counter, and only the counter that passed the
                // threshold goes back to zero.
                if (scrollDownDistance > currentScrollDistance) {
                    scrollDownDistance = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(FollowerActivity.this);
                }
                if (scrollUpDistance > currentScrollDistance) {
                    scrollUpDistance = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(FollowerActivity.this);
                }
            }
        });

        onRefresh();
    }

    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
    }

    /**
     * ButterKnife must bind before any view field is used. Registering here is matched by the
     * unregister in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeOldest();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Within 200 ms of this page's own follow change the event is only logged. Otherwise the list
     * reloads only when the event's type equals this page's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(LiveEvent event) {

        // 发送了更新，不自动刷新

        if (System.currentTimeMillis() - lastEventTime < 200) {
            Log.i(tag, " current page");
        } else {

            // 不同页面的更新刷新
            if (event.getType().equals(type)) {
                onRefresh();
            }

            Log.i(tag, " other page");

        }

    }

    public void onAdapterReload() {
        onRefresh();
    }

    /**
     * Only event.userId is read: the matching row is set to not followed, with no reload of the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(FollowChangedEvent event) {

        // 本页面不更新user，只刷新状态

        Log.i(tag, "RefreshFollowerEvent user");

        resetFollowState(event.userId);

    }

    public void onAdapterNotify() {

    }

    /**
     * Row holder for one user, inflated from item_follow_info_k1. It uses the activity's follow
     * methods and applyGenderStyle, so it works only inside this activity.
     */
    public class FriendInfoViewHolder extends BaseViewHolder2<AllListInfo> {
        @BindView(R.id.iv_auth)
        public ImageView iv_auth;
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
        @BindView(R.id.txt_signature)
        public TextView txtSignature;
        @BindView(R.id.layout_itme)
        public RelativeLayout layoutItme;

        @BindView(R.id.iv_icon_follow)
        public ImageView ivIconFollow;
        @BindView(R.id.tv_follow)
        public TextView tvFollow;
        @BindView(R.id.ll_follow)
        public LinearLayout llFollow;


        /**
         * Switches the follow button between the followed style (check icon, "已关注") and the
         * unfollowed style (plus icon, "关注").
         */
        private void updateFollowView(boolean curState) {
            if (curState) {
                ivIconFollow.setImageResource(R.drawable.icon_right);
                llFollow.setBackgroundResource(R.drawable.bg_square_follow_true);
                tvFollow.setText("已关注");
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.square_text_true));
            } else {
                ivIconFollow.setImageResource(R.drawable.icon_plus);
                llFollow.setBackgroundResource(R.drawable.bg_square_follow_false);
                tvFollow.setText("关注");
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.white));
            }
        }

        public FriendInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_info_k1);

            iv_auth = (ImageView) findView(R.id.iv_auth);
            rivHeadpho = (CircleImageView) findView(R.id.riv_headpho);
            layoutHeadpho = (RelativeLayout) findView(R.id.layout_headpho);
            nickname = (TextView) findView(R.id.nickname);
            tvLady = (RoundButton) findView(R.id.tv_lady);
            tvMan = (RoundButton) findView(R.id.tv_man);
            txtSignature = (TextView) findView(R.id.txt_signature);
            layoutItme = (RelativeLayout) findView(R.id.layout_itme);

            ivIconFollow = (ImageView) findView(R.id.iv_icon_follow);
            tvFollow = (TextView) findView(R.id.tv_follow);
            llFollow = (LinearLayout) findView(R.id.ll_follow);
        }

        /**
         * Fills every view on each bind and replaces both click listeners, so a recycled holder
         * keeps nothing from its previous user. Any exception is caught and leaves the row partly
         * filled.
         */
        @Override
        public void setData(AllListInfo info) {
            Log.i("FriendInfoViewHolder", "position"+getDataPosition());
            try {
                // If the avatar fails to load, the default avatar for info.sex is shown instead.
                Glide.with(getContext()).load(info.smallheadpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(HomeHelper.getInstance().getDefaultAvatar(info.sex)).into(rivHeadpho);

                if (!StringUtils.isEmpty(info.nickname)) {
                    nickname.setText(info.nickname);
                } else {
                    nickname.setText("");
                }

                // Only sex "1" takes the man branch, which always hides the verify icon. Any other
                // value, including empty, takes the lady branch.
                if (!StringUtils.isEmpty(info.sex) && info.sex.equals("1")) {
                    tvLady.setVisibility(View.GONE);
                    tvMan.setVisibility(View.VISIBLE);
                    iv_auth.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(info.age) || info.age.equals("0")) {
                        tvMan.setText("");
                    } else {
                        tvMan.setText(info.age);
                    }

                    applyGenderStyle(tvMan, info.sex, info.age);

                } else {
                    tvMan.setVisibility(View.GONE);
                    tvLady.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(info.age) || info.age.equals("0")) {
                        tvLady.setText("");
                    } else {
                        tvLady.setText(info.age);
                    }

                    applyGenderStyle(tvLady, info.sex, info.age);

                    // The verify icon is shown only when verify has some value other than "0". For
                    // example, null, "" and "0" hide it, while "1" shows it.
                    if (TextUtils.isEmpty(info.verify)) {
                        iv_auth.setVisibility(View.GONE);
                    } else {
                        if ("0".equals(info.verify)) {
                            iv_auth.setVisibility(View.GONE);
                        } else {
                            iv_auth.setVisibility(View.VISIBLE);
                        }
                    }

                }

                if (!StringUtils.isEmpty(info.memotext)) {
                    txtSignature.setVisibility(View.VISIBLE);
                    txtSignature.setText(info.memotext);
                } else {
                    txtSignature.setVisibility(View.GONE);
                }

                // Only status "1" shows the row as followed; an empty or any other status shows
                // the follow button.
                if (StringUtils.isEmpty(info.status)) {
                    updateFollowView(false);
                } else {
                    if (info.status.equals("1")) {
                        updateFollowView(true);
                    } else {
                        updateFollowView(false);
                    }
                }

                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click reads info.status when it happens, so it sees updates made by
                        // updateFollowState on the same object. A null status counts as not followed.
                        if ("1".equals(info.status)) {
                            unfollowUser(info.userid);

                        } else {
                            followUser(info.userid);
                        }
                    }
                });

                // Tapping the row opens that user's profile screen with the row's userid.
                layoutItme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openOtherUserInfo(FollowerActivity.this, info.userid);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
