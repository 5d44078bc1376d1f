/*
 * Lets the user photograph both sides of an identity card, compresses each photo, previews it and
 * uploads the pair for verification, then shows the server's review status. On start, initData
 * asks the server for the current status, and showVerifyStatus switches between the capture form
 * and the status panel. Tapping a card slot opens a guide dialog, then openCamera writes the
 * capture to a file kept in a static field; onActivityResult hands that file to compressImage,
 * whose success sets frontPath or backPath and calls showIdCardImage, which refreshes the preview
 * and then updateCommitButton. Submitting requires both paths, fills frontFiles and backFiles
 * through cacheIdCardFile, and uses the submitting flag to block repeat uploads. Request codes 114
 * and 115 carry the front or back side through this whole chain, and 1000 tags the camera
 * permission request.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.IdCardVerifyStatus;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LoadingDialogUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.ImageCompressor;
import unnamed.IdCardStatusEvent;
import unnamed.HttpCallback2;
import unnamed.CompressListener;
import unnamed.CameraFileUtil;
import unnamed.ClickThrottle;
import unnamed.PermissionChecker;
import unnamed.IdCardGuideDialog;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;

/**
 * className: AddIdentityVerifyActivity
 * packageName: com.mm.michat.personal.ui.activity
 * description: 添加身份证验证
 */
public class AddIdentityVerifyActivity extends MichatBaseActivity {
    /**
     * The views below are filled in by ButterKnife.bind in onCreate, and each field name matches
     * its layout id.
     */
    @BindView(R.id.delidcardfont)
    public ImageView delidcardfont;
    @BindView(R.id.iv_addidentityfront)
    public ImageView ivAddidentityfront;
    @BindView(R.id.rl_fonthint)
    public RelativeLayout rlFonthint;
    @BindView(R.id.delidcardback)
    public ImageView delidcardback;
    @BindView(R.id.iv_addidentityback)
    public ImageView ivAddidentityback;
    @BindView(R.id.rl_backhint)
    public RelativeLayout rlBackhint;
    @BindView(R.id.tv_verifyhint)
    public TextView tvVerifyhint;
    @BindView(R.id.rb_commit)
    public TextView rbCommit;
    @BindView(R.id.addverifylayout)
    public LinearLayout addverifylayout;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_fonthint)
    public TextView tvFonthint;
    @BindView(R.id.tv_backhint)
    public TextView tvBackhint;
    @BindView(R.id.rb_backhome)
    public RoundButton rbBackhome;
    @BindView(R.id.rb_affirm)
    public RoundButton rbAffirm;
    @BindView(R.id.addstatuslayout)
    public RelativeLayout addstatuslayout;
    @BindView(R.id.iv_verifystatus)
    public ImageView ivVerifystatus;
    @BindView(R.id.tv_verifystatus)
    public TextView tvVerifystatus;
    @BindView(R.id.tv_verifystatushint)
    public AlxUrlTextView tvVerifystatushint;
    @BindView(R.id.tv_failcontent)
    public TextView tvFailcontent;
    @BindView(R.id.faillayout)
    public LinearLayout failLayout;
    @BindView(R.id.rb_lianxikefu)
    public RoundButton rbLianxikefu;
    /**
     * Paths of the compressed front and back photos. An empty string means that side has no photo
     * yet, and both must be non-empty before the commit button takes the primary colour and before
     * a submit proceeds.
     */
    private String frontPath = "";
    private String backPath = "";
    /**
     * Camera output targets, set by openCamera before the capture starts and read back in
     * onActivityResult. They are static, so every instance of this activity shares them.
     */
    public static File fontCardFile, backCardFile;
    /**
     * Upload parts keyed by the name passed to cacheIdCardFile. Each submit uses the same fixed
     * key, so the previous entry is overwritten.
     */
    public Map<String, File> frontFiles = new HashMap<>();
    public Map<String, File> backFiles = new HashMap<>();
    /**
     * Set while an upload is in flight and cleared in both upload callbacks, so further commit
     * taps return early until the server answers.
     */
    public boolean submitting = false;
    /**
     * Replaced in getIntentData by the "type" extra, which is null when the extra is absent, and
     * passed unchanged to uploadIdCardImages.
     */
    public String type = "";
    /**
     * Holds the side the user asked for (114 or 115), so onPermissionsGranted can reopen the
     * camera for that same side after the permission prompt.
     */
    public int pendingRequestCode = 0;

    /**
     * Resolves filePath to a File, creating the file and its parent directories when it is
     * missing, and stores it in frontFiles for the key idcardfont or in backFiles for any other
     * key. It returns false only when an exception reaches the outer catch. An IOException from
     * createNewFile is printed and does not change the result.
     */
    private boolean cacheIdCardFile(String key, String filePath) {
        try {

            File sFile = FileUtil.getFile(filePath);
            if (!sFile.exists()) {
                sFile.getParentFile().mkdirs();
                try {
                    sFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Any key other than idcardfont goes to backFiles, so the commit handler's idcardback
            // key lands there.
            if (key.equals("idcardfont")) {
                frontFiles.put(key, sFile);
            } else {
                backFiles.put(key, sFile);
            }

            return true;
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return false;
    }

    /**
     * Returns the File for filePath, creating it when it is absent. It returns null when
     * createNewFile throws or when any other exception is caught, and showIdCardImage treats null
     * as a failed photo.
     */
    private File prepareFile(String filePath) {
        File sFile = null;
        try {
            File file = FileUtil.getFile(filePath);

            // The EXIF rotation is only written to the log here; the file is returned as it is.
            Logger.error("图片角度为" + readExifRotation(filePath));

            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return sFile;
                }
            }
            sFile = file;
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        return sFile;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: rotate-90, rotate-180 and rotate-270
     * give 90, 180 and 270. Every other value gives 0, including a missing tag (read as normal)
     * and an unreadable file.
     */
    public int readExifRotation(String fileName) {

        int digree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(fileName);
        } catch (IOException e) {

            e.printStackTrace();
        }
        // exif stays null when the constructor threw, so an unreadable file reports no rotation.
        if (exif == null)
            return 0;
        else {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Log.i("tag", "读取角度-" + ori);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
            return digree;

        }
    }

    /**
     * Returns a new bitmap turned by rotate degrees about its centre, or the input itself when
     * rotate is 0 or bitmap is null. For example, a 90-degree turn of a 400x300 bitmap yields a
     * 300x400 one, because createBitmap sizes the result to the rotated bounds.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        if (rotate == 0 || bitmap == null) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(rotate, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bmp;
    }


    /**
     * Starts the system camera, writing to a new file for the side given by requestCode (114 is
     * front, any other value is back). It shows a message and returns while a call is active. When
     * the camera permission is missing it requests it with code 1000 instead, and
     * onPermissionsGranted calls back in with pendingRequestCode.
     */
    private void openCamera(int requestCode) {
        if (MiChatApplication.callState != 0) {
            ToastUtil2.show("通话中，无法使用拍照功能!");
            return;
        }
        // Sent on every attempt that passes the call check, even when no camera app resolves or
        // the permission is missing.
        sendBroadcast(new Intent("live_take_two_force_close"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        if (requestCode == 114) {
            String mFileName = "fontcard.jpg";
            file = CameraFileUtil.createImageFile(this, 1, mFileName, ".jpg",
                    FileUtil.imageDir);
            // The file is recorded before the camera starts because onActivityResult reads the
            // image back from this static field, not from the result intent.
            fontCardFile = file;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(this, file));
        } else {
            String mFileName = "backcard.jpg";
            file = CameraFileUtil.createImageFile(this, 1, mFileName, ".jpg",
                    FileUtil.imageDir);
            backCardFile = file;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(this, file));
        }
        // When no activity handles image capture, nothing further happens and no message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            if (PermissionChecker.hasPermissions(this, Manifest.permission.CAMERA)) {
                startActivityForResult(intent, requestCode);
            } else {
                // The answer comes back to onPermissionsGranted or onPermissionsDenied with code
                // 1000.
                PermissionChecker.requestPermissions(this, "此应用需要访问您的相机设备", 1000, Manifest.permission.CAMERA);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_addidentityverify;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        type = getIntent().getStringExtra("type");
    }

    /**
     * Fetches the current verification status when the screen opens. A success goes to
     * showVerifyStatus; a failure only shows a toast, with a fixed network message for error code
     * -1 and the server's message for any other code.
     */
    @Override
    public void initData() {
        UserApiClient userApiClient = new UserApiClient();
        userApiClient.getIdCardStatus(new HttpCallback2<IdCardVerifyStatus>() {
            @Override
            public void onSuccess(IdCardVerifyStatus idCardVerifyStatus) {
                showVerifyStatus(idCardVerifyStatus);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (errorCode == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(errorMessage);
                }
            }
        });
    }

    /**
     * Starts the commit button in its greyed look with a divider-colour background, which
     * updateCommitButton switches once both photos exist. The cast requires rb_commit's background
     * to be a GradientDrawable.
     */
    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        GradientDrawable btndrawable = (GradientDrawable) rbCommit.getBackground();
        btndrawable.setColor(getResources().getColor(R.color.DividerColor));
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        // The side names are wrapped in font tags so that Html.fromHtml renders them in red inside
        // each hint.
        tvFonthint.setText(Html.fromHtml("上传身份证<font color='#f15757'>人像</font>面"));
        tvBackhint.setText(Html.fromHtml("上传身份证<font color='#f15757'>国徽</font>面"));

    }

    /**
     * Compresses the captured photo asynchronously with a threshold of 100. On success it stores
     * the compressed file's path for the side given by requestCode and shows the preview. Success
     * and error both dismiss the loading dialog that onActivityResult opened.
     */
    public void compressImage(File file,final int requestCode){
        ImageCompressor.with(this).load(file).setThreshold(100).setListener(new CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, File file) {

                // requestCode is the final parameter captured by the listener, so the side is
                // fixed when compression starts.
                if(requestCode == 114){
                    frontPath = file.getPath();
                    showIdCardImage(114);
                }else{//上传反面照片
                    backPath = file.getPath();
                    showIdCardImage(115);
                }
                LoadingDialogUtil.dismissLoadingDialog();
            }

            @Override
            public void onError(int code, Throwable e) {
                Logger.error(e.getMessage());
                LoadingDialogUtil.dismissLoadingDialog();
                ToastUtil2.show("身份证照获取失败，请重新选择");
            }
        }).launch();
    }

    /**
     * Handles only RESULT_OK with 114 or 115, so a cancelled capture leaves the earlier path and
     * preview in place. A null static file, meaning openCamera never set it in this process, ends
     * with a failure toast instead of compression.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case 114:
                    // The dialog stays up until the compressImage listener dismisses it.
                    LoadingDialogUtil.showLoadingDialog(AddIdentityVerifyActivity.this, "加载中");
                    if (fontCardFile != null) {
                        compressImage(fontCardFile,114);
                    } else {
                        LoadingDialogUtil.dismissLoadingDialog();
                        ToastUtil2.show("处理失败");
                    }
                    break;
                case 115:
                    LoadingDialogUtil.showLoadingDialog(AddIdentityVerifyActivity.this, "加载中");
                    if (backCardFile != null) {
                        compressImage(backCardFile,115);
                    } else {
                        LoadingDialogUtil.dismissLoadingDialog();
                        ToastUtil2.show("处理失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Shows the stored photo for the given side (114 is front, any other value is back), reveals
     * the delete icon and hint overlay, and then refreshes the commit button. An empty path shows
     * a toast and returns before that refresh. A null from prepareFile hides the delete icon and
     * the overlay.
     */
    public void showIdCardImage(int requestCode) {
        if (requestCode == 114) {

            if (StringUtils.isEmpty(frontPath)) {
                ToastUtil2.show("身份证正面照获取失败，请重新选择");
                return;
            }

            File sFile = prepareFile(frontPath);
            if (sFile != null) {
                // Glide rejects a destroyed activity, so the load is skipped once the activity is
                // finishing. The path stays set, so the button still refreshes.
                if (!isFinishing()) {
                    // load from local file
                    Glide.with(this).load(sFile).centerCrop().priority(Priority.HIGH).into(ivAddidentityfront);
                    delidcardfont.setVisibility(View.VISIBLE);
                    rlFonthint.setVisibility(View.VISIBLE);
                }
            } else {
                delidcardfont.setVisibility(View.GONE);
                rlFonthint.setVisibility(View.GONE);
                ToastUtil2.show("身份证正面照获取失败，请重新选择");
            }
        } else {

            if (StringUtils.isEmpty(backPath)) {
                ToastUtil2.show("身份证背面照获取失败，请重新选择");
                return;
            }

            File sFile = prepareFile(backPath);
            if (sFile != null) {
                if (!isFinishing()) {
                    Glide.with(this).load(sFile).centerCrop().priority(Priority.HIGH).into(ivAddidentityback);
                    delidcardback.setVisibility(View.VISIBLE);
                    rlBackhint.setVisibility(View.VISIBLE);
                }
            } else {
                delidcardback.setVisibility(View.GONE);
                rlBackhint.setVisibility(View.GONE);
                ToastUtil2.show("身份证背面照获取失败，请重新选择");
            }
        }

        updateCommitButton();
    }

    /**
     * Colours the commit button primary only when frontPath and backPath are both non-empty, and
     * grey otherwise. It changes only the look, because the commit branch checks the paths itself.
     */
    public void updateCommitButton() {
        GradientDrawable btndrawable = (GradientDrawable) rbCommit.getBackground();
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        if (!StringUtils.isEmpty(frontPath) && !StringUtils.isEmpty(backPath)) {
            btndrawable.setColor(getResources().getColor(R.color.colorPrimary));
            rbCommit.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
        } else {
            btndrawable.setColor(getResources().getColor(R.color.DividerColor));
            rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }
    }

    /**
     * One ButterKnife handler serves the photo slots, their delete icons, the commit and back
     * buttons and the support-contact button; the view id picks the branch.
     */
    @OnClick({R.id.delidcardfont, R.id.iv_addidentityfront, R.id.delidcardback,
            R.id.iv_addidentityback, R.id.rb_commit, R.id.iv_topback, R.id.rb_lianxikefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Deleting clears the path and the image, so updateCommitButton greys the button
            // again. The old frontFiles entry stays until the next submit overwrites it.
            case R.id.delidcardfont:
                rlFonthint.setVisibility(View.GONE);
                delidcardfont.setVisibility(View.GONE);
                frontPath = "";
                ivAddidentityfront.setImageResource(0);
                updateCommitButton();
                break;
            case R.id.iv_addidentityfront:

                new IdCardGuideDialog(this, true, true, R.drawable.idverifyfountreference, "拍摄身份证正面",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Stored before openCamera so that a permission prompt can resume
                                // with the same side.
                                pendingRequestCode = 114;
                                openCamera(114);
                            }
                        }).show();
                break;
            case R.id.delidcardback:
                rlBackhint.setVisibility(View.GONE);
                delidcardback.setVisibility(View.GONE);
                backPath = "";
                ivAddidentityback.setImageResource(0);
                updateCommitButton();
                break;
            case R.id.iv_addidentityback:

                new IdCardGuideDialog(this, true, true, R.drawable.idverifybackreference, "拍摄身份证反面",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pendingRequestCode = 115;
                                openCamera(115);
                            }
                        }).show();
                break;
            case R.id.iv_topback:
                finish();
                break;
            case R.id.rb_lianxikefu:
                // Opens a chat with the user id stored under systemuser in the common prefs, or
                // with a fixed id when none is stored.
                String user_id = "";
                PrefsStore common = new PrefsStore("common");
                user_id = common.getString("systemuser", "");
                if(!StringUtils.isEmpty(user_id) ){
                    SchemeRouter.handleUri("in://sendmsg?userid=" + user_id, AddIdentityVerifyActivity.this);
                }else{
                    SchemeRouter.handleUri("in://sendmsg?userid=3515265", AddIdentityVerifyActivity.this);
                }

                break;
            case R.id.rb_commit:
                // Returns early when ClickThrottle reports a fast click for this view id.
                if (ClickThrottle.isFastClick(view.getId())) {
                    return;
                }
                //检查文件是否都存在了
                if (StringUtils.isEmpty(frontPath)) {
                    ToastUtil2.show("请上传身份证正面照");
                    return;
                }

                if (StringUtils.isEmpty(backPath)) {
                    ToastUtil2.show("请上传身份证背面照");
                    return;
                }

                // cacheIdCardFile moves each path into its upload map. On failure that path is
                // cleared, so the user has to capture that side again.
                if(!cacheIdCardFile("idcardfont", frontPath)){
                    ToastUtil2.show("身份证正面照获取失败，请重新选择");
                    frontPath = "";
                    return;
                }

                if(!cacheIdCardFile("idcardback", backPath)){
                    ToastUtil2.show("身份证背面照获取失败，请重新选择");
                    backPath = "";
                    return;
                }

                // The in-flight check comes after the maps are refilled, so a second tap during an
                // upload rewrites the same keys and then returns.
                if (submitting) {
                    return;
                }
                submitting = true;

                showActionLoading("身份证上传中，请稍后");
                UserApiClient userApiClient = new UserApiClient();
                userApiClient.uploadIdCardImages(type, frontFiles, backFiles, new HttpCallback2<IdCardVerifyStatus>() {
                    @Override
                    public void onSuccess(IdCardVerifyStatus idCardVerifyStatus) {
                        // Posts the status-changed event first, then clears the loading state and
                        // the flag, and then renders the returned status.
                        EventBus.getDefault().post(new IdCardStatusEvent());
                        dismissLoading();
                        submitting = false;
                        showVerifyStatus(idCardVerifyStatus);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        dismissLoading();
                        submitting = false;
                        // A failed upload brings back the capture form with the chosen paths still
                        // set, so the user can commit again.
                        addverifylayout.setVisibility(View.VISIBLE);
                        addstatuslayout.setVisibility(View.GONE);

                        if (errorCode == -1) {
                            ToastUtil2.show("上传失败，请检查网络后重试");
                        } else {
                            ToastUtil2.show(errorMessage);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Renders the server status. Codes -3 (pending), 0 (passed) and -5 (rejected) show the status
     * panel with their own icon, message and buttons; -4, any other code and a null status show
     * the capture form. A non-empty msg or msgStatusTip from the server replaces the built-in
     * text. Rejected and passed also store the certified flag in UserSession as "0" and "1".
     */
    public void showVerifyStatus(IdCardVerifyStatus idCardVerifyStatus) {
        if (idCardVerifyStatus != null) {
            // httpstr is HTML and, for every code, replaces the hint under the form only when it
            // is present.
            if (!StringUtils.isEmpty(idCardVerifyStatus.httpstr)) {
                tvVerifyhint.setText(Html.fromHtml(idCardVerifyStatus.httpstr));
            }
            //待审核
            if (idCardVerifyStatus.code == -3) {
                addstatuslayout.setVisibility(View.VISIBLE);
                addverifylayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                ivVerifystatus.setImageResource(R.drawable.addidcardsuc);
                if (!StringUtils.isEmpty(idCardVerifyStatus.msg)) {
                    tvVerifystatus.setText(idCardVerifyStatus.msg);
                } else {
                    tvVerifystatus.setText("认证已提交，等待审核中");
                }

                if (!StringUtils.isEmpty(idCardVerifyStatus.msgStatusTip)) {
                    tvVerifystatushint.setText(idCardVerifyStatus.msgStatusTip);
                    tvVerifystatushint.setVisibility(View.VISIBLE);
                } else {
                    tvVerifystatushint.setText("工作人员会在24小时内处理，审核结果会通过小秘书发送消息提醒您");
                    tvVerifystatushint.setTextColor(getResources().getColor(R.color.TextColorFinal));
                }

                rbAffirm.setText("确认");
                // The listener is set here, not by ButterKnife, because the same button does
                // different things for each status.
                rbAffirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                rbBackhome.setVisibility(View.GONE);
                rbLianxikefu.setVisibility(View.GONE);
            } else if (idCardVerifyStatus.code == -5) {
                //拒绝
                UserSession.getInstance().saveIsCertified("0");
                addstatuslayout.setVisibility(View.VISIBLE);
                addverifylayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                tvFailcontent.setText(idCardVerifyStatus.reason);
                ivVerifystatus.setImageResource(R.drawable.face_auth_failed);
                if (!StringUtils.isEmpty(idCardVerifyStatus.msg)) {
                    tvVerifystatus.setText(idCardVerifyStatus.msg);
                } else {
                    tvVerifystatus.setText("很遗憾，实名认证失败！");
                }

                if (!StringUtils.isEmpty(idCardVerifyStatus.msgStatusTip)) {
                    tvVerifystatushint.setText(idCardVerifyStatus.msgStatusTip);
                    tvVerifystatushint.setVisibility(View.VISIBLE);
                } else {
                    tvVerifystatushint.setText("身份证照片不一致，请遵循认证引导，或者联系小秘书进行引导认证~");
                    tvVerifystatushint.setTextColor(getResources().getColor(R.color.bgverify4));
                }
                rbAffirm.setText("重新认证");
                // Retrying only swaps back to the form. The images loaded below stay in the slots,
                // but frontPath and backPath are not set from them, so the user must capture both
                // sides again before the commit passes its checks.
                rbAffirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addstatuslayout.setVisibility(View.GONE);
                        addverifylayout.setVisibility(View.VISIBLE);
                    }
                });
                rbBackhome.setVisibility(View.VISIBLE);
                rbBackhome.setText("暂不认证");
                rbBackhome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                rbLianxikefu.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(idCardVerifyStatus.frontIdcard)) {
                    Glide.with(this).load(idCardVerifyStatus.frontIdcard).centerCrop().priority(Priority.HIGH).into(ivAddidentityfront);
                    delidcardfont.setVisibility(View.VISIBLE);
                    rlFonthint.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(idCardVerifyStatus.oppositeIdcard)) {
                    // The back view is loaded from the oppositeIdcard field here.
                    Glide.with(this).load(idCardVerifyStatus.oppositeIdcard).centerCrop().priority(Priority.HIGH).into(ivAddidentityback);
                    delidcardback.setVisibility(View.VISIBLE);
                    rlBackhint.setVisibility(View.VISIBLE);
                }
            } else if (idCardVerifyStatus.code == 0) {
                UserSession.getInstance().saveIsCertified("1");
                //通过
                addstatuslayout.setVisibility(View.VISIBLE);
                addverifylayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                ivVerifystatus.setImageResource(R.drawable.face_auth_ok);
                if (!StringUtils.isEmpty(idCardVerifyStatus.msg)) {
                    tvVerifystatus.setText(idCardVerifyStatus.msg);
                } else {
                    tvVerifystatus.setText("身份验证已完成");
                }

                if (!StringUtils.isEmpty(idCardVerifyStatus.msgStatusTip)) {
                    tvVerifystatushint.setText(idCardVerifyStatus.msgStatusTip);
                    tvVerifystatushint.setVisibility(View.VISIBLE);
                } else {
                    tvVerifystatushint.setVisibility(View.GONE);
                }

                rbAffirm.setText("确认");
                rbAffirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                rbBackhome.setVisibility(View.GONE);
                rbLianxikefu.setVisibility(View.GONE);
            } else if (idCardVerifyStatus.code == -4) {
                // -4 and the final else branch behave the same way: they show the form, and show
                // the failure box only when a reason is given.
                addverifylayout.setVisibility(View.VISIBLE);
                addstatuslayout.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(idCardVerifyStatus.reason)) {
                    failLayout.setVisibility(View.VISIBLE);
                    tvFailcontent.setText(idCardVerifyStatus.reason);
                } else {
                    failLayout.setVisibility(View.GONE);
                }
            } else {
                addverifylayout.setVisibility(View.VISIBLE);
                addstatuslayout.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(idCardVerifyStatus.reason)) {
                    failLayout.setVisibility(View.VISIBLE);
                    tvFailcontent.setText(idCardVerifyStatus.reason);
                } else {
                    failLayout.setVisibility(View.GONE);
                }
            }
        } else {
            addverifylayout.setVisibility(View.VISIBLE);
            addstatuslayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * When code 1000 is granted, reopens the camera with pendingRequestCode. That value is 0 if no
     * slot was tapped, and 0 takes the back-side branch.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 1000) {
            openCamera(pendingRequestCode);
        }
    }

    /**
     * A denial only shows a toast, and the slot stays empty.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1000) {
            ToastUtil2.show("权限获取失败");
        }
    }
}
