/*
 * Holds process-wide reload timings as static fields that any caller can change; the last refresh
 * time lives on the single shared instance.
 */
package unnamed;

/**
 * Timing of the live/blind-date lists: how long after a successful load a shown list reloads
 * itself (refreshInterval for the live list, refreshDelay for the blind-date list, pollDelay for
 * the blind-date screen), and when the lists were last refreshed.
 */
public final class LiveConfig {
    /** Live list auto reload, ms. */
    public static long refreshInterval = 60_000L;
    /** Blind-date list auto reload, ms. */
    public static long refreshDelay = 60_000L;
    /** Blind-date screen's room list poll, ms. */
    public static long pollDelay = 30_000L;

    private static final LiveConfig INSTANCE = new LiveConfig();

    /**
     * Being volatile, a time written on one thread is seen by reads on another without locking.
     */
    private volatile long lastRefreshTime;

    private LiveConfig() {
    }

    public static LiveConfig getInstance() {
        return INSTANCE;
    }

    /** When a home list was last fetched (System.currentTimeMillis()). */
    public void setLastRefreshTime(long time) {
        lastRefreshTime = time;
    }
}
