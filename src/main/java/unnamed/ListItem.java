package unnamed;

/**
 * One item of an ItemState list.
 */
public interface ListItem {}
