/*
 * Builds the scale transition for a popup in two forms: a view Animation and a property Animator.
 * Both use the from/to fields and the pivot held by AnimationConfig. Forward runs from to to;
 * reverse swaps the ends. onAnimationFinished puts the values back to their defaults, so each new
 * run starts from the same state unless the fields are changed again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Scale animation of a popup, from one scale to another around the pivot; starts at 0 to full size.
 */
public class ScaleConfig extends AnimationConfig<ScaleConfig> {

    public float scaleFromX;
    public float scaleToX;
    public float scaleFromY;
    public float scaleToY;

    public ScaleConfig() {
        super(false, false);
        // Calling the reset here gives a new config the same defaults it returns to after every
        // finished animation.
        onAnimationFinished();
    }

    @Override
    public Animation createAnimation(boolean forward) {
        // With RELATIVE_TO_SELF the pivot values are fractions of the view's own size, so 0.5 and
        // 0.5 scale around the centre.
        ScaleAnimation animation = forward
                ? new ScaleAnimation(scaleFromX, scaleToX, scaleFromY, scaleToY,
                        Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY)
                : new ScaleAnimation(scaleToX, scaleFromX, scaleToY, scaleFromY,
                        Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        applyToAnimation(animation);
        return animation;
    }

    @Override
    public Animator createAnimator(boolean forward) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = forward
                ? ObjectAnimator.ofFloat(null, View.SCALE_X, scaleFromX, scaleToX)
                : ObjectAnimator.ofFloat(null, View.SCALE_X, scaleToX, scaleFromX);
        ObjectAnimator scaleY = forward
                ? ObjectAnimator.ofFloat(null, View.SCALE_Y, scaleFromY, scaleToY)
                : ObjectAnimator.ofFloat(null, View.SCALE_Y, scaleToY, scaleFromY);
        // The animators are built with a null target. The pivot is applied when scaleX starts,
        // provided a View has been set as its target by then. Fractions are turned into pixels at
        // that point, so a 200-pixel-wide view with pivotX 0.5 gets pivot 100.
        scaleX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Object target = ((ObjectAnimator) animation).getTarget();
                if (target instanceof View) {
                    View view = (View) target;
                    view.setPivotX(view.getWidth() * pivotX);
                    view.setPivotY(view.getHeight() * pivotY);
                }
            }
        });
        // Both axes play together, so X and Y share one timing.
        animatorSet.playTogether(scaleX, scaleY);
        applyToAnimator(animatorSet);
        return animatorSet;
    }

    @Override
    public void onAnimationFinished() {
        // Defaults: scale from 0 to 1 on both axes around the centre.
        scaleFromX = scaleFromY = 0f;
        scaleToX = scaleToY = 1f;
        setPivot(0.5f, 0.5f);
    }
}
