/*
 * Bottom-anchored dialog listing the members who contributed to a live room, ranked by list
 * position, with the room's total contribution shown above the list. onCreate sizes the window and
 * calls initViews. initViews builds the adapter, the empty and error views, pull-to-refresh and a
 * scroll listener, resolves the room and anchor ids, then runs the first onRefresh. onRefresh
 * fetches page 0 and replaces the list; scrolling near the end calls loadMore, which fetches the
 * next page and appends it. The loading flag, the page number in requestParam and two
 * scroll-distance counters are shared between the network callbacks and the scroll listener.
 */
package com.mm.michat.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageCacheCleaner;
import unnamed.HomeHelper;
import unnamed.LiveRoomApi;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.StringUtils;
import unnamed.Logger;

/**
 * Description: 贡献值列表
 */
public class DevoteTopDialog extends Dialog implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kept from the constructor and used for inflation, screen metrics, the adapter, the layout
     * manager and the divider sizes.
     */
    private Context context;

    /**
     * Log tag for the request callbacks and for the row holder's exception log; it is the runtime
     * class's simple name.
     */
    public String tag = getClass().getSimpleName();

    public EasyRecyclerView recyclerView;

    private RecyclerAdapter<DevoteTopMemberInfo> adapter;
    /**
     * The error and empty views belong to the EasyRecyclerView itself; initViews finds the reload
     * button and the empty image and text inside them.
     */
    public View errorView;

    public View emptyView;

    public RoundButton reloadButton;

    public ImageView emptyImage;

    public TextView emptyText;

    public Unbinder unbinder;
    /**
     * True while a request is pending. The scroll listener checks it so that scrolling near the
     * end starts no second loadMore. onRefresh sets it before requesting, the scroll listener sets
     * it right after calling loadMore, and the request callbacks reset it.
     */
    private boolean loading;

    /**
     * Pixel totals of scrolling in each direction since the image cache was last cleared; each
     * resets to 0 once it passes ten item heights.
     */
    private int scrollUpDistance = 0;

    private int scrollDownDistance = 0;

    private String sortOrder = "1";
    private List<DevoteTopMemberInfo> devoteList = new ArrayList<>();
    /**
     * Shared by onRefresh and loadMore. onRefresh resets pagenum to 0 and loadMore increments it
     * before each request, so after a refresh the first loadMore asks for page 1 and the next for
     * page 2.
     */
    private DevoteTopMemberInfoReqParam requestParam = new DevoteTopMemberInfoReqParam();

    private String roomId = "";
    private String anchorId = "";

    /**
     * Room id passed to the three-argument constructor. When it is empty, as it stays with the
     * two-argument constructor, initViews takes the room from LiveConstants.
     */
    private String initialRoomId = "";

    public TextView devoteText;

    public DevoteTopDialog(Context context, int themeResId,String roomId) {
        super(context,themeResId);
        this.context = context;
        this.initialRoomId = roomId;
    }

    public DevoteTopDialog(Context context, int themeResId) {
        super(context,themeResId);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the view has no layout params yet; setContentView supplies
        // them. That is why getLayoutParams is read only after it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.live_devote_top_dialog,null);
        this.setContentView(contentView);

        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        // Full screen width and 60% of screen height, truncated to an int: a 1080 x 1920 screen
        // gives a 1080 x 1152 panel at the bottom of the window.
        params.height = (int) (context.getResources().getDisplayMetrics().heightPixels*0.6);
        contentView.setLayoutParams(params);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);
        // initViews runs after setContentView because it finds views with findViewById; it ends by
        // starting the first load.
        initViews();
    }

    /**
     *
     * 1.初始化各控件及数据
     * 2.初始化adapter以及空布局
     * 3.初始化下拉刷新的控制
     * 4.初始化上拉加载更多的控制
     * 5.初始化RecyclerView
     */
    public void initViews() {
        devoteText = (TextView) findViewById(R.id.txt_devote);
        recyclerView =  (EasyRecyclerView) findViewById(R.id.recyclerView);


        // Every row uses a LiveDevpteInfoViewHolder. The adapter also carries the error and
        // no-more footers that the callbacks switch between.
        adapter = new RecyclerAdapter<DevoteTopMemberInfo>(context) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveDevpteInfoViewHolder(parent);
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
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_followenpty);
        emptyText.setText("空空如也,送个礼物给主播吧~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The reload button on the error view reruns a full refresh from page 0.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A light grey 0.3 dp divider line, also drawn after the last row but not for header or
        // footer views.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e6e6e6"), DensityUtil.dp2px(context,0.3f), DensityUtil.dp2px(context,20f),10);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        //设置item底线
        recyclerView.addItemDecoration(itemDecoration);
        // Pull-to-refresh calls this dialog's onRefresh.
        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //刷新和滚动状态统一控制
                if (((LinearLayoutManager)recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2
                        && dy > 0) {
                    if (isLoading(DevoteTopDialog.this)){
                        Logger.error("ignore manually update!");
                    } else {
                        loadMore();
                        setLoading(DevoteTopDialog.this,true);
                    }
                }
                // With no child laid out there is no item height to scale the threshold by, so the
                // distance tracking is skipped.
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                int itemHeight = firstChild.getHeight();
                // The threshold is ten times the first visible child's height. With 150 px rows,
                // 1500 px of scrolling in one direction clears the image cache.
                int ThresholdValueFoFcl = itemHeight * 10;// 滑动距离到达此数,清理缓存
                // dy is positive when the content moves toward later rows. Any other value,
                // including 0, counts toward the upward total.
                if (dy > 0) { //move down
                    addScrollDownDistance(DevoteTopDialog.this,Math.abs(dy));
                } else {
                    addScrollUpDistance(DevoteTopDialog.this,Math.abs(dy));
                }
                // Each direction has its own counter, so a clear resets only the counter that
                // passed the threshold.
                if (getScrollDownDistance(DevoteTopDialog.this) > ThresholdValueFoFcl) {
                    setScrollDownDistance(DevoteTopDialog.this,0);
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (getScrollUpDistance(DevoteTopDialog.this) > ThresholdValueFoFcl) {
                    setScrollUpDistance(DevoteTopDialog.this,0);
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });

        // Room and anchor are fixed here before the first onRefresh; the non-anchor branch needs
        // LiveConstants.liveListInfo to be set.
        if (StringUtils.isEmpty(initialRoomId)){
            //没有传入roomid，使用当前登陆账号
            if (LiveConstants.isRecording){
                // While this user is broadcasting, they are the anchor and the room is
                // LiveConstants.currentRoomId turned into a string.
                anchorId = UserSession.getInstance().getUserid();
                roomId = LiveConstants.currentRoomId + "";
            }else {
                // When not broadcasting, both anchor and room come from
                // LiveConstants.liveListInfo.
                LiveListInfo mCurrentCallInfo = LiveConstants.liveListInfo;
                anchorId = mCurrentCallInfo.anchor;
                roomId = mCurrentCallInfo.room_id;
            }
        }else {//roomid不为空，默认anchorid
            if (LiveConstants.isRecording){
                // An explicit room id keeps the same anchor choice but overrides the room.
                anchorId = UserSession.getInstance().getUserid();
            }else {
                anchorId = LiveConstants.liveListInfo.anchor;
            }
            roomId = initialRoomId;
        }
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // Set before the request so the scroll listener cannot start a loadMore while the first
        // page is pending.
        loading = true;
        // Page 0 starts the list over; loadMore counts up from here.
        requestParam.pagenum = 0;
        if (recyclerView != null){
            recyclerView.showProgress();
        }
        LiveRoomApi.getInstance().requestDevoteTopMembers(requestParam, anchorId, roomId, new HttpCallback2<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                // A null response returns at once, before any view or flag is touched.
                if (data == null) {
                    return;
                }
                if (data != null) {
                    List<DevoteTopMemberInfo> list = data.alldataList;
                    // An empty but non-null list stops the load-more footer, sets the error footer
                    // and clears loading. It then still falls through to showEmpty below.
                    if (list != null && list.size() == 0) {
                        adapter.stopMore();
                        adapter.setError(R.layout.view_adaptererror);
                        setLoading(DevoteTopDialog.this,false);
                    }
                }

                Log.i(tag,"onRefresh getLiveListData onSuccess data = "+ (data.alldataList == null ? 0 : data.alldataList.size()));

                // The total is written only when it is non-empty; otherwise the header keeps
                // whatever text it had.
                if (!StringUtils.isEmpty(data.total)){
                    devoteText.setText(data.total +" 贡献值");
                }
                recyclerView.showRecycler();
                // The adapter and the backing list are both cleared, so a refresh replaces the
                // rows instead of appending to them.
                adapter.clear();
                getDevoteList(DevoteTopDialog.this).clear();
                if (data == null || data.alldataList == null || data.alldataList.size() == 0) {
                    if (recyclerView != null){
                        recyclerView.showEmpty();
                    }
                }else {
                    // devoteList now refers to the response's own list object, and later loadMore
                    // pages are appended into it.
                    setDevoteList(DevoteTopDialog.this,data.alldataList);
                    adapter.addAll(getDevoteList(DevoteTopDialog.this));
                }
                setLoading(DevoteTopDialog.this,false);

            }

            @Override
            public void onFail(int error, String mesage) {
                Log.i(tag,"getLiveListData onFail error = "+ error+"|mesage|"+mesage);
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                setLoading(DevoteTopDialog.this,false);

            }
        });
    }

    /**
     * The static accessors take the dialog explicitly; the anonymous listeners and callbacks read
     * and write its state through them. This one swaps the list reference and does not copy the
     * list.
     */
    public static List setDevoteList(DevoteTopDialog liveDialog,List devoteList) {
        liveDialog.devoteList = devoteList;
        return devoteList;
    }

    /**
     * Returns the same list that onRefresh clears and loadMore appends to.
     */
    public static List getDevoteList(DevoteTopDialog liveDialog) {
        return liveDialog.devoteList;
    }

    //4.滑动的距离控制更新数据控制
    public void loadMore() {
        // Incremented before the request, so after page n has loaded, page n + 1 is requested.
        requestParam.pagenum = requestParam.pagenum + 1;
        LiveRoomApi.getInstance().requestDevoteTopMembers(requestParam, anchorId, roomId, new HttpCallback2<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                Log.i(tag,"onLoadMore getLiveListData onSuccess data = "+ (data == null || data.alldataList == null ? 0 : data.alldataList.size()));

                // A null or empty page ends paging: the load-more footer stops and the no-more
                // footer takes its place.
                if (data == null || data.alldataList == null || data.alldataList.size() == 0) {
                    adapter.stopMore();
                    setLoading(DevoteTopDialog.this,false);
                    adapter.setNoMore(R.layout.view_nomore);
                }else {
                    // Both the backing list and the adapter receive the page, which keeps
                    // devoteList in step with the rows shown.
                    getDevoteList(DevoteTopDialog.this).addAll(data.alldataList);
                    adapter.addAll(data.alldataList);
                    setLoading(DevoteTopDialog.this,false);
                }
            }

            @Override
            public void onFail(int error, String mesage) {
                // A failure shows the error footer; showing or tapping it calls resumeMore through
                // the listener set in initViews.
                Log.i(tag,"getLiveListData onFail error = "+ error+"|mesage|"+mesage);
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                setLoading(DevoteTopDialog.this,false);

            }
        });
    }

    public void onRefreshDone() {

    }

    /**
     * Same as pulling to refresh: reloads from page 0.
     */
    public void onRetry() {
        onRefresh();
    }

    /**
     * Row holder for one contributor: avatar, name, rank badge, sex and age badge, and
     * contribution value. The constructor assigns its fields with findView.
     */
    public class LiveDevpteInfoViewHolder extends BaseViewHolder2<DevoteTopMemberInfo> {

        @BindView(R.id.img_top_icon)
        public ImageView imgTopIcon;

        @BindView(R.id.txt_top_number)
        public TextView txtTopNumber;

        @BindView(R.id.layout_top_icon)
        public FrameLayout layoutTopIcon;
        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho;
        @BindView(R.id.nickname)
        public TextView nickname;
        @BindView(R.id.tv_lady)
        public RoundButton tvLady;
        @BindView(R.id.tv_man)
        public RoundButton tvMan;
        @BindView(R.id.txt_devote_value)
        public TextView txtDevoteValue;

        public LiveDevpteInfoViewHolder(ViewGroup v) {
            // Rows use live_item_devote_info. The views are looked up once here and reused each
            // time the holder is recycled.
            super(v, R.layout.live_item_devote_info);

            imgTopIcon = (ImageView) findView(R.id.img_top_icon);
            txtTopNumber = (TextView) findView(R.id.txt_top_number);
            layoutTopIcon = (FrameLayout) findView(R.id.layout_top_icon);
            rivHeadpho = (CircleImageView) findView(R.id.riv_headpho);
            nickname = (TextView) findView(R.id.nickname);
            tvLady = (RoundButton) findView(R.id.tv_lady);
            tvMan = (RoundButton) findView(R.id.tv_man);
            txtDevoteValue = (TextView) findView(R.id.txt_devote_value);
        }

        @Override
        public void setData(DevoteTopMemberInfo liveInfoBean) {
            try {
                // The avatar loads through Glide with disk caching for every variant. If the load
                // fails, the default avatar for the member's sex value is shown.
                Glide.with(getContext()).load(liveInfoBean.headpho).skipMemoryCache(false).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        error(HomeHelper.getInstance().getDefaultAvatar(liveInfoBean.sex)).into(rivHeadpho);
                // Falls back to the user id when the nickname is empty.
                if (!StringUtils.isEmpty(liveInfoBean.nickname)){
                    nickname.setText(liveInfoBean.nickname);
                }else {
                    nickname.setText(liveInfoBean.userid);
                }
                // Each of the first three positions gets its own badge image and a white number.
                // Later rows hide the image and use black text.
                if (getDataPosition() == 0){
                    imgTopIcon.setVisibility(View.VISIBLE);
                    imgTopIcon.setBackgroundResource(R.drawable.message_one);
                    txtTopNumber.setTextColor(Color.WHITE);
                }else if (getDataPosition() == 1){
                    imgTopIcon.setVisibility(View.VISIBLE);
                    imgTopIcon.setBackgroundResource(R.drawable.message_two);
                    txtTopNumber.setTextColor(Color.WHITE);
                }else if (getDataPosition() == 2){
                    imgTopIcon.setVisibility(View.VISIBLE);
                    txtTopNumber.setTextColor(Color.WHITE);
                    imgTopIcon.setBackgroundResource(R.drawable.message_three);
                }else {
                    imgTopIcon.setVisibility(View.GONE);
                    txtTopNumber.setTextColor(Color.BLACK);
                }
                // The rank is position + 1, added before the string concatenation, so position 3
                // shows "4".
                txtTopNumber.setText(getDataPosition()+1+"");
                // A sex value of "1" shows tvMan and hides tvLady; any other value, including
                // empty, does the opposite. An empty or "0" age leaves the shown badge's text
                // blank.
                if (!StringUtils.isEmpty(liveInfoBean.sex) && liveInfoBean.sex.equals("1")){
                    tvLady.setVisibility(View.GONE);
                    tvMan.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(liveInfoBean.age) && !liveInfoBean.age.equals("0")){
                        tvMan.setText(liveInfoBean.age);
                    }else {
                        tvMan.setText("");
                    }
                }else {
                    tvMan.setVisibility(View.GONE);
                    tvLady.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(liveInfoBean.age) && !liveInfoBean.age.equals("0")){
                        tvLady.setText(liveInfoBean.age);
                    }else {
                        tvLady.setText("");
                    }
                }
                // The contribution text is set only when earnedmoney is non-empty.
                if (!StringUtils.isEmpty(liveInfoBean.earnedmoney)){
                    txtDevoteValue.setText(liveInfoBean.earnedmoney+" 贡献值");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(tag,"setData exception = "+e.toString());
            }
        }
    }

    /**
     * Static getters and setters for the loading flag; the setter returns the value it stored.
     */
    public static boolean isLoading(DevoteTopDialog liveListDialog) {
        return liveListDialog.loading;
    }

    public static boolean setLoading(DevoteTopDialog liveListDialog,boolean loading) {
        return liveListDialog.loading=loading;
    }

    /**
     * Accessors for the scroll counters; the add variants return the new running total.
     */
    public static int getScrollDownDistance(DevoteTopDialog liveListDialog) {
        return liveListDialog.scrollDownDistance;
    }

    public static int setScrollDownDistance(DevoteTopDialog liveListDialog,int scrollDownDistance) {
        return liveListDialog.scrollDownDistance=scrollDownDistance;
    }

    public static int addScrollDownDistance(DevoteTopDialog liveListDialog, int scrollDownDistance) {
        return liveListDialog.scrollDownDistance+=scrollDownDistance;
    }

    public static int getScrollUpDistance(DevoteTopDialog liveListDialog) {
        return liveListDialog.scrollUpDistance;
    }

    public static int setScrollUpDistance(DevoteTopDialog liveListDialog,int scrollUpDistance) {
        return liveListDialog.scrollUpDistance=scrollUpDistance;
    }

    public static int addScrollUpDistance(DevoteTopDialog liveListDialog,int scrollUpDistance) {
        return liveListDialog.scrollUpDistance+=scrollUpDistance;
    }

    /**
     * Exposes the adapter to code that holds the dialog.
     */
    public static RecyclerAdapter getAdapter(DevoteTopDialog liveListDialog) {
        return liveListDialog.adapter;
    }
}
