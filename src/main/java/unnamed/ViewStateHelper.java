/*
 * Null-tolerant setters that change a view's locked or hidden state only when it differs from the
 * current value.
 */
package unnamed;

public final class ViewStateHelper {

    public static void setLocked(ViewStateListener.Target view, boolean locked) {
        if (view != null && view.isLocked() != locked) {
            view.setLocked(locked);
        }
    }


    public static void setHidden(ViewStateListener.Target view, boolean hidden) {
        if (view != null && view.isHidden() != hidden) {
            view.setHidden(hidden);
        }
    }
}
