package unnamed;

/**
 * Listener notified when a numeric value changes.
 */
public interface NumberValueListener {

    /**
     * This method should be called when the value is changed.
     *
     * @param property The property.
     * @param newValue The new value.
     */
    void onValueChanged(int property, Number newValue);

}
