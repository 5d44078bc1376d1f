/*
 * Places each adapter view at a point of a Fibonacci sphere and turns the sphere about its
 * vertical axis on every display frame. setAdapter rebuilds the children and unit points,
 * layoutTags projects each point to a translation, scale, alpha and elevation, and doFrame
 * advances the angle and reposts itself while running is set. Attaching starts the loop when there
 * are points; detaching stops it.
 */
package com.mm.michat.widget.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mm.michat.widget.tagcloudlib.TagsAdapter;

/**
 * Tags spread evenly over a slowly turning sphere: each tag sits at its point on the sphere,
 * drawn larger, more opaque and in front the nearer it is.
 */
public class TagCloudView extends FrameLayout implements Choreographer.FrameCallback {

    private static final float MIN_SCALE = 0.7f;
    private static final float MAX_SCALE = 2.0f;
    /**
     * 0.4 degrees per frame: at 60 frames a second that is 24 degrees a second, one full turn in
     * 15 seconds.
     */
    private static final double SPEED = Math.toRadians(0.4);

    private TagsAdapter adapter;
    private double[][] points = new double[0][];
    private double angle;
    private boolean running;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        points = new double[count][];
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(getContext(), i, this);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Fibonacci sphere: evenly spread points on the unit sphere.
            double y = count == 1 ? 0 : 1 - 2.0 * i / (count - 1);
            // Heights step evenly from 1 to -1, e.g. 5 tags get y = 1, 0.5, 0, -0.5, -1, and a
            // single tag gets 0 to avoid dividing by zero; r is the ring radius at that height,
            // held at 0 or above against rounding.
            double r = Math.sqrt(Math.max(0, 1 - y * y));
            // Each tag turns by the golden angle, about 2.4 radians, from the last, so tags next
            // in height spread round the sphere.
            double theta = Math.PI * (3 - Math.sqrt(5)) * i;
            points[i] = new double[]{Math.cos(theta) * r, y, Math.sin(theta) * r};
        }
        layoutTags();
        start();
    }

    private void start() {
        // Keeps a second callback loop from being posted and the loop from running with nothing to
        // place.
        if (!running && isAttachedToWindow() && points.length > 0) {
            running = true;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        angle += SPEED;
        layoutTags();
        Choreographer.getInstance().postFrameCallback(this);
    }

    private void layoutTags() {
        // The sphere fills 70% of half the smaller side; before the first layout the size is 0, so
        // every tag sits at the centre.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.7f;
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        for (int i = 0; i < points.length && i < getChildCount(); i++) {
            double x = points[i][0] * cos + points[i][2] * sin;
            double z = -points[i][0] * sin + points[i][2] * cos;
            double y = points[i][1];
            // z runs from -1 at the back to 1 at the front; a front tag gets scale 2.0 drawn at
            // 1.5, alpha 1 and top elevation, a back tag 0.7 drawn at 0.525 with alpha 0.4.
            float depth = (float) ((z + 1) / 2);
            float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * depth;
            View child = getChildAt(i);
            child.setTranslationX((float) (x * radius));
            child.setTranslationY((float) (y * radius));
            child.setScaleX(scale / MAX_SCALE * 1.5f);
            child.setScaleY(scale / MAX_SCALE * 1.5f);
            child.setAlpha(0.4f + 0.6f * depth);
            child.setZ(depth);
            if (adapter != null) {
                adapter.onScaleChanged(child, scale);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        Choreographer.getInstance().removeFrameCallback(this);
    }
}
