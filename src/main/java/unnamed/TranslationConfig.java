/*
 * Describes how a view is translated and turns that into a TranslateAnimation or an AnimatorSet.
 * Each axis has a start and an end offset, and each offset is either pixels or a fraction of the
 * view's own size. setDirection fills the start offsets and setDirectionPercent fills the end
 * offsets from combined Direction flags, while the single setters record per value whether it is a
 * fraction. onAnimationFinished resets every offset to 0 in pixels, and both constructors call it.
 * The eight shared presets override that reset to reapply their direction, so each preset is
 * restored after every use.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import razerdp.util.animation.Direction;
import android.util.FloatProperty;

public class TranslationConfig extends AnimationConfig<TranslationConfig> {
    private static final String TAG = "TranslationConfig";

    /**
     * Start and end offsets; each is read as pixels or as a fraction of the view's size, according
     * to its matching percentage flag.
     */
    public float fromX;
    public float toX;

    public float fromY;

    public float toY;
    /**
     * One flag per offset: true means a fraction of the view's own width or height, and false
     * means pixels.
     */
    public boolean percentageFromX, percentageToX, percentageFromY, percentageToY;

    /**
     * 向左平移
     */
    public static final TranslationConfig translateLeft = new TranslationConfig(true, true) {
        // Runs from the constructor and after each animation, giving fromX = -1 and toX = 0, so
        // the view slides in from one full width to its left.
        @Override
        public void onAnimationFinished() {
            super.onAnimationFinished();
            setDirection(Direction.LEFT);
        }
    };

    /**
     * 向上平移
     */
    public static final TranslationConfig translateTop = new TranslationConfig(true, true) {
        @Override
        public void onAnimationFinished() {
            super.onAnimationFinished();
            setDirection(Direction.TOP);
        }
    };

    /**
     * 向右平移
     */
    public static final TranslationConfig translateRight = new TranslationConfig(true, true) {
        @Override
        public void onAnimationFinished() {
            super.onAnimationFinished();
            setDirection(Direction.RIGHT);
        }
    };

    /**
     * 向下平移
     */
    public static final TranslationConfig translateBottom = new TranslationConfig(true, true) {
        @Override
        public void onAnimationFinished() {
            super.onAnimationFinished();
            setDirection(Direction.BOTTOM);
        }
    };

    /**
     * 移动到左侧
     */
    public static final TranslationConfig percentLeft = new TranslationConfig(true, true) {
        // Gives toX = -1 with fromX = 0, so the view slides out by one full width to the left,
        // unlike translateLeft, which slides in.
        @Override
        public void onAnimationFinished() {
            super.onAnimationFinished();
            setDirectionPercent(Direction.LEFT);
        }
    };

    /**
     * 移动到上方
     */
    public static final TranslationConfig percentTop = new TranslationConfig(true, true) {
        @Override
        public void onAnimationFinished() {
            super.onAnimationFinished();
            setDirectionPercent(Direction.TOP);
        }
    };

    /**
     * 移动到右侧
     */
    public static final TranslationConfig percentRight = new TranslationConfig(true, true) {
        @Override
        public void onAnimationFinished() {
            super.onAnimationFinished();
            setDirectionPercent(Direction.RIGHT);
        }
    };


    /**
     * 移动到下方
     */
    public static final TranslationConfig percentBottom = new TranslationConfig(true, true) {
        @Override
        public void onAnimationFinished() {
            super.onAnimationFinished();
            setDirectionPercent(Direction.BOTTOM);
        }
    };

    public TranslationConfig() {
        super(false, false);
        // Every offset starts at 0 in pixels; in a preset this call already applies its direction.
        onAnimationFinished();
    }

    public TranslationConfig(boolean applyTranslationX, boolean applyTranslationY) {
        super(applyTranslationX, applyTranslationY);
        onAnimationFinished();
    }

    public TranslationConfig setDirection(Direction... directions) {
        // Null leaves the config unchanged; an empty array still zeroes the start offsets and
        // marks all four values as fractions.
        if (directions == null) return this;
        // Only the start offsets are reset and the end offsets are kept, so this combines with
        // setDirectionPercent in either order.
        fromX = fromY = 0;
        int direction = 0;
        // Flags are OR-ed together, so passing the same direction twice counts once.
        for (Direction d : directions) {
            direction |= d.flag;
        }

        // Each matching flag adds to the offset: LEFT with CENTER_HORIZONTAL gives -1 + 0.5 = -0.5
        // widths, and LEFT with RIGHT cancels to 0.
        if (Direction.isDirectionFlag(Direction.LEFT, direction)) {
            setFromX(fromX - 1f, true);
        }
        if (Direction.isDirectionFlag(Direction.RIGHT, direction)) {
            setFromX(fromX + 1f, true);
        }
        if (Direction.isDirectionFlag(Direction.CENTER_HORIZONTAL, direction)) {
            setFromX(fromX + 0.5f, true);
        }

        if (Direction.isDirectionFlag(Direction.TOP, direction)) {
            setFromY(fromY - 1f, true);
        }
        if (Direction.isDirectionFlag(Direction.BOTTOM, direction)) {
            setFromY(fromY + 1f, true);
        }
        if (Direction.isDirectionFlag(Direction.CENTER_VERTICAL, direction)) {
            setFromY(fromY + 0.5f, true);
        }
        // All four flags become fractions, so end offsets set earlier in pixels are now read as
        // fractions of the view size.
        percentageToY = percentageToX = percentageFromY = percentageFromX = true;
        return this;

    }


    /**
     * Mirrors setDirection for the end offsets; for example, BOTTOM with CENTER_VERTICAL gives toY
     * = 1 + 0.5 = 1.5 heights.
     */
    public TranslationConfig setDirectionPercent(Direction... directions) {
        if (directions == null) return this;
        toX = toY = 0;
        int direction = 0;
        for (Direction d : directions) {
            direction |= d.flag;
        }
        if (Direction.isDirectionFlag(Direction.LEFT, direction)) {
            toX += -1f;
        }
        if (Direction.isDirectionFlag(Direction.RIGHT, direction)) {
            toX += 1f;
        }
        if (Direction.isDirectionFlag(Direction.CENTER_HORIZONTAL, direction)) {
            toX += 0.5f;
        }

        if (Direction.isDirectionFlag(Direction.TOP, direction)) {
            toY += -1f;
        }
        if (Direction.isDirectionFlag(Direction.BOTTOM, direction)) {
            toY += 1f;
        }
        if (Direction.isDirectionFlag(Direction.CENTER_VERTICAL, direction)) {
            toY += 0.5f;
        }
        percentageToY = percentageToX = percentageFromY = percentageFromX = true;
        return this;
    }

    public TranslationConfig setFromXPercent(float fromXPercent) {
        return setFromX(fromXPercent, true);
    }

    /**
     * The unit flag is stored along with the value, so the last setter called for a given offset
     * decides its unit.
     */
    public TranslationConfig setFromX(float fromX, boolean percent) {
        percentageFromX = percent;
        this.fromX = fromX;
        return this;
    }

    /**
     * The int pixel count is widened to float and stored as an absolute offset.
     */
    public TranslationConfig setFromXPixels(int fromXPx) {
        return setFromX(fromXPx, false);
    }

    public TranslationConfig setFromYPercent(float fromYPercent) {
        return setFromY(fromYPercent, true);
    }

    public TranslationConfig setFromY(float fromY, boolean percent) {
        percentageFromY = percent;
        this.fromY = fromY;
        return this;
    }

    public TranslationConfig setFromYPixels(int fromYPx) {
        return setFromY(fromYPx, false);
    }

    public TranslationConfig setToXPercent(float toXPercent) {
        return setToX(toXPercent, true);
    }

    public TranslationConfig setToX(float toX, boolean percent) {
        percentageToX = percent;
        this.toX = toX;
        return this;
    }

    public TranslationConfig setToXPixels(int toXPx) {
        return setToX(toXPx, false);
    }

    public TranslationConfig setToYPercent(float toYPercent) {
        return setToY(toYPercent, true);
    }

    public TranslationConfig setToY(float toY, boolean percent) {
        percentageToY = percent;
        this.toY = toY;
        return this;
    }

    public TranslationConfig setToYPixels(int toYPx) {
        return setToY(toYPx, false);
    }

    @Override
    public Animation createAnimation(boolean isEnter) {
        // Flagged values use RELATIVE_TO_SELF, where 1 means the view's full width or height; the
        // others use ABSOLUTE pixels.
        TranslateAnimation animation =
                new TranslateAnimation(
                        percentageFromX ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE
                        , fromX
                        , percentageToX ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE
                        , toX

                        , percentageFromY ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE
                        , fromY
                        , percentageToY ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE
                        , toY);
        applyToAnimation(animation);
        return animation;
    }

    @Override
    public Animator createAnimator(boolean isEnter) {
        AnimatorSet animatorSet = new AnimatorSet();
        // percentage values are scaled by the view's size
        Property<View, Float> xProperty = (percentageFromX && percentageToX) ? new FloatProperty<View>(View.TRANSLATION_X.getName()) {
            @Override
            public Float get(View object) {
                return object.getTranslationX();
            }

            @Override
            public void setValue(View view, float value) {
                // The fraction is multiplied by the current width, so 0.5 on a 200 px wide view
                // sets 100 px; get returns pixels, not the fraction.
                view.setTranslationX(view.getWidth() * value);
            }
        } : View.TRANSLATION_X;
        // An axis whose start and end units differ uses the plain property, so both of its values
        // are taken as pixels here, unlike in createAnimation.
        Property<View, Float> yProperty = (percentageFromY && percentageToY) ? new FloatProperty<View>(View.TRANSLATION_Y.getName()) {
            @Override
            public Float get(View object) {
                return object.getTranslationY();
            }

            @Override
            public void setValue(View view, float value) {
                view.setTranslationY(view.getHeight() * value);
            }
        } : View.TRANSLATION_Y;

        // Both axes play together; the animators have no target yet, so one must be set before the
        // set moves a view.
        animatorSet
                .playTogether(
                        ObjectAnimator.ofFloat(null, xProperty, new float[]{fromX, toX})
                        , ObjectAnimator.ofFloat(null, yProperty, new float[]{fromY, toY}));
        applyToAnimator(animatorSet);
        return animatorSet;
    }


    @Override
    public void onAnimationFinished() {
        // Resets to a motionless, pixel-based translation; the presets override this method to
        // reapply their direction.
        fromX = toX = fromY = toY = 0;
        percentageToY = percentageToX = percentageFromY = percentageFromX = false;
    }

    @Override
    public String toString() {
        return "TranslationConfig{" +
                "fromX=" + fromX +
                ", toX=" + toX +
                ", fromY=" + fromY +
                ", toY=" + toY +
                ", isPercentageFromX=" + percentageFromX +
                ", isPercentageToX=" + percentageToX +
                ", isPercentageFromY=" + percentageFromY +
                ", isPercentageToY=" + percentageToY +
                '}';
    }
}
