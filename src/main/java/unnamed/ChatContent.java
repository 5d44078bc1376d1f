package unnamed;

/**
 * The payload of a tagged chat value.
 */
public interface ChatContent {}
