/*
 * It carries no value, so whoever handles onChange must read the changed attribute from the view.
 */
package unnamed;

/**
 * Told when a bound view attribute changed on the view side (e.g. the user checked another radio
 * button), so two-way binding can read the new value back into the model.
 */
public interface InverseBindingListener {
    void onChange();
}
