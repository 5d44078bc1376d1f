/*
 * Shows a bottom-sheet dialog listing a live room's online audience, fetched page by page through
 * LiveRoomApi. onCreate sizes the window, registers for bus events and calls initViews. initViews
 * builds the adapter, the empty and error views and the scroll listener, then starts the first
 * load through onRefresh. onRefresh resolves the anchor and room ids into fields and resets the
 * page number, and loadNextPage reuses those fields and advances it. memberList mirrors the
 * adapter's items so click positions map to entities, and the loading flag keeps the scroll
 * listener from starting a second page request while one is pending.
 */
package com.mm.michat.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewHolder2;
import unnamed.BusEvent;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.Logger;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.HomeHelper;
import unnamed.LiveRoomApi;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own swipe-refresh listener and as the adapter's load-more listener.
 */
public class OnlineMemberListDialog extends Dialog implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.OnMoreListener {
    public EasyRecyclerView recyclerView;
    private Context context;
    public TextView titleText;
    public TextView labelText;
    private String audienceCount;
    public String roomId;
    public String anchorId;
    /**
     * Resolves to the runtime class's simple name, so a subclass logs under its own name.
     */
    public String logTag = getClass().getSimpleName();
    private RecyclerAdapter<LiveOnlineMemberEntity> adapter;
    public Unbinder unbinder;
    public View errorView;
    public View emptyView;
    public RoundButton reloadButton;
    public ImageView emptyImage;
    public TextView emptyText;
    /**
     * True while a page request is pending; the scroll listener checks it before asking for
     * another page.
     */
    private boolean loading;
    /**
     * Scroll distances in pixels, summed separately per direction since the image cache was last
     * cleared.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * Holds the same items as the adapter in the same order, so a clicked position indexes the
     * matching entity.
     */
    private List<LiveOnlineMemberEntity> memberList = new ArrayList<>();
    /**
     * Carries the page number shared by onRefresh and loadNextPage and is sent with each request.
     */
    private LiveOnlineMemberEntityReqParam requestParam = new LiveOnlineMemberEntityReqParam();
    /**
     * Empty unless set by the four-argument constructor; when empty, onRefresh takes the room id
     * from LiveConstants.
     */
    private String initialRoomId = "";

    /**
     * Fixes the room to query and the audience count shown in the title.
     */
    public OnlineMemberListDialog(Context context, int themeResId, String roomId, String audienceCount) {
        super(context, themeResId);
        this.context = context;
        this.initialRoomId = roomId;
        this.audienceCount = audienceCount;
    }

    /**
     * Leaves the room id to be taken from the live state at each refresh; the audience count stays
     * unset.
     */
    public OnlineMemberListDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    public void onRefresh() {
        // Restarts paging at page 0, so the next loadNextPage asks for page 1.
        loading = true;
        requestParam.pagenum = 0;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        // The anchor is the current user while recording, otherwise the anchor in
        // LiveConstants.liveListInfo; the room id comes from the same source unless one was given
        // to the constructor.
        if (StringUtils.isEmpty(initialRoomId)) {
            if (LiveConstants.isRecording) {
                anchorId = UserSession.getInstance().getUserid();
                roomId = LiveConstants.currentRoomId + "";
            } else {
                anchorId = LiveConstants.liveListInfo.anchor;
                roomId = LiveConstants.liveListInfo.room_id;

            }
        } else {
            if (LiveConstants.isRecording) {
                anchorId = UserSession.getInstance().getUserid();
            } else {
                anchorId = LiveConstants.liveListInfo.anchor;

            }
            roomId = initialRoomId;
        }

        // Both ids are stored in fields so loadNextPage queries the same room with the same
        // anchor.
        LiveRoomApi.getInstance().requestOnlineMembers(requestParam, "1", anchorId, roomId, new HttpCallback2<LiveOnlineMemberEntityReqParam>() {
            @Override
            public void onSuccess(LiveOnlineMemberEntityReqParam data) {
                if (data == null) {
                    return;
                }
                // An empty first page stops load-more and swaps in the error layout before the
                // list below is cleared and the empty view shown.
                if (data != null && data.alldataList != null && data.alldataList.size() == 0) {
                    adapter.pauseMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;
                }
                Log.i(logTag, "onRefresh getLiveListData onSuccess data = " + (data.alldataList == null ? 0 : data.alldataList.size()));
                recyclerView.showRecycler();
                // Adapter and memberList are cleared together before refilling so their positions
                // stay aligned.
                adapter.clear();
                memberList.clear();

                if (data == null || data.alldataList == null || data.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    // memberList now refers to the response's own list, which loadNextPage later
                    // appends to.
                    memberList = data.alldataList;
                    adapter.addAll(memberList);

                }
                loading = false;

            }

            @Override
            public void onFail(int errno, String message) {
                Log.i(logTag, "getLiveListData onFail error = " + errno + "|mesage|" + message);
                // A failed first load stops load-more and shows the error layout registered in
                // initViews, whose listener resumes load-more.
                adapter.pauseMore();
                adapter.setError(R.layout.view_adaptererror);
                loading = false;
            }

        });
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout; ends by
     * requesting the first page.
     */
    public void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("在线观众(" + audienceCount + ")");
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        // Each row is a LiveOnlineMemberViewHolder created inside the list's parent.
        adapter = new RecyclerAdapter<LiveOnlineMemberEntity>(context) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveOnlineMemberViewHolder(parent);
            }
        };

        // Both showing and clicking the error view resume load-more.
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
                try {
                    // position indexes memberList, which holds the same items as the adapter; any
                    // exception, such as a position past its end, is caught and printed.
                    if (memberList == null || memberList.size() == 0) {
                        return;
                    } else {
                        LiveOnlineMemberEntity liveOnlineMemberEntity = memberList.get(position);
                        // 通过事件总线发送查看用户资料事件
                        EventBus.getDefault().post(new BusEvent("check_other_info", liveOnlineMemberEntity));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Error and empty views belong to the EasyRecyclerView, so their children are looked up
        // inside them.
        errorView = (View) recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = (View) recyclerView.getEmptyView();

        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);

        emptyImage.setImageResource(R.mipmap.recycleview_followenpty);
        emptyText.setText("观众期待更精彩的直播~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        // Reload re-runs the first-page load.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper mLayoutManager = new LinearLayoutManagerWrapper(context);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#e6e6e6"), DensityUtil.dp2px(context, 0.3f), DensityUtil.dp2px(context, 20.0f), 10);
        dividerDecoration.setDrawLastItem(true);
        dividerDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.addItemDecoration(dividerDecoration);

        // Pull-to-refresh calls onRefresh on this dialog.
        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging starts only while scrolling down with the last visible item within two of
                // the end: with 20 items, once index 18 is visible.
                super.onScrolled(recyclerView, dx, dy);

                //判断是否接近最后一条
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    //加载下一页
                    if (!loading) {
                        // loading is set right after the call, so further scroll events are
                        // ignored until a callback clears it.
                        loadNextPage();
                        loading = true;
                    } else {
                        Logger.error("ignore manually update!");
                    }
                }

                //累计滚动距离超过十个条目高度时清理缓存
                View firstView = recyclerView.getLayoutManager().getChildAt(0);
                // No child means nothing is laid out yet, so there is no row height to measure.
                if (firstView == null) {
                    return;
                }
                int itemHeight = firstView.getHeight();
                // With 150px rows the threshold is 1500px; each direction clears the image cache
                // once its own total passes it, then starts again from 0.
                int visibleMaxDistance = 10 * itemHeight;
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    // A dy of 0 lands here but adds nothing.
                    scrollUpDistance += Math.abs(dy);
                }
                if (scrollDownDistance > visibleMaxDistance) {
                    scrollDownDistance = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (scrollUpDistance > visibleMaxDistance) {
                    scrollUpDistance = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }

            }
        });
        // Starts the first page load once views and listeners are in place.
        onRefresh();
    }

    public void loadNextPage() {
        // Incremented before the request and rolled back on failure, so a retry asks for the
        // same page.
        requestParam.pagenum++;

        // Reuses the ids resolved by the last onRefresh, so it depends on one having run first.
        LiveRoomApi.getInstance().requestOnlineMembers(requestParam, "1", anchorId, roomId, new HttpCallback2<LiveOnlineMemberEntityReqParam>() {
            @Override
            public void onSuccess(LiveOnlineMemberEntityReqParam data) {

                Log.i(logTag, "onLoadMore getLiveListData onSuccess data = " + (data == null || data.alldataList == null ? 0 : data.alldataList.size()));
                // An empty page ends paging with the no-more layout; pagenum stays advanced.
                if (data == null || data.alldataList == null || data.alldataList.size() == 0) {
                    adapter.pauseMore();
                    loading = false;
                    adapter.setNoMore(R.layout.view_nomore);

                } else {
                    // Appending to both keeps memberList positions matching the adapter.
                    memberList.addAll(data.alldataList);
                    adapter.addAll(data.alldataList);
                    loading = false;

                }
            }

            @Override
            public void onFail(int errno, String message) {
                Log.i(logTag, "getLiveListData onFail error = " + errno + "|mesage|" + message);
                adapter.pauseMore();
                adapter.setError(R.layout.view_adaptererror);
                requestParam.pagenum--;
                loading = false;

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null root leaves the view without layout params, so they are read only
        // after setContentView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.live_online_member_list, null);
        setContentView(view);

        Window dialogWindow = getWindow();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度

        // Height is 60% of the screen: on a 2000px-high display, 1200px; width is the full screen
        // width.
        lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6); // 高度

        view.setLayoutParams(lp);

        // Anchored to the bottom edge, so the list rises from the bottom like a sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);

        // 设置显示动画
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialogWindow.setDimAmount(0.2f);
        setCanceledOnTouchOutside(true);

        // 注册事件总线
        EventBus.getDefault().register(this);

        initViews();
    }

    /**
     * Delivered on the main thread; the "click_user_dialog_item" action dismisses this dialog and
     * any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final BusEvent event) {
        if (event == null) {
            return;
        }
        try {
            if ("click_user_dialog_item".equals(event.getAction())) {
                this.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters what onCreate registered, so bus events stop reaching the dialog once it stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        // 注销事件总线
        EventBus.getDefault().unregister(this);
    }

    /**
     * Showing the adapter's more view reloads from the first page through onRefresh.
     */
    @Override
    public void onMoreShow() {
        onRefresh();
    }

    @Override
    public void onMoreClick() {

    }


    /**
     * findView runs in the field initialisers, after the super constructor has received the row
     * layout, so each view is located as the holder is built.
     */
    public class LiveOnlineMemberViewHolder extends BaseViewHolder2<LiveOnlineMemberEntity> {


        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho = (CircleImageView) findView(R.id.riv_headpho);
        @BindView(R.id.nickname)
        public TextView nickname = (TextView) findView(R.id.nickname);
        @BindView(R.id.tv_lady)
        public RoundButton tvLady = (RoundButton) findView(R.id.tv_lady);
        @BindView(R.id.tv_man)
        public RoundButton tvMan = (RoundButton) findView(R.id.tv_man);

        public LiveOnlineMemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.live_online_member_item);
        }

        @Override
        public void setData(final LiveOnlineMemberEntity data) {
            try {
                // The avatar falls back to a sex-specific default image from HomeHelper when
                // loading fails, with every cache level kept.
                Glide.with(getContext())
                        .load(data.headUrl)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(HomeHelper.getInstance().getDefaultAvatar(data.sex))
                        .into(rivHeadpho);
                // An empty nickname shows usernum instead.
                if (!StringUtils.isEmpty(data.nickName)) {
                    nickname.setText(data.nickName);
                } else {
                    nickname.setText(data.usernum);
                }
                // Only sex "1" shows the man tag; any other value, including empty or null, shows
                // the lady tag.
                if (!StringUtils.isEmpty(data.sex) && data.sex.equals("1")) {
                    tvLady.setVisibility(View.GONE);
                    tvMan.setVisibility(View.VISIBLE);
                } else {
                    tvMan.setVisibility(View.GONE);
                    tvLady.setVisibility(View.VISIBLE);
                }


            } catch (Exception e) {
                // Any exception while binding is printed and logged, leaving the row only partly
                // filled.
                e.printStackTrace();
                Log.i(logTag, "setData exception = " + e.toString());
            }

        }

    }


}
