/*
 * Immutable holder of an enabled flag and an optional config; the one-argument constructor leaves
 * the config null.
 */
package unnamed;

public final class Settings2 {

    private final boolean enabled;
    private final ConfigData config;

    public Settings2(final boolean enabled) {
        this(null, enabled);
    }

    public ConfigData getConfig() {
        return config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Settings2(final ConfigData config, final boolean enabled) {
        this.enabled = enabled;
        this.config = config;
    }
}
