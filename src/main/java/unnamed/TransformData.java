package unnamed;

import android.graphics.PointF;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ModifierContent;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class TransformData implements ModifierContent, ContentModel {

    private final @MaybeNull
    AnimatablePathValue anchor;
    private final @MaybeNull
    AnimatableValue<PointF, PointF> position;
    private final @MaybeNull
    AnimatableScaleValue scale;
    private final @MaybeNull
    FloatKeyframeAnimation2 rotation;
    private final @MaybeNull
    AnimatableIntegerValue opacity;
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
    AnimatablePathValue getAnchor() {
        return anchor;
    }

    public
    @MaybeNull
    FloatKeyframeAnimation2 getEndOpacity() {
        return endOpacity;
    }

    public
    @MaybeNull
    AnimatableIntegerValue getOpacity() {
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
    AnimatableScaleValue getScale() {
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
            @MaybeNull AnimatablePathValue anchor,
            @MaybeNull AnimatableValue<PointF, PointF> position,
            @MaybeNull AnimatableScaleValue scale,
            @MaybeNull FloatKeyframeAnimation2 rotation,
            @MaybeNull AnimatableIntegerValue opacity,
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
    public Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return null;
    }
}
