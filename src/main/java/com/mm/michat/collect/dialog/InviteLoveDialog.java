/*
 * Shows an invitation from a live room, built from the LiveListInfo passed under "liveListInfo",
 * with accept and reject buttons and an optional countdown. When stay_time is positive, initView
 * starts CountdownHandler, which ticks once a second on a weak reference to the dialog and, on
 * reaching zero, rejects the invite just as the reject button does. Rejecting sends
 * BlindDateApi.rejectInvite when room info exists and then dismisses with state loss allowed,
 * falling back to easyCancel. Accepting hands the dialog and the eventReceived flag to the
 * InviteListener. The flag is set by EventBus while the dialog is started, and onDismiss stops the
 * countdown and resets the notification setting made in onCreate.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.liveroom.model.LiveListInfo;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseDialogFragment;
import unnamed.BlindDateApi;
import unnamed.EventMessage;
import unnamed.FileLogger;
import unnamed.HttpCallback2;
import unnamed.Logger;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;
import unnamed.PopNotificationManager;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.Subscribe;

public class InviteLoveDialog extends BaseDialogFragment implements View.OnClickListener {

    private LiveListInfo liveInfo;
    private InviteListener inviteListener;
    @BindView(R.id.cir_head)
    public RoundImageView cir_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_identity)
    public TextView tv_identity;
    @BindView(R.id.tv_info)
    public TextView tv_info;
    @BindView(R.id.tv_invite_desc)
    public TextView tv_invite_desc;
    @BindView(R.id.tv_get_love)
    public RoundButton tv_get_love;
    @BindView(R.id.ll_identity)
    public LinearLayout ll_identity;
    @BindView(R.id.tv_reject)
    public RoundButton tv_reject;
    @BindView(R.id.tv_only_you)
    public TextView tv_only_you;

    /**
     * Created in initView only when stay_time is positive and null otherwise, which is why
     * onDismiss checks it.
     */
    private CountdownHandler countdownHandler;
    /**
     * Set true by the first non-null EventMessage delivered while registered and never reset;
     * passed to the listener as the second argument of onInviteClick.
     */
    private boolean eventReceived = false;

    // 倒计时消息类型
    private static final int MSG_CHECK_COUNTDOWN = 0;

    // 倒计时 Handler，持有弹框的弱引用
    public static class CountdownHandler extends Handler {
        /**
         * Weak, so queued delayed messages do not keep a dismissed dialog alive; once it is
         * collected the next tick returns without posting another.
         */
        private WeakReference<InviteLoveDialog> dialogRef;
        /**
         * Each tick decrements before testing, so a start of 3 gives ticks at 1s, 2s and 3s, and
         * the third, at 0, rejects the invite.
         */
        private int secondsLeft;

        private CountdownHandler(WeakReference<InviteLoveDialog> dialogRef, int seconds) {
            this.dialogRef = dialogRef;
            this.secondsLeft = seconds;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                // Returning here also ends the chain, because no new message is posted.
                if (dialogRef == null || dialogRef.get() == null) {
                    return;
                }

                secondsLeft--;

                if (secondsLeft <= 0) {
                    onCountdownFinished(dialogRef.get());
                } else {
                    // Reposting only in this branch leaves at most one pending tick from this
                    // chain at a time.
                    sendEmptyMessageDelayed(MSG_CHECK_COUNTDOWN, 1000);
                }
            } catch (Exception e) {
                // 忽略异常
            }
        }

    }

    /**
     * Static entry point the handler calls when the countdown reaches zero; it takes the same path
     * as tapping reject.
     */
    public static void onCountdownFinished(InviteLoveDialog dialog) {
        dialog.rejectInvite();
    }

    // 拒绝邀请
    private void rejectInvite() {
        if (liveInfo != null) {
            // The request result is ignored in both callbacks, and the dismissal below does not
            // wait for it.
            BlindDateApi.getInstance().rejectInvite(
                    liveInfo.room_id,
                    liveInfo.anchor,
                    new HttpCallback2<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                        }
                    }
            );
        }
        // Runs even without liveInfo, so reject closes the dialog whether or not a request was
        // sent.
        dismissDialog();
    }

    // 关闭弹框
    private void dismissDialog() {
        try {
            // The state-loss variant lets the countdown close the dialog even after the host has
            // saved its state, where plain dismiss would throw.
            dismissAllowingStateLoss();
            Logger.debug("???","正常dismissAllowingStateLoss");
            FileLogger.writeLogToFile("邀请弹框无嘉宾：","正常dismissAllowingStateLoss");
        } catch (Exception e) {
            Logger.debug("???","dismissAllowingStateLoss异常："+e.getMessage());
            FileLogger.writeLogToFile("邀请弹框无嘉宾：","dismissAllowingStateLoss: " + e.getMessage());
            // 如果还是有异常，使用 easyCancel
            try {
                // Second attempt used only when dismissAllowingStateLoss throws; its own failure
                // is logged and swallowed.
                easyCancel();
            } catch (Exception ex) {
                Logger.debug("???","easyCancel异常："+ex.getMessage());
                FileLogger.writeLogToFile("邀请弹框无嘉宾：","easyCancel: " + ex.getMessage());
            }
        }
    }


    /**
     * 初始化数据
     */
    private void initView() {
        tv_get_love.setOnClickListener(this);
        tv_reject.setOnClickListener(this);

        // -1 means no countdown; it stays -1 when liveInfo is null or stay_time is zero or
        // negative.
        int time = -1;

        if (liveInfo != null) {
            // This label can still be replaced further down by blind_invite_sure when that text is
            // non-empty.
            if (liveInfo.have_guest == 1 || !liveInfo.is_on_mic) {
                tv_get_love.setText("免费围观");
            }

            String age = liveInfo.age;
            String area = liveInfo.area;
            String height = liveInfo.height;
            String sex = liveInfo.sex;

            String info = "";

            // Age 25 with area Beijing gives "25岁 | Beijing", age alone gives "25岁", area alone
            // gives the area, and neither gives an empty line.
            if (!TextUtils.isEmpty(age)) {
                if (!TextUtils.isEmpty(area)) {
                    info = age + "岁 | " + area;
                } else {
                    info = age + "岁";
                }
            } else if (!TextUtils.isEmpty(area)) {
                info = area;
            }

            tv_info.setText(info);

            String userName = liveInfo.nick_name;
            if (!TextUtils.isEmpty(userName)) {
                tv_name.setText(userName);
            } else {
                tv_name.setText(liveInfo.usernum);
            }
            LiveRoomUtils.loadImageFromCacheOrNet(liveInfo.header, cir_head);

            LiveRoomUtils.bindMatchmakerBadge(sex, tv_identity, ll_identity);

            if (!TextUtils.isEmpty(liveInfo.single_desc)) {
                tv_invite_desc.setText(liveInfo.single_desc);
            } else {
                // Sex "2" picks 她, and any other value, including null, picks 他.
                String pronoun = "2".equals(sex) ? "她" : "他";
                tv_invite_desc.setText("邀请你进入" + pronoun + "的房间视频相亲");
            }

            time = liveInfo.stay_time > 0 ? liveInfo.stay_time : -1;
            // Type "2" reveals the only-you label, and the price text changes only when price_desc
            // is non-empty.
            if ("2".equals(liveInfo.type)) {
                tv_only_you.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(liveInfo.price_desc)) {
                    tv_price.setText(liveInfo.price_desc);
                }
            }

            if (!TextUtils.isEmpty(liveInfo.blind_invite_cancel)) {
                tv_reject.setText(liveInfo.blind_invite_cancel);
            }

            if (!TextUtils.isEmpty(liveInfo.blind_invite_sure)) {
                tv_get_love.setText(liveInfo.blind_invite_sure);
            }
        }

        if (time > 0) {
            // Starts the tick chain one second after the views are filled; the Handler binds to
            // the looper of the thread running initView.
            countdownHandler = new CountdownHandler(new WeakReference<>(this), time);
            countdownHandler.sendEmptyMessageDelayed(MSG_CHECK_COUNTDOWN, 1000);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_love;
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View view) {
        // Accept does not dismiss by itself; closing is left to the listener, which receives the
        // dialog.
        switch (view.getId()) {
            case R.id.tv_get_love:
                if (inviteListener != null) {
                    inviteListener.onInviteClick(InviteLoveDialog.this, eventReceived);
                }
                break;
            case R.id.tv_reject:
                rejectInvite();
                break;
        }
    }

    /**
     * 设置监听
     */
    public void setInviteListener(InviteListener listener) {
        this.inviteListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the notification value to 11 while the dialog exists; onDismiss puts it back to 0.
        PopNotificationManager.getInstance().setShowNotification(11);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without a "liveListInfo" parcelable, liveInfo stays null and initView leaves the
            // layout defaults with no countdown.
            liveInfo = arguments.getParcelable("liveListInfo");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialog();
        initView();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removing the pending tick stops the countdown, so a dismissed dialog is not rejected
        // later.
        if (countdownHandler != null) {
            countdownHandler.removeMessages(MSG_CHECK_COUNTDOWN);
        }
        PopNotificationManager.getInstance().setShowNotification(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EventMessage event) {
        // Any non-null EventMessage counts; its content is not inspected.
        if (event == null) {
            return;
        }
        try {
            eventReceived = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Registered in onStart and unregistered in onStop, so events only count while the dialog is
    // visible.
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ishave carries the eventReceived value at click time.
     */
    public interface InviteListener {
        void onInviteClick(InviteLoveDialog dialog, boolean ishave);
    }

}
