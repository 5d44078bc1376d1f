/*
 * Holds the Lottie keyframes behind an animatable value, either one constant value wrapped as a
 * single keyframe or a supplied list, and answers AnimatableValue's keyframe and static queries
 * from that list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.animatable.AnimatableValue;

public abstract class BaseKeyframesWrapper<V,O> implements AnimatableValue<V,O> {
    public final List<Keyframe<V>> keyframes;

    public BaseKeyframesWrapper(V value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    public BaseKeyframesWrapper(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    /**
     * Two or more keyframes never count as static, even when their values are equal.
     */
    @Override public boolean isStatic() {
        return keyframes.isEmpty() ||
                (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    /**
     * Returns an empty string when there are no keyframes.
     */
    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
