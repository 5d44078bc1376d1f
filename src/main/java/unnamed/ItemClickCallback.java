/*
 * Single-method callback; what key, value and obj hold is up to each caller.
 */
package unnamed;

/**
 * Click on an item of a list-like view: its position and up to three values that go with it.
 */
public interface ItemClickCallback {
    void onItemClick(int position, Object key, Object value, Object obj);
}
