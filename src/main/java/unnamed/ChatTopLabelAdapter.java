/*
 * Shows a horizontal row of labels in a RecyclerView, each with an icon loaded by Glide and a
 * name. The adapter holds the list it is given, and replaceItems refills that same list before
 * calling a full refresh. Clicks reach the holder, which forwards the item view and its adapter
 * position to an optional listener. Each bind recomputes the row's left margin from the screen
 * width, so spacing adapts to the display.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ChatTopLabelAdapter extends  RecyclerView.Adapter<ChatTopLabelAdapter.LabelViewHolder>{

    /**
     * The caller's list object is kept, not copied, so replaceItems also changes the list the
     * caller passed in.
     */
    private List<ChatTopLabelBean> labels;
    private Context context;
    private OnItemClickListener listener;

    public ChatTopLabelAdapter(List<ChatTopLabelBean> labels, Context context) {
        this.labels = labels;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    /**
     * Clears and refills the existing list, then redraws every row, so no per-item change
     * animations run.
     */
    public void replaceItems(List<ChatTopLabelBean> t){
        labels.clear();
        labels.addAll(t);
        notifyDataSetChanged();
    }

    public ChatTopLabelBean getItem(int pos){
        return labels.get(pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {
        ChatTopLabelBean labelBean = labels.get(position);
        Glide.with(context).load(labelBean.getLabel_path()).
                skipMemoryCache(false).
                diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                priority(Priority.HIGH).
                placeholder(R.drawable.head_default).
                error(R.drawable.head_default).into(holder.labelIcon);

        // The context must be an Activity; any other Context makes this cast throw.
        int windowpix = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (position == 0){
            // Spacing leaves room for three 36dp items. For example, at width 1080 and density 3,
            // 36dp is 108px, so (1080 - 324) / 4 = 189. Position 0 gets 189 - 30 = 159px, and
            // every other position gets 189 + 30 = 219px.
            layoutParams.leftMargin = ((windowpix - DensityUtil.dp2px(context,36)*3)/4 - DensityUtil.dp2px(context,10));
        }else if (position == 2){
            // Positions 2 and higher get the same margin, so this branch and the else branch give
            // equal results.
            layoutParams.leftMargin = ((windowpix - DensityUtil.dp2px(context,36)*3)/4 ) + DensityUtil.dp2px(context,10);
        }else {
            layoutParams.leftMargin = (windowpix - DensityUtil.dp2px(context,36)*3)/4 + DensityUtil.dp2px(context,10);
        }

        holder.labelBase.setLayoutParams(layoutParams);

        holder.labelName.setText(labelBean.getLabel_name());


    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the item's layout params apply
        // while leaving attachment to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_top_list,parent,false);
        return new LabelViewHolder(itemView);
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout labelBase;
        public ImageView labelIcon;
        public TextView labelName;

        public LabelViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            labelBase = (LinearLayout) itemView.findViewById(R.id.ll_label_base);
            labelIcon = (ImageView) itemView.findViewById(R.id.iv_label);
            labelName = (TextView) itemView.findViewById(R.id.tv_label_name);

        }

        @Override
        public void onClick(View v) {
            if (listener!=null){
                // getAdapterPosition can return NO_POSITION (-1) when the holder is not currently
                // bound, and that value goes to the listener unchanged.
                listener.onItemClick(itemView,getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
}
