/*
 * Feeds the message list to a RecyclerView with a system and a common holder type, stamping each
 * message with the time it is first bound. A self-reposting one-second main-thread task compares
 * those stamps against each message's retentionTime and hands the expired count to the listener,
 * which owns the removal from the list.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Message list (弹幕) of the video chat room over the message buffer's list. A message stays on
 * screen for its retentionTime seconds from when it was first shown; once a second the adapter
 * counts the oldest messages whose time is up and reports that count to the ExpireListener, which
 * drops them from the list.
 */
public class DanmuAdapter extends RecyclerView.Adapter<DanmuItemListener> {

    private static final int TYPE_SYSTEM = 1;
    private static final int TYPE_COMMON = 2;
    private static final long CHECK_INTERVAL = 1000L;

    private final Context context;
    private final List<LiveVideoRoomMsgEntity> messages;
    private final DanmuItemListener.ClickListener clickListener;
    /**
     * Keyed by instance, not equals(), so two equal messages each get their own start time.
     */
    private final Map<LiveVideoRoomMsgEntity, Long> shownAt = new IdentityHashMap<>();
    /**
     * Main looper, so checks run on the UI thread, the same thread that binds views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpireListener expireListener;
    /**
     * Guards against posting expireCheck twice; only release() resets it.
     */
    private boolean checking;

    private final Runnable expireCheck = new Runnable() {
        @Override
        public void run() {
            checkExpired();
            // Reposts itself, so the loop keeps running until release() removes it.
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    public DanmuAdapter(Context context, List<LiveVideoRoomMsgEntity> messages, DanmuItemListener.ClickListener clickListener) {
        this.context = context;
        this.messages = messages;
        this.clickListener = clickListener;
        startChecks();
    }

    private void startChecks() {
        if (!checking) {
            checking = true;
            handler.postDelayed(expireCheck, CHECK_INTERVAL);
        }
    }

    public void setExpireListener(ExpireListener expireListener) {
        this.expireListener = expireListener;
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getMsgType() == LiveVideoRoomMsgEntity.TYPE_SYSTEM_MSG ? TYPE_SYSTEM : TYPE_COMMON;
    }

    @NonNull
    @Override
    public DanmuItemListener onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_SYSTEM) {
            return new LiveRoomMsgViewHolder(inflater.inflate(R.layout.item_danmu_system, parent, false), clickListener);
        }
        return new LiveMsgViewHolder(inflater.inflate(R.layout.item_danmu_msg, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull DanmuItemListener holder, int position) {
        LiveVideoRoomMsgEntity entity = messages.get(position);
        // Only the first bind sets the time, so scrolling a message out and back does not extend
        // its stay.
        if (!shownAt.containsKey(entity)) {
            shownAt.put(entity, System.currentTimeMillis());
        }
        // A room opened again after release() shows messages again, so their time runs again.
        startChecks();
        holder.bind(entity, position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** Counts the messages at the head of the list that have been shown for their whole time. */
    private void checkExpired() {
        long now = System.currentTimeMillis();
        int expired = 0;
        for (LiveVideoRoomMsgEntity entity : messages) {
            Long start = shownAt.get(entity);
            // Example: retentionTime 5, shown at 10000 ms, is expired from 15000 ms on. The scan
            // stops at the first message not yet shown or still in time, so messages that are
            // done, waiting, done count as only 1.
            if (start == null || now - start < entity.retentionTime * 1000L) {
                break;
            }
            expired++;
        }
        // With no listener the count is dropped and shownAt keeps its entries, so the same
        // messages are counted again a second later.
        if (expired > 0 && expireListener != null) {
            for (int i = 0; i < expired; i++) {
                // Entries are removed while positions 0..expired-1 still name the expired
                // messages, before the listener takes them off the list.
                shownAt.remove(messages.get(i));
            }
            expireListener.onExpired(expired);
        }
    }

    /** Stops the expiry checks until a message is shown again; called when the room closes. */
    public void release() {
        // Removing the callback stops the loop even mid-wait; clearing shownAt means messages
        // shown earlier start a fresh countdown on their next bind.
        checking = false;
        handler.removeCallbacks(expireCheck);
        shownAt.clear();
    }

    public interface ExpireListener {
        /**
         * dumpNum is how many messages at the head of the list have expired, always at least 1.
         */
        void onExpired(int dumpNum);
    }
}
