package unnamed;

import java.util.List;

/**
 * Keyframe animation whose keyframe type and output type are the same T.
 */
public abstract class ChainedTransformBase<T> extends KeyframeAnimationBase<T, T> {

    public ChainedTransformBase(
            List<? extends Keyframe2<T>> keyframes) {
        super(keyframes);
    }
}
