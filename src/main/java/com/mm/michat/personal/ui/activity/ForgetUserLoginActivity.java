/*
 * Drives a password reset screen: the user enters a phone number, requests a verification code,
 * types the code and a new password, and submits them. Text watchers on the three fields set
 * phoneValid, authCodeValid and passwordEntered. updateAuthButton and updateCommitButton turn
 * those flags into enabled or disabled buttons by attaching or removing this activity as click
 * listener. A code request goes either through SMSSDK, whose results arrive in smsEventHandler, or
 * through the app server via requestServerVerifyCode; both start the shared countdownTask on
 * success. The final submit encrypts all fields into one payload and sends it with the same
 * verifyChannel that was used to request the code.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.google.gson.Gson;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.VerifyCodeInfo;
import com.mm.michat.personal.entity.CityModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.ActionEvent;
import unnamed.HttpCallback2;
import unnamed.RomUtils;
import unnamed.StatusBarHelper;
import unnamed.DensityUtil;
import unnamed.CryptoUtil2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.AppConstants;

public class ForgetUserLoginActivity extends MichatBaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_solution)
    public TextView tv_solution;
    @BindView(R.id.ll_solution)
    public LinearLayout ll_solution;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tv_centertitle;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.iv_cleanphone)
    public ImageView ivCleanphone;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.et_newpwd)
    public EditText etNewpwd;
    @BindView(R.id.iv_password)
    public ImageView iv_password;
    @BindView(R.id.rb_sound)
    public RoundButton rb_sound;
    /**
     * Read from the common prefs in initView; when non-empty it is the user id that the contact
     * button in parseSendError opens a message to.
     */
    public String systemUser;

    /**
     * Filled in beforeCreate and used in initView as the height of the status bar spacer image.
     */
    private int statusBarHeight = 0;
    public UserApiClient userRequest = new UserApiClient();
    /**
     * Replaced by the country picked in onActivityResult, whose area code is then copied into
     * areaCode.
     */
    public CityModel cityModel = new CityModel();

    /**
     * With the start value 2, the first finished countdown leaves 1 and keeps the voice button
     * hidden; the second reaches 0 and shows it, but only while verifyChannel ends with "1".
     */
    private int soundWaitCount = 2;//每次倒计时结束减一,减到0后显示语音验证按钮
    /**
     * Seeded from the intent, then kept as the digits-only form of the phone field by
     * formatPhoneNumber, so the spaces the watcher inserts are never sent.
     */
    private String phoneNumber = "";
    private String typeName = "";

    private String areaCode = "+86";//request Field of verification code
    private String authCode = "";//request Field of verification code
    private boolean phoneValid = false;//手机输入合法性
    public boolean authCodeValid = false;//验证码输入合法性
    /**
     * Chooses in requestVerifyCode between the SMSSDK voice and text requests; set true only by
     * the voice button and false by the normal code button.
     */
    private boolean useVoiceCode = false;//默认是短信验证码回调
    private String newPassword = "";//新密码
    public boolean passwordEntered = false;//密码已经输入
    private boolean passwordVisible = false;//新密码是否可见

    /**
     * Either "1" for the SMSSDK path or "3" for the server path, chosen from the sms_type pref in
     * initView; it is also passed to updateTalent on submit.
     */
    private String verifyChannel = "1";

    /**
     * Seconds left in the current countdown; set to 60 before each start and again after the
     * countdown ends.
     */
    private long countdownSeconds = 60;
    /**
     * True while countdownTask keeps rescheduling itself; updateAuthButton keeps the code button
     * unclickable while it is set.
     */
    private boolean countingDown = false;
    private String solutionUrl = "";
    /**
     * Bound to the main looper, so countdownTask runs on the UI thread no matter which callback
     * posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One tick per run: each run decrements countdownSeconds and either reposts itself after 1000
     * ms or, at zero, restores the button. Starting from 60, the first tick runs at once and shows
     * "59s", so the button is usable again about 59 seconds later.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;

            if (countdownSeconds <= 0) {//倒计时结束了
                soundWaitCount--;
                if (soundWaitCount <= 0 && verifyChannel.endsWith("1")) {//可以显示语音验证码
                    ToastUtil2.show("收不到短信？请尝试语音验证");
                    rb_sound.setVisibility(View.VISIBLE);
                    rb_sound.setOnClickListener(ForgetUserLoginActivity.this);
                } else {
                    rb_sound.setVisibility(View.GONE);
                    rb_sound.setOnClickListener(null);
                }

                // Clearing countingDown first is what lets updateAuthButton fall back to the
                // phone-validity rule.
                countingDown = false;
                countdownSeconds = 60;
                tvGetauthcode.setText("点击获取");
                updateAuthButton();
                tvGetauthcode.setOnClickListener(ForgetUserLoginActivity.this);
                handler.removeCallbacks(countdownTask);//取消定时器
            } else {
                // Setting countingDown and removing the listener on every tick keeps the button
                // from starting a second request mid-countdown.
                countingDown = true;
                tvGetauthcode.setText(countdownSeconds + "s");
                tvGetauthcode.setOnClickListener(null);
                updateAuthButton();
                handler.postDelayed(this, 1000);

                // The help link row is revealed on the first tick; nothing in this class hides it
                // again.
                if (ll_solution != null) {
                    if (ll_solution.getVisibility() == View.GONE) {
                        ll_solution.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };


    /**
     * Reads the platform status_bar_height dimension before the layout is built; a missing
     * resource, a zero size or any exception falls back to 20 dp converted to pixels.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0f);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0f);
        }
    }

    /**
     * Reads a prefilled phone number and a typeName flag from the launching intent; either may be
     * null, which initView handles through its empty checks.
     */
    @Override
    public void getIntentData() {
        super.getIntentData();
        phoneNumber = getIntent().getStringExtra("phonenumber");
        typeName = getIntent().getStringExtra("typeName");
    }

    /**
     * Sets up the status bar spacer, the title, the channel choice and the three input watchers.
     * The phone watcher is added before the intent number is written to the field, so a prefilled
     * number also runs through validation.
     */
    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        // The spacer image gets exactly the height measured in beforeCreate, so the content starts
        // below the translucent bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);

        // typeName "1" titles the screen as a password change; anything else, including null,
        // titles it as a forgotten password.
        if (!TextUtils.isEmpty(typeName) && typeName.equals("1")) {
            tv_centertitle.setText("修改密码");
        } else {
            tv_centertitle.setText("忘记密码");
        }

        systemUser = new PrefsStore("common").getString("systemuser", "");
        solutionUrl = new PrefsStore("common").getString("see_solution", "");

        // Maps the pref to a channel: "0" or a missing value gives "1" (SMSSDK), and "1" gives "3"
        // (server); any other stored value leaves the default "1".
        String verifyChannelNew = new PrefsStore("common").getString("sms_type", "0");

        if ("0".equals(verifyChannelNew)) {
            verifyChannel = "1";
        } else if ("1".equals(verifyChannelNew)) {
            verifyChannel = "3";
        }

        Logger.debug("lastVerifyCodeChannel= " + verifyChannel);

        // Registered here as well as in onResume; onPause and onDestroy unregister it.
        SMSSDK.registerEventHandler(smsEventHandler);

        // Starts from the default CityModel's area code; tvCountrycode's text is only updated
        // after a pick in onActivityResult.
        areaCode = cityModel.getAreaCode();
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Groups the digits as 3-4-4 with spaces: typing the fourth character turns "1381" into
        // "138 1", and typing the ninth turns "138 12345" into "138 1234 5".
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int nowLength = s.toString().length();

                // On deletion, a length of 4 or 9 means the text now ends in a separator space, so
                // the space is cut off: deleting the last digit of "138 1" leaves "138 ", which
                // becomes "138".
                if (count == 0) {//删除字符操作
                    if (nowLength == 4) {
                        // These setText calls re-enter this watcher with count equal to the whole
                        // new length, so neither branch fires a second time.
                        etPhone.setText(s.subSequence(0, 3));
                    }

                    if (nowLength == 9) {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }

                // A count of 1 means a single typed character; pasting several characters at once
                // skips the grouping.
                if (count == 1) {
                    if (nowLength == 4) {
                        String msg1 = s.subSequence(0, 3).toString();
                        String msg2 = s.subSequence(3, nowLength).toString();
                        etPhone.setText(msg1 + " " + msg2);
                    }

                    if (nowLength == 9) {
                        String msg1 = s.subSequence(0, 8).toString();
                        String msg2 = s.subSequence(8, nowLength).toString();
                        etPhone.setText(msg1 + " " + msg2);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //处理手机合法性
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivCleanphone.setVisibility(View.INVISIBLE);
                    phoneValid = false;
                    updateAuthButton();
                } else {
                    ivCleanphone.setVisibility(View.VISIBLE);
                    phoneValid = true;
                    updateAuthButton();
                    phoneNumber = formatPhoneNumber(etPhone.getText().toString());
                }

                updateCommitButton();
                etPhone.setSelection(etPhone.getText().toString().length());
            }
        });
        // Writing the intent number fires the watcher above, which sets phoneValid and
        // phoneNumber; because the whole number arrives as one change, no grouping spaces are
        // inserted.
        if (!StringUtils.isEmpty(phoneNumber)) {
            etPhone.setText(phoneNumber);
        }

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
                // A code counts as valid once it has at least 4 characters after trimming.
                // authCode keeps its last non-empty value when the field is cleared, but the
                // commit button is disabled then.
                if (StringUtils.isEmpty(etAuthcode.getText().toString().trim())) {
                    authCodeValid = false;
                    updateCommitButton();
                } else {
                    authCode = etAuthcode.getText().toString().trim();
                    if (authCode.length() >= 4) {
                        authCodeValid = true;
                        updateCommitButton();
                    } else {
                        authCodeValid = false;
                        updateCommitButton();
                    }
                }
            }
        });

        etNewpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etNewpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty password enables the commit button, even one made only of spaces;
                // unlike the code, it is not trimmed.
                if (StringUtils.isEmpty(etNewpwd.getText().toString())) {
                    passwordEntered = false;
                } else {
                    passwordEntered = true;
                    newPassword = etNewpwd.getText().toString();
                }

                updateCommitButton();
                etNewpwd.setSelection(etNewpwd.getText().toString().length());
            }
        });
    }

    /**
     * 提交修改密码
     */
    private void submitResetPassword(final String verifyCode,
                                     final String phoneNumber,
                                     final String userNewPwd,
                                     final String zone) {
        // Packs phone, code, area code and new password under the keys t, code, zone and xmm, then
        // encrypts the whole JSON text with the app-wide IV and key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t", phoneNumber);
            jsonObject.put("code", verifyCode);
            jsonObject.put("zone", zone);
            jsonObject.put("xmm", userNewPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestJson = CryptoUtil2.encrypt(jsonObject.toString(), MiChatApplication.encryptIv, AppConstants.key);
        // verifyChannel goes along with the payload, so the reset names the same channel the code
        // was requested through.
        userRequest.updateTalent(verifyChannel, requestJson, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                // On success the server text is shown as is, the new password is stored encrypted
                // with the same IV and key, an ActionEvent "forget" is posted on EventBus, and the
                // activity closes.
                ToastUtil.show2(ForgetUserLoginActivity.this, data + "");
                String password = CryptoUtil2.encrypt(userNewPwd, MiChatApplication.encryptIv, AppConstants.key);
                UserSession.getInstance().savePassword(password);
                EventBus.getDefault().post(new ActionEvent("forget"));
                ForgetUserLoginActivity.this.finish();
            }

            @Override
            public void onFail(int code, String error) {
                // Code -1 gets a generic network message; any other code shows the server's error
                // text.
                if (code == -1) {
                    ToastUtil2.show("网络连接失败，请稍后重试");
                } else {
                    ToastUtil2.show(error);
                }
            }
        });
    }

    /**
     * 去除+86前缀及非数字字符
     */
    private String formatPhoneNumber(String fixPhoneFormat) {
        // Removes every literal "+86" and every non-digit, so "+86 138 1234 5678" becomes
        // "13812345678"; other country prefixes lose only their plus sign.
        Pattern p = Pattern.compile("(\\+86)|[^0-9]");
        Matcher m = p.matcher(fixPhoneFormat);
        fixPhoneFormat = m.replaceAll("");
        return fixPhoneFormat;
    }

    /**
     * 获取验证码
     */
    private synchronized void requestVerifyCode(String phoneNum, String areaCode) {

        // Synchronized on the activity, but each call returns right after starting the request.
        // Results come back through smsEventHandler for channel "1" and through the callback in
        // requestServerVerifyCode for channel "3".
        EventReporter.getInstance().report("获取验证码 通道= " + verifyChannel, "", "verifycode_getauthcode");
        if (verifyChannel.equals("1")) {//0代表默认的mobtech通道
            Logger.debug("0代表默认的mobtech通道 ");
            if (useVoiceCode) {
                SMSSDK.getVoiceVerifyCode(areaCode, phoneNum);
            } else {
                SMSSDK.getVerificationCode(areaCode, phoneNum);
                // On the SMSSDK text path the button is made clickable again right after sending;
                // the countdown that follows removes its listener anyway.
                tvGetauthcode.setClickable(true);
            }
        } else if (verifyChannel.equals("3")) {//1代表类似腾讯云的自己服务器验证的通道
            Logger.debug("1代表类似腾讯云的自己服务器验证的通道 ");
            requestServerVerifyCode(phoneNum, areaCode);
        }
    }

    //get verifycode for the third channel
    private void requestServerVerifyCode(final String phonenumber, String areacode) {
        // The request carries phone, area code and the device UDID, serialized with Gson and
        // encrypted like the reset request; if encryption yields an empty string, nothing is sent.
        VerifyCodeInfo verifyCodeInfo = new VerifyCodeInfo(phonenumber, areacode, RomUtils.getUdid());
        String verifyCodeMsg = new Gson().toJson(verifyCodeInfo, VerifyCodeInfo.class);
        String encodeMsg = CryptoUtil2.encrypt(verifyCodeMsg, MiChatApplication.encryptIv, AppConstants.key);
        if (!StringUtils.isEmpty(encodeMsg)) {
            new UserApiClient().sendInfo(encodeMsg, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                    // Success starts the same countdown as the SMSSDK path.
                    countdownSeconds = 60;
                    handler.post(countdownTask);//开启倒计时
                    EventReporter.getInstance().report("获取验证码成功", "", "verifycode_getauthcode");
                    tvGetauthcode.setClickable(true);
                }

                @Override
                public void onFail(int code, String error) {
                    EventReporter.getInstance().report("获取验证码失败", "" + code, "verifycode_getauthcode");
                    // Failure starts no countdown; the button is made clickable again so the user
                    // can retry.
                    countdownSeconds = 0;
                    if (code == -1) {
                        ToastUtil2.show("网络失败，请稍后再试");
                    } else {
                        showMessageDialog(code, error);//作用于未获取验证码的场合
                    }
                    tvGetauthcode.setClickable(true);
                }
            });
        }
    }

    /**
     * 取消计时器
     */
    private void cancelCountdown() {
        // Removes pending ticks and clears the field; it is only called from onDestroy.
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
            countdownTask = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the country picker result, that is request code 0x56 returning 0x57. A null
        // extra leaves cityModel null but keeps areaCode and the label unchanged.
        if ((requestCode == 0x56) && (resultCode == 0x57)) {
            cityModel = data.getParcelableExtra("citymodel");
            if (cityModel != null) {
                areaCode = cityModel.getAreaCode();
                tvCountrycode.setText(areaCode);
            }
        }
    }

    /**
     * While counting down, the button keeps the active background but has no listener; otherwise
     * phone validity alone decides. It returns early if the views are not bound yet.
     */
    public void updateAuthButton() {
        if (tvGetauthcode == null) return;

        if (countingDown) {
            tvGetauthcode.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
            tvGetauthcode.setOnClickListener(null);
        } else if (phoneValid) {
            tvGetauthcode.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
            tvGetauthcode.setOnClickListener(this);
        } else {
            tvGetauthcode.setBackgroundResource(R.drawable.commit_round_n24_e6e6e6);
            tvGetauthcode.setOnClickListener(null);
        }
    }

    public void updateCommitButton() {
        // All three flags must hold. Attaching or removing the listener is what actually enables
        // the button; the background only reflects that.
        if (authCodeValid && passwordEntered && phoneValid) {
            tvCommit.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
            tvCommit.setOnClickListener(this);
        } else {
            tvCommit.setBackgroundResource(R.drawable.commit_round_n24_e6e6e6);
            tvCommit.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Only reached for views this activity was attached to as listener: the voice button, the
        // code button and the commit button.
        switch (v.getId()) {
            case R.id.rb_sound://监听语音验证码
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil2.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }

                //提交的手机号码不可为空
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil2.show("提交的手机号码不可为空");
                    return;
                }
                // Marks the request as voice so requestVerifyCode calls the SMSSDK voice method;
                // the voice button is only ever shown on the SMSSDK channel.
                useVoiceCode = true;
                requestVerifyCode(phoneNumber, areaCode);
                break;
            case R.id.tv_getauthcode:
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil2.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }

                //提交的手机号码不可为空
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil2.show("提交的手机号码不可为空");
                    return;
                }
                useVoiceCode = false;
                // Blocks repeat taps until a response arrives; the SMSSDK text path and both
                // server callbacks make the button clickable again.
                tvGetauthcode.setClickable(false);
                requestVerifyCode(phoneNumber, areaCode);
                break;

            case R.id.tv_commit:
                //提交的手机号码不可为空
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show2(this, "手机号不能为空");
                    return;
                }
                if (StringUtils.isEmpty(authCode)) {
                    ToastUtil.show2(this, "验证码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(newPassword)) {
                    ToastUtil.show2(this, "新密码不能为空");
                    return;
                }

                submitResetPassword(authCode, phoneNumber, newPassword, areaCode);
                break;
        }
    }

    @Override
    public void finish() {
        // Every finish, including the one after a successful reset, uses the left slide
        // animations.
        super.finish();
        overridePendingTransition(R.anim.left, R.anim.left_exit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the SMS handler and stops the countdown, so no tick touches the views after
        // destruction.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        cancelCountdown();//取消计时器
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the handler is unregistered, so SMSSDK results that arrive then are not
        // received by this screen until onResume registers it again.
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    /**
     * 移动根据不同的错误码显示错误对话框的信息
     */
    private void showMessageDialog(int code, final String msg) {
        // The code parameter is not used; the message appears in a dialog that can only be closed
        // with its single button.
        final ConfirmDialog dialog = new ConfirmDialog(this).builder();
        dialog.setMessage(msg);
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /***
     * 获取验证码异常处理
     */
    private void parseSendError(Object data) {
        // Expects data to be a Throwable whose message is a JSON object with status and detail. A
        // null, a non-Throwable or a non-JSON message ends in the catch block, which only logs.
        try {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            JSONObject object = new JSONObject(throwable.getMessage());
            String des = object.optString("detail");//错误描述
            int status = object.optInt("status");//错误代码
            // Nothing is shown when detail is missing or empty, whatever the status.
            if (!StringUtils.isEmpty(des)) {
                String tips = "";
                // showDialog selects the two-button dialog with a contact action. Statuses that
                // ask the user to wait or fix the input get a single confirm button instead.
                boolean showDialog = true;
                if (status == 600) {//系统繁忙，不频繁处理
                    tips = "系统繁忙，请稍后再试";
                    showDialog = false;
                } else if (status == 602 || status == 461) {
                    tips = "暂不支持发送此地区短信，请联系小秘书处理";
                } else if (status == 603) {
                    tips = "请填写正确的手机号码";
                    showDialog = false;
                } else if (status == 604) {
                    tips = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
                } else if (status == 456) {//区号或手机号码为空
                    tips = "手机号码或者区号为空,请检查";
                    showDialog = false;
                } else if (status == 457) {//手机号格式或手机区号不正确
                    tips = "手机号格式或手机区号不正确,请检查";
                    showDialog = false;
                } else if (status == 462) {//请求同一号码的验证码频率太高
                    tips = "请求获取短信的次数超过限制,请稍后再试";
                    showDialog = false;
                } else if (status == 463 || status == 464 || status == 465
                        || status == 476 || status == 477 || status == 478) {
                    tips = "请求获取短信的次数超过限制,请联系小秘书处理";
                } else {
                    // Any status not listed above puts the number itself into the message.
                    tips = "获取验证码失败，错误码=" + status + " 请联系小秘书处理";
                }

                if (showDialog) {
                    final ConfirmDialog dialog = new ConfirmDialog(this).builder();
                    dialog.setMessage(tips);
                    dialog.setPositiveButton("联系小秘书", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Opens a message to the configured system user, or to a fixed
                            // built-in id when that pref is empty.
                            if (!StringUtils.isEmpty(systemUser)) {
                                SchemeRouter.handleUri("in://sendmsg?userid=" + systemUser, ForgetUserLoginActivity.this);
                            } else {
                                SchemeRouter.handleUri("in://sendmsg?userid=3515265", ForgetUserLoginActivity.this);
                            }
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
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
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 获取验证码后返回
     */
    public EventHandler smsEventHandler = new EventHandler() {
        // Copies event, result and data into a Message and hands it to a new main-looper Handler,
        // so the view changes below run on the UI thread.
        @Override
        public void afterEvent(int event, int result, final Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    // Only a completed text-code request starts the countdown; a failure other
                    // than UserInterruptException goes to parseSendError.
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//短信获取验证码返回
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.debug("处理获取验证码成功的结果");
                            countdownSeconds = 60;
                            handler.post(countdownTask);//开启倒计时
                            EventReporter.getInstance().report("mob获取验证码成功", "", "verifycode_getauthcode");
                        } else {
                            Logger.debug("处理获取验证码错误的结果");
                            ((Throwable) data).printStackTrace();
                            if (data != null && data instanceof UserInterruptException) {
                                //UserInterruptException表示用户中断了验证,例如在收到验证码之前关闭了发送验证码的对话框
                                return false;
                            }
                            countdownSeconds = 0;
                            parseSendError(data);//作用于未获取验证码的场合
                        }
                    } else if (event == SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) {//语音获取验证码
                        // Any voice-code event, whatever its result, starts the countdown and
                        // hides the voice button again.
                        countdownSeconds = 60;
                        handler.post(countdownTask);//开启倒计时
                        rb_sound.setVisibility(View.GONE);
                        rb_sound.setOnClickListener(null);
                        EventReporter.getInstance().report("mob获取语音验证码成功", "", "verifycode_getauthcode");
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//短信验证
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.debug("处理验证码验证通过的结果-----------------验证码验证通过");
                        } else {
                            Logger.debug("处理验证码验证未通过的结果---------------验证码验证未通过");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forgetloginpwd;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @OnClick({R.id.iv_topback, R.id.tv_countrycode, R.id.iv_cleanphone, R.id.iv_password, R.id.tv_solution})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_solution:
                if (!TextUtils.isEmpty(solutionUrl)) {
                    SchemeRouter.handleUri(solutionUrl, this);
                }
                break;
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_countrycode:
                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                // Request code 0x56 is the value onActivityResult checks for.
                startActivityForResult(intent, 0x56);
                // 无 break：选择国家后同时清空已输入的手机号
            case R.id.iv_cleanphone:
                // setText fires the phone watcher, which also clears phoneValid; phoneNumber is
                // reset here because the watcher only updates it for non-empty text.
                etPhone.setText("");
                phoneNumber = "";
                phoneValid = false;
                updateCommitButton();
                ivCleanphone.setVisibility(View.GONE);
                break;
            case R.id.iv_password://显示密码
                // Toggles between masked and plain display, and the icon follows passwordVisible.
                if (passwordVisible) {
                    passwordVisible = false;
                    iv_password.setImageResource(R.drawable.login_password_g);
                    etNewpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    iv_password.setImageResource(R.drawable.login_password_s);
                    etNewpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
        }
    }

}
