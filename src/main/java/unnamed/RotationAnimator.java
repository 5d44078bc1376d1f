/*
 * Configures a rotation between two angles about a pivot given as fractions of the view's size,
 * and builds it either as a view Animation or as an ObjectAnimator on the rotation property. Both
 * constructors and every finished animation reset the angles to 0 and the pivot to the centre, so
 * the angles need setting again before each use.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class RotationAnimator extends AnimationConfig<RotationAnimator> {

    public float fromDegrees;

    public float toDegrees;

    public RotationAnimator() {
        super(false, false);
        onAnimationFinished();
    }

    @Override
    public Animation createAnimation(boolean fromFrameAnimation) {
        // RELATIVE_TO_SELF makes pivotX and pivotY fractions of the view's own size, so 0.5 and
        // 0.5 rotate about its centre.
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, pivotX,
                RotateAnimation.RELATIVE_TO_SELF, pivotY);

        applyToAnimation(animation);

        return animation;
    }

    @Override
    public Animator createAnimator(boolean fromFrameAnimation) {
        // The animator has no target yet, so the pivot cannot be set here; it is applied in
        // onAnimationStart once the target view and its size are known.
        Animator animator = ObjectAnimator.ofFloat(null, View.ROTATION, fromDegrees, toDegrees);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Object object = ((ObjectAnimator) animation).getTarget();

                if (object instanceof View) {
                    View view = (View) object;
                    // Example: a view 200 px wide with pivotX 0.5 gets its pivot at 100 px.
                    view.setPivotX(view.getWidth() * pivotX);
                    view.setPivotY(view.getHeight() * pivotY);
                }
            }
        });
        applyToAnimator(animator);

        return animator;
    }

    @Override
    public void onAnimationFinished() {
        // With both angles at 0 an animator built before new values are set rotates nothing.
        this.fromDegrees = this.toDegrees = 0;
        setPivot(0.5f, 0.5f);
    }

    public RotationAnimator setFromDegrees(float fromDegrees) {
        this.fromDegrees = fromDegrees;
        return this;
    }

    public RotationAnimator setToDegrees(float toDegrees) {
        this.toDegrees = toDegrees;
        return this;
    }

    public RotationAnimator(boolean fromFrameAnimation, boolean reverse) {
        super(fromFrameAnimation, reverse);
        onAnimationFinished();
    }
}
