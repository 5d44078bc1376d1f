package unnamed;

import androidx.annotation.Nullable;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraInternal;

import java.util.Set;
import androidx.annotation.NonNull;

/**
 * A provider for {@link CameraInternal} instances.
 */
public interface CameraFactory {

    /**
     * Return a Set of all camera IDs known to this provider.
     */
    @NonNull
    Set<String> getCameraIds();

    /** Retrieves a camera by its camera id. */
    @NonNull
    CameraInternal getCamera(@NonNull String cameraId) throws CameraUnavailableException;

    /**
     * Factory interface for creating instances of an implementation of
     * {@link CameraFactory}.
     */
    interface Factory {
        /**
         * Create a new instance of an implementation of {@link CameraFactory}.
         */
        @NonNull
        CameraFactory create(@NonNull Context context, @NonNull CameraConfig cameraConfig,
                               @Nullable CameraExtras cameraExtras) throws InitializationException;
    }

    /**
     * Return the camera manager that this provider originated from, if any.
     */
    @Nullable
    Object getCameraManager();
}
