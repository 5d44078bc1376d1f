/*
 * Drawable that paints an anti-aliased, stroked oval; on every call draw() copies the current
 * bounds into the protected bounds field, then insets an oval rectangle by half the stroke width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Drawable that strokes an oval border inside its bounds. {@link #bounds} is scratch space for
 * subclasses that copy the bounds, for example to build an outline.
 */
public class ShapeBase extends Drawable {

    protected final Rect bounds = new Rect();

    private final RectF ovalBounds = new RectF();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeBase() {
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        copyBounds(bounds);
        // Inset by half the stroke so the whole border stays inside the bounds.
        float halfStroke = paint.getStrokeWidth() / 2f;
        ovalBounds.set(bounds);
        // For bounds 0,0,100,100 and a stroke width of 4, the oval spans 2 to 98, so the outer
        // edge of the stroke lands on the bounds.
        ovalBounds.inset(halfStroke, halfStroke);
        canvas.drawOval(ovalBounds, paint);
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
        // Translucent whatever the alpha, since the oval leaves the corners and the center
        // unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
