/*
 * Declares the drawing and start, stop and release callbacks for components.
 */
package unnamed;

import android.graphics.Canvas;

public interface DrawableLifecycle extends BaseComponent {
    void draw(Canvas canvas);

    void onRelease();

    void onStart();

    void onStop();
}
