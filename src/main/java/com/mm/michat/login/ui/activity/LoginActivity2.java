/*
 * Runs a phone login screen with two modes, phone plus SMS or voice code (mode "1") and phone plus
 * password (mode "2"), and also offers WeChat and QQ one-tap login. Text watchers keep
 * phoneNumber, verifyCode and loginPassword current and enable the code and submit buttons.
 * onClick validates these values and passes them to submitVerifyCode, loginWithPassword or
 * requestVerifyCode, while third-party results arrive through qqLoginListener, onActivityResult
 * and the WeChat EventBus events and end in oneKeyLogin. Code requests go through SMSSDK, whose
 * callbacks are moved to the main thread, or through the server; either success starts a 60-second
 * countdown on mainHandler whose start time is kept in HomeHelper. On success the code and one-tap
 * paths update UserSession, post LoginEvent, start the IM login when no user is signed in, then
 * open profile setup or go home and finish; the password path does this only when the returned
 * user id matches the stored one.
 */
package com.mm.michat.login.ui.activity;


import unnamed.ToastUtil;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.QqUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.VerifyCodeInfo;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.CityModel;
import com.mm.michat.personal.entity.FindAccountInfoBean;
import com.mm.michat.personal.entity.FindAccountListBean;
import com.mm.michat.personal.model.EquipmentInfo;
import com.mm.michat.personal.ui.activity.CountryCodeActivity;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoadingDialogUtil;
import unnamed.AppInstallListener;
import androidx.annotation.RequiresApi;
import unnamed.ConfirmDialog;
import unnamed.QqLoginListener;
import unnamed.IntentNavigator;
import unnamed.QqLoginHelper;
import unnamed.WeChatAuth;
import unnamed.HomeHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtil;
import unnamed.PrefsStore;
import unnamed.HttpCallback2;
import unnamed.CloseLoginEvent;
import unnamed.RomUtils;
import unnamed.StatusBarHelper;
import unnamed.LoginEvent;
import unnamed.BindPhoneEvent;
import unnamed.DensityUtil;
import unnamed.WxCodeEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.WxApiClient;
import unnamed.CryptoUtil2;
import unnamed.StringUtils;
import unnamed.ConnectionManager;
import unnamed.UserApiClient;
import unnamed.AppUtils;
import unnamed.AccountSwitcher;
import unnamed.Logger;
import unnamed.PhoneBindManager;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.AppConstants;
import unnamed.TipsDialog;

public class LoginActivity2 extends MichatBaseActivity implements View.OnClickListener {
    public String simpleClassName = getClass().getSimpleName();
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.prl_tlogin)
    public PercentRelativeLayout prl_tlogin;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.layout_useagreement)
    public RelativeLayout layoutUseagreement;
    @BindView(R.id.tv_login)
    public TextView tv_login;
    @BindView(R.id.iv_pic)
    public ImageView iv_pic;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.ll_code)
    public LinearLayout ll_code;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.ll_password)
    public LinearLayout ll_password;
    @BindView(R.id.rb_sound)
    public RoundButton rb_sound;
    @BindView(R.id.ll_solution)
    public LinearLayout ll_solution;
    @BindView(R.id.tv_solution)
    public TextView tv_solution;
    @BindView(R.id.tv_forgetpassword)
    public TextView tv_forgetpassword;
    @BindView(R.id.iv_password)
    public ImageView iv_password;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.cb_hint)
    public CheckBox cbHint;
    @BindView(R.id.tv_useagreement2)
    public AlxUrlTextView tvUseagreement2;
    @BindView(R.id.rl_san)
    public RelativeLayout rl_san;
    @BindView(R.id.v6)
    public View v6;
    @BindView(R.id.v7)
    public View v7;
    @BindView(R.id.spacer_qqandwx)
    public Space spacer_qqandwx;
    @BindView(R.id.ll_wxregister)
    public LinearLayout ll_wxregister;
    @BindView(R.id.ll_qqregister)
    public LinearLayout ll_qqregister;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;

    //保存起来的状态栏高度的PX值  若没有通过系统函数获得状态栏高度，则取20dp值
    private int statusBarHeight = 0;
    /**
     * Filled by fetchWxToken together with wxOpenid and wxOpenInfo; wxOpenInfo is what
     * loginWithThirdParty later needs to fetch the WeChat profile.
     */
    public String wxAccessToken;
    //微信接口
    private WxApiClient wxApi = new WxApiClient();
    private WxUserInfo wxUserInfo = new WxUserInfo();
    private QqUserInfo qqUserInfo = new QqUserInfo();
    public String wxOpenid;
    public String qqOpenid;
    private QQToken qqToken;
    private QqLoginHelper qqLogin;
    /**
     * Defaults to "1" and is replaced by a non-empty "sex" extra in getIntentData; "2" picks the
     * login_man picture and the woman password tip, any other value picks the other two.
     */
    private String gender = "1";
    private String passLoginTipsMan = "";
    private String passLoginTipsWoman = "";
    /**
     * HTML shown as the tip in code mode; initView replaces it when the "code_login_tips"
     * preference holds a non-empty value.
     */
    private String codeLoginTips = "<span style=\"color: #333333;font-weight: normal\">新用户完成注册<span style=\"color: #FF2C55;\"> 免费领取 </span>新手礼包<br>可见附近异性好友</span>";
    private String seeSolutionText = "";
    //当前默认的国际区号
    public CityModel cityModel = new CityModel();
    /**
     * Seconds left in the code-request lock. Success callbacks set it to 60 before posting
     * countdownRunnable, initView sets the remainder of a lock started earlier, and failures set
     * it to 0 so a countdown already running expires on its next tick.
     */
    private long countdownSeconds = 60L;
    /**
     * True while the countdown is running; updateGetCodeButton then keeps the get-code button
     * without a listener even when the phone field is filled.
     */
    private boolean getCodeActive = false;
    /**
     * Set by the first countdown tick and never cleared, so switching back to code mode in
     * onViewClicked shows ll_solution again.
     */
    private boolean solutionShown = false;
    /**
     * Runs countdownRunnable on the main thread; cancelCountdown removes its pending callbacks
     * when the screen is destroyed.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each run subtracts one before checking, so a fresh post with 60 shows "59s" at once, then
     * reschedules itself every second until the value reaches 0 or below, when it restores the
     * button and decides on the voice-code button.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                // Each expiry uses up one retry. Starting from 2, the first expiry leaves 1 and
                // hides the voice button, the second leaves 0 and shows it if smsChannel is "1";
                // the count is only ever lowered, so later expiries on channel "1" keep showing
                // it.
                smsRetryCount--;
                //根据重试次数和当前选择的短信通道决定是否显示语音验证码
                if (smsRetryCount <= 0 && smsChannel.endsWith("1")) {
                    soundVisible = true;
                    // soundVisible is recorded in both modes, but the view changes only in code
                    // mode; onViewClicked replays the stored value through voiceHandler when the
                    // user switches back.
                    if (loginMode.equals("1")) {
                        voiceHandler.sendEmptyMessage(0);
                    }
                } else {
                    soundVisible = false;
                    if (loginMode.equals("1")) {
                        voiceHandler.sendEmptyMessage(1);
                    }
                }
                getCodeActive = false;
                countdownSeconds = 60L;
                tvGetauthcode.setText("点击获取");
                // Restoring the listener lets the user request a new code; updateGetCodeButton
                // right after removes it again when the phone field is empty.
                tvGetauthcode.setOnClickListener(LoginActivity2.this);
                updateGetCodeButton();
                mainHandler.removeCallbacks(countdownRunnable);
            } else {
                getCodeActive = true;
                tvGetauthcode.setText(countdownSeconds + "s");
                tvGetauthcode.setOnClickListener(null);
                updateGetCodeButton();
                // The same runnable reschedules itself, so one removeCallbacks is enough to stop
                // the whole chain.
                mainHandler.postDelayed(this, 1000);
                solutionShown = true;
                if (loginMode.equals("1")) {
                    if (ll_solution != null && ll_solution.getVisibility() == View.GONE) {
                        ll_solution.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };
    //短信发送重试次数
    private int smsRetryCount = 2;

    //    语音发送短信按钮显示处理
    public Handler voiceHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 shows the voice button and wires its click, what 1 hides it and unwires it;
            // each case also re-anchors ll_solution below v7 when the button shows and below v6
            // when it is hidden.
            switch (msg.what) {
                case 0:
                    //               获取2次之后就显示语音验证码
                    if (rb_sound != null) {
                        rb_sound.setVisibility(View.VISIBLE);
                        rb_sound.setOnClickListener(LoginActivity2.this);
                    }

                    if (ll_solution != null) {
                        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) ll_solution.getLayoutParams();
                        p.addRule(RelativeLayout.BELOW, R.id.v7);
                        ll_solution.setLayoutParams(p);
                    }

                    break;
                case 1:
                    if (rb_sound != null) {
                        rb_sound.setVisibility(View.GONE);
                        rb_sound.setOnClickListener(null);
                    }
                    if (ll_solution != null) {
                        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) ll_solution.getLayoutParams();
                        p.addRule(RelativeLayout.BELOW, R.id.v6);
                        ll_solution.setLayoutParams(p);
                    }
                    break;
            }
        }
    };

    //	短信SDK事件回调,转到主线程处理
    public EventHandler smsEventHandler = new EventHandler() {
        // Copies event, result and data into a Message and hands it to a new main-looper Handler,
        // so every branch below runs on the UI thread and may touch views and countdown state.
        public void afterEvent(int event, int result, final Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            Logger.error("event = " + event + "---" + "result = " + result + "---" + "data = " + data.toString());

            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    // 2: 获取短信验证码, -1: 回调完成
                    if (event == 2) {
                        // result -1 marks success. The request time is stored in HomeHelper so a
                        // later initView can resume the remaining lock.
                        if (result == -1) {
                            //发送成功后，启动定时器60
                            Logger.error("处理获取验证码成功的结果");
                            countdownSeconds = 60L;
                            HomeHelper.getInstance().lastActionTime = System.currentTimeMillis();
                            mainHandler.post(countdownRunnable);
                            EventReporter.getInstance().reportUserEvent("mob获取验证码成功", "", "verifycode_getauthcode");
                        } else {
                            //回调带错误码
                            Logger.error("处理获取验证码错误的结果");
                            EventReporter.getInstance().reportUserEvent("mob获取验证码失败", "", "verifycode_getauthcode");
                            ((Throwable) data).printStackTrace();
                            // A UserInterruptException ends handling with no dialog; any other
                            // error zeroes countdownSeconds and is shown through
                            // handleSendCodeError.
                            if (data instanceof UserInterruptException) {
                                return false;
                            } else {
                                countdownSeconds = 0L;
                                handleSendCodeError(data);
                            }
                        }

                    // 8: 获取语音验证码
                    } else if (event == 8) {
                        // A successful voice-code request starts the same 60 s lock. It also hides the voice
                        // button until retries run out again. smsRetryCount is not reset here, so
                        // the next expiry can show it again.
                        if (result == -1) {
                            countdownSeconds = 60L;
                            HomeHelper.getInstance().lastActionTime = System.currentTimeMillis();
                            mainHandler.post(countdownRunnable);
                            soundVisible = false;
                            voiceHandler.sendEmptyMessage(1);
                            EventReporter.getInstance().reportUserEvent("mob获取语音验证码成功", "", "verifycode_getauthcode");
                        } else if (!(data instanceof UserInterruptException)) {
                            handleSendCodeError(data);
                        }
                    // 3: 提交验证码
                    } else if (event == 3) {
                        // Code submission through SMSSDK is only logged here; the login itself is
                        // decided by the server call in submitVerifyCode.
                        if (result == -1) {
                            Logger.error("处理验证码验证通过的结果-----------------验证码验证通过");

                        } else {
                            //回调错误
                            Logger.error("处理验证码验证未通过的结果---------------验证码验证未通过");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    //    检查微信/QQ是否已安装
    public AppInstallListener installCheckListener = new AppInstallListener() {
        @Override
        public void onChecked(boolean isInstall, String message) {
            // The isInstall argument is not read; the check is redone through
            // AppUtils.isAppInstalled with the WeChat or QQ package name, and only a missing app
            // produces a toast.
            if (message.equals("WX")) {
                if (!AppUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mm")) {
                    ToastUtil2.show("本机未安装微信应用");
                    return;
                }
            } else if (message.equals("QQ")) {
                if (!AppUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mobileqq")) {
                    ToastUtil2.show("本机未安装QQ应用");
                }
            }
        }
    };

    //    QQ登录回调
    public QqLoginListener qqLoginListener = new QqLoginListener() {
        @Override
        public void onFailure() {
            hideLoading();
            showShortToast("QQ登录失败");
        }

        @Override
        public void onSuccess(String openID, String token, Tencent mTencent) {
            // The token object is kept in qqToken so loginWithThirdParty can fetch the QQ profile
            // if the server asks for profile setup.
            qqToken = mTencent.getQQToken();
            qqOpenid = openID;
            qqAccessToken = token;
            oneKeyLogin("QQ", qqAccessToken, qqOpenid);
        }

        @Override
        public void onCancel() {
            hideLoading();
            showShortToast("取消登录");
        }
    };
    //    是否显示语音验证码按钮
    private boolean soundVisible;
    /**
     * Tracks the eye toggle in onViewClicked; false means etPassword masks its text, matching the
     * masking set in initView.
     */
    private boolean passwordVisible;
    /**
     * True only when the trimmed code has at least 4 characters; together with phoneFilled it
     * enables submit in code mode.
     */
    public boolean authCodeFilled;
    private boolean phoneFilled;
    /**
     * Trimmed code text, updated even when shorter than 4 characters; the submit click rejects it
     * only when empty.
     */
    private String verifyCode = "";
    public String qqAccessToken;
    public String protocolUrl = "";
    public String privacyUrl = "";
    //    去除格式后的手机号码
    private String phoneNumber = "";
    //国家code
    private String areaCode = "+86";
    private WxOpenInfo wxOpenInfo;
    //发送验证码的通道，1为本地mob ；3为服务器发送
    private String smsChannel = "3";
    /**
     * 登录模式
     * 输入手机号码---输入验证码    1
     * 输入手机号码---输入密码      2
     */
    private String loginMode = "1";
    /**
     * Mirrors whether etPassword is non-empty; together with phoneFilled it enables submit in
     * password mode.
     */
    private boolean passwordFilled;
    /**
     * Holds the last non-empty password text; clearing the field keeps the old value here while
     * passwordFilled turns false and disables submit.
     */
    private String loginPassword = "";
    //    登录Api
    public UserApiClient loginApi = new UserApiClient();
    //    登录按钮点击处理标志
    private boolean loggingIn;
    //	语音验证码模式
    private boolean voiceMode;

    /**
     * Shows tips in a non-cancelable dialog whose only button dismisses it; the error argument
     * does not affect the text.
     */
    private void showErrorDialog(int error, String tips){
        final ConfirmDialog dialog = new ConfirmDialog(this).builder();
        dialog.setMessage(tips);
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Expects data to be a Throwable whose message is a JSON object with "detail" and "status". A
     * dialog appears only when detail is non-empty, and its text comes from status: 603 gives the
     * wrong-number text, and an unlisted status such as 500 gives the generic text ending in
     * "=500". Parse or cast failures are logged at debug level and show nothing.
     */
    private void handleSendCodeError(Object data) {
        try {
            ((Throwable) data).printStackTrace();
            JSONObject json = new JSONObject(((Throwable) data).getMessage());
            String message = json.optString("detail");
            int status = json.optInt("status");
            if (!StringUtils.isEmpty(message)) {
                String tip = "";
                if (status == 600) {
                    tip = "系统繁忙，请稍后再试";
                } else if (status == 602 || status == 461) {
                    tip = "暂不支持发送此地区短信，";
                } else if (status == 603) {
                    tip = "请填写正确的手机号码";
                } else if (status == 604) {
                    tip = "当前服务暂不支持此国家，请选择其它国家";
                } else if (status == 456) {
                    tip = "手机号码或者区号为空,请检查";
                } else if (status == 457) {
                    tip = "手机号格式或手机区号不正确,请检查";
                } else if (status == 462) {
                    tip = "请求获取短信的次数超过限制,请稍后再试";
                } else if (status == 463 || status == 464 || status == 465 || status == 476 || status == 477 || status == 478) {
                    tip = "请求获取短信的次数超过限制，可尝试语音验证";
                } else {
                    tip = "获取验证码失败，可尝试语音验证。错误码=" + status;
                }

                final ConfirmDialog dialog = new ConfirmDialog(this).builder();
                dialog.setMessage(tip);
                dialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setCancelable(false);
                dialog.show();
            }

        } catch (Exception ex) {
            Logger.debug(ex.getMessage());
        }
    }

    /**
     * Called with the arguments in two orders. The QQ path passes (token, openid) and the WeChat
     * path passes (openid, token), both into the parameters named (openid, token). Keep each call
     * site as it is unless loginApi.verifyPhoneNumber is checked as well.
     */
    private void oneKeyLogin(final String logintype, String openid, String token) {
        // verifyPhoneNumber resolves the account for the third-party identity. On success the
        // session changes happen in this order: login mode, saved password (only when the server
        // sent one), then the LoginEvent broadcast.
        loginApi.verifyPhoneNumber(logintype, openid, token, new HttpCallback2<VerifyPhonenumberEvent>() {
            @Override
            public void onSuccess(VerifyPhonenumberEvent result) {
                EventReporter.getInstance().reportUserEvent("loginstatus-success", "", "onekeylogin_qqandwx_success");
                UserSession.getInstance().updateLoginModeByService(result.getLoginmode());
                //保存登录的密码到预置
                String loginPassword = result.getPassword();
                if (!TextUtils.isEmpty(loginPassword)) {
                    UserSession.getInstance().savePassword(loginPassword);
                }
                EventBus.getDefault().post(new LoginEvent("login"));
                ConnectionManager.getInstance().setNeedLogin(true); // a kick-out or forced logout turned it off
                // The IM login starts only when V2TIMManager reports no logged-in user, using the
                // user id and sig already stored in UserSession.
                if (StringUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                    ConnectionManager.getInstance().login(UserSession.getInstance().getUserid(), UserSession.getInstance().getUsersig());
                }
                // Is_setinfo "1" goes through loginWithThirdParty to prefill profile setup from
                // WeChat or QQ, and this screen is not finished on that path. Any other value
                // opens home (only when HomeActivity.instance is null) and finishes.
                if (result.getIs_setinfo().equals("1")) {
                    //需要填写资料,先获取第三方登录方的用户信息
                    loginWithThirdParty(logintype);
                } else {
                    startHomeActivity();
                    //关闭登录页面
                    finish();
                }
                //关闭绑定手机登录的回调
                PhoneBindManager.getInstance().clearCallback();
                // Cleared on every outcome, here and in onFail, so the login-guarded buttons
                // respond again.
                loggingIn = false;
            }

            @Override
            public void onFail(int error, String errorMsg) {
                Logger.error("错误码=" + error + "--错误信息=" + errorMsg);
                // -1 is shown as a network failure. -6 carries an encrypted "user_list" with one
                // account, which is decrypted, parsed and switched to. -7 carries optional "tips"
                // and an encrypted "userlists" array shown in a find-account dialog. Other codes
                // toast the server message.
                if (error == -1) {
                    ToastUtil2.show("网络连接失败，请稍后重试");
                } else if (error == -6) {
                    try {
                        JSONObject json = new JSONObject(errorMsg);
                        // Without a "user_list" key nothing is shown, and a JSONException in this
                        // branch produces no message.
                        if (json.has("user_list")) {
                            String c_user_list = json.getString("user_list");
                            //解析回调数据中User_list字段
                            String user_list = CryptoUtil2.decrypt(c_user_list, MiChatApplication.cryptKey, AppConstants.cryptIv);

                            FindAccountInfoBean bean = new FindAccountInfoBean();
                            Gson mGson = new Gson();
                            bean = mGson.fromJson(user_list, FindAccountInfoBean.class);
                            if (null != bean) {
                                AccountSwitcher.getInstance().switchAccount(LoginActivity2.this, bean.getNickname(), bean.getHeadpho(), bean.getUserid(), bean.getUsersig(), bean.getPassword(), bean.getAge(), bean.getSex(), bean.getUsername());
                            } else {
                                ToastUtil2.show("账号解析失败,请重试");
                            }

                        }
                    } catch (JSONException e) {

                    }
                } else if (error == -7) {
                    try {
                        JSONObject json = new JSONObject(errorMsg);
                        String tips = "";
                        if (json.has("tips")) {
                            tips = json.optString("tips");
                        }
                        if (json.has("userlists")) {
                            String user_lists = json.optString("userlists");
                            //解析回调数据中User_list字段
                            String user_list = CryptoUtil2.decrypt(user_lists, MiChatApplication.cryptKey, AppConstants.cryptIv);

                            List<FindAccountListBean> user_lists_list = new ArrayList<FindAccountListBean>();
                            Gson mGson = new Gson();
                            user_lists_list = mGson.fromJson(user_list, new TypeToken<List<FindAccountListBean>>() {
                            }.getType());
                            // A null or empty list shows the account-parse toast instead of the
                            // dialog.
                            if (null != user_lists_list && user_lists_list.size() > 0) {
                                HomeHelper.getInstance().showFindAccountDialog(LoginActivity2.this, tips, user_lists_list);
                            } else {
                                ToastUtil2.show("账号解析失败,请重试");
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil2.show(errorMsg);
                }
                loggingIn = false;
            }
        });
    }

    /**
     * encrypted is the encrypted JSON object {"t": phone, "mm": password} built in onClick; the
     * loading dialog is dismissed first in both callbacks.
     */
    private void loginWithPassword(String encrypted) {
        loginApi.getEquipment(encrypted, new HttpCallback2<EquipmentInfo>() {
            @Override
            public void onSuccess(EquipmentInfo result) {
                LoadingDialogUtil.dismissLoadingDialog();
                // A null result is shown as a parse failure. Otherwise the returned user id is
                // compared with the one in UserSession: equal ids finish the login here, and
                // different ids pass the returned credentials to AccountSwitcher with empty
                // nickname, avatar and age.
                if (result != null) {
                    //					判断当前账号记录的账号和刚刚登录的账号是否相同
                    if (UserSession.getInstance().getUserid().equals(result.userid)) {
//						登录成功
                        UserSession.getInstance().updateLoginModeByService(result.loginmode);
                        //保存最新的登录密码
                        UserSession.getInstance().savePassword(result.pwd);
                        EventBus.getDefault().post(new LoginEvent("login"));
                        ConnectionManager.getInstance().setNeedLogin(true); // a kick-out or forced logout turned it off
                        if (StringUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                            ConnectionManager.getInstance().login(UserSession.getInstance().getUserid(), UserSession.getInstance().getUsersig());
                        }
                        startHomeActivity();
                        finish();

                    } else {
                        //切换账号
                        AccountSwitcher.getInstance().switchAccount(LoginActivity2.this, "", "", result.userid, result.usersig, result.pwd, "", result.sex, result.usernum);
                    }
                } else {
                    ToastUtil.show2(LoginActivity2.this, "网络解析失败，请重试");
                }
                //关闭绑定手机登录的回调
                PhoneBindManager.getInstance().clearCallback();
                loggingIn = false;
            }

            @Override
            public void onFail(int error, String errorMsg) {
                LoadingDialogUtil.dismissLoadingDialog();
                if (error == -1) {
                    ToastUtil2.show("网络连接失败，请稍后重试");
                } else if ((error == -7)) {
                    try {
                        JSONObject json = new JSONObject(errorMsg);
                        String tips = "";
                        if (json.has("tips")) {
                            tips = json.optString("tips");
                        }
                        if (json.has("userlists")) {
                            String user_lists = json.optString("userlists");
                            //解析回调数据中User_list字段
                            String user_list = CryptoUtil2.decrypt(user_lists, MiChatApplication.cryptKey, AppConstants.cryptIv);

                            List<FindAccountListBean> user_lists_list = new ArrayList<FindAccountListBean>();
                            Gson mGson = new Gson();
                            user_lists_list = mGson.fromJson(user_list, new TypeToken<List<FindAccountListBean>>() {
                            }.getType());
                            if (null != user_lists_list && user_lists_list.size() > 0) {
                                HomeHelper.getInstance().showFindAccountDialog(LoginActivity2.this, tips, user_lists_list);
                            } else {
                                ToastUtil2.show("账号解析失败,请重试");
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (error == 901) {
                    // Code 901 opens a recovery dialog: its left listener is empty, and the right
                    // one opens forget-password with the typed phone number.
                    final TipsDialog tipsDialog = new TipsDialog(
                            LoginActivity2.this,
                            true,
                            true,
                            "登录验证",
                            "密码错误，是否找回密码？",
                            "取消",
                            "找回密码",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentNavigator.openForgetPassword(LoginActivity2.this, phoneNumber, "");
                                }
                            });
                    tipsDialog.show();
                } else {
                    ToastUtil2.show(errorMsg);
                }
                loggingIn = false;
            }
        });
    }

    /**
     * The phone number is sent encrypted; if encryption returns an empty string the plain number
     * is sent instead. The request also carries the current smsChannel and the fixed value "new".
     */
    private void submitVerifyCode() {
        EventReporter.getInstance().reportUserEvent("提交验证码", "", "verifycode_submitcode");

        String c_phoneNumber = CryptoUtil2.encrypt(phoneNumber, MiChatApplication.cryptKey, AppConstants.cryptIv);

        if (StringUtils.isEmpty(c_phoneNumber)) {
            c_phoneNumber = phoneNumber;
        }
        loginApi.verifyPhoneWithCode(smsChannel, "new", areaCode, c_phoneNumber, verifyCode, new HttpCallback2<VerifyPhonenumberEvent>() {
            @Override
            public void onSuccess(VerifyPhonenumberEvent result) {
                LoadingDialogUtil.dismissLoadingDialog();
                UserSession.getInstance().updateLoginModeByService(result.getLoginmode());
                //		绑定手机号码
                UserSession.getInstance().saveBindPhonenumber(phoneNumber);
                //保存登录的密码到预置
                String loginPassword = result.getPassword();
                if (!TextUtils.isEmpty(loginPassword)) {
                    UserSession.getInstance().savePassword(loginPassword);
                }
                EventBus.getDefault().post(new LoginEvent("login"));
                // BindPhoneEvent gets area code and digits joined with no separator, e.g. "+86"
                // and "13812345678" give "+8613812345678".
                EventBus.getDefault().post(new BindPhoneEvent(areaCode + phoneNumber));

                //		IM未登录则重新登录
                ConnectionManager.getInstance().setNeedLogin(true); // a kick-out or forced logout turned it off
                if (StringUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                    ConnectionManager.getInstance().login(UserSession.getInstance().getUserid(), UserSession.getInstance().getUsersig());
                }
                // Profile setup opens with all fields empty, since this path has no third-party
                // profile, and the screen stays open.
                if (result.getIs_setinfo().equals("1")) {
                    launchUserInfoSetup("", "", "", "");
                } else {
                    startHomeActivity();
                    //关闭登录页面
                    finish();
                }

                //关闭绑定手机登录的回调
                PhoneBindManager.getInstance().clearCallback();
                EventReporter.getInstance().reportUserEvent("验证成功", "", "verifycode_verifysuccess");
                loggingIn = false;
            }

            @Override
            public void onFail(int error, String errorMsg) {
                LoadingDialogUtil.dismissLoadingDialog();
                // Cleared before branching, so every failure, including the JSON errors below,
                // lets submit work again.
                loggingIn = false;
                Logger.error("错误码=" + error + "--错误信息=" + errorMsg);

                EventReporter.getInstance().reportUserEvent("验证失败", error + "", "verifycode_verifyfailed");
                if (error == -1) {
                    ToastUtil2.show("网络连接失败，请稍后重试");
                } else if (error == -6) {
                    try {
                        JSONObject json = new JSONObject(errorMsg);
                        if (json.has("user_list")) {
                            String c_user_list = json.getString("user_list");
                            //解析回调数据中User_list字段
                            String user_list = CryptoUtil2.decrypt(c_user_list, MiChatApplication.cryptKey, AppConstants.cryptIv);

                            FindAccountInfoBean bean = new FindAccountInfoBean();
                            Gson mGson = new Gson();
                            bean = mGson.fromJson(user_list, FindAccountInfoBean.class);
                            if (null != bean) {
                                AccountSwitcher.getInstance().switchAccount(LoginActivity2.this, bean.getNickname(), bean.getHeadpho(), bean.getUserid(), bean.getUsersig(), bean.getPassword(), bean.getAge(), bean.getSex(), bean.getUsername());
                            } else {
                                ToastUtil2.show("账号解析失败,请重试");
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (error == -7) {
                    try {
                        JSONObject json = new JSONObject(errorMsg);
                        String tips = "";
                        if (json.has("tips")) {
                            tips = json.optString("tips");
                        }
                        if (json.has("userlists")) {
                            String user_lists = json.optString("userlists");
                            //解析回调数据中User_list字段
                            String user_list = CryptoUtil2.decrypt(user_lists, MiChatApplication.cryptKey, AppConstants.cryptIv);

                            List<FindAccountListBean> user_lists_list = new ArrayList<FindAccountListBean>();
                            Gson mGson = new Gson();
                            user_lists_list = mGson.fromJson(user_list, new TypeToken<List<FindAccountListBean>>() {
                            }.getType());
                            if (null != user_lists_list && user_lists_list.size() > 0) {
                                HomeHelper.getInstance().showFindAccountDialog(LoginActivity2.this, tips, user_lists_list);
                            } else {
                                ToastUtil2.show("账号解析失败,请重试");
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (error == -807) {
                    new PrefsStore("common").putString("sms_type", "1");
                    smsChannel = "3";
                    showErrorDialog(-807, errorMsg);
                } else if (error == -808) {
                    new PrefsStore("common").putString("sms_type", "0");
                    smsChannel = "1";
                    showErrorDialog(-808, errorMsg);
                } else {
                    ToastUtil2.show(errorMsg);
                }
            }
        });
    }

    /**
     * Measures the status bar height that initView uses for its placeholder. The value comes from
     * the platform "status_bar_height" dimension; a missing resource or a zero size falls back to
     * 20dp, e.g. 60px at density 3, and any exception only logs.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        //设置该 Activity 全屏,透明状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            //若没有通过系统函数获得状态栏高度，则取20dp值
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0f);
            }
        } catch (Exception ex) {
            Logger.debug(ex.getMessage());
        }

    }

    /**
     * Only ACTION_DOWN is inspected, and the event always goes on to super, so hiding the keyboard
     * never swallows the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // 按下位置在输入框之外时隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideInputs(ev)) {
                // 隐藏键盘
                KeyboardUtil.hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Removes every "+86" group and then every other non-digit, so the spaced display "138 1234
     * 5678" becomes "13812345678". Other country prefixes are not matched as a group; only their
     * "+" is dropped.
     */
    private String stripNonDigits(String value) {
        Pattern nonDigitPattern = Pattern.compile("(\\+86)|[^0-9]");
        Matcher matcher = nonDigitPattern.matcher(value);
        return matcher.replaceAll("");
    }

    /**
     * Only non-empty extras override the defaults: "sex" replaces gender and "cuttermode" replaces
     * loginMode, so a caller can open the screen in password mode with "2".
     */
    @Override
    public void getIntentData() {
        super.getIntentData();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("sex"))) {
            gender = getIntent().getStringExtra("sex");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cuttermode"))) {
            loginMode = getIntent().getStringExtra("cuttermode");
        }
    }

    //	用户填写具体信息
    private void launchUserInfoSetup(String portraitUrl, String sex, String loginname, String location) {
        // Called from network and SDK callbacks, so navigation is skipped once the activity is
        // finishing or destroyed. The fifth NewUserInfo field is always passed as empty here.
        if (!isFinishing() && !isDestroyed()) {
            NewUserInfo newUserInfo = new NewUserInfo(portraitUrl, sex, loginname, location, "");
            IntentNavigator.openChooseSex5WithUser(LoginActivity2.this, newUserInfo);
        }
    }

    /**
     * Home is opened with "first" only when no HomeActivity instance exists; callers finish this
     * screen in both cases.
     */
    private void startHomeActivity() {
        if (HomeActivity.instance == null) {
            IntentNavigator.openHome(this, "first");
        }
    }

    //	获取QQ用户信息
    private void fetchQqUserInfo(QQToken qqToken) {

        // Every outcome ends in launchUserInfoSetup, so profile setup opens even when the QQ
        // profile can't be read; only onComplete passes real data.
        UserInfo userInfo = new UserInfo(LoginActivity2.this, qqToken);
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onCancel() {
                hideLoading();
                launchUserInfoSetup("", "", "", "");
            }

            @Override
            public void onComplete(Object response) {
                try {
                    JSONObject obj = (JSONObject) response;
                    qqUserInfo.ret = obj.optInt("ret");
                    qqUserInfo.nickname = obj.optString("nickname");
                    qqUserInfo.gender = obj.optString("gender");
                    qqUserInfo.figureurl_qq_2 = obj.optString("figureurl_qq_2");
                    qqUserInfo.city = obj.optString("city");
                    String gender = "";
                    // QQ reports gender as text: "男" maps to "1", "女" to "2", and anything else,
                    // including a missing field, to an empty string.
                    if (TextUtils.equals(qqUserInfo.gender, "男")) {
                        gender = "1";
                    } else if (TextUtils.equals(qqUserInfo.gender, "女")) {
                        gender = "2";
                    }

                    launchUserInfoSetup(qqUserInfo.figureurl_qq_2, gender, qqUserInfo.nickname, qqUserInfo.city);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    launchUserInfoSetup("", "", "", "");
                }
            }

            @Override
            public void onError(UiError error) {
                hideLoading();
                launchUserInfoSetup("", "", "", "");
            }

            @Override
            public void onWarning(int arg0) {
                hideLoading();
                launchUserInfoSetup("", "", "", "");
            }

        });
    }

    @Override
    public void initView() {

        StatusBarHelper.setStatusBarLightMode(this, true);
        //        状态栏占位高度
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(params);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);

        // Tip texts come from the "common" preferences; the password tips default to empty, while
        // the code tip keeps its built-in HTML unless a non-empty value is stored.
        passLoginTipsMan = new PrefsStore("common").getString("pass_login_tips_man", "");
        passLoginTipsWoman = new PrefsStore("common").getString("pass_login_tips_woman", "");
        if (!TextUtils.isEmpty(new PrefsStore("common").getString("code_login_tips", ""))) {
            codeLoginTips = new PrefsStore("common").getString("code_login_tips", "");
        }
        seeSolutionText = new PrefsStore("common").getString("see_solution", "");
        if (gender.equals("2")) {
            iv_pic.setImageResource(R.drawable.login_man);
        } else {
            iv_pic.setImageResource(R.drawable.login_woman);
        }

        //            	验证码获取提示内容
        tv_tips.setText(Html.fromHtml(codeLoginTips));


        //		获取服务器支持的第三方注册方式，隐藏不支持的第三方QQ微信
        String need_phonenumber = new PrefsStore("common").getString("need_phonenumber", "1");
        // need_phonenumber decides which one-tap buttons show: "1" (also the default) hides the
        // whole third-party block, "QQ" keeps only QQ, "WX" keeps only WeChat, and any other value
        // shows both; every branch that shows the block hides rl_san.
        if ("1".equals(need_phonenumber)) {
            prl_tlogin.setVisibility(View.GONE);
        } else if ("QQ".equals(need_phonenumber)) {
            spacer_qqandwx.setVisibility(View.GONE);
            ll_wxregister.setVisibility(View.GONE);
            rl_san.setVisibility(View.GONE);
            prl_tlogin.setVisibility(View.VISIBLE);
        } else if ("WX".equals(need_phonenumber)) {
            spacer_qqandwx.setVisibility(View.GONE);
            ll_qqregister.setVisibility(View.GONE);
            rl_san.setVisibility(View.GONE);
            prl_tlogin.setVisibility(View.VISIBLE);
        } else {
            rl_san.setVisibility(View.GONE);
            prl_tlogin.setVisibility(View.VISIBLE);
        }
        //		短信通道配置: 0为本地mob, 1为服务器发送
        String sms_type = new PrefsStore("common").getString("sms_type", "1");
        // sms_type "0" selects SMSSDK channel "1" and "1" (the default) selects server channel
        // "3"; any other stored value leaves smsChannel at its initial "3".
        if ("0".equals(sms_type)) {
            smsChannel = "1";
        } else if ("1".equals(sms_type)) {
            smsChannel = "3";
        }
        // Registered here and again in onResume, and unregistered in onPause and onDestroy, so SMS
        // callbacks arrive only while the screen is in front.
        SMSSDK.registerEventHandler(smsEventHandler);

        //        默认区号
        areaCode = cityModel.getAreaCode();

//         请输入手机号码
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString();
                int len = phone.length();

                // Inserts spaces after the 3rd and 7th digits while typing: entering a 4th
                // character turns "1381" into "138 1", and a 9-character "138 12345" becomes "138
                // 1234 5". Deleting down to 4 or 9 characters (count 0) drops the trailing space,
                // e.g. "138 " becomes "138". Pasted text (count above 1) is left as it is.
                if (count == 0) {
                    if (len == 4) {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (len == 9) {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }
                if (count == 1) {
                    if (len == 4) {
                        String str1 = s.subSequence(0, 3).toString();
                        String str2 = s.subSequence(3, len).toString();
                        etPhone.setText(str1 + " " + str2);
                    }
                    if (len == 9) {
                        String str1 = s.subSequence(0, 8).toString();
                        String str2 = s.subSequence(8, len).toString();
                        etPhone.setText(str1 + " " + str2);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
//					判断填写框内是否存在文字
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
//							更新按钮状态
                    ivClean.setVisibility(View.INVISIBLE);
                    phoneFilled = false;
                    updateGetCodeButton();
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    phoneFilled = true;
                    updateGetCodeButton();
                    // phoneNumber is refreshed only while the field is non-empty; the clean button
                    // resets it explicitly.
                    phoneNumber = stripNonDigits(etPhone.getText().toString().trim());
                }
                updateCommitButton();
                // Puts the cursor back at the end, because the setText calls in onTextChanged move
                // it.
                etPhone.setSelection(etPhone.getText().toString().length());
            }
        });
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 密码不可见
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (StringUtils.isEmpty(etPassword.getText().toString())) {
                        passwordFilled = false;
                    } else {
                        passwordFilled = true;
                        loginPassword = etPassword.getText().toString();
                    }
                    updateCommitButton();
                    etPassword.setSelection(etPassword.getText().toString().length());
                } catch (Exception ex) {

                }
            }
        });
        etAuthcode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
//					判断填写框内是否存在文字
                if (StringUtils.isEmpty(etAuthcode.getText().toString().trim())) {
//						更新按钮状态
                    authCodeFilled = false;
                    updateCommitButton();
                } else {
                    verifyCode = etAuthcode.getText().toString().trim();
                    // Fewer than 4 characters still updates verifyCode but keeps submit disabled;
                    // with the phone filled, "123" disables and "1234" enables it.
                    if (verifyCode.length() >= 4) {
                        authCodeFilled = true;
                        updateCommitButton();
                    } else {
                        authCodeFilled = false;
                        updateCommitButton();
                    }
                }
            }
        });

        // Applies the starting mode; onViewClicked repeats the same view changes when tv_login
        // switches modes.
        if (loginMode.equals("1")) {
            tv_login.setText("账号密码登录");
            ll_code.setVisibility(View.VISIBLE);
            ll_password.setVisibility(View.GONE);
            tv_forgetpassword.setVisibility(View.GONE);
            tv_tips.setText(Html.fromHtml(codeLoginTips));
            tvCommit.setText("登录/注册");
        } else {
            tv_login.setText("验证码登录");
            ll_code.setVisibility(View.GONE);
            ll_password.setVisibility(View.VISIBLE);
            tv_forgetpassword.setVisibility(View.VISIBLE);
            if (gender.equals("2")) {
                tv_tips.setText(Html.fromHtml(passLoginTipsWoman));
            } else {
                tv_tips.setText(Html.fromHtml(passLoginTipsMan));
            }
            tvCommit.setText("登录");
        }
        //        恢复计数
        if (HomeHelper.getInstance().lastActionTime > 0) {
            long startTime = HomeHelper.getInstance().lastActionTime / 1000;
            long currentTime = System.currentTimeMillis() / 1000;
            if ((currentTime - startTime) < 60) {
                countdownSeconds = 60 - (currentTime - startTime);
                mainHandler.post(countdownRunnable);
            }
        }
        protocolUrl = new PrefsStore("common").getString("protocol_url", "");
        privacyUrl = new PrefsStore("common").getString("privacy_policy_url", "");
        // The agreement box always starts unchecked, so each visit must accept the terms, directly
        // or through showAgreementDialog.
        cbHint.setChecked(false);
        // Link targets come from the "protocol_url" and "privacy_policy_url" preferences; empty
        // values still produce both links.
        String s2 = "注册使用并同意<a href=\"" + protocolUrl +
                "\">《注册使用协议》</a>和<a href=\"" + privacyUrl +
                "\">《隐私政策》</a>";
        tvUseagreement2.setSpanColor("#0066ff");
        tvUseagreement2.setText(s2);
    }

    //    更新获取验证码的按钮显示
    public void updateGetCodeButton() {
        // Three states: locked during the countdown (highlighted, no listener), ready once a phone
        // number is entered (highlighted, with a listener) and idle otherwise (grey, no listener).
        // Callbacks may arrive after the views are unbound, which the null check covers.
        if (tvGetauthcode == null) {
            return;
        }
        if (getCodeActive) {
            //          锁定状态
            tvGetauthcode.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
            tvGetauthcode.setOnClickListener(null);
        } else {
            if (phoneFilled) {
                tvGetauthcode.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
                tvGetauthcode.setOnClickListener(this);
            } else {
                tvGetauthcode.setBackgroundResource(R.drawable.commit_round_n24_e6e6e6);
                tvGetauthcode.setOnClickListener(null);
            }
        }
    }

    //    更新登录提交按钮显示
    public void updateCommitButton() {
        // Submit needs the phone plus a code of 4 or more characters in mode "1", or the phone
        // plus a non-empty password in any other mode; otherwise the button is greyed and its
        // listener removed, so taps do nothing.
        if (loginMode.equals("1")) {
            //        提交验证码按钮,验证码获取必须有4个数字
            if (authCodeFilled && phoneFilled) {
                tvCommit.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
                tvCommit.setOnClickListener(this);
            } else {
                tvCommit.setBackgroundResource(R.drawable.commit_round_n24_e6e6e6);
                tvCommit.setOnClickListener(null);
            }
        } else {
            if (phoneFilled && passwordFilled) {
                tvCommit.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
                tvCommit.setOnClickListener(this);
            } else {
                tvCommit.setBackgroundResource(R.drawable.commit_round_n24_e6e6e6);
                tvCommit.setOnClickListener(null);
            }
        }
    }

    /**
     * 判断触摸点是否在输入框之外
     *
     * @param ev 触摸事件
     * @return 是否在输入框之外
     */
    private boolean isTouchOutsideInputs(MotionEvent ev) {
        // Compares the touch with the window rectangles of etPhone and etPassword only; points on
        // an edge count as outside because the comparisons are strict. Before the views are bound
        // it returns false, so the keyboard stays open.
        if (etPhone != null && etPassword != null) {
            int[] emailEdtLocation = {0, 0};
            etPhone.getLocationInWindow(emailEdtLocation);
            int emailLeft = emailEdtLocation[0], emailTop = emailEdtLocation[1];
            int emailBottom = emailTop + etPhone.getHeight(),
                    emailRight = emailLeft + etPhone.getWidth();

            int[] passwordEdtLocation = {0, 0};
            etPassword.getLocationInWindow(passwordEdtLocation);
            int passwordLeft = passwordEdtLocation[0], passwordTop = passwordEdtLocation[1];
            int passwordBottom = passwordTop + etPassword.getHeight(),
                    passwordRight = passwordLeft + etPassword.getWidth();

            return !(ev.getX() > emailLeft && ev.getX() < emailRight
                    && ev.getY() > emailTop && ev.getY() < emailBottom)
                    && !(ev.getX() > passwordLeft && ev.getX() < passwordRight
                    && ev.getY() > passwordTop && ev.getY() < passwordBottom);
        }
        return false;
    }


    //    关闭加载框
    public void hideLoading() {
        LoadingDialogUtil.dismissLoadingDialog();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11101 is routed to the QQ helper, creating one with the same listeners when this
        // instance has none, so the result still reaches qqLoginListener.
        if (requestCode == 11101) {
            if (qqLogin != null) {
                qqLogin.onActivityResult(requestCode, resultCode, data);
            } else {
                qqLogin = new QqLoginHelper(LoginActivity2.this, installCheckListener, qqLoginListener);
                qqLogin.onActivityResult(requestCode, resultCode, data);
            }

        } else if (requestCode == 86 && resultCode == 87) {
            // Request 86 matches the 0x56 used in onViewClicked, and result 87 carries the chosen
            // CityModel; a null model leaves areaCode and the label unchanged.
            cityModel = data.getParcelableExtra("citymodel");
            if (null != cityModel) {
                areaCode = cityModel.getAreaCode();
                tvCountrycode.setText(areaCode);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Handles views wired through setOnClickListener(this): get-code, voice and submit, whose
        // listeners the update methods and voiceHandler add and remove.
        switch (v.getId()) {
            case R.id.tv_getauthcode:
                if (loggingIn) {
                    ToastUtil2.show("正在登录中...");
                    return;
                }
                //获取验证码
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil2.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil2.show("提交的手机号码不可为空");
                    return;
                }

                // Clearing voiceMode selects SMS in requestVerifyCode. The button stays
                // unclickable until the request path enables it again: right away for SMSSDK SMS,
                // or in either server callback.
                voiceMode = false;
                tvGetauthcode.setClickable(false);
                requestVerifyCode(phoneNumber, areaCode);
                break;
            case R.id.rb_sound:
                if (loggingIn) {
                    ToastUtil2.show("正在登录中...");
                    return;
                }
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil2.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil2.show("提交的手机号码不可为空");
                    return;
                }
//			    获取语音验证码
                voiceMode = true;
                // With voiceMode set, channel "1" asks SMSSDK for a voice code; on channel "3" the
                // server request is the same as for SMS.
                requestVerifyCode(phoneNumber, areaCode);

                break;
            case R.id.tv_commit:
                // An unchecked agreement opens showAgreementDialog with this view; agreeing there
                // checks the box and clicks the view again, which re-enters this case.
                if (!cbHint.isChecked()) {
                    showAgreementDialog("请同意<a href=\"" + protocolUrl +
                            "\">《注册使用协议》</a>和<a href=\"" + privacyUrl +
                            "\">《隐私政策》</a>", v);
                    return;
                }
                //登录注册
                if (loginMode.equals("1")) {
                    if (StringUtils.isEmpty(areaCode)) {
                        ToastUtil2.show("提交的区号不可为空,请检查当前国家和地区");
                        return;
                    }

                    if (StringUtils.isEmpty(phoneNumber)) {
                        ToastUtil2.show("提交的手机号码不可为空");
                        return;
                    }

                    if (StringUtils.isEmpty(verifyCode)) {
                        ToastUtil2.show("提交的验证码不可为空");
                        return;
                    }
//			如果正在登录中,按钮不进行响应
                    if (loggingIn) {
                        return;
                    }
                    // Set only after all checks pass, so a rejected field never leaves the flag
                    // stuck; the callbacks in submitVerifyCode clear it.
                    loggingIn = true;
                    LoadingDialogUtil.showLoadingDialogWithCancel(LoginActivity2.this, "登录中", false, false);

                    submitVerifyCode();
                } else {
                    if (StringUtils.isEmpty(phoneNumber)) {
                        ToastUtil.show2(LoginActivity2.this, "提交的手机号码不可为空");
                        return;
                    }
                    if (StringUtils.isEmpty(loginPassword)) {
                        ToastUtil.show2(LoginActivity2.this, "提交的密码不可为空");
                        return;
                    }
//			如果正在登录中,按钮不进行响应
                    if (loggingIn) {
                        ToastUtil.show2(LoginActivity2.this, "正在登录中...");
                        return;
                    }
                    loggingIn = true;

                    LoadingDialogUtil.showLoadingDialog(LoginActivity2.this, "登录中...");
                    // Phone and password travel as one encrypted JSON object with keys "t" and
                    // "mm"; a JSONException is only printed, and the object keeps whatever was
                    // already put.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("t", phoneNumber);
                        json.put("mm", loginPassword);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    loginWithPassword(CryptoUtil2.encrypt(json.toString(), MiChatApplication.cryptKey, AppConstants.cryptIv));
                }
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.iv_clean, R.id.tv_solution, R.id.tv_countrycode,
            R.id.ll_qqregister, R.id.ll_wxregister, R.id.iv_password, R.id.tv_forgetpassword})
    public void onViewClicked(View v) {
        // Handles the views bound by @OnClick; back is refused while a login is running.
        switch (v.getId()) {
            case R.id.iv_back:
                if (!loggingIn) {
                    finish();
                } else {
                    ToastUtil2.show("正在登录中。。。");
                }
                break;
            case R.id.tv_countrycode:
                //        		进入国家代码的界面
                Intent intent = new Intent();
                // 0x56 equals 86, the request code onActivityResult checks for the country pick.
                intent.setClass(LoginActivity2.this, CountryCodeActivity.class);
                //			设置请求带返回的跳转
                startActivityForResult(intent, 0x56);
                break;
            case R.id.iv_clean:
                // setText("") also runs the phone watcher, which already clears phoneFilled and
                // hides the icon; the lines after repeat the reset and use GONE rather than
                // INVISIBLE.
                etPhone.setText("");
                phoneNumber = "";
                phoneFilled = false;
                updateCommitButton();
                ivClean.setVisibility(View.GONE);
                break;
            case R.id.ll_wxregister:
                if (!cbHint.isChecked()) {
                    showAgreementDialog("请同意<a href=\"" + protocolUrl +
                            "\">《注册使用协议》</a>和<a href=\"" + privacyUrl +
                            "\">《隐私政策》</a>", v);
                    return;
                }

                // The view is passed so setWxCodeEvent can tell that the WeChat code it receives
                // belongs to this button.
                WeChatAuth.getInstance().login(LoginActivity2.this, ll_wxregister, installCheckListener);
                break;
            case R.id.ll_qqregister:
                if (!cbHint.isChecked()) {
                    showAgreementDialog("请同意<a href=\"" + protocolUrl +
                            "\">《注册使用协议》</a>和<a href=\"" + privacyUrl +
                            "\">《隐私政策》</a>", v);
                    return;
                }

                // Only the helper is created here; its outcome arrives through qqLoginListener and
                // onActivityResult.
                qqLogin = new QqLoginHelper(LoginActivity2.this, installCheckListener, qqLoginListener);
                break;
            case R.id.iv_password:
                if (passwordVisible) {
                    passwordVisible = false;
                    iv_password.setImageResource(R.drawable.login_password_g);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 密码不可见
                } else {
                    passwordVisible = true;
                    iv_password.setImageResource(R.drawable.login_password_s);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // 密码可见
                }
                break;
            case R.id.tv_forgetpassword:
                //忘记密码
                IntentNavigator.openForgetPassword(LoginActivity2.this, phoneNumber, "");
                break;
            case R.id.tv_login:
                //切换登录模式
                if ("1".equals(loginMode)) {
                    loginMode = "2";
                    tv_login.setText("验证码登录");
                    ll_code.setVisibility(View.GONE);
                    ll_password.setVisibility(View.VISIBLE);
                    tv_forgetpassword.setVisibility(View.VISIBLE);
                    if (gender.equals("2")) {
                        tv_tips.setText(Html.fromHtml(passLoginTipsWoman));
                    } else {
                        tv_tips.setText(Html.fromHtml(passLoginTipsMan));
                    }
                    ll_solution.setVisibility(View.GONE);
                    rb_sound.setVisibility(View.GONE);
                    tvCommit.setText("登录");
                } else {
                    loginMode = "1";
                    tv_login.setText("账号密码登录");
                    ll_code.setVisibility(View.VISIBLE);
                    ll_password.setVisibility(View.GONE);
                    tv_forgetpassword.setVisibility(View.GONE);
                    tv_tips.setText(Html.fromHtml(codeLoginTips));
                    tvCommit.setText("登录/注册");
                    //			语音验证码模式和ll_solution
                    if (soundVisible) {
                        voiceHandler.sendEmptyMessage(0);
                    } else {
                        voiceHandler.sendEmptyMessage(1);
                    }
                    if (solutionShown) {
                        ll_solution.setVisibility(View.VISIBLE);
                    }
                }
                // Submit requirements differ per mode, so the button state is recomputed after
                // every switch.
                updateCommitButton();
                break;
            case R.id.tv_solution:
                // seeSolutionText comes from the "see_solution" preference and goes to
                // SchemeRouter; an empty value makes the link do nothing.
                if (!TextUtils.isEmpty(seeSolutionText)) {
                    SchemeRouter.handleUri(seeSolutionText, this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called after a one-tap login that needs profile setup. "WX" needs wxOpenInfo from
     * fetchWxToken and "QQ" needs qqToken from qqLoginListener; if the needed value is missing, or
     * the type is anything else, nothing happens and the screen stays.
     */
    public void loginWithThirdParty(String type) {
        if (type.equals("WX")) {
            //            获取微信授权信息
            if (wxOpenInfo == null) {
                return;
            }
            fetchWxUserInfo(wxOpenInfo);
        } else if (type.equals("QQ")) {
            //			获取QQ的用户信息
            if (qqToken == null)
                return;
            fetchQqUserInfo(qqToken);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to CloseLoginEvent, the WeChat code events and LoginEvent.UserLogin; each can
        // finish this screen or continue the WeChat login.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Removes the SMS handler, the pending countdown tick and the EventBus subscriptions.
        super.onDestroy();
        SMSSDK.unregisterEventHandler(smsEventHandler);
        cancelCountdown();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final CloseLoginEvent sendEvent) {
        // The finishing or destroyed check runs only on API 18 and up; below that the screen is
        // finished directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        finish();
    }


    //    收到微信授权code后获取token
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent sendEvent) {
        if (sendEvent != null) {
            // The shared WeChat auth remembers which view started the login; codes for other
            // screens are ignored here.
            if (WeChatAuth.getInstance().getClickedViewId() == ll_wxregister.getId()) {
                String code = sendEvent.getCode();
                fetchWxToken(code);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent.Fail sendEvent) {
        if (sendEvent != null) {
            // A failed WeChat authorization only closes the loading dialog; the screen stays for
            // another try.
            hideLoading();
        }
    }

    //    微信需要先获取Token
    private void fetchWxToken(String code) {
        // Exchanges the WeChat code for openid and access token, keeps the whole result for
        // loginWithThirdParty, then starts oneKeyLogin with openid first. A failure hides loading
        // and toasts.
        wxApi.getAccessToken(code, new HttpCallback2<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo result) {
                wxOpenInfo = result;
                wxAccessToken = wxOpenInfo.accessToken;
                wxOpenid = wxOpenInfo.openid;
                oneKeyLogin("WX", wxOpenid, wxAccessToken);
            }

            @Override
            public void onFail(int error, String errorMsg) {
                hideLoading();
                showShortToast("微信绑定失败");
            }
        });
    }

    //    这里是微信登录授权信息
    private void fetchWxUserInfo(WxOpenInfo wxOpenInfo) {
        // sex 1 maps to "1", 2 to "2" and anything else to empty; a null result or a failed
        // request still opens profile setup with empty fields.
        wxApi.getUserInfo(wxOpenInfo.openid, wxOpenInfo.accessToken, new HttpCallback2<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo result) {
                if (null != result) {
                    wxUserInfo = result;
                    String gender = "";
                    if (wxUserInfo.sex == 1) {
                        gender = "1";
                    } else if (wxUserInfo.sex == 2) {
                        gender = "2";
                    }
                    launchUserInfoSetup(wxUserInfo.headimgurl, gender, wxUserInfo.nickname, wxUserInfo.city);
                } else {
                    launchUserInfoSetup("", "", "", "");
                }

            }

            @Override
            public void onFail(int error, String errorMsg) {
                hideLoading();
                launchUserInfoSetup("", "", "", "");
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so SMSSDK results for this screen are handled only while it is in
        // the foreground.
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login2;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onUserLoginEventBus(LoginEvent.UserLogin sendEvent) {
        try {
            // Any LoginEvent.UserLogin closes this screen; an exception from finish is only
            // printed.
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Channel "1" uses SMSSDK, whose result arrives in smsEventHandler; channel "3" asks the
     * server; any other value sends nothing. The parameters shadow the fields of the same names.
     */
    private synchronized void requestVerifyCode(final String phoneNumber, final String areaCode) {
        EventReporter.getInstance().reportUserEvent("获取验证码 通道= " + smsChannel, "", "verifycode_getauthcode");
        if (smsChannel.equals("1")) {
            Logger.error("0代表默认的mobtech通道 ");

            if (voiceMode) {
                //		获取语音验证码
                SMSSDK.getVoiceVerifyCode(areaCode, phoneNumber);
            } else {
                //			发送短信的接口
                SMSSDK.getVerificationCode(areaCode, phoneNumber);
                // Only the SMSSDK SMS branch makes the get-code button clickable at once; the
                // voice branch leaves it as onClick found it.
                tvGetauthcode.setClickable(true);
            }
        } else if (smsChannel.equals("3")) {
            Logger.error("1代表类似腾讯云的自己服务器验证的通道 ");
            requestVerifyCodeFromServer(phoneNumber, areaCode);
        }
    }

    private void requestVerifyCodeFromServer(final String formatPhoneNumber, final String areaCode) {
        // Serializes phone, area code and the udid from RomUtils to JSON and encrypts it; an empty
        // encryption result sends nothing. A new UserApiClient is used for this call rather than
        // loginApi.
        VerifyCodeInfo verifyCodeInfo = new VerifyCodeInfo(formatPhoneNumber, areaCode, RomUtils.getUdid());

        Gson gson = new Gson();
        String verifyCodeJson = gson.toJson(verifyCodeInfo, VerifyCodeInfo.class);
        String encrypted = CryptoUtil2.encrypt(verifyCodeJson, MiChatApplication.cryptKey, AppConstants.cryptIv);
        if (!StringUtils.isEmpty(encrypted)) {
            //				服务器帮助发送的短信
            new UserApiClient().sendInfo(encrypted, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String result) {
                    //					重置定时器
                    countdownSeconds = 60;
                    HomeHelper.getInstance().lastActionTime = System.currentTimeMillis();
                    mainHandler.post(countdownRunnable);
                    EventReporter.getInstance().reportUserEvent("获取验证码成功", "", "verifycode_getauthcode");
                    tvGetauthcode.setClickable(true);
                }

                @Override
                public void onFail(int error, String errorMsg) {
                    EventReporter.getInstance().reportUserEvent("获取验证码失败", error + "", "verifycode_getauthcode");
                    // Zero makes a countdown already running expire on its next tick; -1 shows a
                    // network toast, and other errors show the server text in a dialog.
                    countdownSeconds = 0;
                    if (error == -1) {
                        ToastUtil2.show("网络失败，请稍后再试");
                    } else {
                        showErrorDialog(error, errorMsg);
                    }
                    tvGetauthcode.setClickable(true);
                }
            });
        }
    }


    /**
     * Declining unchecks the box. Agreeing checks it and calls performClick on the blocked view,
     * so submit, WeChat or QQ continues without another tap.
     */
    private void showAgreementDialog(String protocolStr, View view) {
        final TipsDialog exitDialog = new TipsDialog(
                this,
                false,
                false,
                "提示",
                protocolStr,
                "不同意",
                "同意",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//    					不同意则设置为false
                        cbHint.setChecked(false);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cbHint.setChecked(true);
                        view.performClick();
                    }
                });
        exitDialog.show();
        // the text holds the agreements' links: shown as the screen's own agreement line shows them
        TextView message = (TextView) exitDialog.findViewById(R.id.tv_confirm_msg);
        message.setText(AlxUrlTextView.fromHtml(message, protocolStr));
    }

    /**
     * Removes the pending tick and drops the runnable reference; the null check makes a second
     * call do nothing.
     */
    private void cancelCountdown() {
        if (countdownRunnable != null) {
            mainHandler.removeCallbacks(countdownRunnable);
            countdownRunnable = null;
        }
    }
}
