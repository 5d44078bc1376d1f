/*
 * Makes a fresh, empty file that a capture can then be written into.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Files for pictures taken with the camera.
 */
public class CameraFileUtil {

    /**
     * A new, empty file name + suffix in dir (the app's cache folder when dir is empty); type 1 is
     * a picture. An older file of that name is replaced.
     */
    public static File createImageFile(Context context, int type, String name, String suffix, String dir) {
        // A null dir counts as empty here; the folder and any missing parents are made before the
        // file.
        File folder = dir == null || dir.isEmpty() ? context.getCacheDir() : new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The suffix is added only once: "img" with ".jpg" gives "img.jpg", and "img.jpg" stays as
        // it is.
        String fileName = name.endsWith(suffix) ? name : name + suffix;
        File file = new File(folder, fileName);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
