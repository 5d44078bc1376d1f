/*
 * Holds only the id of the unfollowed user, in a public mutable field.
 */
package unnamed;

/**
 * Posted when I stopped following a user, so the lists showing that user reset its follow state.
 */
public class FollowChangedEvent {
    public String userId;

    public FollowChangedEvent(String userId) {
        this.userId = userId;
    }
}
