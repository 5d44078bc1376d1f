/*
 * Same three-item shape as the linkage callback, but tied to the OK button rather than to wheel
 * turns.
 */
package unnamed;

/**
 * Told the items chosen in a picker's wheels when its OK button is tapped.
 */
public interface OnPickerConfirmListener {
    void onConfirm(Object first, Object second, Object third);
}
