/*
 * Each value is stored under two field names, userId and userid, and followed and isFollower. Both
 * names always hold the same value, so readers may use either.
 */
package unnamed;

/**
 * The signed-in user followed or stopped following someone.
 */
public class FollowStateEvent {

    public final String userId;
    public final String userid;
    public final boolean followed;
    public final boolean isFollower;

    public FollowStateEvent(String userId, boolean followed) {
        this.userId = userId;
        this.userid = userId;
        this.followed = followed;
        this.isFollower = followed;
    }
}
