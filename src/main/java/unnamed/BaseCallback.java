package unnamed;

/**
 * Base type of callbacks handed to the router.
 */
public interface BaseCallback {}
