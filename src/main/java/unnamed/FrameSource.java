/*
 * Groups what a camera setup exposes on top of ExtendedConfig: a mutable config, a use case config
 * factory and an int id for comparing configs.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.UseCaseConfigFactory;

/**
 * The settings a camera runs with: its options, the factory of use case configs, and the
 * identity of configs that can be used in place of one another.
 */
public interface FrameSource extends ExtendedConfig {

    /**
     * Configs with equal ids can be used in place of one another.
     */
    @NonNull
    Factory2 getMutableConfig();

    @NonNull
    UseCaseConfigFactory getUseCaseConfigFactory();

    int getCompatibilityId();
}
