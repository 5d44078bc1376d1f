/*
 * Carries one call-switch change, as text codes, to listeners of this event.
 */
package unnamed;

/**
 * Posted when a call switch changed: type "1" video, "0" voice; state "1" on, "0" off.
 */
public class CallSwitchEvent {

    public String type;
    public String state;

    public CallSwitchEvent(String type, String state) {
        this.type = type;
        this.state = state;
    }
}
