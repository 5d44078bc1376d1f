/*
 * Places a DateWheelLayout beside hour, minute and second wheels, forwarding date getters to it
 * and reading time values from the wheels' positions. The time wheels are built by newWheel in the
 * order they appear and start at the clock time at construction.
 */
package com.mm.framework.picker.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mm.framework.picker.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date wheels (see DateWheelLayout) followed by hour, minute and second wheels, starting at the
 * current time.
 */
public class DatimeWheelLayout extends LinearLayout {

    private final DateWheelLayout dateWheelLayout;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;

    public DatimeWheelLayout(Context context) {
        this(context, null);
    }

    public DatimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dateWheelLayout = new DateWheelLayout(context);
        // A weight of 3 against 1 for each time wheel gives the date wheels half the width.
        addView(dateWheelLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f));
        hourWheel = newWheel(context, 23);
        minuteWheel = newWheel(context, 59);
        secondWheel = newWheel(context, 59);
        Calendar now = Calendar.getInstance();
        // The values come from one Calendar read, so hour, minute and second belong to the same
        // moment.
        hourWheel.setDefaultPosition(now.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setDefaultPosition(now.get(Calendar.MINUTE));
        secondWheel.setDefaultPosition(now.get(Calendar.SECOND));
    }

    private WheelView newWheel(Context context, int max) {
        WheelView wheel = new WheelView(context);
        List<Integer> data = new ArrayList<>();
        // Data run from 0 to max, so a wheel's position equals its value, which lets the getters
        // return positions directly.
        for (int i = 0; i <= max; i++) {
            data.add(i);
        }
        wheel.setData(data);
        // Each call adds its wheel after the previous one, which fixes the hour, minute, second
        // order.
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public int getSelectedYear() {
        return dateWheelLayout.getSelectedYear();
    }

    public int getSelectedMonth() {
        return dateWheelLayout.getSelectedMonth();
    }

    public int getSelectedDay() {
        return dateWheelLayout.getSelectedDay();
    }

    public int getSelectedHour() {
        // Works because hour data start at 0; a wheel starting at another value would need its
        // item instead of its position.
        return hourWheel.getCurrentPosition();
    }

    public int getSelectedMinute() {
        return minuteWheel.getCurrentPosition();
    }

    public int getSelectedSecond() {
        return secondWheel.getCurrentPosition();
    }
}
