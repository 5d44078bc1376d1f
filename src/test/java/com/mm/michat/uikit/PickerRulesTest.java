/*
 * Builds a DatePickerDialog on an AppCompatActivity and drives its DateWheelLayout directly. setUp
 * sets the mode, the formatter, the range with 1995-01-01 selected, and a listener that stores the
 * chosen date in chosen. Children 0, 1 and 2 of the layout are the year, month and day wheels.
 * turn moves one wheel and then calls the layout's onWheelSelected itself, so the month and day
 * data are rebuilt from the new selection. chosen stays null until OK fires the listener.
 */
package com.mm.michat.uikit;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.framework.picker.wheelpicker.entity.DateEntity;
import com.mm.framework.picker.wheelpicker.widget.DateWheelLayout;
import com.mm.framework.picker.wheelview.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import unnamed.DateFormatter;
import unnamed.DatePickerDialog;
import unnamed.OnDateSelectedListener;

/**
 * The birthday picker as the profile screens set it up: a 1960-01-01..2002-12-30 range, the
 * month and day wheels following the year, and OK reporting the chosen date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerRulesTest {

    private AppCompatActivity activity;
    private DatePickerDialog picker;
    private DateWheelLayout wheels;
    /**
     * Null until onDateSelected runs; holds year, month counted from 1, and day.
     */
    private int[] chosen;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        picker = new DatePickerDialog(activity);
        wheels = picker.getWheelLayout();
        wheels.setDateMode(0);
        wheels.setDateFormatter(new DateFormatter());
        wheels.setRange(DateEntity.target(1960, 1, 1), DateEntity.target(2002, 12, 30), DateEntity.target(1995, 1, 1));
        picker.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                chosen = new int[]{year, month, day};
            }
        });
        // With reset on linkage off, the test expects the selected month to stay 2 when the year
        // turns from 2000 to 1999.
        wheels.setResetWhenLinkage(false);
        picker.show();
    }

    /**
     * Children 0, 1 and 2 are the year, month and day wheels.
     */
    private WheelView wheel(int index) {
        return (WheelView) wheels.getChildAt(index);
    }

    /** Turns a wheel to the item as a user's drag would, and lets it settle. */
    private void turn(WheelView wheel, Object item) {
        // The item must be in the wheel's data as the same boxed value; one that is not there
        // gives index -1.
        wheel.setDefaultPosition(wheel.getData().indexOf(item));
        ((WheelView.OnWheelSelectedListener) wheels).onWheelSelected(wheel, wheel.getCurrentPosition());
    }

    @Test
    public void wheelsOfferOnlyDatesInTheRange() {
        assertEquals(1960, wheel(0).getData().get(0));
        assertEquals(2002, wheel(0).getData().get(wheel(0).getData().size() - 1));
        // formatItem applies the DateFormatter: year 1995 shows as 1995年.
        assertEquals("1995年", wheel(0).formatItem(wheel(0).getCurrentPosition()));
        turn(wheel(0), 2002);
        // In the end year 2002 all 12 months are offered, and December 2002 stops at day 30, the
        // range's end day.
        assertEquals(12, wheel(1).getData().size());
        turn(wheel(1), 12);
        assertEquals("the end day is the last one offered", 30, wheel(2).getData().size());
        turn(wheel(0), 2000);
        turn(wheel(1), 2);
        // February has 29 days in 2000 and 28 in 1999, so the day wheel's data is rebuilt whenever
        // the year or the month turns.
        assertEquals("leap February", 29, wheel(2).getData().size());
        turn(wheel(0), 1999);
        assertEquals(28, wheel(2).getData().size());
        assertEquals("the month is kept when the year turns", 2, wheels.getSelectedMonth());
    }

    @Test
    public void okReportsTheChosenDateAndCancelReportsNothing() {
        turn(wheel(0), 1990);
        turn(wheel(1), 3);
        turn(wheel(2), 5);
        // Cancel closes without calling the listener; show reopens with the wheels still on
        // 1990-03-05, which OK then reports.
        picker.cancelView.performClick();
        assertEquals(null, chosen);
        picker.show();
        picker.okView.performClick();
        assertEquals(Arrays.toString(new int[]{1990, 3, 5}), Arrays.toString(chosen));
    }
}
