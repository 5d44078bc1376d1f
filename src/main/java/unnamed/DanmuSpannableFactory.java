/*
 * Builds the coloured text of one room message. A system message is a single orange span; any
 * other message gets an optional orange nickname and a full-width colon, followed by the white
 * content.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

/**
 * Styles the messages of the video chat room's list (弹幕): a system message is shown whole in
 * orange; a user's message shows the nickname in orange, then the content in white.
 */
public class DanmuSpannableFactory {

    private static final int NAME_COLOR = Color.parseColor("#FF7A21");
    private static final int TEXT_COLOR = Color.parseColor("#ffffff");

    public DanmuSpannableFactory(Context context) {
    }

    public SpannableStringBuilder createSpannable(LiveVideoRoomMsgEntity entity) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null content is treated as empty, so append never receives null.
        String content = entity.getMsgContent() == null ? "" : entity.getMsgContent();
        if (entity.getMsgType() == LiveVideoRoomMsgEntity.TYPE_SYSTEM_MSG) {
            builder.append(content);
            builder.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
        // Without a nickname the prefix is skipped, and the white content starts at index 0.
        if (!TextUtils.isEmpty(entity.getUserNickname())) {
            builder.append(entity.getUserNickname()).append("：");
            builder.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Example: nickname Tom and content hi give "Tom：hi", with orange over 0..4 and white over
        // 4..6. The exclusive flags keep text appended later at either edge from taking either
        // colour.
        int start = builder.length();
        builder.append(content);
        builder.setSpan(new ForegroundColorSpan(TEXT_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
