/*
 * Wraps a ViewPager with a row of dot indicators and a timer built on a main-thread Handler.
 * setPages installs an adapter that asks the HolderCreator for a new ViewHolder per page, binds it
 * to that page's item and forwards taps with the page position; it then rebuilds one dot per item.
 * start posts mLoopRunnable, which advances one page and posts itself again while mRunning stays
 * true. pause and detaching from the window clear both the flag and the pending post.
 */
package com.mm.michat.common.widget.MZbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.HolderCreator;
import unnamed.ViewHolder;

/**
 * Banner of pages made by a HolderCreator's view holders, with a row of dot indicators. After
 * start() it turns to the next page every delayedTime ms, going back to the first page after the
 * last when looping is on.
 */
public class MZBannerView<T> extends RelativeLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    /**
     * Bound to the main looper so page turns run on the UI thread, where the ViewPager must be
     * changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<T> mDatas = new ArrayList<>();
    private HolderCreator mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;
    private int mDelayedTime = 3000;
    private boolean mIsCanLoop = true;
    /**
     * Guards the loop: a run that still fires after this goes false exits without turning or
     * reposting. Reaching the end with looping off also sets it false.
     */
    private boolean mRunning;
    /**
     * Drawable resources for the unselected and selected dots. An unselected value of 0 means no
     * dots are built.
     */
    private int[] mIndicatorRes = new int[]{0, 0};

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages there is nothing to turn, so the runnable stops without
            // reposting.
            if (!mRunning || mDatas.size() < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            // After the last page the banner either goes back to page 0 or, with looping off,
            // stops until start is called again.
            if (next >= mDatas.size()) {
                if (!mIsCanLoop) {
                    mRunning = false;
                    return;
                }
                next = 0;
            }
            // Forward moves animate, but the jump back to page 0 is instant. With 3 pages the
            // steps go 0 to 1 to 2 smoothly, then snap to 0.
            mViewPager.setCurrentItem(next, next != 0);
            mHandler.postDelayed(this, mDelayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(8);
        addView(mIndicatorContainer, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @SuppressWarnings("unchecked")
    public void setPages(List<T> datas, HolderCreator holderCreator) {
        // The list is kept as given, so getmDatas returns that same list. A null list becomes an
        // empty one.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mHolderCreator = holderCreator;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Every instantiation makes a new holder and view; nothing is recycled, and
                // destroyItem only removes the view.
                ViewHolder holder = mHolderCreator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.bind(container.getContext(), position, mDatas.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBannerPageClickListener != null) {
                            mBannerPageClickListener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the ViewPager drop and rebuild every page on
                // notifyDataSetChanged.
                return POSITION_NONE;
            }
        });
        initIndicators();
    }

    private void initIndicators() {
        mIndicatorContainer.removeAllViews();
        // No dots are built when the unselected resource is unset, or when there are fewer than
        // two pages.
        if (mIndicatorRes[0] == 0 || mDatas.size() < 2) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, lp);
        }
        // Lights the dot of the page already showing, because no page-selected event fires for it.
        updateIndicators(mViewPager.getCurrentItem());
    }

    private void updateIndicators(int position) {
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            ((ImageView) mIndicatorContainer.getChildAt(i)).setImageResource(i == position ? mIndicatorRes[1] : mIndicatorRes[0]);
        }
    }

    /**
     * Dot images for the other pages and for the current page.
     */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        // Dots are rebuilt here and again in setPages, so either method can be called first.
        mIndicatorRes = new int[]{unSelectRes, selectRes};
        initIndicators();
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mBannerPageClickListener = listener;
    }

    public void setDelayedTime(int delayedTime) {
        // Takes effect from the next post; a delay already queued keeps its old length.
        mDelayedTime = delayedTime;
    }

    public void setmIsCanLoop(boolean canLoop) {
        mIsCanLoop = canLoop;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * Starts turning the pages.
     */
    public void start() {
        // Clears any queued run first, so calling start twice never leaves two loops turning
        // pages.
        mHandler.removeCallbacks(mLoopRunnable);
        mRunning = true;
        mHandler.postDelayed(mLoopRunnable, mDelayedTime);
    }

    /**
     * Stops turning the pages until start() is called again.
     */
    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRunning = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }
}
