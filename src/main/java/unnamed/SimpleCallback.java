/*
 * Two callbacks, one per outcome, each handed an untyped data object chosen by the caller.
 */
package unnamed;

/**
 * Answer of a two-button dialog.
 */
public interface SimpleCallback {

    void onPositive(Object data);

    void onNegative(Object data);
}
