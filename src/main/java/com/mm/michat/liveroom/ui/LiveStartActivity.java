/*
 * Lets a user prepare and start a live broadcast: they set a cover image and a title, agree to the
 * platform protocol, grant camera and microphone access, and then the live room opens. When the
 * views are bound, any local cover file and stored title are shown at once, and a server request
 * then fills the shared LiveConstants.coverData and redraws the cover. startLive checks, in order,
 * the ban flag set by a failed cover request, protocol agreement and whether a cover exists. Only
 * after these checks does it check permissions. Picking a cover goes through a crop picker with
 * request code 103, and onActivityResult stores the chosen file. A permission request with code
 * 888 is finished in onRequestPermissionsResult.
 */
package com.mm.michat.liveroom.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import unnamed.PictureSelectorUtil;
import unnamed.LiveRoomUtils;
import unnamed.PictureSelectManager;
import unnamed.LiveRoomApi;
import unnamed.KeyboardHelper;
import unnamed.KeyboardUtil;
import unnamed.HttpCallback2;
import unnamed.EnvUtil;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import androidx.core.content.ContextCompat;
import unnamed.ToastUtil2;
import unnamed.LiveRoomNavigator;
import unnamed.SchemeRouter;
import unnamed.ZegoManager;

public class LiveStartActivity extends MichatBaseActivity implements View.OnClickListener {

    public String tag = getClass().getSimpleName();
    public RelativeLayout rootLayout;
    public TextView bottomText;
    public String liveTitle = "";
    public EditText titleEdit;
    public ImageView coverImage;
    public ImageView addCoverImage;
    public ImageView backImage;
    public RelativeLayout modifyCoverLayout;
    public RelativeLayout addCoverLayout;
    public RoundButton startButton;
    /**
     * Null until showLocalCover finds a cover file on disk or the picker returns one. startLive
     * treats it as proof of a local cover.
     */
    public File coverFile = null;
    /**
     * Set only when a new cover is picked. startLive reads it to decide whether to call saveTitle.
     */
    public boolean coverChanged = false;
    public boolean titleChanged = false;
    public TextView protocolText;
    public CheckBox cbProtocol;
    public String protocolUrl = "";
    /**
     * True only when the session reports the certified flag as "1". Such users skip the local
     * cover or title check at the end of startLive.
     */
    public boolean certified = false;
    /**
     * Starts true to match the checkbox, which bindViews checks by default. The checkbox listener
     * keeps it in step afterwards.
     */
    public boolean protocolAgreed = true;
    public boolean pendingStart = false;
    /**
     * Default message shown when the start is refused. onFail replaces it with the server's
     * message when the error code is -2.
     */
    private String bannedMessage = "禁止开播，请联系小秘书";
    private boolean liveBanned;

    /**
     * Called once from initView. It wires every clickable view to this activity's onClick and
     * reads the certification flag.
     */
    private void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        rootLayout.setOnClickListener(this);
        bottomText = (TextView) findViewById(R.id.tv_bottom_text);
        protocolText = (TextView) findViewById(R.id.txt_live_protocol);
        backImage = (ImageView) findViewById(R.id.iv_back);
        protocolText.setText("<<用户平台协议>>");
        startButton = (RoundButton) findViewById(R.id.btn_start);
        backImage.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        startButton.setOnClickListener(this);
        addCoverImage = (ImageView) findViewById(R.id.img_add_cover);
        addCoverImage.setOnClickListener(this);

        cbProtocol = (CheckBox) findViewById(R.id.cb_live_protocol);
        cbProtocol.setChecked(true);
        cbProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbProtocol.isChecked()) {
                    protocolAgreed = true;
                } else {
                    protocolAgreed = false;
                }
            }
        });
        if (UserSession.getInstance().getIsCertified().equals("1")) {
            certified = true;
        }

        titleEdit = (EditText) findViewById(R.id.edit_cover_title);
        coverImage = (ImageView) findViewById(R.id.img_cover);
        coverImage.setOnClickListener(this);
        modifyCoverLayout = (RelativeLayout) findViewById(R.id.layout_modify_cover);
        modifyCoverLayout.setOnClickListener(this);
        addCoverLayout = (RelativeLayout) findViewById(R.id.layout_add_cover);
        // The local cover and stored title are shown first. When the server response arrives,
        // loadLiveCover's call to showCachedCover may overwrite both.
        showLocalCover();
        loadLiveCover();
        protocolUrl = LiveRoomUtils.getLiveProtocolUrl();
        ZegoManager.getInstance().init();
        titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Swallow the enter key so the title stays on one line
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;

            }
        });
    }

    /**
     * Fetches the user's live cover data and merges it into the shared LiveConstants.coverData.
     * The "data" field is a JSON string that is parsed a second time. Any JSON error is caught and
     * logged, so a malformed response changes nothing after the failing step.
     */
    public void loadLiveCover() {
        LiveRoomApi.getInstance().requestDefaultType(new HttpCallback2<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i(tag, "getLiveCoverPhoto onSuccess" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.has("data")) {
                        String data = obj.getString("data");
                        if (data != null) {
                            JSONObject objData = new JSONObject(data);
                            if (objData.has("cover_ver") && !StringUtils.isEmpty(objData.getString("cover_ver"))) {
                                // The version is kept even when no cover_img follows, so later
                                // isCoverOutdated checks compare against it.
                                LiveConstants.coverData.version = objData.getInt("cover_ver");
                            }
                            if (objData.has("cover_img") && !StringUtils.isEmpty(objData.getString("cover_img"))) {
                                LiveConstants.coverData.cover_img = objData.getString("cover_img");
                                LiveConstants.coverData.timestamp = System.currentTimeMillis();
                                // The cover is cached only when the server version is newer than
                                // the stored one. For example, a stored "3" and a server version
                                // of 5 cause a save, while a stored "5" does not.
                                if (isCoverOutdated(LiveConstants.coverData.version)) {
                                    LiveRoomUtils.saveCoverCache(LiveStartActivity.this, LiveConstants.coverData.cover_img, "" + LiveConstants.coverData.version);
                                }
                            }
                            // This runs after cover_img, so an image still under review replaces
                            // the approved one in coverData. The bottom text switches to the
                            // review label.
                            if (objData.has("check_cover_img") && !StringUtils.isEmpty(objData.getString("check_cover_img"))) {
                                LiveConstants.coverData.cover_img = objData.getString("check_cover_img");
                                LiveConstants.coverData.timestamp = System.currentTimeMillis();
                                bottomText.setText("审核中");
                            }

                            // An approved title wins over check_title. If neither is present, the
                            // title is cleared, and showCachedCover then leaves the edit text as
                            // it was.
                            if (objData.has("title") && !StringUtils.isEmpty(objData.getString("title"))) {
                                LiveConstants.coverData.title = objData.getString("title");
                                LiveRoomUtils.putString(LiveStartActivity.this, LiveConstants.coverData.title, LiveRoomUtils.coverTitleKey);
                            } else {
                                if (objData.has("check_title") && !StringUtils.isEmpty(objData.getString("check_title"))) {
                                    LiveConstants.coverData.title = objData.getString("check_title");
                                    LiveRoomUtils.putString(LiveStartActivity.this, LiveConstants.coverData.title, LiveRoomUtils.coverTitleKey);
                                } else {
                                    LiveConstants.coverData.title = "";
                                }
                            }
                        }
                        // Runs whenever the response has a "data" field, so the view reflects
                        // coverData even when no field inside changed it.
                        showCachedCover();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(tag, "getLiveCoverPhoto onFail error = " + error + " message = " + message);
                ToastUtil2.show(message);
                // Only error -2 marks the user as banned. Every failure still shows the server
                // message as a toast.
                if (error == -2) {
                    liveBanned = true;
                    bannedMessage = message;
                }
            }
        });
    }

    /**
     * Returns true when no version is stored or the stored value cannot be parsed. Otherwise it
     * returns true only if the stored version is lower than the given one.
     */
    public boolean isCoverOutdated(int version) {
        try {
            String localVersion = LiveRoomUtils.getString(LiveStartActivity.this, LiveRoomUtils.coverVersionKey);
            if (StringUtils.isEmpty(localVersion)) {
                return true;
            }
            return Integer.parseInt(localVersion) < version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Shows a cover file already on disk and the title stored under coverTitleKey, and switches
     * the layout from the add-cover state to the modify-cover state.
     */
    public void showLocalCover() {
        if (FileUtil.isFileExist(FileUtil.liveCoverPath)) {
            coverFile = new File(FileUtil.liveCoverPath);
            Log.i(tag, "showLocalCoverPhotoAndTitle file " + coverFile);
            LiveRoomUtils.loadLocalImage(coverFile, coverImage);
            modifyCoverLayout.setVisibility(View.VISIBLE);
            addCoverLayout.setBackgroundResource(0);
            addCoverImage.setVisibility(View.GONE);
        }
        String title = LiveRoomUtils.getString(LiveStartActivity.this, LiveRoomUtils.coverTitleKey);
        if (!StringUtils.isEmpty(title)) {
            titleEdit.setText(title);
        }
    }

    /**
     * Shows the title and cover from coverData. With no cover URL, the add-cover state is
     * restored, including its circular background.
     */
    public void showCachedCover() {
        if (!StringUtils.isEmpty(LiveConstants.coverData.title)) {
            titleEdit.setText(LiveConstants.coverData.title);
        }
        if (!StringUtils.isEmpty(LiveConstants.coverData.cover_img)) {
            LiveRoomUtils.loadImage(LiveConstants.coverData.cover_img, coverImage);
            modifyCoverLayout.setVisibility(View.VISIBLE);
            addCoverImage.setVisibility(View.GONE);
            addCoverLayout.setBackgroundResource(0);
        } else {
            modifyCoverLayout.setVisibility(View.GONE);
            addCoverImage.setVisibility(View.VISIBLE);
            addCoverLayout.setBackgroundResource(R.drawable.live_add_cover_circle_bg);
        }
    }

    /**
     * The checks run from cheapest to most involved. A ban or a missing protocol agreement stops
     * the start before any cover check, and each refusal shows its own toast.
     */
    public void startLive() {
        if (liveBanned) {
            ToastUtil2.showLongToast(bannedMessage);
            return;
        }
        if (!protocolAgreed) {
            ToastUtil2.show("您未同意《用户平台协议》，无法开始直播");
            return;
        }


        // A cover counts if a local file exists or the server supplied an image URL.
        if (coverFile == null && TextUtils.isEmpty(LiveConstants.coverData.cover_img)) {
            ToastUtil2.show("请上传你的封面照片");
            return;
        }
        String localTitle = LiveRoomUtils.getString(LiveStartActivity.this, LiveRoomUtils.coverTitleKey);
        // The stored title is compared with the edit text. Once titleChanged is set it stays true
        // for the rest of the activity's life, because nothing resets it.
        if (!localTitle.equals(titleEdit.getText().toString())) {
            titleChanged = true;
        }
        if (titleChanged || coverChanged) {
            saveTitle(titleEdit.getText().toString());
        }
        // An uncertified user who has no local cover file and no stored title is asked to upload
        // a cover, as the server's cover alone does not start the live.
        if (certified || coverFile != null || !StringUtils.isEmpty(localTitle)) {
            checkPermissionsAndStart();
        } else {
            ToastUtil2.show("请上传你的封面照片");
        }
    }

    /**
     * On API 23 and above, camera and audio must both be granted at runtime. If either is missing,
     * both are requested together with code 888. Below API 23 they are granted at install, so the
     * room opens directly.
     */
    private void checkPermissionsAndStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int recordAudioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED || recordAudioPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 888);
            } else {
                // The recording flag is set before the live room opens. This activity then
                // finishes, so Back does not return to the setup screen.
                LiveConstants.isRecording = true;
                LiveRoomNavigator.openLiveRoom(LiveStartActivity.this, null, true);
                this.finish();
            }
        } else {
            LiveConstants.isRecording = true;
            LiveRoomNavigator.openLiveRoom(LiveStartActivity.this, null, true);
            this.finish();
        }
    }

    public void saveTitle(String title) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_start;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // A window feature must be requested before the content view is set, so this call comes
        // before the base class setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this, false);
    }

    @Override
    public void initView() {
        super.initView();
        // An exception while binding is logged and stops the rest of bindViews, leaving the
        // remaining views without listeners.
        try {
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 103 is the request code that onClick passes to the crop picker, so only cover picks
            // reach this branch.
            if (requestCode == 103) {
                List<LocalMedia> resultList = PictureSelectorUtil.getSelectedMedia(data);
                LocalMedia localMedia = null;
                if (!resultList.isEmpty()) {
                    localMedia = resultList.get(0);
                    String path = null;
                    File file = null;
                    // The path is chosen by how the picker processed the media. A cropped but
                    // uncompressed image uses its crop path. An untouched image uses the sandbox
                    // or real path depending on EnvUtil. A compressed one uses the compress path.
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        path = localMedia.getCutPath();

                    } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                        if (EnvUtil.useSandboxPath()) {
                            path = localMedia.getSandboxPath();
                        } else {
                            path = localMedia.getRealPath();
                        }
                    } else {
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        }
                    }
                    file = FileUtil.getFile(path);
                    // If no file can be resolved from the path, the cover state stays as it was.
                    if (file == null) {
                        return;
                    }
                    modifyCoverLayout.setVisibility(View.VISIBLE);
                    addCoverImage.setVisibility(View.GONE);
                    LiveRoomUtils.loadLocalImage(file, coverImage);
                    // The picked file is the cover startLive checks.
                    coverFile = file;
                    coverChanged = true;
                    bottomText.setText("修改封面");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // All three cover views open the same crop picker, so tapping the empty add icon and
        // tapping an existing cover behave alike.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.root_layout:
                KeyboardUtil.hideKeyboard(titleEdit);
                break;
            case R.id.btn_start:
                startLive();
                break;
            case R.id.img_add_cover:
                PictureSelectManager.getInstance().selectImageAndCrop(this, 103);
                break;
            case R.id.img_cover:
                PictureSelectManager.getInstance().selectImageAndCrop(this, 103);
                break;
            case R.id.layout_modify_cover:
                PictureSelectManager.getInstance().selectImageAndCrop(this, 103);
                break;
            case R.id.txt_live_protocol:
                // The protocol link does nothing until LiveRoomUtils has supplied a non-empty URL.
                if (!StringUtils.isEmpty(protocolUrl)) {
                    SchemeRouter.handleUri(protocolUrl, this);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 888) {
            try {
                // The current permission state is read again rather than trusted from
                // grantResults. The live room opens only when both permissions are held.
                int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                int recordAudioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                if (cameraPermission == PackageManager.PERMISSION_GRANTED && recordAudioPermission == PackageManager.PERMISSION_GRANTED) {
                    LiveConstants.isRecording = true;
                    LiveRoomNavigator.openLiveRoom(LiveStartActivity.this, null, true);
                    this.finish();
                    return;
                } else {
                    // The grantResults indexes follow the order of the request array: 0 is camera
                    // and 1 is audio. If the request was interrupted, grantResults can be empty,
                    // and the resulting exception falls to the catch block's combined toast.
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        ToastUtil2.show("请检查摄像头权限");
                    }
                    if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        ToastUtil2.show("请检查录音权限");
                    }
                    // After a denial, the app's system details page opens so the user can grant
                    // the permissions by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    this.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil2.show("请检查录音和摄像头权限是否开启");
            }
        }
    }
}
