/*
 * Carries one call-info message's JSON text to listeners of this event.
 */
package unnamed;

/**
 * A notice about the call in progress ("on_off_camera"); data is the message's JSON.
 */
public class CallInfoEvent {
    public String data;

    public CallInfoEvent(String data) {
        this.data = data;
    }
}
