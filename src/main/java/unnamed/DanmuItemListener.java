/*
 * Base view holder of a message row: subclasses fill the row in bind and pass taps on it to the
 * shared ClickListener along with the row's message.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

/**
 * Row of the video chat room's message list (弹幕): shows one message; a tap on a row is handed to
 * the ClickListener.
 */
public abstract class DanmuItemListener extends RecyclerView.ViewHolder {

    protected ClickListener listener;

    public DanmuItemListener(@NonNull View itemView, ClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    /**
     * Called for each position the holder shows; because the holder is reused for other messages,
     * it must reset every view it touches.
     */
    public abstract void bind(LiveVideoRoomMsgEntity msg, int position);

    public interface ClickListener {
        void onClick(LiveVideoRoomMsgEntity msgEntity);
    }
}
