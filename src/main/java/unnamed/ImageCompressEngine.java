/*
 * compress works in stages, and each stage returns null to mean keep the original. The stages are
 * the argument and file checks, a bounds-only decode to read the size, a power-of-two subsampled
 * decode, an exact scale, and a JPEG write into cache/compress. The output name is built from the
 * current time and the hash of the source name.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Compresses picked images: pictures larger than 100 KB are scaled so the long side is at most
 * 1280 px and re-encoded as JPEG at quality 80 in the app's cache. GIFs are left alone.
 */
public class ImageCompressEngine {
    /**
     * Files up to and including 102400 bytes are skipped, as are files whose lower-cased name ends
     * in .gif, whatever their size.
     */
    static final long IGNORE_BYTES = 100 * 1024L;
    static final int MAX_SIDE = 1280;

    /** Returns the compressed file's path, or null when the source is kept as it is. */
    public String compress(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        File src = new File(path);
        if (!src.isFile() || src.length() <= IGNORE_BYTES || path.toLowerCase().endsWith(".gif")) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A bounds decode of something that is not an image leaves the sizes at -1, so the file is
        // kept as it is.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample while halving again still leaves the long side at 1280 or more. A
        // 4000 x 3000 image stops at sample 2 and decodes at 2000 x 1500, which the scale below
        // turns into 1280 x 960.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can hand back its input, which must not be recycled in that case.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, "CMP_" + System.currentTimeMillis() + "_" + src.getName().hashCode() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            // Also runs after a failed write, so the bitmap is freed whether or not a path is
            // returned.
            bitmap.recycle();
        }
    }
}
