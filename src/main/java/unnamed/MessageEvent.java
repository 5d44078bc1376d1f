package unnamed;

/**
 * Posted when a chat message that was waiting to be sent again has been sent.
 */
public class MessageEvent {

    public ChatMessage2 message;

    public MessageEvent(ChatMessage2 message) {
        this.message = message;
    }
}
