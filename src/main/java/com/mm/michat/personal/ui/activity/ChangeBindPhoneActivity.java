/*
 * Runs a two-step screen for replacing the account's bound phone number. The user types a number,
 * which is auto-spaced as they type. The server is asked whether that number is already bound, and
 * if not, a verification code is requested and then submitted together with the number. Codes come
 * either from SMSSDK, whose results arrive through smsEventHandler, or from the app's own server
 * through requestVerifyCodeFromServer; initView picks between them from the stored sms_type. Both
 * paths drive countdownRunnable on mainHandler, which locks the get-code button for 60 seconds.
 * The fields phoneNumber, areaCode and authCode are filled by the text watchers and the country
 * picker, read by every click path, and guarded against double submission by submitting.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.VerifyCodeInfo;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.BindInfoBean;
import com.mm.michat.personal.entity.CityModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ConfirmDialog;
import unnamed.LoadingDialogUtil;
import unnamed.IntentNavigator;
import unnamed.HomeHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.HttpCallback2;
import unnamed.RomUtils;
import unnamed.StatusBarHelper;
import unnamed.BindPhoneEvent;
import unnamed.CryptoUtil2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.AppConstants;

/**
 * Click listener for every interactive view on the screen. The next and commit buttons get this
 * listener only while enabled, and the get-code and voice-code labels only when the countdown
 * allows it.
 */
public class ChangeBindPhoneActivity extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Id of the customer-service account, read in initView from the "common" preferences key
     * "systemuser"; empty if never stored, in which case the contact buttons fall back to a fixed
     * id.
     */
    public String customerServiceId;
    /**
     * 手机号码
     */
    private String phoneNumber;
    /**
     * 区号
     */
    private String areaCode;
    /**
     * 验证码
     */
    private String authCode;

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.newphone)
    public TextView newphone;
    @BindView(R.id.iv_cleanphonenumber)
    public ImageView ivCleanphonenumber;
    @BindView(R.id.rb_next)
    public TextView rbNext;
    @BindView(R.id.ll_fillinphonenumber)
    public LinearLayout llFillinphonenumber;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.iv_cleanauthcode)
    public ImageView ivCleanauthcode;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.rb_commit)
    public TextView rbCommit;
    @BindView(R.id.ll_fillinauthcode)
    public LinearLayout llFillinauthcode;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.iv_authcodestatus)
    public ImageView ivAuthcodestatus;
    @BindView(R.id.tv_authcodestatus)
    public TextView tvAuthcodestatus;
    @BindView(R.id.tv_authhintcontent)
    public TextView tvAuthhintcontent;
    @BindView(R.id.tv_voiceverifycode)
    public TextView tvVoiceverifycode;
    @BindView(R.id.ll_authcodestatus)
    public LinearLayout llAuthcodestatus;
    @BindView(R.id.tv_authcodehint)
    public TextView tvAuthcodehint;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.tv_right)
    public ImageView tvRight;
    /**
     * 用于当前修改背景的custom color
     **/
    public GradientDrawable commitDrawable;
    /**
     * Same role as commitDrawable, but for the next button, recoloured by setNextEnabled.
     */
    public GradientDrawable nextDrawable;
    /**
     * 修改手机号 默认mode=change
     */
    private String bindMode = "change";
    /**
     * 短信通道 (1 mobtech，3 自己服务器)
     */
    private String smsChannel = "3";
    /**
     * 是否是语音验证码
     */
    private boolean useVoiceCode = false;


    /**
     * Only the bind-info lookup on the next button goes through this shared instance; the code
     * request and the verify call each build their own UserApiClient.
     */
    public UserApiClient phoneApi = new UserApiClient();

    /**
     * Starts as a default-constructed CityModel, so its default area code seeds areaCode until the
     * user picks a country; replaced by the picker result in onActivityResult.
     */
    public CityModel selectedCity = new CityModel();


    /**
     * Set before the verify request and cleared in both of its callbacks, so repeated commit taps
     * while a request is pending return early.
     */
    public boolean submitting = false;

    /**
     * 定时器用到的一些
     */
    private long countdownSeconds = 60;
    /**
     * Bound to the main looper, so the countdown's view updates run on the UI thread whichever
     * thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each tick decrements countdownSeconds and reposts itself after 1000 ms until the value
     * reaches 0 or below. It then resets the value to 60 and restores the label, colour and click
     * listeners. Example: starting at 60, the first run shows 59, and the 60th run drops to 0 and
     * re-enables the buttons. Setting countdownSeconds to 0 elsewhere makes a running countdown
     * finish on its next tick, since 0 becomes -1.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                countdownSeconds = 60;
                tvGetauthcode.setText("获取验证码");
                tvGetauthcode.setTextColor(getResources().getColor(R.color.text_blue1));
                // Reattaching this activity as listener is what makes the get-code label tappable
                // again; while counting, the listener is set to null below.
                tvGetauthcode.setOnClickListener(ChangeBindPhoneActivity.this);
                mainHandler.removeCallbacks(countdownRunnable);
                // The voice-code option only becomes tappable after a countdown completes;
                // initView starts it with no listener.
                tvVoiceverifycode.setOnClickListener(ChangeBindPhoneActivity.this);
            } else {
                tvGetauthcode.setText(countdownSeconds + "秒后重新获取");
                tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
                tvGetauthcode.setOnClickListener((View.OnClickListener) null);
                mainHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Receives SMSSDK results. It copies event, result and data into a Message and hands it to a
     * new main-looper Handler, so all view changes happen on the UI thread.
     */
    public EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(final int event, final int result, final Object data) {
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
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.error("处理获取验证码成功的结果");
                            // A completed send starts the countdown one second later, hides the
                            // number-entry panel and shows the hint with the area code and number
                            // highlighted.
                            mainHandler.postDelayed(countdownRunnable, 1000);
                            llAuthcodestatus.setVisibility(View.VISIBLE);
                            llFillinphonenumber.setVisibility(View.GONE);
                            String hintHtml = "我们将发送验证码短信到这个号码：" + "<font color=\"#1173CB\">" + areaCode + " " + phoneNumber + "</font>"
                                    + " ，请及时填写正确的验证码";
                            tvAuthhintcontent.setText(Html.fromHtml(hintHtml));
                        } else {
                            llAuthcodestatus.setVisibility(View.GONE);
                            llFillinphonenumber.setVisibility(View.VISIBLE);
                            Logger.error("处理获取验证码错误的结果");
                            ((Throwable) data).printStackTrace();
                            // A user interruption ends handling silently; any other failure goes
                            // to showBindErrorDialog, which expects data to be a Throwable whose
                            // message is JSON.
                            if (data != null && data instanceof UserInterruptException) {
                                return false;
                            }
                            showBindErrorDialog(data);

                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // Code verification outcomes from SMSSDK are only logged; the actual
                        // binding is confirmed by the server call on the commit button.
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.error("处理验证码验证通过的结果");
                        } else {
                            Logger.error("处理验证码验证未通过的结果");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Sets dark status-bar icons before the base class creates the window.
        StatusBarHelper.setStatusBarLightMode(this, true);
        super.beforeCreate(savedInstanceState);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Passed into the verify request and also compared against "new" on failure. If the extra
        // is absent the default "change" is kept.
        String modeExtra = getIntent().getStringExtra("bindphonemode");
        if (modeExtra != null) {
            bindMode = modeExtra;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("更换手机号", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        // Both settings come from the same "common" preference store. sms_type "0" selects SMSSDK
        // (channel "1") and "1" selects the server path (channel "3"); any other value keeps the
        // default "3".
        customerServiceId = new PrefsStore("common").getString("systemuser", "");
        String smsType = new PrefsStore("common").getString("sms_type", "0");
        if ("0".equals(smsType)) {
            smsChannel="1";
        } else if ("1".equals(smsType)) {
            smsChannel="3";
        }
        // Registration here is balanced by onPause/onResume and onDestroy, so the handler only
        // receives SDK results while the screen is in the foreground.
        SMSSDK.registerEventHandler(smsEventHandler); //注册短信回调

        /**动态更换按钮背景色**/
        commitDrawable = (GradientDrawable) rbCommit.getBackground();
        commitDrawable.setColor(getResources().getColor(R.color.DividerColor));
        rbCommit.setBackgroundResource(R.drawable.bg_commit);
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        nextDrawable = (GradientDrawable) rbNext.getBackground();
        nextDrawable.setColor(getResources().getColor(R.color.DividerColor));
        rbNext.setBackgroundResource(R.drawable.bg_commit);
        rbNext.setTextColor(getResources().getColor(R.color.TextColorFinal));

        // The voice-code option stays inert until the first countdown finishes.
        tvVoiceverifycode.setOnClickListener(null);

        ivCleanphonenumber.setOnClickListener(this);
        ivCleanauthcode.setOnClickListener(this);
        tvGetauthcode.setOnClickListener(this);
        tvCountrycode.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Inserts a space after the 3rd and 8th characters to show a number as 3-4-4
                // groups. count 1 means one character was typed, count 0 means a deletion. Typing
                // the 4th digit turns "1381" into "138 1", and the 9th position turns "138 12345"
                // into "138 1234 5". Deleting back to length 4 or 9 drops the trailing space as
                // well, so "138 1" minus "1" becomes "138". The nested setText replaces the whole
                // text, so its own callback has count equal to the new length and none of the
                // branches fire again.
                int length = s.toString().length();
                if (count == 0) {
                    if (length == 4) {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (length == 9) {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }

                if (count == 1) {
                    if (length == 4) {

                        String sPart = s.subSequence(0, 3).toString();
                        String eStr = s.subSequence(3, length).toString();
                        etPhone.setText(sPart + " " + eStr);

                    }
                    if (length == 9) {
                        String sPart = s.subSequence(0, 8).toString();
                        String eStr = s.subSequence(8, length).toString();
                        etPhone.setText(sPart + " " + eStr);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivCleanphonenumber.setVisibility(View.INVISIBLE);
                    setNextEnabled(false);
                } else {
                    ivCleanphonenumber.setVisibility(View.VISIBLE);
                    setNextEnabled(true);
                    // The shown text contains spaces, so the stored number is stripped back to
                    // digits; "138 1234 5678" becomes "13812345678".
                    phoneNumber = stripNonDigits(etPhone.getText().toString().trim());
                }
                // setText from onTextChanged moves the cursor, so it is pushed back to the end
                // after every change.
                etPhone.setSelection(etPhone.getText().toString().length());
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
                if (StringUtils.isEmpty(etAuthcode.getText().toString().trim())) {
                    ivCleanauthcode.setVisibility(View.INVISIBLE);
                    setCommitEnabled(false);
                } else {
                    ivCleanauthcode.setVisibility(View.VISIBLE);
                    authCode = etAuthcode.getText().toString().trim();
                    // The commit button is only enabled once at least four characters of code are
                    // entered.
                    if (authCode.length() >= 4) {
                        setCommitEnabled(true);
                    } else {
                        setCommitEnabled(false);
                    }
                }
            }
        });
        // Picks up the default city's area code so get-code and commit have a value before any
        // country is chosen.
        areaCode = selectedCity.getAreaCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_changebindphone;
    }

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 87 with a "citymodel" extra is handled; onClick starts the picker with
        // request code 86, and the request code is not checked here. A null extra keeps the
        // previous city and area code.
        if (resultCode == 87) {
            selectedCity = (CityModel) data.getParcelableExtra("citymodel");
            if (selectedCity != null) {
                tvCountrycode.setText(selectedCity.getCityName() + selectedCity.getAreaCode());
                areaCode = selectedCity.getAreaCode();
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the SDK callbacks and drops any pending countdown tick so no view update runs
        // after destruction.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        stopCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    /**
     * Removes every literal "+86" and then every non-digit character. Example: "+86 138-1234"
     * becomes "1381234". Any other country prefix keeps its digits.
     */
    private String stripNonDigits(String phone) {
        //* 过滤+86及所有非数字字符
        String reg = "(\\+86)|[^0-9]";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(phone);
        phone = m.replaceAll("");
        return phone;
    }

    /**
     * Dispatches by smsChannel. Channel "1" asks SMSSDK for a voice or text code, depending on
     * useVoiceCode, and the result arrives in smsEventHandler. Channel "3" calls the app server
     * directly. Any other value sends nothing apart from the analytics event reported first.
     */
    private synchronized void requestVerifyCode(String phone, String country) {
        EventReporter.getInstance().reportUserEvent("获取验证码 通道= " + smsChannel, "", "verifycode_getauthcode");
        if ("1".equals(smsChannel)) {

            Logger.error("0代表默认的mobtech通道 ");
            if (useVoiceCode) {
                SMSSDK.getVoiceVerifyCode(country, phone);
            } else {
                SMSSDK.getVerificationCode(country, phone);
                tvGetauthcode.setClickable(true);
            }


        } else if ("3".equals(smsChannel)) {

            Logger.error("1代表类似腾讯云的自己服务器验证的通道 ");
            requestVerifyCodeFromServer(phone, country);


        }

    }

    /**
     * 获取自己服务器的验证码
     *
     * @param phone   手机号码
     * @param country 区号
     */
    private void requestVerifyCodeFromServer(String phone, String country) {
        // Packs number, area code and device id into a VerifyCodeInfo, serialises it to JSON with
        // Gson and encrypts it with the app's seed and key. If encryption yields an empty string,
        // nothing is sent and the user gets no feedback.
        VerifyCodeInfo verifyCodeInfo = new VerifyCodeInfo(phone, country, RomUtils.getUdid());
        Gson gson = new Gson();
        String verifyCodeInfoJson = gson.toJson(verifyCodeInfo, VerifyCodeInfo.class);
        String encryptedData = CryptoUtil2.encrypt(verifyCodeInfoJson, MiChatApplication.cryptoSeed, AppConstants.CRYPTO_KEY);
        if (!StringUtils.isEmpty(encryptedData)) {
            new UserApiClient().sendInfo(encryptedData, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String s) {
                    // On success the countdown restarts from 60 and is posted with no delay, so
                    // the label shows 59 right away; the time of this action is also recorded on
                    // HomeHelper.
                    countdownSeconds = 60;
                    HomeHelper.getInstance().lastActionTime = System.currentTimeMillis();
                    mainHandler.post(countdownRunnable);
                    tvGetauthcode.setClickable(true);
                }

                @Override
                public void onFail(int ret, String msg) {
                    // Forcing 0 ends any countdown already running at its next tick. Network
                    // failures (ret -1) get a toast; other codes show the server message in a
                    // plain dialog.
                    countdownSeconds = 0;
                    if (ret == -1) {
                        ToastUtil2.show("网络失败，请稍后再试");
                    } else {
                        showGetCodeErrorDialog(ret, msg);
                    }
                    tvGetauthcode.setClickable(true);
                }
            });
        }
    }

    /**
     * Nulls the runnable after removing it, so this teardown runs only once; it is called from
     * onDestroy.
     */
    private void stopCountdown() {
        if (countdownRunnable != null) {
            mainHandler.removeCallbacks(countdownRunnable);
            countdownRunnable = null;
        }
    }

    /**
     * Shows msg in a non-cancelable dialog with a single dismiss button; ret is not used.
     */
    private void showGetCodeErrorDialog(int ret, String msg) {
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

    /**
     * Handles SMSSDK failures whose Throwable message is a JSON object with "detail" and "status".
     * No dialog appears if detail is empty. A message that is not valid JSON, or data that is not
     * a Throwable, lands in the catch and is only logged.
     */
    private void showBindErrorDialog(final Object data) {
        try {
            ((Throwable) data).printStackTrace();
            JSONObject jsonObj = new JSONObject(((Throwable) data).getMessage());
            String detail = jsonObj.optString("detail");
            int status = jsonObj.optInt("status");
            if (!StringUtils.isEmpty(detail)) {

                // dailogFlag decides the dialog kind: 1 shows a contact-support button plus
                // cancel, 0 shows a single confirm. Busy, invalid-number and rate-limit-retry
                // codes use 0. Region-not-supported, hard rate limits and unknown statuses use 1.
                // Example: status 603 becomes a plain confirm asking for a correct number.
                int dailogFlag = 1;
                if (status == 600) {
                    detail = "系统繁忙，请稍后再试";
                    dailogFlag = 0;
                } else if (status == 602 || status == 461) {
                    detail = "暂不支持发送此地区短信，请联系小秘书处理";
                } else if (status == 603) {
                    detail = "请填写正确的手机号码";
                    dailogFlag = 0;
                } else if (status == 604) {
                    detail = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
                } else if (status == 462) {
                    detail = "请求获取短信的次数超过限制,请稍后再试";
                    dailogFlag = 0;
                } else if ((status == 463) || (status == 464) || (status == 465) || (status == 476) || (status == 477) || (status == 478)) {
                    detail = "请求获取短信的次数超过限制,请联系小秘书处理";

                } else if (status == 456) {
                    detail = "手机号码或者区号为空,请检查";
                    dailogFlag = 0;
                } else if (status == 457) {
                    detail = "手机号格式或手机区号不正确,请检查";
                    dailogFlag = 0;
                } else {
                    detail = "获取验证码失败，错误码=" + status + " 请联系小秘书处理";
                }


                if (dailogFlag != 0) {

                    final ConfirmDialog dialog = new ConfirmDialog(ChangeBindPhoneActivity.this).builder();
                    dialog.setMessage(detail);
                    dialog.setPositiveButton("联系小秘书", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Opens a chat with the customer-service id from preferences through
                            // SchemeRouter, or with the fixed fallback id when none is stored.
                            if (!StringUtils.isEmpty(customerServiceId)) {
                                String url = "in://sendmsg?userid=" + customerServiceId;
                                SchemeRouter.handleUri(url, ChangeBindPhoneActivity.this);
                            } else {
                                String url = "in://sendmsg?userid=3515265";
                                SchemeRouter.handleUri(url, ChangeBindPhoneActivity.this);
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
                    dialog.setMessage(detail);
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
     * Maps server error codes from the verify request to a dialog message and kind, in the same
     * way showBindErrorDialog maps SDK statuses. The rate-limit group here also covers 472, and
     * codes 466 to 468 cover verification-code errors. -5 embeds the server text and offers
     * support contact. Any other code, including 0 when no errno was present, shows errorMsg in a
     * plain confirm, with -7 getting a "verification failed" prefix. Example: 468 gives a plain
     * confirm saying the code is wrong.
     */
    public void showServerError(int msgCode, String errorMsg) {
        String title = errorMsg;
        int dailogFlag = 1;
        if (msgCode == 600) {
            title = "系统繁忙，请稍后再试";
            dailogFlag = 0;
        } else if (msgCode == 602 || msgCode == 461) {
            title = "暂不支持发送此地区短信，请联系小秘书处理";
        } else if (msgCode == 603) {
            title = "请填写正确的手机号码";
            dailogFlag = 0;
        } else if (msgCode == 604) {
            title = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
        } else if (msgCode == 456) {
            title = "手机号码或者区号为空,请检查";
            dailogFlag = 0;
        } else if (msgCode == 457) {
            title = "手机号格式或手机区号不正确,请检查";
            dailogFlag = 0;
        } else if (msgCode == 462) {
            title = "请求获取短信的次数超过限制,请稍后再试";
            dailogFlag = 0;
        } else if (msgCode == 463 || msgCode == 464 || msgCode == 465 || msgCode == 472 || msgCode == 476 || msgCode == 477 || msgCode == 478) {
            title = "请求获取短信的次数超过限制,请联系小秘书处理";

        } else if (msgCode == 466) {
            title = "验证码为空，请检查后重试";
            dailogFlag = 0;
        } else if (msgCode == 467) {
            title = "校验验证码请求频繁，请稍后再试";
            dailogFlag = 0;
        } else if (msgCode == 468) {
            title = "验证码错误，请检查后重试";
            dailogFlag = 0;
        } else if (msgCode == -5) {
            title = "验证失败，错误信息：" + errorMsg + " 请联系小秘书处理";
        } else {
            if (msgCode == -7) {
                title = "验证失败，错误信息：" + errorMsg;
            }
            dailogFlag = 0;
        }
        if (dailogFlag != 0) {
            final ConfirmDialog dialog = new ConfirmDialog(this).builder();
            dialog.setMessage(title);
            dialog.setPositiveButton("联系小秘书", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (!StringUtils.isEmpty(customerServiceId)) {
                        String url = "in://sendmsg?userid=" + customerServiceId;
                        SchemeRouter.handleUri(url, ChangeBindPhoneActivity.this);
                    } else {
                        String url = "in://sendmsg?userid=3515265";
                        SchemeRouter.handleUri(url, ChangeBindPhoneActivity.this);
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
            dialog.setMessage(title);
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


    /**
     * Enabling recolours the kept drawable to the primary colour and attaches the click listener.
     * Disabling restores the divider colour and removes the listener, so a disabled button ignores
     * taps. It is driven by the auth-code watcher's four-character rule.
     */
    public void setCommitEnabled(boolean status) {
        if (status) {
            commitDrawable.setColor(getResources().getColor(R.color.colorPrimary));
            rbCommit.setBackgroundDrawable(commitDrawable);
            rbCommit.setBackgroundResource(R.drawable.bg_commit);
            rbCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            rbCommit.setOnClickListener(this);
        } else {
            commitDrawable.setColor(getResources().getColor(R.color.DividerColor));
            rbCommit.setBackgroundDrawable(commitDrawable);
            rbCommit.setBackgroundResource(R.drawable.bg_commit);
            rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            rbCommit.setOnClickListener((View.OnClickListener) null);
        }

    }

    /**
     * Same pattern as setCommitEnabled, for the next button; it is driven by whether the phone
     * field has any non-blank text.
     */
    public void setNextEnabled(boolean status) {
        if (status) {
            nextDrawable.setColor(getResources().getColor(R.color.colorPrimary));
            rbNext.setBackgroundDrawable(nextDrawable);
            rbNext.setBackgroundResource(R.drawable.bg_commit);
            rbNext.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            rbNext.setOnClickListener(this);
        } else {
            nextDrawable.setColor(getResources().getColor(R.color.DividerColor));
            rbNext.setBackgroundDrawable(nextDrawable);
            rbNext.setBackgroundResource(R.drawable.bg_commit);
            rbNext.setTextColor(getResources().getColor(R.color.TextColorFinal));
            rbNext.setOnClickListener((View.OnClickListener) null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The right-hand icon and the country label both open the country picker; the choice
            // comes back through onActivityResult.
            case R.id.tv_right:
            case R.id.tv_countrycode:
                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                startActivityForResult(intent, 86);
                break;

            case R.id.iv_cleanphonenumber:
                etPhone.setText("");
                break;
            case R.id.iv_cleanauthcode:
                etAuthcode.setText("");
                break;
            case R.id.tv_getauthcode:
                // Both get-code paths require a non-empty area code and number; the number is the
                // digits-only value kept by the phone watcher.
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil2.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil2.show("提交的手机号码不可为空");
                    return;
                }
                requestVerifyCode(phoneNumber, areaCode);
                break;
            case R.id.tv_voiceverifycode:


                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil2.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil2.show("提交的手机号码不可为空");
                    return;
                }
                // Voice mode stays set for later requests in this activity and is only honoured on
                // the SDK channel; the option is disabled until the next countdown ends.
                useVoiceCode = true;
                tvVoiceverifycode.setOnClickListener(null);
                requestVerifyCode(phoneNumber, areaCode);

                break;
            case R.id.rb_next:
                // The loading dialog opens before validation. The number is encrypted before the
                // bind-info lookup, and the lookup decides whether the user may move on to the
                // code step.
                LoadingDialogUtil.showLoadingDialogWithTouchCancel(this, "提交中", false);
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil2.show("请填写手机号码");
                    return;
                }
                String encryptedPhone = CryptoUtil2.encrypt(phoneNumber, MiChatApplication.cryptoSeed, AppConstants.CRYPTO_KEY);
                phoneApi.getBindInfoByTag(encryptedPhone, new HttpCallback2<BindInfoBean>() {
                    @Override
                    public void onSuccess(BindInfoBean bindInfoBean) {
                        Logger.error(bindInfoBean.toString());
                        LoadingDialogUtil.dismissLoadingDialog();
                        // is_bindmobile "1" means the number is already bound to another account.
                        // The server's tips text is shown if present, otherwise a default message,
                        // and the user stays on the number step.
                        if (!StringUtils.isEmpty(bindInfoBean.is_bindmobile) && bindInfoBean.is_bindmobile.equals("1")) {
                            final ConfirmDialog dialog = new ConfirmDialog(ChangeBindPhoneActivity.this).builder();
                            if (!StringUtils.isEmpty(bindInfoBean.tips)) {
                                dialog.setMessage(bindInfoBean.tips);
                            } else {
                                dialog.setMessage("该手机已绑定其他账号，请更换手机重新绑定");
                            }
                            dialog.setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCancelable(true);
                            dialog.show();
                        } else {
                            // For an unbound number, the panels switch to code entry and a code is
                            // requested at once, so one tap on next also sends the first code.
                            llFillinphonenumber.setVisibility(View.GONE);
                            llFillinauthcode.setVisibility(View.VISIBLE);
                            requestVerifyCode(phoneNumber, areaCode);
                        }

                    }

                    @Override
                    public void onFail(int ret, String msg) {
                        Logger.error(msg);
                        LoadingDialogUtil.dismissLoadingDialog();
                        if (ret == -1) {
                            ToastUtil2.show("网络连接失败，请检查后重试");
                        } else {
                            ToastUtil2.show(msg);
                        }

                    }
                });

                break;
            case R.id.rb_commit:
                Logger.error("验证手机号 手机号码为" + phoneNumber + "----区号为=" + areaCode);
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil2.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil2.show("提交的手机号码不可为空");
                    return;
                }
                if (StringUtils.isEmpty(authCode)) {
                    ToastUtil2.show("提交的验证码不可为空");
                    return;
                }

                //连续去重
                if (submitting) {
                    return;
                }
                submitting = true;
                LoadingDialogUtil.showLoadingDialogWithTouchCancel(this, "提交中", false);
                // If encryption gives an empty string, the plain digits are sent instead, so the
                // request always carries a number. The value is copied into a local so the
                // anonymous callback can read it.
                String encryptedData = CryptoUtil2.encrypt(phoneNumber, MiChatApplication.cryptoSeed, AppConstants.CRYPTO_KEY);
                if (StringUtils.isEmpty(encryptedData)) {
                    encryptedData = phoneNumber;
                }
                String finalEncryptedData = encryptedData;
                // The server receives the SMS channel, so it knows which provider issued the code,
                // and the bind mode from the intent along with area code, number and code.
                new UserApiClient().verifyPhoneWithCode(smsChannel, bindMode, areaCode, finalEncryptedData, authCode,
                        new HttpCallback2<VerifyPhonenumberEvent>() {
                            @Override
                            public void onSuccess(VerifyPhonenumberEvent verifyPhonenumberEvent) {
                                Logger.error(verifyPhonenumberEvent);
                                LoadingDialogUtil.dismissLoadingDialog();
                                ToastUtil2.show("手机绑定成功");
                                // The bound number is saved locally, and other components are
                                // notified through EventBus with area code and number joined
                                // without a separator. The status screen opens before this screen
                                // closes.
                                UserSession.getInstance().saveBindPhonenumber(phoneNumber);
                                EventBus.getDefault().post(new BindPhoneEvent(areaCode + phoneNumber));
                                IntentNavigator.openBindPhoneStatus(ChangeBindPhoneActivity.this, areaCode + phoneNumber);
                                submitting = false;
                                finish();

                            }

                            @Override
                            public void onFail(int ret, String msg) {
                                LoadingDialogUtil.dismissLoadingDialog();
                                // ret -5 carries a JSON body in msg with optional "errno" and
                                // "msg" fields. Either bindMode branch parses it the same way and
                                // passes missing fields on as 0 and "". A body that is not JSON
                                // falls to the toast in the catch.
                                if (ret == -5) {
                                    if (bindMode.equals("new")) {
                                        try {
                                            JsonParser parser = new JsonParser();
                                            JsonElement readingsElement = parser.parse(msg);
                                            int msgCode = 0;
                                            String errorMsg = "";
                                            if (null != readingsElement && readingsElement.isJsonObject()) {
                                                JsonObject jsonObject = parser.parse(msg).getAsJsonObject();
                                                if (jsonObject.has("errno")) {
                                                    msgCode = jsonObject.get("errno").getAsInt();
                                                }
                                                if (jsonObject.has("msg")) {
                                                    errorMsg = jsonObject.get("msg").getAsString();
                                                }
                                            }
                                            showServerError(msgCode, errorMsg);
                                        } catch (Exception ex) {
                                            showShortToast("设置失败，请稍后重试");
                                        }
                                    } else {
                                        try {
                                            JsonParser parser = new JsonParser();
                                            JsonElement readingsElement = parser.parse(msg);
                                            int msgCode = 0;
                                            String errorMsg = "";
                                            if (null != readingsElement && readingsElement.isJsonObject()) {
                                                JsonObject jsonObject = parser.parse(msg).getAsJsonObject();
                                                if (jsonObject.has("errno")) {
                                                    msgCode = jsonObject.get("errno").getAsInt();
                                                }
                                                if (jsonObject.has("msg")) {
                                                    errorMsg = jsonObject.get("msg").getAsString();
                                                }
                                            }
                                            showServerError(msgCode, errorMsg);
                                        } catch (Exception ex) {
                                            showShortToast("设置失败，请稍后重试");
                                        }
                                    }
                                } else if (ret == -1) {
                                    ToastUtil2.show("网络连接失败，请稍后重试");
                                } else if (ret == -6) {
                                    final ConfirmDialog dialog = new ConfirmDialog(ChangeBindPhoneActivity.this).builder();
                                    dialog.setTitle("提示");
                                    dialog.setMessage("该手机已经绑定其他账号，您可以通过找回重新登录账号！");
                                    dialog.setPositiveButton("找回账号", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String openOtherUrl = "in://findaccount";
                                            SchemeRouter.handleUri(openOtherUrl, ChangeBindPhoneActivity.this);
                                        }
                                    });
                                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    ToastUtil2.show(msg);
                                }
                                Logger.error("错误码=" + ret + "--错误信息=" + msg);
                                submitting = false;
                            }
                        });
                break;
            default:
                break;
        }
    }
}
