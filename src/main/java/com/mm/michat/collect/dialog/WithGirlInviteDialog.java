/*
 * Dialog fragment built from a LiveListInfo passed in its arguments under "liveListInfo". onCreate
 * reads that object and registers with EventBus. onCreateView makes the window full width,
 * centered and transparent. onViewCreated fills in the guest and matchmaker details and, when
 * stay_time is positive, starts a once-a-second countdown on the main looper. Accept hands the
 * decision to the InviteListener, while reject, or the countdown reaching zero, fires the reject
 * API without waiting and dismisses; dismiss and destroy both cancel the pending tick.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import butterknife.BindView;
import unnamed.ApiResponse;
import unnamed.BaseDialogFragment;
import unnamed.BlindDateApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.HttpCallback2;
import org.greenrobot.eventbus.Subscribe;

/**
 * Invitation to a blind-date room where a female guest waits: it shows the guest and the
 * matchmaker. Like InviteLoveDialog it rejects by itself when its stay time runs out, and tells
 * its listener whether a top-up came in while it was open.
 */
public class WithGirlInviteDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_only_you)
    public TextView tv_only_you;
    @BindView(R.id.tv_blind_name)
    public TextView tv_blind_name;
    @BindView(R.id.tv_blind_age)
    public TextView tv_blind_age;
    @BindView(R.id.tv_blind_area)
    public TextView tv_blind_area;
    @BindView(R.id.tv_blind_home)
    public TextView tv_blind_home;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_get_love_desc)
    public TextView tv_get_love_desc;
    @BindView(R.id.tv_reject)
    public RoundButton tv_reject;
    @BindView(R.id.tv_get_love)
    public RoundButton tv_get_love;
    @BindView(R.id.txt_host_nickname)
    public TextView txt_host_nickname;
    @BindView(R.id.iv_head_blind)
    public ImageView iv_head_blind;
    @BindView(R.id.iv_head_anchor)
    public ImageView iv_head_anchor;

    private LiveListInfo liveInfo;
    private InviteListener inviteListener;
    /**
     * Set by any non-null EventMessage while registered and passed as isFree on accept; it is
     * never cleared.
     */
    private boolean eventReceived = false;
    /**
     * Stays -1 unless a positive stay time arrives; only onViewCreated starts the countdown.
     */
    private int secondsLeft = -1;
    private final Handler countdownHandler = new Handler(Looper.getMainLooper());
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // With stay_time 3, the ticks at 1 s and 2 s leave 2 and 1, and the tick at 3 s
            // reaches 0 and rejects; skipping the repost is what ends the loop.
            secondsLeft--;
            if (secondsLeft <= 0) {
                rejectInvite();
            } else {
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };

    public interface InviteListener {
        /**
         * isFree carries whether a top-up came in while the dialog was open.
         */
        void onInviteClick(WithGirlInviteDialog dialog, boolean isFree);
    }

    public void setInviteListener(InviteListener listener) {
        this.inviteListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_with_girl_invite;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; EventBus requires the @Subscribe method
        // below for this call to succeed.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveInfo = arguments.getParcelable("liveListInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, and the window setup is
        // then skipped.
        Window dialogWindow = getDialog() != null ? getDialog().getWindow() : null;
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners are set before the null check, so without live info both buttons still
        // work and reject simply dismisses.
        tv_get_love.setOnClickListener(this);
        tv_reject.setOnClickListener(this);
        if (liveInfo == null) {
            return;
        }
        tv_blind_name.setText(liveInfo.blind_name);
        // An empty age shows nothing rather than the suffix alone.
        tv_blind_age.setText(TextUtils.isEmpty(liveInfo.blind_age) ? "" : liveInfo.blind_age + "岁");
        tv_blind_area.setText(liveInfo.blind_area);
        tv_blind_home.setText(liveInfo.blind_hometown);
        tv_get_love_desc.setText(liveInfo.blind_love_desc);
        // Falls back to the user number when the nickname is empty.
        txt_host_nickname.setText(TextUtils.isEmpty(liveInfo.nick_name) ? liveInfo.usernum : liveInfo.nick_name);
        if (!TextUtils.isEmpty(liveInfo.blind_head)) {
            Glide.with(this).load(liveInfo.blind_head).into(iv_head_blind);
        }
        if (!TextUtils.isEmpty(liveInfo.header)) {
            Glide.with(this).load(liveInfo.header).into(iv_head_anchor);
        }
        // Type "2" is an exclusive invitation: "only you" and its price are shown.
        if ("2".equals(liveInfo.type)) {
            tv_only_you.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(liveInfo.price_desc)) {
                tv_price.setText(liveInfo.price_desc);
            }
        }
        // Button texts from the server replace the layout's texts only when present.
        if (!TextUtils.isEmpty(liveInfo.blind_invite_cancel)) {
            tv_reject.setText(liveInfo.blind_invite_cancel);
        }
        if (!TextUtils.isEmpty(liveInfo.blind_invite_sure)) {
            tv_get_love.setText(liveInfo.blind_invite_sure);
        }
        // Without a stay time there is no countdown, and the dialog waits for a tap.
        if (liveInfo.stay_time > 0) {
            secondsLeft = liveInfo.stay_time;
            countdownHandler.postDelayed(countdownTask, 1000);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_get_love) {
            if (inviteListener != null) {
                // The dialog is not dismissed here; the listener receives it so it can close the
                // dialog itself.
                inviteListener.onInviteClick(this, eventReceived);
            }
        } else if (id == R.id.tv_reject) {
            rejectInvite();
        }
    }

    private void rejectInvite() {
        if (liveInfo != null) {
            // Both callbacks ignore the result, and the dialog closes without waiting for it.
            BlindDateApi.getInstance().rejectInvite(liveInfo.room_id, liveInfo.anchor, new HttpCallback2<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response) {
                }

                @Override
                public void onFail(int errCode, String msg) {
                }
            });
        }
        dismissDialog();
    }

    public void dismissDialog() {
        try {
            // Allowing state loss lets a countdown expiry dismiss even after the activity has
            // saved its state; any exception is printed and swallowed.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels the countdown so a dismissed dialog cannot reject again.
        countdownHandler.removeCallbacks(countdownTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also removed here, since destruction ends the dialog whether or not onDismiss ran.
        countdownHandler.removeCallbacks(countdownTask);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EventMessage event) {
        if (event != null) {
            // Any non-null EventMessage counts; its content is never read.
            eventReceived = true;
        }
    }
}
