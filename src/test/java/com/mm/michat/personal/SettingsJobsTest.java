package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mm.michat.R;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.AccountListActivity;
import com.mm.michat.personal.ui.activity.FeedbackActivity;
import com.mm.michat.personal.ui.activity.SetUserPwdActivity;
import com.mm.michat.personal.ui.activity.SystemSettingAccountActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;
import com.mm.michat.personal.ui.activity.YoungDetailActivity;
import com.mm.michat.personal.ui.activity.YoungPwdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountSwitcher;
import unnamed.LaunchTask;

/**
 * Jobs 59, 60 and 61 from the "me" menu: a privacy switch on a settings page, setting a login
 * password from account security, switching back to the first account of the phone, and turning
 * youth mode on with its own password.
 */
public class SettingsJobsTest extends PersonalTestBase {

    private static JsonObject config(JsonObject user) {
        return user.has("config") ? user.getAsJsonObject("config") : new JsonObject();
    }

    @Test
    public void privacySwitchIsKeptOnTheServer() {
        SystemSettingActivity2 settings = follow("in://settings", SystemSettingActivity2.class);
        untilShown(settings, "隐私设置");
        tap(settings, "隐私设置");
        SystemSettingItemActivity page = next(settings, SystemSettingItemActivity.class);
        untilShown(page, "隐身访问");
        CompoundButton hideAccess = switchIn(page, "隐身访问");
        assertFalse(hideAccess.isChecked());

        hideAccess.performClick();
        until("switch kept", () -> "1".equals(config(me).has("hide_access") ? config(me).get("hide_access").getAsString() : ""));
        until("switch on", hideAccess::isChecked);

        // the next visit of the settings shows the stored value
        SystemSettingActivity2 again = follow("in://settings", SystemSettingActivity2.class);
        untilShown(again, "隐私设置");
        tap(again, "隐私设置");
        SystemSettingItemActivity page2 = next(again, SystemSettingItemActivity.class);
        untilShown(page2, "隐身访问");
        assertTrue(switchIn(page2, "隐身访问").isChecked());

        // 帮助与反馈 (its link kept from the me tab) opens the feedback page: an empty one is
        // refused, a written one goes to the secretary, who reads it when she logs in
        // (the app's start: its sys params name the secretary, and the IM signs me in)
        applySysParams();
        new LaunchTask().run();
        until("IM login", () -> me.get("userid").getAsString().equals(V2TIMManager.getInstance().getLoginUser()));
        SystemSettingActivity2 fromMe = fromMeTab("设置", SystemSettingActivity2.class);
        tap(fromMe.findViewById(R.id.stv_userhelp));
        FeedbackActivity feedback = next(fromMe, FeedbackActivity.class);
        tap(feedback.btnSubmit);
        until("refused", () -> "请填写反馈内容".equals(lastToast()));
        feedback.etContent.setText("希望增加夜间模式");
        tap(feedback.btnSubmit);
        until("sent", feedback::isFinishing);
        List<String> received = new ArrayList<>();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                received.add(msg.getSender() + ":" + msg.getTextElem().getText());
            }
        });
        V2TIMManager.getInstance().login("300100", "sig300100", null);
        until("read by the secretary", () -> received.contains(me.get("userid").getAsString() + ":希望增加夜间模式"));
    }

    @Test
    public void loginPasswordIsSetFromAccountSecurity() {
        Map<String, String> withPhone = new HashMap<>();
        withPhone.put("phone", "13800000001");
        me = signIn(withPhone);
        SystemSettingActivity2 settings = follow("in://settings", SystemSettingActivity2.class);
        settings.findViewById(R.id.stv_accountsecurity).performClick();
        SystemSettingAccountActivity account = next(settings, SystemSettingAccountActivity.class);
        untilShown(account, "已绑定");

        account.findViewById(R.id.rl_setuserpwd).performClick();
        SetUserPwdActivity pwd = next(account, SetUserPwdActivity.class);
        untilShown(pwd, "13800000001");
        pwd.etPassword.setText("abc123456");
        pwd.etPasswordagain.setText("abc123456");
        pwd.tvCommit.performClick();
        until("password kept", () -> me.has("loginpwd"));
        assertEquals("abc123456", me.get("loginpwd").getAsString());
        until("screen closes", pwd::isFinishing);
    }

    @Test
    public void shortPasswordIsNotSent() {
        Map<String, String> withPhone = new HashMap<>();
        withPhone.put("phone", "13800000003");
        me = signIn(withPhone);
        SystemSettingActivity2 settings = follow("in://settings", SystemSettingActivity2.class);
        settings.findViewById(R.id.stv_accountsecurity).performClick();
        SystemSettingAccountActivity account = next(settings, SystemSettingAccountActivity.class);
        untilShown(account, "已绑定");
        account.findViewById(R.id.rl_setuserpwd).performClick();
        SetUserPwdActivity pwd = next(account, SetUserPwdActivity.class);
        pwd.etPassword.setText("abc1234");
        pwd.etPasswordagain.setText("abc1234");
        pwd.tvCommit.performClick();
        until("hint", () -> "密码不能小于8位".equals(lastToast()));
        assertFalse(me.has("loginpwd"));
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void youthModeIsTurnedOnWithItsOwnPassword() {
        Map<String, String> withPhone = new HashMap<>();
        withPhone.put("phone", "13800000002");
        me = signIn(withPhone);
        YoungDetailActivity detail = follow("in://setadolescentmodel", YoungDetailActivity.class);
        untilShown(detail, "青少年模式未开启");
        assertTrue(shows(detail, "青少年模式下，无法进行充值、打赏等操作"));

        detail.findViewById(R.id.tv_commit).performClick();
        YoungPwdActivity pwd = next(detail, YoungPwdActivity.class);
        assertTrue(shows(pwd, "开启青少年模式，需要设置独立密码"));
        EditText code = pwd.findViewById(R.id.vcedpassword);
        code.setText("1234");
        untilShown(pwd, "请再次输入密码");
        code.setText("1234");
        until("youth mode on", () -> me.has("young_status") && "1".equals(me.get("young_status").getAsString()));
        until("screens close", () -> pwd.isFinishing() && detail.isFinishing());

        YoungDetailActivity reopened = follow("in://setadolescentmodel", YoungDetailActivity.class);
        untilShown(reopened, "青少年模式已开启");
        assertTrue(shows(reopened, "关闭青少年模式"));

        // turning it off with a wrong password: refused each time, and the third asks whether it was forgotten
        tap(reopened, "关闭青少年模式");
        YoungPwdActivity off = next(reopened, YoungPwdActivity.class);
        EditText offCode = off.findViewById(R.id.vcedpassword);
        for (int i = 0; i < 3; i++) {
            offCode.setText("4321");
            until("refused", () -> "密码错误".equals(lastToast()) && offCode.getText().length() == 0);
            ShadowToast.reset();
        }
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing() && find(ask.getWindow().getDecorView(), "忘记青少年模式设置的密码?") != null);
        assertEquals("1", me.get("young_status").getAsString());
    }

    @Test
    public void secondAccountOnThePhoneIsListedAndSwitchedBackTo() {
        String first = me.get("userid").getAsString();
        // a second account logs in on the phone (LoginActivity2's password login of another user)
        JsonObject second = server.store.newUser(new HashMap<>());
        AccountSwitcher.getInstance().switchAccount(RuntimeEnvironment.getApplication(), "乙", "",
                second.get("userid").getAsString(), second.get("usersig").getAsString(),
                second.get("password").getAsString(), "", "1", "");
        assertEquals(second.get("userid").getAsString(), UserSession.getInstance().getUserid());

        SystemSettingActivity2 settings = follow("in://settings", SystemSettingActivity2.class);
        settings.findViewById(R.id.stv_accountsecurity).performClick();
        SystemSettingAccountActivity account = next(settings, SystemSettingAccountActivity.class);
        until("account rows", () -> account.findViewById(R.id.rl_account_manager).getVisibility() == android.view.View.VISIBLE);
        account.findViewById(R.id.rl_account_manager).performClick();
        AccountListActivity list = next(account, AccountListActivity.class);
        untilShown(list, "测试用户");
        assertTrue(shows(list, "乙"));

        tap(list, "测试用户");
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        tapText(ask.getWindow().getDecorView(), "确认");
        until("switched back", () -> first.equals(UserSession.getInstance().getUserid()));
        assertEquals(me.get("password").getAsString(), UserSession.getInstance().getPassword());
    }

    private static void tapText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            v.performClick();
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                tapText(((android.view.ViewGroup) v).getChildAt(i), text);
            }
        }
    }
}
