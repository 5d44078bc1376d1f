// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): the shutter
// button: a tap takes a picture, a long press records until released (red while recording).
package com.faceunity.nama.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RecordBtn extends View {
    public interface OnRecordListener {
        void takePic();

        void startRecord();

        void stopRecord();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRecordListener listener;
    private int drawWidth;
    private long second;
    private boolean recording;

    public RecordBtn(Context context) {
        this(context, null);
    }

    public RecordBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                recording = true;
                if (listener != null) {
                    listener.startRecord();
                }
                return true;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.takePic();
                }
            }
        });
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    /** Diameter the button is drawn with, in pixels (0: the view's size). */
    public void setDrawWidth(int width) {
        drawWidth = width;
        invalidate();
    }

    /** Seconds recorded so far. */
    public void setSecond(long second) {
        this.second = second;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (recording && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            recording = false;
            if (listener != null) {
                listener.stopRecord();
            }
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = drawWidth > 0 ? drawWidth : Math.min(getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(recording ? Color.RED : Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, paint);
    }
}
