/*
 * Holds a list of position keyframes and turns it into a runtime animation of PointF values. The
 * first keyframe alone decides the animation type, and isStatic reports a fixed value only when
 * the list has exactly one keyframe and that keyframe is static.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;

public class AnimatablePathValue implements AnimatableValue<PointF, PointF> {
    private final List<Keyframe<PointF>> keyframes;

    public AnimatablePathValue(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // Needs a non-empty list, because get(0) throws otherwise. A static first keyframe selects
        // point-to-point interpolation, and any other selects path-following.
        return (BaseKeyframeAnimation)(((Keyframe)this.keyframes.get(0)).isStatic() ? new PointKeyframeAnimation(this.keyframes) : new PathKeyframeAnimation(this.keyframes));
    }

    @Override
    public boolean isStatic() {
        return this.keyframes.size() == 1 && ((Keyframe)this.keyframes.get(0)).isStatic();
    }
}
