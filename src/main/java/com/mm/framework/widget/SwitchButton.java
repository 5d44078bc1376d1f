/*
 * Draws everything itself in onDraw from isChecked(), with no drawables and no animation.
 * setChecked repaints, and the click toggle comes from CompoundButton. The listener is also kept
 * in a field, so the silent setters can detach it for one change and then put it back.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as a rounded track with a round thumb. A click toggles it and fires the
 * OnCheckedChangeListener; the *NoEvent setters change the state without firing it.
 */
public class SwitchButton extends CompoundButton {

    private static final int TRACK_ON = 0xFFFF5A7E;
    private static final int TRACK_OFF = 0xFFE0E0E0;
    private static final int THUMB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * Copy of the listener handed to CompoundButton, which setCheckedNoEvent puts back after its
     * silent change.
     */
    private OnCheckedChangeListener checkedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Sets the state without notifying the OnCheckedChangeListener.
     */
    public void setCheckedNoEvent(boolean checked) {
        // The superclass setter is used here, not this class's override, so checkedChangeListener
        // still holds the listener to restore afterwards.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Sets the state without animation and without notifying the OnCheckedChangeListener.
     */
    public void setCheckedImmediatelyNoEvent(boolean checked) {
        // This view has no animation, so this is the same as setCheckedNoEvent.
        setCheckedNoEvent(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 48x28dp plus padding; resolveSize keeps it unless the parent demands
        // an exact or smaller size. At density 3 with no padding, that is 144x84 pixels.
        int w = resolveSize((int) (48 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        float radius = track.height() / 2f;
        paint.setColor(isChecked() ? TRACK_ON : TRACK_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb radius is 85% of the track's half-height, and its centre sits one half-height
        // in from the end. An 84px-high track gives a 35.7px thumb centred 42px from the right
        // edge when on.
        float inset = radius * 0.15f;
        float cx = isChecked() ? track.right - radius : track.left + radius;
        paint.setColor(THUMB);
        canvas.drawCircle(cx, track.centerY(), radius - inset, paint);
    }
}
