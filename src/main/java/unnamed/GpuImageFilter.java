/*
 * Base of the colour filters. Subclasses build a ColorMatrix in apply() and pass it to
 * applyColorMatrix, which paints the source through that matrix into a fresh bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * An image filter of the filter transformations: applied to a bitmap, it returns a new bitmap of
 * the same size with the filter's effect.
 */
public abstract class GpuImageFilter {

    public abstract Bitmap apply(Bitmap source);

    /**
     * Draws source through the colour matrix into a new ARGB bitmap.
     */
    protected static Bitmap applyColorMatrix(Bitmap source, ColorMatrix matrix) {
        // A new ARGB_8888 bitmap of the source's size is made on every call, and the source itself
        // is only read.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
