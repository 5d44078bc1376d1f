/*
 * Collects a lock password twice in a dialog. Once both entries are non-empty, at least eight
 * characters after trimming, and equal, it records the lock flag and the password in the default
 * PrefsStore and finishes every activity held by ActivityStack. initView binds the views, focuses
 * the first field with the keyboard forced visible, and attaches text watchers that toggle each
 * field's clear icon. The checkbox switches both fields between masked and plain text, and every
 * dismissal goes through dismiss, which hides the keyboard before closing.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;

import unnamed.ActivityStack;
import unnamed.BaseDialogFragment;
import unnamed.PrefsStore;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

/**
 * 自己锁账号的密码设置对话框
 */
public class LockSelfAccountDialog extends BaseDialogFragment implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.tv_locktitle)
    public TextView tvLocktitle;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.ll_lockaccount)
    public LinearLayout llLockaccount;
    @BindView(R.id.et_lockpd)
    public EditText etLockpd;
    @BindView(R.id.cleanpd)
    public ImageView cleanpd;
    @BindView(R.id.et_lockpdagain)
    public EditText etLockpdagain;
    @BindView(R.id.cleanagainpd)
    public ImageView cleanagainpd;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.tv_cancle)
    public TextView tvCancle;
    @BindView(R.id.ishidepd)
    public CheckBox ishidepd;
    /**
     * Released in onDestroyView so the fragment stops referring to views after they are torn down.
     */
    public Unbinder unbinder;
    /**
     * Trimmed contents of the two fields, captured on each commit tap; passwordAgain is the value
     * that gets stored.
     */
    public String password;
    public String passwordAgain;

    @Override
    public int getLayoutId() {
        return R.layout.center_dialog_lockselfaccount;
    }


    /**
     * Hides the soft keyboard only when a view in the dialog has focus and that view has a window
     * token, because hideSoftInputFromWindow needs the token.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    public void dismiss() {
        // Runs before super.dismiss so the dialog and its focused view can still be looked up for
        // the token.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        ishidepd.setOnCheckedChangeListener(this);
        // Gives the first field focus and asks for the keyboard to show as soon as the dialog
        // window appears.
        etLockpd.setFocusable(true);
        etLockpd.setFocusableInTouchMode(true);
        etLockpd.requestFocus();
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        etLockpd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the field has text, and resets the text colour
                // to black on every edit.
                if (TextUtils.isEmpty(etLockpd.getText())) {
                    cleanpd.setVisibility(View.GONE);
                } else {
                    cleanpd.setVisibility(View.VISIBLE);
                }
                etLockpd.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etLockpdagain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the confirmation field and its own clear icon.
                if (TextUtils.isEmpty(etLockpdagain.getText())) {
                    cleanagainpd.setVisibility(View.GONE);
                } else {
                    cleanagainpd.setVisibility(View.VISIBLE);
                }
                etLockpdagain.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.ishidepd:
                // Checked shows both fields as plain text and unchecked masks them again; the two
                // fields always switch together.
                if (isChecked) {
                    etLockpd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etLockpdagain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etLockpd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etLockpdagain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            default:
                break;
        }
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
        // Releases the ButterKnife bindings after the view hierarchy is destroyed, so the bound
        // view fields are not used past this point.
        unbinder.unbind();
    }


    @OnClick({R.id.iv_close, R.id.tv_commit, R.id.tv_cancle, R.id.cleanpd, R.id.cleanagainpd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_commit:
                // Both values are trimmed, so surrounding spaces neither count toward the length
                // nor affect the comparison; for example "  abcd1234 " becomes the 8-character
                // "abcd1234" and passes the length check.
                password = etLockpd.getText().toString().trim();
                passwordAgain = etLockpdagain.getText().toString().trim();
                if (StringUtils.isEmpty(password) || StringUtils.isEmpty(passwordAgain)) {
                    ToastUtil2.show("请输入密码");
                    return;
                }
                // Each entry must be at least 8 characters; a 7-character password shows the
                // too-short toast and returns without saving anything.
                if (!(password.length() >= 8 && passwordAgain.length() >= 8)) {
                    ToastUtil2.show("密码太短");
                    return;
                }


                if (!password.equals(passwordAgain)) {
                    ToastUtil2.show("两次密码不一致，请重新确认密码");
                    return;
                }
                // Saves the lock state under islock and the password under lockpassword in the
                // default store, then finishes all stacked activities; the dialog itself is not
                // dismissed here.
                new PrefsStore(PrefsStore.DEFAULT_NAME).putBoolean("islock", true);
                new PrefsStore(PrefsStore.DEFAULT_NAME).putString("lockpassword", passwordAgain);
                ActivityStack.getInstance().finishAll();

                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.cleanpd:
                // The clear icons only empty their field; the text watcher then hides the icon
                // again because the field is empty.
                etLockpd.setText("");
                break;
            case R.id.cleanagainpd:
                etLockpdagain.setText("");
                break;
        }
    }
}
