/*
 * Drives the app's account flows end to end against a server started fresh before each test,
 * checking both the API client's callbacks and the screens the app moves to. Each test starts from
 * a device account made by install(), whose userid, password and signature go into the session so
 * later requests are made as that account. Tests read and edit the server's user records directly
 * through server.store, and those records are live, so waits on them see the server's writes.
 * Helpers play a new phone (installFromTheLauncher), a finished profile (signUp) and the restart
 * after an account switch (landsOnHomeAs).
 */
package com.mm.michat.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mm.michat.AppTestBase;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.login.ui.activity.ChooseSexActivity5;
import com.mm.michat.login.ui.activity.LoginActivity2;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.activity.FindAccountActivity;
import com.mm.michat.personal.ui.activity.ForgetUserLoginActivity;
import com.mm.michat.personal.ui.activity.PhoneFindAccountActivity;
import com.mm.michat.R;
import com.mm.michat.personal.model.EquipmentInfo;
import com.mm.michat.stubserver.CoreEndpoints;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.pelvalor.duiyue.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AccountSwitchDialog;
import unnamed.AppConstants;
import unnamed.CryptoUtil2;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.OneKeyLoginSdk;
import unnamed.UserApiClient;
import unnamed.WxApiClient;

/**
 * The server's account rules as the app's API client meets them: the device account, SMS-code
 * login (a wrong code is refused; from the login screen, and on a new install back to the
 * account, on home), phone + password login (a wrong
 * password is refused with the errno the login screen turns into "找回密码", and 忘记密码 resets it
 * with the texted code), QQ and WeChat login (WeChat again on a new install goes back
 * to the account), the carrier's one-key page and recovering the account by phone, where the
 * server moves the screen from the SMS SDK's channel to its own and the switch dialog shows the bound
 * phone, and by WeChat.
 */
public class AccountRulesTest extends AppTestBase {
    /**
     * The one number every test binds, has codes texted to and recovers by; verify() and
     * passwordLogin() encrypt it before sending, while the screens take it as typed.
     */
    private static final String PHONE = "13800138000";

    /** What a callback got: data on success, or the errno and message. */
    static final class Result<T> implements HttpCallback2<T> {
        /**
         * Set only by onSuccess, so a null here once done is true means the call failed.
         */
        final AtomicReference<T> data = new AtomicReference<>();
        /**
         * Null unless onFail ran; the password test uses a null code as its success check.
         */
        volatile Integer code;
        volatile String msg;
        /**
         * Both callbacks write done last, so once await sees it true, the data or the errno and
         * message written before it are visible to the test thread.
         */
        volatile boolean done;

        @Override
        public void onSuccess(T d) {
            data.set(d);
            done = true;
        }

        @Override
        public void onFail(int c, String m) {
            code = c;
            msg = m;
            done = true;
        }
    }

    /**
     * The account the current test works as; install() replaces it with a full device account,
     * installFromTheLauncher() with one that carries only the userid.
     */
    private EquipmentInfo account;

    /**
     * The server must be running before install(), because the device-account request goes to it;
     * both run again for every test.
     */
    @Before
    public void deviceAccount() {
        server = com.mm.michat.stubserver.StubServer.start(); // each test's phone starts unbound
        unnamed.HomeHelper.getInstance().lastActionTime = 0; // no code sent yet in this "process"
        install();
    }

    /** The app installed on a new phone: its own udid and device account, signed in to it. */
    private void install() {
        // Blanking the stored udid and the current user id makes the device-account request go out
        // as from a fresh install.
        new unnamed.PrefsStore("common").putString("udid", "");
        unnamed.AccountStore.currentUserId = "";
        Result<EquipmentInfo> r = new Result<>();
        new UserApiClient().getUserAccount(r);
        // await blocks until a callback sets done; the assert after it reports the errno and
        // message if the server refused.
        await("device account", () -> r.done);
        account = r.data.get();
        assertNotNull("device account refused: " + r.code + " " + r.msg, account);
        // Saving the userid, password and signature into the session is what makes later API calls
        // go out as this account.
        UserSession.getInstance().saveUserid(account.userid);
        UserSession.getInstance().savePassword(account.pwd);
        UserSession.getInstance().saveUserSig(account.usersig);
    }

    @Test
    public void deviceAccountIsKeptForTheDevice() {
        // A fresh device account has no sex chosen and no profile, both reported as "0".
        assertEquals("0", account.sex);
        assertEquals("0", account.haveuserinfo);
        // A second request from the same install, with its udid now kept, must return the same
        // userid and no longer mark it as new.
        Result<EquipmentInfo> again = new Result<>();
        new UserApiClient().getUserAccount(again);
        await("device account again", () -> again.done);
        assertEquals(account.userid, again.data.get().userid);
        assertEquals(0, again.data.get().isnewuser);
    }

    @Test
    public void smsLoginRefusesAWrongCodeAndBindsThePhoneWithTheRightOne() {
        String code = server.store.issueSmsCode(PHONE);
        // Picks a code that always differs from the issued one: if the server texted 000000 the
        // wrong code is 111111, otherwise it is 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";

        Result<VerifyPhonenumberEvent> bad = verify(wrong);
        assertTrue("a wrong code must be refused", bad.data.get() == null);
        // A refused code comes back as errno -2 with no data.
        assertEquals(Integer.valueOf(-2), bad.code);

        Result<VerifyPhonenumberEvent> good = verify(code);
        assertNotNull("right code refused: " + good.code + " " + good.msg, good.data.get());
        assertEquals("1", good.data.get().getLoginmode());
        // a new account has no profile yet, so the app goes on to fill it in
        assertEquals("1", good.data.get().getIs_setinfo());
        // The phone now sits on the server's record of this device account.
        assertEquals(PHONE, server.store.user(account.userid).get("phone").getAsString());

        // the code was used up
        Result<VerifyPhonenumberEvent> reused = verify(code);
        // The same errno -2 as a wrong code: a code that has logged in once is no longer accepted.
        assertEquals(Integer.valueOf(-2), reused.code);
    }

    @Test
    public void loginScreenAsksTheServerForACodeAndLogsInWithIt() {
        LoginActivity2 login = launch(LoginActivity2.class, new Intent());
        login.etPhone.setText(PHONE);
        login.tvGetauthcode.performClick();
        await("code texted", () -> server.store.smsCode(PHONE) != null);
        login.etAuthcode.setText(server.store.smsCode(PHONE));
        // The terms box is ticked before every commit in these login flows.
        login.cbHint.setChecked(true);
        login.tvCommit.performClick();
        await("phone bound", () -> server.store.user(account.userid).has("phone"));
        // Peeking does not consume the started intent, so it is still there when the next line
        // reads it.
        await("next screen", () -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
        // a new account has no profile yet: sign-up goes on with choosing the sex
        assertEquals(ChooseSexActivity5.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("1", UserSession.getInstance().getUserLoginMode());
        EventBus.getDefault().unregister(login); // as its onDestroy: a later test's WeChat code is not its

        // Completing the profile on the server first is what later sends the returning user to
        // home instead of the sign-up screens.
        JsonObject her = signUp(account.userid);
        installFromTheLauncher(); // she signs in with her phone on a new phone
        LoginActivity2 again = launch(LoginActivity2.class, new Intent());
        again.etPhone.setText(PHONE);
        again.tvGetauthcode.performClick();
        await("code texted again", () -> server.store.smsCode(PHONE) != null);
        again.etAuthcode.setText(server.store.smsCode(PHONE));
        again.cbHint.setChecked(true);
        again.tvCommit.performClick();
        // The wait ends only when the session's userid has moved from the new phone's device
        // account to hers, which is how the app answers a phone that is already bound.
        await("back on her account", () -> her.get("userid").getAsString().equals(UserSession.getInstance().getUserid()));
        landsOnHomeAs(her, again);
        EventBus.getDefault().unregister(again);
    }

    @Test
    public void qqLoginBindsTheQqAccountAndGoesOnToTheProfile() {
        MiChatApplication.getInstance().initSdkAfterPrivacy(); // as the splash does on consent
        LoginActivity2 login = launch(LoginActivity2.class, new Intent());
        login.cbHint.setChecked(true);
        // Tapping QQ with the terms ticked runs the QQ sign-in, and the app sends the resulting
        // openid to bind to the current account.
        login.findViewById(R.id.ll_qqregister).performClick();
        JsonObject user = server.store.user(account.userid);
        // The record is the server's own object, so this wait ends as soon as the bind request has
        // been handled.
        await("qq account bound", () -> user.has("openid"));
        // The bound openid is the value of Tencent.STANDIN_OPENID, the one the QQ SDK hands back
        // here.
        assertEquals(Tencent.STANDIN_OPENID, user.get("openid").getAsString());
        user.addProperty("nickname", "小雨"); // 账号安全 reads the QQ account as bound, under the account's name
        Result<com.mm.michat.personal.entity.BindInfoBean> bind = new Result<>();
        // getBindInfo reads the record just edited, so its qq_nickname shows the bind info takes
        // the account's nickname.
        new UserApiClient().getBindInfo(bind);
        await("bind info", () -> bind.done);
        assertEquals("小雨", bind.data.get().qq_nickname);
        await("next screen", () -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ChooseSexActivity5.class.getName(), nextStarted(login).getComponent().getClassName());
        EventBus.getDefault().unregister(login);
    }

    @Test
    public void weChatCodeLogsInThroughWeChatsSignInApiAndTheServer() {
        new unnamed.PrefsStore("common").putString("need_phonenumber", "0"); // the seed's is_mobilelogin: QQ and WeChat shown
        LoginActivity2 login = launch(LoginActivity2.class, new Intent());
        login.cbHint.setChecked(true);
        login.ll_wxregister.performClick(); // the auth request goes to WeChat, which answers the entry
        // The test answers as WeChat would: a successful SendAuth response carrying an
        // authorization code, handed to the entry activity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        launch(WXEntryActivity.class, new Intent()).onResp(resp);
        JsonObject user = server.store.user(account.userid);
        await("wechat account bound", () -> user.has("openid"));
        await("next screen", () -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
        Intent next = nextStarted(login);
        assertEquals(ChooseSexActivity5.class.getName(), next.getComponent().getClassName());
        // The sign-up screen gets the new user's data as the "newUserInfo" extra.
        NewUserInfo info = next.getParcelableExtra("newUserInfo");
        String openid = user.get("openid").getAsString();
        // The default nickname is "微信用户" plus the openid's last four characters; an openid ending
        // in 9f3a gives 微信用户9f3a.
        assertEquals("微信用户" + openid.substring(openid.length() - 4), info.nickname);

        launch(WXEntryActivity.class, new Intent()).onResp(resp); // a code is good once
        // The refusal shows only as a toast, so the test waits for its text.
        await("refused", () -> "微信绑定失败".equals(ShadowToast.getTextOfLatestToast()));
        EventBus.getDefault().unregister(login);

        // Kept before installFromTheLauncher, which points account at the new phone's device
        // account.
        String first = account.userid;
        JsonObject her = signUp(first);
        installFromTheLauncher(); // the same WeChat user on a new phone signs in with WeChat again
        new unnamed.PrefsStore("common").putString("need_phonenumber", "0"); // the seed's is_mobilelogin, as above
        LoginActivity2 again = launch(LoginActivity2.class, new Intent());
        again.cbHint.setChecked(true);
        assertTrue(again.ll_wxregister.isShown());
        again.ll_wxregister.performClick();
        // A new code, since wx-code-1 is already spent.
        resp.code = "wx-code-2";
        launch(WXEntryActivity.class, new Intent()).onResp(resp);
        await("back on the first account", () -> first.equals(UserSession.getInstance().getUserid()));
        // account is now the second phone's device account; WeChat signed in to the first account
        // and bound nothing to this one.
        assertFalse(server.store.user(account.userid).has("openid"));
        landsOnHomeAs(her, again); // not 选择性别 or 完善资料
        EventBus.getDefault().unregister(again);
    }

    /** The account completes its profile (as the sign-up form sends it): a woman, 小雨, of 桂林. */
    private static JsonObject signUp(String userid) {
        // Edits the server's record in place; haveuserinfo "1" marks the profile complete, so a
        // later login goes to home.
        JsonObject her = server.store.user(userid);
        her.addProperty("sex", "2");
        her.addProperty("nickname", "小雨");
        her.addProperty("birthday", "1995-3-7");
        her.addProperty("area", "广西壮族自治区-桂林市");
        her.addProperty("haveuserinfo", "1");
        return her;
    }

    /**
     * The app on a new phone (nothing kept), from the launcher: the privacy panel agreed, the
     * device account made (no profile yet), choose sex.
     */
    private void installFromTheLauncher() {
        // Clearing these three preference files drops everything the earlier install kept, udid
        // included, so the splash has to make a new device account.
        for (String file : new String[]{"common", unnamed.PrefsStore.FILE_NAME, "accounts"}) {
            new unnamed.PrefsStore(file).clear();
        }
        // Called after the clear and before the splash, so the new install's requests still reach
        // this test's server.
        pointAppAtServer();
        unnamed.AccountStore.currentUserId = "";
        // As in deviceAccount, no code counts as sent yet for the new install.
        unnamed.HomeHelper.getInstance().lastActionTime = 0;
        SplashActivity2 splash = launch(SplashActivity2.class, new Intent(Intent.ACTION_MAIN));
        await("privacy panel", () -> splash.llPrivacyalert.getVisibility() == View.VISIBLE);
        splash.rb_agree.performClick();
        // The splash finishes once it has made the device account and started the next screen.
        await("choose sex", splash::isFinishing);
        assertEquals(ChooseSexActivity5.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals("0", UserSession.getInstance().getCompletedUserinfo());
        // Only the userid is known here; this account's password and signature stay unset.
        account = new EquipmentInfo();
        account.userid = UserSession.getInstance().getUserid();
    }

    /** The switch restarts the app, which lands on home as her, with her profile as the server holds it. */
    private static void landsOnHomeAs(JsonObject her, android.app.Activity from) {
        // A switch ends by starting the splash again, and that must be the screen started first.
        Intent restart = nextStarted(from);
        assertEquals(SplashActivity2.class.getName(), restart.getComponent().getClassName());
        // Launching the splash with that same intent plays the restart; because the profile is
        // complete it moves on to home.
        SplashActivity2 start = launch(SplashActivity2.class, restart);
        await("next screen", start::isFinishing);
        Intent home = nextStarted(start);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName()); // not 完善资料
        launch(HomeActivity.class, home);
        // The profile loads after home starts, so the wait also checks its userid to avoid taking
        // a profile left from the previous account.
        await("her profile", () -> UserSession.getInstance().getMyPersonalInfo() != null
                && her.get("userid").getAsString().equals(UserSession.getInstance().getMyPersonalInfo().userid));
        PersonalInfo me = UserSession.getInstance().getMyPersonalInfo();
        assertEquals("小雨", me.nickname);
        assertEquals("1995-3-7", me.birthday);
        assertEquals("广西壮族自治区-桂林市", me.area);
    }

    @Test
    public void oneKeyPageBindsTheSimsNumberAndItsEntriesAskForTheTerms() {
        MiChatApplication.getInstance().initSdkAfterPrivacy(); // as the splash does on consent
        // The one-key page opens only after the SDK reports ready.
        await("one-key login ready", () -> MiChatApplication.oneKeyLoginReady);
        ChooseSexActivity5 choose = launch(ChooseSexActivity5.class, new Intent());
        choose.tv_login.performClick(); // 已有账号，去登录
        // getNextStartedActivity removes the intent from the application's queue, so the second
        // tap below yields a fresh one.
        Intent open = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShanYanOneKeyActivity page = launch(ShanYanOneKeyActivity.class, open);
        ImageView close = closeButton(page.getWindow().getDecorView()); // 关闭, at the top left
        // Width and drawable are checked along with visibility, so an empty or zero-width button
        // fails.
        assertTrue("close shown", close.isShown() && close.getWidth() > 0 && close.getDrawable() != null);
        close.performClick();
        assertTrue(page.isFinishing());
        // Idling lets the finish and any posted work run before the page is opened again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        choose.tv_login.performClick(); // and again
        page = launch(ShanYanOneKeyActivity.class, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((View) withText(page.getWindow().getDecorView(), "QQ登录").getParent()).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toastText); // ToastUtil2's own view
        assertEquals("请先阅读并勾选协议", toast.getText().toString());
        // Ticking the SDK's own privacy box is what lets the entries go ahead.
        OneKeyLoginSdk.getInstance().getPrivacyCheckBox().setChecked(true);
        withText(page.getWindow().getDecorView(), "本机号码一键登录/注册").performClick();
        JsonObject user = server.store.user(account.userid);
        await("number bound", () -> user.has("phone"));
        assertEquals(OneKeyLoginSdk.STANDIN_NUMBER, user.get("phone").getAsString());
        await("next screen", page::isFinishing);
        assertEquals(OneKeyLoginSdk.STANDIN_NUMBER, UserSession.getInstance().getBindPhonenumber());
        // With no profile yet, the one-key login goes on to choosing the sex.
        assertEquals(ChooseSexActivity5.class.getName(), nextStarted(choose).getComponent().getClassName());
    }

    /**
     * Depth-first search in child order for the first ImageView with a click listener, or null; on
     * the one-key page that is the close button. The loop's instanceof test keeps leaves out of
     * the loop.
     */
    private static ImageView closeButton(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners()) return (ImageView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = closeButton(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, or null; non-group
     * views have no children to visit.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void oneKeyLoginIsReadiedAtConsentOnlyWithoutABoundPhone() {
        // Cleared by hand, so the check below can tell whether the task set it.
        MiChatApplication.oneKeyLoginReady = false;
        UserSession.getInstance().saveBindPhonenumber(PHONE);
        // Run directly with a bound phone, the task must leave the flag false once the looper has
        // drained.
        new unnamed.OneKeyLoginTask().run();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue("a bound phone needs no one-key login", !MiChatApplication.oneKeyLoginReady);
        UserSession.getInstance().saveBindPhonenumber("");
        // With the phone cleared, the consent path readies one-key login.
        MiChatApplication.getInstance().initSdkAfterPrivacy(); // as the splash does on consent
        await("one-key login ready", () -> MiChatApplication.oneKeyLoginReady);
    }

    @Test
    public void phoneAndWeChatRecoveryFindTheAccountAndSwitchToIt() {
        // Binds PHONE to the device account with a freshly issued code.
        assertNotNull(verify(server.store.issueSmsCode(PHONE)).data.get());
        Result<WxOpenInfo> wx = new Result<>(); // and WeChat, as its sign-in binds it
        new WxApiClient().getAccessToken("wx-code-1", wx);
        await("wechat token", () -> wx.done);
        Result<VerifyPhonenumberEvent> bound = new Result<>();
        // Binding with type "WX" and the token's openid ties WeChat to the same account.
        new UserApiClient().verifyPhoneNumber("WX", wx.data.get().openid, wx.data.get().accessToken, bound);
        await("wechat bound", () -> bound.done);
        UserSession.getInstance().saveUserid(""); // a new install of the same user
        UserSession.getInstance().saveUserSig("");
        PhoneFindAccountActivity find = launch(PhoneFindAccountActivity.class, new Intent());
        find.etPhone.setText(PHONE);
        find.tvGetauthcode.performClick(); // the screen starts on the SMS SDK's channel
        // Any code will do here: committing on the SDK's channel is what makes the app switch to
        // the server's channel, kept as sms_type "1".
        find.etAuthcode.setText("1234");
        find.rbCommit.performClick();
        await("server channel", () -> "1".equals(new unnamed.PrefsStore("common").getString("sms_type", "0")));
        // Advancing the looper 60 seconds ends the resend countdown, so the code button works
        // again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS); // countdown
        find.tvGetauthcode.performClick();
        await("code texted", () -> server.store.smsCode(PHONE) != null);
        find.etAuthcode.setText(server.store.smsCode(PHONE));
        find.rbCommit.performClick();
        await("switch offer", () -> ShadowDialog.getLatestDialog() instanceof AccountSwitchDialog);
        // The switch dialog names the account by its bound phone.
        assertEquals("绑定手机：" + PHONE, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_switch_phone)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_switch_confirm).performClick();
        await("switched", () -> account.userid.equals(UserSession.getInstance().getUserid()));
        // Switching also brings back the account's signature.
        assertEquals(account.usersig, UserSession.getInstance().getUsersig());

        String first = account.userid;
        // Kept so the next wait can tell the WeChat offer apart from this dialog.
        android.app.Dialog phoneOffer = ShadowDialog.getLatestDialog();
        // install() replaces account; first still holds the phone-bound account.
        install(); // another new install: 通过微信找回
        FindAccountActivity findWx = launch(FindAccountActivity.class, new Intent());
        findWx.stvFindbywx.performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A new code, since wx-code-1 was spent on the bind above.
        resp.code = "wx-code-2";
        launch(WXEntryActivity.class, new Intent()).onResp(resp);
        await("wechat switch offer", () -> ShadowDialog.getLatestDialog() != phoneOffer && ShadowDialog.getLatestDialog() instanceof AccountSwitchDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_switch_confirm).performClick();
        await("switched back", () -> first.equals(UserSession.getInstance().getUserid()));
        EventBus.getDefault().unregister(findWx);
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndAForgottenOneIsResetWithTheTextedCode() {
        String code = server.store.issueSmsCode(PHONE);
        // The phone is bound first, so the account can be given a password.
        assertNotNull(verify(code).data.get());
        // as the set-password screen's first password does: phone and the new password, encrypted;
        // the encrypted password then signs the requests
        Map<String, String> change = new HashMap<>();
        change.put("t", PHONE);
        change.put("mm", "secret88");
        Result<String> set = new Result<>();
        // The set-password request is encrypted with encryptKey and AppConstants.key, unlike the
        // login's cryptKey and cryptIv.
        new UserApiClient().queryTalent(CryptoUtil2.encrypt(new Gson().toJson(change), MiChatApplication.encryptKey,
                AppConstants.key), set);
        await("set password", () -> set.done);
        // code stays null unless onFail ran, so null means the password was set.
        assertTrue("password not set: " + set.code + " " + set.msg, set.code == null);
        UserSession.getInstance().savePassword(CryptoUtil2.encrypt("secret88", MiChatApplication.encryptKey, AppConstants.key));

        Result<EquipmentInfo> wrong = passwordLogin("secret99");
        // A wrong password comes back with the errno held in ERRNO_WRONG_PASSWORD.
        assertEquals(Integer.valueOf(CoreEndpoints.ERRNO_WRONG_PASSWORD), wrong.code);

        Result<EquipmentInfo> right = passwordLogin("secret88");
        assertNotNull("right password refused: " + right.code, right.data.get());
        assertEquals(account.userid, right.data.get().userid);

        // 忘记密码 on the login screen: the code texted by the server (the seed's sms_type) sets a new password
        new unnamed.PrefsStore("common").putString("sms_type", "1");
        LoginActivity2 login = launch(LoginActivity2.class, new Intent());
        login.tv_forgetpassword.performClick();
        // The forgot-password screen is launched with the intent the login screen started.
        ForgetUserLoginActivity forget = launch(ForgetUserLoginActivity.class, nextStarted(login));
        forget.etPhone.setText(PHONE);
        forget.tvGetauthcode.performClick();
        await("code texted", () -> server.store.smsCode(PHONE) != null);
        String texted = server.store.smsCode(PHONE);
        // The same choice of a code that differs from the texted one, as in the SMS login test.
        forget.etAuthcode.setText(texted.equals("000000") ? "111111" : "000000");
        forget.etNewpwd.setText("secret77");
        forget.tvCommit.performClick();
        await("wrong code refused", () -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString());
        forget.etAuthcode.setText(texted);
        forget.tvCommit.performClick();
        // The screen finishes only after the reset succeeds.
        await("password reset", forget::isFinishing);
        assertNotNull(passwordLogin("secret77").data.get());
        EventBus.getDefault().unregister(login);
    }

    /**
     * Sends an SMS verification for PHONE, encrypted with cryptKey and cryptIv, with the fixed
     * arguments "3", "new" and "+86", and waits; success carries a VerifyPhonenumberEvent, failure
     * the errno.
     */
    private Result<VerifyPhonenumberEvent> verify(String code) {
        Result<VerifyPhonenumberEvent> r = new Result<>();
        String phone = CryptoUtil2.encrypt(PHONE, MiChatApplication.cryptKey, AppConstants.cryptIv);
        new UserApiClient().verifyPhoneWithCode("3", "new", "+86", phone, code, r);
        await("verify sms", () -> r.done);
        return r;
    }

    /**
     * Logs in by phone and password: the JSON {"t": phone, "mm": password} is encrypted with
     * cryptKey and cryptIv and sent to getEquipment, which answers with the account or an errno.
     */
    private Result<EquipmentInfo> passwordLogin(String password) {
        Map<String, String> login = new HashMap<>();
        login.put("t", PHONE);
        login.put("mm", password);
        String encrypted = CryptoUtil2.encrypt(new Gson().toJson(login), MiChatApplication.cryptKey, AppConstants.cryptIv);
        Result<EquipmentInfo> r = new Result<>();
        new UserApiClient().getEquipment(encrypted, r);
        await("password login", () -> r.done);
        return r;
    }
}
