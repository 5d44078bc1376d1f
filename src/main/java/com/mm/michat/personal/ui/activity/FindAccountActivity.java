/*
 * Lets a user recover an account through WeChat, QQ or a phone-number flow. The WeChat and QQ
 * paths end in a server lookup by third-party openId. For WeChat, WeChatAuth is bound to the
 * WeChat button, and the auth code comes back as a WxCodeEvent on the main thread. WxApiClient
 * trades that code for an openId, and findAccountByThirdParty then queries with type "WX". For QQ,
 * QqLoginHelper drives the login, onActivityResult forwards its result, and qqFindListener queries
 * with type "QQ". onCreate registers with EventBus, and onDestroy unregisters and releases
 * WeChatAuth.
 */
package com.mm.michat.personal.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.WxOpenInfo;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadingDialogUtil;
import unnamed.ConfirmDialog;
import unnamed.QqLoginListener;
import unnamed.QqLoginHelper;
import unnamed.WeChatAuth;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.StatusBarHelper;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.WxCodeEvent;
import unnamed.WxApiClient;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.AccountSwitcher;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;

/**
 * 找回账号
 */
public class FindAccountActivity extends MichatBaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.stv_findbywx)
    public SuperTextView stvFindbywx;
    @BindView(R.id.stv_findbyqq)
    public SuperTextView stvFindbyqq;
    @BindView(R.id.stv_findbyphone)
    public SuperTextView stvFindbyphone;

    /**
     * Created in initView and used by onActivityResult to complete the QQ login flow.
     */
    private QqLoginHelper qqFinder;
    /**
     * Pixel height of the system status bar, filled in by beforeCreate and used by initView to
     * size the status background view.
     */
    private int statusBarHeight = 0;
    private WxApiClient accountFinder = new WxApiClient();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_findaccount;
    }

    /**
     * Reads the platform status_bar_height dimension. If it is missing, non-positive or the lookup
     * throws, falls back to 20dp converted to pixels, so initView always gets a positive height.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            final int statusBarResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarResId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarResId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
        }
    }

    /**
     * Sizes the status background view to the status-bar height so the content starts below the
     * transparent status bar, then wires both third-party buttons to their login helpers.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);
        stvFindbywx.setOnClickListener(this);
        stvFindbyqq.setOnClickListener(this);

        // WeChatAuth remembers which bound view was clicked, and setWxCodeEvent compares that id
        // with this button before using a code.
        WeChatAuth.getInstance().bindLoginButton(this, stvFindbywx);
        // qqFindListener is an instance field set during construction, so it is already non-null
        // when passed here.
        qqFinder = new QqLoginHelper(this, stvFindbyqq, qqFindListener);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // QQ login request code
            case 11101:
                qqFinder.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets setWxCodeEvent receive the WeChat auth code posted through the default
        // EventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the default EventBus would keep
        // referencing the destroyed activity.
        EventBus.getDefault().unregister(this);
        WeChatAuth.getInstance().release();
    }

    @OnClick({R.id.iv_topback, R.id.stv_findbyphone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                FindAccountActivity.this.finish();
                break;
            case R.id.stv_findbyphone:
                // Phone recovery is handed to another screen through an in-app scheme URI.
                SchemeRouter.handleUri("in://findaccountbyphone", this);
                break;
        }
    }

    /**
     * Acts on a code only when the WeChat click came from this screen's button, so codes triggered
     * from other bound views are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent event) {
        if (event != null) {
            Logger.debug("TESTWXLOGINCODE", "wxCodeEvent received");
            Logger.debug("TESTWXLOGINCODE", "getCurrViewId" + WeChatAuth.getInstance().getClickedViewId());
            Logger.debug("TESTWXLOGINCODE", "stvFindbywx" + stvFindbywx.getId());
            if (WeChatAuth.getInstance().getClickedViewId() == stvFindbywx.getId()) {
                findByWx(event.getCode());
            }
        }
    }

    /**
     * Trades the code for WeChat open info. On success the openid goes to the shared lookup; on
     * failure the loading dialog is dismissed and a toast is shown.
     */
    private void findByWx(String code) {
        accountFinder.getAccessToken(code, new HttpCallback2<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo object) {
                findAccountByThirdParty("WX", object.openid);
            }

            @Override
            public void onFail(int errorCode, String desc) {
                FindAccountActivity.this.dismissLoading();
                showShortToast("微信找回账号失败");
            }
        });
    }

    public void dismissLoading() {
        LoadingDialogUtil.dismissLoadingDialog();
    }

    /**
     * Shared last step for both providers: asks the server for the account bound to openId under
     * type "WX" or "QQ". A non-empty reply is passed, with the same type, to AccountSwitcher; an
     * empty reply shows a retry toast.
     */
    public void findAccountByThirdParty(final String type, final String openId) {
        new UserApiClient().getUserInfoByOpenId(type, openId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String object) {
                if (!StringUtils.isEmpty(object)) {
                    AccountSwitcher.getInstance().loadFindAccountResult(type, object, FindAccountActivity.this);
                } else {
                    ToastUtil2.show("找回失败，请重试");
                }
            }

            @Override
            public void onFail(int errorCode, String desc) {
                // errorCode -1 shows a fixed network toast. -900 closes the loading dialog and
                // shows the server text in a dialog. Any other code shows the server text as a
                // toast.
                if (errorCode == -1) {
                    ToastUtil2.show("网络链接失败，请检查网络重试");
                } else if (errorCode == -900) {
                    dismissLoading();
                    showMessageDialog(desc);
                } else {
                    ToastUtil2.show(desc);
                }
            }
        });
    }

    /**
     * Shows desc in a titled confirm dialog with one acknowledgement button whose listener does
     * nothing more.
     */
    public void showMessageDialog(String desc) {
        ConfirmDialog dialog = new ConfirmDialog(this).builder();
        dialog.setTitle("提示");
        dialog.setMessage(desc);
        dialog.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    //找回账号回调
    public QqLoginListener qqFindListener = new QqLoginListener() {
        // Only openId is used; the first argument and the Tencent instance are ignored.
        @Override
        public void onSuccess(String first, String openId, Tencent tencent) {
            findAccountByThirdParty("QQ", openId);
        }

        // Cancel and failure both close the loading dialog before their toast.
        @Override
        public void onCancel() {
            FindAccountActivity.this.dismissLoading();
            showShortToast("用户取消找回账号");
        }

        @Override
        public void onFailure() {
            FindAccountActivity.this.dismissLoading();
            showShortToast("QQ找回账号失败");
        }
    };

}
