/*
 * Centered dialog that shows what ending a relationship with a friend costs and, after a second
 * confirmation, asks the server to end it. initView binds the views and builds a coloured HTML
 * message from friendInfo, so the one-argument constructor must supply friendInfo before the view
 * is created. The click handler either closes the dialog or opens a ConfirmDialog whose confirm
 * button calls relieveFriend. Success posts two EventBus events, failure shows a message, and
 * success, failure and cancel all dismiss this dialog.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.entity.AllListInfo;

import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseCenterDialog;
import unnamed.HttpCallback2;
import unnamed.UserApi2;
import unnamed.LiveEvent;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.FriendRelievedEvent;

/**
 * Silences the lint check against fragments with non-default constructors; the framework recreates
 * fragments through the no-argument constructor, which leaves friendInfo unset.
 */
@SuppressLint("ValidFragment")
public class RelieveFriendlyDialog extends BaseCenterDialog {
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.rb_relieve)
    public RoundButton rbRelieve;
    @BindView(R.id.tv_relieve)
    public TextView tvRelieve;

    /**
     * Friend whose nickname, title and coin cost fill the message and whose userid goes to
     * relieveFriend.
     */
    public AllListInfo friendInfo;
    /**
     * Kept so onDestroyView can release the bindings made in initView.
     */
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.center_relievefriendly;
    }

    @Override
    public void initView(View view) {
        // Binding has to come first because tvRelieve is used just below.
        unbinder = ButterKnife.bind(this, view);

        // The three font tags colour nickname, friendtitle and goldcoin; for example goldcoin 10
        // renders as a coloured 10 followed by the app's coin name.
        String ss = "解除与“<font color='#ffce21'>" + friendInfo.nickname
                + "</font>”之间的“<font color='#ffce21'>" + friendInfo.friendtitle
                + "</font>”关系,需要“<font color='#ffce21'>" + friendInfo.goldcoin
                + "</font>”个" + MiChatApplication.coinName;
        tvRelieve.setText(Html.fromHtml(ss));
    }

    public RelieveFriendlyDialog() {
    }

    public RelieveFriendlyDialog(AllListInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view references bound in initView.
        unbinder.unbind();
    }

    /**
     * Both bound views share one handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_close, R.id.rb_relieve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_relieve:
                // A second confirmation is required before the request is sent.
                ConfirmDialog dialog = new ConfirmDialog(getContext()).builder();
                dialog.setMessage("确认和她解除关系？");
                dialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserApi2 userApi2 = new UserApi2();
                        userApi2.relieveFriend(friendInfo.userid, new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // Both events tell other subscribers that the friend list changed;
                                // the server's reply text is shown as a toast.
                                EventBus.getDefault().post(new LiveEvent("all"));
                                EventBus.getDefault().post(new FriendRelievedEvent());
                                ToastUtil2.show(data);
                                dismiss();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // Code 502 is handled as a short coin balance, and msg is then
                                // routed as a URI rather than shown; the application context
                                // stands in when this dialog is no longer attached.
                                if (code == 502) {
                                    ToastUtil2.show(MiChatApplication.coinName + "余额不足");
                                    if (getContext() != null)
                                        SchemeRouter.handleUri(msg, getContext());
                                    else
                                        SchemeRouter.handleUri(msg, MiChatApplication.getInstance());
                                } else {
                                    ToastUtil2.show(msg);
                                }
                                // Runs after either branch, so a failed request also closes the
                                // dialog.
                                dismiss();
                            }
                        });

                    }
                });

                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling the confirmation also dismisses this dialog.
                        dismiss();
                    }
                });
                dialog.show();

                break;
        }
    }
}
