package unnamed;

import android.graphics.PointF;
import com.airbnb.lottie.model.animatable.AnimatableValue;

public class TransformData implements ContentModifier, ContentFactory {

    private final @MaybeNull
    AnchorPathValue anchor;
    private final @MaybeNull
    AnimatableValue<PointF, PointF> position;
    private final @MaybeNull
    ScaleValue scale;
    private final @MaybeNull
    FloatKeyframeAnimation2 rotation;
    private final @MaybeNull
    TextFrameValue opacity;
    private final @MaybeNull
    FloatKeyframeAnimation2 startOpacity;
    private final @MaybeNull
    FloatKeyframeAnimation2 endOpacity;

    private final @MaybeNull
    FloatKeyframeAnimation2 skew;
    private final @MaybeNull
    FloatKeyframeAnimation2 skewAxis;

    public TransformData() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public TransformAnimation createTransform() {
        return new TransformAnimation(this);
    }


    public
    @MaybeNull
    AnchorPathValue getAnchor() {
        return anchor;
    }

    public
    @MaybeNull
    FloatKeyframeAnimation2 getEndOpacity() {
        return endOpacity;
    }

    public
    @MaybeNull
    TextFrameValue getOpacity() {
        return opacity;
    }

    /**
     * 位置
     */
    public
    @MaybeNull
    AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public
    @MaybeNull
    FloatKeyframeAnimation2 getRotation() {
        return rotation;
    }

    public
    @MaybeNull
    ScaleValue getScale() {
        return scale;
    }

    public
    @MaybeNull
    FloatKeyframeAnimation2 getSkew() {
        return skew;
    }

    public
    @MaybeNull
    FloatKeyframeAnimation2 getSkewAxis() {
        return skewAxis;
    }

    public
    @MaybeNull
    FloatKeyframeAnimation2 getStartOpacity() {
        return startOpacity;
    }

    public TransformData(
            @MaybeNull AnchorPathValue anchor,
            @MaybeNull AnimatableValue<PointF, PointF> position,
            @MaybeNull ScaleValue scale,
            @MaybeNull FloatKeyframeAnimation2 rotation,
            @MaybeNull TextFrameValue opacity,
            @MaybeNull FloatKeyframeAnimation2 startOpacity,
            @MaybeNull FloatKeyframeAnimation2 endOpacity,
            @MaybeNull FloatKeyframeAnimation2 skew,
            @MaybeNull FloatKeyframeAnimation2 skewAngle) {
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAxis = skewAngle;
    }

    @MaybeNull
    @Override
    public Content2 createContent(MotionDrawable drawable, AnimatedLayer layer) {
        return null;
    }
}
