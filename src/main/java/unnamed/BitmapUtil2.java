/*
 * Decodes a cached picture file at a bounded size in two passes: header first, then the pixels at
 * a power-of-two subsample. It also wraps a bitmap as a drawable. Every failure ends in null,
 * never an exception.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;

/**
 * Small bitmap helpers for cached pictures: decoding a file safely and wrapping a bitmap as a
 * drawable.
 */
public final class BitmapUtil2 {

    /** Pictures larger than this on either side are decoded subsampled. */
    private static final int MAX_SIDE = 2048;

    private BitmapUtil2() {
    }

    /**
     * Decodes the picture at path, halving it until neither side exceeds 2048 px; null for an
     * empty path, a missing file, undecodable data or too little memory.
     */
    public static Bitmap decodeFile(String path) {
        // Checks that the path is a regular file, so directories also return null.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Reads only the header to get the size; no pixels are allocated.
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            // Doubles the sample until both sides fit, e.g. 5000x3000: 1 → 2 (2500 still too wide)
            // → 4 (1250x750). If the header could not be read, the sizes are -1, the loop stays at
            // 1 and the decode returns null.
            while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The bitmap as a drawable at the screen's density; null for a null bitmap. */
    public static Drawable toDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
