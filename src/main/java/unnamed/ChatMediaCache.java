/*
 * A single instance keeps the URL-to-path map in a ConcurrentHashMap so threads may share it.
 * clear() empties that map and clearFiles() deletes files, and neither one touches the other.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where the chat media already fetched lies on this device (by its URL), and the cache folder
 * those files are kept in.
 */
public class ChatMediaCache {

    private static final ChatMediaCache instance = new ChatMediaCache();
    private final Map<String, String> localPaths = new ConcurrentHashMap<>();

    public static ChatMediaCache getInstance() {
        return instance;
    }

    public void clear() {
        localPaths.clear();
    }

    /**
     * Deletes the cached chat media files.
     */
    public static void clearFiles(Context context) {
        File dir = new File(context.getCacheDir(), "chat_media");
        // listFiles is null when the folder is missing, so there is then nothing to delete; only
        // entries directly inside the folder are removed.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
