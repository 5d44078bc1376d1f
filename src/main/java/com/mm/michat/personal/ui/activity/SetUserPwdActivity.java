/*
 * Screen for setting or changing the login password for the phone number passed in the intent.
 * initView chooses the mode: a non-empty "mm" extra switches pwdMode to "2" and shows the change
 * form (old, new, new again); otherwise mode "1" shows the set form (password, password again).
 * TextWatchers on each field cache its text and a filled flag, which updateCommitButton uses to
 * colour the commit button. On commit the active form is validated, the submitting flag blocks a
 * second request, and the fields go into a JSON object that is encrypted with CryptoUtil2 and sent
 * through apiClient.queryTalent. On success the new password is stored encrypted in UserSession
 * and the screen closes.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionEvent;
import unnamed.AppConstants;
import unnamed.CryptoUtil2;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.LoadingDialogUtil;
import unnamed.Logger;
import androidx.annotation.RequiresApi;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;

public class SetUserPwdActivity extends MichatBaseActivity {

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.tv_phonenumber)
    public TextView tvPhonenumber;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.iv_hidepassword)
    public ImageView ivHidepassword;
    @BindView(R.id.tv_hint2)
    public TextView tvHint2;
    @BindView(R.id.et_passwordagain)
    public EditText etPasswordagain;
    @BindView(R.id.iv_hidepassword2)
    public ImageView ivHidepassword2;
    @BindView(R.id.tv_forgetloginpwd)
    public TextView tvForgetloginpwd;
    @BindView(R.id.ll_setuserloginpwd)
    public LinearLayout llSetuserloginpwd;
    @BindView(R.id.et_oldpwd)
    public EditText etOldpwd;
    @BindView(R.id.et_newpwd)
    public EditText etNewpwd;
    @BindView(R.id.et_newpwdagain)
    public EditText etNewpwdagain;
    @BindView(R.id.ll_changeuserloginpwd)
    public LinearLayout llChangeuserloginpwd;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.textInputLayoutName)
    public TextInputLayout textInputLayoutName;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    /**
     * Measured in beforeCreate and used by initView to size the status-bar background view, so
     * beforeCreate has to run first.
     */
    private int statusBarHeight = 0;

    public UserApiClient apiClient = new UserApiClient();
    /**
     * Fetched on first use by hiddenInputSoft or showInputSoft, then reused.
     */
    private InputMethodManager inputMethodManager = null;

    /**
     * Both values come from the "phonenumber" and "mm" intent extras in getIntentData and again in
     * onNewIntent.
     */
    private String phoneNumber = "";
    private String loginPassword = "";

    /**
     * "1" means the set-password form and "2" the change-password form; initView reassigns it on
     * each call and both updateCommitButton and the commit click branch on it.
     */
    private String pwdMode = "1";


    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // getIdentifier returns 0 when the platform has no such resource, which is why only a
            // positive id is used.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // A missing resource or a zero size both fall back to 20dp, and the catch below does
            // the same, so statusBarHeight always ends up positive unless dp2px returns otherwise.
            if (statusBarHeight <= 0){
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setuserpwd;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        phoneNumber = getIntent().getStringExtra("phonenumber");
        loginPassword = getIntent().getStringExtra("mm");

    }

    /**
     * These fields are written only by the TextWatchers and only while their field is non-empty;
     * clearing a field resets its Filled flag but keeps the last text in the String.
     */
    public String password = "";
    public boolean passwordFilled = false;
    /**
     * While true, a click on the eye icon switches the field to plain text and clears the flag;
     * while false, it masks the field again.
     */
    public boolean passwordVisible = true;
    public String passwordAgain = "";
    public boolean passwordAgainFilled = false;
    public boolean passwordAgainVisible = true;
    /**
     * Set just before a request starts and cleared in both callbacks, so a second commit tap while
     * a request is in flight only shows a toast.
     */
    public boolean submitting = false;

    public String oldPassword = "";
    public boolean oldPasswordFilled = false;

    public String newPassword = "";
    public boolean newPasswordFilled = false;
    public String newPasswordAgain = "";
    public boolean newPasswordAgainFilled = false;

    @Override
    public void initData() {

    }

    /**
     * Only changes the button colour: agreementcolor when every field of the active form is
     * filled, TextColorFinal otherwise. The commit click still does its own validation regardless
     * of colour.
     */
    public void updateCommitButton() {
        if (pwdMode.equals("1")) {
            if (passwordFilled && passwordAgainFilled) {
                tvCommit.setTextColor(getResources().getColor(R.color.agreementcolor));
            } else {
                tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        } else {
            if (oldPasswordFilled && newPasswordFilled && newPasswordAgainFilled) {
                tvCommit.setTextColor(getResources().getColor(R.color.agreementcolor));
            } else {
                tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        }
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        // Gives the status-bar background a height equal to the measured status bar so the content
        // below starts beneath it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);

        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPhonenumber.setText(phoneNumber);

        tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        // An existing password in the intent means the user already has one, so only the change
        // form is shown.
        if (!StringUtils.isEmpty(loginPassword)) {
            llSetuserloginpwd.setVisibility(View.GONE);
            llChangeuserloginpwd.setVisibility(View.VISIBLE);
            pwdMode = "2";
        } else {
            llSetuserloginpwd.setVisibility(View.VISIBLE);
            llChangeuserloginpwd.setVisibility(View.GONE);
            pwdMode = "1";
        }


        tvForgetloginpwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvForgetloginpwd.getPaint().setAntiAlias(true);

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the EditText again rather than the Editable argument; both refer to the
                // same text.
                if (StringUtils.isEmpty(etPassword.getText().toString())) {

                    updateCommitButton();
                    passwordFilled = false;
                } else {
                    updateCommitButton();
                    passwordFilled = true;
                    password = etPassword.getText().toString();
                }
                // Keeps the cursor at the end of the text after each change.
                etPassword.setSelection(etPassword.getText().toString().length());

            }
        });
        etPasswordagain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern as the first field, tracking the repeat entry of the set form.
                if (StringUtils.isEmpty(etPasswordagain.getText().toString())) {

                    updateCommitButton();
                    passwordAgainFilled = false;
                } else {
                    updateCommitButton();
                    passwordAgainFilled = true;
                    passwordAgain = etPasswordagain.getText().toString();
                }
                etPasswordagain.setSelection(etPasswordagain.getText().toString().length());

            }
        });

        etOldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tracks the old password of the change form; its cached text is sent as "mm" by
                // changePassword.
                if (StringUtils.isEmpty(etOldpwd.getText().toString())) {

                    updateCommitButton();
                    oldPasswordFilled = false;
                } else {
                    updateCommitButton();
                    oldPasswordFilled = true;
                    oldPassword = etOldpwd.getText().toString();
                }
                etOldpwd.setSelection(etOldpwd.getText().toString().length());


            }
        });


        etNewpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tracks the new password of the change form; it is the only change-form field
                // that gets the 8-character length check.
                if (StringUtils.isEmpty(etNewpwd.getText().toString())) {

                    updateCommitButton();
                    newPasswordFilled = false;
                } else {
                    updateCommitButton();
                    newPasswordFilled = true;
                    newPassword = etNewpwd.getText().toString();
                }
                etNewpwd.setSelection(etNewpwd.getText().toString().length());
            }
        });
        etNewpwdagain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tracks the repeat of the new password; it must equal newPassword at commit time.
                if (StringUtils.isEmpty(etNewpwdagain.getText().toString())) {

                    updateCommitButton();
                    newPasswordAgainFilled = false;
                } else {
                    updateCommitButton();
                    newPasswordAgainFilled = true;
                    newPasswordAgain = etNewpwdagain.getText().toString();
                }
                etNewpwdagain.setSelection(etNewpwdagain.getText().toString().length());


            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so the subscriber method only receives
        // events while the activity exists.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread; once the activity is finishing or destroyed the event is dropped.
     * An action of "forget" closes this screen and any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(ActionEvent message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (!StringUtils.isEmpty(message.getAction())) {
            String operation = message.getAction();
            switch (operation) {
                case "forget":
                    finish();
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Re-reads both extras and runs initView again, so the mode and the phone number shown follow
     * the newest intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        phoneNumber = intent.getStringExtra("phonenumber");
        loginPassword = intent.getStringExtra("mm");
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.iv_hidepassword, R.id.iv_hidepassword2, R.id.tv_forgetloginpwd, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each eye icon toggles only its own field; HideReturnsTransformationMethod shows
            // plain text and PasswordTransformationMethod masks it again.
            case R.id.iv_hidepassword:
                if (passwordVisible) {
                    passwordVisible = false;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivHidepassword.setImageResource(R.drawable.show);
                } else {
                    passwordVisible = true;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivHidepassword.setImageResource(R.drawable.hide);
                }
                break;
            case R.id.iv_hidepassword2:
                if (passwordAgainVisible) {
                    passwordAgainVisible = false;
                    etPasswordagain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivHidepassword2.setImageResource(R.drawable.show);
                } else {
                    passwordAgainVisible = true;
                    etPasswordagain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivHidepassword2.setImageResource(R.drawable.hide);

                }
                break;
            // Does nothing without a phone number; otherwise it passes the number and an empty
            // string as the third argument.
            case R.id.tv_forgetloginpwd:
                if (!StringUtils.isEmpty(phoneNumber)) {
                    IntentNavigator.openForgetPassword(this, phoneNumber, "");
                }
                break;
            case R.id.tv_commit:
                // Checks run in order: both fields non-empty, length, equality, then the in-flight
                // guard. For example "abc12345" entered twice passes and starts setPassword, while
                // "abc123" stops at the length check with 6 characters.
                if (pwdMode.equals("1")) {
                    if (StringUtils.isEmpty(password) || StringUtils.isEmpty(passwordAgain)) {
                        ToastUtil.show2(this, "密码不能未空");
                    } else {
                        // A length under 8 is rejected, matching the minimum in the message.
                        if (password.length() < 8) {
                            ToastUtil.show2(this, "密码不能小于8位");
                        } else {
                            if (!password.equals(passwordAgain)) {
                                ToastUtil.show2(this, "两次填写密码不一致");
                            } else {
                                if (submitting) {
                                    ToastUtil.show2(this, "正在提交");

                                } else {
                                    submitting = true;
                                    setPassword(phoneNumber, password);
                                }
                            }
                        }
                    }
                } else {
                    // All three change fields must be non-empty; only the new password is
                    // length-checked, and the old one is sent as typed.
                    if (StringUtils.isEmpty(oldPassword) || StringUtils.isEmpty(newPassword) || StringUtils.isEmpty(newPasswordAgain)) {
                        ToastUtil.show2(this, "密码不能未空");
                    } else {
                        if (newPassword.length() < 8) {
                            ToastUtil.show2(this, "密码不能小于8位");
                        } else {
                            if (!newPassword.equals(newPasswordAgain)) {
                                ToastUtil.show2(this, "两次填写密码不一致");
                            } else {
                                if (submitting) {
                                    ToastUtil.show2(this, "正在提交");

                                } else {
                                    submitting = true;
                                    changePassword(phoneNumber, oldPassword, newPassword);
                                }

                            }
                        }
                    }

                }

                break;
        }
    }

    /**
     * Gets the input manager on first use and hides the keyboard only when the view is attached to
     * a window, since hideSoftInputFromWindow needs that window token.
     */
    public void hiddenInputSoft(View view) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (view.getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A null view is ignored; otherwise the view is made focusable and the keyboard is requested
     * with SHOW_FORCED.
     */
    public void showInputSoft(View view) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (view != null) {
            view.setFocusable(true);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }


    /**
     * Sends {"t": phone, "mm": password} encrypted with MiChatApplication.encryptKey and
     * AppConstants.key. A JSONException is only printed, so the request still goes out with
     * whatever keys were added.
     */
    private void setPassword(String t, String mm) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("t", t);
            jSONObject.put("mm", mm);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encryptStr = CryptoUtil2.encrypt(jSONObject.toString(), MiChatApplication.encryptKey, AppConstants.key);
        apiClient.queryTalent(encryptStr, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String resp) {

                // The server response is shown as is, then the plain password is encrypted with
                // the same two keys before UserSession stores it.
                ToastUtil.show2(SetUserPwdActivity.this, "" + resp);
                String password = CryptoUtil2.encrypt(mm, MiChatApplication.encryptKey, AppConstants.key);
                UserSession.getInstance().savePassword(password);
                // Posts "setcomplete" on EventBus for other subscribers before this screen closes;
                // the change path does not post it.
                EventBus.getDefault().post(new ActionEvent("setcomplete"));
                submitting = false;
                finish();
            }

            @Override
            public void onFail(int errorno, String errormsg) {
                // Error -1 gets a fixed network-failure toast and other codes show the server's
                // message; clearing submitting lets the user retry.
                LoadingDialogUtil.dismissLoadingDialog();
                if (errorno == -1) {
                    ToastUtil2.show("网络连接失败，请稍后重试");
                } else {
                    ToastUtil2.show(errormsg);
                }
                submitting = false;
            }
        });
    }
    /**
     * Sends {"t": phone, "mm": old password, "xmm": new password}, encrypted the same way as
     * setPassword.
     */
    private void changePassword(String t, String mm, String xmm) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("t", t);
            jSONObject.put("mm", mm);
            jSONObject.put("xmm", xmm);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String encryptStr = CryptoUtil2.encrypt(jSONObject.toString(), MiChatApplication.encryptKey, AppConstants.key);
        apiClient.queryTalent(encryptStr, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String resp) {

                ToastUtil2.show("" + resp);
                // The new password, not the old one, is the value stored in UserSession after a
                // successful change.
                String password = CryptoUtil2.encrypt(xmm, MiChatApplication.encryptKey, AppConstants.key);
                UserSession.getInstance().savePassword(password);
                finish();
                submitting = false;
            }

            @Override
            public void onFail(int errorno, String errormsg) {
                LoadingDialogUtil.dismissLoadingDialog();
                if (errorno == -1) {
                    ToastUtil2.show("网络连接失败，请稍后重试");
                } else {
                    ToastUtil2.show(errormsg);
                }
                submitting = false;
            }
        });
    }



}
