/*
 * Lets a new user choose one of two sex options and optionally enter an invite code, then passes
 * the filled NewUserInfo to the registration screen and requests system parameters for the chosen
 * sex. The choice lives in the sex field. updateSexView keeps that field in step with the boy and
 * girl images and the commit button background. loadSex seeds the choice from the incoming
 * NewUserInfo, or falls back to "1". loadSex touches bound image views, so ButterKnife binding
 * must be in place before it runs. onCreate registers this activity on EventBus and onDestroy
 * unregisters it; while registered, a FinishEvent closes the screen and a matching WxCodeEvent is
 * forwarded to HomeHelper.
 */
package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.model.SystemConfigBean;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FinishEvent;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.Logger;
import androidx.annotation.RequiresApi;
import unnamed.StatusBarHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SysParamApplyTask;
import unnamed.StartupTaskManager;
import unnamed.ToastUtil2;
import unnamed.WeChatAuth;
import unnamed.WxCodeEvent;
import unnamed.StringUtils;

public class ChooseSexActivity5 extends MichatBaseActivity {

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    @BindView(R.id.iv_boy)
    public ImageView ivBoy;

    @BindView(R.id.iv_girl)
    public ImageView ivGirl;

    @BindView(R.id.tv_boy)
    public TextView tvBoy;

    @BindView(R.id.iv_boy_c)
    public ImageView iv_boy_c;

    @BindView(R.id.iv_girl_c)
    public ImageView iv_girl_c;

    @BindView(R.id.tv_girl)
    public TextView tvGirl;

    @BindView(R.id.et_invieationcode)
    public EditText etInvieationcode;

    @BindView(R.id.tv_commit)
    public TextView tv_commit;

    @BindView(R.id.layout_invate_click)
    public LinearLayout layoutInvateClick;

    @BindView(R.id.img_invate_tips_on)
    public ImageView imgInvateTipsOn;

    @BindView(R.id.img_invate_tips_off)
    public ImageView imgInvateTipsOff;

    @BindView(R.id.layout_invate_code)
    public LinearLayout layoutInvateCode;

    @BindView(R.id.tv_login)
    public TextView tv_login;

    @BindView(R.id.ll_boy)
    public LinearLayout llBoy;

    @BindView(R.id.ll_girl)
    public LinearLayout llGirl;

    /**
     * Status bar height in pixels, set in beforeCreate and used by initView to size the ivStatusbg
     * placeholder.
     */
    private int statusBarHeight = 0;
    /**
     * Registration data carried between screens; it is non-null after getIntentData or
     * onNewIntent, and commit overwrites its sex and invite_num.
     */
    private NewUserInfo newUserInfo;
    /**
     * Invite code text read at commit; an input that StringUtils.isEmpty reports as empty is
     * stored as "".
     */
    private String inviteCode = "";
    /**
     * Current choice: "1", "2", or "" for none. Commit is refused while it is empty.
     */
    private String sex = "";

    /**
     * Asks for a translucent status bar and reads its height from the platform dimen
     * "status_bar_height". If the lookup yields no id, gives 0 or throws, 20 dp converted to
     * pixels is used instead, so the placeholder always gets a positive height.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            int identifier = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            // getIdentifier returns 0 when the resource is absent, so only a positive id is read.
            if (identifier > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(identifier);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
        }
    }

    /**
     * Falls back to an empty NewUserInfo when no extra was passed, so the writes made at commit
     * cannot hit null; then shows the stored choice.
     */
    @Override
    public void getIntentData() {
        newUserInfo = getIntent().getParcelableExtra("newUserInfo");
        if (newUserInfo == null) {
            newUserInfo = new NewUserInfo();
        }
        loadSex();
    }

    /**
     * Prefers the sex already stored in newUserInfo; otherwise keeps the current choice, or picks
     * "1" when nothing is chosen. Example: an extra with no sex while the field is "" ends with
     * "1" chosen and the boy image highlighted.
     */
    private void loadSex() {
        if (!TextUtils.isEmpty(newUserInfo.sex)) {
            updateSexView(newUserInfo.sex);
        } else {
            if (TextUtils.isEmpty(sex)) {
                sex = "1";
            }
            updateSexView(sex);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_choosesex5;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Sizes the placeholder to exactly statusBarHeight pixels so that the content starts below the
     * translucent bar.
     */
    @Override
    public void initView() {
        AppLogger.getInstance().log("ChooseSexActivity5--initView");
        StatusBarHelper.setStatusBarLightMode(this, true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);
    }


    /**
     * The only place that repaints the choice. "1" highlights the boy image and its check mark,
     * "2" the girl ones, and any other value clears both, resets the field to "" and switches the
     * commit button to its other background. Check marks are hidden with INVISIBLE, so they keep
     * their layout space.
     */
    private void updateSexView(String sex) {
        if (sex.equals("1")) {
            this.sex = "1";
            ivBoy.setImageResource(R.drawable.man_c_1);
            ivGirl.setImageResource(R.drawable.woman_c_0);
            iv_boy_c.setVisibility(View.VISIBLE);
            iv_girl_c.setVisibility(View.INVISIBLE);
            tv_commit.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
        } else if (sex.equals("2")) {
            this.sex = "2";
            ivBoy.setImageResource(R.drawable.man_c_0);
            ivGirl.setImageResource(R.drawable.woman_c_1);
            iv_boy_c.setVisibility(View.INVISIBLE);
            iv_girl_c.setVisibility(View.VISIBLE);
            tv_commit.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
        } else {
            this.sex = "";
            ivBoy.setImageResource(R.drawable.man_c_0);
            ivGirl.setImageResource(R.drawable.woman_c_0);
            iv_boy_c.setVisibility(View.INVISIBLE);
            iv_girl_c.setVisibility(View.INVISIBLE);
            tv_commit.setBackgroundResource(R.drawable.commit_round_n24);
        }
    }

    @OnClick({R.id.tv_commit, R.id.layout_invate_click, R.id.tv_login, R.id.ll_boy, R.id.ll_girl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_boy:
                updateSexView("1");
                break;
            case R.id.ll_girl:
                updateSexView("2");
                break;
            // Commit requires a chosen sex. It then copies the sex and invite code into
            // newUserInfo, opens registration, and after that starts the parameter request;
            // navigation does not wait for that request.
            case R.id.tv_commit:
                if (StringUtils.isEmpty(sex)) {
                    ToastUtil2.show("请选择您的用户性别");
                    return;
                }

                inviteCode = etInvieationcode.getText().toString();
                if (StringUtils.isEmpty(inviteCode)) {
                    inviteCode = "";
                }
                newUserInfo.sex = sex;
                newUserInfo.invite_num = inviteCode;
                AppLogger.getInstance().log("ChooseSexActivity5--navToRegisterUserActivity5");
                IntentNavigator.startRegisterUser(this,newUserInfo);
                requestSystemParam(sex);
                break;
            // Passes the current choice to startLogin; the choice may be empty here.
            case R.id.tv_login:
                HomeHelper.getInstance().startLogin(this, true, sex);
                break;
            // Toggles the invite code section and swaps the two tip images, so each click leaves
            // exactly one of them visible.
            case R.id.layout_invate_click:
                if (layoutInvateCode.getVisibility() == View.GONE) {
                    layoutInvateCode.setVisibility(View.VISIBLE);
                    imgInvateTipsOn.setVisibility(View.VISIBLE);
                    imgInvateTipsOff.setVisibility(View.GONE);
                } else {
                    layoutInvateCode.setVisibility(View.GONE);
                    imgInvateTipsOn.setVisibility(View.GONE);
                    imgInvateTipsOff.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * Closes the screen on any FinishEvent. On API 18 and above it first returns early for an
     * activity that is already finishing or destroyed, so finish is not called twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FinishEvent pa) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (this.isFinishing() || this.isDestroyed()) {
                return;
            }
        }
        this.finish();
    }

    /**
     * Handles a relaunch of the existing instance the same way as getIntentData. The sex field is
     * not cleared first, so when the new extra has no sex the previous choice stays.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newUserInfo = intent.getParcelableExtra("newUserInfo");
        if (newUserInfo == null) {
            newUserInfo = new NewUserInfo();
        }
        loadSex();
    }

    /**
     * Only results with request code 11101 reach HomeHelper's third-party login helper; every
     * other code stops at the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101) {
            HomeHelper.getInstance().thirdLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Binds the WeChat code only when HomeHelper holds a clicked view whose id matches the view id
     * that WeChatAuth recorded; events that fail either check are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent pa) {
        if (pa != null) {
            if (HomeHelper.getInstance().clickedView == null) {
                return;
            }
            if (WeChatAuth.getInstance().getClickedViewId() == HomeHelper.getInstance().clickedView.getId()) {
                HomeHelper.getInstance().bindWx(this, pa.getCode());
            }
        }
    }

    /**
     * On success with a non-null config, copies isappcheck to MiChatApplication.lastId only when
     * it equals "1". It then queues a SysParamApplyTask with the whole response and starts the
     * StartupTaskManager. Failures are ignored.
     */
    public void requestSystemParam(String sex) {
        ApiClient apiClient = new ApiClient();
        apiClient.getSysParamsByGender(sex, new HttpCallback2<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean response) {
                AppLogger.getInstance().log("SplashActivity2--getSystemParam--onSuccess");
                if (response != null) {

                    SystemConfigBean config = response.config;
                    if (config != null) {
                        if ("1".equals(config.isappcheck)) {
                            MiChatApplication.lastId = response.config.isappcheck;
                        }
                        StartupTaskManager.getInstance().addTask(new SysParamApplyTask(response)).start();
                    }
                }
            }

            @Override
            public void onFail(int err, String msg) {
            }
        });

    }

    /**
     * Unregisters from EventBus to match the register call in onCreate, so events are not
     * delivered to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }
}
