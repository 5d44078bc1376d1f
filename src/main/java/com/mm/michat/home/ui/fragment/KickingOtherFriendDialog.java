/*
 * Centered dialog telling the user how much intimacy they still need to take a relationship seat
 * with a friend, with buttons to close, open a chat or open the gift shop. The constructor stores
 * the friend id, user info and context. initView builds the highlighted message from
 * userInfo.friendInfo and the nickname, and each button action ends by dismissing the dialog.
 * Views are bound with ButterKnife and released in onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import unnamed.IntentNavigator;
import unnamed.BaseCenterDialog;
import unnamed.ChatNavigator;

@SuppressLint("ValidFragment")
public class KickingOtherFriendDialog extends BaseCenterDialog {

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_frienddetail)
    public TextView tvFrienddetail;
    @BindView(R.id.rb_gotomichat)
    public RoundButton rbGotomichat;
    @BindView(R.id.rb_send)
    public RoundButton rbSend;
    /**
     * Holds the most recent ButterKnife binding; onDestroyView calls unbind on it, which needs a
     * bind to have run first.
     */
    public Unbinder unbinder;


    public String friendId;
    /**
     * These three text fields default to empty and are filled in initView only when userInfo is
     * present.
     */
    public String kickingValue = "";
    public String otherFriendTitle = "";
    public String friendNickname = "";
    public OtherUserInfoReqParam userInfo;
    /**
     * Caller-supplied context, used to open the gift shop and preferred over getActivity() for the
     * chat when it is an Activity.
     */
    public Context context;

    /**
     * Leaves userInfo null, so the message text is never set and the chat button only dismisses.
     */
    public KickingOtherFriendDialog() {}

    @Override
    public int getLayoutId() {
        return R.layout.center_kickingotherfriend;
    }

    public KickingOtherFriendDialog(String friendId, OtherUserInfoReqParam userInfo, Context context) {
        this.friendId = friendId;
        this.userInfo = userInfo;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.rb_gotomichat,R.id.rb_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.rb_gotomichat:
                // Uses the hosting activity when the stored context is null or not an Activity.
                Activity activity = context instanceof Activity ? (Activity) context : getActivity();
                if (userInfo != null && activity != null) {
                    ChatNavigator.openChat(activity, userInfo, "kickof");
                }
                this.dismiss();
                break;
            case R.id.rb_send://赠送礼物
                IntentNavigator.openGiftShop(context, "guard", "store", friendId,"","","");
                this.dismiss();
                break;
        }
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        if (userInfo != null) {

            // Expects friendInfo to be non-null whenever userInfo is, since both fields are read
            // from it without a check.
            kickingValue = String.valueOf(userInfo.friendInfo.kickingvalue);
            otherFriendTitle = userInfo.friendInfo.otherfriendtitle;
            friendNickname = userInfo.nickname;

            // 昵称由用户填写，需转义后再拼入html
            String text = "您还差“<font color='#ffce21'>" + kickingValue + "</font>”亲密度，就能与“<font color='#ffce21'>"
                    + (friendNickname == null ? null : TextUtils.htmlEncode(friendNickname))
                    + "</font>”成为“<font color='#ffce21'>" + otherFriendTitle + "</font>”关系；赠送礼物快速涨亲密度，并成功抢得席位";

            // Html.fromHtml turns each font tag into a colored span, highlighting the value,
            // nickname and title. A null nickname shows as the word null, because string
            // concatenation writes null that way.
            final Spanned mTextSpanned2 = Html.fromHtml(text);
            tvFrienddetail.setText(mTextSpanned2);
        }
    }

}
