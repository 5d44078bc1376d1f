/*
 * Computes a transition start delay for each view, proportional to the view's distance from the
 * epicenter, or from the scene root's on-screen center when no epicenter is set. The distance is
 * divided by the scene root's diagonal, and the delay is that fraction of the duration divided by
 * the propagation speed. Appearing views get a positive delay and disappearing views a negative
 * one.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.VisibilityPropagation;
import androidx.transition.TransitionValues;

/**
 * A {@link VisibilityPropagation} that causes a Transition to animate centered at the
 * visible epicenter of the scene.
 */
public class RadialPropagation extends VisibilityPropagation {
    /**
     * Divides the duration in every delay, so a larger value shortens all delays; it starts at 3.
     */
    private float propagationSpeed = 3f;

    private static float distance(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues,
                         TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }
        int directionMultiplier = 1;
        Rect epicenter = transition.getEpicenter();
        // A view that is leaving, or whose start state has visibility 0, is measured at its start
        // position, and its delay is negated.
        if (endValues == null || getViewVisibility(startValues) == 0) {
            directionMultiplier = -1;
            endValues = startValues;
        }
        int viewX = getViewX(endValues);
        int viewY = getViewY(endValues);

        int centerX;
        int centerY;
        if (epicenter != null) {
            centerX = epicenter.centerX();
            centerY = epicenter.centerY();
        } else {
            int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            centerX = Math.round(loc[0] + (sceneRoot.getWidth() / 2) + sceneRoot.getTranslationX());
            centerY = Math.round(loc[1] + (sceneRoot.getHeight() / 2) + sceneRoot.getTranslationY());
        }
        float distance = distance(viewX, viewY, centerX, centerY);
        // The scene root's diagonal is the largest distance used, so distanceFraction is usually
        // between 0 and 1.
        float maxDistance = distance(0, 0, sceneRoot.getWidth(), sceneRoot.getHeight());
        float distanceFraction = distance / maxDistance;

        long duration = transition.getDuration();
        if (duration < 0) {
            duration = 300;
        }
        // For example, a duration of 300, speed 3 and a view half a diagonal away give 300 / 3 ×
        // 0.5 = 50 ms, or -50 for a view that is leaving. A negative duration is treated as 300.
        return Math.round(duration * directionMultiplier / propagationSpeed * distanceFraction);
    }

    /**
     * Sets the speed at which the propagation should occur.
     *
     * @param speed The speed the transition should radiate outward from the epicenter; must not be 0.
     */
    public void setPropagationSpeed(float speed) {
        // Zero is rejected because the speed is the divisor in getStartDelay.
        if (speed == 0) {
            throw new IllegalArgumentException("propagationSpeed may not be 0");
        }
        propagationSpeed = speed;
    }

}
