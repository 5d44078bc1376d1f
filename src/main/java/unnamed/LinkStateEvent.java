/*
 * Immutable event that tells subscribers whether the live link with the anchor is now active.
 */
package unnamed;

/** The live link (co-host call) with the anchor started (true) or ended (false). */
public class LinkStateEvent {
    private final boolean linked;

    public LinkStateEvent(boolean linked) {
        this.linked = linked;
    }

    public boolean isLinked() {
        return linked;
    }
}
