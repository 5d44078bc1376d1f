/*
 * Serializable year, month and day triple, built only through the static factories and never
 * changed afterwards, and ordered field by field with compareTo.
 */
package com.mm.framework.picker.wheelpicker.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A calendar date; month and day start at 1.
 */
public class DateEntity implements Serializable {
    private int year;
    private int month;
    private int day;

    public static DateEntity target(int year, int month, int day) {
        DateEntity entity = new DateEntity();
        entity.year = year;
        entity.month = month;
        entity.day = day;
        return entity;
    }

    public static DateEntity today() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so 1 is added to match the 1-based month used here.
        return target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Negative, zero or positive as this date is before, the same as or after the other.
     */
    public int compareTo(DateEntity other) {
        // Fields are compared in order of significance; 2024-03-01 against 2024-02-29 gives 1 from
        // the month difference.
        if (year != other.year) return year - other.year;
        if (month != other.month) return month - other.month;
        return day - other.day;
    }
}
