/*
 * Binds a list of award gift entries to a RecyclerView, one row per entry, showing the gift image
 * loaded with Glide and its prize count. setAwardGifts only replaces the list reference, so rows
 * already shown change only after one of the adapter's notify methods is called. The adapter keeps
 * the RecyclerView it is attached to so that the row holders can scroll it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.entity.luckwheel.LuckWheelLotteryAwardListEntity;

import java.util.List;

public class GiftAwardAdapter2 extends RecyclerView.Adapter<GiftAwardAdapter2.GiftViewHolder>{

    private Context context;
    private List<LuckWheelLotteryAwardListEntity.DataAwardListGiftEntity> awardGifts;
    private RecyclerView recyclerView;

    public GiftAwardAdapter2(Context context, List<LuckWheelLotteryAwardListEntity.DataAwardListGiftEntity> awardGifts){
        this.context = context;
        this.awardGifts = awardGifts;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return awardGifts != null ? awardGifts.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, which RecyclerView only uses when stable ids are
        // switched on.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so that GiftViewHolder.onClick can scroll this RecyclerView to the clicked row.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {

        // A null entry leaves the recycled row's previous image and count in place.
        LuckWheelLotteryAwardListEntity.DataAwardListGiftEntity mGift = awardGifts.get(position);

        if (mGift!=null) {
            try {
                // Skips the memory cache, caches the transformed resource on disk, and shows a
                // transparent color while loading or on error. Any exception from the load is
                // swallowed, so the count below is still set.
                Glide.with(context).load(mGift.img).skipMemoryCache(true).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.color.transparent0).error(R.color.transparent0).into(holder.giftImage);
            }catch(Exception e){}
            // Concatenating with an empty string turns the number into text, so setText does not
            // treat it as a string resource id.
            holder.giftNumView.setText(mGift.prize_num+"");
        }
    }
    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化自定义的ViewHolder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luckwheel_awardlist_giftlist, parent, false);
        return new GiftViewHolder(v);
    }

    public void setAwardGifts(List<LuckWheelLotteryAwardListEntity.DataAwardListGiftEntity> awardGifts){
        this.awardGifts = awardGifts;
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private CircleImageView giftImage;
        private TextView giftNumView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            giftImage = (CircleImageView) itemView.findViewById(R.id.gift_img);
            giftNumView = (TextView) itemView.findViewById(R.id.gift_num);
        }

        @Override
        public void onClick(View v) {
            // Scrolls smoothly until the tapped row's current adapter position is in view.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
