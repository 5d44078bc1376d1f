/*
 * ViewPager that pages up and down instead of sideways. Touch events reach the stock horizontal
 * logic with their x and y swapped. VerticalPageTransformer cancels the horizontal slide and moves
 * each page vertically, and setScrollable(false) makes the pager ignore touch entirely.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    private boolean scrollable = true;

    public VerticalViewPager(Context context){
        super(context);
        initPager();
    }

    public VerticalViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
        initPager();
    }

    private void initPager(){
        setPageTransformer(true, new VerticalPageTransformer());
        // Disable the overscroll to avoid the mirrored/reflection/blurry effect on overscroll
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setScrollable(boolean scrollable){
        this.scrollable = scrollable;
    }

    /**
     * Changes the event in place, scaling each axis to the other's size. In a 1080 by 1920 view, a
     * touch at (100, 480) becomes (270, about 178).
     */
    private MotionEvent swapAxes(MotionEvent event){
        float width = getWidth();
        float height = getHeight();

        // Swap x and y
        event.setLocation((event.getY() / height) * width, (event.getX() / width) * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When not scrollable the pager neither intercepts nor consumes touches, so they are left
        // to its children and parents.
        if (!scrollable) {
            return false;
        }
        boolean intercept = super.onInterceptTouchEvent(swapAxes(event));
        // Swap the axes back to avoid messing with others
        swapAxes(event);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        if (!scrollable) {
            return false;
        }
        return super.onTouchEvent(swapAxes(event));
    }

    public class VerticalPageTransformer implements ViewPager.PageTransformer {

        private VerticalPageTransformer() {
        }

        @Override
        public void transformPage(View view, float position) {
            // Positions from -1 to 1 are visible. At 0.5 the page shifts left by half its width,
            // cancelling the stock slide, and down by half its height.
            if (position < -1) {
                // Page is off-screen
                view.setAlpha(0);
            } else if (position <= 1) {
                view.setAlpha(1);
                // Counteract the default horizontal slide and move the page vertically instead
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            } else {
                // Page is off-screen
                view.setAlpha(0);
            }
        }
    }
}
