/*
 * Puts a LinkageWheelLayout in the dialog body and forwards data, default values, cycling and
 * wheel access to it. On OK it reads the wheels' current items and passes them to the listener,
 * and cancel does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.mm.framework.picker.wheelview.widget.WheelView;

/**
 * A picker of linked wheels (e.g. lowest and highest age) whose items come from a
 * PickerDataProvider; OK hands the chosen items to the OnPickerConfirmListener.
 */
public class LinkagePickerDialog extends BasePickerDialog {

    public LinkageWheelLayout linkageWheel;
    private OnPickerConfirmListener onPickerConfirmListener;

    public LinkagePickerDialog(@NonNull Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public View createBodyView() {
        // linkageWheel exists only after this runs, so setData, setDefaultValue, setCyclic and the
        // wheel getters must come after the body view is created or they throw a
        // NullPointerException.
        linkageWheel = new LinkageWheelLayout(activity);
        return linkageWheel;
    }

    public void setData(PickerDataProvider provider) {
        linkageWheel.setData(provider);
    }

    public void setDefaultValue(Object first, Object second, Object third) {
        linkageWheel.setDefaultValue(first, second, third);
    }

    public void setCyclic(boolean cyclic) {
        linkageWheel.setCyclic(cyclic);
    }

    public void setOnPickerConfirmListener(OnPickerConfirmListener listener) {
        this.onPickerConfirmListener = listener;
    }

    public final LinkageWheelLayout getLinkageWheel() {
        return linkageWheel;
    }

    public final WheelView getFirstWheel() {
        return linkageWheel.getFirstWheel();
    }

    public final WheelView getSecondWheel() {
        return linkageWheel.getSecondWheel();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        // With no listener set, OK passes nothing on; the third item is null when the provider
        // hides the third level.
        if (onPickerConfirmListener != null) {
            onPickerConfirmListener.onConfirm(linkageWheel.getFirstItem(), linkageWheel.getSecondItem(), linkageWheel.getThirdItem());
        }
    }
}
