/*
 * Keeps process-wide session, user and environment values in static volatile fields that any
 * thread can read and write through static accessors, with no locking. Each String starts as an
 * empty string, and every setter that has a matching getter ignores null, so those getters never
 * return null. Each access is a single volatile read or write, so a value set on one thread is
 * seen by the next read on another. A sequence of calls, such as a get followed by a set, is not
 * atomic.
 */
package unnamed;

public final class AppSettings {
    /**
     * Starts at -1. resetPhase is the only writer in this class and stores 4, so getPhase returns
     * -1 before that call and 4 after it.
     */
    private static volatile byte phase = -1;
    private static volatile int retryCount;
    private static volatile long lastTimestamp;
    /**
     * Empty rather than null until set; the setters below decide whether null can replace a value.
     */
    private static volatile String sessionId = "";
    private static volatile String nickname = "";
    private static volatile String avatarUrl = "";
    private static volatile String roomId = "";
    private static volatile String streamUrl = "";
    private static volatile String sessionKey = "";
    private static volatile String title = "";
    private static volatile String channel = "";
    private static volatile String ticket = "";
    private static volatile String language = "";
    private static volatile String region = "";
    private static volatile String signature = "";
    private static volatile String packageName = "";
    private static volatile String hostName = "";
    private static volatile String serverAddress = "";
    private static volatile String deviceModel = "";
    private static volatile String authToken = "";
    private static final Object lock = new Object();

    public static int getRetryCount() {
        return retryCount;
    }

    public static void setPackageName(String v) {
        // Null leaves the previous value in place; most setters below share this guard.
        if (v != null) {
            packageName = v;
        }
    }

    public static String getAuthToken() {
        return authToken;
    }

    public static void setHostName(String v) {
        if (v != null) {
            hostName = v;
        }
    }

    public static void setServerAddress(String v) {
        if (v != null) {
            serverAddress = v;
        }
    }

    public static void setDeviceModel(String v) {
        if (v != null) {
            deviceModel = v;
        }
    }

    public static void setAuthToken(String v) {
        // Same null rule: a null token keeps the one already stored.
        if (v != null) {
            authToken = v;
        }
    }

    public static byte getPhase() {
        return phase;
    }

    public static void setRetryCount(int v) {
        // Stored as given with no range check, so a negative count is kept.
        retryCount = v;
    }

    public static void setLastTimestamp(long v) {
        lastTimestamp = v;
    }

    public static void setSessionId(String v) {
        if (v != null) {
            sessionId = v;
        }
    }

    public static void resetPhase() {
        // Overwrites the current phase with 4, whatever it was.
        phase = 4;
    }

    public static void setNickname(String v) {
        if (v != null) {
            nickname = v;
        }
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setAvatarUrl(String v) {
        if (v != null) {
            avatarUrl = v;
        }
    }

    public static String getNickname() {
        return nickname;
    }

    public static void setRoomId(String v) {
        if (v != null) {
            roomId = v;
        }
    }

    public static String getAvatarUrl() {
        return avatarUrl;
    }

    public static void setStreamUrl(String v) {
        // No null guard here: null is stored, unlike in the guarded setters.
        streamUrl = v;
    }

    public static String getRoomId() {
        return roomId;
    }

    public static void setSessionKey(String v) {
        // Also unguarded, so null replaces the current key.
        sessionKey = v;
    }

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String v) {
        if (v != null) {
            title = v;
        }
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String v) {
        if (v != null) {
            channel = v;
        }
    }

    public static String getTicket() {
        return ticket;
    }

    public static void setTicket(String v) {
        if (v != null) {
            ticket = v;
        }
    }

    public static String getRegion() {
        return region;
    }

    public static void setLanguage(String v) {
        if (v != null) {
            language = v;
        }
    }

    public static String getPackageName() {
        return packageName;
    }

    public static void setRegion(String v) {
        if (v != null) {
            region = v;
        }
    }

    public static String getHostName() {
        return hostName;
    }

    public static void setSignature(String v) {
        if (v != null) {
            signature = v;
        }
    }
}
