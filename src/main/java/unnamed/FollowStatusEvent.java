/*
 * Stores the flag string exactly as passed; nothing here checks its value.
 */
package unnamed;

/**
 * The follow state of the author of the short videos being watched changed ("Y" or "N").
 */
public class FollowStatusEvent {
    private final String isfollow;

    public FollowStatusEvent(String isfollow) {
        this.isfollow = isfollow;
    }

    public String getIsfollow() {
        return isfollow;
    }
}
