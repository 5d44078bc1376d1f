/*
 * Binds one row of the lucky-wheel award list: the entry's avatar, a 1-based rank, the name and a
 * horizontal list of gifts.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.entity.luckwheel.LuckWheelLotteryAwardListEntity;
import com.mm.michat.common.widget.HorizontalRecyclerView;

public class LuckWheelAwardViewHolder extends BaseViewHolder2<LuckWheelLotteryAwardListEntity.DataAwardListEntity> {
    private   TextView  listNoView;
    private   CircleImageView  imageView;
    private   TextView  nameView;
    private  HorizontalRecyclerView giftList;

    /**
     * Used by Glide and by the gift list's layout manager and adapter in setData.
     */
    private Context context;
    public LuckWheelAwardViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_luckwheel_awardlist);
        this.context = context;
        listNoView = findView(R.id.listno);
        imageView= findView(R.id.list_img);
        nameView=findView(R.id.name);
        giftList=findView(R.id.horizontiallist_awardlist_gift);
    }


    @Override
    public void setData(LuckWheelLotteryAwardListEntity.DataAwardListEntity item) {
        try {
            // Any exception while starting the avatar load is swallowed, so the text and gifts
            // still bind. The default avatar shows while loading and on load errors, and only the
            // decoded image is cached on disk.
            Glide.with(context)
                    .load(item.smallheadpho)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.shanlian_default_man)
                    .error(R.drawable.shanlian_default_man)
                    .into(imageView);
        } catch (Exception e) {
            // avatar loading failures are ignored
        }

        // position is 0-based, so 0 shows "1". Concatenating with "" makes a String; passing the
        // int alone would call setText(int) and treat it as a string resource ID.
        listNoView.setText("" + (item.position + 1));
        // A null name shows as the text "null".
        nameView.setText("" + item.name);
        // A new layout manager and adapter are made on every bind, so a recycled row does not keep
        // the previous item's gifts.
        giftList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        giftList.setAdapter(new GiftAwardAdapter2(context,item.gift));
    }
}
