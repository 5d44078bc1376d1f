/*
 * Sends only strings made entirely of digits to TimeUtils.formatMessageTime.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Time of a comment for display: a unix timestamp (seconds or milliseconds) becomes a message
 * time such as "HH:mm" or "昨天 HH:mm"; any other text is shown as it is.
 */
public class TimeFormatter {

    public static String formatTime(String time) {
        // Null becomes ""; empty text, and anything with a non-digit such as "-5", comes back
        // unchanged.
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
            return time == null ? "" : time;
        }
        try {
            return TimeUtils.formatMessageTime(Long.parseLong(time));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
