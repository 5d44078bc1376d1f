package unnamed;

/**
 * Factory through which new {@link Session} objects can be created.
 */
public interface Factory {

    /**
     * Returns a session with the specified configuration.
     */
    Session create(Config2 config);
}
