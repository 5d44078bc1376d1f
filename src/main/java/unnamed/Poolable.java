package unnamed;

/**
 * An object that goes back to its pool when no longer used.
 */
public interface Poolable {

    /** Returns this object to its pool. */
    void offer();
}
