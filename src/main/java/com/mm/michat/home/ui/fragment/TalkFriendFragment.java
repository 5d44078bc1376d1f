/*
 * Shows a paged list of friend records for one list type, fetched through UserApi.loadAllList into
 * an EasyRecyclerView. initView reads the type from the fragment arguments, sets up the adapter,
 * the empty and error views, the divider and the scroll listener, and then starts the first load
 * through initData and onRefresh. onRefresh resets the shared request parameter to page 0 and
 * replaces the rows; loadNextPage is started from the scroll listener, raises the page number and
 * appends rows, and the loading flag stops the scroll listener from starting another request while
 * one is pending. Each row is drawn by FriendInfoViewHolder, whose button sends a hide flag to the
 * server through toggleRelationHidden and then flips the local copy in updateHideStatus. A
 * LiveEvent on the default EventBus whose type equals this list type reloads the list.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.AllListReqParam;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.entity.AllListInfo;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.IntentNavigator;
import unnamed.LiveEvent;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.ShareUserEvent;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UserApi;

/**
 * 好友/关注/粉丝列表
 */
public class TalkFriendFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener {

    /**
     * Log tag that toggleRelationHidden passes to Logger.info.
     */
    public String tag = TalkFriendFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * The error view, the empty view and their child widgets are looked up from recyclerView in
     * initView, so they stay null until initView has run.
     */
    public View errorView;
    public View emptyView;
    public RoundButton reloadButton;
    public ImageView emptyImage;
    public TextView emptyText;
    private RecyclerAdapter<AllListInfo> adapter;
    /**
     * Pixels scrolled up and down since the image cache was last cleared. The scroll listener adds
     * to them and sets each one back to 0 when it passes the threshold.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * After a refresh this points at the list returned by the server, and each later page is
     * appended to that same list.
     */
    private List<AllListInfo> dataList;
    /**
     * List type read from the arguments. It is sent as requestParam.type, compared with the
     * LiveEvent type, and the value "share" changes the row buttons and row clicks.
     */
    private String type;
    /**
     * True while a request started by onRefresh or by the scroll listener is pending. The success
     * callbacks and the page failure callback set it back to false.
     */
    private boolean loading;
    private String formType;
    /**
     * A single request object is reused for every load, so pagenum always holds the page of the
     * newest request and onRefresh must reset it to 0.
     */
    private AllListReqParam requestParam;
    private UserApi friendModel;

    /**
     * The list, the request parameter and the API client are created here so they exist before
     * initView and the callbacks use them.
     */
    public TalkFriendFragment() {
        this.dataList = new ArrayList<>();
        this.requestParam = new AllListReqParam();
        this.friendModel = new UserApi();
    }

    /**
     * initView reads "type" from these arguments and calls equals on it, so the fragment should be
     * built here or in newInstanceWithFormType with a non-null type.
     */
    public static TalkFriendFragment newInstance(final String type) {
        final Bundle arguments = new Bundle();
        final TalkFriendFragment fragment = new TalkFriendFragment();
        arguments.putString("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Same as newInstance but also stores "formType", which initView reads into the formType
     * field.
     */
    public static TalkFriendFragment newInstanceWithFormType(final String type, final String formType) {
        final Bundle arguments = new Bundle();
        final TalkFriendFragment fragment = new TalkFriendFragment();
        arguments.putString("type", type);
        arguments.putString("formType", formType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_follow_list;
    }

    @Override
    public void onErrorShow() {
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void initData() {
        // initData does no more than a full refresh, so it also resets the page number to 0.
        this.onRefresh();
    }

    /**
     * Works out the new hide value from the row's current flag and sends it with setFriendly; the
     * local row is changed only after the server reports success.
     */
    public void toggleRelationHidden(final AllListInfo friend, final View view, final int position) {
        try {
            String friendly = "0";
            // Parsed as (sex empty or not "2") ? womanhide check : friendhide check. For example,
            // sex "2" with friendhide "0" sends "1", and sex "1" with womanhide "1" sends "0". An
            // empty or "1" sex reads womanhide, and sex "2" reads friendhide.
            if (StringUtils.isEmpty(friend.sex) || !friend.sex.equals("2") ? !friend.womanhide.equals("1") : !friend.friendhide.equals("1")) {
                friendly = "1";
            }
            Logger.info(this.tag, "user id = " + friend.userid + " friendly = " + friendly);
            this.friendModel.setFriendly(friend.userid, friendly, new HttpCallback2<String>() {
                @Override
                public void onFail(int code, final String message) {
                    // The callback can arrive after the screen has closed, so no toast is shown
                    // once the activity is gone or finishing.
                    if (TalkFriendFragment.this.getActivity() == null || TalkFriendFragment.this.getActivity().isFinishing()) {
                        return;
                    }
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtil2.show(message);
                    }
                    else {
                        // When the server sends no message, a fixed fallback text is shown.
                        ToastUtil2.show("\u8bbe\u7f6e\u5931\u8d25");
                    }
                }

                @Override
                public void onSuccess(final String message) {
                    if (TalkFriendFragment.this.getActivity() == null || TalkFriendFragment.this.getActivity().isFinishing()) {
                        return;
                    }
                    if (message != null) {
                        ToastUtil2.show(message);
                    }
                    // updateHideStatus flips the cached flag by user id, not by position, so the
                    // right row is found even if the list moved while the request ran.
                    TalkFriendFragment.this.updateHideStatus(friend.userid);
                }
            });
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // getArguments must be non-null here, which the two factory methods make sure of.
        this.type = this.getArguments().getString("type");
        this.formType = this.getArguments().getString("formType");
        (this.adapter = new RecyclerAdapter<AllListInfo>(this.getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(final ViewGroup viewGroup, final int viewType) {
                return new FriendInfoViewHolder(viewGroup);
            }
        }).setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                TalkFriendFragment.this.adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                TalkFriendFragment.this.adapter.resumeMore();
            }
        });
        // These lookups need recyclerView to be bound already, since the error and empty views
        // come from it.
        this.errorView = this.recyclerView.getErrorView();
        this.reloadButton = (RoundButton) this.errorView.findViewById(R.id.rb_reloading);
        this.emptyView = this.recyclerView.getEmptyView();
        this.emptyImage = (ImageView) this.emptyView.findViewById(R.id.iv_empty);
        this.emptyText = (TextView) this.emptyView.findViewById(R.id.tv_empty);
        this.emptyImage.setImageResource(R.mipmap.recycleview_followenpty);
        // Each of the three known types gets its own empty message. Any other type, such as
        // "share", keeps the layout's default text.
        if (this.type.equals("all")) {
            this.emptyText.setText("\u8fd8\u6ca1\u6709\u670b\u53cb\u54e6\uff0c\n\u5feb\u53bb\u4ea4\u4e00\u4e9b\u60a8\u559c\u6b22\u7684\u670b\u53cb\u5427~");
        }
        if (this.type.equals("follow")) {
            this.emptyText.setText("\u8fd8\u6ca1\u6709\u5173\u6ce8\u7684\u670b\u53cb\u54e6~");
        }
        if (this.type.equals("follower")) {
            this.emptyText.setText("\u8fd8\u6ca1\u6709\u5173\u6ce8\u60a8\u7684\u670b\u53cb\u54e6~");
        }
        this.recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The reload button in the error view runs a full refresh from page 0.
        this.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                TalkFriendFragment.this.onRefresh();
            }
        });
        this.recyclerView.setAdapterWithProgress(this.adapter);
        final LinearLayoutManagerWrapper layoutManagerWrapper = new LinearLayoutManagerWrapper(this.getActivity());
        this.recyclerView.setLayoutManager(layoutManagerWrapper);
        // Light grey divider whose sizes are given in dp and turned into pixels for the current
        // screen density, so it looks the same on every density.
        final DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this.getActivity(), 0.3f), DensityUtil.dp2px(this.getActivity(), 20.0f), 10);
        dividerDecoration.setDrawLastItem(true);
        dividerDecoration.setDrawHeaderFooter(false);
        this.recyclerView.addItemDecoration(dividerDecoration);
        this.recyclerView.setRefreshListener(this);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Only forwards to the superclass.
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                // Starts the next page once the last visible row is within two items of the end
                // and the list is moving down (dy > 0). The loading flag blocks a second request
                // until the current one calls back.
                if (linearLayoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (TalkFriendFragment.this.loading) {
                        Logger.debug("ignore manually update!");
                    }
                    else {
                        TalkFriendFragment.this.loadNextPage();
                        TalkFriendFragment.this.loading = true;
                    }
                }
                // 滑动距离超过十个条目高度时清理图片缓存
                int height = 0;
                try {
                    // The threshold is ten times the height of row 0. For example, rows of 120 px
                    // give 1200 px. When row 0 is off screen the lookup throws, height stays 0,
                    // and any distance above 0 then clears the cache.
                    height = recyclerView.getLayoutManager().findViewByPosition(0).getHeight() * 10;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                // A dy of 0 goes into the up-scroll counter but adds nothing to it.
                if (dy > 0) {
                    TalkFriendFragment.this.scrollDownDistance += Math.abs(dy);
                }
                else {
                    TalkFriendFragment.this.scrollUpDistance += Math.abs(dy);
                }
                // Each direction is measured separately and resets only its own counter. For
                // example, 1300 px down against a 1200 px threshold clears the cache once and
                // starts the down count again from 0.
                if (TalkFriendFragment.this.scrollDownDistance > height) {
                    TalkFriendFragment.this.scrollDownDistance = 0;
                    Logger.debug("\u4e0b\u62c9\u6e05\u7f13\u5b58");
                    ImageCacheCleaner.clear(TalkFriendFragment.this.getContext());
                }
                if (TalkFriendFragment.this.scrollUpDistance > height) {
                    TalkFriendFragment.this.scrollUpDistance = 0;
                    Logger.debug("\u4e0a\u6ed1\u6e05\u7f13\u5b58");
                    ImageCacheCleaner.clear(TalkFriendFragment.this.getContext());
                }
            }
        });
        // The first load starts only after the adapter and listeners are in place, so the
        // callbacks find a ready view.
        this.initData();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the whole
        // fragment lifetime, even while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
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
    @RequiresApi(api = 17)
    public void onEventBus(final LiveEvent liveEvent) {
        // The detached and hidden checks run only on API 18 and above. On older versions every
        // matching event reloads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (this.isDetached() || this.isHidden())) {
            return;
        }
        // Only events whose type equals this fragment's list type cause a reload, so other list
        // tabs ignore them.
        if (liveEvent.getType().equals(this.type)) {
            this.onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Setting loading first stops the scroll listener from requesting a next page while the
        // first page is on its way.
        this.loading = true;
        this.requestParam.pagenum = 0;
        // The type is copied in on every refresh because the request object is shared with
        // loadNextPage.
        this.requestParam.type = this.type;
        if (this.recyclerView != null) {
            this.recyclerView.showProgress();
        }
        this.friendModel.loadAllList(this.requestParam, new HttpCallback2<AllListReqParam>() {
            @Override
            public void onFail(final int code, final String message) {
                if (TalkFriendFragment.this.getActivity() == null || TalkFriendFragment.this.getActivity().isFinishing()) {
                    return;
                }
                if (TalkFriendFragment.this.recyclerView != null) {
                    TalkFriendFragment.this.recyclerView.showError();
                }
                TalkFriendFragment.this.loading = false;
            }

            @Override
            public void onSuccess(final AllListReqParam allListReqParam) {
                if (TalkFriendFragment.this.getActivity() == null || TalkFriendFragment.this.getActivity().isFinishing()) {
                    return;
                }
                // The adapter and the local list are both emptied before the new page is added, so
                // rows from an earlier load are never kept.
                TalkFriendFragment.this.recyclerView.showRecycler();
                TalkFriendFragment.this.adapter.clear();
                TalkFriendFragment.this.dataList.clear();
                // A null response, a null list and an empty list all show the empty view.
                if (allListReqParam == null || allListReqParam.alldataList == null || allListReqParam.alldataList.size() == 0) {
                    if (TalkFriendFragment.this.recyclerView != null) {
                        TalkFriendFragment.this.recyclerView.showEmpty();
                    }
                }
                else {
                    // The response's list becomes dataList and is also handed to the adapter, so
                    // loadNextPage later appends to that same list.
                    TalkFriendFragment.this.dataList = allListReqParam.alldataList;
                    TalkFriendFragment.this.adapter.addAll(TalkFriendFragment.this.dataList);
                }
                TalkFriendFragment.this.loading = false;
            }
        });
    }

    @Override
    public void onErrorClick() {
        // Retrying from the error state reloads from page 0 instead of the failed page.
        this.onRefresh();
    }

    @Override
    public void setUserVisibleHint(final boolean userVisibleHint) {
        super.setUserVisibleHint(userVisibleHint);
    }

    @Override
    public void onDataReady() {
    }

    public void loadNextPage() {
        // The page number is raised before the request and rolled back on failure, so a retry
        // after an error asks for the same page again.
        final int page = ++this.requestParam.pagenum;
        this.friendModel.loadAllList(this.requestParam, new HttpCallback2<AllListReqParam>() {
            @Override
            public void onFail(final int code, final String message) {
                // The rollback only happens while pagenum still equals this request's page. If
                // onRefresh has meanwhile set it to 0, or a later page raised it, the newer value
                // is kept. It also runs before the activity check, so it happens even after the
                // screen closes.
                if (TalkFriendFragment.this.requestParam.pagenum == page) {
                    TalkFriendFragment.this.requestParam.pagenum = page - 1;
                }
                if (TalkFriendFragment.this.getActivity() == null || TalkFriendFragment.this.getActivity().isFinishing()) {
                    return;
                }
                // Stops and pauses the load-more footer after a failure, and clearing loading lets
                // a later scroll try again.
                TalkFriendFragment.this.adapter.stopMore();
                TalkFriendFragment.this.adapter.pauseMore();
                TalkFriendFragment.this.loading = false;
            }

            @Override
            public void onSuccess(final AllListReqParam allListReqParam) {
                if (TalkFriendFragment.this.getActivity() == null || TalkFriendFragment.this.getActivity().isFinishing()) {
                    return;
                }
                // An empty or missing page means the end of the list: the no-more footer is shown
                // and loading is cleared, but pagenum keeps the empty page's number.
                if (allListReqParam == null || allListReqParam.alldataList == null || allListReqParam.alldataList.size() == 0) {
                    TalkFriendFragment.this.adapter.stopMore();
                    TalkFriendFragment.this.loading = false;
                    TalkFriendFragment.this.adapter.setNoMore(R.layout.view_nomore);
                }
                else {
                    // New rows go into both dataList and the adapter, so the two stay the same
                    // length.
                    TalkFriendFragment.this.dataList.addAll(allListReqParam.alldataList);
                    TalkFriendFragment.this.adapter.addAll(allListReqParam.alldataList);
                    TalkFriendFragment.this.loading = false;
                }
            }
        });
    }

    /**
     * sex is the sex code: "1" picks the male icon, and any other value picks the female icon. Right
     * padding of 5 is added only when an age is shown (age non-empty and not "0"), to match the
     * text that follows the icon.
     */
    public void setAgeBadge(final RoundButton roundButton, final String sex, final String age) {
        try {
            Drawable drawable;
            if (sex.equals("1")) {
                drawable = this.getResources().getDrawable(R.drawable.ranking_age_man_icon);
            }
            else {
                drawable = this.getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }
            // Setting explicit bounds is needed because setCompoundDrawables, unlike the
            // intrinsic-bounds variant, draws nothing for a drawable without bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (!StringUtils.isEmpty(age) && !age.equals("0")) {
                roundButton.setPadding(5, 0, 5, 0);
            }
            else {
                roundButton.setPadding(5, 0, 0, 0);
            }
            roundButton.setCompoundDrawables(drawable, null, null, null);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * on picks the message_on drawable and off picks message_off. setFollowButton's callers pass
     * true when the hide flag is "0".
     */
    public void setMessageIcon(final RoundButton roundButton, boolean on) {
        Drawable drawable;
        if (on) {
            drawable = this.getResources().getDrawable(R.drawable.message_on);
        }
        else {
            drawable = this.getResources().getDrawable(R.drawable.message_off);
        }
        // The left bound is 5 while the right is the minimum width, so the icon is drawn 5 px
        // narrower than its minimum width.
        drawable.setBounds(5, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        roundButton.setCompoundDrawables(drawable, null, null, null);
    }

    public void updateHideStatus(final String userId) {
        try {
            // The counter starts at -1 so that after the increment it equals the index of the item
            // being checked. For example, a match on the third item leaves index at 2.
            int index = -1;
            AllListInfo item = null;
            for (final AllListInfo allListInfo : this.adapter.getAllData()) {
                index++;
                if (allListInfo.userid.equals(userId)) {
                    if (!StringUtils.isEmpty(allListInfo.sex) && allListInfo.sex.equals("1")) {
                        // The flag toggles as text: "0" becomes "1", and any other value becomes
                        // "0". Sex "1" rows toggle womanhide and all others toggle friendhide,
                        // which matches the field that setData reads for the button.
                        if (allListInfo.womanhide.equals("0")) {
                            allListInfo.womanhide = "1";
                        }
                        else {
                            allListInfo.womanhide = "0";
                        }
                    }
                    else if (allListInfo.friendhide.equals("0")) {
                        allListInfo.friendhide = "1";
                    }
                    else {
                        allListInfo.friendhide = "0";
                    }
                    item = allListInfo;
                    break;
                }
            }
            // If no userid matches, item stays null and index holds the last position. Any exception
            // from updateItem is swallowed by the catch below.
            this.adapter.update(item, index);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds one AllListInfo to the item_friend_info row: avatar and mask, rank number, age badge,
     * intimacy texts and the hide button, plus the click handlers.
     */
    public class FriendInfoViewHolder extends BaseViewHolder2<AllListInfo>
    {
        @BindView(R.id.btn_follow)
        public RoundButton btnFollow;
        @BindView(R.id.cir_headmask)
        public SVGAImageView cir_headmask;
        @BindView(R.id.img_top_icon)
        public ImageView imgTopIcon;
        @BindView(R.id.layout_headpho)
        public RelativeLayout layoutHeadpho;
        @BindView(R.id.layout_itme)
        public RelativeLayout layoutItme;
        @BindView(R.id.nickname)
        public TextView nickname;
        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho;
        @BindView(R.id.tv_face_auth)
        public RoundButton tvFaceAuth;
        @BindView(R.id.tv_lady)
        public RoundButton tvLady;
        @BindView(R.id.tv_man)
        public RoundButton tvMan;
        @BindView(R.id.txt_intimacy)
        public TextView txtIntimacy;
        @BindView(R.id.txt_intimacy_status1)
        public RoundButton txtIntimacyStatus1;
        @BindView(R.id.txt_intimacy_status2)
        public RoundButton txtIntimacyStatus2;
        @BindView(R.id.txt_top_number)
        public TextView txtTopNumber;

        /**
         * Each widget is assigned here through findView on the inflated item layout, so setData
         * can use the fields directly.
         */
        public FriendInfoViewHolder(final ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_friend_info);
            this.imgTopIcon = (ImageView) this.findView(R.id.img_top_icon);
            this.rivHeadpho = (CircleImageView) this.findView(R.id.riv_headpho);
            this.cir_headmask = (SVGAImageView) this.findView(R.id.cir_headmask);
            this.layoutHeadpho = (RelativeLayout) this.findView(R.id.layout_headpho);
            this.nickname = (TextView) this.findView(R.id.nickname);
            this.tvLady = (RoundButton) this.findView(R.id.tv_lady);
            this.tvMan = (RoundButton) this.findView(R.id.tv_man);
            this.tvFaceAuth = (RoundButton) this.findView(R.id.tv_face_auth);
            this.txtIntimacy = (TextView) this.findView(R.id.txt_intimacy);
            this.btnFollow = (RoundButton) this.findView(R.id.btn_follow);
            this.txtTopNumber = (TextView) this.findView(R.id.txt_top_number);
            this.txtIntimacyStatus1 = (RoundButton) this.findView(R.id.txt_intimacy_status1);
            this.txtIntimacyStatus2 = (RoundButton) this.findView(R.id.txt_intimacy_status2);
            this.layoutItme = (RelativeLayout) this.findView(R.id.layout_itme);
        }

        @Override
        public void setData(final AllListInfo friend) {
            try {
                // Loads the small avatar with both memory and disk caching. If it fails, the
                // default avatar for the row's sex is shown instead.
                Glide.with(this.getContext()).load(friend.smallheadpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(HomeHelper.getInstance().getDefaultAvatar(friend.sex)).into(this.rivHeadpho);
                HomeHelper.getInstance().loadImageOrSvga(this.getContext(), friend.pretty_mask_url, this.cir_headmask);
                if (!StringUtils.isEmpty(friend.nickname)) {
                    this.nickname.setText(friend.nickname);
                }
                else {
                    this.nickname.setText("");
                }
                // The first three positions get a distinct top icon and white number text. All other
                // rows hide the icon and use black text.
                if (this.getDataPosition() == 0) {
                    this.imgTopIcon.setVisibility(View.VISIBLE);
                    this.imgTopIcon.setBackgroundResource(R.drawable.message_one);
                    this.txtTopNumber.setTextColor(Color.WHITE);
                }
                else if (this.getDataPosition() == 1) {
                    this.imgTopIcon.setVisibility(View.VISIBLE);
                    this.imgTopIcon.setBackgroundResource(R.drawable.message_two);
                    this.txtTopNumber.setTextColor(Color.WHITE);
                }
                else if (this.getDataPosition() == 2) {
                    this.imgTopIcon.setVisibility(View.VISIBLE);
                    this.txtTopNumber.setTextColor(Color.WHITE);
                    this.imgTopIcon.setBackgroundResource(R.drawable.message_three);
                }
                else {
                    this.imgTopIcon.setVisibility(View.GONE);
                    this.txtTopNumber.setTextColor(Color.BLACK);
                }
                // The displayed rank is one-based: data position 4 shows "5".
                this.txtTopNumber.setText("" + (this.getDataPosition() + 1));
                // Rows with sex "1" use the male age badge, hide the face-auth label and read
                // womanhide. Every other row uses the female badge, gets a verify label and reads
                // friendhide.
                if (!StringUtils.isEmpty(friend.sex) && friend.sex.equals("1")) {
                    this.tvLady.setVisibility(View.GONE);
                    this.tvMan.setVisibility(View.VISIBLE);
                    this.tvFaceAuth.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(friend.age) && !friend.age.equals("0")) {
                        this.tvMan.setText(friend.age);
                    }
                    else {
                        this.tvMan.setText("");
                    }
                    // In "share" mode the hide button is not used, so it is hidden, and row clicks
                    // share the user instead of opening a profile.
                    if (TextUtils.equals("share", TalkFriendFragment.this.type)) {
                        btnFollow.setVisibility(View.GONE);
                    } else if (!StringUtils.isEmpty(friend.womanhide)) {
                        // A flag of "0" gets the message_on icon and the first label, and any
                        // other value gets the second label and the message_off icon. An empty
                        // flag leaves the button unchanged.
                        if (friend.womanhide.equals("0")) {
                            TalkFriendFragment.this.setMessageIcon(this.btnFollow, true);
                            this.btnFollow.setText("\u663e\u793a\u5173\u7cfb");
                        }
                        else {
                            this.btnFollow.setText("\u9690\u85cf\u5173\u7cfb");
                            TalkFriendFragment.this.setMessageIcon(this.btnFollow, false);
                        }
                    }
                    // setAgeBadge receives the row's own sex, so it picks the man icon here and
                    // adds right padding only when an age is shown.
                    TalkFriendFragment.this.setAgeBadge(this.tvMan, friend.sex, friend.age);
                }
                else {
                    this.tvMan.setVisibility(View.GONE);
                    this.tvLady.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(friend.age) && !friend.age.equals("0")) {
                        this.tvLady.setText(friend.age);
                    }
                    else {
                        this.tvLady.setText("");
                    }
                    StringUtils.setVerifyLabel(this.getContext(), friend.verify_name, friend.verify_color, this.tvFaceAuth);
                    TalkFriendFragment.this.setAgeBadge(this.tvLady, friend.sex, friend.age);
                    if (TextUtils.equals("share", TalkFriendFragment.this.type)) {
                        btnFollow.setVisibility(View.GONE);
                    } else if (!StringUtils.isEmpty(friend.friendhide)) {
                        if (friend.friendhide.equals("0")) {
                            TalkFriendFragment.this.setMessageIcon(this.btnFollow, true);
                            this.btnFollow.setText("\u663e\u793a\u5173\u7cfb");
                        }
                        else {
                            this.btnFollow.setText("\u9690\u85cf\u5173\u7cfb");
                            TalkFriendFragment.this.setMessageIcon(this.btnFollow, false);
                        }
                    }
                }
                // The intimacy value is wrapped in fixed text with a degree sign after it, and it
                // is set only when the field is non-empty.
                if (!StringUtils.isEmpty(friend.friendly)) {
                    this.txtIntimacy.setText("\u4eb2\u5bc6\u5ea6: " + friend.friendly + "\u2103");
                }
                if (!StringUtils.isEmpty(friend.friendtitle)) {
                    this.txtIntimacyStatus1.setText(friend.friendtitle);
                }
                if (!StringUtils.isEmpty(friend.nexttitle)) {
                    this.txtIntimacyStatus2.setText(friend.nexttitle);
                }
                // The listener captures this row's friend object, so the toggle and the later
                // updateHideStatus work on the same record.
                this.btnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        TalkFriendFragment.this.toggleRelationHidden(friend, view, FriendInfoViewHolder.this.getDataPosition());
                    }
                });
                this.layoutItme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (TextUtils.equals("share", TalkFriendFragment.this.type)) {
                            // In share mode the row posts a ShareUserEvent with the user id,
                            // nickname and small avatar URL for subscribers elsewhere.
                            EventBus.getDefault().post(new ShareUserEvent(friend.userid, friend.nickname, friend.smallheadpho));
                        } else {
                            // Otherwise the profile screen opens with the user id, and the small
                            // avatar URL is passed as the middle-size avatar.
                            final OtherUserInfoReqParam userInfoReqParam = new OtherUserInfoReqParam();
                            userInfoReqParam.userid = friend.userid;
                            userInfoReqParam.midleheadpho = friend.smallheadpho;
                            IntentNavigator.openUserInfoByParam("", FriendInfoViewHolder.this.getContext(), userInfoReqParam);
                        }
                    }
                });
            }
            catch (Exception ex) {
                // Any exception while binding is printed and swallowed, so a bad record leaves the
                // row partly filled instead of crashing the list.
                ex.printStackTrace();
            }
        }
    }
}
