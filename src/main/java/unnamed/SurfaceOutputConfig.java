/*
 * Adapts a camera2 OutputConfiguration for one Surface to OutputConfigurationBase, needing API
 * level N. The base's state is read as an OutputConfigState that holds the platform configuration
 * together with a physical camera id and a sharing flag. The group id and surface come from the
 * platform object. The physical camera id and sharing flag are only kept in the state object; this
 * type does not pass them to the OutputConfiguration.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;
import android.view.Surface;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import com.google.common.base.Preconditions;
import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.N)
public class SurfaceOutputConfig extends OutputConfigurationBase {

    /**
     * Wraps an existing {@link OutputConfiguration} in a new {@link SurfaceOutputConfig}.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    public static SurfaceOutputConfig wrap(final @NonNull OutputConfiguration outputConfig) {
        // The given configuration is held as is in a new state object; it is not copied.
        return new SurfaceOutputConfig(new OutputConfigState(outputConfig));
    }

    /**
     * Create a new {@link SurfaceOutputConfig} instance for the given surface.
     *
     * @param surface The surface to output to.
     */
    public SurfaceOutputConfig(final @NonNull Surface surface) {
        this(new OutputConfigState(new OutputConfiguration(surface)));
    }

    /**
     * The argument goes straight to the base, while the members here cast the base's state to
     * OutputConfigState.
     */
    public SurfaceOutputConfig(final @NonNull Object outputConfiguration) {
        super(outputConfiguration);
    }

    @Override
    public int getGroupId() {
        return ((OutputConfiguration) getConfiguration()).getSurfaceGroupId();
    }

    @Override
    public void setPhysicalCameraId(final @Nullable String physicalCameraId) {
        ((OutputConfigState) state).physicalCameraId = physicalCameraId;
    }

    @NonNull
    @Override
    public List<Surface> getSurfaces() {
        // Always a one-element list, even when getSurface returns null.
        return Collections.singletonList(getSurface());
    }

    @Override
    public Object getConfiguration() {
        // Throws IllegalArgumentException if the state is not an OutputConfigState.
        Preconditions.checkArgument(state instanceof OutputConfigState);
        return ((OutputConfigState) state).outputConfiguration;
    }

    @Override
    @Nullable
    public String getPhysicalCameraId() {
        return ((OutputConfigState) state).physicalCameraId;
    }

    @Override
    @Nullable
    public Surface getSurface() {
        return ((OutputConfiguration) getConfiguration()).getSurface();
    }

    /**
     * Only sets the flag in the state; equals and hashCode include it.
     */
    @Override
    public void enableSharing() {
        ((OutputConfigState) this.state).sharingEnabled = true;
    }

    @Override
    public boolean isSharingEnabled() {
        return ((OutputConfigState) this.state).sharingEnabled;
    }

    public static final class OutputConfigState {

        @Nullable public String physicalCameraId;
        public boolean sharingEnabled;
        public final OutputConfiguration outputConfiguration;

        /**
         * A new state starts with no physical camera id and sharing turned off.
         */
        public OutputConfigState(final @NonNull OutputConfiguration configuration) {
            this.outputConfiguration = configuration;
        }

        @Override
        public boolean equals(final Object obj) {
            if (!(obj instanceof OutputConfigState)) {
                return false;
            }

            OutputConfigState other = (OutputConfigState) obj;
            // Two states are equal only when the configuration, the sharing flag and the physical
            // camera id all match.
            return Objects.equals(this.outputConfiguration, other.outputConfiguration)
                    && this.sharingEnabled == other.sharingEnabled
                    && Objects.equals(this.physicalCameraId, other.physicalCameraId);
        }

        @Override
        public int hashCode() {
            // (result << 5) - result equals result * 31, so each step XORs the next field into 31
            // times the running value; for example, sharing on gives 1 ^ (31 * result).
            int result = this.outputConfiguration.hashCode() ^ 31;
            result = (this.sharingEnabled ? 1 : 0) ^ ((result << 5) - result);
            result =
                    ((this.physicalCameraId == null) ? 0 : physicalCameraId.hashCode()) ^ ((result << 5) - result);
            return result;
        }
    }
}
