/*
 * Abstract keyframe animation base whose keyframe and output types are both T; keyframes pass
 * straight to the parent constructor.
 */
package unnamed;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public abstract class ChainedTransformBase<T> extends BaseKeyframeAnimation<T, T> {

    public ChainedTransformBase(
            List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
