/*
 * A numeric EditText limited to four characters that replaces its normal drawing with four
 * underlined cells, each showing the digit typed at that position. A TextWatcher forwards every
 * text change to the listener given by setOnVerificationCodeChangedListener. It also calls
 * onInputCompleted whenever the text reaches four characters. Changes made before a listener is
 * set are not reported.
 */
package com.mm.michat.personal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.VerificationAction;

/**
 * A field for a 4-digit code drawn as four cells, one digit in each. The listener hears every
 * change and, once all four digits are in, onInputCompleted.
 */
public class VerificationCodeEditText extends AppCompatEditText {

    private static final int CELL_COUNT = 4;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private VerificationAction.OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at most CELL_COUNT long, so onDraw never has more
        // characters than cells.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CELL_COUNT)});
        // The cursor and the background are removed because onDraw draws the whole field itself.
        setCursorVisible(false);
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        setMinHeight((int) (48 * density));
        linePaint.setColor(Color.parseColor("#cccccc"));
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(24 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onVerificationCodeChanged(s, start, before, count);
                    // Fires on every change that leaves four characters. For example, replacing
                    // the last digit of a full code reports completion again.
                    if (s.length() == CELL_COUNT) {
                        listener.onInputCompleted(s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnVerificationCodeChangedListener(VerificationAction.OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text is never drawn; only the cells
        // drawn here show.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cellWidth = width / (float) CELL_COUNT;
        // Each cell keeps a gap of a sixth of its width at each side. On a 400-pixel content width
        // a cell is 100 wide, and its line runs from about 16.7 to 83.3 within it.
        float gap = cellWidth / 6;
        // The line sits one stroke width above the bottom padding so its thickness stays inside
        // the view.
        float bottom = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        for (int i = 0; i < CELL_COUNT; i++) {
            float left = getPaddingLeft() + i * cellWidth + gap;
            float right = getPaddingLeft() + (i + 1) * cellWidth - gap;
            canvas.drawLine(left, bottom, right, bottom, linePaint);
            if (i < length) {
                // Every digit uses the same baseline, which centres the text vertically in the
                // whole view.
                float baseline = (getHeight() - textPaint.descent() - textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), (left + right) / 2, baseline, textPaint);
            }
        }
    }
}
