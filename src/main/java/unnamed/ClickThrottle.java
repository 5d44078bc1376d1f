/*
 * Keeps one process-wide table of the last accepted click time per integer key and answers whether
 * a new click on that key falls inside the interval. Every other public method delegates to the
 * two-argument isFastClick.
 */
package unnamed;

import android.util.SparseArray;

/**
 * Tells a click apart from a quick repeat: a click counts as too fast when the same key (a view
 * id, a position or a fixed number) was clicked less than the interval before.
 */
public class ClickThrottle {

    private static final long DEFAULT_INTERVAL = 1000L;

    /**
     * Static and never pruned, so keys from different screens share one table; every access goes
     * through the synchronized isFastClick.
     */
    private static final SparseArray<Long> lastClicks = new SparseArray<>();

    public static synchronized boolean isFastClick(int key, long interval) {
        long now = System.currentTimeMillis();
        Long last = lastClicks.get(key);
        // Example with the default 1000 ms: a click accepted at 1000 is stored, and a call at 1500
        // gives 500 < 1000 and returns true without storing. The window therefore still ends at
        // 2000, and a call at 2100 is accepted.
        if (last != null && now - last < interval) {
            return true;
        }
        lastClicks.put(key, now);
        return false;
    }

    public static boolean isFastClick(int key) {
        return isFastClick(key, DEFAULT_INTERVAL);
    }

    public static boolean b(int key) {
        return isFastClick(key);
    }

    public static boolean shouldBlock(int key) {
        return isFastClick(key);
    }

    public static boolean isThrottled(int key) {
        return isFastClick(key);
    }

    public static boolean isClickTooFast(int key) {
        return isFastClick(key);
    }

    public static boolean isTooFrequent(int key) {
        return isFastClick(key);
    }

    public static boolean isDoubleOperate(int key) {
        return isFastClick(key);
    }

    public static boolean isRepeatClick(int key, long interval) {
        return isFastClick(key, interval);
    }

    public static boolean isFastClickInterval(int key, long interval) {
        return isFastClick(key, interval);
    }
}
