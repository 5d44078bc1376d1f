/*
 * A picker dialog whose body is a single date-time wheel layout. Confirming reads the six selected
 * wheel values and passes them to the registered listener, and cancelling does nothing.
 */
package unnamed;


import androidx.annotation.NonNull;

import android.app.Activity;
import android.view.View;

import com.mm.framework.picker.wheelpicker.widget.DatimeWheelLayout;

/**
 * 日期时间 picker
 */
public class DateTimePicker extends BasePickerDialog {

    /**
     * Made by createBodyView when the dialog is built.
     */
    public  DatimeWheelLayout wheelLayout;
    /**
     * Optional. When it is null, onOk returns without reading any wheel.
     */
    private OnDatimeSelectedListener timeListener;

    public DateTimePicker(@NonNull Activity activity) {
        super(activity);
    }

    public DateTimePicker(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
    }


    @Override
    public void onOk() {
        if (timeListener != null) {
            // Each value comes from wheelLayout, so createBodyView must have assigned it before
            // confirmation whenever a listener is set.
            int year = wheelLayout.getSelectedYear();
            int month = wheelLayout.getSelectedMonth();
            int day = wheelLayout.getSelectedDay();
            int hour = wheelLayout.getSelectedHour();
            int minute = wheelLayout.getSelectedMinute();
            int second = wheelLayout.getSelectedSecond();
            timeListener.onDatimeSelected(year, month, day, hour, minute, second);
        }
    }

    public final DatimeWheelLayout getWheelLayout(){
        return wheelLayout;
    }

    /**
     * Cancelling leaves the listener uncalled and changes no state.
     */
    @Override
    public void onCancel() {

    }

    public void setTimeListener(OnDatimeSelectedListener timeListener) {
        this.timeListener = timeListener;
    }

    /*
     * 创建内容视图
     */
    @Override
    @NonNull
    public View createBodyView() {
        // Each call builds a new layout, which replaces the one that getWheelLayout and onOk read.
        wheelLayout = new DatimeWheelLayout(activity);
        return wheelLayout;
    }
}
