/*
 * Model pairing a name with an animated float value; createContent builds a FloatShapeDrawContent
 * for the given drawable and animation context and passes this model along with them.
 */
package unnamed;

import androidx.annotation.Nullable;

public class FloatShapeContent implements DrawableContentModel {
  private final String name;
  private final AnimatableSource<Float, Float> animatableValue;
  
  public FloatShapeContent(String name, AnimatableSource<Float, Float> animatableValue) {
    this.name = name;
    this.animatableValue = animatableValue;
  }

  @Nullable
  @Override
  public Content2 createContent(AnimDrawable drawable, AnimationContext animationContext) {
    return new FloatShapeDrawContent(drawable, animationContext, this);
  }

  public AnimatableSource<Float, Float> getAnimatableValue() {
    return animatableValue;
  }

  public String getName() {
    return name;
  }
}
