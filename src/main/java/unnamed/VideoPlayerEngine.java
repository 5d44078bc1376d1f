package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mm.michat.utils.FileUtil;

/** Plays a picked video for preview in the system player. */
public class VideoPlayerEngine {
    public void play(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        Uri uri = path.startsWith("content:") || path.startsWith("file:") ? Uri.parse(path) : FileUtil.getUriForFile(context, new java.io.File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from a non-Activity context needs its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no app handles the intent, the start fails and nothing happens.
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
            // no player installed
        }
    }
}
