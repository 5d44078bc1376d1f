/*
 * Lets the user fill in a profile (nickname, birthday, city, signature, labels and avatar) and
 * submit it. Every value lives in the single `personalInfo` object. `initData` first shows a
 * cached copy from preferences, then replaces it with the server copy, and `showPersonalInfo`
 * redraws the views each time. Pickers, child screens, uploads and the EventBus avatar event write
 * back into `personalInfo`, set `edited`, and usually call `refreshCommitState` so the submit
 * button's colour tracks whether the required fields are filled. `commitProfile` repeats those
 * checks, sends the whole object, and then leaves for the home screen unless the caller asked to
 * return.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.activity.SetMemotextActivity;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AddressPickListener;
import unnamed.AddressPickerConfig;
import unnamed.AddressPickerDialog;
import unnamed.HeadPhotoEvent;
import unnamed.ConfigKeys;
import unnamed.ConfirmDialog;
import unnamed.DateFormatter;
import unnamed.DatePickerDialog;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.KeyboardUtil;
import unnamed.Logger;
import unnamed.OnDateSelectedListener;
import unnamed.OnLinkageSelectedListener;
import unnamed.PictureSelectManager;
import unnamed.PictureSelectorUtil;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import androidx.annotation.RequiresApi;
import unnamed.HintDialog;
import unnamed.UploadService;
import unnamed.UserApiClient;
import unnamed.BaseApi;
import unnamed.ActivityLauncher;
import unnamed.ApiResponse;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.EnvUtil;
import org.greenrobot.eventbus.Subscribe;

public class QuickSetUserInfoBySelfActivity2 extends MichatBaseActivity {
    @BindView(R.id.rb_commit)
    public TextView rbCommit;
    @BindView(R.id.iv_headpho)
    public ImageView ivHeadpho;
    @BindView(R.id.addheadpho)
    public ImageView addheadpho;
    @BindView(R.id.stv_memotext)
    public TextView stvMemotext;
    @BindView(R.id.stv_label)
    public TextView stvLabel;
    @BindView(R.id.et_nickname)
    public EditText etNickname;
    @BindView(R.id.layout_nickname)
    public RelativeLayout layoutNickname;
    @BindView(R.id.stv_birthday)
    public TextView stvBirthday;
    @BindView(R.id.layout_birthday)
    public RelativeLayout layoutBirthday;
    @BindView(R.id.stv_area)
    public TextView stvArea;
    @BindView(R.id.layout_area)
    public RelativeLayout layoutArea;
    @BindView(R.id.layout_memotext)
    public RelativeLayout layoutMemotext;
    @BindView(R.id.layout_label)
    public RelativeLayout layoutLabel;
    @BindView(R.id.ll_content)
    public RelativeLayout llContent;

    public String headphoPath;
    public String videoFilePath;

    /**
     * Set to true by the birthday and area pickers, the signature result, and the avatar and video
     * upload callbacks, so it records that the user changed something on this screen.
     */
    private boolean edited = false;
    /**
     * Last signature returned by `SetMemotextActivity` (result code 102); it is copied straight
     * into `personalInfo.memoText`.
     */
    private String returnMemotext = "";
    /**
     * Display form of the labels, with each "|" separator replaced by "、" (for example "a|b"
     * becomes "a、b").
     */
    private String labelText = "";
    /**
     * Raw "|"-separated label string, as stored in `personalInfo.label` and as returned by
     * `SetUserLabelActivity`.
     */
    private String returnLabel = "";

    private String infoText = "";

    private String statusBool = "0";
    private String upstate = "0";
    private String upstateKind = "1";
    private String auditState = "0";

    /**
     * Used both for the initial profile fetch in `initData` and for registering a video avatar's
     * URLs after upload.
     */
    public UserApiClient personalInfoService = new UserApiClient();
    public UploadService uploadService = new UploadService();
    /**
     * The one record that every view, picker and upload reads and writes; `initData` replaces the
     * whole object, so anonymous callbacks read this field at call time instead of holding a copy.
     */
    public PersonalInfo personalInfo = new PersonalInfo();

    private List<String> labelList = new ArrayList<String>();

    /**
     * 状态栏高度
     */
    public int statusBarHeight = 0;
    /**
     * 是否需要返回页面
     */
    public boolean needReturn = false;

    /**
     * Static entry point so anonymous listeners, pickers and upload callbacks can re-evaluate the
     * submit button without qualifying the private method.
     */
    public static void refreshCommitState(QuickSetUserInfoBySelfActivity2 activity) {
        activity.updateCommitButton();
    }

    public static boolean markEdited(QuickSetUserInfoBySelfActivity2 activity, boolean value) {
        activity.edited = value;
        return value;
    }
    /**
     * First paints the button grey (divider background, faint text), then switches to the primary
     * colour only when nickname, birthday, area and memoText are all non-empty and at least one of
     * `smallheadpho` or `headpho` is set. These are the same checks `commitProfile` makes; labels
     * are not required. For example, with every field set except an empty memoText, the button
     * stays grey.
     */
    private void updateCommitButton() {
        // The cast requires `rb_commit`'s background to be a `GradientDrawable` shape; any other
        // drawable type would throw `ClassCastException` here.
        GradientDrawable myGrad = (GradientDrawable) rbCommit.getBackground();
        myGrad.setColor(getResources().getColor(R.color.DividerColor));
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        if (!StringUtils.isEmpty(personalInfo.nickname)
                && !StringUtils.isEmpty(personalInfo.birthday)
                && !StringUtils.isEmpty(personalInfo.area)
                && !StringUtils.isEmpty(personalInfo.memoText)){
            if ((!StringUtils.isEmpty(personalInfo.smallheadpho) || !(TextUtils.isEmpty(personalInfo.headpho)))) {
                myGrad.setColor(getResources().getColor(R.color.colorPrimary));
                rbCommit.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
            }
        }
    }

    /**
     * Compares the touch coordinates with the nickname field's rectangle in window coordinates.
     * For example, with the field at left 40, top 300, 600 wide and 100 high, a touch at (50, 350)
     * is inside and returns false, while (50, 450) is outside and returns true. The comparisons
     * are strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isTouchOutsideNickname(MotionEvent ev){
        View v = etNickname;
        if (v != null) {//如果v不为空
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (ev.getX() > left  && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // With no field bound there is nothing to compare against, so the touch is treated as
        // inside and the keyboard is left alone.
        return false;
    }

    /**
     * 显示生日选择器
     */
    private void showBirthdayPicker(View view) {
        // Each call builds a fresh dialog; the selectable range is 1 Jan 1960 to 30 Dec 2002.
        DatePickerDialog picker = new DatePickerDialog(this);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateFormatter(new DateFormatter());
        wheelLayout.setRange(DateEntity.target(1960, 1, 1), DateEntity.target(2002, 12, 30));
        picker.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // Month and day are not zero-padded: choosing 7 March 1990 stores "1990-3-7", and
                // the same string is shown in the row.
                personalInfo.birthday = year + "-" + month + "-" + day;
                edited = true;
                if (!StringUtils.isEmpty(personalInfo.birthday)) {
                    stvBirthday.setText(personalInfo.birthday);
                    stvBirthday.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
                }else{
                    stvBirthday.setText("请填写生日");
                    stvBirthday.setTextColor(getResources().getColor(R.color.TextColorFinal));
                }
                // The birthday may have completed the required set, so the submit button is
                // re-evaluated.
                refreshCommitState(QuickSetUserInfoBySelfActivity2.this);
            }
        });
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();
    }

    private void showAreaPicker() {
        AddressPickerDialog picker = new AddressPickerDialog(this);
        // Loads the province/city/county tree from the "city_light.json" data. The config maps
        // each level's code and name keys, and names the child arrays: provinces hold cities under
        // "city", and cities hold counties under "area".
        picker.setData("city_light.json", 1, new AddressPickerConfig.Builder()
                .provinceCodeField("code")
                .provinceNameField("name")
                .provinceChildField("city")
                .cityCodeField("code")
                .cityNameField("name")
                .cityChildField("area")
                .build());
        picker.setOnAddressPickListener(new AddressPickListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                String cityName = "";
                if(city != null) {
                    cityName = city.getName();
                    // City entries named "全省" or "不限" stand for the whole province or "any", so
                    // they add no city name to the area string.
                    if(TextUtils.equals("全省", cityName) || TextUtils.equals("不限", cityName)) {
                        cityName = "";
                    }
                }
                if (county == null){
                    // Parts are joined with single spaces. For example, province P, city C and
                    // county K give "P C K"; with no county this gives "P C"; and with a blanked
                    // city the result is the province name followed by a trailing space.
                    personalInfo.area = province.getName() + " " + cityName;
                }else{
                    personalInfo.area = province.getName() + " " + cityName +" "+county.getName();
                }
                edited = true;
                if (!StringUtils.isEmpty(personalInfo.area)) {
                    stvArea.setText(personalInfo.area);
                    stvArea.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
                }else{
                    stvArea.setText("请填写当前居住城市");
                    stvArea.setTextColor(getResources().getColor(R.color.TextColorFinal));
                }
                refreshCommitState(QuickSetUserInfoBySelfActivity2.this);
            }
        });
        // While the wheels scroll, the dialog title shows the current first and second wheel
        // labels joined without a separator.
        picker.getLinkageWheel().setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                picker.getTitleView().setText(String.format("%s%s",
                        picker.getFirstWheel().formatItem(first),
                        picker.getSecondWheel().formatItem(second)));
            }
        });
        picker.show();
    }

    /**
     * Checks fields in a fixed order (nickname, birthday, area, signature, avatar) and shows a
     * toast for the first missing one only, then returns without a request.
     */
    public void commitProfile() {
        if (StringUtils.isEmpty(personalInfo.nickname)) {
            showShortToast("请填写您的昵称");
            return;
        }
        if (StringUtils.isEmpty(personalInfo.birthday)) {
            showShortToast("请填写您的生日");
            return;
        }
        if (StringUtils.isEmpty(personalInfo.area)) {
            showShortToast("请填写您的城市");
            return;
        }
        if (StringUtils.isEmpty(personalInfo.memoText)) {
            showShortToast("请填写您的个人签名");
            return;
        }
        if (StringUtils.isEmpty(personalInfo.smallheadpho) && TextUtils.isEmpty(personalInfo.headpho)) {
            showShortToast("请上传个人头像");
            return;
        }

        // Hides the keyboard before the loading overlay appears, then sends the entire
        // `personalInfo` object in one update call.
        KeyboardUtil.hideKeyboard(this);
        showActionLoading("提交中");
        UserApiClient pInfo = new UserApiClient();
        pInfo.updateNickInfo(personalInfo, new HttpCallback2<String>(){

            @Override
            public void onSuccess(String jsonString) {
                showShortToast("资料已经提交");
                dismissLoading();
                // Stores the avatar URL in the user session so other screens can show the new
                // avatar.
                UserSession.getInstance().saveSelfHeadpho(personalInfo.headpho);
                PrefsStore preferenceStore = new PrefsStore("common");
                // A non-empty "KEY_ONCE_GETFREE" value in the "common" preferences holds a JSON
                // `CommonHintBean`, which is shown after this screen closes.
                String once_getfree = preferenceStore.getString("KEY_ONCE_GETFREE", "");
                if (!TextUtils.isEmpty(once_getfree)){
                    CommonHintBean commonHintBean  = new Gson().fromJson(once_getfree, CommonHintBean.class);
                    if (commonHintBean != null){
                        // Home is opened only when the launcher did not pass `needreturn`. In that
                        // case the hint path opens the home screen with an empty target, while the
                        // plain path opens it with "me".
                        if (!needReturn){
                            IntentNavigator.openHome(QuickSetUserInfoBySelfActivity2.this,"");
                        }
                        finish();
                        // The application context is used because this activity has just been
                        // finished.
                        IntentNavigator.showCommonHint(MiChatApplication.getInstance(),commonHintBean);
                    }
                }else {
                    if (!needReturn){
                        IntentNavigator.openHome(QuickSetUserInfoBySelfActivity2.this,"me");
                    }
                    finish();
                }
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoading();
                // A code of -1 means the request never got a server answer, so a generic network
                // message replaces the server text.
                if (code == -1) {
                    ToastUtil2.show("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil2.show(message);
                }
            }
        });
    }

    /**
     * A status of "0" means the avatar was rejected; its retry button reopens the image selector
     * with request 103, which brings the result back through `onActivityResult`. Any other status
     * shows an "under review" notice whose buttons do nothing. `status` must not be null.
     */
    public void showAvatarAuditDialog(String status) {
        if (status.equals("0")) {
            HintDialog dialog = new HintDialog(QuickSetUserInfoBySelfActivity2.this);
            dialog.setPositiveListener(new HintDialog.OnPositiveListener() {
                @Override
                public void onClick() {
                    PictureSelectManager.getInstance().selectImage(QuickSetUserInfoBySelfActivity2.this,103);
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
        } else {
            HintDialog dialog = new HintDialog(QuickSetUserInfoBySelfActivity2.this);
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
    }

    /**
     * 加载头像
     */
    public void loadHeadpho(String url,String gender) {
        // Glide may only be called on the main thread, and not while the activity is finishing. If
        // the URL fails to load, the gender-specific default avatar is shown instead.
        if (Util.isOnMainThread() && !(this).isFinishing()) {
            Glide.with(this)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .error(HomeHelper.getInstance().getDefaultAvatar(gender))
                    .into(ivHeadpho);
        }
    }

    /**
     * 加载个人信息
     */
    public void showPersonalInfo(PersonalInfo info) {
        // Only the first non-empty source is shown, in this priority: small, middle, full-size,
        // then the video URL.
        if (!StringUtils.isEmpty(info.smallheadpho)) {
            loadHeadpho(info.smallheadpho, info.sex);
        } else if (!StringUtils.isEmpty(info.midleheadpho)) {
            loadHeadpho(info.midleheadpho, info.sex);
        } else if (!StringUtils.isEmpty(info.headpho)) {
            loadHeadpho(info.headpho, info.sex);
        } else if (!StringUtils.isEmpty(info.videourl)) {
            loadHeadpho(info.videourl, info.sex);
        }

        if (!StringUtils.isEmpty(info.nickname)) {
            // Setting the text fires the nickname `TextWatcher` and runs the byte filter, which
            // writes the value back into `personalInfo.nickname` and refreshes the button.
            etNickname.setText(info.nickname);
        }else{
            etNickname.setHint("请填写昵称");
        }

        if (!StringUtils.isEmpty(info.birthday)) {
            stvBirthday.setText(info.birthday);
            stvBirthday.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
        }else{
            stvBirthday.setText("请填写生日");
            stvBirthday.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }

        if (!StringUtils.isEmpty(info.area)) {
            stvArea.setText(info.area);
            stvArea.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
        }else{
            stvArea.setText("请填写当前居住城市");
            stvArea.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }

        if (!StringUtils.isEmpty(info.memoText)) {
            // Only the first eight characters of the signature are shown (for example "Hello,
            // world" shows as "Hello, w"); the full text stays in `personalInfo.memoText`.
            if (info.memoText.length() > 8){
                String str = info.memoText.substring(0,8);
                stvMemotext.setText(str);
            }else{
                stvMemotext.setText(info.memoText);
            }
            stvMemotext.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
        }else{
            stvMemotext.setText("请填写个性签名");
            stvMemotext.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }

        if (!StringUtils.isEmpty(info.label)) {
            // The raw label is kept for sending to the label screen, and the display copy swaps
            // "|" for "、".
            returnLabel = info.label;
            String label = returnLabel.replace("|", "、");
            labelText = label;
            stvLabel.setText(label);
            stvLabel.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
        }else{
            stvLabel.setText("请选择你的个人标签");
            stvLabel.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }
        // Runs after every redraw because a fresh cache or server copy may already satisfy all
        // required fields.
        updateCommitButton();
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        //要在setContentView前执行
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //获取状态栏高度
        try {
            // Looks up the platform's `status_bar_height` dimension by name. A result of 0 means
            // it was not found, which leaves `statusBarHeight` at 0 so `initView` falls back to
            // 20dp.
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on `ACTION_DOWN`. A press outside the nickname field hides the keyboard, and
        // the event is always passed on, so the tapped row still receives its click.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            if(isTouchOutsideNickname(ev)){
                KeyboardUtil.hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void exitActivity() {
        if (edited) {
            final ConfirmDialog dialog = new ConfirmDialog(QuickSetUserInfoBySelfActivity2.this).builder();
            dialog.setMessage("是否保存本次编辑?");
            dialog.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    right_1_click();
                }
            });

            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * Limits the nickname to 16 bytes in the GB18030 encoding, where ASCII takes 1 byte and common
     * Chinese characters take 2 (so 16 letters or 8 Chinese characters). The resulting length is
     * the current bytes plus the inserted bytes minus the bytes being replaced. For example, an
     * existing "张三" (4 bytes) plus 13 pasted ASCII letters gives 17, so the whole paste is
     * rejected and nothing is inserted.
     */
    public InputFilter byteLengthFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                if(dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length > 16){
                    return "";
                }else if(source.length() < 1 && dend -dstart >= 1) {
                    return "";
                }
                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // If the charset cannot be encoded, the input is dropped.
            return "";
        }
    };

    @Override
    public void getIntentData() {
        // When the launcher passes true, a successful submit simply finishes this screen instead
        // of opening home.
        needReturn = getIntent().getBooleanExtra("needreturn",false);
    }

    @Override
    public void initData() {
        // The cached self-info string is a full API response; only its data part is turned into a
        // `PersonalInfo`, so the screen fills in before the network answers.
        PrefsStore preferenceStore = new PrefsStore(PrefKeys.PERSONAL_INFO);
        String myString = preferenceStore.getString(ConfigKeys.PersonalInfoKey.SELF_INFO, "");
        if (!StringUtils.isEmpty(myString)) {
            ApiResponse apiResponse = BaseApi.parseResponse(myString);//接口返回的数据
            personalInfo = new Gson().fromJson(apiResponse.getData(),PersonalInfo.class);
            showPersonalInfo(personalInfo);
        }
        /**
         * 获取个人信息模块
         */
        personalInfoService.fetchPersonalInfo(personalInfo, new HttpCallback2<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo object) {

                // On success the fetched object replaces `personalInfo` entirely and the screen is
                // redrawn. On failure nothing happens, so the cached values stay on screen.
                personalInfo = object;
                showPersonalInfo(personalInfo);
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary),true);
        // Registration is paired with the unregister call in `onDestroy`; it lets `HeadPhotoEvent`
        // reach `onEventBus` while this screen is alive.
        EventBus.getDefault().register(this);
        // Pushes the content below the status bar by its measured height, or by 20dp when
        // `beforeCreate` could not resolve one.
        if (statusBarHeight > 0) {
            llContent.setPadding(0,statusBarHeight,0,0);
        }else{
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20f);
            llContent.setPadding(0,statusBarHeight,0,0);
        }

        etNickname.setFilters(new InputFilter[]{byteLengthFilter});
        // Places the cursor after any existing text.
        etNickname.setSelection(etNickname.getText().length());
        etNickname.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Either branch mirrors the field text into `personalInfo.nickname`, including the
                // empty string, so clearing the field turns the submit button grey again.
                if (!TextUtils.isEmpty(s)) {
                    personalInfo.nickname = s.toString();
                }else {
                    personalInfo.nickname = s.toString();
                }
                refreshCommitState(QuickSetUserInfoBySelfActivity2.this);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Child results are matched on the result code, not the request code: 102 comes back from
        // the signature screen and 110 from the label screen, and `data` must then be non-null.
        if (resultCode == 102) {//返回
            edited = true;
            returnMemotext = data.getStringExtra("memotext");
            personalInfo.memoText = returnMemotext;
            if (!StringUtils.isEmpty(personalInfo.memoText)) {
                // Uses the same eight-character display rule as `showPersonalInfo`.
                if (personalInfo.memoText.length() > 8){
                    String str = personalInfo.memoText.substring(0,8);
                    stvMemotext.setText(str);
                }else{
                    stvMemotext.setText(personalInfo.memoText);
                }
                stvMemotext.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
            }else{
                stvMemotext.setText("请填写个性签名");
                stvMemotext.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        }
        if (resultCode == 110) {//返回
            // Unlike the signature branch, this one does not set `edited`.
            returnLabel = data.getStringExtra("labeltext");
            personalInfo.label = returnLabel;
            if (!StringUtils.isEmpty(personalInfo.label)) {
                returnLabel = personalInfo.label;
                String label = returnLabel.replace("|", "、");
                labelText = label;
                stvLabel.setText(label);
                stvLabel.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
            }else{
                stvLabel.setText("请选择你的个人标签");
                stvLabel.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        }
        // Request codes 103 to 105 come from the picture selector and the video flow, and they are
        // handled only when the user confirmed a choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //更换封面头像
                case 103:
                    showLoading("上传头像中");
                    List<LocalMedia> images = PictureSelectorUtil.getSelectedMedia(data);
                    if (images.isEmpty()) {
                        break;
                    }
                    LocalMedia media = images.get(0);
                    String path = "";
                    // Chooses the file to upload: the cropped file when the image was cropped but
                    // not compressed; the original (sandbox path on Android Q and later, otherwise
                    // the real path) when it was neither; otherwise the compressed file.
                    if (media.isCut() && !media.isCompressed()) {//裁剪
                        path = media.getCutPath();
                    } else if (!media.isCut() && !media.isCompressed()) {//原图
                        path = EnvUtil.isAndroidQ() ? media.getSandboxPath() : media.getRealPath();
                    } else {//压缩后
                        path = media.getCompressPath();
                    }
                    File file = FileUtil.getFile(path);
                    uploadService.uploadFileWithSmallPic("image", file, "Y", new HttpCallback2<UpLoadBean>() {
                        @Override
                        public void onSuccess(UpLoadBean upfile) {
                            try {
                                dismissLoading();
                                edited = true;

                                // An empty or "1" status with a URL counts as an accepted avatar.
                                // All three image sizes are copied in and `videourl` is cleared,
                                // so `showPersonalInfo` will no longer fall back to a video.
                                if (TextUtils.isEmpty(upfile.update_status) || upfile.update_status.equals("1")) {//上传成功
                                    if (!StringUtils.isEmpty(upfile.url)) {
                                        personalInfo.headpho = upfile.url;
                                        personalInfo.smallheadpho = upfile.smallurl;
                                        personalInfo.midleheadpho = upfile.midleurl;
                                        personalInfo.videourl = "";
                                        loadHeadpho(personalInfo.smallheadpho, personalInfo.sex);
                                        edited = true;
                                    }
                                }
                                // Statuses "0" and "2" open the rejection or under-review dialog.
                                // Any exception in this block is printed, and the button refresh
                                // below still runs.
                                if (upfile.update_status.equals("0") || upfile.update_status.equals("2")) {
                                    showAvatarAuditDialog(upfile.update_status);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            refreshCommitState(QuickSetUserInfoBySelfActivity2.this);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            Logger.warn(msg);
                            ToastUtil2.show(msg);
                            dismissLoading();
                        }
                    });
                    break;
                //上传视频
                case 104:
                    showLoading("上传视频中");
                    // The video file path arrives as the "videoPath" extra; nothing is uploaded
                    // when it is empty or the file cannot be resolved.
                    String videoPath = data.getStringExtra("videoPath");
                    if (StringUtils.isEmpty(videoPath)) {
                        break;
                    }
                    File videoFile = FileUtil.getFile(videoPath);
                    if (videoFile == null) {
                        break;
                    }
                    uploadService.uploadFileWithSmallPic("video", videoFile, "Y", new HttpCallback2<UpLoadBean>() {
                        @Override
                        public void onSuccess(UpLoadBean upfile) {
                            /**
                             * 切换头像
                             */
                            personalInfoService.updatePhotoUrls(upfile.thumburl, upfile.thumburl, upfile.thumburl, upfile.url, new HttpCallback2<String>() {
                                @Override
                                public void onSuccess(String object) {

                                    if (!StringUtils.isEmpty(upfile.thumburl)) {
                                        personalInfo.headpho = upfile.thumburl;
                                        Logger.debug("视频头像缩览图地址", personalInfo.headpho);
                                    }

                                    if (!StringUtils.isEmpty(upfile.url)) {
                                        personalInfo.videourl = upfile.url;
                                    }

                                    if (!StringUtils.isEmpty(upfile.smallurl)) {
                                        personalInfo.smallheadpho = upfile.smallurl;
                                        loadHeadpho(personalInfo.smallheadpho, personalInfo.sex);
                                    }

                                    // `edited` is set here only after both requests have
                                    // succeeded.
                                    edited = true;

                                    dismissLoading();
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    showShortToast("头像上传失败");
                                    dismissLoading();
                                }
                            });

                        }

                        @Override
                        public void onFail(int code, String msg) {
                            showShortToast("头像上传失败");
                            dismissLoading();
                        }

                    });
                    break;
                case 105:
                    showLoading("上传头像中");
                    List<LocalMedia> videos = PictureSelectorUtil.getSelectedMedia(data);
                    if (videos.size() == 0) {
                        break;
                    }
                    File file2;
                    // Uses the compressed file when there is one, otherwise the cropped file. The
                    // upload stores its URL in `checkHeadpho` and clears `checkvideourl` rather
                    // than changing the visible avatar.
                    if (videos.get(0).isCompressed()) {
                        file2 = FileUtil.getFile(videos.get(0).getCompressPath());
                    } else {
                        file2 = FileUtil.getFile(videos.get(0).getCutPath());
                        Logger.debug("视频文件地址", videos.get(0).getPath());
                    }
                    uploadService.uploadFileWithSmallPic("image", file2, "Y", new HttpCallback2<UpLoadBean>() {
                        @Override
                        public void onSuccess(UpLoadBean upfile) {
                            if (!StringUtils.isEmpty(upfile.url)) {
                                personalInfo.checkHeadpho = upfile.url;
                                personalInfo.checkvideourl = "";
                            }

                            edited = true;
                            dismissLoading();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            dismissLoading();
                        }
                    });
                    break;
            }
        }
        //设置保存按钮
        refreshCommitState(QuickSetUserInfoBySelfActivity2.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.addheadpho, R.id.iv_headpho
            ,
                R.id.rb_commit, R.id.layout_birthday
            , R.id.layout_area, R.id.layout_memotext
            , R.id.layout_label
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headpho:
                // With an existing avatar, tapping it opens a full-size preview; otherwise it
                // opens the image selector, the same as the add button.
                if (!StringUtils.isEmpty(personalInfo.headpho)) {
                    ActivityLauncher.openSingleHeadPhoPreview(this,personalInfo.headpho);
                    return;
                }else{
                    PictureSelectManager.getInstance().selectImage(this,103);
                }
                break;
            case R.id.addheadpho:
                PictureSelectManager.getInstance().selectImage(this,103);
                break;
            case R.id.rb_commit:
                commitProfile();
                break;
            case R.id.layout_birthday:
                showBirthdayPicker(view);
                break;
            case R.id.layout_area:
                showAreaPicker();
                break;
            case R.id.layout_memotext:
                Intent intent = new Intent();
                intent.setClass(QuickSetUserInfoBySelfActivity2.this, SetMemotextActivity.class);
                if (personalInfo == null) {
                    break;
                }
                if (StringUtils.isEmpty(personalInfo.memoText)) {
                    intent.putExtra("memotext", "");
                } else {
                    intent.putExtra("memotext", personalInfo.memoText);
                }
                // The current signature, or "" when none is set, is sent in; the reply comes back
                // as result code 102.
                startActivityForResult(intent, 102);
                break;
            case R.id.layout_label:
                Intent labelIntent = new Intent();
                labelIntent.setClass(QuickSetUserInfoBySelfActivity2.this, SetUserLabelActivity.class);
                // Passes the raw "|"-separated labels; the reply comes back as result code 110.
                labelIntent.putExtra("labeltext", personalInfo.label);
                labelIntent.putExtra("needReturn", true);
                startActivityForResult(labelIntent, 110);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(HeadPhotoEvent event) {
        try {
            // Events can arrive after the screen starts closing; Glide must not load into a
            // finishing or destroyed activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                return;
            }
            // Copies all three avatar sizes and shows the middle one. It does not set `edited` or
            // refresh the submit button.
            personalInfo.headpho = event.headPhoto;
            personalInfo.smallheadpho = event.smallHeadPhoto;
            personalInfo.midleheadpho = event.midleHeadPhoto;
            loadHeadpho(personalInfo.midleheadpho, event.sex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_quicksetuserinfobyself2;
    }

    @Override
    public boolean hasTitleBar() {
        // Turns off the base class title bar; the layout instead starts under the status bar,
        // using the padding set in `initView`.
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键时将任务移到后台
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key sends the whole task to the background, and the key event is then still
            // passed to the superclass.
            moveTaskToBack(false);
        }
        return super.onKeyDown(keyCode, event);
    }
}
