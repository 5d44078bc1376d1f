/*
 * Event whose public action code is set at construction and stays mutable.
 */
package unnamed;

/**
 * Asks the profile screen to close (action -1) or refresh (action 2).
 */
public class UserInfoActionEvent {

    public int action;

    public UserInfoActionEvent(int action) {
        this.action = action;
    }
}
