/*
 * Drives the app's entry paths end to end under Robolectric against the test server held in
 * `server`: the splash start with its lock and ban checks, session refusal and IM kick-out, scheme
 * and external links, H5 menu pages, share links, push tokens and taps, profile greetings and
 * update installs. Most tests first obtain a device account through `startWithDeviceAccount`, then
 * act on real views or routers and read the outcome from preferences, `UserSession`, the server's
 * stored user or the queue of started intents. Several tests drain that queue before acting, so a
 * later read sees only the intent the action under test produced.
 */
package com.mm.michat.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.mm.michat.AppTestBase;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.activity.RemindAccountKickoutDialog;
import com.mm.michat.common.activity.ThirdLaunchActivity;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.personal.ui.activity.SystemSettingAccountActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.home.ui.activity.DeblockingAccountDialog;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.home.ui.activity.RandSendUserActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.ui.activity.ChooseSexActivity5;
import com.mm.michat.login.ui.activity.DeepLinkActivity;
import com.mm.michat.login.ui.activity.LoginActivity2;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.ui.activity.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Base64Util;
import unnamed.ConnectionManager;
import unnamed.HomeHelper;
import unnamed.PrefsStore;
import unnamed.PushManager;
import unnamed.QrCodeDialog;
import unnamed.SchemeRouter;
import unnamed.UserApiClient;

/**
 * The lock in the account settings, unlocked at start; a disabled device stopped at
 * start, a refused session logged out, a login elsewhere kicking this phone out; a link of the
 * app's scheme opening it (an external link goes through the splash without a session, home with one); a menu's H5 page and its in:// links;
 * a shared link copied or shown as a QR code; the push token sent to the server, a tap opening
 * home; and a profile's greeting in one's own words (its 打招呼), kept for the batch greeting.
 */
public class EntryJobsTest extends AppTestBase {

    @Before
    public void freshSession() {
        // Runs before every test, so each screen launched afterwards finds `isagree_privacyalert`
        // already true in the "common" store.
        new PrefsStore("common").putBoolean("isagree_privacyalert", true);
    }

    /**
     * Starts the splash from a plain MAIN intent and blocks until `UserSession` holds a non-empty
     * user id, which the start obtains from the test server; callers that only need the account
     * ignore the returned activity.
     */
    private SplashActivity2 startWithDeviceAccount() {
        SplashActivity2 splash = launch(SplashActivity2.class, new Intent(Intent.ACTION_MAIN));
        await("device account", () -> !UserSession.getInstance().getUserid().isEmpty());
        return splash;
    }

    /**
     * Scans only the activity's own support fragment manager, not child managers, and returns the
     * first fragment of the given type; an absent fragment fails the test with the type's simple
     * name instead of returning null.
     */
    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void lockedAccountStartsOnlyWithTheUnlockPassword() {
        PrefsStore common = new PrefsStore(PrefsStore.DEFAULT_NAME);
        SystemSettingAccountActivity settings = launch(SystemSettingAccountActivity.class, new Intent());
        settings.stvLockapp.performClick();
        ShadowLooper.idleMainLooper();
        LockSelfAccountDialog lock = fragment(settings, LockSelfAccountDialog.class);
        lock.etLockpd.setText("2468");
        lock.etLockpdagain.setText("2468");
        lock.tvCommit.performClick();
        // A four-character password repeated in both fields is refused, so the `islock` flag stays
        // false; the eight-character one below is accepted.
        assertFalse("too short", common.getBoolean("islock", false));
        // Lets the first commit's click finish before the second, as one click a frame is taken.
        ShadowLooper.idleMainLooper();
        lock.etLockpd.setText("24682468");
        lock.etLockpdagain.setText("24682468");
        lock.tvCommit.performClick();
        assertTrue(common.getBoolean("islock", false));

        // With `islock` true, a fresh splash shows the unlock dialog before creating any account.
        SplashActivity2 splash = launch(SplashActivity2.class, new Intent(Intent.ACTION_MAIN));
        DeblockingAccountDialog dialog = fragment(splash, DeblockingAccountDialog.class);
        dialog.etDeblockpd.setText("1357");
        dialog.rbCommit.performClick();
        // A wrong password leaves the lock set and the session empty: no account is made while
        // locked.
        assertTrue(common.getBoolean("islock", false));
        assertTrue(UserSession.getInstance().getUserid().isEmpty());

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        dialog.etDeblockpd.setText("24682468");
        dialog.rbCommit.performClick();
        // The right password both clears the lock and lets the start create the device account.
        await("device account", () -> !UserSession.getInstance().getUserid().isEmpty());
        assertFalse(common.getBoolean("islock", true));
        await("next screen", splash::isFinishing);
        // A new account with no profile is sent on to sex selection once the splash finishes.
        assertEquals(ChooseSexActivity5.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void disabledDeviceGetsTheBanNoticeInsteadOfAnAccount() {
        startWithDeviceAccount();
        JsonObject user = server.store.user(UserSession.getInstance().getUserid());
        // Marks the stored user as disabled on the server, then empties the local id and signature
        // so the next splash must ask the server for the account again and receives the ban text
        // instead.
        user.addProperty("disabled", "该设备已被封禁");
        UserSession.getInstance().saveUserid("");
        UserSession.getInstance().saveUserSig("");

        launch(SplashActivity2.class, new Intent(Intent.ACTION_MAIN));
        await("ban notice", () -> ShadowDialog.getLatestDialog() != null);
        TextView notice = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("该设备已被封禁", notice.getText().toString());
        // The ban leaves the session without a user id.
        assertTrue(UserSession.getInstance().getUserid().isEmpty());
    }

    @Test
    public void aRefusedSessionIsLoggedOutToTheLoginScreen() {
        startWithDeviceAccount();
        // A password differing from the server's makes the next authenticated request fail;
        // `updateMessageToken` is simply a call that carries the session.
        UserSession.getInstance().savePassword("changed-elsewhere");
        AccountRulesTest.Result<String> call = new AccountRulesTest.Result<>();
        new UserApiClient().updateMessageToken("token-2", call);
        await("refused", () -> call.done);
        // The refusal switches the login mode to "3" and starts the login screen from the
        // application context.
        assertEquals("3", UserSession.getInstance().getUserLoginMode());
        Intent login = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void loginOnAnotherPhoneKicksThisOneOut() {
        startWithDeviceAccount();
        String me = UserSession.getInstance().getUserid();
        // The IM SDK is initialised with the app's seed value before the first IM login can
        // succeed.
        ConnectionManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), unnamed.AppConstants.seedValue);
        V2TIMManager.getInstance().login(me, UserSession.getInstance().getUsersig(), null);
        await("im login", () -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        // Intents queued by the earlier start are drained below, so only the kick-out notice
        // remains to be matched.
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) ; // screens the start opened
        V2TIMManager.getInstance().login(me, "sig-of-another-phone", null); // the same user elsewhere
        // Peeks instead of taking the intent, so it stays queued and is taken by the launch on the
        // next line.
        await("kick notice", () -> app.peekNextStartedActivity() != null
                && app.peekNextStartedActivity().getComponent().getClassName().equals(RemindAccountKickoutDialog.class.getName()));
        RemindAccountKickoutDialog notice = launch(RemindAccountKickoutDialog.class, app.getNextStartedActivity());
        assertEquals("下线通知", notice.tvRemindtitle.getText().toString());
        assertEquals("3", UserSession.getInstance().getUserLoginMode());
        // The kicked session ends with login mode "3" and no IM user.
        assertEquals(null, V2TIMManager.getInstance().getLoginUser());

        // 重新登录 with the SMS code: the IM signs in again and a message reaches its peer
        assertTrue(notice.tvLoginagain.isShown() && notice.tvLoginagain.getWidth() > 0);
        // The button must be both shown and laid out with a width, so the click reaches a visible
        // view.
        notice.tvLoginagain.performClick();
        LoginActivity2 login = launch(LoginActivity2.class, app.getNextStartedActivity());
        login.etPhone.setText("13800138001");
        login.tvGetauthcode.performClick();
        // The server records the code it texted for the number; the test reads it back instead of
        // receiving an SMS.
        await("code texted", () -> server.store.smsCode("13800138001") != null);
        login.etAuthcode.setText(server.store.smsCode("13800138001"));
        login.cbHint.setChecked(true);
        login.tvCommit.performClick();
        await("im login again", () -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        // A successful SMS login sets the mode back to "1" and signs the IM in as the same user id
        // as before.
        assertEquals("1", UserSession.getInstance().getUserLoginMode());
        JsonObject peer = server.store.newUser(new java.util.HashMap<>());
        // Sends from this user to a freshly created peer; the listener below collects texts as
        // "sender:text".
        new unnamed.ChatSender(peer.get("userid").getAsString(), 1).send(new com.mm.michat.chat.entity.TextMessage("又上线了"), null);
        java.util.List<String> got = new java.util.ArrayList<>();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new com.tencent.imsdk.v2.V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(com.tencent.imsdk.v2.V2TIMMessage msg) {
                if (msg.getTextElem() != null) got.add(msg.getSender() + ":" + msg.getTextElem().getText());
            }
        });
        // Flushes the send on the main looper before the IM session is switched to the peer.
        ShadowLooper.idleMainLooper();
        V2TIMManager.getInstance().login(peer.get("userid").getAsString(), peer.get("usersig").getAsString(), null); // the peer's phone
        // Once the peer is the logged-in IM user, the queued message arrives and the listener
        // records "me:又上线了".
        await("delivered", () -> !got.isEmpty());
        assertEquals(me + ":又上线了", got.get(0));
        // Removes the login screen's EventBus registration so it receives no events after this
        // test.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(login);
    }

    @Test
    public void browserLinkOfTheAppsSchemeOpensTheApp() {
        // The BROWSABLE category matches what a browser sends, so resolution depends on the
        // manifest's filter for this scheme.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.mm.michat://open?from=share&u=6000001"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(ThirdLaunchActivity.class.getName(), target.activityInfo.name);
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Sets the resolved component explicitly so the same intent launches the activity it
        // resolved to.
        ThirdLaunchActivity third = launch(ThirdLaunchActivity.class, link.setClassName(target.activityInfo.packageName, target.activityInfo.name));
        // The query after "?" is kept whole in `launchQuery`: here "from=share&u=6000001".
        assertEquals("from=share&u=6000001", MiChatApplication.launchQuery);
        assertEquals(SplashActivity2.class.getName(), nextStarted(third).getComponent().getClassName());
    }

    @Test
    public void externalLinkOpensSplashWithoutSessionAndHomeWithOne() {
        // Without a session the link activity finishes immediately and forwards to the splash.
        DeepLinkActivity link = launch(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW));
        assertTrue(link.isFinishing());
        assertEquals(SplashActivity2.class.getName(), nextStarted(link).getComponent().getClassName());

        // Once a device account exists, the same link forwards straight to home.
        startWithDeviceAccount();
        DeepLinkActivity again = launch(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW));
        assertEquals(HomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void taskMenuOpensItsWebPageWhoseInLinksOpenAppScreens() {
        // A menu entry built in code; its `temp` field carries the page's URL on the test server.
        SysParamBean.MenuBean.SecondMenu task = new SysParamBean.MenuBean.SecondMenu();
        task.key = "my_task";
        task.title = "我的任务";
        task.temp = server.baseUrl() + "/h5/my_task.php";
        DeepLinkActivity from = launch(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW));
        // Consumes the link activity's own forward so the menu click's intents come next.
        nextStarted(from);
        HomeHelper.getInstance().onMenuClick(task, from);
        Intent page = nextStarted(from);
        // a reply of the launch may open another screen by class first: the page is opened by action
        while (page != null && page.getAction() == null) {
            page = nextStarted(from);
        }
        // The page intent carries only an action, so the package manager must map it to
        // `WebActivity`.
        ResolveInfo target = from.getPackageManager().resolveActivity(page, 0);
        assertNotNull("no activity for " + page.getAction(), target);
        assertEquals(WebActivity.class.getName(), target.activityInfo.name);
        // The page URL travels in the "URI" extra unchanged.
        assertEquals(task.temp, page.getStringExtra("URI"));

        WebActivity web = launch(WebActivity.class, page.setClassName(from, target.activityInfo.name));
        WebViewClient client = org.robolectric.Shadows.shadowOf(web.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "in://about"));
        assertEquals(AboutActivity.class.getName(), nextStarted(web).getComponent().getClassName());
        assertTrue("the title bar's back button", web.ivTitleGoback.isShown() && web.ivTitleGoback.getWidth() > 0);
        client.shouldOverrideUrlLoading(web.webView, "finish://");
        assertTrue(web.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareLinkIsCopiedShownAsQrCodeOrSentToQq() {
        AboutActivity from = launch(AboutActivity.class, new Intent());
        String link = "http://127.0.0.1:8009/h5/invite.php?u=6000001";
        // The share parameters are Base64-encoded into the query; "linkcopy" puts the bare URL on
        // the clipboard.
        SchemeRouter.handleUri("in://sharelink?" + Base64Util.encode(("chunnels=linkcopy&url=" + link).getBytes()), from);
        ClipboardManager clip = (ClipboardManager) from.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The native graphics mode on this test lets the QR bitmap actually be drawn, so the image
        // view gets a drawable.
        SchemeRouter.handleUri("in://sharelink?" + Base64Util.encode(("chunnels=linkqrcode&url=" + link).getBytes()), from);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QrCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.img_qr);
        assertNotNull("the QR image", qr.getDrawable());

        // in://share to a QQ group, routed from a dialog (its context is no activity): QQ's share screen
        android.app.Dialog qrDialog = ShadowDialog.getLatestDialog();
        // Routes from the QR dialog's context rather than an activity; the QQ group share still
        // shows its own dialog.
        SchemeRouter.handleUri("in://share?" + Base64Util.encode(("chunnels=qqgroup&appids=1101&title=一起来玩&url=" + link).getBytes()), qrDialog.getContext());
        android.app.Dialog qq = ShadowDialog.getLatestDialog();
        assertTrue(qq != qrDialog && qq.isShowing());
        // That dialog's message is the title, a newline, then the link.
        assertEquals("一起来玩\n" + link, ((TextView) qq.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void pushTokenReachesTheServerAndATapOpensHome() {
        startWithDeviceAccount();
        JsonObject user = server.store.user(UserSession.getInstance().getUserid());
        // The server has no token for the user until the app knows its push channel from the sys
        // params.
        assertFalse("no channel known before the sys params", user.has("message_token"));
        // A sex and a completed profile let the splash go straight home, which is where the sys
        // params are fetched and kept.
        UserSession.getInstance().saveUserSex("2");
        UserSession.getInstance().saveCompletedUserinfo("1");
        launch(SplashActivity2.class, new Intent(Intent.ACTION_MAIN)); // goes home, keeps the sys params
        // The stored push channel becomes "VIVO" once the sys params are saved.
        await("sys params", () -> "VIVO".equals(new PrefsStore("common").getString("pushchannel")));
        // Only a start made after the channel is known registers with it and uploads the token.
        launch(SplashActivity2.class, new Intent(Intent.ACTION_MAIN)); // a plain start registers with the channel
        await("token on server", () -> user.has("message_token"));
        String token = com.vivo.push.PushClient.getInstance(RuntimeEnvironment.getApplication()).getRegId();
        assertTrue(token, token.startsWith("vivo-"));
        // The token on the server is the registration id of the push client, which begins with
        // "vivo-".
        assertEquals(token, user.get("message_token").getAsString());

        // An empty JSON object still yields a home intent carrying a bean under `BEAN_KEY`.
        PushManager.parseJsonAndGoHome(RuntimeEnvironment.getApplication(), "{}");
        Intent home = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(home.getExtras().get(PushManager.BEAN_KEY));
    }

    @Test
    public void aTapOnAPushOfPlainTextStillOpensHome() {
        // A payload that is not JSON at all still ends on the home screen.
        PushManager.parseJsonAndGoHome(RuntimeEnvironment.getApplication(), "晚上好");
        Intent home = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void greetingTypedOnAProfileIsSentAndKeptForTheBatchGreeting() {
        startWithDeviceAccount();
        String me = UserSession.getInstance().getUserid();
        // The greeting is sent over IM, so the SDK is initialised and logged in first.
        ConnectionManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), unnamed.AppConstants.seedValue);
        V2TIMManager.getInstance().login(me, UserSession.getInstance().getUsersig(), null);
        await("im login", () -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        DeepLinkActivity from = launch(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW));
        nextStarted(from);
        // The router opens the profile for user id 300003 from the link activity's context.
        SchemeRouter.handleUri("in://userinfo?userid=300003", from);
        OtherUserInfoActivity profile = launch(OtherUserInfoActivity.class, nextStarted(from));
        await("her profile", () -> profile.btvSayhellow.isShown() && profile.btvSayhellow.getWidth() > 0);
        profile.btvSayhellow.performClick(); // 打招呼
        ShadowLooper.idleMainLooper();
        SayHellowDialog hello = fragment(profile, SayHellowDialog.class);
        hello.etSayhellow.setText("周末一起去爬山吗");
        hello.rbSendmessage.performClick(); // 发送
        // The typed greeting is saved under "defaultone" in the "defaultmessage" store as soon as
        // it is sent.
        assertEquals("周末一起去爬山吗", new PrefsStore("defaultmessage").getString("defaultone"));
        // Sending creates a chat table whose name ends in the peer's id 300003.
        await("the greeting is kept as sent", () -> unnamed.ChatTable.tableExists("ql300003"));

        // the batch greeting, with no greetings of the server's, offers it first
        RandSendUserBean batch = new RandSendUserBean();
        // An empty user list means the server supplies no greetings, so the saved one is the
        // adapter's first item.
        batch.data = new java.util.ArrayList<>();
        Intent open = new Intent().putExtra(RandSendUserActivity.EXTRA_USER_LIST, batch);
        assertEquals("周末一起去爬山吗", launch(RandSendUserActivity.class, open).helloAdapter.getItem(0));
    }

    @Test
    public void clearingTheTypedGreetingKeepsTheGreetingOpen() {
        startWithDeviceAccount();
        DeepLinkActivity from = launch(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW));
        nextStarted(from);
        SchemeRouter.handleUri("in://userinfo?userid=300003", from);
        OtherUserInfoActivity profile = launch(OtherUserInfoActivity.class, nextStarted(from));
        await("her profile", () -> profile.btvSayhellow.isShown() && profile.btvSayhellow.getWidth() > 0);
        profile.btvSayhellow.performClick(); // 打招呼
        ShadowLooper.idleMainLooper();
        SayHellowDialog hello = fragment(profile, SayHellowDialog.class);
        hello.etSayhellow.setText("周末一起去爬山吗");
        // Clearing empties the text field but does not dismiss the dialog.
        hello.ivClean.performClick(); // 清空
        ShadowLooper.idleMainLooper();
        // Checks the dialog itself is still shown, not only the fragment.
        assertTrue("the greeting stays open", hello.getDialog() != null && hello.getDialog().isShowing());
        assertEquals("", hello.etSayhellow.getText().toString());
    }

    @Test
    public void aDownloadedUpdateIsHandedToTheInstallerThroughTheAppsFileProvider() throws Exception {
        // The file provider's authority checked below is this package name followed by
        // ".provider".
        assertEquals("com.pelvalor.duiyue", RuntimeEnvironment.getApplication().getPackageName());
        AboutActivity about = launch(AboutActivity.class, new Intent());
        java.io.File apk = new java.io.File(com.mm.michat.utils.FileUtil.downloadDir + "base.apk");
        apk.getParentFile().mkdirs();
        // Writes a three-byte file at the download path the upgrade dialog looks for.
        java.nio.file.Files.write(apk.toPath(), new byte[]{1, 2, 3});
        com.mm.michat.personal.entity.Upgrade upgrade = new com.mm.michat.personal.entity.Upgrade();
        // The stated size of 3 matches the file written above, so the dialog offers to install
        // instead of downloading.
        upgrade.filesize = "3"; // the download of an earlier tap is there
        HomeHelper.getInstance().showUpgradeDialog(upgrade, about);
        TextView install = ShadowDialog.getLatestDialog().findViewById(R.id.rb_up);
        assertEquals("点击安装", install.getText().toString());
        install.performClick();
        Intent installer = nextStarted(about);
        // The installer receives a content URI from the app's provider, not a file path.
        assertEquals("com.pelvalor.duiyue.provider", installer.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void aFailedUpdateDownloadOffersTheUpdateAgain() {
        AboutActivity about = launch(AboutActivity.class, new Intent());
        // No file from an earlier download, so tapping must start a new one.
        HomeHelper.getInstance().apkFile = null; // nothing downloaded yet
        android.content.pm.PackageInfo downloads = new android.content.pm.PackageInfo();
        downloads.packageName = "com.android.providers.downloads"; // the phone's download manager
        // Registers a package under the system download manager's name so the download path can be
        // taken.
        org.robolectric.Shadows.shadowOf(about.getPackageManager()).installPackage(downloads);
        // External storage reads as mounted, so the download is attempted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        com.mm.michat.personal.entity.Upgrade upgrade = new com.mm.michat.personal.entity.Upgrade();
        upgrade.url = server.baseUrl() + "/apk/missing.apk"; // the server answers 404
        HomeHelper.getInstance().showUpgradeDialog(upgrade, about);
        TextView update = ShadowDialog.getLatestDialog().findViewById(R.id.rb_up);
        update.performClick();
        // After the 404 the button is shown again, with its update text restored.
        await("the update button back", update::isShown);
        assertEquals("立即更新", update.getText().toString());
    }
}
