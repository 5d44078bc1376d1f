/*
 * Supplies a configuration object of type C, declared to be non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.camera.core.impl.Config;

public interface ConfigProvider<C extends Config> {
    @NonNull
    C getConfig();
}
