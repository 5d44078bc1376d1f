/*
 * Modal dialog that asks for the account lock password and lets the user continue only when it
 * matches. When the view is built, the expected password is read from the default PrefsStore under
 * "lockpassword". The commit button compares the trimmed input against it. A match posts
 * AccountUnlockEvent(true) on the EventBus and dismisses the dialog, while the close button
 * dismisses it and finishes the host activity. Back presses and outside taps are blocked, so these
 * two buttons are the only ways out.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import unnamed.BaseDialogFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.AccountUnlockEvent;

/**
 * description: 解锁弹框
 */

public class DeblockingAccountDialog extends BaseDialogFragment {
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_deblocktitle)
    public TextView tvDeblocktitle;
    @BindView(R.id.et_deblockpd)
    public EditText etDeblockpd;
    @BindView(R.id.cleanpd)
    public ImageView cleanpd;
    @BindView(R.id.rb_commit)
    public RoundButton rbCommit;
    @BindView(R.id.tv_hint)
    public TextView tv_hint;

    @BindView(R.id.ll_deblockaccount)
    public LinearLayout llDeblockaccount;
    /**
     * Binding made in onCreateView. viewUnbinder holds the one made in initView, and onDestroyView
     * releases viewUnbinder.
     */
    public Unbinder createViewUnbinder;
    public Unbinder viewUnbinder;
    /**
     * Stored password loaded in initView; inputPassword holds the last trimmed entry submitted.
     */
    public String lockPassword;
    public String inputPassword;

    @Override
    public void initView(View view) {
        viewUnbinder = ButterKnife.bind(this, view);
        // Focus is forced onto the field, and the window below asks for the keyboard to stay
        // visible, so typing can start at once.
        etDeblockpd.setFocusable(true);
        etDeblockpd.setFocusableInTouchMode(true);
        etDeblockpd.requestFocus();
        // 获取加锁页面保存的解锁密码
        lockPassword = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("lockpassword", "");

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        etDeblockpd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears only while the field has text.
                if (TextUtils.isEmpty(etDeblockpd.getText())) {
                    cleanpd.setVisibility(View.GONE);
                } else {
                    cleanpd.setVisibility(View.VISIBLE);
                }
                etDeblockpd.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The hint inserts the app name from resources into the fixed message.
        tv_hint.setText("注: 如忘记密码请重新安装“" + getResources().getString(R.string.app_name) + "”");
    }

    @Override
    public int getLayoutId() {
        return R.layout.center_dialog_deblockaccount;
    }

    @Override
    public boolean isCancelableOutside() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Applied after super.onCreateView, once getDialog() is available. isCancelableOutside
        // returns false, so taps outside the dialog do nothing.
        getDialog().setCanceledOnTouchOutside(this.isCancelableOutside());
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so back neither cancels nor
                // dismisses the dialog; other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;//拦截返回键，弹框不关闭
            }
        });
        createViewUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewUnbinder.unbind();

    }


    private void hideKeyboard() {
        Context context = getContext();
        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the dialog still has a focused view with a window token;
        // otherwise this does nothing.
        if (manager.isActive() && getDialog().getCurrentFocus() != null
                && getDialog().getCurrentFocus().getWindowToken()
                != null) {
            manager.hideSoftInputFromWindow(getDialog()
                    .getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the dialog's focused view still
        // exists to supply the window token.
        hideKeyboard();
        super.dismiss();
    }

    @OnClick({R.id.cleanpd, R.id.iv_close, R.id.rb_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cleanpd:
                etDeblockpd.setText("");
                break;
            case R.id.iv_close:
                dismiss();
                // Closing without unlocking also finishes the hosting activity.
                getActivity().finish();
                break;
            case R.id.rb_commit:
                inputPassword = etDeblockpd.getText().toString().trim();
                // Empty or whitespace-only input is rejected before any comparison. The comparison
                // that follows is exact and case-sensitive.
                if (StringUtils.isEmpty(inputPassword)) {
                    ToastUtil2.show("请输入密码");
                } else if (!inputPassword.equals(lockPassword)) {
                    ToastUtil2.show("密码错误，请确认后重新填写");
                } else {
                    EventBus.getDefault().post(new AccountUnlockEvent(true));
                    dismiss();
                }
                break;
        }
    }
}
