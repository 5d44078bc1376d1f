/*
 * Lets a user pick and upload a head image, then continue into face verification or straight to
 * the start-live flow. initView shows the stored small head image and labels the verify button
 * from the cached certification flags. A picture chosen through the selector is kept in headFile.
 * The verify tap uploads it, saveHeadUrls records the URLs on the server, and then proceedVerify
 * runs. proceedVerify routes on, or checks camera and audio permissions before FaceVerifier
 * fetches an order, whose result returns through verifyCallback to requestFaceAuth. EventBus
 * handlers, registered from onCreate to onDestroy, refresh the head image or the certification
 * flag, re-run verification or close the page.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.model.SystemConfigBean;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.FaceVerifyActivity;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionCallback;
import unnamed.FaceVerifyEvent;
import androidx.annotation.RequiresApi;
import unnamed.CommonEvent;
import unnamed.ConfigKeys;
import unnamed.PictureSelectorUtil;
import unnamed.LiveRoomUtils;
import unnamed.FaceVerifier;
import unnamed.OnItemActionListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.CertifiedEvent;
import unnamed.HttpCallback2;
import unnamed.StatusBarHelper;
import unnamed.PrefKeys;
import unnamed.UploadService;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PermissionChecker;
import unnamed.EnvUtil;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.FileLogger;
import unnamed.PictureSelectManager;
import unnamed.LoadingDialogUtil;
import unnamed.HeadPhotoEvent;

/**
 * 新版主播认证（上传头像）页面
 */
public class AnchorHeadImageActivity extends MichatBaseActivity {
    /**
     * Its height is replaced in initView with statusBarHeight, so the page content starts below
     * the status bar area.
     */
    @BindView(R.id.view_top)
    public View view_top;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_head)
    public RoundImageView iv_head;
    @BindView(R.id.layout_add_cover)
    public RelativeLayout layout_add_cover;
    @BindView(R.id.rb_change_head)
    public RoundButton rb_change_head;
    @BindView(R.id.rb_goto_verify)
    public RoundButton rb_goto_verify;
    @BindView(R.id.tv_useagreement)
    public TextView tv_useagreement;
    /**
     * Local file of the last picked image; while it is non-null and headChanged is false, a verify
     * tap uploads it instead of verifying.
     */
    private File headFile;
    /**
     * Filled in beforeCreate from the system status_bar_height dimen, or 20dp when that is
     * missing, zero or throws.
     */
    private int statusBarHeight = 0;
    private UserApiClient userApi = new UserApiClient();
    /**
     * Reset to false by each new pick and set to true once an upload succeeds, so a picked file is
     * uploaded at most once per pick.
     */
    private boolean headChanged = false;
    /**
     * Read from the "truthMan" intent extra (default true); it picks the order type "faceverify"
     * or "setfunction" and the branch taken in proceedVerify.
     */
    private boolean truthMan = true;
    /**
     * Cached from UserSession in initView, where "1" means yes; a CertifiedEvent refreshes
     * isCertified only, never realFaceAuth.
     */
    private String isCertified;
    private String realFaceAuth;
    private FaceVerifier faceVerifier;
    private boolean notifyPending = false;
    /**
     * Installed on faceVerifier in initView; the result is forwarded 1200 ms later on the button's
     * handler, with action as the notice type and data cast to the order number string.
     */
    private ActionCallback verifyCallback = new ActionCallback() {
        @Override
        public void onAction(final int action, final Object data, Object exdata) {
            try {
                rb_goto_verify.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitAuthDelayed(AnchorHeadImageActivity.this, (String) data, action);
                    }
                }, 1200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * isCallback is true only when called from onPermissionsGranted; then nothing is requested
     * again and face verification starts only if both permission sets are now held. Otherwise the
     * request code says what is missing: 1000 both, 1001 camera only, 1002 audio only.
     */
    private void checkPermissions(boolean isCallback) {
        boolean hasCamera = PermissionChecker.hasPermissions(this, cameraPerms);
        boolean hasRecord = PermissionChecker.hasPermissions(this, audioPerms);
        if (hasCamera && hasRecord) {
            startFaceVerify();
        } else if (!isCallback) {
            if (!hasCamera && !hasRecord) {
                PermissionChecker.requestPermission(this, "此功能需要访问您的相机功能和录音功能", 1000, Perms);
            } else if (!hasCamera) {
                PermissionChecker.requestPermission(this, "此功能需要访问您的相机功能", 1001, cameraPerms);
            } else if (!hasRecord) {
                PermissionChecker.requestPermission(this, "此功能需要访问您的录音功能", 1002, audioPerms);
            }
        }
    }

    /**
     * 人脸识别认证
     */
    private void startFaceVerify() {
        // The two empty strings and the order type go to FaceVerifier; only callback value 1 is
        // handled here, showing success, logging and closing the page.
        LoadingDialogUtil.showLoadingDialogWithCancel(this, "处理中...", false, false);
        faceVerifier.fetchFaceAuthOrder(this, "", "", truthMan ? "faceverify" : "setfunction", new OnItemActionListener() {
            @Override
            public void onclick(int i, Object o) {
                if (i == 1) {
                    ToastUtil2.show("操作成功");
                    String msg = "不需要人脸识别的，直接关闭页面结束(1)";
                    FileLogger.writeLogToFile("实名日志", msg);
                    finish();
                }
            }
        });
    }

    /**
     * 通知服务器人脸认证结果
     */
    private void requestFaceAuth(String auth_face_no, final int type) {
        // Type 1 routes to the start-live URI and posts FaceVerifyEvent(1). Type 2 posts
        // FaceVerifyEvent(-1), which this page's own handler also treats as close. Any other type
        // just dismisses the dialog and finishes.
        LoadingDialogUtil.showLoadingDialogWithCancel(this, "处理中...", false, false);
        UserApiClient.getInstance().sendFaceAuthNotice(UserSession.getInstance().getUserid(),
                auth_face_no,
                new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (type == 1) {
                            SchemeRouter.handleUri("in://applystartlive", AnchorHeadImageActivity.this);
                            EventBus.getDefault().post(new FaceVerifyEvent(type));
                        } else if (type == 2) {
                            EventBus.getDefault().post(new FaceVerifyEvent(-1));
                            ToastUtil2.show("本人头像认证成功");
                        }

                        LoadingDialogUtil.dismissLoadingDialog();
                        finish();
                    }

                    @Override
                    public void onFail(int code, String string) {
                        // A case-insensitive match of "unknownhost" or "connect" in the error text
                        // replaces it with a network message before handleAuthError shows it.
                        if (string.toLowerCase().indexOf("unknownhost") > -1
                                || string.toLowerCase().indexOf("connect") > -1) {
                            string = "手机网络异常，请重试";
                            String msg = "sendTencentYunFaceAuthNotice, string:" + string;
                            Logger.debug(msg);
                        }
                        LoadingDialogUtil.dismissLoadingDialog();
                        // These two codes add to the shared static faceErrorTimes counter, whose
                        // limit errorTimesMax may be set in initView.
                        if (code == -5 || code == -808) {
                            FaceVerifyActivity.faceErrorTimes++;
                        }
                        FaceVerifyActivity.handleAuthError(AnchorHeadImageActivity.this, code, string);
                    }
                });
    }

    /**
     * The null check lets upload callbacks call this after the views are gone.
     */
    private void enableVerifyButton() {
        if (rb_goto_verify != null) {
            rb_goto_verify.setBackgroundResource(R.drawable.bg_search_sure);
            rb_goto_verify.setEnabled(true);
        }
    }

    /**
     * A non-empty path or URL enables verification, shows the change button and hides the
     * add-cover layout. An empty one only disables the verify button and leaves the other views as
     * they are.
     */
    private void updateCoverState(String smallCover) {
        if (!TextUtils.isEmpty(smallCover)) {
            //封面不为空，使能进行人脸认证的按钮
            enableVerifyButton();
            if (rb_change_head != null) {
                rb_change_head.setVisibility(View.VISIBLE);
            }
            if (layout_add_cover != null) {
                layout_add_cover.setVisibility(View.GONE);
            }
        } else {
            rb_goto_verify.setEnabled(false);
        }
    }

    /**
     * The three branches match the three button labels chosen in initView, so the button text
     * tells which path a tap will take.
     */
    private void proceedVerify() {
        if (TextUtils.equals("1", isCertified) && TextUtils
                .equals("1", realFaceAuth)) { //已经是主播了，并且已经是实名认证主播即 is_certified 是1 and real_face_auth 是1的
            SchemeRouter.handleUri("in://applystartlive", this);
            finish();
            return;
        }
        String msg = "认证类型truthMan：" + truthMan + " ,is_certified：" + isCertified;
        FileLogger.writeLogToFile("实名日志", msg);
        // Face verification inside this page runs only after the permission check; the other case
        // opens a separate face-verify screen.
        if (truthMan || TextUtils.equals("1", isCertified)) { // 如果是真人认证 OR 已经是主播身份

            checkPermissions(false);
        }
        else {
            ActivityLauncher.openFaceVerify(this, truthMan);
        }
    }

    /**
     * A null file, as FileUtil.toFile may give for a bad path, stops here with a toast before any
     * dialog is shown.
     */
    private void uploadHeadImage(File old) {
        if (old == null) {
            ToastUtil2.show("图片文件损坏，请重新选择");
            return;
        }
        LoadingDialogUtil.showLoadingDialogWithTouchCancel(this, "处理中...", false);
        UploadService userLogoUpload = new UploadService();
        userLogoUpload.uploadFileWithSmallPic("image", old, "Y", new HttpCallback2<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean upLoadBean) {
                String msg = "上传头像后:" + upLoadBean;
                Logger.debug(msg);

                try {
                    // Set before the URL check, so even an upload that returns an empty url makes
                    // the next tap skip the upload and go to proceedVerify.
                    headChanged = true;
                    EventReporter.getInstance().reportEventWithError("tx_auth_change_head", "新版认证前的换头像成功", "");
                    LoadingDialogUtil.dismissLoadingDialog();
                    if (!StringUtils.isEmpty(upLoadBean.url)) {
                        FileLogger.writeLogToFile("实名日志", "上传头像成功");
                        // saveHeadUrls goes on to proceedVerify after the server stores the URLs,
                        // so a successful upload continues to verification without another tap.
                        saveHeadUrls(upLoadBean.url, upLoadBean.smallurl, upLoadBean.midleurl);
                        enableVerifyButton();
                    }
                    if (!TextUtils.isEmpty(upLoadBean.smallurl)) {
                        UserSession.getInstance().saveSelfSmallHeadpho(upLoadBean.smallurl);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String string) {
                EventReporter.getInstance().reportEventWithError("tx_auth_change_head", "新版认证前的换头像失败", string);
                // Codes below -101 show the server message alone; any other code adds a hint to
                // check the network and upload again.
                if (code < -101) {
                    ToastUtil2.show("操作失败:" + string);
                } else {
                    ToastUtil2.show("操作失败,请检查网络重新上传," + string);
                }
                LoadingDialogUtil.dismissLoadingDialog();
            }
        });
    }

    /**
     * Sends all three URLs with flag "1". On success it stores the full URL in the session, posts
     * a HeadPhotoEvent (which this page also receives, reloading iv_head), then runs
     * proceedVerify. On failure it only shows a toast, so verification does not start.
     */
    public void saveHeadUrls(final String url, final String smallurl, final String middleurl) {
        userApi
                .updateHeadPhotosWithFlag(url, smallurl, middleurl, "1", new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        UserSession.getInstance()
                                .saveSelfHeadpho(url);
                        EventBus.getDefault()
                                .post(new HeadPhotoEvent(url, smallurl, middleurl, UserSession.getInstance().getUserSex()));

                        proceedVerifyFromCallback(AnchorHeadImageActivity.this);
                    }

                    @Override
                    public void onFail(int code, String string) {
                        String msg = "setUserHeadPho  error:" + code + " message:" + string;
                        Logger.debug(msg);
                        ToastUtil2.show("操作失败:" + string);
                    }
                });
    }

    public void loadImageInto(final ImageView imageView, String url) {
        // Loads only on the main thread and only while the page is not finishing, so no Glide
        // request starts for a closing activity.
        if (!Util.isOnMainThread() || isFinishing()) {
            return;
        }
        if (!StringUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            // A CustomTarget sets the bitmap by hand; because onLoadCleared is empty, the last
            // bitmap stays shown when the request is cleared.
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .dontAnimate()
                    .dontTransform()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            // An empty URL hides the image view rather than keeping an older picture.
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_anchor_head;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // Asks the platform for its own status_bar_height dimen; an id of 0 means the resource
            // was not found.
            int res = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (res > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(res);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.debug(e.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Defaults to true, so an intent without the extra gets the face-verification path.
        truthMan = getIntent().getBooleanExtra("truthMan", true);
    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.white), false);
        StatusBarHelper.setStatusBarLightMode(this, true);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        if (view_top != null) {
            view_top.setLayoutParams(params);
        }

        String msg = "进入新版认证前的换头像页面";
        EventReporter.getInstance().reportEventWithError("tx_auth_open_head", msg, "");

        // The session's small head decides the first image and whether the verify button starts
        // enabled; empty means disabled until a picture is picked.
        String smallHead = UserSession.getInstance()
                .getSelfSmallHeadpho();
        loadImageInto(iv_head, smallHead);
        updateCoverState(smallHead);

        isCertified = UserSession.getInstance()
                .getIsCertified();    //是否已认证主播 1:是
        realFaceAuth = UserSession.getInstance()
                .getRealFaceAuth();       //主播是否已通过人脸认证 1:是
        if (TextUtils.equals("1", isCertified) && TextUtils
                .equals("1", realFaceAuth)) { //已经是主播了，并且已经是实名认证主播即 is_certified 是1 and real_face_auth 是1的
            rb_goto_verify.setText("确定");
        } else if (truthMan || TextUtils.equals("1", isCertified)) { // 如果是真人认证 OR 已经是主播身份
            rb_goto_verify.setText("人脸识别认证");

        } else {
            rb_goto_verify.setText("进行认证");
        }

        BeanTwoButtonWithImgDialog authParamsDialog = FaceVerifyActivity.getAuthParamsDialog();
        // Only a positive maxTimes from the auth dialog settings replaces the shared error limit.
        if (authParamsDialog != null && authParamsDialog.maxTimes > 0) {
            FaceVerifyActivity.errorTimesMax = authParamsDialog.maxTimes;
        }

        // Created here, so it exists before any click or event can reach startFaceVerify.
        faceVerifier = new FaceVerifier();
        faceVerifier.setTruthMan(truthMan);
        faceVerifier.setCallback(verifyCallback);
    }

    /**
     * Static forwarders that let the anonymous callbacks above reach the private instance methods.
     */
    public static void submitAuthDelayed(AnchorHeadImageActivity current, String uid, int action) {
        current.requestFaceAuth(uid, action);
    }

    public static boolean setHeadChanged(AnchorHeadImageActivity current, boolean changed) {
        // Returns the value it assigns.
        return current.headChanged = changed;
    }

    public static void resetVerifyButton(AnchorHeadImageActivity current) {
        current.enableVerifyButton();
    }

    public static void proceedVerifyFromCallback(AnchorHeadImageActivity current) {
        current.proceedVerify();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 103 is the request code passed to selectImageAndCrop; results with other codes or
            // without RESULT_OK are ignored, as is an empty selection.
            if (requestCode == 103) {
                List<LocalMedia> obtainMultipleResult = PictureSelectorUtil.getSelectedMedia(data);
                if (!obtainMultipleResult.isEmpty()) {
                    LocalMedia media = obtainMultipleResult.get(0);
                    String path;
                    // Cropped but not compressed uses the crop path; neither uses the sandbox or
                    // real path, as EnvUtil decides; any compressed case uses the compressed file.
                    // For example, a picture both cropped and compressed gives getCompressPath().
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                    } else if (!media.isCut() && !media.isCompressed()) {
                        // 原图
                        path = EnvUtil.isSandboxMode() ? media.getSandboxPath() : media.getRealPath();
                    } else {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准;
                        path = media.getCompressPath();
                    }
                    headFile = FileUtil.toFile(path);
                    // Marks the new file as not yet uploaded, so the next verify tap uploads it.
                    headChanged = false;
                    loadImageInto(iv_head, path);
                    updateCoverState(path);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered after binding because the handlers below touch bound views; onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FaceVerifyEvent h) {
        // On API 18 and above, events that arrive while the page is finishing or destroyed are
        // dropped; the same guard opens every handler below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (h != null) {
            // Code -1 is posted by requestFaceAuth for type 2; other codes leave the page open.
            if (h.code == -1) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CommonEvent h) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (h != null) {
            // Type "99" re-runs proceedVerify; any other type shows a notice dialog built from the
            // event's type and message.
            if (TextUtils.equals("99", h.type)) {
                proceedVerify();
            } else {
                FaceVerifyActivity.showAuthNoticeDialog(this, h.type, h.message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CertifiedEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        isCertified = UserSession.getInstance().getIsCertified();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(HeadPhotoEvent body) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        loadImageInto(iv_head, body.headPhoto);
        // Keeps the image and button state in step with head changes posted anywhere, including
        // saveHeadUrls here.
        updateCoverState(body.headPhoto);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial still runs proceedVerify, so the flow goes on along whichever branch the flags
        // choose.
        proceedVerify();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only the three codes sent by checkPermissions are handled; its callback mode starts
        // verification without asking again.
        switch (requestCode) {
            case 1000:
            case 1001:
            case 1002:
                checkPermissions(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.layout_head, R.id.rb_change_head,
            R.id.rb_goto_verify, R.id.tv_useagreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.layout_head:
            case R.id.rb_change_head: {
                PictureSelectManager.getInstance().selectImageAndCrop(this, 103);
            }
            break;
            case R.id.rb_goto_verify: {
                // Taps within 2000 ms of the last accepted one are ignored.
                if (!LiveRoomUtils.isIntervalElapsed(2000)) {
                    break;
                }
                //如果封面不为空
                if (headFile != null && !headChanged) {
                    uploadHeadImage(headFile);
                } else {
                    // This shared static flag blocks further attempts and shows a limit notice
                    // instead of verifying.
                    if (FaceVerifyActivity.cardLimitReached) {
                        String msg = "认证次数超限了";
                        FileLogger.writeLogToFile("实名日志", msg);
                        String limitMsg = "认证次数超限，请联系客服小秘书";
                        String limitCode = "66660017";
                        FaceVerifyActivity.showAuthNoticeDialog(this, limitMsg, limitCode);
                    } else {
                        proceedVerify();
                    }
                }
            }
            break;
            case R.id.tv_useagreement: {
                String auth_protocol = "";
                try {
                    // The auth protocol URL comes from the system parameters JSON cached in prefs;
                    // if parsing fails the exception is printed, the URL stays empty and no page
                    // opens.
                    String sysParamStr = new PrefsStore(PrefKeys.SYS_CONFIG)
                            .getString(ConfigKeys.SettingApi.sysParamUrl, "");
                    Gson gson = new Gson();
                    SysParamBean sysParamBean = gson.fromJson(sysParamStr, SysParamBean.class);
                    if (sysParamBean != null && sysParamBean.config != null) {
                        SystemConfigBean configBean = sysParamBean.config;
                        auth_protocol = configBean.auth_protocol; //认证协议
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!StringUtils.isEmpty(auth_protocol)) {
                    ActivityLauncher.openWebPage(null, "认证协议", auth_protocol, this, "");
                }
            }
            break;
        }
    }
}
