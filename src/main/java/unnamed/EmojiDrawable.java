/*
 * Place the drawable in a span at once and call setBitmap when loading finishes. Until then draw
 * skips silently; afterwards the bitmap is scaled to whatever bounds the span sets.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * An emoji in a text whose picture is loaded later: it draws nothing until setBitmap hands it the
 * picture, then draws the picture into its bounds and asks its view to redraw.
 */
public class EmojiDrawable extends Drawable {

    /**
     * Bitmap filtering smooths the picture when it is scaled to the bounds.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // A recycled bitmap cannot be drawn, so it is skipped rather than passed to the canvas.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
