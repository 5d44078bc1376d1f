/*
 * The constructor passes the row layout to BaseViewHolder2 and looks up the three views once.
 * setData, called with each record, then only writes to those cached views.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.entity.luckwheel.LuckWheelLotteryMyListEntity;

/**
 * One row of the user's own lucky wheel records: the prize picture, the prize and its count, and
 * when it was won.
 */
public class MyListViewHolder extends BaseViewHolder2<LuckWheelLotteryMyListEntity.DataMyListEntity> {

    /**
     * Used only for Glide.with when the prize image is loaded.
     */
    private final Context context;
    private final ImageView prizeImage;
    private final TextView prizeText;
    private final TextView timeText;

    public MyListViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_luckwheel_mylist);
        this.context = context;
        prizeImage = findView(R.id.iv_prize);
        prizeText = findView(R.id.tv_prize);
        timeText = findView(R.id.tv_time);
    }

    @Override
    public void setData(LuckWheelLotteryMyListEntity.DataMyListEntity item) {
        Glide.with(context).load(item.img).into(prizeImage);
        // Joins name and count with " x": a record with prize_name "Rose" and prize_num 3 reads
        // "Rose x3". A null name shows as "null" by string concatenation.
        prizeText.setText(item.prize_name + " x" + item.prize_num);
        timeText.setText(item.add_time);
    }
}
