/*
 * Collects a user's profile (nickname, birthday, area, signature, label and avatar) and submits it
 * to the server. Every input path writes into the one shared personalInfo object and sets
 * infoChanged. The sources are the date and address pickers, the nickname watcher, the signature
 * and label screens returning through onActivityResult, avatar uploads and HeadPhotoEvent posts.
 * After each change, updateSubmitState recolours the submit button, and submitInfo re-checks the
 * same required fields before sending personalInfo. initData first shows a cached copy read from
 * preferences, then replaces it with a network fetch, while beforeCreate measures the status bar
 * so initView can pad the content below it.
 */
package com.mitera.lvzhou.activity;


import unnamed.ToastUtil2;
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
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import unnamed.HintDialog;
import unnamed.HeadPhotoEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ConfigKeys;
import unnamed.ConfirmDialog;
import unnamed.OnDateSelectedListener;
import unnamed.DatePickerDialog;
import unnamed.EnvUtil;
import unnamed.GlideImageLoader;
import unnamed.KeyboardUtil;
import unnamed.OnLinkageSelectedListener;
import unnamed.IntentNavigator;
import unnamed.DateFormatter;
import unnamed.PictureSelectManager;
import unnamed.PictureSelectorUtil;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.UploadService;
import unnamed.UserApiClient;
import unnamed.HttpCallback2;
import unnamed.DensityUtil;
import unnamed.BaseApi;
import unnamed.StringUtils;
import unnamed.ApiResponse;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil;
import unnamed.AppLogger;

public class LvzhouQuickSetUserInfoBySelfActivity2 extends LvzhouBaseActivity {

    public String savedName;
    public String savedUrl;

    @BindView(R.id.addheadpho)
    public ImageView addheadpho;

    @BindView(R.id.layout_area)
    public RelativeLayout layoutArea;

    @BindView(R.id.layout_birthday)
    public RelativeLayout layoutBirthday;

    @BindView(R.id.layout_label)
    public RelativeLayout layoutLabel;

    @BindView(R.id.layout_memotext)
    public RelativeLayout layoutMemotext;

    @BindView(R.id.layout_nickname)
    public RelativeLayout layoutNickname;

    @BindView(R.id.ll_content)
    public RelativeLayout llContent;

    @BindView(R.id.et_nickname)
    public EditText etNickname;

    @BindView(R.id.iv_headpho)
    public ImageView ivHeadpho;

    @BindView(R.id.rb_commit)
    public TextView rbCommit;

    @BindView(R.id.stv_area)
    public TextView stvArea;

    @BindView(R.id.stv_birthday)
    public TextView stvBirthday;

    @BindView(R.id.stv_label)
    public TextView stvLabel;

    @BindView(R.id.stv_memotext)
    public TextView stvMemotext;


    /**
     * Set by every edit path (pickers, returned screens, uploads); exitActivity reads it to decide
     * whether to ask before closing.
     */
    private boolean infoChanged = false;
    private String pendingMemotext = "";
    /**
     * displayLabel is the "|"-separated rawLabel with each "|" replaced by "、", used only for the
     * on-screen label text.
     */
    private String displayLabel = "";
    private String rawLabel = "";
    private String checkStatus = "0";
    private String verifyStatus = "0";

    private String pendingLabel = "";
    private String defaultStatus = "1";
    private String reviewStatus = "0";


    public UserApiClient personalService = new UserApiClient();
    public UploadService uploadService = new UploadService();
    /**
     * Shared profile model that every picker, watcher and upload callback writes into and that
     * submitInfo sends; initData may replace this instance with a parsed or fetched one.
     */
    public PersonalInfo personalInfo = new PersonalInfo();
    private List<String> labelList = new ArrayList();

    /**
     * Filled in beforeCreate from the system dimension; if it stays 0, initView substitutes 20dp
     * before padding the content.
     */
    public int statusBarHeight = 0;
    /**
     * Read from the launching intent; decides whether a successful submit just finishes or opens
     * the home screen first.
     */
    public boolean needReturn = false;


    /**
     * Resets the submit button to the grey "incomplete" colours first, then returns at the first
     * missing field, so it only turns primary-coloured when all five checks pass. The checks match
     * submitInfo in the same order; the button is never disabled, so a click while grey still
     * reaches submitInfo, which names the missing field.
     */
    private void updateSubmitState() {
        GradientDrawable drawable = (GradientDrawable) rbCommit.getBackground();
        drawable.setColor(getResources().getColor(R.color.DividerColor));
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));

        if (StringUtils.isEmpty(personalInfo.nickname)) {
            return;
        }

        if (StringUtils.isEmpty(personalInfo.birthday)) {
            return;
        }

        if (StringUtils.isEmpty(personalInfo.area)) {
            return;
        }

        if (StringUtils.isEmpty(personalInfo.memoText)) {
            return;
        }

        // Either avatar URL is enough: the check only fails when both smallheadpho and headpho are
        // empty.
        if (StringUtils.isEmpty(personalInfo.smallheadpho)
                && TextUtils.isEmpty(personalInfo.headpho)) {
            return;
        }

        drawable.setColor(getResources().getColor(R.color.colorPrimary));
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorPrimary3));

    }
    private void showBirthdayPicker(View view){
        DatePickerDialog picker = new DatePickerDialog(this);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateFormatter(new DateFormatter());
        // Birthdays are limited to 1960-01-01 through 2002-12-30.
        wheelLayout.setRange(DateEntity.target(1960, 1, 1),
                DateEntity.target(2002, 12, 30));

        picker.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // Parts are joined without zero padding, so 1990, month 5, day 3 becomes
                // "1990-5-3".
                personalInfo.birthday = year + "-" + month + "-" + day;
                infoChanged = true;
                if (!StringUtils.isEmpty(personalInfo.birthday)) {

                    stvBirthday.setText(personalInfo.birthday);
                    stvBirthday.setTextColor(getResources().getColor(R.color.TextColorPrimary3));

                } else {
                    stvBirthday.setText("请填写生日");
                    stvBirthday.setTextColor(getResources().getColor(R.color.TextColorFinal));
                }
                updateSubmitState();
            }
        });
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();

    }

    @OnClick({R.id.addheadpho, R.id.layout_label, R.id.layout_memotext,
            R.id.rb_commit, R.id.layout_birthday, R.id.layout_area,R.id.iv_headpho})
    public void onViewClicked(View view) {
        // Head photo taps open a preview of headpho; label and signature open sub-screens whose
        // results come back through onActivityResult.
        switch (view.getId()) {
            case R.id.addheadpho:
            case R.id.iv_headpho:
                ActivityLauncher.openSingleHeadPhoPreview(this, personalInfo.headpho);
                break;

            case R.id.layout_area:
                showAreaPicker();
                break;

            case R.id.layout_birthday:
                showBirthdayPicker(view);
                break;
            case R.id.layout_label: {
                //修改个人标签
                Intent intent = new Intent();
                intent.setClass(this, SetUserLabelActivity.class);
                intent.putExtra("labeltext", personalInfo.label);
                intent.putExtra("needReturn", true);
                // The label screen receives the current "|"-separated label and the needReturn
                // flag, and is started with request code 110.
                startActivityForResult(intent, 110);
            }
            break;

            case R.id.layout_memotext: {
                Intent intent = new Intent();
                intent.setClass(this, SetMemotextActivity.class);
                // Leaves the switch without launching the signature screen when there is no
                // profile object.
                if (personalInfo == null) {
                    break;
                }
                if (StringUtils.isEmpty(personalInfo.memoText)) {
                    intent.putExtra("memotext", "");
                } else {
                    intent.putExtra("memotext", personalInfo.memoText);
                }
                // The current signature, or an empty string when there is none, is passed in; the
                // screen is started with request code 102.
                startActivityForResult(intent, 102);
            }
            break;

            case R.id.rb_commit:
                submitInfo();
                break;
            default:

                break;
        }
    }

    //选择省市地区
    //最终返回给后台的格式是 "省 市 地区"
    private void showAreaPicker() {
        // The address data comes from "city_light.json", and the config maps its JSON keys.
        // Provinces hold "code", "name" and a "city" child list, and cities hold "code", "name"
        // and an "area" child list.
        AddressPickerDialog picker = new AddressPickerDialog(this);
        String jsonPath = "city_light.json";
        picker.setData(jsonPath, 1,
                new AddressPickerConfig.Builder()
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

                // A city named "全省" or "不限" is treated as no city, so cityName stays empty in that
                // case.
                if (city != null) {
                    String name = city.getName();
                    if (!TextUtils.equals("全省", name) &&
                            !TextUtils.equals("不限", name)) {
                        cityName = name;
                    }
                }

                // Parts are joined with single spaces: province P, city C, county D gives "P C D".
                // An excluded city leaves an empty slot, for example "P  D" or, with no county, "P
                // ".
                if (county == null) {
                    personalInfo.area = province.getName() + " " + cityName;
                } else {
                    personalInfo.area = province.getName() + " " + cityName + " " + county.getName();

                }
                infoChanged = true;
                if (!StringUtils.isEmpty(personalInfo.area)) {

                    stvArea.setText(personalInfo.area);
                    stvArea.setTextColor(getResources().getColor(R.color.TextColorPrimary3));

                } else {
                    stvArea.setText("请填写当前居住城市");
                    stvArea.setTextColor(getResources().getColor(R.color.TextColorFinal));
                }
                updateSubmitState();
            }
        });

        // While the wheels move, the dialog title shows the province and city items run together
        // without a separator.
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
     * Checks the required fields in the same order as updateSubmitState and toasts the first one
     * missing. It then hides the keyboard, shows a loading state and posts the whole personalInfo
     * object.
     */
    public void submitInfo() {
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

        if (StringUtils.isEmpty(personalInfo.smallheadpho)
                && TextUtils.isEmpty(personalInfo.headpho)) {
            showShortToast("请上传个人头像");
            return;
        }

        KeyboardUtil.hideKeyboard(this);
        showActionLoading("提交中");
        new UserApiClient().updateNickInfo(personalInfo, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                showShortToast("资料已经提交");
                dismissLoading();
                // The submitted headpho is stored in the user session after a successful save, so
                // other screens see the new avatar.
                UserSession.getInstance().saveSelfHeadpho(personalInfo.headpho);
                // With needReturn the screen simply closes; otherwise the home screen is opened on
                // its "me" tab before closing.
                if (needReturn) {
                    finish();
                } else {
                    IntentNavigator.openHome(LvzhouQuickSetUserInfoBySelfActivity2.this, "me");
                    finish();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                dismissLoading();
                // errCode -1 is reported as a network failure; any other failure shows the
                // server's message.
                if (errCode == -1) {
                    ToastUtil2.show("网络连接失败，请检查网络重试");
                    return;
                }
                ToastUtil2.show(msg);

            }
        });

    }

    /**
     * Called after an avatar upload with update_status "0" or "2". For "0" the dialog offers to
     * pick and crop a new image under request code 103, which loops back into onActivityResult;
     * any other status shows an under-review notice whose buttons do nothing.
     */
    public void showAvatarCheckDialog(String status) {

        if (status.equals("0")) {
            HintDialog dialog = new HintDialog(this);
            dialog.setPositiveListener(new HintDialog.OnPositiveListener() {
                @Override
                public void onClick() {
                    PictureSelectManager.getInstance().selectImageAndCrop(LvzhouQuickSetUserInfoBySelfActivity2.this, 103);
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
    }

    public void loadAvatar(String url) {
        // Loads only on the main thread and while the activity is not finishing, so no load is
        // started against an activity that is closing.
        if (Util.isOnMainThread() && !isFinishing()) {
            GlideImageLoader.displayImage(this, url, ivHeadpho);
        }
    }

    /**
     * Fills every field view from the given profile, using filled colours for set values and hint
     * text with the muted colour for empty ones, then refreshes the submit button.
     */
    public void showPersonalInfo(PersonalInfo personalInfo) {

        // Avatar source priority is smallheadpho, then midleheadpho, then headpho, then videourl;
        // the first non-empty one is loaded.
        if (!StringUtils.isEmpty(personalInfo.smallheadpho)) {
            loadAvatar(personalInfo.smallheadpho);
        } else if (!StringUtils.isEmpty(personalInfo.midleheadpho)) {
            loadAvatar(personalInfo.midleheadpho);
        } else if (!StringUtils.isEmpty(personalInfo.headpho)) {
            loadAvatar(personalInfo.headpho);
        } else if (!StringUtils.isEmpty(personalInfo.videourl)) {
            loadAvatar(personalInfo.videourl);
        }


        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            etNickname.setText(personalInfo.nickname);
        } else {
            etNickname.setHint("请填写昵称");
        }

        if (!StringUtils.isEmpty(personalInfo.birthday)) {

            stvBirthday.setText(personalInfo.birthday);
            stvBirthday.setTextColor(getResources().getColor(R.color.TextColorPrimary3));

        } else {
            stvBirthday.setText("请填写生日");
            stvBirthday.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }

        if (!StringUtils.isEmpty(personalInfo.area)) {

            stvArea.setText(personalInfo.area);
            stvArea.setTextColor(getResources().getColor(R.color.TextColorPrimary3));

        } else {
            stvArea.setText("请填写当前居住城市");
            stvArea.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }

        if (!StringUtils.isEmpty(personalInfo.memoText)) {

            // Only the first 8 characters of the signature are shown: "abcdefghij" displays as
            // "abcdefgh", while personalInfo keeps the full text.
            if (personalInfo.memoText.length() > 8) {
                String memoText = personalInfo.memoText.substring(0, 8);
                stvMemotext.setText(memoText);
            } else {
                stvMemotext.setText(personalInfo.memoText);
            }

            stvMemotext.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
        } else {
            stvMemotext.setText("请填写个性签名");
            stvMemotext.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }

        if (!StringUtils.isEmpty(personalInfo.label)) {

            rawLabel = personalInfo.label;
            // Labels are stored "|"-separated and displayed with "、", so "a|b|c" shows as "a、b、c".
            displayLabel = rawLabel.replace("|", "、");

            stvLabel.setText(displayLabel);
            stvLabel.setTextColor(getResources().getColor(R.color.TextColorPrimary3));

        } else {
            stvLabel.setText("请选择你的个人标签");
            stvLabel.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }

        updateSubmitState();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_quicksetuserinfobyself2;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Runs before the layout exists; the height read here is used by initView to push the
        // content below the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // Looks up the platform's status_bar_height dimension by name; a result of 0 means it
            // was not found and statusBarHeight stays 0.
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            AppLogger.e(e.getMessage());
        }

    }

    /**
     * Asks "save this edit?" only when infoChanged is set. Save runs right_1_click, cancel closes
     * without saving, and the dialog cannot be dismissed by tapping outside it.
     */
    public void exitActivity() {
        if (infoChanged) {
            ConfirmDialog dialog = new ConfirmDialog(this).builder();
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

    @Override
    public void getIntentData() {
        // The extra is read under the key "needreturn" and defaults to false when absent.
        needReturn = getIntent().getBooleanExtra("needreturn", false);
    }

    @Override
    public void initData() {
        // Shows the cached self-info response right away if one is stored. The cached string is
        // parsed as an API response, and its data part is turned into a PersonalInfo by Gson.
        PrefsStore sp = new PrefsStore(PrefKeys.prefsName);
        String configStr = sp.getString(ConfigKeys.PersonalInfoKey.SELF_INFO, "");
        if (!StringUtils.isEmpty(configStr)) {
            ApiResponse resp = BaseApi.parseResponse(configStr);
            Gson gson = new Gson();
            personalInfo = gson.fromJson(resp.getData(), PersonalInfo.class);
            showPersonalInfo(personalInfo);
        }


        // The fetch is passed the cached profile when one was parsed, otherwise the default empty
        // one. On success the fetched object replaces personalInfo and the views; on failure
        // whatever is already shown stays.
        personalService.fetchPersonalInfo(personalInfo, new HttpCallback2<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                personalInfo = data;
                showPersonalInfo(data);
            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });

    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);

        // Registration here is paired with unregister in onDestroy; without it HeadPhotoEvent would
        // not arrive, and without the unregister the bus would keep a reference to a finished
        // activity.
        EventBus.getDefault().register(this);

        if (statusBarHeight > 0) {
            llContent.setPadding(0, statusBarHeight, 0, 0);
        } else {
            // Falls back to 20dp when beforeCreate could not read the system status bar height.
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            llContent.setPadding(0, statusBarHeight, 0, 0);
        }


        // The filter caps the nickname by encoded byte length. The cursor is moved to the end of
        // any prefilled text.
        etNickname.setFilters(new InputFilter[]{nicknameFilter});
        etNickname.setSelection(etNickname.getText().length());

        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    // Every keystroke copies the field text into personalInfo.nickname, so an
                    // empty field clears it, and then refreshes the submit button.
                    personalInfo.nickname = s.toString();
                } else {
                    personalInfo.nickname = s.toString();
                }
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Input filter for the nickname field; returning "" rejects the edit and returning source
     * accepts it unchanged.
     */
    public InputFilter nicknameFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            try {
                // Counts bytes in GB18030, not chars, against a 16-byte cap: an ASCII letter is
                // one byte and a common Chinese character is two, so the cap is 16 letters or 8
                // Chinese characters. The span being replaced is taken away, so a replacement is
                // measured by the text it leaves.
                if ((dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length) > 16) {
                    // Worked case: 14 ASCII letters plus one common Chinese character is 14 + 2 =
                    // 16 bytes and is accepted; one more letter would make 17 and is rejected.
                    return "";
                }

                // Empty source with a non-empty range is a deletion, and the whole span is removed.
                if (source.length() < 1 && dend - dstart >= 1) {
                    return "";
                }

            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
                // If the encoding cannot be used, every edit is rejected.
                return "";
            }

            // Edits within the byte limit are kept as typed.
            return source;
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The signature and label screens are matched here by resultCode (102 and 110), not by
        // requestCode, and these branches run before the RESULT_OK switch.
        if (resultCode == 102) {
            infoChanged = true;
            // The returned signature replaces memoText even when empty, which turns the field back
            // to its hint and greys the submit button.
            pendingMemotext = data.getStringExtra("memotext");
            personalInfo.memoText = pendingMemotext;
            if (!StringUtils.isEmpty(pendingMemotext)) {
                if (personalInfo.memoText.length() > 8) {
                    String memoText = personalInfo.memoText.substring(0, 8);
                    stvMemotext.setText(memoText);
                } else {
                    stvMemotext.setText(personalInfo.memoText);
                }

                stvMemotext.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
            } else {
                stvMemotext.setText("请填写个性签名");
                stvMemotext.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        }

        if (resultCode == 110) {
            // The returned label replaces personalInfo.label, even when empty, and is then shown
            // with "、" separators like in showPersonalInfo.
            rawLabel = data.getStringExtra("labeltext");
            personalInfo.label = rawLabel;
            if (!StringUtils.isEmpty(personalInfo.label)) {

                rawLabel = personalInfo.label;
                displayLabel = rawLabel.replace("|", "、");

                stvLabel.setText(displayLabel);
                stvLabel.setTextColor(getResources().getColor(R.color.TextColorPrimary3));

            } else {
                stvLabel.setText("请选择你的个人标签");
                stvLabel.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        }

        if (resultCode == RESULT_OK) {

            switch (requestCode) {


                // Picked image for a new avatar. The file is chosen by processing state: a
                // cropped, uncompressed image uses the crop path; an untouched image uses the
                // sandbox path in sandbox mode or the real path otherwise; any compressed image
                // uses the compressed path.
                case 103: {
                    showLoading("上传头像中");
                    List<LocalMedia> mediaList = PictureSelectorUtil.getSelectedMedia(data);
                    File file;
                    if (!mediaList.isEmpty()) {
                        LocalMedia localMedia = mediaList.get(0);
                        // 裁剪过
                        if (localMedia.isCut() && !localMedia.isCompressed()) {
                            String path = localMedia.getCutPath();
                            file = FileUtil.toFile(path);
                        } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                            String path = EnvUtil.isSandbox() ? localMedia.getSandboxPath() : localMedia.getRealPath();
                            file = FileUtil.toFile(path);
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        } else {
                            String path = localMedia.getCompressPath();
                            file = FileUtil.toFile(path);
                        }
                    } else {
                        // No selection leaves the switch without uploading.
                        break;
                    }
                    uploadService.uploadFileWithSmallPic("image", file, "Y", new HttpCallback2<UpLoadBean>() {
                        @Override
                        public void onSuccess(UpLoadBean data) {
                            try {
                                dismissLoading();
                                infoChanged = true;
                                // The new URLs are applied when the server reports status "1" or
                                // no status, and sends a URL. videourl is cleared so
                                // showPersonalInfo's fallback chain no longer picks an old video.
                                if ((TextUtils.isEmpty(data.update_status) || data.update_status.equals("1")) && !StringUtils.isEmpty(data.url)) {
                                    personalInfo.headpho = data.url;
                                    personalInfo.smallheadpho = data.smallurl;
                                    personalInfo.midleheadpho = data.midleurl;
                                    personalInfo.videourl = "";
                                    loadAvatar(personalInfo.smallheadpho);
                                    infoChanged = true;
                                }

                                // Status "0" or "2" opens the matching dialog. Any exception in
                                // this block is caught, so updateSubmitState below still runs.
                                if (data.update_status.equals("0") || data.update_status.equals("2")) {
                                    showAvatarCheckDialog(data.update_status);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            updateSubmitState();
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                            AppLogger.w(msg);
                            ToastUtil2.show(msg);
                            dismissLoading();
                        }
                    });
                }
                break;

                // Video avatar: the file is uploaded first, then its thumbnail URL is registered
                // three times along with the video URL. Only after that second call succeeds are
                // the non-empty returned URLs copied into personalInfo.
                case 104: {
                    showLoading("上传视频中");
                    String videoPath = data.getStringExtra("videoPath");
                    if (!StringUtils.isEmpty(videoPath)) {
                        File file = FileUtil.toFile(videoPath);
                        if (file != null) {
                            uploadService.uploadFileWithSmallPic("video", file, "Y", new HttpCallback2<UpLoadBean>() {
                                @Override
                                public void onSuccess(UpLoadBean bean) {
                                    String thumburl = bean.thumburl;
                                    personalService.updatePhotoUrls(thumburl, thumburl, thumburl, bean.url, new HttpCallback2<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            // Each field is overwritten only when the server
                                            // returned a value, so an empty thumburl or smallurl
                                            // keeps the previous one.
                                            if (!StringUtils.isEmpty(bean.thumburl)) {
                                                personalInfo.headpho = bean.thumburl;
                                                AppLogger.d("视频头像缩略图地址", personalInfo.headpho);
                                            }
                                            if (!StringUtils.isEmpty(bean.url)) {
                                                personalInfo.videourl = bean.url;
                                            }
                                            if (!StringUtils.isEmpty(bean.smallurl)) {
                                                personalInfo.smallheadpho = bean.smallurl;
                                                loadAvatar(personalInfo.smallheadpho);
                                            }
                                            infoChanged = true;
                                            dismissLoading();
                                        }

                                        @Override
                                        public void onFail(int errCode, String msg) {
                                            showShortToast("头像上传失败");
                                            dismissLoading();
                                        }
                                    });
                                }

                                @Override
                                public void onFail(int errCode, String msg) {
                                    showShortToast("头像上传失败");
                                    dismissLoading();
                                }
                            });
                        }
                    }
                }
                break;

                // Uploads an image for the check fields (checkHeadpho) instead of the displayed
                // avatar. It uses the compressed path if compressed, otherwise the crop path, and
                // clears checkvideourl when a URL comes back.
                case 105: {
                    showLoading("上传头像中");
                    List<LocalMedia> mediaList = PictureSelectorUtil.getSelectedMedia(data);
                    if (mediaList.size() != 0) {
                        File file;
                        if (mediaList.get(0).isCompressed()) {
                            file = FileUtil.toFile(mediaList.get(0).getCompressPath());
                        } else {
                            file = FileUtil.toFile(mediaList.get(0).getCutPath());
                            AppLogger.d("视频文件地址", mediaList.get(0).getPath());
                        }
                        uploadService.uploadFileWithSmallPic("image", file, "Y", new HttpCallback2<UpLoadBean>() {
                            @Override
                            public void onSuccess(UpLoadBean data) {

                                if (!StringUtils.isEmpty(data.url)) {
                                    personalInfo.checkHeadpho = data.url;
                                    personalInfo.checkvideourl = "";
                                }
                                infoChanged = true;
                                dismissLoading();
                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                dismissLoading();
                            }
                        });
                    }
                }

                break;

                default:
                    break;

            }
        }

        // Runs for every result, including cancelled ones, so the button always matches the
        // current fields.
        updateSubmitState();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked from the inflated layout.
        ButterKnife.bind(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Ignores the event once the activity is finishing or destroyed,
     * then copies the three avatar URLs and shows the middle-sized one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @androidx.annotation.RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(HeadPhotoEvent avatarEvent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }

            personalInfo.headpho = avatarEvent.headPhoto;
            personalInfo.midleheadpho = avatarEvent.midleHeadPhoto;
            personalInfo.smallheadpho = avatarEvent.smallHeadPhoto;
            // These URLs are not flagged in infoChanged, and the submit button is not refreshed
            // here.
            loadAvatar(personalInfo.midleheadpho);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background, and then the key event is still handed
            // to the superclass.
            moveTaskToBack(false);

        }
        return super.onKeyDown(keyCode, event);
    }


}
