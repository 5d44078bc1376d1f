/*
 * Both helpers are static and keep no state, and clear returns quietly on a null context.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Small helpers screens call when they go away: dropping Glide's in-memory image cache, and
 * copying a text to the clipboard.
 */
public class ImageCacheCleaner {

    /**
     * Frees the images Glide keeps in memory; must run on the main thread.
     */
    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        Glide.get(context).clearMemory();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Replaces the current clip with a plain-text clip labelled "text"; if no clipboard
            // service is returned, nothing is copied.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
