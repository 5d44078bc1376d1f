/*
 * Singleton whose setUser passes the given user id to EventReporter.signInProfile, with "user" as
 * the first argument.
 */
package unnamed;

import android.content.Context;

/**
 * Tags the reports that follow with the signed-in user.
 */
public class UserTracker {

    private static final UserTracker INSTANCE = new UserTracker();

    public static UserTracker getInstance() {
        return INSTANCE;
    }

    public void setUser(Context context, String userId) {
        EventReporter.getInstance().signInProfile("user", userId);
    }
}
