/*
 * Saves images to the shared image collection. saveBitmap and saveFile each insert a MediaStore
 * row and then call writeStreamToUri. writeStreamToUri copies the bytes into that row on a Bolts
 * background task, and its continuation reports the resolved file path, or null, to the callback.
 * When the insert or the file open fails, the callback gets null at once on the caller's thread.
 */
package unnamed;

import bolts.Continuation;

import bolts.Task;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mm.michat.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

public class ImageSaver {
    public interface ImageSaveCallback<T> {
        void onResult(T result);
    }

    /**
     * The bitmap is PNG-encoded at quality 100 entirely into memory before the copy; callback is
     * called directly here, so it must not be null.
     */
    public static void saveBitmap(Context context, Bitmap image, String name, ImageSaveCallback<String> callback) {
        ContentValues values = new ContentValues();
        String time = String.valueOf(System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // From Q on, the row also gets the current time in millis as DATE_TAKEN and is placed
        // under DCIM/Camera; older versions set only name and type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATE_TAKEN, time);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        }

        Uri uri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null insert result means no row was created, so the callback gets null and nothing is
        // written.
        if (uri == null) {
            callback.onResult(null);
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        writeStreamToUri(context, uri, bais, callback);
    }

    public static void saveFile(Context context, File image, String name, ImageSaveCallback<String> callback) {
        ContentValues values = new ContentValues();
        String time = String.valueOf(System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATE_TAKEN, time);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        }

        Uri uri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            callback.onResult(null);
            return;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(image);
        } catch (FileNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            callback.onResult(null);
            return;
        }
        writeStreamToUri(context, uri, inputStream, callback);
    }


    /**
     * The path is null when uri is null, no output stream opens or the copy fails; otherwise it
     * comes from FileUtil.getPathFromUriCompat.
     */
    public static void writeStreamToUri(Context context, Uri uri, InputStream inputStream, ImageSaveCallback<String> callback) {
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                if (uri != null) {
                    OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                    if (outputStream == null) {
                        return null;
                    }
                    if (FileUtil.copyStream(inputStream, outputStream)) {
                        return FileUtil.getPathFromUriCompat(context, uri);
                    }

                }
                return null;
            }
        }).continueWith(new Continuation<String, Object>() {
            @Override
            public Object then(Task<String> task) throws Exception {
                // If call threw, the task is faulted with no result, so path is null here and the
                // callback still runs.
                String path = task.getResult();
                // The scanner broadcast is sent only for a non-empty path on Q or later.
                if (!TextUtils.isEmpty(path) &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }

                if (callback != null) {
                    callback.onResult(path);
                }
                return null;
            }
        });
    }
}
