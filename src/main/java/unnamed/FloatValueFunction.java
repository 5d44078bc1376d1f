/*
 * Lottie value callback for floats that returns the keyframe value interpolated at the current
 * progress plus a fixed offset held in the callback's value. getValue calls getStaticValue, so an
 * offset must be set first or getValue throws.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public class FloatValueFunction extends LottieValueCallback<Float> {

    public FloatValueFunction() {
        super();
    }

    public FloatValueFunction(@NonNull Float value) {
        super(value);
    }

    public Float getStaticValue(LottieFrameInfo<Float> animationState){
        Object staticValue = this.value;
        if (null == staticValue) {
            throw new IllegalArgumentException(
                    "You must provide a static value in the constructor " +
                            ", call setValue, or override getValue.");
        }
        return (Float) staticValue;
    }

    @Override
    public Float getValue(LottieFrameInfo<Float> animationState){
        // Example: start 0, end 10, progress 0.5 and offset 2 give 5 + 2 = 7.
        return MiscUtils.lerp(animationState.getStartValue(),animationState.getEndValue(),animationState.getInterpolatedKeyframeProgress())
                + getStaticValue(animationState);
    }
}
