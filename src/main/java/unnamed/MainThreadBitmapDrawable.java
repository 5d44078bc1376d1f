package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;

/**
 * Draws a bitmap scaled to its bounds. The bitmap must be set from the main thread.
 */
public class MainThreadBitmapDrawable extends Drawable {

    /**
     * One Paint is shared by all instances and is only read during drawing.
     */
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Bitmap bitmap;

    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new AssertionError("Main-thread assertion failed.");
        }
    }

    public static boolean isMainThread() {
        // A thread with no looper returns false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Must be called from the main thread. A null bitmap is ignored.
     */
    public void setBitmap(Bitmap bitmap) {
        assertMainThread();
        // A null bitmap is ignored, so the current one cannot be cleared through this method.
        if (bitmap == null) {
            return;
        }
        // sameAs compares size, config and pixels, and exists from API 12. Older versions always
        // replace and redraw. With no bitmap set yet, sameAs(null) is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 && bitmap.sameAs(this.bitmap)) {
            return;
        }
        this.bitmap = bitmap;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // A null source rect draws the whole bitmap stretched to the bounds.
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Do nothing.
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Do nothing.
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
