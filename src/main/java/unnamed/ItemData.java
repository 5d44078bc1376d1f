package unnamed;

/**
 * Data of one item shown in a list.
 */
public interface ItemData {}
