/*
 * Abstract RecyclerView row for conversations. Subclasses implement bind and route their click and
 * long-click handling to performClick and performLongClick. Those forward the conversation to the
 * listeners the adapter assigns.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.new_message_db.ConversionBean;

/**
 * Base of the conversation-list rows. The adapter sets the click listeners before each bind; a
 * row calls them with its conversation (a null listener ignores the gesture).
 */
public abstract class ConversationViewHolder2 extends RecyclerView.ViewHolder {

    public OnItemClickListener<ConversionBean> clickListener;
    public OnItemLongClickListener<ConversionBean> longClickListener;

    public ConversationViewHolder2(@NonNull View itemView) {
        super(itemView);
    }

    /** Shows conversation (never null when called by the adapters) at adapter position. */
    public abstract void bind(ConversionBean conversation, int position);

    protected void performClick(ConversionBean conversation) {
        // Needs both a listener and a conversation; if either is null, the gesture is dropped
        // silently.
        if (clickListener != null && conversation != null) {
            clickListener.onItemClick(conversation);
        }
    }

    protected void performLongClick(ConversionBean conversation) {
        // Follows the same null rule as performClick.
        if (longClickListener != null && conversation != null) {
            longClickListener.onItemLongClick(conversation);
        }
    }
}
