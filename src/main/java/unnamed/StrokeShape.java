package unnamed;

import androidx.annotation.Nullable;

/**
 * Stroke and its properties.
 */
public class StrokeShape implements ContentModel {
    private final AnimatableFloatValue opacity;
    private final AnimatableFloatValue width;
    private final String name;
    private final TransformData lineCapType;
    private final boolean hidden;

    /**
     * @param name The name of the shape.
     * @param opacity The opacity of the stroke.
     * @param width Width of the stroke.
     * @param hidden Is the stroke hidden
     */
    public StrokeShape(String name, AnimatableFloatValue opacity, AnimatableFloatValue width, TransformData lineCapType, boolean hidden) {
        // All fields are stored as given, with no null checks. lineCapType is kept alongside the
        // documented properties. Nothing can change after construction.
        this.name = name;
        this.opacity = opacity;
        this.width = width;
        this.lineCapType = lineCapType;
        this.hidden = hidden;
    }

    /**
     * Each call builds a new StrokeContent bound to the given drawable and layer, so content is
     * never shared between layers.
     */
    @Override public @Nullable
    Content2 createContent(LottieDrawable drawable, Layer layer) {
        return new StrokeContent(drawable, layer, this);
    }

    public AnimatableFloatValue getOpacity() {
        return opacity;
    }

    public String getName() {
        return name;
    }

    public AnimatableFloatValue getWidth() {
        return width;
    }

    public TransformData getLineCapType() {
        return lineCapType;
    }

    public boolean isHidden() {
        return hidden;
    }
}
