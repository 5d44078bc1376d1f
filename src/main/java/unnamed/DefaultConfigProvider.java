/*
 * Supplies one shared FrameSource with an empty configuration. The private constructor blocks
 * instances, and getDefault returns a DefaultConfig created once in a static field. DefaultConfig
 * answers null from its use-case factory for every capture type and returns an empty ConfigBundle
 * as its config. Every option query passes the instance itself to the matching ConfigOps helper.
 */
package unnamed;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.util.Set;
import androidx.annotation.NonNull;

/**
 * Provides a default {@link FrameSource} with an empty config.
 */
public class DefaultConfigProvider {

    /**
     * Built once when the class initializes, so every getDefault call returns this same instance.
     */
    private static final FrameSource defaultConfig = new DefaultConfig();

    private DefaultConfigProvider() {}

    @NonNull
    public static FrameSource getDefault() {
        return defaultConfig;
    }



    public static final class DefaultConfig implements FrameSource {
        private final UseCaseConfigFactory useCaseConfigFactory =
                new UseCaseConfigFactory() {
                    // Returns null for every capture type, so callers of this factory must handle
                    // a missing config.
                    @Nullable2
                    @Override
                    public Config getConfig(
                            @NonNull UseCaseConfigFactory.CaptureType captureType) {
                        return null;
                    }
                };

        /**
         * Created once per DefaultConfig, so getMutableConfig hands out the same object on each
         * call.
         */
        private final Factory2 mutableOptions = Factory2.create(new Object());

        @NonNull
        @Override
        public Factory2 getMutableConfig() {
            return mutableOptions;
        }

        @NonNull
        @Override
        public Config getConfig() {
            // Return an empty config.
            return ConfigBundle.emptyBundle();
        }

        @NonNull
        @Override
        public UseCaseConfigFactory getUseCaseConfigFactory() {
            return useCaseConfigFactory;
        }


        @Override
        public int getCompatibilityId() {
            // The id is whatever ZeroCounter reports for this instance.
            return ZeroCounter.getCount(this);
        }

        /**
         * Each query below forwards to ConfigOps with this instance as the config, so lookups read
         * whatever ConfigOps derives from it.
         */
        @Override
        public Set getPriorities(Config.Option id) {
            return ConfigOps.getPriorities(this, id);
        }

        @Override
        public Object retrieveOptionWithPriority(Config.Option id, Config.OptionPriority priority) {
            return ConfigOps.retrieveOptionWithPriority(this, id, priority);
        }

        @Override
        public Object retrieveOption(Config.Option id, Object defaultValue) {
            return ConfigOps.retrieveOptionOrDefault(this, id, defaultValue);
        }

        @Override
        public Object retrieveOption(Config.Option id) {
            return ConfigOps.retrieveOption(this, id);
        }

        @Override
        public boolean containsOption(Config.Option id) {
            return ConfigOps.containsOption(this, id);
        }

        @Override
        public Config.OptionPriority getOptionPriority(Config.Option id) {
            return ConfigOps.getOptionPriority(this, id);
        }

        @Override
        public void findOptions(String str, Config.OptionMatcher callback) {
            ConfigOps.findOptions(this, str, callback);
        }

        @Override
        public Set listOptions() {
            return ConfigOps.getAllOptions(this);
        }
    }
}
