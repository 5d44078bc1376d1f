/*
 * Collections.emptyMap is immutable, so lookups always miss and any put throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The emoticons that are written as a bracketed code in a message text, by code. The app's
 * keyboards insert unicode emoji (KeyboardHelper), so no code stands for an emoticon.
 */
public class EmojiRegistry {
    public static final Map<String, Integer> emojiMap = Collections.emptyMap();
}
