/*
 * Builds the emoji panel and formats text for the chat input and the conversation list.
 * createPageSetAdapter walks a fixed range of code points into fixed-size pages and hands them all
 * to one PageSetAdapter. The other methods act on views and return quietly when the view is null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoticon keyboard helpers. The emoticons are emoji characters, so they travel as plain text in
 * the input and in messages.
 */
public class KeyboardHelper {

    /**
     * The emoji of the panel: the smileys U+1F600 to U+1F64F.
     */
    private static final int EMOJI_FIRST = 0x1F600;
    private static final int EMOJI_LAST = 0x1F64F;
    /**
     * One short of three rows of PageSetAdapter.COLUMNS; if COLUMNS were 7, each page would hold
     * 20 emoji.
     */
    private static final int PAGE_SIZE = 3 * PageSetAdapter.COLUMNS - 1;
    /**
     * Only the first occurrence of this marker in a summary is coloured.
     */
    private static final String VOICE_LABEL = "[语音]";
    private static final String DRAFT_LABEL = "[草稿]";

    /**
     * The emoticon pages for the keyboards, reporting taps to the listener.
     */
    public static PageSetAdapter createPageSetAdapter(Context context, EmoticonClickListener listener) {
        List<List<TextEmoticon>> pages = new ArrayList<>();
        List<TextEmoticon> page = new ArrayList<>();
        // The range holds 0x50 = 80 code points. Each becomes a one-emoji string built from its
        // surrogate pair, and a page is closed as soon as it is full.
        for (int codePoint = EMOJI_FIRST; codePoint <= EMOJI_LAST; codePoint++) {
            page.add(new TextEmoticon(new String(Character.toChars(codePoint))));
            if (page.size() == PAGE_SIZE) {
                pages.add(page);
                page = new ArrayList<>();
            }
        }
        // Keeps the final partial page, which would otherwise be dropped; an exact fit leaves the
        // page empty, so no empty page is added.
        if (!page.isEmpty()) {
            pages.add(page);
        }
        PageSetAdapter adapter = new PageSetAdapter(listener);
        adapter.add(new PageSetEntity<>(null, pages, true));
        return adapter;
    }

    /**
     * Emoji need no conversion in the input, so the edit text only gets the caret at its end.
     */
    public static void initEditText(EditText editText) {
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Deletes the character (or whole emoji) before the caret, like the keyboard's delete key.
     */
    public static void deleteChar(EditText editText) {
        if (editText == null) {
            return;
        }
        // Sends a down and then an up event for the delete key straight to the view, so the view's
        // own key handling removes what is before the caret.
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.onKeyUp(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    public static void setEmoticonText(TextView textView, String text) {
        if (textView != null) {
            // Null text clears the view instead of being passed on.
            textView.setText(text == null ? "" : text);
        }
    }

    /**
     * A conversation summary: an unheard voice message (voiceListened 0) shows its label in red.
     */
    public static void setSummaryText(TextView textView, String text, int voiceListened) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            textView.setText("");
            return;
        }
        int start = text.indexOf(VOICE_LABEL);
        // For example, a summary starting with "[语音]" and voiceListened 0 gets characters 0 to 4
        // coloured; any other voiceListened value leaves the text plain.
        if (voiceListened == 0 && start >= 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(Color.RED), start, start + VOICE_LABEL.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        } else {
            textView.setText(text);
        }
    }

    /**
     * An unsent draft: a red "[草稿]" before the draft text.
     */
    public static void showDraft(TextView textView, String draft) {
        if (textView == null) {
            return;
        }
        // The label is spanned before the draft is appended, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // the red from spreading onto the appended text.
        SpannableStringBuilder builder = new SpannableStringBuilder(DRAFT_LABEL);
        builder.setSpan(new ForegroundColorSpan(Color.RED), 0, DRAFT_LABEL.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(draft == null ? "" : draft);
        textView.setText(builder);
    }
}
