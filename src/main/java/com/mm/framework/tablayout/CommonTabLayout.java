/*
 * setTabData rebuilds one child per entity: a vertical LinearLayout with the icon at child 0 and
 * the title at child 1. updateTabSelection depends on that layout and on child i matching entity
 * i. mCurrentTab is shared by the click handlers, updateTabSelection and onDraw. Setting the
 * current tab before the data only stores the index, which setTabData resets to 0 if it is out of
 * range.
 */
package com.mm.framework.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.mm.framework.R;

import unnamed.ITabEntity;
import unnamed.OnTabSelectListener;

/**
 * Row of equal-width tabs, each an optional icon over its title, with a line under the current
 * tab. A tap on another tab makes it current and calls onTabSelect; a tap on the current tab calls
 * onTabReselect. setCurrentTab changes the tab without calling the listener.
 */
public class CommonTabLayout extends LinearLayout {

    private final ArrayList<ITabEntity> mTabEntities = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private int mSelectColor;
    /**
     * Title colour of the other tabs. The current tab's colour comes from colorPrimary, which also
     * starts as the indicator colour.
     */
    private int mUnselectColor = 0xFF999999;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndicatorHeight;
    private final float mIndicatorWidth;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default; clearing this flag lets the indicator draw.
        setWillNotDraw(false);
        mSelectColor = getResources().getColor(R.color.colorPrimary);
        mIndicatorPaint.setColor(mSelectColor);
        mIndicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mIndicatorWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
    }

    public void setTabData(ArrayList<ITabEntity> tabEntities) {
        // The entities go into this view's own list, so later changes to the caller's list do not
        // alter the tabs. Null gives an empty row.
        mTabEntities.clear();
        if (tabEntities != null) {
            mTabEntities.addAll(tabEntities);
        }
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(mTabEntities.get(i).getTabTitle());
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setCurrentTab runs before onTabSelect, so getCurrentTab already returns the
                    // new position inside the listener.
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the index valid when the list shrinks: current tab 3 with two new entities goes
        // back to 0, and so does an empty list.
        if (mCurrentTab >= mTabEntities.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mCurrentTab;
            ImageView icon = (ImageView) tab.getChildAt(0);
            TextView title = (TextView) tab.getChildAt(1);
            ITabEntity entity = mTabEntities.get(i);
            // A resource id of 0 hides the icon, leaving only the title.
            int res = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (res != 0) {
                icon.setImageResource(res);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
            title.setTextColor(selected ? mSelectColor : mUnselectColor);
        }
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Covers an empty row and an index set past the end through setCurrentTab.
        if (mCurrentTab < 0 || mCurrentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(mCurrentTab);
        // Centres a fixed 20dp line, 2dp tall, at the bottom under the tab. At density 2, a tab
        // spanning 0..200 px gets a line from 80 to 120.
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        canvas.drawRect(center - mIndicatorWidth / 2f, getHeight() - mIndicatorHeight,
                center + mIndicatorWidth / 2f, getHeight(), mIndicatorPaint);
    }
}
