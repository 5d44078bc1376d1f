package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.Logger;
import unnamed.LiveRoomUtils;
import unnamed.PrefsStore;
import androidx.annotation.RequiresApi;
import unnamed.ActivityLauncher;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class AboutActivity extends MichatBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.app_name)
    public TextView appName;
    @BindView(R.id.tv_versionname)
    public TextView tvVersionname;
    @BindView(R.id.stv_checkversion)
    public SuperTextView stvCheckversion;
    @BindView(R.id.stv_useragreement)
    public SuperTextView stvUseragreement;
    @BindView(R.id.stv_privacypolicy)
    public SuperTextView stvPrivacypolicy;
    @BindView(R.id.tv_bianhao)
    public TextView tvBianhao;
    @BindView(R.id.tv_companyname)
    public TextView tvCompanyname;
    @BindView(R.id.rb_lianxikefu)
    public RoundButton rbLianxikefu;
    @BindView(R.id.stv_lvzhou_privacypolicy)
    public SuperTextView stvLvzhouPrivacypolicy;
    @BindView(R.id.stv_lvzhou_server)
    public SuperTextView stvLvzhouServer;
    /**
     * 包名标识 团队名称
     */
    public String companyName = "";

    /**
     * 包名标识 序列号
     */
    public String serialNumber = "";
    /**
     * Set only by a successful upgrade callback that returns a non-null result. While it stays
     * null, tapping the check entry shows a toast instead of the upgrade dialog.
     */
    public Upgrade upgrade;
    /**
     * Becomes true on any failed upgrade request except error code -900. When true and no upgrade
     * is known, the check entry reports a network failure.
     */
    public boolean upgradeCheckFailed = false;
    /**
     * Agreement link read from preferences in initView. When it is empty, the agreement entry is
     * hidden.
     */
    public String protocolUrl = "";
    /**
     * Privacy-policy link read from preferences in initView. When it is empty, the privacy entry
     * is hidden.
     */
    public String privacyPolicyUrl = "";

    //开发者模式需要的变量
    public long clickStartTime = 0;
    /**
     * Counts version-name taps inside the current window. It is reset to 0 once the window has
     * expired.
     */
    public int clickCount = 0;
    /**
     * Loaded from the persisted preference in initView. Once it is true, further taps only repeat
     * the "already in developer mode" toast.
     */
    public boolean developerMode = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    /**
     * Hides the standard name, version, agreement, privacy and contact views and shows the
     * alternate privacy and service entries instead. In onClick those alternate entries open the
     * same two links as the standard ones.
     */
    private void showLvzhouLayout() {
        appName.setVisibility(View.GONE);
        tvVersionname.setVisibility(View.GONE);
        stvCheckversion.setVisibility(View.GONE);
        stvUseragreement.setVisibility(View.GONE);
        stvPrivacypolicy.setVisibility(View.GONE);
        rbLianxikefu.setVisibility(View.GONE);

        stvLvzhouPrivacypolicy.setVisibility(View.VISIBLE);
        stvLvzhouServer.setVisibility(View.VISIBLE);
    }

    /**
     * 包名标识 去除序列号
     */
    public void clearSerialNumber(final Context context) {
        // Clears the serial only for that package name. initView then hides tvBianhao whenever
        // serialNumber is empty.
        if ("com.example.partnerapp".equals(context.getPackageName())) {
            serialNumber = "";
        }
    }

    /**
     * 设置团队
     */
    public void applyCompanyName(final Context context) {
        if ("com.example.partnerapp".equals(context.getPackageName())) {
            companyName = "示例工作室";
        }
    }

    /**
     * 开发者模式
     */
    public void countDeveloperModeClick() {
        // Returns before counting, so the flag is never written twice.
        if (developerMode) {
            ToastUtil2.showLong("您已是开发者模式");
            return;
        }
        // The window start is kept in whole seconds and is set by the first counted tap.
        if (clickStartTime == 0) {
            clickStartTime = System.currentTimeMillis() / 1000;
        }
        clickCount++;
        // Both times are in seconds, so the window is 3000 seconds. For example, a first tap at
        // t=100 and a fifth at t=104 gives 4 <= 3000 with clickCount 5, which turns the mode on.
        if ((System.currentTimeMillis() / 1000 - clickStartTime) <= 3000) {
            if (clickCount >= 5) {
                // Persists the flag so initView restores it on the next launch. The toast asks the
                // user to restart the app.
                new PrefsStore("common").putBoolean("KEY_NET_PROXY", true);
                developerMode = true;
                ToastUtil2.showLong("您已进入开发者模式,请重新启动App");
            }
        } else {
            // An expired window resets both values. The tap that found the expiry is not counted,
            // so the next tap opens a new window.
            clickCount = 0;
            clickStartTime = 0;
        }
    }

    /**
     * Left empty because initView configures titleBar itself.
     */
    @Override
    public void initTopTitleBar() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and fills the @BindView fields from this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Asynchronous request. Its results are only stored in fields, and onClick reads them
        // later.
        new ApiClient().getUpgradeInfo(new HttpCallback2<Upgrade>() {
            @Override
            public void onSuccess(final Upgrade info) {
                // A null result leaves upgrade null, so a later tap on the check entry shows
                // "已是最新版本".
                if (info != null) {
                    upgrade = info;
                }
            }

            @Override
            public void onFail(final int errCode, final String errMsg) {
                // Error code -900 does not set the failure flag, so the check entry then shows the
                // "latest version" toast. The error message is logged in every failure case.
                if (errCode != -900) {
                    upgradeCheckFailed = true;
                }
                Logger.error(errMsg);
            }
        });
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        // Restores developer mode that was persisted by countDeveloperModeClick.
        developerMode = new PrefsStore("common").getBoolean("KEY_NET_PROXY", false);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("关于我们", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        protocolUrl = new PrefsStore("common").getString("protocol_url", "");
        privacyPolicyUrl = new PrefsStore("common").getString("privacy_policy_url", "");

        // Each entry is shown only when its link is non-empty, so onClick never routes these two
        // entries with an empty link.
        if (!StringUtils.isEmpty(protocolUrl)) {
            stvUseragreement.setVisibility(View.VISIBLE);
        } else {
            stvUseragreement.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(privacyPolicyUrl)) {
            stvPrivacypolicy.setVisibility(View.VISIBLE);
        } else {
            stvPrivacypolicy.setVisibility(View.GONE);
        }

        // Tapping this label also drives countDeveloperModeClick through onClick.
        tvVersionname.setText("版本: " + AppUtils.getVersionName(this));
        stvCheckversion.setOnClickListener(this);
        stvUseragreement.setOnClickListener(this);
        stvPrivacypolicy.setOnClickListener(this);
        stvLvzhouPrivacypolicy.setOnClickListener(this);
        stvLvzhouServer.setOnClickListener(this);
        tvVersionname.setOnClickListener(this);
        rbLianxikefu.setOnClickListener(this);

        applyCompanyName(this);
        clearSerialNumber(this);
        tvCompanyname.setText(Html.fromHtml("Copyright © 2019 " + companyName + "\n All Rights Reserved"));
        if (!StringUtils.isEmpty(serialNumber)) {
            tvBianhao.setText(serialNumber);
            tvBianhao.setVisibility(View.VISIBLE);
        } else {
            tvBianhao.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // The standard and alternate privacy entries share one link.
            case R.id.stv_lvzhou_privacypolicy:
            case R.id.stv_privacypolicy:
                SchemeRouter.handleUri(privacyPolicyUrl, this);
                break;
            // The standard and alternate agreement entries share one link.
            case R.id.stv_lvzhou_server:
            case R.id.stv_useragreement:
                SchemeRouter.handleUri(protocolUrl, this);
                break;
            case R.id.stv_checkversion:
                // There are three outcomes: a known upgrade opens the dialog, a flagged failure
                // shows "网络访问失败", and anything else (no reply yet, a null reply or error -900)
                // shows "已是最新版本".
                if (upgrade != null)
                    HomeHelper.getInstance().showUpgradeDialog(upgrade, this);
                else if (upgradeCheckFailed) {
                    ToastUtil2.showShortToastCenter(this, "网络访问失败");
                } else {
                    ToastUtil2.showShortToastCenter(this, "已是最新版本");
                }
                break;
            // Every tap on the version label counts toward developer mode.
            case R.id.tv_versionname:
                countDeveloperModeClick();
                break;
            case R.id.rb_lianxikefu:
                ActivityLauncher.openSystemUserChat(this);
                break;
        }
    }

    /**
     * checkSelfPermission, shouldShowRequestPermissionRationale and requestPermissions are
     * Activity methods that exist only from API 23.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request 10086 is handled here; every other request code is passed to super.
            case 10086: {
                // Rechecks the live permission state instead of reading grantResults.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // When a rationale may be shown, it asks again with the same code, so the
                    // outcome comes back to this method.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        List<String> permissions1 = new ArrayList<>();
                        permissions1.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        requestPermissions(permissions1.toArray(new String[permissions1.size()]), 10086);
                    } else {
                        try {
                            LiveRoomUtils.showSorryTips(getSupportFragmentManager(), "由于无法获取存储权限，目前无法为你更新下载", "去开启", "取消", new CenterTipsDialog.ClickListener() {
                                @Override
                                public void onConfirm() {
                                    String url = "in://power?type=camera";
                                    SchemeRouter.handleUri(url, AboutActivity.this);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }
                    }
                } else {
                    // When the permission is granted, it re-clicks HomeHelper's stored upgrade
                    // button, if there is one, to resume the upgrade.
                    if (HomeHelper.getInstance().upgradeButton != null)
                        HomeHelper.getInstance().upgradeButton.performClick();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("TokenListener", "页面onresume");
    }
}
