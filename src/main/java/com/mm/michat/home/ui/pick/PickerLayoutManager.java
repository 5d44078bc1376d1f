/*
 * Lays out a picker wheel: a LinearSnapHelper snaps the nearest item to the middle, and each
 * scroll and layout pass scales or fades children by their distance from the center. When a
 * visible count is given, onMeasure sizes the list to that many items and pads it. The full
 * constructor installs itself on a PickRecycleView as both layout manager and touch listener. When
 * scrolling stops, onScrollStateChanged reports the snapped item to the SelectionListener.
 * scrollLocked is read by scrollToPosition, onMeasure and scrollToSelected, and it switches
 * between plain jumps and offset-based selection.
 */
package com.mm.michat.home.ui.pick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

public class PickerLayoutManager extends LinearLayoutManager implements View.OnTouchListener {

    private final SnapHelper snapHelper = new LinearSnapHelper();

    private PickRecycleView recyclerView;

    private int[] offsets;

    /**
     * Scale at half the list size from the center; children range from 1 at the center down to
     * this value.
     */
    private float minScale = 0.5f;

    private boolean alphaEnabled = true;

    /**
     * Stays -1 unless the full constructor sets it.
     */
    private int visibleCount = -1;

    /**
     * Used when the first item measures 0 wide: item width becomes screen width divided by this,
     * if positive.
     */
    private int divisor;

    private int itemWidth;

    private int itemHeight;

    private int screenWidth;

    public interface SelectionListener {
        void onItemSelected(View itemView, int position, int center);
        void onItemScaled(View itemView, boolean isScrollCenter);
    }

    private SelectionListener listener;

    private final int orientation;

    /**
     * Last snap target found by a scale pass; onTouch compares against it to spot a new target.
     */
    private View snappedView;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.orientation = orientation;
    }

    @SuppressLint("ClickableViewAccessibility")
    public PickerLayoutManager(Context context, PickRecycleView recyclerView, int orientation, boolean reverseLayout, int visibleCount, float minScale, boolean alphaItem, int divisor) {
        super(context, orientation, reverseLayout);
        this.divisor = divisor;
        this.visibleCount = visibleCount;
        // An even count is raised to the next odd one so there is a single middle slot, e.g. 4
        // becomes 5 and getCenterIndex returns 2.
        if(visibleCount % 2 == 0){
            this.visibleCount = visibleCount + 1;
        }
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.orientation = orientation;
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(this);
        this.recyclerView.setOnTouchListener(this);
        this.alphaEnabled = alphaItem;
        this.minScale = minScale;
        // Any non-zero count turns off auto-measure so the onMeasure override decides the size.
        if(this.visibleCount != 0){
            this.customMeasure = true;
        }
    }

    private boolean scrollLocked;

    /** Set when a visible count is given: the size then comes from onMeasure. */
    private boolean customMeasure;

    @Override
    public boolean isAutoMeasureEnabled() {
        return !customMeasure;
    }

    public void setScrollLocked(boolean locked) {
        scrollLocked = locked;
    }

    /**
     * Set the listener to know when item is selected
     */
    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The scale pass runs before super scrolls, so it uses child positions from before this dx is
     * applied.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        updateScaleVertical();
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        // While locked, plain jumps are dropped so the position set by scrollToSelected holds;
        // otherwise the item is aligned to the start edge.
        if (!scrollLocked) {
            scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        updateScaleHorizontal();
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // After super places children, the scale pass for the orientation gives the first frame
        // its sizes and alpha; pre-layout passes are skipped.
        super.onLayoutChildren(recycler, state);

        if (getItemCount() < 0 || state.isPreLayout()) {
            return;
        }

        if (this.orientation == LinearLayout.HORIZONTAL){
            updateScaleVertical();
        }else if(this.orientation == LinearLayout.VERTICAL){
            updateScaleHorizontal();
        }

    }

    /**
     * Scale the current child by 1 while others will be minScale
     */
    private void updateScaleVertical() {
        // Runs for horizontal lists: scale falls linearly with a child's horizontal distance from
        // the center, capped at half the width. Example: width 400, minScale 0.5, child centered
        // at x 300 gives d 100 and scale 1 - 0.5 * 100 / 200 = 0.75, also used as alpha.
        snappedView = snapHelper.findSnapView(this);
        float midpoint = getWidth() / 2.f;

        // Calculate child views
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMidpoint = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.f;
            float d = Math.min(midpoint, Math.abs(midpoint - childMidpoint));
            float scale = 1 + (minScale - 1) * d / midpoint;
            child.setScaleX(scale);
            child.setScaleY(scale);
            if(alphaEnabled) {
                child.setAlpha(scale);
            }
        }
    }

    private void updateScaleHorizontal() {
        // Runs for vertical lists and sets alpha only, using the same formula on height: the snap
        // view gets 1 and others scale - 0.3. Example: height 300, minScale 0.5, child 75 px off
        // center gives scale 0.75 and alpha 0.45; the listener learns per child whether it is
        // centered.
        snappedView = snapHelper.findSnapView(this);
        float midpoint = getHeight() / 2.f;

        // Calculate child views
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMidpoint = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.f;
            float d = Math.min(midpoint, Math.abs(midpoint - childMidpoint));
            float scale = 1 + (minScale - 1) * d / midpoint;
            if(alphaEnabled) {
                if (child.equals(snappedView)) {
                    child.setAlpha(1f);
                    listener.onItemScaled(child, true);
                } else {
                    child.setAlpha(scale - 0.3f);
                    listener.onItemScaled(child, false);
                }
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                View snappedView = snapHelper.findSnapView(this);
                // Dragging onto a new snap target scrolls it to the snap point at once. This step
                // is skipped when findSnapView returns no view during a move.
                if (snappedView != null && !snappedView.equals(this.snappedView)) {
                    smoothScrollToView(snappedView);
                }
                break;
        }
        // Returning false lets the RecyclerView handle the event as usual.
        return false;
    }

    private void smoothScrollToView(View view) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // A zero distance means the view already sits at the snap point, so no scroll starts.
        final int[] shot = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
        if (shot[0] != 0 || shot[1] != 0) {
            recyclerView.smoothScrollBy(shot[0], shot[1]);
        }
    }

    @Override
    public void onMeasure(@NotNull RecyclerView.Recycler recycler,
                         @NotNull RecyclerView.State state,
                         int widthSpec,
                         int heightSpec) {
        if (getItemCount() == 0 || visibleCount == 0 || state.getItemCount() <= 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }else{
            // Adapter item 0 is the size template, so every item is assumed to share its size.
            View view = recycler.getViewForPosition(0);
            measureChildWithMargins(view, widthSpec, heightSpec);
            itemWidth = view.getMeasuredWidth();
            itemHeight = view.getMeasuredHeight();

            if(itemWidth <= 0){
                if(divisor > 0){
                    itemWidth = screenWidth / divisor;
                }
            }

            if (this.orientation == LinearLayout.HORIZONTAL){
                // Example: visibleCount 5, itemWidth 100 gives 200 px padding each side and width
                // 500, so the first and last items can reach the middle slot.
                int paddingSide = (int) ((float) ((visibleCount - 1)) * 1.0f/2.0f * itemWidth);
                // With clipping off, items stay drawn inside the padding.
                recyclerView.setClipToPadding(false);
                recyclerView.setPadding(paddingSide, 0, paddingSide, 0);
                setMeasuredDimension(visibleCount * itemWidth, itemHeight);

            }else if(this.orientation == LinearLayout.VERTICAL){
                // Example: visibleCount 5, itemHeight 40 gives top padding 40, bottom padding 120
                // and height 200; padding is left as is while locked.
                int paddingTop = (visibleCount - 2) * itemHeight;
                recyclerView.setClipToPadding(false);
                if(!scrollLocked) {
                    recyclerView.setPadding(0, itemHeight, 0, paddingTop);
                }
                setMeasuredDimension(itemWidth, visibleCount * itemHeight);
            }

        }

    }

    public boolean getScrollLocked(){
        return scrollLocked;
    }

    public int getCenterIndex() {
        // Integer division: 5 gives 2, and the unset -1 gives 0.
        return visibleCount / 2;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        // Fires only once scrolling has settled and a listener is set.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {

            if (snapHelper != null) {
                View view = snapHelper.findSnapView(this);

                if (view != null) {
                    int position = getPosition(view);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // The third argument is half the adapter's item count.
                    listener.onItemSelected(view, position, adapter.getItemCount()/2);
                }
            }
        }
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void scrollToSelected(int point, int listSize, int selectedItemOffset){
        // With no offset given, the target aims at the middle block of listSize positions, then
        // subtracts the center index so the chosen entry lands in the middle slot. Example: 1000
        // items, listSize 10, point 3, visibleCount 5: offset 1000 / 10 / 2 = 50, target 3 + 500 -
        // 2 = 501. Does nothing unless scrolling is locked.
        if(selectedItemOffset == 0 && listSize != 0){
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            selectedItemOffset = adapter.getItemCount() / listSize / 2;
        }
        if(scrollLocked){
            scrollToPositionWithOffset((point % listSize) + (listSize * selectedItemOffset) - (visibleCount / 2), 0);
        }
    }

}
