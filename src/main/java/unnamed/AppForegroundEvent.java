/*
 * Carries one flag, copied into two identical final fields so that readers of either name see the
 * same value.
 */
package unnamed;

/**
 * The app came to the foreground or went to the background.
 */
public class AppForegroundEvent {

    public final boolean isForeground;
    public final boolean foreground;

    public AppForegroundEvent(boolean foreground) {
        this.isForeground = foreground;
        this.foreground = foreground;
    }
}
