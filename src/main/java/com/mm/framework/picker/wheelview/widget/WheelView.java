/*
 * Three values stay in step: the item list, the selected position and a pixel offset. Touch moves
 * the offset, a Scroller carries it after a fling to an item boundary, and computeScroll turns the
 * offset at rest back into a position through settle and setCurrent. onDraw reads only the offset,
 * so each change to it is followed by invalidate.
 */
package com.mm.framework.picker.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items, five in view, the middle one selected. Dragging or flinging turns it;
 * it always comes to rest on an item and then tells the OnWheelSelectedListener. With cyclic
 * turning on, the first item follows the last. Items show through the WheelFormatter, or by
 * toString().
 */
public class WheelView extends View {

    public interface OnWheelSelectedListener {
        void onWheelSelected(WheelView view, int position);
    }

    public interface WheelFormatter {
        String formatItem(Object item);
    }

    /**
     * onDraw draws one extra row above and one below these, so partly turned rows fill the edges.
     */
    private static final int VISIBLE_COUNT = 5;

    private List<?> data = new ArrayList<>();
    private int currentPosition;
    private boolean cyclic;
    private OnWheelSelectedListener listener;
    private WheelFormatter formatter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40dp in pixels. All offsets, bounds and snapping are multiples of it.
     */
    private final int itemHeight;
    private final int selectedColor = 0xFF333333;
    private final int normalColor = 0xFFAAAAAA;
    private final float textSize;
    private final float selectedTextSize;
    private final Scroller scroller;
    /**
     * Non-null only between a touch down and its up or cancel. computeScroll reads null as no
     * finger down.
     */
    private VelocityTracker velocityTracker;
    /**
     * How far the wheel is turned, in pixels: item i is in the middle at i * itemHeight.
     */
    private int scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // Keeps the old position if it still fits, else takes the last item: position 7 with three
        // new items gives min(7, 2) = 2, and an empty list gives 0.
        setCurrent(Math.min(currentPosition, Math.max(0, this.data.size() - 1)), false);
    }

    public List<?> getData() {
        return data;
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setCyclicEnabled(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnWheelSelectedListener(OnWheelSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the item at position without telling the listener.
     */
    public void setDefaultPosition(int position) {
        // Empty data has no item to clamp to, so the wheel resets to the top.
        if (data.isEmpty()) {
            currentPosition = 0;
            scrollOffset = 0;
            invalidate();
            return;
        }
        // Out-of-range positions are clamped: -3 selects item 0, and 99 with ten items selects
        // item 9.
        setCurrent(Math.max(0, Math.min(position, data.size() - 1)), false);
    }

    /**
     * Selects the item equal to value, if there is one.
     */
    public void setDefaultValue(Object value) {
        // indexOf matches with equals. An absent value leaves the selection unchanged.
        int index = data.indexOf(value);
        if (index >= 0) {
            setDefaultPosition(index);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        // The cast is unchecked, so a wrong expected type fails with ClassCastException where the
        // caller uses the result.
        return data.isEmpty() ? null : (T) data.get(currentPosition);
    }

    public String formatItem(int position) {
        if (position < 0 || position >= data.size()) {
            return "";
        }
        return formatItem(data.get(position));
    }

    /**
     * The text shown for an item.
     */
    public String formatItem(Object item) {
        if (formatter != null) {
            return formatter.formatItem(item);
        }
        return item == null ? "" : item.toString();
    }

    private void setCurrent(int position, boolean notify) {
        // Stops any running fling; otherwise computeScroll would overwrite the offset set below on
        // the next frame.
        scroller.forceFinished(true);
        boolean changed = position != currentPosition;
        currentPosition = position;
        // Puts the offset exactly on the item. In cyclic mode this also pulls a far-turned offset
        // back into 0 .. (size - 1) * itemHeight.
        scrollOffset = position * itemHeight;
        invalidate();
        if (notify && changed && listener != null) {
            listener.onWheelSelected(this, position);
        }
    }

    private int indexAt(int index) {
        int count = data.size();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            // Wraps negative rows too: row -1 with five items gives ((-1 % 5) + 5) % 5 = 4, and
            // row 7 gives 2. Without cyclic mode, rows past either end give -1 and are not drawn.
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets an exact or smaller parent spec override the asked-for five rows and
        // two row-heights of width.
        int height = resolveSize(itemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(itemHeight * 2, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Finds the row at or just above the centre and the pixels past it. With itemHeight 40 and
        // offset 90, first = 2 and shift = 10. floor keeps negative cyclic offsets right: -10
        // gives first -1 and shift 30.
        int first = (int) Math.floor((float) scrollOffset / itemHeight);
        float shift = scrollOffset - first * itemHeight;
        for (int i = -VISIBLE_COUNT / 2 - 1; i <= VISIBLE_COUNT / 2 + 1; i++) {
            int index = indexAt(first + i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight - shift;
            // In that example item 2 sits 10 px above centre and is selected. At exactly half a
            // row, neither neighbour is selected.
            boolean selected = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setColor(selected ? selectedColor : normalColor);
            paint.setTextSize(selected ? selectedTextSize : textSize);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent moves the baseline so the glyphs centre on
            // y.
            canvas.drawText(formatItem(index), centerX, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to other views.
        if (data.isEmpty() || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes lastY - y positive, which raises the offset and brings
                // later items to the centre.
                scrollOffset = clamp(scrollOffset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                // Null tells computeScroll the finger is up.
                velocityTracker = null;
                // Cyclic bounds are half the int range: wide enough not to stop a fling, with room
                // left before the offset overflows.
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (data.size() - 1) * itemHeight;
                scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, min, max);
                // Moves the fling end to the nearest item: an end of 1234 with itemHeight 40 gives
                // round(30.85) = 31, so 1240.
                int target = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
                scroller.setFinalY(clamp(target));
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private int clamp(int offset) {
        if (cyclic) {
            return offset;
        }
        return Math.max(0, Math.min(offset, (data.size() - 1) * itemHeight));
    }

    @Override
    public void computeScroll() {
        // Each frame advances the fling, and invalidate brings the next call. When the scroller
        // finishes, settle commits the item.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                settle();
            }
        } else if (velocityTracker == null && scrollOffset % itemHeight != 0) {
            // A released drag with no fling left can stop between rows; this snaps it to the
            // nearest one.
            settle();
        }
    }

    private void settle() {
        // With itemHeight 40 and five cyclic items, offset -40 gives row -1, so item 4. setCurrent
        // notifies only if the item changed.
        int index = indexAt(Math.round((float) scrollOffset / itemHeight));
        if (index >= 0) {
            setCurrent(index, true);
        }
    }
}
