package unnamed;

import android.util.Size;

import androidx.annotation.Nullable;

/**
 * A use of the camera (preview, capture, analysis) bound to a camera at some output resolution.
 */
public interface UseCase {

    /**
     * The resolution of the use case's output, or null while it is not bound to a camera.
     */
    @Nullable
    Size getResolution();
}
