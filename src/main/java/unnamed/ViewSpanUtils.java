package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.view.View;

public final class ViewSpanUtils {

    /**
     * This method captures the bitmap of the {@link View} passed as parameter
     *
     * @param view the {@link View} to capture
     * @return the {@link Bitmap} captured
     */
    public static Bitmap captureViewBitmap(MsgSpanRenderer spanRenderer, View view) {
        // measure with the renderer's height when it gives one, unbounded otherwise
        int heightSpec = spanRenderer.getMaxSpanCount() == 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(spanRenderer.getMaxSpanCount(), View.MeasureSpec.EXACTLY);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), heightSpec
        );
        // Layout must run before draw. A zero measured width or height makes createBitmap throw
        // IllegalArgumentException.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // capture bitmap from measured view
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * This method will append a whitespace carrying the given {@link CharacterStyle},
     * followed by a second whitespace
     *
     * @param spanRenderer   the {@link MsgSpanRenderer} waiting for the bitmap
     * @param characterStyle the {@link CharacterStyle} used to be added with space
     * @param position       the character index to span
     * @param builder        the {@link SpannableStringBuilder} that receives the {@link CharacterStyle} and the space
     * @return the number of characters appended, 0 when there is no {@link CharacterStyle}
     */
    public static int appendStyledSpace(MsgSpanRenderer spanRenderer,
                                        CharacterStyle characterStyle,
                                        int position,
                                        SpannableStringBuilder builder) {

        // The span covers only the first space, so position should equal the builder length before
        // the call. For example, at length 5 the span covers 5 to 6 and the length becomes 7. Text
        // inserted at the span start is taken into the span.
        if (characterStyle != null) {
            builder.append(" ");
            builder.setSpan(characterStyle, position, position + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" ");
            return 2;
        }
        return 0;
    }


    /**
     * @param spanRenderer the {@link MsgSpanRenderer} that wait for an answer
     * @return always 0
     */
    public static int getDefaultSpace(MsgSpanRenderer spanRenderer) {
        return 0;
    }
}
