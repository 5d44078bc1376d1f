/*
 * Bottom dialog that shows a list of integers on a NumberPicker wheel and reports the chosen index
 * and value. Callers fill values with setRange and set the default, the formatter and the listener
 * before the dialog is first shown, because onCreate builds the wheel's texts from them only once.
 * DisplayFormatter turns each index into wheel text. The confirm button maps the wheel position
 * back through values and passes it to OnNumberChosenListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.michat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog to pick one number from a range (e.g. a call price): a wheel of the values as
 * the formatter shows them, a label with the value under the wheel, and a confirm button.
 */
public class NumberPickerDialog extends Dialog {

    private final Picker picker;
    private final DisplayFormatter displayFormatter = new DisplayFormatter();
    /**
     * After onCreate with a non-empty list, wheel position i stands for values.get(i), because the
     * wheel's min is 0 and its max is size - 1.
     */
    private final List<Integer> values = new ArrayList<>();
    private ValueFormatter valueFormatter;
    private OnNumberChosenListener confirmListener;
    /**
     * Defaults to 0. If the value is not among values, the wheel starts at index 0.
     */
    private int defaultValue;
    private TextView valueView;

    /**
     * The wheel of the dialog.
     */
    public static class Picker extends NumberPicker {
        private OnNumberSelectedListener selectedListener;

        public Picker(Context context) {
            super(context);
        }

        public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
            this.selectedListener = listener;
        }
    }

    /**
     * The texts of the wheel, by index.
     */
    public class DisplayFormatter {
        public String formatValue(int index) {
            // An index out of range gives an empty string instead of throwing.
            if (index < 0 || index >= values.size()) {
                return "";
            }
            Integer value = values.get(index);
            // Without a ValueFormatter the number itself is shown, so 30 becomes "30".
            return valueFormatter != null ? valueFormatter.format(value) : String.valueOf(value);
        }
    }

    public NumberPickerDialog(Context context) {
        super(context, R.style.BottomDialog);
        picker = new Picker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With wrapping off, scrolling stops at the first and the last value.
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker view, int oldVal, int newVal) {
                // The bound check keeps values.get from throwing for a position beyond the list.
                if (picker.selectedListener != null && newVal < values.size()) {
                    picker.selectedListener.onNumberSelected(newVal, values.get(newVal));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_number_picker);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((android.widget.FrameLayout) findViewById(R.id.fl_number_picker)).addView(picker);
        valueView = findViewById(R.id.tv_number_value);
        String[] texts = new String[values.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = displayFormatter.formatValue(i);
        }
        // With an empty range the wheel keeps its own defaults and valueView gets no text.
        if (texts.length > 0) {
            // Displayed texts are cleared before min and max change, so the picker never holds an
            // array whose length differs from its new range.
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
            // indexOf returns -1 for a default that is missing, and max turns that into 0. For
            // example, values 10, 30, 50 with default 30 start at index 1.
            int index = Math.max(0, values.indexOf(defaultValue));
            picker.setValue(index);
            valueView.setText(texts[index]);
        }
        findViewById(R.id.tv_number_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_number_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs. The index check also covers an empty
                // range, where the wheel reports 0.
                dismiss();
                int index = picker.getValue();
                if (confirmListener != null && index < values.size()) {
                    confirmListener.onNumberChosen(index, values.get(index));
                }
            }
        });
    }

    public Picker getPicker() {
        return picker;
    }

    public TextView getValueView() {
        return valueView;
    }

    public DisplayFormatter getDisplayFormatter() {
        return displayFormatter;
    }

    public void setValueFormatter(@NonNull ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void setOnConfirmListener(OnNumberChosenListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setRange(int min, int max, int step) {
        values.clear();
        // A step below 1 counts as 1. For example, (10, 50, 20) gives 10, 30, 50, and a min above
        // max gives an empty list.
        for (int value = min; value <= max; value += Math.max(1, step)) {
            values.add(value);
        }
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }
}
