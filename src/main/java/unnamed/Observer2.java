package unnamed;

/**
 * An observer kept in an ObserverSet.
 */
public interface Observer2 {}
