/*
 * Static wrappers over android.util.Log that join any number of values into one message. Each
 * level writes only while a flag in AuthConfig is set: verbose checks isAgreementChecked, and
 * debug, info, warn and error check isInitialized.
 */
package unnamed;

import android.util.Log;

/**
 * 日志分装类
 */
public class LogUtil {
    /**
     * 分装数组参数
     */
    private static String mergeWithStar(Object... messages) {
        // Each value is followed by "**", so ("a", 1) becomes "a**1**"; a null array gives an
        // empty string.
        StringBuilder sb = new StringBuilder();
        try {
            if (messages != null) {
                for (Object message : messages) {
                    sb.append(message).append("**");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void verbose(String tag, Object... messages) {
        if (AuthConfig.isAgreementChecked) {
            // The cast passes the received array itself as the varargs, instead of wrapping it in
            // a one-element array.
            Log.v(tag, mergeWithStar((Object[]) messages));
        }
    }

    public static void debug(String tag, Object... messages) {
        if (AuthConfig.isInitialized) {
            Log.d(tag, mergeWithStar((Object[]) messages));
        }
    }

    public static void info(String tag, Object... messages) {
        if (AuthConfig.isInitialized) {
            Log.i(tag, mergeWithStar((Object[]) messages));
        }
    }

    public static void warn(String tag, Object... messages) {
        if (AuthConfig.isInitialized) {
            Log.w(tag, mergeWithStar((Object[]) messages));
        }
    }

    public static void error(String tag, Object... messages) {
        if (AuthConfig.isInitialized) {
            Log.e(tag, mergeWithStar((Object[]) messages));
        }
    }

}
