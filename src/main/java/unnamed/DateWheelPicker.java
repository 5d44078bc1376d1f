/*
 * Date picker dialog whose wheels run from January 1 a hundred years back up to today. A date
 * given through setDate is kept in selectedDate. If initData has already run, the date goes to the
 * wheel at once; otherwise initData passes it to setRange as the starting value.
 */
package unnamed;


import androidx.annotation.NonNull;

import android.app.Activity;

import com.mm.framework.picker.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * Date picker limited to the last 100 years up to today.
 */
public class DateWheelPicker extends DatePickerDialog {

    private static final int YEARS_BACK = 100;
    private DateEntity selectedDate;
    private boolean initialized = false;

    public DateWheelPicker(@NonNull Activity activity) {
        super(activity);
    }

    public DateWheelPicker(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    public void setDate(int year, int month, int day) {
        selectedDate = DateEntity.target(year, month, day);
        // Before initData the date is only stored, and initData passes it to setRange.
        if (initialized) {
            wheelLayout.setDefaultValue(selectedDate);
        }
    }

    @Override
    public void initData() {
        super.initData();
        initialized = true;
        Calendar now = Calendar.getInstance();
        int startYear = now.get(Calendar.YEAR);
        // Calendar months count from 0, so adding 1 gives the 1-based month passed to
        // DateEntity.target.
        int startMonth = now.get(Calendar.MONTH) + 1;
        int startDay = now.get(Calendar.DATE);

        // With current year Y, the range runs from year Y-100, month 1, day 1 up to today's date.
        DateEntity minimum = DateEntity.target(startYear - YEARS_BACK, 1, 1);
        DateEntity maximum = DateEntity.target(startYear, startMonth, startDay);
        wheelLayout.setRange(minimum, maximum, selectedDate);
        wheelLayout.setDateMode(0);
        wheelLayout.setDateFormatter(new DateFormatter());
    }
}
