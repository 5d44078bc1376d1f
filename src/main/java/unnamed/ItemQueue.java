/*
 * Declares a ByteSpan queue with single and bulk add, peek, clear and capacity.
 */
package unnamed;

public interface ItemQueue {
    void add(ByteSpan item);

    int size();

    void clear();

    void addAll(ByteSpan[] items);

    ByteSpan peek();

    int capacity();
}
