package unnamed;

import android.graphics.PointF;

import java.util.List;

public class AnimatableSplitPointValue implements KeyframesWrapper<PointF, PointF> {

    private final AnimatableFloat xAnimatable;

    private final AnimatableFloat yAnimatable;

    public AnimatableSplitPointValue(AnimatableFloat xAnimatable, AnimatableFloat yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public KeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitPointAnimation(xAnimatable.createAnimation(), yAnimatable.createAnimation());
    }

    @Override
    public List<Keyframe2<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        return xAnimatable.isStatic() && yAnimatable.isStatic();
    }
}
