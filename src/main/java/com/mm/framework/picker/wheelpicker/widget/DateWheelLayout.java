/*
 * Keeps the chosen year, month and day in fields and rebuilds the wheel data from them in a fixed
 * cascade: fillYears, then fillMonths, then fillDays. Each step narrows its wheel to the range and
 * clamps the selected value into it. Wheel selections enter through onWheelSelected, which updates
 * one field and refills only the wheels below it. setRange has to run before setDefaultValue,
 * which the constructor ensures. The getters read the fields rather than the wheels.
 */
package com.mm.framework.picker.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mm.framework.picker.wheelpicker.entity.DateEntity;
import com.mm.framework.picker.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DateFormatter;

/**
 * Year, month and day wheels limited to a date range: the months offered depend on the year and
 * the days on the month (and leap years), so no date outside the range can be chosen. When a
 * higher wheel turns, the lower ones keep their month/day where still possible, or go back to the
 * first one with setResetWhenLinkage(true). Date modes: 0 year-month-day, 1 year-month,
 * 2 month-day.
 */
public class DateWheelLayout extends LinearLayout implements WheelView.OnWheelSelectedListener {

    public static final int MODE_YEAR_MONTH_DAY = 0;
    public static final int MODE_YEAR_MONTH = 1;
    public static final int MODE_MONTH_DAY = 2;

    /**
     * The three wheels are added left to right in the constructor; in some date modes one of them
     * is hidden.
     */
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private DateEntity startValue;
    private DateEntity endValue;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Defaults to true, so turning a higher wheel moves the lower ones back to their earliest
     * allowed value.
     */
    private boolean resetWhenLinkage = true;
    private DateFormatter formatter;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            // This layout listens to all three wheels itself and tells them apart in
            // onWheelSelected.
            wheel.setOnWheelSelectedListener(this);
        }
        Calendar now = Calendar.getInstance();
        DateEntity today = DateEntity.today();
        // The default range runs from January 1 a hundred years before the current year up to
        // today, with today shown.
        setRange(DateEntity.target(now.get(Calendar.YEAR) - 100, 1, 1), today, today);
    }

    public void setDateMode(int dateMode) {
        // Only visibility changes; hidden wheels still hold a value, so every getter keeps
        // returning a date. A mode number other than the three constants shows all wheels.
        yearWheel.setVisibility(dateMode == MODE_MONTH_DAY ? GONE : VISIBLE);
        monthWheel.setVisibility(VISIBLE);
        dayWheel.setVisibility(dateMode == MODE_YEAR_MONTH ? GONE : VISIBLE);
    }

    public void setDateFormatter(final DateFormatter dateFormatter) {
        this.formatter = dateFormatter;
        yearWheel.setFormatter(new WheelView.WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                // The wheel data are Integer lists, so the cast holds; the field is read at format
                // time, so calling this method again replaces the formatter for all wheels.
                return formatter.formatYear((Integer) item);
            }
        });
        monthWheel.setFormatter(new WheelView.WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return formatter.formatMonth((Integer) item);
            }
        });
        dayWheel.setFormatter(new WheelView.WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return formatter.formatDay((Integer) item);
            }
        });
    }

    /**
     * Limits the dates to start..end (both included) and shows start.
     */
    public void setRange(DateEntity startValue, DateEntity endValue) {
        setRange(startValue, endValue, null);
    }

    /**
     * Limits the dates to start..end (both included) and shows defaultValue, kept within them
     * (null shows start).
     */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        // A reversed range is swapped rather than rejected, so start is never after end.
        if (startValue.compareTo(endValue) > 0) {
            DateEntity t = startValue;
            startValue = endValue;
            endValue = t;
        }
        this.startValue = startValue;
        this.endValue = endValue;
        // A null default shows start, because setDefaultValue ignores null.
        setDefaultValue(defaultValue == null ? startValue : defaultValue);
    }

    public void setDefaultValue(DateEntity value) {
        if (value == null) {
            return;
        }
        // Values outside the range are clamped to its nearer end.
        if (value.compareTo(startValue) < 0) {
            value = startValue;
        } else if (value.compareTo(endValue) > 0) {
            value = endValue;
        }
        selectedYear = value.getYear();
        selectedMonth = value.getMonth();
        selectedDay = value.getDay();
        // Starts the full cascade, which also clamps month and day to what the chosen year allows.
        fillYears();
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    /**
     * Gives an inclusive list; from greater than to gives an empty list.
     */
    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private void fillYears() {
        List<Integer> years = range(startValue.getYear(), endValue.getYear());
        yearWheel.setData(years);
        yearWheel.setDefaultPosition(years.indexOf(selectedYear));
        fillMonths();
    }

    private void fillMonths() {
        // Only the start and end years are limited; with range 2020-03-15 to 2024-06-10, year 2020
        // offers months 3 to 12 and year 2024 offers months 1 to 6.
        int from = selectedYear == startValue.getYear() ? startValue.getMonth() : 1;
        int to = selectedYear == endValue.getYear() ? endValue.getMonth() : 12;
        // Moves the month into the allowed span; in the example, month 1 in 2020 becomes 3.
        selectedMonth = Math.max(from, Math.min(selectedMonth, to));
        List<Integer> months = range(from, to);
        monthWheel.setData(months);
        monthWheel.setDefaultPosition(months.indexOf(selectedMonth));
        fillDays();
    }

    private void fillDays() {
        boolean startMonth = selectedYear == startValue.getYear() && selectedMonth == startValue.getMonth();
        boolean endMonth = selectedYear == endValue.getYear() && selectedMonth == endValue.getMonth();
        int from = startMonth ? startValue.getDay() : 1;
        // Day limits come from the range only in its first and last month; in the example, March
        // 2020 offers days 15 to 31.
        int to = endMonth ? endValue.getDay() : daysOfMonth(selectedYear, selectedMonth);
        // Keeps the day where possible; day 31 moved to February 2023 becomes 28.
        selectedDay = Math.max(from, Math.min(selectedDay, to));
        List<Integer> days = range(from, to);
        dayWheel.setData(days);
        dayWheel.setDefaultPosition(days.indexOf(selectedDay));
    }

    private static int daysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first removes the current time fields, and month minus one turns the 1-based
        // month into Calendar's 0-based one; February 2024 gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        // The year handler refills months and days, the month handler refills only days, and the
        // day handler only stores the value.
        if (view == yearWheel) {
            selectedYear = (Integer) yearWheel.getCurrentItem();
            if (resetWhenLinkage) {
                // Resetting to 1 is then clamped upward by the fill methods, so picking 2020 in
                // the example lands on March 15.
                selectedMonth = 1;
                selectedDay = 1;
            }
            fillMonths();
        } else if (view == monthWheel) {
            selectedMonth = (Integer) monthWheel.getCurrentItem();
            if (resetWhenLinkage) {
                selectedDay = 1;
            }
            fillDays();
        } else {
            selectedDay = (Integer) dayWheel.getCurrentItem();
        }
    }
}
