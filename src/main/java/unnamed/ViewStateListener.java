/*
 * Callbacks for the locked and hidden flags, with a nested Target whose setters and getters hold
 * the same two booleans.
 */
package unnamed;

/**
 * Hears when a view is locked (ignores input) or hidden; {@link ViewStateHelper} applies those
 * states to a {@link Target}.
 */
public interface ViewStateListener {
    void onLockedChanged(boolean locked);

    void onHiddenChanged(boolean hidden);

    /** A view whose locked and hidden states can be set. */
    interface Target {
        void setLocked(boolean locked);

        void setHidden(boolean hidden);

        boolean isLocked();

        boolean isHidden();
    }
}
