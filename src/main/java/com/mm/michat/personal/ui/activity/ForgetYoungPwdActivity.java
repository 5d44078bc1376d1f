/*
 * Screen for resetting the young-mode password by SMS code, sent to the phone number passed in the
 * intent under "phonenumber". Tapping the commit button requests a code through SMSSDK or through
 * the app server, picked from the stored "sms_type". A successful request starts a 60-second
 * countdown on the main-thread handler that greys out the button. When the code field is complete,
 * the code is checked by the server together with the encrypted phone; success posts
 * YoungModeEvent("0") on EventBus and closes the screen. Failed SMSSDK requests are turned into
 * dialogs chosen by the error status.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil2;
import android.app.Service;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.VerifyCodeInfo;
import com.mm.michat.personal.widget.VerificationCodeEditText;

import org.json.JSONObject;

import unnamed.ConfirmDialog;
import unnamed.HomeHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.HttpCallback2;
import unnamed.YoungModeEvent;
import unnamed.RomUtils;
import unnamed.StatusBarHelper;
import unnamed.DensityUtil;
import unnamed.CryptoUtil2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.VerificationAction;
import unnamed.AppLogger;
import unnamed.ToastUtil;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.AppConstants;

public class ForgetYoungPwdActivity extends MichatBaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;

    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.tv_phonenumhint)
    public TextView tvPhonenumhint;
    @BindView(R.id.tv_codetitle)
    public TextView tvCodetitle;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.vcedcode)
    public VerificationCodeEditText vcedCode;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.ll_setpager)
    public LinearLayout llSetpager;

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    /**
     * Set once in initView from phoneNumber and reused for every verification request.
     */
    public String encryptedPhone = "";
    public UserApiClient apiClient = new UserApiClient();
    /**
     * Stored "systemuser" id used by the contact button in handleServerError; empty when nothing
     * is stored.
     */
    public String systemUserId;
    /**
     * "1" sends codes through SMSSDK and "3" through the app server; any other stored sms_type
     * keeps the default "1".
     */
    private String verifyChannel = "1";
    private InputMethodManager inputMethodManager = null;

    private String phoneNumber = "";
    private int statusBarHeight = 0;

    public GradientDrawable commitBackground;

    /**
     * Set when a complete code is submitted and cleared in both verifyCode callbacks, so only one
     * verification is in flight at a time.
     */
    private Boolean verifying = false;

    /**
     * Seconds left before another code can be requested; the send paths reset it to 60 on success
     * and set it to 0 on failure.
     */
    private long countdownSeconds = 60;
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Each run first decrements and then decides, e.g. after a reset to 60 the first run shows
     * "(59)" and reposts itself one second later. When the count reaches 0 it restores the label,
     * re-enables the button and resets the count to 60 for the next request.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                countdownSeconds = 60;
                tvCommit.setText("获取验证码");
                tvCommit.setOnClickListener(ForgetYoungPwdActivity.this);
                setCommitEnabled(true);
                uiHandler.removeCallbacks(countdownRunnable);
            } else {
                tvCommit.setText("获取验证码(" + countdownSeconds + ")");
                tvCommit.setOnClickListener(null);
                setCommitEnabled(false);
                uiHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reads the platform status bar height and falls back to 20dp when the resource is
        // missing, non-positive or the lookup throws; initView sizes ivStatusbg with it.
        try {
            //获得通知栏高度
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                // 根据资源ID获取响应的尺寸值
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            }

        } catch (Exception e) {
            AppLogger.error(e.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so that this screen's exit uses the left/left_exit animations.
        overridePendingTransition(R.anim.left, R.anim.left_exit);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Can be null if the extra is absent; initView and onClick check it with
        // StringUtils.isEmpty before showing or sending it.
        phoneNumber = getIntent().getStringExtra("phonenumber");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forgetyoungpwd;
    }


    @Override
    public boolean hasTitleBar() {
        return false;
    }


    @Override
    public void initData() {

    }

    /**
     * Creates the InputMethodManager lazily on first use and shares it with showInputSoft; hiding
     * is skipped while the view has no window token.
     */
    public void hiddenInputSoft(View view) {
        if (inputMethodManager == null){
            inputMethodManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        }
        if (view.getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    public void showInputSoft(View view){
        if (inputMethodManager == null){
            inputMethodManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        }

        if (view != null) {
            view.setFocusable(true);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        setupKeyboardListener();

        // Gives the status bar background view exactly the status bar height so the layout below
        // starts under the translucent bar.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        setImmersive(getResources().getColor(R.color.transparent0), false);

        if (!StringUtils.isEmpty(phoneNumber)) {
            // Shows the masked number, e.g. "13812345678" becomes "+86  138****5678"; with no
            // number the hint keeps its space but is hidden.
            tvPhonenumhint.setText("+86  " + maskPhoneNumber(phoneNumber));
            tvPhonenumhint.setVisibility(View.VISIBLE);
        } else {
            tvPhonenumhint.setVisibility(View.INVISIBLE);
        }

        // setCommitEnabled recolors this drawable, so it must be captured here before any
        // countdown runs.
        commitBackground = (GradientDrawable) tvCommit.getBackground();
        encryptedPhone = CryptoUtil2.encrypt(phoneNumber, MiChatApplication.encryptKey, AppConstants.encryptIv);

        // Also registered in onResume and unregistered in onPause and onDestroy.
        SMSSDK.registerEventHandler(smsEventHandler);

        systemUserId = new PrefsStore("common").getString("systemuser", "");


        String smsType = new PrefsStore("common").getString("sms_type", "0");
        if ("0".equals(smsType)) {
            verifyChannel = "1";
        } else if ("1".equals(smsType)) {
            verifyChannel = "3";
        }

        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCommit.setOnClickListener(this);

        vcedCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerificationCodeChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // Ignores a second completed code while a request is pending and tells the user to
                // wait.
                if (verifying) {
                    ToastUtil.show2(ForgetYoungPwdActivity.this, "验证中，请稍等");
                    return;
                }

                verifying = true;

                verifyCode(s.toString(), encryptedPhone);
            }
        });
    }

    private void verifyCode(String code, String encryptedPhone) {

        // On success the server's message is shown, the young-mode event is posted and the screen
        // closes. On failure the input is cleared so the user can type again; errno -1 gets a
        // network-error toast, any other errno shows the server's message.
        apiClient.verifyCode(verifyChannel, code, encryptedPhone, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                verifying = false;
                ToastUtil.show2(ForgetYoungPwdActivity.this, data + "");

                EventBus.getDefault().post(new YoungModeEvent("0"));
                finish();
            }

            @Override
            public void onFail(int errno, String msg) {
                verifying = false;
                vcedCode.setText("");
                if (errno == -1) {
                    ToastUtil.show2(ForgetYoungPwdActivity.this, "网络错误，请重试");
                } else {
                    ToastUtil.show2(ForgetYoungPwdActivity.this, "" + msg);
                }
            }
        });
    }

    /**
     * Channel "1" makes the button unclickable until smsEventHandler reports the outcome; channel
     * "3" leaves button state to the server callbacks. Any other channel sends nothing.
     */
    private synchronized void sendVerifyCode(String phoneNumber) {
        EventReporter.getInstance().reportUserEvent("获取验证码 通道= " + verifyChannel, "", "verifycode_getauthcode");
        if (verifyChannel.equals("1")) {
            //mobtech通道
            AppLogger.info("0代表默认的mobtech通道 ");
            SMSSDK.getVerificationCode("+86", phoneNumber);
            tvCommit.setClickable(false);
        } else if (verifyChannel.equals("3")) {
            //自己服务器的验证通道
            AppLogger.info("1代表类似腾讯云的自己服务器验证的通道 ");
            sendVerifyCodeToServer(phoneNumber, "+86");
        }
    }

    private void sendVerifyCodeToServer(final String phoneNumber, String areaCode) {

        // The request body is the phone, area code and device udid as JSON, encrypted with the app
        // key and IV; if encryption yields an empty string nothing is sent.
        VerifyCodeInfo verifyCodeInfo = new VerifyCodeInfo(phoneNumber, areaCode, RomUtils.getUdid());
        String json = new Gson().toJson(verifyCodeInfo, VerifyCodeInfo.class);

        String result = CryptoUtil2.encrypt(json, MiChatApplication.encryptKey, AppConstants.encryptIv);

        if (!StringUtils.isEmpty(result)) {

            UserApiClient userApiClient = new UserApiClient();
            userApiClient.sendInfo(result, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                    // Resetting to 60 before posting gives the countdown a full minute, shown
                    // first as "(59)".
                    countdownSeconds = 60;
                    HomeHelper.getInstance().lastActionTime = System.currentTimeMillis();

                    uiHandler.post(countdownRunnable);
                    EventReporter.getInstance().reportUserEvent("获取验证码成功", "", "verifycode_getauthcode");
                    tvCommit.setClickable(true);

                }

                @Override
                public void onFail(int errno, String msg) {
                    EventReporter.getInstance().reportUserEvent("获取验证码失败", "" + errno, "verifycode_getauthcode");
                    // Zeroes the counter so the next countdown tick, if one runs, restores the
                    // button.
                    countdownSeconds = 0;
                    if (errno == -1) {
                        ToastUtil2.show("网络失败，请稍后再试");
                    } else {
                        showDialog(errno, msg);
                    }
                    tvCommit.setClickable(true);
                }
            });
        }
    }

    /**
     * Repacks event, result and data into a Message and hands it to a handler on the main looper,
     * so every view change below runs on the UI thread.
     */
    public EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(final int event, final int result, final Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;

            Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;

                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            AppLogger.info("处理获取验证码成功的结果");
                            tvPhonenumhint.setText("已发送到  +86 " + maskPhoneNumber(phoneNumber));
                            // Only this branch starts the countdown for the SMSSDK channel.
                            uiHandler.post(countdownRunnable);

                        } else {
                            tvPhonenumhint.setText("+86 " + maskPhoneNumber(phoneNumber));
                            tvCommit.setClickable(true);
                            AppLogger.info("处理获取验证码错误的结果");
                            ((Throwable) data).printStackTrace();

                            // An interrupted request ends here without touching the counter or
                            // showing an error.
                            if (data != null && data instanceof  UserInterruptException) {
                                return false;
                            }
                            countdownSeconds = 0;

                            handleServerError(data);
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            AppLogger.info("处理验证码验证通过的结果-----------------" + "验证码验证通过");
                        } else {
                            AppLogger.info("处理验证码验证未通过的结果---------------" + "验证码验证未通过");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    return false;
                }
            });
            handler.sendMessage(msg);
        }
    };

    /**
     * Non-cancelable dialog with a single confirm button showing the server's message text.
     */
    private void showDialog(final int errno, final String msg) {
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
     * Parses the throwable message as JSON with "detail" and "status"; nothing is shown when
     * "detail" is empty. The status picks the text and whether the dialog offers a contact button,
     * e.g. 462 gives a plain confirm dialog and 463 gives a dialog with a contact button; unknown
     * statuses also get the contact button. Any cast or parse failure is only logged.
     */
    private void handleServerError(Object data) {

        try {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            JSONObject object = new JSONObject(throwable.getMessage());
            String des = object.optString("detail");
            int status = object.optInt("status");
            if (!StringUtils.isEmpty(des)) {
                //提示信息
                String smsMsg;
                //是否显示带"联系小秘书"按钮的对话框
                boolean isShowDialog = false;
                switch (status) {
                    case 600:
                        smsMsg = "系统繁忙，请稍后再试";
                        isShowDialog = false;
                        break;
                    case 602:
                    case 461://国家不对应
                        smsMsg = "暂不支持发送此地区短信，请联系小秘书处理";
                        isShowDialog = true;
                        break;
                    case 603:
                        smsMsg = "请填写正确的手机号码";
                        isShowDialog = false;
                        break;
                    case 604:
                        smsMsg = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
                        isShowDialog = true;
                        break;

                    case 456:
                        smsMsg = "手机号码或者区号为空,请检查";
                        isShowDialog = false;
                        break;
                    case 457:
                        smsMsg = "手机号格式或手机区号不正确,请检查";
                        isShowDialog = false;
                        break;

                    case 462:
                        smsMsg = "请求获取短信的次数超过限制,请稍后再试";
                        isShowDialog = false;
                        break;
                    case 463:
                    case 464:
                    case 465:
                    case 476:
                    case 477:
                    case 478:
                        smsMsg = "请求获取短信的次数超过限制,请联系小秘书处理";
                        isShowDialog = true;
                        break;
                    default:
                        smsMsg = "获取验证码失败，错误码=" + status + " 请联系小秘书处理";
                        isShowDialog = true;
                        break;
                }

                if (isShowDialog) {
                    final ConfirmDialog dialog = new ConfirmDialog(this).builder();
                    dialog.setMessage(smsMsg);
                    dialog.setPositiveButton("联系小秘书", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Opens a chat with the stored system user, or with the built-in
                            // default id when none is stored.
                            if (!StringUtils.isEmpty(systemUserId)) {
                                SchemeRouter.handleUri("in://sendmsg?userid=" + systemUserId, ForgetYoungPwdActivity.this);
                            } else {
                                SchemeRouter.handleUri("in://sendmsg?userid=3515265", ForgetYoungPwdActivity.this); //默认的小秘书id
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
                    dialog.setMessage(smsMsg);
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
            AppLogger.error(e.getMessage());
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // Blocks sending when the intent had no number; otherwise the selected channel is
                // used.
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil2.show("提交的手机号码不可为空");
                    return;
                } else {
                    sendVerifyCode(phoneNumber);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the countdown callbacks stops the runnable from touching views after the screen
        // is gone.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        stopCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume so SMSSDK results only reach the screen while
        // it is in the foreground.
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    /**
     * Scrolls the form up while the soft keyboard covers it. rootInvisibleHeight is the decor
     * height minus the visible frame bottom; the local statusBarHeight is actually the gap below
     * tvCommit. Example: decor 2000, visible bottom 1200 and tvCommit bottom 1500 give 800 - 500 =
     * 300, so the form scrolls by 300 px plus 92dp; a result of 0 or less scrolls back to the top.
     */
    private void setupKeyboardListener() {
        llSetpager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取root在窗体的可视区域
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int rootInvisibleHeight = getWindow().getDecorView().getHeight() - r.bottom;

                int statusBarHeight = getWindow().getDecorView().getHeight() - tvCommit.getBottom();

                //获取键盘高度
                int keyboardHeight = rootInvisibleHeight - statusBarHeight;

                if (keyboardHeight > 0) {
                    llSetpager.scrollTo(0, keyboardHeight + DensityUtil.dp2px(ForgetYoungPwdActivity.this, 92));
                } else {
                    llSetpager.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Enabled uses the primary color and this activity as listener; disabled uses the divider
     * color and removes the listener so taps do nothing.
     */
    public void setCommitEnabled(boolean enabled) {
        if (enabled) {
            commitBackground.setColor(getResources().getColor(R.color.colorPrimary));
            tvCommit.setBackgroundDrawable(commitBackground);
            tvCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvCommit.setOnClickListener(this);
        } else {
            commitBackground.setColor(getResources().getColor(R.color.DividerColor));
            tvCommit.setBackgroundDrawable(commitBackground);
            tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvCommit.setOnClickListener(null);
        }

    }

    /**
     * Clears the field after removing its callbacks, so later calls are no-ops.
     */
    private void stopCountdown() {
        if (countdownRunnable != null) {
            uiHandler.removeCallbacks(countdownRunnable);
            countdownRunnable = null;
        }
    }

    /**
     * Numbers shorter than 11 characters come back unchanged; otherwise characters 3 to 6 become
     * "****" and anything after the eleventh is dropped, e.g. "13812345678" gives "138****5678".
     */
    private String maskPhoneNumber(String phoneNumber) {
        if (phoneNumber.length() >= 11) {
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
        }
        return phoneNumber;
    }

}
