/*
 * Immutable: the target user id and the draft text are fixed when the event is built and are only
 * read after that.
 */
package unnamed;

/**
 * Text to put into a chat's empty input box.
 */
public class DraftTextEvent {

    private final String userId;
    private final String text;

    public DraftTextEvent(String userId, String text) {
        this.userId = userId;
        this.text = text;
    }

    public String getUserId() {
        return userId;
    }

    public String getText() {
        return text;
    }
}
