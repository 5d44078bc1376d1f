/*
 * Shows a list of strings as rows. Each row is a padded TextView built in code and bound to
 * messages.get(position). A click is reported to the listener with the row's current adapter
 * position. The list is held as given, so later changes to it show only after the adapter is
 * notified.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The greetings to choose from, one text a row.
 */
public class ChatContentAdapter extends RecyclerView.Adapter<ChatContentAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<String> messages;
    private final Context context;
    /**
     * May be null or set later; clicks check it when they happen, so a listener set after binding
     * still receives them.
     */
    private OnItemClickListener onItemClickListener;

    public ChatContentAdapter(List<String> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 12dp is turned into pixels for this screen's density.
        int padding = DensityUtil.dp2px(context, 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        ((TextView) holder.itemView).setText(messages.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Read at click time rather than bind time, so the position stays right after
                    // items move; it can be RecyclerView.NO_POSITION while the row is being
                    // removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
