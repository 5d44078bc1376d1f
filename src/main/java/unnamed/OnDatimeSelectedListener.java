/*
 * All six parts of the picked moment arrive as separate ints, not a date object.
 */
package unnamed;

/**
 * A date and time were picked; month and day start at 1.
 */
public interface OnDatimeSelectedListener {
    void onDatimeSelected(int year, int month, int day, int hour, int minute, int second);
}
