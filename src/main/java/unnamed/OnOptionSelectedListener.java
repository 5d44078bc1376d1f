/*
 * The option arrives as an untyped Object alongside its wheel position.
 */
package unnamed;

/**
 * The option highlighted in a picker wheel changed (before it is confirmed).
 */
public interface OnOptionSelectedListener {

    void onOptionSelected(int position, Object option);
}
