/*
 * A dialog fragment shows an Upgrade's title and message with update and later buttons. initView
 * fills downloadIntent with the upgrade url and DownloadService2, and dismisses at once if there
 * is no Upgrade. Update starts that service through the application context: directly on Wi-Fi, or
 * after a non-cancelable confirmation otherwise. Later just dismisses.
 */
package com.mm.michat.personal.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.service.DownloadService2;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.utils.NetworkUtil;

import unnamed.ConfirmDialog;
import unnamed.BaseDialogFragment;
import unnamed.StringUtils;
import unnamed.Logger;
import unnamed.ToastUtil2;

/**
 * 版本更新
 */
@SuppressLint("ValidFragment")
public class UpGradeDialog extends BaseDialogFragment {
    @BindView(R.id.iv_upgrade_headpho)
    public CircleImageView ivUpgradeHeadpho;
    @BindView(R.id.tv_upgradetitle)
    public TextView tvUpgradetitle;
    @BindView(R.id.tv_upmessage)
    public TextView tvUpmessage;
    @BindView(R.id.rb_up)
    public RoundButton rbUp;
    @BindView(R.id.rb_wait)
    public RoundButton rbWait;
    @BindView(R.id.ll_upgrade)
    public LinearLayout llUpgrade;
    /**
     * Null with the no-arg constructor, which makes initView dismiss immediately.
     */
    public Upgrade upgrade;
    /**
     * Prepared in initView and reused by both start paths, so clicks rely on initView having
     * filled it.
     */
    public Intent downloadIntent = new Intent();
    public Unbinder unbinder;

    public UpGradeDialog() {
    }

    public UpGradeDialog(Upgrade upgrade) {
        this.upgrade = upgrade;
    }


    @Override
    public int getLayoutId() {
        return R.layout.center_dialog_upgrade;
    }

    @Override
    public void initView(View v) {
        // Assigned before the null check, so onDestroyView can call unbind without a guard
        // whenever initView ran.
        unbinder = ButterKnife.bind(this, v);
        if (upgrade == null) {
            Logger.debug("UpGradeDialog", "upgrade == null");
            dismiss();
            // Returns before the intent or texts are set, leaving the layout defaults.
            return;
        }
        Logger.debug("UpGradeDialog", "upgrade bindView 不为空");

        // The url is passed as-is, null included.
        downloadIntent.putExtra("url", upgrade.url);
        downloadIntent.setClass(getContext(), DownloadService2.class);

        if (!StringUtils.isEmpty(upgrade.title)) {
            tvUpgradetitle.setText(upgrade.title);
        }

        if (!StringUtils.isEmpty(upgrade.message)) {
            tvUpmessage.setText(upgrade.message);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rb_up, R.id.rb_wait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_up:
                boolean isWifi = NetworkUtil.isWifiConnected();
                if (isWifi) {
                    ToastUtil2.show("正在后台下载更新");
                    MiChatApplication.getInstance().startService(downloadIntent);
                    dismiss();
                } else {
                    // Both buttons dismiss the upgrade dialog, but only confirm starts the
                    // download; setCancelable(false) forces one of the two choices.
                    ConfirmDialog updateFileDialog = new ConfirmDialog(getContext()).builder();
                    updateFileDialog.setMessage("您当前未处于wifi状态下，是否确认下载更新?");
                    updateFileDialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil2.show("正在后台下载更新");
                            MiChatApplication.getInstance().startService(downloadIntent);
                            dismiss();
                        }
                    });

                    updateFileDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });

                    updateFileDialog.setCancelable(false);
                    updateFileDialog.show();
                }
                break;
            case R.id.rb_wait:
                dismiss();
                break;
        }
    }


}
