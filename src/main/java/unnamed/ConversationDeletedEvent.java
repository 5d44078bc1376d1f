/*
 * Event carrying the deleted conversation's user id.
 */
package unnamed;

/**
 * The conversation with userId was deleted.
 */
public class ConversationDeletedEvent {
    public String userId;

    public ConversationDeletedEvent(String userId) {
        this.userId = userId;
    }
}
