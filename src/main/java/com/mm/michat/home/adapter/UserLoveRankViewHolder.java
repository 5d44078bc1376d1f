/*
 * Binds one love-rank entry, a man and lady pair, into a row showing both nicknames, both avatars,
 * a score text and rank styling picked by the row's layout position. The holder owns one
 * UserApiClient, exposed through getGuardRequester, that the ManClickListener and
 * LadyClickListener built in setData use to fetch guard details. The resulting callbacks read
 * fragmentManager and sourceId back from this holder to show a GuardDialog. Listeners are attached
 * only when the session user's sex value is not "2".
 */
package com.mm.michat.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.shinebutton.PorterShapeImageView;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.LoveRankModel;

import unnamed.BaseViewHolder2;
import unnamed.StringUtils;
import unnamed.UserApi2;
import unnamed.UserApiClient;

public  class  UserLoveRankViewHolder extends BaseViewHolder2<LoveRankModel> {

    /**
     * Read by the guard-detail callbacks to show the dialog, so it must still be usable whenever a
     * tap on this row can occur.
     */
    public FragmentManager fragmentManager;
    public String tabName;
    /**
     * Sent with each guard-detail request and passed on to the dialog.
     */
    public String sourceId;
    public boolean initialized =false;
    public boolean pendingClick ;
    /**
     * One client per holder, shared by both head listeners of the row through getGuardRequester.
     */
    private UserApiClient guardRequester = new UserApiClient();
    private UserApi2 helper = new UserApi2();

    @BindView(R.id.tv_ladynickname)
    public TextView tvLadynickname;
    @BindView(R.id.tv_mannickname)
    public TextView tvMannickname;
    @BindView(R.id.cirmanheadpho)
    public PorterShapeImageView cirmanheadpho;
    @BindView(R.id.cirladyheadpho)
    public PorterShapeImageView cirladyheadpho;
    @BindView(R.id.rl_manpho)
    public RelativeLayout rlManpho;
    @BindView(R.id.rl_ladypho)
    public RelativeLayout rlLadypho;
    @BindView(R.id.iv_paiming)
    public ImageView ivPaiming;
    @BindView(R.id.atv_paiming)
    public TextView atvPaimingno;
    @BindView(R.id.rl_paiming)
    public RelativeLayout rlPaiming;
    @BindView(R.id.tv_fristrankcharmtitle)
    public TextView tvFristrankcharmtitle;
    @BindView(R.id.tv_fristrankcharmvalue)
    public TextView tvFristrankcharmvalue;

    /**
     * The three arguments are stored as given, and the views are then assigned with findView.
     */
    public UserLoveRankViewHolder(ViewGroup itemView, FragmentManager fragmentManager, String tabName, String sourceId) {
        super(itemView, R.layout.item_loverankcontent);
        this.fragmentManager = fragmentManager;
        this.tabName = tabName;
        this.sourceId = sourceId;
        tvLadynickname = (TextView) findView(R.id.tv_ladynickname);
        tvMannickname = (TextView) findView(R.id.tv_mannickname);

        cirmanheadpho = (PorterShapeImageView) findView(R.id.cirmanheadpho);
        cirladyheadpho = (PorterShapeImageView) findView(R.id.cirladyheadpho);
        rlManpho = (RelativeLayout) findView(R.id.rl_manpho);
        rlLadypho = (RelativeLayout) findView(R.id.rl_ladypho);
        ivPaiming = (ImageView) findView(R.id.iv_paiming);
        atvPaimingno = (TextView) findView(R.id.atv_paiming);
        rlPaiming = (RelativeLayout) findView(R.id.rl_paiming);
        tvFristrankcharmtitle = (TextView) findView(R.id.tv_fristrankcharmtitle);
        tvFristrankcharmvalue = (TextView) findView(R.id.tv_fristrankcharmvalue);
    }

    /**
     * Static accessor for ManClickListener and LadyClickListener, which are separate classes and
     * cannot read the private field.
     */
    public static UserApiClient getGuardRequester(UserLoveRankViewHolder holder) {
        return holder.guardRequester;
    }

    /**
     * Names and avatars are set in both branches of each check, so a reused row does not keep an
     * earlier item's text or images.
     */
    @Override
    public void setData(final LoveRankModel item) {
        //女昵称
        if(!StringUtils.isEmpty(item.nickname)){
            tvLadynickname.setText(item.nickname);
        }else{
            tvLadynickname.setText("");
        }

        //男昵称
        if(!StringUtils.isEmpty(item.from_nickname)){
            tvMannickname.setText(item.from_nickname);
        }else{
            tvMannickname.setText("");
        }

        //男头像
        if(!StringUtils.isEmpty(item.from_headpho)){
            // Loads are cached in memory and on disk; an empty URL and a failed load both end at
            // the default man drawable.
            Glide.with(cirmanheadpho.getContext())
                    .load(item.from_headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.shanlian_default_man)
                    .into(cirmanheadpho);
        }else{
            cirmanheadpho.setImageResource(R.drawable.shanlian_default_man);
        }

        //女头像
        if(!StringUtils.isEmpty(item.headpho)){
            // The same rule applies to the lady avatar, with the default woman drawable.
            Glide.with(cirladyheadpho.getContext())
                    .load(item.headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.shanlian_default_woman)
                    .into(cirladyheadpho);
        }else{
            cirladyheadpho.setImageResource(R.drawable.shanlian_default_woman);
        }

        // Rank styling comes from the adapter position, not from the item: positions 0, 1 and 2
        // get their own heart, badge and colours with no number text, and any later position uses
        // the fourth set plus a visible number.
        if (getLayoutPosition() == 0) {
            rlManpho.setBackgroundResource(R.drawable.heartno1);
            rlLadypho.setBackgroundResource(R.drawable.heartno1);
            ivPaiming.setImageResource(R.drawable.loverankno1);
            atvPaimingno.setVisibility(View.GONE);
            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno1);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue1);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno1));
        }else if(getLayoutPosition() == 1){
            rlManpho.setBackgroundResource(R.drawable.heartno2);
            rlLadypho.setBackgroundResource(R.drawable.heartno2);
            ivPaiming.setImageResource(R.drawable.loverankno2);
            atvPaimingno.setVisibility(View.GONE);
            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno2);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue2);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno2));
        }else if(getLayoutPosition() == 2){
            rlManpho.setBackgroundResource(R.drawable.heartno3);
            rlLadypho.setBackgroundResource(R.drawable.heartno3);
            ivPaiming.setImageResource(R.drawable.loverankno3);
            atvPaimingno.setVisibility(View.GONE);
            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno3);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue3);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno3));
        }else{
            rlManpho.setBackgroundResource(R.drawable.heartno4);
            rlLadypho.setBackgroundResource(R.drawable.heartno4);
            ivPaiming.setImageResource(R.drawable.loverankno4);
            atvPaimingno.setVisibility(View.VISIBLE);
            // Shows the one-based rank; for example, position 5 displays 6.
            atvPaimingno.setText(""+(getLayoutPosition()+1));
            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno4);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue4);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno4));
        }

        // num_str is shown as given, without the empty check used for the names.
        tvFristrankcharmvalue.setText(item.num_str);

        StringUtils.isEmpty(item.userid);
        // Each bind creates new listeners that hold this item, so a tap refers to the row's
        // current entry; when the session sex value is "2", none are attached in this bind.
        if(!"2".equals(UserSession.getInstance().getUserSex())){
            cirmanheadpho.setOnClickListener(new ManClickListener(this,item));
            cirladyheadpho.setOnClickListener(new LadyClickListener(this,item));
        }
    }
}
