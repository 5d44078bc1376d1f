/*
 * Draws one FindAccountListBean as a list row with an avatar, a nickname, an ID and a selection
 * mark. setData fills the row each time it is bound.
 */
package com.mm.michat.app.ui.widget;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.personal.entity.FindAccountListBean;

import unnamed.BaseViewHolder2;
import unnamed.HomeHelper;

public class UserLoginViewHolder extends BaseViewHolder2<FindAccountListBean> {
    @BindView(R.id.iv_head)
    public RoundImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.iv_isselected)
    public ImageView iv_isselected;

    public UserLoginViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_dialog_userlogin);
        // The views are also looked up here through findView, so the fields are filled as soon as
        // the base constructor has inflated the row layout.
        iv_head = (RoundImageView) findView(R.id.iv_head);
        tv_name = (TextView) findView(R.id.tv_name);
        tv_id = (TextView) findView(R.id.tv_id);
        iv_isselected = (ImageView) findView(R.id.iv_isselected);
    }

    @Override
    public void setData(FindAccountListBean bean) {

        // An empty avatar URL shows the default for the user's sex at once. A non-empty URL is
        // loaded by Glide with memory and disk caching and falls back to the same default if
        // loading fails.
        if (!TextUtils.isEmpty(bean.getSmallheadpho())) {
            Glide.with(iv_head.getContext())
                    .load(bean.getSmallheadpho())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(HomeHelper.getInstance().getDefaultAvatar(bean.getSex()))
                    .into(iv_head);
        } else {
            iv_head.setImageResource(HomeHelper.getInstance().getDefaultAvatar(bean.getSex()));
        }
        // Nickname and ID are set only when they are not empty. An empty value leaves whatever
        // text the view already shows.
        if(!TextUtils.isEmpty(bean.getNickname())){
            tv_name.setText(bean.getNickname());
        }
        if(!TextUtils.isEmpty(bean.getUsername())){
            tv_id.setText("ID:" + bean.getUsername());
        }
        // Only is_checked equal to 1 shows the selected icon. Any other value shows the unselected
        // one.
        if(bean.getIs_checked() == 1){
            iv_isselected.setImageResource(R.drawable.d_hcl_s);
        } else {
            iv_isselected.setImageResource(R.drawable.d_hcl_n);
        }
    }
}
