/*
 * Collects a user's real name and ID card number, checks them locally and then on the server, and
 * on acceptance either closes the page or moves on to a camera-based face check. The flow runs:
 * setupStartButton, then validateInputAndVerify, then checkUserNameAndCardId, then
 * checkCameraAndAudioPermission, then startTencentVerify, which asks verifyHelper for an order.
 * verifyHelper reports back through verifyCallback, which hands the result to
 * sendTencentYunFaceAuthNotice. Failures from both server calls go through the static
 * handleAuthError and showAuthNoticeDialog. These read and update static counters that every
 * instance shares. EventBus events, subscribed between onCreate and onDestroy, can close the page
 * or resume the face step.
 */
package com.mm.michat.personal.ui.activity.verifynew.tencentverify;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.common.utils.EditTextAddSpaceTextWatcher;
import com.mm.michat.login.entity.UserSession;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadingDialogUtil;
import unnamed.FaceVerifyEvent;
import androidx.annotation.RequiresApi;
import unnamed.CommonEvent;
import unnamed.IdCardValidator;
import unnamed.LiveRoomUtils;
import unnamed.FaceVerifier;
import unnamed.ActionCallback;
import unnamed.OnItemActionListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.StringUtils;
import unnamed.PrefsStore;
import unnamed.CertifiedEvent;
import unnamed.HttpCallback2;
import unnamed.StatusBarHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ClickThrottle;
import unnamed.PermissionChecker;
import unnamed.CryptoUtil2;
import unnamed.BaseApi;
import unnamed.UserApiClient;
import unnamed.AppUtils;
import unnamed.TimeUtils;
import unnamed.AppLogger;
import unnamed.ActivityLauncher;
import unnamed.CommonDialog;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.AppConstants;
import unnamed.FileLogger;
import androidx.core.app.ActivityCompat;

//腾讯人脸识别新流程
public class FaceVerifyActivity extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Shown while the typed name is non-empty but either fails StringUtils.isValidName or is one
     * character long. Hidden when the field is empty.
     */
    private ImageView errorIcon;
    private EditText nameInput;
    private EditText idCardInput;
    private RoundButton startVerifyButton;
    /**
     * Filled by validateInputAndVerify from the trimmed inputs. The ID number also has lowercase x
     * turned into X and its spaces removed before startTencentVerify encrypts both values.
     */
    private String realName;
    private String idCardNumber;

    /**
     * Created in initData with the truthMan flag and verifyCallback. Its fetchFaceAuthOrder call
     * starts the face step.
     */
    private FaceVerifier verifyHelper;

    /**
     * The static counters live for the whole process and are shared with the static dialog
     * helpers. faceErrorTimes goes back to 0 at each new name/ID check and grows on notice errors
     * -5 or -808. The limit test uses a strict greater-than, so with a maximum of 3 the limit
     * dialog appears on the fourth counted failure.
     */
    public static int faceErrorTimes = 0;
    public static int cardNameErrorTimes = 0;  //姓名 身份证输入错误的次数
    /**
     * Defaults to 3. It is replaced only by a positive maxTimes, taken either from stored config
     * in initView or from a server error payload in handleAuthError.
     */
    public static int errorTimesMax = 3;
    /**
     * Set only when code 66660017 reaches the plain-hint path of showAuthNoticeDialog. Once true,
     * the start button shows the limit notice instead of verifying, and nothing in this class
     * clears it.
     */
    public static boolean cardLimitReached = false;  // 姓名身份证校验数超过阈值
    /**
     * Inserts spaces into the ID number as it is typed. validateInputAndVerify strips them again
     * before validation.
     */
    private EditTextAddSpaceTextWatcher idCardWatcher;

    /**
     * Stays 0 unless a CommonEvent of type "100" sets it to 1. It is sent with the server name/ID
     * check.
     */
    private int sourceType;

    /**
     * Becomes true after the server accepts the name and ID. A later button press then skips the
     * server check and goes straight to the permission and face step.
     */
    private boolean faceVerifyDone; // 姓名身份证是否已校验通过，通过后直接进入人脸识别

    /**
     * Taken from the intent extra "truthMan", defaulting to true. It picks the verify text sent
     * with the order request.
     */
    private boolean isTruthMan = true;  // 是否开启真人功能

    /**
     * Receives verifyHelper's result. obj must be the String payload, and code is passed on as the
     * notice's sourceType. Posting through startVerifyButton runs the notice call on the UI thread
     * after a 1200 ms delay.
     */
    private ActionCallback verifyCallback = new ActionCallback() {
        @Override
        public void onAction(int code, Object obj, Object extra) {
            try {
                startVerifyButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendTencentYunFaceAuthNotice((String) obj, code);
                    }
                }, 1200);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_faceverify;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // A missing extra leaves the face step enabled.
        isTruthMan = getIntent().getBooleanExtra("truthMan", true);
    }

    @Override
    public void initData() {
        // Uses startVerifyButton through setupStartButton, so initView must already have assigned
        // that view.
        verifyHelper = new FaceVerifier();
        verifyHelper.setTruthMan(isTruthMan);
        verifyHelper.setCallback(verifyCallback);

        setupStartButton();
        // 检测是否有权限
        boolean isInitPhoneStatePerm = PermissionChecker.hasPermissions(this, readPhoneStatePerms);
        // Each missing permission group is requested separately. Granting them is not a condition
        // for continuing in this class.
        boolean isInitWriteExternalStoragePerm = PermissionChecker.hasPermissions(this, writeExternalStoragePerms);

        // Request codes 8 and 9 are not handled in onPermissionsGranted or onPermissionsDenied.
        if (!isInitPhoneStatePerm)
            ActivityCompat.requestPermissions(FaceVerifyActivity.this, readPhoneStatePerms, 8);
        if (!isInitWriteExternalStoragePerm)
            ActivityCompat.requestPermissions(FaceVerifyActivity.this, writeExternalStoragePerms, 9);
    }


    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("实名认证", R.color.text_ff333333);
        titleBar.setTitleBarCall(this);
        // Reports the page being opened before any view is bound.
        EventReporter.getInstance().reportEventWithError("tx_auth_open", "进入新版实名页面", "");

        nameInput = findViewById(R.id.et_name);
        idCardInput = findViewById(R.id.et_sfz);
        errorIcon = findViewById(R.id.et_error);

        /**身份证格式化类**/
        idCardWatcher = new EditTextAddSpaceTextWatcher(idCardInput, 20);
        idCardWatcher.setSpaceType(EditTextAddSpaceTextWatcher.SpaceType.IDCardNumberType);

        startVerifyButton = findViewById(R.id.btn_into_faceVerify);

        // Stored config can raise or lower the shared limit. If the config is missing or maxTimes
        // is 0 or less, errorTimesMax keeps its current value, which may have been set by an
        // earlier server response.
        final BeanTwoButtonWithImgDialog oldDialog = getAuthParamsDialog();
        if (oldDialog != null && oldDialog.maxTimes > 0) {
            errorTimesMax = oldDialog.maxTimes;
        }

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, a valid single character shows the error icon, a valid
                // two-character name hides it, and clearing the field hides it.
                String nameTempStr = s.toString();
                if (!TextUtils.isEmpty(nameTempStr)) {
                    boolean isValidName = StringUtils.isValidName(nameTempStr);
                    if (isValidName && nameTempStr.length() > 1) {
                        errorIcon.setVisibility(View.GONE);
                    } else {
                        errorIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    errorIcon.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 验证真实姓名与身份证开始前 数据校验
     */
    private void validateInputAndVerify() {
        // The name is checked before the ID. Each empty case only shows a toast and stops without
        // any network call.
        realName = nameInput.getText().toString().trim();
        idCardNumber = idCardInput.getText().toString().trim();

        if (TextUtils.isEmpty(realName)) {
            ToastUtil2.show("姓名不能为空");
        } else if (TextUtils.isEmpty(idCardNumber)) {
            ToastUtil2.show("证件号不能为空");
        } else {
            // For example, "12 34x" becomes "1234X" after this step and the space removal below.
            if (idCardNumber.contains("x")) {
                idCardNumber = idCardNumber.replace('x', 'X');
            }

            try {
                idCardNumber = idCardNumber.replaceAll(" ", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A number that fails validation only shows a toast. The counters are not touched.
            boolean legal = isValidIdCard(idCardNumber); //身份证号校验
            if (legal) {
                AppLogger.log("Param right! Called Face Verify Sdk");
                //  已实名了，直接进入验证
                if (faceVerifyDone) {
                    checkCameraAndAudioPermission(false);
                } else {
                    checkUserNameAndCardId(realName, idCardNumber);
                }

            } else {
                ToastUtil2.show("证件号错误");
            }
        }
    }

    /**
     * 检查权限
     *
     * @param onPermissionsGranted 是否为权限申请回调
     */
    private void checkCameraAndAudioPermission(boolean onPermissionsGranted) {
        // The face order is requested only when both camera and audio are held. Otherwise a
        // request is made: code 1000 when both are missing, or 1001 and 1002 for whichever single
        // one is missing.
        boolean isOwnCamera = PermissionChecker.hasPermissions(FaceVerifyActivity.this, cameraPerms);
        boolean isOwnAudio = PermissionChecker.hasPermissions(FaceVerifyActivity.this, audioPerms);
        if (isOwnCamera && isOwnAudio) { // 拥有录像和录音权限


            FileLogger.writeLogToFile("实名日志", "开始获取订单号");
            startTencentVerify();

        } else {
            // When called from the granted callback with a permission still missing, it returns
            // instead of asking again. This keeps a grant from immediately triggering another
            // request.
            if (onPermissionsGranted)
                return;
            if (!isOwnCamera && !isOwnAudio) {
                PermissionChecker.requestPermissions(FaceVerifyActivity.this, "此功能需要访问您的相机功能和录音功能", 1000, Perms);
            } else {
                if (!isOwnCamera)
                    PermissionChecker.requestPermissions(this, "此功能需要访问您的相机功能", 1001, cameraPerms);
                if (!isOwnAudio)
                    PermissionChecker.requestPermissions(this, "此功能需要访问您的录音功能", 1002, audioPerms);
            }
        }
    }

    /**
     * Treats the number as valid only when validate returns exactly the same string. Any other
     * result, including null or a thrown exception, counts as invalid.
     */
    private boolean isValidIdCard(String idCard) {
        try {
            IdCardValidator validatorS = new IdCardValidator();
            String validate = validatorS.validate(idCard);

            if (TextUtils.equals(validate, idCard)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void startTencentVerify() {
        // Both values are encrypted with the application key and the encryption constant. An empty
        // or null result is replaced by an empty string, so the request never carries null.
        String encryptIdCard = CryptoUtil2.encrypt(idCardNumber, MiChatApplication.cryptoKey, AppConstants.ENCRYPT_KEY);
        String encryptRealName = CryptoUtil2.encrypt(realName, MiChatApplication.cryptoKey, AppConstants.ENCRYPT_KEY);

        if (TextUtils.isEmpty(encryptIdCard)) {
            encryptIdCard = "";
        }
        if (TextUtils.isEmpty(encryptRealName)) {
            encryptRealName = "";
        }

        String verifyText = "";
        // With the face step disabled, "setfunction" is sent instead of "faceverify".
        if (isTruthMan) {
            verifyText = "faceverify";
        } else {
            verifyText = "setfunction";
        }
        // Only position 1 is handled here: it shows a toast and closes the page without a face
        // check. Other positions leave the page open, and any later result arrives through
        // verifyCallback.
        verifyHelper.fetchFaceAuthOrder(this, encryptIdCard, encryptRealName, verifyText, new OnItemActionListener() {
            @Override
            public void onclick(int position, Object item) {
                if (position == 1) {
                    ToastUtil2.show("操作成功");
                    FileLogger.writeLogToFile("实名日志", "不需要人脸识别的，直接关闭页面结束(2)");
                    FaceVerifyActivity.this.finish();
                }
            }
        });
    }

    private void checkUserNameAndCardId(final String name, final String cardId) {
        // Resets the face failure count at the start of each new name/ID attempt.
        faceErrorTimes = 0;
        EventReporter.getInstance().reportEventWithError("tx_real_name_click", "点击新版实名按钮", "");
        // The loading dialog is dismissed by onFail and by the two onSuccess branches that finish
        // the page.
        LoadingDialogUtil.showLoadingDialogWithCancel(FaceVerifyActivity.this, "处理中...", false, false);
        UserApiClient.getInstance().checkNameAndCardId(name, cardId, sourceType, new HttpCallback2<String>() {

            @Override
            public void onSuccess(String s) {
                // Marks the user certified locally before deciding the next step.
                // FaceVerifyEvent(2) also reaches this activity's own subscriber, but only -1
                // closes it.
                faceVerifyDone = true;
                cardNameErrorTimes = 0;
                UserSession.getInstance().saveIsCertified("1");
                EventBus.getDefault().post(new FaceVerifyEvent(2));

                FileLogger.writeLogToFile("实名日志", "FaceVerify页面实名成功");
                EventReporter.getInstance().reportEventWithError("tx_real_name_success", "新版实名成功", "");
                EventBus.getDefault().post(new CertifiedEvent());
                // If the real-person check already passed, the page routes to applystartlive and
                // closes. Otherwise the response decides whether the face step can be skipped.
                if (TextUtils.equals("1", UserSession.getInstance().getRealFaceAuth())) { //实名认证和真人认证  都成功后
                    FileLogger.writeLogToFile("实名日志", "当前已真人，直接可以试播了");
                    SchemeRouter.handleUri("in://applystartlive", FaceVerifyActivity.this);
                    LoadingDialogUtil.dismissLoadingDialog();
                    FaceVerifyActivity.this.finish();
                } else {
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            JsonObject result = BaseApi.parseJsonObject(s);
                            // The face step is skipped only when the response has ignore_face
                            // equal to "1". An empty response, a missing key, or a parse exception
                            // all fall through to the permission and face step.
                            if (result != null && result.has("ignore_face") && TextUtils.equals("1", BaseApi.getJsonString(s, "ignore_face"))) {
                                ToastUtil2.show("实名成功");
                                //满足了，实名直接不用真人
                                FileLogger.writeLogToFile("实名日志", "ignore_face=1");
                                LoadingDialogUtil.dismissLoadingDialog();
                                SchemeRouter.handleUri("in://applystartlive", FaceVerifyActivity.this);
                                FaceVerifyActivity.this.finish();
                            } else {
                                checkCameraAndAudioPermission(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            checkCameraAndAudioPermission(false);
                        }
                    } else {
                        checkCameraAndAudioPermission(false);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String string) {
                // Messages containing "unknownhost" or "connect", compared case-insensitively, are
                // replaced by a generic network text before being reported or shown.
                if (string.toLowerCase().indexOf("unknownhost") > -1 || string.toLowerCase().indexOf("connect") > -1) {
                    string = "手机网络异常，请重试";
                    AppLogger.log("checkUserNameAndCardId, string:" + string);
                }
                LoadingDialogUtil.dismissLoadingDialog();
                String errorMsg = string + ";UID:" + UserSession.getInstance().getUserid() + ";时间:" + TimeUtils.now();
                EventReporter.getInstance().reportEventWithError("tx_real_name_fail", "新版实名失败", errorMsg);
                // Code -800 opens the self-confirmation dialog and is not counted. Every other
                // code increments cardNameErrorTimes before handleAuthError, so the -808
                // comparison in showAuthNoticeDialog sees the new count.
                if (errorCode == -800) {
                    String msg = BaseApi.getJsonString(string, "content");
                    if (TextUtils.isEmpty(msg))
                        msg = "当前填写的身份证与账号的性别不符合，请确认身份证是否为您本人";
                    showSelfConfirmDialog(msg);
                } else {
                    cardNameErrorTimes++;
                    handleAuthError(FaceVerifyActivity.this, errorCode, string);
                }
            }
        });
    }

    /**
     * Reads "config.auth_params" from the "common" preferences and parses it with Gson. It returns
     * null when the value is empty or parsing throws. Each call builds a new object, so callers
     * that set showLeftBtn do not change the stored text.
     */
    public static BeanTwoButtonWithImgDialog getAuthParamsDialog() {
        BeanTwoButtonWithImgDialog result = null;
        try {
            PrefsStore ps = new PrefsStore("common");
            String dialogStr = ps.getString("config.auth_params");
            if (!TextUtils.isEmpty(dialogStr)) {
                Gson gson = new Gson();
                result = gson.fromJson(dialogStr, new TypeToken<BeanTwoButtonWithImgDialog>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //初始化开始认证按钮
    private void setupStartButton() {
        startVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses that come within 2000 ms of the previous allowed one are ignored.
                if (!LiveRoomUtils.isIntervalElapsed(2000)) {
                    return;
                }

                // Once the static limit flag is set, every press shows the limit notice, using
                // code 66660017.
                if (cardLimitReached) {
                    showAuthNoticeDialog(FaceVerifyActivity.this, "认证次数超限，请联系客服小秘书", "66660017");
                } else {
                    validateInputAndVerify();
                }
            }
        });
    }

    /**
     * The message is parsed as JSON only when it contains a brace. "content" becomes the text to
     * show, and "data" becomes the dialog. If parsing fails, the raw message is shown with no
     * dialog.
     */
    public static void handleAuthError(Context context, int code, String msg) {
        BeanTwoButtonWithImgDialog dialog = null;
        String showMsg = "";
        try {
            if (!TextUtils.isEmpty(msg) && msg.indexOf("{") > -1) {
                try {
                    JsonParser parser = new JsonParser();
                    JsonElement mJson = parser.parse(msg);
                    if (mJson != null && mJson.isJsonObject()) {
                        JsonObject jObj = parser.parse(msg).getAsJsonObject();
                        if (jObj.has("content"))
                            showMsg = jObj.get("content").getAsString();

                        // For example, {"content":"a","data":{"maxTimes":5}} sets errorTimesMax to
                        // 5 and produces a dialog whose content is "a". If "content" is absent,
                        // the empty text makes showAuthNoticeDialog show only the generic failure
                        // toast.
                        if (jObj.has("data")) {
                            JsonObject dataObj = jObj.get("data").getAsJsonObject();
                            Gson gson = new Gson();
                            dialog = gson.fromJson(dataObj, new TypeToken<BeanTwoButtonWithImgDialog>() {
                            }.getType());

                            if (dialog != null) {
                                if (TextUtils.isEmpty(dialog.content)) {
                                    dialog.content = showMsg;
                                }
                            }
                            if (dialog != null) {
                                dialog.showLeftBtn = true;
                                if (dialog.maxTimes > 0)
                                    errorTimesMax = dialog.maxTimes;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (dialog != null) {
                showAuthNoticeDialog(context, showMsg, "" + code, dialog);
            } else {
                showAuthNoticeDialog(context, msg, "" + code, null);
            }

        } catch (Exception e) {
            // Any failure outside the JSON parsing falls back to a toast of the raw message.
            ToastUtil2.show("" + msg);
        }
    }

    public static void showAuthNoticeDialog(Context context, String string, String errorCode) {
        showAuthNoticeDialog(context, string, errorCode, null);
    }

    /**
     * Empty text gives a generic toast. A second call within 300 ms is dropped. The branch order
     * then decides which single reaction happens: the -808 dialog, the limit handling, the
     * specific toasts, or a toast of the text itself.
     */
    public static void showAuthNoticeDialog(Context context, String string, String errorCode, BeanTwoButtonWithImgDialog dialog) {
        if (TextUtils.isEmpty(string)) {
            ToastUtil2.show("认证失败,请重新认证");
            return;
        }

        if (TextUtils.isEmpty(string)) {
            ToastUtil2.show("认证失败,请重新认证");
            return;
        }


        if (ClickThrottle.isDoubleOperate(300)) {
            AppLogger.log("showAuthNoticeDialog isDoubleOperate ");
            return;
        }

        if (string.toLowerCase().indexOf("unknownhost") > -1 || string.toLowerCase().indexOf("connect") > -1) {
            string = "手机网络异常，请重试";
            AppLogger.log("showAuthNoticeDialog, string:" + string);
        }

        String resultErrorCode = errorCode;
        AppLogger.log("认证结果通知： code:" + resultErrorCode + " string:" + string + " errorTimes:" + faceErrorTimes + " errorTimesCardName:" + cardNameErrorTimes + " " + " errorTimesMax:" + errorTimesMax);

        // The server's dialog is shown only for -808 when cardNameErrorTimes is above that
        // dialog's maxTimes. For example, with maxTimes 3 this happens on the fourth name/ID
        // failure. Without a rightTag the dialog gets no confirm listener.
        if (TextUtils.equals("-808", resultErrorCode) && dialog != null && (cardNameErrorTimes > dialog.maxTimes)) {
            CommonDialog.DialogListener diaLogListener = null;
            if (!TextUtils.isEmpty(dialog.rightTag)) {
                final BeanTwoButtonWithImgDialog finalDialog = dialog;
                final String finalString = string;
                final String finalErrorCode = errorCode;
                diaLogListener = new CommonDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // On confirm it routes to rightTag, reports the error details, and
                        // finishes the context when it is an Activity. A failed cast is caught and
                        // the page stays open.
                        SchemeRouter.handleUri(finalDialog.rightTag, context);
                        EventReporter.getInstance().reportEventWithErrorMsg("tx_auth_fail_to_oldpage", "新版认证失败之后的跳转", "UID:" + UserSession.getInstance().getUserid() + ";" + AppUtils.getDeviceId(MiChatApplication.getInstance()) + ";" + AppUtils.getVersionName(MiChatApplication.getInstance()) + ";错误码=" + finalErrorCode + ";错误信息=" + finalString + ";按钮文字:" + finalDialog.confirm_button + ";tag:" + finalDialog.rightTag);
                        try {
                            ((Activity) context).finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
            }
            ActivityLauncher.showTwoButtonDialog(context, dialog, diaLogListener);

        } else if (faceErrorTimes > errorTimesMax
                || TextUtils.equals("41010", resultErrorCode)
                || TextUtils.equals("66660017", resultErrorCode)) {  // 超过次数或达到上限
            // The limit branch ignores any dialog passed in and uses the stored config dialog.
            // That dialog is used only when it has a rightTag.
            dialog = getAuthParamsDialog();
            if (dialog != null && !TextUtils.isEmpty(dialog.rightTag)) {
                dialog.showLeftBtn = true;
                CommonDialog.DialogListener diaLogListener = null;
                if (!TextUtils.isEmpty(dialog.rightTag)) {
                    final BeanTwoButtonWithImgDialog finalDialog = dialog;
                    final String finalString = string;
                    final String finalErrorCode = errorCode;
                    diaLogListener = new CommonDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            SchemeRouter.handleUri(finalDialog.rightTag, context);
                            EventReporter.getInstance().reportEventWithErrorMsg("tx_auth_fail_to_oldpage", "新版认证失败之后的跳转", "UID:" + UserSession.getInstance().getUserid() + ";" + AppUtils.getDeviceId(MiChatApplication.getInstance()) + ";" + AppUtils.getVersionName(MiChatApplication.getInstance()) + ";错误码=" + finalErrorCode + ";错误信息=" + finalString + ";按钮文字:" + finalDialog.confirm_button + ";tag:" + finalDialog.rightTag);
                            try {
                                ((Activity) context).finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                }
                ActivityLauncher.showTwoButtonDialog(context, dialog, diaLogListener);

            } else {
                // Without a usable config dialog, a plain hint shows the text.
                CommonHintBean commonHintBean = new CommonHintBean();
                commonHintBean.hintTitle = "认证失败";
                commonHintBean.mainContent = string + "";
                commonHintBean.positiveName = "确定";
                commonHintBean.needXiaoMiShu = 1;
                commonHintBean.needEvent = -1;
                commonHintBean.positiveShortLink = "";
                ActivityLauncher.showCommonHint(context, commonHintBean);
                // Only this fallback sets the static limit flag. With a config dialog present,
                // 66660017 shows that dialog and leaves the flag unset.
                if (TextUtils.equals("66660017", resultErrorCode)) { //身份证和卡号的认证达到上限
                    cardLimitReached = true;
                }
            }
        } else if (TextUtils.equals("41000", resultErrorCode)) {
            // These codes each have a fixed toast text.
            ToastUtil2.show("取消认证");
        } else if (TextUtils.equals("41005", resultErrorCode)) {
            ToastUtil2.show("请勿晃动人脸，保持姿势");
        } else if (TextUtils.equals("41007", resultErrorCode)) {
            ToastUtil2.show("认证超时");
        } else if (TextUtils.equals("41008", resultErrorCode)) {
            ToastUtil2.show("检测中人脸移出框外");
        } else if (TextUtils.equals("400504", resultErrorCode)
                || TextUtils.equals("400506", resultErrorCode)) {
            ToastUtil2.show("当前认证人数过多，请稍后再试");
        } else if (TextUtils.equals("41009", resultErrorCode)
                || TextUtils.equals("41012", resultErrorCode)
                || TextUtils.equals("41013", resultErrorCode)
                || TextUtils.equals("41014", resultErrorCode)
                || TextUtils.equals("400101", resultErrorCode)
                || TextUtils.equals("400102", resultErrorCode)
                || TextUtils.equals("400103", resultErrorCode)
                || TextUtils.equals("400104", resultErrorCode)
                || TextUtils.equals("400502", resultErrorCode)
                || TextUtils.equals("400601", resultErrorCode)
                || TextUtils.equals("66660001", resultErrorCode)
                || TextUtils.equals("66660002", resultErrorCode)
                || TextUtils.equals("66660011", resultErrorCode)
                || TextUtils.equals("66660016", resultErrorCode)
                || TextUtils.equals("66660026", resultErrorCode)
                || TextUtils.equals("66660030", resultErrorCode)
                || TextUtils.equals("66660039", resultErrorCode)
                || TextUtils.equals("66660040", resultErrorCode)
                || TextUtils.equals("66660046", resultErrorCode)
                || TextUtils.equals("-4017", resultErrorCode)
                || TextUtils.equals("-4018", resultErrorCode)
                || TextUtils.equals("66660045", resultErrorCode)
                || TextUtils.equals("-1304", resultErrorCode)
                || TextUtils.equals("-4005", resultErrorCode)
                || TextUtils.equals("-5000", resultErrorCode)
                || TextUtils.equals("-5050", resultErrorCode)
                || TextUtils.equals("-5051", resultErrorCode)
                || TextUtils.equals("-1104", resultErrorCode)
                || TextUtils.equals("-1105", resultErrorCode)) {
            ToastUtil2.show("认证异常， 请重新认证\n(" + resultErrorCode + ")");
        } else {
            // Any code not matched above shows the message text itself.
            ToastUtil2.show(string);
        }
    }

    /**
     * An empty message shows nothing. The dialog's needEvent of 100 matches the CommonEvent type
     * "100" that onEventBus answers by setting sourceType to 1 and continuing to the face step.
     */
    private void showSelfConfirmDialog(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            CommonHintBean commonHintBean = new CommonHintBean();
            commonHintBean.hintTitle = "认证失败";
            commonHintBean.mainContent = msg + "";
            commonHintBean.positiveName = "确定为我本人";
            commonHintBean.needEvent = 100;
            ActivityLauncher.showCommonHint(this, commonHintBean);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FaceVerifyEvent event) {
        // On API 18 and above, events arriving after the page has started finishing are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (this.isFinishing() || this.isDestroyed())
                return;
        }

        // Only code -1 closes the page. sendTencentYunFaceAuthNotice posts it for sourceType 2,
        // and it also closes any other registered instance.
        if (event != null && event.code == -1) {
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy, so events are only
        // delivered between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 确认实名认证结果
     *
     * @param string
     * @param sourceType
     */
    private void sendTencentYunFaceAuthNotice(final String string, final int sourceType) {
        // sourceType here is the code from verifyCallback, not the field. A value of 1 routes to
        // applystartlive and posts FaceVerifyEvent(1), a value of 2 posts -1 and shows a success
        // toast, and any other value only closes the page.
        String userid = UserSession.getInstance().getUserid();
        LoadingDialogUtil.showLoadingDialogWithCancel(FaceVerifyActivity.this, "处理中...", false, false);
        UserApiClient.getInstance().sendFaceAuthNotice(userid, string, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                if (sourceType == 1) {
                    SchemeRouter.handleUri("in://applystartlive", FaceVerifyActivity.this);  //开播验证真人
                    EventBus.getDefault().post(new FaceVerifyEvent(sourceType));
                } else if (sourceType == 2) {
                    EventBus.getDefault().post(new FaceVerifyEvent(-1));
                    ToastUtil2.show("本人头像认证成功");
                }
                LoadingDialogUtil.dismissLoadingDialog();
                FaceVerifyActivity.this.finish();
            }

            @Override
            public void onFail(int error, String msg) {
                if (msg.toLowerCase().indexOf("unknownhost") > -1 || msg.toLowerCase().indexOf("connect") > -1) {
                    msg = "手机网络异常，请重试";
                    AppLogger.log("sendTencentYunFaceAuthNotice, string:" + msg);
                }
                LoadingDialogUtil.dismissLoadingDialog();
                // Only -5 and -808 count toward the face limit. They are counted before
                // handleAuthError runs, so the limit check there sees the updated number.
                if (error == -5 || error == -808) {
                    faceErrorTimes++;
                }
                handleAuthError(FaceVerifyActivity.this, error, msg);
            }

        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CommonEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed())
                return;
        }

        if (event != null) {
            if (TextUtils.equals("99", event.type)) {
                checkCameraAndAudioPermission(false);
            } else if (TextUtils.equals("100", event.type)) {
                sourceType = 1;
                checkCameraAndAudioPermission(false);
            } else {
                showAuthNoticeDialog(this, event.type, event.message);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {
        super.onPermissionsDenied(requestCode, deniedPermissions);
        // After a camera or audio denial the permission check runs again, so the user is prompted
        // again for any camera or audio permission that is still missing.
        if (requestCode == 1000 || requestCode == 1001 || requestCode == 1002) {
            checkCameraAndAudioPermission(false);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> grantedPermissions) {
        super.onPermissionsGranted(requestCode, grantedPermissions);
        switch (requestCode) {
            case 1000:
            case 1001:
            case 1002:
                // Passing true stops another request when only part of the requested set was
                // granted.
                checkCameraAndAudioPermission(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }
}
