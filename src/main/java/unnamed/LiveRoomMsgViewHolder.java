/*
 * Binds a live-room chat message to a row's text view, showing its styled text with tappable
 * links, or an empty string when there is none.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

public class LiveRoomMsgViewHolder extends DanmuItemListener {

    public AlxUrlTextView contentTextView;

    public LiveRoomMsgViewHolder(@NonNull View itemView, DanmuItemListener.ClickListener clickListener) {
        super(itemView, clickListener);
        contentTextView = itemView.findViewById(R.id.tv_msgcontent);
    }

    @Override
    public void bind(LiveVideoRoomMsgEntity msg, int position) {
        if (!TextUtils.isEmpty(msg.getSpannableString())) {
            // Link movement lets clickable spans in the styled text respond to taps.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            contentTextView.setText(msg.getSpannableString());
        } else {
            // Clearing is needed because the holder may be reused and would otherwise keep the
            // previous message's text.
            contentTextView.setText("");
        }
    }

}
