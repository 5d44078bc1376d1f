/*
 * Runs on each edit with the inserted range. It walks the new characters by code point and gives a
 * size span only to those in the emoticon range.
 */
package unnamed;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

/**
 * Emoji from the emoticon panel (U+1F600 to U+1F64F) that land in the input are drawn at the
 * input's own text size, so a picked emoji lines up with the typed text around it.
 */
public class EmojiTextFilter implements InputTextFilter {

    private static final int EMOJI_FIRST = 0x1F600;
    private static final int EMOJI_LAST = 0x1F64F;

    @Override
    public void filter(EditText editText, CharSequence text, int start, int before, int count) {
        Editable editable = editText.getText();
        if (editable == null || count <= 0) {
            return;
        }
        // Clamped so that a range reaching past the current text does not read out of bounds.
        int end = Math.min(start + count, editable.length());
        int size = Math.round(editText.getTextSize());
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(editable, i);
            // Emoji in this range lie above U+FFFF and take two chars, so an emoji inserted at
            // index 3 is spanned from 3 to 5.
            int length = Character.charCount(codePoint);
            if (codePoint >= EMOJI_FIRST && codePoint <= EMOJI_LAST) {
                editable.setSpan(new AbsoluteSizeSpan(size), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += length;
        }
    }
}
