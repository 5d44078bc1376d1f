/*
 * Shows a centred profile card dialog with an avatar, a second image, a nickname, a signature, one
 * of two round buttons and cancel and confirm actions. It reports which action was tapped to a
 * listener the caller supplies. Callers set the displayed values through chained setters and then
 * call show. onCreate then sizes the window, inflates the layout and runs bindViews, which copies
 * those values into the views. The dialog does not dismiss itself on a tap, so the listener
 * decides what happens next.
 */
package com.mitera.lvzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import unnamed.ImageLoader2;
import unnamed.StringUtils;

public class CustomHeartDialog extends Dialog implements View.OnClickListener {
    private OnDialogActionListener listener;
    private Context context;
    /**
     * These values are held until bindViews runs; an empty value leaves the layout's default text
     * or image in place.
     */
    private String buttonText,cancelText,sureText,nickname,signText,avatarUrl,heartUrl;
    /**
     * Chooses which of the two round buttons is shown; false, the default, shows rbManage.
     */
    private boolean ladyAgeMode;
    /**
     * The view fields stay null until onCreate has run bindViews.
     */
    public RelativeLayout rlHead;
    public ImageView headImage;
    public ImageView heartImage;
    public TextView tvNickname;
    public TextView tvSign;
    public TextView tvCancel;
    public TextView tvSure;
    public RoundButton rbLadyAge;
    public RoundButton rbManage;
    public LinearLayout llSure;

    public CustomHeartDialog(Context context ,int theme,OnDialogActionListener listener) {
        super(context,theme);
        this.context = context;
        this.listener = listener;

    }
    /**
     * Each setter stores its value and returns this for chaining. Values must be set before the
     * first show, because bindViews reads them only once, during onCreate.
     */
    public CustomHeartDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }
    public CustomHeartDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }
    public CustomHeartDialog setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }
    public CustomHeartDialog setHeartUrl(String heartUrl) {
        this.heartUrl = heartUrl;
        return this;
    }
    public CustomHeartDialog setLadyAgeMode(boolean ladyAgeMode) {
        this.ladyAgeMode = ladyAgeMode;
        return this;
    }
    public CustomHeartDialog setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }
    public CustomHeartDialog setSignText(String signText) {
        this.signText = signText;
        return this;
    }
    public CustomHeartDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    /**
     * 初始化UI
     */
    private void bindViews() {
        // Any exception here is printed and the rest of the setup is skipped, so the dialog shows
        // with whatever was already applied.
        try {
            rlHead = (RelativeLayout) findViewById(R.id.rl_head);
            headImage = (ImageView) findViewById(R.id.iv_head);
            heartImage = (ImageView) findViewById(R.id.iv_heart);
            tvNickname = (TextView) findViewById(R.id.tv_nichen);
            tvSign = (TextView) findViewById(R.id.tv_sign);
            tvCancel = (TextView) findViewById(R.id.tv_cancel);
            tvSure = (TextView) findViewById(R.id.tv_sure);
            rbLadyAge = (RoundButton) findViewById(R.id.rb_ladyage);
            rbManage = (RoundButton) findViewById(R.id.rb_manage);
            llSure = (LinearLayout) findViewById(R.id.ll_sure);

            tvCancel.setOnClickListener(this);
            llSure.setOnClickListener(this);

            // This runs after onCreate's setCanceledOnTouchOutside(false), so true is the value
            // that takes effect.
            setCanceledOnTouchOutside(true);
            // The literal "null" is treated like an empty value because a caller building the URL
            // with "" + value turns null into that string; both cases fall back to the default
            // rounded avatar.
            if (!TextUtils.isEmpty(avatarUrl)&& !"null".equals(avatarUrl)){
                ImageLoader2.loadRoundedImage(avatarUrl,headImage,12);
            }else {
                ImageLoader2.loadDefaultRounded(headImage,12);
            }
            if (!TextUtils.isEmpty(heartUrl)){
                ImageLoader2.loadImage(heartUrl,heartImage);
            }
            if (!TextUtils.isEmpty(nickname)){
                tvNickname.setText(nickname);
            }
            if (!TextUtils.isEmpty(signText)){
                tvSign.setText(signText);
            }
            if (!TextUtils.isEmpty(cancelText)){
                tvCancel.setText(cancelText);
            }
            if (!TextUtils.isEmpty(sureText)){
                tvSure.setText(sureText);
            }
            if (ladyAgeMode){
                rbLadyAge.setVisibility(View.VISIBLE);
                rbManage.setVisibility(View.GONE);
                // A button text of "0" is skipped as well as an empty one, so an age of 0 passed
                // as "" + age keeps the layout's text.
                if (!StringUtils.isEmpty(buttonText)&& !("0").equals(buttonText)){
                    rbLadyAge.setText(buttonText);
                }
            }else {
                rbLadyAge.setVisibility(View.GONE);
                rbManage.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(buttonText)&& !("0").equals(buttonText)){
                    rbManage.setText(buttonText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog, and with no listener both taps do nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (null != listener) {
                    listener.onAction(this, ENUM_CLICK_TYPE.CLOSE);
                }
                break;
            case R.id.ll_sure:
                if (null != listener) {
                    listener.onAction(this, ENUM_CLICK_TYPE.COMMIT);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, since window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Sizes come from the screen's pixel metrics and are truncated: on a 1080 x 2340
            // screen the window is 885 x 1474 pixels.
            lp.width = (int)(0.82 * this.getContext().getResources().getDisplayMetrics().widthPixels);
            lp.height = (int)(0.63 * this.getContext().getResources().getDisplayMetrics().heightPixels);
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            // This second call replaces the first with colour 0, a fully transparent window
            // background.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(R.layout.lvzhou_custom_heartdialog);
        setCanceledOnTouchOutside(false);
        // bindViews needs the inflated layout, so it runs only after setContentView.
        bindViews();
    }

    /**
     * CLOSE is reported for the cancel text and COMMIT for the confirm row.
     */
    public enum ENUM_CLICK_TYPE {
        //关闭
        CLOSE,
        //确定
        COMMIT
    }

    /**
     * The listener receives the dialog itself so the handler can dismiss it.
     */
    public interface OnDialogActionListener {
        void onAction(Dialog dialog, ENUM_CLICK_TYPE type);
    }
}
