package unnamed;

import android.graphics.PointF;

/**
 * Immutable model of an animated rectangle whose position, size and corner radius are keyframed.
 */
public class RectangleShapeContent implements ContentModel {

    private final String name;
    private final KeyframesWrapper<PointF, PointF> position;
    private final KeyframesWrapper<PointF, PointF> size;
    private final FloatKeyframeAnimation2 cornerRadius;
    private final boolean hidden;


    public RectangleShapeContent(String name, KeyframesWrapper<PointF, PointF> position,
								 KeyframesWrapper<PointF, PointF> size, FloatKeyframeAnimation2 cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    /**
     * Builds a new content object per call for the given drawable and layer. This model is shared
     * and never changed.
     */
    @Override
    public Content2 toContent(LottieDrawable drawable, Layer layer) {
        return new ShapeContentImpl(drawable, layer, this);
    }

    public FloatKeyframeAnimation2 getCornerRadius() {
        return cornerRadius;
    }

    public String getName() {
        return name;
    }

    public KeyframesWrapper<PointF, PointF> getPosition() {
        return position;
    }

    public KeyframesWrapper<PointF, PointF> getSize() {
        return size;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // Omits name, corner radius and the hidden flag.
        return "RectangleShape{" + "position=" + position + ", size=" + size + '}';
    }
}
