/*
 * A ViewPager for banners that keeps enclosing views, above all an outer ViewPager, from taking
 * its touch gestures, and records whether a drag is under way. While interceptEnabled is true,
 * dispatchTouchEvent finds the nearest ancestor ViewPager and blocks its interception.
 * onTouchEvent tracks the press and current points, sets or clears the dragging flag, and asks the
 * direct parent not to intercept until release. The single-argument setCurrentItem jumps without
 * animation.
 */
package com.mm.michat.ad_notice.widets;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;


public class BannerViewPager extends ViewPager {

    /**
     * Both points are public, reused objects; onTouchEvent overwrites them on each event when
     * there is more than one child.
     */
    public PointF downPoint  = new PointF();
    public PointF currentPoint  = new PointF();
    private boolean dragging = false;
    /**
     * Public and true by default; setting it to false skips the ancestor search in
     * dispatchTouchEvent.
     */
    public boolean interceptEnabled = true;

    public BannerViewPager(final Context context) {
        super(context);
    }

    public BannerViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (interceptEnabled) {
            // 向上查找外层ViewPager，禁止其拦截事件
            ViewParent parent = this;
            do {
                // Starts from this view, so the first candidate is the direct parent; the loop
                // stops at the first ViewPager or at null past the root.
                parent = parent.getParent();
            } while (parent != null && !(parent instanceof ViewPager));
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev)
    {
        // 只有一个图片，不需要拖动
        if(this.getChildCount() <= 1) {
            // With zero or one child, events go straight to ViewPager, and neither the points nor
            // dragging are updated.
            return super.onTouchEvent(ev);
        }

        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();

        if(ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            dragging = true;

            // 记录按下点的位置
            downPoint.x = ev.getX();
            // The press point is kept so the release can be compared with it to detect a tap.
            downPoint.y = ev.getY();

            // 通知父控件不要拦截事件，把事件交给子控件处理
            getParent().requestDisallowInterceptTouchEvent(true);

        }
        if(ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            dragging = true;

            // 通知父控件不要拦截事件，把事件交给子控件处理
            getParent().requestDisallowInterceptTouchEvent(true);

        }
        if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
        {
            // Releasing or cancelling ends the drag and lets the parent intercept again.
            dragging = false;

            // 通知父控件可以拦截事件了
            getParent().requestDisallowInterceptTouchEvent(false);

            // A release exactly at the press point counts as a tap; ViewPager still sees it so
            // it can settle on a page, and the event is consumed.
            if(downPoint.x== currentPoint.x && downPoint.y== currentPoint.y)
            {
                super.onTouchEvent(ev);
                return true;
            }
        }

        // 调用父类，事件需要处理，拖动图片也需要处理
        super.onTouchEvent(ev);
        // The event is always consumed, whatever the superclass returned.
        return true;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll)
    {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item){
        // Forces an instant jump with no smooth scroll.
        super.setCurrentItem(item,false);
    }
}
