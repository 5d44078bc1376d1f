/*
 * Binds a ChatRecord into the notice row. The date shows only when the message has a time, the
 * tips text shows the summary, and taps on the text go to the inherited clickListener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A notice row in the middle of the chat (item_h5_game_invite): the date and the message's
 * summary, with no avatar or bubble. Tapping it is a message click.
 */
public class NoticeViewHolder<MESSAGE extends ChatRecord> extends BaseMessageHolder<MESSAGE> {

    public boolean isSelf;
    public TextView dateView;
    public TextView tipsView;

    public NoticeViewHolder(View itemView, boolean isSelf) {
        super(itemView);
        this.isSelf = isSelf;
        dateView = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        tipsView = (TextView) itemView.findViewById(R.id.txt_tips_desrc);
    }

    @Override
    public void bind(final MESSAGE message) {
        dateView.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
        // The date text is set even when the date is hidden, so a recycled row never keeps another
        // message's time.
        dateView.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));
        tipsView.setText(message.getSummary());
        // Each bind installs a new listener that captures this message and replaces the recycled
        // row's old one. clickListener is read at tap time, so a listener set after binding is
        // still used.
        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onMessageClick(message);
                }
            }
        });
    }
}
