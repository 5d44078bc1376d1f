package unnamed;

/**
 * Posted when the conversation list changed (a conversation pinned or unpinned).
 */
public class ConversationRefreshEvent {
}
