/*
 * Shows a centred tip dialog in one of two layouts, a toast-like notice or a normal title, text
 * and button box, chosen by the fragment arguments. onCreate copies the arguments into fields,
 * onCreateView shapes the window, and onViewCreated fills the bound views from those fields. The
 * arguments must be attached before the fragment is created, because they are read only once in
 * onCreate. A tap on either button closes the dialog and then reports to the listener set through
 * setListener, if there is one.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.mm.michat.common.activity.WebActivity;

import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;

/**
 * 居中对话框
 */
public class CenterTipsDialog extends BaseDialogFragment{

    /**
     * Argument keys a caller puts into the Bundle passed to setArguments, and which onCreate reads
     * back; a key left out keeps that field at its default.
     */
    public static String titleKey = "title";
    public static String describeKey = "describe";
    public static String needCancelKey = "isNeedCancel";
    public static String sureTextKey = "sure_text";
    public static String cancelTextKey = "cancel_text";
    public static String toastStyleKey = "toast_style";

    /**
     * Views bound by ButterKnife from the base_dialog layout; ll_normal and ll_toast are the two
     * alternative layouts, and initView makes one of them visible.
     */
    @BindView(R.id.ll_normal)
    public LinearLayout ll_normal;
    @BindView(R.id.ll_toast)
    public LinearLayout ll_toast;
    @BindView(R.id.view_divider)
    public View view_divider;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_describe)
    public TextView tv_describe;
    @BindView(R.id.tv_sure)
    public TextView tv_sure;
    @BindView(R.id.tv_toast_remark)
    public TextView tv_toast_remark;
    @BindView(R.id.tv_toast_title)
    public TextView tv_toast_title;


    /**
     * Filled only from the arguments in onCreate; strings stay null and flags stay false when
     * their key is absent.
     */
    private String title;

    private String describe;
    private String cancelText;
    private String sureText;

    private boolean needCancel;
    private boolean toastStyle;

    private ClickListener listener;


    @Override
    public int getLayoutId() {
        return R.layout.base_dialog;
    }


    /**
     * Uses a darker dim of 0.6 behind the dialog when the host activity is a WebActivity; any
     * other host gets the base class value.
     */
    @Override
    public float getDimAmount() {
        if (super.activity instanceof WebActivity){
            return 0.6f;
        }
        return super.getDimAmount();
    }

    /**
     * 设置回调监听器
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }


    /**
     * Each field is assigned only when its key is present, so a missing key leaves the field
     * default, such as needCancel false or title null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(toastStyleKey)){
                toastStyle = bundle.getBoolean(toastStyleKey);
            }
            if (bundle.containsKey(needCancelKey)){
                needCancel = bundle.getBoolean(needCancelKey);
            }
            if (bundle.containsKey(titleKey)){
                title = bundle.getString(titleKey);
            }
            if (bundle.containsKey(sureTextKey)){
                sureText = bundle.getString(sureTextKey);
            }
            if (bundle.containsKey(cancelTextKey)){
                cancelText = bundle.getString(cancelTextKey);
            }
            if (bundle.containsKey(describeKey)){
                describe = bundle.getString(describeKey);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removing the title bar has to happen before the content view is added, so it comes
        // before the base class builds the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Clearing the decor padding and setting MATCH_PARENT width lets the dialog span the
            // full screen width, with its height following the content.
            window.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(layoutParams);
            // The transparent background leaves only the drawn layout visible, so the window frame
            // shows no default background behind it.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @OnClick({R.id.tv_sure,R.id.tv_cancel})
    public void onViewClick(View view) {
        // Both buttons dismiss the dialog first and then call the listener, so a callback that
        // opens another dialog runs after this one is closing.
        switch (view.getId()) {
            case R.id.tv_cancel://取消
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_sure://确认
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The toast branch fills only the remark text from describe; title, button texts and
        // needCancel are not used in this layout.
        if (toastStyle){
            initDialog();
            ll_toast.setVisibility(View.VISIBLE);
            tv_toast_remark.setText(describe);
        }else {
            ll_normal.setVisibility(View.VISIBLE);
            // The cancel button and its divider are only ever made visible here, never hidden, so
            // without needCancel they keep their layout visibility.
            if (needCancel){
                view_divider.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
            }
            // An empty or null title hides the title view entirely rather than showing a blank
            // line.
            if (!TextUtils.isEmpty(title)){
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
            }else {
                tv_title.setVisibility(View.GONE);
            }
            tv_describe.setText(describe);
            // An empty sureText or cancelText keeps the button text given in the layout.
            if (!TextUtils.isEmpty(sureText)){
                tv_sure.setText(sureText);
            }
            if (!TextUtils.isEmpty(cancelText)){
                tv_cancel.setText(cancelText);
            }
        }
    }


    /**
     * 回调接口
     */
    public interface ClickListener {

        /**
         * 取消按钮回调
         */
        void onCancel();

        /**
         * 确定按钮回调
         */
        void onConfirm();
    }
}
