/*
 * Drives a view's elevation on API 21 and later. applyElevation installs a state-based animator,
 * and loadStateListAnimator applies one declared in XML attributes. setBoundsOutline makes the
 * outline follow the view's rectangle.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

@RequiresApi(21)
public class ViewElevationHelper {
    /**
     * This is a one-attribute array, so the attribute's value sits at index 0 of the TypedArray.
     */
    private static final int[] STATE_LIST_ANIMATOR_ATTR = new int[]{android.R.attr.stateListAnimator};

    public static void applyElevation(View view, float elevation) {
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // StateListAnimator uses the first state set that matches, so order matters. Enabled,
        // liftable and not lifted drops to 0 (the minus sign requires the state to be absent). Any
        // other enabled view rises to elevation. The empty set matches everything else, such as a
        // disabled view, and snaps to 0 at once.
        int[] liftableStates = new int[3];
        liftableStates[0] = android.R.attr.enabled;
        liftableStates[1] = R.attr.state_liftable;
        liftableStates[2] = -R.attr.state_lifted;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "elevation", new float[] {
                0.0F });
        long durationMillis = duration;
        stateListAnimator.addState(liftableStates, objectAnimator.setDuration(durationMillis));
        int[] enabledStates = new int[1];
        enabledStates[0] =android.R.attr.enabled;
        // For example, a view that is enabled, liftable and lifted fails the first set and matches
        // this one.
        stateListAnimator.addState(enabledStates, ObjectAnimator.ofFloat(view, "elevation", new float[]{elevation}).setDuration(durationMillis));
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", new float[] {
                0.0F }).setDuration(0L));
        view.setStateListAnimator(stateListAnimator);
    }

    public static void loadStateListAnimator(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = view.getContext();
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(context, attrs, STATE_LIST_ANIMATOR_ATTR, defStyleAttr, defStyleRes);
        try {
            if (typedArray.hasValue(0)) {
                view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, typedArray.getResourceId(0, 0)));
            }
            return;
        } finally {
            // Recycled in finally, including when no animator attribute is present.
            typedArray.recycle();
        }
    }

    public static void setBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }
}
