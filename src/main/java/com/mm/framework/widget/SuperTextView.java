/*
 * Builds its two text children in code, with no layout inflated. The constructor reads
 * stv_leftText and stv_valueText and creates a left-aligned title and a right-aligned value, both
 * centred vertically. The setters afterwards only forward to those two views.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.R;

/**
 * Setting row: a title on the left and a value text on the right, both set from the layout
 * (stv_leftText, stv_valueText) or from code.
 */
public class SuperTextView extends RelativeLayout {

    private final TextView leftTextView;
    private final TextView valueTextView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        String left = a.getString(R.styleable.SuperTextView_stv_leftText);
        String value = a.getString(R.styleable.SuperTextView_stv_valueText);
        a.recycle();

        // 15dp in pixels, used as both side margins and, times three, as the default minimum row
        // height of 45dp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        leftTextView = new TextView(context);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftTextView.setTextColor(0xFF333333);
        leftTextView.setText(left);
        // Each child needs its own LayoutParams because RelativeLayout rules are stored per child.
        // The two views are tied only to the parent's sides, not to each other.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = padding;
        addView(leftTextView, lp);

        valueTextView = new TextView(context);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueTextView.setTextColor(0xFF999999);
        valueTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        valueTextView.setText(value);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp.addRule(ALIGN_PARENT_RIGHT);
        rp.addRule(CENTER_VERTICAL);
        rp.rightMargin = padding;
        addView(valueTextView, rp);
        // A minimum height already given, for example by android:minHeight, is kept; only 0,
        // meaning none was set, is replaced.
        if (getMinimumHeight() == 0) {
            setMinimumHeight(padding * 3);
        }
    }

    public void setLeftText(CharSequence text) {
        leftTextView.setText(text);
    }

    public void setValueText(CharSequence text) {
        valueTextView.setText(text);
    }

    public void setValueTextColor(int color) {
        valueTextView.setTextColor(color);
    }
}
