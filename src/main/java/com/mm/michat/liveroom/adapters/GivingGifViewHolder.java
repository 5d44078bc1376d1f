/*
 * Renders one gift cell in the live-room gift grid. The constructor fills the view fields with
 * findView and stores the context. It computes a cell size from the screen width and reads the
 * tag-image base URL from preferences once. setData sets the cell background from the gift's
 * selected flag, then shows or hides a mark badge built from that base URL, then writes the name
 * and price. It loads the gift image last. Both images store their last loaded URL in the view
 * tag, so rebinding the same gift skips another Glide request.
 */
package com.mm.michat.liveroom.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.PrefsStore;
import unnamed.StringUtils;

/**
 * 直播间送礼物
 */
public class GivingGifViewHolder extends BaseViewHolder2<GiftsListsInfo.GiftBean> {

    /**
     * The context passed to the constructor, used for the size calculation and for every Glide
     * request.
     */
    private Context context;

    private int itemWidth;
    private int itemHeight;
    /**
     * Base URL for mark badges. It is read once per holder, so a later change to the stored value
     * only reaches holders created afterwards.
     */
    private String giftTagUrl;
    @BindView(R.id.item_layout)
    public RelativeLayout item_layout;
    @BindView(R.id.tv_giftprice)
    public TextView tv_giftprice;
    @BindView(R.id.iv_gift)
    public ImageView iv_gift;
    @BindView(R.id.iv_mark)
    public ImageView iv_mark;
    @BindView(R.id.tv_giftname)
    public TextView tv_giftname;

    public GivingGifViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_live_gift_gridview_k1);
        this.context = context;
        item_layout = (RelativeLayout) findView(R.id.item_layout);
        tv_giftprice = (TextView) findView(R.id.tv_giftprice);
        iv_gift = (ImageView) findView(R.id.iv_gift);
        iv_mark = (ImageView) findView(R.id.iv_mark);
        tv_giftname = (TextView) findView(R.id.tv_giftname);
        // One quarter of the screen width after subtracting 32dp. For example, a 1080px screen
        // with a 96px margin gives (1080-96)/4 = 246.
        itemWidth = (DensityUtil.getScreenWidth(this.context) - DensityUtil.dp2px(this.context, 32.0F)) / 4;
        giftTagUrl = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("gifttag_url");
        // Integer division runs before the multiply: 246/2*3 = 369, while an odd width like 247
        // also gives 123*3 = 369.
        itemHeight = itemWidth / 2 * 3;
    }

    @Override
    public void setData(GiftsListsInfo.GiftBean countEntity) {
        int position = getAdapterPosition();
        //设置item背景
        if (countEntity.isSelected) {
            item_layout
                    .setBackgroundResource(R.drawable.grid_view_item_live_gift_selected);
        } else {
            item_layout
                    .setBackgroundResource(R.drawable.grid_view_item_live_gift_unselected);
        }
        //标签更改可扩展
        String url = "";
        // A missing mark or the value "0" means the gift has no badge.
        if (StringUtils.isEmpty(countEntity.mark) || countEntity.mark.equals("0")) {
            iv_mark.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isEmpty(giftTagUrl)) {
                // The badge URL is the base URL, then the mark, then ".png". A mark of "3" becomes
                // base + "3.png". With no base URL, url stays "" and the badge is hidden below.
                url = giftTagUrl + countEntity.mark + ".png";
            }
            if (!StringUtils.isEmpty(url)) {
                // The tag holds the last badge URL loaded into this view. The current drawable
                // serves as the placeholder, so the old badge stays on screen until the new one
                // arrives.
                if (!url.equals(iv_mark.getTag())) {
                    Glide.with(this.context).load(url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(iv_mark.getDrawable())
                            .dontAnimate()
                            .into(iv_mark);
                    iv_mark.setTag(url);
                    iv_mark.setVisibility(View.VISIBLE);
                }
            } else {
                iv_mark.setVisibility(View.GONE);
            }
        }

        tv_giftname.setText(countEntity.name);
        tv_giftprice.setText(countEntity.price);
        url = countEntity.url;
        // A null gift URL leaves whatever image and tag the view already has.
        if (url != null && !url.equals(iv_gift.getTag())) {
            // 异步加载图片
            Glide.with(this.context).load(countEntity.url)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_gift);
            iv_gift.setTag(countEntity.url);
        }
    }
}
