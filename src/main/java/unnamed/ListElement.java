package unnamed;

/**
 * An element of a list walked by a ListIteratorVisitor.
 */
public interface ListElement {}
