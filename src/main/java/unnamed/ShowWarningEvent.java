/*
 * Carries a single immutable state string to whoever receives the event.
 */
package unnamed;

/** The live room's warning banner: "1" shows it, "0" hides it. */
public class ShowWarningEvent {
    public final String state;

    public ShowWarningEvent(String state) {
        this.state = state;
    }
}
