/*
 * Dialog listing the read-phone-state and external-storage permissions that are still missing,
 * with a title and a settings path built from the appname string. onCreateView binds the views,
 * checks each permission group through PermissionChecker, hides the row of any group already
 * granted and then wires the buttons. The confirm button gets confirmListener as passed; cancel
 * and the close area share cancelListener or, when it is null, a listener that dismisses.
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
import butterknife.Unbinder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;

import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;
import unnamed.PermissionChecker;

@SuppressLint("ValidFragment")
public class SplashPermissionDialog2 extends BaseDialogFragment {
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
    @BindView(R.id.rv_readphone)
    public SuperTextView rvReadphone;
    @BindView(R.id.tv_writeex)
    public SuperTextView tvWriteex;


    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    public SplashPermissionDialog2() {
        // Required empty public constructor
    }


    /**
     * The listeners live only in fields, so a dialog rebuilt by the system through the empty
     * constructor has both null.
     */
    public SplashPermissionDialog2(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog2_splash_permission;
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
        unbinder = ButterKnife.bind(this, view);
        // The checks run each time the view is created, so a reopened dialog hides rows for
        // permissions granted in the meantime.
        boolean hasReadPhone = PermissionChecker.checkPermissions(getContext(), MichatBaseActivity.readPhoneStatePerms);
        boolean hasWriteEx = PermissionChecker.checkPermissions(getContext(), MichatBaseActivity.writeExternalStoragePerms);
        if (hasReadPhone) {
            rvReadphone.setVisibility(View.GONE);
        } else {
            rvReadphone.setVisibility(View.VISIBLE);
        }
        if (hasWriteEx) {
            tvWriteex.setVisibility(View.GONE);
        } else {
            tvWriteex.setVisibility(View.VISIBLE);
        }
        String appName = getResources().getString(R.string.appname);
        tvTitle.setText(appName + "需要下列权限才能正常使用");
        // The content text points the user to the system settings path for this app's permissions.
        String content = "路径：设置-应用-" + appName + "-权限";
        tvContent.setText(content);
        // Close and cancel share one listener; when none was passed (after recreation) they
        // dismiss this dialog.
        View.OnClickListener closeListener = cancelListener != null ? cancelListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        confirmbutton.setOnClickListener(confirmListener);
        cancelbutton.setOnClickListener(closeListener);
        layoutClose.setOnClickListener(closeListener);
        return view;
    }

    @Override
    public void initView(View view) {
        // Binding again replaces unbinder, so only the latest binding is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when no binding was made, so the check skips unbinding.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
