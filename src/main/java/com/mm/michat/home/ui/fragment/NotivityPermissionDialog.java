/*
 * Shows a centered, untitled dialog, 80% of the width, offering to open notification settings.
 * BaseDialogFragment inflates the layout from getLayoutId, and ButterKnife binds its views and
 * click handler. The cancel button only dismisses. The open button calls
 * NoticePermission.openNotificationSettings and then dismisses. The unbinder field holds the
 * latest binding so onDestroyView can release it.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import unnamed.BaseDialogFragment;
import unnamed.NoticePermission;
import androidx.annotation.Nullable;

/**
 * Dialog对话框
 */
@SuppressLint("ValidFragment")
public class NotivityPermissionDialog extends BaseDialogFragment {
    public Unbinder unbinder;

    @BindView(R.id.rb_open)
    public RoundButton rbOpen;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无边框
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        // The value is a fraction of the width, so 0.8 means the dialog spans 80% of it.
        setWidthPercent(0.8);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is stored so onDestroyView can unbind. A later bind in initView replaces the
        // stored Unbinder.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This relies on unbinder having been set by onCreateView or initView, because no null
        // check is made here.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }

    }


    /**
     * Both buttons end by dismissing, so the dialog never stays open after a tap.
     */
    @OnClick({R.id.rb_cancle, R.id.rb_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_cancle:
                dismiss();
                break;
            case R.id.rb_open:
                // getContext returns null once the fragment is detached. In that case settings are
                // skipped but the dialog is still dismissed.
                if (getContext() != null) {
                    NoticePermission.openNotificationSettings(getContext());
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.center_dialogntypermission;
    }

    @Override
    public void initView(View view) {
        // Overwrites unbinder, so onDestroyView unbinds whichever binding happened last.
        unbinder = ButterKnife.bind(this, view);
    }
}
