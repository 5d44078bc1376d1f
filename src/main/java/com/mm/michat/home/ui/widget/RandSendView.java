/*
 * A selectable avatar tile: it inflates a layout with a circular head image and a selection badge,
 * keeps the bound user item and a selected flag, and swaps the badge drawable to match that flag.
 * setdata binds the item and loads its small head photo through Glide. It also sets the selected
 * badge without touching the selected field, so isChecked reflects only the last setIsselected
 * call.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.entity.RandSendUserBean;

public class RandSendView extends RelativeLayout {

    public CircleImageView headImage;
    public ImageView selectedImage;
    public boolean selected;
    public RandSendUserBean.RandSendUser randSendUser;

    public RandSendView(Context context) {
        super(context);
        initView();
    }

    public RandSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RandSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to the tile; both
     * lookups need these ids to exist, or later setters throw on null fields.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_randsendforboliao, this);
        headImage = (CircleImageView) findViewById(R.id.cir_head);
        selectedImage = (ImageView) findViewById(R.id.iv_selected);
    }

    public boolean isChecked() {
        return selected;
    }

    public RandSendUserBean.RandSendUser getRandSendUserItem(){
        return randSendUser;
    }

    public void setImgSize(int imgWidth){
        // This replaces the head image's layout params with a fresh square of imgWidth by
        // imgWidth, dropping any rules the inflated layout gave it.
        RelativeLayout.LayoutParams params = new LayoutParams(imgWidth,imgWidth);
        headImage.setLayoutParams(params);
    }

    public void setIsselected(boolean isSelected){
        // Flag and badge change together only here; setdata changes the badge alone.
        this.selected = isSelected;
        if(isSelected){
            selectedImage.setImageResource(R.drawable.icon_randsendselforboliao);
        }else{
            selectedImage.setImageResource(R.drawable.icon_randsendnolforboliao);
        }
    }

    public void setRandSendUserItem(RandSendUserBean.RandSendUser item){
        this.randSendUser = item;
    }

    public void setdata(RandSendUserBean.RandSendUser item){
        this.randSendUser = item;
        // item is dereferenced, so it must not be null; the memory cache stays on, the disk keeps
        // the fetched source data, and the image appears without a fade.
        Glide.with(getContext())
                .load(item.smallheadpho)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate()
                .into(headImage);
        selectedImage.setImageResource(R.drawable.icon_randsendselforboliao);
    }
}
