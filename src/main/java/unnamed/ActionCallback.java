package unnamed;

/**
 * Reports an action of a view or helper to its owner: what happened, and up to two values.
 */
public interface ActionCallback {

    <T, V> void onAction(int action, T data, V extra);
}
