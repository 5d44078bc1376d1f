/*
 * Holds separate animatable x and y float values and joins them into one animated point, built as
 * a split-dimension animation from the two per-axis animations. The pair has no keyframe list of
 * its own, so getKeyframes always throws, and the point counts as static only when both axes are.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

public class AnimatableSplitPointValue implements AnimatableValue<PointF, PointF> {

    private final AnimatableFloatValue xAnimatable;

    private final AnimatableFloatValue yAnimatable;

    public AnimatableSplitPointValue(AnimatableFloatValue xAnimatable, AnimatableFloatValue yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionPathKeyframeAnimation(xAnimatable.createAnimation(), yAnimatable.createAnimation());
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        // One animated axis is enough to make the whole point non-static.
        return xAnimatable.isStatic() && yAnimatable.isStatic();
    }
}
