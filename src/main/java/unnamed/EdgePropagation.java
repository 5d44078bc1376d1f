package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.core.view.ViewCompat;
import androidx.transition.VisibilityPropagation;
import androidx.transition.TransitionValues;

/**
 * A Transition can use a TransitionPropagation instance to alter when the Transition plays
 * on different Views. If, for example, a Transition is using a Visibility propagation, the
 * Transition can be made to start earlier on Views closers to the Transition epicenter and
 * later for Views farther away.
 * <p>
 * This class causes Views to animate from the edges towards the center, or to the center
 * from the edges.
 */
public class EdgePropagation extends VisibilityPropagation {

    private int propagationEdge = Gravity.BOTTOM;
    private float propagationSpeed = 3.0f;

    /**
     * Distance runs from the edge opposite propagationEdge along its axis, plus the offset from
     * the epicenter across that axis. For BOTTOM with top 0, a view at (300, 400) and epiX 500,
     * this gives 400 + 200 = 600.
     */
    private int getDistanceFromEdge(View view, int xStart, int yStart, int epiX, int epiY,
                                    int left, int top, int right, int bottom) {
        int result = 0;
        int edge = propagationEdge;
        // START and END are resolved here against the scene root's layout direction.
        if (edge == Gravity.START) {
            boolean isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
            edge = isRtl ? Gravity.RIGHT : Gravity.LEFT;
        } else if (edge == Gravity.END) {
            boolean isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
            edge = isRtl ? Gravity.LEFT : Gravity.RIGHT;
        }
        // Any other edge value leaves the result at 0, so every view gets no delay.
        switch (edge) {
            case Gravity.LEFT:
                result = right - xStart + Math.abs(epiY - yStart);
                break;
            case Gravity.TOP:
                result = bottom - yStart + Math.abs(epiX - xStart);
                break;
            case Gravity.RIGHT:
                result = xStart - left + Math.abs(epiY - yStart);
                break;
            case Gravity.BOTTOM:
                result = yStart - top + Math.abs(epiX - xStart);
                break;
        }
        return result;
    }

    /**
     * Only the length along the axis is used. The added cross-axis offset can push the fraction
     * above 1.
     */
    private int getMaxDistance(ViewGroup sceneRoot) {
        switch (propagationEdge) {
            case Gravity.LEFT:
            case Gravity.RIGHT:
            case Gravity.START:
            case Gravity.END:
                return sceneRoot.getWidth();
            default:
                return sceneRoot.getHeight();
        }
    }

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition,
                              TransitionValues startValues, TransitionValues endValues) {
        // With neither set of values there is no position, so there is no delay.
        if (startValues == null && endValues == null) {
            return 0;
        }
        int directionMultiplier = 1;
        TransitionValues positionValues = endValues;
        // Disappearing views use their start position and a negative multiplier, which reverses
        // their order against appearing views.
        if (endValues == null || getViewVisibility(startValues) == View.VISIBLE) {
            directionMultiplier = -1;
            positionValues = startValues;
        }

        int viewCenterX = getViewX(positionValues);
        int viewCenterY = getViewY(positionValues);
        Rect epicenter = transition.getEpicenter();
        int[] loc = new int[2];
        sceneRoot.getLocationOnScreen(loc);
        // The scene bounds are in screen coordinates, shifted by the root's current translation.
        int left = loc[0] + Math.round(sceneRoot.getTranslationX());
        int top = loc[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();
        int epiX, epiY;
        if (epicenter != null) {
            epiX = epicenter.centerX();
            epiY = epicenter.centerY();
        } else {
            // Without an epicenter, the centre of the scene is used.
            epiX = (left + right) / 2;
            epiY = (top + bottom) / 2;
        }
        int distance = getDistanceFromEdge(
                sceneRoot, viewCenterX, viewCenterY, epiX, epiY,
                left, top, right, bottom
        );
        // For a zero-size root this divides by zero. Math.round then returns 0 for NaN and
        // Long.MAX_VALUE for infinity.
        float fraction = distance / (float) getMaxDistance(sceneRoot);
        long duration = transition.getDuration();
        if (duration < 0) {
            // No duration set: fall back to 300ms
            duration = 300;
        }
        // With duration 300, speed 3 and fraction 0.5, the delay is 300 / 3 * 0.5 = 50 ms, or -50
        // for a disappearing view.
        return Math.round(duration * directionMultiplier / propagationSpeed * fraction);
    }

    /**
     * The speed that the transition travels across the Scene. The start delay of each View
     * is divided by this value, so larger values make the Transition move across the
     * ViewGroup more quickly.
     *
     * @param speed The speed of the progagation across the screen.
     * @throws IllegalArgumentException if propagationSpeed is 0.
     */
    public void setPropagationSpeed(float speed) {
        if (speed == 0) {
            throw new IllegalArgumentException("propagationSpeed may not be 0");
        }
        propagationSpeed = speed;
    }

    /**
     * Sets the edge from which the transition propagation proceeds: {@link Gravity#LEFT},
     * {@link Gravity#TOP}, {@link Gravity#RIGHT}, {@link Gravity#BOTTOM}, {@link Gravity#START}
     * or {@link Gravity#END}. START and END are resolved against the layout direction of the
     * scene root. Any other value gives every View the same start.
     *
     * @param edgeGravity The single edge that represents where the Transition should start.
     */
    public void setPropagationEdge(int edgeGravity) {
        propagationEdge = edgeGravity;
    }
}
