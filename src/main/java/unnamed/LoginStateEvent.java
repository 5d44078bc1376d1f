/*
 * Carries a state string in a public field, so receivers read it directly.
 */
package unnamed;

/**
 * Posted on log in ("login") and log out ("logout").
 */
public class LoginStateEvent {

    public String state;

    public LoginStateEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
