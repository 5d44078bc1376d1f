package unnamed;

import android.graphics.RectF;
import android.view.View;

import com.app.hubert.guide.model.HighLight;

/**
 * A guide highlight over a view, grown by padding on every side.
 */
public class ViewHighLight implements HighLight {
    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private HighlightComponent component;

    public ViewHighLight(View view, Shape shape, int round, int padding) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    public void setComponent(HighlightComponent component) {
        this.component = component;
    }

    /**
     * The view's bounds on screen, grown by padding.
     */
    public RectF getRectF() {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0] - padding, location[1] - padding,
                location[0] + view.getWidth() + padding, location[1] + view.getHeight() + padding);
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    @Override
    public HighlightComponent getOptions() {
        return component;
    }
}
