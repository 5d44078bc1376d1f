/*
 * Fires as the wheel scrolls, passing the Number at the index, not on confirm.
 */
package unnamed;

/**
 * The number picker was scrolled to the value at index.
 */
public interface OnNumberSelectedListener {
    void onNumberSelected(int index, Number value);
}
