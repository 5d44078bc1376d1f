package unnamed;

/**
 * Carries the push token a push channel handed out.
 */
public class PushTokenEvent {
    private String token;

    public PushTokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
