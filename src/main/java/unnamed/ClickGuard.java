/*
 * Rejects repeated taps by timing each call against one static timestamp that every caller shares.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 按钮快速点击检查和保护
 * 如果用户快速点击按钮，重复的点击事件将不被响应
 */
public class ClickGuard {
    private static final long MIN_INTERVAL_MS = 600;
    private static long lastClickTime;

    public static boolean isRapidClick() {
        long elapsed = SystemClock.elapsedRealtime();
        if (elapsed - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        // Only accepted clicks move the timestamp, so a burst of rapid taps does not extend the
        // block.
        lastClickTime = elapsed;
        return false;
    }

}
