/*
 * Animation that spins a view one full turn about its vertical axis, always over 800 ms with
 * deceleration.
 */
package com.mm.michat.zego.widgets;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

    public Camera camera = new Camera();
    public int centerX;
    public int centerY;

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();
        camera.save();
        // The rotation goes from 0 to 360 degrees as interpolatedTime goes from 0 to 1.
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        // Moves the pivot to (centerX, centerY) before the rotation and back after it.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // centerY is set from the width too, so it falls at the true vertical centre only for
        // square views.
        centerY = centerX = width / 2;
        // Set at initialize time, so this overrides any duration or interpolator set earlier.
        setDuration(800); // 设置动画持续时间
        setInterpolator(new DecelerateInterpolator()); // 设置插入器
    }
}
