/*
 * Shows a full-width, centred tip dialog with a padding-free transparent window, a 0.6 dim and a
 * scale animation, whose picture depends on the session user's sex value. onCreateView adjusts the
 * window before the base class builds the view from getLayoutId(). onViewCreated then picks the
 * picture and calls initDialog. Both buttons dismiss the dialog first and then tell the optional
 * listener whether it was confirmed or cancelled.
 */
package com.mm.michat.home.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;

public class NearListTipDialog extends BaseDialogFragment {

    @BindView(R.id.iv_beauty)
    public ImageView iv_beauty;

    /**
     * Optional; if it stays null, both buttons only dismiss the dialog.
     */
    private OnTipActionListener listener;

    /**
     * Callback pair that says which button closed the dialog; each method runs after dismiss() has
     * been called.
     */
    public interface OnTipActionListener {
        void onConfirm();
        void onCancel();
    }


    private void initView() {
        // Only the exact string "2" selects the boy picture. Any other value, null included,
        // selects the girl picture, because equals is called on the literal.
        if("2".equals(UserSession.getInstance().getUserSex())){
            iv_beauty.setImageResource(R.drawable.icon_near_boy);
        }else {
            iv_beauty.setImageResource(R.drawable.icon_near_girl);
        }
    }

    public void setListener(OnTipActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_near_list_tip;
    }

    @Override
    public float getDimAmount() {
        return 0.6f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before any content is attached to the dialog window,
        // which is when window features must be set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Zero decor padding together with the MATCH_PARENT width below lets the content span
            // the whole screen width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            //获取和编辑窗口的布局参数
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            //设置窗口的宽度充满全屏
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置窗口的高度根据内容的大小来决定
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //设置对话框居中显示
            layoutParams.gravity = Gravity.CENTER;
            //设置窗口弹出动画
            layoutParams.windowAnimations = R.style.dialog_scale_anim;
            //将修改的属性添加到window
            window.setAttributes(layoutParams);
            //去除灰色背景
            window.setBackgroundDrawable(new ColorDrawable());
            //为弹框的窗口设置透明背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.rb_sure, R.id.iv_close})
    public void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.rb_sure:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.iv_close:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // iv_beauty must already be bound here, because initView reads it straight away.
        initView();
        initDialog();
    }

}
