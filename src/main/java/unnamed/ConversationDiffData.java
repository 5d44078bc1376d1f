/*
 * DiffUtil.Callback comparing an old and a new conversation list for a RecyclerView update.
 * DiffUtil first pairs rows through areItemsTheSame by user id. It then asks areContentsTheSame
 * about each pair to decide whether that row must rebind.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.mm.michat.new_message_db.ConversionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Diff input for two conversation lists: rows are the same conversation when their user ids
 * match, and unchanged when everything the row shows (last message, time, unread count, pin,
 * send state, name, avatar, draft, voice-read mark, speed-dating previews) is equal. Both lists
 * are copied, so later changes to the caller's lists do not disturb the diff.
 */
public class ConversationDiffData extends DiffUtil.Callback {

    private final List<ConversionBean> oldList;
    private final List<ConversionBean> newList;

    public ConversationDiffData(List<ConversionBean> oldList, List<ConversionBean> newList) {
        // A null list becomes empty, so a null old list turns every new row into an insertion.
        this.oldList = oldList == null ? new ArrayList<ConversionBean>() : new ArrayList<>(oldList);
        this.newList = newList == null ? new ArrayList<ConversionBean>() : new ArrayList<>(newList);
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ConversionBean o = oldList.get(oldItemPosition);
        ConversionBean n = newList.get(newItemPosition);
        // The same object is always the same item, and a null on only one side never matches.
        if (o == n) {
            return true;
        }
        if (o == null || n == null) {
            return false;
        }
        return TextUtils.equals(o.getUser_id(), n.getUser_id());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ConversionBean o = oldList.get(oldItemPosition);
        ConversionBean n = newList.get(newItemPosition);
        if (o == n) {
            return true;
        }
        if (o == null || n == null) {
            return false;
        }
        // Compares these shown fields one by one rather than through equals, so any change among
        // them makes DiffUtil dispatch a change for the row. Fields not listed here, such as
        // conversationLink or msg_seq, never trigger a rebind on their own.
        return TextUtils.equals(o.msg_id, n.msg_id)
                && o.msg_timestamp == n.msg_timestamp
                && o.un_read_num == n.un_read_num
                && o.istop == n.istop
                && o.status == n.status
                && o.voice_listened == n.voice_listened
                && o.item_type == n.item_type
                && TextUtils.equals(o.msg_summary, n.msg_summary)
                && TextUtils.equals(o.msg_desrc, n.msg_desrc)
                && TextUtils.equals(o.user_nickname, n.user_nickname)
                && TextUtils.equals(o.headPath, n.headPath)
                && TextUtils.equals(o.textDraft, n.textDraft)
                && TextUtils.equals(o.conversationChangeKey, n.conversationChangeKey)
                && sameList(o.mSpeedTexts, n.mSpeedTexts)
                && sameList(o.mSpeedUserid, n.mSpeedUserid);
    }

    /**
     * Null and empty lists count as equal, so a preview list that went from null to empty does not
     * redraw the row. Non-empty lists compare element by element, in order.
     */
    private static boolean sameList(List<String> a, List<String> b) {
        if (a == null || a.isEmpty()) {
            return b == null || b.isEmpty();
        }
        return a.equals(b);
    }
}
