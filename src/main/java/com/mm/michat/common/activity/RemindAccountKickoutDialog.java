/*
 * Shows a full-screen prompt that either asks the user to confirm logging in on this device (code
 * 6208 in the launching intent) or tells them their account was signed in elsewhere. The intent
 * code is read once into loginCode, and it picks both the texts built in initView and what each of
 * the two buttons does. On the kickout path the screen also logs the IM connection out and turns
 * auto-login off, while onCreate turns auto-login off for every code. The screen ends through its
 * buttons, or when the event bus delivers a "login" event or a connection event with status 0. The
 * back key is ignored.
 */
package com.mm.michat.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.IntentNavigator;
import unnamed.ImConnectEvent;
import unnamed.PrefsStore;
import unnamed.LoginEvent;
import unnamed.ActivityStack;
import unnamed.ConnectionManager;
import unnamed.TimeUtils;
import unnamed.KeepAliveManager;

/**
 * 提醒被踢的方法
 */
public class RemindAccountKickoutDialog extends MichatBaseActivity implements View.OnClickListener {

    /**
     * These views are filled in by ButterKnife.bind in onCreate and are null until that call runs.
     */
    @BindView(R.id.tv_remindtitle)
    public TextView tvRemindtitle;
    @BindView(R.id.tv_remindcontent)
    public TextView tvRemindcontent;
    @BindView(R.id.tv_loginagain)
    public TextView tvLoginagain;
    @BindView(R.id.tv_exit)
    public TextView tvExit;

    public String tag = RemindAccountKickoutDialog.class.getSimpleName();
    /**
     * Set from the intent's "code" extra, defaulting to 0. Any value other than 6208 takes the
     * kickout path in initView and onViewClicked.
     */
    public int loginCode = 0;

    /**
     * Event coordinates are relative to this window, so a point counts as outside only past the
     * decor view's edges plus the window touch slop. For example, with slop 8 and a 1080-wide
     * view, x = 1085 is still inside and x = 1090 is outside.
     */
    private boolean isTouchOutside(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_remindaccountkickout;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature only succeeds before any content is set, so this step must run
        // before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        loginCode = getIntent().getIntExtra("code", 0);
    }

    @Override
    public void initView() {
        if (loginCode == 6208) {
            tvRemindtitle.setText("登录");
            tvRemindcontent.setText("在该设备上登录，会将其他设备登录踢下线");
            tvLoginagain.setText("确认登录");
            tvExit.setText("取消");
        } else {

            // Before the logout, the mode is saved as "3" and the need-login flag is cleared both
            // in memory and in prefs, so nothing reconnects the IM session right after the logout
            // below.
            UserSession.getInstance().saveUserLoginMode("3");
            ConnectionManager.getInstance().setNeedLogin(false);
            new PrefsStore(PrefsStore.DEFAULT_NAME).putBoolean("need_login_to_im", false);

            ConnectionManager.getInstance().logout();
            String timestamp = TimeUtils.getKickoutTime();
            String strPrompt = "";
            // When no kickout time is stored, the prompt falls back to a version without the time.
            if (!TextUtils.isEmpty(timestamp)) {
                strPrompt = "您的账号于" + timestamp + "在别处登录。如非本人操作，则密码可能已泄露，建议马上修改密码";
            } else {
                strPrompt = "您的账号在别处登录。如非本人操作，则密码可能已泄露，建议马上修改密码";
            }
            SpannableString myString = new SpannableString(strPrompt);
            // The link covers the last four characters of the prompt. In both variants those are
            // the phrase 修改密码, so only that phrase opens the forgot-password screen.
            myString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentNavigator.openForgetPassword(RemindAccountKickoutDialog.this, "", "1");

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#0066FF"));
                }
            }, myString.length() - 4, myString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what makes the ClickableSpan react to taps; without it the
            // link text would show but not respond.
            tvRemindcontent.setMovementMethod(LinkMovementMethod.getInstance());
            tvRemindcontent.setText(myString);

            tvRemindtitle.setText("下线通知");
            tvLoginagain.setText("重新登录");
            tvExit.setText("退出");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy, and EventBus rejects
        // registering the same object twice.
        EventBus.getDefault().register(this);
        // This runs for every code, so IM auto-login stays off until the user picks "login again"
        // under code 6208 or logs in again on the login screen.
        KeepAliveManager.getInstance().stopKeepAliveTimer();
        ConnectionManager.getInstance().setNeedLogin(false);
        new PrefsStore(PrefsStore.DEFAULT_NAME).putBoolean("need_login_to_im", false);
    }

    /**
     * Left empty so the back key does not close the screen; it ends only through the buttons or
     * the bus events.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(tag, "onNewIntent");
        // After this call, getIntent returns the newest intent instead of the one that created the
        // screen.
        setIntent(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ImConnectEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }

        if (event == null)
            return;

        // Only a status of 0 closes the screen; other statuses are ignored.
        if (event.getStatus() == 0) {
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEventBus(LoginEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                return;
            }
            // A "login" state closes this screen. A "logout" state, including the one this screen
            // posts itself, leaves it open, and a null state is caught below.
            if (event.getState().equals("login"))
                finish();
            else if (event.getState().equals("logout")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isTouchOutside(this, event);
        // Returning true for an outside ACTION_DOWN keeps it from reaching Activity.onTouchEvent,
        // which is where a window set to finish on outside touch would close.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event))
            return true;
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.tv_exit, R.id.tv_loginagain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:

                // With code 6208, exit closes every activity held by ActivityStack. Otherwise it
                // posts a logout, opens the home screen with "first" and finishes only this
                // screen.
                if (6208 == loginCode) {
                    ActivityStack.getInstance().finishAll();

                } else {
                    EventBus.getDefault().post(new LoginEvent("logout"));
                    IntentNavigator.openHome(this, "first");
                    finish();
                }


                break;
            case R.id.tv_loginagain:

                // Confirming under code 6208 turns auto-login back on in memory and prefs, then
                // logs in with the stored user id and signature and closes.
                if (6208 == loginCode) {
                    ConnectionManager.getInstance().setNeedLogin(true);
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putBoolean("need_login_to_im", true);
                    ConnectionManager.getInstance().login(UserSession.getInstance().getUserid(), UserSession.getInstance().getUsersig());
                    finish();

                } else {
                    // On the kickout path this screen is not finished here; it closes when a later
                    // "login" event arrives.
                    EventBus.getDefault().post(new LoginEvent("logout"));

                    IntentNavigator.openLogin(this, UserSession.getInstance().getUserSex(), "");

                }


                break;
        }
    }
}
