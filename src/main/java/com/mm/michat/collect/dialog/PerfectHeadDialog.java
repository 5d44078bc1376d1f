/*
 * Prompts the user to complete their avatar, using an optional description and example image taken
 * from the arguments. onCreate reports notification state 17 to PopNotificationManager and
 * onDismiss resets it to 0, so the two calls bracket the dialog's lifetime. The confirm button
 * also sends action "4" for state 17. Both buttons dismiss first and then tell the listener. Views
 * are filled in onViewCreated before initDialog runs.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import unnamed.BaseDialogFragment;
import unnamed.LiveRoomUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.PopNotificationManager;

/**
 * 完善头像提示弹窗
 */
public class PerfectHeadDialog extends BaseDialogFragment {

    @BindView(R.id.tv_describe)
    public TextView tv_describe;

    @BindView(R.id.iv_beauty)
    public ImageView iv_beauty;
    private String desc;
    private String imageUrl;

    public interface PerfectHeadCallback {

        void onConfirm();

        void onCancel();
    }

    private PerfectHeadCallback listener;

    public void setListener(PerfectHeadCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_perfect_head;
    }

    @Override
    public float getWidthRatio() {
        return 0.6f;
    }

    private void initView() {
        // An empty or missing desc keeps the layout's default text.
        if (!TextUtils.isEmpty(desc)) {
            tv_describe.setText(desc);
        }
        if (TextUtils.isEmpty(imageUrl)) {
            // Without an image URL a bundled sample is used: sex "2" gets the lady sample and any
            // other value gets the man sample.
            iv_beauty.setImageResource("2".equals(UserSession.getInstance().getUserSex()) ? R.drawable.beauty_eg_lady : R.drawable.beauty_eg_man);
        } else {
            LiveRoomUtils.loadDefaultImage(imageUrl, iv_beauty);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with setShowNotification(0) in onDismiss.
        PopNotificationManager.getInstance().setShowNotification(17);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Either key may be absent, leaving the field null, which initView treats as empty.
            desc = bundle.getString("desc");
            imageUrl = bundle.getString("img_beauty");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before super, which adds the content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 左右边距
        int horMargin = 0;
        Window dialogWindow = getDialog().getWindow();
        ColorDrawable drawable = new ColorDrawable(0);
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(horMargin, 0, horMargin, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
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
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Resets the state set in onCreate, whichever way the dialog was dismissed.
        PopNotificationManager.getInstance().setShowNotification(0);
    }

    @OnClick({R.id.iv_close, R.id.rb_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Dismissal is requested before the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.rb_sure:
                // Only confirm reports action "4" for notification 17; the close button reports
                // nothing.
                PopNotificationManager.getInstance().sendNotificationAction(17, "4");
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the views before calling the base class initDialog.
        initView();
        initDialog();
    }


}
