/*
 * Shows a centered tip dialog with two text lines and confirm and cancel buttons, whose texts come
 * from fragment arguments stored under the four key constants. onCreate copies those arguments
 * into fields, and onCreateView sizes and styles the window. onViewCreated then runs initDialog
 * and initView, which pushes the texts into the bound views. Either button dismisses the dialog
 * and then calls the matching method of the Listener given to setListener, if one is set.
 */
package com.mm.michat.collect.dialog;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;

public class BlindDateTipsDialog extends BaseDialogFragment {

    /**
     * Callers put the texts into the arguments Bundle under these keys before showing the dialog;
     * onCreate reads each back with getString, so a missing key leaves its field null.
     */
    public static String describe1Key = "describe1";
    public static String describe2Key = "describe2";
    public static String sureTextKey = "sure_text";
    public static String cancelTextKey = "cancel_text";

    private String describe1;
    private String describe2;
    private String sureText;
    private String cancelText;
    private Listener listener;
    @BindView(R.id.tv_describe1)
    public TextView tv_describe1;
    @BindView(R.id.tv_describe2)
    public TextView tv_describe2;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    @BindView(R.id.tv_sure)
    public TextView tv_sure;

    /**
     * 初始化数据
     */
    private void initView() {
        // An empty or null text keeps whatever the layout already shows; only describe2 hides its
        // view instead.
        if (!TextUtils.isEmpty(describe1)) {
            tv_describe1.setText(describe1);
        }

        if (!TextUtils.isEmpty(describe2)) {
            tv_describe2.setText(describe2);
        } else {
            // GONE rather than INVISIBLE, so the second line takes no space and the dialog shrinks
            // to the first line.
            tv_describe2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(sureText)) {
            tv_sure.setText(sureText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.blind_date_base_dialog;
    }

    /**
     * 设置监听
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * 点击监听
     */
    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClick(View view) {
        // Both branches dismiss before notifying, and with a null listener a click only closes the
        // dialog.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_sure:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments Bundle all four texts stay null and initView keeps the layout
        // defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            sureText = arguments.getString(sureTextKey);
            cancelText = arguments.getString(cancelTextKey);
            describe1 = arguments.getString(describe1Key);
            describe2 = arguments.getString(describe2Key);
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the content view is attached, which is why
        // it happens here before the base class builds the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            View decorView = dialogWindow.getDecorView();
            // Clearing the decor padding lets the MATCH_PARENT width reach the window edges
            // instead of leaving the default dialog inset.
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            // The second call replaces the first; the transparent background leaves only the
            // inflated layout's own drawing visible.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initDialog runs before initView, so initView sees the dialog already set up.
        initDialog();
        initView();
    }

    /**
     * Callback for the two buttons; one of its methods is called per click, after dismiss.
     */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

}
