/*
 * Depth indexes, getPath and getCurrentElement all describe one stack of open elements, which
 * grows and shrinks as reading moves through the document.
 */
package unnamed;

import org.dom4j.Element;

/**
 * The path of elements open while a document is read, from the root to the current element,
 * with listeners watching paths in it.
 */
public interface ElementEvent {

    /** Number of open elements. */
    int size();

    /** The open element at depth {@code index} (0 is the root), or null if there is none. */
    Element getElement(int index);

    /** The path of the current element, such as "/a/b". */
    String getPath();

    /** The innermost open element, or null. */
    Element getCurrentElement();

    /** Calls the listener for elements at the given path; a relative path is taken from here. */
    void watch(String xpath, TrackedItemListener listener);

    /**
     * Stops calling whatever listener watch set for this path.
     */
    void unwatch(String xpath);
}
