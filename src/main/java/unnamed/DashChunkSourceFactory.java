package unnamed;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class DashChunkSourceFactory extends BaseKeyframesWrapper<SharedHolder, SharedHolder> {

    public DashChunkSourceFactory(List<Keyframe<SharedHolder>> list)
    {
        super(list);
    }

    public DashChunkSourceFactory(SharedHolder file)
    {
        super(file);
    }

    /**
     * Builds a new keyframe animation over this wrapper's SharedHolder keyframes.
     */
    @Override
    public BaseKeyframeAnimation<SharedHolder, SharedHolder> createAnimation()
    {
        return new SharedHolderKeyframeAnimation(keyframes);
    }
}
