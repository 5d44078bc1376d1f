package unnamed;

/**
 * Posted before another chat is opened over an open chat screen, so that screen refreshes.
 */
public class ChatRefreshEvent {
}
