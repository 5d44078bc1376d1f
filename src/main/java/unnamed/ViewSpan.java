/*
 * A ReplacementSpan that reserves the view's measured width in the text and, through the font
 * metrics, enough line height for it, then paints the view at draw time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;

/**
 * Draws a view in place of the text it covers, vertically centred on the line. The view is
 * measured and laid out at its natural size when the span is made.
 */
public class ViewSpan extends ReplacementSpan {
    private final View view;

    public ViewSpan(View view) {
        this.view = view;
        // UNSPECIFIED with size 0 lets the view take its natural size. The view is measured only
        // here, so later changes to its content are not reflected.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            int height = view.getMeasuredHeight();
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            int textHeight = textMetrics.descent - textMetrics.ascent;
            // Example: a 60 px view with text ascent -40 and descent 10 gives textHeight 50 and
            // extra 5, so ascent becomes -45 and descent 15. A view shorter than the text leaves
            // the metrics unchanged, and an odd difference loses one pixel to integer division.
            int extra = Math.max(0, height - textHeight) / 2;
            fm.ascent = textMetrics.ascent - extra;
            fm.descent = textMetrics.descent + extra;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return view.getMeasuredWidth();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // save and restore keep the translation from shifting text drawn after the span.
        canvas.save();
        // Centres the view within top..bottom: with top 0, bottom 70 and a 60 px view, transY is
        // 5.
        float transY = top + (bottom - top - view.getMeasuredHeight()) / 2f;
        canvas.translate(x, transY);
        view.draw(canvas);
        canvas.restore();
    }
}
