/*
 * Single-column wheel picker dialog with a confirm listener. createBodyView builds the
 * OptionWheelLayout and must run before initData, which pushes the stored options, default value
 * and default position into it. Each setter stores its value and, once initData has set
 * contentReady, also applies it to the live wheel, so setters may be called before or after the
 * content exists. On confirm, the wheel's current position and item go to the registered listener.
 */
package unnamed;


import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mm.framework.picker.wheelpicker.widget.OptionWheelLayout;
import com.mm.framework.picker.wheelview.widget.WheelView;

import java.util.Arrays;
import java.util.List;

public class AuthPickerDialog extends BasePickerDialog {

    private List<?> data;
    private Object defaultValue;
    /**
     * -1 means no default position was chosen, and both initData and the setter then skip applying
     * it.
     */
    private int defaultPosition = -1;

    /**
     * Stays false until initData runs; before that wheelLayout may not exist, so setters only
     * store their values.
     */
    private boolean contentReady = false;
    private OnAuthSelectedListener onOptionSelectedListener;
    public OptionWheelLayout wheelLayout;

    // ----------------------------------------- view -----------------------------------------

    public final OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public final WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }

    public final TextView getLabelView() {
        return wheelLayout.getLabelView();
    }

    // ----------------------------------------- data -----------------------------------------

    public AuthPickerDialog(@NonNull Activity activity) {
        super(activity);
    }

    public AuthPickerDialog(@NonNull Activity activity, @LayoutRes int theme) {
        super(activity, theme);
    }


    @NonNull
    @Override
    public View createBodyView() {
        wheelLayout = new OptionWheelLayout(activity);
        return wheelLayout;
    }

    @Override
    public void initData() {
        super.initData();
        contentReady = true;
        // Null or empty options fall back to createDefaultData. That returns null here, so setData
        // receives null unless a subclass overrides it.
        if (data == null || data.size() == 0) {
            data = createDefaultData();
        }
        wheelLayout.setData(data);
        // The default value is applied before the default position, so when both are set the
        // position call comes last.
        if (defaultValue != null) {
            wheelLayout.setDefaultValue(defaultValue);
        }
        if (defaultPosition != -1) {
            wheelLayout.setDefaultPosition(defaultPosition);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {
        // Without a listener, confirming does nothing. Position and item are read from the wheel
        // at confirm time, not cached.
        if (onOptionSelectedListener != null) {
            int position = wheelLayout.getWheelView().getCurrentPosition();
            Object item = wheelLayout.getWheelView().getCurrentItem();
            onOptionSelectedListener.onAuthSelected(position, item);
        }
    }

    public final boolean isContentReady() {
        return contentReady;
    }

    public void setOptions(List<?> data) {
        this.data = data;
        if (contentReady) {
            wheelLayout.setData(data);
        }
    }

    /**
     * Wraps the varargs array as a fixed-size list view, e.g. setOptions("A", "B") passes a
     * two-item list.
     */
    public void setOptions(Object... data) {
        setOptions(Arrays.asList(data));
    }

    public List<?> createDefaultData() {
        // subclasses may override to supply data when none was set
        return null;
    }


    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
        if (contentReady) {
            wheelLayout.setDefaultPosition(defaultPosition);
        }
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
        if (contentReady) {
            wheelLayout.setDefaultValue(defaultValue);
        }
    }

    public void setOnAuthSelectedListener(OnAuthSelectedListener onOptionSelectedListener) {
        this.onOptionSelectedListener = onOptionSelectedListener;
    }

}
