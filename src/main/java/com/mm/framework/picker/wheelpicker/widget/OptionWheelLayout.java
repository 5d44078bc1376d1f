/*
 * Puts a WheelView and a TextView label side by side in a horizontal row and passes data and
 * default selection straight to the wheel. The only logic is in the listener: a wheel callback
 * becomes a position plus the item at that position. The default setters go through the wheel
 * without notifying, so only a turn the user finishes reaches the listener.
 */
package com.mm.framework.picker.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.picker.wheelview.widget.WheelView;

import unnamed.OnOptionSelectedListener;

import java.util.List;

/**
 * One wheel of options with a label after it.
 */
public class OptionWheelLayout extends LinearLayout {

    private final WheelView wheelView;
    private final TextView labelView;

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        wheelView = new WheelView(context);
        // Width 0 with weight 1 gives the wheel all the width the label's wrap_content leaves
        // over.
        addView(wheelView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        labelView = new TextView(context);
        addView(labelView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public TextView getLabelView() {
        return labelView;
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    public void setDefaultValue(Object value) {
        wheelView.setDefaultValue(value);
    }

    public void setDefaultPosition(int position) {
        wheelView.setDefaultPosition(position);
    }

    /**
     * Told each time the wheel comes to rest on an option (while scrolling, before any confirm):
     * its position and the option itself. Null stops the reports.
     */
    public void setOnOptionSelectedListener(final OnOptionSelectedListener listener) {
        // A null listener clears the wheel's callback instead of wrapping null, so the wheel stops
        // calling anything.
        if (listener == null) {
            wheelView.setOnWheelSelectedListener(null);
            return;
        }
        wheelView.setOnWheelSelectedListener(new WheelView.OnWheelSelectedListener() {
            @Override
            public void onWheelSelected(WheelView view, int position) {
                // WheelView assigns its position before it notifies, so this item is the one at
                // the reported position.
                Object option = view.getCurrentItem();
                listener.onOptionSelected(position, option);
            }
        });
    }
}
