/*
 * Keeps network settings and runtime flags as static fields, so every caller in the process reads
 * and writes a single shared copy. Public fields can be reassigned from anywhere, private ones
 * only from inside this class, and of the private values only active and expiryTime are exposed,
 * through getters. Fields without initializers start at Java defaults: null, 0 or false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NetworkConfig {
    /**
     * With no initializer, BASE_URL and API_KEY stay null until some code assigns them, so read
     * them only after that.
     */
    public static String BASE_URL;

    public static String API_KEY;

    public static int POLL_INTERVAL_MS = 1000;

    public static int PAGE_SIZE = 100;

    public static boolean DEBUG_ENABLED = true;

    /**
     * These public timeouts are separate from the private readTimeoutMs and connectTimeoutMs
     * below, which default to 3000; changing one set leaves the other unchanged.
     */
    public static int CONNECT_TIMEOUT_MS = 60000;
    public static int READ_TIMEOUT_MS = 120000;
    public static long RETRY_DELAY_MS = 500;

    private static int count;
    private static long timestamp;
    public static boolean enabled = true;
    private static int total;
    private static long lastTime;
    private static boolean initialized;
    private static int initialDelayMs = 1000;
    private static long timeoutMs = 5000L;
    private static boolean sendEnabled = true;
    private static int batchSize = 200;
    private static long startTime;
    private static boolean started;
    private static int maxRetries = 20;
    private static boolean paused;
    private static int selectedIndex = -1;
    private static boolean loaded;
    private static boolean running;
    public static boolean ready;
    private static boolean retryEnabled = true;
    private static boolean busy;
    private static boolean autoConnect = true;
    private static boolean autoReconnect = true;
    /**
     * whitelist and blacklist start as empty lists rather than null.
     */
    private static ArrayList<String> whitelist = new ArrayList<>();
    private static boolean useProxy = false;
    private static int lastIndex = -1;
    private static long elapsedMs = 0L;
    private static ArrayList<String> blacklist = new ArrayList<>();
    private static boolean debug = false;
    private static int readTimeoutMs = 3000;
    private static int connectTimeoutMs = 3000;
    private static boolean notifyEnabled = true;
    private static long idleTimeoutMs = 300000L;
    private static boolean forceUpdate = false;
    public static boolean verbose = false;
    /**
     * pendingTasks is a raw List, so its elements are typed only as Object.
     */
    private static List pendingTasks = new ArrayList<>();
    private static boolean legacyMode = false;
    private static long lastSyncTime = 0L;
    private static int readCount = 0;
    private static int writeCount = 0;
    private static List<String> pendingIds = new ArrayList<>();
    private static boolean cacheEnabled = true;
    private static int port = 80;
    public static int cacheTtlMs = 3600000;
    private static boolean muted = false;
    private static boolean visible = true;
    private static boolean blocked = false;
    public static long lastRequestTime = 0L;
    public static long lastResponseTime = 0L;
    public static boolean failed = false;
    public static boolean online = true;
    private static boolean connected = false;
    private static boolean foreground = true;
    private static boolean pendingRefresh = false;
    private static int lastCode = -1;
    public static boolean loggedIn = false;
    private static boolean active = true;
    private static long expiryTime = -1L;
    private static boolean soundEnabled = true;
    private static int level = 1;
    private static long lastCheckTime = 0L;

    public static boolean isActive() {
        return active;
    }

    public static long getExpiryTime() {
        return expiryTime;
    }
}
