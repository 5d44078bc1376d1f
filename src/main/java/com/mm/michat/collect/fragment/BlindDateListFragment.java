/*
 * Shows a paged two-column grid of blind-date room cards and ad cards loaded through BlindDateApi,
 * and keeps it current. A pull-to-refresh, the error view's reload button or one of several
 * EventBus events runs onRefresh, which replaces the whole list; scrolling near the end runs
 * onLoadMore, which appends only entries not already shown. After each successful load a one-shot
 * Timer posts to a main-looper Handler that refreshes again, unless the user is scrolling or the
 * fragment is paused. The beans list mirrors the adapter's data in the same order, and
 * currentPosition, set by a card click, tells the mic request and onResume which room is meant. Ad
 * playback runs only when the matching home tab, the fragment's own visibility and micEnabled all
 * agree.
 */
package com.mm.michat.collect.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.bean.BlindDataBean;
import com.mm.michat.collect.bean.BlindDateListBean;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.collect.widget.musicmove.VoisePlayingIcon;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;
import com.mm.michat.home.adapter.LiveAdListInfoViewHolder;
import com.mm.michat.home.entity.AdBaseBean;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveOldListBean;
import com.mm.michat.liveroom.model.LiveRefreshListBean;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.CarouselContent;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConnectionReadyEvent;
import unnamed.ImageCacheCleaner;
import androidx.annotation.RequiresApi;
import unnamed.ConfirmDialog;
import unnamed.LiveToMainTabEvent;
import unnamed.BlindDateApi;
import unnamed.IntentNavigator;
import unnamed.LiveRoomUtils;
import unnamed.AvatarUtils;
import unnamed.AppStateManager;
import unnamed.LiveRoomApi;
import unnamed.LiveConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder2;
import unnamed.RefreshEvent;
import unnamed.BusEvent2;
import unnamed.HttpCallback2;
import unnamed.BindPhoneEvent;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ClickThrottle;
import unnamed.LiveExitEvent;
import unnamed.StringUtils;
import unnamed.MicSession;
import unnamed.AppUtils;
import unnamed.RoomUpdatedEvent;
import unnamed.AnimationUtil;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import unnamed.BaseFragment2;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;
import unnamed.LiveRoomNavigator;
import unnamed.EventReporter;
import unnamed.ApiResponse;
import unnamed.FileLogger;

/**
 * Acts as its own refresh listener, adapter error listener, load-more listener and ad visibility
 * callback, so the list widget and ad holders call straight back into the methods below.
 */
public class BlindDateListFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener, RecyclerAdapter.LoadMoreListener, LiveAdInfoViewHolder.AdVisibilityCallback {
    /**
     * Static, so it outlives any one instance; onResume reads it once, marks the clicked room as
     * type "2" if the ids match, and then resets it to an empty string.
     */
    public static String pendingRoomId;
    public TextView emptyText;
    public ImageView emptyIcon;
    public RoundButton emptyButton;

    public String logTag = BlindDateListFragment.class.getSimpleName();
    /**
     * True while a first-page or next-page request is in flight; the scroll listener and the
     * Handler both check it so that a second request is not started on top of one already running.
     */
    private boolean loading;
    public View emptyView;
    public View errorView;
    public RoundButton reloadButton;
    public int screenWidth;
    /**
     * Filled by createItemViewHolder each time a view type 1 holder is built, so setAdPlaying can
     * start or stop every ad holder at once.
     */
    private ArrayList<LiveAdInfoViewHolder> adViewHolders = new ArrayList<>();
    /**
     * Written only by updateVisibleItems, which keeps the previous values when the first visible
     * position has not changed.
     */
    public int firstVisibleItem;
    public int visibleItemCount;
    public int visibleItemOffset;
    public int countA;
    public int countB;
    /**
     * Both prices come from the latest first-page response; price goes into LiveListInfo for type
     * "1" and "2" rooms, and alonePrice is shown in the exclusive-room dialog and passed on when
     * joining after mic approval.
     */
    private String price;
    private String alonePrice;
    /**
     * Index into beans of the card the user last clicked; sendMicRequest and onResume read the
     * bean at this index, so it must still be in range when they run.
     */
    private int currentPosition;
    /**
     * Set by onPause and cleared by onResume; while it is true the refresh timer records
     * pendingRefresh instead of reloading.
     */
    private boolean paused;
    /**
     * Counts onVisibilityChanged calls so the first two can be skipped before mic and ad state is
     * touched.
     */
    private long visibilityChangeCount;
    private boolean visibleToUser;
    /**
     * Set to true in the constructor; every path that starts ad playback requires it.
     */
    private boolean micEnabled;
    /**
     * Pixel distances scrolled up and down since the last image cache clear; each is reset to zero
     * when it passes ten card heights.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    @BindView(R.id.rb_empty)
    public RoundButton rb_empty;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    public Unbinder unbinder;
    /**
     * Last value passed to setUserVisibleHint; together with liveVisible it decides whether a
     * delayed refresh may run.
     */
    private boolean userVisibleHint;
    /**
     * Set only by the ConnectionReadyEvent handler so that the next onRefresh shows the progress
     * view, then cleared by onRefresh itself.
     */
    private boolean forceRefresh;
    private String boxType;
    /**
     * Must hold the same entries in the same order as the adapter's data, because positions found
     * in one are used to index the other, for example in the LiveExitEvent handler.
     */
    private List<BlindDataBean> beans = new ArrayList<>();
    /**
     * Read from the "isOnlyBlind" argument; it picks which home tab name counts as this page being
     * shown.
     */
    private boolean onlyBlind;
    private RecyclerAdapter<BlindDataBean> adapter;
    /**
     * Bound to the application's main looper, so messages sent from the Timer thread are handled
     * on the UI thread.
     */
    public Handler uiHandler;
    /**
     * One list reused by every excludeExistingBeans call instead of a new list each time.
     */
    private List<BlindDataBean> filteredBeans;
    /**
     * What MSG_REFRESH_LIST reloads the whole list; MSG_REFRESH_ITEM redraws a single position
     * carried as an Integer in msg.obj.
     */
    private static final int MSG_REFRESH_LIST = 0;
    private static final int MSG_REFRESH_ITEM = 1;

    /**
     * Returns the entries of newBeans whose userid and type pair is not yet in beans, comparing
     * every new entry against every current one. For example, with beans holding (u1,"1") and
     * newBeans holding (u1,"1") and (u2,"1"), only (u2,"1") is returned. The result is the shared
     * filteredBeans list, which is cleared at the start of the next call, so the caller must use
     * it first.
     */
    private List<BlindDataBean> excludeExistingBeans(List<BlindDataBean> newBeans) {
        filteredBeans.clear();
        Iterator newIterator = newBeans.iterator();

        while (newIterator.hasNext()) {
            BlindDataBean newBean = (BlindDataBean) newIterator.next();
            boolean isDuplicate = false;
            Iterator existingIterator = this.beans.iterator();

            while (existingIterator.hasNext()) {
                BlindDataBean existingBean = (BlindDataBean) existingIterator.next();
                String existingUserId = existingBean.getUserid();
                String existingBeanType = existingBean.getType();
                // A current entry with an empty userid or type never counts as a match, so new
                // entries are kept whenever the only similar rows have blank keys.
                if (!TextUtils.isEmpty(existingUserId) && !TextUtils.isEmpty(existingBeanType) && existingUserId.equals(newBean.getUserid()) && existingBeanType.equals(newBean.getType())) {
                    isDuplicate = true;
                    break;
                }
            }

            if (!isDuplicate) {
                this.filteredBeans.add(newBean);
            }
        }

        // The caller gets the field itself, not a copy.
        return this.filteredBeans;
    }

    /**
     * Holds the pending one-shot refresh timer; scheduleRefreshTimer cancels any earlier one
     * first, so at most one is active.
     */
    private Timer scheduleTimer = null;

    /**
     * Reconciles beans with the server's list of live anchors: an empty reply clears everything,
     * an anchor still present gets its room id updated and its row redrawn if the id changed, and
     * a bean whose anchor is missing is removed. For example, if beans hold anchors A (room r1)
     * and B (room r2) and the reply maps A to r3, A's room becomes r3 and B is removed. Any
     * exception is caught and ignored, leaving the list as far as it got.
     */
    private void syncRoomIds(List<LiveRefreshListBean.DataBean> refreshBeans) {
        try {
            // An empty reply means no anchor is live any more, so both the beans and the adapter
            // are emptied.
            if (refreshBeans.size() == 0) {
                this.beans.clear();
                this.adapter.clear();
                this.adapter.notifyDataSetChanged();
                return;
            }

            Map<String, String> roomIdMap = new HashMap<>();
            Iterator refreshIterator = refreshBeans.iterator();

            while (refreshIterator.hasNext()) {
                LiveRefreshListBean.DataBean bean = (LiveRefreshListBean.DataBean) refreshIterator.next();
                // Only pairs with both anchor id and room id non-empty go into the map, so the get
                // further down never returns null.
                if (!TextUtils.isEmpty(bean.getAnchor_id()) && !TextUtils.isEmpty(bean.getRoom_id())) {
                    roomIdMap.put(bean.getAnchor_id(), bean.getRoom_id());
                }
            }

            List<String> userIdsToRemove = new ArrayList<>();
            int index = 0;
            Iterator beanIterator = this.beans.iterator();

            while (beanIterator.hasNext()) {
                BlindDataBean blindDataBean = (BlindDataBean) beanIterator.next();
                // A bean with an empty userid is never in the map but is kept, since only
                // non-empty ids are queued for removal.
                if (!roomIdMap.containsKey(blindDataBean.getUserid())) {
                    if (!TextUtils.isEmpty(blindDataBean.getUserid())) {
                        userIdsToRemove.add(blindDataBean.getUserid());
                    }
                } else {
                    String newRoomId = roomIdMap.get(blindDataBean.getUserid());
                    String currentRoomId = blindDataBean.getRoom_id();
                    // Only a changed room id triggers a redraw, which avoids rebinding rows that
                    // did not change.
                    if (!newRoomId.equals(currentRoomId)) {
                        blindDataBean.setRoom_id(newRoomId);
                        this.adapter.notifyItemChanged(index);
                    }
                }
                ++index;
            }

            // Removal is done after the scan so that beans is not modified while its own iterator
            // is walking it; inside, the loop breaks right after remove, before the iterator is
            // advanced again.
            Iterator removeIterator = userIdsToRemove.iterator();
            while (removeIterator.hasNext()) {
                String userId = (String) removeIterator.next();
                Iterator existingIterator = this.beans.iterator();

                while (existingIterator.hasNext()) {
                    BlindDataBean blindDataBean = (BlindDataBean) existingIterator.next();
                    if (userId.equals(blindDataBean.getUserid())) {
                        this.beans.remove(blindDataBean);
                        this.adapter.remove(blindDataBean);
                        this.adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Compares the home activity's static defaultTab with "blind" when the fragment is blind-only
     * and with "live" otherwise; a null or empty tab counts as not visible.
     */
    private boolean isBlindPageVisible() {
        if (!this.onlyBlind) {
            return !StringUtils.isEmpty(HomeActivity.defaultTab) && "live".equals(HomeActivity.defaultTab);
        } else {
            return !StringUtils.isEmpty(HomeActivity.defaultTab) && "blind".equals(HomeActivity.defaultTab);
        }
    }

    /**
     * Turns ad playback on only when the host is a running HomeActivity, the matching tab is
     * shown, the fragment is visible and micEnabled is set; with any of these off, and the host
     * still a running HomeActivity, it turns playback off.
     */
    private void refreshMicState() {
        if (this.getActivity() instanceof HomeActivity && !this.getActivity().isFinishing()) {
            if (this.isBlindPageVisible() && this.visibleToUser && this.micEnabled) {
                this.setAdPlaying(true);
            } else {
                this.setAdPlaying(false);
            }

        }
    }

    /**
     * Bundles the list key, the layout type and the blind-only flag as arguments; initView reads
     * them back under the same keys and builds the grid adapter only when type is "box".
     */
    public static BlindDateListFragment newInstance(String key, String type, boolean isOnlyBlind) {
        Bundle bundle = new Bundle();
        BlindDateListFragment fragment = new BlindDateListFragment();
        bundle.putString("key", key);
        bundle.putString("type", type);
        bundle.putBoolean("isOnlyBlind", isOnlyBlind);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the anchor and room id of every bean that has both to the refresh-list endpoint and
     * hands a successful reply (errno 0 with data) to syncRoomIds. Returns early when there are no
     * beans or no bean has both ids; failures and exceptions leave the list unchanged.
     */
    private void requestLiveRoomStatus() {
        try {
            if (this.beans.size() == 0) {
                return;
            }

            List<LiveOldListBean> oldListBeans = new ArrayList<>();
            Iterator iterator = this.beans.iterator();

            while (iterator.hasNext()) {
                BlindDataBean blindDataBean = (BlindDataBean) iterator.next();
                if (!TextUtils.isEmpty(blindDataBean.getUserid()) && !TextUtils.isEmpty(blindDataBean.getRoom_id())) {
                    LiveOldListBean bean = new LiveOldListBean();
                    bean.setAnchor_id(blindDataBean.getUserid());
                    bean.setRoom_id(blindDataBean.getRoom_id());
                    oldListBeans.add(bean);
                }
            }

            if (oldListBeans.size() == 0) {
                return;
            }

            // The first argument is passed as the string "1", which is what this call sends to the
            // refresh-list endpoint.
            LiveRoomApi.getInstance().requestRefreshList("1", oldListBeans, new HttpCallback2<LiveRefreshListBean>() {
                public void onSuccess(LiveRefreshListBean liveRefreshListBean) {
                    if (liveRefreshListBean != null && liveRefreshListBean.getErrno() == 0 && liveRefreshListBean.getData() != null) {
                        BlindDateListFragment.this.syncRoomIds(liveRefreshListBean.getData());
                    }

                }

                public void onFail(int code, String message) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Applies to join the room of the card at currentPosition as a guest. On success with code 0
     * it sets the shared dialogShowing flag, which the MicSession handler later checks before
     * entering the room once the host agrees; other codes and failures show a toast, except code
     * -3 which opens a centered dialog instead.
     */
    private void sendMicRequest() {
        try {
            EventReporter.getInstance().onEvent("blind_audience_request_mic", "");
            // Throws if currentPosition is out of range for beans; the catch below only logs it.
            final BlindDataBean dataBean = this.beans.get(this.currentPosition);
            BlindDateApi.getInstance().linkApply(dataBean.getRoom_id(), dataBean.getUserid(), 1, new HttpCallback2<ApiResponse>() {
                public void onSuccess(ApiResponse response) {
                    if (BlindDateListFragment.this.getActivity() != null && !BlindDateListFragment.this.getActivity().isFinishing()) {
                        if (response.getCode() == 0) {
                            // The MicSession "be_agree_mic" branch only acts while this flag is
                            // true and clears it, so one approval leads to one room entry.
                            LiveRoomUtils.dialogShowing = true;
                            ToastUtil2.show(LiveRoomUtils.getSexLabel(dataBean.getSex()) + "已收到你的上麦申请，请等待TA同意");
                        } else {
                            ToastUtil2.show(response.getMessage());
                        }
                    }
                }

                public void onFail(int code, String errmsg) {
                    if (BlindDateListFragment.this.getActivity() != null && !BlindDateListFragment.this.getActivity().isFinishing()) {
                        // Code -3 gets a dialog instead of the usual toast; every other failure
                        // shows the server's message.
                        if (code == -3) {
                            LiveRoomUtils.showCenterTipsWithTitle(BlindDateListFragment.this.hostActivity.getSupportFragmentManager(), "嘉宾席位已有人，嘉宾下麦后，月老/红娘将会联系您上麦相亲", "我知道了", "", null);
                        } else {
                            ToastUtil2.show(errmsg);
                        }
                    }
                }
            });
        } catch (Exception e) {
            FileLogger.printDebug(this.logTag, "requestOnMic" + e.getMessage());
        }
    }

    /**
     * Passes the collected ad holders and the play flag to AvatarUtils, which starts or stops all
     * of them together.
     */
    private void setAdPlaying(boolean play) {
        AvatarUtils.updatePlaybackState(this.adViewHolders, play);
    }

    /**
     * Ignored once the host activity is gone or finishing. Otherwise it records visibility and
     * counts the call, and acts on mic state only from the third call on: calls one and two store
     * visibleToUser, call three runs refreshMicState.
     */
    public void onVisibilityChanged(boolean isvisible) {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            ++this.visibilityChangeCount;
            this.visibleToUser = isvisible;
            if (this.visibilityChangeCount > 2L) {
                this.refreshMicState();
            }

        }
    }

    /**
     * Reloads page 0 and replaces the list. On success it clears the adapter and beans, restarts
     * the refresh timer, fills the list from the response, decides whether the rl_empty overlay is
     * shown, and rechecks mic state 500 ms later. On failure it keeps showing existing rows if
     * any, otherwise the error view.
     */
    public void onRefresh() {
        this.loading = true;
        this.pageNo = 0;
        // The progress view is shown only for a refresh requested by the ConnectionReadyEvent
        // handler; ordinary pull-to-refresh keeps the current content on screen.
        if (null != this.recyclerView && this.forceRefresh) {
            this.forceRefresh = false;
            this.recyclerView.showProgress();
        }

        BlindDateApi.getInstance().searchBlindDates(1, "list", this.listKey, this.pageNo, new HttpCallback2<BlindDateListBean>() {
            public void onSuccess(BlindDateListBean blindDateListBean) {
                if (BlindDateListFragment.this.getActivity() != null && !BlindDateListFragment.this.getActivity().isFinishing()) {
                    BlindDateListFragment.this.recyclerView.showRecycler();
                    // Both the adapter and beans are cleared before refilling so that they stay in
                    // the same order.
                    BlindDateListFragment.this.adapter.clear();
                    beans.clear();
                    // Restarted on every successful page load, so the next automatic refresh is
                    // always one delay after the latest data arrived.
                    BlindDateListFragment.this.scheduleRefreshTimer();
                    if (blindDateListBean == null || blindDateListBean.getData() == null || blindDateListBean.getData().size() == 0) {
                        if (recyclerView != null) {
                            rl_empty.setVisibility(View.GONE);
                            recyclerView.showEmpty();
                        }
                    } else {
                        BlindDateListFragment.this.price = blindDateListBean.getPrice();
                        BlindDateListFragment.this.alonePrice = blindDateListBean.getAlone_price();

                        // beans is replaced by the list AvatarUtils returns, and the adapter is
                        // filled from that same list so both hold the same entries in the same
                        // order.
                        BlindDateListFragment.this.beans = AvatarUtils.arrangeItems(blindDateListBean.getData());
                        BlindDateListFragment.this.adapter.addAll(BlindDateListFragment.this.beans);

                        boolean hasLiveRoom = false;
                        boolean hasEmpty = false;
                        Iterator iterator = BlindDateListFragment.this.beans.iterator();

                        while(iterator.hasNext()) {
                            BlindDataBean bean = (BlindDataBean)iterator.next();
                            if (bean.itemtype.equals("0")) {
                                hasEmpty = true;
                            }

                            if (bean.itemtype.equals("1") || bean.itemtype.equals("2")) {
                                hasLiveRoom = true;
                            }
                        }

                        // rl_empty is shown on top only when at least one row has item type "1" or
                        // "2" (the ad view types) and no row has type "0". For example, types
                        // "1","2" show it, while "0","1" hide it.
                        if (hasLiveRoom && !hasEmpty) {
                            rl_empty.setVisibility(View.VISIBLE);
                            rl_empty.bringToFront();
                        } else {
                            rl_empty.setVisibility(View.GONE);
                        }
                    }

                    loading = false;
                    // Delayed by 500 ms, presumably so the newly bound ad holders are in
                    // adViewHolders before playback is switched.
                    recyclerView.postDelayed(new Runnable() {
                        public void run() {
                            BlindDateListFragment.this.refreshMicState();
                        }
                    }, 500L);
                }

            }

            // Does nothing after the host is gone or while the adapter has not been built.
            public void onFail(int code, String message) {
                if (BlindDateListFragment.this.getActivity() != null && !BlindDateListFragment.this.getActivity().isFinishing()) {
                    if (adapter == null) {
                        return;
                    }

                    adapter.stopMore();
                    // Rows that are already loaded stay visible; the full error view appears only
                    // when the adapter holds nothing.
                    if (BlindDateListFragment.this.adapter.getAllData().size() > 0 && recyclerView != null) {
                        recyclerView.showRecycler();
                    } else if (recyclerView != null) {
                        recyclerView.showError();
                    }

                    if (code == -1) {
                        ToastUtil2.show("网络连接失败，请检查您的网络");
                        loading = false;
                    } else {
                        ToastUtil2.show(message);
                        loading = false;
                    }

                }
            }
        });
    }

    /**
     * Stores the first visible position, the visible span and the third value, here the total item
     * count from the scroll listener, but only when the first visible position changed since the
     * last call.
     */
    public void updateVisibleItems(final int firstVisibleItem, final int visibleItemCount, final int visibleItemOffset) {
        Log.i(this.logTag, "firstVisibleItem = " + firstVisibleItem + "  visibleItemCount = " + visibleItemCount);
        // A repeat call with the same first position leaves all three stored values as they were.
        if (this.firstVisibleItem == firstVisibleItem) {
            Log.i(this.logTag, "getItemParam return = ");
        } else {
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            this.visibleItemOffset = visibleItemOffset;
        }
    }

    /**
     * Fetches the next page and appends entries not already shown. When the list has not been
     * scrolled at all (vertical offset zero or less) it stops and shows the no-more footer instead
     * of fetching.
     */
    @Override
    public void onLoadMore() {
        // This check needs recyclerView, its inner RecyclerView and the adapter to exist; if any
        // is missing the method goes on to request the next page.
        if (null != this.recyclerView && null != this.recyclerView.getRecyclerView() && null != this.adapter && this.recyclerView.getRecyclerView().computeVerticalScrollOffset() <= 0) {
            this.adapter.stopMore();
            this.adapter.setNoMore(R.layout.view_nomore);
        } else {
            // pageNo is advanced before the request, so the next call asks for the page after this
            // one whether or not this request succeeds.
            ++this.pageNo;
            BlindDateApi.getInstance().searchBlindDates(1, "list", this.listKey, this.pageNo, new HttpCallback2<BlindDateListBean>() {
                public void onSuccess(BlindDateListBean blindDateListBean) {
                    if (BlindDateListFragment.this.getActivity() != null && !BlindDateListFragment.this.getActivity().isFinishing()) {
                        BlindDateListFragment.this.scheduleRefreshTimer();

                        // An empty page ends paging; the no-more footer is added only while the
                        // rl_empty overlay is hidden, so the two do not show together.
                        if (blindDateListBean != null && blindDateListBean.getData() != null) {
                            if (blindDateListBean.getData().size() == 0) {
                                adapter.stopMore();
                                loading = false;
                                if (rl_empty != null) {
                                    if (rl_empty.getVisibility() == View.GONE) {
                                        adapter.setNoMore(R.layout.view_nomore);
                                    }
                                }

                                return;
                            }

                            // Duplicates of rows already in beans are dropped, so a page
                            // overlapping the previous one adds nothing twice.
                            List<BlindDataBean> newlyBeans = BlindDateListFragment.this.excludeExistingBeans(blindDateListBean.getData());
                            if (newlyBeans.size() == 0) {
                                adapter.stopMore();
                                if (rl_empty != null) {
                                    if (rl_empty.getVisibility() == View.GONE) {
                                        adapter.setNoMore(R.layout.view_nomore);
                                    }
                                }
                            } else {

                                // The current rows and the new ones are rearranged together; the
                                // first beans.size() entries of the result become candidates for
                                // the current rows and the rest become rows to append. For
                                // example, with 10 current rows and 4 new ones, a 14-entry result
                                // splits into 10 and 4.
                                List<BlindDataBean> tempList = new ArrayList<>();
                                tempList.addAll(beans);
                                tempList.addAll(newlyBeans);
                                List<BlindDataBean> finalList = AvatarUtils.arrangeItems(tempList);

                                List<BlindDataBean> modifyOldList = new ArrayList<>();
                                List<BlindDataBean> newList = new ArrayList<>();

                                // These loops index into finalList up to its own size, so they
                                // rely on the rearranged list being at least as long as beans.
                                for (int n = 0; n < beans.size(); n++) {
                                    modifyOldList.add(finalList.get(n));
                                }

                                for (int n = beans.size(); n < finalList.size(); n++) {
                                    newList.add(finalList.get(n));
                                }

                                // Only current rows whose itemtype field differs from the
                                // rearranged entry at the same index are replaced and updated in
                                // the adapter, so unchanged rows are not rebound.
                                for (int n = 0; n < beans.size(); n++) {
                                    if (beans.get(n).itemtype != modifyOldList.get(n).itemtype) {
                                        beans.set(n, modifyOldList.get(n));
                                        adapter.update(beans.get(n), n);
                                    }
                                }

                                // beans and the adapter get the same appended rows so their
                                // positions stay aligned.
                                BlindDateListFragment.this.beans.addAll(newList);
                                BlindDateListFragment.this.adapter.addAll(newList);
                            }

                            loading = false;
                        }
                    }
                }

                // A failed page shows the adapter's error footer; tapping it resumes paging
                // through the listener set in initView.
                public void onFail(int code, String message) {
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;
                }
            });
        }
    }

    /**
     * Returns the first adapter position whose room id equals roomId, or -1 when none does. roomId
     * must not be null because equals is called on it; positions count only the adapter's data,
     * not header rows.
     */
    public int findPositionByRoomId(String roomId) {
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (roomId.equals(adapter.getAllData().get(i).getRoom_id())) {
                return i;
            }
        }
        return -1;
    }

    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Layout resource inflated for this fragment.
     */
    public int getContentView() {
        return R.layout.live_list_fragment;
    }

    public void initData() {
    }

    /**
     * Reads the arguments, builds the adapter and grid when type is "box", then wires the error,
     * empty and reload views, the refresh and scroll listeners, and for login mode "2" a 50 dp
     * blank header.
     */
    public void initView() {
        screenWidth = DensityUtil.getScreenWidth(getActivity());

        Bundle extras = this.getArguments();
        if (null != this.getArguments()) {
            this.onlyBlind = this.getArguments().getBoolean("isOnlyBlind");
            this.listKey = extras.getString("key");
            this.boxType = extras.getString("type");
            // Only the "box" type builds the adapter, the two-column grid and the spacing; the
            // code after this block uses the adapter.
            if ("box".equals(this.boxType)) {
                this.adapter = new RecyclerAdapter<BlindDataBean>(getActivity()) {
                    @Override
                    public int getViewType(int position) {
                        // Item type "1" maps to view type 1 (ad holder), "2" to view type 2 (ad
                        // list holder), and every other value to 0, the room card.
                        AdBaseBean item = (AdBaseBean) this.getItem(position);

                        if (item.itemtype.equals("1")) {
                            return 1;
                        } else {
                            return item.itemtype.equals("2") ? 2 : 0;
                        }
                    }

                    @Override
                    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                        Object holder = null;
                        if (viewType == 1) {
                            // Each ad holder built is remembered so setAdPlaying can reach it
                            // later.
                            holder = new LiveAdInfoViewHolder(parent, BlindDateListFragment.this);
                            BlindDateListFragment.this.adViewHolders.add((LiveAdInfoViewHolder) holder);
                        } else if (viewType == 2) {
                            holder = new LiveAdListInfoViewHolder(parent);
                        } else {
                            holder = new BlindDateListFragment.BlindDateItemHolder(parent);
                        }

                        return (BaseViewHolder2) holder;
                    }
                };
                // Two columns; the adapter supplies the span lookup for its own rows.
                GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 2);
                layoutManager.setSpanSizeLookup(this.adapter.obtainGridSpanSizeLookup(2));
                this.recyclerView.setLayoutManager(layoutManager);

                // 每个item四周的间距
                this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // 6 dp on each side of every item, so neighbouring cards are 12 dp apart.
                        outRect.set(DensityUtil.dp2px(BlindDateListFragment.this.getContext(), 6.0F), DensityUtil.dp2px(BlindDateListFragment.this.getContext(), 6.0F), DensityUtil.dp2px(BlindDateListFragment.this.getContext(), 6.0F), DensityUtil.dp2px(BlindDateListFragment.this.getContext(), 6.0F));
                    }

                    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                        super.onDraw(canvas, parent, state);
                    }
                });
            }
        }

        // Showing or tapping the error footer resumes load-more, so a failed page can be retried
        // by scrolling.
        this.adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                BlindDateListFragment.this.adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                BlindDateListFragment.this.adapter.resumeMore();
            }
        });
        // Registers this fragment as the load-more listener with the adapter's loading footer.
        this.adapter.setMore(R.layout.view_more, this);
        this.errorView = this.recyclerView.getErrorView();
        this.reloadButton = (RoundButton)this.errorView.findViewById(R.id.rb_reloading);

        // Customises the shared empty view: moves its icon 80 dp down, swaps icon and text, and
        // shows a button that sends a HomeActivity host to its first tab.
        this.emptyView = this.recyclerView.getEmptyView();
        this.emptyIcon = (ImageView)this.emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)this.emptyIcon.getLayoutParams();
        // dp2px turns 80 dp into pixels for the current screen density.
        param.topMargin = DensityUtil.dp2px(this.getActivity(), 80.0F);
        this.emptyIcon.setLayoutParams(param);
        this.emptyIcon.setImageResource(R.drawable.shanlian_null_live_icon);
        this.emptyText = (TextView)this.emptyView.findViewById(R.id.tv_empty);
        this.emptyText.setText("暂无相亲房间，去认识一下那个TA~");
        this.emptyButton = (RoundButton)this.emptyView.findViewById(R.id.rbempty);
        this.emptyButton.setText("去寻找TA");
        this.emptyButton.setVisibility(View.VISIBLE);
        // Only a HomeActivity host can switch tabs; any other host makes the click do nothing.
        this.emptyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (BlindDateListFragment.this.getActivity() instanceof HomeActivity) {
                    ((HomeActivity)BlindDateListFragment.this.getActivity()).jumpToFirst();
                }

            }
        });

        // The overlay's button acts the same as the empty view's button.
        this.rb_empty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (BlindDateListFragment.this.getActivity() instanceof HomeActivity) {
                    ((HomeActivity)BlindDateListFragment.this.getActivity()).jumpToFirst();
                }

            }
        });

        this.recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        this.reloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BlindDateListFragment.this.onRefresh();
            }
        });
        this.recyclerView.setAdapterWithProgress(this.adapter);
        this.recyclerView.setRefreshListener(this);
        // Tracks whether the user is touching or flinging the list, which delays automatic
        // refreshes, and on scroll triggers paging and clears the image cache after long scrolls.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // RecyclerView's scroll states: 0 is idle, 1 is dragging and 2 is settling; any
                // movement sets refreshDelayed so the timer's refresh waits.
                switch(newState) {
                    case 0:
                        BlindDateListFragment.this.refreshDelayed = false;
                        break;
                    case 1:
                        BlindDateListFragment.this.refreshDelayed = true;
                        break;
                    case 2:
                        BlindDateListFragment.this.refreshDelayed = true;
                }

            }

            // Reads first and last visible positions from a linear-family layout manager; any
            // other manager leaves both at 0.
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                RecyclerView.LayoutManager mLayoutManager = view.getLayoutManager();
                int firstPosition = 0;
                int lastPosition = 0;
                if (mLayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager)mLayoutManager;
                    firstPosition = linearManager.findFirstVisibleItemPosition();
                    lastPosition = linearManager.findLastVisibleItemPosition();
                } else if (mLayoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridManager = (GridLayoutManager)mLayoutManager;
                    firstPosition = gridManager.findFirstVisibleItemPosition();
                    lastPosition = gridManager.findLastVisibleItemPosition();
                } else {
                    firstPosition = 0;
                }

                // The total item count is passed as the third argument, which updateVisibleItems
                // stores as visibleItemOffset.
                int itemCount = mLayoutManager.getItemCount();
                BlindDateListFragment.this.updateVisibleItems(firstPosition, lastPosition - firstPosition, itemCount);
                // Pages early while scrolling down: with 20 items, showing position 18 or later
                // triggers onLoadMore. loading is set here at once so following scroll callbacks
                // do not start another page before the request finishes.
                if (lastPosition >= itemCount - 2 && dy > 0 && !loading) {
                    BlindDateListFragment.this.onLoadMore();
                    loading = true;
                }

                if (mLayoutManager.getChildCount() == 0) {
                    return;
                }
                // The threshold is ten times the height of the first attached child, e.g. a 300 px
                // card gives 3000 px of scrolling in one direction before the image cache is
                // cleared.
                int clearThreshold = mLayoutManager.getChildAt(0).getHeight() * 10;
                if (dy > 0) {
                    BlindDateListFragment.this.scrollDownDistance += Math.abs(dy);
                } else {
                    BlindDateListFragment.this.scrollUpDistance += Math.abs(dy);
                }

                // Each direction is counted separately and reset after clearing, so the cache is
                // cleared at most once per threshold of travel in that direction.
                if (BlindDateListFragment.this.scrollDownDistance > clearThreshold) {
                    BlindDateListFragment.this.scrollDownDistance = 0;
                    ImageCacheCleaner.clear(BlindDateListFragment.this.getContext());
                }

                if (BlindDateListFragment.this.scrollUpDistance > clearThreshold) {
                    BlindDateListFragment.this.scrollUpDistance = 0;
                    ImageCacheCleaner.clear(BlindDateListFragment.this.getContext());
                }

            }
        });

        // The login mode is read from the user session; mode "2" adds a 50 dp empty header, and
        // any exception here is ignored so the list still works without it.
        try {
            String mode = UserSession.getInstance().getUserLoginMode();
            if ("2".equals(mode)) {
                RecyclerAdapter.HeaderBinder angularTopHeader = new RecyclerAdapter.HeaderBinder() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        // The header is a blank view of full width and 50 dp height; it shifts
                        // adapter positions by one, which is why onResume adds getHeaderCount.
                        View angularTop = new View(BlindDateListFragment.this.hostContext);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                DensityUtil.dp2px(BlindDateListFragment.this.hostContext, 50.0F));
                        angularTop.setLayoutParams(layoutParams);
                        return angularTop;
                    }

                    @Override
                    public void onBindView(View view) {

                    }
                };
                this.adapter.addHeader(angularTopHeader);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing while LiveRoomUtils says no live dialog may be shown. On Android 6.0 and later
     * it sends the mic request only when both camera and audio permissions are held, and otherwise
     * asks for both.
     */
    public void checkPermissionAndRequestMic() {
        if (!LiveRoomUtils.canShowLiveDialog()) {
            return;
        }
        // Below Android 6.0 permissions are granted at install time, so the request is sent right
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this.hostActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.hostActivity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                sendMicRequest();
            } else {
                // 888 is the request code that onRequestPermissionsResult matches before
                // rechecking.
                this.requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 888);
            }
        } else {
            this.sendMicRequest();
        }
    }

    /**
     * Schedules one refresh after LiveConfig.refreshDelay milliseconds on a Timer thread. Any
     * earlier timer is cancelled first, so successive loads keep pushing the next refresh back.
     */
    public void scheduleRefreshTimer() {
        this.cancelRefreshTimer();
        this.scheduleTimer = new Timer();
        this.scheduleTimer.schedule(new TimerTask() {
            public void run() {
                // While paused the refresh is only remembered in pendingRefresh;
                // setUserVisibleHint or the LiveToMainTabEvent handler runs it later. While
                // scrolling nothing is sent and the refresh waits for the next timer.
                if (paused) {
                    pendingRefresh = true;
                } else if(uiHandler != null && !refreshDelayed){
                    uiHandler.sendEmptyMessage(MSG_REFRESH_LIST);
                }

                // The timer cancels itself after one run, which makes it a one-shot.
                cancelRefreshTimer();
            }
        }, LiveConfig.refreshDelay);
    }

    /**
     * Cancels and purges the timer and drops the reference so a new one can be created; an
     * exception here is only printed.
     */
    public void cancelRefreshTimer() {
        try {
            if (this.scheduleTimer != null) {
                this.scheduleTimer.cancel();
                this.scheduleTimer.purge();
                this.scheduleTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events keep arriving while the
        // view is destroyed and rebuilt in between.
        EventBus.getDefault().register(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The refresh timer is stopped before the view goes away, so no refresh is posted for a view
     * that no longer exists.
     */
    public void onDestroyView() {
        this.cancelRefreshTimer();
        super.onDestroyView();
        this.unbinder.unbind();
    }

    /**
     * Reacts to the home activity switching tabs: liveVisible is true only for text "live", a
     * pending refresh runs when this fragment is also visible, and ad playback follows micEnabled
     * and visibleToUser.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    public void onEventBus(LiveToMainTabEvent event) {
        try {
            // On API levels below 18 the detached check is skipped and the event is always
            // handled.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !this.isDetached()) {
                if (event == null) {
                    return;
                }

                // Any text other than "live" marks the list as not shown; a null text throws and
                // is caught below.
                if (!event.getText().equals("live")) {
                    this.liveVisible = false;
                } else {
                    this.liveVisible = true;
                }

                // A refresh that fired while paused runs once, and only when both the tab and the
                // fragment are shown.
                if (this.liveVisible && this.userVisibleHint) {
                    if (this.pendingRefresh) {
                        this.pendingRefresh = false;
                        onRefresh();
                    }

                    this.setMusicPlaying(true);
                } else {
                    this.setMusicPlaying(false);
                }

                // Unlike refreshMicState this does not check isBlindPageVisible.
                this.setAdPlaying(this.micEnabled && this.visibleToUser);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops ads and music and sets paused so that a timer firing in the background records a
     * pending refresh instead of reloading.
     */
    public void onPause() {
        super.onPause();

        try {
            this.setAdPlaying(false);
            this.paused = true;
            this.setMusicPlaying(false);
        } catch (Exception e) {
        }
    }

    /**
     * Runs only for request code 888. If both permissions are now held the mic request is sent;
     * otherwise, when shouldShowRequestPermissionRationale returns false, a dialog offers to open
     * the app's settings page.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 888) {
            try {
                // 0 is PackageManager.PERMISSION_GRANTED, the same test used in
                // checkPermissionAndRequestMic.
                if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.CAMERA") == 0 && ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.RECORD_AUDIO") == 0) {
                    sendMicRequest();
                } else if (!this.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")) {
                    try {
                        final ConfirmDialog dialog = (new ConfirmDialog(this.getActivity())).builder();
                        dialog.setTitle("获取权限失败");
                        dialog.setMessage("请检查手机设置-应用管理中" + this.getResources().getString(R.string.app_name) + "的摄像头、麦克风权限");
                        dialog.setPositiveButton("去设置", new View.OnClickListener() {
                            public void onClick(View view) {
                                // Opens the system application details screen for this package,
                                // where the user can grant the permissions.
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.parse("package:" + hostActivity.getPackageName()));
                                BlindDateListFragment.this.startActivity(intent);
                            }
                        });
                        dialog.setNegativeButton("取消", new View.OnClickListener() {
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil2.show("请检查录音和摄像头权限是否开启");
            }
        }

    }

    /**
     * Restarts ad playback under the same conditions as refreshMicState, applies pendingRoomId to
     * the clicked card, clears paused and resumes music when the live tab and fragment are shown.
     * Exceptions, for example from an out-of-range currentPosition, are printed and the remaining
     * steps are skipped.
     */
    public void onResume() {
        super.onResume();

        try {
            if (this.getActivity() instanceof HomeActivity && !this.getActivity().isFinishing() && this.isBlindPageVisible() && this.visibleToUser && this.micEnabled) {
                this.setAdPlaying(true);
            }

            // Only the bean at currentPosition is checked; when its room id matches, it is turned
            // into type "2", so the next click takes the exclusive-room path.
            if (!TextUtils.isEmpty(pendingRoomId)) {
                final BlindDataBean dataBean = this.beans.get(this.currentPosition);
                if (dataBean.getRoom_id().equals(pendingRoomId)) {
                    dataBean.setType("2");
                    // Adapter positions include header rows, so the header count is added to the
                    // beans index; with the 50 dp header, index 3 is redrawn at position 4.
                    this.adapter.notifyItemChanged(this.currentPosition + this.adapter.getHeaderCount());
                }

                // Reset whether or not it matched, so the value is used once.
                pendingRoomId = "";
            }

            // Clearing paused lets the next timer run reload directly instead of recording
            // pendingRefresh.
            this.paused = false;
            if (this.liveVisible && this.userVisibleHint) {
                this.setMusicPlaying(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called through the ad callback interface when data is ready, and simply reloads the first
     * page.
     */
    @Override
    public void onDataReady() {
        this.onRefresh();
    }

    /**
     * A banner scrolling into view starts only if the matching tab, fragment visibility and
     * micEnabled all allow it; one leaving view always stops.
     */
    @Override
    public void onAdVisibilityChanged(NewAdLayout adLayout, boolean visible) {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            if (visible) {
                if (this.isBlindPageVisible() && this.visibleToUser && this.micEnabled) {
                    adLayout.controlBanner(true);
                }

            } else {
                adLayout.controlBanner(false);
            }
        }
    }

    public void setMusicPlaying(boolean playing) {
    }

    /**
     * Updates visibility through onVisibilityChanged first, then stores the hint, then runs a
     * refresh that was deferred while paused if the live tab is also shown.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.onVisibilityChanged(isVisibleToUser);
        this.userVisibleHint = isVisibleToUser;

        try {
            if (this.pendingRefresh) {
                if (isVisibleToUser && this.liveVisible) {
                    this.pendingRefresh = false;
                    this.onRefresh();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onErrorShow() {
    }

    /**
     * Tapping the error view reloads the first page.
     */
    @Override
    public void onErrorClick() {
        this.onRefresh();
    }

    /**
     * Removes the room whose live session ended, rearranges the remaining rows, replaces rows
     * whose item type changed, and recomputes whether the rl_empty overlay is shown.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    public void onEventBus(LiveExitEvent event) {
        Log.i(this.logTag, "LiveExitEvent ");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && this.isDetached()) {
                return;
            }
            if (event == null) {
                return;
            }
            // The adapter position found here is also used as an index into beans, which relies on
            // both lists being in the same order and no header row being counted.
            int position = findPositionByRoomId(event.roomId);
            if (position >= 0) {
                List<BlindDataBean> tempList = new ArrayList<>();
                // The row is removed from both lists before rearranging so beans and the adapter
                // stay aligned.
                beans.remove(position);
                adapter.remove(position);
                adapter.notifyDataSetChanged();
                tempList.addAll(beans);
                // After removal finalList is expected to be as long as beans; rows before the
                // removed position are compared against headList and the rest against tailList.
                List<BlindDataBean> finalList = AvatarUtils.arrangeItems(tempList);
                List<BlindDataBean> headList = new ArrayList<>();
                List<BlindDataBean> tailList = new ArrayList<>();
                // Example: with five rows and position 2 removed, four remain; headList takes
                // finalList entries 0 and 1, tailList takes entries 2 and 3, and row 3 is compared
                // with tailList entry 1.
                for (int n = 0; n < position; n++) {
                    headList.add(finalList.get(n));
                }
                for (int n = position; n < beans.size(); n++) {
                    tailList.add(finalList.get(n));
                }
                // Only rows whose itemtype field differs from the rearranged entry are replaced
                // and updated, leaving others untouched.
                for (int n = 0; n < beans.size(); n++) {
                    if (n < position) {
                        if (beans.get(n).itemtype != headList.get(n).itemtype) {
                            beans.set(n, headList.get(n));
                            adapter.update(beans.get(n), n);
                        }
                    } else {
                        String itemtype = beans.get(n).itemtype;
                        int tailIndex = n - position;
                        if (itemtype != tailList.get(tailIndex).itemtype) {
                            beans.set(n, tailList.get(tailIndex));
                            adapter.update(beans.get(n), n);
                        }
                    }
                }

                // Same overlay rule as onRefresh: shown only when some row has item type "1" or
                // "2" and none has "0".
                boolean hasLiveRoom = false;
                boolean hasEmpty = false;
                Iterator<BlindDataBean> iterator = beans.iterator();

                while (iterator.hasNext()) {
                    BlindDataBean bean = iterator.next();
                    if (bean.itemtype.equals("0")) {
                        hasEmpty = true;
                    }

                    if (bean.itemtype.equals("1") || bean.itemtype.equals("2")) {
                        hasLiveRoom = true;
                    }
                }

                if (hasLiveRoom && !hasEmpty) {
                    rl_empty.setVisibility(View.VISIBLE);
                    rl_empty.bringToFront();
                } else {
                    rl_empty.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A RefreshEvent whose type is "1" reloads the first page; other types are ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    public void onEventBus(RefreshEvent event) {
        Log.i(this.logTag, "RefreshLiveListEvent ");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && this.isDetached()) {
                return;
            }
            if (event == null) {
                return;
            }
            if ("1".equals(event.getType())) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every row in the updated room as an exclusive room: type "2", corner mark key "2" and
     * its label, then redraws each matching row.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    public void onEventBus(RoomUpdatedEvent event) {
        Log.i(this.logTag, "RefreshLiveListEvent ");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && this.isDetached()) {
                return;
            }
            if (event == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // An empty room id matches nothing; more than one row can match and each is updated.
            if (!TextUtils.isEmpty(event.roomId)) {
                for (int n = 0; n < beans.size(); n++) {
                    BlindDataBean bean = beans.get(n);
                    String roomId = bean.getRoom_id();
                    if (event.roomId.equals(roomId)) {
                        // Type "2" makes the card's click take the exclusive-room path, and corner
                        // mark key "2" picks that key's gradient colors in setData.
                        bean.setType("2");
                        bean.setCorner_mark_key("2");
                        bean.setCorner_mark("专属房间");
                        adapter.notifyItemChanged(n);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    public void onEventBus(BusEvent2 event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !this.isDetached() && this.isHidden()) {
        }
    }

    /**
     * A non-empty value in the phone binding event reloads the list; a null event throws inside
     * the try and is only printed.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    public void onEventBus(BindPhoneEvent event) {
        try {
            if (!StringUtils.isEmpty(event.getValue())) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads with the progress view when a "live" connection event arrives while the fragment is
     * visible and the app is in the foreground.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    public void onEventBus(ConnectionReadyEvent event) {
        // On API 18 and later a detached or hidden fragment ignores the event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (this.isDetached() || this.isHidden())) {
            return;
        }
        try {
            // forceRefresh makes onRefresh show the progress view for this one reload.
            if (event.getValue().equals("live") && getUserVisibleHint() && AppStateManager.getInstance().isForeground()) {
                this.forceRefresh = true;
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles mic session events: "be_agree_mic" enters the approved room as a guest, and
     * "deal_blind_music" switches music playback.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    public void onEventBus(MicSession event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && this.isDetached()) {
                return;
            }
            if (event == null) {
                return;
            }
            // getUserId carries the event kind here; a null value throws and is caught below.
            if (event.getUserId().equals("be_agree_mic")) {
                // Only acts after sendMicRequest succeeded and set the flag; clearing it first
                // means a repeated approval does not enter twice.
                if (LiveRoomUtils.dialogShowing) {
                    LiveRoomUtils.dialogShowing = false;
                    LiveRoomUtils.micJoinType = "1";
                    ReceiveOnMicIMBean micBean = event.getReceiveOnMicBean();
                    LiveListInfo liveInfo = new LiveListInfo();
                    String nickName = micBean.getNickName();
                    String roomId = micBean.getRoom_id();
                    String userId = micBean.getUserId();
                    liveInfo.nick_name = nickName;
                    liveInfo.room_id = roomId;
                    liveInfo.header = micBean.getHeadpho();
                    liveInfo.anchor = userId;
                    liveInfo.usernum = micBean.getUsernum();
                    liveInfo.sex = micBean.getSex();
                    // The exclusive-room price and is_on_mic true are passed so the room opens
                    // with the user already on the mic.
                    liveInfo.price = this.alonePrice;
                    liveInfo.is_on_mic = true;
                    liveInfo.type = "2";
                    LiveRoomNavigator.enterLiveRoom(getActivity(), liveInfo, false);
                }
            } else if (event.getUserId().equals("deal_blind_music")) {
                // Music state is taken from the event's checked flag.
                Logger.debug("????", event.isChecked() + "-----");
                setMusicPlaying(event.isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets starting values for paging, refresh and visibility state and builds the main-thread
     * Handler; fields declared below this constructor already have their initializer values when
     * it runs, as Java runs field initializers before the constructor body.
     */
    public BlindDateListFragment() {
        this.hasFocus = false;
        this.refreshTimer = null;
        this.itemTimeoutMs = 60000;
        this.firstVisibleItem = 0;
        this.visibleItemCount = 0;
        this.visibleItemOffset = 0;
        this.countA = 0;
        this.countB = 0;
        this.carouselContents = new ArrayList<>();
        this.visibilityChangeCount = 0L;
        this.visibleToUser = false;
        this.micEnabled = true;
        this.pageNo = 0;
        this.autoRefresh = true;
        this.pendingRefresh = false;
        this.paused = false;
        this.refreshDelayed = false;
        this.userVisibleHint = false;
        this.liveVisible = false;
        this.forceRefresh = false;
        this.refreshIntervalMs = 60000;
        this.onlyBlind = false;
        this.filteredBeans = new ArrayList<>();

        // Handles the timer's refresh message on the UI thread and single-row redraws.
        this.uiHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REFRESH_LIST:
                        // A refresh during scrolling is retried every 5000 ms until scrolling
                        // stops; one arriving while a load is in flight is dropped.
                        if (!refreshDelayed) {
                            if (!loading) {
                                onRefresh();
                            }
                        } else {
                            uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_LIST, 5000);
                        }
                        break;
                    // msg.obj must be an Integer adapter position or the cast throws.
                    case MSG_REFRESH_ITEM:
                        int position = (Integer)msg.obj;
                        adapter.notifyItemChanged(position);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };


    }

    /**
     * Value of the "key" argument, sent with every page request.
     */
    private String listKey;
    /**
     * Page index of the last request; onRefresh resets it to 0 and onLoadMore increments it.
     */
    private int pageNo;
    public boolean autoRefresh;
    /**
     * Set when the refresh timer fires while paused; cleared and acted on when both the fragment
     * and the live tab become visible.
     */
    private boolean pendingRefresh;
    /**
     * True while the list is being dragged or flung; holds back automatic refreshes until it
     * returns to idle.
     */
    private boolean refreshDelayed;
    private List<CarouselContent> carouselContents;
    public int itemTimeoutMs;



    private boolean hasFocus;
    /**
     * True only after a LiveToMainTabEvent whose text is "live".
     */
    private boolean liveVisible;
    private Timer refreshTimer;
    public long startTime = System.currentTimeMillis();
    public long lastRefreshTime = 0L;
    /**
     * Final field assigned in the constructor, as Java requires for a final field without an
     * initializer.
     */
    private final int refreshIntervalMs;


    /**
     * Binds one room card: cover, avatar, status badge, red-envelope icon, corner mark, age and
     * location, and a click that routes by the room's type.
     */
    public class BlindDateItemHolder extends BaseViewHolder2<BlindDataBean> {
        public RelativeLayout rootLayout;
        public LinearLayout baseLayout;
        public ImageView faceImage;
        public CircleImageView headerImage;
        public TextView markText;
        public TextView nicknameText;
        public LinearLayout stateLayout;
        public TextView stateText;
        public VoisePlayingIcon musicIcon;
        public TextView ageAreaText;
        public TextView memoText;
        public ImageView envelopeIcon;
        public String headImageUrl = "";
        private LinearLayout.LayoutParams itemParams;

        /**
         * Card width is half of the screen minus 22 dp, and the card is square. For example, a
         * 1080 px screen at density 3 gives (1080 - 66) / 2 = 507 px each way.
         */
        public BlindDateItemHolder(ViewGroup parent) {
            super(parent, R.layout.blinddate_item_live_info);
            this.musicIcon = (VoisePlayingIcon) findView(R.id.music_move);
            this.rootLayout = (RelativeLayout) findView(R.id.root);
            this.baseLayout = (LinearLayout) findView(R.id.ll_base);
            this.faceImage = (ImageView) findView(R.id.person_face);
            this.headerImage = (CircleImageView) findView(R.id.person_header);
            this.markText = (TextView) findView(R.id.tv_mark);
            this.nicknameText = (TextView) findView(R.id.tv_nichen);
            this.stateLayout = (LinearLayout) findView(R.id.ll_state);
            this.stateText = (TextView) findView(R.id.tv_state);
            this.ageAreaText = (TextView) findView(R.id.tv_age_area);
            this.memoText = (TextView) findView(R.id.tv_memotext);
            this.envelopeIcon = (ImageView) findView(R.id.iv_rob_envelopes);

            int width = ((DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 22.0F)) / 2);
            this.itemParams = new LinearLayout.LayoutParams(width, width);
        }

        /**
         * Rebinds every view for data; each branch sets both the shown and the hidden state, since
         * recycled holders keep whatever the previous row set.
         */
        @Override
        public void setData(final BlindDataBean data) {
            // The precomputed square size is applied on every bind.
            if (this.rootLayout != null) {
                this.rootLayout.setLayoutParams(this.itemParams);
            }

            if (this.musicIcon != null) {
                if (data.isMusic_start()) {
                    this.musicIcon.start();
                } else {
                    this.musicIcon.stopPlay();
                }
            }

            // Status 1 and 2 each get their own background and label; any other status removes the
            // background and hides the label.
            int state = data.getStatus();
            if (state == 1) {
                this.stateLayout.setBackgroundResource(R.drawable.blinddate_live_state2);
                this.stateText.setVisibility(View.VISIBLE);
                this.stateText.setText("相亲中");
            } else if (state == 2) {
                this.stateLayout.setBackgroundResource(R.drawable.blinddate_live_state1);
                this.stateText.setVisibility(View.VISIBLE);
                this.stateText.setText("虚位以待");
            } else {
                this.stateLayout.setBackground(null);
                this.stateText.setVisibility(View.GONE);
            }

            // A value of 1 shows the icon and starts a shake animation; otherwise the animation is
            // cleared before hiding, so a recycled card does not keep shaking.
            if (data.getGethongbao() == 1) {
                this.envelopeIcon.setVisibility(View.VISIBLE);
                AnimationUtil.shakeView(this.envelopeIcon, 20.0F, 2100L);
            } else {
                this.envelopeIcon.clearAnimation();
                this.envelopeIcon.setVisibility(View.GONE);
            }

            final String type = data.getType();
            // The corner mark shows only with a non-empty key; keys "1" to "4" pick a two-color
            // left-to-right gradient, and any other key falls back to the same colors as "1".
            if (!StringUtils.isEmpty(data.corner_mark_key)) {
                this.markText.setVisibility(View.VISIBLE);
                this.markText.setText(data.corner_mark);
                // mutate gives this view its own copy of the drawable state, so changing colors
                // does not alter other cards that share the same background.
                GradientDrawable drawable = (GradientDrawable) this.markText.getBackground().mutate();
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                if ("1".equals(data.corner_mark_key)) {
                    drawable.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});
                } else if ("2".equals(data.corner_mark_key)) {
                    drawable.setColors(new int[]{Color.parseColor("#EB706B"), Color.parseColor("#EB5B90")});
                } else if ("3".equals(data.corner_mark_key)) {
                    drawable.setColors(new int[]{Color.parseColor("#52BFF8"), Color.parseColor("#323FFF")});
                } else if ("4".equals(data.corner_mark_key)) {
                    drawable.setColors(new int[]{Color.parseColor("#FB8AFC"), Color.parseColor("#FF4586")});
                } else {
                    drawable.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});
                }

                this.markText.setBackgroundDrawable(drawable);
            } else {
                this.markText.setVisibility(View.GONE);
            }

            // Age and location are combined with whatever parts exist: "25" and a city give "25岁 ·
            // " plus the city, age alone gives "25岁", location alone gives the location, neither
            // gives an empty string.
            String age = data.getAge();
            String location = data.getLocation();
            String ageArea = "";
            if (TextUtils.isEmpty(age)) {
                ageArea = TextUtils.isEmpty(location) ? "" : location;
            } else if (!TextUtils.isEmpty(location)) {
                ageArea = age + "岁 · " + location;
            } else {
                ageArea = age + "岁";
            }

            this.ageAreaText.setText(ageArea);
            this.nicknameText.setText(data.getBlind_name());
            // The sex label is followed by the nickname, or by the user number when the nickname
            // is empty.
            this.memoText.setText(LiveRoomUtils.getSexLabel(data.getSex()) + " " + (TextUtils.isEmpty(data.getNickname()) ? data.getUsernum() : data.getNickname()));
            final String headpho = data.getHeadpho();
            if (!StringUtils.isEmpty(headpho)) {
                this.headImageUrl = headpho;
            } else {
                this.headImageUrl = "";
            }

            String cover = data.getCover();
            String sex = data.getSex();
            // A cover value of "girl" or "boy" overrides sex, choosing which default avatar is
            // shown when the cover fails to load.
            if ("girl".equals(cover)) {
                sex = "2";
            } else if ("boy".equals(cover)) {
                sex = "1";
            }

            // The cover string is loaded at high priority with memory caching on and source data
            // cached on disk; on failure the default avatar for sex is shown.
            Glide.with(this.getContext()).load(cover).priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).error(AvatarUtils.getDefaultAvatarRes(sex)).into(this.faceImage);
            LiveRoomUtils.loadHeadImage(this.headImageUrl, this.headerImage);

            // The listener captures this row's data, headpho and type, so a recycled holder gets a
            // fresh listener on each bind.
            this.baseLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Fast repeated clicks on the same view id are ignored.
                    if (!ClickThrottle.isFastClick(view.getId())) {
                        if (UserSession.getInstance().getUserLoginMode().equals("3")) {
                            IntentNavigator.openLogin(BlindDateItemHolder.this.getContext(), UserSession.getInstance().getUserSex(), "");
                        } else {
                            // indexOf finds the row's place in beans, which sendMicRequest and
                            // onResume then read; it is -1 if the row is no longer in beans.
                            BlindDateListFragment.this.currentPosition = BlindDateListFragment.this.beans.indexOf(data);
                            LiveConstants.lastRefreshTime = 0L;
                            LiveConstants.lastPingTime = 0L;
                            LiveConstants.lastSyncTime = 0L;
                            LiveListInfo liveInfo = new LiveListInfo();
                            String nickname = data.getNickname();
                            String roomid = data.getRoom_id();
                            String userid = data.getUserid();
                            liveInfo.nick_name = nickname;
                            liveInfo.room_id = roomid;
                            liveInfo.header = headpho;
                            liveInfo.anchor = userid;
                            liveInfo.usernum = data.getUsernum();
                            liveInfo.sex = data.getSex();
                            liveInfo.type = type;
                            liveInfo.price = BlindDateListFragment.this.price;

                            // Type "1" enters the room directly; "2" depends on the user; "3"
                            // opens a room without list info; any other type does nothing.
                            if ("1".equals(type)) {
                                LiveRoomNavigator.enterLiveRoom(BlindDateListFragment.this.getActivity(), liveInfo, false);
                            } else if ("2".equals(type)) {
                                // For a non-system user, sex "1" is first shown the exclusive-room
                                // price and only proceeds on confirm; other sexes go straight to
                                // the blocked check and permission request.
                                if (!UserSession.getInstance().isSystemUser()) {
                                    if ("1".equals(UserSession.getInstance().getUserSex())) {
                                        // Confirming checks whether the "blind_request_mic" action
                                        // is blocked before requesting permissions and applying
                                        // for the mic.
                                        LiveRoomUtils.showCenterTipsWithTitle(BlindDateListFragment.this.hostActivity.getSupportFragmentManager(), "申请进入专属房间需要" + BlindDateListFragment.this.alonePrice + "聊币", "申请进入", "我再想想", new CenterTipsDialog.ClickListener() {
                                            @Override
                                            public void onConfirm() {
                                                if (AppUtils.isBlocked(BlindDateListFragment.this.hostActivity, "blind_request_mic")) {
                                                    return;
                                                }

                                                checkPermissionAndRequestMic();
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                                    } else {
                                        if (AppUtils.isBlocked(BlindDateListFragment.this.hostActivity, "blind_request_mic")) {
                                            return;
                                        }

                                        checkPermissionAndRequestMic();
                                    }
                                } else {
                                    // System users enter the exclusive room directly without
                                    // applying for the mic.
                                    LiveRoomNavigator.enterLiveRoom(BlindDateListFragment.this.getActivity(), liveInfo, false);
                                }
                            } else if ("3".equals(type)) {
                                // Type "3" opens a room with null list info, so none of this
                                // card's data is passed on.
                                LiveRoomNavigator.enterRoom(BlindDateListFragment.this.getActivity(), null, false);
                            }
                        }

                    }
                }
            });
        }
    }
}
