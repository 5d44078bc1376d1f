/*
 * Immutable holder whose only state is the desc string, set once at construction.
 */
package unnamed;

/** Live-room switch message (custom type 8890); desc is the message's JSON. */
public class LiveSwitchEvent {
    public final String desc;

    public LiveSwitchEvent(String desc) {
        this.desc = desc;
    }
}
