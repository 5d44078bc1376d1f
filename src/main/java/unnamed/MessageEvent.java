/*
 * A plain holder whose public message field is set by the constructor.
 */
package unnamed;

/**
 * Posted when a chat message that was waiting to be sent again has been sent.
 */
public class MessageEvent {

    public ChatRecord message;

    public MessageEvent(ChatRecord message) {
        this.message = message;
    }
}
