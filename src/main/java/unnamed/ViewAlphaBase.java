/*
 * Calls must go in the order resetAnimation, then any setAlpha or getAlpha, then finishAnimation;
 * when no alpha has been saved, both accessors pass the alpha through unchanged.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.transition.R;

/**
 * Alpha of a view during a transition. The view's own alpha is saved in a tag when an animation
 * starts, and the transition alpha is read relative to it.
 */
public class ViewAlphaBase {

    public float getAlpha(@NonNull View view) {
        Float savedAlpha = (Float) view.getTag(R.id.save_non_transition_alpha);
        if (savedAlpha != null) {
            // Example: saved 0.5 and view alpha 0.3 return 0.6, which is the value setAlpha(0.6)
            // would have written as 0.3.
            return view.getAlpha() / savedAlpha;
        }
        return view.getAlpha();
    }

    public void setAlpha(@NonNull View view, float alpha) {
        Float savedAlpha = (Float) view.getTag(R.id.save_non_transition_alpha);
        if (savedAlpha != null) {
            view.setAlpha(savedAlpha * alpha);
        } else {
            view.setAlpha(alpha);
        }
    }

    /** Saves the view's own alpha before a transition changes it. */
    public void resetAnimation(@NonNull View view) {
        // The alpha is saved only once, so a second start does not overwrite the view's own alpha
        // with one that is already scaled.
        if (view.getTag(R.id.save_non_transition_alpha) == null) {
            view.setTag(R.id.save_non_transition_alpha, view.getAlpha());
        }
    }

    /** Forgets the saved alpha once the view is visible again. */
    public void finishAnimation(@NonNull View view) {
        // A view that is not visible keeps its saved alpha, so later transitions still scale
        // against it.
        if (view.getVisibility() == View.VISIBLE) {
            view.setTag(R.id.save_non_transition_alpha, null);
        }
    }
}
