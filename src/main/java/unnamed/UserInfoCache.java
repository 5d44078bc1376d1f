/*
 * Keeps other users' profile records in memory by user id, in an access-ordered map that evicts
 * the least recently used record once it passes 500. saveUserInfo replaces a whole record, while
 * the setters patch fields of an existing or blank record through obtain. fetchUserInfo answers
 * from memory when the record has a nickname, and otherwise loads the profile from the server and
 * saves it before the caller hears back. The many same-shaped methods are aliases of get, put,
 * setFollowState, saveMsgTop or fetchUserInfo.
 */
package unnamed;

import android.text.TextUtils;

import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.TrendsModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The other users seen lately (profile, follow, top and black states), by user id, so lists and
 * chats can show them without asking the server again. Holds the latest 500 users.
 */
public class UserInfoCache {

    private static final int MAX_USERS = 500;

    /**
     * Access order (true) moves an entry to the end on every get or put, so the eldest entry is
     * the least recently used one, and adding the 501st user drops it. The map is not synchronized
     * itself, so the class's synchronized methods guard it.
     */
    private static final Map<String, Entry> cache = new LinkedHashMap<String, Entry>(64, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Entry> eldest) {
            return size() > MAX_USERS;
        }
    };

    private static class Entry {
        final OtherUserInfoReqParam info;
        /**
         * Set on creation and refreshed by obtain; isRecorded compares it with the current time,
         * and get does not touch it.
         */
        long savedAt;

        Entry(OtherUserInfoReqParam info) {
            this.info = info;
            this.savedAt = System.currentTimeMillis();
        }
    }

    // ---- reading ----

    public static synchronized OtherUserInfoReqParam get(String userId) {
        // Null or empty ids return null without touching the map, so they never change the
        // eviction order.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        Entry entry = cache.get(userId);
        return entry == null ? null : entry.info;
    }

    public static OtherUserInfoReqParam getUserInfo(String userId) {
        return get(userId);
    }

    public static OtherUserInfoReqParam getUser(String userId) {
        return get(userId);
    }

    public static OtherUserInfoReqParam getByUserId(String userId) {
        return get(userId);
    }

    public static OtherUserInfoReqParam getParam(String userId) {
        return get(userId);
    }

    public static OtherUserInfoReqParam getCachedUserInfo(String userId) {
        return get(userId);
    }

    public static boolean isFollowed(String userId) {
        OtherUserInfoReqParam info = get(userId);
        // Only the exact value "Y" counts; an unknown user or a null state gives false.
        return info != null && "Y".equals(info.isfollow);
    }

    /** Whether the user was saved less than {@code withinMillis} ago. */
    public static synchronized boolean isRecorded(String userId, long withinMillis) {
        // No empty-id check here; a null id finds nothing and gives false. A record saved 3000 ms
        // ago gives true with withinMillis 5000 and false with 2000. The get also marks the user
        // as recently used.
        Entry entry = cache.get(userId);
        return entry != null && System.currentTimeMillis() - entry.savedAt < withinMillis;
    }

    // ---- saving ----

    private static synchronized OtherUserInfoReqParam obtain(String userId) {
        // Creates a blank record holding only the user id, so setters can patch a user not yet
        // seen; callers check the id for emptiness first.
        Entry entry = cache.get(userId);
        if (entry == null) {
            OtherUserInfoReqParam info = new OtherUserInfoReqParam();
            info.userid = userId;
            entry = new Entry(info);
            cache.put(userId, entry);
        }
        // Refreshed even for existing records, so a single field change makes isRecorded treat the
        // whole record as fresh.
        entry.savedAt = System.currentTimeMillis();
        return entry.info;
    }

    public static synchronized void saveUserInfo(String userId, OtherUserInfoReqParam info, String json, int source) {
        if (TextUtils.isEmpty(userId) || info == null) {
            return;
        }
        // Replaces the whole record, so fields patched earlier through obtain are lost unless info
        // carries them.
        cache.put(userId, new Entry(info));
    }

    public static void put(String userId, String nickname, String headpho) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        OtherUserInfoReqParam info = obtain(userId);
        // Empty values keep the stored ones, so a partial update never blanks a known name or
        // picture.
        if (!TextUtils.isEmpty(nickname)) {
            info.nickname = nickname;
        }
        if (!TextUtils.isEmpty(headpho)) {
            info.headpho = headpho;
            // The one picture url goes into both the full and the small picture fields.
            info.smallheadpho = headpho;
        }
    }

    public static void save(String userId, String nickname, String headpho) {
        put(userId, nickname, headpho);
    }

    public static void updateUserInfo(String userId, String nickname, String headpho) {
        put(userId, nickname, headpho);
    }

    /** Keeps the author of a trend: name, age, head picture and follow state. */
    public static void put(String userId, TrendsModel trend, int source) {
        if (TextUtils.isEmpty(userId) || trend == null) {
            return;
        }
        // The trend's small head picture is passed as headpho, so it ends up in both picture
        // fields.
        put(userId, trend.nickname, trend.smallheadpho);
        OtherUserInfoReqParam info = obtain(userId);
        if (!TextUtils.isEmpty(trend.age)) {
            info.age = trend.age;
        }
        if (!TextUtils.isEmpty(trend.isfollow)) {
            info.isfollow = trend.isfollow;
        }
    }

    public static void saveUserInfo(String userId, TrendsModel trend, int source) {
        put(userId, trend, source);
    }

    public static void saveUser(String userId, TrendsModel trend, int source) {
        put(userId, trend, source);
    }

    public static void cacheTrend(String userId, TrendsModel trend, int source) {
        put(userId, trend, source);
    }

    /** Follow state "Y" or "N". */
    public static void setFollowState(String userId, String state) {
        if (!TextUtils.isEmpty(userId)) {
            // state is stored as given, even null or empty, and isFollowed then reads it as not
            // followed.
            obtain(userId).isfollow = state;
        }
    }

    public static void saveFollowState(String userId, String state) {
        setFollowState(userId, state);
    }

    public static void updateFollow(String userId, String state) {
        setFollowState(userId, state);
    }

    public static void updateFollowState(String userId, String state) {
        setFollowState(userId, state);
    }

    public static void setFollowStatus(String userId, String state) {
        setFollowState(userId, state);
    }

    /** Black-list state "Y" or "N". */
    public static void updateBlack(String userId, String state) {
        if (!TextUtils.isEmpty(userId)) {
            obtain(userId).isblack = state;
        }
    }

    /** Whether the chat is pinned on top: "1" or "0". */
    public static void saveMsgTop(String userId, String top) {
        if (!TextUtils.isEmpty(userId)) {
            obtain(userId).is_msg_top = top;
        }
    }

    public static void setTop(String userId, String top) {
        saveMsgTop(userId, top);
    }

    public static void saveTopState(String userId, String top) {
        saveMsgTop(userId, top);
    }

    public static void saveFriendlyInfo(String userId, String friendly) {
        if (!TextUtils.isEmpty(userId)) {
            obtain(userId).friendly = friendly;
        }
    }

    public static synchronized void clear(String userId) {
        cache.remove(userId);
    }

    // ---- loading from the server ----

    /** The cached user at once, else the user's profile from the server, which is then kept. */
    public static void fetchUserInfo(final String userId, final HttpCallback2<OtherUserInfoReqParam> callback) {
        OtherUserInfoReqParam cached = get(userId);
        // A blank record made by a setter has no nickname, so it is not a hit and the server is
        // asked. On a hit, the callback runs at once on the calling thread.
        if (cached != null && !TextUtils.isEmpty(cached.nickname)) {
            if (callback != null) {
                callback.onSuccess(cached);
            }
            return;
        }
        load(userId, callback);
    }

    private static void load(final String userId, final HttpCallback2<OtherUserInfoReqParam> callback) {
        // An empty id ends here without any callback, so a caller waiting on one never hears back.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        OtherUserInfoReqParam request = new OtherUserInfoReqParam();
        request.userid = userId;
        new UserApiClient().fetchOtherUserInfo(request, "", new HttpCallback2<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam data) {
                if (data != null) {
                    // Saved under the requested id, not under data.userid, replacing any record
                    // patched in the meantime; the callback receives data even when it is null.
                    saveUserInfo(userId, data, null, 0);
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }

    /** Asks the server for the user again. */
    public static void update(String userId) {
        // Always goes to the server and ignores any cached record.
        load(userId, null);
    }

    public static void cacheUser(String userId) {
        // Only warms the cache, and does nothing when a named record is already held.
        fetchUserInfo(userId, null);
    }

    public static void loadUserInfo(String userId) {
        fetchUserInfo(userId, null);
    }
}
