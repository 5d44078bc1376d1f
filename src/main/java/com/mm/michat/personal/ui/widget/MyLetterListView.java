/*
 * A vertical strip that draws 27 index letters, '#' then A to Z, in cells of equal height and
 * turns touches into letter picks. onTouchEvent maps the touch's y position to a cell and stores
 * it as chosen. It tells the listener only when the cell changes. onDraw paints the chosen cell in
 * the accent colour. Lifting or cancelling the touch clears the choice without telling the
 * listener.
 */
package com.mm.michat.personal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z strip beside a sorted list: touching or sliding over a letter reports it, so the list
 * can jump to that group.
 */
public class MyLetterListView extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * Index into LETTERS of the highlighted cell, or -1 while no finger is down.
     */
    private int chosen = -1;

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String s);
    }

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets height/27 pixels. Subtracting (descent + ascent)/2 from the cell's
        // middle centres the glyph vertically in its cell.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#ff5a7d") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a cell index. On a 540-pixel strip a touch at y=100 gives (int)(100/540*27)
        // = 5, the letter 'E'. Indices outside 0 to 26 are ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                invalidate();
                return true;
            default:
                // The listener fires only when the finger enters a different cell, so sliding
                // within one letter reports it once.
                if (index >= 0 && index < LETTERS.length && index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Every event is consumed, so the strip keeps getting the move events of the same
                // gesture.
                return true;
        }
    }
}
