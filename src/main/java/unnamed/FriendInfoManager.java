/*
 * Keeps a process-wide map from user id to friendliness text behind one eagerly created instance;
 * the latest write for a user wins.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Latest friendliness text per user, as pushed by IM messages (the persisted copy is kept by
 * UserInfoCache). Screens showing a user's friendliness read it from here.
 */
public final class FriendInfoManager {
    private static final FriendInfoManager INSTANCE = new FriendInfoManager();

    /**
     * ConcurrentHashMap rejects null keys and values, which is why both methods return early on
     * null.
     */
    private final Map<String, String> friendly = new ConcurrentHashMap<>();

    private FriendInfoManager() {
    }

    public static FriendInfoManager getInstance() {
        return INSTANCE;
    }

    public void updateFriendly(String userId, String desc) {
        if (userId == null || desc == null) {
            return;
        }
        friendly.put(userId, desc);
    }

    /**
     * Null for a null id or for a user never updated.
     */
    public String getFriendly(String userId) {
        if (userId == null) {
            return null;
        }
        return friendly.get(userId);
    }
}
