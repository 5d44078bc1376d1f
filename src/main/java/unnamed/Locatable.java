package unnamed;

/**
 * Something that has a position in its source.
 */
public interface Locatable {}
