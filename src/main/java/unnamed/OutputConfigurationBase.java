/*
 * Base for camera output configurations whose data lives in an opaque state object handed in by
 * subclasses; every accessor is abstract, so each subclass decides how state is read and changed.
 */
package unnamed;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A camera output configuration kept in a platform-specific {@link #state} object.
 */
public abstract class OutputConfigurationBase {

    /**
     * Final, so the object cannot be swapped after construction, though its contents may still
     * change.
     */
    protected final Object state;

    protected OutputConfigurationBase(@NonNull Object state) {
        this.state = state;
    }

    public abstract int getGroupId();

    public abstract void setPhysicalCameraId(@Nullable String physicalCameraId);

    @NonNull
    public abstract List<Surface> getSurfaces();

    /** The platform output configuration. */
    public abstract Object getConfiguration();

    @Nullable
    public abstract String getPhysicalCameraId();

    @Nullable
    public abstract Surface getSurface();

    /** Lets several surfaces share this output. */
    public abstract void enableSharing();

    public abstract boolean isSharingEnabled();
}
