/*
 * Static helpers that forward each query to the Config returned by ExtendedConfig.getConfig().
 * They cover option presence, matcher-driven search, priorities, the option list and value
 * retrieval. No helper keeps state or changes the Config, and each helper calls getConfig() again
 * on every use.
 */
package unnamed;

import androidx.camera.core.impl.Config;

import java.util.Set;
import androidx.annotation.NonNull;

public final class ConfigOps {
    public static boolean containsOption(ExtendedConfig extendedConfig, Config.Option<?> option) {
        return extendedConfig.getConfig().containsOption(option);
    }

    /**
     * Returns nothing: each result of the search is delivered through the matcher's callback.
     */
    public static void findOptions(ExtendedConfig extendedConfig, String optionId, Config.OptionMatcher matcher) {
        extendedConfig.getConfig().findOptions(optionId, matcher);
    }

    @NonNull
    public static Config.OptionPriority getOptionPriority(ExtendedConfig extendedConfig, Config.Option<?> option) {
        return extendedConfig.getConfig().getOptionPriority(option);
    }

    /**
     * Gives every priority level at which the option has a stored value.
     */
    @NonNull
    public static Set<Config.OptionPriority> getPriorities(ExtendedConfig extendedConfig, Config.Option<?> option) {
        return extendedConfig.getConfig().getPriorities(option);
    }

    @NonNull
    public static Set<Config.Option<?>> getAllOptions(ExtendedConfig extendedConfig) {
        return extendedConfig.getConfig().listOptions();
    }

    @Nullable2
    public static <ValueT> ValueT retrieveOption(ExtendedConfig extendedConfig, Config.Option<ValueT> saveOption) {
        return extendedConfig.getConfig().retrieveOption(saveOption);
    }

    @Nullable2
    public static <ValueT> ValueT retrieveOptionOrDefault(ExtendedConfig extendedConfig, Config.Option<ValueT> saveOption,
                                                          ValueT valueIfMissing) {
        // The Config returns valueIfMissing when the option is not present, and that value may
        // itself be null.
        return extendedConfig.getConfig().retrieveOption(saveOption, valueIfMissing);
    }

    @Nullable2
    public static <ValueT> ValueT retrieveOptionWithPriority(ExtendedConfig extendedConfig, Config.Option<ValueT> saveOption,
                                                             Config.OptionPriority priority) {
        // Reads only the value stored at the given priority level, not the winning value across
        // all priorities.
        return extendedConfig.getConfig().retrieveOptionWithPriority(saveOption, priority);
    }
}
