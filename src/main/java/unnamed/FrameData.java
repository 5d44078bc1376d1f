/*
 * Declares a pull-style image source: callers take images one by one, read its size, format and
 * capacity, and may register a listener run on a given executor.
 */
package unnamed;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * A source of camera images, such as an image reader: images are taken from it one at a time.
 */
public interface FrameData {

    /**
     * May return null, so callers must handle having no image to take.
     */
    @Nullable
    ImageHandle acquireLatestImage();

    @Nullable
    ImageHandle acquireNextImage();

    void close();

    int getHeight();

    int getWidth();

    int getFormat();

    int getMaxImages();

    @Nullable
    Surface getSurface();

    /**
     * Calls the listener on the executor each time an image becomes available.
     */
    void setImageListener(@NonNull OnImageClosedListener listener, @NonNull Executor executor);

    void clearImageListener();
}
