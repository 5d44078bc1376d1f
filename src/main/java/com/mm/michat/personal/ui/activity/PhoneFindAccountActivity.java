/*
 * Recovers an account by phone number: the user picks an area code, types a number, asks for a
 * verification code and then submits number and code to the server. Code requests go either
 * through SMSSDK (channel "1") or through the app's own API (channel "3"). After a successful
 * request, a main-thread countdown runnable disables the request button for 60 seconds. Once two
 * countdowns have expired it reveals the voice-code link. The phoneValid and authCodeValid flags,
 * updated by the two text watchers, decide whether the submit button has a listener. A successful
 * submit hands the server reply to AccountSwitcher.loadFindAccountResult. Error codes -807 and
 * -808 switch the stored channel for later requests.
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
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.VerifyCodeInfo;
import com.mm.michat.personal.entity.CityModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.CryptoUtil2;
import unnamed.AccountSwitcher;
import unnamed.AppConstants;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil;
import unnamed.EventReporter;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.LoadingDialogUtil;
import unnamed.Logger;
import unnamed.PrefsStore;
import unnamed.RomUtils;
import unnamed.SchemeRouter;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;

/**
 * Function: 手机找回账号
 */
public class PhoneFindAccountActivity extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Tag used only by printUserSession's log lines.
     */
    public String logTag = getClass().getSimpleName();

    /**
     * getVerifyCode sends through SMSSDK when this is "1" and through requestServerVerifyCode when
     * it is "3"; any other value sends nothing. It is set from the "sms_type" preference in
     * initView and switched by submit errors -807 and -808.
     */
    private String channel = "1";//1：mobtech 通道  3：自己服务器通道
    /**
     * areaCode comes from cityModel, phoneNumber is the digits-only form kept by the phone
     * watcher, and authCode is the trimmed text kept by the code watcher.
     */
    private String areaCode, phoneNumber, authCode;// 区号   手机号码    验证码
    /**
     * Read from the "systemuser" preference in initView; used as the chat target of the contact
     * button in handleSmsError.
     */
    public String systemuserid;
    /**
     * Chosen by onClick just before getVerifyCode: true asks SMSSDK for a voice code, false for a
     * text message. It has no effect on channel "3".
     */
    private boolean voice = false;//默认  短信验证
    /**
     * Filled in beforeCreate and used in initView to size the status bar background.
     */
    private int mStatusBarHeight = 0;
    /**
     * Replaced in getIntentData by the "bindphonemode" extra, which gives null when the intent
     * lacks it.
     */
    private String mode = "new";
    /**
     * Replaced by the country picker's result in onActivityResult; its area code seeds areaCode.
     */
    public CityModel cityModel = new CityModel();
    /**
     * Blocks a second submit while getSmsUserInfo is in flight; both callbacks reset it.
     */
    public boolean isSubmiting = false;

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.tv_voiceverifycode)
    public TextView tvVoiceverifycode;
    @BindView(R.id.tv_commit)
    public TextView rbCommit;
    @BindView(R.id.iv_authcodestatus)
    public ImageView ivAuthcodestatus;
    @BindView(R.id.tv_authcodestatus)
    public TextView tvAuthcodestatus;
    @BindView(R.id.ll_authcodestatus)
    public LinearLayout llAuthcodestatus;
    @BindView(R.id.ll_allcontent)
    public LinearLayout llAllcontent;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.tv_right)
    public ImageView tvRight;

    /**
     * Taken from the two buttons' backgrounds in initView; updateAuthCodeButton and
     * updateCommitButton recolor them, so those methods need initView to have run first.
     */
    public GradientDrawable authCodeDrawable, commitDrawable;
    /**
     * The submit button gets its listener only when both flags are true.
     */
    public boolean phoneValid, authCodeValid; // 手机号码，验证码  是否可用

    /**
     * Seconds left in the current countdown. Success paths set it to 60 before posting the
     * runnable. Failure paths set it to 0, so a countdown already running ends on its next tick (0
     * becomes -1).
     */
    private long COUNT = 60;//点击获取验证码从60秒  开始 倒计时
    /**
     * Decremented each time a countdown reaches zero. Starting from 2, the first expiry leaves 1
     * with no prompt, and the second leaves 0, which shows the toast and the voice link. Later
     * expiries go negative and repeat the prompt.
     */
    private int REGET_MAX = 2;//倒计时可结束的次数，用完后提示语音验证
    /**
     * Bound to the main looper so the countdown's view updates run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each tick decrements COUNT. While COUNT is still positive, the tick shows the remaining
     * seconds, keeps the request button disabled and reposts itself one second later. When COUNT
     * reaches zero, the tick restores the button and stops reposting.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With COUNT at 60 when posted, the first tick runs at once, so the label reads
            // "59秒后重新获取" immediately.
            COUNT--;
            if (COUNT <= 0) {
                REGET_MAX--;
                if (REGET_MAX <= 0) {
                    ToastUtil2.show("收不到短信？请尝试语音验证");
                    tvVoiceverifycode.setVisibility(View.VISIBLE);
                    tvVoiceverifycode.setOnClickListener(PhoneFindAccountActivity.this);
                }
                // Reset here so a countdown started without setting COUNT still runs the full 60
                // seconds.
                COUNT = 60;
                tvGetauthcode.setText("获取验证码");
                tvGetauthcode.setOnClickListener(PhoneFindAccountActivity.this);
                updateAuthCodeButton(true);
                // Clears any other pending copy of this runnable, so only one loop can be running
                // after an expiry.
                handler.removeCallbacks(runnable);
                tvVoiceverifycode.setOnClickListener(PhoneFindAccountActivity.this);
            } else {
                tvGetauthcode.setText(COUNT + "秒后重新获取");
                tvGetauthcode.setOnClickListener(null);
                updateAuthCodeButton(false);
                // The only place the loop reschedules itself; stopping means not reaching this
                // line.
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Called from onDestroy so no later tick touches the views of a destroyed activity.
     */
    private void stopCountDown() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    /**
     * Function: 过滤掉字符串中的 +86 前缀和所有非数字字符
     */
    private String filterPhoneNumber(String s) {
        // Drops every "+86" occurrence and then every non-digit. For example, "138 0013 8000"
        // becomes "13800138000", while "+44 20" becomes "4420" because only "+86" is removed as a
        // unit.
        String regex = "(\\+86)|[^0-9]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(s);
        return m.replaceAll("");
    }

    /**
     * SMSSDK reports results through afterEvent. Each event is packed into a Message and sent to a
     * fresh Handler on the main looper, so the callback below can touch views and the countdown on
     * the UI thread.
     */
    public EventHandler smsEventHandler = new EventHandler() {
        public void afterEvent(int event, int result, Object data) {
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
                    // A completed text-code request starts the countdown. A failed one sets COUNT
                    // to 0 and shows a dialog built from the error in handleSmsError.
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.debug("处理获取验证码成功的结果");
                            COUNT = 60;
                            handler.post(runnable);
                            EventReporter.getInstance().reportUserEvent("mob获取验证码成功", "", "verifycode_getauthcode");
                        } else { // 根据返回的错误码给出提示
                            Logger.debug("处理获取验证码错误的结果");
                            ((Throwable) data).printStackTrace();
                            // A user interruption ends handling here, with no dialog and no change
                            // to COUNT.
                            if (data != null && (data instanceof UserInterruptException)) return false;
                            COUNT = 0;
                            handleSmsError(data);
                        }
                    } else if (event == SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) {//语音验证码事件
                        COUNT = 60;
                        handler.post(runnable);
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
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
     * Reports the request, then routes it by channel. The second parameter receives the area code
     * (onClick passes phoneNumber and areaCode), and SMSSDK takes it first. The text path
     * re-enables clicking right away, but the countdown still removes the button's listener on its
     * first tick.
     */
    private synchronized void getVerifyCode(String phone, String code) {
        EventReporter.getInstance().reportUserEvent("获取验证码 通道= " + channel, "", "verifycode_getauthcode");
        if (channel.equals("1")) {//SDK渠道
            Logger.debug("0代表默认的mobtech通道 ");
            if (voice) {
                SMSSDK.getVoiceVerifyCode(code, phone);
            } else {
                SMSSDK.getVerificationCode(code, phone);
                tvGetauthcode.setClickable(true);
            }
        } else if (channel.equals("3")) {//自己服务器渠道
            Logger.debug("1代表类似腾讯云的自己服务器验证的通道 ");
            requestServerVerifyCode(phone, code);
        }
    }


    //发送短信  获取验证码
    private void requestServerVerifyCode(String phoneNum, final String areaCode) {
        // The request body is VerifyCodeInfo (phone, area code, device id from RomUtils.getUdid),
        // serialized with Gson and encrypted with the app key and IV. If encryption gives an empty
        // string, nothing is sent and the button stays unclickable from onClick.
        final VerifyCodeInfo verifyCodeInfo = new VerifyCodeInfo(phoneNum, areaCode, RomUtils.getUdid());
        String mJsonString = new Gson().toJson(verifyCodeInfo, VerifyCodeInfo.class);
        String params = CryptoUtil2.encrypt(mJsonString, MiChatApplication.encryptKey, AppConstants.encryptIv);
        if (!StringUtils.isEmpty(params)) {
            new UserApiClient().sendInfo(params, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String result) {
                    // A success starts the countdown and stamps HomeHelper's lastActionTime with
                    // the current time.
                    COUNT = 60;
                    HomeHelper.getInstance().lastActionTime = System.currentTimeMillis();
                    handler.post(runnable);
                    EventReporter.getInstance().reportUserEvent("获取验证码成功", "", "verifycode_getauthcode");
                    tvGetauthcode.setClickable(true);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    EventReporter.getInstance().reportUserEvent("获取验证码失败", errCode + "", "verifycode_getauthcode");
                    // Setting COUNT to 0 ends a running countdown on its next tick. Error code -1
                    // gets a network toast, and any other code shows the server message in a
                    // dialog.
                    COUNT = 0;
                    if (errCode == -1) {
                        ToastUtil2.show("网络失败，请稍后再试");
                    } else {
                        showErrorDialog(errCode, errMsg);
                    }
                    tvGetauthcode.setClickable(true);
                }

            });
        }
    }

    /**
     * Shows errMsg in a non-cancelable dialog whose single confirm button only dismisses it.
     */
    private void showErrorDialog(int errCode, String errMsg) {
        ConfirmDialog dialoginfo = new ConfirmDialog(PhoneFindAccountActivity.this).builder();
        dialoginfo.setMessage(errMsg);
        dialoginfo.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoginfo.dismiss();
            }
        });
        dialoginfo.setCancelable(false);
        dialoginfo.show();
    }

    /**
     * Expects data to be a Throwable whose message is JSON carrying "status" and "detail". Nothing
     * is shown when "detail" is empty, and a parse failure is caught and logged. isShow chooses
     * between a two-button dialog with a contact option and a single confirm dialog. For example,
     * status 462 gives the rate-limit text with only a confirm button, while 463 gives the contact
     * dialog.
     */
    private void handleSmsError(Object data) {
        try {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            JSONObject object = new JSONObject(throwable.getMessage());
            String des = object.optString("detail");//错误描述
            // optInt yields 0 when "status" is missing, which falls to the final branch and reads
            // "错误码=0".
            final int status = object.optInt("status");//错误代码
            if (!StringUtils.isEmpty(des)) {
                boolean isShow = true;
                String errmsg;
                if (status == 600) {
                    errmsg = "系统繁忙，请稍后再试";
                    isShow = false;
                } else if (status == 602 || status == 461) {
                    errmsg = "暂不支持发送此地区短信，请联系小秘书处理";
                } else if (status == 603) {
                    errmsg = "请填写正确的手机号码";
                    isShow = false;
                } else if (status == 604) {
                    errmsg = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
                } else if (status == 456) {
                    errmsg = "手机号码或者区号为空,请检查";
                    isShow = false;
                } else if (status == 457) {
                    errmsg = "手机号格式或手机区号不正确,请检查";
                    isShow = false;
                } else if (status == 462) {
                    errmsg = "请求获取短信的次数超过限制,请稍后再试";
                    isShow = false;
                } else if (status == 463 || status == 464 || status == 465 || status == 476 || status == 477 || status == 478) {
                    errmsg = "请求获取短信的次数超过限制,请联系小秘书处理";
                } else {
                    errmsg = "获取验证码失败，错误码=" + status + " 请联系小秘书处理";
                }
                if (isShow) {
                    final ConfirmDialog dialoginfo = new ConfirmDialog(PhoneFindAccountActivity.this).builder();
                    dialoginfo.setMessage(errmsg);
                    dialoginfo.setPositiveButton("联系小秘书", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialoginfo.dismiss();
                            // Opens the in-app chat with systemuserid, or with the fixed id below
                            // when the preference was empty.
                            if (!StringUtils.isEmpty(systemuserid)) {
                                SchemeRouter.handleUri("in://sendmsg?userid=" + systemuserid, PhoneFindAccountActivity.this);
                            } else {
                                SchemeRouter.handleUri("in://sendmsg?userid=3515265", PhoneFindAccountActivity.this);
                            }
                        }
                    });
                    dialoginfo.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialoginfo.dismiss();
                        }
                    });
                    dialoginfo.setCancelable(false);
                    dialoginfo.show();
                } else {
                    ConfirmDialog dialoginfo = new ConfirmDialog(PhoneFindAccountActivity.this).builder();
                    dialoginfo.setMessage(errmsg);
                    dialoginfo.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialoginfo.dismiss();
                        }
                    });
                    dialoginfo.setCancelable(false);
                    dialoginfo.show();
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }


    /**
     * Reads the "user_session_" + sessionKey preference file and logs userid as-is, while usersig
     * and password are logged as "******" or an empty string, so only their presence shows.
     */
    public void printUserSession(String sessionKey) {
        PrefsStore sharedPrefsUtil;
        sharedPrefsUtil = new PrefsStore("user_session_" + sessionKey);
        Log.i(logTag, "userid ----= " + sharedPrefsUtil.getString("userid"));
        Log.i(logTag, "usersig----- = " + (StringUtils.isEmpty(sharedPrefsUtil.getString("usersig")) ? "" : "******"));
        Log.i(logTag, "password ----- = " + (StringUtils.isEmpty(sharedPrefsUtil.getString("password")) ? "" : "******"));
    }

    //根据手机号和验证码是否可用刷新提交按钮
    public void updateCommitButton() {
        // Recolors the shared commitDrawable and attaches or removes the click listener, so a
        // disabled submit button ignores taps instead of only looking grey.
        if (authCodeValid && phoneValid) {
            commitDrawable.setColor(getResources().getColor(R.color.colorPrimary));
            rbCommit.setBackgroundDrawable(commitDrawable);
            rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            rbCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            rbCommit.setOnClickListener(this);
        } else {
            commitDrawable.setColor(getResources().getColor(R.color.DividerColor));
            rbCommit.setBackgroundDrawable(commitDrawable);
            rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            rbCommit.setOnClickListener(null);
        }
    }


    /**
     * Same enabling scheme as updateCommitButton for the request button. It is called by the phone
     * watcher (true when the field has text) and by every countdown tick (false while counting
     * down).
     */
    public void updateAuthCodeButton(boolean valid) {
        if (valid) {
            authCodeDrawable.setColor(getResources().getColor(R.color.colorPrimary));
            tvGetauthcode.setBackgroundDrawable(authCodeDrawable);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvGetauthcode.setOnClickListener(this);
        } else {
            authCodeDrawable.setColor(getResources().getColor(R.color.DividerColor));
            tvGetauthcode.setBackgroundDrawable(authCodeDrawable);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvGetauthcode.setOnClickListener(null);
        }
    }


    /**
     * Titled dialog used for submit error -900; its button's listener has an empty body.
     */
    public void showTipDialog(String errmsg) {
        final ConfirmDialog dialogkick = new ConfirmDialog(PhoneFindAccountActivity.this).builder();
        dialogkick.setTitle("提示");
        dialogkick.setMessage(errmsg);
        dialogkick.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialogkick.show();
    }

    @Override
    public boolean hasTitleBar() {
        // Tells the base activity not to add a title bar; the layout brings its own close button.
        return false;
    }


    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        //状态栏布局透明化
        try {
            // Looks up the platform's "status_bar_height" dimension. It falls back to 20dp
            // converted by DensityUtil when the lookup is missing or gives zero; an exception
            // leaves the height at 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                mStatusBarHeight = getResources().getDimensionPixelSize(id);
            }
            if (mStatusBarHeight <= 0) {
                mStatusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        mode = getIntent().getStringExtra("bindphonemode");
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        // The status bar background view is sized to the measured bar height so content starts
        // below the transparent status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mStatusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, mStatusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);

        // Registered here as well as in onResume; onPause and onDestroy unregister it.
        SMSSDK.registerEventHandler(smsEventHandler);
        PrefsStore sp = new PrefsStore("common");
        // "0" selects SMSSDK (channel "1") and "1" selects the server (channel "3"); any other
        // stored value leaves channel as it was.
        String type = sp.getString("sms_type", "0");
        if ("0".equals(type)) {//SDK渠道
            channel = "1";
        } else if ("1".equals(type)) {
            channel = "3";
        }

        systemuserid = new PrefsStore("common").getString("systemuser", "");
        tvVoiceverifycode.setText(Html.fromHtml("没收到短信？点击<font color='#0066ff'>获取语音验证码</font>"));
        // The voice link starts without a listener; the countdown runnable attaches one when a
        // countdown expires.
        tvVoiceverifycode.setOnClickListener(null);

        // The cast requires both buttons' layout backgrounds to be shape drawables; any other
        // background type throws here.
        authCodeDrawable = (GradientDrawable) tvGetauthcode.getBackground();
        authCodeDrawable.setColor(getResources().getColor(R.color.DividerColor));
        tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
        tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));

        commitDrawable = (GradientDrawable) rbCommit.getBackground();
        commitDrawable.setColor(getResources().getColor(R.color.DividerColor));
        rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));

        // The phone field is grouped 3-4-4 with spaces. Typing a fourth character turns "1380"
        // into "138 0", and reaching nine characters turns "138 00138" into "138 0013 8". Deleting
        // down to length 4 or 9 drops the trailing space, so "138 0" minus one digit becomes
        // "138". Each setText re-enters the watcher with count equal to the whole new length, so
        // those nested calls fall through both branches.
        etPhone.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int c = s.toString().length();
                if (count == 0) {
                    if (c == 4) {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (c == 9) {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }
                if (count == 1) {
                    if (c == 4) {
                        String temPhoneNumber = s.subSequence(0, 3).toString() + " " + s.subSequence(3, c).toString();
                        etPhone.setText(temPhoneNumber);
                    }
                    if (c == 9) {
                        String temPhoneNumber = s.subSequence(0, 8).toString() + " " + s.subSequence(8, c).toString();
                        etPhone.setText(temPhoneNumber);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text counts as a valid number, with no length check. When emptied,
                // phoneNumber keeps its last value, but both buttons lose their listeners.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivClean.setVisibility(View.INVISIBLE);
                    updateAuthCodeButton(false);
                    phoneValid = false;
                    updateCommitButton();
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    updateAuthCodeButton(true);
                    phoneValid = true;
                    updateCommitButton();
                    phoneNumber = filterPhoneNumber(etPhone.getText().toString().trim());
                }
                // setText puts the cursor at the start, so it is moved back to the end after every
                // change.
                etPhone.setSelection(etPhone.getText().toString().length());
            }
        });

        etAuthcode.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        etAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code is valid from four characters up: "123" keeps submit disabled and "1234"
                // enables it when the phone is also valid.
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
        // Starts from the default CityModel's area code until the picker returns another.
        areaCode = cityModel.getAreaCode();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 87 from the picker is handled; the request code is not checked.
        if (resultCode == 87) {
            cityModel = (CityModel) data.getParcelableExtra("citymodel");
            if (cityModel != null) {
                // The label shows the city name and area code joined without a separator.
                tvCountrycode.setText(cityModel.getCityName() + cityModel.getAreaCode());
                areaCode = cityModel.getAreaCode();
            }
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // The expression prints the code only when it is empty and "****" otherwise.
                Logger.debug("验证手机号 手机号码为" + phoneNumber + "----区号为=" + areaCode + "---验证码为"
                        + (StringUtils.isEmpty(authCode) ? authCode : "****"));
                // Area code, phone and code are checked in that order, and the first missing one
                // produces a toast and stops the submit.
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
                // A tap during an in-flight submit is dropped here, before the loading dialog and
                // request.
                if (isSubmiting) return;
                isSubmiting = true;
                LoadingDialogUtil.showLoadingDialogWithTouchCancel(this, "提交中", false);
                // The phone number is encrypted for the request; if encryption returns empty, the
                // plain number is sent instead.
                String dsPhone = CryptoUtil2.encrypt(phoneNumber, MiChatApplication.encryptKey, AppConstants.encryptIv);
                if (StringUtils.isEmpty(dsPhone)) {
                    dsPhone = phoneNumber;
                }
                new UserApiClient().getSmsUserInfo(channel, areaCode, dsPhone, authCode, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String luckInfo) {
                        Logger.debug(luckInfo);
                        LoadingDialogUtil.dismissLoadingDialog();
                        if (!StringUtils.isEmpty(luckInfo)) {
                            // A non-empty reply is passed on with the "phone" source; an empty one
                            // only shows a retry toast.
                            AccountSwitcher.getInstance().loadFindAccountResult("phone", luckInfo, PhoneFindAccountActivity.this);
                        } else {
                            ToastUtil2.show("找回失败，请重试");
                        }
                        isSubmiting = false;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LoadingDialogUtil.dismissLoadingDialog();
                        if (errCode == -1) {
                            ToastUtil2.show("网络链接失败，请检查网络重试");
                        } else {
                            // -807 stores "sms_type" as "1" and switches to the server channel,
                            // while -808 stores "0" and switches back to SMSSDK. The change
                            // applies to the next code request and survives restarts through
                            // initView.
                            if (errCode == -807) {//调整  获取验证码的渠道
                                new PrefsStore("common").putString("sms_type", "1");
                                channel = "3";
                                showErrorDialog(errCode, errMsg);
                            } else if (errCode == -808) {//调整  获取验证码的渠道
                                new PrefsStore("common").putString("sms_type", "0");
                                channel = "1";
                                showErrorDialog(errCode, errMsg);
                            } else if (errCode == -900) {
                                showTipDialog(errMsg);
                            } else {
                                ToastUtil2.show(errMsg);
                            }
                        }
                        Logger.debug("错误码=" + errCode + "--错误信息=" + errMsg);
                        isSubmiting = false;
                    }
                });
                // Cleared as soon as the request is sent, before any reply. The code watcher then
                // marks the code invalid, so a retry needs the code typed again.
                etAuthcode.setText("");

                break;
            case R.id.tv_getauthcode:
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil2.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil2.show("提交的手机号码不可为空");
                    return;
                }
                voice = false;
                // Blocks repeat taps until a callback calls setClickable(true) again.
                tvGetauthcode.setClickable(false);
                getVerifyCode(phoneNumber, areaCode);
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
                // The voice path leaves clickability unchanged and relies on the SMSSDK voice
                // event to start the countdown.
                voice = true;
                getVerifyCode(phoneNumber, areaCode);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_phonefindaccount;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick method below.
        ButterKnife.bind(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the SMS handler and cancels pending ticks so neither reaches this activity
        // after it is gone.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        stopCountDown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so SMSSDK results arriving while the screen is in the background
        // are not delivered to this handler.
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    /**
     * Both country views open the picker with request code 86, and onActivityResult reads its
     * reply by result code 87.
     */
    @OnClick({R.id.tv_right,R.id.tv_countrycode,R.id.iv_close, R.id.iv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
            case R.id.tv_countrycode:
                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                startActivityForResult(intent, 86);
                break;
            case R.id.iv_clean:
                // Clearing the field fires the phone watcher, which hides the clean icon and
                // disables both buttons.
                etPhone.setText("");
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

}
