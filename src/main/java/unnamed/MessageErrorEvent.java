/*
 * A plain holder: the constructor stores content in a public field that receivers read and may
 * reassign.
 */
package unnamed;

/**
 * Posted when the server refuses a live room message (error -8888: the phone must be bound
 * first); carries the content that was not sent.
 */
public class MessageErrorEvent {
    public MessageErrorEvent(String content) {
        this.content = content;
    }

    public String content;
}
