package unnamed;

/**
 * A source of values handed out by a provider.
 */
public interface ValueSource {}
