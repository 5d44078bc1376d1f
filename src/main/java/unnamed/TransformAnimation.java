/*
 * Turns a TransformData's animatable properties into keyframe animations for anchor, position,
 * scale, rotation, skew, skew axis and three opacities, then composes their current values into a
 * Matrix. A layer registers them through addAnimations and addUpdateListener. setProgress moves
 * all of them to one point in time, and getMatrix or getMatrixForRepeater reads the values
 * afterwards. setValueCallback lets a caller override a property, creating an animation when the
 * data had none. Scratch matrices are reused on every call.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

public class TransformAnimation {

    /**
     * Both getMatrix and getMatrixForRepeater reset and return this one matrix, so a caller
     * holding the result sees it change on the next call to either.
     */
    private final Matrix matrix = new Matrix();

    @Nullable
    private BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;

    @Nullable
    private BaseKeyframeAnimation<Float, Float> rotation;

    @Nullable
    private FloatKeyframeAnimation skew;

    @Nullable
    private FloatKeyframeAnimation skewAxis;

    /**
     * Scratch space for the three skew steps in getMatrix; skewValues is overwritten for each
     * step.
     */
    private final Matrix skewMatrixFirst;
    private final Matrix skewMatrixSecond;
    private final Matrix skewMatrixThird;
    private final float[] skewValues;
    @Nullable
    private BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    @Nullable
    private BaseKeyframeAnimation<?, PointF> position;
    @Nullable
    private BaseKeyframeAnimation<Integer, Integer> opacity;

    @Nullable
    private BaseKeyframeAnimation<?, Float> startOpacity;

    @Nullable
    private BaseKeyframeAnimation<?, Float> endOpacity;

    public TransformAnimation(TransformData transformData) {
        // Each missing property leaves its animation null. Every later method checks for null
        // except addAnimations.
        anchorPoint = transformData.getAnchor() == null ? null : transformData.getAnchor().createAnimation();
        position = transformData.getPosition() == null ? null : transformData.getPosition().createAnimation();
        scale = transformData.getScale() == null ? null : transformData.getScale().createAnimation();
        rotation = transformData.getRotation() == null ? null : transformData.getRotation().createAnimation();
        if (transformData.getSkew() == null) {
            skew = null;
        } else {
            // Requires the skew value to create a FloatKeyframeAnimation; any other type fails the
            // cast here.
            skew = (FloatKeyframeAnimation) transformData.getSkew().createAnimation();
        }
        // Both branches allocate the scratch matrices, which getMatrix still needs if
        // setValueCallback creates skew later.
        if (skew != null) {
            skewMatrixFirst = new Matrix();
            skewMatrixSecond = new Matrix();
            skewMatrixThird = new Matrix();
            skewValues = new float[9];
        } else {
            skewMatrixFirst = new Matrix();
            skewMatrixSecond = new Matrix();
            skewMatrixThird = new Matrix();
            skewValues = new float[9];
        }
        skewAxis = transformData.getSkewAxis() == null ? null : (FloatKeyframeAnimation) transformData.getSkewAxis().createAnimation();
        if (transformData.getOpacity() != null) {
            opacity = transformData.getOpacity().createAnimation();
        }
        if (transformData.getStartOpacity() != null) {
            startOpacity = transformData.getStartOpacity().createAnimation();
        } else {
            startOpacity = null;
        }
        if (transformData.getEndOpacity() != null) {
            endOpacity = transformData.getEndOpacity().createAnimation();
        } else {
            endOpacity = null;
        }
    }

    private void resetSkewValues() {
        for (int i = 0; i < 9; i++) {
            skewValues[i] = 0;
        }
    }

    /**
     * Passes every field as it is, nulls included, unlike addUpdateListener, which checks each
     * one.
     */
    public void addAnimations(BaseLayer layer) {
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(skew);
        layer.addAnimation(skewAxis);
    }

    public void addUpdateListener(BaseKeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(listener);
        }
        if (position != null) {
            position.addUpdateListener(listener);
        }
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        if (skewAxis != null) {
            skewAxis.addUpdateListener(listener);
        }
    }

    /**
     * Matches property by reference against the DisplayConstants values, so an equal but distinct
     * object matches nothing and returns false. A property with no animation gets a
     * ValueCallbackKeyframeAnimation seeded with a neutral value, such as an empty PointF,
     * rotation 0 or opacity 100. An animation created here is not registered with a layer or
     * listener by this method. The split x and y branches apply only when position is a
     * SplitDimensionPathKeyframeAnimation; otherwise those properties fall through to the
     * remaining checks. Returns true whenever a branch handled the property.
     */
    public <T> boolean setValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        if (property == DisplayConstants.pointA) {
            if (anchorPoint == null) {
                anchorPoint = new ValueCallbackKeyframeAnimation(callback, new PointF());
            } else {
                anchorPoint.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (property == DisplayConstants.pointB) {
            if (position == null) {
                position = new ValueCallbackKeyframeAnimation(callback,  new PointF());
            } else {
                position.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (property == DisplayConstants.fifteen && position instanceof SplitDimensionPathKeyframeAnimation) {
            ((SplitDimensionPathKeyframeAnimation) position).setXValueCallback( (LottieValueCallback) callback);
        } else if (property == DisplayConstants.sixteen && position instanceof SplitDimensionPathKeyframeAnimation) {
            ((SplitDimensionPathKeyframeAnimation) position).setYValueCallback ( (LottieValueCallback) callback);
        } else if (property == DisplayConstants.sharedHolder) {
            if (scale == null) {
                scale = new ValueCallbackKeyframeAnimation(callback, new ScaleXY());
            } else {
                scale.setValueCallback((LottieValueCallback<ScaleXY>) callback);
            }
        } else if (property == DisplayConstants.oneFloat) {
            if (rotation == null) {
                rotation = new ValueCallbackKeyframeAnimation(callback,  0f);
            } else {
                rotation.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == DisplayConstants.valueThree) {
            if (opacity == null) {
                opacity = new ValueCallbackKeyframeAnimation(callback,  100);
            } else {
                opacity.setValueCallback((LottieValueCallback<Integer>) callback);
            }
        } else if (property == DisplayConstants.twelveFloat) {
            if (startOpacity == null) {
                startOpacity = new ValueCallbackKeyframeAnimation(callback,  100f);
            } else {
                startOpacity.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == DisplayConstants.twelvePointOneFloat) {
            if (endOpacity == null) {
                endOpacity = new ValueCallbackKeyframeAnimation(callback,  100f);
            } else {
                endOpacity.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == DisplayConstants.defaultZero) {
            if (skew == null) {
                // Skew and skew axis are built as a single keyframe at 0, not as
                // ValueCallbackKeyframeAnimation, because getMatrix reads them through
                // getFloatValue and needs the FloatKeyframeAnimation type.
                skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<Float>(0f)));
            }
            skew.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == DisplayConstants.copiedZero) {
            if (skewAxis == null) {
                skewAxis = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<Float>(0f)));
            }
            skewAxis.setValueCallback((LottieValueCallback<Float>) callback);
        } else {
            return false;
        }
        return true;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return endOpacity;
    }

    /**
     * Applies position, rotation, skew, scale and the negated anchor with pre-operations, so a
     * point is transformed in reverse order: anchor shift first, position last. Example: with
     * anchor (10, 0), scale 2 and position (100, 50), the point (10, 0) moves to (0, 0), stays at
     * (0, 0) under scaling, then moves to (100, 50). Identity values are skipped.
     */
    public Matrix getMatrix() {
        matrix.reset();

        if (position != null) {
            PointF p = position.getValue();
            if (p != null && (p.x != 0 || p.y != 0)) {
                matrix.preTranslate(p.x, p.y);
            }
        }
        if (rotation != null) {
            float mapRotation;
            // A rotation created by setValueCallback is a ValueCallbackKeyframeAnimation, not a
            // FloatKeyframeAnimation, so it is read through getValue instead of the cast.
            if(rotation instanceof ValueCallbackKeyframeAnimation){
                mapRotation = rotation.getValue();
            }else {
                mapRotation = ((FloatKeyframeAnimation) rotation).getFloatValue();
            }

            if (mapRotation != 0) {
                matrix.preRotate( mapRotation);
            }
        }
        if (skew != null) {
            // Without a skew axis these are 0 and 1, and the three matrices below then reduce to a
            // plain horizontal shear.
            float currentSkew = skewAxis == null ? 0 : (float) Math.cos(Math.toRadians(-skewAxis.getFloatValue() + 90));
            float mCos = skewAxis == null ? 1 : (float) Math.sin(Math.toRadians(-skewAxis.getFloatValue() + 90));
            float aTan = (float) Math.tan(Math.toRadians(skew.getFloatValue()));

            resetSkewValues();
            skewValues[Matrix.MSCALE_X] = currentSkew;
            skewValues[Matrix.MSKEW_X] = mCos;
            skewValues[Matrix.MSKEW_Y] = -mCos;
            skewValues[Matrix.MSCALE_Y] = currentSkew;
            skewValues[Matrix.MPERSP_2] = 1;
            skewMatrixFirst.setValues(skewValues);

            resetSkewValues();
            skewValues[Matrix.MSCALE_X] = 1;
            skewValues[Matrix.MSKEW_Y] = aTan;
            skewValues[Matrix.MSCALE_Y] = 1;
            skewValues[Matrix.MPERSP_2] = 1;
            skewMatrixSecond.setValues(skewValues);

            resetSkewValues();
            skewValues[Matrix.MSCALE_X] = currentSkew;
            skewValues[Matrix.MSKEW_X] = -mCos;
            skewValues[Matrix.MSKEW_Y] = mCos;
            skewValues[Matrix.MSCALE_Y] = currentSkew;
            skewValues[Matrix.MPERSP_2] = 1;
            skewMatrixThird.setValues(skewValues);

            // preConcat multiplies on the right, so the result is third times second times first.
            // With axis 0 and skew 30 degrees this gives x' = x - tan(30°)·y, about x - 0.577y,
            // with y unchanged.
            skewMatrixSecond.preConcat(skewMatrixFirst);
            skewMatrixThird.preConcat(skewMatrixSecond);

            matrix.preConcat(skewMatrixThird);
        }
        if (scale !=  null) {
            // Unlike position, the scale and anchor values are used without a null check, so those
            // animations must always produce a value.
            ScaleXY scaleXY = scale.getValue();
            if (scaleXY.getScaleX() != 1 || scaleXY.getScaleY() != 1) {
                matrix.preScale(scaleXY.getScaleX(), scaleXY.getScaleY());
            }
        }
        if (anchorPoint != null) {
            PointF a = anchorPoint.getValue();
            if (a.x != 0 || a.y != 0) {
                matrix.preTranslate(-a.x,  -a.y);
            }
        }
        return matrix;
    }

    /**
     * Builds the transform for one repeater copy by scaling each part by amount: translation is
     * multiplied by amount, scale is raised to the power amount, and rotation is multiplied by
     * amount about the anchor point. Example: amount 2 turns position (10, 0) into (20, 0), scale
     * 1.5 into 2.25, and rotation 30 into 60 degrees. Skew and the anchor offset are not applied.
     */
    public Matrix getMatrixForRepeater(float amount) {

        PointF position = this.position == null ? null : this.position.getValue();
        ScaleXY scale = this.scale == null ? null : this.scale.getValue();

        matrix.reset();

        if (position != null) {
            matrix.preTranslate(position.x * amount, position.y * amount);
        }
        if (scale != null) {
            matrix.preScale( (float) Math.pow(scale.getScaleX(), amount),  (float)  Math.pow(scale.getScaleY(), amount));
        }
        if (rotation != null) {
            // getValue works for both rotation types, so no cast is needed here, unlike in
            // getMatrix.
            float rotation = this.rotation.getValue();
            PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
            matrix.preRotate(rotation * amount,
                    anchorPoint == null ? 0 : anchorPoint.x,
                    anchorPoint == null ? 0 : anchorPoint.y);
        }
        return matrix;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return opacity;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return startOpacity;
    }

    /**
     * Moves every present animation to the same progress; both matrix methods read the values set
     * by the latest call.
     */
    public void setProgress(float progress) {
        if (opacity != null) opacity.setProgress(progress);
        if (startOpacity != null) startOpacity.setProgress(progress);
        if (endOpacity != null) endOpacity.setProgress(progress);
        if (anchorPoint != null) anchorPoint.setProgress(progress);
        if (position != null) position.setProgress(progress);
        if (scale != null) scale.setProgress(progress);
        if (rotation != null) rotation.setProgress(progress);
        if (skew != null) skew.setProgress(progress);
        if (skewAxis != null) skewAxis.setProgress(progress);
    }
}
