/*
 * Holds one chat folder path for the app. getChatDir works it out under the app's files folder on
 * first use, and deleteDir removes a whole folder tree.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The folder that holds the chat's media files (voice, pictures, videos).
 */
public class ChatDirManager {

    /** The chat folder once it is known, "" before. */
    public static String currentDir = "";

    private static final ChatDirManager instance = new ChatDirManager();

    public static ChatDirManager getInstance() {
        return instance;
    }

    public String getChatDir(Context context) {
        if (StringUtils.isEmpty(currentDir)) {
            // Only the path is built and kept; the folder itself is not created here.
            currentDir = new File(context.getFilesDir(), "chat").getPath();
        }
        return currentDir;
    }

    /**
     * Deletes the folder at path with everything in it.
     */
    public void deleteDir(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles is null for a plain file or a missing path, so the recursion stops there;
        // children go first because a folder must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
