package unnamed;

/**
 * Base type of components that take part in a lifecycle.
 */
public interface BaseComponent {}
