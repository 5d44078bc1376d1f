/*
 * Shows a horizontal row of small coloured dots, one for each VIP flag set to "Y", in the order
 * yellow, purple, blue, red. The row hides itself when no flag is set or the info is null.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.zego.model.LiveCheckUserInfoEntity;

/**
 * Row of the user's VIP badges: one coloured badge for each of the yellow, purple, blue and red
 * VIP kinds the user holds ("Y").
 */
public class VipImageLineView extends LinearLayout {

    public VipImageLineView(Context context) {
        this(context, null);
    }

    public VipImageLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void showVipIcons(LiveCheckUserInfoEntity.DataBean.VipInfoBean vipInfo) {
        // Old badges are cleared first, so repeated calls never pile up dots.
        removeAllViews();
        if (vipInfo == null) {
            setVisibility(GONE);
            return;
        }
        addBadge(vipInfo.getYellow(), 0xFFFFC107);
        addBadge(vipInfo.getPurple(), 0xFF9C27B0);
        addBadge(vipInfo.getBlue(), 0xFF2196F3);
        addBadge(vipInfo.getRed(), 0xFFF44336);
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    private void addBadge(String flag, int color) {
        // Only the exact string "Y" counts; null, lower-case "y" or any other value adds nothing.
        if (!"Y".equals(flag)) {
            return;
        }
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(color);
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(badge);
        LayoutParams lp = new LayoutParams(size, size);
        // The gap is a third of the 14 dp badge size: a 14 px gap for a 42 px badge at density 3.
        lp.rightMargin = size / 3;
        addView(image, lp);
    }
}
