/*
 * Shows the account-security screen. It asks the server for the user's binding state, then shows
 * or hides the phone, password, account-manager and logout rows and fills in the WeChat and QQ
 * nicknames. A WeChat authorization code arrives as a WxCodeEvent and is traded for a token and
 * profile, while the QQ result comes back through onActivityResult to QqLoginHelper and
 * qqLoginListener. Both paths end in a bindAccount request that updates the matching row. The
 * phone, password and logout taps depend on the phone and bindInfo values stored by initData, and
 * ActionEvent "setcomplete" or BindPhoneEvent re-run initData to refresh the screen.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.login.entity.QqUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.personal.entity.BindInfoBean;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ConfirmDialog;
import unnamed.IntentNavigator;
import unnamed.WeChatAuth;
import unnamed.PrefsStore;
import unnamed.HttpCallback2;
import unnamed.BindPhoneEvent;
import unnamed.CryptoUtil2;
import unnamed.StringUtils;
import unnamed.ConnectionManager;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.AppConstants;
import androidx.annotation.RequiresApi;
import unnamed.QqLoginListener;
import unnamed.QqLoginHelper;
import unnamed.ActionEvent;
import unnamed.LoginStateEvent;
import unnamed.WxCodeEvent;
import unnamed.WxApiClient;

/**
 * 账号安全页  <br>
 */
public class SystemSettingAccountActivity extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Shared request client used for both the bind-info query in initData and the bindAccount
     * calls for "wx" and "qq".
     */
    public UserApiClient bindRequest = new UserApiClient();
    @BindView(R.id.tv_hintcontent)
    public TextView tvHintcontent;
    @BindView(R.id.iv_hinticon)
    public ImageView ivHinticon;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_setpwdhintcontent)
    public TextView tvSetpwdhintcontent;
    @BindView(R.id.iv_setpwdhinticon)
    public ImageView ivSetpwdhinticon;
    @BindView(R.id.iv_setpwdmore)
    public ImageView ivSetpwdmore;
    @BindView(R.id.rl_bindphone)
    public RelativeLayout rlBindphone;
    @BindView(R.id.rl_setuserpwd)
    public RelativeLayout rlSetuserpwd;
    @BindView(R.id.rl_account_manager)
    public RelativeLayout rlAccountManager;
    @BindView(R.id.devide01)
    public ImageView devide01;
    @BindView(R.id.stv_exitlogin)
    public SuperTextView stvExitlogin;
    /**
     * Replaced by each successful initData reply. After a failed first load it stays this empty
     * bean, so onClick reads empty tmob and mm from it.
     */
    public BindInfoBean bindInfo = new BindInfoBean(); //  查询绑定信息接口数据源
    @BindView(R.id.stv_bindweixin)
    public SuperTextView stvBindweixin;
    @BindView(R.id.stv_bindqq)
    public SuperTextView stvBindqq;
    /**
     * Token and profile from the two WeChat steps are kept in fields because the nested callbacks
     * in bindWxAccount read wxOpenInfo.accessToken and wxUserInfo.openid/nickname from them.
     */
    private WxApiClient wxLoginRepo = new WxApiClient();
    private WxOpenInfo wxOpenInfo;
    private WxUserInfo wxUserInfo;
    private QqLoginHelper qqLoginHelper;
    /**
     * Set only when a reply carries a non-empty destoryUrl. An empty reply hides the row but
     * leaves any earlier value here.
     */
    private String destroyUrl;
    @BindView(R.id.stv_destoryuserid)
    public SuperTextView stvDestoryuserid;
    @BindView(R.id.stv_lockapp)
    public SuperTextView stvLockapp;

    /**
     * First WeChat step: trades the authorization code for a WxOpenInfo. A null body ends the flow
     * with no message, and a failure shows a toast.
     */
    private void fetchWxOpenInfo(String code) {
        wxLoginRepo.getAccessToken(code, new HttpCallback2<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo body) {
                wxOpenInfo = body;
                if (wxOpenInfo != null) {
                    bindWxAccount(wxOpenInfo);
                }
            }

            @Override
            public void onFail(int code, String message) {
                showShortToast("微信绑定失败");
            }
        });
    }

    //绑定微信账号到当前登录账号
    private void bindWxAccount(WxOpenInfo wxOpenInfo0) {
        // Second WeChat step: fetches the profile with the openid and token. It then binds the
        // account with type "wx", the token, the profile's openid and the nickname.
        wxLoginRepo.getUserInfo(wxOpenInfo0.openid, wxOpenInfo0.accessToken,
                new HttpCallback2<WxUserInfo>() {
                    @Override
                    public void onSuccess(WxUserInfo result) {
                        wxUserInfo = result;
                        // Reads the token from the wxOpenInfo field rather than the parameter.
                        // When called from fetchWxOpenInfo both refer to the same object.
                        bindRequest.bindAccount(UserSession.getInstance().getUserid(), "wx", wxOpenInfo.accessToken, wxUserInfo.openid, wxUserInfo.nickname,
                                new HttpCallback2<String>() {

                                    @Override
                                    public void onSuccess(String result) {
                                        // On success only this row changes, to the new nickname in
                                        // the final text color. No new bind-info query is made.
                                        stvBindweixin.setValueText(wxUserInfo.nickname);
                                        stvBindweixin.setValueTextColor(getResources().getColor(R.color.TextColorFinal));
                                    }

                                    @Override
                                    public void onFail(int code, String message) {
                                        showShortToast("绑定失败，请稍后在试");
                                    }
                                });
                    }

                    @Override
                    public void onFail(int code, String message) {
                        showShortToast("微信绑定失败");

                    }
                });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_systemsettingaccount;
    }

    @Override
    public void initData() {
        super.initData();
        bindRequest.getBindInfo(new HttpCallback2<BindInfoBean>() {
            @Override
            public void onSuccess(BindInfoBean result) {

                bindInfo = result;
                // phone is the decrypted tmob and drives the phone, password and logout branches
                // in onClick. An empty result is treated as "no phone bound".
                phone = CryptoUtil2.decrypt(bindInfo.tmob, MiChatApplication.cryptoKey, AppConstants.cryptoIv);

                // Only showBind equal to "1" shows the phone, divider, account-manager, password
                // and logout views. Any other value, empty or missing, hides all five.
                if (!StringUtils.isEmpty(result.showBind)) {

                    if (result.showBind.equals("1")) {
                        rlBindphone.setVisibility(View.VISIBLE);
                        devide01.setVisibility(View.VISIBLE);
                        rlAccountManager.setVisibility(View.VISIBLE);
                        rlSetuserpwd.setVisibility(View.VISIBLE);
                        stvExitlogin.setVisibility(View.VISIBLE);
                    } else {
                        rlBindphone.setVisibility(View.GONE);
                        devide01.setVisibility(View.GONE);
                        rlAccountManager.setVisibility(View.GONE);
                        rlSetuserpwd.setVisibility(View.GONE);
                        stvExitlogin.setVisibility(View.GONE);
                    }

                } else {
                    rlBindphone.setVisibility(View.GONE);
                    devide01.setVisibility(View.GONE);
                    rlAccountManager.setVisibility(View.GONE);
                    rlSetuserpwd.setVisibility(View.GONE);
                    stvExitlogin.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(result.destoryUrl)) {
                    destroyUrl = result.destoryUrl;
                    stvDestoryuserid.setVisibility(View.VISIBLE);
                } else {
                    stvDestoryuserid.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(result.wx_nickname)) {
                    stvBindweixin.setValueText(result.wx_nickname);
                } else {
                    stvBindweixin.setValueText("未绑定");
                }

                if (!StringUtils.isEmpty(result.qq_nickname)) {
                    stvBindqq.setValueText(result.qq_nickname);
                } else {
                    stvBindqq.setValueText("未绑定");
                }

                // The "bound" label depends on bindmobile, not on the decrypted phone. When
                // bindmobile is empty the session's stored bound number is also cleared to "".
                if (!StringUtils.isEmpty(result.bindmobile)) {
                    tvHintcontent.setText("已绑定");
                    tvHintcontent.setTextColor(getResources().getColor(R.color.btn_blue));
                    ivHinticon.setImageResource(R.drawable.tel_bind_icon);
                    ivHinticon.setVisibility(View.VISIBLE);
                } else {
                    UserSession.getInstance().saveBindPhonenumber("");
                    tvHintcontent.setText("未绑定");
                    tvHintcontent.setTextColor(getResources().getColor(R.color.btn_blue));
                    ivHinticon.setImageResource(R.drawable.tel_unbind_icon);
                    ivHinticon.setVisibility(View.VISIBLE);
                }

                // initView clears these listeners, and the logout row never gets one there.
                // Attaching them here means the three rows ignore taps until the first reply,
                // success or failure, has arrived.
                rlBindphone.setOnClickListener(SystemSettingAccountActivity.this);
                rlSetuserpwd.setOnClickListener(SystemSettingAccountActivity.this);
                stvExitlogin.setOnClickListener(SystemSettingAccountActivity.this);
            }

            @Override
            public void onFail(int code, String msg) {
                // A code of -1 gets a generic network-failure toast. Any other code shows the
                // server's message as given.
                if (code == (-1)) {
                    ToastUtil2.show("网络连接失败，请稍后重试");
                } else {
                    ToastUtil2.show(msg);
                }

                // Listeners are attached even on failure. bindInfo and phone then keep their
                // previous values, which are empty on a first failed load.
                rlBindphone.setOnClickListener(SystemSettingAccountActivity.this);
                rlSetuserpwd.setOnClickListener(SystemSettingAccountActivity.this);
                stvExitlogin.setOnClickListener(SystemSettingAccountActivity.this);
            }
        });
    }

    @Override
    @TargetApi(21)
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);

        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("账户安全管理", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);

        // 微信qq绑定
        stvBindweixin.setOnClickListener(this);
        // The switch in onClick has no case for the WeChat or QQ row ids, so those clicks fall
        // through it without effect.
        stvBindqq.setOnClickListener(this);

        // Cleared here and set again in the initData callbacks, so these rows only respond once
        // bind info has been answered.
        rlBindphone.setOnClickListener(null);
        rlSetuserpwd.setOnClickListener(null);

        rlAccountManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openAccountList(SystemSettingAccountActivity.this);
            }
        });

        stvLockapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LockSelfAccountDialog().showDialog(getSupportFragmentManager());
            }
        });

        stvDestoryuserid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destroy-account link is opened through the scheme router only when the last
                // reply supplied one. Otherwise a "not supported in this version" toast is shown.
                if (!StringUtils.isEmpty(destroyUrl)) {
                    SchemeRouter.handleUri(destroyUrl, SystemSettingAccountActivity.this);
                } else {
                    ToastUtil.show2(SystemSettingAccountActivity.this, "该版本暂不支持");
                }
            }
        });

        //微信
        WeChatAuth.getInstance().bindLoginButton(this, stvBindweixin);

        // qq初始化
        qqLoginHelper = new QqLoginHelper(this, stvBindqq, qqLoginListener);
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
        // Back arrow in the title bar closes the screen after the base handling.
        finish();
    }

    /**
     * Filled only by a successful initData. It stays "" until then, which onClick treats as
     * unbound.
     */
    private String phone = "";

    @Override
    public void onClick(View v) {
        // The three cases are reachable only after initData has attached this listener to those
        // rows.
        switch (v.getId()) {
            case R.id.rl_bindphone://绑定手机
                if (!StringUtils.isEmpty(phone)) {
                    // Decrypts tmob again, giving the same value as phone from the latest reply,
                    // and opens the bound-phone status screen.
                    IntentNavigator.openBindPhoneStatus(this, CryptoUtil2.decrypt(bindInfo.tmob, MiChatApplication.cryptoKey, AppConstants.cryptoIv));
                } else {
                    // No phone bound: opens the bind-mobile flow instead.
                    SchemeRouter.handleUri("in://bindmobileNew", this);
                }
                break;
            case R.id.rl_setuserpwd:
                // Setting a password needs a bound phone. Without one, a dialog offers to go bind
                // first.
                if (StringUtils.isEmpty(phone)) {
                    //看看是否绑定了，未绑定则弹窗提示
                    ConfirmDialog bindPhoneDialog = new ConfirmDialog(this).builder();
                    bindPhoneDialog.setMessage("您暂未绑定手机，设置密码需绑定手机");
                    bindPhoneDialog.setPositiveButton("去绑定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchemeRouter.handleUri("in://bindmobileNew", SystemSettingAccountActivity.this);
                        }
                    });
                    bindPhoneDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bindPhoneDialog.dismiss();
                        }
                    });
                    // The positive button only navigates and calls no dismiss here. Only the
                    // cancel button dismisses the dialog explicitly.
                    bindPhoneDialog.setCancelable(false);
                    bindPhoneDialog.show();
                } else {
                    //跳转设置密码
                    IntentNavigator.openSetPassword(this,phone, bindInfo.mm);
                }
                break;
            // Logout needs a bound phone. With a phone but no password (empty mm), the user can
            // either log out anyway or set a password first.
            case R.id.stv_exitlogin:
                if (StringUtils.isEmpty(phone)) {
                    //看看是否绑定了，未绑定则弹窗提示
                    ConfirmDialog bindPhoneDialog = new ConfirmDialog(this).builder();
                    bindPhoneDialog.setMessage("您暂未绑定手机，请先绑定手机后进行该操作");
                    bindPhoneDialog.setPositiveButton("去绑定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchemeRouter.handleUri("in://bindmobile", SystemSettingAccountActivity.this);
                        }
                    });
                    bindPhoneDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bindPhoneDialog.dismiss();
                        }
                    });
                    bindPhoneDialog.setCancelable(false);
                    bindPhoneDialog.show();
                } else {
                    //未设置密码则弹窗提示
                    if (StringUtils.isEmpty(bindInfo.mm)) {
                        ConfirmDialog dialog = new ConfirmDialog(this).builder();
                        dialog.setMessage("您尚未设置密码，可先设置密码后进行该操作");
                        dialog.setPositiveButton("直接退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Logout order: login mode "3", connection state false,
                                // need_login_to_im cleared, connection logout, then a "logout"
                                // LoginStateEvent, before going home with "first" and closing this
                                // screen.
                                UserSession.getInstance().saveUserLoginMode("3");
                                ConnectionManager.getInstance().setLoginState(false);
                                PrefsStore preferencesUtil = new PrefsStore(PrefsStore.DEFAULT_NAME);
                                preferencesUtil.putBoolean("need_login_to_im",false);
                                ConnectionManager.getInstance().logout();
                                EventBus.getDefault().post(new LoginStateEvent("logout"));
                                IntentNavigator.openHome(SystemSettingAccountActivity.this, "first");
                                finish();
                            }
                        });
                        dialog.setNegativeButton("设置密码", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // mm is always empty on this branch, so the password screen
                                // receives an empty value.
                                IntentNavigator.openSetPassword(SystemSettingAccountActivity.this, phone, bindInfo.mm);
                                dialog.dismiss();
                            }
                        });

                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        //直接退出登录
                        UserSession.getInstance().saveUserLoginMode("3");
                        // Password already set: runs the same logout steps with no prompt.
                        ConnectionManager.getInstance().setLoginState(false);
                        PrefsStore preferencesUtil = new PrefsStore(PrefsStore.DEFAULT_NAME);
                        preferencesUtil.putBoolean("need_login_to_im",false);
                        ConnectionManager.getInstance().logout();
                        EventBus.getDefault().post(new LoginStateEvent("logout"));
                        IntentNavigator.openHome(SystemSettingAccountActivity.this, "first");
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Only that request code is forwarded, to the QQ helper. Other results are dropped, and the
     * superclass method is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录授权的请求码
        if (requestCode == 11101) {
            qqLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Failure and cancel do nothing, so a failed or abandoned QQ login shows no message.
     */
    public QqLoginListener qqLoginListener = new QqLoginListener() {
        @Override
        public void onFailure() {
        }

        @Override
        public void onSuccess(final String accessToken, final String openId, final Tencent tencent) {
            // Builds a profile request from the token held by the Tencent instance passed in by
            // the helper.
            final UserInfo info = new UserInfo(SystemSettingAccountActivity.this, tencent.getQQToken());
            info.getUserInfo(new IUiListener() {

                @Override
                public void onError(UiError error) {
                }

                @Override
                public void onComplete(Object response) {
                    // getInt and getString throw when a key is missing. That exception is caught
                    // below, so a partial profile sends no bind request and shows nothing to the
                    // user.
                    JSONObject json = (JSONObject) response;
                    final QqUserInfo user = new QqUserInfo();
                    try {
                        user.ret = json.getInt("ret");
                        user.nickname = json.getString("nickname");
                        user.gender = json.getString("gender");
                        user.figureurl_qq_2 = json.getString("figureurl_qq_2");
                        user.city = json.getString("city");

                        // Binds with type "qq" and the access token and openId from the login
                        // step, not from the profile.
                        bindRequest.bindAccount(UserSession.getInstance().getUserid(), "qq", accessToken, openId, user.nickname,
                                new HttpCallback2<String>() {

                                    @Override
                                    public void onSuccess(String result) {
                                        stvBindqq.setValueText(user.nickname);
                                        stvBindqq.setValueTextColor(getResources().getColor(R.color.TextColorFinal));
                                    }

                                    @Override
                                    public void onFail(int code, String message) {
                                        showShortToast("绑定失败，请稍后在试");
                                    }
                                });

                    } catch (Exception e) {
                        // Any failure while parsing the profile or starting the bind is only
                        // logged.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onWarning(int p1) {
                }


            });
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration enables the WxCodeEvent, ActionEvent and BindPhoneEvent handlers below. It
        // is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the WeChat helper that initView bound to the WeChat row.
        WeChatAuth.getInstance().release();
    }

    /**
     * Delivered on the main thread. Events that arrive while the screen is finishing or destroyed
     * are dropped on API 18 and above, and only action "setcomplete" triggers a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ActionEvent auditEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (this.isFinishing() || this.isDestroyed()) return;
        }

        if (!StringUtils.isEmpty(auditEvent.getAction())) {
            if (auditEvent.getAction().equals("setcomplete")) {
                //刷新界面
                initData();
            }

        }
    }

    /**
     * Acts only when the last view clicked for WeChat authorization is this screen's WeChat row,
     * so codes started from any other view are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent wxCodeEvent) {
        if (wxCodeEvent != null) {
            Logger.debug("TESTWXLOGINCODE", "wxCodeEvent received");
            Logger.debug("TESTWXLOGINCODE", "getCurrViewId" + WeChatAuth.getInstance().getClickedViewId());
            Logger.debug("TESTWXLOGINCODE", "stvBindweixin" + stvBindweixin.getId());

            if (WeChatAuth.getInstance().getClickedViewId() == stvBindweixin.getId()) {
                fetchWxOpenInfo(wxCodeEvent.getCode());
            }

        }
    }

    /**
     * Any BindPhoneEvent triggers a full refresh through initData unless the screen is finishing
     * or destroyed. Exceptions are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BindPhoneEvent refreshViewEvent) {
        try {
            // Here the guard starts at MR1, one level below the ActionEvent handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (this.isFinishing() || this.isDestroyed()) return;
            }
            initData();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
