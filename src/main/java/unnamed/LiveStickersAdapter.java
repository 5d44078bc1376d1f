/*
 * Shows each LiveStickersEntity as one item of the list, using the item layout passed to the
 * constructor, and loads the entry's url into that layout's iv_sticker image with Glide.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveStickersEntity;

import java.util.List;

/**
 * Grid of the stickers to choose from, each shown by its image.
 */
public class LiveStickersAdapter extends BaseQuickAdapter<LiveStickersEntity, BaseViewHolder> {

    public LiveStickersAdapter(int layoutResId, List<LiveStickersEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveStickersEntity item) {
        // The item layout must contain an ImageView with the id iv_sticker for this cast and load
        // to work.
        Glide.with(getContext()).load(item.url).into((ImageView) holder.getView(R.id.iv_sticker));
    }
}
