/*
 * Binds one guard-list entry into a row with an avatar, a nickname and either a left-side validity
 * line or a right-side block, chosen by the mode given at construction. The guardMode and
 * timeFilter strings are fixed per holder, so an adapter must build holders with the list's
 * current mode and filter. Each view that shows item data is set in both branches of its check, so
 * a reused row does not keep an earlier item's text or image.
 */
package com.mm.michat.home.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.entity.MyGuardListContentModel;

import unnamed.BaseViewHolder2;
import unnamed.StringUtils;

public class MyGuardListShowHolder extends BaseViewHolder2<MyGuardListContentModel.GuardListData> {

    /**
     * Only the value "guard_me" selects the left-side layout; any other value, including null,
     * shows the right-side block.
     */
    private String guardMode;
    /**
     * Read only outside guard_me mode, to choose between ctime and validity_desc for the lower
     * right text.
     */
    private String timeFilter;
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.tv_left_top)
    public TextView tv_left_top;
    @BindView(R.id.tv_left_down)
    public TextView tv_left_down;
    @BindView(R.id.layout_right)
    public LinearLayout layout_right;
    @BindView(R.id.tv_right_top)
    public TextView tv_right_top;
    @BindView(R.id.tv_right_down)
    public TextView tv_right_down;

    /**
     * Each view field is assigned here by findView, so the fields do not depend on a ButterKnife
     * bind call.
     */
    public MyGuardListShowHolder(ViewGroup itemView,String guardMode,String timeFilter) {
        super(itemView, R.layout.item_myguardlist_show);
        this.guardMode = guardMode;
        this.timeFilter = timeFilter;
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        tv_left_top = (TextView) findView(R.id.tv_left_top);
        tv_left_down = (TextView) findView(R.id.tv_left_down);
        layout_right = (LinearLayout) findView(R.id.layout_right);
        tv_right_top = (TextView) findView(R.id.tv_right_top);
        tv_right_down = (TextView) findView(R.id.tv_right_down);
    }

    @Override
    public void setData(final MyGuardListContentModel.GuardListData item) {
     // Any exception, for example from a null item, is printed, and the row keeps whatever was set
     // before it.
     try{
         if(!StringUtils.isEmpty(item.headpho)){
             // Cached in memory and on disk; a failed load shows the default head drawable.
             Glide.with(cirheadpho.getContext())
                     .load(item.headpho)
                     .skipMemoryCache(false)
                     .diskCacheStrategy(DiskCacheStrategy.ALL)
                     .error(R.drawable.head_default)
                     .into(cirheadpho);

         }else{
             cirheadpho.setImageResource(R.drawable.head_default);
         }

         if(!StringUtils.isEmpty(item.nickname)){
             tv_left_top.setText(item.nickname);
         }else{
             tv_left_top.setText("");
         }

         if(TextUtils.equals("guard_me",guardMode)){
             tv_left_down.setVisibility(View.VISIBLE);
             if(!StringUtils.isEmpty(item.validity_desc)){
                 tv_left_down.setText(item.validity_desc);
             }else{
                 // INVISIBLE keeps the line's space in the layout, unlike the GONE used in the
                 // other mode.
                 tv_left_down.setVisibility(View.INVISIBLE);
             }
             layout_right.setVisibility(View.GONE);
         }else{
             layout_right.setVisibility(View.VISIBLE);
             tv_left_down.setVisibility(View.GONE);
             if(!StringUtils.isEmpty(item.guard_type)){//守护类型
                 // Parsed as HTML, so markup in guard_type renders as styled text.
                 tv_right_top.setText(Html.fromHtml(item.guard_type));
             }else{
                 tv_right_top.setText("");
             }
             //时间值
             if(!TextUtils.isEmpty(timeFilter) && timeFilter.contains("最近")){
                 if(!StringUtils.isEmpty(item.ctime)){
                     tv_right_down.setText(item.ctime);
                     tv_right_down.setVisibility(View.VISIBLE);
                 }else{
                     tv_right_down.setVisibility(View.INVISIBLE);
                 }
             }else{//有效期内
                 if(!StringUtils.isEmpty(item.validity_desc)){
                     tv_right_down.setText(item.validity_desc);
                     tv_right_down.setVisibility(View.VISIBLE);
                 }else{
                     tv_right_down.setVisibility(View.INVISIBLE);
                 }
             }
         }
        }catch (Exception e){
         e.printStackTrace();
        }
    }
}
