/*
 * Animated checkbox icon that morphs from an outlined rounded square into a filled square with a
 * check mark cut out of it. draw maps transitionProgress through a fast-out-slow-in curve and
 * chooses among four looks: unchecked, checked, a first half that shrinks the hole and a second
 * half that grows the check. Holes are made by painting white with a DST_OUT transfer mode inside
 * a saved layer, which erases pixels already drawn there instead of covering them. The width of
 * the check stroke is set in onBoundsChanged.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class LoadingCircleDrawable extends CheckIconDrawable {
    /**
     * Check mark vertices as fractions of size: the start of the short arm, the lowest vertex, and
     * the end of the long arm.
     */
    private float[] xRatios = new float[]{0.31481f, 0.43915f, 0.68783f};
    private float[] yRatios = new float[]{0.475f, 0.61111f, 0.3545f};
    private final float innerInsetRatio = 0.034f;
    private final float strokeRatio = 0.068f;
    private final float cornerRatio = 0.05f;
    private final float edgeRatio = 0.22f;
    private final float scaleRatio = 0.84f;
    private Path checkPath = new Path();

    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    private Interpolator interpolator = new FastOutSlowInInterpolator();
    private RectF bounds = new RectF();
    private RectF innerBounds = new RectF();

    public LoadingCircleDrawable(Context context, int iconSize, int color) {
        super(context, iconSize, color);
        // MITER keeps the check mark's lowest vertex a sharp corner.
        paint.setStrokeJoin(Paint.Join.MITER);

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void draw(Canvas canvas, float transitionProgress, float x, float y, float size, View parent) {

        // The icon takes 56% of size and is centered in the cell: size 100 at x 0 gives left 22
        // and right 78.
        float iconSize = size * 0.56f;
        bounds.left = x + (size - iconSize) / 2f;
        bounds.right = bounds.left + iconSize;
        bounds.top = y + (size - iconSize) / 2f;
        bounds.bottom = bounds.top + iconSize;

        bindView(parent);
        // The layer confines the DST_OUT passes, so they erase only this icon's pixels and not
        // what lies beneath it.
        int count = canvas.saveLayer(bounds, null);
        float p = interpolator.getInterpolation(transitionProgress);
        if (p == 0) {
            paint.setColor(uncheckedColor);
            paint.setStyle(Paint.Style.FILL);
            float corner = size * cornerRatio;
            canvas.drawRoundRect(bounds, corner, corner, paint);

            paint.setXfermode(xfermode);
            innerBounds.set(bounds);
            // An inset of 0.034 of size leaves an outline ring 3.4 px wide at size 100.
            float dp = size * innerInsetRatio;
            innerBounds.inset(dp, dp);
            paint.setColorFilter(null);
            paint.setColor(0xFFFFFFFF);
            canvas.drawRect(innerBounds, paint);
            paint.setXfermode(null);

        } else if (p == 1f) {
            paint.setColor(checkedColor);
            paint.setStyle(Paint.Style.FILL);
            float corner = size * cornerRatio;
            canvas.drawRoundRect(bounds, corner, corner, paint);

            checkPath.reset();
            checkPath.moveTo(xRatios[0] * size, yRatios[0] * size);
            checkPath.lineTo(xRatios[1] * size, yRatios[1] * size);
            checkPath.lineTo(xRatios[2] * size, yRatios[2] * size);
            // The path is built from ratios of size, then moved to the cell's origin.
            checkPath.offset(x, y);

            paint.setXfermode(xfermode);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColorFilter(null);
            paint.setColor(0xFFFFFFFF);
            canvas.drawPath(checkPath, paint);
            paint.setXfermode(null);
        } else {

            float cx = iconBounds.centerX();
            float cy = iconBounds.centerY();
            paint.setColor(blendColor(p, uncheckedColor, checkedColor));

            if (p <= 0.5f) {
                // The first half shrinks the icon toward 0.84: p 0.25 gives p1 0.5 and scale 0.92.
                float p1 = p / 0.5f;
                float scale = 1f - (1f - scaleRatio) * p1;
                canvas.scale(scale, scale, cx, cy);

                paint.setStyle(Paint.Style.FILL);
                float corner = size * cornerRatio;
                canvas.drawRoundRect(bounds, corner, corner, paint);

                innerBounds.set(bounds);
                float dp = size * innerInsetRatio;
                innerBounds.inset(dp, dp);

                // The hole closes toward the center as its corners round. At size 100 and p1 0.5,
                // the 49.2 wide hole is inset 12.3 per side to 24.6, with corner 6.15. At p1 1 the
                // hole vanishes, leaving a solid square.
                dp = p1 * (bounds.width() / 2f - dp);
                innerBounds.inset(dp, dp);
                paint.setXfermode(xfermode);
                paint.setColorFilter(null);
                paint.setColor(0xFFFFFFFF);
                corner = p1 * innerBounds.width() / 2f;
                canvas.drawRoundRect(innerBounds, corner, corner, paint);
                paint.setXfermode(null);

            } else {

                // The second half scales back from 0.84 to 1 while the check grows out of its
                // lowest vertex. At p1 0 both arm ends sit on that vertex, and at p1 1 they reach
                // the full ratios.
                float p1 = (p - 0.5f) / 0.5f;
                float scale = scaleRatio + (1f - scaleRatio) * p1;
                canvas.scale(scale, scale, cx, cy);

                paint.setStyle(Paint.Style.FILL);
                float corner = size * cornerRatio;
                canvas.drawRoundRect(bounds, corner, corner, paint);

                checkPath.reset();
                float x1 = xRatios[1] + (xRatios[0] - xRatios[1]) * p1;
                float y1 = yRatios[1] + (yRatios[0] - yRatios[1]) * p1;
                float x2 = xRatios[1] + (xRatios[2] - xRatios[1]) * p1;
                float y2 = yRatios[1] + (yRatios[2] - yRatios[1]) * p1;

                checkPath.moveTo(x1 * size, y1 * size);
                checkPath.lineTo(xRatios[1] * size, yRatios[1] * size);
                checkPath.lineTo(x2 * size, y2 * size);
                checkPath.offset(x, y);

                paint.setXfermode(xfermode);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColorFilter(null);
                paint.setColor(0xFFFFFFFF);
                canvas.drawPath(checkPath, paint);
                paint.setXfermode(null);
            }
        }
        // Restoring also undoes the scale applied in the middle branches; in the layout editor the
        // layer is left unrestored.
        if (!parent.isInEditMode()) {
            canvas.restoreToCount(count);
        }

    }

    @Override
    public void onBoundsChanged(RectF rect) {
        super.onBoundsChanged(rect);
        // The check stroke is 6.8% of the bounds width, for example 3.808 for bounds 56 wide.
        paint.setStrokeWidth(rect.width() * strokeRatio);
    }
}
