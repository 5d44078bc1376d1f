/*
 * setViewPager registers this view as the pager's page listener and builds one TextView per title
 * in a horizontal container. From then on the pager drives everything. onPageScrolled stores the
 * page and fraction that onDraw uses to slide the indicator, and it keeps the tab centred.
 * onPageSelected recolours the titles. Tab clicks only move the pager and let those callbacks
 * update the row.
 */
package com.mm.framework.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mm.framework.R;

import unnamed.OnTabSelectListener;

/**
 * Scrollable row of text tabs bound to a ViewPager, with a line under the current tab that
 * follows the pager. A tap on a tab shows its page and calls onTabSelect, or onTabReselect when
 * it already was the current tab.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private int mCurrentTab;
    /**
     * Fraction 0..1 of the way from mCurrentTab's page to the next. onDraw moves the indicator by
     * it.
     */
    private float mCurrentPositionOffset;
    private OnTabSelectListener mListener;
    private final int mSelectColor;
    private final int mUnselectColor = 0xFF999999;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndicatorHeight;
    private final int mTabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to at least the viewport width when the tabs are narrower.
        setFillViewport(true);
        // Makes sure onDraw runs so the indicator is drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mSelectColor = getResources().getColor(R.color.colorPrimary);
        mIndicatorPaint.setColor(mSelectColor);
        mIndicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mTabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        // Both checks throw before any state changes, so an earlier binding stays in place.
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        // Unregisters from the previous pager so its scrolling no longer moves this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = vp;
        mViewPager.addOnPageChangeListener(this);
        mCurrentTab = vp.getCurrentItem();
        mTabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setText(titles[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares with the pager's page, not mCurrentTab, which onPageScrolled may
                    // have moved mid-swipe. setCurrentItem triggers onPageSelected, which
                    // recolours before the listener is called.
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabSelection();
    }

    /**
     * Recolours at once without waiting for the pager's callback. Without a bound pager, only the
     * colours change.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == mCurrentTab ? mSelectColor : mUnselectColor);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the pair on screen, so mid-swipe mCurrentTab follows the
        // page being left until the offset passes it.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            int offset = (int) (positionOffset * tab.getWidth());
            // Scrolls so the point offset across the tab sits mid-view. With a 400 px view, a tab
            // at 300 that is 100 wide, and offset 0.5, the target is 300 + 50 - 150 = 200. The
            // scroll view clamps targets outside its range, such as negative ones near the first
            // tab.
            smoothScrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // Null when there are no tabs or the index is past the last title.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mCurrentPositionOffset > 0) {
            // Slides both edges toward the next tab: tabs at 0..100 and 100..220 with offset 0.25
            // give 25..130. The inset by mTabPadding then fits the line to the text width.
            left += (next.getLeft() - left) * mCurrentPositionOffset;
            right += (next.getRight() - right) * mCurrentPositionOffset;
        }
        canvas.drawRect(left + mTabPadding, getHeight() - mIndicatorHeight, right - mTabPadding, getHeight(), mIndicatorPaint);
    }
}
