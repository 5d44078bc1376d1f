/*
 * Declares helpers for building styled chat-message text: rendering a view to a bitmap, making an
 * image span for a room message, a span-count limit and applying a character style.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

public interface MsgSpanRenderer {
    Bitmap viewToBitmap(View view);

    ImageSpan createImageSpan(LiveVideoRoomMsgEntity msg, TextView textView);

    int getMaxSpanCount();

    int applyStyle(CharacterStyle style, int start, SpannableStringBuilder builder);
}
