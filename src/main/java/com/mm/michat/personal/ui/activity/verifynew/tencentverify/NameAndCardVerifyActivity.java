/*
 * Runs the real-name step that checks a typed name and ID card number before sending them to the
 * server. Both fields are checked locally first: a text watcher shows an error icon as the name
 * changes, and verifyRealName checks both again on submit. A successful request marks the session
 * certified, posts CertifiedEvent and closes the screen. A -800 failure opens a hint dialog whose
 * confirmation comes back through EventBus to onEventBus, which sets authType to 1 and submits
 * again. Other failures are counted in FaceVerifyActivity's static counters and passed to its
 * handleAuthError.
 */
package com.mm.michat.personal.ui.activity.verifynew.tencentverify;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.utils.EditTextAddSpaceTextWatcher;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.model.SystemConfigBean;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadingDialogUtil;
import androidx.annotation.RequiresApi;
import unnamed.CommonEvent;
import unnamed.IdCardValidator;
import unnamed.ConfigKeys;
import unnamed.LiveRoomUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.StringUtils;
import unnamed.PrefsStore;
import unnamed.CertifiedEvent;
import unnamed.HttpCallback2;
import unnamed.StatusBarHelper;
import unnamed.PrefKeys;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BaseApi;
import unnamed.UserApiClient;
import unnamed.TimeUtils;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.FileLogger;

/**
 * 实名认证：姓名和身份证号码验证
 */
public class NameAndCardVerifyActivity extends MichatBaseActivity {
    private EditText nameInput;
    private EditText idCardInput;

    private ImageView errorIcon;
    private RoundButton verifyButton;
    private TextView agreeIntroText;
    private EditTextAddSpaceTextWatcher idCardWatcher;
    /**
     * Starts at 0 and is sent with every request. onEventBus is the only place that changes it,
     * setting it to 1, and nothing sets it back.
     */
    private int authType;
    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this,true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("实名认证", R.color.text_ff333333);
        titleBar.setTitleBarCall(this);
        EventReporter.getInstance().reportEventWithError("tx_real_name", "进入新版实名页面", "");
        nameInput = findViewById(R.id.et_name);
        idCardInput = findViewById(R.id.et_sfz);
        errorIcon = findViewById(R.id.et_error);
        // The watcher puts spaces into the ID number as it is typed, so verifyRealName must remove
        // them before validating.
        idCardWatcher = new EditTextAddSpaceTextWatcher(idCardInput, 20);
        idCardWatcher.setSpaceType(EditTextAddSpaceTextWatcher.SpaceType.IDCardNumberType);
        verifyButton = findViewById(R.id.btn_into_Verify);
        agreeIntroText = findViewById(R.id.tv_to_agree_intro);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when LiveRoomUtils.canShowLiveDialog() returns false.
                if (LiveRoomUtils.canShowLiveDialog())
                    verifyRealName();
            }
        });
        errorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil2.show("格式不对");
            }
        });
        agreeIntroText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String authUrl = null;
                // The agreement link comes from the system config JSON stored in prefs. If the
                // value is missing, malformed or lacks config.auth_protocol, authUrl stays null
                // and the tap does nothing.
                try {
                    String systemStr = new PrefsStore(PrefKeys.CONFIG_PREFS_NAME).getString(ConfigKeys.Keys.SYSTEM_CONFIG_DATA, "");
                    SysParamBean sysParamBean = new Gson().fromJson(systemStr, SysParamBean.class);
                    if (sysParamBean != null) {
                        SystemConfigBean configBean = sysParamBean.config;
                        if (configBean != null) {
                            authUrl = configBean.auth_protocol;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(authUrl) && authUrl.startsWith("http")) {
                    SchemeRouter.handleUri("web://" + authUrl, NameAndCardVerifyActivity.this);
                }
            }
        });

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Clearing the field hides the icon instead of flagging it as an error.
                if (TextUtils.isEmpty(content)) {
                    errorIcon.setVisibility(View.GONE);
                } else {
                    // A single character such as "张" shows the icon even if isValidName accepts
                    // it, because a name needs at least two characters.
                    if (!StringUtils.isValidName(content) || content.length() <= 1) {
                        errorIcon.setVisibility(View.VISIBLE);
                    } else {
                        errorIcon.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The card counts as valid only when the validator returns exactly the string it was given.
     * Any other return value, or an exception, gives false.
     */
    private boolean isValidIdCard(String idCard) {
        boolean valid = false;
        try {
            IdCardValidator validator = new IdCardValidator();
            String result = validator.validate(idCard);
            if (TextUtils.equals(result, idCard)) {
                valid = true;
            } else {
                valid = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            valid = false;
        }
        return valid;
    }


    private void verifyRealName() {
        String userName = nameInput.getText().toString();
        String idCardNum = idCardInput.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil2.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(idCardNum)) {
            ToastUtil2.show("请输入身份证号码");
            return;
        }
        // Empty names were rejected above, so checking length == 1 here matches the watcher's <= 1
        // rule.
        if (!StringUtils.isValidName(userName) || userName.length() == 1) {
            ToastUtil2.show("姓名输入有误");
            return;
        }

        try {
            // Spaces added by the watcher are removed and a lowercase x check digit is made
            // uppercase before validating. For example, "1101 ... 123x" is sent as "1101...123X".
            idCardNum = idCardNum.replaceAll(" ", "");
            idCardNum = idCardNum.replaceAll("x", "X");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isValidIdCard(idCardNum)) {
            ToastUtil2.show("身份证号码输入有误");
            return;
        }

        // The face-verification error counter is reset each time a submission passes local checks.
        FaceVerifyActivity.faceErrorTimes = 0;
        EventReporter.getInstance().reportEventWithError("tx_real_name_click", "点击新版实名按钮", "");
        LoadingDialogUtil.showLoadingDialogWithTouchCancel(this, "处理中...",false);
        // A separate final copy is needed because idCardNum was reassigned above, and the
        // anonymous callback can only capture an effectively final variable.
        String finalIdCardNum = idCardNum;
        UserApiClient.getInstance().checkNameAndCardId(userName, finalIdCardNum,authType,new HttpCallback2<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil2.show("实名成功");
                EventReporter.getInstance().reportEventWithError("tx_real_name_success", "新版实名成功", "");
                // The certified flag is saved before CertifiedEvent is posted, so subscribers that
                // read UserSession already see "1".
                UserSession.getInstance().saveIsCertified("1");
                LoadingDialogUtil.dismissLoadingDialog();
                EventBus.getDefault().post(new CertifiedEvent());
                FileLogger.writeLogToFile("实名日志", "姓名号码实名成功");
                // After a successful check, earlier name/card failures stop counting.
                FaceVerifyActivity.cardNameErrorTimes = 0;
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // Messages that contain "unknownhost" or "connect", in any case, are replaced with
                // a network-error text. That text is also what gets logged and passed to
                // handleAuthError.
                if(msg.toLowerCase().indexOf("unknownhost")>-1||msg.toLowerCase().indexOf("connect")>-1){
                    msg="手机网络异常，请重试";
                    Logger.debug("checkUserNameAndCardId, string:"+msg);
                }
                Logger.debug("新版实名失败:" + msg);
                LoadingDialogUtil.dismissLoadingDialog();
                Logger.debug("新版实名失败:" + msg);
                EventReporter.getInstance().reportEventWithError("tx_real_name_fail", "新版实名失败", msg + ";UID:" + UserSession.getInstance().getUserid() + ";时间:" + TimeUtils.getCurrentTimeString());
                // For -800, msg is read as JSON and its "content" field is shown, with a built-in
                // text as the fallback. This path returns early, so it neither increments
                // cardNameErrorTimes nor calls handleAuthError.
                if (code == -800) {//性别不一致
                    String contentStr = "";
                    String errorMsg = BaseApi.getJsonString(msg, "content");
                    if (TextUtils.isEmpty(errorMsg)) {
                        contentStr = "当前填写的身份证与账号的性别不符合，请确认身份证是否为您本人";
                    } else {
                        contentStr = errorMsg;
                    }
                    showFailDialog(contentStr);
                    return;
                } else {
                    FaceVerifyActivity.cardNameErrorTimes++;
                }
                FaceVerifyActivity.handleAuthError(NameAndCardVerifyActivity.this, code, msg);
            }
        });
    }

    private void showFailDialog(String errorMsg) {
        // An empty message shows no dialog at all, which would leave the user without feedback.
        if (!TextUtils.isEmpty(errorMsg)) {
            CommonHintBean commonHintBean = new CommonHintBean();
            commonHintBean.hintTitle = "认证失败";
            commonHintBean.mainContent = "" + errorMsg;
            commonHintBean.positiveName = "确定为我本人";
            // needEvent 100 is the code onEventBus matches; confirming this dialog posts a
            // CommonEvent with type "100", which resubmits with authType 1.
            commonHintBean.needEvent = 100;
            ActivityLauncher.showCommonHint(this, commonHintBean);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_name_card_verify;
    }

    @Override
    public void left_1_click(boolean isTv) {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps this screen subscribed only
        // while it exists, so the dialog's confirmation event reaches it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CommonEvent event) {
        // On API 18 and above, events that arrive while the screen is finishing or destroyed are
        // ignored, so no request is started from a dying screen. Below API 18 this check is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event == null) return;
        // Only type "100" is handled. It sets authType to 1 and runs the full submission again
        // with the current field values, including the local checks.
        if (TextUtils.equals("100", event.type)) {
            authType=1;
            verifyRealName();
        }
    }
}
