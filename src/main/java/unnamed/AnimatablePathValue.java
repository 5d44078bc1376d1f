package unnamed;

import android.graphics.PointF;

import java.util.List;

public class AnimatablePathValue implements KeyframesWrapper<PointF, PointF> {
    private final List<Keyframe2<PointF>> keyframes;

    public AnimatablePathValue(List<Keyframe2<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe2<PointF>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public BaseAnimation<PointF, PointF> createAnimation() {
        // The first keyframe decides the animator type; an empty list throws here.
        return (BaseAnimation)(((Keyframe2)this.keyframes.get(0)).hasNoInterpolator() ? new PointFKeyframeAnimator(this.keyframes) : new PathKeyframeAnimator(this.keyframes));
    }

    @Override
    public boolean isStatic() {
        // The value is static only with exactly one keyframe and no interpolator.
        return this.keyframes.size() == 1 && ((Keyframe2)this.keyframes.get(0)).hasNoInterpolator();
    }
}
