// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): the focus ring
// shown where the user tapped to focus.
package com.faceunity.nama.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraFocus extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CameraFocus(Context context) {
        this(context, null);
    }

    public CameraFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    /** Centres the ring (its own size) on the screen point (x, y). */
    public void showCameraFocus(float x, float y) {
        int size = getWidth() > 0 ? getWidth() : (int) (72 * getResources().getDisplayMetrics().density);
        int left = (int) x - size / 2;
        int top = (int) y - size / 2;
        layout(left, top, left + size, top + size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        if (r > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        }
    }
}
