/*
 * The constructor stacks a SwipeRefreshLayout holding the RecyclerView, then the progress, empty
 * and error views, in one FrameLayout. Every show method first hides everything through hideAll
 * and then shows one view. setAdapter moves a single data observer from the old adapter to the new
 * one, and that observer runs update on each change. Only update can switch to the empty view
 * automatically; a caller has to show progress and error explicitly.
 */
package com.mm.framework.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mm.framework.R;

import unnamed.RecyclerAdapter;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with progress, empty and error views that replace
 * the list (showProgress, showEmpty, showError, showRecycler). The three views come from the
 * layout_progress, layout_empty and layout_error attributes, or from the default layouts
 * (view_easy_progress, view_easy_empty with iv_empty/tv_empty, view_easy_error with rb_reloading).
 * Any change of the adapter's data shows the list again, or with layout_empty set and no data
 * items, the empty view.
 * Pull to refresh is off until setRefreshListener is called.
 */
public class EasyRecyclerView extends FrameLayout {

    private RecyclerView mRecycler;
    private SwipeRefreshLayout mPtrLayout;
    private View mProgressView;
    private View mEmptyView;
    private View mErrorView;
    /**
     * True only when layout_empty was given. The default empty view is therefore shown only
     * through an explicit showEmpty call.
     */
    private boolean autoEmpty;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    /**
     * A single observer shared across adapters; setAdapter registers it on the current adapter
     * only.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
        // A resource id of 0 means the attribute was not set.
        int emptyId = a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0);
        int errorId = a.getResourceId(R.styleable.EasyRecyclerView_layout_error, 0);
        int progressId = a.getResourceId(R.styleable.EasyRecyclerView_layout_progress, 0);
        // The TypedArray is recycled right after the three ids are read, as the styled-attributes
        // API requires.
        a.recycle();
        autoEmpty = emptyId != 0;

        mPtrLayout = new SwipeRefreshLayout(context);
        // Pull to refresh stays disabled until setRefreshListener turns it on.
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        // clipToPadding is off so rows can scroll into any padding set on the list.
        mRecycler.setClipToPadding(false);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Without a progress layout, a plain ProgressBar is used and centred below.
        mProgressView = progressId != 0 ? inflater.inflate(progressId, this, false) : new ProgressBar(context);
        mEmptyView = inflater.inflate(emptyId != 0 ? emptyId : R.layout.view_easy_empty, this, false);
        mErrorView = inflater.inflate(errorId != 0 ? errorId : R.layout.view_easy_error, this, false);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.gravity = android.view.Gravity.CENTER;
        addView(mProgressView, progressId != 0 ? mProgressView.getLayoutParams() : center);
        // These views are added after the list so they draw above it.
        addView(mEmptyView);
        addView(mErrorView);
        showRecycler();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unbounded height (wrap_content in a list row) the SwipeRefreshLayout would size
        // the list to 0: the list's rows give the height instead.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            mRecycler.measure(widthMeasureSpec, heightMeasureSpec);
            // For example, if the rows measure 600 px, the height becomes EXACTLY 600 for the
            // whole frame.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mRecycler.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void update() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        if (adapter == null) {
            return;
        }
        // A RecyclerAdapter is judged by getCount and any other adapter by getItemCount. For
        // example, a count of 0 with autoEmpty false still shows the list.
        int count = adapter instanceof RecyclerAdapter ? ((RecyclerAdapter) adapter).getCount() : adapter.getItemCount();
        if (count == 0 && autoEmpty) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    private void hideAll() {
        mProgressView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        // Every show method also stops the refresh spinner, so switching views ends a
        // pull-to-refresh.
        mPtrLayout.setRefreshing(false);
        // INVISIBLE rather than GONE keeps the list in the layout while another view covers it.
        mRecycler.setVisibility(INVISIBLE);
    }

    public void showError() {
        hideAll();
        mErrorView.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        hideAll();
        mEmptyView.setVisibility(VISIBLE);
    }

    public void showProgress() {
        hideAll();
        mProgressView.setVisibility(VISIBLE);
    }

    public void showRecycler() {
        hideAll();
        mRecycler.setVisibility(VISIBLE);
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public View getProgressView() {
        return mProgressView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getErrorView() {
        return mErrorView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        // The observer is removed from the old adapter, so its later changes no longer switch the
        // views.
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        mRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // The list is shown whatever the count is, even with a null adapter.
        showRecycler();
    }

    /**
     * Sets the adapter and shows the progress view until the adapter gets data.
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        // Progress is shown only when there are no items yet. The next data notification then goes
        // through update and replaces it.
        if (adapter instanceof RecyclerAdapter) {
            if (((RecyclerAdapter) adapter).getCount() == 0) {
                showProgress();
            }
        } else if (adapter != null && adapter.getItemCount() == 0) {
            showProgress();
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    /**
     * Detaches the adapter.
     */
    public void clear() {
        // Passing null unregisters the observer and leaves an empty list visible.
        setAdapter(null);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.removeItemDecoration(itemDecoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    @Override
    public int computeVerticalScrollOffset() {
        // Scroll queries go to the inner list, so a parent that asks this view sees the list's
        // scroll state.
        return mRecycler.computeVerticalScrollOffset();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mRecycler.canScrollVertically(direction);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        // Guards calls that arrive before mRecycler is assigned in the constructor; those calls
        // are dropped.
        if (mRecycler != null) {
            mRecycler.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (mRecycler != null) {
            mRecycler.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // The listener goes on the inner list, not on this frame or its overlay views.
        mRecycler.setOnTouchListener(listener);
    }

    // ---- pull to refresh ----

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshListener = listener;
        // Enabling the layout is what lets the pull gesture start.
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean isRefreshing) {
        // Any later showX call clears this, through hideAll.
        mPtrLayout.setRefreshing(isRefreshing);
    }

    public void setRefreshingColorResources(int... colRes) {
        mPtrLayout.setColorSchemeResources(colRes);
    }
}
