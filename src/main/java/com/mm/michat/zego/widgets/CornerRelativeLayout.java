/*
 * RelativeLayout that rounds its corners by clipping to an outline, on Lollipop and later only.
 * The radius comes from the first attribute of its styleable and defaults to 8 dp, so a layout
 * without the attribute still gets 8 dp corners.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mm.michat.R;

import unnamed.DensityUtil;
import unnamed.RoundOutlineProvider;

public class CornerRelativeLayout extends RelativeLayout {
    public CornerRelativeLayout(Context context) {
        this(context, null);
    }

    public CornerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        initCornerRadius(attrs);
    }

    private void initCornerRadius(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CornerRelativeLayout);
        // The dimension is read in pixels and truncated. Only the default goes through
        // DensityUtil.
        int cornerRadius = (int) a.getDimension(0, DensityUtil.dp2px(getContext(), 8));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new RoundOutlineProvider(cornerRadius));
            // Setting the outline provider alone does not clip; children are cut to the rounded
            // shape only with this enabled.
            setClipToOutline(true);
        }
    }
}
