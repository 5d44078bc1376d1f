/*
 * A ScrollView that leaves touch gestures to its children while their movement so far is more
 * horizontal than vertical. It also reports each vertical scroll change, with a direction flag, to
 * an optional listener. The decision uses absolute step distances added up since the down event,
 * so a gesture that starts sideways can be taken over later once its vertical total overtakes the
 * horizontal one.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private float lastX;
    private float lastY;
    private float horizontalDistance;
    private float verticalDistance;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The totals reset on each down event, so every gesture is judged on its own.
                horizontalDistance = verticalDistance = 0.0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                // These are sums of absolute steps, not net displacement: moving right 30 then
                // left 30 counts 60 horizontally, and with 60 horizontal against 20 vertical the
                // method returns false.
                horizontalDistance += Math.abs(currentX - lastX);
                verticalDistance += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;

                // 水平滑动为主时不拦截，交给子控件处理
                if (horizontalDistance > verticalDistance) {
                    // This happens only while horizontal is strictly greater; a tie falls through
                    // to ScrollView's own interception logic.
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    private OnScrollListener scrollListener = null;

    public interface OnScrollListener {
        public void onScroll(int t, int stop, boolean isDown);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Equal vertical offsets fire nothing; for example oldt 300 and t 200 calls
            // onScroll(300, 200, true), and the third argument is false when t grows.
            if (oldt < t) {
                scrollListener.onScroll(oldt, t, false);
            } else if (oldt > t) {
                scrollListener.onScroll(oldt, t, true);
            }
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }
}
