/*
 * Produces an animated ellipse outline as a Lottie path. Size and position come from two keyframe
 * animations added to the owning layer, and any change to either marks the cached path stale and
 * asks the drawable to redraw. getPath rebuilds the outline lazily from four cubic Bézier quarter
 * arcs, moves it to the current position and applies the simultaneous trim paths collected in
 * setContents. addValueCallback lets callers override size or position.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;
import androidx.annotation.Nullable;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.value.LottieValueCallback;

public class EllipseContent implements Content, BaseKeyframeAnimation.KeyframeListener, PathContent {
  /**
   * Bézier handle factor for approximating a quarter circle: each control point sits this fraction
   * of the radius along the tangent.
   */
  private static final float ARC_KAPPA = 0.55228f;

  private final Path path = new Path();
  private final String name;
  private final LottieDrawable drawable;
  private final ClipPathStack trimPathContent = new ClipPathStack();

  private final BaseKeyframeAnimation<?, PointF> sizeAnimation;
  private final BaseKeyframeAnimation<?, PointF> positionAnimation;

  private final EllipseShape shape;

  /**
   * Cache flag for path; invalidatePath clears it and getPath sets it again after rebuilding.
   */
  private boolean pathValid;

  public EllipseContent(LottieDrawable drawable, Layer layer, EllipseShape ellipse) {
    this.name = ellipse.getName();
    this.drawable = drawable;
    this.sizeAnimation = ellipse.getSize().createAnimation();
    this.positionAnimation = ellipse.getPosition().createAnimation();
    shape = ellipse;


    layer.addAnimation(sizeAnimation);
    layer.addAnimation(positionAnimation);

    // With these listeners, each value change of either animation calls onValueChanged, which
    // invalidates the cached path.
    sizeAnimation.addUpdateListener(this);
    positionAnimation.addUpdateListener(this);
  }

  private void invalidatePath() {
    pathValid = false;
    // Invalidating the drawable schedules a redraw, and that redraw's getPath call rebuilds the
    // outline because pathValid is now false.
    drawable.invalidateSelf();
  }

  @Override
  public void resolveKeyPath(
      Element2 keyPath, int depth, List<Element2> accumulator, Element2 currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public void onValueChanged() {
    invalidatePath();
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }

    path.reset();

    // A hidden shape yields an empty path that is still cached as valid, so later calls skip the
    // work until a value changes.
    if (shape.isHidden()) {
      pathValid = true;
      return path;
    }

    // Example: size 100 by 60 gives halfWidth 50, halfHeight 30, cpw 50 × 0.55228 = 27.614 and cph
    // 16.568; the arcs pass through (0,-30), (50,0), (0,30) and (-50,0) around the origin.
    PointF size = sizeAnimation.getValue();
    float halfWidth = size.x / 2f;
    float halfHeight = size.y / 2f;
    float cpw = halfWidth * ARC_KAPPA;
    float cph = ARC_KAPPA * halfHeight;

    path.reset();
    // Both branches start at the top point and trace the same four arcs; the reversed one goes via
    // the left side first, the normal one via the right, which flips the winding direction.
    if (shape.isReversed()) {
      float invertedCph = 0 - cph;
      path.moveTo(0, -halfHeight);

      path.cubicTo(
        0 - cpw,
        -halfHeight,
        -halfWidth,
        0 - cph,
        -halfWidth,
        0);

      path.cubicTo(
        -halfWidth,
        0 + cph,
        0 - cpw,
        halfHeight,
        0,
        halfHeight);

      path.cubicTo(
        0 + cpw,
        halfHeight,
        halfWidth,
        0 + cph,
        halfWidth,
        0);

      path.cubicTo(
        halfWidth,
        invertedCph,
        0 + cpw,
        -halfHeight,
        0,
        -halfHeight);
    } else {
      float invertedCpw = 0 - cpw;
      path.moveTo(0, -halfHeight);
      path.cubicTo(
        0 + cpw,
        -halfHeight,
        halfWidth,
        0 - cph,
        halfWidth,
        0);

      path.cubicTo(
        halfWidth,
        0 + cph,
        0 + cpw,
        halfHeight,
        0,
        halfHeight);

      path.cubicTo(
        invertedCpw,
        halfHeight,
        -halfWidth,
        0 + cph,
        -halfWidth,
        0);

      path.cubicTo(
        -halfWidth,
        0 - cph,
        invertedCpw,
        -halfHeight,
        0,
        -halfHeight);
    }
    PointF position = positionAnimation.getValue();

    // The outline is built around the origin, then offset so its centre lands on the animated
    // position.
    path.offset(position.x, position.y);
    path.close();

    // Trimming comes last, after the final geometry is in place.
    trimPathContent.applyTo(path);

    pathValid = true;
    return path;
  }

  @Override
  public <T> void addValueCallback(
      T property, @Nullable LottieValueCallback<T> callback) {
    // Properties are matched by identity against the two shared constants; any other property is
    // ignored, and the casts assume a PointF callback for these keys.
    if (property == DisplayConstants.SIZE) {
      sizeAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
    } else if (property == DisplayConstants.POSITION) {
      positionAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
    }
  }

  @Override
  public void setContents(List<Content2> contentsBefore, List<Content2> contentsAfter) {
    // Only trim paths placed before this shape and of type SIMULTANEOUSLY are collected; listening
    // to each one makes a trim change invalidate the cached path too.
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content2 content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          trimPathContent.addItem(trimPath);
          trimPath.addListener(this);
        }
      }
    }
  }

  @Override
  public String getName() {
    return name;
  }
}
