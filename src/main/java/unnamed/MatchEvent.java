/*
 * Carries one action string, fixed at construction and returned unchanged by getAction; it may be
 * null.
 */
package unnamed;

/**
 * A change to random matching; action "EXITMATCH" leaves it.
 */
public class MatchEvent {
    private final String action;

    public MatchEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
