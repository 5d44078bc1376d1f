/*
 * Callback that is handed a ListIterator over ListElement values, so an implementation can walk
 * the list and edit it in place.
 */
package unnamed;

import java.util.ListIterator;

public interface ListIteratorVisitor {
    void visit(ListIterator<ListElement> ts);
}
