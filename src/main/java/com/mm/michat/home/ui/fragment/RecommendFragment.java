/*
 * Shows one tab of the home screen's user list and keeps it loaded, paged and in step with outside
 * events; the tab comes from the NearlistBean given to newInstance. initView reads the tab, wires
 * the empty and error views and calls initAdapter, which picks the row view holders and the layout
 * manager. refresh, refreshWithLocation and requestUserList then fetch page zero through UserApi;
 * onLoadSuccess replaces the list and onLoadMore appends later pages. reqParam, userList,
 * lastGetDataNum and the loading flag are shared by all these paths, and lastGetDataNum lets
 * initAdapter restore the empty or no-more state when the view is rebuilt. EventBus events, the
 * message-send registry and scroll callbacks drive silent refreshes, exposure reports, ad
 * visibility and follow-list updates.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.morecommend.MoreRecommendView;
import com.mm.michat.home.adapter.HomeRecommendAdapter;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;
import com.mm.michat.home.adapter.LiveAdListInfoViewHolder;
import com.mm.michat.home.entity.AdBaseBean;
import com.mm.michat.home.entity.PopNotificationEntity;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.dialog.NearListTipDialog;
import com.mm.michat.home.ui.widget.UserHellowView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PersonalHintTime;
import com.mm.michat.personal.entity.PersonalHintTime_Table;
import com.mm.michat.personal.model.NearlistBean;
import com.mm.michat.personal.model.SysParamBean;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppStateManager;
import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.UserListViewHolder;
import unnamed.BusEvent2;
import unnamed.ChatNavigator;
import unnamed.ChatSender;
import unnamed.ConnectionReadyEvent;
import bolts.Continuation;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.MessageSendResultRegistry;
import unnamed.FileLogger;
import unnamed.FilterResetEvent;
import unnamed.FollowStateEvent;
import unnamed.GlideImageLoader;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.UserInfoViewHolder;
import unnamed.LiveConfig;
import unnamed.LiveRoomUtils;
import unnamed.LiveToMainTabEvent;
import unnamed.Logger;
import unnamed.LocationManager;
import androidx.annotation.Nullable;
import unnamed.OnlineUserViewHolder;
import unnamed.PermissionChecker;
import unnamed.PopNotificationManager;
import unnamed.PrefsStore;
import unnamed.RecommListHolder;
import unnamed.RecyclerAdapter;
import unnamed.RefreshTickEvent;
import androidx.annotation.RequiresApi;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import bolts.Task;
import unnamed.ToastUtil2;
import unnamed.MessageSendResultListener;
import unnamed.UserApi;
import unnamed.UserApiClient;
import unnamed.RecommendViewHolder;
import unnamed.UserListViewHolder2;
import unnamed.IntentNavigator;

// 首页-推荐页面
public class RecommendFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterErrorListener,
        View.OnClickListener, LiveAdInfoViewHolder.AdVisibilityCallback, NewAdLayout.WindowVisibilityListener, UserHellowView.HellowListener, MessageSendResultListener {
    /**
     * Bundle key under which newInstance stores the tab's NearlistBean; initView reads the bean
     * back with the same key, so the two must stay equal.
     */
    public static final String ARG_TITLE = "title";
    public static final String TAG = RecommendFragment.class.getSimpleName();

    private long timestamp;

    /**
     * 空数据界面
     */
    public View emptyView;
    /**
     * These empty-state views and the error views below are not bound by ButterKnife. initView
     * looks them up inside the EasyRecyclerView's empty and error views, and they stay null when
     * the NearlistBean argument is null.
     */
    public RelativeLayout emptyUserLayout;
    public AppCompatTextView emptyUserText;
    public ImageView emptyImage;
    public AppCompatTextView emptyHintText;
    public RoundButton refreshButton;
    public LinearLayout noLocationLayout;
    public AppCompatTextView openLocationText;
    public AppCompatTextView openLocationHintText;
    public RoundButton openLocationButton;
    public View errorView;
    public RoundButton reloadButton;
    public View rootView;
    public NewAdLayout adLayout;//新广告
    @BindView(R.id.empty_recyclerView)
    public EasyRecyclerView empty_recyclerView;//无数据界面
    /**
     * Created in initAdapter, one anonymous subclass per layout branch, and set back to null in
     * onDestroyView. Callbacks that can run after the view is gone check it for null first.
     */
    public RecyclerAdapter<UserlistInfo> adapter;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    //首页-推荐
    public List<UserlistInfo> userList = new ArrayList<>();// 真正显示的用户列表数据
    /**
     * The holder from the most recent type "3" row the adapter created. scrollToRecommend reaches
     * the embedded list through it, and it stays null in the layout branches that have no type 3.
     */
    private RecommListHolder recommHolder;
    /**
     * Index of the first item with itemtype "3" on the latest page-zero result of the "recomm"
     * tab. onLoadSuccess resets it to -1 before scanning, and scrollToRecommend does nothing while
     * it is -1.
     */
    private int recommIndex = -1;//精选数据在列表中的位置

    @BindView(R.id.ll_more_empty_recommend)
    public MoreRecommendView ll_more_empty_recommend;
    public Unbinder unbinder;
    /**
     * Performs both the plain home list request and the filtered request; every list load in this
     * class goes through it.
     */
    private UserApi recommendModel = new UserApi();
    /**
     * One request object shared by refresh and load-more. requestUserList resets pagenum to "0"
     * and copies location and filter values into it, while onLoadMore raises pagenum by one per
     * page. tab is set once in initView.
     */
    private UserlistReqParam reqParam = new UserlistReqParam();
    private NearlistBean nearlistBean = new NearlistBean();

    /**
     * Encodes the list state so it can be shown again after the view is recreated: -1 never
     * loaded, -2 blocked by missing location permission, 0 empty result, and otherwise the size of
     * the last page-zero result.
     */
    private int lastGetDataNum = -1;//最后一次获取到的用户列表里的数据量
    private int scrollUpDistance = 0;//记录向上滑动的距离
    private int scrollDownDistance = 0;//记录向下滑动的距离
    public boolean viewCreated = false;//首页-推荐页面是否创建
    /**
     * Set on every refresh attempt, even one that stops at the permission check. The BusEvent2
     * handler compares it against its 15-minute and 1-minute thresholds.
     */
    public long lastRefreshTime = System.currentTimeMillis();//最后一次刷新时间
    /**
     * Set only when requestUserList runs with refresh false. A silent result that arrives more
     * than 10 seconds after this stamp is dropped.
     */
    public long lastLoadTime = System.currentTimeMillis();//最后一次加载数据的时间
    /**
     * Last state from onScrollStateChanged. onLoadMore will not run while it is still -1, so
     * paging waits for the first real scroll.
     */
    public int scrollState = -1;//滚动状态，-1表示尚未滚动
    /**
     * Every ad layout created by a type "1" holder is added here, and setAdVisible toggles them
     * all at once. onDestroyView clears the list together with the adapter.
     */
    private ArrayList<NewAdLayout> adLayouts = new ArrayList<>();
    private boolean visibleToUser = false;//是否对用户可见
    /**
     * Counts calls to onVisibleChanged. Ad toggling and the label-change refresh run only from the
     * third call on.
     */
    private long visibleCount = 0;//是否对用户可见统计次数
    private boolean firstScreen = true;//是否在首屏
    /**
     * Maps user id to report state for exposure uploads: 0 means seen but not yet reported, and 1
     * means reported. A full page-zero refresh clears the map.
     */
    private Map<String, Integer> clickedUsers = new HashMap<>();//曝光上报
    /**
     * "1" means the tab needs the device location, so refreshes first check the location
     * permission; any other value requests straight away.
     */
    private String locationMode = "0";//定位模式  0无需定位 1定位
    private String tabKey = "";
    private List<SearchLabelBean> searchLabels = new ArrayList<>();
    /**
     * Despite its name, this holds the last completely visible adapter position, or the largest
     * one across staggered spans. The load-more check and the idle preload both start from it.
     */
    public int firstVisiblePosition = 0;//第一个可见项的角标
    public int pageIndex = 0;
    /**
     * Scroll distance in pixels after which the image cache is cleared. onScrolled recomputes it
     * as eight times the first child's height, so 20 holds only until the first measured scroll.
     */
    public int scrollThreshold = 20;
    /**
     * True while a request is in flight. onLoadMore checks it so that only one page request runs
     * at a time, and both callback paths reset it.
     */
    private boolean loading;
    /**
     * Lets onLoadSuccess force-load the embedded featured list only on the first successful page
     * zero. onRefresh clears it, so a manual refresh loads that list again.
     */
    public boolean hasRefreshed = false;

    /**
     * Buffer for the last completely visible position of each staggered column. It is allocated
     * once at the span count and then reused on every scroll.
     */
    private int[] staggeredPositions = null;//瀑布流角标
    /**
     * Layout kinds that onScrolled can resolve; any other layout manager makes onScrolled throw.
     */
    public enum layoutManagerType{
        LINEAR_LAYOUT,GRID_LAYOUT,STAGGERED_GRID_LAYOUT
    }
    /**
     * Resolved lazily on the first onScrolled and never reset, so the later switch assumes the
     * layout manager type stays the same.
     */
    public layoutManagerType layoutType;//布局类型

    /**
     * Bound to the main looper so that onLoadSuccess runs on the UI thread. Message what 0 carries
     * the UserlistReqParam of a delayed silent refresh.
     */
    public Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Logger.debug(TAG, "start hidemode refresh");
                    // The payload must be a UserlistReqParam; requestUserList builds this message
                    // with msg.obj set to the response.
                    UserlistReqParam param = (UserlistReqParam) msg.obj;
                    onLoadSuccess(param);
                    break;
            }
        }
    };

    /**
     * Records every visible adapter item in clickedUsers with state 0 and then asks uploadExposure
     * to send a batch. It is skipped unless first is at least 0 and last is a valid index.
     */
    private void markExposed(int first, int last) {
        if (adapter != null) {
            int count = adapter.getCount();
            if (count > 0 && first >= 0 && last < count) {
                // The first five rows count as seen once anything near the top is visible. For
                // example, a visible range of 3..8 marks 0..8.
                if (first <= 4) {
                    first = 0;
                }
                for(int j = first; j<=last; j++){
                    UserlistInfo data = adapter.getItem(j);
                    if (data != null) {
                        // Only new ids are added, so a user already reported (state 1) is not set
                        // back to 0 and reported again.
                        if (clickedUsers != null && !clickedUsers.containsKey(data.userid)) {
                            clickedUsers.put(data.userid,0);
                        }
                    }
                }
                // Index 4 sends only when at least ten unreported ids have piled up; see
                // uploadExposure.
                uploadExposure(4);
            }
        }
    }

    /**
     * 找到最大的position
     */
    private int findMaxPosition(int[] positions)
    {
        // Returns the largest value, for example [7, 9] gives 9. The array must have at least one
        // element, because positions[0] is read first and would throw on an empty array.
        int max = positions[0];
        for (int value : positions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 刷新列表
     */
    private void refresh() {
        //重新请求数据
        refreshWithLocation(false);
    }

    /**
     * 根据定位情况，刷新列表
     * @param isAuto 是否自动刷新
     */
    private void refreshWithLocation(final boolean isAuto) {
        //重新请求数据
            if (TextUtils.equals("1", locationMode)) {//需要定位的数据源，则先请求位置授权
                // With permission, the location update and the list request start together, so
                // this request uses the coordinates MiChatApplication already holds.
                if (PermissionChecker.hasPermissions(getContext(), MichatBaseActivity.LocationPerms)) {//已有定位权限

                    LocationManager.getInstance().startLocation(true, true, RecommendFragment.class.getSimpleName());//刷新定位
                    requestUserList(true,isAuto);//刷新列表
                } else {
                    // The time is recorded even though nothing is requested. This keeps the
                    // BusEvent2 auto-refresh from retrying the same blocked refresh on every
                    // event.
                    lastRefreshTime = System.currentTimeMillis();//记录刷新时间
                    // Automatic refreshes never prompt; they leave the list as it is without
                    // showing the no-location view.
                    if (isAuto) {
                        //自动刷新不请求权限
                        return;
                    }
                    if (TextUtils.equals(tabKey, "nearlist")) {
                        // On the first refresh of the nearby tab a tip dialog comes first. The
                        // permission request or the no-location view follows from the user's
                        // choice in it.
                        if (UserSession.getInstance().isFirstRefreshNear()){
                            //首次刷新附近
                            LiveRoomUtils.showNearListTip(new NearListTipDialog.OnTipActionListener() {
                                @Override
                                public void onConfirm() {
                                    //授权定位
                                    requestPermissions(MichatBaseActivity.LocationPerms, 1005);//1005代表动态授权定位权限
                                }

                                @Override
                                public void onCancel() {
                                    if (recyclerView != null) {
                                        // -2 lets initAdapter and onVisibleChanged show the
                                        // no-location empty view again after the view is rebuilt
                                        // or the tab becomes visible.
                                        lastGetDataNum = -2;
                                        recyclerView.showEmpty();//显示无位置界面
                                    }
                                }
                            });
                        }else {
                            //非首次刷新附近
                            requestPermissions(MichatBaseActivity.LocationPerms, 1005);
                            if (recyclerView != null) {
                                lastGetDataNum = -2;
                                recyclerView.showEmpty();//显示无位置界面
                            }
                        }
                    }else {
                        //其他
                        requestPermissions(MichatBaseActivity.LocationPerms, 1005);
                        if (recyclerView != null) {
                            lastGetDataNum = -2;
                            recyclerView.showEmpty();//显示无位置界面
                        }
                    }
                }
            }else {//无需定位的数据源直接请求
                // Tabs without a location need skip every permission check.
                requestUserList(true,isAuto);//刷新列表
            }


    }

    // 首页-关注部分
    private void checkFollowRecommend() {
        // Asks the "more recommend" view to load its suggestions only when the follow tab has just
        // returned an empty list and the "FOLLOW_RECOMM" preference is "1". Any exception is
        // printed and ignored.
        try {
            if (lastGetDataNum == 0 //数据为空
                    && ll_more_empty_recommend != null
                    && TextUtils.equals("follow", reqParam.tab) //data_source为follow
                    && TextUtils.equals("1", new PrefsStore("common").getString("FOLLOW_RECOMM", "0"))) //follow_recomm为1
            {
                ll_more_empty_recommend.getFollowRecommend();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加载精选列表数据
     * @param type 0直接加载，其他值仅在精选列表为空时加载
     */
    private void scrollToRecommend(int type){
        // Only the "recomm" tab with a featured row (recommIndex at least 0) and a live holder can
        // load. Type 0 always loads page 0 of the featured list; types 1 and 2, from onResume and
        // tab switching, load only when that list is null or empty.
        try {
            if (TextUtils.equals("recomm", reqParam.tab)) {
                if (recommIndex > -1) {
                    if (recommHolder != null && recommHolder.recommView != null) {
                        if (type == 0) {
                            recommHolder.recommView.loadUserList(0);
                        }else {
                            List<UserlistInfo> list = recommHolder.recommView.getList();
                            if (list == null || list.size() == 0) {
                                recommHolder.recommView.loadUserList(0);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 根据不同的tab显示不同的UI界面
     */
    private void initAdapter() {
        // The view types are chosen per item from itemtype: "1" is a live ad holder, "2" an ad
        // list holder, "3" the featured list (not in the app-package branches), and anything else
        // a user row. The holder class and layout manager depend on the running app's package name
        // when MiChatApplication.lastId is "1"; otherwise they depend on nearlistBean.type.
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // It stays null only in the "line" branch, which adds its own zero-offset decoration
        // instead, so the shared padding setup below is skipped there.
        SpaceItemDecoration recyclerItemDecoration = null;
        if ("1".equals(MiChatApplication.lastId)) {
            if (getContext().getPackageName().equals("com.mm.peiliao")) {
                adapter = new RecyclerAdapter<UserlistInfo>(getActivity()) {
                    @Override
                    public int getViewType(int position) {
                        AdBaseBean item = getItem(position);
                        // This branch and two others call equals on itemtype, so they expect a
                        // non-null itemtype; the branches that use "1".equals(...) send a null
                        // itemtype to view type 0.
                        if (item.itemtype.equals("1"))//直播
                            return 1;
                        else if (item.itemtype.equals("2"))
                            return 2;
                        else//用户列表
                            return 0;
                    }

                    @Override
                    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                        if (viewType == 1) {
                            LiveAdInfoViewHolder holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                            // Each live ad holder created adds its layout to adLayouts. Recycled
                            // holders are not added again, but every new holder is.
                            adLayouts.add(holder.getAdLayout());
                            return holder;
                        }
                        else if (viewType == 2)
                            return new LiveAdListInfoViewHolder(parent);
                        else {
                                return new UserInfoViewHolder(parent,reqParam.tab);
                        }

                    }
                };

                LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(),6));

            }else if (getContext().getPackageName().equals("com.mm.miliao")) {
                adapter = new RecyclerAdapter<UserlistInfo>(getActivity()) {
                    @Override
                    public int getViewType(int position) {
                        AdBaseBean item = getItem(position);
                        if ("1".equals(item.itemtype))
                            return 1;
                        else if ("2".equals(item.itemtype))
                            return 2;
                        else
                            return 0;
                    }

                    @Override
                    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                        if (viewType == 1) {
                            LiveAdInfoViewHolder holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                            adLayouts.add(holder.getAdLayout());
                            return holder;
                        }
                        else if (viewType == 2)
                            return new LiveAdListInfoViewHolder(parent);
                        else {
                                return new RecommendViewHolder(parent, reqParam.tab);
                        }
                    }
                };

                // A two-column vertical staggered grid. onScrolled reads its per-column positions
                // through staggeredPositions.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(),6));
            }else if (getContext().getPackageName().equals("com.mm.youliao")) {
                adapter = new RecyclerAdapter<UserlistInfo>(getActivity()) {
                    @Override
                    public int getViewType(int position) {
                        AdBaseBean item = getItem(position);
                        if ("1".equals(item.itemtype))
                            return 1;
                        else if ("2".equals(item.itemtype))
                            return 2;
                        else
                            return 0;
                    }

                    @Override
                    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                        if (viewType == 1) {
                            LiveAdInfoViewHolder holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                            adLayouts.add(holder.getAdLayout());
                            return holder;
                        }
                        else if (viewType == 2)
                            return new LiveAdListInfoViewHolder(parent);
                        else {
                                return new UserListViewHolder2(parent, RecommendFragment.this.getActivity());
                        }
                    }
                };

                GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
                // Uses the adapter's span size lookup for two columns, so the grid asks the
                // adapter how many columns each position spans.
                linearLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(),6));
            }   else if (getContext().getPackageName().equals("com.fengliao.app.live")) {
                adapter = new RecyclerAdapter<UserlistInfo>(getActivity()) {
                    @Override
                    public int getViewType(int position) {
                        AdBaseBean item = getItem(position);
                        if ("1".equals(item.itemtype))
                            return 1;
                        else if ("2".equals(item.itemtype))
                            return 2;
                        else
                            return 0;
                    }

                    @Override
                    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                        if (viewType == 1) {
                            LiveAdInfoViewHolder holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                            adLayouts.add(holder.getAdLayout());
                            return holder;
                        }
                        else if (viewType == 2)
                            return new LiveAdListInfoViewHolder(parent);
                        else {
                                return new RecommendViewHolder(parent, reqParam.tab);
                        }
                    }

                };

                GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
                linearLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(),2));
            } else if (!getContext().getPackageName().equals("com.mm.tutu") && !getContext().getPackageName().equals("com.mm.jiaoliao") &&
                    !getContext().getPackageName().equals("com.diying.huliao")) {
                adapter = new RecyclerAdapter<UserlistInfo>(getActivity()) {
                    @Override
                    public int getViewType(int position) {
                        AdBaseBean item = getItem(position);
                        if (item.itemtype.equals("1"))
                            return 1;
                        else if (item.itemtype.equals("2"))
                            return 2;
                        else
                            return 0;
                    }

                    @Override
                    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                        if (viewType == 1) {
                            LiveAdInfoViewHolder holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                            adLayouts.add(holder.getAdLayout());
                            return holder;
                        }
                        else if (viewType == 2)
                            return new LiveAdListInfoViewHolder(parent);
                        else {
                                return new OnlineUserViewHolder(parent, reqParam.tab);
                        }
                    }

                };

                GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
                linearLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(),2));
            } else {
                adapter = new RecyclerAdapter<UserlistInfo>(getActivity()) {
                    @Override
                    public int getViewType(int position) {
                        AdBaseBean item = getItem(position);
                        if (item.itemtype.equals("1"))
                            return 1;
                        else if (item.itemtype.equals("2"))
                            return 2;
                        else
                            return 0;
                    }

                    @Override
                    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                        if (viewType == 1) {
                            LiveAdInfoViewHolder holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                            adLayouts.add(holder.getAdLayout());
                            return holder;
                        }
                        else if (viewType == 2)
                            return new LiveAdListInfoViewHolder(parent);
                        else {
                                return new HomeRecommendAdapter(parent, RecommendFragment.this.getActivity());
                        }

                    }

                };

                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                // Gap strategy 0 is StaggeredGridLayoutManager.GAP_HANDLING_NONE, so the columns
                // are not rearranged to fill gaps while scrolling.
                staggeredGridLayoutManager.setGapStrategy(0);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);

                recyclerItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(),3));
            }
        } else if(!StringUtils.isEmpty(nearlistBean.type) && "line".equals(nearlistBean.type)){
            adapter = new RecyclerAdapter<UserlistInfo>(getActivity()) {
                @Override
                public int getViewType(int position) {
                    AdBaseBean item = getItem(position);
                    if ("1".equals(item.itemtype))
                        return 1;
                    else if ("2".equals(item.itemtype))
                        return 2;
                    else if ("3".equals(item.itemtype))//精选
                        return 3;
                    else//用户列表
                        return 0;
                }

                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    if (viewType == 1) {
                        LiveAdInfoViewHolder holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                        adLayouts.add(holder.getAdLayout());
                        return holder;
                    }
                    else if (viewType == 2)
                        return new LiveAdListInfoViewHolder(parent);
                    else if (viewType == 3){
                        RecommListHolder holder = new RecommListHolder(parent,reqParam.tab);
                        // Kept so scrollToRecommend can reach the featured view; a later type 3
                        // holder replaces this reference.
                        recommHolder = holder;
                        return holder;
                        }
                    else {
                            return new OnlineUserViewHolder(parent, reqParam.tab);
                    }

                }
            };

            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());
            recyclerView.setLayoutManager(layoutManager);
            // Zero offsets on all four sides, so rows in this linear layout touch with no spacing.
            recyclerView.addItemDecoration(createItemDecoration(0f,0f,0f,0f));
        }else if (!StringUtils.isEmpty(nearlistBean.type) && "box".equals(nearlistBean.type)){
            adapter = new RecyclerAdapter<UserlistInfo>(getActivity()) {
                @Override
                public int getViewType(int position) {
                    AdBaseBean item = getItem(position);
                    if ("1".equals(item.itemtype))
                        return 1;
                    else if ("2".equals(item.itemtype))
                        return 2;
                    else if ("3".equals(item.itemtype))//精选
                        return 3;
                    else//用户列表
                        return 0;
                }

                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    if (viewType == 1) {
                        LiveAdInfoViewHolder holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                        adLayouts.add(holder.getAdLayout());
                        return holder;
                    }
                    else if (viewType == 2)
                        return new LiveAdListInfoViewHolder(parent);
                    else if (viewType == 3){
                        RecommListHolder holder = new RecommListHolder(parent,reqParam.tab);
                        recommHolder = holder;
                        return holder;
                    }
                    else {
                        return new UserListViewHolder(parent);
                    }
                }
            };

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(),7));
        }else{
            adapter = new RecyclerAdapter<UserlistInfo>(getActivity()) {
                @Override
                public int getViewType(int position) {
                    AdBaseBean item = getItem(position);
                    if ("1".equals(item.itemtype))
                        return 1;
                    else if ("2".equals(item.itemtype))
                        return 2;
                    else if ("3".equals(item.itemtype))//精选
                        return 3;
                    else
                        return 0;
                }

                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    if (viewType == 1) {
                        LiveAdInfoViewHolder holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                        adLayouts.add(holder.getAdLayout());
                        return holder;
                    }
                    else if (viewType == 2)
                        return new LiveAdListInfoViewHolder(parent);
                    else if (viewType == 3){
                        RecommListHolder holder = new RecommListHolder(parent,reqParam.tab);
                        recommHolder = holder;
                        return holder;
                    }
                    else {
                        return new HomeRecommendAdapter(parent, RecommendFragment.this.getActivity());
                    }

                }
            };

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(getActivity(),2));
        }
        // Padding on the edges, at the start and around header and footer applies to every branch
        // except "line".
        if (recyclerItemDecoration != null) {
            recyclerItemDecoration.setPaddingEdgeSide(true);
            recyclerItemDecoration.setPaddingStart(true);
            recyclerItemDecoration.setPaddingHeaderFooter(true);
            recyclerView.addItemDecoration(recyclerItemDecoration);
        }
        // A single listener drives image preloading, the load-more trigger, exposure marking and
        // cache clearing, all based on the positions computed in onScrolled.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                //滚动停止后预加载后面几项的头像
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int itemCount = recyclerView.getLayoutManager().getItemCount();
                    try {
                        if (firstVisiblePosition+1 < itemCount-1)
                            preloadImage(adapter.getAllData().get(firstVisiblePosition+1).headpho);
                        if (firstVisiblePosition+2 < itemCount-1)
                            preloadImage(adapter.getAllData().get(firstVisiblePosition+2).headpho);
                        if (firstVisiblePosition+3 < itemCount-1)
                            preloadImage(adapter.getAllData().get(firstVisiblePosition+3).headpho);
                        if (firstVisiblePosition+4 < itemCount-1)
                            preloadImage(adapter.getAllData().get(firstVisiblePosition+4).headpho);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Logger.error(e.getMessage());
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }

                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so a grid resolves to
                // LINEAR_LAYOUT here. Both branches call the same method, so the position read is
                // the same either way.
                if (layoutType == null) {
                    if (layoutManager instanceof LinearLayoutManager)
                        layoutType = layoutManagerType.LINEAR_LAYOUT;
                    else if (layoutManager instanceof GridLayoutManager)
                        layoutType = layoutManagerType.GRID_LAYOUT;
                    else if (layoutManager instanceof StaggeredGridLayoutManager)
                        layoutType = layoutManagerType.STAGGERED_GRID_LAYOUT;
                    else {
                        throw new RuntimeException(
                                "不支持的layoutManager");
                    }
                }
                switch (layoutType) {
                    case LINEAR_LAYOUT:
                        LinearLayoutManager mLinearLayoutManager =  (LinearLayoutManager) layoutManager;
                        firstVisiblePosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                        break;
                    case GRID_LAYOUT:
                        GridLayoutManager mGridLayoutManager =  (GridLayoutManager) layoutManager;
                        firstVisiblePosition = mGridLayoutManager.findLastCompletelyVisibleItemPosition();
                        break;
                    case STAGGERED_GRID_LAYOUT:
                        StaggeredGridLayoutManager mStaggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        // The buffer is created on first use with one slot per column and then
                        // refilled in place on later scrolls.
                        if (staggeredPositions == null) {
                            staggeredPositions = new int[mStaggeredGridLayoutManager.getSpanCount()];
                        }

                        mStaggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(staggeredPositions);
                        firstVisiblePosition = findMaxPosition(staggeredPositions);
                        break;
                }

                int total = recyclerView.getLayoutManager().getItemCount();

                //滑动到底部加载更多
                if (firstVisiblePosition >= total - 4 && dy > 0) {
                    if (!loading) {
                        onLoadMore();
                    }
                }

                // An empty adapter stops here, so exposure marking and cache clearing need at
                // least one item.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }
                //获取第一项的高度，用于设置滑动清理图片时滑动的阈值
                if (recyclerView.getLayoutManager().getChildAt(0) != null) {
                    // The clearing threshold scales with row height. For example, a 200 px first
                    // child gives 1600 px of travel between clears.
                    scrollThreshold = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;
                }

                // Only scrolls faster than 20 px per callback mark exposures, so small adjustments
                // do not trigger an upload attempt.
                if (dy > 20) {
                    try {
                        if (layoutManager != null) {
                            if (layoutManager instanceof LinearLayoutManager) {
                                int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                                int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                                markExposed(firstVisibleItem, lastVisibleItem);
                            } else if (layoutManager instanceof GridLayoutManager) {
                                int firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                                int lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                                markExposed(firstVisibleItem, lastVisibleItem);
                            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                                StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) layoutManager;
                                int[] firstVisiblePositions = new int[sgm.getSpanCount()];
                                int[] lastVisiblePositions = new int[sgm.getSpanCount()];
                                sgm.findFirstVisibleItemPositions(firstVisiblePositions);
                                sgm.findLastVisibleItemPositions(lastVisiblePositions);
                                // For staggered grids the largest first and the largest last
                                // position across columns form the range passed to markExposed.
                                int firstVisibleItem = findMaxPosition(firstVisiblePositions);
                                int lastVisibleItem = findMaxPosition(lastVisiblePositions);
                                markExposed(firstVisibleItem, lastVisibleItem);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //清除缓存相关：记录下拉滑动以及上拉滑动的距离
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                //滑动距离超过阈值时清理图片缓存
                if (scrollDownDistance > scrollThreshold) {
                    scrollDownDistance = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (scrollUpDistance > scrollThreshold) {
                    scrollUpDistance = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });
        // When the error footer appears or is tapped, loading more resumes. onLoadMore's failure
        // path pauses it and installs this footer.
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });//adapter添加失败服务

        // This fragment is the load-more listener, so the adapter's footer can also call
        // onLoadMore.
        adapter.setMore(R.layout.view_more, RecommendFragment.this);//more界面

        // userList outlives onDestroyView, so a rebuilt view gets its previous rows back without a
        // new request.
        adapter.addAll(userList);//adapter数据赋值

        recyclerView.setAdapterWithProgress(adapter);

        recyclerView.setRefreshListener(RecommendFragment.this);
        // Restores the visible state from lastGetDataNum. For example, 7 means the last page zero
        // had fewer than 10 rows, so the no-more footer replaces load-more.
        Logger.error("首页列表 lastGetDataNum " + lastGetDataNum);
        {
            //业务逻辑，数据恢复
            if (lastGetDataNum == -1) {
                //尚未请求过数据
            } else if (lastGetDataNum == -2) {
                recyclerView.showEmpty();//没位置
            } else if (lastGetDataNum == 0) {
                recyclerView.showEmpty();//空数据
            } else if (lastGetDataNum < 10) {
                adapter.stopMore();
                adapter.setNoMore(R.layout.view_nomore);
            }
        }
    }


    /**
     * Ads show only when the home activity's default tab is "first", this page is visible and the
     * main tab is the first screen; otherwise they are turned off. Other activities leave them
     * unchanged.
     */
    private void updateAdVisibility() {
        if (getActivity() instanceof HomeActivity) {
            if (!StringUtils.isEmpty(HomeActivity.defaultTab) && "first".equals(HomeActivity.defaultTab) && visibleToUser&&firstScreen) {
                setAdVisible(true);
            } else {
                setAdVisible(false);
            }
        }
    }

    /**
     * Passes the tab description through the arguments Bundle, so the same tab is restored when
     * the system re-creates the fragment.
     */
    public static RecommendFragment newInstance(NearlistBean target) {
        RecommendFragment recommendFragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_TITLE, target);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }

    /**
     * 设置广告是否可见
     */
    private void setAdVisible(boolean isAdVisible) {
        // Passes every tracked ad layout with the flag to HomeHelper, which applies the visibility
        // to all of them.
        HomeHelper.getInstance().updateAdLayouts(adLayouts, isAdVisible);
    }
    /**
     * 获取间距
     */
    private RecyclerView.ItemDecoration createItemDecoration(final float left, final float top, final float right, final float bottom) {
        // Offsets are given in dp and converted to pixels on every getItemOffsets call using the
        // current context.
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(DensityUtil.dp2px(getContext(),left), DensityUtil.dp2px(getContext(),top), DensityUtil.dp2px(getContext(),right), DensityUtil.dp2px(getContext(),bottom));
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        };
    }

    /**
     * 展示搜索弹窗
     */
    private void showSearchDialog(UserlistReqParam userlistReqParam) {
        // Queues a pop notification (type 13, scene "first", priority 4) holding the search
        // entries from a load-more response. When searchDialog is null or empty it only logs.
        if (userlistReqParam!=null && userlistReqParam.searchDialog!=null && userlistReqParam.searchDialog.size() > 0) {
            PopNotificationEntity popNotificationEntity = new PopNotificationEntity();
            popNotificationEntity.setNotiFicationType(13);
            popNotificationEntity.setNotiFicationScen("first");
            popNotificationEntity.setPriority(4);
            popNotificationEntity.setSearchList(userlistReqParam.searchDialog);//赋值弹窗内容
            PopNotificationManager.getInstance().addNotification(popNotificationEntity);
        }else {
            Logger.info("首页搜索弹框,条件出错");
        }
    }

    /**
     * 曝光行为上报
     * @param index 4表示滑动曝光，满10条才上报
     */
    private void uploadExposure(int index) {
        // Sends clicked-user ids that are still at 0 to the server as a JSON array and sets them
        // to 1. An empty map returns at once, and nothing is sent when no id qualifies.
        if (clickedUsers == null || clickedUsers.size() <= 0) return;

        String jsonString = null;
        try {
            List<String> userIdList = new ArrayList<>();
            // Index 4, the scroll case, sends in batches of exactly ten. For example, 12 pending
            // ids send 10 and leave 2 at 0, while 9 pending ids send nothing and stay pending.
            if (index == 4) {
                for (Map.Entry<String,Integer> entry : clickedUsers.entrySet()) {
                    if (entry.getValue() == 0) {
                        if(userIdList.size() < 10)
                            userIdList.add(entry.getKey());
                        else
                            break;
                    }
                }
                if (userIdList.size() < 10) {
                    return;
                }
                try {
                    for(int j = 0; j < userIdList.size(); j++){
                        String uid = userIdList.get(j);
                        clickedUsers.put(uid,1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any other index, coming from RefreshTickEvent, sends up to 100 pending ids at
                // once and sets each to 1 as it goes.
                for (Map.Entry<String,Integer> entry : clickedUsers.entrySet()) {
                    if (userIdList.size() < 100) {
                        if (entry.getValue() == 0) {
                            entry.setValue(1);
                            userIdList.add(entry.getKey());
                        }
                    }else
                        break;
                }
            }
            if (userIdList.size() > 0)
                jsonString = new Gson().toJson(userIdList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                // The parent must be a MainFragment, because its refreshTicks value goes with the
                // report. Any other parent throws a ClassCastException, which the catch swallows,
                // so nothing is sent.
                UserApiClient.getInstance().updateLength("", 5, ((MainFragment) getParentFragment()).refreshTicks, jsonString, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.info("upjson  index: " + index + " data: " + data);
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        Logger.warn("onFail index: " + index + "  message :" + errorMsg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVisibilityChange(boolean visibility) {
        // Banners start only under the same conditions updateAdVisibility checks, and always stop
        // when the window is hidden.
        if (adLayout != null) {
            if (visibility) {
                if (!StringUtils.isEmpty(HomeActivity.defaultTab)) {
                    if ("first".equals(HomeActivity.defaultTab) && visibleToUser&&firstScreen) {
                        adLayout.controlBanner(true);
                    }

                }
            } else {
                adLayout.controlBanner(false);
            }
        }
    }

    @Override
    public void onAnimationFinished(final int position, final String userId) {
        // Sets isClicked to 2 on the first row whose userid matches, on a background thread. No
        // row is redrawn, so the change shows when the row is next bound.
        Task.callInBackground(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                for(int j = 0; j < adapter.getCount(); j++) {
                    UserlistInfo userlistInfo = adapter.getItem(j);
                    if (TextUtils.equals(userlistInfo.userid, userId)) {
                        userlistInfo.isClicked = 2;
                        return j;
                    }
                }
                return -1;
            }
        });
    }

    /**
     * Keeps existing rows on screen if there are any, and otherwise shows the error view. Status
     * -2 shows a network toast, -1 shows nothing, and any other status shows the server message
     * when it is non-empty.
     */
    public void onLoadFailed(int statusCode, String errorMsg) {
        try {
            Logger.info("首页列表,接口错误信息返回，getActivity()：" + getActivity());
            FileLogger.writeLogToFile("首页列表", "接口错误信息返回，getActivity()：" + getActivity());
            if (recyclerView != null) {
                if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0) {
                    recyclerView.showRecycler();
                } else {
                    recyclerView.showError();//断网、服务器异常
                }
            }

            if (statusCode == -2) {
                ToastUtil2.show("网络连接失败，请检查您的网络");
            } else if (statusCode != -1 && !TextUtils.isEmpty(errorMsg)) {
                ToastUtil2.show(errorMsg);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces both userList and the adapter contents with the new page zero and updates
     * lastGetDataNum. An empty result leads to the empty view and the follow suggestions. Ad
     * visibility is checked again 500 ms later.
     */
    public void onLoadSuccess(UserlistReqParam userlistReqParam) {
        try {
            LiveConfig.getInstance().setLastRefreshTime(System.currentTimeMillis());//首页刷新，记录请求时间
            FileLogger.writeLogToFile("首页列表", "返回数据getActivity()：" + getActivity());
            if (adapter != null && adapter.getCount() > 0) {
                adapter.clear();
            }
            if (userList != null && userList.size() > 0) {
                userList.clear();
            }
            // A null or empty dataList takes the else branch, which sets lastGetDataNum to 0.
            if (userlistReqParam.dataList != null && userlistReqParam.dataList.size() != 0) {
                if (userList != null) {
                    userList.addAll(userlistReqParam.dataList);
                }
                if (adapter != null) {
                    adapter.addAll(userlistReqParam.dataList);
                    //如果第一次请求到的数据小于10个则无需显示加载更多
                    if (userlistReqParam.dataList.size() < 10) {
                        adapter.stopMore();//移除more界面
                        adapter.setNoMore(R.layout.view_nomore);
                    }
                }
                //有数据时隐藏关注推荐
                if (ll_more_empty_recommend != null) {
                    ll_more_empty_recommend.setVisibility(View.GONE);
                }
                // Only a page-zero result on the "recomm" tab moves recommIndex; load-more pages
                // never change it.
                if (TextUtils.equals("recomm", reqParam.tab)){
                    if(TextUtils.equals("0", reqParam.pagenum)){
                        recommIndex = -1;
                        //首页请求精选内容,记录加载位置
                        for (int i = 0; i < userlistReqParam.dataList.size(); i++) {
                            UserlistInfo recommList = userlistReqParam.dataList.get(i);
                            if (recommList != null && TextUtils.equals("3",recommList.itemtype)){
                                recommIndex = i;
                                break;
                            }
                        }
                    }
                }
                if (recyclerView != null)
                    recyclerView.showRecycler();
                // Stored so initAdapter can restore the matching state after a view rebuild; sizes
                // under 10 there bring back the no-more footer.
                lastGetDataNum = userlistReqParam.dataList.size();
                FileLogger.writeLogToFile("首页列表", "返回数据条数(1)：" + lastGetDataNum);
                //首次请求第一页成功后加载精选列表
                if (!hasRefreshed && reqParam != null && TextUtils.equals("0", reqParam.pagenum)) {
                    hasRefreshed = true;
                    scrollToRecommend(0);
                }
            } else {
                lastGetDataNum = 0;
                FileLogger.writeLogToFile("首页列表", "返回数据条数(2)：" + lastGetDataNum);
                if (recyclerView != null) {
                    recyclerView.showEmpty();//获取完数据为空
                }
                //空数据给出关注列表
                checkFollowRecommend();
            }
            // The delay gives newly bound ad holders time to register in adLayouts before
            // visibility is applied.
            if (recyclerView != null) {
                recyclerView.postDelayed(() -> updateAdVisibility() , 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页列表请求用户列表数据
     * @param refresh 是否需要更新用户列表数据
     * @param isTimer 是否为自动刷新
     */
    public void requestUserList(final boolean refresh, final boolean isTimer) {
        // Always requests page zero. When refresh is true the result replaces the list through
        // onLoadSuccess. When it is false (a silent refresh) the result is applied two seconds
        // later, and only if no drag is in progress and lastLoadTime is under 10 seconds old.
        // loading is set here and cleared in both callbacks.
        try {
            loading = true;
            lastRefreshTime = System.currentTimeMillis();//更新最后一次刷新时间
            // Every page-zero request resets lasttime and pagenum and copies the latest
            // coordinates and address from MiChatApplication; adFlexible is always "1".
            reqParam.lasttime = 0;
            reqParam.latitude = MiChatApplication.latitude;
            reqParam.longitude = MiChatApplication.longitude;
            reqParam.province = MiChatApplication.province;
            reqParam.city = MiChatApplication.city;
            reqParam.district = MiChatApplication.district;
            reqParam.street = MiChatApplication.street;
            reqParam.adFlexible = "1";
            reqParam.pagenum = "0";//页码
            // auto tells the server whether this was a timer-driven request (1) or one started by
            // the user or the app (0).
            reqParam.auto = isTimer ? 1 : 0;
            // The inner if has no braces and belongs to the outer condition, so the progress view
            // shows only on a full refresh with no rows on screen.
            if (refresh) {
                if (adapter == null || adapter.getAllData() == null || adapter.getAllData().size() <= 0)
                if (recyclerView != null) {
                    recyclerView.showProgress();//刷新数据界面
                }
            }else {
                lastLoadTime = System.currentTimeMillis();//最后一次加载数据的时间更新
            }
            //有筛选标签时按筛选条件请求
            if ((getParentFragment() instanceof MainFragment) && ((MainFragment) getParentFragment()).searchLabels.size() > 0) {
                    String strLabels = ((MainFragment) getParentFragment()).labelFilter;
                    String strAges = ((MainFragment) getParentFragment()).ageFilter;
                    String strAreas = ((MainFragment) getParentFragment()).areaFilter;
                    String strW_Area = ((MainFragment) getParentFragment()).wideAreaFilter;
                    String strBodyHeights = ((MainFragment) getParentFragment()).heightFilter;
                    String strAuthtype = ((MainFragment) getParentFragment()).authFilter;
                    String strViptype = ((MainFragment) getParentFragment()).vipFilter;
                    reqParam.age = strAges;
                    reqParam.area = strAreas;
                    reqParam.w_area = strW_Area;
                    reqParam.bodyHeight = strBodyHeights;
                    reqParam.authtype = strAuthtype;
                    reqParam.viptype = strViptype;
                    searchLabels.clear();
                    searchLabels.addAll(((MainFragment) getParentFragment()).searchLabels);
                    // Filter values go both into reqParam and as separate arguments, so load-more
                    // can repeat them later from reqParam.
                    recommendModel.loadFilteredUsers(reqParam, strLabels, strAges, strAreas,strAuthtype,strViptype,strBodyHeights, new HttpCallback2<UserlistReqParam>() {
                        @Override
                        public void onSuccess(final UserlistReqParam userlistReqParam) {
                            loading = false;
                            if (refresh) {
                                Logger.debug(TAG, "isRefresh true");
                                // A full refresh starts exposure tracking over, so rows of the new
                                // list can be reported again.
                                if (clickedUsers != null)
                                    clickedUsers.clear();
                                onLoadSuccess(userlistReqParam);
                            }else {
                                //滑动中不刷新
                                if (recyclerView.getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING)
                                    return;
                                //距上次加载超过10s不刷新
                                if (System.currentTimeMillis() - lastLoadTime > 10000)
                                    return;

                                Logger.debug(TAG, "isRefresh false");
                                // Avatars are preloaded during the two-second wait, so the
                                // swapped-in rows can show their images from the cache.
                                if (userlistReqParam.dataList.size() > 0) {
                                    for (int i = 0; i < userlistReqParam.dataList.size(); i++) {
                                        String head = userlistReqParam.dataList.get(i).headpho;
                                        preloadImage(head);
                                    }
                                }

                                //获取到数据，两秒钟后更新显示
                                if (refreshHandler != null) {
                                    // After 2000 ms a what-0 message carrying the response is sent
                                    // to refreshHandler, whose handleMessage calls onLoadSuccess
                                    // on the main thread.
                                    refreshHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Message msg = Message.obtain();
                                            msg.obj = userlistReqParam;
                                            msg.what = 0;
                                            refreshHandler.sendMessage(msg);
                                        }
                                    }, 2000);
                                }
                            }
                        }

                        @Override
                        public void onFail(int statusCode, String errorMsg) {
                            // Resetting loading before onLoadFailed keeps scrolling able to retry
                            // with onLoadMore.
                            loading = false;
                            onLoadFailed(statusCode, errorMsg);
                        }
                    });
                } else {
                    //MainFragment的默认筛选项
                    try {
                        // Without labels, the parent's default filters are still copied. A parent
                        // that is not a MainFragment throws here, and the catch leaves the old
                        // values in reqParam.
                        reqParam.age = ((MainFragment) getParentFragment()).ageFilter;
                        reqParam.area = ((MainFragment) getParentFragment()).areaFilter;
                        reqParam.w_area = ((MainFragment) getParentFragment()).wideAreaFilter;
                        reqParam.bodyHeight = ((MainFragment) getParentFragment()).heightFilter;
                        reqParam.authtype = ((MainFragment) getParentFragment()).authFilter;
                        reqParam.viptype = ((MainFragment) getParentFragment()).vipFilter;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Clearing searchLabels makes onLoadMore use the plain home list instead of
                    // the filtered request.
                    searchLabels.clear();
                    recommendModel.loadHomeUserList(reqParam, new HttpCallback2<UserlistReqParam>() {
                        @Override
                        public void onSuccess(final UserlistReqParam userlistReqParam) {
                            loading = false;
                            if (refresh) {
                                Logger.debug(TAG, "isRefresh true");
                                if (clickedUsers != null)
                                    clickedUsers.clear();
                                onLoadSuccess(userlistReqParam);
                            } else {
                                //列表滚动中不刷新
                                if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING && scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                                    //滑动中不刷新
                                    if (recyclerView.getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING)
                                        return;

                                    //距上次加载超过10s不刷新
                                    if (System.currentTimeMillis() - lastLoadTime > 10000)
                                        return;

                                    Logger.debug(TAG, "isRefresh false");
                                    if (userlistReqParam.dataList.size() > 0) {
                                        for (int i = 0; i < userlistReqParam.dataList.size(); i++) {
                                            String head = userlistReqParam.dataList.get(i).headpho;
                                            preloadImage(head);
                                        }
                                    }

                                    //获取到数据，两秒钟后更新显示
                                    if (refreshHandler != null) {
                                        refreshHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Message msg = Message.obtain();
                                                msg.obj = userlistReqParam;
                                                msg.what = 0;
                                                refreshHandler.sendMessage(msg);
                                            }
                                        }, 2000);
                                    }
                                }

                            }
                        }

                        @Override
                        public void onFail(int statusCode, String errorMsg) {
                            loading = false;
                            onLoadFailed(statusCode, errorMsg);
                        }
                    });
                }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
        // Clearing hasRefreshed lets the next page-zero success reload the featured list.
        hasRefreshed = false;
        refresh();
    }

    /**
     * 消息发送结果回调
     *
     * @param code       消息发送状态   0-成功   非0-失败
     * @param errorCode  发送失败的错误码
     * @param chatMessage 发送的消息
     */
    @Override
    public void onSendResult(int code, int errorCode, ChatMessage chatMessage) {
        // Failed sends show a toast only for error code 120006, and leave the rows unchanged.
        if (code != 0) {
            if (errorCode == 120006){
                ToastUtil2.show("对方账户异常:" + errorCode);
            }

            return;
        }
        final String userId = chatMessage.getMessage().getUserID();
        // Finds the recipient's row off the UI thread and sets isClicked to 1. The continuation
        // then redraws that row on the UI thread.
        Task.callInBackground(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                for(int j = 0; j < adapter.getCount(); j++) {
                    UserlistInfo userlistInfo = adapter.getItem(j);
                    if (TextUtils.equals(userlistInfo.userid, userId)) {
                        userlistInfo.isClicked = 1;
                        return j;
                    }
                }
                return -1;
            }
        }).continueWith(new Continuation<Integer, Object>() {
            @Override
            public Object then(Task<Integer> task) throws Exception {
                int position = task.getResult();
                // The row is redrawn only for positions 0 through getCount() - 2. A -1 from the
                // search, or a match on the last row, triggers no notify.
                if (position >= 0 && position < adapter.getCount() - 1) {
                    adapter.notifyItemChanged(position);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 列表项点击回调
     */
    @Override
    public void onItemClicked(int index, int followState, String userId, String nickname, String headPhotoUrl, String countryCode, int liveStatus, String content) {
        String mattchTitle = "11";
        // Live status 1 or 2, or follow state 3, opens the user profile. Follow state 1 sends the
        // given text as a chat message if it is non-empty. Follow state 2 opens the greeting
        // dialog. Other states do nothing.
        if (liveStatus == 1 || liveStatus == 2 || followState == 3) {
            OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
            otherUserInfoReqParam.userid = userId;
            IntentNavigator.openUserInfoByParam("recommend_userlist", getActivity(), otherUserInfoReqParam);//跳转用户详情页面

        }else if (followState == 1){
            if (!TextUtils.isEmpty(content))
                new ChatSender(userId,1).send(new TextMessage(content, mattchTitle),null);
        }else if (followState == 2){
            SayHellowDialog sayHellowDialog = new SayHellowDialog(userId,nickname,headPhotoUrl,mattchTitle,countryCode);
            sayHellowDialog.showDialog(getChildFragmentManager());

        }
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
        // Needs no request in flight and at least one scroll state change since the view was
        // created.
        if (!loading && scrollState != -1) {
            loading = true;
            lastRefreshTime = System.currentTimeMillis();
            // The page number advances before the request and is rolled back on failure, so the
            // next attempt asks for the failed page again.
            int page = StringUtils.toInt(reqParam.pagenum);
            page++;
            reqParam.pagenum = String.valueOf(page);//页码
            HttpCallback2<UserlistReqParam> callback = new HttpCallback2<UserlistReqParam>() {
                @Override
                public void onSuccess(final UserlistReqParam userlistReqParam) {
                    // An empty page shows the empty view only when no rows exist at all; otherwise
                    // it ends paging with the no-more footer.
                    if (userlistReqParam.dataList == null || userlistReqParam.dataList.size() == 0) {
                        if (userList != null && userList.size() == 0) {
                            recyclerView.showEmpty();
                        } else {
                            adapter.stopMore();
                            adapter.setNoMore(R.layout.view_nomore);
                        }
                    } else {
                        // userList and the adapter are appended together so the two stay the same
                        // length.
                        userList.addAll(userlistReqParam.dataList);
                        adapter.addAll(userlistReqParam.dataList);
                        //更多数据小于10个时不再加载更多
                        if (userlistReqParam.dataList.size() < 10) {
                            adapter.stopMore();
                            adapter.setNoMore(R.layout.view_nomore);
                        }
                    }
                    loading = false;
                    // Every load-more response can queue a search pop notification, even when the
                    // page is empty.
                    showSearchDialog(userlistReqParam);
                }

                @Override
                public void onFail(int statusCode, String errorMsg) {
                    if (StringUtils.toInt(reqParam.pagenum) > 0) {
                        reqParam.pagenum = String.valueOf(StringUtils.toInt(reqParam.pagenum) - 1);
                    }
                    // On failure, paging pauses with the error footer, and the listener set up in
                    // initAdapter resumes it.
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.setError(R.layout.view_adaptererror);
                        adapter.pauseMore();
                    }
                    loading = false;
                    onLoadFailed(statusCode, errorMsg);
                }
            };
            //有筛选标签时按筛选条件加载更多
            if (searchLabels.size() > 0 && getParentFragment() instanceof MainFragment) {
                String strLabels = ((MainFragment) getParentFragment()).labelFilter;
                recommendModel.loadFilteredUsers(reqParam, strLabels, reqParam.age, reqParam.area, reqParam.authtype, reqParam.viptype, reqParam.bodyHeight, callback);
            } else {
                recommendModel.loadHomeUserList(reqParam, callback);
            }
        }

    }

    /**
     * Fetches the image into Glide's disk cache as source data at high priority, without a target
     * view; empty URLs are skipped.
     */
    public void preloadImage(String url) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(this)
                    .load(url)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .preload();
        }
    }

    /**
     * 处理页面对用户可见性的变化
     */
    public void onVisibleChanged(boolean visible) {
        // The count grows on every call, whether the page is shown or hidden.
        visibleCount++;
        visibleToUser = visible;
        // The first two calls only record visibility. From the third call on, ads are toggled and
        // a change in the parent's labels triggers a refresh.
        if (visibleCount > 2) {
            if (!StringUtils.isEmpty(HomeActivity.defaultTab) && "first".equals(HomeActivity.defaultTab) && visibleToUser&&firstScreen) {
                setAdVisible(true);
            } else {
                setAdVisible(false);
            }
            //标签改变, 主动刷新列表
            if ((getParentFragment() instanceof MainFragment) && visibleToUser) {
                // Refreshes only when the labels the current list was loaded with differ from the
                // parent's current labels, as judged by HomeHelper.isSameLabelList.
                if (!HomeHelper.isSameLabelList(searchLabels, ((MainFragment) getParentFragment()).searchLabels)) {
                    onRefresh();//刷新首页推荐列表
                }
            }
        }
        //无定位权限时显示无位置界面
        try {
            if (visible) {
                // A tab that was blocked by missing permission (-2) shows the no-location view
                // again when it becomes visible and the permission is still missing.
                if (lastGetDataNum == -2 && TextUtils.equals("1", locationMode) && getContext() != null) {
                    boolean canLocation = PermissionChecker.hasPermissions(getContext(), MichatBaseActivity.LocationPerms);
                    if (!canLocation) {
                        if (recyclerView != null) {
                            recyclerView.showEmpty();//显示无位置界面
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 无定位权限时的提示弹框
     */
    public void showLocationDialog() {
        // Explains in a dialog why nearby users cannot be shown. The text holds an in-app link to
        // the location permission screen, and the confirm button uses the same link.
        try{
            String gender;
            // A user sex of "2" switches the wording between the two gendered nouns; every other
            // value gets the second one.
            if ("2".equals(UserSession.getInstance().getUserSex())) {
                gender="男神";
            } else {
                gender="女神";
            }
            String appName = getResources().getString(R.string.app_name);
            CommonHintBean commonHintBean = new CommonHintBean();
            commonHintBean.hintTitle="很遗憾";
            commonHintBean.mainContent="由于无法获取位置，目前无法为你推荐附近的"+gender+"和你聊天，对你感兴趣的"
                    +gender+"也无法发现你。请在<a href=\"in://power?type=location\">设置-应用管理-"+appName+"-权限</a>中开启定位权限";
            commonHintBean.positiveName="确认";
            commonHintBean.positiveShortLink="in://power?type=location";
            commonHintBean.negativeName="关闭";
            CommonHintDialog commonHintDialog = new CommonHintDialog(commonHintBean,null,null);
            commonHintDialog.showDialog(getChildFragmentManager());
        }catch (Exception e){
            Logger.info(e.getMessage());
        }

    }

    @Override
    public void initView() {
        Logger.verbose("UserHellowView", "initView= " + this.hashCode());

        // Registered here and unregistered in onDestroyView, so message send results reach this
        // fragment only while its view exists.
        MessageSendResultRegistry.getInstance().register(this);
        // A null bean skips all view setup, including initAdapter, and leaves adapter null.
        nearlistBean = getArguments().getParcelable(ARG_TITLE);
        if(null != nearlistBean){
            reqParam.tab = nearlistBean.key;
            locationMode = nearlistBean.location;
            tabKey = reqParam.tab;

            // The error and empty views belong to the EasyRecyclerView, so their children are
            // found only after ButterKnife has bound recyclerView.
            errorView = recyclerView.getErrorView();//错误界面
            reloadButton = errorView.findViewById(R.id.rb_reloading);
            reloadButton.setOnClickListener(this);
            emptyView = recyclerView.getEmptyView();//空数据界面
            emptyUserLayout = emptyView.findViewById(R.id.layout_emptyuser);
            emptyUserText = emptyView.findViewById(R.id.tv_emptyuser);
            emptyImage = emptyView.findViewById(R.id.iv_empty);
            emptyHintText = emptyView.findViewById(R.id.tv_emptyuserhint);
            refreshButton = emptyView.findViewById(R.id.rb_emptyuserrefre);
            noLocationLayout = emptyView.findViewById(R.id.layout_nolocationpermission);
            openLocationText = emptyView.findViewById(R.id.tv_openlocation);
            openLocationHintText = emptyView.findViewById(R.id.tv_openlocationhint);
            openLocationButton = emptyView.findViewById(R.id.rb_openlocationpermission);
            refreshButton.setOnClickListener(this);
            openLocationButton.setOnClickListener(this);

            // The adapter is created before the empty-view text is set, because it already reads
            // reqParam.tab when creating holders.
            initAdapter();
            //展示空数据界面
            if (TextUtils.equals("1", locationMode)) {//1是需要定位的数据源界面
                emptyUserText.setText("暂无附近用户");
                boolean canLocation = PermissionChecker.hasPermissions(getContext(), MichatBaseActivity.LocationPerms);
                if (!canLocation) {
                    emptyUserLayout.setVisibility(View.GONE);
                    noLocationLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyUserLayout.setVisibility(View.VISIBLE);
                    noLocationLayout.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("follow", reqParam.tab)) {
                // With "FOLLOW_RECOMM" set to "1", the follow tab's empty view shows no-follow
                // text and image, no refresh button, and the image margin is sized by screen
                // height.
                String showFreindsButton = new PrefsStore("common").getString("FOLLOW_RECOMM", "0");
                if (showFreindsButton.equals("1")) {
                    emptyUserText.setText("暂无关注");
                    emptyHintText.setText("赶紧去关注吧！");
                    refreshButton.setVisibility(View.GONE);
                    emptyImage.setImageResource(R.drawable.null_frieng_icon);
                    noLocationLayout.setVisibility(View.GONE);
                    //竖直方向像素
                    int height = DensityUtil.getScreenHeight();
                    RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) emptyImage.getLayoutParams();
                    if (height > 2350) {
                        imageParams.setMargins(0, DensityUtil.dp2px(getContext(), 28), 0, 0);
                    } else if (height > 2130) {
                        imageParams.setMargins(0, DensityUtil.dp2px(getContext(), 18), 0, 0);
                    } else {
                        imageParams.setMargins(0, DensityUtil.dp2px(getContext(), 0), 0, 0);
                    }
                    emptyImage.setLayoutParams(imageParams);

                    RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) emptyUserText.getLayoutParams();
                    textParams.setMargins(0, 0, 0, 0);
                    emptyUserText.setLayoutParams(textParams);
                    emptyUserLayout.setGravity(Gravity.CENTER);

                }

            } else {
                emptyUserLayout.setVisibility(View.VISIBLE);
                emptyUserText.setText("暂无用户");
                noLocationLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Both the reload and the refresh buttons show progress and then refresh. The location
        // button asks for permission again with request code 1005.
        switch (v.getId()) {
            case R.id.rb_reloading://重新加载
                if (recyclerView != null) {
                    recyclerView.showProgress();
                }
                onRefresh();
                break;
            case R.id.rb_emptyuserrefre://刷新
                if (recyclerView != null) {
                    recyclerView.showProgress();
                }
                onRefresh();
                break;
            case R.id.rb_openlocationpermission://打开定位
                requestPermissions(MichatBaseActivity.LocationPerms, 1005);
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The subscriber methods below may run whenever the view is absent, which is why most of
        // them check for a detached state or a null view before acting.
        super.onCreate(savedInstanceState);
        // This EventBus registration lasts from onCreate to onDestroy. The MessageSendResultRegistry
        // registration runs only from initView to onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife is bound to the root view the base class inflated; onDestroyView later
        // unbinds it through unbinder.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        Logger.error("onCreateView" + this.getClass().getName() + "====" + this.toString());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the references are nulled, then detaches both adapters and clears
        // adLayouts. After this, recyclerView and adapter are null, so later callbacks must check
        // them.
        super.onDestroyView();
        MessageSendResultRegistry.getInstance().unregister(this);
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        adLayouts.clear();
        empty_recyclerView.getRecyclerView().setAdapter(null);
        empty_recyclerView = null;
        unbinder.unbind();
        viewCreated = false;
        Logger.error("onDestroyView" + this.getClass().getName() + "====" + nearlistBean.key);
    }

    /**
     * Refreshes on a ConnectionReadyEvent whose value is "first", but only when the page is
     * visible and AppStateManager reports it is ready.
     */
    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ConnectionReadyEvent bh) {
        Logger.debug(TAG, "RefreshRecommendEvent");
        // On API 18 and above the event is ignored while detached or hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            if (bh.getValue().equals("first") && getUserVisibleHint() && AppStateManager.getInstance().isReady()) {
                Logger.debug(TAG, "RefreshRecommendEvent1111");
                refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Ads are always switched off when the page pauses; onResume turns them on again only
        // under the visibility conditions.
        super.onPause();
        Logger.error("推荐页面onPause");
        setAdVisible(false);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case 1005:
                if (recyclerView != null) {
                    recyclerView.showEmpty();//显示无位置界面
                }
                showLocationDialog();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case 1005:
                if (TextUtils.equals("1", locationMode)) {
                    emptyUserText.setText("暂无附近用户");
                    boolean canLocation = PermissionChecker.hasPermissions(getContext(), MichatBaseActivity.LocationPerms);
                    if (!canLocation) {
                        emptyUserLayout.setVisibility(View.GONE);
                        noLocationLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyUserLayout.setVisibility(View.VISIBLE);
                        noLocationLayout.setVisibility(View.GONE);
                    }
                }
                if (recyclerView != null) {
                    recyclerView.showProgress();
                }
                onRefresh();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Turns ads back on under the usual conditions, then checks the follow suggestions and
        // loads the featured list only if it is empty (type 1).
        super.onResume();
        Logger.error("推荐页面onResume");
        try {
            if (getActivity() instanceof HomeActivity) {
                if (!StringUtils.isEmpty(HomeActivity.defaultTab)) {
                    if ("first".equals(HomeActivity.defaultTab) && visibleToUser&&firstScreen) {
                        setAdVisible(true);
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //首页刷新关注推荐列表
        checkFollowRecommend();
        scrollToRecommend(1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The flag is set before the base class's onViewCreated, so code reached from there
        // already sees the view as created.
        viewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAdVisibilityChanged(NewAdLayout layout, boolean visible) {
        if (visible) {
            if (!StringUtils.isEmpty(HomeActivity.defaultTab) && "first".equals(HomeActivity.defaultTab) && visibleToUser && firstScreen) {
                layout.controlBanner(true);
            }
        } else {
            layout.controlBanner(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // visibleToUser is updated before the base class sees the hint, so ad and refresh
        // decisions use the new value.
        onVisibleChanged(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDataReady() {
        refresh();
    }

    /**
     * 主Tab切换
     */
    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveToMainTabEvent bh) {
        // Tracks whether the first main tab is shown. Ads are visible only when that tab is shown
        // and this page is visible, and returning to it loads the featured list if it is empty
        // (type 2).
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (isDetached()) {
                    return;
                }
            }
            if (bh == null) {
                return;
            }
            if ("first".equals(bh.getText())) {
                firstScreen=true;
            } else {
                firstScreen=false;
            }
            setAdVisible(firstScreen&&visibleToUser ? true : false);
            if (firstScreen) {
                scrollToRecommend(2);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent2 bh) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        Logger.debug(TAG, "isVisibleToUserEvent");
        if (bh != null && bh.getType().equals("first")) {
            if (getUserVisibleHint()) {
                if (System.currentTimeMillis() - lastRefreshTime > 900000) {//15*60*1000=15分钟
                    // adapter.getAllData() is called without a null check, so this expects it to
                    // return a list whenever adapter is non-null.
                    if (adapter != null && adapter.getAllData().size() <= 0) {//列表为空

                        Logger.verbose("isVisibleToUserEvent", "getUserVisibleHint()= " + getUserVisibleHint() + " userlistReqParam.tab= " + reqParam.tab);
                        refreshWithLocation(true);
                    } else {
                        Logger.verbose("isVisibleToUserEvent", "getNewDataRefresh getUserVisibleHint()= " + getUserVisibleHint() + " userlistReqParam.tab= " + reqParam.tab);
                        // Silent refresh: lastLoadTime is updated, and the result is swapped in
                        // two seconds later only if the user has not started dragging.
                        requestUserList(false,true);
                    }
                } else {
                    if (adapter != null && adapter.getAllData().size() <= 0) {//列表为空
                        Logger.verbose("isVisibleToUserEvent", "数据列表是空的情况");
                        if (System.currentTimeMillis() - lastRefreshTime > 60000) {//1*60*1000=1分钟
                            Logger.verbose("isVisibleToUserEvent", "获取刷新数据");
                            refreshWithLocation(true);
                        }
                    }
                }
            }
        }
    }

    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshTickEvent bh) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (bh != null) {
            uploadExposure(bh.index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(FilterResetEvent filterResetEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            if (filterResetEvent != null) {
                if ((getParentFragment() instanceof MainFragment) && visibleToUser) {
                    if (!HomeHelper.isSameLabelList(searchLabels, ((MainFragment) getParentFragment()).searchLabels)) {
                        onRefresh();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FollowStateEvent followStateEvent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (isDetached()) {
                    return;
                }
            }
            if (followStateEvent == null) {
                return;
            }

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (reqParam != null && TextUtils.equals("follow", reqParam.tab)) {//关注列表
                //关注后刷新列表，取消关注则移除该用户
                if (followStateEvent.followed) {
                    requestUserList(true, false);
                } else {
                    // The loop stops after the first match, so a user id listed twice loses only
                    // one row.
                    if (adapter != null && adapter.getAllData() != null) {
                        int size = adapter.getAllData().size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                UserlistInfo userlistInfo = adapter.getAllData().get(i);
                                if (userlistInfo != null && TextUtils.equals(userlistInfo.userid, followStateEvent.userId)) {
                                    try {
                                        adapter.remove(userlistInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        userList.remove(userlistInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                            }
                        }

                        // The remaining row count becomes the new state, and reaching 0 shows the
                        // empty view just as an empty response would.
                        lastGetDataNum = adapter.getAllData().size();
                        if (lastGetDataNum == 0) {
                            if (recyclerView != null) {
                                recyclerView.showEmpty();//获取完数据为空
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorShow() {

    }

    @Override
    public void onErrorClick() {

    }

    /**
     * Binds one second-level menu entry: title, hint, a bottom line coloured from the entry, and
     * an icon. Tapping it passes the entry to HomeHelper.onMenuClick.
     */
    public class SecondMenuHolder extends BaseViewHolder2<SysParamBean.MenuBean.SecondMenu> {

        private AppCompatTextView nameText;
        private AppCompatTextView hintText;
        private ImageView rightIcon;
        private CircleImageView rightCircleIcon;
        private ImageView bottomLine;
        private LinearLayout itemLayout;
        public SecondMenuHolder(ViewGroup parent) {
            super(parent, R.layout.collect_item_friend);
            nameText = findView(R.id.tv_name);
            hintText = findView(R.id.tv_hint);
            rightIcon = findView(R.id.iv_right);
            rightCircleIcon = findView(R.id.civ_right);
            bottomLine = findView(R.id.iv_bottom);
            itemLayout = findView(R.id.rl_item);
        }

        @Override
        public void setData(final SysParamBean.MenuBean.SecondMenu data) {
            super.setData(data);
            if(!StringUtils.isEmpty(data.tip)) {
                hintText.setText(data.tip);
            }
            if(!StringUtils.isEmpty(data.title)){
                nameText.setText(data.title);
            }
            if(!StringUtils.isEmpty(data.color)) {
                // For a comma-separated colour list, only the first colour is used for the bottom
                // line. Color.parseColor throws on a value it cannot parse.
                if(data.color.contains(",")) {
                    String[] colors=data.color.split(",");
                    if (colors.length > 0) {
                        bottomLine.setBackgroundColor(Color.parseColor(colors[0]));
                    }
                }else {
                    bottomLine.setBackgroundColor(Color.parseColor(data.color));
                }
            }
            if(!StringUtils.isEmpty(data.icon)) {
                // The "secretary" entry uses the circular image view with the default head image
                // on error; other entries use the square icon with a different fallback image.
                if (data.key.equals("secretary")) {
                    rightIcon.setVisibility(View.GONE);
                    rightCircleIcon.setVisibility(View.VISIBLE);
                    GlideImageLoader.displayImageWithError(rightCircleIcon.getContext(),data.icon,R.drawable.head_default,rightCircleIcon);
                }else {
                    rightIcon.setVisibility(View.VISIBLE);
                    rightCircleIcon.setVisibility(View.GONE);
                    GlideImageLoader.displayImageWithError(rightIcon.getContext(), data.icon, R.drawable.michat_preview_record_video_start, rightIcon);
                }
            }else {
                // With no icon URL, the circular view is shown and Glide is asked to load the
                // empty value, which shows the head_default error image.
                rightIcon.setVisibility(View.GONE);
                rightCircleIcon.setVisibility(View.VISIBLE);
                Glide.with(rightCircleIcon.getContext()).load(data.icon).dontAnimate().error(R.drawable.head_default).into(rightCircleIcon);
            }
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeHelper.getInstance().onMenuClick(data,getContext());
                }
            });
        }
    }

    /**
     * Like SecondMenuHolder, but the entry's colours paint the whole row background, and a red dot
     * is driven by a server value compared with PersonalHintTime rows stored through DBFlow.
     */
    public class SecondMenuRedDotHolder extends BaseViewHolder2<SysParamBean.MenuBean.SecondMenu> {

        private AppCompatTextView nameText;
        private AppCompatTextView hintText;
        private ImageView rightIcon;
        private CircleImageView rightCircleIcon;
        private LinearLayout itemLayout;
        private RoundButton redDotButton;
        public SecondMenuRedDotHolder(ViewGroup parent) {
            super(parent, R.layout.collect_item_friend2);
            nameText = findView(R.id.tv_name);
            hintText = findView(R.id.tv_hint);
            rightIcon = findView(R.id.iv_right);
            rightCircleIcon = findView(R.id.civ_right);
            itemLayout = findView(R.id.rl_item);
            redDotButton = findView(R.id.rb_red);
        }

        @Override
        public void setData(final SysParamBean.MenuBean.SecondMenu data) {
            super.setData(data);
            if(!StringUtils.isEmpty(data.tip)) {
                hintText.setText(data.tip);
            }
            if(!StringUtils.isEmpty(data.title)){
                nameText.setText(data.title);
            }
            if(!StringUtils.isEmpty(data.color)) {
                if(data.color.contains(",")) {
                    String[] colors=data.color.split(",");
                    // Several comma-separated colours make a left-to-right gradient with an 8 px
                    // corner radius; a single colour fills the row plainly.
                    int[] colorIntArray=new int[colors.length];
                    for (int i=0;i<colors.length;i++){
                        colorIntArray[i]=Color.parseColor(colors[i]);
                    }
                    GradientDrawable colorDrawable=new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colorIntArray);
                    colorDrawable.setCornerRadius(8);
                    itemLayout.setBackground(colorDrawable);
                }else {
                    itemLayout.setBackgroundColor(Color.parseColor(data.color));
                }
            }
            // A red dot appears only when the entry has a red_dot value. The value is parsed to an
            // int and compared with the stored record of the same key.
            if (!StringUtils.isEmpty(data.red_dot)) {
                PersonalHintTime personalHintTime = new PersonalHintTime();
                personalHintTime.type = data.key;
                personalHintTime.time = StringUtils.toInt(data.red_dot);
                personalHintTime.isClick = false;
                // Reads the single stored record for this menu key, or null when none exists yet.
                PersonalHintTime hintTime = (PersonalHintTime) new Select()
                        .from(PersonalHintTime.class)
                        .where(PersonalHintTime_Table.type.eq(data.key))
                        .querySingle();
                if (hintTime != null) {//数据库有记录
                    // The dot shows when the server value is newer or the stored record was never
                    // clicked. For example, a stored 5 that was clicked, with a server value of 7,
                    // shows the dot; 5 clicked with 5 hides it.
                    if (personalHintTime.time > hintTime.time || !hintTime.isClick) {//服务器时间超出本地记录或未点击过
                        redDotButton.setVisibility(View.VISIBLE);
                        // Saving overwrites the record with isClick false, so the dot stays until
                        // the entry is tapped.
                        personalHintTime.save();
                    } else {
                        redDotButton.setVisibility(View.GONE);
                    }
                } else {//数据库无记录
                    redDotButton.setVisibility(View.VISIBLE);
                    personalHintTime.save();
                }
            }
            if(!StringUtils.isEmpty(data.icon)) {
                if (data.key.equals("secretary")) {
                    rightIcon.setVisibility(View.GONE);
                    rightCircleIcon.setVisibility(View.VISIBLE);
                    GlideImageLoader.displayImageWithError(rightCircleIcon.getContext(),data.icon,R.drawable.head_default,rightCircleIcon);
                }else {
                    rightIcon.setVisibility(View.VISIBLE);
                    rightCircleIcon.setVisibility(View.GONE);
                    GlideImageLoader.displayImageWithError(rightIcon.getContext(), data.icon, R.drawable.michat_preview_record_video_start, rightIcon);
                }
            }else {
                rightIcon.setVisibility(View.GONE);
                rightCircleIcon.setVisibility(View.VISIBLE);
                Glide.with(rightCircleIcon.getContext()).load(data.icon).dontAnimate().error(R.drawable.head_default).into(rightCircleIcon);
            }
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on an entry with a red_dot value stores that value as clicked and
                    // hides the dot, so the next bind with the same value keeps it hidden.
                    PersonalHintTime personalHintTime = new PersonalHintTime();
                    if (!StringUtils.isEmpty(data.red_dot)) {
                        personalHintTime.type = data.key;
                        personalHintTime.time = StringUtils.toInt(data.red_dot);
                        personalHintTime.isClick = true;
                        // update() writes the clicked record for this key; setData saves a new one
                        // when none exists, so a stored record is expected by the time the row can
                        // be tapped.
                        personalHintTime.update();

                        redDotButton.setVisibility(View.GONE);
                    }
                    HomeHelper.getInstance().onMenuClick(data,getContext());
                }
            });
        }
    }
}
