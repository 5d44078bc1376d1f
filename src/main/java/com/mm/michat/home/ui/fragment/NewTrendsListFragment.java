/*
 * Shows one feed of trend posts as photo, video or banner rows in a pull-to-refresh recycler list,
 * with a horizontal topic strip as the adapter header. requestTrendsWithPermission gates the
 * location-based feed types on permission, then requestTrendsList loads page 0 and replaces the
 * list, while onLoadMore appends later pages as scrolling nears the end. Likes, comments, follows
 * and greeting-send results arrive through EventBus subscribers and callbacks; they patch the
 * matching TrendsModel and redraw its row through a partial-bind payload string. Scroll handling
 * drives video auto-play and pausing, exposure reporting of seen trend ids, unread tracking for
 * the "follow" feed and periodic image-cache clearing. EventBus registration spans onCreate to
 * onDestroy, while the send-result registry and view bindings span initView to onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.home.entity.PopNotificationEntity;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.params.UserTrendsReqParam;
import com.mm.michat.home.ui.widget.UserHellowView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.TopicListBean;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.widgets.AdjustLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.AppStateManager;
import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.BannerViewHolder;
import unnamed.BusEvent2;
import unnamed.ChatNavigator;
import unnamed.ChatSender;
import unnamed.ClickThrottle;
import unnamed.ConnectionReadyEvent;
import unnamed.ExposureReportEvent;
import unnamed.FollowStateEvent;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.IntentNavigator;
import unnamed.LocationManager;
import unnamed.Logger;
import unnamed.NameHolder;
import unnamed.PermissionChecker;
import unnamed.PopNotificationManager;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import unnamed.DensityUtil;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.TabSelectedEvent;
import bolts.Task;
import bolts.Continuation;
import unnamed.TopicQuickAdapter;
import unnamed.TrendVideoViewHolder;
import unnamed.TrendsActionListener;
import unnamed.TrendsCommentEvent;
import unnamed.TrendsEvents;
import unnamed.MessageSendResultListener;
import unnamed.TrendsPhotoHolder;
import unnamed.TrendsScrollTopEvent;
import unnamed.TrendsVideoManager;
import unnamed.UnreadCountChangedEvent;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserApiClient;
import unnamed.VideoAutoPlayHelper;
import unnamed.VideoChatEvent;
import unnamed.VideoManager;
import unnamed.MessageSendResultRegistry;
import unnamed.ToastUtil2;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.Nullable;

/**
 * Acts as its own swipe-refresh, load-more, click, greeting-view and message-send-result listener,
 * so most entry points are callbacks or EventBus subscribers on the main thread rather than calls
 * from other classes.
 */
public class NewTrendsListFragment extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener, View.OnClickListener, UserHellowView.HellowListener, MessageSendResultListener {
    /**
     * Filled from the "type" argument in initView and empty before that. It picks the empty-state
     * texts, whether location permission gates requests, whether unread tracking runs ("follow"),
     * and which TrendsVideoManager instance this fragment drives.
     */
    private String feedType = "";
    /**
     * Name of the last selected tab from TabSelectedEvent. onResume and setUserVisibleHint only
     * resume or pause video when it equals "trends", so neither does anything before the first tab
     * event arrives.
     */
    public String pageTag = "";
    /**
     * Holds the loaded trends in data order, without the header. A full refresh replaces the
     * reference with the response list, and load-more appends to it; the adapter receives the same
     * items through addAll, and the item-click and follow handlers index into this list.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();
    /**
     * Built in initTrendsList and set to null in onDestroyView; EventBus handlers can still run
     * after that, which is why most users check it for null first.
     */
    private RecyclerAdapter<TrendsModel> trendsAdapter;
    /**
     * One request object reused for every page: requestTrendsList resets pagenum to 0 and sets
     * type, auto and needBanner, and onLoadMore only increments pagenum, so the other fields carry
     * over from the last full refresh.
     */
    private UserTrendsReqParam trendsRequestParam = new UserTrendsReqParam();
    private UserApi trendsRepository = new UserApi();
    /**
     * True while the list is dragged or settling. A forced refresh whose response arrives while
     * this is true is dropped so the rows do not change under the user's finger.
     */
    private boolean scrolling = false;
    /**
     * Set by the BusEvent2 handler just before a refresh it starts itself; requestTrendsList reads
     * it together with scrolling to decide whether to discard that response.
     */
    private boolean needForceRefresh = false;
    /**
     * Both totals grow with the absolute scroll delta: pullDownDistance with positive dy,
     * slideUpDistance with negative dy. Each is reset and the image cache cleared once it passes
     * eight first-child heights.
     */
    private int slideUpDistance = 0;
    private int pullDownDistance = 0;
    /**
     * Last visible position seen by the previous unread check in onScrolled; comparing it with the
     * new one tells whether the list moved forward or back. Starts at -1.
     */
    private int lastScrollPosition = -1;
    /**
     * Data index of the first item with is_read "2" found by findUnreadPosition, or -1 when none;
     * the unread tip is only visible while this is above -1, and tapping it scrolls there.
     */
    private int unreadIndex = -1;
    /**
     * Cached value of the "open_unread_trends" preference; -1 means not read yet, and only the
     * value 1 turns the unread tip on.
     */
    private int unreadTipSetting = -1;
    /**
     * Time of the last programmatic scroll (go-top or unread tip). onScrolled skips its unread
     * check for 2500 ms after it, so the scroll it caused is not counted as the user reading
     * items, then resets it to 0.
     */
    private long lastAutoScrollTime = 0L;
    /**
     * Outcome of the last full refresh: -1 nothing loaded yet, -2 missing location permission, 0
     * empty page, otherwise the first page's item count. initTrendsList replays it when the view
     * is rebuilt.
     */
    private int lastLoadCount = -1;
    /**
     * Adapter positions from the layout manager, so they include the header row; refreshed on
     * every onScrolled call.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;

    @BindView(R.id.tv_unread)
    public AppCompatTextView tv_unread;

    @BindView(R.id.iv_go_top)
    public ImageView iv_go_top;

    /**
     * Created in initTrendsList; receives scroll state and visible ranges so it can pick which
     * video row plays.
     */
    public VideoAutoPlayHelper videoPlayHelper;

    /**
     * Per-feedType manager fetched in initTrendsList; its play position is compared with the
     * visible range to pause off-screen video.
     */
    public TrendsVideoManager trendsVideoManager;

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    public View rootView;
    public View errorView;
    public RoundButton reloadButton;

    public View emptyView;
    public LinearLayout emptyUserLayout;
    public AppCompatTextView emptyUserText;
    public AppCompatTextView emptyUserHintText;
    public AppCompatTextView openLocationText;
    public AppCompatTextView openLocationHintText;
    public RoundButton emptyRefreshButton;
    public RoundButton openLocationButton;
    public LinearLayout noLocationLayout;
    public ImageView emptyLocationIcon;

    public Unbinder unbinder;
    /**
     * Set when a request starts. The BusEvent2 handler compares it with the clock: more than 15
     * minutes forces a refresh, and more than one minute does so when the list is empty.
     */
    public long lastRefreshTime = System.currentTimeMillis();

    /**
     * Guards onLoadMore so only one page request is in flight; cleared in both request callbacks.
     */
    private boolean loadingMore;

    /**
     * Topic strip inside the adapter header. topicList is shared with requestTrendsList, which
     * refills it and notifies topicAdapter.
     */
    private RecyclerView topicRecyclerView;
    private TopicQuickAdapter topicAdapter;
    private AdjustLinearLayoutManager layoutManager;
    private List<TopicListBean.DataDTO> topicList = new ArrayList<>();

    /**
     * Payload strings passed to notifyItemChanged. The partial bind in the adapter reads
     * payloads.get(0) and redraws only the part each one names, instead of binding the whole row.
     */
    public static final String PAYLOAD_FOLLOW = "FOLLOW";
    public static final String PAYLOAD_MSG = "MSG";
    public static final String PAYLOAD_DIANZAN = "DIANZAN";
    public static final String PAYLOAD_CURRDIANZAN = "CURRDIANZAN";


    /**
     * Maps a trendid to 0 when seen but not reported, or 1 once queued for upload. This class only
     * adds entries or sets them to 1, so an id is reported once per fragment instance.
     */
    private Map<String,Integer> exposureStateMap = new HashMap<>();

    /**
     * Stores the feed type under "type"; initView reads it back into feedType.
     */
    public static NewTrendsListFragment newInstance(String type) {
        Bundle args = new Bundle();
        NewTrendsListFragment fragment = new NewTrendsListFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getInt is passed the current value (-1) as its default, so when the preference is absent the
     * field stays -1 and the preference is read again on the next call.
     */
    private boolean isUnreadTipOpen() {
        if (unreadTipSetting == -1) {
            unreadTipSetting = new PrefsStore(PrefsStore.DEFAULT_NAME).getInt("open_unread_trends", unreadTipSetting);
        }
        return unreadTipSetting == 1;
    }

    /**
     * Passing -1 always clears the tip. Otherwise the tip shows only when an unread item exists
     * from one before lastVisibleItem onward; for example lastVisibleItem 5 searches data indices
     * 4 and up.
     */
    private void updateUnreadTip(final int lastVisibleItem) {
        if (lastVisibleItem > -1)
            unreadIndex = findUnreadPosition(lastVisibleItem);
        else
            unreadIndex = -1;
        if (lastVisibleItem > -1 && unreadIndex > -1) {
            tv_unread.setVisibility(View.VISIBLE);
        } else {
            tv_unread.setVisibility(View.GONE);
        }

    }

    public void showLocationPermissionDialog() {
        try {
            String sex;
            if ("2".equals(UserSession.getInstance().getUserSex())) {
                sex = "男神";
            } else {
                sex = "女神";
            }
            String appName = getResources().getString(R.string.app_name);
            String message = "定位权限开启失败，无法为你推荐附近" + sex + "的动态，你感兴趣的" + sex + "也无法发现你的动态。请在<a href=\"in://power?type=location\">设置-应用管理-" + appName + "-权限</a>中开启定位权限";
            CommonHintBean commonHintBean = new CommonHintBean();
            commonHintBean.hintTitle = "很遗憾";
            commonHintBean.mainContent = message;
            commonHintBean.positiveName = "去开启";
            commonHintBean.positiveShortLink = "in://power?type=location";
            commonHintBean.negativeName = "取消";
            CommonHintDialog commonHintDialog = new CommonHintDialog(commonHintBean, null, null);
            commonHintDialog.showDialog(getChildFragmentManager());
        } catch (Exception e) {
            Logger.info(e.getMessage());

        }

    }

    /**
     * Mutes before pausing, both scoped to this feed type; does nothing before initTrendsList sets
     * the manager.
     */
    private void pauseTrendsVideo() {
        if (trendsVideoManager != null) {
            trendsVideoManager.setMute(true);
            trendsVideoManager.pause(feedType);
        }
    }


    /**
     * Resume also forces mute, so list videos always come back silent.
     */
    private void resumeTrendsVideo() {
        if (trendsVideoManager != null) {
            trendsVideoManager.setMute(true);
            trendsVideoManager.resume(feedType);
        }
    }

    /**
     * Static release keyed by feedType, called from onDestroy; it does not need the instance field
     * and so still runs when initTrendsList never ran.
     */
    private void releaseTrendsVideo() {

        TrendsVideoManager.release(feedType);

    }

    /**
     * Scrolls to the top and hides the unread tip. The timestamp is stored first so the scroll
     * events this smooth scroll produces are ignored by the unread logic in onScrolled for 2500
     * ms.
     */
    @OnClick(R.id.iv_go_top)
    public void onViewClick() {

        if (recyclerView != null) {
            RecyclerView rv = recyclerView.getRecyclerView();
            if (rv != null) {
                lastAutoScrollTime = System.currentTimeMillis();
                rv.smoothScrollToPosition(0);
                updateUnreadTip(-1);
                EventBus.getDefault().post(new TrendsScrollTopEvent());
            }
        }
    }


    /**
     * Updates every item from the given user, not just the first, since one user can post several
     * trends. Each gets isfollow "Y" or "N" and isClicked 1; the row index is the data index plus
     * the header count, and only positions below getCount() - 1 are notified with PAYLOAD_FOLLOW.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendsEvents.TrendsFollowStateEvent event) {
        String userId = event.getUserId();
        if (TextUtils.isEmpty(userId))
            return;
        for (int i = 0; i < trendsList.size(); i++) {
            TrendsModel tm = trendsList.get(i);
            if (!TextUtils.isEmpty(tm.userid) && TextUtils.equals(tm.userid, userId)) {
                if (event.isFollowed()) {
                    trendsList.get(i).isfollow = "Y";
                } else {
                    trendsList.get(i).isfollow = "N";
                }
                trendsList.get(i).isClicked = 1;
                if (trendsAdapter == null) {
                    continue;
                }
                int tempLastVisibleItem = trendsAdapter.getHeaderCount() + i;
                if (tempLastVisibleItem >= 0 && tempLastVisibleItem < trendsAdapter.getCount() - 1) {
                    Logger.debug("UserHellowView", "notifyItemChanged= " + tempLastVisibleItem);
                    trendsAdapter.notifyItemChanged(tempLastVisibleItem, PAYLOAD_FOLLOW);
                }
            }
        }
    }

    /**
     * On API 18 and above the event is ignored while the fragment is detached or hidden. Only the
     * first item with the matching trendid is changed, then the loop breaks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsDealEvent(TrendsEvents.TrendsActionEvent event) {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
                return;
            }
            String trendID = event.getTrendId();
            for (int i = 0; i < trendsList.size(); i++) {
                TrendsModel tm = trendsList.get(i);
                if (!TextUtils.isEmpty(tm.trendid) && TextUtils.equals(tm.trendid, trendID)) {
                    String action = event.getAction();
                    if ("update_like".equals(action)) {
                        // evaluationok is parsed as an integer, so a non-numeric count throws and
                        // is caught below. Example: "12" becomes "13" with is_up "1" on like, or
                        // "11" with is_up "0" on unlike.
                        int eoknum = Integer.parseInt(tm.evaluationok);
                        if (event.isLiked()) {
                            tm.is_up = "1";
                            tm.evaluationok = "" + (eoknum + 1);
                        } else {
                            tm.is_up = "0";
                            tm.evaluationok = "" + (eoknum - 1);
                        }
                    } else if ("update_discuss".equals(action)) {
                        tm.comments = String.valueOf(event.getCount());
                    }
                    // PAYLOAD_DIANZAN makes the partial bind redraw the like count, comment count
                    // and like animation frame together.
                    int tempLastVisibleItem = i + trendsAdapter.getHeaderCount();
                    if (tempLastVisibleItem >= 0 && tempLastVisibleItem < trendsAdapter.getCount() - 1) {
                        Logger.debug("UserHellowView", "notifyItemChanged= " + tempLastVisibleItem);
                        trendsAdapter.notifyItemChanged(tempLastVisibleItem, PAYLOAD_DIANZAN);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * Searches the adapter off the UI thread for the first item of this user and sets its
     * isClicked to 2. No row is redrawn from this method; the new value shows at the next bind of
     * that row.
     */
    @Override
    public void onAnimationFinished(final int position, final String userid) {
        Task.callInBackground(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                TrendsModel bean;
                for (int i = 0; i < trendsAdapter.getCount(); i++) {
                    bean = trendsAdapter.getItem(i);
                    if (TextUtils.equals(bean.userid, userid)) {
                        bean.isClicked = 2;
                        return i;
                    }
                }
                return -1;
            }
        });
    }

    /**
     * Rapid taps on the same position are dropped. A clickState of 1 or 2, or hellowMode 3, opens
     * the user's profile. Otherwise mode 1 sends hellowTxtmsg as a text message when it is not
     * empty, mode 2 opens SayHellowDialog and mode 4 follows the user; other modes do nothing.
     * Example: clickState 0 with mode 2 shows the dialog, clickState 1 with mode 2 opens the
     * profile.
     */
    @Override
    public void onItemClicked(int position, int hellowMode, String userid, String nickname, String headpho, String sex, int clickState, String hellowTxtmsg) {
        if (ClickThrottle.isFastClick(position)) {
            return;
        }
        if (clickState != 1 && clickState != 2 && hellowMode != 3) {
            if (hellowMode == 1) {
                if (!TextUtils.isEmpty(hellowTxtmsg)) {
                    new ChatSender(userid, 1).send(new TextMessage(hellowTxtmsg, "5"), null);
                }
            } else if (hellowMode == 2) {
                new SayHellowDialog(userid, nickname, headpho, "5", sex).showDialog(getChildFragmentManager());
            } else if (hellowMode == 4) {
                followUser(userid);
            }
        } else {
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = userid;
            IntentNavigator.openUserInfoByParam("recommend_userlist", getActivity(), param);
        }
    }

    /**
     * Returns a data index from getAllData, or -1. The scan starts one before lastVisibleItem,
     * clamped to 0 and to the last index, and runs to the end looking for is_read "2". Example:
     * size 20 and lastVisibleItem 25 gives start 19, so only the last item is checked.
     */
    private int findUnreadPosition(int lastVisibleItem) {

        if (trendsAdapter != null && trendsAdapter.getAllData() != null) {
            try {
                int size = trendsAdapter.getAllData().size();
                if (size > 0) {
                    int start = lastVisibleItem - 1;
                    if (start < 0) {
                        start = 0;
                    }
                    if (lastVisibleItem > size - 1) {
                        start = size - 1;
                    }
                    for (int i = start; i < size; i++) {
                        TrendsModel item = trendsAdapter.getAllData().get(i);
                        if (TextUtils.equals("2", item.is_read)) {
                            return i;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return -1;
    }

    /**
     * Swipe-to-refresh asks with auto 0, the same code used for manual reloads, so near feeds may
     * prompt for permission.
     */
    @Override
    public void onRefresh() {
        this.refreshTrends();
    }

    public void refreshTrends() {
        requestTrendsWithPermission(0);
    }

    /**
     * Shared by every row holder created in initTrendsList; each callback turns a tap into
     * navigation or a server call.
     */
    public TrendsActionListener itemActionListener = new TrendsActionListener() {
        @Override
        public void onUserClick(TrendsModel bean) {
            // go_to_live takes priority over everything else; when set, only that link is opened.
            if (!TextUtils.isEmpty(bean.go_to_live)) {
                SchemeRouter.handleUri(bean.go_to_live, getContext());
                return;
            }
            // isshow "4" posts VideoChatEvent with the user id before opening the video chat
            // route; any other value opens the profile with the small head photo as the middle
            // head photo.
            if (TextUtils.equals(bean.isshow, "4")) {
                //跳转到视频聊天页面
                EventBus.getDefault().post(new VideoChatEvent(bean.userid));
                SchemeRouter.handleUri("in://video_chat", getContext());
            } else {
                OtherUserInfoReqParam p = new OtherUserInfoReqParam();
                p.userid = bean.userid;
                p.midleheadpho = bean.smallheadpho;
                IntentNavigator.openUserInfoByParam("", getContext(), p);
            }
        }

        @Override
        public void onCommentClick(TrendsModel trend) {
        }

        @Override
        public void onShareClick(TrendsModel trend) {
            TrendShareNewBottomDialog report = new TrendShareNewBottomDialog(getContext(), trend);
            report.setSourceTag("trends");
            report.show(getChildFragmentManager());
        }

        @Override
        public void onMediaClick(TrendsModel trends, boolean isSdc, boolean currUser, int position) {
            if (isSdc) {

                IntentNavigator.openTrendVideoDetail(getContext(), trends, trends.trendid, position, 0);
            } else {
                ActivityLauncher.openTrendsPhotoPreview(getContext(), trends.userid, trends.pictures, position, currUser);
            }
        }

        @Override
        public void onContentClick(TrendsModel trend, int position) {
            IntentNavigator.openTrendDetail(getContext(), trend, "", position);
        }

        @Override
        public void onLikeClick(final TrendsModel trend) {
            // The like is applied locally only after the server confirms. The matched item gets
            // one added to evaluationok and is_up set to "1". The redraw runs in the continuation
            // on the UI thread executor, away from the search callable.
            new UserApiClient().updateTrendCmd(trend.trendid, "Y", new HttpCallback2<String>() {
                @Override
                public void onSuccess(String respDesc) {
                    Task.callInBackground(new Callable<Integer>() {
                        @Override
                        public Integer call() throws Exception {
                            if (trendsAdapter != null) {
                                TrendsModel trendModel;

                                for (int i = 0; i < trendsAdapter.getCount(); i++) {

                                    trendModel = trendsAdapter.getItem(i);

                                    if (!TextUtils.isEmpty(trendModel.trendid)) {
                                        if (TextUtils.equals(trend.trendid, trendModel.trendid)) {

                                            // Example: evaluationok "7" becomes "8"; the index
                                            // returned lets the continuation find the row to
                                            // redraw.
                                            int index = Integer.parseInt(trendModel.evaluationok);
                                            trendModel.evaluationok = String.valueOf(index + 1);
                                            trendModel.is_up = "1";
                                            return i;
                                        }


                                    }
                                }
                            }
                            return -1;
                        }
                    }).continueWith(new Continuation<Integer, Object>() {
                        @Override
                        public Object then(Task<Integer> task) throws Exception {
                            // Like the other notify paths, the index is shifted by
                            // trendsAdapter.getHeaderCount() and must stay below trendsAdapter.getCount() - 1.
                            int tempLastVisibleItem = task.getResult() + trendsAdapter.getHeaderCount();
                            if (tempLastVisibleItem >= 0 && tempLastVisibleItem < trendsAdapter.getCount() - 1) {
                                trendsAdapter.notifyItemChanged(tempLastVisibleItem, PAYLOAD_CURRDIANZAN);
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                }

                @Override
                public void onFail(int code, String msg) {
                    // A failed like leaves the item unchanged and only shows the server's message.
                    ToastUtil2.show(msg);
                }
            });
        }

        @Override
        public void onCommentCountClick(TrendsModel trend, int position) {
            IntentNavigator.openTrendDetail(getContext(), trend, "", position);
        }

        @Override
        public void onAvatarClick(TrendsModel trend) {
            if (!TextUtils.isEmpty(trend.go_to_live)) {
                SchemeRouter.handleUri(trend.go_to_live, getContext());
                return;
            }
            if (TextUtils.equals(trend.isshow, "4")) {
                //跳转到视频聊天页面
                EventBus.getDefault().post(new VideoChatEvent(trend.userid));
                SchemeRouter.handleUri("in://video_chat", getContext());
            }


        }
    };

    /**
     * On success posts TrendsFollowStateEvent(userId, true); this fragment's own TrendsFollowEvent
     * subscriber receives it and marks every trend of that user as followed, so the row update
     * happens through the bus.
     */
    public void followUser(final String userId) {
        new UserApi2().followUser("trends", userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String respDesc) {
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(userId, true));
                ToastUtil2.show(respDesc);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil2.show(msg);
            }
        });
    }


    /**
     * Sets up the video helper, adapter, header, scroll handling and footers; initView calls it
     * once per view, after the ButterKnife fields are bound.
     */
    public void initTrendsList() {

        // The helper gets 150 dp and the screen height minus 180 dp as its two size values.
        int screenWidth = DensityUtil.dp2px(getContext(), 150.0F);
        int screenHeight = DensityUtil.getScreenHeight(getContext()) - DensityUtil.dp2px(getContext(), 180.0F);
        videoPlayHelper = new VideoAutoPlayHelper(R.id.trendvideo_view, screenWidth, screenHeight);
        trendsVideoManager = TrendsVideoManager.getManager(feedType);
        trendsVideoManager.setMute(true);


        // Row type comes from TrendsModel.getItemType: 1 photo, 2 video, 3 banner. Any other type
        // keeps the photo holder created first, so every position gets a holder.
        trendsAdapter = new RecyclerAdapter<TrendsModel>(getContext()) {

            @Override
            public int getViewType(int position) {
                TrendsModel trendsModel = getItem(position);
                return trendsModel.getItemType();
            }

            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder2<TrendsModel> holder = new TrendsPhotoHolder(parent, itemActionListener, NewTrendsListFragment.this, feedType);
                if (viewType == 1) {
                    holder = new TrendsPhotoHolder(parent, itemActionListener, NewTrendsListFragment.this, feedType);
                } else if (viewType == 2) {
                    holder = new TrendVideoViewHolder(parent, itemActionListener, NewTrendsListFragment.this, feedType);
                } else if (viewType == 3) {
                    holder = new BannerViewHolder(parent);
                }

                return holder;
            }


            // With payloads the row is patched in place. The adapter position minus the header
            // count gives the data index, and an item is used only when that index is at least 0
            // and below size - 1. Only payloads.get(0) is read, as a String.
            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, int position, List<Object> payloads) {
                if (payloads.isEmpty()) {
                    // 无 payload 时完整绑定
                    onBindViewHolder(holder, position);
                } else {
                    TrendsModel bean = null;
                    int firstVisibleItem = trendsAdapter.getHeaderCount();
                    int lastVisibleItem = trendsAdapter.getAllData().size() - 1;

                    // 去掉头部后的数据下标
                    int tempLastVisibleItem = position - firstVisibleItem;
                    if (tempLastVisibleItem >= 0 && tempLastVisibleItem < lastVisibleItem) {
                        bean = trendsAdapter.getAllData().get(tempLastVisibleItem);
                    }
                    if (bean != null) {
                        String type = (String) payloads.get(0);
                        // PAYLOAD_MSG redraws the greeting view so a sent greeting shows as
                        // clicked; isvideo "0" uses the photo holder and "1" the video holder, and
                        // a holder of the other class is left alone.
                        if (TextUtils.equals(type, PAYLOAD_MSG)) {
                            if (bean.isvideo.equals("0")) {
                                //照片
                                if (holder instanceof TrendsPhotoHolder) {
                                    TrendsPhotoHolder vh = (TrendsPhotoHolder) holder;
                                    vh.hellowView.setHellowInfo("trendlist", tempLastVisibleItem, bean.hellowStyle, bean.hellowMode, bean.isClicked, bean.userid, bean.nickname, bean.smallheadpho, bean.gender, bean.hellowTxtmsg, bean.beforeStr, bean.afterStr);
                                }
                            } else if (bean.isvideo.equals("1")) {
                                //视频
                                if (holder instanceof TrendVideoViewHolder) {
                                    TrendVideoViewHolder vh = (TrendVideoViewHolder) holder;
                                    vh.hellowView.setHellowInfo("trendlist", tempLastVisibleItem, bean.hellowStyle, bean.hellowMode, bean.isClicked, bean.userid, bean.nickname, bean.smallheadpho, bean.gender, bean.hellowTxtmsg, bean.beforeStr, bean.afterStr);
                                }
                            }
                        } else if (TextUtils.equals(type, PAYLOAD_FOLLOW)) {
                            // A follow change only redraws the greeting view when its mode is 4,
                            // the mode whose tap follows the user.
                            if (bean.hellowMode == 4) {
                                if (bean.isvideo.equals("0")) {
                                    //照片
                                    if (holder instanceof TrendsPhotoHolder) {
                                        TrendsPhotoHolder vh = (TrendsPhotoHolder) holder;
                                        vh.hellowView.setHellowInfo("trendlist", tempLastVisibleItem, bean.hellowStyle, bean.hellowMode, bean.isClicked, bean.userid, bean.nickname, bean.smallheadpho, bean.gender, bean.hellowTxtmsg, bean.beforeStr, bean.afterStr);
                                    }
                                } else if (bean.isvideo.equals("1")) {
                                    //视频
                                    if (holder instanceof TrendVideoViewHolder) {
                                        TrendVideoViewHolder vh = (TrendVideoViewHolder) holder;
                                        vh.hellowView.setHellowInfo("trendlist", tempLastVisibleItem, bean.hellowStyle, bean.hellowMode, bean.isClicked, bean.userid, bean.nickname, bean.smallheadpho, bean.gender, bean.hellowTxtmsg, bean.beforeStr, bean.afterStr);
                                    }
                                }
                            }
                        } else if (TextUtils.equals(type, PAYLOAD_CURRDIANZAN)) {
                            // Updates only the like count text from the current item: the number,
                            // or the fixed label when the count is "0".
                            if (bean.isvideo.equals("0")) {
                                if (!TextUtils.equals(bean.evaluationok, "0")) {
                                    ((TrendsPhotoHolder) holder).evaluationText.setText(bean.evaluationok);
                                } else {
                                    ((TrendsPhotoHolder) holder).evaluationText.setText("点赞");
                                }
                            } else if (bean.isvideo.equals("1")) {
                                if (!TextUtils.equals(bean.evaluationok, "0")) {
                                    ((TrendVideoViewHolder) holder).evaluationText.setText(bean.evaluationok);
                                } else {
                                    ((TrendVideoViewHolder) holder).evaluationText.setText("点赞");
                                }
                            }

                        } else if (TextUtils.equals(type, PAYLOAD_DIANZAN)) {
                            // Full like and comment refresh: each count is shown as a number or as
                            // its fixed label when "0", and the like animation is set to frame 17
                            // when is_up is "1", else frame 0.
                            if (bean.isvideo.equals("0")) {
                                //照片
                                if (holder instanceof TrendsPhotoHolder) {
                                    if (!TextUtils.equals(bean.evaluationok, "0")) {
                                        ((TrendsPhotoHolder) holder).evaluationText.setText(bean.evaluationok);
                                    } else {
                                        ((TrendsPhotoHolder) holder).evaluationText.setText("点赞");
                                    }
                                    if (!TextUtils.equals(bean.comments, "0")) {
                                        ((TrendsPhotoHolder) holder).discussCountText.setText(bean.comments);
                                    } else {
                                        ((TrendsPhotoHolder) holder).discussCountText.setText("评论");
                                    }

                                    if (!StringUtils.isEmpty(bean.is_up) && "1".equals(bean.is_up)) {
                                        ((TrendsPhotoHolder) holder).evaluationAnimation.setFrame(17);
                                    } else {
                                        ((TrendsPhotoHolder) holder).evaluationAnimation.setFrame(0);
                                    }
                                }
                            } else if (bean.isvideo.equals("1")) {
                                //视频
                                if (holder instanceof TrendVideoViewHolder) {
                                    if (!TextUtils.equals(bean.evaluationok, "0")) {
                                        ((TrendVideoViewHolder) holder).evaluationText.setText(bean.evaluationok);
                                    } else {
                                        ((TrendVideoViewHolder) holder).evaluationText.setText("点赞");
                                    }
                                    if (!TextUtils.equals(bean.comments, "0")) {
                                        ((TrendVideoViewHolder) holder).discussCountText.setText(bean.comments);
                                    } else {
                                        ((TrendVideoViewHolder) holder).discussCountText.setText("评论");
                                    }

                                    if (!StringUtils.isEmpty(bean.is_up) && "1".equals(bean.is_up)) {
                                        ((TrendVideoViewHolder) holder).evaluationAnimation.setFrame(17);
                                    } else {
                                        ((TrendVideoViewHolder) holder).evaluationAnimation.setFrame(0);
                                    }
                                }
                            }
                        }

                    }
                }
            }

            // Banners run only while their row is attached, and only when the holder reports them
            // enabled; detaching pauses them.
            @Override
            public void onViewAttachedToWindow(BaseViewHolder2 holder) {
                super.onViewAttachedToWindow(holder);
                if (holder instanceof BannerViewHolder) {
                    BannerViewHolder rv = (BannerViewHolder) holder;
                    if (rv.bannerView != null && rv.bannerEnabled) {
                        rv.bannerView.start();
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(BaseViewHolder2 holder) {
                super.onViewDetachedFromWindow(holder);
                if (holder instanceof BannerViewHolder) {
                    BannerViewHolder rv = (BannerViewHolder) holder;
                    if (rv.bannerView != null && rv.bannerEnabled) {
                        rv.bannerView.pause();
                    }
                }
            }
        };
        // The position indexes trendsList directly; negative positions are ignored. isvideo "1"
        // opens the video detail, anything else the text-and-photo detail.
        trendsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                if (position < 0) {
                    return;
                }

                if (TextUtils.equals("1", trendsList.get(position).isvideo)) {
                    IntentNavigator.openTrendVideoDetail(getContext(), trendsList.get(position), trendsList.get(position).trendid, position, 0);
                } else {
                    IntentNavigator.openTrendDetail(getContext(), trendsList.get(position), trendsList.get(position).trendid, position);

                }
            }
        });
        // setMore registers this fragment's onLoadMore for the footer; the error footer resumes
        // loading both when it is shown and when tapped.
        trendsAdapter.setMore(R.layout.view_more, this);
        trendsAdapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                trendsAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                trendsAdapter.resumeMore();
            }
        });

        // AdjustLinearLayoutManager is kept in a field, while onScrolled reads the layout manager
        // back from the RecyclerView and casts it to LinearLayoutManager.
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        layoutManager = new AdjustLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Every scroll event passes through this listener, so its work runs often; video,
        // load-more, exposure, unread and cache handling all share it.
        recyclerView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The helper gets each state change first; then scrolling is true for dragging and
                // settling and false when idle.
                videoPlayHelper.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:// 滑动停止
                        scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 手指拖动
                    case RecyclerView.SCROLL_STATE_SETTLING:// 惯性滑动
                        scrolling = true;
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int count = -1;
                LinearLayoutManager layoutManager;
                if (recyclerView.getLayoutManager() != null) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                } else {
                    layoutManager = null;
                }


                // Without a layout manager count stays -1, and the video, load-more and position
                // updates are skipped for this event.
                if (layoutManager != null) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    count = recyclerView.getLayoutManager().getItemCount();
                    videoPlayHelper.onScrolled(recyclerView, firstVisiblePosition, lastVisiblePosition, lastVisiblePosition - firstVisiblePosition);
                    VideoManager videoController = trendsVideoManager;
                    if (videoController != null) {
                        // Example: first 4 and last 6 keep a video at 3 or 7 playing, but pause
                        // one at 2 or 8.
                        int currPlayPosition = videoController.getPlayPosition();
                        // 正在播放的条目离开可见范围前后一条时暂停
                        if (currPlayPosition >= 0 && (currPlayPosition < firstVisiblePosition - 1
                                || currPlayPosition > lastVisiblePosition + 1)) {
                            pauseTrendsVideo();
                        }
                    }


                    // Prefetch trigger: moving down with the last visible row within three of the
                    // end. Example: count 20 fires from position 17; loadingMore prevents a second
                    // request.
                    if (lastVisiblePosition > 0 && lastVisiblePosition >= count - 3 && dy > 0) {

                        if (loadingMore) {
                            Logger.debug("ignore manually update!");
                        } else {
                            onLoadMore();
                        }
                    }
                }


                // An empty adapter stops here, skipping exposure, unread, cache and go-top
                // handling.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }

                // Only scrolls moving down by more than 30 px record exposure, using completely
                // visible rows.
                if (dy > 30) {
                    if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                        int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();
                        recordVisibleRange(firstPos, lastPos);
                    }
                }

                // Runs only for the "follow" feed with the tip on, and not within 2500 ms of a
                // programmatic scroll. Not moving forward, and not at the count, shows the tip
                // when moving back with none showing; moving forward marks the last visible item
                // read and hides the tip. Example: previous 8, now 10 marks 10 read; previous 10,
                // now 7 calls updateUnreadTip(7).
                if (TextUtils.equals("follow", feedType) && isUnreadTipOpen()) {
                    long currTime = System.currentTimeMillis();
                    if (lastAutoScrollTime == 0L || currTime - lastAutoScrollTime > 2500L) {
                        if (lastScrollPosition >= lastVisiblePosition && (count <= -1 || lastVisiblePosition != count)) {
                            if (lastScrollPosition > lastVisiblePosition && unreadIndex == -1) {
                                updateUnreadTip(lastVisiblePosition);
                            }
                        } else {
                            Logger.info("关注动态", "手势往上滑动 " + lastScrollPosition + " ," + lastVisiblePosition + " ," + count);
                            markTrendRead(lastVisiblePosition);
                            if (tv_unread.getVisibility() != View.GONE) {
                                tv_unread.setVisibility(View.GONE);
                            }
                            unreadIndex = -1;
                        }
                        // Clearing the timestamp here means only scrolls inside the 2500 ms window
                        // are skipped; the first check after it resumes normal tracking.
                        lastScrollPosition = lastVisiblePosition;
                        lastAutoScrollTime = 0L;
                    }
                }

                // Threshold is eight times the first attached child's height, e.g. 300 px gives
                // 2400 px. With no child it stays 0, so any nonzero movement clears the cache.
                int lastRefreshPos = 0;
                if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().getChildAt(0) != null) {
                    lastRefreshPos = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;
                }
                if (dy > 0) {
                    pullDownDistance += Math.abs(dy);
                } else {
                    slideUpDistance += Math.abs(dy);
                }
                if (pullDownDistance > lastRefreshPos) {
                    pullDownDistance = 0;
                    Logger.debug("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (slideUpDistance > lastRefreshPos) {
                    slideUpDistance = 0;
                    Logger.debug("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }

                // Integer division happens before the float divide: offset 2000 gives 100 / 200 =
                // 0.5, full opacity comes at 4000 px, and offsets under 20 give 0.
                float alpha = Math.min(1.0F, recyclerView.computeVerticalScrollOffset() / 20 / 200.0F);

                iv_go_top.setAlpha(alpha);

            }
        });

        // Header for the topic strip. If inflation throws, the parent view itself is returned as
        // the header.
        RecyclerAdapter.HeaderBinder headerBinder = new RecyclerAdapter.HeaderBinder() {

            @Override
            public View onCreateView(ViewGroup parent) {
                View view = parent;
                try {
                    view = LayoutInflater.from(hostContext).inflate(R.layout.header_trend_topic_list, null);
                } catch (Exception ex) {

                }

                return view;
            }

            @Override
            public void onBindView(View topHeader) {
                // A new horizontal layout manager and TopicQuickAdapter are made on every bind,
                // both over the shared topicList, so requestTrendsList only has to refill that
                // list and notify the current topicAdapter.
                topicRecyclerView = topHeader.findViewById(R.id.recycle_view);
                LinearLayoutManager topicLayoutManager = new LinearLayoutManager(getContext());
                topicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                topicRecyclerView.setLayoutManager(topicLayoutManager);
                topicAdapter = new TopicQuickAdapter(R.layout.item_trend_topic_list, topicList);
                topicRecyclerView.setAdapter(topicAdapter);
                topicAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // An out-of-range position or a failed launch is caught and ignored.
                        try {
                            TopicListBean.DataDTO bean = topicList.get(position);
                            ActivityLauncher.openTopicTrendList(hostContext, bean.getTheme_id(), bean.getImage(), bean.getName(), bean.getDescribe());
                        } catch (Exception ex) {

                        }
                    }
                });
            }

        };
        // The header binder is registered before the data, and the adapter positions of data items
        // are offset by trendsAdapter.getHeaderCount().
        trendsAdapter.addHeader(headerBinder);
        // On a rebuilt view trendsList still holds the earlier items, so they show again without a
        // new request.
        trendsAdapter.addAll(trendsList);
        recyclerView.setAdapterWithProgress(trendsAdapter);
        recyclerView.setRefreshListener(this);

        // Replays the last refresh result onto the new view: -2 and 0 show the empty view, and a
        // first page of 1 to 9 items stops load-more and shows the no-more footer; 10 or more
        // leaves paging on.
        if (lastLoadCount != -1) {
            if (lastLoadCount == -2) {
                // 缺少地理位置权限
                recyclerView.showEmpty();
            } else if (lastLoadCount == 0) {
                recyclerView.showEmpty();
            } else if (lastLoadCount < 10) {
                trendsAdapter.stopMore();
                trendsAdapter.setNoMore(R.layout.view_nomore);
            }
        }
    }

    /**
     * Takes completely visible adapter positions, widening a start of 2 or less to 0 so the top
     * rows count too. Each item's trendid is added as unsent (0) once, then reportExposure(4)
     * sends only when ten unsent ids have built up. Example: first 1 and last 3 record items 0
     * through 3.
     */
    private void recordVisibleRange(int first, int last) {
        if (trendsAdapter != null) {
            int count = trendsAdapter.getCount();
            if (count > 0) {
                if (first >= 0 && last < count) {
                    if (first <= 2) {
                        first = 0;
                    }
                    for (int i = first; i <= last; i++) {
                        TrendsModel dr = trendsAdapter.getItem(i);
                        if (dr != null) {
                            if (exposureStateMap != null) {
                                if (!exposureStateMap.containsKey(dr.trendid)) {
                                    exposureStateMap.put(dr.trendid, 0);
                                }
                            }
                        }
                    }
                    reportExposure(4);
                }
            }
        }
    }



    @Override
    public int getContentView() {
        return R.layout.fragment_trends_list;
    }

    @Override
    public void initData() {
    }

    /**
     * Wires the error and empty views that the recycler view supplies, builds the list, sets the
     * empty texts for the feed type, and attaches the unread tip handler.
     */
    @Override
    public void initView() {
        // Event-bus registration here is paired with unregister in onDestroyView. The EventBus
        // registration is paired separately between onCreate and onDestroy.
        this.feedType = getArguments().getString("type");
        // Registered here, before the list exists, so send results can arrive whenever the view is
        // alive; onDestroyView unregisters it.
        MessageSendResultRegistry.getInstance().register(this);
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        reloadButton.setOnClickListener(this);

        emptyView = recyclerView.getEmptyView();
        emptyUserLayout = emptyView.findViewById(R.id.layout_emptyuser);
        emptyUserText = emptyView.findViewById(R.id.tv_emptyuser);
        emptyUserHintText = emptyView.findViewById(R.id.tv_emptyuserhint);
        emptyRefreshButton = emptyView.findViewById(R.id.rb_emptyuserrefre);
        noLocationLayout = emptyView.findViewById(R.id.layout_nolocationpermission);
        emptyLocationIcon = emptyView.findViewById(R.id.iv_emptylocation);
        openLocationText = emptyView.findViewById(R.id.tv_openlocation);
        openLocationHintText = emptyView.findViewById(R.id.tv_openlocationhint);
        openLocationButton = emptyView.findViewById(R.id.rb_openlocationpermission);

        emptyRefreshButton.setOnClickListener(this);
        openLocationButton.setOnClickListener(this);

        initTrendsList();

        // "recomm" and "new" share one empty text; "follow" relabels the refresh button; the
        // near-type feeds show either the empty layout or the location layout depending on whether
        // permission is held.
        if (TextUtils.equals(feedType, "recomm") || TextUtils.equals(feedType, "new")) {
            emptyUserText.setText("暂无动态\n分享一下你的动态吧~");
            emptyUserLayout.setVisibility(View.VISIBLE);
            emptyUserHintText.setVisibility(View.VISIBLE);
            noLocationLayout.setVisibility(View.GONE);
        } else if (TextUtils.equals(feedType, "follow")) {
            emptyUserText.setText("暂无动态");
            emptyUserHintText.setText("暂时还没有关注的人动态哦~");
            emptyRefreshButton.setText("去看看其它动态");
            emptyUserLayout.setVisibility(View.VISIBLE);

            noLocationLayout.setVisibility(View.GONE);
        } else if (TextUtils.equals(feedType, "near") || TextUtils.equals(feedType, "nearlist")
                || TextUtils.equals(feedType, "city")) {
            emptyUserText.setText("暂无附近动态\n分享一下你的动态吧~");

            openLocationHintText.setText("需要到手机系统设置中，开启位置权限，\n才可以看到附近人的动态");
            emptyLocationIcon.setImageResource(R.drawable.ic_empty_location);
            emptyUserHintText.setVisibility(View.VISIBLE);
            if (PermissionChecker.hasPermissions(getContext(), MichatBaseActivity.LocationPerms)) {
                emptyUserLayout.setVisibility(View.VISIBLE);
                noLocationLayout.setVisibility(View.GONE);
            } else {
                emptyUserLayout.setVisibility(View.GONE);
                noLocationLayout.setVisibility(View.VISIBLE);
            }
        }
        // The tip only acts when the setting is on and an unread index exists; it marks that item
        // read, scrolls it to the top and hides the tip, with the timestamp keeping onScrolled
        // from re-evaluating right away.
        tv_unread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUnreadTipOpen() && unreadIndex > -1) {
                    lastAutoScrollTime = System.currentTimeMillis();
                    markTrendRead(unreadIndex);
                    scrollToPositionAtTop(unreadIndex);
                    updateUnreadTip(-1);
                }
            }
        });
    }

    /**
     * The plain scroll only makes the row visible; the second call with offset 0 then aligns it
     * with the top edge. Errors are printed, not thrown.
     */
    public void scrollToPositionAtTop(final int position) {
        try {
            recyclerView.getRecyclerView().scrollToPosition(position);
            LinearLayoutManager mLayoutManager =
                    (LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
            if (mLayoutManager != null) {
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
            Logger.info("滑动到指定位置： " + position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses auto 3, the one code that suppresses the permission prompt for near feeds after the
     * first near refresh.
     */
    @Override
    public void onDataReady() {
        this.requestTrendsWithPermission(3);
    }

    @Override
    public void onErrorShow() {
    }

    @Override
    public void onErrorClick() {
    }

    /**
     * Refreshes only for the value "trends", and only while this page is the visible one and the
     * app is in the foreground; hidden or detached fragments ignore it on API 18 and above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ConnectionReadyEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        try {
            if (event.getValue().equals("trends")) {

                if (getUserVisibleHint() && AppStateManager.getInstance().isForeground()) {
                    this.refreshTrends();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the tab name, then pauses video unless the "trends" tab was selected and this page
     * is visible, in which case it resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TabSelectedEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        if (event == null) {
            return;
        }
        pageTag = event.getTabName();
        if (!pageTag.equals("trends")) {
            pauseTrendsVideo();
            Logger.debug("TRENDSVIDEOTEST", "pausePlayVideo type= " + feedType);
        } else if (!getUserVisibleHint()) {
            Logger.debug("TRENDSVIDEOTEST", "pausePlayVideo type= " + feedType);
            pauseTrendsVideo();
        } else {
            Logger.debug("TRENDSVIDEOTEST", "resumePlayVideo type= " + feedType);
            resumeTrendsVideo();
        }
    }

    @Override
    public void onLoadMore() {
        // Page numbers move forward before the request and are rolled back if it fails.
        // loadingMore is cleared in both callbacks.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        lastRefreshTime = System.currentTimeMillis();
        // Example: after a refresh pagenum is 0, so the first load-more asks for 1. If a refresh
        // resets it to 0 while that request is in flight, a failure leaves 0 alone instead of
        // going to -1.
        trendsRequestParam.pagenum += 1;
        final int requestedPage = trendsRequestParam.pagenum;
        trendsRepository.loadTrends(this.trendsRequestParam, new HttpCallback2<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam entity) {
                loadingMore = false;
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // An empty page stops paging and shows the no-more footer; a non-empty one is
                    // appended to both lists and updates the global unread count, which two events
                    // announce.
                    if(entity.dataList==null || entity.dataList.size()==0){
                        if (trendsAdapter != null) {
                            trendsAdapter.stopMore();
                            trendsAdapter.setNoMore(R.layout.view_nomore);
                        }
                    }else{
                        trendsList.addAll(entity.dataList);
                        if (trendsAdapter != null)
                            trendsAdapter.addAll(entity.dataList);
                        MiChatApplication.trendsUnreadNum = entity.trends_unread_num;
                        EventBus.getDefault().post(new UnreadCountChangedEvent());
                        EventBus.getDefault().post(new RefreshUnReadEvent(MiChatApplication.trendsUnreadNum, RefreshUnReadEvent.UnReadType.TRENDS_MSG));
                    }

                }

            }

            @Override
            public void onFail(int code, String msg) {
                loadingMore = false;
                if (trendsRequestParam.pagenum == requestedPage) {
                    trendsRequestParam.pagenum -= 1;
                }
                // The error footer replaces the loading footer; code -1 shows a fixed network
                // message, and other codes show the server's message.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (trendsAdapter != null) {
                        trendsAdapter.stopMore();
                        trendsAdapter.setError(R.layout.view_adaptererror);
                    }
                    if (code == -1) {
                        ToastUtil2.show("网络连接失败，请检查您的网络");
                    } else {
                        ToastUtil2.show(msg);
                    }
                }
            }
        });
    }

    /**
     * Changes only the first item with the trendid and redraws it through adapter.update using the
     * data index.
     */
    private void updateCommentCount(String trendId, int commentCount) {
        try {
            if (trendsAdapter != null && trendsAdapter.getAllData() != null) {
                int size = trendsAdapter.getAllData().size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        TrendsModel trend = trendsAdapter.getAllData().get(i);
                        if (trend != null && TextUtils.equals(trend.trendid, trendId)) {
                            trend.comments = "" + commentCount;
                            trendsAdapter.update(trend, i);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the item by trendid, sets is_read "1" and redraws that index with a full bind; the
     * index is logged as -1 when no item matches.
     */
    void updateUnreadItem(final TrendsModel tm) {
        try {
            if (trendsAdapter != null && trendsAdapter.getAllData() != null) {
                int index = -1;
                int size = trendsAdapter.getAllData().size();
                for (int i = 0; i < size; i++) {
                    TrendsModel trend = trendsAdapter.getAllData().get(i);
                    if (trend != null) {
                        if (TextUtils.equals(tm.trendid, trend.trendid)) {
                            index = i;
                            trend.is_read = "1";
                            Logger.debug("UserHellowView", "notifyItemChanged= " + index);
                            trendsAdapter.notifyItemChanged(index);
                            break;
                        }
                    }
                }
                Logger.info("更新状态的item updateUnreadItem  index:" + index);
            }
        } catch (Exception e) {
            Logger.info("updateUnreadItem: e:" + e.getMessage());
        }
    }

    /**
     * Reads by data index; an out-of-range index leaves tm null and nothing changes. Only items
     * with is_read "2" count: setting "1" first means a second call for the same item cannot
     * decrement again. Example: global count 5 becomes 4 and both unread events are posted.
     */
    void markTrendRead(int lastVisibleItem) {
        TrendsModel tm = null;
        try {
            tm = trendsAdapter.getAllData().get(lastVisibleItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (tm != null) {
                Logger.info("更新状态trendsModel.is_read：" + tm.is_read + "  lastVisibleItem:" + lastVisibleItem);
                if (TextUtils.equals(tm.is_read, "2")) {
                    tm.is_read = "1";
                    updateUnreadItem(tm);

                    MiChatApplication.trendsUnreadNum--;
                    EventBus.getDefault().post(new UnreadCountChangedEvent());
                    EventBus.getDefault().post(new RefreshUnReadEvent(MiChatApplication.trendsUnreadNum, RefreshUnReadEvent.UnReadType.TRENDS_MSG));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain delegation; the refresh, event and resume checks in this class all go through it.
     */
    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Skipped while detached or hidden on API 18 and above; events without a trend id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TrendsCommentEvent trendEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(trendEvent.trendId)) {
                updateCommentCount(trendEvent.trendId, trendEvent.count);
            }
        } catch (Exception ex) {
            ex.printStackTrace();


        }

    }

    /**
     * Passes the event's type through; any type other than 4 flushes up to 100 unsent ids
     * regardless of the batch size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ExposureReportEvent reportEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        if (reportEvent != null) {
            reportExposure(reportEvent.type);
        }
    }

    /**
     * Type 4 collects up to ten unsent ids and sends nothing unless it finds ten; those ten are
     * then marked sent. Other types mark and send up to 100. Example with 12 unsent: type 4 sends
     * ten and leaves two, another type sends all twelve. The ids go as a Gson JSON array.
     */
    private void reportExposure(int type) {
        if (exposureStateMap != null && exposureStateMap.size() > 0) {

            String upStr = null;
            try {
                Map<String, Integer> activityStatiMap = exposureStateMap;
                List<String> images = new ArrayList<>();
                if (type == 4) {
                    for (Map.Entry<String, Integer> entry : activityStatiMap.entrySet()) {
                        if (entry.getValue() == 0) {
                            if (images.size() >= 10) {
                                break;
                            }
                            images.add(entry.getKey());
                        }
                    }
                    if (images.size() < 10) {
                        return;
                    } else {
                        try {
                            int size = images.size();
                            for (int i = 0; i < size; i++) {
                                String key = images.get(i);
                                exposureStateMap.put(key, 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    for (Map.Entry<String, Integer> entry : activityStatiMap.entrySet()) {
                        if (images.size() >= 100) {
                            break;
                        }
                        if (entry.getValue() == 0) {
                            entry.setValue(1);
                            images.add(entry.getKey());
                        }
                    }
                }

                if (images.size() > 0) {
                    upStr = new Gson().toJson(images);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(upStr)) {
                try {
                    int index = type;
                    // The parent fragment is cast to NewHallFragment for its refreshTick; any
                    // failure here, including that cast, is caught and printed. Ids are already
                    // marked 1 by this point, whatever the request's outcome.
                    UserApiClient.getInstance().updateLength("", 6, ((NewHallFragment) getParentFragment()).refreshTick, upStr, new HttpCallback2<String>() {
                        @Override
                        public void onSuccess(String respDesc) {
                            Logger.info("upjson  index: " + index + " data: " + respDesc);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            Logger.warn("onFail index: " + index + "  message :" + msg);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }


    /**
     * A "trends" event for the visible page forces a refresh (auto 1) after 15 minutes, or after
     * one minute when the list is empty. Example: five minutes with data does nothing, five
     * minutes with an empty list refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent2 event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }

        if (event.getType().equals("trends")) {
            if (getUserVisibleHint()) {
                if (System.currentTimeMillis() - lastRefreshTime > 15 * 60 * 1000) {
                    needForceRefresh = true;
                    this.requestTrendsWithPermission(1);
                } else {
                    if (trendsAdapter != null && trendsAdapter.getAllData().size() <= 0) {
                        long passTime = 60 * 1000;
                        if (System.currentTimeMillis() - lastRefreshTime > passTime) {
                            needForceRefresh = true;
                            this.requestTrendsWithPermission(1);
                        }
                    }
                }
            }

        }
    }

    /**
     * Registered before any view exists, so subscribers can run with recyclerView and
     * trendsAdapter still null, or already null after onDestroyView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // initView dereferences recyclerView and tv_unread, so these bindings must be in place
        // before it runs; onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, rootView);
        Logger.debug("onCreateView" + getClass().getName() + "====" + toString());
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resumes only when the last selected tab is "trends" and this page is the visible one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(pageTag) && pageTag.equals("trends")) {
            if (getUserVisibleHint()) {
                Logger.debug("TRENDSVIDEOTEST", "onResume  resumePlayVideo type= " + feedType);
                this.resumeTrendsVideo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.debug("TRENDSVIDEOTEST", "onPause  pausePlayVideo type= " + feedType);
        this.pauseTrendsVideo();
    }

    /**
     * Detaches the adapter and nulls the view references while EventBus stays registered until
     * onDestroy, so later events skip their work through the null checks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug("UserHellowView", "onDestroyView= " + this.hashCode());
        MessageSendResultRegistry.getInstance().unregister(this);
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        trendsAdapter = null;
        hostActivity = null;

        unbinder.unbind();
        Logger.debug("TRENDSVIDEOTEST", "onDestroyViewtype==" + feedType);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("TRENDSVIDEOTEST", "onDestroytype==" + feedType);
        this.releaseTrendsVideo();
        // Pairs with the EventBus registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger.debug("TRENDSVIDEOTEST", "onViewStateRestoredtype==" + feedType);

    }

    /**
     * Changes only the first item of that user, then redraws it with PAYLOAD_FOLLOW using the loop
     * index i.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FollowStateEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        try {
            if (event == null || TextUtils.isEmpty(event.userId))
                return;

            if (trendsList == null || trendsList.size() <= 0)
                return;

            int count = trendsList.size();
            TrendsModel tm;
            for (int i = 0; i < count; i++) {
                tm = trendsList.get(i);
                if (tm != null && TextUtils.equals(tm.userid, event.userId)) {
                    if (event.followed) {
                        tm.isfollow = "Y";
                    } else {
                        tm.isfollow = "N";
                    }
                    Logger.debug("UserHellowView", "notifyItemChanged= " + i);
                    trendsAdapter.notifyItemChanged(i, PAYLOAD_FOLLOW);
                    break;
                }
            }


        } catch (Exception ex) {
            Logger.info(ex.getMessage());
        }
    }

    /**
     * auto is 0 for manual and swipe refreshes, 1 for BusEvent2 refreshes and 3 for onDataReady.
     * Near, nearlist and city feeds need location permission: with it, location starts and the
     * request goes out; without it, no request is made and the empty view shows with lastLoadCount
     * -2.
     */
    public void requestTrendsWithPermission(int auto) {
        if (TextUtils.equals(feedType, "near") || TextUtils.equals(feedType, "nearlist") || TextUtils.equals(feedType, "city")) {
            //附近
            if (PermissionChecker.hasPermissions(getContext(), MichatBaseActivity.LocationPerms)) {

                LocationManager.getInstance().startLocation(true, true, NewTrendsListFragment.class.getSimpleName());
                this.requestTrendsList(auto);
            } else {
                lastRefreshTime = System.currentTimeMillis();
                // The first near refresh records its time and always prompts; later ones prompt
                // unless auto is 3. Request code 1005 ties the prompt to onPermissionsGranted and
                // onPermissionsDenied.
                if (UserSession.getInstance().isTrendFirstRefreshNear()) {
                    //如果第一次请求附近的动态
                    UserSession.setTrendRefreshNearTime();
                    requestPermissions(MichatBaseActivity.LocationPerms, 1005);
                } else if (auto != 3) {
                    requestPermissions(MichatBaseActivity.LocationPerms, 1005);
                }
                // recyclerView is null after onDestroyView, and then lastLoadCount is not updated
                // either.
                if (recyclerView != null) {
                    //没有权限不请求数据
                    lastLoadCount = -2;//缺少地理位置权限
                    recyclerView.showEmpty();
                }
            }
        } else {
            this.requestTrendsList(auto);
        }
    }




    private void requestTrendsList(int auto) {
        lastRefreshTime = System.currentTimeMillis();
        // A full refresh always starts from page 0 and asks for the banner. The next onLoadMore()
        // call then requests page 1.
        this.trendsRequestParam.pagenum = 0;
        // auto and type ride along with every later page request as well, since onLoadMore reuses
        // this object.
        this.trendsRequestParam.type = feedType;
        this.trendsRequestParam.auto = auto;
        this.trendsRequestParam.needBanner = 1;
        if (this.trendsAdapter != null) {
            // The progress view appears only when nothing is shown yet; a refresh of a filled list
            // keeps the old rows until the response.
            if (trendsAdapter.getAllData() == null || trendsAdapter.getAllData().size() <= 0) {
                //数据列表没有数据时显示加载中
                this.recyclerView.showProgress();
            }
        }

        trendsRepository.loadTrends(this.trendsRequestParam, new HttpCallback2<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam entity) {
                // A dialog payload is queued as a pop notification for the trends scene, even when
                // the rest of the response is dropped below.
                if (entity.sendTrendsDialog != null) {
                    PopNotificationEntity notificationEntity = new PopNotificationEntity();
                    notificationEntity.setNotiFicationType(14);
                    notificationEntity.setNotiFicationScen("trends");
                    notificationEntity.setPriority(3);
                    notificationEntity.setSendTrendsDialog(entity.sendTrendsDialog);

                    PopNotificationManager.getInstance().addNotification(notificationEntity);
                }

                // A forced refresh arriving mid-scroll is dropped entirely and the flag cleared,
                // leaving the current rows in place.
                if (needForceRefresh && scrolling) {
                    //取消这一次请求
                    needForceRefresh = false;
                } else {
                    // Both lists are cleared before refilling, so the response replaces the page
                    // rather than being merged.
                    if (trendsAdapter != null)
                        trendsAdapter.clear();
                    if (trendsList != null)
                        trendsList.clear();

                    if (entity.theme_list != null && entity.theme_list.size() > 0) {
                        if (topicList != null) {
                            topicList.clear();
                            topicList.addAll(entity.theme_list);
                        }
                        if (topicAdapter != null)
                            topicAdapter.notifyDataSetChanged();
                    } else {
                        // With no topics returned, trendsAdapter.removeAllHeader() is called instead of updating
                        // the strip.
                        if (trendsAdapter != null)
                            trendsAdapter.removeAllHeader();
                    }

                    // An empty page sets lastLoadCount 0 and hides the unread tip when the setting
                    // is on.
                    if (entity.dataList == null || entity.dataList.size() == 0) {
                        if (recyclerView != null)
                            recyclerView.showEmpty();
                        lastLoadCount = 0;
                        if (recyclerView != null)
                            recyclerView.showEmpty();
                        if (isUnreadTipOpen()) {
                            updateUnreadTip(-1);
                        }
                    } else {
                        // trendsList becomes the response's own list object, and the adapter
                        // receives the same items.
                        trendsList = entity.dataList;

                        if (trendsAdapter != null)
                            trendsAdapter.addAll(trendsList);
                        // On the follow feed with the tip on, the first data item is marked read
                        // right away, since it is at the top of the view.
                        if (TextUtils.equals(feedType, "follow") && isUnreadTipOpen()) {
                            markTrendRead(0);
                            updateUnreadTip(-1);
                        }
                        lastLoadCount = entity.dataList.size();
                    }

                    if (recyclerView != null) {
                        // The 100 ms delay lets the new rows lay out before the helper picks a
                        // visible video to play.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (videoPlayHelper != null && recyclerView != null) {
                                    videoPlayHelper.playVisibleVideo(recyclerView.getRecyclerView());
                                }
                            }
                        }, 100L);

                        Logger.debug("TRENDSVIDEOTEST", "onRefresh");
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // If rows are already shown they stay visible, otherwise the error view with its
                // reload button appears; a toast follows either way.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (trendsAdapter != null) {
                        if(recyclerView!=null) {
                            if (trendsAdapter != null && trendsAdapter.getAllData() != null && trendsAdapter.getAllData().size() > 0) {
                                recyclerView.showRecycler();
                            } else {
                                recyclerView.showError();
                            }
                        }
                        if (code == -1) {
                            ToastUtil2.show("网络连接失败，请检查您的网络");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.debug("TRENDSVIDEOTEST", "onSaveInstanceStatetype==" + feedType);
    }

    @Override
    public void onSendResult(final int code, int subCode, ChatMessage imMsg) {
        // On success the first item from the recipient is set to isClicked 1 off the UI thread,
        // then the row is redrawn on the UI thread with PAYLOAD_MSG. subCode 120006 shows a toast
        // with the code; other failures show nothing.
        if (code == 0) {
            final String currUserId = imMsg.getMessage().getUserID();
            Logger.debug("UserHellowView", "OnImMessageStatusChange= " + currUserId);
            Task.callInBackground(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    if (trendsAdapter != null) {
                        TrendsModel trendModel;
                        for (int i = 0; i < trendsAdapter.getCount(); i++) {
                            trendModel = trendsAdapter.getItem(i);
                            if (TextUtils.equals(trendModel.userid, currUserId)) {
                                trendModel.isClicked = 1;
                                Logger.debug("UserHellowView", "OnImMessageStatusChange= " + currUserId);

                                return i;
                            }
                        }
                    }
                    return -1;
                }
            }).continueWith(new Continuation<Integer, Object>() {
                @Override
                public Object then(Task<Integer> task) throws Exception {
                    // -1 means no item from that user is in the list, so nothing is redrawn.
                    if (task.getResult() == -1) {
                        return null;
                    }
                    int tempLastVisibleItem = task.getResult() + trendsAdapter.getHeaderCount();
                    if (tempLastVisibleItem >= 0 && tempLastVisibleItem < trendsAdapter.getCount() - 1) {
                        Logger.debug("UserHellowView", "notifyItemChanged= " + tempLastVisibleItem);
                        trendsAdapter.notifyItemChanged(tempLastVisibleItem, PAYLOAD_MSG);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else if (subCode == 120006) {
            ToastUtil2.show("对方账户异常:" + subCode);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // 1005 is the request code passed to requestPermissions for location; a grant triggers a
        // normal refresh.
        if (requestCode == 1005) {
            refreshTrends();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial keeps the empty view and shows the dialog that points to the system settings.
        if (requestCode == 1005) {
            if (recyclerView != null) {
                recyclerView.showEmpty();
            }
            showLocationPermissionDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_reloading:
                refreshTrends();
                break;
            case R.id.rb_emptyuserrefre:
                // On the follow feed the empty-state button posts NameHolder with "recomm" instead
                // of refreshing; other feeds reload.
                if (TextUtils.equals(feedType, "follow")) {
                    //没有关注的人动态的时候，显示去看看其它动态
                    EventBus.getDefault().post(new NameHolder("recomm"));
                } else {
                    refreshTrends();
                }

                break;
            case R.id.rb_openlocationpermission:
                requestPermissions(MichatBaseActivity.LocationPerms, 1005);
                break;
        }
    }

    /**
     * Acts only when the last tab is "trends": becoming visible resumes video and may show the
     * location empty view, becoming hidden pauses.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug("TRENDSVIDEOTEST", "setUserVisibleHint  isVisibleToUser=" + isVisibleToUser + " type= " + feedType);
        if (pageTag.equals("trends")) {
            if (isVisibleToUser) {
                this.resumeTrendsVideo();

                try {
                    // Because && binds tighter than ||, the lastLoadCount check applies only to
                    // "near"; "nearlist" and "city" qualify on type alone, and all of them also
                    // need a context and no location permission.
                    if ((lastLoadCount == -2 && TextUtils.equals(feedType, "near") || TextUtils.equals(feedType, "nearlist") || TextUtils.equals(feedType, "city"))
                            && getContext() != null && !PermissionChecker.hasPermissions(getContext(), MichatBaseActivity.LocationPerms)) {
                        if (recyclerView != null) {
                            //没有权限不请求数据
                            recyclerView.showEmpty();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                pauseTrendsVideo();
            }
        }
    }
}
