package unnamed;

import androidx.annotation.NonNull;
import com.airbnb.lottie.utils.MiscUtils;

public class FloatValueFunction extends ValueCallback<Float> {

    public FloatValueFunction() {
        super();
    }

    public FloatValueFunction(@NonNull Float value) {
        super(value);
    }

    /**
     * Throws when no value was set; animationState is unused.
     */
    public Float getStaticValue(AnimationState animationState){
        Object staticValue = this.value;
        if (null == staticValue) {
            throw new IllegalArgumentException(
                    "You must provide a static value in the constructor " +
                            ", call setValue, or override getValue.");
        }
        return (Float) staticValue;
    }

    @Override
    public Float computeValue(AnimationState animationState){
        return MiscUtils.lerp(animationState.getStartValue(),animationState.getEndValue(),animationState.getProgress())
                + getStaticValue(animationState);
    }
}
