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
    FloatAnimatableValue rotation;
    private final @MaybeNull
    AnimatableIntegerValue opacity;
    private final @MaybeNull
    FloatAnimatableValue startOpacity;
    private final @MaybeNull
    FloatAnimatableValue endOpacity;

    private final @MaybeNull
    FloatAnimatableValue skew;
    private final @MaybeNull
    FloatAnimatableValue skewAxis;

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
    FloatAnimatableValue getEndOpacity() {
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
    FloatAnimatableValue getRotation() {
        return rotation;
    }

    public
    @MaybeNull
    AnimatableScaleValue getScale() {
        return scale;
    }

    public
    @MaybeNull
    FloatAnimatableValue getSkew() {
        return skew;
    }

    public
    @MaybeNull
    FloatAnimatableValue getSkewAxis() {
        return skewAxis;
    }

    public
    @MaybeNull
    FloatAnimatableValue getStartOpacity() {
        return startOpacity;
    }

    public TransformData(
            @MaybeNull AnimatablePathValue anchor,
            @MaybeNull AnimatableValue<PointF, PointF> position,
            @MaybeNull AnimatableScaleValue scale,
            @MaybeNull FloatAnimatableValue rotation,
            @MaybeNull AnimatableIntegerValue opacity,
            @MaybeNull FloatAnimatableValue startOpacity,
            @MaybeNull FloatAnimatableValue endOpacity,
            @MaybeNull FloatAnimatableValue skew,
            @MaybeNull FloatAnimatableValue skewAngle) {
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
