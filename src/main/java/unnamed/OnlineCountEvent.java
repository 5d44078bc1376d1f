/*
 * Carries a user count set once in the constructor and read back through getOnlineCount; nothing
 * shown changes it afterwards.
 */
package unnamed;

/**
 * Number of users online in the room, shown in the online user tab's title.
 */
public class OnlineCountEvent {

    private int onlineCount;

    public OnlineCountEvent(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }
}
