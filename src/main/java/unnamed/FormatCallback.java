package unnamed;

/**
 * A callback for reporting warning messages.
 */
public interface FormatCallback {

    /**
     * Reports a warning message at the given position.
     *
     * @param line line of the warning.
     * @param column column of the warning.
     * @param message the warning message.
     */
    void report(
            int line,
            int column,
            String message);
}
