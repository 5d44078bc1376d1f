/*
 * Shows a centred dialog prompting the user to open notification settings. Creating it reports
 * state 15 to PopNotificationManager, and any dismissal resets that state to 0. Once the view
 * exists, a handler turns the four switches on one after another as an animation. The open button
 * reports an action, launches the system notification settings when a context is attached, and
 * then closes the dialog.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;

import java.lang.ref.WeakReference;

import unnamed.BaseDialogFragment;
import unnamed.NoticePermission;
import unnamed.PopNotificationManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 广场提醒权限跳转
 */
@SuppressLint("ValidFragment")
public class NewNotivityPermissionDialog extends BaseDialogFragment {


    /**
     * Created in onViewCreated. It holds the dialog only weakly, so queued messages do not keep a
     * closed dialog in memory.
     */
    private NewNotivityPermissionDialog.SwitchCheckHandler switchHandler;

    @BindView(R.id.sb1)
    public SwitchButton sb1;
    @BindView(R.id.sb2)
    public SwitchButton sb2;
    @BindView(R.id.sb3)
    public SwitchButton sb3;
    @BindView(R.id.sb4)
    public SwitchButton sb4;
    @BindView(R.id.rb_open)
    public RoundButton rbOpen;
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.new_center_dialogntypermission;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this prompt as the one currently showing; onDismiss sets the state back to 0.
        PopNotificationManager.getInstance().setShowNotification(15);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        PopNotificationManager.getInstance().setShowNotification(0);
    }

    /**
     * Sizes the window each time the dialog starts: the width is 80% of the screen, for example
     * 864px on a 1080px display. The height comes from getDialogHeight when it is positive and
     * otherwise wraps the content. The final dim is always 0.7, replacing the value from
     * getDimAmount.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        wlp.dimAmount = getDimAmount();
        wlp.width = (int) (displayMetrics.widthPixels * 0.80);         //设置宽度
        wlp.alpha = 1.0f;    //设置背景透明度 (0~1)
        wlp.dimAmount = 0.7f; //设置背景透亮度 (0~1)
        if (getDialogHeight() > 0) {
            wlp.height = getDialogHeight();
        } else {
            wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        wlp.gravity = Gravity.CENTER;

        window.setAttributes(wlp);
    }

    /**
     * Cancel only closes the dialog. Open reports action 15 with "4", opens the settings when a
     * context is available, then closes the dialog, which in turn triggers the onDismiss reset.
     */
    @OnClick({R.id.iv_cancel, R.id.rb_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.rb_open:
                PopNotificationManager.getInstance().sendNotificationAction(15, "4");
                if (getContext() != null) {
                    NoticePermission.openNotificationSettings(getContext());
                }
                dismiss();
                break;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switchHandler = new SwitchCheckHandler(new WeakReference<>(this));
        // Staggers the switches at 800, 1000, 1100 and 1199 ms after view creation.
        switchHandler.sendEmptyMessageDelayed(0, 800);
        switchHandler.sendEmptyMessageDelayed(1, 800 + 200);
        switchHandler.sendEmptyMessageDelayed(2, 800 + 300);
        switchHandler.sendEmptyMessageDelayed(3, 800 + 399);
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Turns message codes 0 to 3 into checking sb1 to sb4 in turn. Other codes, or a dialog
     * already collected, do nothing.
     */
    public static class SwitchCheckHandler extends Handler {
        private WeakReference<NewNotivityPermissionDialog> dialogRef;

        private SwitchCheckHandler(WeakReference<NewNotivityPermissionDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception while setting a switch, for example when a field is already unbound,
            // is caught and ignored.
            try {
                if (dialogRef.get() != null) {
                    if (msg.what == 0) {
                        dialogRef.get().sb1.setChecked(true);
                    } else if (msg.what == 1) {
                        dialogRef.get().sb2.setChecked(true);
                    } else if (msg.what == 2) {
                        dialogRef.get().sb3.setChecked(true);
                    } else if (msg.what == 3) {
                        dialogRef.get().sb4.setChecked(true);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
