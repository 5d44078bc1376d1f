/*
 * Looks up and loads images through Glide's disk cache. Two methods find a cached source file for
 * a URL by rebuilding Glide's cache key. Another recomputes the file name Glide would give a
 * transformed bitmap sized to the screen. loadImage downloads the original image on a background
 * task and hands the file back on the main thread through ImageFileCallback, and
 * loadDrawableFromFile turns such a file into a drawable. The instance is a lazily created
 * singleton whose only field is a log tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.util.Util;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatGlideModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DrawableCache {
    public static DrawableCache instance;
    public String tag = "GlideCacheUtils";

    public static DrawableCache getInstance() {
        if (instance == null) {
            instance = new DrawableCache();
        }
        return instance;
    }

    /**
     * Rebuilds the hashed key Glide uses for an unmodified source download of url. It opens the
     * image_manager_disk_cache directory with app version 1 and one value per entry, and returns
     * the file of value 0. A miss or an IOException yields null, and once the cache is open it is
     * closed in finally on every path.
     */
    public File getCachedFile(String url) {
        final GlideUrl glideUrl = new GlideUrl(url);
        final SourceCacheKey cacheKey = new SourceCacheKey(glideUrl, EmptySignature.obtain());
        final SafeKeyGenerator keyFactory = new SafeKeyGenerator();
        final String safeKey = keyFactory.getSafeKey(cacheKey);
        try {
            final DiskLruCache diskLruCache = DiskLruCache.open(Glide.getPhotoCacheDir(
                    MiChatApplication.getInstance(),
                    "image_manager_disk_cache"), 1,
                    1, MichatGlideModule.diskCacheSizeBytes);
            try {
                final DiskLruCache.Value value = diskLruCache.get(safeKey);
                if (value != null) {
                    return value.getFile(0);
                }
            } finally {
                diskLruCache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asks Glide's disk cache wrapper, in the default photo cache directory, for the entry keyed
     * by url with an empty signature; a miss gives null.
     */
    public File findDiskCacheFile(String url) {
        DiskCache diskCache = DiskLruCacheWrapper.get(Glide.getPhotoCacheDir(MiChatApplication.getInstance()), MichatGlideModule.diskCacheSizeBytes);
        Key key = new UrlCacheKey(url, EmptySignature.obtain());
        File file = diskCache.get(key);
        return file;
    }

    /**
     * Returns only a file name, the key plus ".0", never a path. Returns null if SHA-256 or UTF-8
     * is unavailable.
     */
    public String buildCacheKey(String url, Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // 获取缓存文件的唯一键
        Log.i(tag, "www = " + screenWidth + " h = " + screenHeight);
        // Width and height are packed big-endian into eight bytes, so a 1080 by 1920 screen gives
        // 00 00 04 38 00 00 07 80.
        byte[] Id = ByteBuffer.allocate(8).putInt(screenWidth).putInt(screenHeight).array();
        String key = null;
        try {
            MessageDigest messageDigest = null;
            messageDigest = MessageDigest.getInstance("SHA-256");

            // The order of these updates fixes the digest, so changing, adding or reordering any
            // of them yields a different key and the file is no longer found.
            EmptySignature.obtain().updateDiskCacheKey(messageDigest);
            messageDigest.update(url.getBytes("UTF-8"));
            messageDigest.update(Id);
            messageDigest.update("".getBytes("UTF-8"));
            messageDigest.update("ImageVideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap".getBytes("UTF-8"));
            messageDigest.update("FitCenter.com.bumptech.glide.load.resource.bitmap".getBytes("UTF-8"));
            messageDigest.update("BitmapEncoder.com.bumptech.glide.load.resource.bitmap".getBytes("UTF-8"));
            messageDigest.update("".getBytes("UTF-8"));

            key = Util.sha256BytesToHex(messageDigest.digest());
            Log.i(tag, "key = " + key);

            // 缓存文件名
            String cacheFileName = key + ".0";
            // The ".0" suffix names the first value file of a DiskLruCache entry, the same value
            // index that getCachedFile reads.
            return cacheFileName;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns at once. The callback fires later on the main thread, with a null file if the
     * download failed.
     */
    public void loadImage(String url, ImageView imageView, final DrawableCache.ImageFileCallback callback) {
        new LoadImageTask(url, imageView, callback).execute();
    }

    private String getPlaceholder(String url) {
        return null;
    }


    public interface ImageFileCallback {
        void onImageLoaded(File file, ImageView imageView, String url);
    }

    /**
     * Returns null for a null or empty path or for a missing file. A file that is not a decodable
     * image gives a drawable with no bitmap, since BitmapFactory then returns null.
     */
    public Drawable loadDrawableFromFile(String filePath) {
        Drawable drawable = null;
        if (filePath == null || filePath.isEmpty()) {
            return drawable;
        }
        try {
            FileInputStream fis = new FileInputStream(filePath);
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                drawable = new BitmapDrawable(MiChatApplication.getInstance().getResources(), bitmap);
            } finally {
                // Closing in finally releases the stream even when decoding throws.
                fis.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public class LoadImageTask extends AsyncTask<String, Void, File> {
        public String url;
        public ImageView imageView;
        public DrawableCache.ImageFileCallback callback;

        public LoadImageTask(String url, ImageView imageView, DrawableCache.ImageFileCallback callback) {
            this.url = url;
            this.imageView = imageView;
            this.callback = callback;
        }

        @Override
        public File doInBackground(String... strings) {
            try {
                Context context = MiChatApplication.getInstance().getApplicationContext();
                // The blocking get is allowed here because doInBackground runs off the main
                // thread. Any exception, including interruption, becomes a null result.
                File file = Glide.with(context)
                        .load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                return file;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(File file) {
            // With no callback, the downloaded file is simply dropped.
            if (this.callback != null) {
                this.callback.onImageLoaded(file, this.imageView, url);
            }
        }
    }
}
