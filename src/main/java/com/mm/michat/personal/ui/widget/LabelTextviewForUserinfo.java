/*
 * A fixed-look label chip that cannot be selected: grey text on a light grey rounded background,
 * with padding in dp. Once it is attached to a parent with margin-capable layout params, it gets a
 * 4dp margin on every side.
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
 * A read-only label chip on a profile (my labels, the labels I like, evaluations).
 */
public class LabelTextviewForUserinfo extends AppCompatTextView {

    public LabelTextviewForUserinfo(Context context) {
        this(context, null);
    }

    public LabelTextviewForUserinfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All sizes are dp times density. At density 2 the padding is 20 by 8 pixels and the
        // corner radius 24.
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (10 * density);
        int padV = (int) (4 * density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(Color.parseColor("#666666"));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12 * density);
        background.setColor(Color.parseColor("#f2f2f2"));
        setBackground(background);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams params = getLayoutParams();
        // Any margin from XML is replaced by the fixed 4dp when the parent's params support
        // margins; other params are left untouched.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            int margin = (int) (4 * getResources().getDisplayMetrics().density);
            ((ViewGroup.MarginLayoutParams) params).setMargins(margin, margin, margin, margin);
        }
    }
}
