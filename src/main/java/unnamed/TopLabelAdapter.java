/*
 * Shows a row of top labels in a RecyclerView, each with a name and a Glide-loaded image, and
 * reports taps with the view and adapter position to an optional listener. The constructor's list
 * is kept and refilled in place by setLabels. Each bind sets a left margin derived from the screen
 * width so the items spread across the row.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.ChatTopLabelBean;

import java.util.List;

public class TopLabelAdapter extends RecyclerView.Adapter<TopLabelAdapter.LabelViewHolder> {

    //存放所有的条目
    private List<ChatTopLabelBean> labels;
    private Context context;
    private OnItemClickListener clickListener;

    public TopLabelAdapter(List<ChatTopLabelBean> labels, Context context) {
        this.labels = labels;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public void setLabels(List<ChatTopLabelBean> list) {
        // Refills the constructor's list in place, so list must not be that same object, or it
        // would be cleared before being copied.
        labels.clear();
        labels.addAll(list);
        notifyDataSetChanged();
    }

    public ChatTopLabelBean getLabel(int position) {
        return labels.get(position);
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {
        ChatTopLabelBean label = labels.get(position);

        // The context must be an Activity; any other context makes this cast throw.
        WindowManager wm = ((Activity) context).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int labelSpacing = 0;
        // The width left after three 64 dp items is split into four gaps, minus 10 dp for position
        // 0 and plus 10 dp for every other position. For example, if the width is 1080, 64 dp
        // gives 192 px and 10 dp gives 30 px, then (1080-576)/4 = 126, so the first margin is 96
        // px and the rest are 156 px.
        if (position == 0) {
            labelSpacing = ((width - DensityUtil.dp2px(context, 64) * 3) / 4) - DensityUtil.dp2px(context, 10);
        } else if (position == 2) {
            labelSpacing = ((width - DensityUtil.dp2px(context, 64) * 3) / 4) + DensityUtil.dp2px(context, 10);
        } else {
            labelSpacing = ((width - DensityUtil.dp2px(context, 64) * 3) / 4) + DensityUtil.dp2px(context, 10);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = labelSpacing;
        holder.baseLayout.setLayoutParams(params);
        holder.labelName.setText(label.getLabel_name());
        Glide.with(context).load(label.getLabel_path()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).priority(Priority.HIGH).into(holder.labelImage);

    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LabelViewHolder holder = new LabelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_square_top_list, parent, false));
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView labelImage;
        public TextView labelName;
        public LinearLayout baseLayout;
        public LabelViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            baseLayout=(LinearLayout)itemView.findViewById(R.id.ll_label_base);
            labelImage = (ImageView) itemView.findViewById(R.id.iv_label);
            labelName = (TextView) itemView.findViewById(R.id.tv_label_name);
        }

        @Override
        public void onClick(View v) {
           if(clickListener != null){
               // getAdapterPosition returns NO_POSITION (-1) while the item is being removed or a
               // layout is pending, so listeners should check it before indexing.
               clickListener.onItemClick(itemView, getAdapterPosition());
           }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
}
