package unnamed;

import java.util.List;

public class FloatKeyframeAnimation2 extends BaseKeyframesWrapper<Float, Float> {

  public FloatKeyframeAnimation2(List<Keyframe2<Float>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseAnimation<Float, Float> createKeyframeValue() {
    // Builds a new animation over the same keyframes on each call.
    return new FloatKeyframeAnimation(keyframes);
  }
}
