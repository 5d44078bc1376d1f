package unnamed;

/**
 * Carries one text message to listeners.
 */
public class MessageEvent {

    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
