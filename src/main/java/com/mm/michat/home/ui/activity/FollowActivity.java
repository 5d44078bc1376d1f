/*
 * Shows a paged list of users of one kind, chosen by the "type" intent extra ("all", "follow" or
 * "follower"), with a follow button on each row. initView builds the adapter, the empty and error
 * views and a scroll listener, and initData then loads page 0 through onRefresh. Scrolling near
 * the end calls loadMore for later pages. onRefresh and loadMore share one reqParam and one
 * request object, and the manualLoading flag stops scroll-triggered loads from overlapping. Follow
 * and unfollow taps update the row, the user cache and lastFollowChangeTime, and onEventBus uses
 * that time to skip events that arrive right after such a change. Scrolling also clears the image
 * cache after every ten row heights of travel in one direction.
 */
package com.mm.michat.home.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowChangedEvent;
import unnamed.UserInfoCache;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.IntentNavigator;
import unnamed.LiveEvent;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UserApi;
import unnamed.UserApi2;

public class FollowActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.OnMoreListener{
    public String logTag = FollowActivity.class.getSimpleName();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * Holds the rows on screen. It is built in initView, filled by onRefresh and loadMore, and
     * edited in place by removeNotFollowed and updateFollowStatus.
     */
    private RecyclerAdapter<AllListInfo> adapter;
    public View errorView;
    public View emptyView;
    /**
     * Read from the "type" intent extra. It is sent as the request type, picks the empty-state
     * text and is compared with the type of each LiveEvent.
     */
    private String listType;
    /**
     * True while a refresh or page load is in flight; the scroll listener skips loadMore while it
     * is set, and each callback that gets past its isFinishing check clears it.
     */
    private boolean manualLoading;
    /**
     * Both counters reset to 0 each time they pass ten row heights.
     */
    private int upScrollDistance = 0; //记录上滑的距离
    private int downScrollDistance = 0;//记录下拉的距离
    /**
     * Mirrors the loaded items: onRefresh replaces it with the first page's list and loadMore
     * appends later pages to it.
     */
    private List<AllListInfo> dataList = new ArrayList<>();
    /**
     * Shared by onRefresh and loadMore: pagenum is 0 after a refresh and goes up by one for each
     * page load.
     */
    private AllListReqParam reqParam = new AllListReqParam();
    private UserApi followRequest = new UserApi();
    public RoundButton reloadButton;
    public ImageView emptyImage;
    public TextView emptyText;
    public UserApi2 followApi  = new UserApi2();
    /**
     * Time in milliseconds of the last successful follow or unfollow made on this screen;
     * onEventBus ignores events that arrive within 200 ms of it.
     */
    private long lastFollowChangeTime = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_follow_list;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Undone in onDestroy; while registered, this activity receives LiveEvents in onEventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // Paired with removeOldest in onDestroy.
        AccountManager.getInstance().add("followlist");

        titleBar.setStatusBarEnabled(this);//控制是否透明状态栏
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("关注", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);

        if(getIntent() != null){
            listType =  getIntent().getStringExtra("type");
        }

        // Every row uses FriendInfoViewHolder, whatever the view type.
        adapter = new RecyclerAdapter<AllListInfo>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        };
        // Both showing and tapping the error footer call resumeMore on the adapter.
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

        // The error and empty views come from the recycler view, and the reload button and
        // empty-state image and text are looked up inside them.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);

        emptyImage.setImageResource(R.mipmap.recycleview_followenpty);

        // Each of the three known types gets its own empty message; any other type keeps the
        // layout's default text.
        if(listType.equals("all"))
            emptyText.setText("还没有朋友哦，\n快去交一些您喜欢的朋友吧~");
        if(listType.equals("follow"))
            emptyText.setText("还没有关注的朋友哦~");
        if(listType.equals("follower"))
            emptyText.setText("还没有关注您的朋友哦~");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The reload button on the full-page error view restarts from page 0.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FollowActivity.this.onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 0.3f), DensityUtil.dp2px(this, 20), 10);//可设置高度，颜色和是否显示最后的分割线
        dividerDecoration.setDrawLastItem(true);
        dividerDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(dividerDecoration);
        // Pull-to-refresh calls onRefresh.
        recyclerView.setRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page once the last fully visible item is within the last two
                // positions while scrolling down. With 20 items, reaching position 18 triggers it,
                // and manualLoading keeps further scroll events from starting a second load before
                // the first callback returns.
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (manualLoading) {
                        Logger.error("ignore manually update!");
                    } else {
                        FollowActivity.this.loadMore();
                        manualLoading = true;
                    }
                }
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                int itemheight = firstChild.getHeight();
                // The threshold scales with the first visible row's height. Rows 150 px tall give
                // 1500 px, so that much scrolling in one direction clears the image cache and
                // resets that direction's counter.
                int maxDistance = itemheight * 10;
                //向下滚动
                if (dy > 0) {
                    // A dy of 0 falls into the upward branch but adds nothing.
                    downScrollDistance += Math.abs(dy);
                } else {
                    upScrollDistance += Math.abs(dy);
                }
                if (downScrollDistance > maxDistance) {
                    downScrollDistance = 0;//初始化计算向下滚动的距离
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(FollowActivity.this);
                }
                if (upScrollDistance > maxDistance) {
                    upScrollDistance = 0;//初始化计算上滚的距离
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(FollowActivity.this);
                }
            }
        });
    }

    @Override
    public void initData() {
        Log.i(logTag,"initData");
        // The first page is loaded through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeOldest();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveEvent event) {
        // Events within 200 ms of this screen's own follow or unfollow are only logged. Later ones
        // refresh the list, but only if their type equals listType.
        long now  = System.currentTimeMillis();
        long timepass = now - lastFollowChangeTime;
        if (timepass < 200) {
            Log.i(logTag," current page");
        } else {
            if (event.getType().equals(listType))
            {
                onRefresh();
            }
            Log.i(logTag," other page");
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        Log.i(logTag,"onRefresh");
        // Set before the request so that no scroll-triggered loadMore starts during the refresh.
        this.manualLoading = true;
        // Each refresh restarts at page 0, so the next loadMore asks for page 1.
        reqParam.pagenum = 0;
        reqParam.type = listType ;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        followRequest.loadAllList(reqParam, new HttpCallback2<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam param) {
                // Callbacks can arrive after the activity has begun finishing; they then return at
                // once and leave manualLoading as it was.
                if (isFinishing()) {
                    return;
                }
                // showRecycler comes before the emptiness check, and showEmpty then replaces it
                // when there are no rows.
                recyclerView.showRecycler();
                // Old rows are cleared only on success; a failed refresh leaves the adapter's data
                // untouched.
                FollowActivity.this.adapter.clear();
                dataList.clear();
                if(param != null){
                    // A null response and an empty list both show the empty view.
                    if (param.alldataList == null || param.alldataList.size() == 0) {
                        if (recyclerView != null) {
                            recyclerView.showEmpty();
                        }
                    } else {
                        // dataList now refers to the response's own list, which later loadMore
                        // calls append to.
                        dataList = param.alldataList;
                        FollowActivity.this.adapter.addAll(dataList);
                    }
                }else {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                }
                FollowActivity.this.manualLoading = false;
            }
            @Override
            public void onFail(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                FollowActivity.this.manualLoading = false;
            }
        });
    }

    /**
     * 上拉加载
     */
    public void loadMore() {
        // The page number is advanced before the request and is rolled back on failure, so the
        // next scroll requests that page again, unless a refresh has reset it to 0 meanwhile.
        this.reqParam.pagenum++;
        final int requestedPage = this.reqParam.pagenum;
        // Uses the same reqParam as onRefresh, so its type stays the listType set by the last
        // refresh.
        followRequest.loadAllList(reqParam, new HttpCallback2<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam param) {
                if (isFinishing()) {
                    return;
                }
                // A missing or empty page ends paging, and the footer switches to the no-more
                // layout.
                if (param != null && param.alldataList != null && param.alldataList.size() != 0) {
                    dataList.addAll(param.alldataList);
                    FollowActivity.this.adapter.addAll(param.alldataList);
                    FollowActivity.this.manualLoading = false;
                } else {
                    FollowActivity.this.adapter.stopMore();
                    FollowActivity.this.manualLoading = false;
                    FollowActivity.this.adapter.setNoMore(R.layout.view_nomore);

                }
            }
            @Override
            public void onFail(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                FollowActivity.this.adapter.stopMore();
                // Example: with pagenum at 2 this request asked for page 3, and failure puts it
                // back to 2. If a refresh set it to 0 meanwhile, 0 differs from 3 and it stays 0.
                if (reqParam.pagenum == requestedPage) {
                    reqParam.pagenum--;
                }
                FollowActivity.this.adapter.setError(R.layout.view_adaptererror);
                FollowActivity.this.manualLoading = false;
            }
        });


    }

    @Override
    public void onMoreShow() {
        // Showing the more footer reloads from page 0 rather than fetching the next page.
        onRefresh();
    }

    @Override
    public void onMoreClick() {

    }

    //设置性别年龄填充：
    public void applyGenderStyle(RoundButton roundButton, String sex, String age){
        try {
            Drawable mDrawable = null;
            //设置性别图标...
            if (sex.equals("1")){
                mDrawable = getResources().getDrawable(R.drawable.ranking_age_man_icon);
            }else {
                mDrawable = getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());//必须要设置，否则不显示
            // With no age the badge shows only the icon, so the right padding is dropped.
            if (StringUtils.isEmpty(age) || age.equals("0")) {
                roundButton.setPadding(5, 0, 0, 0);
            }else{
                roundButton.setPadding(5, 0, 5, 0);
            }
            roundButton.setCompoundDrawables(mDrawable, null, null, null);
        } catch (Exception e) {
            // Any exception is printed and the rest of the styling is skipped.
            e.printStackTrace();
        }
    }

    public boolean removeNotFollowed(){
        boolean found = false;
        List<AllListInfo> followList = null;
        try {
            // Rebuilds the adapter with only the rows whose status is "1", and does nothing when
            // the list is empty. A row with a null status throws inside the loop before removeAll,
            // so the list stays unchanged.
            if(adapter.getAllData().size()>0){
                followList  = new ArrayList<>();
                for(AllListInfo info: adapter.getAllData()){
                    if (info.status.equals("1")){
                        followList.add(info);
                    }
                }
                adapter.removeAll();
                adapter.addAll(followList);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return found;
    }

    public void follow(final String userId){
        // A null id returns without a request.
        if(userId == null){
            return;
        }
        new UserApi2().followUser(AccountManager.getInstance().getSummary(), userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String message) {
                // Stamped so that onEventBus ignores LiveEvents arriving in the next 200 ms.
                lastFollowChangeTime = System.currentTimeMillis();
                // Sets the row's status to "1" and the cache to "Y", so the list and the cache
                // agree.
                updateFollowStatus(userId,true);
                UserInfoCache.setFollowState(userId, "Y");
                ToastUtil2.show(message);
            }
            @Override
            public void onFail(int code, final String msg) {
                ToastUtil2.show(msg);
            }
        });
    }

    public void unfollow(final String userId){
        if(userId == null){
            return;
        }
        new UserApi2().unfollowUser(userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String message) {
                lastFollowChangeTime = System.currentTimeMillis();
                updateFollowStatus(userId,false);
                UserInfoCache.setFollowState(userId, "N");
                ToastUtil2.show("取消关注成功");
                // Unlike follow, a successful unfollow also posts a FollowChangedEvent carrying
                // the user id.
                EventBus.getDefault().post(new FollowChangedEvent(userId));
            }
            @Override
            public void onFail(int code, String msg) {
                // A null message falls back to a fixed failure text.
                if (msg == null) {
                    msg = "取消关注失败";
                    ToastUtil2.show(msg);
                }else{
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    /**
     * Scans the adapter for the first row with this userid. index counts rows up to and including
     * the match, so the third row gives index 2, and that index goes to adapter.update with the
     * changed item.
     */
    public void updateFollowStatus(String userId, boolean toStatus){
        try {
            int index = -1;
            AllListInfo item = null;
            for(AllListInfo info: adapter.getAllData()){
                index++;
                if(info.userid.equals(userId)){
                    // Status is stored as the strings "1" and "0", the form that setData and the
                    // click handler test.
                    if (toStatus){
                        info.status = "1";
                    }else {
                        info.status = "0";
                    }
                    item = info;
                    break;
                }
            }
            adapter.update(item, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets status "1" on every entry of a response; a null response or a null list does nothing.
     */
    public void markAllFollowed(AllListReqParam reqparam){
        try {
            if(reqparam !=null && reqparam.alldataList!= null){
                for(AllListInfo info: reqparam.alldataList){
                    info.status = "1";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row view for one AllListInfo. It is non-static so that it can call the activity's
     * follow, unfollow and applyGenderStyle.
     */
    public class FriendInfoViewHolder extends BaseViewHolder2<AllListInfo> {

        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho;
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
        @BindView(R.id.iv_auth)
        public ImageView iv_auth;

        public FriendInfoViewHolder(ViewGroup parent) {
            // The parent constructor inflates item_follow_info_k1, and each view is then looked up
            // by its id.
            super(parent, R.layout.item_follow_info_k1);
            rivHeadpho = (CircleImageView) findView(R.id.riv_headpho);
            nickname = (TextView) findView(R.id.nickname);
            tvLady = (RoundButton) findView(R.id.tv_lady);
            tvMan = (RoundButton) findView(R.id.tv_man);
            txtSignature = (TextView) findView(R.id.txt_signature);
            layoutItme = (RelativeLayout) findView(R.id.layout_itme);
            ivIconFollow = (ImageView) findView(R.id.iv_icon_follow);
            tvFollow = (TextView) findView(R.id.tv_follow);
            llFollow = (LinearLayout) findView(R.id.ll_follow);
            iv_auth = (ImageView) findView(R.id.iv_auth);
        }

        /**
         * Switches the follow control between its followed look and its not-followed look: icon,
         * background, label and text colour.
         */
        private void updateFollowButton(boolean following) {
            if (following) {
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

        @Override
        public void setData(final AllListInfo info) {

            Log.i("FriendInfoViewHolder", "position" + getDataPosition());
            try {

                // The avatar loads with full disk caching; if loading fails, a default avatar
                // chosen from the sex is shown.
                Glide.with(getContext())
                        .load(info.smallheadpho)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(HomeHelper.getInstance().getDefaultAvatar(info.sex))
                        .into(rivHeadpho);

                if (!StringUtils.isEmpty(info.nickname)) {
                    nickname.setText(info.nickname);
                }else{
                    nickname.setText("");
                }

                // Any sex other than "1", including an empty one, takes the female branch. Only
                // this branch can show the verified icon, and only when verify is "1".
                if (StringUtils.isEmpty(info.sex) || !info.sex.equals("1")) {
                    tvMan.setVisibility(View.GONE);
                    tvLady.setVisibility(View.VISIBLE);
                    // An empty or "0" age leaves the badge text blank.
                    if (StringUtils.isEmpty(info.age) || info.age.equals("0")) {
                        tvLady.setText("");
                    }else{
                        tvLady.setText(info.age);
                    }
                    applyGenderStyle(tvLady,info.sex, info.age);
                    if (!StringUtils.isEmpty(info.verify) && info.verify.equals("0")) {
                        iv_auth.setVisibility(View.GONE);
                    }else if  (!StringUtils.isEmpty(info.verify) && info.verify.equals("1")) {
                        iv_auth.setVisibility(View.VISIBLE);
                    }else {
                        iv_auth.setVisibility(View.GONE);
                    }
                }else{
                    tvMan.setVisibility(View.VISIBLE);
                    tvLady.setVisibility(View.GONE);
                    iv_auth.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(info.age) || info.age.equals("0")) {
                        tvMan.setText("");
                    }else {
                        tvMan.setText(info.age);
                    }
                    applyGenderStyle(tvMan, info.sex, info.age);
                }

                if (!StringUtils.isEmpty(info.memotext)) {
                    txtSignature.setVisibility(View.VISIBLE);
                    txtSignature.setText(info.memotext);
                }else{
                    txtSignature.setVisibility(View.GONE);
                }

                //列表项的是否已关注状态
                if (!StringUtils.isEmpty(info.status) && info.status.equals("1")) {
                    updateFollowButton(true);
                }else{
                    updateFollowButton(false);
                }

                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads status when the row is clicked, not when it is bound. A status
                        // changed by updateFollowStatus therefore takes effect on the next click,
                        // and a null status counts as not followed.
                        if("1".equals(info.status)){
                            unfollow(info.userid);
                        }else{
                            follow(info.userid);
                        }
                    }
                });

                // Tapping the rest of the row opens that user's profile.
                layoutItme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentNavigator.openOtherUserInfo(FollowActivity.this, info.userid);
                    }
                });
            } catch (Exception e) {
                // A failure while binding is printed, and the row keeps whatever was set before
                // it.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void left_1_click(boolean isTv) {
        // Defers to the base class's back handling.
        super.left_1_click(isTv);
    }
}
