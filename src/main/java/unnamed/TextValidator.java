/*
 * Rejects null, empty text, and the word null in any case.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Tells whether a text from the server is worth showing: not empty and not the word "null".
 */
public class TextValidator {

    public static boolean isValid(String text) {
        // " NULL " is rejected after trimming, but "  " passes because only empty text fails the
        // first test.
        return !TextUtils.isEmpty(text) && !"null".equalsIgnoreCase(text.trim());
    }
}
