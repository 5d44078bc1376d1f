/*
 * Runs the real-person verification screen. On start it fetches the user's auth info and shows the
 * cover head photo, the living photo and the thumbnail of a locally recorded auth video. The user
 * can pick a new head photo, which is uploaded and then saved on the server. Submitting only
 * checks that a video thumbnail and an uploaded head photo URL both exist, then closes the screen.
 * The static uploadedUrl and the hasPendingChanges flag are shared by the upload, display, submit
 * and back-navigation paths. EventBus registration lasts from onCreate to onDestroy, so a
 * BackgroundSetEvent can refresh the thumbnail.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.widget.C2RoundAngleImageView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.model.AuthinfoBean;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityLauncher;
import unnamed.BackgroundSetEvent;
import unnamed.ClickThrottle;
import unnamed.ConfirmDialog;
import unnamed.EnvUtil;
import unnamed.HeadPhotoEvent;
import unnamed.HintDialog;
import unnamed.HeadphoUploadTipDialog;
import unnamed.HttpCallback2;
import unnamed.Logger;
import unnamed.PictureSelectManager;
import unnamed.PictureSelectorUtil;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UploadService;
import unnamed.UserApiClient;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnchorVerifyTruthPersonActivity extends MichatBaseActivity {
    /**
     * Static, so its value outlives this activity instance and is seen by later ones. submitVerify
     * needs it non-empty. Writers are the upload success callback and showHeadpho; the positive
     * button of the rejection dialog clears it.
     */
    public static String uploadedUrl = "";
    @BindView(R.id.addstatuslayout)
    public RelativeLayout addStatuslayout;
    @BindView(R.id.content)
    public LinearLayout content;
    @BindView(R.id.iv_anchorwarnimg)
    public ImageView ivAnchorwarnimg;
    @BindView(R.id.iv_headpho)
    public C2RoundAngleImageView ivHeadpho;
    @BindView(R.id.iv_verifypho)
    public ImageView ivVerifypho;
    @BindView(R.id.iv_verifyphowatermark)
    public ImageView ivVerifyphowatermark;
    @BindView(R.id.iv_verifystatus)
    public ImageView ivVerifystatus;
    @BindView(R.id.iv_auth)
    public C2RoundAngleImageView iv_auth;
    @BindView(R.id.iv_auth_play)
    public ImageView iv_auth_play;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.rb_affirm)
    public RoundButton rbAffirm;
    @BindView(R.id.rb_commit)
    public TextView rbCommitverify;
    @BindView(R.id.rb_lianxikefu)
    public RoundButton rbLianxikefu;
    @BindView(R.id.tv_changeheadpho)
    public TextView tvChangeheadpho;
    @BindView(R.id.tv_changeverifypho)
    public TextView tvChangeverifypho;
    @BindView(R.id.tv_verifystatus)
    public TextView tvVerifystatus;
    @BindView(R.id.tv_verifystatushint)
    public AlxUrlTextView tvVerifystatushint;
    public String simpleName = getClass().getSimpleName();
    /**
     * Replaced by the object from a successful getAuthInfo in initData. After a successful server
     * update, saveHeadpho also writes its three head photo fields.
     */
    public AuthinfoBean authInfo = new AuthinfoBean();
    private UserApiClient verifyModel = new UserApiClient();
    private UploadService uploadModel = new UploadService();
    /**
     * Read after showAuthInfo sets it. It picks which layout is visible and whether
     * showVerifyPhoto hides the change label and warning icon.
     */
    private boolean isVerified = false;
    /**
     * Set by a tap on the head photo or any submit attempt, so onBackPressed asks before leaving.
     * Only the affirm button clears it.
     */
    public boolean hasPendingChanges = false;

    /**
     * view is null when called from the title bar, so that path skips the click throttle. The flag
     * is set before the throttle check, so even a throttled tap marks the screen as changed.
     */
    private void submitVerify(View view) {
        this.hasPendingChanges = true;

        if (view != null && ClickThrottle.isFastClick(view.getId())) {
            return;
        }
        // Same preference key that showLocalAuthImage loads the video thumbnail from.
        String authvideo = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("KEY_AUTHVIDEO_LOCALIMAGE", "");
        if (TextUtils.isEmpty(authvideo) || TextUtils.isEmpty(uploadedUrl)) {
            // The dialog's button only closes it. Since it is not cancelable, the user must press
            // it to go on.
            ConfirmDialog dialog = new ConfirmDialog(this).builder();
            dialog.setMessage("请先完成所有操作后再提交");
            dialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dialog.setCancelable(false);
            dialog.show();
            return;
        }

        // No request is sent here. Once both values exist, the screen just confirms and closes.
        ToastUtil2.show("提交成功");
        finish();
    }

    /**
     * FileUtil.getNonEmptyFile returning null means the picked file cannot be used, so nothing is sent. The
     * loading shown by onActivityResult is not dismissed on that path.
     */
    private void uploadHeadpho(String path) {
        File file = FileUtil.getNonEmptyFile(path);
        if (file != null) {
            // Upload callbacks arrive after showActionLoading from onActivityResult. Both the
            // success path and the failure path dismiss that loading.
            this.uploadModel.uploadFileWithSmallPic("image", file, "Y", new HttpCallback2<UpLoadBean>() {
                @Override
                public void onSuccess(UpLoadBean upload) {
                    try {
                        AnchorVerifyTruthPersonActivity.this.dismissLoading();
                        // Stored before the status check, so submit can go ahead after a status
                        // "0" or "2" reply unless the retry dialog clears it.
                        AnchorVerifyTruthPersonActivity.uploadedUrl = upload.url;
                        // An empty or "1" status with a non-empty url commits the photo: it is
                        // saved on the server, shown, and stored in the session. For example,
                        // status "1" with url "a.jpg" commits, while status "0" skips this and
                        // opens the rejection dialog below.
                        if ((TextUtils.isEmpty(upload.update_status) || upload.update_status.equals("1")) && !StringUtils.isEmpty(upload.url)) {
                            AnchorVerifyTruthPersonActivity.this.saveHeadpho(upload.url, upload.smallurl, upload.midleurl);
                            AnchorVerifyTruthPersonActivity.this.showHeadpho(upload.url);
                            UserSession.getInstance().saveSelfHeadpho(upload.url);
                        }
                        if (upload.update_status.equals("0") || upload.update_status.equals("2")) {
                            AnchorVerifyTruthPersonActivity.this.showUpdateStatusDialog(upload.update_status);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int resultcode, String msg) {
                    Logger.debug(msg);
                    // For example, -102 shows the server's own message, while -1 or -101 show the
                    // generic network hint.
                    if (resultcode < -101) {
                        ToastUtil2.show(msg);
                    } else {
                        ToastUtil2.show("头像上传失败，请检查网络重新上传");
                    }
                    AnchorVerifyTruthPersonActivity.this.dismissLoading();
                }
            });
            return;
        }
        ToastUtil2.show("图片文件损坏，请重新选择");
    }

    /**
     * "0" gets the rejection dialog with a re-upload action. Any other value, in practice "2" from
     * uploadHeadpho, gets an informational under-review dialog whose buttons do nothing.
     */
    public void showUpdateStatusDialog(String status) {
        if (status.equals("0")) {
            HintDialog dialog = new HintDialog(this);
            dialog.setPositiveListener(new HintDialog.OnPositiveListener() {
                @Override
                public void onClick() {
                    // Clearing the URL blocks submit until a new photo uploads. Request code 103
                    // sends the pick back through onActivityResult.
                    AnchorVerifyTruthPersonActivity.uploadedUrl = "";
                    PictureSelectManager.getInstance().selectImage(AnchorVerifyTruthPersonActivity.this, 103);
                }
            });
            dialog.setNegativeListener(new HintDialog.OnNegativeListener() {
                @Override
                public void onClick() {
                }
            });
            dialog.setTitle("封面头像更换失败");
            dialog.setMessage("抱歉，系统检测到您上传的封面头像不是本人，请重新上传");
            dialog.setPositiveText("重新上传");
            dialog.show();
            return;
        }
        HintDialog dialog = new HintDialog(this);
        dialog.setPositiveListener(new HintDialog.OnPositiveListener() {
            @Override
            public void onClick() {
            }
        });
        dialog.setNegativeListener(new HintDialog.OnNegativeListener() {
            @Override
            public void onClick() {
            }
        });
        dialog.setTitle("已提交，正在审核中...");
        dialog.setMessage("请耐心等待审核，稍后结果将会通过小秘书消息通知你");
        dialog.setPositiveText("我知道了");
        dialog.show();
    }

    /**
     * Glide needs the main thread and a live activity, so both are checked first. With an empty
     * preference nothing changes, and the play overlay stays in whatever state it had.
     */
    public void showLocalAuthImage() {
        if (Util.isOnMainThread() && !isFinishing()) {
            String authvideoLocalimage = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("KEY_AUTHVIDEO_LOCALIMAGE", "");
            if (!TextUtils.isEmpty(authvideoLocalimage)) {
                // Caches the decoded resource on disk and falls back to the default auth head
                // image if loading fails.
                Glide.with(this).load(authvideoLocalimage).centerCrop().priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().error(R.drawable.live_auth_head).into(this.iv_auth);
                if (this.iv_auth_play != null) {
                    this.iv_auth_play.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Also writes uploadedUrl. A head photo already returned by getAuthInfo therefore meets
     * submit's requirement without a new upload. An empty url restores the add-photo placeholder
     * and hides the change label.
     */
    public void showHeadpho(String url) {
        if (Util.isOnMainThread() && !isFinishing()) {
            if (!StringUtils.isEmpty(url)) {
                uploadedUrl = url;
                Glide.with(this).load(url).priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.bg_addphoto).into(this.ivHeadpho);
                this.tvChangeheadpho.setVisibility(View.VISIBLE);
            } else {
                this.ivHeadpho.setImageResource(R.drawable.bg_addphoto);
                this.tvChangeheadpho.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The local fields and session are updated and HeadPhotoEvent is posted only after the
     * server accepts the change. On failure nothing changes.
     */
    public void saveHeadpho(final String headpho, final String smallheadpho, final String midleheadpho) {
        this.verifyModel.updateHeadpho(headpho, smallheadpho, midleheadpho, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String o) {
                UserSession.getInstance().saveSelfHeadpho(headpho);
                AnchorVerifyTruthPersonActivity.this.authInfo.headpho = headpho;
                AnchorVerifyTruthPersonActivity.this.authInfo.smallheadpho = smallheadpho;
                AnchorVerifyTruthPersonActivity.this.authInfo.midleheadpho = midleheadpho;
                EventBus.getDefault().post(new HeadPhotoEvent(headpho, smallheadpho, midleheadpho, UserSession.getInstance().getUserSex()));
            }

            @Override
            public void onFail(int resultcode, String msg) {
            }
        });
    }

    /**
     * With a photo, the watermark always shows. isverify then hides or shows the change label and
     * warning icon. Without a photo, the placeholder is restored and the watermark and change
     * label are hidden. The warning icon is left as it was.
     */
    public void showVerifyPhoto(String livingphoto, boolean isverify) {
        if (!StringUtils.isEmpty(livingphoto)) {
            Glide.with(this).load(livingphoto).priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.bg_addphoto).into(this.ivVerifypho);
            this.ivVerifyphowatermark.setVisibility(View.VISIBLE);
            if (isverify) {
                this.tvChangeverifypho.setVisibility(View.GONE);
                this.ivAnchorwarnimg.setVisibility(View.GONE);
                return;
            }
            this.tvChangeverifypho.setVisibility(View.VISIBLE);
            this.ivAnchorwarnimg.setVisibility(View.VISIBLE);
            return;
        }
        this.ivVerifypho.setImageResource(R.drawable.bg_addphoto);
        this.ivVerifyphowatermark.setVisibility(View.GONE);
        this.tvChangeverifypho.setVisibility(View.GONE);
    }

    public void showAuthInfo(AuthinfoBean authinfoBean) {
        if (!StringUtils.isEmpty(authinfoBean.verify) && authinfoBean.verify.equals("1")) {
            this.isVerified = false;
            UserSession.getInstance().saveIsSystemUser(authinfoBean.verify);
        } else {
            this.isVerified = false;
            UserSession.getInstance().saveIsSystemUser(authinfoBean.verify);
        }
        // Verified shows the status layout with the success icon and hides the right title text.
        // Otherwise the form content shows. The bottom bar is hidden either way.
        if (this.isVerified) {
            this.addStatuslayout.setVisibility(View.VISIBLE);
            this.content.setVisibility(View.GONE);
            this.llBottom.setVisibility(View.GONE);
            this.ivVerifystatus.setImageResource(R.drawable.cer_icon_succeed);
            this.llBottom.setVisibility(View.GONE);
            this.content.setVisibility(View.GONE);
            this.titleBar.hideRightText();
        } else {
            this.addStatuslayout.setVisibility(View.GONE);
            this.content.setVisibility(View.VISIBLE);
            this.llBottom.setVisibility(View.GONE);
        }
        // Runs after the layout is chosen. Because showHeadpho also seeds uploadedUrl, the
        // server's current head photo counts for submit.
        showHeadpho(authinfoBean.headpho);
        showVerifyPhoto(authinfoBean.living_photo, this.isVerified);
        showLocalAuthImage();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_anchorverify_trush_person;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void initData() {
        // A null info on success leaves the screen untouched. On failure, -1 gets a network hint
        // and any other code shows the server message.
        this.verifyModel.getAuthInfo(new HttpCallback2<AuthinfoBean>() {
            @Override
            public void onSuccess(AuthinfoBean info) {
                if (info != null) {
                    AnchorVerifyTruthPersonActivity.this.authInfo = info;
                    AnchorVerifyTruthPersonActivity.this.showAuthInfo(AnchorVerifyTruthPersonActivity.this.authInfo);
                }
            }

            @Override
            public void onFail(int resultcode, String msg) {
                if (resultcode == -1) {
                    ToastUtil2.show("上传失败，请检查网络后重试");
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        // Registers this activity as the title bar callback, which the left_1_click and
        // right_1_click overrides serve. The right "提交" text therefore submits.
        this.titleBar.setStatusBarEnabled(this);
        this.titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        this.titleBar.setBackgroundResource(R.drawable.tpv_white);
        this.titleBar.setLeftImage(R.drawable.ic_loginback);
        this.titleBar.setCenterText("真人认证", R.color.TextColorPrimary3);
        this.titleBar.setRightText("提交", R.color.colorPrimary);
        this.titleBar.setTitleBarCall(this);
        // Clearing the flag first makes onBackPressed finish at once instead of asking for
        // confirmation.
        this.rbAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnchorVerifyTruthPersonActivity.this.hasPendingChanges = false;
                AnchorVerifyTruthPersonActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void left_1_click(boolean isTv) {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. 103 is the request code used by every head photo pick in this
        // screen.
        if (resultCode == -1 && requestCode == 103) {
            // The loading is shown before the selection is read. The upload callbacks in
            // uploadHeadpho dismiss it.
            showActionLoading("上传头像中");
            List<LocalMedia> selectList = PictureSelectorUtil.getSelectedMedia(data);
            if (!selectList.isEmpty()) {
                LocalMedia media = selectList.get(0);
                String path = "";
                // Only the first selected item is used. A cut-only image uses the cut path. A
                // cut-and-compressed or compressed image uses the compress path. Otherwise the
                // sandbox path is used under scoped storage, else the real path.
                if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else if (media.isCut() || media.isCompressed()) {
                    path = media.getCompressPath();
                } else if (EnvUtil.isScopedStorage()) {
                    path = media.getSandboxPath();
                } else {
                    path = media.getRealPath();
                }
                if (!StringUtils.isEmpty(path)) {
                    uploadHeadpho(path);
                } else {
                    ToastUtil2.show("图片文件损坏，请重新选择");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Any pending change asks for confirmation first. Cancel keeps the screen open, and the
        // dialog cannot be dismissed any other way.
        if (this.hasPendingChanges) {
            ConfirmDialog dialog = new ConfirmDialog(this).builder();
            dialog.setMessage("还没有完成认证，确定现在退出吗？");
            dialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnchorVerifyTruthPersonActivity.this.finish();
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy. It is what lets onEventBus
        // receive events while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivery on the main thread satisfies showLocalAuthImage's main-thread check. Only events of
     * type 1 refresh the thumbnail.
     */
    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BackgroundSetEvent event) {
        try {
            if (event != null && event.type == 1) {
                showLocalAuthImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rb_commit, R.id.round_auth, R.id.rb_lianxikefu, R.id.iv_auth, R.id.iv_headpho})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_auth:
                // Opens the player with the video and its thumbnail only when the file exists and
                // is non-empty; a missing or empty file returns silently. An empty stored path
                // shows a playback-failed toast.
                String localpath = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("KEY_AUTHVIDEO_LOCALPATH", "");
                if (!StringUtils.isEmpty(localpath)) {
                    if (FileUtil.getNonEmptyFile(localpath) != null) {
                        ActivityLauncher.openVideoPlayer(this, localpath, new PrefsStore(PrefsStore.DEFAULT_NAME).getString("KEY_AUTHVIDEO_LOCALIMAGE", ""));
                        return;
                    }
                    return;
                }
                ToastUtil2.show("认证视频播放失败");
                return;
            case R.id.iv_headpho:
                this.hasPendingChanges = true;
                // When this preference is true, the tip dialog is skipped and the picker opens
                // directly. The dialog's switch callback is empty, so this screen never changes
                // the preference.
                if (new PrefsStore(PrefsStore.DEFAULT_NAME).getBoolean("uploadheadphoswitch", false)) {
                    PictureSelectManager.getInstance().selectImage(this, 103);
                    return;
                }
                // show the upload hint before picking a photo
                HeadphoUploadTipDialog dialog = new HeadphoUploadTipDialog(this);
                dialog.setOnConfirmListener(new HeadphoUploadTipDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        PictureSelectManager.getInstance().selectImage(AnchorVerifyTruthPersonActivity.this, 103);
                    }
                });
                dialog.setOnSwitchChangedListener(new HeadphoUploadTipDialog.OnSwitchChangedListener() {
                    @Override
                    public void onSwitchChanged(boolean switchstate) {
                    }
                });
                dialog.setCancelable(true);
                dialog.show();
                return;
            case R.id.rb_commit:
                submitVerify(view);
                return;
            case R.id.rb_lianxikefu:
                String systemuser = new PrefsStore("common").getString("systemuser", "");
                if (!StringUtils.isEmpty(systemuser)) {
                    SchemeRouter.handleUri("in://sendmsg?userid=" + systemuser, this);
                    return;
                } else {
                    // fall back to the default customer service account
                    SchemeRouter.handleUri("in://sendmsg?userid=3515265", this);
                    return;
                }
            case R.id.round_auth:
                ActivityLauncher.openAnchorVideoAuth(this);
                return;
            default:
                return;
        }
    }

    /**
     * Passing null skips the click throttle in submitVerify.
     */
    @Override
    public void right_1_click() {
        submitVerify(null);
    }
}
