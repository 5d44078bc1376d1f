/*
 * Decides for each picked item, from its lower-cased path and MIME type, whether to drop it; the
 * mode fixed at construction chooses the rule.
 */
package unnamed;

/**
 * Drops picked media the app cannot use. Mode 1 keeps only mp4 videos; mode 2 drops animated
 * pictures (gif/webp). Any other mode keeps everything.
 */
public class MediaFilterEngine {
    public static final int MODE_MP4_ONLY = 1;
    public static final int MODE_NO_ANIMATED = 2;

    private final int mode;

    public MediaFilterEngine(int mode) {
        this.mode = mode;
    }

    /** True when the item should be dropped from the result. */
    public boolean onFilter(String path, String mimeType) {
        // An item without a path is always dropped, whatever the mode.
        if (path == null) {
            return true;
        }
        String name = path.toLowerCase();
        String mime = mimeType == null ? "" : mimeType.toLowerCase();
        if (mode == MODE_MP4_ONLY) {
            // Only items whose MIME type starts with "video/" can be dropped: "video/avi" with
            // "a.avi" is dropped, an image is kept, and "a.avi" with no MIME type is kept.
            return mime.startsWith("video/") && !(mime.equals("video/mp4") || name.endsWith(".mp4"));
        }
        if (mode == MODE_NO_ANIMATED) {
            return mime.equals("image/gif") || mime.equals("image/webp") || name.endsWith(".gif") || name.endsWith(".webp");
        }
        return false;
    }
}
