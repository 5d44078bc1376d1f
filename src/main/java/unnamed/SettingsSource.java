/*
 * Supplies a ComponentHandle settings object with a version number; the default implementation
 * builds its settings once per instance and always reports version 0.
 */
package unnamed;

public interface SettingsSource {
    ComponentHandle getSettings();

    int getVersion();

    final class DefaultSettingsSource implements SettingsSource {
        private final ComponentHandle settings = new ComponentHandle.SettingsBuilder().build();

        @Override
        public ComponentHandle getSettings() {
            return settings;
        }

        @Override
        public int getVersion() {
            return 0;
        }
    }
}
