package unnamed;

/**
 * Listener for elements being removed or added.
 */
public interface TrackedItemListener {

    /**
     * Both callbacks receive an ElementEvent rather than the bare element.
     */
    void onItemRemoved(ElementEvent item);

    void onItemAdded(ElementEvent item);
}
