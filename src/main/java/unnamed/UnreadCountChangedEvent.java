package unnamed;

/**
 * An unread count shown on the home tabs changed.
 */
public class UnreadCountChangedEvent {
}
