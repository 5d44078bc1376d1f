/*
 * Keeps the text on one line and refits its size whenever the text or the width changes. The
 * constructor takes the size set by XML or style as the largest allowed. refitText then steps down
 * from it one pixel at a time, measuring with a copied paint, until the text fits between the
 * paddings.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text view that shrinks its text size (down to 8sp) until the text fits the width.
 */
public class AutofitTextView extends AppCompatTextView {

    /**
     * Upper bound in pixels, read once at construction; refitText changes the shown size through
     * super.setTextSize and never updates this value.
     */
    private float maxTextSize;
    private float minTextSize;
    private final Paint testPaint = new Paint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSingleLine(true);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                getResources().getDisplayMetrics());
    }

    /**
     * Before layout the width is 0, so the fit waits for onSizeChanged. With a 40px maximum and
     * 100px available, text too wide at 40px is measured again at 39, 38 and so on, until it fits
     * or reaches 8sp.
     */
    private void refitText(CharSequence text, int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || text == null) {
            return;
        }
        float size = maxTextSize;
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        while (size > minTextSize && testPaint.measureText(text.toString()) > available) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        // The loop can stop at the 8sp floor, so text that is still too wide there is shown at 8sp
        // rather than any smaller.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minTextSize));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text, getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText(), w);
        }
    }
}
