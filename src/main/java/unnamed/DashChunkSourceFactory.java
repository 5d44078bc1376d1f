package unnamed;

import java.util.List;

public class DashChunkSourceFactory extends BaseKeyframesWrapper<SharedHolder, SharedHolder> {

    public DashChunkSourceFactory(List<Keyframe2<SharedHolder>> list)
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
    public BaseAnimation<SharedHolder, SharedHolder> createAnimation()
    {
        return new SharedHolderKeyframeAnimation(keyframes);
    }
}
