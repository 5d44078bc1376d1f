package unnamed;

/**
 * Posted when a close-friend relation was ended.
 */
public class FriendRelievedEvent {
}
