/*
 * BaseQuickAdapter builds each row from layoutResId, and convert fills in its prize picture, name
 * and count. getItemCount limits how many rows the list asks for.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.zego.model.OnlineBoxContentEntity;

import java.util.List;

/**
 * Contents of the online treasure box: each prize's picture, name and count. Only the first
 * displayCount prizes are shown.
 */
public class OnlineBoxAdapter extends BaseQuickAdapter<OnlineBoxContentEntity, BaseViewHolder> {

    private int displayCount;

    public OnlineBoxAdapter(int layoutResId, List<OnlineBoxContentEntity> data) {
        super(layoutResId, data);
        // Starts at the full list size, so every item shows until setDisplayCount is called; a
        // null list gives 0.
        displayCount = data == null ? 0 : data.size();
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    @Override
    public int getItemCount() {
        // The smaller value wins: with 10 prizes, displayCount 6 shows 6 rows and displayCount 20
        // shows 10.
        return Math.min(super.getItemCount(), displayCount);
    }

    @Override
    protected void convert(BaseViewHolder holder, OnlineBoxContentEntity item) {
        Glide.with(getContext()).load(item.getUrl()).into((ImageView) holder.getView(R.id.iv_box_prize));
        holder.setText(R.id.tv_box_prize_name, item.getName());
        // The count gets an x prefix, so a num of 3 is shown as x3.
        holder.setText(R.id.tv_box_prize_num, "x" + item.getNum());
    }
}
