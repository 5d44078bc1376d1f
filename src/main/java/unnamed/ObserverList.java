/*
 * Holds items in insertion order and keeps duplicates. remove and contains match by equals, and
 * remove drops only the first match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Observers kept in the order they were added.
 */
public class ObserverList<T> {

    private final List<T> items = new ArrayList<>();

    public void addItem(T item) {
        items.add(item);
    }

    public boolean remove(T item) {
        return items.remove(item);
    }

    public boolean contains(T item) {
        return items.contains(item);
    }
}
