/*
 * Binds one mount reward row: the mount's logo, its name with a fixed one-unit, one-day suffix,
 * and a checked or unchecked icon.
 */
package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;

import unnamed.BaseViewHolder2;

public class HourUserMountViewHolder extends BaseViewHolder2<LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean> {

    @BindView(R.id.iv_mount)
    public ImageView iv_mount;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.iv_isselected)
    public ImageView iv_isselected;

    /**
     * The constructor inflates the row layout and fills the three view fields by id with findView.
     */
    public HourUserMountViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_dialog_hour_host_mount);

        iv_mount = findView(R.id.iv_mount);
        tv_name = findView(R.id.tv_name);
        iv_isselected = findView(R.id.iv_isselected);
    }

    @Override
    public void setData(final LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean bean) {


            // The logo goes through Glide with memory and full disk caching. A failed load shows a
            // fixed default drawable.
            Glide.with(iv_mount.getContext())
                    .load(bean.getLogo_url())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.shanlian_default_man)
                    .into(iv_mount);


        // The quantity and duration are constant, not read from the bean. For example, name "Car"
        // becomes "Car x1" followed by the day suffix.
        tv_name.setText(bean.getName() + " x" + "1" + "天");

        // Only is_checked equal to 1 shows the selected icon. Any other value, such as 0 or 2,
        // shows the unchecked box.
        if(bean.getIs_checked()==1) {
            iv_isselected.setImageResource(R.drawable.mount_s);
        } else {
            iv_isselected.setImageResource(R.drawable.allcheckbox_n);
        }



    }

}
