/*
 * Declares a camera-info extension whose implementations expose a config, a store, a cache, a
 * string key and an optional integer version, and accept a capture callback either directly or
 * with an executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public interface AsyncSource extends CameraInfo {

    @Override
    @NonNull
    CameraExtras getConfig();

    @NonNull
    ComponentManager getStore();

    void setListener(@NonNull CameraCaptureCallback callback);

    @NonNull
    Selector getCache();

    void load(@NonNull Executor executor, @NonNull CameraCaptureCallback callback);

    @NonNull
    String getKey();

    /**
     * @return the value, or {@code null} if there is none.
     */
    @Nullable
    Integer getVersion();

}
