/*
 * Shows a dialog pairing two avatars, one from headUrl and one from friendInfo.othersmallheadpho,
 * with a name, HTML tips and up to two buttons labelled from friendInfo. Every value comes from
 * the five-argument constructor; with the no-arg one all strings are empty and friendInfo is a new
 * empty instance. initView hides each part whose source string is empty. The first button opens
 * the gift shop for friendId and dismisses; the second only dismisses.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.entity.FriendInfo;

import unnamed.BaseDialogFragment;
import unnamed.HomeHelper;
import unnamed.IntentNavigator;
import unnamed.StringUtils;

@SuppressLint("ValidFragment")
public class GuardDialog2 extends BaseDialogFragment {

    @BindView(R.id.civ_friendhead)
    public CircleImageView civFriendhead;
    @BindView(R.id.tv_name)
    public AlxUrlTextView tvName;
    @BindView(R.id.civ_otherfriendhead)
    public CircleImageView civOtherfriendhead;
    @BindView(R.id.tv_friendtips)
    public AlxUrlTextView tvFriendtips;
    @BindView(R.id.rb_sendgift)
    public RoundButton rbSendgift;
    @BindView(R.id.rb_giveup)
    public RoundButton rbGiveup;
    @BindView(R.id.ll_guard)
    public LinearLayout llGuard;
    public Unbinder unbinder;
    public String friendId = "";
    public String headUrl = "";
    public String friendName = "";
    /**
     * Passed to HomeHelper.getDefaultAvatar to choose the error image for both avatars.
     */
    public String defaultHeadKey = "";

    public FriendInfo friendInfo = new FriendInfo();

    public GuardDialog2() {}

    public GuardDialog2(FriendInfo friendInfo, String headUrl, String friendId, String friendName, String defaultHeadKey) {
        this.friendInfo = friendInfo;
        this.friendId = friendId;
        this.headUrl = headUrl;
        this.friendName = friendName;
        this.defaultHeadKey = defaultHeadKey;
    }

    @Override
    public int getLayoutId() {
        return R.layout.center_dialog_guard2;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder stored here is what onDestroyView releases, unless initView has replaced
        // it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        // VISIBLE is set explicitly, so a non-empty tip shows even if the layout starts the view
        // hidden.
        if (!StringUtils.isEmpty(friendInfo.friendly_tips)) {
            tvFriendtips.setText(Html.fromHtml(friendInfo.friendly_tips));
            tvFriendtips.setVisibility(View.VISIBLE);
        } else {
            tvFriendtips.setVisibility(View.GONE);
        }

        // Unlike the tips, the name is set as plain text, not parsed as HTML.
        if (!StringUtils.isEmpty(friendName)) {
            tvName.setText(friendName);
        } else {
            tvName.setVisibility(View.GONE);
        }

        // The button label comes from friendly_link_one. Clicking it always opens the gift shop
        // for friendId, whatever the label says.
        if (!StringUtils.isEmpty(friendInfo.friendly_link_one)) {
            rbSendgift.setText(friendInfo.friendly_link_one);
            rbSendgift.setVisibility(View.VISIBLE);
        } else {
            rbSendgift.setVisibility(View.GONE);
        }

        // The second button is labelled from friendly_link_two, but a click on it only dismisses
        // the dialog.
        if (!StringUtils.isEmpty(friendInfo.friendly_link_two)) {
            rbGiveup.setText(friendInfo.friendly_link_two);
            rbGiveup.setVisibility(View.VISIBLE);
        } else {
            rbGiveup.setVisibility(View.GONE);
        }

        // An empty headUrl skips the load and leaves the layout image; a failed load falls back to
        // the avatar chosen by defaultHeadKey.
        if (!StringUtils.isEmpty(headUrl)) {
            Glide.with(civFriendhead.getContext())
                    .load(headUrl)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(HomeHelper.getInstance().getDefaultAvatar(defaultHeadKey))
                    .into(civFriendhead);
        }

        if (!StringUtils.isEmpty(friendInfo.othersmallheadpho)) {
            Glide.with(civOtherfriendhead.getContext())
                    .load(friendInfo.othersmallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(HomeHelper.getInstance().getDefaultAvatar(defaultHeadKey))
                    .into(civOtherfriendhead);
        }
    }


    /**
     * Only the two buttons are handled; other views in the layout have no click binding here.
     */
    @OnClick({R.id.rb_sendgift, R.id.rb_giveup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_sendgift:
                // Passes getContext() with no application fallback, and empty strings for the url
                // and product fields.
                IntentNavigator.openGiftShop(getContext(), "guard", "store", friendId, "", "", "");
                dismiss();
                break;
            case R.id.rb_giveup:
                dismiss();
                break;
        }
    }
}
