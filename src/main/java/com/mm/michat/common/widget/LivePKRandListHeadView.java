/*
 * Builds a small avatar tile in code: a 24 dp circular image with a 1 dp border and a 10 dp rank
 * badge pinned to the bottom centre. setHeadInfo colours the border and badge by side, loads the
 * head URL with Glide or shows a flat placeholder, and records the side. The click listener
 * reports only that side index, with null as the second argument.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.CircleImageView;

import unnamed.OnItemActionListener;

/**
 * One head of a PK side's top three: the user's round head (or an empty seat) with the rank under
 * it, ringed blue on the left side and red on the right. A tap reports the side (0 left, 1 right)
 * to the callback.
 */
public class LivePKRandListHeadView extends FrameLayout {

    private final CircleImageView headView;
    private final TextView rankView;
    private OnItemActionListener callBack;
    /**
     * Set by setHeadInfo. Before the first call, a tap reports 0.
     */
    private boolean rightSide;

    public LivePKRandListHeadView(Context context) {
        super(context);
        int size = dp(24);
        headView = new CircleImageView(context);
        headView.setBorderWidth(dp(1));
        addView(headView, new LayoutParams(size, size, Gravity.CENTER));
        rankView = new TextView(context);
        rankView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        rankView.setTextColor(Color.WHITE);
        rankView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(dp(10), dp(10), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(rankView, lp);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onclick(rightSide ? 1 : 0, null);
                }
            }
        });
    }

    /**
     * Converts dp to pixels for this screen and truncates the result: 24 dp at density 3 is 72 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param hasHead false shows an empty seat
     * @param rightSide true for the red (right) side
     */
    public void setHeadInfo(boolean hasHead, String headUrl, String rank, boolean rightSide, String sex) {
        this.rightSide = rightSide;
        // One colour drives both the border ring and the rank badge, so the two always match.
        int color = rightSide ? 0xFFFF4F6A : 0xFF4F8BFF;
        headView.setBorderColor(color);
        // A null or empty URL is treated like no head even when hasHead is true.
        if (hasHead && headUrl != null && headUrl.length() > 0) {
            Glide.with(getContext()).load(headUrl).into(headView);
        } else {
            headView.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x33FFFFFF, 0x33FFFFFF}));
        }
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(color);
        rankView.setBackground(badge);
        rankView.setText(rank);
    }

    public void setCallBack(OnItemActionListener callBack) {
        this.callBack = callBack;
    }
}
