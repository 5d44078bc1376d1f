/*
 * A GradientDrawable background with its corner radius set to half the shorter side on every size
 * change: a square view becomes a circle, a wider one a pill.
 */
package com.mm.framework.tablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread badge: white text on a red pill (a circle when square) with an optional white stroke.
 */
public class MsgView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        // The 10sp default applies only when the view is built in code, so a text size set in XML
        // is kept.
        if (attrs == null) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        background.setColor(0xFFF43531);
        setBackground(background);
    }

    public void setStrokeWidth(int strokeWidth) {
        // Width in pixels; the stroke is always white.
        background.setStroke(strokeWidth, 0xFFFFFFFF);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(Math.min(w, h) / 2f);
    }
}
