/*
 * Event objects: the outer class carries a state string, and the two nested classes carry no data,
 * so receivers tell them apart only by type.
 */
package unnamed;

/**
 * The account signed in ("login") or out ("logout").
 */
public class LoginEvent {

    private final String state;

    public LoginEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /** A sign-in finished on another screen. */
    public static class UserLogin {
    }

    /** The sign-in succeeded. */
    public static class LoginSuccessEvent {
    }
}
