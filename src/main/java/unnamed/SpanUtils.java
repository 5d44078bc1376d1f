/*
 * Helper for putting a span on a Spannable without stacking an identical copy.
 */
package unnamed;

import android.text.Spannable;

public final class SpanUtils {
    private SpanUtils() {
    }

    /**
     * Removes only spans of the same class with exactly the same start, end and flags before
     * adding the new one; same-class spans at other overlapping ranges stay.
     */
    public static void replaceSpan(Spannable spannable, Object span, int start, int end, int spanFlags) {
        Object[] previous = spannable.getSpans(start, end, span.getClass());
        Object[] spans = previous;
        int count = previous.length;

        for(int index = 0; index < count; ++index) {
            Object existingSpan = spans[index];
            int existingStart = spannable.getSpanStart(existingSpan);
            int existingEnd = spannable.getSpanEnd(existingSpan);
            int existingFlags = spannable.getSpanFlags(existingSpan);
            if (existingStart == start && existingEnd == end && existingFlags == spanFlags) {
                spannable.removeSpan(existingSpan);
            }
        }

        spannable.setSpan(span, start, end, spanFlags);
    }
}
