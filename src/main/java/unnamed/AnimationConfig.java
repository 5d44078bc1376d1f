/*
 * Base for popup animation settings. Subclasses build an Animation or Animator from these shared
 * fields, then call applyToAnimation or applyToAnimator to copy over the duration, the
 * interpolator and, for view animations, the fill flags. T is the subclass type that setters
 * return for chaining.
 */
package unnamed;

import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

/**
 * Settings of one kind of popup animation (alpha, scale, rotation, translation), able to build
 * it as a view {@link Animation} or as an {@link Animator}. {@link #onAnimationFinished} puts a
 * config back to its start values; subclasses override it and call it from their constructors.
 */
public abstract class AnimationConfig<T> {

    /**
     * 350 ms, used until a subclass changes duration.
     */
    static final long DEFAULT_DURATION = 350;

    protected long duration = DEFAULT_DURATION;
    protected Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * The fill flags only reach view Animations; applyToAnimator ignores them.
     */
    protected boolean fillBefore;
    protected boolean fillAfter;
    /** Pivot as a fraction of the view's width and height. */
    protected float pivotX = 0.5f;
    /**
     * Example: 0.5, 0.5 puts the pivot at the centre of the view.
     */
    protected float pivotY = 0.5f;

    public AnimationConfig(boolean fillBefore, boolean fillAfter) {
        this.fillBefore = fillBefore;
        this.fillAfter = fillAfter;
    }

    /** @param forward true to play the configured animation, false to play it back */
    public abstract Animation createAnimation(boolean forward);

    public abstract Animator createAnimator(boolean forward);

    /** Puts the config back to its start values. */
    public void onAnimationFinished() {
    }

    /** One key per config class, so a holder keeps at most one config of each kind. */
    public int computeClassHash() {
        // Based on the class name, so two instances of the same subclass give the same key.
        // Different subclasses only collide if their name hashes happen to match.
        return getClass().getName().hashCode();
    }

    public T setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // An unchecked cast that is correct only when T is the subclass itself; otherwise the
        // caller's assignment fails at run time.
        return (T) this;
    }

    /**
     * Call after creating the animation; it overwrites any duration, interpolator or fill flags
     * set on it earlier.
     */
    protected void applyToAnimation(Animation animation) {
        animation.setFillBefore(fillBefore);
        animation.setFillAfter(fillAfter);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
    }

    /**
     * Copies only the duration and the interpolator.
     */
    protected void applyToAnimator(Animator animator) {
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
    }
}
