/*
 * Keeps one flag in a lazily created singleton. getInstance and setActive are both synchronized,
 * so the instance is created once and each write happens under a lock.
 */
package unnamed;

/**
 * Whether a chat page is open in front of the user.
 */
public class ChatPageState {

    private static ChatPageState instance;

    private boolean active;

    public static synchronized ChatPageState getInstance() {
        if (instance == null) {
            instance = new ChatPageState();
        }
        return instance;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }
}
