package unnamed;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

/**
 * Makes the inline badges of a live-room message line: the sender's level as an image span
 * (drawn from a styled TextView), and the widths the line layout reserves for badges.
 * {@link SpanProviderDefaults} has the usual implementations.
 */
public interface SpanProvider {

    /** Width in px of the last level badge this provider drew; 0 before the first. */
    int getLevelWidth();

    /** Width in px that builder's text takes when drawn with hotRankSpan's style. */
    int getSpanWidth(CharacterStyle hotRankSpan, int rank, SpannableStringBuilder builder);

    /** The level badge of entity's sender, or null when the message shows none. */
    ImageSpan getLevelSpan(LiveVideoRoomMsgEntity entity, TextView levelTv);

    /** view drawn into a bitmap at its measured size, or null when it has no size. */
    Bitmap getLevelBitmap(View view);
}
