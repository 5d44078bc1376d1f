/*
 * Keeps a view, a shape, a round value and a padding for the guide library, and returns the
 * options component that setComponent last stored.
 */
package unnamed;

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
    /**
     * Null until setComponent is called; until then getOptions also returns null.
     */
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

    @Override
    public HighlightComponent getOptions() {
        return component;
    }
}
