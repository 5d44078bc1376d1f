/*
 * Serves as the list view of a picker wheel: it turns off overscroll and, when a
 * PickerLayoutManager drives it, places a caller-supplied center view over the middle item slot
 * while drawing. getTopAndBottomPathHeight works out that slot's top and bottom edges from the
 * manager's item height and center index, and onDraw uses them to lay out the center view.
 */
package com.mm.michat.home.ui.pick;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

public class PickRecycleView extends RecyclerView {

	private Context context;
	private int lastWidth;
    private int lastHeight;
    private View centerView;

    public PickRecycleView(Context context) {
        this(context, null);
    }

    public PickRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
		this.context = context;
    }

    /**
     * Returns {top, bottom} of the middle slot in pixels, or {0, 0} with no layout manager.
     * Example: item height 40 and center index 2 give {80, 120}.
     */
    public int[] getTopAndBottomPathHeight() {
        PickerLayoutManager layoutManager = (PickerLayoutManager) getLayoutManager();
        int[] heights = new int[2];
        heights[0] = 0;
        heights[1] = 0;
        if (layoutManager != null) {
            heights[0] = layoutManager.getItemHeight() * layoutManager.getCenterIndex();
            heights[1] = layoutManager.getItemHeight() * (layoutManager.getCenterIndex() + 1);
        }
        return heights;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        if ((PickerLayoutManager) getLayoutManager() == null) {
            return;
        }
        if(null==centerView){
            return;
        }
        // A top of 0 counts as not yet placed, so the view is laid out once and left alone after
        // that.
        if (centerView.getTop() == 0) {
            // Place the center view over the middle item slot
            centerView.layout(getLeft(), getTopAndBottomPathHeight()[0],
                    getLeft() + centerView.getWidth(), getTopAndBottomPathHeight()[1]);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The size from the previous pass is stored before super measures again.
        lastWidth = getMeasuredWidth();
        lastHeight = getMeasuredHeight();
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Until this is called, onDraw draws nothing beyond the list itself.
     */
    public void setCenterView(View viewById) {
        this.centerView = viewById;
    }

}
