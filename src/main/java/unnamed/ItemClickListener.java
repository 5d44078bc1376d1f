/*
 * Single-method callback taking the tapped position and its item.
 */
package unnamed;

/**
 * Told which item of a list was tapped.
 */
public interface ItemClickListener {
    void onItemClick(int position, Object item);
}
