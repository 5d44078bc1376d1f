/*
 * Adapts a user list to fixed-size image cells built in code, loading each user's smallheadpho and
 * dimming every cell except the selected position. Clicks report the bound position and user to an
 * optional listener. Selection is only a stored index: callers change it with setSelectedPosition
 * and must notify the adapter themselves for the alpha to update.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.home.entity.RandSendUserBean;

import java.util.List;

/**
 * A row of small head photos under the greeting pager; the selected one is shown full, the
 * others faded.
 */
public class SmallUserAdapter extends RecyclerView.Adapter<SmallUserAdapter.Holder> {

    private final Context context;
    private final List<RandSendUserBean.RandSendUser> users;
    /**
     * Defaults to 0, so the first cell is shown at full alpha until set otherwise.
     */
    private int selectedPosition;
    private ItemClickListener onItemClickListener;

    public SmallUserAdapter(Context context, List<RandSendUserBean.RandSendUser> users) {
        this.context = context;
        this.users = users;
    }

    /**
     * Sends no notify; cells already bound keep their old alpha until they are rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are plain ImageViews with no layout file, so each holder's itemView is the image
        // itself.
        ImageView imageView = new ImageView(context);
        // A 44 dp square with 4 dp margins on every side, so each cell takes 52 dp along the row.
        int size = DensityUtil.dp2px(context, 44);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        int margin = DensityUtil.dp2px(context, 4);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // index and user are captured at bind time and handed unchanged to the listener on click.
        final int index = holder.getAdapterPosition();
        final RandSendUserBean.RandSendUser user = users.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        ImageLoader2.loadImage(user.smallheadpho, imageView);
        // For example, with selectedPosition 2, the cell at position 2 gets alpha 1 and all others
        // get 0.5.
        imageView.setAlpha(position == selectedPosition ? 1f : 0.5f);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index, user);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells instead of a NullPointerException.
        return users == null ? 0 : users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
