/*
 * Event carrying a user id and whether that user is now on the blacklist (true) or off it (false).
 */
package unnamed;

/**
 * Posted when a user was put on (true) or taken off (false) my blacklist.
 */
public class BlacklistEvent {

    public String userId;
    public boolean black;

    public BlacklistEvent(String userId, boolean black) {
        this.userId = userId;
        this.black = black;
    }
}
