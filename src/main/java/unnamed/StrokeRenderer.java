/*
 * Draws one Lottie shape stroke. The base class gets the stroke's cap, join and other settings,
 * and this class sets the paint color from a keyframe color animation on each draw.
 * addValueCallback first lets the base class handle a property, then replaces the color source or
 * builds, swaps or drops a color filter animation. Every animation it owns is added to the layer
 * and reports updates to this renderer. A hidden stroke draws nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieValueCallback;

public class StrokeRenderer extends BaseStrokeRenderer {

  private final String            name;
  private final boolean           hidden;
  private final RenderLayer       layer;
  private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  @Nullable2
  private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public StrokeRenderer(HostDrawable hostDrawable, RenderLayer layer, ShapeStroke stroke) {
    super(hostDrawable, layer, stroke.b().toPaintCap(), stroke.e().toPaintJoin(),
        stroke.g(), stroke.i(), stroke.j(), stroke.f(), stroke.d());
    this.layer = layer;
    name = stroke.h();
    hidden = stroke.k();
    colorAnimation = stroke.c().a();
    // The color animation reports updates to this renderer and is also added to the layer, and the
    // filter animation built below is wired up the same way.
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);

  }

  @Override
  public <T> void addValueCallback(T property, @Nullable2 LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    // Properties are matched by identity against the DisplayConstants objects, so only those exact
    // instances reach these branches, and the base class has already seen every property.
    if (property == DisplayConstants.valueTwo) {
      colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == DisplayConstants.emptyColorFilter) {
      // The old filter animation is taken off the layer before it is replaced or cleared, so the
      // layer never keeps one this renderer no longer uses.
      if (colorFilterAnimation != null) {
        layer.removeAnimation(colorFilterAnimation);
      }
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new CallbackAdapter<>((LottieValueCallback<ColorFilter>) callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.addAnimation(colorFilterAnimation);
      }
    }
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    // This cast requires the color animation from the stroke to be a ColorAnimation, and any other
    // subtype throws ClassCastException here.
    paint.setColor(((ColorAnimation) colorAnimation).getColorValue());
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }
    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public String getName() {
    return name;
  }
}
