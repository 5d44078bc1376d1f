/*
 * The builder carries no settings; each build call returns a fresh, empty ComponentHandle.
 */
package unnamed;

/**
 * Settings of one component.
 */
public class ComponentHandle {

    /** Builds component settings. */
    public static class SettingsBuilder {

        public ComponentHandle build() {
            return new ComponentHandle();
        }
    }
}
