/*
 * Only a holder for the nested RenderCallback, whose four methods each receive the Surface
 * concerned; the size change also passes the new width and height.
 */
package unnamed;

import android.view.Surface;

/**
 * Callbacks of a render view about its surface.
 */
public class RenderOptions {

    public interface RenderCallback {

        void onSurfaceAvailable(Surface surface);

        void onSurfaceSizeChanged(Surface surface, int width, int height);

        void onSurfaceDestroyed(Surface surface);

        void onSurfaceUpdated(Surface surface);
    }
}
