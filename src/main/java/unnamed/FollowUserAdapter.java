/*
 * Builds one holder type for every row. On each bind it fills the holder from a LiveListInfo and
 * installs a fresh click listener. That listener picks the destination from is_live and type, then
 * reports the tap.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;

/**
 * Two-column list of the users one follows: each card shows the user's cover and name, and
 * whether the user is live now. A tap enters the live room (type "0"/"2"), the replay (type "1"),
 * or the user's profile when the user is not live, then tells the item click listener.
 */
public class FollowUserAdapter extends RecyclerAdapter<LiveListInfo> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position, String type);
    }

    /**
     * May stay null; the click handler checks for null before calling it.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Number of followed users in the list, set before each page is added.
     */
    private int itemCount;

    public FollowUserAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setItemCount(int count) {
        this.itemCount = count;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new FollowUserViewHolder(parent);
    }

    public class FollowUserViewHolder extends BaseViewHolder2<LiveListInfo> {
        private ImageView imgCover;
        private TextView tvName;
        private TextView tvTitle;
        private TextView tvLiving;
        private TextView tvLiveType;

        public FollowUserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_follow_list);
            imgCover = findView(R.id.img_cover);
            tvName = findView(R.id.tv_name);
            tvTitle = findView(R.id.tv_title);
            tvLiving = findView(R.id.tv_living);
            tvLiveType = findView(R.id.tv_live_type);
        }

        @Override
        public void setData(final LiveListInfo info) {
            // DiskCacheStrategy.DATA caches the fetched source data on disk, not the decoded or
            // resized image.
            Glide.with(getContext())
                    .load(info.cover_img)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imgCover);
            tvName.setText(StringUtils.isEmpty(info.nick_name) ? "" : info.nick_name);
            tvTitle.setText(StringUtils.isEmpty(info.title) ? "" : info.title);
            if (info.is_live) {
                tvLiving.setVisibility(View.VISIBLE);
                // While the user is live, type "1" shows the replay label, and any other type,
                // null included, shows the live label. When the user is not live, type is not
                // read.
                tvLiveType.setText(TextUtils.equals("1", info.type) ? "回放" : "直播中");
            } else {
                tvLiving.setVisibility(View.GONE);
                tvLiveType.setText("未开播");
            }
            // A new listener is set on every bind and captures this row's info, so a recycled
            // holder acts on the item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: live with type "0" or "2" opens the room, and live
                    // with "1" opens the replay. Everything else, for example live with type "3"
                    // or not live at all, opens info.anchor's profile.
                    if (info.is_live && (TextUtils.equals("0", info.type) || TextUtils.equals("2", info.type))) {
                        LiveRoomNavigator.openLiveRoom(getContext(), info, false);
                    } else if (info.is_live && TextUtils.equals("1", info.type)) {
                        LiveRoomNavigator.openReplay(getContext(), info, false);
                    } else {
                        IntentNavigator.openOtherUserInfo(getContext(), info.anchor);
                    }
                    // The listener hears of the tap after navigation has started, and receives the
                    // row's data position and raw type.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, getDataPosition(), info.type);
                    }
                }
            });
        }
    }
}
