/*
 * Binds one live-room chat message to a recycled list row. The constructor looks up the avatar,
 * text and layout views once, and bind then fills them from a LiveVideoRoomMsgEntity. Row taps go
 * to the inherited listener.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

public class LiveMsgViewHolder extends DanmuItemListener {

    public View itemView;
    public CircleImageView headImage;//头像
    public AlxUrlTextView contentText;//内容
    public RelativeLayout commonMsgLayout;

    public LiveMsgViewHolder(@NonNull View itemView, ClickListener _listener) {
        super(itemView, _listener);
        this.itemView = itemView;
        headImage = itemView.findViewById(R.id.civ_liveuserhead);
        contentText = itemView.findViewById(R.id.tv_msgcontent);
        commonMsgLayout = itemView.findViewById(R.id.ll_commongmsg);
    }

    @Override
    public void bind(final LiveVideoRoomMsgEntity entity,int position) {
        // A non-empty URL is loaded asynchronously at high priority. The sex-based default avatar
        // serves as placeholder and as error fallback, and DATA disk caching keeps the fetched
        // source bytes.
        if (!TextUtils.isEmpty(entity.getUserHeadUrl())) {
            Glide
                    .with(headImage.getContext())
                    .load(entity.getUserHeadUrl())
                    .priority(Priority.HIGH)
                    .error(HomeHelper.getInstance().getDefaultAvatar(entity.getUserSex()))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(HomeHelper.getInstance().getDefaultAvatar(entity.getUserSex()))
                    .into(headImage);

        } else {
            // An empty URL clears any pending Glide load and shows the default avatar directly.
            Glide.with(headImage.getContext()).clear(headImage);
            headImage.setImageResource(HomeHelper.getInstance().getDefaultAvatar(entity.getUserSex()));
        }

        // The empty-string branch matters because rows are recycled; without it, a reused view
        // would keep the previous message's text.
        if (!TextUtils.isEmpty(entity.getSpannableString())) {
            contentText.setText(entity.getSpannableString());
        } else {
            contentText.setText("");
        }


        // A new click listener is attached on every bind so that it captures this entity. The
        // listener field is copied into a local and null-checked at tap time, so a listener
        // cleared after binding is skipped.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickListener current = listener;
                if (current != null) {
                    current.onClick(entity);
                }
            }
        });
    }
}
