/*
 * Shows speed-dating conversations (ConversionBean) in a RecyclerView, loaded from ConversationDao
 * by refresh and kept current through the ConversationDataListener callbacks. A full refresh diffs
 * a sorted copy of the old list against the sorted new list on a Bolts background task, then swaps
 * the list and dispatches the changes on the UI thread. Single adds, updates, deletions and clears
 * are posted to the main looper, applied to items, re-sorted by ConversationDao.ORDER and notified
 * for the positions touched. Header and footer lists shift the positions used by some notify
 * calls, while getItemCount and binding use items alone.
 */
package unnamed;


import androidx.annotation.NonNull;
import bolts.Continuation;

import bolts.Task;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.new_message_db.ConversionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * RecyclerView adapter over ConversionBean items; only beans with item type 1 are added or updated
 * through the listener callbacks.
 */
public class SpeedDatingConversationAdapter<CONVERSATION extends ConversionBean> extends RecyclerView.Adapter implements ConversationDataListener {
    /**
     * Held while updates are scheduled.
     */
    private final Object lock = new Object();
    /**
     * Their sizes offset the positions passed to notify calls in the header and footer methods and
     * in onConversationAdded.
     */
    public ArrayList<ItemView> headerViews = new ArrayList<ItemView>();
    public ArrayList<ItemView> footerViews = new ArrayList<ItemView>();
    /**
     * Set on attach; onConversationAdded reads its scroll state.
     */
    public RecyclerView recyclerView;
    private Context context;
    /**
     * Replaced as a whole by the diff continuation, so code must read the field each time rather
     * than keep a reference.
     */
    private List<ConversionBean> items;
    private OnItemClickListener<ConversionBean> itemClickListener;
    /**
     * Told true when refresh starts and false once the diff has been scheduled.
     */
    private SpeedDatingConversationAdapter.RefreshStateListener loadingListener;
    private OnItemLongClickListener<ConversionBean> itemLongClickListener;
    private boolean enabled = true;
    /**
     * Lets the anonymous runnables and continuations call notify methods on this adapter.
     */
    private SpeedDatingConversationAdapter self;

    public SpeedDatingConversationAdapter(Context context) {
        this.init(context, new ArrayList());
    }

    public SpeedDatingConversationAdapter(Context context, ConversionBean[] beans) {
        this.init(context, Arrays.asList(beans));
    }

    public SpeedDatingConversationAdapter(Context context, List<ConversionBean> list) {
        this.init(context, list);
    }

    private void init(Context context, List<ConversionBean> list) {
        this.context = context;
        // The copy is mutable even when the caller passed a fixed-size Arrays.asList view.
        this.items = new ArrayList(list);
        this.self = SpeedDatingConversationAdapter.this;
    }

    /**
     * The refreshing flag goes false once the diff has been scheduled, not once it is applied.
     */
    private void replaceItems(List<ConversionBean> list) {
        onAllConversationRefresh(list);
        if (this.loadingListener != null) {
            this.loadingListener.onRefreshStateChanged(false);
        }

    }

    public void addFooter(ItemView itemView) {
        Objects.requireNonNull(itemView, "ItemView can't be null");
        this.footerViews.add(itemView);
        // The new footer sits in the last slot, after headers, items and earlier footers.
        this.notifyItemInserted(this.headerViews.size() + this.getItemsCount() + this.footerViews.size() - 1);
    }

    public void addHeader(ItemView itemView) {
        Objects.requireNonNull(itemView, "ItemView can't be null");
        this.headerViews.add(itemView);
        // Headers take the positions from 0 upward, so the new one is the last of them.
        this.notifyItemInserted(this.headerViews.size() - 1);
    }

    public void clearItems() {
        // Only empties the list; it sends no change notification of its own.
        this.items.clear();
    }

    public ItemView getFooterView(int position) {
        return this.footerViews.get(position);
    }

    public int getFooterCount() {
        return this.footerViews.size();
    }

    public ItemView getHeaderView(int position) {
        return this.headerViews.get(position);
    }

    public int getHeaderCount() {
        return this.headerViews.size();
    }

    /**
     * Returns null for an empty list, for position equal to getItemCount, and for any out-of-range
     * position.
     */
    public ConversionBean getConversation(int position) {
        // The position is first compared with getItemCount, which equals items.size(), then
        // range-checked.
        if (!this.items.isEmpty() && position != this.getItemCount()) {
            return position < this.items.size() && position >= 0 ? this.items.get(position) : null;
        } else {
            return null;
        }
    }

    public int getItemsCount() {
        return this.items.size();
    }

    /**
     * synchronized on the adapter itself, a different monitor from lock. The DAO query runs on
     * whichever thread calls this.
     */
    public synchronized void refresh() {
        if (this.loadingListener != null) {
            this.loadingListener.onRefreshStateChanged(true);
        }

        List list = ConversationDao.queryByItemType(ConversationDao.ITEM_TYPE_SPEED_DATING);
        // The list is sorted in place and becomes items when the diff is applied.
        this.replaceItems(list);
    }

    public void removeAllFooters() {
        int count = this.footerViews.size();
        this.footerViews.clear();
        // The count is taken before clearing; footers start after headers and items.
        this.notifyItemRangeRemoved(this.headerViews.size() + this.getItemsCount(), count);
    }

    public void removeAllHeaders() {
        int count = this.headerViews.size();
        this.headerViews.clear();
        // Headers start at position 0.
        this.notifyItemRangeRemoved(0, count);
    }

    public void removeFooter(ItemView itemView) {
        // The position must be computed before removal.
        int position = this.headerViews.size() + this.getItemsCount() + this.footerViews.indexOf(itemView);
        this.footerViews.remove(itemView);
        this.notifyItemRemoved(position);
    }

    public void removeHeader(ItemView itemView) {
        // The position is taken before removal, since removal changes indexes.
        int position = this.headerViews.indexOf(itemView);
        this.headerViews.remove(itemView);
        this.notifyItemRemoved(position);
    }

    public void setRefreshStateListener(SpeedDatingConversationAdapter.RefreshStateListener listener) {
        this.loadingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener<ConversionBean> listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<ConversionBean> listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public void onConversationDeleted(String userId) {
        // A null or empty id is ignored.
        if (!TextUtils.isEmpty(userId)) {
            // The lock is only held while the runnable is posted; the removal itself runs later on
            // the main thread.
            synchronized (lock) {
                // 主线程中刷新
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Finds the first item whose user id matches, keeping both the bean and
                        // its index.
                        ConversionBean conversationBean = null;
                        int Delindex = -1;
                        for (int index = 0; index < items.size(); index++) {
                            ConversionBean con = items.get(index);
                            // Every item must have a non-null user id.
                            if (con.getUser_id().equals(userId)) {
                                conversationBean = con;
                                Delindex = index;
                                Logger.error("onConversationDel  Delindex= " + Delindex);
                                break;
                            }
                        }
                        if (conversationBean != null) {
                            Logger.error("notifyItemRemoved  mItems.size" + items.size());

                            // The index notified is the position in items, without a header
                            // offset.
                            if (items.remove(conversationBean) && Delindex != -1) {
                                Logger.error("notifyItemRemoved  Delindex= " + Delindex);
                                self.notifyItemRemoved(Delindex);
                            }
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onClearAll() {
        synchronized (lock) {
            // 主线程中刷新
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Clears everything and redraws in full, since no per-item positions are kept.
                    items.clear();
                    self.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onTick(long time) {
    }

    @Override
    public int getItemCount() {
        // Headers and footers are not counted.
        return items.size();
    }

    @Override
    public void onConversationAdded(final ConversionBean newConversionBean) {
        if (newConversionBean != null) {
            Logger.error("onNewConversationAdd " + newConversionBean.toString());
            synchronized (lock) {
                // Beans of any other item type are ignored.
                if (newConversionBean.getItem_type() == 1) {
                    // 主线程中刷新
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            items.add(newConversionBean);
                            //对消息列表的数据进行排序后--刷新列表
                            Collections.sort(items, ConversationDao.ORDER);
                            // With equal beans, this finds the first one.
                            int index = items.indexOf(newConversionBean);
                            Logger.error("onNewConversationAdd---index = " + index);
                            if (index != -1) {
                                self.notifyItemInserted(headerViews.size() + index);
                                // The scroll only happens while the user is not scrolling, so a
                                // new top conversation stays visible without fighting a gesture.
                                if (index == 0 && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                    recyclerView.scrollToPosition(index);// 列表位置停留在新数据插入位置
                                }

                                Logger.error("add notifyItemInserted " + (headerViews.size() + index));
                            }
                        }
                    });
                }
            }
        } else {
            Logger.error("onNewConversationAdd---newConversionBean = null");
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // A new observer is registered on every attach.
        registerAdapterDataObserver(new ScrollDataObserver(recyclerView));
    }

    @Override
    public void onAllConversationRefresh(final List<ConversionBean> newConversionBeanList) {
        if (newConversionBeanList != null) {
            Logger.error("onAllConversationRefresh  oldsize= " + items.size());
            Logger.error("onAllConversationRefresh  newsize= " + newConversionBeanList.size());
            synchronized (lock) {
                // Snapshot taken under lock so the background sort never touches the live list the
                // views read.
                final List<ConversionBean> oldItems = new ArrayList<ConversionBean>(items);
                // 异步计算差异
                Task.callInBackground(new Callable<DiffHelper.Result>() {
                    @Override
                    public DiffHelper.Result call() throws Exception {
                        // Sorts the caller's list in place; that same list object becomes items in
                        // the continuation.
                        Collections.sort(newConversionBeanList, ConversationDao.ORDER);
                        Collections.sort(oldItems, ConversationDao.ORDER);
                        return DiffHelper.calculate(new ConversationDiffData(oldItems, newConversionBeanList), true);
                    }
                })
                        .continueWith(new Continuation<DiffHelper.Result, Object>() {
                            @Override
                            public Object then(Task<DiffHelper.Result> task) throws Exception {
                                // The list is swapped before dispatch so the counts seen during
                                // the dispatched notifications match the new data.
                                items = newConversionBeanList;
                                task.getResult().dispatchUpdatesTo(self);
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
            }
        } else {
            Logger.error("onAllConversationRefresh  newConversionBeanList=null");
        }
    }

    @Override
    public void onConversationUpdated(final ConversionBean conversionBean) {
        if (conversionBean != null) {
            Logger.error("updataConversationInfo  oldsize= " + items.size());
            synchronized (lock) {
                if (conversionBean.getItem_type() == 1) {
                    // 主线程中刷新
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            //注意此处oldPositon与newPosition可能不同
                            Integer oldPositon = null;
                            // Bounds start at the extremes so the first real index sets both.
                            int minRefreshIndex = Integer.MAX_VALUE;
                            int maxRefreshIndex = Integer.MIN_VALUE;
                            for (int index = 0; index < items.size(); index++) {
                                // Matches on user id and swaps the new bean in place before
                                // sorting; only the first match is replaced.
                                if (items.get(index).getUser_id().equals(conversionBean.getUser_id())) {
                                    Logger.error("updataConversationInfo  old position= " + index);
                                    items.set(index, conversionBean);
                                    oldPositon = index;
                                    break;
                                }
                            }
                            //对消息列表的数据进行排序后--刷新列表
                            Collections.sort(items, ConversationDao.ORDER);
                            // The list has already been re-sorted by now, even when no matching
                            // bean was found.
                            if (oldPositon == null) {
                                return;
                            }
                            Logger.error("updataConversationInfo  oldIndex= " + oldPositon);
                            Logger.error("updataConversationInfo  conversionBean= " + conversionBean.toString());
                            // indexOf uses equals, so it finds the first bean equal to the update.
                            int newIndex = items.indexOf(conversionBean);
                            Logger.error("updataConversationInfo  newindex= " + newIndex);
                            if (newIndex != -1) {
                                minRefreshIndex = Math.min(minRefreshIndex, Math.min(oldPositon, newIndex));
                                maxRefreshIndex = Math.max(maxRefreshIndex, Math.max(oldPositon, newIndex));
                            }
                            // Old 5 and new 2 give min 2, max 5 and count 4. If newIndex is −1 the
                            // bounds stay at their extremes and the count wraps to 2, so only the
                            // max ≥ min check stops the notify.
                            int count = minRefreshIndex == maxRefreshIndex ? 1 : maxRefreshIndex - minRefreshIndex + 1;
                            Logger.error("updataConversationInfo  count= " + count);
                            Logger.error("updataConversationInfo  maxRefreshIndex= " + maxRefreshIndex);
                            Logger.error("updataConversationInfo  minRefreshIndex= " + minRefreshIndex);
                            if (count > 0) {
                                if (maxRefreshIndex >= minRefreshIndex) {
                                    Logger.error("updataConversationInfo  notifyItemRangeChanged  minRefreshIndex= " + minRefreshIndex + "--count= " + count);
                                    self.notifyItemRangeChanged(minRefreshIndex, count);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getConversation yields null for positions outside items, and the holder is only cast and
        // bound when a bean exists.
        final ConversionBean conversionBean = getConversation(position);
        ConversationViewHolder2 viewHolder = null;
        if (conversionBean != null) {
            viewHolder = (ConversationViewHolder2) holder;
        }
        if (viewHolder != null) {
            viewHolder.bind(conversionBean, position);
        }
        // Click listeners are attached to every ConversationViewHolder2, whether or not a bean was
        // bound.
        if (holder instanceof ConversationViewHolder2) {
            ConversationViewHolder2 sessionHolder = (ConversationViewHolder2) holder;
            sessionHolder.clickListener = itemClickListener;
            sessionHolder.longClickListener = itemLongClickListener;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // All view types use the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_session_info, viewGroup, false);
        // The viewType is not used, so every row gets this holder type.
        SessionListViewHolder viewHolder = new SessionListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Glide rejects loads tied to a finishing or destroyed Activity, so clearing is skipped
        // then.
        if (holder instanceof SessionListViewHolder && context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            // Clearing stops a pending avatar load from landing in the reused row.
            Glide.with(context).clear(((SessionListViewHolder) holder).headerImage);
        }
    }

    @Override
    public void onRefresh() {
        // The DAO query then runs on whatever thread calls onRefresh.
        this.refresh();
    }

    /**
     * Header or footer view supplied by the caller.
     */
    public interface ItemView {
        View createView(ViewGroup parent);

        void bindView(View view);
    }

    public interface RefreshStateListener {
        /**
         * True when a refresh starts and false once its diff has been scheduled.
         */
        void onRefreshStateChanged(boolean refreshing);
    }

}
