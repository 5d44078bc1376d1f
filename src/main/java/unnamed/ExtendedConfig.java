/*
 * Adds to Config one accessor for an inner config, which the annotation marks as never null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.Config;

/**
 * A config that answers option queries from the config it holds.
 */
public interface ExtendedConfig extends Config {

    @NonNull
    Config getConfig();
}
