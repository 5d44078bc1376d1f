/*
 * Builds the wheel texts once for all instances and sets both wheels in onCreate from the
 * defaults. On confirm it closes the dialog before reporting the chosen texts.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.mm.michat.R;

import java.util.Arrays;
import java.util.Locale;

/**
 * A bottom dialog to pick a time span, e.g. do-not-disturb from "23:00" to "08:00": two wheels of
 * the whole and half hours. Confirm hands the start and end texts to the listener (the third value
 * is always "").
 */
public class TimePickerDialog extends Dialog {

    /**
     * Index i is i/2 hours and (i%2)×30 minutes, so index 16 is "08:00" and index 47 is "23:30".
     */
    private static final String[] TIMES = new String[48];

    static {
        for (int i = 0; i < TIMES.length; i++) {
            TIMES[i] = String.format(Locale.ROOT, "%02d:%02d", i / 2, (i % 2) * 30);
        }
    }

    /**
     * Empty defaults are not in TIMES, so the wheels open on "00:00".
     */
    private String defaultStart = "";
    private String defaultEnd = "";
    private OnPickerConfirmListener confirmListener;

    public TimePickerDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_picker);
        Window window = getWindow();
        // The dialog is pinned to the bottom and stretched to full width only when it has a
        // window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final NumberPicker startPicker = findViewById(R.id.np_time_start);
        final NumberPicker endPicker = findViewById(R.id.np_time_end);
        setUp(startPicker, defaultStart);
        setUp(endPicker, defaultEnd);
        findViewById(R.id.tv_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_time_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    // The wheel values are indexes into TIMES, because setDisplayedValues only
                    // changes what is shown.
                    confirmListener.onConfirm(TIMES[startPicker.getValue()], TIMES[endPicker.getValue()], "");
                }
            }
        });
    }

    private static void setUp(NumberPicker picker, String value) {
        // Blocks focus on the wheel's inner text field, so a tap does not open the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(TIMES.length - 1);
        picker.setDisplayedValues(TIMES);
        // indexOf gives -1 for text not in the list, such as "23:15" or "", and max turns that
        // into the first entry.
        picker.setValue(Math.max(0, Arrays.asList(TIMES).indexOf(value)));
    }

    /**
     * The first two values are the start and end shown when the dialog opens; the third is unused.
     */
    public void setDefaultSelection(String start, String end, String third) {
        // These values are read only in onCreate, so call this before the dialog is first shown
        // for the wheels to open on them.
        this.defaultStart = start;
        this.defaultEnd = end;
    }

    public void setOnPickerConfirmListener(OnPickerConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
