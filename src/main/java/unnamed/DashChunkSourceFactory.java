/*
 * Holds ScaleXY keyframe data, given either as a list of keyframes or as a single ScaleXY value
 * passed to the base wrapper, and turns it into a Lottie ScaleKeyframeAnimation when
 * createAnimation is called.
 */
package unnamed;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.value.ScaleXY;

public class DashChunkSourceFactory extends BaseKeyframesWrapper<ScaleXY, ScaleXY> {

    public DashChunkSourceFactory(List<Keyframe<ScaleXY>> list)
    {
        super(list);
    }

    public DashChunkSourceFactory(ScaleXY file)
    {
        super(file);
    }

    /**
     * Builds a new keyframe animation over this wrapper's ScaleXY keyframes.
     */
    @Override
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation()
    {
        return new ScaleKeyframeAnimation(keyframes);
    }
}
