/*
 * Immutable model of a rectangle shape in a Lottie animation: a name, animated position and size,
 * an animated corner radius and a hidden flag. toContent passes this model, together with the
 * drawable and layer, to a new ShapeContentImpl.
 */
package unnamed;

import android.graphics.PointF;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.LottieDrawable;

public class RectangleShapeContent implements ContentModel {

    private final String name;
    private final AnimatableValue<PointF, PointF> position;
    private final AnimatableValue<PointF, PointF> size;
    private final FloatAnimatableValue cornerRadius;
    private final boolean hidden;


    public RectangleShapeContent(String name, AnimatableValue<PointF, PointF> position,
								 AnimatableValue<PointF, PointF> size, FloatAnimatableValue cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    /**
     * Each call creates a new ShapeContentImpl around this same model.
     */
    @Override
    public Content2 toContent(LottieDrawable drawable, Layer layer) {
        return new ShapeContentImpl(drawable, layer, this);
    }

    public FloatAnimatableValue getCornerRadius() {
        return cornerRadius;
    }

    public String getName() {
        return name;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatableValue<PointF, PointF> getSize() {
        return size;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // Lists only position and size. The name, corner radius and hidden flag do not appear in
        // the text.
        return "RectangleShape{" + "position=" + position + ", size=" + size + '}';
    }
}
