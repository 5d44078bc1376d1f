/*
 * Singleton text checker: containsViolation tests two fixed regexes, and filter replaces each
 * configured word with asterisks. The word list is read from preferences anew on every filter
 * call, so a changed setting applies to the next message without a restart.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Checks chat text of the live rooms before it is sent. containsViolation refuses contact details
 * (runs of 7 or more digits, even with spaces or dashes between them; WeChat/QQ ids announced with
 * "微信", "vx", "qq" ...) and filter masks the listed sensitive words with '*'. The word list is
 * the comma-separated preference "sensitive_words" (file "common"), which the server's settings
 * may fill.
 */
public final class SensitiveWordFilter {
    private static final SensitiveWordFilter INSTANCE = new SensitiveWordFilter();

    /**
     * Seven or more digits, each optionally followed by spaces, dashes, underscores or dots: "138
     * 1234-5678" has eleven digits and matches, "123-456" has six and does not.
     */
    private static final Pattern DIGIT_RUN = Pattern.compile("(\\d[\\s\\-_.]*){7,}");
    /**
     * A contact keyword, an optional separator, then at least five id characters: "vx: abc123"
     * matches, "qq 1234" does not.
     */
    private static final Pattern CONTACT_ID = Pattern.compile(
            "(微信|威信|薇信|wei\\s*xin|v\\s*x|wx|q\\s*q|扣扣|企鹅)\\s*[:：号]?\\s*[a-zA-Z0-9_\\-]{5,}",
            Pattern.CASE_INSENSITIVE);

    private SensitiveWordFilter() {
    }

    public static SensitiveWordFilter getInstance() {
        return INSTANCE;
    }

    /** Whether text leaves contact details and so may not be sent. */
    public boolean containsViolation(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // find looks anywhere in the text, so one digit run inside a longer sentence is enough.
        return DIGIT_RUN.matcher(text).find() || CONTACT_ID.matcher(text).find();
    }

    /**
     * text with every listed sensitive word replaced by as many '*'; fallback is returned when
     * text is empty.
     */
    public String filter(String text, String fallback) {
        if (TextUtils.isEmpty(text)) {
            return fallback;
        }
        String result = text;
        for (String word : words()) {
            if (result.contains(word)) {
                StringBuilder stars = new StringBuilder(word.length());
                for (int i = 0; i < word.length(); i++) {
                    stars.append('*');
                }
                // replace swaps every occurrence; with the word "bad", "bad bad" becomes "***
                // ***".
                result = result.replace(word, stars.toString());
            }
        }
        return result;
    }

    private static List<String> words() {
        List<String> list = new ArrayList<>();
        String stored = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("sensitive_words", "");
        if (!TextUtils.isEmpty(stored)) {
            // Splits on both the ASCII and the full-width comma; entries blank after trimming are
            // skipped.
            for (String w : stored.split("[,，]")) {
                String t = w.trim();
                if (!t.isEmpty()) {
                    list.add(t);
                }
            }
        }
        return list;
    }
}
