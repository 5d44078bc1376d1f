/*
 * Holds one static path check; the private constructor prevents instances.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Tells the kinds of media path apart.
 */
public final class PathTypes {

    private PathTypes() {}

    /**
     * True for a content provider URI ("content://..."), which must be opened through a resolver
     * rather than as a file.
     */
    public static boolean isContentUri(String path) {
        // Null or empty gives false, and the prefix test is case-sensitive.
        return !TextUtils.isEmpty(path) && path.startsWith("content://");
    }
}
