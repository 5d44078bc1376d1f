/*
 * Static helpers that SpanProvider implementations delegate to, passing themselves so per-provider
 * state can be kept. getLevelBitmap draws a view into a bitmap and records its width under the
 * provider. getLevelWidth reads that record back. getSpanWidth measures text independently of
 * either.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The usual implementations of {@link SpanProvider}'s measuring and drawing, shared by the
 * providers (which call them with themselves).
 */
public final class SpanProviderDefaults {

    /**
     * Weak keys let a provider be garbage collected without its entry keeping it alive. All access
     * holds the class lock, because WeakHashMap is not synchronized.
     */
    private static final Map<SpanProvider, Integer> LAST_LEVEL_WIDTH = new WeakHashMap<>();

    private SpanProviderDefaults() {
    }

    public static synchronized int getLevelWidth(SpanProvider provider) {
        Integer width = LAST_LEVEL_WIDTH.get(provider);
        return width == null ? 0 : width;
    }

    /** Text width of builder under hotRankSpan's style (unstyled when the span is null). */
    public static int getSpanWidth(SpanProvider provider, CharacterStyle hotRankSpan, int rank, SpannableStringBuilder builder) {
        if (builder == null || builder.length() == 0) {
            return 0;
        }
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        if (hotRankSpan != null) {
            // The span writes its style into the paint, so the measurement matches how the span
            // draws the text.
            hotRankSpan.updateDrawState(paint);
        }
        // Rounded up so a fractional width never clips the last glyph; 40.2 px becomes 41.
        return (int) Math.ceil(paint.measureText(builder, 0, builder.length()));
    }

    /**
     * Measures view at its natural size, lays it out and draws it into a new bitmap; records the
     * width as the provider's level width. Null when the view measures empty.
     */
    public static Bitmap getLevelBitmap(SpanProvider provider, View view) {
        if (view == null) {
            return null;
        }
        // UNSPECIFIED with size 0 lets the view take whatever size its content wants, with no
        // parent limit.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Layout gives the view its bounds; draw() relies on them to render at the measured size.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        synchronized (SpanProviderDefaults.class) {
            LAST_LEVEL_WIDTH.put(provider, width);
        }
        return bitmap;
    }
}
