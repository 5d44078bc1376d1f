package unnamed;

/**
 * Told when a dependency of a {@link StartupTask} changes.
 */
public interface TaskCallback {
}
