/*
 * Binds one row of an hourly host ranking: a rank badge, the host's and top contributor's avatars
 * and names, a heat score and a live marker. The rank display depends on the row's adapter
 * position, and everything else comes from the HourHostBean.DataBean passed to setData. Tapping
 * the row background either enters the host's live room and posts a close event, or opens the
 * host's profile. Tapping the contributor avatar opens that user's profile. Both click paths get
 * the holder's context through the static helpers.
 */
package com.mm.michat.liveroom.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.bean.HourHostBean;

import unnamed.BaseViewHolder2;
import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeHelper;
import unnamed.IntentNavigator;
import unnamed.StringUtils;

public class HourHostViewHolder extends BaseViewHolder2<HourHostBean.DataBean> {
    private boolean pendingFlag;
    private boolean hasLoaded = false;
    public FragmentManager fragmentManager;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_living)
    public TextView tv_living;
    @BindView(R.id.cir_head_user)
    public CircleImageView cir_head_user;
    @BindView(R.id.tv_host)
    public TextView tv_host;
    @BindView(R.id.tv_user)
    public TextView tv_user;
    @BindView(R.id.tv_hot)
    public TextView tv_hot;
    @BindView(R.id.rl_bg)
    public RelativeLayout rl_bg;

    private boolean showRank;

    public HourHostViewHolder(ViewGroup parent, FragmentManager fragmentManager, boolean showRank) {

        super(parent, R.layout.item_dialog_hour_host);
        this.fragmentManager = fragmentManager;
        this.showRank = showRank;

        iv_ranking = findView(R.id.iv_ranking);
        tv_ranking = findView(R.id.tv_ranking);
        cir_head = findView(R.id.cir_head);
        tv_living = findView(R.id.tv_living);
        cir_head_user = findView(R.id.cir_head_user);
        tv_host = findView(R.id.tv_host);
        tv_user = findView(R.id.tv_user);
        tv_hot = findView(R.id.tv_hot);
        rl_bg = findView(R.id.rl_bg);

    }

    /**
     * Returns the holder's context. This helper and its two siblings return the same value and
     * exist only for the click listeners below.
     */
    public static Context hostContext(HourHostViewHolder holder) {
        return holder.getContext();
    }

    public static Context hostContextForLive(HourHostViewHolder holder) {
        return holder.getContext();
    }

    public static Context hostContextForUser(HourHostViewHolder holder) {
        return holder.getContext();
    }

    @Override
    public void setData(final HourHostBean.DataBean bean) {

        // Positions count from 0. Positions 0, 1 and 2 get a medal image. From position 3 on, the
        // text rank is shown, and it is taken from the bean's ranking field, not from the
        // position.
        int position = getAdapterPosition();
        if (position < 3) {
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
            tv_living.setVisibility(View.VISIBLE);  //小于3显示是否在播标志
        } else {
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
            tv_living.setVisibility(View.GONE);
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

        String host_nickname = bean.getAnchor_nickname();
        String user_nickname = bean.getUser_nickname();
        String host_headpho = bean.getAnchor_headpho();
        String user_headpho = bean.getUser_headpho();

        // An empty name leaves the label's current text in place, so only non-empty names are
        // written with their prefix.
        if (!StringUtils.isEmpty(host_nickname)) {
            tv_host.setText("主播:" + host_nickname);
        }

        if (!StringUtils.isEmpty(user_nickname)) {
            tv_user.setText("最佳贡献:" + user_nickname);
        }

        if (!StringUtils.isEmpty(host_headpho)) {
            // Glide keeps memory caching on and caches both source and transformed images on disk.
            // If the load fails, it shows the default avatar for the host's sex.
            Glide.with(cir_head.getContext())
                    .load(host_headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(HomeHelper.getInstance().getDefaultAvatar(bean.getAnchor_sex()))
                    .into(cir_head);
        } else {
            //给一张默认图片
            cir_head.setImageResource(HomeHelper.getInstance().getDefaultAvatar(bean.getAnchor_sex()));
        }

        if (!StringUtils.isEmpty(user_headpho)) {
            Glide.with(cir_head_user.getContext())
                    .load(user_headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(HomeHelper.getInstance().getDefaultAvatar(bean.getUser_sex()))
                    .into(cir_head_user);
        } else {
            cir_head_user.setImageResource(HomeHelper.getInstance().getDefaultAvatar(bean.getUser_sex()));
        }

        tv_hot.setText("热度值:" + bean.getScore());

        //是否直播中
        if (1 == bean.getIs_living()) {
            // This runs after the rank block, so it decides the final tv_living visibility. The
            // marker shows for a live host at any rank, and a live row also gets the highlighted
            // background.
            rl_bg.setBackgroundResource(R.drawable.bg_hourrank);
            tv_living.setVisibility(View.VISIBLE);
        } else {
            rl_bg.setBackgroundResource(R.color.white);
            tv_living.setVisibility(View.GONE);
        }


        // setOnClickListener replaces the previous listener, so a recycled row always acts on the
        // bean it was last bound to. is_living is read again at tap time.
        rl_bg.setOnClickListener(new View.OnClickListener() {   //直播中进入直播间，否则跳转到主播个人详情
            @Override
            public void onClick(View v) {
                // The live branch casts the context to BaseLiveActivity, so the holder must sit
                // inside that activity or the cast throws. After jumpToAnchor, it posts a
                // close_hour_dialog BusEvent on the default EventBus.
                if (1 == bean.getIs_living()) {
                    ((BaseLiveActivity)hostContext(HourHostViewHolder.this)).jumpToAnchor(bean.getAnchor_userid());
                    EventBus.getDefault().post(new BusEvent("close_hour_dialog"));
                } else {
                    IntentNavigator.openOtherUserInfo(hostContextForLive(HourHostViewHolder.this),bean.getAnchor_userid());
                }



            }
        });

        cir_head_user.setOnClickListener(new View.OnClickListener() {//跳转到用户个人信息
            @Override
            public void onClick(View v) {
                IntentNavigator.openOtherUserInfo(hostContextForUser(HourHostViewHolder.this),bean.getUser_id());

            }
        });

    }
}
