/*
 * Turns a finger drag across a RecyclerView into range-selection callbacks, and auto-scrolls the
 * list while the finger is held near or past its top or bottom edge. A drag selects nothing until
 * setEnabled(int) records an anchor position. After that, onInterceptTouchEvent claims each event
 * and computes the hotspot bands from the view height, and onTouchEvent passes move events to
 * selectAtPoint and handleDragMove. updateSelection compares the anchor-to-finger range with the
 * range it last reported and sends the listener only the items added or removed. While the finger
 * is in a hotspot, an OverScroller runs scrollRunnable once per animation frame to scroll by
 * scrollDelta and reselect under the last touch point; lifting or cancelling the touch calls
 * reset.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.ViewCompat;

@SuppressWarnings("unused")
public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Receives inclusive ranges of header-adjusted positions, each marked as newly selected or
     * newly unselected.
     */
    public interface SelectionListener {

        void onRangeChanged(int start, int end, boolean selected);
    }

    /**
     * Also told when setEnabled(int) sets an anchor, and when reset clears the selection, with the
     * last end position (-1 if none).
     */
    public interface ExtendedSelectionListener extends DragSelectTouchListener.SelectionListener {

        void onSelectionStart(int position);

        void onSelectionReset(int position);
    }

    private RecyclerView recyclerView;
    /**
     * Signed pixels to scroll per frame, where negative scrolls up; handleDragMove sets it and
     * scrollAndSelect clamps it to maxScrollStep.
     */
    private int scrollDelta;
    private OverScroller scroller;
    private DragSelectTouchListener.SelectionListener listener;
    private boolean bottomScrolling;
    private boolean topScrolling;
    private boolean topAutoScroll, bottomAutoScroll;
    /**
     * Anchor position and current finger position; both are -1 when no selection is active.
     */
    private int selectionStart, selectionEnd;
    /**
     * Sorted range last reported to the listener, used to work out the difference on the next
     * change.
     */
    private int previousStart, previousEnd;
    /**
     * Last touch point inside a hotspot, replayed after each auto-scroll step; Float.MIN_VALUE
     * means no point is stored.
     */
    private float lastX = Float.MIN_VALUE, lastY = Float.MIN_VALUE;
    private int maxScrollStep, hotspotHeight;
    /**
     * Pixel bands in RecyclerView coordinates, recomputed on each intercepted event.
     */
    private int topHotspotStart, topHotspotEnd, bottomHotspotStart, bottomHotspotEnd;
    private boolean enabled;
    private int topOffset, bottomOffset,headerCount;

    public DragSelectTouchListener() {
        maxScrollStep = 16;
        // 56dp converted with the system display density; at density 3.0 this gives 168px.
        hotspotHeight = (int) (Resources.getSystem().getDisplayMetrics().density * 56);
        topOffset = bottomOffset = 0;
        topAutoScroll = bottomAutoScroll = true;
        // reset leaves the listener disabled, so nothing is selected until setEnabled(int) is
        // called.
        reset();
    }

    private void selectAtPoint(RecyclerView rv, float x, float y) {
        View child = rv.findChildViewUnder(x, y);
        if (child != null) {
            // Reported positions leave out the headerCount leading items; with headerCount 1,
            // adapter position 5 is reported as 4.
            int position = rv.getChildAdapterPosition(child)-headerCount;
            // Only a change of end position triggers updateSelection, so moving within the same
            // item sends no callbacks.
            if (position != RecyclerView.NO_POSITION && selectionEnd != position) {
                selectionEnd = position;
                updateSelection();
            }
        }
    }

    private void selectAtEvent(RecyclerView rv, MotionEvent e) {
        selectAtPoint(rv, e.getX(), e.getY());
    }

    private void ensureScroller(Context ctx) {
        if (scroller == null) {
            scroller = new OverScroller(ctx, new LinearInterpolator());
        }
    }

    private void updateSelection() {
        if (listener == null) return;
        // Both are -1 after reset, until setEnabled(int) sets an anchor.
        if (selectionStart == -1 || selectionEnd == -1) return;
        final int newStart = Math.min(selectionStart, selectionEnd);
        final int newEnd = Math.max(selectionStart, selectionEnd);
        // A negative start, such as a header row after subtraction, is skipped and the previous
        // range stays unchanged.
        if (newStart < 0) return;
        if (previousStart == -1 || previousEnd == -1) {
            if (newEnd - newStart == 1)
                listener.onRangeChanged(newStart, newStart, true);
            else
                listener.onRangeChanged(newStart, newEnd, true);
        } else {
            // Low end: with previous 3..7, a new range 5..7 unselects 3..4, and a new range 1..7
            // selects 1..2.
            if (newStart > previousStart)
                listener.onRangeChanged(previousStart, newStart - 1, false);
            else if (newStart < previousStart)
                listener.onRangeChanged(newStart, previousStart - 1, true);
            // High end: with previous 3..7, a new range 3..9 selects 8..9. If the finger crosses
            // the anchor (anchor 5, previous 5..8, finger at 2), both ends move: 2..4 is selected
            // and 6..8 unselected.
            if (newEnd > previousEnd)
                listener.onRangeChanged(previousEnd + 1, newEnd, true);
            else if (newEnd < previousEnd)
                listener.onRangeChanged(newEnd + 1, previousEnd, false);
        }
        // Stored so the next call reports only what changed.
        previousStart = newStart;
        previousEnd = newEnd;
    }

    private void handleDragMove(MotionEvent e) {
        int y = (int) e.getY();
        if (y >= topHotspotStart && y <= topHotspotEnd) {
            lastX = e.getX();
            lastY = e.getY();
            // Speed falls linearly from -maxScrollStep at the band's top edge to 0 at its bottom
            // edge; for band 0..168, y 42 and step 16: (126/168)·-16 = -12.
            scrollDelta = (int)
                    ((((float) topHotspotEnd - topHotspotStart - (y - topHotspotStart)) / (topHotspotEnd - topHotspotStart)) *
                            -maxScrollStep);
            // The flag makes one entry into the band start the scroller once; later moves only
            // update scrollDelta and lastX/lastY, which the running frames read.
            if (!topScrolling) {
                topScrolling = true;
                startAutoScroll();
            }
        } else if (topAutoScroll && y < topHotspotStart) {
            lastX = e.getX();
            lastY = e.getY();
            scrollDelta = -maxScrollStep;
            if (!topScrolling) {
                topScrolling = true;
                startAutoScroll();
            }
        } else if (y >= bottomHotspotStart && y <= bottomHotspotEnd) {
            lastX = e.getX();
            lastY = e.getY();
            // Speed rises linearly from 0 at the band's start to maxScrollStep; for band
            // 1000..1168, y 1126 and step 16: 0.75·16 = 12.
            scrollDelta = (int) (maxScrollStep *
                    (((float) y - bottomHotspotStart) / ((float) bottomHotspotEnd - bottomHotspotStart)));
            if (!bottomScrolling) {
                bottomScrolling = true;
                startAutoScroll();
            }
        } else if (bottomAutoScroll && y > bottomHotspotEnd) {
            lastX = e.getX();
            lastY = e.getY();
            scrollDelta = maxScrollStep;
            if (!topScrolling) {
                topScrolling = true;
                startAutoScroll();
            }
        } else {
            // Outside every band: clearing the stored point stops the reselection per frame, and
            // scrolling stops.
            bottomScrolling = false;
            topScrolling = false;
            lastX = Float.MIN_VALUE;
            lastY = Float.MIN_VALUE;
            stopAutoScroll();
        }
    }

    private void reset() {
        setEnabled(false);
        // Called before the fields are cleared, so the listener gets the last end position.
        if (listener instanceof ExtendedSelectionListener)
            ((ExtendedSelectionListener) listener).onSelectionReset(selectionEnd);
        selectionStart = -1;
        selectionEnd = -1;
        previousStart = -1;
        previousEnd = -1;
        topScrolling = bottomScrolling = false;
        lastX = Float.MIN_VALUE;
        lastY = Float.MIN_VALUE;
        stopAutoScroll();
    }

    private void scrollAndSelect(int delta) {
        // Keeps any delta within ±maxScrollStep.
        if (delta > 0)
            delta = Math.min(delta, maxScrollStep);
        else
            delta = Math.max(delta, -maxScrollStep);
        recyclerView.scrollBy(0, delta);
        // Scrolling moves a different item under the finger, which has not moved, so the selection
        // is updated at the stored point.
        if (lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE)
            selectAtPoint(recyclerView, lastX, lastY);
    }

    /**
     * Only sets the flag; setEnabled(true) with no anchor leaves selectionStart at -1, so no
     * ranges are reported.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Setters return this for chaining; hotspotHeight and the offsets take effect at the next
     * intercepted event, when the bands are recomputed.
     */
    public DragSelectTouchListener setMaxScrollStep(int maxScrollStep) {
        this.maxScrollStep = maxScrollStep;
        return this;
    }

    public DragSelectTouchListener setTopAutoScroll(boolean b) {
        topAutoScroll = b;
        return this;
    }

    public DragSelectTouchListener setBottomAutoScroll(boolean b) {
        bottomAutoScroll = b;
        return this;
    }

    public DragSelectTouchListener setSelectionListener(DragSelectTouchListener.SelectionListener selectionListener) {
        listener = selectionListener;
        return this;
    }

    public DragSelectTouchListener setHotspotHeight(int height) {
        hotspotHeight = height;
        return this;
    }

    public DragSelectTouchListener setHeaderCount(int count) {
        headerCount = count;
        return this;
    }

    /**
     * Moves the top band down by this many pixels.
     */
    public DragSelectTouchListener setTopOffset(int offset) {
        topOffset = offset;
        return this;
    }

    /**
     * Added to the view height, so a negative value raises the bottom band.
     */
    public DragSelectTouchListener setBottomOffset(int offset) {
        bottomOffset = offset;
        return this;
    }

    // Scrolls one step per animation frame while the scroller is running
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset turns false once the scroller finishes or is aborted, which ends
            // the loop of animation frames.
            if (scroller != null && scroller.computeScrollOffset()) {
                scrollAndSelect(scrollDelta);
                ViewCompat.postOnAnimation(recyclerView, this);
            }
        }
    };

    public void startAutoScroll() {
        if (recyclerView == null) return;
        ensureScroller(recyclerView.getContext());
        // Runs only when the scroller is idle, so repeated calls don't stack runnables;
        // removeCallbacks drops any post still pending.
        if (scroller.isFinished()) {
            recyclerView.removeCallbacks(scrollRunnable);
            // The scroller acts only as a timer: its 100000 ms duration keeps computeScrollOffset
            // true, while the distance per frame comes from scrollDelta.
            scroller.startScroll(0, scroller.getCurrY(), 0, 5000, 100000);
            ViewCompat.postOnAnimation(recyclerView, scrollRunnable);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NeverNull RecyclerView rv, @NeverNull MotionEvent e) {
        // Returning false leaves the gesture to the RecyclerView, so the list scrolls normally
        // while the listener is disabled.
        if (!enabled || rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) return false;
        // reset also disables the listener, so any anchor set before a down event is dropped;
        // setEnabled(int) has to be called after the gesture starts.
        if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_POINTER_DOWN)
            reset();
        // Kept for scrollRunnable, startAutoScroll and stopAutoScroll.
        recyclerView = rv;
        int height = rv.getHeight();
        topHotspotStart = topOffset;
        topHotspotEnd = topOffset + hotspotHeight;
        // The bottom band covers the hotspotHeight pixels above height+bottomOffset; with height
        // 1168, offset 0 and hotspot 168 it is 1000..1168.
        bottomHotspotStart = height + bottomOffset - hotspotHeight;
        bottomHotspotEnd = height + bottomOffset;
        // Claiming each event while enabled sends moves to onTouchEvent, so the list does not
        // scroll by itself.
        return true;
    }

    @Override
    public void onTouchEvent(@NeverNull RecyclerView rv, @NeverNull MotionEvent e) {
        if (!enabled) {
            reset();
            return;
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // While auto-scrolling, direct selection is skipped because scrollRunnable
                // reselects at lastX/lastY on each frame.
                if (!topScrolling && !bottomScrolling)
                    selectAtEvent(rv, e);
                handleDragMove(e);
                break;
            case MotionEvent.ACTION_CANCEL:
            // Lifting any finger ends the selection.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                reset();
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) { }

    /**
     * The previous range starts at the anchor, so the anchor item is never sent in onRangeChanged;
     * with anchor 5, a move to 7 reports only 6..7.
     */
    public void setEnabled(int start) {
        setEnabled(true);
        selectionStart = start;
        selectionEnd = start;
        previousStart = start;
        previousEnd = start;
        if (listener instanceof ExtendedSelectionListener)
            ((ExtendedSelectionListener) listener).onSelectionStart(start);
    }

    /**
     * Does nothing if the scroller was never created or has already finished.
     */
    public void stopAutoScroll() {
        try {
            if (scroller != null && !scroller.isFinished()) {
                recyclerView.removeCallbacks(scrollRunnable);
                scroller.abortAnimation();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
