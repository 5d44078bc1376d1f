/*
 * Screen where the signed-in user edits their own nickname, signature, avatar, voice and video
 * prices, and voice and video availability. initData fills the form from a cached profile response
 * in preferences, then asks the server. Both paths put the result into personalInfo and the price
 * strings and then call showPersonalInfo. Edits change that shared personalInfo: picker
 * confirmations, avatar and video uploads in onActivityResult, and HeadPhotoEvent. The picker and
 * upload paths also set modified. right_1_click checks the form, sends the whole object, posts the
 * new prices and closes. The two switches are different: each toggle calls the server at once,
 * with no save step.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.utils.NetworkUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.HeadPhotoEvent;
import unnamed.HintDialog;
import unnamed.ConfigKeys;
import unnamed.PictureSelectorUtil;
import unnamed.PictureSelectManager;
import unnamed.HomeHelper;
import unnamed.ValueFormatter;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.HttpCallback2;
import unnamed.OnNumberChosenListener;
import unnamed.PrefKeys;
import unnamed.UploadService;
import unnamed.OnNumberSelectedListener;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;
import unnamed.EnvUtil;
import unnamed.BaseApi;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.ApiResponse;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.NumberPickerDialog;
import unnamed.CallSwitchEvent;
import unnamed.ProfilePriceEvent;
import androidx.annotation.RequiresApi;
import unnamed.ConfirmDialog;

/**
 * Implements OnCheckedChangeListener so that both switch buttons send their toggles to
 * onCheckedChanged. The title bar buttons arrive through left_1_click and right_1_click after
 * initView registers this activity with the bar.
 */
public class QuickSetUserInfoBySelfActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.videopricecid)
    public SuperTextView videopricecid;
    @BindView(R.id.soundpricecid)
    public SuperTextView soundpricecid;
    @BindView(R.id.iv_headpho)
    public ImageView ivHeadpho;
    @BindView(R.id.addheadpho)
    public ImageView addheadpho;
    @BindView(R.id.iv_cleannickname)
    public ImageView ivCleannickname;
    @BindView(R.id.et_nickname)
    public EditText etNickname;
    @BindView(R.id.layout_price)
    public LinearLayout layoutPrice;
    @BindView(R.id.iv_cleanmemotext)
    public ImageView ivCleanmemotext;
    @BindView(R.id.et_memotext)
    public EditText etMemotext;

    @BindView(R.id.sb_videopricecid)
    public SwitchButton sbVideopricecid;
    @BindView(R.id.sb_soundpricecid)
    public SwitchButton sbSoundpricecid;

    /**
     * Set to true by price picker confirmations and by successful upload callbacks. exitActivity
     * reads it to decide whether to ask about saving before the screen closes.
     */
    private boolean modified = false;
    private String draftText = "";
    private String remarkText = "";
    private String noteText = "";

    /**
     * Prices and limits are kept as integer text. They are parsed with Integer.valueOf only when a
     * picker opens. Until a profile loads, all are "0", so a picker opened early offers the range
     * 0..0 with 0 selected.
     */
    private String soundPrice = "0";
    private String videoPrice = "0";
    private String minSoundPrice = "0";
    private String maxSoundPrice = "0";
    private String minVideoPrice = "0";
    private String maxVideoPrice = "0";
    /**
     * Suffix added to every displayed price. A video price of "30" is shown as "30" followed by
     * priceDesc, both on the row and in the picker.
     */
    private String priceDesc = "";
    /**
     * Flag values compared with, and written into, personalInfo.canvideo and canvoice. A flag
     * counts as on only when it equals onValue exactly.
     */
    private String onValue = "1";
    private String offValue = "0";


    @Override
    public int getLayoutResId() {
        return R.layout.activity_quicksetuserinfobyself;
    }

    @Override
    public void initTopTitleBar() {
    }

    public String userId;
    /**
     * Set from the "title" extra in getIntentData. getBarTitle returns it, and initView shows it
     * when it is not empty.
     */
    public String barTitle;

    @Override
    public void getIntentData() {
        // Reads the intent extras named "userid" and "title". Either one is null when the launcher
        // did not supply it.
        userId = getIntent().getStringExtra("userid");
        barTitle = getIntent().getStringExtra("title");
        super.getIntentData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's view tree. It runs
        // after super.onCreate, so every later use of the bound widgets comes after this binding.
        ButterKnife.bind(this);
    }

    @Override
    public String getBarTitle() {
        return barTitle;
    }


    public UserApiClient userService = new UserApiClient();
    public UploadService fileUploader = new UploadService();
    /**
     * Starts as an empty profile. It is replaced by the cached copy and then by the server copy,
     * and it is the object right_1_click finally submits.
     */
    public PersonalInfo personalInfo = new PersonalInfo();

    @Override
    public void initData() {
        // An empty or missing cache entry skips straight to the server request. In that case the
        // form stays blank until the request succeeds.
        String userinfo = new PrefsStore(PrefKeys.USER_PREFS).getString(ConfigKeys.Profile.CACHE_KEY, "");
        if (!StringUtils.isEmpty(userinfo)) {
            // The cache holds the whole response envelope. It is parsed first, and only its data
            // part is turned into PersonalInfo.
            ApiResponse apires = BaseApi.parseResponse(userinfo);
            personalInfo = new Gson().fromJson(apires.getData(), PersonalInfo.class);
            soundPrice = personalInfo.soundprice;
            videoPrice = personalInfo.videoprice;
            minSoundPrice = personalInfo.minsoundprice;
            maxSoundPrice = personalInfo.maxsoundprice;
            minVideoPrice = personalInfo.minvideoprice;
            maxVideoPrice = personalInfo.maxvideoprice;
            priceDesc = personalInfo.pricedesc;
            showPersonalInfo(personalInfo);
        }
        // Runs whether or not a cache hit occurred. A cached screen is therefore shown first, and
        // the server result then replaces personalInfo and every price field.
        userService.fetchPersonalInfo(personalInfo, new HttpCallback2<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                personalInfo = info;
                soundPrice = info.soundprice;
                videoPrice = info.videoprice;
                priceDesc = info.pricedesc;
                minSoundPrice = info.minsoundprice;
                maxSoundPrice = info.maxsoundprice;
                minVideoPrice = info.minvideoprice;
                maxVideoPrice = info.maxvideoprice;
                showPersonalInfo(personalInfo);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure only a toast appears. Values already shown from the cache stay on
                // screen.
                ToastUtil.show2(QuickSetUserInfoBySelfActivity.this, "网络连接失败，请稍后重试");
            }
        });


    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        if (!StringUtils.isEmpty(barTitle)) {
            // A one-element array goes to the else branch of updateTitleBar. That branch shows
            // getBarTitle() as plain centred text rather than as a main and sub title.
            updateTitleBar(new String[]{barTitle});
        }

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText("完成", R.color.TitleBarTextColorPrimary);
        //注册title_bar
        titleBar.setTitleBarCall(this);
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public String[] getMainSubBarTitle() {
        return super.getMainSubBarTitle();
    }

    /**
     * 头像审核状态弹窗
     */
    public void showAuditDialog(String update_status) {
        // Status "0" means the face check failed. Its positive button opens the crop picker again
        // with request code 103, so the new image comes back through the 103 branch of
        // onActivityResult. Any other status, as called with "2", only tells the user the image is
        // waiting for review.
        if (update_status.equals("0")) {
            HintDialog hintDialog = new HintDialog(this);
            hintDialog.setPositiveListener(new HintDialog.OnPositiveListener() {
                @Override
                public void onClick() {
                    PictureSelectManager.getInstance().selectImageAndCrop(QuickSetUserInfoBySelfActivity.this, 103);
                }
            });
            hintDialog.setNegativeListener(new HintDialog.OnNegativeListener() {
                @Override
                public void onClick() {

                }
            });

            hintDialog.setTitle("封面头像更换失败");
            hintDialog.setMessage("抱歉，系统检测到您上传的封面头像不是本人，请重新上传");
            hintDialog.setPositiveText("重新上传");
            hintDialog.show();
        } else {
            HintDialog hintDialog = new HintDialog(this);
            hintDialog.setPositiveListener(new HintDialog.OnPositiveListener() {
                @Override
                public void onClick() {

                }
            });
            hintDialog.setNegativeListener(new HintDialog.OnNegativeListener() {
                @Override
                public void onClick() {

                }
            });

            hintDialog.setTitle("已提交，正在审核中...");
            hintDialog.setMessage("请耐心等待审核，稍后结果将会通过小秘书消息通知你");
            hintDialog.setPositiveText("我知道了");
            hintDialog.show();
        }
    }


    public void loadHeadPhoto(String headphourl, String sex) {
        // A call from a background thread loads nothing and returns quietly. The upload and event
        // callbacks therefore rely on running on the main thread.
        if (!Util.isOnMainThread()) {     //非主线程不加载图片
            return;
        }

        // The activity is skipped once it is finishing, so no load starts into a screen that is
        // closing.
        if (!this.isFinishing()) {
            // Skips the memory cache but keeps all data on disk. If the URL fails, it shows the
            // default avatar for the given sex.
            Glide.with(this)
                    .load(headphourl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .error(HomeHelper.getInstance().getDefaultAvatar(sex))
                    .into(ivHeadpho);
        }
    }


    /**
     * Copies personalInfo into the widgets and then attaches input filters, text watchers and
     * switch listeners. It can run once for the cache and again for the server result.
     */
    public void showPersonalInfo(PersonalInfo personalInfo) {

        if (!StringUtils.isEmpty(personalInfo.memoText)) {
            etMemotext.setText(personalInfo.memoText);
        } else {
            etMemotext.setHint("请填写个性签名");
        }

        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            etNickname.setText(personalInfo.nickname);
        } else {
            etNickname.setHint("请填写昵称");
        }

        // Shows the field videoPrice rather than personalInfo.videoprice. Both callers set the two
        // to the same value just before this call.
        if (!StringUtils.isEmpty(personalInfo.videoprice)) {
            videopricecid.setValueText(videoPrice + priceDesc);
        }
        if (!StringUtils.isEmpty(personalInfo.soundprice)) {
            soundpricecid.setValueText(soundPrice + priceDesc);
        }
        // The switch is checked only when canvideo equals "1". Null, empty or any other value
        // leaves it off.
        if (!StringUtils.isEmpty(personalInfo.canvideo) && personalInfo.canvideo.equals(onValue)) {
            // The switches are set before the listeners at the end of this method are attached.
            // This keeps the first fill from calling updateOnlineState.
            sbVideopricecid.setChecked(true);
        } else {
            sbVideopricecid.setChecked(false);
        }

        if (!StringUtils.isEmpty(personalInfo.canvoice) && personalInfo.canvoice.equals(onValue)) {
            sbSoundpricecid.setChecked(true);
        } else {
            sbSoundpricecid.setChecked(false);
        }

        // Picks the avatar in this order: small, middle, full image, then the video URL. If all
        // four are empty, nothing is loaded and the image view keeps what it had.
        if (!StringUtils.isEmpty(personalInfo.smallheadpho)) {
            loadHeadPhoto(personalInfo.smallheadpho, personalInfo.sex);
        } else if (!StringUtils.isEmpty(personalInfo.midleheadpho)) {
            loadHeadPhoto(personalInfo.midleheadpho, personalInfo.sex);
        } else if (!StringUtils.isEmpty(personalInfo.headpho)) {
            loadHeadPhoto(personalInfo.headpho, personalInfo.sex);
        } else if (!StringUtils.isEmpty(personalInfo.videourl)) {
            loadHeadPhoto(personalInfo.videourl, personalInfo.sex);
        }
        // The filter is added after setText. It limits later typing and pasting, not the text just
        // loaded.
        etMemotext.setFilters(new InputFilter[]{memoFilter});
        // Puts the cursor at the end of the loaded text, so typing continues after the existing
        // signature.
        etMemotext.setSelection(etMemotext.getText().length());
        etMemotext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear button is shown only while the field has text. Tapping it in
                // onViewClicked empties the field, which hides the button again.
                if (TextUtils.isEmpty(etMemotext.getText())) {
                    ivCleanmemotext.setVisibility(View.GONE);
                } else {
                    ivCleanmemotext.setVisibility(View.VISIBLE);
                }

                etMemotext.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Uses the same byte-counting rule as the signature filter with a 16-byte limit. That
        // allows 16 ASCII letters, or 8 Chinese characters at 2 bytes each.
        etNickname.setFilters(new InputFilter[]{nicknameFilter});
        etNickname.setSelection(etNickname.getText().length());
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(etNickname.getText())) {
                    ivCleannickname.setVisibility(View.GONE);
                } else {
                    ivCleannickname.setVisibility(View.VISIBLE);
                }
                etNickname.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both switches share this activity as listener. onCheckedChanged tells them apart by view
        // id.
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbSoundpricecid.setOnCheckedChangeListener(this);
    }


    /**
     * A two-element array shows a main and a sub title. Null or any other length shows
     * getBarTitle() as centred text. With no title bar, the bar is hidden.
     */
    public void updateTitleBar(String[] title) {

        if (this.hasTitleBar()) {
            titleBar.setVisibility(View.VISIBLE);
            if (title != null && title.length == 2) {
                titleBar.setCenterMainSubText(title[0], title[1]);
            } else {
                titleBar.setCenterText(getBarTitle(), R.color.TitleBarTextColorPrimary);
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void left_1_click(boolean isTv) {
        // The title bar back arrow and the system back key both go through exitActivity.
        exitActivity();
    }

    public void exitActivity() {
        // With unsaved changes, "save" calls right_1_click, which closes the screen only after a
        // successful submit. A failed check or request leaves the screen open. "Cancel" closes
        // without sending. The dialog cannot be dismissed, so one of the two must be chosen.
        if (modified) {
            ConfirmDialog builder = new ConfirmDialog(this).builder();
            builder.setMessage("是否保存本次编辑?");
            builder.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    right_1_click();
                }
            });
            builder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            builder.setCancelable(false);
            builder.show();
        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result skips every branch. It is still passed to super at the end.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of the avatar crop picker, as started by the addheadpho click and by the
                // retry button in the audit dialog. Only the first selected item is used.
                case 103:
                    showLoading("上传头像中");
                    List<LocalMedia> images = PictureSelectorUtil.getSelectedMedia(data);
                    if (!images.isEmpty()) {
                        LocalMedia media = images.get(0);
                        String path;
                        // The file is chosen by two flags. Cropped but not compressed gives the
                        // crop path. Neither flag gives the sandbox or real path, depending on
                        // storage mode. Any compressed image gives the compressed path.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (!media.isCut() && !media.isCompressed()) {
                            // 原图,没有裁剪,压缩,
                            path = EnvUtil.isSandboxStorage() ? media.getSandboxPath() : media.getRealPath();
                        } else {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                        }
                        File file = FileUtil.toFile(path);
                        // The upload callback decides from update_status whether the new image
                        // replaces the avatar at once or waits for review.
                        fileUploader.uploadFileWithSmallPic("image", file, "Y", new HttpCallback2<UpLoadBean>() {
                            @Override
                            public void onSuccess(UpLoadBean bean) {
                                try {
                                    dismissLoading();
                                    modified = true;
                                    // An empty status or "1" means the image is accepted at once.
                                    // All three avatar sizes are replaced, and videourl is cleared
                                    // so showPersonalInfo no longer falls back to a video.
                                    if (TextUtils.isEmpty(bean.update_status) || bean.update_status.equals("1")) {
                                        if (!StringUtils.isEmpty(bean.url)) {
                                            personalInfo.headpho = bean.url;
                                            personalInfo.smallheadpho = bean.smallurl; //小图
                                            personalInfo.midleheadpho = bean.midleurl; //中图
                                            personalInfo.videourl = "";
                                            loadHeadPhoto(personalInfo.smallheadpho, personalInfo.sex);
                                            modified = true;
                                        }
                                    }
                                    // Statuses "0" and "2" leave the current avatar in place and
                                    // only show the audit dialog with that status.
                                    if (bean.update_status.equals("0") || bean.update_status.equals("2")) {
                                        showAuditDialog(bean.update_status);
                                    }
                                } catch (Exception e) {
                                    // Any exception in this callback is printed and otherwise
                                    // ignored. The loading view was already closed at the top of
                                    // the try block.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(int code, String errmsg) {
                                Logger.debug(errmsg);
                                // An upload failure shows the server message and closes the
                                // loading view. personalInfo is left unchanged.
                                ToastUtil2.show(errmsg);
                                dismissLoading();
                            }
                        });
                    }
                    break;
                // Uploads the video file named by the "videoPath" extra. When the upload succeeds,
                // updatePhotoUrls is called with the thumbnail for all three image slots and the
                // video URL. Local fields change only after both requests succeed.
                case 104:
                    showLoading("上传视频中");
                    String videoPath = data.getStringExtra("videoPath");
                    if (!StringUtils.isEmpty(videoPath)) {
                        File videofile = FileUtil.toFile(videoPath);
                        if (videofile != null) {
                            fileUploader.uploadFileWithSmallPic("video", videofile, "Y", new HttpCallback2<UpLoadBean>() {
                                @Override
                                public void onSuccess(UpLoadBean bean) {


                                    userService.updatePhotoUrls(bean.thumburl, bean.thumburl, bean.thumburl, bean.url, new HttpCallback2<String>() {
                                        @Override
                                        public void onSuccess(String msg) {
                                            // Each returned URL is copied only when it is not
                                            // empty. The image view reloads only when a small URL
                                            // came back.
                                            if (!StringUtils.isEmpty(bean.thumburl)) {
                                                personalInfo.headpho = bean.thumburl;
                                                Logger.debug("视频头像缩览图地址", personalInfo.headpho);
                                            }
                                            if (!StringUtils.isEmpty(bean.url)) {  //视频地址返回空的时候不用更新
                                                personalInfo.videourl = bean.url;
                                            }
                                            if (!StringUtils.isEmpty(bean.smallurl)) {
                                                personalInfo.smallheadpho = bean.smallurl;
                                                loadHeadPhoto(personalInfo.smallheadpho, personalInfo.sex);
                                            }
                                            modified = true;
                                            dismissLoading();

                                        }

                                        @Override
                                        public void onFail(int code, String msg) {
                                            // A failure in either request shows the same avatar
                                            // upload failure toast and closes the loading view.
                                            showShortToast("头像上传失败");
                                            dismissLoading();
                                        }
                                    });

                                }

                                @Override
                                public void onFail(int code, String errmsg) {
                                    showShortToast("头像上传失败");
                                    dismissLoading();
                                }
                            });
                        }
                    }

                    break;
                // Uploads a verification image, taking the compressed path when there is one and
                // the crop path otherwise. On success the URL goes into checkHeadpho and
                // checkvideourl is cleared. On failure the loading view only closes.
                case 105: //认证图片
                    showLoading("上传头像中");
                    List<LocalMedia> imgs = PictureSelectorUtil.getSelectedMedia(data);
                    File fileLoal;
                    if (imgs.size() != 0) {
                        if (imgs.get(0).isCompressed()) {
                            fileLoal = FileUtil.toFile(imgs.get(0).getCompressPath());
                        } else {
                            fileLoal = FileUtil.toFile(imgs.get(0).getCutPath());
                            Logger.debug("视频文件地址", imgs.get(0).getPath());
                        }
                        fileUploader.uploadFileWithSmallPic("image", fileLoal, "Y", new HttpCallback2<UpLoadBean>() {
                            @Override
                            public void onSuccess(UpLoadBean bean) {
                                if (!StringUtils.isEmpty(bean.url)) {
                                    personalInfo.checkHeadpho = bean.url;
                                    personalInfo.checkvideourl = "";
                                }
                                modified = true;
                                dismissLoading();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                dismissLoading();
                            }
                        });
                    }

                    break;
            }
        }

        // Always runs, so the base activity also sees every result, including the codes handled
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * One handler for all six clickable views, chosen by view id.
     */
    @OnClick({R.id.iv_headpho, R.id.addheadpho, R.id.iv_cleannickname, R.id.iv_cleanmemotext, R.id.videopricecid, R.id.soundpricecid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headpho:
                //头像超大图预览
                ActivityLauncher.openSingleHeadPhoPreview(this, personalInfo.headpho);
                break;
            case R.id.addheadpho:
                // Uses the same request code 103 as the audit dialog, so the result goes through
                // the same upload branch.
                PictureSelectManager.getInstance().selectImageAndCrop(this, 103);
                break;
            case R.id.iv_cleannickname:
                etNickname.setText("");
                break;
            case R.id.iv_cleanmemotext:
                etMemotext.setText("");
                break;
            case R.id.videopricecid:
                // Only the confirm listener changes state: the row text, videoPrice,
                // personalInfo.videoprice and modified. The scroll listener only refreshes the
                // preview text as the wheel moves.
                NumberPickerDialog npvideoprice = new NumberPickerDialog(QuickSetUserInfoBySelfActivity.this);
                //设置确定监听器
                npvideoprice.setOnConfirmListener(new OnNumberChosenListener() {
                    @Override
                    public void onNumberChosen(int index, Number chosenValue) {
                        videopricecid.setValueText(chosenValue.intValue() + priceDesc);
                        videoPrice = String.valueOf(chosenValue.intValue());
                        personalInfo.videoprice = videoPrice;
                        modified = true;
                    }
                });
                //设置滚动选择监听器
                npvideoprice.getPicker().setOnNumberSelectedListener(new OnNumberSelectedListener() {
                    @Override
                    public void onNumberSelected(int index, Number value) {
                        // Formats the scrolled index with the dialog's display formatter, which
                        // adds priceDesc like the formatter set below.
                        npvideoprice.getValueView().setText(npvideoprice.getDisplayFormatter().formatValue(index));
                    }
                });

                //设置数字格式化
                npvideoprice.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String format(@NonNull Object value) {
                        return value.toString() + priceDesc;
                    }
                });
                //设置选择范围
                npvideoprice.setRange(Integer.valueOf(minVideoPrice), Integer.valueOf(maxVideoPrice), 1);
                //设置当前值
                npvideoprice.setDefaultValue(Integer.valueOf(videoPrice));
                npvideoprice.show();
                break;

            case R.id.soundpricecid:
                // Same flow as the video picker, but it uses the sound limits and writes
                // soundPrice and personalInfo.soundprice.
                NumberPickerDialog npsoundprice = new NumberPickerDialog(QuickSetUserInfoBySelfActivity.this);
                npsoundprice.setOnConfirmListener(new OnNumberChosenListener() {
                    @Override
                    public void onNumberChosen(int index, Number chosenValue) {
                        soundpricecid.setValueText(chosenValue.intValue() + priceDesc);
                        soundPrice = String.valueOf(chosenValue.intValue());
                        personalInfo.soundprice = soundPrice;
                        modified = true;
                    }
                });
                //设置滚动选择监听器
                npsoundprice.getPicker().setOnNumberSelectedListener(new OnNumberSelectedListener() {
                    @Override
                    public void onNumberSelected(int index, Number value) {
                        npsoundprice.getValueView().setText(npsoundprice.getDisplayFormatter().formatValue(index));
                    }
                });

                //设置数字格式化
                npsoundprice.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String format(@NonNull Object value) {
                        return value.toString() + priceDesc;
                    }
                });

                // Same rule here: minSoundPrice, maxSoundPrice and soundPrice must be integer
                // text.
                npsoundprice.setRange(Integer.valueOf(minSoundPrice), Integer.valueOf(maxSoundPrice), 1);
                //设置当前值
                npsoundprice.setDefaultValue(Integer.valueOf(soundPrice));
                //显示对话框
                npsoundprice.show();
                break;
        }

    }


    /**
     * 个性签名输入过滤
     */
    public InputFilter memoFilter = new InputFilter() {

        // Counts bytes for the text the edit would leave and rejects the edit as a whole rather
        // than cutting it short.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The limit is counted in GB18030 bytes, not characters: an ASCII letter takes 1
                // byte and a common Chinese character takes 2, so 72 bytes holds 72 letters or 36
                // Chinese characters. The sum uses the whole current text plus the insert and
                // subtracts the span being replaced, so a replacement is measured by the text it
                // leaves.
                if (dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length > 72) {//按GB18030字节数限制长度
                    // Returning "" drops the whole insert. With 70 bytes already present, pasting
                    // "abc" gives 70 + 3 - 0 = 73, which is over 72, so none of it is added.
                    return "";
                } else if (source.length() < 1 && (dend - dstart) >= 1) {
                    // For a deletion, the source is empty and covers a non-empty span. The empty
                    // result replaces the span, so the deletion still happens.
                    return "";
                }
                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached only after the encoding exception. Returning "" then blocks the edit.
            return "";
        }
    };

    /**
     * 昵称输入过滤
     */
    public InputFilter nicknameFilter = new InputFilter() {

        // Same rule as memoFilter with a 16-byte limit.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // If "小明" is present (4 bytes), adding 13 letters gives 4 + 13 = 17, which is over
                // 16, so they are rejected. Adding 12 letters gives exactly 16 and is accepted.
                if (dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length > 16) {//按GB18030字节数限制长度
                    return "";
                } else if (source.length() < 1 && (dend - dstart) >= 1) {
                    return "";
                }
                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }
    };


    @Override
    public void right_1_click() {
        // Stops before any checks or requests when there is no connection.
        if (!NetworkUtil.isConnected()) {
            showShortToast("网络异常，请检查网络");
            return;
        }

        // Trimmed text is both checked and saved, so a nickname made only of spaces counts as
        // empty. The signature is checked in the same way below.
        String nickname = etNickname.getText().toString().trim();
        if (StringUtils.isEmpty(nickname)) {
            showShortToast("请填写您的昵称");
            return;
        }
        if (!personalInfo.nickname.equals(nickname)) {
            personalInfo.nickname = nickname;
        }

        String memo = etMemotext.getText().toString().trim();
        if (StringUtils.isEmpty(memo)) {
            showShortToast("请填写您的个性签名");
            return;
        }
        if (!personalInfo.memoText.equals(memo)) {
            personalInfo.memoText = memo;
        }

        // At least one of the small or full avatar URLs must be set. A profile with only a middle
        // image or a video URL is rejected.
        if (TextUtils.isEmpty(personalInfo.smallheadpho) && TextUtils.isEmpty(personalInfo.headpho)) {
            showShortToast("请上传头像");
            return;
        }

        showLoading("提交中");
        // Sends the whole personalInfo. That includes prices set by the pickers, avatar fields
        // from uploads or events, and the switch flags already sent on their own.
        userService.updatePersonalInfo(personalInfo, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String msg) {
                dismissLoading();
                showShortToast("资料已经提交");
                // The price events go out only after the server accepts the update, and they carry
                // the current price strings. The screen closes only on success. On failure it
                // stays open with the server message.
                EventBus.getDefault().post(new ProfilePriceEvent("video", videoPrice));
                EventBus.getDefault().post(new ProfilePriceEvent("voice", soundPrice));
                finish();

            }

            @Override
            public void onFail(int code, String errmsg) {
                Logger.debug(errmsg);
                dismissLoading();
                ToastUtil2.show(errmsg);
            }
        });

    }


    /**
     * 设置开关按钮回调
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The sound switch maps to type "0" and the video switch to type "1". Each toggle updates
        // the local flag and calls the server at once. It does not set modified.
        switch (buttonView.getId()) {
            case R.id.sb_soundpricecid:
                if (isChecked) {
                    personalInfo.canvoice = onValue;
                    updateOnlineState("0", "1");
                } else {
                    personalInfo.canvoice = offValue;
                    updateOnlineState("0", "0");
                }
                break;
            case R.id.sb_videopricecid:
                if (isChecked) {
                    personalInfo.canvideo = onValue;
                    updateOnlineState("1", "1");
                } else {
                    personalInfo.canvideo = offValue;
                    updateOnlineState("1", "0");
                }
                break;
        }
    }


    /**
     * stataType "1" selects video and anything else selects voice; state "1" means online. On
     * success an CallSwitchEvent with the same pair is posted for other screens.
     */
    private void updateOnlineState(String stataType, String state) {
        if ("1".equals(stataType)) {
            // The toast and CallSwitchEvent depend on state. A failed request only shows a toast,
            // and the switch and local flag keep the new position.
            userService.updateCanVideo(state, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String response) {
                    String toast = "";
                    if ("1".equals(state)) {
                        toast = "视频上线成功";
                        EventBus.getDefault().post(new CallSwitchEvent("1", "1"));
                    } else {
                        toast = "视频下线成功";
                        EventBus.getDefault().post(new CallSwitchEvent("1", "0"));
                    }
                    Logger.debug(response);
                    ToastUtil.show2(QuickSetUserInfoBySelfActivity.this, toast);
                }

                @Override
                public void onFail(int code, String errmsg) {
                    Logger.debug(errmsg);
                    showShortToast("设置失败，请检查网络");
                }
            });
        } else {
            // Same pattern as the video branch, but it calls updateCanVoice and posts events with
            // type "0".
            userService.updateCanVoice(state, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String response) {
                    String toast = "";
                    if ("1".equals(state)) {
                        toast = "语音上线成功";
                        EventBus.getDefault().post(new CallSwitchEvent("0", "1"));
                    } else {
                        toast = "语音下线成功";
                        EventBus.getDefault().post(new CallSwitchEvent("0", "0"));
                    }
                    Logger.debug(response);
                    ToastUtil.show2(QuickSetUserInfoBySelfActivity.this, toast);
                }

                @Override
                public void onFail(int code, String errmsg) {
                    Logger.debug(errmsg);
                    showShortToast("设置失败，请检查网络");
                }
            });
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no HeadPhotoEvent reaches this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 切换头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(HeadPhotoEvent event) {
        // Runs on the main thread. It stores all three avatar sizes from the event and loads the
        // middle one. Unlike the upload path, it leaves videourl unchanged.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // On API 17 and above the event is ignored once the activity is finishing or
                // destroyed. Older versions take the else branch, which has no destroyed check.
                if (isFinishing() || isDestroyed()) {
                    //Activity 已经销毁或者正在销毁
                } else {
                    personalInfo.headpho = event.headPhoto;
                    personalInfo.midleheadpho = event.midleHeadPhoto;
                    personalInfo.smallheadpho = event.smallHeadPhoto;
                    loadHeadPhoto(personalInfo.midleheadpho, event.sex);
                }
            } else {
                personalInfo.headpho = event.headPhoto;
                personalInfo.midleheadpho = event.midleHeadPhoto;
                personalInfo.smallheadpho = event.smallHeadPhoto;
                loadHeadPhoto(personalInfo.midleheadpho, event.sex);
            }
        } catch (Exception e) {
            // Exceptions while handling the event are printed and otherwise ignored.
            e.printStackTrace();
        }
    }


}
