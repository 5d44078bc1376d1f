/*
 * Turns shape keyframes into an animated Path: each frame interpolates the keyframe's start and
 * end shapes at the given progress, passes the result through any shape modifiers, and writes it
 * into one reused Path.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.graphics.Path;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

public class PathKeyframeAnimation extends KeyframeAnimation<ShapePathData, Path> {
    /**
     * The same shape and Path objects are reused on every call, so a caller keeping the returned
     * Path across frames sees it change.
     */
    private final ShapePathData currentShape = new ShapePathData();
    private final Path path = new Path();
    private List<ShapeModifier> transforms;

    public PathKeyframeAnimation(List<Keyframe<ShapePathData>> keyframes) {
        super(keyframes);
    }

    @Override
    public Path getValue(Keyframe<ShapePathData> keyframe, float keyframeProgress) {
        ShapePathData startShapeData = keyframe.startValue;
        ShapePathData endShapeData = keyframe.endValue;

        currentShape.interpolate(startShapeData, endShapeData, keyframeProgress);
        ShapePathData shape = currentShape;

        if (transforms != null) {
            // Modifiers run from last to first, each one receiving the previous one's output.
            for (int j = transforms.size() - 1; j >= 0; j--) {
                shape = transforms.get(j).modifyShape(shape);
            }
        }

        PathUtils.fillPath(shape, path);
        return path;
    }

    public void setTransforms(@Nullable List<ShapeModifier> transforms) {
        this.transforms = transforms;
    }
}
