/*
 * Holds the per-row state a chat message row needs while it binds: position, screen metrics,
 * selection and the presenter, plus the callbacks for its clicks. The adapter writes every field
 * before each bind, so a recycled row always binds with fresh values and never with its previous
 * message's.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Base of the chat message rows. Before each bind the adapter hands the row its position, the
 * chat screen's context, the screen density, the selection state, the chat presenter and the
 * listeners of the message list.
 */
public abstract class BaseMessageHolder<MESSAGE extends ChatRecord> extends DataViewHolder<MESSAGE> {

    /**
     * Adapter position written before each bind; it changes when the row is recycled.
     */
    public int position;
    public Context context;
    public float density;
    public ScreenUtil screenUtil;
    public boolean selected;
    /**
     * Written by the adapter before each bind, as the class comment says.
     */
    public ChatPresenter presenter;
    /**
     * All the listener fields start as null, because the constructor sets none of them. A row
     * should check for null before calling one.
     */
    public ChatMessageCallbacks.OnMessageLongClickListener<MESSAGE> readListener;
    public ChatMessageCallbacks.OnMessageClickListener<MESSAGE> clickListener;
    public ChatMessageCallbacks.OnAvatarClickListener<MESSAGE> avatarClickListener;
    public ChatMessageCallbacks.OnBubbleClickListener<MESSAGE> bubbleClickListener;
    public ChatMessageCallbacks.OnResendClickListener<MESSAGE> resendClickListener;

    public BaseMessageHolder(View itemView) {
        super(itemView);
    }
}
