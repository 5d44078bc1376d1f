/*
 * Shows a row of small user avatars in a RecyclerView. Each bound row loads the user's thumbnail
 * with Glide at a fixed 52dp size, falling back to a sex-based default avatar, picks a background
 * from the user's current flag and shows a hand overlay from the selected flag. Clicking an avatar
 * forwards the row's live position and user to the registered listener, and selectPosition moves
 * the current flag to one index. The adapter works on the caller's list directly, so flag changes
 * are visible to the caller as well.
 */
package unnamed;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.entity.RandSendUserBean;

import java.util.List;

public class SmallHeadAdapter extends RecyclerView.Adapter<SmallHeadAdapter.ViewHolder> {
    private Context context;
    private List<RandSendUserBean.RandSendUser> users;
    private OnPositionItemClickListener<RandSendUserBean.RandSendUser> itemClickListener;
    /**
     * Avatar edge in pixels, converted once from 52dp so Glide decodes images at display size.
     */
    private int imageSize =0;
    /**
     * Held so the holder's click handler can scroll; set only when the adapter is attached.
     */
    private RecyclerView recyclerView;

    public SmallHeadAdapter(Context context,List<RandSendUserBean.RandSendUser> users) {
        this.context = context;
        this.users = users;
        imageSize = DensityUtil.dp2px(context, 52.0F);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final RandSendUserBean.RandSendUser user = users.get(position);
        // A null entry leaves the row's views and click listener as they were from any earlier
        // binding.
        if(user != null) {
            Glide.with(context).load(user.smallheadpho).skipMemoryCache(false).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(HomeHelper.getInstance().getDefaultAvatar(user.sex))
                    .error(HomeHelper.getInstance().getDefaultAvatar(user.sex))
                    .override(imageSize,imageSize)
                    .into(holder.avatar);
            if(user.isCurrent){
                holder.avatar.setBackgroundResource(R.drawable.bg_sayhello_smallhead_s);
            }else{
                holder.avatar.setBackgroundResource(R.drawable.bg_sayhello_smallhead_n);
            }
            if(user.isselect){
                holder.handLayout.setVisibility(View.VISIBLE);
            }else{
                holder.handLayout.setVisibility(View.GONE);
            }
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        // Position is read at click time because the bound index can shift after
                        // inserts or removals; it is -1 (NO_POSITION) if the row has left the
                        // adapter.
                        itemClickListener.onItemClick(holder.getAdapterPosition(),user);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sayhello_smallhead_gridview,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private CircleImageView avatar;
        private LinearLayout handLayout;
        public ViewHolder(final View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.civ_img);
            handLayout = (LinearLayout) view.findViewById(R.id.layout_hand_small);
        }

        @Override
        public void onClick(View v) {
            // Relies on recyclerView having been set by onAttachedToRecyclerView.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }

    public void setItemClickListener(OnPositionItemClickListener<RandSendUserBean.RandSendUser> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Marks exactly the given index as current and clears the flag everywhere else, so an
     * out-of-range position clears all. It changes only the data, so rows show it once they are
     * rebound.
     */
    public void selectPosition(int position){
        if(users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                if (i == position) {
                    users.get(i).isCurrent = true;
                } else {
                    users.get(i).isCurrent = false;
                }
            }
        }
    }
}
