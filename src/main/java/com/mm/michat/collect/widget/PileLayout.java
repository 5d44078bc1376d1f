/*
 * Measures each visible child with the parent's specs, sums their widths less the overlap, and
 * takes the tallest child as the height. onLayout then places the children left to right,
 * top-aligned at the top padding, pulling each one after the first back by its overlap. Both
 * passes skip GONE children and use the same overlap rule.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in one row, each overlapping the previous one by a third of its width,
 * as a pile of avatars.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // For three 90 px children the width is 90 + 60 + 60 = 210, plus the padding.
            width += i == 0 ? childWidth : childWidth - overlap(childWidth);
            height = Math.max(height, child.getMeasuredHeight());
        }
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the summed size unless the spec's exact size or upper limit overrides
        // it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int count = getChildCount();
        boolean first = true;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            if (!first) {
                // The overlap comes from this child's width: with 90 px children the second starts
                // at 60 and the third at 120, and later children draw over earlier ones because
                // drawing follows child order.
                left -= overlap(childWidth);
            }
            child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
            left += childWidth;
            first = false;
        }
    }

    private int overlap(int childWidth) {
        // Integer division: a 100 px child overlaps by 33 px.
        return childWidth / 3;
    }
}
