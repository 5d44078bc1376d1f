/*
 * Shows one user's short videos in a two-column grid that is filled page by page from
 * UserApiClient. Cover URLs passed in the intent become placeholder items that are shown at once.
 * initData then requests page 0, and a non-empty result replaces those placeholders. Scrolling
 * near the end calls onLoadMore, which the loading flag guards, and a failed load-more steps page
 * back so the same page is asked for again. The shared videoList feeds the adapter, is handed
 * whole to the player on a click, and has its follow state rewritten by FollowStatusEvent.
 * initView reads userId, so getIntentData must run before it.
 */
package com.mm.michat.shortvideo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoShortVideo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityLauncher;
import unnamed.BaseViewHolder2;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import androidx.annotation.Nullable;
import unnamed.RecyclerAdapter;
import unnamed.SpaceItemDecoration;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import unnamed.FollowStatusEvent;

/**
 * 短视频列表界面
 */
public class ShortVideoListActivity extends MichatBaseActivity implements RecyclerAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.OnMoreListener {
    @BindView(R.id.recyclerView)
    public EasyRecyclerView videolist;
    public RecyclerAdapter<ShortVideoModel> adapter;
    public View emptyView;
    public View errorView;
    public ImageView emptyImage;
    public TextView emptyText;
    public RoundButton reloadButton;
    public String userId;
    /**
     * Zero-based index of the last requested page: onRefresh sets it to 0, onLoadMore adds one,
     * and a failed load-more takes one away.
     */
    private int page;
    /**
     * Only onLoadMore sets this flag, so a refresh is never blocked by it, and a refresh does not
     * block a load-more either.
     */
    private boolean loading = false;

    /**
     * Read from the intent and used only to build cover-only placeholders in initView; it may be
     * null.
     */
    public List<OtherUserInfoShortVideo> initialVideoList;
    /**
     * The one backing list for the adapter, the player launch and follow-status updates; it is
     * never null.
     */
    private ArrayList<ShortVideoModel> videoList = new ArrayList<>();
    private UserApiClient videoService = new UserApiClient();

    /**
     * Updated on every scroll while the grid manager is in use.
     */
    public int lastVisiblePosition = 0;
    /**
     * Both sizes stay 0 until initView computes them, and the view holders use them to size every
     * cell.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;

    /**
     * Fetches the page held in page for userId. On a non-empty result the first page replaces the
     * list and later pages are appended to it.
     */
    private void loadVideos() {
        videoService.getAllShortVideos(userId, page, new HttpCallback2<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> shortVideoModels) {
                // videolist.showRecycler() is called on success even when the result is empty; an empty page
                // leaves the previous items in place.
                videolist.showRecycler();
                // A null or empty page changes nothing, so the end of the list shows no new items
                // and the placeholders stay if page 0 comes back empty.
                if(shortVideoModels != null && shortVideoModels.size() > 0) {
                    // Only a page-0 result clears the list first; for example, page 2 adds its
                    // items after those of pages 0 and 1.
                    if(page == 0 && ShortVideoListActivity.this.videoList != null && ShortVideoListActivity.this.videoList.size() > 0) {
                        ShortVideoListActivity.this.videoList.clear();
                    }

                    ShortVideoListActivity.this.videoList.addAll(shortVideoModels);
                    // RecyclerAdapter.setData copies the list, so the adapter is handed it again.
                    adapter.setData(ShortVideoListActivity.this.videoList);
                }

                ShortVideoListActivity.this.loading = false;
            }

            @Override
            public void onFail(int errorCode, String message) {
                // Stepping back only during a load-more makes the next scroll ask for the failed
                // page again; a failed refresh leaves page at 0.
                if(loading && page > 0) {
                    page--;
                }
                // The loading flag is cleared only inside this check, so a null adapter would
                // leave further load-mores blocked.
                if(adapter != null) {
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;
                }

                // An error code of -1 gets a fixed network message; any other code shows the
                // server's message.
                if(-1 == errorCode) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(message);
                }
            }
        });
    }

    /**
     * For like of 0 or less it returns "分享" when likeStr is "shares" and "0" otherwise, so likeStr
     * must be non-null then. Values under 10000 are returned as digits. Larger ones are divided by
     * 10000 and kept to one decimal with a "W" suffix: 12345 gives 1.2345, which rounds to 1.2 and
     * returns "1.2W", and 10000 returns "1.0W".
     */
    public String formatCount(String likeStr, int like) {
        String countStr = null;
        if(like <= 0) {
            return likeStr.equals("shares")?"分享":"0";
        } else if(like < 10000) {
            countStr = like + "";
            return countStr;
        } else {
            double sum = (double)like / 10000.0D;
            BigDecimal decimal = new BigDecimal(sum);
            // Rounds half up, so 1.25 becomes 1.3.
            sum = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            countStr = sum + "W";
            return countStr;
        }
    }

    @Override
    public void onRefresh() {
        // Resets only page and leaves loading as it is, so a load-more still in flight can append
        // after the refreshed page.
        page = 0;
        loadVideos();
    }

    @Override
    public void onLoadMore() {
        // Ignores calls while a load-more is pending, so one scroll burst cannot raise page twice.
        if(loading){
            return;
        }
        loading = true;
        page++;
        loadVideos();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_video;
    }

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        userId = getIntent().getStringExtra("userid");
        // Null becomes "" here, which lets initView call equals on userId safely.
        if(TextUtils.isEmpty(userId)) {
            userId = "";
        }

        initialVideoList = getIntent().getParcelableArrayListExtra("shortVideoList");
    }

    @Override
    public void initData() {
        // The first fetch is the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);

        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("短视频", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        // The add button on the right, handled by right_1_click, appears only on the signed-in
        // user's own list.
        if (userId.equals(UserSession.getInstance().getUserid())) {
            titleBar.setRightImage(R.drawable.ic_mytrends_addtrends);
        }

        adapter = new RecyclerAdapter<ShortVideoModel>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new ShortVideoViewHolder(parent);
            }
        };

        // The reload button on the error view restarts loading from page 0.
        errorView = videolist.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = videolist.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_trendsenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("还没有视频哦，分享一下你的视频吧~");
        emptyText.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));

        videolist.setRefreshingColorResources(new int[]{R.color.colorPrimary});
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        // Leaves three 10dp gaps (left, middle and right) for two columns. For example, a 1080px
        // screen with 10dp at 30px gives (1080 - 90) / 2 = 495px wide and 495 * 4 / 3 = 660px
        // high, using integer division.
        itemWidth = (DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 10.0F) * 3) / 2;
        itemHeight = itemWidth * 4 / 3;

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(this, 10.0F));
        videolist.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        videolist.addItemDecoration(spaceItemDecoration);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
        // This GridLayoutManager replaces the staggered one set above, and it is the type the
        // scroll listener below checks for.
        videolist.setLayoutManager(layoutManager);
        videolist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager instanceof GridLayoutManager) {
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int itemCount = recyclerView.getLayoutManager().getItemCount();
                    // Loads more when the second-to-last item comes into view or the list cannot
                    // scroll further down. With 20 items, a last visible position of 18 is enough.
                    // dy > 0 limits this to downward scrolls.
                    if(lastVisiblePosition == itemCount - 2 || !recyclerView.canScrollVertically(1)) {
                        if(dy > 0 && !loading) {
                            onLoadMore();
                        }
                        return;
                    }
                }

            }
        });

        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // The player gets the whole list and the tapped index, so positions must match
                // videoList exactly.
                IntentNavigator.openShortVideoPlayer(ShortVideoListActivity.this,
                        position, videoList);
            }
        });

        // Placeholders copy only the cover URL; null entries are skipped, so there can be fewer
        // placeholders than entries.
        if(initialVideoList != null && initialVideoList.size() > 0) {
            int i = 0;

            for(int length = initialVideoList.size(); i < length; ++i) {
                OtherUserInfoShortVideo temp = initialVideoList.get(i);
                if(temp != null) {
                    ShortVideoModel model = new ShortVideoModel();
                    model.videoimgurl = temp.converurl;
                    videoList.add(model);
                }
            }
        }

        adapter.setData(videoList);
        videolist.setAdapter(adapter);
        // The empty view appears only when no placeholder was built; the success callback later
        // switches back to the list.
        if(videoList != null && videoList.size() <= 0) {
            videolist.showEmpty();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for onUserLoginEventBus; the matching unregister in onDestroy stops events
        // reaching a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN            // 在主线程中进行回调
    )
    public void onUserLoginEventBus(FollowStatusEvent event) {
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if(isFinishing() || isDestroyed()) {
                    return;
                }
            }

            if(videoList != null && videoList.size() > 0) {
                for(ShortVideoModel temp : videoList) {
                    temp.isfollow = event.getIsfollow();
                }

                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void right_1_click() {
        // Opens the user's own short-video screen with the "shortvideo" tag.
        ActivityLauncher.openMyShortVideo(this, "shortvideo");
    }

    @Override
    public void onMoreShow() {
    }

    @Override
    public void onMoreClick() {
    }

    /**
     * Sizes the cell, its image area and its cover area to the shared itemWidth by itemHeight, so
     * every grid cell has the same 3:4 shape.
     */
    public class ShortVideoViewHolder extends BaseViewHolder2<ShortVideoModel> {
        public LinearLayout contentLayout;
        public RelativeLayout imageLayout;
        public TextView likeCountText;
        public TextView titleText;
        public RelativeLayout coverLayout;
        public ImageView coverImage;

        public ShortVideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_short_video);
            contentLayout = (LinearLayout) this.findView(R.id.ll_root);
            imageLayout = (RelativeLayout) this.findView(R.id.rl_img);
            likeCountText = (TextView) this.findView(R.id.tv_likecount);
            titleText = (TextView) this.findView(R.id.tv_title);
            coverLayout = (RelativeLayout) this.findView(R.id.layout_conver);
            coverImage = (ImageView) this.findView(R.id.contentImage);
        }

        @Override
        public void setData(final ShortVideoModel model) {
            super.setData(model);
            // The casts assume the parent layouts in item_short_video are a FrameLayout, a
            // LinearLayout and a RelativeLayout in that order; any other parent would throw
            // ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)contentLayout.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            contentLayout.setLayoutParams(params);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imageLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            imageLayout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams)coverLayout.getLayoutParams();
            coverParams.width = itemWidth;
            coverParams.height = itemHeight;
            coverLayout.setLayoutParams(coverParams);

            // Center-crops the cover into the fixed cell, with no fade, at high request priority.
            Glide.with(coverImage.getContext())
                    .load(model.videoimgurl)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(coverImage);
            // The "praise" key makes a zero count show "0", not the "分享" label.
            likeCountText.setText(formatCount("praise", model.praise));
            // An empty title clears the text, so a recycled holder never shows a previous item's
            // title.
            if(!TextUtils.isEmpty(model.title)) {
                titleText.setText(model.title);
            } else {
                titleText.setText("");
            }
        }
    }
}
