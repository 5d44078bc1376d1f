/*
 * Keeps one checked flag and has no click handling of its own. setChecked stores the flag,
 * optionally starts a short alpha fade and requests a redraw. onDraw paints either a grey ring or
 * a coloured disc with a white hook, scaled to the view's smaller side.
 */
package com.mm.michat.zego.widgets.checkbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round check box drawn as a ring when unchecked and a filled circle with a hook when checked. The
 * owner sets the state; the second argument of setChecked fades the change in instead of showing it
 * at once.
 */
public class SmoothHookCheckBox extends View {

    private static final int CHECKED_COLOR = Color.parseColor("#FF5A7B");
    private static final int UNCHECKED_COLOR = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path hookPath = new Path();
    private boolean checked;

    public SmoothHookCheckBox(Context context) {
        this(context, null);
    }

    public SmoothHookCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothHookCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        if (animate) {
            // The new state shows at once; the fade from 0.3 to full opacity over 200 ms only
            // softens the change.
            setAlpha(0.3f);
            animate().alpha(1f).setDuration(200).start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is at least 2 px, otherwise a twelfth of the side; for example, side 48 gives
        // stroke 4 and radius 20.
        float stroke = Math.max(2f, size / 12f);
        float radius = size / 2f - stroke;
        paint.setStrokeWidth(stroke);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(CHECKED_COLOR);
            // The fill reaches radius + stroke/2, the outer edge of the unchecked ring: 22 for
            // side 48, so both states take the same size.
            canvas.drawCircle(cx, cy, radius + stroke / 2f, paint);
            hookPath.reset();
            // Hook points scale with the radius, so the hook keeps its shape at any size.
            hookPath.moveTo(cx - radius * 0.5f, cy);
            hookPath.lineTo(cx - radius * 0.1f, cy + radius * 0.4f);
            hookPath.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(hookPath, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(UNCHECKED_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
