/*
 * A plain holder: the constructor copies the user id, description and call id into public fields
 * that receivers read directly.
 */
package unnamed;

/**
 * The call record callId with userId now reads desc (the call's length was added).
 */
public class MessageUpdateEvent {
    public String userId;
    public String desc;
    public int callId;

    public MessageUpdateEvent(String userId, String desc, int callId) {
        this.userId = userId;
        this.desc = desc;
        this.callId = callId;
    }
}
