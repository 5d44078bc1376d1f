/*
 * Draws a span's text at a fixed 11sp size over a rounded background rectangle that is taller than
 * the text. The framework calls getSize, which measures the text and caches the width in
 * textWidth; draw then reads that width to size the background, so draw depends on getSize having
 * run first.
 */
package unnamed;

import androidx.annotation.NonNull;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class BadgeSpan extends ReplacementSpan {
    private int textColor;
    private int backgroundColor;
    private Context context;
    private int padding; // 内边距
    private int height; // 背景高度
    /**
     * Stays zero until getSize runs, and includes the padding on both sides.
     */
    private int textWidth;

    public BadgeSpan(Context context, int backgroundColor, int textColor, int padding, int height) {
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
        this.textColor = textColor;
        this.height = height;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        float textHeight=paint.descent() - paint.ascent();
        // For example, a 60px height with 40px of text height leaves 20px of background above the
        // ascent.
        float topBackground=height-textHeight; //背景高出文字的部分
        RectF rectF = new RectF(x + padding-DensityUtil.dp2px(context, 2), y + paint.ascent()-topBackground,
                x + textWidth-padding*2, y + paint.descent());
        canvas.drawRoundRect(rectF, DensityUtil.dp2px(context, padding), DensityUtil.dp2px(context, padding), paint);
        paint.setColor(textColor);
        // This changes the shared paint; getSize() measures the text at this same size.
        paint.setTextSize(DensityUtil.sp2px(context, 11));
        canvas.drawText(text, start, end, x+padding, y - topBackground/2 - DensityUtil.dp2px(context, 1), paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Measures with a copy so the caller's paint keeps its text size.
        Paint measurePaint = new Paint(paint);
        measurePaint.setTextSize(DensityUtil.sp2px(context, 11));
        // For example, text measuring 40px with padding 8 gives 56.
        textWidth= (int) (measurePaint.measureText(text, start, end) + padding*2);  //文字宽度
        return textWidth;
    }
}
