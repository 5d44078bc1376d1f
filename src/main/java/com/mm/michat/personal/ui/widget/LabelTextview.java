/*
 * A selectable label chip drawn in code. The constructor fixes the padding, text size and a
 * rounded, outlined background. setIsselect fills or empties that same background and swaps the
 * text colour, and getSelected reports the last state set. Once the chip is attached to a parent
 * whose layout params support margins, it forces a 5dp margin on every side.
 */
package com.mm.michat.personal.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label chip the user can pick: setIsselect switches it between chosen (filled) and not chosen.
 */
public class LabelTextview extends AppCompatTextView {

    private boolean isselect;
    /**
     * One drawable is kept so that setIsselect can recolour it in place instead of building a new
     * background.
     */
    private final GradientDrawable background = new GradientDrawable();

    public LabelTextview(Context context) {
        this(context, null);
    }

    public LabelTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and converted to pixels. At density 3 the padding becomes 42 by 18
        // pixels and the corner radius 45.
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (14 * density);
        int padV = (int) (6 * density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        background.setCornerRadius(15 * density);
        background.setStroke((int) density, Color.parseColor("#ff5a7d"));
        setBackground(background);
        // Every chip starts unselected: white fill with coloured text and outline.
        setIsselect(false);
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
        background.setColor(isselect ? Color.parseColor("#ff5a7d") : Color.WHITE);
        setTextColor(isselect ? Color.WHITE : Color.parseColor("#ff5a7d"));
        invalidate();
    }

    public boolean getSelected() {
        return isselect;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams params = getLayoutParams();
        // The margin is applied when the chip is attached, when the parent's layout params are
        // normally present. It replaces any margin given in XML; params without margin support are
        // left alone.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            int margin = (int) (5 * getResources().getDisplayMetrics().density);
            ((ViewGroup.MarginLayoutParams) params).setMargins(margin, margin, margin, margin);
        }
    }
}
