/*
 * Tints a bitmap with one color as a Glide transformation. The source is drawn onto a pooled
 * bitmap of the same size through a SRC_ATOP color filter, which paints the color over the
 * original pixels while keeping each pixel's alpha. equals, hashCode and the disk cache key depend
 * only on the color, so two instances with the same color are treated as the same transformation.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class ColorFilterTransformation2 extends BitmapTransformation {

    private static final int VERSION = 1;
    private static final String ID =
            "jp.wasabeef.glide.transformations.ColorFilterTransformation." + VERSION;

    private int color;

    public ColorFilterTransformation2(int color) {
        super();
        this.color = color;
    }

    @Override public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                         @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used: the result keeps the source size. A null config,
        // which getConfig can return, falls back to ARGB_8888.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(),
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new PorterDuffColorFilter(
                color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(toTransform, 0, 0, paint);

        return bitmap;
    }

    @Override public boolean equals(Object o) {
        return o instanceof ColorFilterTransformation2 && ((ColorFilterTransformation2) o).color == color;
    }

    @Override public int hashCode() {
        // Equal colors give equal hashes, which matches equals; for example, color 1 gives
        // 705373712 + 10 = 705373722.
        return 705373712 + color * 10;
    }

    @Override public String toString() {
        return "ColorFilterTransformation(color=" + color + ")";
    }

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key is the ID text followed by the decimal color, so changing either the color
        // or VERSION gives a different key.
        messageDigest.update((ID + color).getBytes(Key.CHARSET));
    }
}
