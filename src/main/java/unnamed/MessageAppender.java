/*
 * Callback that renders a live-room message into a shared SpannableStringBuilder, returning an int
 * result.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

public interface MessageAppender {
    public int appendMessage(LiveVideoRoomMsgEntity msgWrapper, int appendFlag, SpannableStringBuilder builder);
}
