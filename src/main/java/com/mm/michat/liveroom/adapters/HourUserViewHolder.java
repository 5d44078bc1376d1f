/*
 * Binds one row of an hourly user ranking: a rank badge or number, the user's avatar and nickname,
 * and a score. The badge depends on the adapter position, and the text rank and the rest come from
 * the HourUserBean.DataBean. Tapping the avatar opens that user's profile through the holder's
 * context.
 */
package com.mm.michat.liveroom.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.zego.bean.HourUserBean;

import unnamed.BaseViewHolder2;
import unnamed.HomeHelper;
import unnamed.IntentNavigator;
import unnamed.StringUtils;

public class HourUserViewHolder extends BaseViewHolder2<HourUserBean.DataBean> {

    public FragmentManager fragmentManager;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.cir_head_user)
    public CircleImageView cir_head_user;
    @BindView(R.id.tv_user)
    public TextView tv_user;
    @BindView(R.id.tv_num)
    public TextView tv_num;

    /**
     * Inflates the row layout, keeps the fragment manager, and fills each view field by id with
     * findView.
     */
    public HourUserViewHolder(ViewGroup parent, FragmentManager fragmentManager) {
        super(parent, R.layout.item_dialog_hour_user);
        this.fragmentManager = fragmentManager;

        iv_ranking = findView(R.id.iv_ranking);
        tv_ranking = findView(R.id.tv_ranking);
        cir_head_user = findView(R.id.cir_head_user);
        tv_user = findView(R.id.tv_user);
        tv_num = findView(R.id.tv_num);
    }

    /**
     * Static access to the holder's context for the avatar click listener.
     */
    public static Context userContext(HourUserViewHolder holder) {
        return holder.getContext();
    }

    @Override
    public void setData(final HourUserBean.DataBean bean) {

        // Adapter positions 0 to 2 show medal images. Later rows show the bean's ranking value as
        // text, so position 3 with ranking 4 shows "4".
        int position = getAdapterPosition();
        if (position < 3) {
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else {
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            iv_ranking.setImageResource(R.drawable.live_list_one);
        } else if (position == 1) {
            iv_ranking.setImageResource(R.drawable.live_list_two);
        } else if (position == 2) {
            iv_ranking.setImageResource(R.drawable.live_list_three);
        } else {
            tv_ranking.setText("" + bean.getRanking());
        }

        String user_nickname = bean.getUser_nickname();
        String user_headpho = bean.getUser_headpho();

        // An empty nickname leaves the label's existing text unchanged.
        if (!StringUtils.isEmpty(user_nickname)) {
            tv_user.setText(user_nickname);
        }

        // The score is shown as is, with no label or formatting.
        tv_num.setText("" + bean.getScore());

        if (!StringUtils.isEmpty(user_headpho)) {
            // A failed or missing avatar falls back to the default avatar for the user's sex.
            Glide.with(cir_head_user.getContext())
                    .load(user_headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(HomeHelper.getInstance().getDefaultAvatar(bean.getUser_sex()))
                    .into(cir_head_user);
        } else {
            cir_head_user.setImageResource(HomeHelper.getInstance().getDefaultAvatar(bean.getUser_sex()));
        }

        cir_head_user.setOnClickListener(new View.OnClickListener() {//跳转到用户个人信息
            @Override
            public void onClick(View v) {
                // Any exception while opening the profile is caught and printed, so a tap that
                // fails does not end the app.
                try {
                    IntentNavigator.openOtherUserInfo(userContext(HourUserViewHolder.this),bean.getUser_id());

                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

}
