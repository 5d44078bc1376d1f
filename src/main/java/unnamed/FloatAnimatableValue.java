/*
 * Holds a list of Float keyframes in the shared wrapper base and turns them into a
 * FloatKeyframeAnimation, which interpolates between them when one is requested.
 */
package unnamed;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

public class FloatAnimatableValue extends BaseKeyframesWrapper<Float, Float> {

  public FloatAnimatableValue(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<Float, Float> createAnimation() {
    // Builds a new animation over the same keyframes on each call.
    return new FloatKeyframeAnimation(keyframes);
  }
}
