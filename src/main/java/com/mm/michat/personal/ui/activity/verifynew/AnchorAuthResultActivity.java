/*
 * Shows the result screen after an anchor or matchmaking application passes, with texts and server
 * calls chosen by the static authType: 1 takes the matchmaking branch and any other value the
 * live-anchor branch. initView sets the texts, starts a live-cover request and a stickers request
 * whose results are only logged, and schedules a reload of auth info into UserSession. The main
 * button continues only when LiveRoomUtils.canShowLiveDialog() allows it, then needs both camera
 * and microphone permission. With both granted it opens the live screen and finishes; if either is
 * still refused after the request, it opens the app's system settings page instead.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import unnamed.DesignWidthDensity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.AuthinfoBean;

import unnamed.AuthResultEvent;
import unnamed.VoiceMemoManager;
import unnamed.LiveRoomUtils;
import unnamed.LiveRoomApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.UserApiClient;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.LiveRoomNavigator;

public class AnchorAuthResultActivity extends MichatBaseActivity {
    /**
     * Shared by every instance and read, never written, in this class; an unset value is 0, which
     * takes the non-matchmaking branch everywhere. AnchorAuthedActivity also reads it to pick its
     * dialog text.
     */
    public static int authType;
    @BindView(R.id.rb_btn)
    public RoundButton rb_btn;
    @BindView(R.id.rb_btn_cancel)
    public TextView rb_btn_cancel;
    @BindView(R.id.tv_content_remark)
    public TextView tv_content_remark;
    @BindView(R.id.tv_content_title)
    public TextView tv_content_title;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Copies the server's verify and is_certified values into UserSession. An empty field is
     * skipped, so the value saved earlier stays. A null bean changes nothing.
     */
    private void loadAuthInfo() {
        new UserApiClient().getAuthInfo(new HttpCallback2<AuthinfoBean>() {
            @Override
            public void onSuccess(AuthinfoBean authinfoBean) {
                Logger.debug("get_anchor_authinfo:" + authinfoBean);
                if (authinfoBean != null) {
                    if (!TextUtils.isEmpty(authinfoBean.verify)) {
                        UserSession.getInstance().saveRealFaceAuth(authinfoBean.verify);
                    }
                    if (!TextUtils.isEmpty(authinfoBean.is_certified)) {
                        UserSession.getInstance().saveIsCertified(authinfoBean.is_certified);
                    }
                }
            }

            @Override
            public void onFail(int error, String msg) {
                // An error code of -1 gets a fixed network-failure toast; any other code shows the
                // server's message as it is.
                if (error == -1) {
                    ToastUtil2.show("上传失败，请检查网络后重试");
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    /**
     * Defers the auth-info reload by 1200 ms, posted on a view so it runs on the UI thread, and at
     * once broadcasts an AuthResultEvent with -1 to listeners.
     */
    private void getAuthInfoDelay() {
        try {
            tv_title.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAuthInfo();
                }
            }, 1200);
            // Posted right away, before the delayed reload runs, so listeners get the event while
            // UserSession still holds the old auth values.
            EventBus.getDefault().post(new AuthResultEvent(-1));
        } catch (Exception e) {
            Logger.debug("getAuthInfoDelay, e：" + e.getMessage());
        }
    }

    private void createLiveRoom() {
        // Appending "" turns the encoded id into a String, and the same string is passed as both
        // of the first two arguments below.
        String userId = VoiceMemoManager.getInstance().encodeUserId(UserSession.getInstance().getUserid()) + "";
        // authType 1 uses modifyStickers, any other value sendStickers; results are only
        // logged.
        if (AnchorAuthResultActivity.authType == 1) {
            LiveRoomApi.getInstance().modifyStickers(userId, userId, "", "", "", "1", new HttpCallback2<String>() {
                @Override
                public void onSuccess(String s) {
                    Logger.debug("createXiangqinLiveRoom, data：" + s);
                }

                @Override
                public void onFail(int error, String msg) {
                    Logger.debug("createXiangqinLiveRoom, error：" + error + " e：" + msg);
                }
            });
        } else {
            LiveRoomApi.getInstance().sendStickers(userId, userId, "", "", "", "1", new HttpCallback2<String>() {
                @Override
                public void onSuccess(String s) {
                    Logger.debug("createLiveRoom, data：" + s);
                }

                @Override
                public void onFail(int error, String msg) {
                    Logger.debug("createLiveRoom, error：" + error + " e：" + msg);
                }
            });
        }
    }

    /**
     * Asks for type "3" when authType is 1 and type "1" otherwise; both outcomes are only logged
     * and nothing on screen changes.
     */
    private void loadLiveCover() {
        if (AnchorAuthResultActivity.authType == 1) {
            LiveRoomApi.getInstance().requestTypedData("3", new HttpCallback2<String>() {
                @Override
                public void onSuccess(String t) {
                    Logger.debug("getLiveCoverPhoto onSuccess" + t);
                }

                @Override
                public void onFail(int error, String msg) {
                    Logger.debug("getLiveCoverPhoto onFail error = " + error + " message = " + msg);
                }
            });
        } else {
            LiveRoomApi.getInstance().requestTypedData("1", new HttpCallback2<String>() {
                @Override
                public void onSuccess(String t) {
                    Logger.debug("getLiveCoverPhoto onSuccess" + t);
                }

                @Override
                public void onFail(int error, String msg) {
                    Logger.debug("getLiveCoverPhoto onFail error = " + error + " message = " + msg);
                }
            });
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_anchor_auth_result;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        DesignWidthDensity.init(this);
        tv_title.setText("直播主播");

        // For authType 1 the title, content texts and both button labels are replaced. Other
        // values set only the title and keep the layout's own content and button texts.
        if (AnchorAuthResultActivity.authType == 1) {
            tv_title.setText("红娘/月老认证");
            tv_content_title.setText("恭喜您，相亲入驻已通过");
            tv_content_remark.setText("成功通过相亲入驻的用户，需先进行一段相亲房间试播审核，才能正常直播相亲");
            rb_btn_cancel.setText("稍后再开");
            rb_btn.setText("去开相亲房间");
        } else {
            tv_title.setText("直播主播认证");
        }

        // The three requests start together and none waits for another; only the auth reload
        // inside getAuthInfoDelay is held back.
        loadLiveCover();
        createLiveRoom();
        getAuthInfoDelay();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.rb_btn_cancel, R.id.rb_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 返回键
            case R.id.rb_btn_cancel:// 稍后再开
                finish();
                break;
            case R.id.rb_btn:
                // When canShowLiveDialog() returns false the click does nothing and the screen
                // stays open.
                if (LiveRoomUtils.canShowLiveDialog()) {
                    checkCameraPermissions();
                }
                break;
        }
    }

    /**
     * authType 1 opens the matchmaker's own blind-date room as its host; any other value the
     * start-live screen.
     */
    private void openLiveAndFinish() {
        if (AnchorAuthResultActivity.authType != 1) {
            LiveRoomNavigator.openLive(this, null, true);
        } else {
            // Set only in the authType 1 branch, before navigating, so the flag is already true
            // when the room screen starts.
            LiveConstants.isRecording = true;
            LiveRoomNavigator.startLiveRoom(this, null, true);
        }
        // Runs after either navigation, so pressing back in the live screen does not come back to
        // this result screen.
        finish();
    }

    private void checkCameraPermissions() {
        // Below Android 6.0 permissions are granted at install time, so the live screen opens
        // without a runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android6.0动态授权问题
            int authStatusCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int authStatusRecord = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            // A result of 0 is PERMISSION_GRANTED. If either permission is missing, both are
            // requested together with code 888, which onRequestPermissionsResult must match.
            if (authStatusCamera != 0 || authStatusRecord != 0) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 888);
            } else {
                openLiveAndFinish();
            }
        } else {
            openLiveAndFinish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Re-checks the real permission state instead of relying only on grantResults. Entry 0 is
        // camera and entry 1 is audio, in the order of the request array. For example, camera
        // granted and audio denied shows only the recording toast, then opens the settings page.
        if (requestCode == 888) {
            try {
                int authStatusCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                int authStatusRecord = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                if (authStatusCamera != 0 || authStatusRecord != 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        ToastUtil2.show("请检查摄像头权限");
                    }
                    if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        ToastUtil2.show("请检查录音权限");
                    }
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                } else {
                    openLiveAndFinish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil2.show("请检查录音和摄像头权限是否开启");
            }
        }
    }
}
