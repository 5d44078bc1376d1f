/*
 * Holds the nullable animatable values of one transform: anchor, position, scale, rotation, skew,
 * skew axis and three opacities. The fields are final and read only through getters.
 * createTransform passes this object to TransformAnimation, which builds one keyframe animation
 * for each value that is present.
 */
package unnamed;

import androidx.annotation.Nullable;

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

    private final @Nullable
    AnimatablePathValue anchor;
    private final @Nullable
    AnimatableValue<PointF, PointF> position;
    private final @Nullable
    AnimatableScaleValue scale;
    private final @Nullable
    FloatAnimatableValue rotation;
    private final @Nullable
    AnimatableIntegerValue opacity;
    private final @Nullable
    FloatAnimatableValue startOpacity;
    private final @Nullable
    FloatAnimatableValue endOpacity;

    private final @Nullable
    FloatAnimatableValue skew;
    private final @Nullable
    FloatAnimatableValue skewAxis;

    /**
     * Sets every value to null, so the transform built from it has no animations and its getMatrix
     * returns the identity.
     */
    public TransformData() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Each call returns a new TransformAnimation built from these values.
     */
    public TransformAnimation createTransform() {
        return new TransformAnimation(this);
    }


    public
    @Nullable
    AnimatablePathValue getAnchor() {
        return anchor;
    }

    public
    @Nullable
    FloatAnimatableValue getEndOpacity() {
        return endOpacity;
    }

    public
    @Nullable
    AnimatableIntegerValue getOpacity() {
        return opacity;
    }

    /**
     * 位置
     */
    public
    @Nullable
    AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public
    @Nullable
    FloatAnimatableValue getRotation() {
        return rotation;
    }

    public
    @Nullable
    AnimatableScaleValue getScale() {
        return scale;
    }

    public
    @Nullable
    FloatAnimatableValue getSkew() {
        return skew;
    }

    public
    @Nullable
    FloatAnimatableValue getSkewAxis() {
        return skewAxis;
    }

    public
    @Nullable
    FloatAnimatableValue getStartOpacity() {
        return startOpacity;
    }

    /**
     * Arguments map one-to-one onto the fields, and any of them may be null.
     */
    public TransformData(
            @Nullable AnimatablePathValue anchor,
            @Nullable AnimatableValue<PointF, PointF> position,
            @Nullable AnimatableScaleValue scale,
            @Nullable FloatAnimatableValue rotation,
            @Nullable AnimatableIntegerValue opacity,
            @Nullable FloatAnimatableValue startOpacity,
            @Nullable FloatAnimatableValue endOpacity,
            @Nullable FloatAnimatableValue skew,
            @Nullable FloatAnimatableValue skewAngle) {
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        // The skewAngle argument is stored as skewAxis, which TransformAnimation uses as the angle
        // of the axis along which the skew is applied.
        this.skewAxis = skewAngle;
    }

    /**
     * Returns null, so this model contributes no drawing content of its own; its values reach a
     * layer through createTransform.
     */
    @Nullable
    @Override
    public Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return null;
    }
}
