/*
 * Binds one photo message row from a ChatRecord. It shows or hides the date and loads the sender's
 * avatar, its own from UserSession and otherwise by user id. It loads the picture with Glide and
 * routes avatar and picture taps to the listeners held by BaseMessageHolder.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import com.mm.framework.widget.CircleImageView;

/**
 * The row of the photo layouts (item_send_photo, item_receive_photo): date, avatar and the picture
 * (the local file of a sent picture, else the thumbnail). Tapping the picture is a message click.
 */
public class SharedHonorViewHolder<MESSAGE extends ChatRecord> extends BaseMessageHolder<MESSAGE> {

    public boolean isSelf;
    public TextView dateView;
    public CircleImageView avatarView;
    public ImageView photoView;

    public SharedHonorViewHolder(View itemView, boolean isSelf) {
        super(itemView);
        this.isSelf = isSelf;
        dateView = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatarView = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        photoView = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_photo);
    }

    @Override
    public void bind(final MESSAGE message) {
        // isSelf is recomputed from the message on every bind, so the constructor's value lasts
        // only until the first bind; any positive isSelf counts as sent.
        isSelf = message.isSelf > 0;
        dateView.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
        // The date text is set even when the view is hidden.
        dateView.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));
        if (isSelf) {
            AvatarLoader.loadAvatar(UserSession.getInstance().getSelfHeadpho(), avatarView, UserSession.getInstance().getUserSex());
        } else {
            AvatarLoader.loadByUserId(message.getUserId(), avatarView);
        }
        // An empty or null local path falls back to the thumbnail path.
        String path = !TextUtils.isEmpty(message.getImageLocalPath()) ? message.getImageLocalPath() : message.getImageThumbPath();
        Glide.with(photoView.getContext()).load(path).into(photoView);
        // Listeners are replaced on each bind so a recycled row reports its current message. The
        // listener fields are read at tap time, so setting them after bind still works.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarClickListener != null) {
                    avatarClickListener.onAvatarClick(message);
                }
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onMessageClick(message);
                }
            }
        });
    }
}
