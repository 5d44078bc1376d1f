/*
 * Both values are final, set once by the constructor and only read back through the getters.
 */
package unnamed;

/**
 * The caller cancelled an invite: channel is the call's kind ("QAVCALL", "TRTC"), action 1 a
 * cancel.
 */
public class CallCancelEvent {
    private final int action;
    private final String channel;

    public CallCancelEvent(int action, String channel) {
        this.action = action;
        this.channel = channel;
    }

    public int getAction() {
        return action;
    }

    public String getChannel() {
        return channel;
    }
}
