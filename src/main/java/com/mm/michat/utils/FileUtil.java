/*
 * Static helpers for the app's folders and files. init must run before anything reads the path
 * fields. It picks the external files folder when storage is mounted, falls back to the internal
 * one, and builds every folder with dir. dir creates the folder and returns its path with a
 * trailing "/", so callers can append file names. Several fields are aliases that hold the same
 * path, and many helpers are thin wrappers over getFile, isFileExists, getDirFile or deleteFile.
 * Most failures are reported through return values (null, false, an empty string or 0).
 */
package com.mm.michat.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.mm.michat.app.MiChatApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The app's folders and file helpers. All folders lie under the app's external files folder (the
 * internal one when there is no external storage); {@link #init()} works them out and creates
 * them. Folder paths end with "/".
 */
public class FileUtil {

    /**
     * Empty until init runs; every folder path below is built from it.
     */
    public static String rootPath = "";
    /**
     * The external cache folder, or the internal one when the external one is unavailable;
     * clearCache empties it.
     */
    public static File cacheDir;
    public static File appCacheDir;
    public static String cachePath = "";
    public static String CACHE_DIR = "";
    public static String imageCacheDir = "";
    public static String imageCachePath = "";
    public static String imageDir = "";
    public static String IMAGE_DIR = "";
    public static String cameraImageDir = "";
    public static String cameraVideoDir = "";
    public static String recordCacheDir = "";
    public static String trendVideoDir = "";
    public static String videoCachePath = "";
    public static String VIDEO_CACHE_DIR = "";
    public static String VIDEO_DIR = "";
    public static String MEDIA_DIR = "";
    public static String FILE_DIR = "";
    public static String voiceDir = "";
    public static String VOICE_DIR = "";
    public static String VOICE_CACHE_DIR = "";
    public static String audioDir = "";
    public static String AUDIO_CACHE_DIR = "";
    public static String downloadDir = "";
    public static String DOWNLOAD_DIR = "";
    public static String APK_DIR = "";
    public static String SVGA_DIR = "";
    public static String giftCacheDir = "";
    public static String giftCachePath = "";
    public static String liveMountsPath = "";
    public static String logPath = "";
    public static String logFolderPath = "";
    public static String handLogPath = "";
    public static String coverTempPath = "";
    public static String liveCoverPath = "";
    public static String NSFW_MODEL_DIR = "";
    public static String NSFW_MODEL_PATH = "";
    public static String nsfwModelPath = "";
    /** Beauty effect bundles: the makeup bundles, and the filter and sticker bundles. */
    public static String makeupBundleDir = "";
    public static String effectBundleDir = "";

    /**
     * A hidden file under rootPath that holds the id written by writeUdid and read by readUdid.
     */
    private static final String UDID_FILE = ".udid";

    public static void init() {
        Context context = MiChatApplication.getInstance();
        File base = null;
        // getExternalFilesDir can return null even when storage is mounted, hence the second check
        // that falls back to internal storage.
        if (isExternalStorageAvailable()) {
            base = context.getExternalFilesDir(null);
        }
        if (base == null) {
            base = context.getFilesDir();
        }
        rootPath = base.getAbsolutePath() + "/";
        // The cache folder is chosen separately from rootPath, so it can be internal while
        // rootPath is external, or the other way round.
        cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        appCacheDir = cacheDir;
        // Pairs such as cachePath and CACHE_DIR are given the same string, so either name reads
        // the same folder.
        cachePath = dir("cache");
        CACHE_DIR = cachePath;
        imageCacheDir = dir("image_cache");
        imageCachePath = imageCacheDir;
        imageDir = dir("image");
        IMAGE_DIR = imageDir;
        cameraImageDir = dir("camera/image");
        cameraVideoDir = dir("camera/video");
        recordCacheDir = dir("record");
        trendVideoDir = dir("trend_video");
        videoCachePath = dir("video_cache");
        VIDEO_CACHE_DIR = videoCachePath;
        VIDEO_DIR = dir("video");
        MEDIA_DIR = dir("media");
        FILE_DIR = dir("file");
        voiceDir = dir("voice");
        VOICE_DIR = voiceDir;
        VOICE_CACHE_DIR = dir("voice_cache");
        audioDir = dir("audio");
        AUDIO_CACHE_DIR = audioDir;
        downloadDir = dir("download");
        DOWNLOAD_DIR = downloadDir;
        APK_DIR = dir("apk");
        SVGA_DIR = dir("svga");
        giftCacheDir = dir("gift");
        giftCachePath = giftCacheDir;
        liveMountsPath = dir("mounts");
        logPath = dir("log");
        logFolderPath = logPath;
        // File paths are plain concatenation that relies on dir's trailing "/": with rootPath
        // "/x/" this gives "/x/log/hand_log.txt".
        handLogPath = logPath + "hand_log.txt";
        coverTempPath = imageCacheDir + "cover_temp.jpg";
        liveCoverPath = imageCacheDir + "live_cover.jpg";
        NSFW_MODEL_DIR = dir("nsfw");
        NSFW_MODEL_PATH = NSFW_MODEL_DIR + "nsfw.tflite";
        nsfwModelPath = NSFW_MODEL_PATH;
        makeupBundleDir = dir("effects/makeup");
        effectBundleDir = dir("effects/bundle");
    }

    private static String dir(String name) {
        // mkdirs also creates missing parents, so nested names like "camera/image" work. The path
        // is returned whether or not mkdirs succeeded.
        File file = new File(rootPath, name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/";
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // ---- paths to files ----

    public static File getFile(String path) {
        // A null or empty path gives null, so callers of every wrapper below must handle null.
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static File toFile(String path) {
        return getFile(path);
    }

    public static File getFileByPath(String path) {
        return getFile(path);
    }

    public static File getImageFile(String path) {
        return getFile(path);
    }

    public static File getLocalFile(String path) {
        return getFile(path);
    }

    public static File toCacheFile(String path) {
        return getFile(path);
    }

    public static File loadFile(String path) {
        return getFile(path);
    }

    /** The file of a picked path, or null when it is missing or empty. */
    public static File getNonEmptyFile(String path) {
        File file = getFile(path);
        // A folder, a missing file and a zero-length file all give null.
        return file != null && file.isFile() && file.length() > 0 ? file : null;
    }

    public static File getDirFile(String dirPath) {
        // Creates the folder and any missing parents; a null path throws from the File
        // constructor.
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getVideoCacheDir(String dirPath) {
        return getDirFile(dirPath);
    }

    public static File getDirPath(String dirPath) {
        return getDirFile(dirPath);
    }

    public static File getCachePath(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A path under the cache folder for a file name or url, by its last segment. */
    public static String toCachePath(String path) {
        // A path that already exists is returned unchanged. Otherwise only its last segment is
        // kept, with any query dropped: "a/b.jpg?x=1" becomes cachePath + "b.jpg".
        if (TextUtils.isEmpty(path) || new File(path).exists()) {
            return path;
        }
        return cachePath + getFileName(path);
    }

    public static Uri getUriForFile(Context context, File file) {
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared in the manifest. A file outside its configured paths makes getUriForFile throw.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static String getPathFromUriCompat(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File uris already carry the path; all other uris are looked up through the content
        // resolver's DATA column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read; no rows, or a null cursor, gives null.
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // ---- existence ----

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExist(String path) {
        return isFileExists(path);
    }

    public static boolean isPathExists(String path) {
        return isFileExists(path);
    }

    public static boolean fileExists(String path) {
        return isFileExists(path);
    }

    public static boolean exists(String path) {
        return isFileExists(path);
    }

    public static boolean isFileExistsSafe(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileValid(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    /** Whether an effect bundle is already in the bundle folder. */
    public static boolean effectBundleExists(String fileName) {
        // Resolves against effectBundleDir, so init must have run first.
        return new File(effectBundleDir, fileName).exists();
    }

    public static void makeDir(String dirPath) {
        getDirFile(dirPath);
    }

    public static long getFileSize(File file) {
        // A null or missing file counts as 0 bytes.
        return file != null && file.exists() ? file.length() : 0;
    }

    public static long getFileAvailableSize(File file) {
        return getFileSize(file);
    }

    // ---- names ----

    /** A gift description as plain text: the server may send it with HTML markup. */
    public static String convertDesc(String desc) {
        if (TextUtils.isEmpty(desc)) {
            return desc;
        }
        // Html.fromHtml drops the tags and decodes entities, and trim removes the whitespace left
        // at the ends: "<b>Rose</b> &amp; more" becomes "Rose & more".
        return Html.fromHtml(desc).toString().trim();
    }

    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        String name = path;
        // The query is cut first so that a '/' inside it can't be taken as the last separator:
        // "a/b.mp4?k=c/d" gives "b.mp4". A path with no '/' is returned whole.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /** A stable file name for a url: the MD5 of the url. */
    public static String getFileKey(String url) {
        try {
            // If MD5 is unavailable, the url's hashCode in decimal is used instead, which gives a
            // shorter name.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 so it prints as two hex digits, -1 as
                // "ff". The 16 bytes make a 32-character name.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // The text after the last dot of the file name, without the dot. No dot gives an empty
        // string, and "archive.tar.gz" gives "gz".
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static String getFileExtension(File file) {
        return file == null ? "" : getExtension(file.getName());
    }

    // ---- create, copy, delete ----

    public static void createFile(File file) {
        try {
            // Parent folders are created first because createNewFile fails when they are missing;
            // an existing file is left as it is.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Makes sure the file exists, emptied first when {@code overwrite}; whether it is writable. */
    public static boolean createFileIfAbsent(File file, boolean overwrite) {
        // With overwrite the old file is deleted and a new empty one is made. The result says
        // whether the file exists and can be written.
        if (overwrite && file.exists()) {
            file.delete();
        }
        if (!file.exists()) {
            createFile(file);
        }
        return file.exists() && file.canWrite();
    }

    public static boolean copyFile(File source, File target) {
        // Both streams close on exit, whether or not the copy succeeds. The target is created or
        // truncated before any byte is copied, so a failed copy can leave a partial target.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            return copyStream(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyFile(String source, String target) {
        return copyFile(new File(source), new File(target));
    }

    public static boolean copyStream(InputStream in, OutputStream out) {
        // Copies in 8 KB chunks until read returns -1. Neither stream is closed here; closing is
        // left to the caller.
        byte[] buffer = new byte[8192];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean renameFileByPath(String path, String newName) {
        File file = new File(path);
        // The new name is placed in the same parent folder. A missing file, or a rename that
        // renameTo refuses, gives false.
        return file.exists() && file.renameTo(new File(file.getParentFile(), newName));
    }

    public static boolean deleteFile(String path) {
        File file = getFile(path);
        // False for a null or empty path, a missing file or a failed delete. A folder is deleted
        // only when it is empty, since File.delete does not recurse.
        return file != null && file.exists() && file.delete();
    }

    public static boolean deleteFileByPath(String path) {
        return deleteFile(path);
    }

    public static boolean delete(String path) {
        return deleteFile(path);
    }

    /** Deletes what the folder holds; the folder itself stays. */
    public static boolean clearDirectory(File dir) {
        // A null or missing folder gives false; an existing empty folder gives true.
        if (dir == null || !dir.exists()) {
            return false;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Sub-folders are emptied first because File.delete removes only empty folders. If
                // any delete fails, ok becomes false, but the walk goes on.
                if (child.isDirectory()) {
                    ok &= clearDirectory(child);
                }
                ok &= child.delete();
            }
        }
        return ok;
    }

    public static boolean clearDirectoryByPath(String path) {
        return clearDirectory(getFile(path));
    }

    public static void deleteDir(String path) {
        File dir = getFile(path);
        if (dir != null && dir.exists()) {
            // The contents are removed first, then the now-empty folder itself.
            clearDirectory(dir);
            dir.delete();
        }
    }

    public static void clearCache() {
        clearDirectory(cacheDir);
    }

    // ---- bitmaps ----

    public static String saveBitmap(Bitmap bitmap, String dirPath, String fileName) {
        File file = new File(getDirFile(dirPath), fileName);
        // The format follows the name: ".png" in any case saves PNG, and any other name saves
        // JPEG. Both use quality 100, which PNG ignores.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
            // Returns the full saved path, or null when writing fails; the folder is created if it
            // is missing.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String saveBitmap(Bitmap bitmap, String fileName) {
        return saveBitmap(bitmap, imageDir, fileName);
    }

    public static String saveBitmapToImageCache(Bitmap bitmap, String fileName) {
        return saveBitmap(bitmap, imageCacheDir, fileName);
    }

    // ---- device id kept beside the app's files ----

    public static String readUdid() {
        File file = new File(rootPath, UDID_FILE);
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The whole file is read with one read call into a buffer of its length. Only the
            // bytes actually read are decoded, then trimmed; a missing file or a read error gives
            // "".
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            return read > 0 ? new String(data, 0, read, StandardCharsets.UTF_8).trim() : "";
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeUdid(String udid) {
        // Overwrites any earlier id. rootPath must already be set by init so that readUdid finds
        // the same file.
        try (FileOutputStream out = new FileOutputStream(new File(rootPath, UDID_FILE))) {
            out.write(udid.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
