/*
 * Builds an Android Path for a Lottie star or polygon whose point count, position, rotation, radii
 * and roundedness come from keyframe animations. The constructor registers those animations with
 * the layer and listens to each one. Any value change reaches onValueChanged, which marks the
 * cached path stale and invalidates the drawable. getPath rebuilds the shape around the origin
 * only when it is stale, offsets it by position, and lets pathMerger apply the trim paths
 * collected in setContents.
 */
package unnamed;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;
import androidx.annotation.Nullable;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.value.LottieValueCallback;

/***
 * A {@link Content} that is able to create simple multi-pointed star or polygon shapes.
 */
public class PolystarContent implements Content, BaseKeyframeAnimation.KeyframeListener, PathContent {
    /**
     * Scales the star control handles in createStarPath; polygons use
     * POINTS_AND_ROUNDEDNESS_MULTIPLIER instead.
     */
    private static final float POLYGON_MAGIC_NUMBER = 0.47829f;
    private static final float POINTS_AND_ROUNDEDNESS_MULTIPLIER = 0.25f;

    private final String name;
    private final boolean hidden;
    private final PolystarShape.Type shapeType;
    private final LottieDrawable lottieDrawable;
    private final BaseKeyframeAnimation<?, Float> points;
    private final BaseKeyframeAnimation<?, PointF> position;
    private final BaseKeyframeAnimation<?, Float> rotation;
    private final BaseKeyframeAnimation<?, Float> outerRadius;
    private final BaseKeyframeAnimation<?, Float> outerRoundedness;
    private final boolean reversed;
    private final Path path = new Path();
    @Nullable
    private final BaseKeyframeAnimation<?, Float> innerRadius;
    @Nullable
    private final BaseKeyframeAnimation<?, Float> innerRoundedness;

    private final ClipPathStack pathMerger = new ClipPathStack();

    /**
     * true means path already holds the current shape and getPath returns it unchanged; invalidate
     * sets it back to false.
     */
    private boolean pathDirty;

    public PolystarContent(LottieDrawable lottieDrawable, Layer layer, PolystarShape polystarShape) {
        this.lottieDrawable = lottieDrawable;
        name = polystarShape.getName();
        shapeType = polystarShape.getType();
        hidden = polystarShape.isHidden();
        reversed = polystarShape.isReversed();
        points = polystarShape.getPoints().createAnimation();
        position = polystarShape.getPosition().createAnimation();
        rotation = polystarShape.getRotation().createAnimation();
        outerRadius = polystarShape.getOuterRadius().createAnimation();
        outerRoundedness = polystarShape.getOuterRoundedness().createAnimation();
        // Only stars have inner radius and inner roundedness. For polygons both stay null, which
        // addValueCallback checks before using them.
        if (shapeType == PolystarShape.Type.STAR) {
            innerRadius = polystarShape.getInnerRadius().createAnimation();
            innerRoundedness = polystarShape.getInnerRoundedness().createAnimation();
        } else {
            innerRadius = null;
            innerRoundedness = null;
        }

        layer.addAnimation(points);
        layer.addAnimation(position);
        layer.addAnimation(rotation);
        layer.addAnimation(outerRadius);
        layer.addAnimation(outerRoundedness);
        if (shapeType == PolystarShape.Type.STAR) {
            layer.addAnimation(innerRadius);
            layer.addAnimation(innerRoundedness);
        }

        // Every animated value change arrives at onValueChanged, forcing a rebuild on the next
        // getPath.
        points.addUpdateListener(this);
        position.addUpdateListener(this);
        rotation.addUpdateListener(this);
        outerRadius.addUpdateListener(this);
        outerRoundedness.addUpdateListener(this);
        if (shapeType == PolystarShape.Type.STAR) {
            innerRadius.addUpdateListener(this);
            innerRoundedness.addUpdateListener(this);
        }
    }

    @Override
    public void resolveKeyPath(Element2 keyPath, int depth, List<Element2> accumulator, Element2
            currentPartialKeyPath) {
        // Delegates key-path matching to Lottie's MiscUtils, passing this content as the match
        // target.
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void onValueChanged() {
        invalidate();
    }

    private void invalidate() {
        pathDirty = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }

        path.reset();

        // A hidden shape caches an empty path, so it draws nothing until a value changes.
        if (hidden) {
            pathDirty = true;
            return path;
        }

        switch (shapeType) {
            case STAR:
                createStarPath();
                break;
            case POLYGON:
                createPolygonPath();
                break;
            // A shape type other than STAR or POLYGON leaves the path empty apart from close.
            default:
                // Do nothing.
                break;
        }
        path.close();
        // Trimming runs after the shape is built and offset, so it works on the final outline.
        pathMerger.applyTo(path);
        pathDirty = true;
        return path;
    }

    private void createPolygonPath() {
        // Polygons use only the whole part of points, so 5.7 draws a pentagon. Starting at
        // rotation minus 90 degrees puts the first vertex straight above the centre, because y
        // grows downward on Android. With 5 points each step is 72 degrees.
        int points = (int) Math.floor(this.points.getValue());
        double currentAngle =
                Math.toRadians(
                        (this.rotation == null ? 0.0 : this.rotation.getValue()) - 90.0);
        double anglePerPoint = (float) (2.0f * Math.PI / points);
        // Roundedness is a percentage, so 50 becomes 0.5.
        float roundedness = outerRoundedness.getValue() / 100f;
        float outerRadius = this.outerRadius.getValue();
        float x;
        float y;

        float previousX;
        float previousY;
        // Move to the initial point.
        x = (float) (outerRadius * cos(currentAngle));
        y = (float) (outerRadius * sin(currentAngle));
        path.moveTo(x, y);
        currentAngle += anglePerPoint;
        // Draws one edge per vertex, and the last step lands on the start angle plus 360 degrees,
        // closing the outline. With 0 points the loop is skipped and only the start point is set.
        for (int i = 0; i < Math.ceil(points); i++) {
            previousX = x;
            previousY = y;
            x = (float) (outerRadius * cos(currentAngle));
            y = (float) (outerRadius * sin(currentAngle));
            if (roundedness != 0) {
                // Calculate the two tangents.
                float cp1Theta = (float) (atan2(previousY, previousX) - Math.PI / 2f);
                float cp1Dx = (float) cos(cp1Theta);
                float cp1Dy = (float) sin(cp1Theta);

                float cp2Theta = (float) (atan2(y, x) - Math.PI / 2f);
                float cp2Dx = (float) cos(cp2Theta);
                float cp2Dy = (float) sin(cp2Theta);

                float cp1x = outerRadius * roundedness * POINTS_AND_ROUNDEDNESS_MULTIPLIER * cp1Dx;
                float cp1y = outerRadius * roundedness * POINTS_AND_ROUNDEDNESS_MULTIPLIER * cp1Dy;
                float cp2x = outerRadius * roundedness * POINTS_AND_ROUNDEDNESS_MULTIPLIER * cp2Dx;
                float cp2y = outerRadius * roundedness * POINTS_AND_ROUNDEDNESS_MULTIPLIER * cp2Dy;

                path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
            } else {
                path.lineTo(x, y);
            }
            currentAngle += anglePerPoint;
        }

        PointF position = this.position.getValue();
        // The shape is built around the origin and then shifted to the animated position.
        path.offset(position.x, position.y);
        path.close();
    }

    private void createStarPath() {
        // Stars keep the fractional point count. Example with 5.5 points, outer radius 100 and
        // inner radius 50: each point spans 2π/5.5 ≈ 65.45°, the half step is ≈ 32.73°, and
        // partialPointAmount is 0.5.
        float points = this.points.getValue();
        double currentAngle =
                Math.toRadians((this.rotation == null ? 0.0 : this.rotation.getValue()) - 90.0);
        float anglePerPoint = (float) (2f * Math.PI / points);
        if (reversed) {
            // reversed negates every step, so the outline is traced the other way round.
            anglePerPoint *= -1.0f;
        }
        float halfAnglePerPoint = anglePerPoint / 2.0f;
        float partialPointAmount = points - (int) points;
        if (partialPointAmount != 0) {
            // Shifts the start by half a step × (1 − fraction), which is ≈ 16.36° in the 5.5
            // example.
            currentAngle += halfAnglePerPoint * (1f - partialPointAmount);
        }
        float outerRadius = this.outerRadius.getValue();
        float innerRadius = this.innerRadius.getValue();
        float innerRoundedness = this.innerRoundedness != null ? this.innerRoundedness.getValue() / 100f : 0;
        float outerRoundedness = this.outerRoundedness != null ? this.outerRoundedness.getValue() / 100f : 0;
        float x;
        float y;
        float previousX;
        float previousY;

        // With a fractional point count the path starts and ends on a partial point.
        float partialPointRadius;
        if (partialPointAmount != 0) {
            // The partial point's radius lies between inner and outer in proportion to the
            // fraction: (100 − 50) × 0.5 + 50 = 75. The first step is then only fraction × half
            // step, ≈ 16.36°.
            partialPointRadius = (outerRadius - innerRadius) * partialPointAmount + innerRadius;
            x = (float) (partialPointRadius * cos(currentAngle));
            y = (float) (partialPointRadius * sin(currentAngle));
            path.moveTo(x, y);
            currentAngle += anglePerPoint * partialPointAmount / 2f;
        } else {
            x = (float) (outerRadius * cos(currentAngle));
            y = (float) (outerRadius * sin(currentAngle));
            path.moveTo(x, y);
            // With a whole point count the path starts on an outer tip and moves half a step to
            // the first inner vertex.
            currentAngle += halfAnglePerPoint;
            partialPointRadius = 0;
        }

        float cp1x;
        float cp1y;
        float cp2x;
        float cp2y;
        float cp1Theta;
        float cp1Dx;
        float cp1Dy;
        float cp2Theta;
        float cp2Dx;
        float cp2Dy;
        boolean longSegment = false;
        // Two vertices per point, alternating inner then outer because longSegment starts false.
        // ceil(5.5) × 2 gives 12 vertices, and 5 points give 10, with the last one back on the
        // start tip.
        double numPoints = Math.ceil(points) * 2.0;
        for (int i = 0; i < numPoints; i++) {
            float r = longSegment ? outerRadius : innerRadius;
            float dTheta = halfAnglePerPoint;
            // In the fractional case the step after the second-to-last vertex is shortened to
            // fraction × half step, and the last vertex uses partialPointRadius. In total the
            // angles add up to points × step = 360°, so the outline ends on its partial start
            // point.
            if (partialPointRadius != 0 && i == numPoints - 2) {
                dTheta = anglePerPoint * partialPointAmount / 2f;
            }
            if (partialPointRadius != 0 && i == numPoints - 1) {
                r = partialPointRadius;
            }
            previousX = x;
            previousY = y;
            x = (float) (r * cos(currentAngle));
            y = (float) (r * sin(currentAngle));
            if (innerRoundedness == 0 && outerRoundedness == 0) {
                path.lineTo(x, y);
            } else {
                // Calculate the two tangents.
                cp1Theta = (float) (atan2(previousY, previousX) - Math.PI / 2.0f);
                cp1Dx = (float) cos(cp1Theta);
                cp1Dy = (float) sin(cp1Theta);

                cp2Theta = (float) (atan2(y, x) - Math.PI / 2.0f);
                cp2Dx = (float) cos(cp2Theta);
                cp2Dy = (float) sin(cp2Theta);

                // cp1 belongs to the previous vertex and cp2 to the current one, so each handle
                // uses the radius and roundedness of its own vertex.
                float cp1Radius = longSegment ? innerRadius : outerRadius;
                float cp1Roundedness = longSegment ? innerRoundedness : outerRoundedness;
                float cp2Radius = longSegment ? outerRadius : innerRadius;
                float cp2Roundedness = longSegment ? outerRoundedness : innerRoundedness;

                cp1x = cp1Radius * cp1Roundedness * POLYGON_MAGIC_NUMBER * cp1Dx;
                cp1y = cp1Radius * cp1Roundedness * POLYGON_MAGIC_NUMBER * cp1Dy;
                cp2x = cp2Radius * cp2Roundedness * POLYGON_MAGIC_NUMBER * cp2Dx;
                cp2y = cp2Radius * cp2Roundedness * POLYGON_MAGIC_NUMBER * cp2Dy;

                // Handles that touch the partial point are shortened by the fraction: the outgoing
                // handle at the first vertex and the incoming handle at the last.
                if (partialPointAmount != 0) {
                    // First point.
                    if (i == 0) {
                        cp1x *= partialPointAmount;
                        cp1y *= partialPointAmount;
                    } else if (i == numPoints - 1) {
                        // Last point.
                        cp2x *= partialPointAmount;
                        cp2y *= partialPointAmount;
                    }
                }

                path.cubicTo(
                        previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
            }

            currentAngle += dTheta;
            longSegment = !longSegment;
        }

        PointF position = this.position.getValue();
        path.offset(position.x, position.y);
        path.close();
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Property keys are compared by reference, and each routes the callback to one animation.
        // Inner-radius and inner-roundedness keys are ignored for polygons, where those animations
        // are null, and unknown keys are ignored too.
        if (property == DisplayConstants.sixFloat) {
            points.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == DisplayConstants.sevenFloat) {
            rotation.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == DisplayConstants.pointE) {
            position.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == DisplayConstants.eightFloat
                &&  innerRadius!=null) {
            innerRadius.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == DisplayConstants.nineFloat) {
            outerRadius.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == DisplayConstants.tenFloat
                &&  innerRoundedness!=null) {
            innerRoundedness.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == DisplayConstants.elevenFloat) {
            outerRoundedness.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }

    @Override
    public void setContents(List<Content2> contentsBefore, List<Content2> contentsAfter) {
        // Only simultaneous trim paths placed before this shape are merged. Each of them also gets
        // this as a listener, so a trim change rebuilds the path as well.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content2 content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    pathMerger.addItem(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }
}
