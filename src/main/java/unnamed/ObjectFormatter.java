/*
 * Single-method contract that maps any object to the text shown for it.
 */
package unnamed;

/**
 * Turns an object into display text.
 */
public interface ObjectFormatter {
    String format(Object object);
}
