/*
 * Binds one guard-list entry into a simple row with an avatar, a nickname and a validity line,
 * with no mode or filter choices. An empty avatar URL or nickname falls back to the default
 * drawable or empty text.
 */
package com.mm.michat.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.entity.MyGuardListContentModel;

import unnamed.BaseViewHolder2;
import unnamed.StringUtils;

public class UserGuardListShowHolder extends BaseViewHolder2<MyGuardListContentModel.GuardListData> {
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.tv_left_top)
    public TextView tv_left_top;
    @BindView(R.id.tv_left_down)
    public TextView tv_left_down;

    /**
     * Fields are assigned by findView directly, independent of any ButterKnife bind.
     */
    public UserGuardListShowHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_userguardlist_show);
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        tv_left_top = (TextView) findView(R.id.tv_left_top);
        tv_left_down = (TextView) findView(R.id.tv_left_down);
    }

    @Override
    public void setData(final MyGuardListContentModel.GuardListData item) {
     // Exceptions, such as from a null item, are printed and swallowed, leaving the row partly
     // bound.
     try{
         if(!StringUtils.isEmpty(item.headpho)){
             // Cached in memory and on disk; a load failure shows the default head.
             Glide.with(cirheadpho.getContext())
                     .load(item.headpho)
                     .skipMemoryCache(false)
                     .diskCacheStrategy(DiskCacheStrategy.ALL)
                     .error(R.drawable.head_default)
                     .into(cirheadpho);

         }else{
             // Reset explicitly so a reused row does not keep an earlier user's avatar.
             cirheadpho.setImageResource(R.drawable.head_default);
         }

         if(!StringUtils.isEmpty(item.nickname)){
             tv_left_top.setText(item.nickname);
         }else{
             // Cleared for the same reason when the nickname is empty.
             tv_left_top.setText("");
         }

         //有效期内
         if(!StringUtils.isEmpty(item.validity_desc)){
             tv_left_down.setText(item.validity_desc);
             tv_left_down.setVisibility(View.VISIBLE);
         }else{
             // Hidden here; the branch above makes it visible again on a recycled row
             // for items that have a validity text.
             tv_left_down.setVisibility(View.INVISIBLE);
         }
        }catch (Exception e){
         e.printStackTrace();
        }
    }
}
