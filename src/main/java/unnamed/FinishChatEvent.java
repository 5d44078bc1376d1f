package unnamed;

/**
 * Closes an open chat page.
 */
public class FinishChatEvent {
}
