/*
 * View holder that reuses its base class's conversation row binding and adds an anchor label that
 * shows or hides depending on whether the row has a conversation.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.new_message_db.ConversionBean;

/**
 * The row of the live room's anchor in the live private-message list: the normal conversation
 * row (item_live_private_msg_info_anchor has the same views) plus the "anchor" label, which is
 * shown while the row holds a conversation.
 */
public class AnchorViewHolder extends ConversationItemViewHolder {

    public TextView anchorLabel;

    public AnchorViewHolder(View itemView) {
        super(itemView);
        // Null when the inflated layout has no tv_anchor_label, which is why bind checks it.
        anchorLabel = itemView.findViewById(R.id.tv_anchor_label);
    }

    @Override
    public void bind(ConversionBean conversation, int position) {
        // The base binding runs first, and it gets a null conversation too, since the label check
        // comes after it.
        super.bind(conversation, position);
        if (anchorLabel != null) {
            // A null conversation hides the label with GONE, so it takes up no space in the row.
            anchorLabel.setVisibility(conversation != null ? View.VISIBLE : View.GONE);
        }
    }
}
