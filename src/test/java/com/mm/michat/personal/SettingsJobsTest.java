package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mm.michat.R;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.AboutActivity;
import com.mm.michat.personal.ui.activity.AccountListActivity;
import com.mm.michat.personal.ui.activity.BindPhoneStatusActivity;
import com.mm.michat.personal.ui.activity.ChangeBindPhoneActivity;
import com.mm.michat.personal.ui.activity.CommonSettingListActivity;
import com.mm.michat.personal.ui.activity.FeedbackActivity;
import com.mm.michat.personal.ui.activity.ForgetYoungPwdActivity;
import com.mm.michat.personal.ui.activity.SetUserPwdActivity;
import com.mm.michat.personal.ui.activity.SystemSettingAccountActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;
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
 * The jobs from the "me" menu: a privacy switch on a settings page, setting a login
 * password from account security, switching back to the first account of the phone, and turning
 * youth mode on with its own password.
 */
public class SettingsJobsTest extends PersonalTestBase {

    /**
     * Returns the account's nested "config" object, or an empty one when the account has none yet.
     * This lets the polls call has() before any setting was ever written instead of failing on a
     * null.
     */
    private static JsonObject config(JsonObject user) {
        return user.has("config") ? user.getAsJsonObject("config") : new JsonObject();
    }

    @Test
    public void privacySwitchIsKeptOnTheServer() {
        // tap() needs the label to be present, so untilShown waits for the privacy row before it
        // is tapped.
        SystemSettingActivity2 settings = follow("in://settings", SystemSettingActivity2.class);
        untilShown(settings, "隐私设置");
        tap(settings, "隐私设置");
        SystemSettingItemActivity page = next(settings, SystemSettingItemActivity.class);
        untilShown(page, "隐身访问");
        CompoundButton hideAccess = switchIn(page, "隐身访问");
        // The account starts with hidden access off, so one click must turn it on.
        assertFalse(hideAccess.isChecked());

        hideAccess.performClick();
        // An absent key maps to "", so the poll keeps waiting instead of throwing; it ends only
        // once the config holds "1".
        until("switch kept", () -> "1".equals(config(me).has("hide_access") ? config(me).get("hide_access").getAsString() : ""));
        // Besides the stored value, the switch's own state must also end up on.
        until("switch on", hideAccess::isChecked);

        // the next visit of the settings shows the stored value
        SystemSettingActivity2 again = follow("in://settings", SystemSettingActivity2.class);
        untilShown(again, "隐私设置");
        tap(again, "隐私设置");
        SystemSettingItemActivity page2 = next(again, SystemSettingItemActivity.class);
        untilShown(page2, "隐身访问");
        // This SystemSettingItemActivity is built anew from the second settings screen, so a
        // checked switch here can only come from the stored value.
        assertTrue(switchIn(page2, "隐身访问").isChecked());

        // 消息提醒's 关注的人上线提醒 keeps a key of its own (not 新消息通知's follow_disturb)
        tap(again, "消息提醒");
        // The reminder page is opened from the same second settings screen, which stays beneath
        // the pages it starts.
        SystemSettingItemActivity remind = next(again, SystemSettingItemActivity.class);
        untilShown(remind, "关注的人上线提醒");
        switchIn(remind, "关注的人上线提醒").performClick();
        // Only the key's appearance is awaited; its value is not checked.
        until("its own key", () -> config(me).has("follow_online_notice"));
        // follow_disturb must still read "0", which proves the click wrote follow_online_notice
        // and left the other key alone.
        assertEquals("0", config(me).get("follow_disturb").getAsString());

        // 新消息通知: 免打扰 and its span 22:00至07:00 are kept and shown again on reopening
        tap(again.findViewById(R.id.stv_newmsg));
        SystemSettingMessageActivity msg = next(again, SystemSettingMessageActivity.class);
        pause(); // the page's settings reply
        // The toggle is tapped only after the pause, so the page's reply has already set its
        // starting state.
        tap(msg.disturbenable);
        until("免打扰 kept", () -> "1".equals(config(me).get("not_disturb_enable").getAsString()));
        tap(msg.stvChoosetime);
        // The time picker opened by the tap is read back as the latest dialog.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) picker.findViewById(R.id.np_time_start)).setValue(44); // half hours: 22:00
        ((android.widget.NumberPicker) picker.findViewById(R.id.np_time_end)).setValue(14); // 07:00
        // Confirming the dialog sends both picked times at once.
        picker.findViewById(R.id.tv_time_confirm).performClick();
        // Only the end time is polled; once "07:00" is stored, the reopened page below must render
        // both ends.
        until("span kept", () -> "07:00".equals(config(me).get("not_disturb_endtime").getAsString()));
        tap(again.findViewById(R.id.stv_newmsg));
        SystemSettingMessageActivity msg2 = next(again, SystemSettingMessageActivity.class);
        // Worked check: a start of 22:00 and an end of 07:00 must come back joined as
        // "22:00至07:00", with the switch on.
        until("shown again", () -> msg2.disturbenable.isChecked() && shows(msg2, "22:00至07:00"));

        // 关于我们: only this skin's rows, and 检查更新 finds no newer version
        tap(again.findViewById(R.id.stv_about));
        AboutActivity about = next(again, AboutActivity.class);
        // Both rows must be hidden; isShown() is false for a view that is gone or whose parent is.
        assertFalse(about.findViewById(R.id.stv_lvzhou_server).isShown() || about.findViewById(R.id.stv_lvzhou_privacypolicy).isShown());
        // The version label reads "版本: " followed by the version name, here 1.0.
        assertEquals("版本: 1.0", about.tvVersionname.getText().toString());
        pause(); // the update check's reply
        // The tap comes after the pause, so the update check's answer is already there and its
        // toast is the last one shown.
        tap(about.findViewById(R.id.stv_checkversion));
        assertEquals("已是最新版本", lastToast());

        // 帮助与反馈 (its link kept from the me tab) opens the feedback page: an empty one is
        // refused, a written one goes to the secretary, who reads it when she logs in
        // (the app's start: its sys params name the secretary, and the IM signs me in)
        applySysParams();
        // Runs the app's start task; the feedback is only sent once the IM's login user equals my
        // userid.
        new LaunchTask().run();
        until("IM login", () -> me.get("userid").getAsString().equals(V2TIMManager.getInstance().getLoginUser()));
        SystemSettingActivity2 fromMe = fromMeTab("设置", SystemSettingActivity2.class);
        tap(fromMe.findViewById(R.id.stv_userhelp));
        FeedbackActivity feedback = next(fromMe, FeedbackActivity.class);
        // Submitting with empty content is refused with a toast asking for content.
        tap(feedback.btnSubmit);
        until("refused", () -> "请填写反馈内容".equals(lastToast()));
        feedback.etContent.setText("希望增加夜间模式");
        tap(feedback.btnSubmit);
        // The page finishing is taken as the sign that the feedback was accepted.
        until("sent", feedback::isFinishing);
        List<String> received = new ArrayList<>();
        // The listener is added before the recipient logs in, so the message delivered on that
        // login is caught. Each message is stored as sender, colon, then text.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                received.add(msg.getSender() + ":" + msg.getTextElem().getText());
            }
        });
        // Logs the IM in as the account 300100 in place of mine. The message must arrive there
        // with my userid as its sender.
        V2TIMManager.getInstance().login("300100", "sig300100", null);
        until("read by the secretary", () -> received.contains(me.get("userid").getAsString() + ":希望增加夜间模式"));
    }

    /** The me tab's 身份特权 row (in://identityprivilege), opened and its switch saved by finger. */
    private CommonSettingListActivity identityPrivilege() {
        // Starts from the home screen's me tab; the row is found by its label anywhere in the
        // window's view tree.
        HomeActivity home = meTab();
        View row = find(home.getWindow().getDecorView(), "身份特权");
        // The row must be scrollable into view, or the assertion fails before any touch is tried.
        assertTrue(scrolledInto(row));
        finger(row);
        CommonSettingListActivity page = next(home, CommonSettingListActivity.class);
        // Returns only once the hide-level row is shown, so callers can look up its switch at
        // once.
        untilShown(page, "隐藏等级");
        return page;
    }

    @Test
    public void identityPrivilegeSwitchIsSaved() {
        CommonSettingListActivity page = identityPrivilege();
        // The page shows both its heading and the hide-member-badge row before any switch is
        // touched.
        assertTrue(shows(page, "身份特权") && shows(page, "隐藏会员标识"));
        CompoundButton hideLevel = switchIn(page, "隐藏等级");
        assertFalse(hideLevel.isChecked());
        // finger() touches the switch rather than calling performClick.
        finger(hideLevel);
        // The success toast and the switch turning on are awaited together.
        until("saved", () -> "设置成功".equals(lastToast()) && hideLevel.isChecked());
        assertEquals("1", config(me).get("hide_level").getAsString());
        // A second call opens a new page from the me tab, so the switch being on there comes from
        // the saved value.
        assertTrue(switchIn(identityPrivilege(), "隐藏等级").isChecked());
    }

    @Test
    public void loginPasswordIsSetFromAccountSecurity() {
        // The extra field gives the new account a phone number. signIn replaces `me` with that
        // account, so the later checks read its JSON.
        Map<String, String> withPhone = new HashMap<>();
        withPhone.put("phone", "13800000001");
        me = signIn(withPhone);
        SystemSettingActivity2 settings = follow("in://settings", SystemSettingActivity2.class);
        settings.findViewById(R.id.stv_accountsecurity).performClick();
        SystemSettingAccountActivity account = next(settings, SystemSettingAccountActivity.class);
        // The account-security page is used only once it shows the bound state for that phone.
        untilShown(account, "已绑定");

        account.findViewById(R.id.rl_setuserpwd).performClick();
        SetUserPwdActivity pwd = next(account, SetUserPwdActivity.class);
        // The password page shows the account's phone number, which is awaited before typing.
        untilShown(pwd, "13800000001");
        // Both fields hold the same nine characters, above the eight-character minimum the
        // short-password test runs into.
        pwd.etPassword.setText("abc123456");
        pwd.etPasswordagain.setText("abc123456");
        pwd.tvCommit.performClick();
        // Waits for loginpwd to appear, then checks that it holds exactly what was typed.
        until("password kept", () -> me.has("loginpwd"));
        assertEquals("abc123456", me.get("loginpwd").getAsString());
        until("screen closes", pwd::isFinishing);

        // 绑定微信 and 绑定QQ: the names bound show again on reopening
        com.mm.michat.app.MiChatApplication.getInstance().initSdkAfterPrivacy(); // QQ's SDK, as the splash starts it
        // The WeChat bind is answered by building the authorisation response here and handing it
        // straight to WXEntryActivity's onResp.
        tap(account.stvBindweixin);
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-60";
        org.robolectric.Robolectric.buildActivity(com.pelvalor.duiyue.wxapi.WXEntryActivity.class).setup().get().onResp(resp);
        tap(account.stvBindqq);
        // Both nicknames must land on the account before the page is reopened.
        until("both bound", () -> me.has("wx_nickname") && me.has("qq_nickname"));
        settings.findViewById(R.id.stv_accountsecurity).performClick();
        // A new account page, opened again from the settings screen, must show the bound names.
        SystemSettingAccountActivity again = next(settings, SystemSettingAccountActivity.class);
        untilShown(again, "QQ用户");
        String wx = me.get("wx_nickname").getAsString();
        // The WeChat nickname is not fixed. It is read from the account, must begin with "微信用户"
        // and appear on the page, and doubles as the assertion's message.
        assertTrue(wx, wx.startsWith("微信用户") && shows(again, wx));

        // 更换手机号 → 下一步: another account's number is refused, a free one goes on to the code
        withPhone.put("phone", "13800000009");
        // Stores another account holding the number about to be entered, so that number counts as
        // taken.
        server.store.newUser(withPhone);
        tap(again.findViewById(R.id.rl_bindphone));
        BindPhoneStatusActivity status = next(again, BindPhoneStatusActivity.class);
        tap(status.findViewById(R.id.tv_changephone));
        ChangeBindPhoneActivity change = next(status, ChangeBindPhoneActivity.class);
        change.etPhone.setText("13800000009");
        tap(change.rbNext);
        // The refusal comes as a dialog; the poll searches the latest dialog's whole view tree for
        // its text.
        until("refused", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该手机已绑定其他账号，请更换手机重新绑定") != null);
        // A number no account holds passes the check.
        change.etPhone.setText("13800000010");
        tap(change.rbNext);
        // Success reveals the code-entry block on the same page rather than opening a new one.
        until("code step", () -> change.llFillinauthcode.isShown());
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
        // Seven characters, one under the eight the refusal toast names.
        pwd.etPassword.setText("abc1234");
        pwd.etPasswordagain.setText("abc1234");
        pwd.tvCommit.performClick();
        until("hint", () -> "密码不能小于8位".equals(lastToast()));
        // Nothing is sent: the account gains no loginpwd and the page stays open.
        assertFalse(me.has("loginpwd"));
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void youthModeIsTurnedOnWithItsOwnPassword() {
        Map<String, String> withPhone = new HashMap<>();
        withPhone.put("phone", "13800000002");
        me = signIn(withPhone);
        applySysParams();
        YoungDetailActivity detail = follow("in://setadolescentmodel", YoungDetailActivity.class);
        untilShown(detail, "青少年模式未开启");
        // The off state also shows the warning that top-ups and tips are blocked in youth mode.
        assertTrue(shows(detail, "青少年模式下，无法进行充值、打赏等操作"));

        detail.findViewById(R.id.tv_commit).performClick();
        YoungPwdActivity pwd = next(detail, YoungPwdActivity.class);
        assertTrue(shows(pwd, "开启青少年模式，需要设置独立密码"));
        // The same code field takes the password and then its repeat.
        EditText code = pwd.findViewById(R.id.vcedpassword);
        code.setText("1234");
        // After four digits the page swaps its prompt to ask again. The second entry waits for
        // that swap, so it is read as the confirmation.
        untilShown(pwd, "请再次输入密码");
        code.setText("1234");
        // young_status "1" marks youth mode on. has() is checked first because the key is absent
        // until the first change.
        until("youth mode on", () -> me.has("young_status") && "1".equals(me.get("young_status").getAsString()));
        // Both the password page and the detail page that started it must close.
        until("screens close", () -> pwd.isFinishing() && detail.isFinishing());

        YoungDetailActivity reopened = follow("in://setadolescentmodel", YoungDetailActivity.class);
        // A newly opened detail page reads the on state and offers to turn it off.
        untilShown(reopened, "青少年模式已开启");
        assertTrue(shows(reopened, "关闭青少年模式"));

        // turning it off with a wrong password: refused each time, and the third asks whether it was forgotten
        tap(reopened, "关闭青少年模式");
        YoungPwdActivity off = next(reopened, YoungPwdActivity.class);
        EditText offCode = off.findViewById(R.id.vcedpassword);
        // Three wrong entries in a row, each rejected on its own.
        for (int i = 0; i < 3; i++) {
            offCode.setText("4321");
            // Each wrong entry shows "密码错误" and clears the field for the next try.
            until("refused", () -> "密码错误".equals(lastToast()) && offCode.getText().length() == 0);
            // Clearing the toast record makes the next round wait for a toast of its own instead
            // of passing on this one.
            ShadowToast.reset();
        }
        // After the third failure, the latest dialog must be showing and must ask whether the
        // password was forgotten.
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing() && find(ask.getWindow().getDecorView(), "忘记青少年模式设置的密码?") != null);
        // The failed attempts leave youth mode on.
        assertEquals("1", me.get("young_status").getAsString());

        // 找回密码: the code the server texts to my phone (the seed's sms_type "1"); a wrong one is
        // refused, the right one turns youth mode off
        tapIn(ask.getWindow().getDecorView(), "找回密码");
        // The recovery page is started by the password page, not by the dialog.
        ForgetYoungPwdActivity forget = next(off, ForgetYoungPwdActivity.class);
        // Asking for a code makes the server text one to the account's phone; the poll waits until
        // the store holds it.
        tap(forget.findViewById(R.id.tv_commit));
        until("code texted", () -> server.store.smsCode("13800000002") != null);
        String texted = server.store.smsCode("13800000002");
        // Picks a code that surely differs from the texted one: "1111" if it is "0000", otherwise
        // "0000".
        forget.vcedCode.setText(texted.equals("0000") ? "1111" : "0000");
        // The wrong code is refused, the field is cleared, and youth mode stays on.
        until("wrong code refused", () -> "验证码错误".equals(lastToast()) && forget.vcedCode.getText().length() == 0);
        assertEquals("1", me.get("young_status").getAsString());
        forget.vcedCode.setText(texted);
        // The right code sets young_status to "0" and closes the page.
        until("youth mode off", () -> "0".equals(me.get("young_status").getAsString()) && forget.isFinishing());
    }

    @Test
    public void secondAccountOnThePhoneIsListedAndSwitchedBackTo() {
        // Keeps the first account's userid to compare against once switched back.
        String first = me.get("userid").getAsString();
        // a second account logs in on the phone (LoginActivity2's password login of another user)
        JsonObject second = server.store.newUser(new HashMap<>());
        // Switches the session to a freshly stored second account, using its userid, sig and
        // password.
        AccountSwitcher.getInstance().switchAccount(RuntimeEnvironment.getApplication(), "乙", "",
                second.get("userid").getAsString(), second.get("usersig").getAsString(),
                second.get("password").getAsString(), "", "1", "");
        // The session must belong to the second account before the list is opened.
        assertEquals(second.get("userid").getAsString(), UserSession.getInstance().getUserid());

        SystemSettingActivity2 settings = follow("in://settings", SystemSettingActivity2.class);
        settings.findViewById(R.id.stv_accountsecurity).performClick();
        SystemSettingAccountActivity account = next(settings, SystemSettingAccountActivity.class);
        // Clicking waits until the account-manager row is visible.
        until("account rows", () -> account.findViewById(R.id.rl_account_manager).getVisibility() == android.view.View.VISIBLE);
        account.findViewById(R.id.rl_account_manager).performClick();
        AccountListActivity list = next(account, AccountListActivity.class);
        // The list must show both the first account, 测试用户, and the second, 乙.
        untilShown(list, "测试用户");
        assertTrue(shows(list, "乙"));

        // Tapping the first account asks for confirmation in a dialog.
        tap(list, "测试用户");
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm button is found by its text, walking the dialog's window from the top.
        tapText(ask.getWindow().getDecorView(), "确认");
        until("switched back", () -> first.equals(UserSession.getInstance().getUserid()));
        // The restored session also carries the first account's password.
        assertEquals(me.get("password").getAsString(), UserSession.getInstance().getPassword());
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given
     * string; the walk does not stop at the first match. contentEquals compares any CharSequence,
     * so styled text matches too.
     */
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
