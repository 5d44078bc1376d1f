package unnamed;

/**
 * Mutable static settings; the time values are in milliseconds. BASE_URL and API_KEY stay null
 * until assigned.
 */
public final class NetworkConfig {
    public static String BASE_URL;

    public static String API_KEY;

    public static int POLL_INTERVAL_MS = 1000;

    public static int PAGE_SIZE = 100;

    public static boolean DEBUG_ENABLED = true;

    public static int CONNECT_TIMEOUT_MS = 60000;
    public static int READ_TIMEOUT_MS = 120000;
    public static long RETRY_DELAY_MS = 500;
}
