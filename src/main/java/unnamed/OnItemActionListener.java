/*
 * The lowercase onclick carries an int and an untyped Object, so implementers must cast obj.
 */
package unnamed;

/**
 * Callback for an action on an item: index tells which action (or position), obj carries the
 * item or result.
 */
public interface OnItemActionListener {
    void onclick(int index, Object obj);
}
