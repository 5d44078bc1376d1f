/*
 * Contract for a collection of long values with first and last access, plus a typed listener.
 */
package unnamed;

public interface SequenceState {
    boolean isEmpty();
    void add(long value);
    long getFirst();
    boolean remove(long value);
    long getLast();
    /**
     * An event listener.
     */
    interface Listener<T extends SequenceState> {
        void onEvent(T event);
    }
}
