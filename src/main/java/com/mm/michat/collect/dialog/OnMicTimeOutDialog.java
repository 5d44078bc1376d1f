/*
 * Shows a two-button prompt during an on-mic matchmaking session; its text, buttons and checkbox
 * depend on an integer type read from the fragment arguments in onCreate. onViewCreated creates
 * the countdown handler, then initView fills the views. Only type 0 starts a one-second tick that
 * relabels the cancel button and, on reaching zero, reports a cancel and dismisses. Button clicks
 * report onConfirm or onCancel to the listener before dismissing, and a checked box on confirm
 * records a don't-show-again choice for types 1, 4 and 5. onDismiss drops any pending tick so the
 * countdown cannot fire after the dialog is gone.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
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
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

import java.lang.ref.WeakReference;

import unnamed.BaseDialogFragment;
import unnamed.FileLogger;
import unnamed.Logger;
import androidx.annotation.Nullable;

/**
 * 超时提示弹窗
 */
public class OnMicTimeOutDialog extends BaseDialogFragment {

    @BindView(R.id.tv_describe1)
    public TextView tv_describe1;
    @BindView(R.id.tv_describe2)
    public TextView tv_describe2;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    @BindView(R.id.view_divider)
    public View view_divider;
    @BindView(R.id.tv_sure)
    public TextView tv_sure;
    @BindView(R.id.ll_check_box)
    public LinearLayout ll_check_box;
    @BindView(R.id.check_box)
    public SmoothHookCheckBox check_box;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;


    /**
     * Created in onViewCreated; it holds the dialog only through a WeakReference, so a queued tick
     * does not keep the dialog reachable.
     */
    private CountdownHandler countdownHandler; //倒计时

    /**
     * Selects the variant in initView and which preference a checked confirm stores: 0 keep-on-mic
     * countdown, 1 renewal confirm, 2 session ended, 3 auto-renewed notice, 4 quick gift, 5
     * private chat.
     */
    private int type = 0;
    /**
     * Seconds left on the type 0 countdown, decremented once per tick; the default 10 shows 9 down
     * to 1 and times out on the tenth tick.
     */
    private int countdownSeconds = 10;
    private String price = "5";
    /**
     * Minutes shown in the texts; onCreate replaces it with the "time" argument divided by 60.
     */
    private String durationText = "10";
    private String userName;
    private String lastTime;
    private String quickGiftInfo;
    private String firstDescription;

    /**
     * Receives the user's choice; a countdown timeout is also reported as onCancel.
     */
    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    private Callback listener;

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * Drives the type 0 countdown on the looper of the thread that created it; messages 0 and 1
     * are handled alike and any other what is ignored.
     */
    public static class CountdownHandler extends Handler {
        private WeakReference<OnMicTimeOutDialog> dialogRef;

        private CountdownHandler(WeakReference<OnMicTimeOutDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                    case 1:
                        // Any exception in this block is printed and no further tick is posted,
                        // which ends the countdown.
                        OnMicTimeOutDialog dialog = dialogRef.get();
                        dialog.countdownSeconds--;
                        // Reaching zero ends the countdown as a cancel, and no further message is
                        // posted.
                        if (dialog.countdownSeconds == 0) {
                            dialog.cancelAndDismiss();
                            return;
                        }
                        dialog.tv_cancel.setText("不留了(" + dialog.countdownSeconds + "s)");
                        // Re-posts the same what, so each tick schedules the next one a second
                        // later.
                        sendEmptyMessageDelayed(msg.what, 1000);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used by the countdown timeout: it notifies the listener first and then closes the dialog.
     */
    private void cancelAndDismiss() {
        if (listener != null) {
            listener.onCancel();
        }
        dismissSafely();
    }

    /**
     * Dismisses without requiring saved state; if that throws, it falls back to the base class
     * easyCancel, and a second failure is only logged.
     */
    private void dismissSafely() {
        try {
            dismissAllowingStateLoss();
            Logger.debug("???", "正常dismissAllowingStateLoss");
            FileLogger.writeLogToFile("OnMicTimeOutDialog：", "正常dismissAllowingStateLoss: ");
        } catch (Exception e) {
            Logger.debug("???", "dismissAllowingStateLoss异常：" + e.getMessage());
            FileLogger.writeLogToFile("OnMicTimeOutDialog：", "dismissAllowingStateLoss: " + e.getMessage());
            try {
                easyCancel();
            } catch (Exception e1) {
                Logger.debug("???", "easyCancel异常：" + e1.getMessage());
                FileLogger.writeLogToFile("OnMicTimeOutDialog：", "easyCancel: " + e1.getMessage());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.blind_mic_time_out_dialog;
    }

    /**
     * Must run after countdownHandler is set, because type 0 posts its first tick from here. Types
     * outside 0 to 5 leave the layout texts unchanged.
     */
    private void initView() {
        if (type == 0) { //留麦倒计时
            tv_describe1.setText("用户 " + userName + " 还剩余30s连麦时长，觉得还不错可以留他在麦上继续相亲" + durationText + "分钟");
            tv_describe2.setText("注意：主动留麦男嘉宾相亲，将不会获得这10分钟的连麦收益");
            tv_cancel.setText("不留了(" + countdownSeconds + "s)");
            tv_sure.setText("留在麦上");
            // The first tick arrives after one second with what equal to type, here 0.
            countdownHandler.sendEmptyMessageDelayed(type, 1000);

        } else if (type == 1) { //续麦确认
            tv_describe1.setText("本次相亲连麦还剩余" + lastTime + "，觉得还不错可以继续相亲 " + price + "聊币/" + durationText + "分钟");
            tv_describe2.setVisibility(View.GONE);
            tv_cancel.setText("不爱了");
            tv_sure.setText("继续相亲");
            // The checkbox row appears only while auto-renew is off; after a confirm with the box
            // checked, later renewal prompts leave the row hidden.
            if (!BaseLiveActivityK1.isAutoRenewing) {
                ll_check_box.setVisibility(View.VISIBLE);
                check_box.setChecked(true, false);
            }
            tv_tips.setText("以后不再弹出，系统自动续费");

        } else if (type == 2) { //连麦时间结束
            tv_describe1.setText("本次相亲连麦时间已结束，红娘/月老让你继续留在麦上相亲" + durationText + "分钟");
            tv_describe2.setVisibility(View.GONE);
            tv_cancel.setText("我知道了");
            tv_sure.setText("答谢红娘");

        } else if (type == 3) { //已自动扣费续麦
            tv_describe1.setText("本次相亲已自动进行扣费续麦!");
            tv_describe2.setText("注意：每成功续麦" + durationText + "分钟将消耗" + price + "聊币");
            tv_sure.setText("我知道了");
            tv_cancel.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        } else if (type == 4) { //快速送礼
            tv_describe1.setText(quickGiftInfo);
            ll_check_box.setVisibility(View.VISIBLE);
            check_box.setChecked(true, false);
            tv_tips.setText("以后不再弹出");
            tv_describe2.setVisibility(View.GONE);
            tv_cancel.setText("取消");
            tv_sure.setText("确认");
        } else if (type == 5) { //私聊
            tv_describe1.setText(firstDescription);
            ll_check_box.setVisibility(View.VISIBLE);
            check_box.setChecked(true, false);
            tv_tips.setText("以后不再弹出");
            tv_describe2.setVisibility(View.GONE);
            tv_sure.setText("我知道了");
            tv_cancel.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);

        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "type" key yields 0, the countdown variant.
            type = bundle.getInt("type");

            if (bundle.containsKey("price")) {
                price = bundle.getString("price", "5");
            }
            if (bundle.containsKey("time")) {
                durationText = bundle.getString("time", "");
            }
            if (bundle.containsKey("user_name")) {
                userName = bundle.getString("user_name", "");
            }
            if (bundle.containsKey("lastTime")) {
                lastTime = bundle.getString("lastTime", "1分钟");
            }
            if (bundle.containsKey("quick_gift_info")) {
                quickGiftInfo = bundle.getString("quick_gift_info", "给TA一个鼓励");
            }
            if (bundle.containsKey("desc1")) {
                firstDescription = bundle.getString("desc1", "");
            }
            try {
                // The "time" argument is read as seconds and turned into whole minutes by integer
                // division: "600" gives "10" and "90" gives "1"; an empty or non-numeric value
                // gives "10".
                if (!TextUtils.isEmpty(durationText)) {
                    durationText = "" + Integer.parseInt(durationText) / 60;
                } else {
                    durationText = "10";
                }
            } catch (Exception e) {
                durationText = "10";
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before super adds the content, since a window feature cannot be requested once
        // content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 左右边距
        int horMargin = 0;
        Window dialogWindow = getDialog().getWindow();
        ColorDrawable drawable = new ColorDrawable(0);
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(horMargin, 0, horMargin, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full width, content height, centered, with the scale animation; the transparent
            // drawable set last is the background that remains.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            dialogWindow.setBackgroundDrawable(drawable);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (countdownHandler != null) {
            // Clears queued ticks, so a countdown cannot call onCancel or touch views after
            // dismissal.
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.ll_check_box})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_check_box:
                // Tapping anywhere on the row toggles the box.
                check_box.setChecked(!check_box.isChecked(), true);
                break;
            case R.id.tv_sure:
                // A checked box means "don't show again"; the setting stored depends on type, and
                // any other type stores nothing.
                if (check_box.isChecked()) {
                    //以后不再弹出
                    if (type == 1) { //自动续麦
                        BaseLiveActivityK1.isAutoRenewing = true;
                    } else if (type == 4) { //快速送礼
                        UserSession.getInstance().setQuickGift();
                    } else if (type == 5) { //私聊
                        UserSession.getInstance().setPrivateMsg();
                    }

                }
                if (listener != null) {
                    // The listener is told before dismissal, for confirm and cancel alike.
                    listener.onConfirm();
                }
                dismissSafely();
                break;
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismissSafely();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initView, which posts the first countdown tick to it.
        countdownHandler = new CountdownHandler(new WeakReference<>(this));
        // Type 5 skips initDialog, so it keeps whatever dialog settings the base class
        // applies.
        if (type != 5) {
            initDialog();
        }
        initView();
    }
}
