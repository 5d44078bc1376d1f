/*
 * Binds one AllListInfo record to an item_follow_info row: the avatar, the nickname, a head mask,
 * an age badge that depends on sex, the signature and the state of a follow button. Both click
 * targets read the mode fixed at construction. In "share" mode they post a ShareUserEvent for the
 * row's user. Otherwise the follow button reports a follow or unfollow action to the listener, and
 * the row opens that user's profile. setData runs on every bind, so each view is set on both
 * branches, and a recycled row never keeps the previous item's values.
 */
package com.mm.michat.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.entity.AllListInfo;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ActionCallback;
import unnamed.BaseViewHolder2;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeHelper;
import unnamed.IntentNavigator;
import unnamed.ShareUserEvent;
import unnamed.StringUtils;

public class FriendInfoViewHolder extends BaseViewHolder2<AllListInfo> {
    @BindView(R.id.riv_headpho)
    public CircleImageView rivHeadpho = (CircleImageView) findView(R.id.riv_headpho);
    @BindView(R.id.layout_headpho)
    public RelativeLayout layoutHeadpho = (RelativeLayout) findView(R.id.layout_headpho);
    @BindView(R.id.nickname)
    public TextView nickname = (TextView) findView(R.id.nickname);
    @BindView(R.id.tv_lady)
    public RoundButton tvLady = (RoundButton) findView(R.id.tv_lady);
    @BindView(R.id.tv_man)
    public RoundButton tvMan = (RoundButton) findView(R.id.tv_man);
    @BindView(R.id.tv_face_auth)
    public RoundButton tvFaceAuth = (RoundButton) findView(R.id.tv_face_auth);
    @BindView(R.id.txt_signature)
    public TextView txtSignature = (TextView) findView(R.id.txt_signature);
    @BindView(R.id.layout_itme)
    public RelativeLayout layoutItme = (RelativeLayout) findView(R.id.layout_itme);
    @BindView(R.id.iv_icon_follow)
    public ImageView ivIconFollow = (ImageView) findView(R.id.iv_icon_follow);
    @BindView(R.id.tv_follow)
    public TextView tvFollow = (TextView) findView(R.id.tv_follow);
    @BindView(R.id.ll_follow)
    public LinearLayout llFollow = (LinearLayout) findView(R.id.ll_follow);
    @BindView(R.id.cir_headmask)
    public SVGAImageView cir_headmask = (SVGAImageView) findView(R.id.cir_headmask);

    private String extra;
    /**
     * Compared with TextUtils.equals, so null or any value other than "share" gives the normal
     * follow and profile behaviour.
     */
    private String mode;
    /**
     * May be null; outside share mode a follow click then does nothing.
     */
    private ActionCallback listener;


    public FriendInfoViewHolder(ViewGroup parent, String extra, String mode, ActionCallback listener) {
        super(parent, R.layout.item_follow_info);
        this.extra = extra;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void setData(final AllListInfo item) {

        // Any exception stops binding at the failing step; it is only printed, and views not yet
        // reached keep their previous content.
        try {
            // A failed or empty avatar load falls back to head_default; results stay in both the
            // memory and the disk cache.
            Glide.with(getContext()).load(item.smallheadpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(rivHeadpho);

            // An empty text is set explicitly so a recycled row does not show the previous user's
            // nickname.
            if (!StringUtils.isEmpty(item.nickname)) {
                nickname.setText(item.nickname);
            } else {
                nickname.setText("");
            }
            HomeHelper.getInstance().loadImageOrSvga(getContext(), item.pretty_mask_url, cir_headmask);

            // Only sex "1" takes the man branch, which shows tvMan and hides tvFaceAuth; an empty,
            // null or any other value takes the lady branch.
            if (!StringUtils.isEmpty(item.sex) && item.sex.equals("1")) {
                tvLady.setVisibility(View.GONE);
                tvMan.setVisibility(View.VISIBLE);
                tvFaceAuth.setVisibility(View.GONE);

                // Age "0" or empty shows a blank badge, while "25" shows "25"; setAgeIcon below
                // still receives the raw sex and age.
                if (!StringUtils.isEmpty(item.age) && !item.age.equals("0")) {
                    tvMan.setText(item.age);
                } else {
                    tvMan.setText("");
                }
                HomeHelper.getInstance().setAgeIcon(getContext(), tvMan, item.sex, item.age);

            } else {
                tvMan.setVisibility(View.GONE);
                tvLady.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(item.age) && !item.age.equals("0")) {
                    tvLady.setText(item.age);
                } else {
                    tvLady.setText("");
                }
                HomeHelper.getInstance().setAgeIcon(getContext(), tvLady, item.sex, item.age);
                //人脸认证
                StringUtils.setVerifyLabel(getContext(), item.verify_name, item.verify_color, tvFaceAuth);

            }

            // The signature view is hidden rather than left blank, so rows without a memo collapse
            // that line.
            if (!StringUtils.isEmpty(item.memotext)) {
                txtSignature.setVisibility(View.VISIBLE);
                txtSignature.setText(item.memotext);
            } else {
                txtSignature.setVisibility(View.GONE);

            }

            // Status "1" means already followed, giving the followed text, icon, background and
            // colour; any other status shows the follow style.
            if (!StringUtils.isEmpty(item.status) && item.status.equals("1")) {
                tvFollow.setText("已关注");
                ivIconFollow.setImageResource(R.drawable.ic_trend_followed);
                llFollow.setBackgroundResource(R.drawable.bg_trend_followed);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));
            } else {
                tvFollow.setText("关注");
                ivIconFollow.setImageResource(R.drawable.ic_trend_follow);
                llFollow.setBackgroundResource(R.drawable.bg_trend_follow);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.trendfollow));
            }

            if (TextUtils.equals("share", mode)) {
                llFollow.setVisibility(View.GONE);
            } else {
                llFollow.setVisibility(View.VISIBLE);
            }

            // The listener is recreated on every bind and captures this item, so a click always
            // acts on the item last bound to the row.
            llFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("share", mode)) {
                        EventBus.getDefault().post(new ShareUserEvent(item.userid, item.nickname, item.smallheadpho));
                    } else if (listener != null) {
                        // Action 1 is sent when the user is already followed (unfollow) and action
                        // 2 when not (follow); status is read at click time from the bound item.
                        if ("1".equals(item.status)) {///取消关注
                            listener.onAction(1, item.userid, null);
                        } else {
                            listener.onAction(2, item.userid, null);
                        }
                    }

                }
            });
            // A row click reuses the small head photo as midleheadpho for the profile request, so
            // the profile can show it before loading its own data.
            layoutItme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("share", mode)) {
                        EventBus.getDefault().post(new ShareUserEvent(item.userid, item.nickname, item.smallheadpho));
                    } else {
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = item.userid;
                        param.midleheadpho = item.smallheadpho;
                        IntentNavigator.openUserInfoByParam("", getContext(), param);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
