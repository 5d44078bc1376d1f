/*
 * Builds translation animators for an AndroidX Transition so a view can slide between positions
 * and continue from where an interrupted run stopped. createAnimator puts the view at its start
 * translation, returns an ObjectAnimator over translationX and translationY, and attaches one
 * PositionListener to both the transition and the animator. On cancel, the listener stores the
 * reached position in the target view's transition_position tag. The next createAnimator call
 * reads that tag to override the start, and the new listener clears it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.R;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public class PositionAnimations {

    /**
     * Private, so the class only offers its static method.
     */
    private PositionAnimations() {
    }

    /**
     * Returns an animator that animates between the start and end translation values.
     * <p>
     * The values are relative to the declared position of the view.
     */
    public static @Nullable
    Animator createAnimator(@NonNull final View view, @NonNull TransitionValues values, int viewPosX, int viewPosY,
                            float startTranslationX, float startTranslationY, float endTranslationX, float endTranslationY,
                            @Nullable TimeInterpolator interpolator, @NonNull Transition transition) {
        // The translation from before this animation; it goes to the listener, which puts the view
        // back to it when the transition ends or the animator pauses.
        final float transitionTransitionX = view.getTranslationX();
        final float transitionTransitionY = view.getTranslationY();
        final int[] position = (int[]) values.view.getTag(R.id.transition_position);
        // Restart from a saved position: with position[0] = 150, viewPosX = 100 and a current
        // translation of 5, the start becomes 150 - 100 + 5 = 55.
        if (position != null) {
            startTranslationX = position[0] - viewPosX + transitionTransitionX;
            startTranslationY = position[1] - viewPosY + transitionTransitionY;
        }
        // Start position in the same frame as viewPos; in that example 100 + round(55 - 5) = 150.
        final int startX = viewPosX + Math.round(startTranslationX - transitionTransitionX);
        final int startY = viewPosY + Math.round(startTranslationY - transitionTransitionY);

        // Applied before the equality check, so the view moves to its start even when no animator
        // is returned.
        view.setTranslationX(startTranslationX);
        view.setTranslationY(startTranslationY);

        if (startTranslationX == endTranslationX && startTranslationY == endTranslationY) {
            return null;
        }

        final Animator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startTranslationX, endTranslationX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startTranslationY, endTranslationY));
        PositionListener listener = new PositionListener(view, values.view, startX, startY, transitionTransitionX,
                transitionTransitionY);
        transition.addListener(listener);
        anim.addListener(listener);
        anim.addPauseListener(listener);
        anim.setInterpolator(interpolator);

        return anim;
    }

    public static class PositionListener extends AnimatorListenerAdapter implements Transition.TransitionListener {
        private final View view;
        private final View targetView;
        private final int baseX, baseY;
        private final float endX, endY;

        private float pausedX, pausedY;
        private int[] savedPosition;

        public PositionListener(View view, View targetView, int startX, int startY, float endX, float endY) {
            this.view = view;
            this.targetView = targetView;
            // Runs after the view was moved to its start translation, so base plus translation
            // gives a position in startX's frame; in the example 150 - round(55) = 95.
            this.baseX = startX - Math.round(view.getTranslationX());
            this.baseY = startY - Math.round(view.getTranslationY());
            this.endX = endX;
            this.endY = endY;
            // A saved position is removed from the tag so it is used once, but its array is kept
            // for reuse on cancel.
            savedPosition = (int[]) targetView.getTag(R.id.transition_position);
            if (savedPosition != null) {
                targetView.setTag(R.id.transition_position, null);
            }
        }

        @Override
        public void onTransitionStart(@NonNull Transition transition) {
        }

        @Override
        public void onTransitionEnd(@NonNull Transition transition) {
            view.setTranslationX(endX);
            view.setTranslationY(endY);
            transition.removeListener(this);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (savedPosition == null) {
                savedPosition = new int[2];
            }
            // Stores base plus current translation, e.g. 95 + 30 = 125, as the start for the next
            // createAnimator call.
            savedPosition[0] = Math.round(baseX + view.getTranslationX());
            savedPosition[1] = Math.round(baseY + view.getTranslationY());
            targetView.setTag(R.id.transition_position, savedPosition);
        }

        @Override
        public void onTransitionCancel(@NonNull Transition transition) {
        }

        @Override
        public void onTransitionPause(@NonNull Transition transition) {
        }

        @Override
        public void onTransitionResume(@NonNull Transition transition) {
        }

        @Override
        public void onAnimationPause(Animator animation) {
            // Remembers where the animation was and shows the view at its pre-animation
            // translation while paused; resume restores the remembered values.
            pausedX = view.getTranslationX();
            pausedY = view.getTranslationY();
            view.setTranslationX(endX);
            view.setTranslationY(endY);
        }

        @Override
        public void onAnimationResume(Animator animation) {
            view.setTranslationX(pausedX);
            view.setTranslationY(pausedY);
        }
    }
}
