/*
 * Dialog telling the user that the app, named from the appname string, needs storage and
 * device-info permissions. onCreateView binds the views, fills the content text and, when
 * listeners were passed, puts them on the buttons, the cancel listener also serving the close
 * area. Without passed listeners the @OnClick handler makes both buttons dismiss the dialog.
 * onDestroyView releases the binding.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;

import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;

/**
 * The listener constructor keeps its arguments only in fields, so a dialog rebuilt by the system
 * through the empty constructor has null listeners and its buttons then only dismiss it.
 */
@SuppressLint("ValidFragment")
public class SplashPermissionDialog extends BaseDialogFragment {
    public Unbinder unbinder;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.layout_close)
    public LinearLayout layoutClose;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;
    @BindView(R.id.confirmbutton)
    public AlxUrlRoundButton confirmbutton;
    @BindView(R.id.cancelbutton)
    public AlxUrlRoundButton cancelbutton;


    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    public SplashPermissionDialog() {
        // Required empty public constructor
    }


    public SplashPermissionDialog(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_splash_permission;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.CenterDialog);
        setDimAmount(0.7);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding also happens in initView; both assign unbinder, so the latest binding is the
        // one released.
        unbinder = ButterKnife.bind(this, view);
        String content = getResources().getString(R.string.appname) + "需要获取（存储空间）和（设备信息）权限，以保证功能的正常使用和良好体验";
        tvContent.setText(content);
        // setOnClickListener replaces the listener that @OnClick bound on the same view, so a
        // passed listener runs instead of dismiss and closing is then up to that listener.
        if (confirmListener != null)
            confirmbutton.setOnClickListener(confirmListener);
        if (cancelListener != null) {
            cancelbutton.setOnClickListener(cancelListener);
            layoutClose.setOnClickListener(cancelListener);
        }
        return view;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when no binding was ever made, so the check avoids unbinding nothing.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @OnClick({R.id.cancelbutton, R.id.confirmbutton})
    public void onViewClicked(View view) {
        // Both buttons only dismiss; this handler runs only while ButterKnife's listener is still
        // the one set on the button.
        switch (view.getId()) {
            case R.id.cancelbutton:
                dismiss();
                break;
            case R.id.confirmbutton:
                dismiss();
                break;
        }
    }
}
