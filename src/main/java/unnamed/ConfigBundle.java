/*
 * Shared, option-free Config: every lookup reports the option absent, either by returning the
 * caller's default or an empty set, or by throwing IllegalArgumentException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.Config;

import java.util.Collections;
import java.util.Set;

/**
 * A config that holds no options.
 */
public final class ConfigBundle implements Config {

    /**
     * The single instance; the private constructor means emptyBundle always hands back this
     * object.
     */
    private static final ConfigBundle EMPTY = new ConfigBundle();

    private ConfigBundle() {}

    @NonNull
    public static Config emptyBundle() {
        return EMPTY;
    }

    @Override
    public boolean containsOption(Option<?> id) {
        return false;
    }

    @Override
    public <T> T retrieveOption(Option<T> id) {
        // Callers without a default must check containsOption first, since this throws for every
        // id; the message uses the option's id.
        throw new IllegalArgumentException("Option does not exist: " + id.getId());
    }

    @Override
    public <T> T retrieveOption(Option<T> id, T valueIfMissing) {
        // Always returns valueIfMissing, even when it is null.
        return valueIfMissing;
    }

    @Override
    public void findOptions(String idSearchString, OptionMatcher matcher) {
    }

    @Override
    public Set<Option<?>> listOptions() {
        return Collections.emptySet();
    }

    @Override
    public <T> T retrieveOptionWithPriority(Option<T> id, OptionPriority priority) {
        throw new IllegalArgumentException("Option does not exist: " + id.getId());
    }

    @Override
    public OptionPriority getOptionPriority(Option<?> opt) {
        throw new IllegalArgumentException("Option does not exist: " + opt.getId());
    }

    @Override
    public Set<OptionPriority> getPriorities(Option<?> option) {
        return Collections.emptySet();
    }
}
