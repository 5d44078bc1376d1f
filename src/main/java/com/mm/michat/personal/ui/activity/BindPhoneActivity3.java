/*
 * Binds a phone number to the current account in two steps: getting a one-time code by SMS or
 * voice, then submitting the number with that code to the server. A phone TextWatcher keeps the
 * number shown in a spaced "xxx xxxx xxxx" form and stores a digits-only copy, while both field
 * watchers update validity flags that switch the two buttons on or off. The code request goes
 * either through SMSSDK, whose results come back through smsEventHandler, or through the app's own
 * server; both paths start the shared one-second countdownTask on the main-thread handler. The
 * submit result either updates the user session and finishes, or maps the failure code to a toast
 * or a dialog. The code channel is kept in the "common" prefs and can be switched by the server's
 * -807 and -808 replies.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.VerifyCodeInfo;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.CityModel;
import com.mm.michat.personal.entity.FindAccountListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoadingDialogUtil;
import unnamed.ConfirmDialog;
import unnamed.HomeHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.HttpCallback2;
import unnamed.RomUtils;
import unnamed.StatusBarHelper;
import unnamed.LoginEvent;
import unnamed.BindPhoneEvent;
import unnamed.DensityUtil;
import unnamed.CryptoUtil2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.AppConstants;

public class BindPhoneActivity3 extends MichatBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.tv_commit)
    public TextView rbCommit;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.rb_sound)
    public RoundButton rb_sound;

    @BindView(R.id.ll_solution)
    public LinearLayout ll_solution;
    @BindView(R.id.tv_solution)
    public TextView tv_solution;

    public String tag = getClass().getSimpleName();
    private int statusBarHeight = 0;
    public CityModel areaModel = new CityModel();


    /**
     * Counts finished countdowns; once it reaches 0 while the SMSSDK channel is in use, the
     * voice-code button is offered. With the start value 2, the first expiry leaves 1 and hides
     * the button, and the second leaves 0 and shows it.
     */
    private int retryCount = 2;// 初始尝试次数

    /**
     * Digits-only form of the entered number, kept by normalizePhone in the phone watcher; this
     * value, not the spaced text in the field, is sent and saved.
     */
    private String phone = "";// 输入的手机号码
    private String areaCode = "+86";

    /**
     * Guards against a second submit while a bind request is pending; both the success and the
     * failure callback set it back to false.
     */
    public boolean submitting = false;//是否正在登录中（初始值是false，不是登录中，true时是登录中）
    private String authCode = "";//验证码

    private boolean phoneValid = false; //手机号是否有效
    public boolean authCodeValid = false;//验证码是否有效
    private boolean useVoiceCode = false;
    /**
     * Also decides whether a countdown expiry can offer the voice button, because countdownTask
     * checks that this value ends with "1".
     */
    private String verifyChannel = "1";//验证码获取方式  1代表走moc-tech的通道     3代表走自己服务器的验证通道
    /**
     * Seconds left in the resend countdown; countdownTask lowers it before checking it, so it is
     * set to 60 (or to the remaining time) just before the task is posted.
     */
    private long countdownSeconds = 60;
    /**
     * Mirrors whether countdownTask is still ticking, so updateGetCodeButton keeps the get-code
     * button disabled until it ends.
     */
    private boolean countingDown = false;
    private String solutionUrl = "";
    public String systemUserId;

    /**
     * Main-looper handler that runs countdownTask, so its view changes always happen on the UI
     * thread, whichever callback started it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs once per second while a code request is cooling down. Each run lowers the seconds;
     * above zero it shows the number and reposts itself, and at zero it resets to 60 and turns the
     * button back into "点击获取".
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                retryCount--;
                // Example: after the second expiry on channel "1", retryCount is 0, so a toast
                // suggests a voice code and rb_sound becomes visible and clickable. On channel "3"
                // the voice button is always hidden.
                if (retryCount <= 0 && verifyChannel.endsWith("1")) {
                    ToastUtil2.show("收不到短信？请尝试语音验证");
                    rb_sound.setVisibility(View.VISIBLE);
                    rb_sound.setOnClickListener(BindPhoneActivity3.this);
                } else {
                    rb_sound.setVisibility(View.GONE);
                    rb_sound.setOnClickListener(null);
                }
                // countingDown must be cleared before updateGetCodeButton runs, or the button
                // would stay without a click listener.
                countingDown = false;
                countdownSeconds = 60;
                tvGetauthcode.setText("点击获取");
                tvGetauthcode.setOnClickListener(BindPhoneActivity3.this);
                updateGetCodeButton();
                // Stops the loop, since this branch does not repost itself.
                handler.removeCallbacks(countdownTask);
            } else {
                countingDown = true;
                // Shows the remaining time, such as "42s", and removes the click listener so no
                // second request can be sent during the countdown.
                tvGetauthcode.setText(countdownSeconds + "s");
                tvGetauthcode.setOnClickListener(null);
                updateGetCodeButton();
                handler.postDelayed(this, 1000);
                // Shows the help link row the first time a countdown tick runs.
                if (ll_solution != null) {
                    if (ll_solution.getVisibility() == View.GONE) {
                        ll_solution.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bindphone3;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        //获取状态栏的高度，获取不到时默认20dp
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Takes the height from the platform "status_bar_height" dimen. If the lookup fails or
        // gives 0, it uses 20dp; initView later sizes the status bar background view to this
        // height.
        try {
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void initData() {

    }

    //更新 提交按钮的状态的 ，输入的验证码是否有效和手机号是否有效
    public void updateCommitButton() {
        // The commit button gets the active background and this activity as its listener only when
        // the phone and the code both pass their checks; otherwise it turns grey and clicks are
        // ignored.
        if (authCodeValid && phoneValid) {
            rbCommit.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
            rbCommit.setOnClickListener(BindPhoneActivity3.this);
        } else {
            rbCommit.setBackgroundResource(R.drawable.commit_round_n24_e6e6e6);
            rbCommit.setOnClickListener(null);
        }
    }


    //更新 获取验证码按钮的状态
    public void updateGetCodeButton() {
        // The watchers and countdownTask may call this before or after the views are bound, so a
        // missing view means nothing is updated.
        if (null == tvGetauthcode) {
            return;
        }
        // While the countdown runs, the button keeps the active background but has no listener, so
        // it looks enabled without taking clicks.
        if (countingDown) {//获取验证码已经倒计时中的点击子元素失效
            tvGetauthcode.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
            tvGetauthcode.setOnClickListener(null);
        } else { //获取验证码没有倒计时中
            if (phoneValid) { //手机号有效
                tvGetauthcode.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
                tvGetauthcode.setOnClickListener(BindPhoneActivity3.this);
            } else { //手机号不是一个有效的手机号
                tvGetauthcode.setBackgroundResource(R.drawable.commit_round_n24_e6e6e6);
                tvGetauthcode.setOnClickListener(null);
            }
        }
    }


    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        // Gives the status bar background view the measured status bar height from beforeCreate,
        // so the layout starts below the translucent status bar.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        ivStatusbg.setLayoutParams(lp);// 重新设置状态栏背景
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);// 重新设置状态栏文本内容的触发区域
        setImmersive(getResources().getColor(R.color.transparent0), false);//设置有白色的背景 黑色的文字
        // Reads the contact user id for the help dialog and the help link; both default to an
        // empty string when not stored.
        systemUserId = new PrefsStore("common").getString("systemuser", "");
        solutionUrl = new PrefsStore("common").getString("see_solution", "");
        String sms_type = new PrefsStore("common").getString("sms_type", "0");//sms_type 0 代表用mob那边的验证渠道   1代表用自己服务器 验证渠道
        // Maps the stored sms_type to a channel: "0" selects channel "1" (SMSSDK) and "1" selects
        // channel "3" (own server). Any other stored value keeps the field's start value "1".
        if (sms_type.equals("0")) {
            verifyChannel = "1";
        } else if (sms_type.equals("1")) {
            verifyChannel = "3";
        }
        Logger.debug("lastVerifyCodeChannel= " + verifyChannel);
        // Registers smsEventHandler so SMSSDK results reach this screen; onDestroy removes it
        // again.
        SMSSDK.registerEventHandler(smsEventHandler);
        // Starts from the area code of the default CityModel; onActivityResult replaces it when
        // the user picks a country.
        areaCode = areaModel.getAreaCode();
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);//限定只能输入数字
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Adds or removes spaces to keep the "xxx xxxx xxxx" layout. Each setText here
                // fires the watcher again with the new text, and that pass leaves the text
                // unchanged because its length no longer matches the case.
                int textLength = s.toString().length();
                //确保手机号码的格式“xxx xxxx xxxx”
                if (count == 0) {//删字的时候
                    // When deleting leaves a trailing space, for example "138 1" becoming "138 "
                    // (length 4), the space is removed so the text reads "138".
                    if (textLength == 4) {
                        etPhone.setText(s.subSequence(0, textLength - 1));
                    }
                    if (textLength == 9) {
                        etPhone.setText(s.subSequence(0, textLength - 1));
                    }
                }
                // When typing makes the text 4 long, such as "1381", it becomes "138 1". When it
                // makes it 9 long, such as "138 12345", it becomes "138 1234 5".
                if (count == 1) {//加字的时候，在第4位和第9位前插入空格
                    if (textLength == 4) {
                        String head = s.subSequence(0, textLength - 1).toString();
                        String last = s.subSequence(textLength - 1, textLength).toString();
                        etPhone.setText(head + " " + last);
                    }
                    if (textLength == 9) {
                        String head = s.subSequence(0, textLength - 1).toString();
                        String last = s.subSequence(textLength - 1, textLength).toString();
                        etPhone.setText(head + " " + last);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank text counts as a valid phone here, so the length and format of the
                // number are left for the server to check.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivClean.setVisibility(View.INVISIBLE);
                    phoneValid = false;
                    updateGetCodeButton();
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    phoneValid = true;
                    updateGetCodeButton();
                    // Example: "138 1234 5678" is stored as "13812345678" in phone.
                    phone = normalizePhone(etPhone.getText().toString().trim());
                }
                // Puts the cursor back at the end, because the setText calls above move it to the
                // start.
                updateCommitButton();
                //手机号输入时光标默认放到最后一个位置
                etPhone.setSelection(etPhone.getText().toString().length());
            }
        });
        etAuthcode.setInputType(InputType.TYPE_CLASS_NUMBER);//限定只能输入数字
        etAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input clears authCodeValid but keeps the last authCode value. The commit
                // button is disabled in that case, so that stale value cannot be submitted.
                if (StringUtils.isEmpty(etAuthcode.getText().toString().trim())) {
                    authCodeValid = false;
                    updateCommitButton();
                } else {
                    authCode = etAuthcode.getText().toString().trim();
                    // Fewer than 4 digits disables the commit button; there is no upper limit.
                    if (authCode.length() >= 4) {//验证码至少4位
                        authCodeValid = true;
                        updateCommitButton();
                    } else {
                        authCodeValid = false;
                        updateCommitButton();
                    }
                }
            }
        });
        //判断是否正要倒计时
        if (HomeHelper.getInstance().lastActionTime > 0) {
            // Restores a running countdown across screens. HomeHelper keeps the time of the last
            // successful code request, and when fewer than 60 seconds have passed, only the rest
            // is counted. Example: 25 s elapsed gives countdownSeconds 35, and the first tick
            // shows "34s".
            long lastTime = HomeHelper.getInstance().lastActionTime / 1000;
            long currentTime = System.currentTimeMillis() / 1000;
            long interval = currentTime - lastTime;
            if (interval < 60) {
                countdownSeconds = 60 - interval;
                handler.post(countdownTask);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 86 is the request code used when opening CountryCodeActivity, and 87 is the result code
        // expected from it, with the chosen CityModel under "citymodel".
        if (requestCode == 86 && resultCode == 87) {
            areaModel = data.getParcelableExtra("citymodel");
            if (areaModel != null) {
                areaCode = areaModel.getAreaCode();
                tvCountrycode.setText(areaModel.getAreaCode());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks the area code, the phone and the code in order and shows a toast for the
            // first empty one. The submitting flag then blocks duplicate taps until the request
            // callback clears it.
            case R.id.tv_commit://确定提交
                Logger.debug("验证手机号 手机号码为" + phone + "----区号为=" + areaCode);
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil2.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil2.show("提交的手机号码不可为空");
                    return;
                }
                if (StringUtils.isEmpty(authCode)) {
                    ToastUtil2.show("提交的验证码不可为空");
                    return;
                }
                if (submitting) {
                    return;
                }
                submitting = true;
                LoadingDialogUtil.showLoadingDialogWithTouchCancel(BindPhoneActivity3.this, "提交中", false);
                submitBindPhone();
                break;
            case R.id.tv_getauthcode://获取验证码按钮
                if (submitting) {
                    ToastUtil2.show("正在登录中...");
                    return;
                }
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil2.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil2.show("提交的手机号码不可为空");
                    return;
                }
                useVoiceCode = false;
                // Blocks repeat taps while the request is starting; sendVerifyCode or the server
                // callback makes the button clickable again.
                tvGetauthcode.setClickable(false);
                sendVerifyCode(phone, areaCode);
                break;
            case R.id.rb_sound://语音认证
                if (submitting) {
                    ToastUtil2.show("正在登录中...");
                    return;
                }
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil2.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil2.show("提交的手机号码不可为空");
                    return;
                }
                // Requests the same code as a voice call; the button is shown only after two SMS
                // countdowns on channel "1" have ended.
                useVoiceCode = true;
                sendVerifyCode(phone, areaCode);
                break;
        }
    }

    /**
     * 提交绑定手机号
     */
    private void submitBindPhone() {
        //加密手机号码
        String encryptedPhone = CryptoUtil2.encrypt(phone, MiChatApplication.cryptKey, AppConstants.cryptIv);
        // If encryption returns empty, the plain number is sent instead.
        if (StringUtils.isEmpty(encryptedPhone)) {
            encryptedPhone = phone;
        }
        // Sends the chosen channel with the action "new", the area code, the number and the typed
        // code, so the server checks the code against the same channel that sent it.
        new UserApiClient().verifyPhoneWithCode(verifyChannel, "new", areaCode, encryptedPhone, authCode, new HttpCallback2<VerifyPhonenumberEvent>() {
            @Override
            public void onSuccess(final VerifyPhonenumberEvent bean) {
                LoadingDialogUtil.dismissLoadingDialog();
                ToastUtil2.show("手机绑定成功");
                // On success the login mode, the bound number and any returned password are saved
                // in UserSession. A login event and a bind event with the full number, such as
                // "+8613812345678", are then posted before the screen closes.
                UserSession.getInstance().updateLoginModeByService(bean.getLoginmode());
                UserSession.getInstance().saveBindPhonenumber(phone);
                String password = bean.getPassword();
                if (!TextUtils.isEmpty(password)) {
                    UserSession.getInstance().savePassword(password);
                }
                EventBus.getDefault().post(new LoginEvent("login"));//发送登录事件
                EventBus.getDefault().post(new BindPhoneEvent(areaCode + phone));
                submitting = false;
                finish();
            }

            @Override
            public void onFail(int errCode, String error) {
                LoadingDialogUtil.dismissLoadingDialog();
                // -1 is treated as a network failure. The other negative codes carry a JSON or
                // text body in error that each branch reads in its own way.
                if (errCode == -1) {
                    ToastUtil2.show("网络连接失败，请稍后重试");
                } else {
                    // -5: the body is parsed as a JSON object, and its "errno" and "msg" go to
                    // showBindErrorDialog. Missing fields give errno 0 and an empty msg, which
                    // shows a plain dialog with that msg.
                    if (errCode == -5) {
                        try {
                            String msg = "";
                            JsonParser parser = new JsonParser();  //创建JSON解析器
                            JsonObject obj = null;
                            JsonElement element = parser.parse(error);
                            int errno = 0;
                            if (element != null && element.isJsonObject()) {
                                obj = parser.parse(error).getAsJsonObject();
                                if (obj.has("errno")) {
                                    errno = obj.get("errno").getAsInt();
                                }
                                if (obj.has("msg")) {
                                    msg = obj.get("msg").getAsString();
                                }
                            }
                            showBindErrorDialog(errno, msg);
                        } catch (Exception e) {
                            // A body that is not valid JSON, or fields of the wrong type, end up
                            // here with a generic failure toast.
                            showShortToast("设置失败，请稍后重试");
                        }
                    } else if (errCode == -6) {
                        // -6: the number already belongs to another account, so the dialog offers
                        // to open the find-account page.
                        final ConfirmDialog confirmDailog = new ConfirmDialog(BindPhoneActivity3.this).builder();
                        confirmDailog.setTitle("提示");
                        confirmDailog.setMessage("该手机已经绑定其他账号，您可以通过找回重新登录账号！");
                        confirmDailog.setPositiveButton("找回账号", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeRouter.handleUri("in://findaccount", BindPhoneActivity3.this);
                            }
                        });
                        confirmDailog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDailog.dismiss();
                            }
                        });
                        confirmDailog.show();
                    } else if (errCode == -7) {
                        try {
                            //转化成 JsonObject
                            JSONObject jsonobject = new JSONObject(error);
                            String tips = "";
                            if (jsonobject.has("tips")) {
                                tips = jsonobject.optString("tips");
                            }
                            String userlists;
                            List<FindAccountListBean> beans = new ArrayList<>();
                            if (jsonobject.has("userlists")) {//账号列表信息
                                userlists = jsonobject.optString("userlists");
                                // -7: "userlists" is an encrypted JSON array. It is decrypted and
                                // read with Gson into FindAccountListBean items, which are shown
                                // in the find-account dialog. An empty or null list gives a toast
                                // instead.
                                userlists = CryptoUtil2.decrypt(userlists, MiChatApplication.cryptKey, AppConstants.cryptIv);
                                Gson gson = new Gson();
                                beans = (List<FindAccountListBean>) gson.fromJson(userlists, new TypeToken<List<FindAccountListBean>>() {
                                }.getType());
                                if (beans != null && beans.size() > 0) {
                                    HomeHelper.getInstance().showFindAccountDialog(BindPhoneActivity3.this, tips,
                                            beans);
                                } else {
                                    ToastUtil2.show("账号解析失败,请重试");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (errCode == -807) {
                        // -807 and -808 switch the code channel, both in memory and in prefs, so
                        // the next code request and later visits use the other route. -807 selects
                        // the own server ("3") and -808 selects SMSSDK ("1"); the server's text is
                        // then shown.
                        new PrefsStore("common").putString("sms_type", "1");
                        verifyChannel = "3";//验证码类型 1代表mob通道   3代表自己服务器通道
                        showMessageDialog(-807, error);
                    } else if (errCode == -808) {
                        new PrefsStore("common").putString("sms_type", "0");
                        verifyChannel = "1";
                        showMessageDialog(-808, error);
                    } else {
                        ToastUtil2.show(error);
                    }
                }
                // Cleared here for every failure code, so the user can try to commit again.
                submitting = false;
            }
        });
    }

    /**
     * SMSSDK reports results through afterEvent, so event, result and data are packed into a
     * Message and handled by a callback on the main looper, where views can be changed.
     */
    public EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @SuppressWarnings("unchecked")
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    // A completed SMS request stores the request time in HomeHelper, for the
                    // countdown restore in initView, and starts a new 60-second countdown.
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//请求发送验证码的结果
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.debug("处理获取验证码成功的结果");
                            countdownSeconds = 60;
                            HomeHelper.getInstance().lastActionTime = System.currentTimeMillis();
                            handler.post(countdownTask);
                            EventReporter.getInstance().reportUserEvent("mob获取验证码成功", "", "verifycode_getauthcode");
                        } else {
                            Logger.debug("处理获取验证码错误的结果");
                            EventReporter.getInstance().reportUserEvent("mob获取验证码失败", "", "verifycode_getauthcode");
                            ((Throwable) data).printStackTrace();
                            // A UserInterruptException ends handling with no countdown change and
                            // no dialog.
                            if (data != null && data instanceof UserInterruptException) {
                                return false;
                            }
                            // Other errors reset the seconds to 0 and pass the Throwable to
                            // handleSendCodeError, which reads the status code from its message.
                            countdownSeconds = 0;
                            //发送验证码时的异常需要处理
                            handleSendCodeError(data);
                        }
                    } else if (event == SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) {//获取语音验证码的结果
                        // Any voice-code event starts the countdown and hides the voice button
                        // again, without checking the result.
                        countdownSeconds = 60;
                        HomeHelper.getInstance().lastActionTime = System.currentTimeMillis();
                        handler.post(countdownTask);
                        rb_sound.setVisibility(View.GONE);
                        rb_sound.setOnClickListener(null);
                        EventReporter.getInstance().reportUserEvent("mob获取语音验证码成功", "", "verifycode_getauthcode");
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//处理验证码验证通过的结果
                        // SMSSDK's own code check is only logged; binding is decided by the server
                        // in submitBindPhone.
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


    /**
     * 去除手机号码前面的 +86 以及空格等非数字字符
     */
    private String normalizePhone(String phoneNumber) {
        // Removes every "+86" and then any non-digit. Example: "+86 138 1234" gives "1381234".
        // Other country prefixes lose only their "+".
        String regex = "(\\+86)|[^0-9]";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(phoneNumber).replaceAll("");
    }

    /**
     * 点击获取验证码获取验证码
     */
    synchronized private void sendVerifyCode(String phone, String areaCode) {
        EventReporter.getInstance().reportUserEvent("获取验证码 通道= " + verifyChannel, "", "verifycode_getauthcode");
        // Channel "1" asks SMSSDK for a voice or a text code, and the result arrives through
        // smsEventHandler. Channel "3" asks the app's own server.
        if (verifyChannel.equals("1")) {
            Logger.debug("0代表默认的mobtech通道 ");
            if (useVoiceCode) {
                SMSSDK.getVoiceVerifyCode(areaCode, phone);//语音验证
            } else {
                SMSSDK.getVerificationCode(areaCode, phone);//普通验证码
                // Only the text-code path makes the button clickable again right after the call.
                tvGetauthcode.setClickable(true);
            }
        } else if (verifyChannel.equals("3")) {//自己服务器发送验证码的通道
            Logger.debug("1代表类似腾讯云的自己服务器验证的通道 ");
            sendServerVerifyCode(phone, areaCode);
        }
    }

    /**
     * 使用自己服务器发送验证码
     */
    private void sendServerVerifyCode(String phone, String code) {
        // Packs the number, the area code and the device id into a VerifyCodeInfo, turns it into
        // JSON, and encrypts it with the app key and IV as the request body.
        VerifyCodeInfo vcodeinfo = new VerifyCodeInfo(phone, code, RomUtils.getUdid());
        Gson gson = new Gson();
        String encode = gson.toJson(vcodeinfo, VerifyCodeInfo.class);
        encode = CryptoUtil2.encrypt(encode, MiChatApplication.cryptKey, AppConstants.cryptIv);
        // When encryption returns empty, no request is sent and neither callback runs.
        if (!StringUtils.isEmpty(encode)) {
            new UserApiClient().sendInfo(encode, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String bean) {
                    // On success this matches the SMSSDK path: it stores the time, runs a
                    // 60-second countdown and re-enables the button.
                    countdownSeconds = 60;
                    HomeHelper.getInstance().lastActionTime = System.currentTimeMillis();
                    handler.post(countdownTask);
                    EventReporter.getInstance().reportUserEvent("获取验证码成功", "", "verifycode_getauthcode");
                    tvGetauthcode.setClickable(true);
                }

                @Override
                public void onFail(int errCode, String error) {
                    EventReporter.getInstance().reportUserEvent("获取验证码失败", errCode + "", "verifycode_getauthcode");
                    // Any failure resets the seconds. -1 gets a network toast; any other code
                    // shows the server's error text in a dialog.
                    countdownSeconds = 0;
                    if (errCode == -1) {
                        ToastUtil2.show("网络失败，请稍后再试");
                    } else {
                        showMessageDialog(errCode, error);
                    }
                    tvGetauthcode.setClickable(true);
                }
            });
        }
    }

    /**
     * Removes pending ticks and clears the task, so no tick can touch the views after the screen
     * is gone.
     */
    private void cancelCountdown() {
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
            countdownTask = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering the SMSSDK handler and cancelling the countdown here keeps callbacks from
        // reaching this activity after it is destroyed.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        cancelCountdown();
    }

    /**
     * Shows error as it is, in a dialog that cannot be dismissed by Back; the only way out is the
     * confirm button.
     */
    private void showMessageDialog(int errCode, String error) {
        final ConfirmDialog confirmDailog = new ConfirmDialog(BindPhoneActivity3.this).builder();
        confirmDailog.setMessage(error);
        confirmDailog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDailog.dismiss();
            }
        });
        confirmDailog.setCancelable(false);
        confirmDailog.show();
    }

    /**
     * 发送验证码的异常处理
     */
    private void handleSendCodeError(Object object) {
        // Reads the Throwable's message as JSON with "detail" and "status". An empty detail shows
        // nothing, and a message that is not JSON is only logged.
        try {
            ((Throwable) object).printStackTrace();
            Throwable throwable = (Throwable) object;
            //将 Throwable 的异常信息转化成 JsonObject
            JSONObject jsonobject = new JSONObject(throwable.getMessage());
            //获取“detail” 信息
            String error = jsonobject.optString("detail");
            int errCode = jsonobject.optInt("status");
            if (StringUtils.isEmpty(error)) {
                //当 detai 为空时，不用处理
                return;
            }
            //""返回错误信息，false 表示，不显示联系小秘书对话框
            String message = "";
            boolean showContact = false;
            // 600, 603, 456, 457 and 462 get a fixed message with a plain confirm dialog. The
            // other codes are passed to showBindErrorDialog, which maps them again: listed codes
            // get the contact dialog, while unlisted ones keep the "错误码=" text but get a plain
            // dialog.
            if (errCode == 600) {
                showContact = false;
                message = "系统繁忙，请稍后再试";
            } else if (errCode == 602 || errCode == 461) {
                showContact = true;
                message = "暂不支持发送此地区短信，请联系小秘书处理";
            } else if (errCode == 603) {
                showContact = false;
                message = "请填写正确的手机号码";
            } else if (errCode == 604) {
                showContact = true;
                message = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
            } else if (errCode == 456) {
                showContact = false;
                message = "手机号码或者区号为空,请检查";
            } else if (errCode == 457) {
                showContact = false;
                message = "手机号格式或手机区号不正确,请检查";
            } else if (errCode == 462) {
                showContact = false;
                message = "请求获取短信的次数超过限制,请稍后再试";
            } else if (errCode == 463 || errCode == 464 || errCode == 465 || errCode == 476 || errCode == 477 || errCode == 478) {
                showContact = true;
                message = "请求获取短信的次数超过限制,请联系小秘书处理";
            } else {
                showContact = true;
                message = "获取验证码失败，错误码=" + errCode + " 请联系小秘书处理";
            }
            // Codes mapped with showContact false get a plain dialog. The other codes get a dialog
            // with a contact option.
            if (showContact == false) {
                // The dialog cannot be cancelled, so the user has to tap the button to close it.
                final ConfirmDialog confirmDailog = new ConfirmDialog(BindPhoneActivity3.this).builder();
                confirmDailog.setMessage(message);
                confirmDailog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDailog.dismiss();
                    }
                });
                confirmDailog.setCancelable(false);
                confirmDailog.show();
            } else {
                showBindErrorDialog(errCode, message);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }


    /**
     * Turns a code into a message and a dialog type. Listed codes replace error with fixed text,
     * and unlisted codes keep error as it is with a plain dialog. -5 and -7 put error into the
     * message text, and only -5 offers the contact option.
     */
    public void showBindErrorDialog(int errCode, String error) {
        String message = error;
        boolean showContact = false;
        if (errCode == 600) {
            showContact = false;
            message = "系统繁忙，请稍后再试";
        } else if (errCode == 602 || errCode == 461) {
            showContact = true;
            message = "暂不支持发送此地区短信，请联系小秘书处理";
        } else if (errCode == 603) {
            showContact = false;
            message = "请填写正确的手机号码";
        } else if (errCode == 604) {
            showContact = true;
            message = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
        } else if (errCode == 456) {
            showContact = false;
            message = "手机号码或者区号为空,请检查";
        } else if (errCode == 457) {
            showContact = false;
            message = "手机号格式或手机区号不正确,请检查";
        } else if (errCode == 462) {
            showContact = false;
            message = "请求获取短信的次数超过限制,请稍后再试";
        } else if (errCode == 463 || errCode == 464 || errCode == 465
                || errCode == 472 || errCode == 476 || errCode == 477 || errCode == 478) {
            showContact = true;
            message = "请求获取短信的次数超过限制,请联系小秘书处理";
        } else if (errCode == 466) {
            showContact = false;
            message = "验证码为空，请检查后重试";
        } else if (errCode == 467) {
            showContact = false;
            message = "校验验证码请求频繁，请稍后再试";
        } else if (errCode == 468) {
            showContact = false;
            message = "验证码错误，请检查后重试";
        } else if (errCode == -5) {
            showContact = true;
            message = "验证失败，错误信息：" + error + " 请联系小秘书处理";
        } else if (errCode == -7) {
            showContact = false;
            message = "验证失败，错误信息：" + error;
        }
        // The contact dialog has "联系小秘书" and cancel buttons; the other kind has one confirm
        // button. Neither can be dismissed by Back.
        if (showContact) {
            final ConfirmDialog confirmDailog = new ConfirmDialog(BindPhoneActivity3.this).builder();
            confirmDailog.setMessage(message);
            confirmDailog.setPositiveButton("联系小秘书", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDailog.dismiss();
                    // Opens a chat with the user id from prefs; when none is stored, a fixed id is
                    // used.
                    if (!StringUtils.isEmpty(systemUserId)) {
                        SchemeRouter.handleUri("in://sendmsg?userid=" + systemUserId, BindPhoneActivity3.this);
                    } else {
                        SchemeRouter.handleUri("in://sendmsg?userid=3515265", BindPhoneActivity3.this);
                    }
                }
            });
            confirmDailog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDailog.dismiss();
                }
            });
            confirmDailog.setCancelable(false);
            confirmDailog.show();
        } else {
            final ConfirmDialog confirmDailog = new ConfirmDialog(BindPhoneActivity3.this).builder();
            confirmDailog.setMessage(message);
            confirmDailog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDailog.dismiss();
                }
            });
            confirmDailog.setCancelable(false);
            confirmDailog.show();
        }
    }


    @OnClick({R.id.tv_solution, R.id.iv_back, R.id.iv_clean, R.id.tv_countrycode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_countrycode:
                Intent intent = new Intent();
                intent.setClass(BindPhoneActivity3.this, CountryCodeActivity.class);
                // The 86 request code here is the one onActivityResult checks for the chosen
                // country.
                startActivityForResult(intent, 86);
                break;
            case R.id.iv_clean: // 清除手机号码
                // Setting empty text also fires the phone watcher, which clears phoneValid and
                // updates the get-code button. The lines below clear the stored number and hide
                // the clear icon.
                etPhone.setText("");
                phone = "";
                phoneValid = false;
                updateCommitButton();
                ivClean.setVisibility(View.GONE);
                break;
            case R.id.iv_back: // 回退
                finish();
                break;
            case R.id.tv_solution: // 解决方案，进入不了网页重试
                // Does nothing when no help link is stored in prefs.
                if (!TextUtils.isEmpty(solutionUrl)) {
                    SchemeRouter.handleUri(solutionUrl, this);
                }
                break;
        }
    }
}
