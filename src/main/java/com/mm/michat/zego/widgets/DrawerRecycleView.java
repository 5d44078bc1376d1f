/*
 * DrawerLayout that stops intercepting a touch gesture once it has moved further vertically than
 * horizontally, which leaves vertical scrolling to its children.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.annotation.Nullable;

public class DrawerRecycleView extends DrawerLayout {
    private float lastX;
    private float lastY;
    private float horizontalDistance;
    private float verticalDistance;
    public DrawerRecycleView(Context context) {
        super(context);
    }

    public DrawerRecycleView(Context context, @Nullable  AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The totals restart with each new gesture.
                horizontalDistance = verticalDistance = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // These sum absolute path length, not net displacement. Example: x moves of +10
                // then -10 add 20.
                horizontalDistance += Math.abs(curX - lastX);
                verticalDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // Returning false leaves this move to the child. Each later move is checked again,
                // and ties go to the drawer's own handling.
                if (horizontalDistance < verticalDistance) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

}
