/*
 * Appends a live room message's text to a shared SpannableStringBuilder and colors the appended
 * range by message type. It returns the number of characters added, or 0 for empty text.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

public class LiveRoomMsgSpanFormatter implements MessageAppender {

    /**
     * Kept between calls, so types other than 1 and 2 reuse whatever color span the previous call
     * left here.
     */
    private ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));

    @Override
    public int appendMessage(LiveVideoRoomMsgEntity msgEntity, int start, SpannableStringBuilder spanBuilder) {
        String message = msgEntity.getMsgContent();
        if (TextUtils.isEmpty(message)) return 0;
        int length = message.length();
        spanBuilder.append(message);
        if (msgEntity.getMsgType() == 2) {
            colorSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        } else if (msgEntity.getMsgType() == 1) {
            colorSpan = new ForegroundColorSpan(Color.parseColor("#FF7A21"));
        }
        // start should equal the builder's length before the append for the span to cover just the
        // new text, for example start 5 with 3 characters spans 5 to 8.
        spanBuilder.setSpan(colorSpan, start, start + length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return length;
    }
}
