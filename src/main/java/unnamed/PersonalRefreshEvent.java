/*
 * Holds one user id, set in the constructor and never changed, with no null check.
 */
package unnamed;

/**
 * Tells that the profile of userId changed, so headers showing it redraw.
 */
public class PersonalRefreshEvent {
    private String userId;

    public PersonalRefreshEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
