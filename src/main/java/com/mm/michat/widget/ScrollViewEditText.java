/*
 * Multi-line EditText meant to sit inside a scrolling parent. While the text has not reached its
 * top or bottom scroll edge, onTouchEvent keeps the parent from intercepting, so drags scroll the
 * text. When onScrollChanged sees an edge, it lets the parent intercept again and sets
 * atScrollEdge. After that, dispatchTouchEvent turns the rest of the gesture into ACTION_CANCEL,
 * and the next ACTION_DOWN clears the flag.
 */
package com.mm.michat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ScrollViewEditText extends AppCompatEditText {
    private boolean atScrollEdge = false;
    private int scrollRange; // 滚动的区域是 0 到 scrollRange，如果范围是 0, 0 则表示不能滚动

    public ScrollViewEditText(Context context) {
        super(context);
        init();
    }

    public ScrollViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollViewEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            atScrollEdge = false;
        }
        if (atScrollEdge) {
            // The event object is changed in place, so EditText handles a cancel instead of the
            // move or up it received.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 滚动的距离是整个高度减去控件本身的高度，后者单位是像素，所以应该也把 padding 空间去掉
        int scrollHeight = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
        // Example: a 500 px text layout, 40 px of padding and a 300 px view give 240; text that
        // fits gives 0 or less.
        scrollRange = scrollHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (!atScrollEdge) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled;
    }

    @Override
    public void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        // 如果当前垂直位置为 0 表明不能再向上或者向下滚动了
        if (vert == scrollRange || vert == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            atScrollEdge = true;
        }
    }
}
