/*
 * Handles the youth-mode password screen: in verify mode (isYoungModel true) one entry is checked
 * to turn the mode off, and in setup mode the password is typed twice to turn it on. getIntentData
 * picks the mode and initView sets the texts and the input listener. The listener routes completed
 * input to submitYoungPassword, which encrypts the password and sends it with
 * UserApiClient.changePassword. On success a YoungModeEvent is posted and the screen closes; on
 * failure the input is cleared and failures are counted. The flags verifying and mismatch and the
 * field password are shared between the listener and the callbacks.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.widget.VerificationCodeEditText;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.YoungModeEvent;
import unnamed.StatusBarHelper;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.CryptoUtil2;
import unnamed.UserApiClient;
import unnamed.VerificationAction;
import unnamed.AppLogger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.AppConstants;

public class YoungPwdActivity extends MichatBaseActivity {

    // 是否正在提交密码
    private boolean verifying = false;

    // 是否已处于青少年模式
    private boolean youngModel = false;

    // 新设置密码时，是否已完成第一次密码输入
    private boolean mismatch = false;

    // 需要校验的密码，或者新设置的密码
    private String password = "";

    // 忘记青少年密码，找回需要的用户手机号信息
    private String phoneNumber = "";

    // 状态栏高度
    private int statusBarHeight = 0;

    //提交服务器失败时，错误次数。达到3次，弹出忘记密码提示框，引导用户找回密码
    private int errorCount = 0;

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;

    @BindView(R.id.ll_setpager)
    public LinearLayout llSetpager;

    @BindView(R.id.tv_passwordtitle)
    public TextView tvPasswordtitle;

    @BindView(R.id.tv_passwordhint)
    public TextView tvPasswordhint;

    @BindView(R.id.vcedpassword)
    public VerificationCodeEditText vcedpassword;


    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    /**
     * 输入法管理
     */
    private InputMethodManager inputMethodManager = null;

    /**
     * 显示输入法
     *
     * @param editText 编辑框
     */
    public void showInputSoft(View editText) {
        // The manager is looked up once and cached, and hiddenInputSoft shares the same instance.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (editText != null) {
            editText.setFocusable(true);
            // 显示输入法
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 隐藏输入法
     *
     * @param editText 编辑框
     */
    public void hiddenInputSoft(View editText) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        // The token is null while the view is not attached to a window, and hiding needs that
        // token, so nothing is done then.
        if (editText.getWindowToken() != null) {
            // 隐藏输入法
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public UserApiClient presenter = new UserApiClient();

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // getStringExtra returns null when an extra is absent, so phoneNumber and password can
        // replace their "" defaults with null.
        youngModel = getIntent().getBooleanExtra("isYoungModel", false);
        phoneNumber = getIntent().getStringExtra("phonenumber");
        password = getIntent().getStringExtra("pwd");
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reads the platform status_bar_height dimension and falls back to 20 dp when the id is
        // not found, the size is not positive, or the lookup throws; for example an id of 0 leaves
        // result at 0, which becomes 20 dp.
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) result = getResources().getDimensionPixelSize(resourceId);
            if (result <= 0) {
                result = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
            result = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
        }
        statusBarHeight = result;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_youngpwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onYoungModeEventBus only runs while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so this closing screen uses the left/left_exit animation.
        this.overridePendingTransition(R.anim.left, R.anim.left_exit);
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        // Sizes the status-bar background view to the measured height so the title bar starts
        // below the status bar.
        LinearLayout.LayoutParams ll_para = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(ll_para);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);
        if (youngModel) {
            tvCentertitle.setText("验证密码");
            tvPasswordtitle.setText("验证密码");
            tvPasswordhint.setText("关闭青少年模式，验证设置的密码");
        } else {
            tvCentertitle.setText("密码设置");
            tvPasswordtitle.setText("密码设置");
            tvPasswordhint.setText("开启青少年模式，需要设置独立密码");
        }


        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenInputSoft(vcedpassword);
                finish();
            }
        });

        vcedpassword.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerificationCodeChanged(final CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(final CharSequence s) {
                AppLogger.log("isInyoungModel" + youngModel);
                if (youngModel) {
                    //处于密码校验状态
                    if (verifying) {
                        ToastUtil.show2(YoungPwdActivity.this, "验证中...");
                        return;
                    }
                    // Verify mode sends change type "0", which turns youth mode off if the server
                    // accepts the password.
                    password = s.toString();
                    verifying = true;
                    submitYoungPassword("0", password);
                } else {
                    //新设置密码
                    if (mismatch) {//第二次密码输入
                        // The second entry must equal the stored first entry before change type
                        // "1" is sent.
                        if (password.equals(s.toString())) {
                            // 开启青少年模式
                            if (verifying) {
                                ToastUtil.show2(YoungPwdActivity.this, "正在设置...");
                                return;
                            }
                            verifying = true;
                            submitYoungPassword("1", password);
                        } else {
                            //两次输入不一致
                            vcedpassword.setText("");
                            mismatch = true;
                            tvPasswordhint.setText("两次密码输入不一致，请重新输入");
                            tvPasswordhint.setTextColor(getResources().getColor(R.color.btn_red));
                        }
                    } else {
                        //第一次新密码设置
                        password = s.toString();
                        vcedpassword.setText("");
                        mismatch = true;
                        tvPasswordhint.setText("请再次输入密码");
                        tvPasswordhint.setTextColor(Color.parseColor("#737373"));
                    }
                }
            }
        });

        // Posting with a 200 ms delay makes the keyboard request run after initView has returned.
        vcedpassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputSoft(vcedpassword);
            }
        }, 200);
    }

    @Override
    public void initData() {


    }

    /**
     * 加密密码并提交到服务器
     *
     * @param changeType "0" 关闭青少年模式，"1" 开启青少年模式
     * @param pwd        明文密码
     */
    private void submitYoungPassword(final String changeType, String pwd) {
        // The password is encrypted with the application key and the constant key, and only this
        // encrypted value goes to changePassword.
        String encryPassword = CryptoUtil2.encrypt(pwd, MiChatApplication.encryptKey, AppConstants.cryptoKey);
        AppLogger.log("openYoundModel");
        presenter.changePassword(changeType, encryPassword, new HttpCallback2<String>() {

            @Override
            public void onSuccess(String data) {
                // Shows whatever text the server returned as a toast; the + "" turns a null into
                // the text "null".
                ToastUtil2.show(data + "");
                //校验证密码 打开或关闭青少年模式 成功
                if (youngModel) {
                    //关闭青少年模式
                    EventBus.getDefault().post(new YoungModeEvent("0"));
                } else {
                    //开启青少年模式
                    EventBus.getDefault().post(new YoungModeEvent("1"));
                }
                // This activity's own onYoungModeEventBus also receives the event posted above, so
                // the activity is asked to finish by that handler as well as here.
                verifying = false;
                hiddenInputSoft(vcedpassword);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // The field is cleared on every failure so the whole password has to be typed
                // again.
                vcedpassword.setText("");
                verifying = false;
                //请求失败的处理方法
                if (code == -1) {
                    ToastUtil2.show("网络错误，请重试");
                } else {
                    errorCount++;
                    // errorCount is never reset, so the dialog appears on the third server
                    // rejection and again on every later one.
                    if (errorCount >= 3) {
                        showForgotPasswordDialog();
                    }
                    ToastUtil2.show(msg + "");
                }
            }

        });

    }


    public void showForgotPasswordDialog() {
        // A dialog cannot be shown on the window of an activity that is finishing or destroyed, so
        // the method returns early in that case.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(this).builder();
        dialog.setMessage("忘记青少年模式设置的密码?");
        dialog.setPositiveButton("找回密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recovery screen with the phone number from the intent; the dialog
                // itself is not dismissed by this button.
                ActivityLauncher.openForgetYoungPwd(YoungPwdActivity.this, phoneNumber);
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Back presses and outside taps cannot close the dialog, so only the two buttons can.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onYoungModeEventBus(YoungModeEvent event) {
        // Any YoungModeEvent closes the screen, whatever its value. isDestroyed exists only from
        // API 17, hence the version check before it is called.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
