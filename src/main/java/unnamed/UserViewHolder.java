/*
 * Row holder for a RecyclerView that shows a user's round avatar. bind loads the entity's head URL
 * with Glide, and uses a default avatar picked by the user's sex when there is no URL or the load
 * fails. It reports avatar taps to the MessageClickListener given at construction.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

public class UserViewHolder extends RecyclerView.ViewHolder {
    public MessageClickListener listener;
    public CircleImageView avatarView;
    public View rootView;

    public UserViewHolder(View itemView, MessageClickListener listener) {
        super(itemView);
        this.rootView = itemView;
        this.listener = listener;
        avatarView = itemView.findViewById(R.id.cir_head);
    }

    public void bind(final LiveVideoRoomMsgEntity entity, int position) {
        // TextUtils.isEmpty also covers null, so a missing URL clears any pending load and sets
        // the default avatar directly.
        if (!TextUtils.isEmpty(entity.getUserHeadUrl())) {
            // The sex-based default avatar serves as both the placeholder during loading and the
            // error image; DiskCacheStrategy.DATA keeps the downloaded source data on disk.
            Glide.with(avatarView.getContext())
                    .load(entity.getUserHeadUrl())
                    .priority(Priority.HIGH)
                    .error(HomeHelper.getInstance().getDefaultAvatar(entity.getUserSex()))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(HomeHelper.getInstance().getDefaultAvatar(entity.getUserSex()))
                    .into(avatarView);
        } else {
            Glide.with(avatarView.getContext()).clear(avatarView);
            avatarView.setImageResource(HomeHelper.getInstance().getDefaultAvatar(entity.getUserSex()));
        }
        // A new listener replaces the previous one on every bind, so a recycled row reports the
        // entity it was last bound to.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(entity);
            }
        });
    }

    public interface MessageClickListener {
        void onAvatarClick(LiveVideoRoomMsgEntity entity);
    }
}
