/*
 * Fills a list of draw results with one row per reward. Rows are inflated from the result item
 * layout, and each holder looks up its three views once. Each bind loads the reward's picture
 * through Glide and writes its name and count. The list is kept as passed in and is never changed
 * here, so whoever changes it must notify the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.entity.luckwheel.LuckWheelLotteryEntity;

import java.util.List;

/**
 * The rewards of one lucky wheel draw in a row: each reward's picture, name and count.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {

    private final Context context;
    private final List<LuckWheelLotteryEntity.DataRewordListEntity> rewards;

    public ResultAdapter(Context context, List<LuckWheelLotteryEntity.DataRewordListEntity> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return rewards != null ? rewards.size() : 0;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luckwheel_result, parent, false);
        return new ResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        LuckWheelLotteryEntity.DataRewordListEntity reward = rewards.get(position);
        // Null entries are skipped and nothing on the row is set.
        if (reward != null) {
            Glide.with(context).load(reward.image).into(holder.rewardImage);
            holder.nameText.setText(reward.name);
            // The count is prefixed with an x, so num 3 shows as "x3".
            holder.numText.setText("x" + reward.num);
        }
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        private final ImageView rewardImage;
        private final TextView nameText;
        private final TextView numText;

        public ResultViewHolder(View itemView) {
            super(itemView);
            rewardImage = (ImageView) itemView.findViewById(R.id.iv_reward);
            nameText = (TextView) itemView.findViewById(R.id.tv_reward_name);
            numText = (TextView) itemView.findViewById(R.id.tv_reward_num);
        }
    }
}
