/*
 * A RecyclerView that snaps one item to its centre, using a DiscreteLayoutManager and a
 * LinearSnapHelper. The side padding is recomputed on every layout so the first and last items can
 * also be centred. Flings below the threshold, and all flings when slide on fling is off, move
 * exactly one item; faster ones go to RecyclerView's own fling. The inner ScrollWatcher drives the
 * listeners: the start of a drag, progress on each scroll relative to the current item, and
 * settling, when updateCurrentItem takes the layout manager's current position. The item
 * transformer runs again on every scroll and layout with each child's distance from the centre.
 */
package com.mm.michat.personal.widget.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiscreteLayoutManager;
import unnamed.ItemTransformer;

/**
 * A horizontal list that always comes to rest with one item centred (the current item). Listeners
 * hear when a scroll starts, how far it has gone and when it settles, and when another item
 * becomes the current one. The item transformer is applied to every visible item while scrolling.
 */
public class DiscreteScrollView extends RecyclerView {

    /**
     * Default fling speed, in pixels per second, at or above which slide on fling hands the fling
     * to RecyclerView.
     */
    private static final int DEFAULT_FLING_THRESHOLD = 2100;

    private DiscreteLayoutManager layoutManager;
    private final List<ScrollStateListener> scrollStateListeners = new ArrayList<>();
    private final List<ItemChangedListener> itemChangedListeners = new ArrayList<>();
    private ItemTransformer itemTransformer;
    private boolean slideOnFling;
    private int slideOnFlingThreshold = DEFAULT_FLING_THRESHOLD;
    /**
     * Adapter position last reported to item-changed listeners. It changes only while idle, in
     * onLayout or when a scroll settles, so during a scroll it still names the item the scroll
     * started from.
     */
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        layoutManager = new DiscreteLayoutManager(getContext());
        setLayoutManager(layoutManager);
        // The side padding lets the first and last items reach the centre.
        setClipToPadding(false);
        // The snap helper settles a released drag onto the item nearest the centre.
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new ScrollWatcher());
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    /**
     * A fling at least this fast (pixels per second) slides past several items when slide on
     * fling is on; any slower fling moves one item.
     */
    public void setSlideOnFlingThreshold(int threshold) {
        this.slideOnFlingThreshold = threshold;
    }

    public void setItemTransformer(ItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyItemTransformation();
    }

    public void addScrollStateListener(@NonNull ScrollStateListener<?> listener) {
        scrollStateListeners.add(listener);
    }

    public void addItemChangedListener(@NonNull ItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // With slide on fling on, fast flings are handed unchanged to RecyclerView's own fling and
        // may pass several items.
        if (slideOnFling && Math.abs(velocityX) >= slideOnFlingThreshold) {
            return super.fling(velocityX, velocityY);
        }
        Adapter adapter = getAdapter();
        int from = layoutManager.getCurrentPosition();
        // With no adapter, no current item or no horizontal velocity, the fling is left to
        // RecyclerView.
        if (adapter == null || from == NO_POSITION || velocityX == 0) {
            return super.fling(velocityX, velocityY);
        }
        // One step in the fling's direction, clamped to the list. From index 4 of a 5-item list, a
        // positive velocity targets min(4, 5) = 4 and stays put; a negative velocity targets 3.
        int target = Math.max(0, Math.min(adapter.getItemCount() - 1, from + Integer.signum(velocityX)));
        smoothScrollToPosition(target);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View first = getChildAt(0);
        if (first != null) {
            // Half the spare width on each side lets an item's centre reach the view's centre. A
            // 1080-wide view with a 600-wide first child gets 240 on each side. Only the first
            // child is measured, so the padding fits items of its width.
            int side = Math.max(0, (getWidth() - first.getWidth()) / 2);
            if (side != getPaddingLeft() || side != getPaddingRight()) {
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
            }
        }
        applyItemTransformation();
        // The current item is taken from layout only while idle, so a layout during a scroll
        // doesn't report an item in between.
        if (getScrollState() == SCROLL_STATE_IDLE) {
            updateCurrentItem();
        }
    }

    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // The offset is in item widths from the centre: 0 when centred, -1 one item to the
            // left, 1 one to the right. Children with zero width are skipped, which also avoids
            // dividing by zero.
            itemTransformer.transformItem(child, (childCenter - center) / child.getWidth());
        }
    }

    private void updateCurrentItem() {
        int centred = layoutManager.getCurrentPosition();
        // Listeners hear only real changes; an unknown position, or the same item again, reports
        // nothing.
        if (centred != NO_POSITION && centred != currentPosition) {
            currentPosition = centred;
            // The holder is null when that position has no attached view, which the listener's
            // nullable parameter allows.
            ViewHolder holder = findViewHolderForAdapterPosition(centred);
            for (ItemChangedListener listener : itemChangedListeners) {
                listener.onCoverPageSelected(holder, centred);
            }
        }
    }

    private class ScrollWatcher extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == SCROLL_STATE_DRAGGING) {
                // The drag start is reported for the item that was current before the drag, and
                // only when its view is attached.
                ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
                if (holder != null) {
                    for (ScrollStateListener listener : scrollStateListeners) {
                        listener.onCoverScrollStarted(holder, currentPosition);
                    }
                }
            } else if (newState == SCROLL_STATE_IDLE) {
                // The current item is updated before onCoverSettled, so settled listeners get the
                // newly centred item.
                updateCurrentItem();
                ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
                if (holder != null) {
                    for (ScrollStateListener listener : scrollStateListeners) {
                        listener.onCoverSettled(holder, currentPosition);
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            applyItemTransformation();
            ViewHolder current = findViewHolderForAdapterPosition(currentPosition);
            // Nothing is reported until the current item has a laid-out view, or when no listener
            // is registered; the transformation above still runs.
            if (current == null || current.itemView.getWidth() == 0 || scrollStateListeners.isEmpty()) {
                return;
            }
            View view = current.itemView;
            // The current item's offset from the centre in item widths; progress is its negation,
            // clamped to -1..1. An item moved half its width to the left gives offset -0.5,
            // scrollPosition 0.5 and newIndex current + 1.
            float offset = ((view.getLeft() + view.getRight()) / 2f - getWidth() / 2f) / view.getWidth();
            float scrollPosition = Math.max(-1f, Math.min(1f, -offset));
            int newIndex = offset < 0 ? currentPosition + 1 : currentPosition - 1;
            // At either end of the list newIndex can lie outside the adapter, and then next is
            // null.
            ViewHolder next = findViewHolderForAdapterPosition(newIndex);
            for (ScrollStateListener listener : scrollStateListeners) {
                listener.onCoverScrolled(scrollPosition, currentPosition, newIndex, current, next);
            }
        }
    }

    /**
     * Start, progress and end of a scroll. scrollPosition runs from 0 towards 1 (scrolling to the
     * next item) or -1 (to the previous one).
     */
    public interface ScrollStateListener<T extends ViewHolder> {
        /**
         * Called when a drag begins, with the item that was current before it.
         */
        void onCoverScrollStarted(@NonNull T currentItemHolder, int adapterPosition);

        void onCoverSettled(@NonNull T currentItemHolder, int adapterPosition);

        void onCoverScrolled(float scrollPosition, int currentIndex, int newIndex,
                             @Nullable T currentHolder, @Nullable T newCurrent);
    }

    /**
     * Progress of a scroll only.
     */
    public interface OnScrollListener<T extends ViewHolder> {
        void onScrolled(float scrollPosition, int currentIndex, int newIndex,
                        @Nullable T currentHolder, @Nullable T newCurrent);
    }

    /**
     * Another item became the current one.
     */
    public interface ItemChangedListener<T extends ViewHolder> {
        void onCoverPageSelected(@Nullable T currentItemHolder, int adapterPosition);
    }
}
