/*
 * The picked date arrives as three separate ints rather than a date object.
 */
package unnamed;

/**
 * A date was picked; month and day start at 1.
 */
public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
