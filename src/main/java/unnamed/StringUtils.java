/*
 * Static helpers with no shared state besides a fixed alphabet. Most accept null and map it to an
 * empty string, false, 0 or a hidden view rather than throwing. The number parsers trim their
 * input first, so " 42 " parses to 42.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Collection;
import java.util.Locale;
import java.util.Random;

/**
 * String helpers shared by the whole app: emptiness and equality checks, lenient number parsing
 * (a blank or malformed value gives 0 or the given default), joins, duration texts and the
 * verify label shown next to a user's name.
 */
public class StringUtils {

    /**
     * Sixteen symbols, so randomString gives text that looks hexadecimal.
     */
    private static final String RANDOM_CHARS = "0123456789ABCDEF";

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        // Two nulls count as equal, but a null and an empty string do not.
        return TextUtils.equals(a, b);
    }

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    public static int toInt(String str, int defValue) {
        if (str == null) {
            return defValue;
        }
        try {
            // Trimming lets " 12 " parse, while "12.5", "" or a value beyond int range falls back
            // to defValue.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long toLong(String str) {
        if (str == null) {
            return 0L;
        }
        try {
            // Same rules as toInt, except the fallback is always 0.
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static Float toFloat(String str) {
        if (str == null) {
            return 0f;
        }
        // The result is a boxed Float that is never null: both null and malformed input give 0.
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static String join(String separator, Collection<?> items) {
        if (items == null) {
            return "";
        }
        // An empty collection gives an empty string, the same as a null one.
        return TextUtils.join(separator, items);
    }

    public static String join(String separator, Object[] items) {
        if (items == null) {
            return "";
        }
        return TextUtils.join(separator, items);
    }

    public static String randomString(int length) {
        // A new Random is made on each call. A length of 0 gives an empty string, and a negative
        // length fails when the builder is created.
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /** A name or text may hold letters (any script), digits and spaces only. */
    public static boolean isValidInput(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            // Works per code point, so a letter outside the basic plane counts as one.
            // Punctuation, tabs and newlines fail, and an empty text passes.
            if (!Character.isLetterOrDigit(cp) && !Character.isSpaceChar(cp)) {
                return false;
            }
            i += Character.charCount(cp);
        }
        return true;
    }

    /** Trims the text; a null text gives "". */
    public static String escapeText(String text) {
        return text == null ? "" : text.trim();
    }

    /** Writes characters outside the basic plane (emoji) as \\uXXXX escapes of their surrogates. */
    public static String encodeText(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c)) {
                // Each surrogate half is escaped on its own in lower-case hex, so an emoji becomes
                // two escapes; a lone surrogate is escaped the same way.
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // ---- durations in milliseconds ----

    /** "HH:mm:ss" */
    public static String formatHourTime(long millis) {
        // Negative durations show as zero, and hours are not capped: 3725000 ms gives 01:02:05 and
        // 90000000 ms gives 25:00:00.
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /** "mm:ss" */
    public static String formatMinuteTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        // Minutes are not capped, so 3725000 ms gives 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ---- verify label: hidden without a name, else the name on the given colour ----

    public static void setVerifyLabel(Context context, String verifyName, String verifyColor, TextView view) {
        // With no view there is nothing to do; with a view and an empty name the label is hidden.
        if (view == null) {
            return;
        }
        if (isEmpty(verifyName)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(verifyName);
        if (!isEmpty(verifyColor)) {
            try {
                // The colour may come with or without "#", for example "FF5A7E" or "#FF5A7E". An
                // unparsable value is logged and the background is left as it was.
                int color = Color.parseColor(verifyColor.startsWith("#") ? verifyColor : "#" + verifyColor);
                // An existing shape background is recoloured after mutate(), so other views
                // sharing that drawable keep their colour. Any other background is replaced by a
                // new shape with corners rounded to 8 dp.
                if (view.getBackground() instanceof GradientDrawable) {
                    ((GradientDrawable) view.getBackground().mutate()).setColor(color);
                } else {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(view.getResources().getDisplayMetrics().density * 8);
                    drawable.setColor(color);
                    view.setBackground(drawable);
                }
            } catch (IllegalArgumentException e) {
                Logger.error("verify_color " + verifyColor + " " + e.getMessage());
            }
        }
    }

    /**
     * Whether text is a real name as ID cards print it: Chinese characters only, parts of a
     * transliterated name joined by "·" (e.g. "张三", "阿依古丽·买买提").
     */
    public static boolean isValidName(String text) {
        // The range covers the common CJK ideographs. Either a middle dot or a bullet may join two
        // parts, but none may lead, trail or stand twice in a row, and an empty text fails.
        return text != null && text.matches("[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*");
    }
}
