package unnamed;

/**
 * A task to be executed.
 */
public interface Task {
    /**
     * Takes no argument and returns nothing, so any outcome must come through side effects.
     */
    void execute();
}
