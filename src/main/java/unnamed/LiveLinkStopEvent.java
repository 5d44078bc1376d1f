/*
 * Immutable event carrying the stop message's JSON text, unparsed.
 */
package unnamed;

/** The other side stopped the live link (custom type 8894); desc is the message's JSON. */
public class LiveLinkStopEvent {
    public final String desc;

    public LiveLinkStopEvent(String desc) {
        this.desc = desc;
    }
}
