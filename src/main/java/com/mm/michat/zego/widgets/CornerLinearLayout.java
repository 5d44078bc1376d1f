/*
 * LinearLayout that clips its children to a rounded outline on Lollipop and later. The radius is
 * the first attribute of the CornerRelativeLayout styleable, defaulting to 8 dp. Older versions
 * draw without rounding.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mm.michat.R;

import unnamed.DensityUtil;
import unnamed.RoundOutlineProvider;

public class CornerLinearLayout extends LinearLayout {
    public CornerLinearLayout(Context context) {
        this(context, null);
    }

    public CornerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        initCornerRadius(attrs);
    }

    private void initCornerRadius(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CornerRelativeLayout);
        // getDimension already returns pixels and is truncated to an int. The 8 dp default is
        // converted to pixels the same way.
        int cornerRadius = (int) a.getDimension(0, DensityUtil.dp2px(getContext(), 8));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new RoundOutlineProvider(cornerRadius));
            // The outline only clips content once clipToOutline is enabled.
            setClipToOutline(true);
        }
    }
}
