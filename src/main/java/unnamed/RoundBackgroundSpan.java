/*
 * A text span that replaces its characters with a pill. getSize reports the text width at the
 * span's own size plus padding on both sides. draw paints a rounded rectangle of that width,
 * centred on the line, and then the text centred inside it. Both methods borrow the shared Paint
 * and put back its size, and draw also puts back its colour, so the surrounding text is
 * unaffected.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Text on a rounded background of its own colour, such as a small label after a message.
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final int radius;
    private final int textSize;
    private final int padding;

    /**
     * @param radius   corner radius in pixels
     * @param textSize text size in pixels
     */
    public RoundBackgroundSpan(Context context, int backgroundColor, int textColor, int radius, int textSize) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
        this.textSize = textSize;
        // The padding is 4 dp on each side, converted to pixels once here.
        this.padding = DensityUtil.dp2px(context, 4);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float oldSize = paint.getTextSize();
        paint.setTextSize(textSize);
        // With 40 px of measured text and 8 px of padding this gives 56 px; fm is left alone, so
        // the line height comes from the surrounding text.
        int width = (int) paint.measureText(text, start, end) + padding * 2;
        paint.setTextSize(oldSize);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float oldSize = paint.getTextSize();
        paint.setTextSize(textSize);
        float width = paint.measureText(text, start, end) + padding * 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        // Centring uses the middle of the line, not the baseline y, so the pill sits mid-line
        // whatever the font.
        float centerY = (top + bottom) / 2f;
        RectF rect = new RectF(x, centerY - textHeight / 2f, x + width, centerY + textHeight / 2f);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // The baseline is placed so the ascent-to-descent box is centred: ascent -20 and descent 5
        // put it 7.5 px below centerY.
        canvas.drawText(text, start, end, x + padding, centerY - (metrics.ascent + metrics.descent) / 2f, paint);
        paint.setColor(oldColor);
        paint.setTextSize(oldSize);
    }
}
