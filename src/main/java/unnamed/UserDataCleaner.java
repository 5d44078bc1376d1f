/*
 * clear(Context) empties the whole PrefsStore file named FILE_NAME, and clear(Context, String)
 * deletes the directory at FileUtil.cachePath with the user id appended.
 */
package unnamed;

import android.content.Context;

import com.mm.michat.utils.FileUtil;

/**
 * Forgets a user's data: {@link #clear(Context)} wipes the signed-in session (user id, sig,
 * password, profile fields), so the next start registers the device again;
 * {@link #clear(Context, String)} drops the files cached for one user.
 */
public class UserDataCleaner {

    public static void clear(Context context) {
        new PrefsStore(PrefsStore.FILE_NAME).clear();
    }

    public static void clear(Context context, String userId) {
        FileUtil.deleteDir(FileUtil.cachePath + userId);
    }
}
