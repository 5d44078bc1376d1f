package unnamed;

/**
 * Data describing one preview frame.
 */
public interface PreviewModel {}
