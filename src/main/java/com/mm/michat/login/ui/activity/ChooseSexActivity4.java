/*
 * Screen that completes a new user's profile: sex, nickname, avatar and an optional invite code.
 * Every choice is written into the shared userInfo, which getIntentData takes from the
 * "newUserInfo" intent extra and which initView, the listeners and the callbacks all read, so it
 * must be set before them. Nickname suggestions start from a built-in list and are replaced by a
 * server list when getTagList returns a non-empty one. A chosen image is uploaded, and its
 * returned URLs go into userInfo. Commit checks the fields, then sends userInfo as encrypted JSON
 * to updateRegData. The back key and onBackPressed only show a reminder.
 */
package com.mm.michat.login.ui.activity;


import unnamed.ToastUtil;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LoadingDialogUtil;
import unnamed.PictureSelectorUtil;
import unnamed.PictureSelectManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtil;
import unnamed.HttpCallback2;
import unnamed.UserInfoEvents;
import unnamed.UploadService;
import unnamed.EnvUtil;
import unnamed.CryptoUtil2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.AppConstants;

/**
 * Function: 第四种允许修改头像
 */
public class ChooseSexActivity4 extends MichatBaseActivity {

    @BindView(R.id.iv_headpho)
    public CircleImageView ivHeadpho;

    @BindView(R.id.iv_nextname)
    public ImageView ivNextname;
    @BindView(R.id.rb_commit)
    public RoundButton rbCommit;
    @BindView(R.id.et_nickname)
    public EditText etNickname;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_boy)
    public ImageView ivBoy;
    @BindView(R.id.iv_girl)
    public ImageView ivGirl;
    @BindView(R.id.et_invieationcode)
    public EditText etInvieationcode;
    @BindView(R.id.tv_headphohint)
    public AppCompatTextView tvHeadphohint;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.img_invate_tips_off)
    public ImageView imgInvateTipsOff;
    @BindView(R.id.img_invate_tips_on)
    public ImageView imgInvateTipsOn;
    @BindView(R.id.layout_invate_click)
    public LinearLayout layoutInvateClick;
    @BindView(R.id.layout_invate_code)
    public LinearLayout layoutInvateCode;
    @BindView(R.id.ll_fillinauthcode)
    public LinearLayout llFillinauthcode;

    /**
     * The one form state for the screen; commit serializes all of it, including headpho,
     * smallheadpho and midleheadpho set after an upload.
     */
    private NewUserInfo userInfo;
    private int nicknameCounter = 0;
    /**
     * Built-in suggestions, copied into nicknameList by initView.
     */
    private String[] nicknameOptions = {
            "够劲儿的刘璋", "全心全意的闻先生", "明快的邓飞", "惊醒的罗宪",
            "实心实意的穆念慈", "囊揣的郭靖", "破釜沉舟的乐和", "中流击楫的孙仲尹", "特困的刘氏"
    };    // 昵称数据源
    /**
     * Current suggestion source; a non-empty reply from getTagList replaces it.
     */
    private ArrayList<String> nicknameList;
    /**
     * Position in nicknameList; it goes back to 0 once it passes the end.
     */
    private int nicknameIndex = 0;    // 当前昵称下标

    {
        // Gives nicknameList a value from construction, so it is not null before initView or a
        // server reply replaces it.
        nicknameList = new ArrayList<>();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_choosesex4;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Fullscreen and no-title are requested before the base class runs, because Android
        // accepts requestWindowFeature only before content is added.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏模式
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        super.beforeCreate(savedInstanceState);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the reminder and returns false without calling super. Every other key returns
        // true, so no key reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.show2(this, "请先完善资料~");
            return false;
        }
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // Fetches server suggestions without showing one; the list is only replaced, for later use
        // by the next-name button.
        loadNicknames(false);
    }

    @Override
    public void initView() {
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);

        // Each tap flips the invite code section and swaps the on/off arrow icons, so exactly one
        // of the two icons is visible.
        layoutInvateClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutInvateCode.getVisibility() == View.GONE) {
                    layoutInvateCode.setVisibility(View.VISIBLE);
                    imgInvateTipsOn.setVisibility(View.VISIBLE);
                    imgInvateTipsOff.setVisibility(View.GONE);
                } else {
                    layoutInvateCode.setVisibility(View.GONE);
                    imgInvateTipsOn.setVisibility(View.GONE);
                    imgInvateTipsOff.setVisibility(View.VISIBLE);
                }
            }
        });

        etNickname.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps userInfo.nickname equal to the field on every edit, including setText
                // calls from showCurrentNickname, initView and the clear button.
                userInfo.nickname = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Seeds the suggestions with the built-in names; a later non-empty server reply replaces
        // them.
        nicknameList = new ArrayList<>(Arrays.asList(nicknameOptions));
        loadAvatar(userInfo.headpho);

        // A nickname passed in is shown and the next-name button is hidden. Without one, the
        // button is shown so a suggestion can be picked.
        if (!StringUtils.isEmpty(userInfo.nickname)) {
            etNickname.setText(userInfo.nickname);
            ivNextname.setVisibility(View.GONE);
        } else {
            ivNextname.setVisibility(View.VISIBLE);
        }

        // "1" highlights boy and "2" highlights girl; any other non-empty value clears both. An
        // empty sex leaves the layout's default icons.
        if (!StringUtils.isEmpty(userInfo.sex)) {
            if (userInfo.sex.equals("2")) {
                ivBoy.setImageResource(R.drawable.quick_man_n);
                ivGirl.setImageResource(R.drawable.quick_girl_p);
            } else if (userInfo.sex.equals("1")) {
                ivBoy.setImageResource(R.drawable.quick_man_p);
                ivGirl.setImageResource(R.drawable.quick_girl_n);
            } else {
                ivBoy.setImageResource(R.drawable.quick_man_n);
                ivGirl.setImageResource(R.drawable.quick_girl_n);
            }
        }
    }

    //控制键盘处于隐藏状态
    private boolean isTouchInsideInviteCode(MotionEvent event) {
        // Returns true when the touch lies outside the invite code field; the comparisons are
        // strict, so a touch on an edge counts as outside. Example: field at left 100 with width
        // 200 gives right 300, so x 350 fails the X test and the method returns true. A null field
        // returns false.
        if (etInvieationcode != null) {
            int[] pos = new int[]{0, 0};
            etInvieationcode.getLocationInWindow(pos);
            int left = pos[0];
            int top = pos[1];
            int bottom = top
                    + etInvieationcode.getHeight();
            int right = left
                    + etInvieationcode.getWidth();
            boolean isInsideX = event.getX() > left
                    && event.getX() < right;
            boolean isInsideY = event.getY() > top
                    && event.getY() < bottom;
            boolean isInsideView = isInsideX && isInsideY;
            return !isInsideView;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Only the first finger-down is checked. A touch outside the invite field hides the
        // keyboard, and the event still goes on to super.
        if (action == MotionEvent.ACTION_DOWN) {
            boolean isInsideView = isTouchInsideInviteCode(ev);
            if (isInsideView) {
                KeyboardUtil.hideKeyboard(this);
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick({R.id.iv_nextname, R.id.iv_headpho, R.id.rb_commit, R.id.iv_clear, R.id.iv_boy, R.id.iv_girl, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headpho:    //头像选择
                // Request code 103 is the one onActivityResult handles.
                PictureSelectManager.getInstance().selectImageAndCrop(ChooseSexActivity4.this, 103);
                break;
            case R.id.iv_nextname:
                // Steps through the list. Past the end, the index resets to 0 and the list is
                // fetched again with applyNickname true. Example: with the 9 built-in names, a tap
                // at index 8 gives 9, which resets to 0 and shows the first fetched name. If the
                // fetch fails, the field stays unchanged.
                nicknameIndex++;
                if (nicknameIndex < nicknameList.size()) {
                    showCurrentNickname();
                } else {
                    nicknameIndex = 0;
                    loadNicknames(true);
                }
                break;
            case R.id.iv_clear:    //点击清空昵称
                // Through the text watcher, this also sets userInfo.nickname to "".
                etNickname.setText("");
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.iv_boy:    //选择男
                ivBoy.setImageResource(R.drawable.quick_man_p);
                ivGirl.setImageResource(R.drawable.quick_girl_n);
                // Sex is stored as "1" for boy and "2" for girl, the same codes initView and the
                // success handler test.
                userInfo.sex = "1";
                break;
            case R.id.iv_girl:    //选择女
                ivBoy.setImageResource(R.drawable.quick_man_n);
                ivGirl.setImageResource(R.drawable.quick_girl_p);
                userInfo.sex = "2";
                break;
            case R.id.rb_commit:    //点击保存
                // Empty sex or "0" counts as unchosen. Each failed check shows a toast and returns
                // before anything is sent.
                if (StringUtils.isEmpty(userInfo.sex) || userInfo.sex.equals("0")) {
                    ToastUtil2.show("请选择您的用户性别");
                    return;
                }
                if (StringUtils.isEmpty(userInfo.nickname)) {
                    ToastUtil2.show("请填写您的昵称");
                    return;
                }
                // The invite code is trimmed, and anything StringUtils.isEmpty accepts becomes "",
                // so the field is always sent as a string.
                userInfo.invite_num = etInvieationcode.getText().toString().trim();
                if (StringUtils.isEmpty(userInfo.invite_num)) {
                    userInfo.invite_num = "";
                }

                submitUserInfo();

                break;

        }
    }

    public void loadAvatar(String avatar) {
        // The hint shows "add" or "change" depending on whether an avatar URL is present.
        if (StringUtils.isEmpty(avatar)) {
            tvHeadphohint.setText("点击添加头像");
        } else {
            tvHeadphohint.setText("点击修改头像");
        }
        // Glide loads only on the main thread and while the activity is not finishing. It skips
        // the memory cache, keeps the disk cache and shows head_default on error.
        if (Util.isOnMainThread()) {
            if (!isFinishing()) {
                Glide.with(this)
                        .load(avatar)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存全尺寸
                        .priority(Priority.HIGH)
                        .error(R.drawable.head_default)
                        .into(ivHeadpho);

            }
        }
    }

    @Override
    public void getIntentData() {
        // A missing extra gives an empty NewUserInfo, so the later code that dereferences userInfo
        // does not hit null.
        userInfo = getIntent().getParcelableExtra("newUserInfo");
        if (userInfo == null) {
            userInfo = new NewUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and so is an empty selection below.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 103: // 更换头像
                List<LocalMedia> result = PictureSelectorUtil.getSelectedMedia(data);

                if (result.isEmpty()) return;

                LocalMedia localMedia = result.get(0);
                String photoPath;
                // A cut image that was not compressed uses the cut path. An untouched image uses
                // the sandbox or the real path, depending on EnvUtil. Any compressed result uses
                // the compress path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    photoPath = localMedia.getCutPath();
                } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                    // 原图
                    if (EnvUtil.useSandboxPath()) {
                        photoPath = localMedia.getSandboxPath();
                    } else {
                        photoPath = localMedia.getRealPath();
                    }
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    photoPath = localMedia.getCompressPath();
                }
                // The upload result is used only when it has a non-empty url. It then fills all
                // three avatar sizes and redraws the avatar; exceptions inside are caught and
                // printed.
                File outFile = FileUtil.getNonEmptyFile(photoPath);

                new UploadService().uploadFileWithSmallPic("image", outFile, "Y", new HttpCallback2<UpLoadBean>() {
                    @Override
                    public void onSuccess(UpLoadBean data) {
                        try {
                            if (!StringUtils.isEmpty(data.url)) {
                                userInfo.headpho = data.url;
                                userInfo.smallheadpho = data.smallurl;
                                userInfo.midleheadpho = data.midleurl;
                                loadAvatar(userInfo.headpho);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        Logger.debug(msg);
                        // Codes below -101 show the message they came with, and any other code
                        // shows a generic retry text. Example: -102 shows msg, while -1 shows the
                        // generic text.
                        if (errCode < -101) {
                            ToastUtil2.show(msg);
                        } else {
                            ToastUtil2.show("头像设置失败，请重新选择");
                        }
                    }
                });


                break;
        }
    }

    /**
     * Like onKeyDown, back only shows the toast; the activity stays until the profile is sent.
     */
    @Override
    public void onBackPressed() {
        ToastUtil.show2(this, "请先完善资料~");
    }

    /**
     * A non-empty reply replaces the list. With applyNickname, the entry at nicknameIndex (0 after
     * a wrap) is shown even when the old list was kept. On failure nothing changes and nothing is
     * shown.
     */
    private void loadNicknames(final boolean applyNickname) {
        UserApiClient api = new UserApiClient();
        api.getTagList(new HttpCallback2<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> data) {
                if (data != null && data.size() > 0) {
                    nicknameList = data;
                }
                if (applyNickname) {
                    showCurrentNickname();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }

    private void showCurrentNickname() {
        // The bounds check guards against a list shorter than the index. The cursor is put after
        // the last character of the shown name.
        if (nicknameIndex < nicknameList.size()) {
            userInfo.nickname = nicknameList.get(nicknameIndex);
            if (!StringUtils.isEmpty(userInfo.nickname)) {
                etNickname.setText(userInfo.nickname);
                etNickname.setSelection(userInfo.nickname.length());
            }
        }
    }

    private void submitUserInfo() {

        LoadingDialogUtil.showLoadingDialogWithCancel(this, "登录中...", false, false);

        Gson gson = new Gson();
        // All of userInfo is turned into JSON with Gson and encrypted with the application key and
        // parameter. The ciphertext is the body sent to updateRegData.
        String json = gson.toJson(userInfo, NewUserInfo.class);
        json = CryptoUtil2.encrypt(json, MiChatApplication.encryptKey, AppConstants.encryptParam);

        UserApiClient api = new UserApiClient();
        api.updateRegData(json, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {

                // On success, the nickname is saved to the session, the dialog is closed and
                // RegInfoUpdated is posted. Only sex "2" opens the further setup screen, and the
                // activity finishes in both cases.
                UserSession.getInstance().saveNickname(userInfo.nickname);
                LoadingDialogUtil.dismissLoadingDialog();
                EventBus.getDefault().post(new UserInfoEvents.RegInfoUpdated());
                if (userInfo.sex.equals("2")) {
                    ActivityLauncher.openQuickSetUserInfoBySelf(ChooseSexActivity4.this, true);
                }
                finish();

            }

            @Override
            public void onFail(int errCode, String msg) {
                LoadingDialogUtil.dismissLoadingDialog();
                // -1 shows a connection-failed text; every other code shows the server message.
                if (errCode == -1) {
                    ToastUtil.show2(ChooseSexActivity4.this, "连接失败，请稍后重试");
                } else {
                    ToastUtil.show2(ChooseSexActivity4.this, "" + msg);
                }

            }
        });
    }
}
