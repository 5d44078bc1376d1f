/*
 * Guide highlight for a given rectangle with a shape and a corner round value. getOptions returns
 * the component last passed to setComponent, and null before that.
 */
package unnamed;

import android.graphics.RectF;

import com.app.hubert.guide.model.HighLight;

/**
 * A guide highlight over a fixed rectangle of the screen.
 */
public class RectHighLight implements HighLight {
    private final RectF rectF;
    private final Shape shape;
    private final int round;
    private HighlightComponent component;

    public RectHighLight(RectF rectF, Shape shape, int round) {
        this.rectF = rectF;
        this.shape = shape;
        this.round = round;
    }

    public void setComponent(HighlightComponent component) {
        this.component = component;
    }

    @Override
    public HighlightComponent getOptions() {
        return component;
    }
}
