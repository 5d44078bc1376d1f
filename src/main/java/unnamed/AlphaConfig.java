/*
 * Describes an alpha fade that can be built either as a view Animation or as a property Animator,
 * with the two endpoints kept in public fields. The fields reset to 0 to 1 after each run, and
 * alphaConfigured is cleared at the same time. Any setter marks the endpoints as configured. While
 * they are not configured, a forward build swaps them, so the default forward fade runs from 1
 * down to 0. The two preset instances re-apply their own endpoints after each reset, so they stay
 * configured.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import androidx.annotation.FloatRange;

public class AlphaConfig extends AnimationConfig<AlphaConfig> {
    /**
     * The constructor calls onAnimationFinished, which dispatches to this override, so the preset
     * is already configured as 0 to 1 once it is built.
     */
    public static final AlphaConfig FADE_IN = new AlphaConfig(true, true) {
        @Override
        public void onAnimationFinished() {
            super.onAnimationFinished();
            this.setAlphaFrom(0f).setAlphaTo(1f);
        }
    };

    public static final AlphaConfig FADE_OUT = new AlphaConfig(true, true) {
        @Override
        public void onAnimationFinished() {
            super.onAnimationFinished();
            this.setAlphaFrom(1f).setAlphaTo(0f);
        }
    };

    public float alphaFrom;
    public float alphaTo;
    public boolean alphaConfigured;

    /**
     * Both constructors call onAnimationFinished to set the starting 0 to 1, not configured state.
     */
    public AlphaConfig() {
        super(false, false);
        onAnimationFinished();
    }

    public AlphaConfig(boolean fillBefore, boolean fillAfter) {
        super(fillBefore, fillAfter);
        onAnimationFinished();
    }

    @Override
    public Animation createAnimation(boolean forward) {
        // Only an unconfigured forward build swaps the endpoints. With the defaults, forward gives
        // 1 to 0 and backward gives 0 to 1; once any setter ran, both directions use the fields as
        // set.
        final float alphaFrom = (forward && !alphaConfigured) ? this.alphaTo : this.alphaFrom;
        final float alphaTo = (forward && !alphaConfigured) ? this.alphaFrom : this.alphaTo;

        final AlphaAnimation animation = new AlphaAnimation(alphaFrom, alphaTo);
        applyToAnimation(animation);
        return animation;
    }

    @Override
    public Animator createAnimator(boolean forward) {
        final float alphaFrom = (forward && !alphaConfigured) ? this.alphaTo : this.alphaFrom;
        final float alphaTo = (forward && !alphaConfigured) ? this.alphaFrom : this.alphaTo;

        // The target is null here, so the animator changes nothing until a target view is assigned
        // to it.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(null, View.ALPHA, alphaFrom, alphaTo);
        applyToAnimator(animator);
        return animator;
    }

    /**
     * Clears the configured flag, so the next build falls back to the swapped default unless a
     * setter runs again.
     */
    @Override
    public void onAnimationFinished() {
        alphaFrom = 0f;
        alphaTo = 1f;
        alphaConfigured = false;
    }

    public AlphaConfig setAlphaFrom(@FloatRange(from = 0f, to = 1f) float alpha) {
        alphaFrom = alpha;
        alphaConfigured = true;
        return this;
    }

    public AlphaConfig setAlphaFromInt(int alpha) {
        // Clamps to 0..255 before scaling to 0..1, e.g. 300 becomes 255 and gives 1.0, and 128
        // gives about 0.502.
        alpha = Math.max(0, Math.min(255, alpha));
        alphaFrom = alpha / 255f;
        alphaConfigured = true;
        return this;
    }


    /**
     * Same clamp and scale as setAlphaFromInt.
     */
    public AlphaConfig setAlphaFromValue(int alpha) {
        alpha = Math.max(0, Math.min(255, alpha));
        alphaFrom = alpha / 255f;
        alphaConfigured = true;
        return this;
    }

    public AlphaConfig setAlphaTo(@FloatRange(from = 0f, to = 1f) float alpha) {
        alphaTo = alpha;
        alphaConfigured = true;
        return this;
    }

    @Override
    public String toString() {
        return "AlphaConfig{" +
                "alphaFrom=" + alphaFrom +
                ", alphaTo=" + alphaTo +
                '}';
    }
}
