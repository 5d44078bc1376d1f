/*
 * Keeps data items in its own ArrayList and lays rows out as headers, then data, then footers. It
 * converts adapter positions to data positions by subtracting the header count, and offsets every
 * notify call by that count. Headers and footers get negative view types built from their index,
 * so onCreateViewHolder can tell them from data types and ask the right HeaderBinder for a view.
 * The load-more footer is a private EventFooter added to footers on first use. Data changes update
 * its status through addData or clear, and refresh rebinds its container in place without
 * notifying the RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Array-backed RecyclerView adapter with header and footer views, item click callbacks and a
 * load-more footer. Subclasses create their holders in createItemViewHolder; the holder's setData
 * receives each item.
 *
 * Load more: setMore installs the footer; after each addAll the footer shows the "more" view, and
 * when that view is bound the LoadMoreListener runs once until the next addAll/resumeMore. addAll
 * of nothing, or stopMore, shows the "no more" view; pauseMore shows the error view, whose click
 * goes to the AdapterErrorListener, as does its onErrorShow when the list binds that view again
 * (not on the pauseMore itself); resumeMore shows the "more" view again and loads.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder2> {

    public interface ItemClickCallback {
        void onItemClick(int position);
    }

    public interface ItemLongClickCallback {
        boolean onItemLongClick(int position);
    }

    /**
     * A header or footer row: the view is created once and bound each time it is shown.
     */
    public interface HeaderBinder {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface AdapterErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    /**
     * A header's type is -1000 minus its index and a footer's is -2000 minus its index; for
     * example, header 2 is -1002 and footer 0 is -2000. Types returned by getViewType must
     * therefore stay above -1000.
     */
    private static final int TYPE_HEADER_BASE = -1000;
    private static final int TYPE_FOOTER_BASE = -2000;

    /**
     * STATUS_INITIAL leaves the footer container empty. It is the state before any page arrives
     * and after clear or removeAll.
     */
    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_ERROR = 2;
    private static final int STATUS_NOMORE = 3;

    /**
     * The constructors copy the given list or array, so later changes to the caller's collection
     * are not seen here.
     */
    protected List<T> mObjects;
    protected final ArrayList<HeaderBinder> headers = new ArrayList<>();
    protected final ArrayList<HeaderBinder> footers = new ArrayList<>();
    /**
     * The mutating methods hold this lock around their list change; notifications are sent after
     * it is released.
     */
    private final Object mLock = new Object();
    /**
     * When false, data methods change mObjects without any notify call, and the caller must notify
     * the RecyclerView itself.
     */
    private boolean mNotifyOnChange = true;
    private Context mContext;
    private ItemClickCallback mItemClickListener;
    private ItemLongClickCallback mItemLongClickListener;

    /**
     * Stays null until setMore, setNoMore or setError first runs. While it is null, data methods
     * skip the footer bookkeeping, and stopMore, pauseMore and resumeMore throw.
     */
    private EventFooter eventFooter;

    public RecyclerAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * Arrays.asList wraps the array and the ArrayList copy detaches from it. A null array throws
     * NullPointerException.
     */
    public RecyclerAdapter(Context context, T[] objects) {
        this(context, new ArrayList<T>(Arrays.asList(objects)));
    }

    public RecyclerAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = new ArrayList<>(objects);
    }

    public Context getContext() {
        return mContext;
    }

    // ---- holders ----

    public abstract BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * View type of the data item at position (positions count data items only).
     */
    public int getViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public void bindItemViewHolder(BaseViewHolder2 holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) {
            // Example with 2 headers, 3 items and 1 footer: position 1 gives -1001, positions 2 to
            // 4 ask getViewType(0) to getViewType(2), and position 5 gives -2000.
            return TYPE_HEADER_BASE - position;
        }
        int dataPos = position - headers.size();
        if (dataPos < mObjects.size()) {
            return getViewType(dataPos);
        }
        return TYPE_FOOTER_BASE - (dataPos - mObjects.size());
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types from -1999 to -1000 are headers and map back to index -1000 minus viewType. Types
        // of -2000 and below are footers, and anything else is a data type for the subclass.
        if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_FOOTER_BASE) {
            // Header and footer views get a StateViewHolder, so bindItemViewHolder and the
            // holder's setData never see them.
            return new StateViewHolder(headers.get(TYPE_HEADER_BASE - viewType).onCreateView(parent));
        }
        if (viewType <= TYPE_FOOTER_BASE) {
            return new StateViewHolder(footers.get(TYPE_FOOTER_BASE - viewType).onCreateView(parent));
        }
        final BaseViewHolder2 holder = createItemViewHolder(parent, viewType);
        // Click listeners are attached only if a callback was set before this holder was created.
        // Setting one later does not reach holders that already exist.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is computed at click time, not at creation. A row already
                    // removed (NO_POSITION, which is -1) or a position outside the data range is
                    // dropped.
                    int pos = holder.getAdapterPosition() - headers.size();
                    if (mItemClickListener != null && pos >= 0 && pos < mObjects.size()) {
                        mItemClickListener.onItemClick(pos);
                    }
                }
            });
        }
        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition() - headers.size();
                    // Returns false, leaving the long click unconsumed, when the position is out
                    // of range.
                    return mItemLongClickListener != null && pos >= 0 && pos < mObjects.size()
                            && mItemLongClickListener.onItemLongClick(pos);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPos = position - headers.size();
        if (dataPos < mObjects.size()) {
            bindItemViewHolder(holder, dataPos);
            return;
        }
        // Footers are indexed past the data. For the EventFooter, binding rebuilds the view for
        // its current status and may start a load.
        footers.get(dataPos - mObjects.size()).onBindView(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + headers.size() + footers.size();
    }

    /**
     * Number of data items, without headers and footers.
     */
    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public List<T> getAllData() {
        // Returns a copy, so changes to the result do not affect the adapter.
        return new ArrayList<>(mObjects);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // ---- click listeners ----

    public void setOnItemClickListener(ItemClickCallback listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickCallback listener) {
        mItemLongClickListener = listener;
    }

    // ---- headers and footers ----

    public void addHeader(HeaderBinder view) {
        if (view == null) throw new NullPointerException("HeaderBinder can't be null");
        // The new header takes the last header slot, so every data position shifts down by one.
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        // The count is saved before clearing so the removed range covers every old header.
        notifyItemRangeRemoved(0, count);
    }

    public void removeHeader(HeaderBinder view) {
        // indexOf uses equals, so only the first matching header is removed, and nothing happens
        // when none matches.
        int position = headers.indexOf(view);
        if (position >= 0) {
            headers.remove(position);
            notifyItemRemoved(position);
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    // ---- data ----

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    public void add(T object) {
        // The footer is told 1 for a non-null item and 0 for null. A null item is not stored, but
        // with load more on it counts as an empty page and can switch the footer to no-more.
        if (eventFooter != null) eventFooter.addData(object == null ? 0 : 1);
        if (object != null) {
            synchronized (mLock) {
                mObjects.add(object);
            }
        }
        // The inserted row sits after the headers, at the new last data index.
        if (mNotifyOnChange && object != null) notifyItemInserted(headers.size() + getCount() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        // The page size reaches the footer before the list changes. For example, adding 10 items
        // with hasMore set moves the footer to MORE, and its rebind asks for the next page.
        if (eventFooter != null) eventFooter.addData(collection == null ? 0 : collection.size());
        int added = 0;
        if (collection != null && collection.size() != 0) {
            synchronized (mLock) {
                mObjects.addAll(collection);
            }
            added = collection.size();
        }
        // With 2 headers, 5 old items and 3 added, getCount is 8, so the range starts at 2 + 8 - 3
        // = 7 with length 3. An empty or null collection notifies a zero-length range.
        if (mNotifyOnChange) notifyItemRangeInserted(headers.size() + getCount() - added, added);
    }

    @SafeVarargs
    public final void addAll(T... items) {
        // A null varargs array becomes a null collection, which the other addAll treats as an
        // empty page.
        addAll(items == null ? null : Arrays.asList(items));
    }

    /**
     * Replaces all data items with the given ones.
     */
    public void setData(List<T> data) {
        // Counts as a page for the footer: with load more on, an empty or null list ends paging
        // and a non-empty one resumes it.
        if (eventFooter != null) eventFooter.addData(data == null ? 0 : data.size());
        synchronized (mLock) {
            mObjects.clear();
            if (data != null) {
                mObjects.addAll(data);
            }
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        synchronized (mLock) {
            // Not reported to the footer, so paging state is unchanged. index is a data index and
            // may equal getCount to append.
            mObjects.add(index, object);
        }
        if (mNotifyOnChange) notifyItemInserted(headers.size() + index);
    }

    public void update(T object, int pos) {
        synchronized (mLock) {
            // pos must be a data index from 0 to getCount() - 1, or ArrayList.set throws.
            mObjects.set(pos, object);
        }
        if (mNotifyOnChange) notifyItemChanged(headers.size() + pos);
    }

    public void remove(T object) {
        // Only the first item equal to object is removed, and nothing happens when none matches.
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            remove(position);
        }
    }

    public void remove(int position) {
        synchronized (mLock) {
            mObjects.remove(position);
        }
        if (mNotifyOnChange) notifyItemRemoved(headers.size() + position);
    }

    /**
     * Removes every data item, keeping headers and footers, with a range-removed notification.
     */
    public void removeAll() {
        int count = mObjects.size();
        // The count is taken before clearing so the removed range covers all old items. The footer
        // returns to its initial, empty state.
        if (eventFooter != null) eventFooter.clear();
        synchronized (mLock) {
            mObjects.clear();
        }
        if (mNotifyOnChange) notifyItemRangeRemoved(headers.size(), count);
    }

    /**
     * Removes every data item, keeping headers and footers, and redraws the whole list.
     */
    public void clear() {
        // The footer goes back to STATUS_INITIAL and shows nothing until the next page arrives.
        if (eventFooter != null) eventFooter.clear();
        synchronized (mLock) {
            mObjects.clear();
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    // ---- load more ----

    private EventFooter getEventFooter() {
        // Created lazily and appended once as the last footer. The insert notification uses the
        // new item count minus one, which is this footer's position.
        if (eventFooter == null) {
            eventFooter = new EventFooter();
            footers.add(eventFooter);
            notifyItemInserted(getItemCount() - 1);
        }
        return eventFooter;
    }

    public void setMore(int res, final LoadMoreListener listener) {
        // onMoreShow maps to onLoadMore, so a load starts whenever the more view is bound while no
        // load is pending. Clicks on the more view do nothing.
        setMore(res, new OnMoreListener() {
            @Override
            public void onMoreShow() {
                listener.onLoadMore();
            }

            @Override
            public void onMoreClick() {
            }
        });
    }

    public void setMore(int res, OnMoreListener listener) {
        EventFooter footer = getEventFooter();
        footer.moreRes = res;
        // Clearing the cached view makes the next bind inflate the new layout resource.
        footer.moreView = null;
        footer.moreListener = listener;
        // hasMore makes addData read each page size as the signal to keep loading or to stop.
        footer.hasMore = true;
        // Data already present means the next page can be asked for at once.
        if (getCount() > 0) {
            footer.status = STATUS_MORE;
            footer.refresh();
        }
    }

    public void setNoMore(int res) {
        setNoMore(res, null);
    }

    public void setNoMore(int res, OnNoMoreListener listener) {
        EventFooter footer = getEventFooter();
        footer.noMoreRes = res;
        footer.noMoreView = null;
        footer.noMoreListener = listener;
        // hasNoMore matters only when hasMore is false: then every addData switches straight to
        // NOMORE.
        footer.hasNoMore = true;
        // refresh rebinds only after the footer's container exists, that is, once the footer row
        // has been created.
        footer.refresh();
    }

    public void setError(int res) {
        setError(res, null);
    }

    public void setError(int res, AdapterErrorListener listener) {
        EventFooter footer = getEventFooter();
        footer.errorRes = res;
        footer.errorView = null;
        footer.errorListener = listener;
        footer.refresh();
    }

    /**
     * Ends paging: the footer shows the "no more" view.
     */
    public void stopMore() {
        if (eventFooter == null) throw new NullPointerException("You should invoke setMore() first");
        eventFooter.setStatus(STATUS_NOMORE);
    }

    /**
     * Marks the last page load as failed: the footer shows the error view.
     */
    public void pauseMore() {
        if (eventFooter == null) throw new NullPointerException("You should invoke setMore() first");
        eventFooter.setStatus(STATUS_ERROR);
    }

    /**
     * Shows the "more" view again and asks the listener for the next page.
     */
    public void resumeMore() {
        if (eventFooter == null) throw new NullPointerException("You should invoke setMore() first");
        // loading is reset first so that the rebind inside setStatus calls onMoreShow even if the
        // previous load never reported back.
        eventFooter.loading = false;
        eventFooter.setStatus(STATUS_MORE);
    }

    /**
     * Span lookup that gives headers and footers a whole row in a grid of maxCount columns.
     */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookup(final int maxCount) {
        // With 1 header, 4 items and maxCount 3, positions 0 and 5 get 3 spans each and positions
        // 1 to 4 get 1. The sizes are read live at each lookup.
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < headers.size()) return maxCount;
                if (position >= headers.size() + mObjects.size()) return maxCount;
                return 1;
            }
        };
    }

    /**
     * Plain holder for header and footer views. This adapter never calls setData on it.
     */
    static class StateViewHolder extends BaseViewHolder2<Object> {
        StateViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The load-more footer: one container showing the more, no-more or error view by status.
     */
    private class EventFooter implements HeaderBinder {
        /**
         * Set in onCreateView. While it is null, refresh and onBindView do nothing, so status
         * changes made before the footer is first created only show once it is bound.
         */
        FrameLayout container;
        /**
         * Each status view is inflated on first use and cached. setMore, setNoMore and setError
         * null their view so that a new resource is picked up.
         */
        View moreView, noMoreView, errorView;
        int moreRes, noMoreRes, errorRes;
        OnMoreListener moreListener;
        OnNoMoreListener noMoreListener;
        AdapterErrorListener errorListener;
        /**
         * loading stops onMoreShow from firing again while a page is pending. refreshing marks
         * rebinds made by refresh, which suppress onErrorShow.
         */
        boolean hasMore, hasNoMore, loading, refreshing;
        int status = STATUS_INITIAL;

        /**
         * With hasMore: a length of 0 turns INITIAL or MORE into NOMORE and leaves ERROR or NOMORE
         * as they are, and any positive length gives MORE. Without hasMore, hasNoMore forces
         * NOMORE, and with neither the status is kept. In every case loading is cleared and the
         * view rebuilt.
         */
        void addData(int length) {
            if (hasMore) {
                if (length == 0) {
                    if (status == STATUS_INITIAL || status == STATUS_MORE) {
                        status = STATUS_NOMORE;
                    }
                } else {
                    status = STATUS_MORE;
                }
            } else if (hasNoMore) {
                status = STATUS_NOMORE;
            }
            loading = false;
            refresh();
        }

        void clear() {
            status = STATUS_INITIAL;
            loading = false;
            refresh();
        }

        void setStatus(int status) {
            // Only a switch to MORE keeps loading as it is, so setStatus(MORE) during a pending
            // load does not fire onMoreShow twice.
            if (status != STATUS_MORE) {
                loading = false;
            }
            this.status = status;
            refresh();
        }

        void refresh() {
            if (container != null) {
                // refreshing is true only during this direct rebind, so onBindView can tell it
                // apart from a bind made by the RecyclerView.
                refreshing = true;
                onBindView(container);
                refreshing = false;
            }
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            container = new FrameLayout(parent.getContext());
            // Given RecyclerView layout params because it is built in code and returned as a row.
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }

        private View inflate(int res) {
            // A resource of 0 means no view for that status, and show(null) then leaves the
            // container empty.
            if (res == 0) return null;
            // Inflated against container for its layout params but not attached; show adds it.
            return LayoutInflater.from(container.getContext()).inflate(res, container, false);
        }

        private void show(View view) {
            container.removeAllViews();
            if (view != null) {
                // A cached view may still sit in an older container if the footer row was
                // recreated, so it is detached first; addView throws for a child that already has
                // a parent.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
            }
        }

        @Override
        public void onBindView(View headerView) {
            // headerView is not used: the footer always draws into the container made by its
            // latest onCreateView.
            if (container == null) {
                return;
            }
            switch (status) {
                case STATUS_MORE:
                    if (moreView == null) {
                        moreView = inflate(moreRes);
                        if (moreView != null) {
                            moreView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (moreListener != null) moreListener.onMoreClick();
                                }
                            });
                        }
                    }
                    show(moreView);
                    // Fires once per MORE phase, because loading is set before calling out. Only
                    // addData, clear, resumeMore or a switch away from MORE clears it.
                    if (!loading && moreListener != null) {
                        loading = true;
                        moreListener.onMoreShow();
                    }
                    break;
                case STATUS_ERROR:
                    if (errorView == null) {
                        errorView = inflate(errorRes);
                        if (errorView != null) {
                            errorView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (errorListener != null) errorListener.onErrorClick();
                                }
                            });
                        }
                    }
                    show(errorView);
                    // The refreshing check also keeps setError silent when the footer is already
                    // in ERROR, since setError rebinds through refresh.
                    if (errorListener != null && !refreshing) errorListener.onErrorShow();
                    break;
                case STATUS_NOMORE:
                    if (noMoreView == null) {
                        noMoreView = inflate(noMoreRes);
                        if (noMoreView != null) {
                            noMoreView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (noMoreListener != null) noMoreListener.onNoMoreClick();
                                }
                            });
                        }
                    }
                    show(noMoreView);
                    // Unlike onErrorShow, this fires on every bind, including those from refresh,
                    // so it can run several times for one end of the list.
                    if (noMoreListener != null) noMoreListener.onNoMoreShow();
                    break;
                default:
                    // With no child and wrap-content height, the footer row takes no visible
                    // space.
                    show(null);
                    break;
            }
        }
    }
}
