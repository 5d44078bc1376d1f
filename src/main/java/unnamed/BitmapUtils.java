/*
 * Gets bitmaps for sharing from Base64 text, a URL or a file, then scales them or compresses them
 * to JPEG bytes. Every method returns null for null or empty input. loadBitmap does network I/O on
 * the calling thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Bitmaps for sharing: from Base64 data, a URL or a file; scaled thumbnails; encoded bytes. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Decodes Base64 picture data (a "data:image/...;base64," prefix is allowed); null if invalid. */
    public static Bitmap decodeBase64(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        String body = data;
        // Everything up to and including "base64," is dropped, e.g. "data:image/png;base64,AAAA"
        // leaves "AAAA". Plain Base64 passes through.
        int comma = body.indexOf("base64,");
        if (comma >= 0) {
            body = body.substring(comma + "base64,".length());
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed text, which is caught
            // below. Bytes that are not an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(body, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Loads a picture from an http(s) URL or a local file path; null on failure. Blocking. */
    public static Bitmap loadBitmap(String urlOrPath) {
        if (urlOrPath == null || urlOrPath.isEmpty()) {
            return null;
        }
        if (!urlOrPath.startsWith("http://") && !urlOrPath.startsWith("https://")) {
            File file = new File(urlOrPath.startsWith("file://") ? urlOrPath.substring(7) : urlOrPath);
            return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        }
        HttpURLConnection conn = null;
        try {
            // Timeouts of 5 s to connect and 15 s per read bound how long the caller blocks.
            conn = (HttpURLConnection) new URL(urlOrPath).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(15000);
            // try-with-resources closes the stream even when decoding throws.
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Disconnects on every path, success or failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** A copy scaled to width x height (the source is left as it is). */
    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        if (source == null) {
            return null;
        }
        // filter true smooths the scaled result. Sizes must be positive, or createScaledBitmap
        // throws.
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /** JPEG bytes (quality 85) of the bitmap, e.g. a share thumbnail. */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG drops alpha, so transparent areas come out as a solid colour.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
