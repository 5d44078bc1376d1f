/*
 * Picker dialog whose body is a DateWheelLayout. On OK it reads the three wheels and passes year,
 * month and day to the listener; cancel does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.mm.framework.picker.wheelpicker.widget.DateWheelLayout;

/**
 * Bottom dialog with year, month and day wheels; OK reports the chosen date to the
 * OnDateSelectedListener.
 */
public class DatePickerDialog extends BasePickerDialog {

    /**
     * Null until createBodyView runs, so getWheelLayout returns null before then.
     */
    public DateWheelLayout wheelLayout;
    private OnDateSelectedListener onDateSelectedListener;

    public DatePickerDialog(@NonNull Activity activity) {
        super(activity);
    }

    public DatePickerDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @NonNull
    @Override
    public View createBodyView() {
        // Each call makes a new layout and replaces the field, so onOk reads the most recently
        // created wheels.
        wheelLayout = new DateWheelLayout(activity);
        return wheelLayout;
    }

    public final DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        // With no listener set, the chosen date is simply discarded.
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(wheelLayout.getSelectedYear(),
                    wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
        }
    }
}
