/*
 * Text-change hook for emoticon input. After text is inserted, it scans the codes around the
 * inserted range and attaches a picture span to each code that ChatRoomManager knows and that has
 * no picture yet.
 */
package unnamed;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

/**
 * Draws the emoticon codes ("[name]") just typed or inserted as their pictures, using the
 * emoticon spans kept by ChatRoomManager; codes with no picture stay text.
 */
public class DefaultEmoticonHandler implements EmoticonHandler {

    @Override
    public void onTextChanged(EditText editText, CharSequence text, int start, int before, int count) {
        // A deletion (count 0) adds no codes, so nothing is scanned.
        if (count <= 0) {
            return;
        }
        Editable editable = editText.getText();
        // A code may begin before the inserted part, so the search starts at the last "[" before
        // it.
        int from = Math.max(0, text.toString().lastIndexOf('[', start));
        // Example: typing ] at index 8 of "ab[smile]" gives start 8, count 1, from 2 and end 9.
        // The loop finds [smile] at 2..9 and draws it if it is known and has no span yet.
        int end = Math.min(editable.length(), start + count);
        String content = editable.toString();
        int open = content.indexOf('[', from);
        while (open >= 0 && open < end) {
            // A code may start before end but close after it, for example when [ is inserted
            // before existing text; close is searched past end, so such codes are still handled.
            int close = content.indexOf(']', open);
            if (close < 0) {
                break;
            }
            String code = content.substring(open, close + 1);
            ImageSpan span = ChatRoomManager.getInstance().getStringSpan(code);
            // The span check keeps a code from getting a second picture when the text changes
            // again near it.
            if (span != null && editable.getSpans(open, close + 1, ImageSpan.class).length == 0) {
                // Each occurrence gets a fresh span, because setting the same span object again in
                // one text would move it rather than add another.
                editable.setSpan(new ImageSpan(span.getDrawable()), open, close + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            open = content.indexOf('[', close + 1);
        }
    }
}
