/*
 * Shows a list of anchor menu entries in a RecyclerView, one inflated row per entry, filling icon,
 * title, hint and right hint from each bean and reporting row taps to one registered listener. The
 * adapter keeps the very list it was constructed with, so replaceItems changes the caller's list
 * object too. Each ViewHolder forwards clicks on its row to the outer listener field, together
 * with the holder's current adapter position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.personal.model.AnchorSettingModel;

import java.util.List;

public class AnchorMenuAdapter extends RecyclerView.Adapter<AnchorMenuAdapter.ViewHolder> {
    private Context context;
    private List<AnchorSettingModel.AnchorMenuBean> items;
    private OnItemClickListener listener;

    public AnchorMenuAdapter(List<AnchorSettingModel.AnchorMenuBean> data, Context context) {
        items = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears and refills the held list instead of swapping the reference, then redraws every row.
     * If bean is the same object as the held list, the clear empties it first and addAll adds
     * nothing.
     */
    public void replaceItems(List<AnchorSettingModel.AnchorMenuBean> bean) {
        items.clear();
        items.addAll(bean);
        notifyDataSetChanged();
    }

    public AnchorSettingModel.AnchorMenuBean getItem(int position) {
        return items.get(position);
    }

    /**
     * Redraws only one row, for use after a bean has been changed in place, for example one
     * obtained through getItem(position).
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are never recycled, so each bind works on a freshly inflated row; this matters
        // because the empty-field branches below leave a view as inflated instead of resetting it.
        holder.setIsRecyclable(false);

        AnchorSettingModel.AnchorMenuBean anchorMenuBean = items.get(position);

        // The icon is loaded only when img is non-empty; results are cached on disk as decoded
        // resources and also kept in the memory cache.
        if (!StringUtils.isEmpty(anchorMenuBean.img)) {
            Glide.with(context).load(anchorMenuBean.img)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)  //设置缓存
                    .priority(Priority.HIGH)
                    .into(holder.icon);
        }

        if (!StringUtils.isEmpty(anchorMenuBean.name)) {
            holder.title.setText(anchorMenuBean.name);
        }

        if (!StringUtils.isEmpty(anchorMenuBean.hint)) {
            holder.hint.setText(anchorMenuBean.hint);
        }

        if (!StringUtils.isEmpty(anchorMenuBean.right_hint)) {
            holder.rightHint.setText(anchorMenuBean.right_hint);
        }

        // right_color must be a string Color.parseColor accepts, such as "#FF0000"; any other
        // non-empty value throws IllegalArgumentException during binding.
        if (!StringUtils.isEmpty(anchorMenuBean.right_color)) {
            holder.rightHint.setTextColor(Color.parseColor(anchorMenuBean.right_color));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_anchormenu, parent, false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView title;
        public TextView hint;
        public ImageView moreIcon;
        public TextView rightHint;

        /**
         * The whole row is the click target, and the five child views are looked up once per
         * holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            icon = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            hint = itemView.findViewById(R.id.tv_hint);
            moreIcon = itemView.findViewById(R.id.iv_more);
            rightHint = itemView.findViewById(R.id.tv_righthint);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) if the row is tapped while the adapter is
            // updating; the value is passed on unchecked.
            if (listener != null) {
                listener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    /**
     * Only one listener is kept; passing null stops click reporting.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
