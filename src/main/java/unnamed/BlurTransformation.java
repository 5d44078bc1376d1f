/*
 * Shrinks the source picture by the sampling factor onto a bitmap taken from the pool, then hands
 * that small copy to BitmapBlur with the radius clamped to 1..25. equals, hashCode and the disk
 * cache key all depend on radius and sampling, so two instances with the same pair count as the
 * same transformation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * Glide transformation that blurs the picture: it is scaled down by sampling, then blurred with
 * the given radius (1 to 25).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "unnamed.BlurTransformation.1";
    private static final int MAX_RADIUS = 25;

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division, floored at one pixel: a 1000x600 source with sampling 4 gives 250x150,
        // and a 3-pixel side with sampling 4 gives 1; sampling must be at least 1, since 0 throws
        // ArithmeticException.
        int scaledWidth = Math.max(1, width / sampling);
        int scaledHeight = Math.max(1, height / sampling);
        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale instead of picking single source pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return BitmapBlur.blurBitmap(context, bitmap, Math.max(1, Math.min(radius, MAX_RADIUS)));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(Key.CHARSET));
    }
}
