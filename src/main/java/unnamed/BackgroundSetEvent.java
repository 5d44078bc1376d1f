/*
 * An event object with two forms. One holds a view and its drawable, with the other fields left
 * null. The other holds only an int type, with both drawables and the view null.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A background picture finished loading for a view (the view shows it then); or, with only a
 * type, a screen asks for its background to be set again.
 */
public class BackgroundSetEvent {

    public View targetView;
    public Drawable background;
    public Drawable backgroundDrawable;
    public int type;

    public BackgroundSetEvent(View targetView, Drawable background) {
        this.targetView = targetView;
        this.background = background;
        // Both fields hold the same drawable, so readers of either one see it.
        this.backgroundDrawable = background;
    }

    public BackgroundSetEvent(int type) {
        this.type = type;
    }
}
