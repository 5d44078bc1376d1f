/*
 * Wraps one content view in a FrameLayout and forwards every IPagerTitleView callback to an
 * OnPagerTitleChangeListener, which updates that content. setContentView installs the content,
 * either inflated from a layout or given directly, and setOnPagerTitleChangeListener supplies the
 * behaviour. Without a listener, the title ignores all selection and scroll events.
 */
package com.mm.framework.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.IPagerTitleView;

/**
 * Tab title made of any layout; its selection and scroll changes go to the
 * OnPagerTitleChangeListener, which updates the layout's views.
 */
public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {

    /**
     * Receives the same four callbacks as IPagerTitleView, with the same arguments.
     */
    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    private OnPagerTitleChangeListener mListener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    public void setContentView(int layoutId) {
        // Inflating with this as parent but not attaching lets the layout's root attributes be
        // read, then the View overload adds it with its own parameters.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutId, this, false));
    }

    public void setContentView(View contentView) {
        // Old content is always removed, so the title holds at most one child; passing null leaves
        // it empty.
        removeAllViews();
        if (contentView != null) {
            // The content always fills the whole title, whatever size its own layout asked for.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(contentView, lp);
        }
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Each callback is dropped silently when no listener is set.
        if (mListener != null) mListener.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mListener != null) mListener.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mListener != null) mListener.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mListener != null) mListener.onEnter(index, totalCount, enterPercent, leftToRight);
    }
}
