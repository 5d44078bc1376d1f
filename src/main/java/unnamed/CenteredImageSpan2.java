/*
 * Draws an inline image so that it is centred vertically in its line rather than sitting on the
 * baseline. getSize also changes the line's font metrics so that the line height fits the image
 * around that centre.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan2 extends ImageSpan {

    public CenteredImageSpan2(Drawable b) {
        super(b);
    }


    public CenteredImageSpan2(Context context, int resourceId) {
        super(context, resourceId);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // The offset centres the drawable between top and bottom. For example, top 0, bottom 60
        // and a drawable height of 40 give (60-0-40)/2+0 = 10.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();


    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // This spreads the line around the image's middle by a quarter of the font height each
            // way. For example, an image 40 high and a font 32 high give top 12 and bottom 28.
            // Ascent is then -28 and descent 12, so the span is 40, matching the image.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The width reserved in the text is the drawable's right bound.
        return rect.right;
    }

}
