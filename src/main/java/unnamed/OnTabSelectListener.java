/*
 * Both methods take the tapped tab's index, and the current tab decides which one is called.
 */
package unnamed;

/**
 * Taps on a tab: onTabSelect when it becomes the current tab, onTabReselect when it already was.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
