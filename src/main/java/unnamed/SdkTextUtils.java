/*
 * Null-safe emptiness check: true for null or zero-length text, while whitespace counts as
 * content.
 */
package unnamed;

public class SdkTextUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
