/*
 * Callbacks for surface changes with an int value, size changes and ready frames.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

public interface SurfaceCallback {
    void onSurfaceChanged(Surface surface, int i);

    void onSizeChanged(Size size);

    void onFrameReady(Frame frame);
}
