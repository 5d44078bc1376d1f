/*
 * Carries a single public, mutable reason code, set by the constructor.
 */
package unnamed;

/**
 * Posted when a call to a listed user could not go through because the user is busy; type tells
 * why (5: someone else got the user first).
 */
public class CallBusyEvent {

    public int type;

    public CallBusyEvent(int type) {
        this.type = type;
    }
}
