/*
 * Any adapter change, adapter swap, data change or mode switch rebuilds every view through init.
 * During a drag, onPageScrolled records the page and passes leave and enter amounts to titles p
 * and p+1, while the indicator follows the same offset. onPageSelected then settles every title
 * except that pair. Title positions reach the indicator only in onLayout, because title bounds are
 * known only after layout.
 */
package com.mm.framework.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;

/**
 * Row of tab titles from a CommonNavigatorAdapter with its indicator behind them. In adjust mode
 * the titles share the whole width by their weights; otherwise they keep their own widths and the
 * row scrolls so the current title sits at scrollPivotX of the width (0.5 = centred).
 */
public class CommonNavigator extends FrameLayout {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    /**
     * The fraction of the visible width where the current title's centre is placed. Changing it
     * takes effect at the next scroll.
     */
    private float mScrollPivotX = 0.5f;
    /**
     * The last page passed to onPageSelected. It is kept across init and clamped to the new title
     * count.
     */
    private int mSelectedIndex;
    /**
     * The page from the last onPageScrolled, or the selection after init. That page and the one
     * after it form the pair whose titles are mid-animation.
     */
    private int mScrollPosition;
    /**
     * Only titles that are Views are kept, so an index here can differ from the adapter position
     * if the adapter returns a title that is not a View.
     */
    private final List<View> mTitleViews = new ArrayList<>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A data change rebuilds all titles and the indicator.
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Setting the same adapter again doesn't rebuild; its data observer still does.
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        init();
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    private void init() {
        // Everything is discarded, and titles and the indicator are fetched from the adapter
        // again.
        removeAllViews();
        mTitleViews.clear();
        mIndicator = null;
        mScrollView = null;
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // Only the non-adjust mode uses a scroll view. fillViewport stretches a short row to
            // at least the visible width.
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            // WRAP_CONTENT width lets the content grow past the screen with the titles.
            mScrollView.addView(content, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Without an adapter, the empty containers stay and mIndicator stays null.
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (!(title instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams lp;
            if (mAdjustMode) {
                // The titles share the width by weight. For example, weights 1, 1 and 2 on 400 px
                // give 100, 100 and 200.
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                lp.weight = mAdapter.getTitleWeight(context, i);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            mTitleContainer.addView((View) title, lp);
            mTitleViews.add((View) title);
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mSelectedIndex >= mTitleViews.size()) {
            // For example, a selection of 5 with 3 titles becomes 2, and with no titles it becomes
            // 0.
            mSelectedIndex = Math.max(0, mTitleViews.size() - 1);
        }
        mScrollPosition = mSelectedIndex;
        // -1 matches no index, so every title is set.
        applySelection(-1);
    }

    /**
     * Puts every title but the selected one (and the one at skip) in its left, deselected state.
     */
    private void applySelection(int skip) {
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            if (i == skip) {
                continue;
            }
            IPagerTitleView title = (IPagerTitleView) mTitleViews.get(i);
            if (i == mSelectedIndex) {
                title.onEnter(i, count, 1f, true);
                title.onSelected(i, count);
            } else {
                title.onLeave(i, count, 1f, true);
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mIndicator != null) {
            // Title bounds exist only after layout, so positions are passed here. The indicator is
            // then placed on mScrollPosition with no offset.
            mIndicator.onPositionDataProvide(mTitleViews);
            mIndicator.onPageScrolled(mScrollPosition, 0, 0);
        }
        scrollTo(mScrollPosition, 0);
    }

    private void scrollTo(int position, float positionOffset) {
        // In adjust mode there is no scroll view, and a position outside the titles is ignored.
        if (mScrollView == null || position < 0 || position >= mTitleViews.size()) {
            return;
        }
        View current = mTitleViews.get(position);
        // The last title has no next title, so it uses itself and the offset moves nothing.
        View next = position + 1 < mTitleViews.size() ? mTitleViews.get(position + 1) : current;
        float currentX = current.getLeft() + current.getWidth() / 2f;
        float nextX = next.getLeft() + next.getWidth() / 2f;
        float x = currentX + (nextX - currentX) * positionOffset;
        // For example, centres at 150 and 250 with offset 0.4 give x = 190. A width of 400 at
        // pivot 0.5 asks for -10, which HorizontalScrollView clamps to 0.
        mScrollView.scrollTo((int) (x - mScrollView.getWidth() * mScrollPivotX), 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        int count = mTitleViews.size();
        mScrollPosition = position;
        // While moving from page p toward p+1 by offset f, title p gets onLeave(f) and title p+1
        // gets onEnter(f). For example, at f = 0.3 both are called with 0.3.
        if (position >= 0 && position < count) {
            ((IPagerTitleView) mTitleViews.get(position)).onLeave(position, count, positionOffset, true);
            if (position + 1 < count) {
                ((IPagerTitleView) mTitleViews.get(position + 1)).onEnter(position + 1, count, positionOffset, true);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollTo(position, positionOffset);
    }

    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        mSelectedIndex = position;
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleViews.get(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
                // Titles in the pair that is scrolling are left as onPageScrolled set them. Every
                // other title is set fully left.
                if (i != mScrollPosition && i != mScrollPosition + 1) {
                    title.onLeave(i, count, 1f, true);
                }
            }
        }
        // A jump outside that pair, such as a tap from tab 0 to tab 4, enters the new title fully
        // at once.
        if (position != mScrollPosition && position != mScrollPosition + 1 && position < count) {
            ((IPagerTitleView) mTitleViews.get(position)).onEnter(position, count, 1f, true);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        // The scroll state goes only to the indicator; titles don't receive it.
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
