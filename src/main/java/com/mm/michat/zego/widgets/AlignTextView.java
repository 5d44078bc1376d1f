/*
 * Draws plain String text itself, line by line from its Layout, and spreads each line except the
 * last across the full inner width. Text that is not a String, such as spanned text, falls back to
 * normal TextView drawing. The justified attribute and a text colour are read once at
 * construction. The justified attribute matters only for one-line text, which it stretches as
 * well.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mm.michat.R;

import androidx.annotation.Nullable;

public class AlignTextView extends AppCompatTextView {
    private boolean justified;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Draws one character at a time with a fixed gap after each, so the width left over beyond the
     * line's natural width (advance) is shared over length-1 gaps. Example: 300px inner width and
     * a line "abcd" 200px wide gives 100px over 3 gaps, about 33px each.
     */
    private void drawJustifiedLine(Canvas canvas, String line, float y, float advance) {
        // An empty line draws nothing.
        if (line.length() < 1) return;
        float x = getPaddingLeft();
        boolean newLine = line.charAt(line.length() - 1) == '\n';
        int spaceCount = line.length() - 1;
        // Lines ending in a newline, and one-character lines, are drawn unstretched at the left
        // padding.
        if (newLine || spaceCount == 0) {
            canvas.drawText(line, x, y, getPaint());
        } else {
            float width = getMeasuredWidth() - advance - getPaddingLeft() - getPaddingRight();
            float space = width / spaceCount;
            for (int i = 0; i < line.length(); ++i) {
                String drawString = String.valueOf(line.charAt(i));
                float step = StaticLayout.getDesiredWidth(drawString, getPaint());
                canvas.drawText(drawString, x, y, getPaint());
                x += step + space;
            }
        }
    }

    /**
     * Styleable entries are read by index: 0 is the justify flag (default false) and 1 is the text
     * colour, which goes straight onto the paint.
     */
    private void initAttributes(Context context, AttributeSet attrs) { 
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        justified = t.getBoolean(0, false);
        int color = t.getColor(1, Color.parseColor("#666666"));
        getPaint().setColor(color);
        t.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) { 
        CharSequence c = getText();
        // Spanned or other non-String text keeps the standard rendering, so only plain strings get
        // this layout.
        if (!(c instanceof String)) {
            super.onDraw(canvas);
            return;
        }
        String text = (String) c;
        Layout layout = getLayout();
        float y = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineBottom = layout.getLineBaseline(i);
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            // Layout baselines are relative to the layout's top, so the top padding is added to
            // get canvas y.
            y = lineBottom + getPaddingTop();
            // Only a single-line text that is marked justified is stretched here. Single-line text
            // that is not marked justified falls to the last-line branch and is drawn unstretched.
            if (justified && layout.getLineCount() == 1) {
                String line = text.substring(lineStart, lineEnd);
                float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
                drawJustifiedLine(canvas, line, y, width);
            } else {
                if (i == layout.getLineCount() - 1) {
                    // The last line is drawn from its start to the end of the text, left-aligned,
                    // and the loop then stops.
                    canvas.drawText(text.substring(lineStart), getPaddingLeft(), y, getPaint());
                    break;
                } else {
                    String line = text.substring(lineStart, lineEnd);
                    float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
                    drawJustifiedLine(canvas, line, y, width);
                }
            }
        }
    }
}
