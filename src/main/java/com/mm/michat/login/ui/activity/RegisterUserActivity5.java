/*
 * Collects a new user's avatar, nickname, birthday and area, then submits them and opens the home
 * screen. The profile lives in one NewUserInfo that comes from the intent or from UserSession;
 * pickers, the avatar upload and location results write into it, and refreshCommitButton restyles
 * the submit button after each change. Submitting runs quickLogin, which encrypts the profile and
 * sends it. On success it hands off to a Handler loop that waits for cached system parameters,
 * refetches them up to three times, then offers a retry dialog before enterMainPage. The location
 * listener is added in initView and removed in onDestroy.
 */
package com.mm.michat.login.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;
import com.mm.framework.picker.wheelpicker.entity.DateEntity;
import com.mm.framework.picker.wheelpicker.widget.DateWheelLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.ui.activity.AddTrendsActivity;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AddressPickListener;
import unnamed.AddressPickerConfig;
import unnamed.AddressPickerDialog;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.ConfirmDialog;
import unnamed.CryptoUtil2;
import unnamed.DateFormatter;
import unnamed.DatePickerDialog;
import unnamed.OnDateSelectedListener;
import unnamed.DensityUtil;
import unnamed.EnvUtil;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.ConfigKeys;
import unnamed.KeyboardUtil;
import unnamed.LoadingDialogUtil;
import unnamed.LocationManager;
import unnamed.LocationServiceUtil;
import unnamed.LoginEvent;
import unnamed.OnLinkageSelectedListener;
import unnamed.PermissionChecker;
import unnamed.PictureSelectManager;
import unnamed.PictureSelectorUtil;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.LaunchTask;
import unnamed.SchemeRouter;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.SysParamApplyTask;
import unnamed.StartupTaskManager;
import unnamed.ToastUtil2;
import unnamed.UploadService;
import unnamed.UserApiClient;
import unnamed.WeChatAuth;
import unnamed.WxCodeEvent;
import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.appcompat.app.AlertDialog;

/**
 * 完善个人信息
 */
public class RegisterUserActivity5 extends MichatBaseActivity implements LocationManager.LocationCallback {


    /**
     * The profile being built. Every picker, the upload callback and quickLogin read or write it.
     * It is never null once getIntentData has run.
     */
    private NewUserInfo userInfo;
    /**
     * Height in pixels, set in beforeCreate and used to size the ivStatusbg placeholder.
     */
    private int statusBarHeight = 0;
    /**
     * Page number sent to getRandomNicknames. It rises only after a successful response, so a
     * failed fetch asks for the same page again.
     */
    private int pageIndex = 0;
    /**
     * Current batch of suggested nicknames. It is replaced only by a response with at least one
     * entry, so an empty response keeps the old batch.
     */
    private ArrayList<String> nicknames = new ArrayList<>();
    /**
     * Position in nicknames currently shown; set back to 0 when the batch runs out.
     */
    private int nicknameIndex = 0;
    /**
     * Blocks repeat submits in quickLogin. It is cleared only on failure, because success ends in
     * enterMainPage, which finishes the screen.
     */
    private boolean submitting = false;

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_head)
    public CircleImageView iv_head;

    @BindView(R.id.et_nickname)
    public EditText et_nickname;

    @BindView(R.id.iv_change)
    public ImageView iv_change;
    @BindView(R.id.iv_age)
    public ImageView iv_age;

    @BindView(R.id.tv_choose_age)
    public TextView tv_choose_age;

    @BindView(R.id.tv_choose_lock)
    public TextView tv_choose_lock;

    @BindView(R.id.iv_lock)
    public ImageView iv_lock;

    @BindView(R.id.tv_commit)
    public TextView tv_commit;
    @BindView(R.id.tv_jump)
    public TextView tv_jump;

    // 昵称最大输入字节
    public InputFilter byteLengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Caps the nickname at 24 bytes in GB18030, where a Chinese character takes 2 bytes
            // and ASCII 1. destLen is the current text's size minus the span being replaced.
            // Example: a field holding 2 Chinese characters (4 bytes) plus "abc" (3) is 7 bytes
            // and is accepted. At 23 bytes, one more Chinese character makes 25, and the whole
            // insert is rejected, not cut short.
            try {
                int destLen = dest.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                int sourceLen = source.toString().getBytes("GB18030").length;
                if (destLen + sourceLen > 24) {
                    return "";
                } else {
                    //长度为零说明你已经按了删除键。源字符串不用改变
                    if (source.length() < 1 && (dend - dstart) >= 1) {
                        return "";
                    }
                    return source;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached only when GB18030 is unsupported; every edit is then rejected.
            return "";
        }
    };


    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_registeruser5;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        try {
            // Looks up the platform's status_bar_height dimen by name; an id of 0 means it was not
            // found. A missing or non-positive value falls back to 20dp. An exception is logged
            // and leaves statusBarHeight as it was.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(id);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20f);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void getIntentData() {
        // The "newUserInfo" extra takes priority. When it is absent, sex, nickname, birthday,
        // avatar and area are copied from UserSession.
        userInfo = getIntent().getParcelableExtra("newUserInfo");
        if (userInfo == null) {
            userInfo = new NewUserInfo();
            userInfo.sex = UserSession.getInstance().getUserSex();
            userInfo.nickname = UserSession.getInstance().getNickname();
            userInfo.birthday = UserSession.getInstance().getBirthday();
            userInfo.headpho = UserSession.getInstance().getSelfHeadpho();
            userInfo.area = UserSession.getInstance().getArea();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView stay null until this bind, so initView and the click handler
        // depend on it having run.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        AppLogger.getInstance().log("RegisterUserActivity5--initView");
        // Location results for this screen arrive in onAmapLocation. The matching removeListener
        // is in onDestroy.
        LocationManager.getInstance().addListener(this);
        
        StatusBarHelper.setStatusBarLightMode(this, true);

        // Makes the placeholder view exactly as tall as the status bar, so the content starts
        // below the transparent bar.
        LinearLayout.LayoutParams ivStatusbgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(ivStatusbgParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        setImmersive(getResources().getColor(R.color.transparent0), false);
        // 昵称最大输入字节
        et_nickname.setFilters(new InputFilter[]{byteLengthFilter});
        // Consumes hardware ENTER key events on the nickname field. IME actions arriving with a
        // null event return false and get default handling.
        et_nickname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        // The skip button shows only for sex "1". refreshCommitButton hides it again once the
        // required fields are filled.
        if (!TextUtils.isEmpty(userInfo.sex) && userInfo.sex.equals("1")) {
            tv_jump.setVisibility(View.VISIBLE);
        }
        tv_commit.setText("进入" + getResources().getString(R.string.app_name));


        // The cursor stays hidden until the first touch. The listener returns false, so the
        // EditText still handles the touch itself.
        et_nickname.setCursorVisible(false);
        et_nickname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    et_nickname.setCursorVisible(true);
                }
                return false;
            }
        });
        // A prefilled nickname wins; otherwise the first random batch is fetched.
        if (!TextUtils.isEmpty(userInfo.nickname)) {
            et_nickname.setText(userInfo.nickname);
        } else {
            requestNicknames();
        }

        if (!TextUtils.isEmpty(userInfo.area)) {
            tv_choose_lock.setText(userInfo.area);
            tv_choose_lock.setTextColor(Color.parseColor("#121212"));
        }

        if (!TextUtils.isEmpty(userInfo.birthday)) {
            tv_choose_age.setText(userInfo.birthday);
            tv_choose_age.setTextColor(Color.parseColor("#121212"));
        }
        if (!TextUtils.isEmpty(userInfo.headpho)) {
            // skipMemoryCache(true) makes Glide reload rather than reuse an in-memory bitmap.
            // reg_head is shown if loading fails.
            Glide.with(RegisterUserActivity5.this).load(userInfo.headpho).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).error(R.drawable.reg_head).into(iv_head);
        }

        // Sets the button's first look from the prefilled values.
        refreshCommitButton();
        
    }

    /**
     * Only swaps the commit background between the grey and active drawables; it never disables
     * the click, and tv_commit revalidates on tap. It requires a birthday, a trimmed nickname and
     * a sex; area and avatar are optional. Exceptions are swallowed.
     */
    private void refreshCommitButton() {
        try {
            if (tv_commit != null) {
                if (TextUtils.isEmpty(userInfo.birthday) || TextUtils.isEmpty(et_nickname.getText().toString().trim()) || TextUtils.isEmpty(userInfo.sex)) {
                    tv_commit.setBackgroundResource(R.drawable.commit_round_n24_e6e6e6);
                } else {
                    tv_commit.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
                    tv_jump.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignore) {
        }
    }

    @OnClick({R.id.iv_back,
            R.id.iv_head,
            R.id.tv_choose_age,
            R.id.iv_age,
            R.id.tv_choose_lock,
            R.id.iv_lock,
            R.id.tv_commit,
            R.id.tv_jump,
            R.id.iv_change,
            R.id.layout_total
    })
    public void onViewClicked(View view) {
        // One handler for every bound view in the @OnClick list.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_total://点击任何位置都能收起键盘
                KeyboardUtil.hideKeyboard(RegisterUserActivity5.this);
                break;
            case R.id.iv_head:
                // Request code 103 is the one onActivityResult matches to read the cropped image.
                PictureSelectManager.getInstance().selectImageAndCrop(this, 103);
                break;
            case R.id.iv_change: {
                // Example: with 3 nicknames and index 2, a tap makes it 3, which is not below 3.
                // The index resets to 0 and the next page is fetched, whose entry 0 is then shown.
                // If that fetch fails, entry 0 of the old batch is shown.
                nicknameIndex++;
                if (nicknameIndex < nicknames.size()) {
                    showCurrentNickname();
                } else {
                    nicknameIndex = 0;
                    requestNicknames();
                }
                refreshCommitButton();
            }
            break;
            case R.id.tv_choose_age:
            case R.id.iv_age:
                showDatePicker();
                break;
            case R.id.iv_lock:
                // Runtime permission is needed only from API 23. Request code 1005 is the one
                // onPermissionsGranted and onPermissionsDenied check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1005);
                    } else {
                        useLocation();
                    }
                } else {
                    useLocation();
                }
                break;
            case R.id.tv_commit:
                // Same nickname and birthday checks as refreshCommitButton, but sex is not checked
                // here.
                if (TextUtils.isEmpty(et_nickname.getText().toString().trim())) {
                    ToastUtil2.show("请先填写您的昵称");
                    return;
                }
                if (TextUtils.isEmpty(userInfo.birthday)) {
                    ToastUtil2.show("请先填写您的年龄");
                    return;
                }
                quickLogin();
                break;
            case R.id.tv_choose_lock:
                showCityPickerDialog();
                break;
            case R.id.tv_jump:
                // Skip goes through the same quickLogin using whatever fields are filled,
                // including an empty nickname.
                if (!TextUtils.isEmpty(userInfo.sex) && userInfo.sex.equals("1")) {
                    quickLogin();
                }

                break;
            default:
                break;
        }
    }

    private void useLocation() {
        // Uses the app-wide cached location when a city is known, storing area as "province-city".
        // Otherwise it starts a request tagged with this class's simple name, whose result comes
        // back through onAmapLocation.
        if (!TextUtils.isEmpty(MiChatApplication.locationCity)) {
            tv_choose_lock.setText(MiChatApplication.locationProvince + "-" + MiChatApplication.locationCity);
            tv_choose_lock.setTextColor(Color.parseColor("#121212"));
            userInfo.area = MiChatApplication.locationProvince + "-" + MiChatApplication.locationCity;
            refreshCommitButton();
        } else {
            LocationManager.getInstance().startLocation(false, false, RegisterUserActivity5.class.getSimpleName());
        }
    }

    private void requestNicknames() {
        UserApiClient apiClient = new UserApiClient();
        // Sends pageIndex as a string along with sex. Both outcomes call showCurrentNickname,
        // which shows nicknames[nicknameIndex] from whichever batch is now current.
        apiClient.getRandomNicknames(String.valueOf(pageIndex), userInfo.sex, new HttpCallback2<ArrayList<String>>() {

            @Override
            public void onSuccess(ArrayList<String> list) {
                if (list != null && list.size() > 0) {
                    nicknames = list;
                }
                showCurrentNickname();
                // The page advances even when the returned list was empty.
                pageIndex++;
            }

            @Override
            public void onFail(int code, String desc) {
                showCurrentNickname();
            }
        });
    }

    private void showCurrentNickname() {
        try {
            // The bounds check turns an empty batch into a no-op. setSelection puts the cursor at
            // the end of the inserted name.
            if (nicknameIndex < nicknames.size()) {
                String nickname = nicknames.get(nicknameIndex);
                if (!StringUtils.isEmpty(nickname)) {
                    et_nickname.setText(nickname);
                    et_nickname.setSelection(nickname.length());
                }
            }
        } catch (Exception ignore) {
        }
    }

    private void showDatePicker() {
        DatePickerDialog datePicker = new DatePickerDialog(this);
        DateWheelLayout wheelLayout = datePicker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateFormatter(new DateFormatter());
        // Selectable range is 1960-01-01 to 2002-12-30, with 1995-01-01 preselected.
        wheelLayout.setRange(DateEntity.target(1960, 1, 1), DateEntity.target(2002, 12, 30), DateEntity.target(1995, 1, 1));
        datePicker.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // Stored without zero padding: 7 March 1995 becomes "1995-3-7", not "1995-03-07".
                String resultBirthday = year + "-" + month + "-" + day;
                tv_choose_age.setText(resultBirthday);
                tv_choose_age.setTextColor(Color.parseColor("#121212"));
                userInfo.birthday = resultBirthday;
                refreshCommitButton();
            }
        });
        datePicker.getWheelLayout().setResetWhenLinkage(false);
        datePicker.show();
    }


    private void showCityPickerDialog() {

        AddressPickerDialog addressPicker = new AddressPickerDialog(this);
        // Reads the province/city tree from "city_light.json", mapping the JSON keys code and name
        // for each level, and the child lists city and area.
        addressPicker.setData("city_light.json", 1, new AddressPickerConfig.Builder().provinceCodeField("code").provinceNameField("name").provinceChildField("city").cityCodeField("code").cityNameField("name").cityChildField("area").build());

        if (this.userInfo != null && !StringUtils.isEmpty(this.userInfo.area)) {
            try {
                // Restores the previous choice. Example: "广东省-深圳市" preselects province and city,
                // and "北京市" alone preselects only the province. Parts after the second are ignored
                // and the county is always "". An empty province or any exception falls back to
                // 北京市.
                String[] addressArray = this.userInfo.area.split("-");
                String proviceName = "", cityName = "";
                String countyName = "";
                for (int i = 0; i < addressArray.length; i++) {
                    if (i == 0) {
                        proviceName = addressArray[0];
                    } else if (i == 1) {
                        cityName = addressArray[1];
                    }
                }
                if (!StringUtils.isEmpty(proviceName) && !StringUtils.isEmpty(cityName)) {
                    addressPicker.setDefaultValue(proviceName, cityName, countyName);
                } else if (!StringUtils.isEmpty(proviceName)) {
                    addressPicker.setDefaultValue(proviceName, "", "");
                } else {
                    addressPicker.setDefaultValue("北京市", "", "");
                }
            } catch (Exception ignore) {
                addressPicker.setDefaultValue("北京市", "", "");
            }
        } else {
            addressPicker.setDefaultValue("北京市", "", "");
        }
        addressPicker.setOnAddressPickListener(new AddressPickListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                String cityName = "";
                if (city != null) {
                    String name = city.getName();
                    // City entries "全省" and "不限" count as no city. Example: 广东省 with 全省 stores
                    // area "广东省".
                    if (TextUtils.equals("全省", name) || TextUtils.equals("不限", name)) {
                        cityName = "";
                    } else {
                        cityName = name;
                    }
                }
                if (TextUtils.isEmpty(cityName)) {
                    tv_choose_lock.setText(province.getName());
                    RegisterUserActivity5.this.userInfo.area = province.getName();
                } else {
                    tv_choose_lock.setText(province.getName() + "-" + cityName);

                    RegisterUserActivity5.this.userInfo.area = province.getName() + "-" + cityName;

                }
                tv_choose_lock.setTextColor(Color.parseColor("#121212"));
                refreshCommitButton();
            }
        });
        // 联动监听 - 自定义Title内容
        addressPicker.getLinkageWheel().setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object item1, Object item2, Object item3) {
                // Keeps the dialog title showing the first two wheels' current names joined
                // together as the selection moves.
                addressPicker.getTitleView().setText(String.format("%s%s",
                        addressPicker.getFirstWheel().formatItem(item1),
                        addressPicker.getSecondWheel().formatItem(item2)
                ));
            }
        });

        addressPicker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101) {

            // Request code 11101 is forwarded to the third-party login helper before the image
            // check below.
            HomeHelper.getInstance().thirdLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        //图片选择结果回调
        if (resultCode == RESULT_OK && requestCode == 103) {
            List<LocalMedia> localMedia = PictureSelectorUtil.getSelectedMedia(data);
            if (!localMedia.isEmpty()) {
                //media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                //media.getCompressPath();压缩后的path，需判断media.isCompressed();是否为true
                //如果同时开启裁剪/压缩，则取压缩路径为准
                String path;
                LocalMedia media = localMedia.get(0);
                // Path priority: the cropped file if cropped but not compressed, else the
                // compressed file, else the original. For the original, EnvUtil.useSandboxPath
                // chooses the sandbox path or the real path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed()) {
                    // 压缩过,取压缩后的路径
                    path = media.getCompressPath();
                } else {
                    // 原图
                    if (EnvUtil.useSandboxPath()) {
                        path = media.getSandboxPath();
                    } else {
                        path = media.getRealPath();
                    }
                }

                // The loading dialog opened here is closed in both callbacks, and again in
                // onDestroy.
                File file = FileUtil.getNonEmptyFile(path);
                LoadingDialogUtil.showLoadingDialog(this, "正在上传头像...");
                UploadService uploadService = new UploadService();
                uploadService.uploadFileWithSmallPic("image", file, "Y", new HttpCallback2<UpLoadBean>() {
                    @Override
                    public void onSuccess(UpLoadBean upLoadBean) {
                        try {
                            LoadingDialogUtil.dismissLoadingDialog();
                            // A non-empty URL stores all three avatar sizes. An empty URL leaves
                            // userInfo unchanged, but the dialog is still closed.
                            if (!StringUtils.isEmpty(upLoadBean.url)) {
                                userInfo.headpho = upLoadBean.url;
                                userInfo.smallheadpho = upLoadBean.smallurl;
                                userInfo.midleheadpho = upLoadBean.midleurl;

                                // 不可以摧毁非主线程的Glide。
                                if (Util.isOnMainThread() && !isFinishing()) {
                                    // When the screen is finishing, the URLs are still saved but
                                    // the image is not loaded.
                                    Glide.with(RegisterUserActivity5.this).load(upLoadBean.url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).error(R.drawable.reg_head).into(iv_head);
                                    refreshCommitButton();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        Logger.debug(desc);
                        LoadingDialogUtil.dismissLoadingDialog();
                        // Codes below -101 show the server's message; any other code shows a
                        // generic retry prompt.
                        if (code < -101) {
                            ToastUtil2.show(desc);
                        } else {
                            ToastUtil2.show("头像设置失败，请重新选择");
                        }
                    }
                });
            }
        }
    }

    /**
     * 进入应用
     */
    private static final int MSG_LOAD_SYS_PARAM = 0x71;
    /**
     * Counts consecutive cache misses in the handler; reset to 0 when the error dialog appears.
     */
    public int retryCount = 0;
    /**
     * Parsed from the cached JSON only the first time loadSysParamFromCache finds it.
     */
    public SysParamBean sysParam;
    /**
     * Drives entry after a successful submit. Example with an empty cache: miss makes retryCount 1
     * and calls loadSystemParam. Its callback sends the message again, and a second miss makes it
     * 2. A third miss reaches 3, resets the count and shows the dialog, whose button calls
     * loadSystemParam to restart the cycle. Any hit calls enterMainPage.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MSG_LOAD_SYS_PARAM) {
                if (loadSysParamFromCache()) {
                    enterMainPage();
                } else {
                    if (++retryCount >= 3) {
                        retryCount = 0;
                        showNetworkErrorDialog();
                    } else {
                        loadSystemParam();
                    }
                }
            }
            return false;
        }
    });

    private boolean loadSysParamFromCache() {
        Logger.debug("REGISTERTEST", "SP_SETTING= " + PrefKeys.SP_SETTING);
        // The JSON is stored under the sysParamUrl key in the SP_SETTING preferences. An empty
        // string means nothing is cached yet.
        String walletJson = new PrefsStore(PrefKeys.SP_SETTING).getString(ConfigKeys.SettingApi.sysParamUrl, "");

        if (StringUtils.isEmpty(walletJson)) {
            return false;
        }
        if (sysParam == null && !StringUtils.isEmpty(walletJson)) {
            Gson gson = new Gson();
            sysParam = gson.fromJson(walletJson, SysParamBean.class);
        }
        return true;
    }

    public void enterMainPage() {
        AppLogger.getInstance().log("RegisterUserActivity5--进入主页");
        // Closes the dialog opened by quickLogin, opens home with "first", and finishes so Back
        // does not return here.
        LoadingDialogUtil.dismissLoadingDialog();
        IntentNavigator.openHome(RegisterUserActivity5.this, "first");
        finish();
    }

    public void quickLogin() {
        AppLogger.getInstance().log("RegisterUserActivity5--quickLogin");


        // Set before the request goes out, so taps while it is in flight get a toast instead of a
        // second request.
        if (this.submitting) {
            ToastUtil2.show("正在进入，请勿重复提交...");
            return;
        }

        this.submitting = true;
        LoadingDialogUtil.showLoadingDialog(this, "进入中...");

        // The nickname is read from the field at submit time, trimmed.
        userInfo.nickname = et_nickname.getText().toString().trim();
        // When only the full-size avatar URL exists, as with a session-prefilled profile, the
        // small and middle URLs reuse it. An upload already supplies all three.
        if (!TextUtils.isEmpty(userInfo.headpho) && TextUtils.isEmpty(userInfo.smallheadpho) && TextUtils.isEmpty(userInfo.midleheadpho)) {
            userInfo.smallheadpho = userInfo.headpho;
            userInfo.midleheadpho = userInfo.headpho;
        }

        // The profile is serialized to JSON, then encrypted with MiChatApplication.cryptoKey and
        // AppConstants.CRYPTO_KEY before sending.
        String userInfoJson = new Gson().toJson(userInfo, NewUserInfo.class);
        // 给userInfoJson 加密处理
        userInfoJson = CryptoUtil2.encrypt(userInfoJson, MiChatApplication.cryptoKey, AppConstants.CRYPTO_KEY);

        // Obtained before the request and sent once from the success callback. loadSystemParam
        // builds its own message for each later round.
        Message message = handler.obtainMessage();
        message.what = MSG_LOAD_SYS_PARAM;
        new UserApiClient().updateRegData(userInfoJson, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String o) {
                //************* 触发登录事件 ****************
                EventBus.getDefault().post(new LoginEvent("login"));
                // After the LoginEvent post, sex and the completion flag "1" are saved before the
                // handler checks the system parameters. submitting stays true through that wait.
                UserSession.getInstance().saveUserSex(userInfo.sex);
                UserSession.getInstance().saveCompletedUserinfo("1");
                handler.sendMessage(message);
            }

            @Override
            public void onFail(int code, String desc) {
                submitting = false;
                LoadingDialogUtil.dismissLoadingDialog();

                // Code -1 gets a generic connection message; other codes show the server's text.
                if (code == -1) {
                    Toast.makeText(RegisterUserActivity5.this, "连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RegisterUserActivity5.this, desc, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showNetworkErrorDialog() {
        AlertDialog.Builder dialogConfirm = new AlertDialog.Builder(this);
        dialogConfirm.setMessage("应用访问需连接网络，请检查您的网络设置或切换网络后再次尝试");
        dialogConfirm.setPositiveButton("重新连接", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadSystemParam();
            }
        });
        dialogConfirm.setCancelable(false);
        // isDestroyed exists only from API 17. Below it the dialog is always shown; from API 17
        // on, only while the activity is neither finishing nor destroyed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || (!isFinishing() && !isDestroyed())) {
            dialogConfirm.show();
        }
    }


    public void loadSystemParam() {
        AppLogger.getInstance().log("RegisterUserActivity5--getSystemParam");
        Message message = handler.obtainMessage();
        message.what = MSG_LOAD_SYS_PARAM;
        // LaunchTask is queued at once. On success with a config, SysParamApplyTask is appended
        // and the queue started; on failure the queue starts with LaunchTask alone. Both outcomes
        // send MSG_LOAD_SYS_PARAM, so the handler rechecks the cache.
        StartupTaskManager runner = StartupTaskManager.getInstance();
        runner.addTask(new LaunchTask());
        ApiClient apiClient = new ApiClient();
        apiClient.getSysParam(new HttpCallback2<SysParamBean>() {

            @Override
            public void onSuccess(SysParamBean sysParamBean) {
                AppLogger.getInstance().log("RegisterUserActivity5--onSuccess");
                if (sysParamBean != null && sysParamBean.config != null) {
                    // Only an isappcheck of "1" is copied into MiChatApplication.lastId.
                    if ("1".equals(sysParamBean.config.isappcheck)) {
                        MiChatApplication.lastId = sysParamBean.config.isappcheck;
                    }
                    runner.addTask(new SysParamApplyTask(sysParamBean)).start();
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFail(int code, String fail) {
                runner.start();
                handler.sendMessage(message);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent code) {
        // Binds only when a view was recorded as clicked and its id equals the id WeChatAuth
        // recorded.
        if (code != null && HomeHelper.getInstance().clickedView != null && WeChatAuth.getInstance().getClickedViewId() == HomeHelper.getInstance().clickedView.getId()) {
            HomeHelper.getInstance().bindWx(this, code.getCode());

        }
    }

    public void showLocationError(String msg, String jump) {
        try {
            // Cannot be cancelled. The confirm button routes a non-empty jump URI through
            // SchemeRouter and then dismisses.
            ConfirmDialog dialog = new ConfirmDialog(this).builder();
            dialog.setCancelable(false);
            dialog.setTitle("获取位置失败");
            dialog.setMessage(msg);
            dialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(jump)) {
                        SchemeRouter.handleUri(jump, RegisterUserActivity5.this);
                    }

                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception ignore) {
            Logger.error(ignore.getMessage());
        }
    }

    /**
     * Left empty: only AMap results update this screen.
     */
    @Override
    public void onSystemLocation(Location location, String source) {

    }

    @Override
    public void onAmapLocation(AMapLocation loc, String source) {
        // Error code 0 fills the area only when both province and city are present; otherwise the
        // label is left as it was.
        if (loc == null) {
            return;
        }
        if (loc.getErrorCode() == 0) {
            if (!TextUtils.isEmpty(loc.getCity()) && !TextUtils.isEmpty(loc.getProvince())) {
                tv_choose_lock.setText(loc.getProvince() + "-" + loc.getCity());
                tv_choose_lock.setTextColor(Color.parseColor("#121212"));
                userInfo.area = loc.getProvince() + "-" + loc.getCity();
                refreshCommitButton();
            }
        } else if (loc.getErrorCode() == 12) {
            // Code 12 is handled only when the source equals AddTrendsActivity's simple name; any
            // other source returns silently. With permission, it reports either that location
            // services are off or the detail text; without it, it asks again with code 1005.
            if (!TextUtils.equals(AddTrendsActivity.class.getSimpleName(), source)) {
                return;
            }
            if (PermissionChecker.hasPermissions(this, LocationPerms)) {
                if (!LocationServiceUtil.isLocationEnabled(this)) {
                    showLocationError("您现在无法使用定位功能，请在设置中开启定位服务开关。", "in://power?type=locationswitch");
                } else {
                    showLocationError(loc.getLocationDetail(), "");
                }
            } else {
                PermissionChecker.requestPermissions(this, "需要开启位置权限，才能定位。", 1005, LocationPerms);
            }
        } else if (loc.getErrorCode() == 4) {
            // Code 4 gets a network toast; any other code shows the error info when there is some.
            ToastUtil2.show("网络连接异常,请求位置失败");
        } else if (!TextUtils.isEmpty(loc.getErrorInfo())) {
            ToastUtil2.show(loc.getErrorInfo());
        }
    }

    @Override
    public void onLocateError(int errorCode, String message, String source) {

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // 1005 is the request code used for location in onViewClicked and onAmapLocation.
        if (requestCode == 1005) {
            useLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1005) {
            ToastUtil2.show("权限申请被拒绝");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener added in initView, so LocationManager stops calling this activity. It
        // also closes any loading dialog left by quickLogin or an avatar upload.
        LocationManager.getInstance().removeListener(this);
        LoadingDialogUtil.dismissLoadingDialog();
    }
}
