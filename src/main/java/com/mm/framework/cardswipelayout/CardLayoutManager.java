/*
 * LayoutManager that stacks up to four items centered on top of each other like a deck, with item
 * 0 in front and later items smaller and lower. It keeps the RecyclerView and an ItemTouchHelper,
 * both required non-null. A touch listener is attached only to the front card, so a press there
 * starts a swipe through the helper. Every layout pass detaches all views and rebuilds the stack
 * from position 0.
 */
package com.mm.framework.cardswipelayout;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import androidx.annotation.NonNull;

public class CardLayoutManager extends RecyclerView.LayoutManager {
    private ItemTouchHelper swipeCallback;
    private RecyclerView recyclerView;

    public CardLayoutManager(@NonNull RecyclerView recyclerView, @NonNull ItemTouchHelper callback) {
        this.recyclerView = checkNotNull(recyclerView);
        this.swipeCallback = checkNotNull(callback);
    }

    public static RecyclerView getRecyclerView(CardLayoutManager manager) {
        return manager.recyclerView;
    }

    public static ItemTouchHelper getSwipeCallback(CardLayoutManager manager) {
        return manager.swipeCallback;
    }

    /**
     * Objects.requireNonNull throws NullPointerException, so a missing argument fails in the
     * constructor.
     */
    private <T> T checkNotNull(T t) {
        return Objects.requireNonNull(t);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped first, so each pass rebuilds the stack from scratch instead of
        // updating it.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount > 3) {
            // Views are added from the back (3) to the front (0); later-added children draw on
            // top, so item 0 ends up in front.
            for (int i = 3; i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int leftOffset = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
                int topOffset = (getHeight() - getDecoratedMeasuredHeight(view)) / 2;
                layoutDecoratedWithMargins(view, leftOffset, topOffset, leftOffset + getDecoratedMeasuredWidth(view),
                        topOffset + getDecoratedMeasuredHeight(view));
                // The fourth card uses the third card's factor (i - 1 = 2): scale 0.8 and a drop
                // of 2/14 of its height, so it lies directly behind the third card.
                if (i == 3) {
                    view.setScaleX(1 - (i - 1) * 0.1f);
                    view.setScaleY(1 - (i - 1) * 0.1f);
                    view.setTranslationY((i - 1) * view.getMeasuredHeight()
                            / 14);
                } else if (i > 0) {
                    // For i = 1 this gives scale 0.9 and a shift of 1/14 of the height; for i = 2,
                    // scale 0.8 and 2/14. Integer division applies, so a 700 px card moves 50 px
                    // per step.
                    view.setScaleX(1 - i * 0.1f);
                    view.setScaleY(1 - i * 0.1f);
                    view.setTranslationY(i * view.getMeasuredHeight() / 14);
                } else {
                    // Only the front card gets the swipe listener.
                    view.setOnTouchListener(touchListener);
                }
            }
        } else {
            // With three or fewer items every item is shown, again from back to front; zero items
            // adds nothing.
            for (int i = itemCount - 1; i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int leftOffset = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
                int topOffset = (getHeight() - getDecoratedMeasuredHeight(view)) / 2;
                layoutDecoratedWithMargins(view, leftOffset, topOffset, leftOffset + getDecoratedMeasuredWidth(view),
                        topOffset + getDecoratedMeasuredHeight(view));
                if (i > 0) {
                    view.setScaleX(1 - i * 0.1f);
                    view.setScaleY(1 - i * 0.1f);
                    view.setTranslationY(i * view.getMeasuredHeight() / 14);
                } else {
                    view.setOnTouchListener(touchListener);
                }
            }
        }
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            RecyclerView.ViewHolder holder = recyclerView
                    .getChildViewHolder(v);
            // Only ACTION_DOWN starts the swipe. Returning false leaves the event to the view's
            // normal handling while the helper tracks the gesture.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN){
                swipeCallback.startSwipe(holder);
            }
            return false;
        }
    };
}
