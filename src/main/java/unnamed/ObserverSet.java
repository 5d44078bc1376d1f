package unnamed;

/**
 * An observer list that is thread safe.
 */
public final class ObserverSet extends ObserverList<Observer2> {
    /**
     * Remove |observer| from the observer list.
     */
    public final synchronized void removeItem(Observer2 observer) {
        this.remove(observer);
    }

    /**
     * Add |observer| to observer list. Return false and do not add to observer list if it is already
     * in the list.
     */
    public final synchronized boolean addItemIfAbsent(Observer2 observer) {
        if (contains(observer)) {
            return false;
        } else {
            this.addItem(observer);
            return true;
        }
    }
}
