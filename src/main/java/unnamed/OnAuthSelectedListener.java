/*
 * Single-method callback carrying the confirmed option's index and the item itself.
 */
package unnamed;

/**
 * Told which option of an option picker was confirmed.
 */
public interface OnAuthSelectedListener {
    void onAuthSelected(int position, Object item);
}
