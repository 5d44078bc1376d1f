/*
 * Shrinks a CircleImageView as it moves up under a DisInterceptNestedScrollView. On each change of
 * that view, it computes progress from the image's Y between the toolbar's height and the image's
 * first recorded Y, and uses progress as both scale factors.
 */
package com.mm.michat.home.ui.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.home.ui.widget.DisInterceptNestedScrollView;


public class CircleImageInUsercBehavior extends CoordinatorLayout.Behavior<CircleImageView> {

    private final String toolbarTag = "toolbar";

    private int toolbarHeight;
    private int viewHeight;

    private float initialY;
    private float initialDependencyY;
    private float initialX;

    public float progress = 0f;

    public CircleImageInUsercBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleImageView child, View dependency) {
        return dependency instanceof DisInterceptNestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleImageView child, View dependency) {

        captureInitialValues(parent, child, dependency);

        // Positions at or above the top edge leave the scale as it is.
        if (child.getY() <= 0){
            return false;
        }

        // For example, initialY 600, toolbarHeight 200 and a current Y of 400 give (400 - 200) /
        // (600 - 200) = 0.5.
        float newProgress = (child.getY() - toolbarHeight) / (initialY - toolbarHeight);
        if (newProgress < 0f) {
            newProgress = 0f;
        }

        // Only a changed progress no greater than 1 rescales the image. A position below the
        // starting Y leaves the scale unchanged.
        if (progress != newProgress && !(newProgress > 1f)) {
            progress = newProgress;

            child.setScaleX(progress);
            child.setScaleY(progress);
            return false;
        } else {
            return true;
        }
    }

    private void captureInitialValues(CoordinatorLayout parent, CircleImageView child, View dependency) {
        // Each value keeps its first non-zero reading, so a value that reads 0 is read again on
        // every call. A view tagged "toolbar" must exist in the coordinator.
        if (initialY == 0f) {
            initialY = child.getY();
        }
        if (initialDependencyY == 0f) {
            initialDependencyY = dependency.getY();
        }
        if (initialX == 0f) {
            initialX = child.getX();
        }
        if (viewHeight == 0) {
            viewHeight = child.getHeight();
        }
        if (toolbarHeight == 0) {
            Toolbar toolbarView = parent.findViewWithTag(toolbarTag);
            toolbarHeight = toolbarView.getHeight();
        }
    }
}
