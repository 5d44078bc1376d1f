/*
 * bindUser only stores userId in the static currentUserId, which callers can read without the
 * instance; getInstance lazily creates one shared instance under a lock.
 */
package unnamed;

import android.content.Context;

/**
 * Remembers which user the second skin's home screen is signed in as.
 */
public class ImManager {

    public static String currentUserId;
    private static ImManager instance;

    public static synchronized ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }

    public void bindUser(Context context, String userId) {
        currentUserId = userId;
    }
}
