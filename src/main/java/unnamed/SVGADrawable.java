/*
 * Draws a still image of a parsed SVGA movie. It keeps the entity read-only and reuses one Paint
 * and one RectF across draws. setAlpha and setColorFilter change that Paint and ask for a redraw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Shows a decoded {@link SVGAVideoEntity} in an SVGAImageView: the movie's first image, scaled to
 * fit the bounds with its aspect ratio kept and centred. The view times the playback.
 */
public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells the view there is no intrinsic size when the entity is missing; otherwise the
        // viewBox width is rounded, so 375.6 gives 376.
        return videoItem == null ? -1 : Math.round(videoItem.videoWidth);
    }

    @Override
    public int getIntrinsicHeight() {
        return videoItem == null ? -1 : Math.round(videoItem.videoHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = videoItem == null ? null : videoItem.getFirstImage();
        // A recycled bitmap cannot be drawn, so it is skipped instead of throwing.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Rect bounds = getBounds();
        if (bounds.isEmpty() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        // The smaller ratio makes the whole image fit: bounds of 200x100 and an image of 100x100
        // give scale 1.0, drawn 100x100 with a left offset of 50.
        float scale = Math.min(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = bounds.left + (bounds.width() - w) / 2f;
        float top = bounds.top + (bounds.height() - h) / 2f;
        dst.set(left, top, left + w, top + h);
        // A null source rectangle draws the whole bitmap into dst.
        canvas.drawBitmap(bitmap, null, dst, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, since the image and the alpha may both leave pixels
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
