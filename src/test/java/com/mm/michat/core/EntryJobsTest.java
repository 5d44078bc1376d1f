package com.mm.michat.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.mm.michat.AppTestBase;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.home.ui.activity.DeblockingAccountDialog;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.ui.activity.ChooseSexActivity5;
import com.mm.michat.login.ui.activity.DeepLinkActivity;
import com.mm.michat.login.ui.activity.LoginActivity2;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.ui.activity.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Base64Util;
import unnamed.HomeHelper;
import unnamed.PrefsStore;
import unnamed.PushManager;
import unnamed.QrCodeDialog;
import unnamed.SchemeRouter;
import unnamed.UserApiClient;

/**
 * Jobs 2 (unlock at start), 10 (a disabled device is stopped at start, a refused session is
 * logged out), 11 (an external link goes
 * through the splash without a session, home with one), 52 (a menu's H5 page and its in:// links),
 * 62 (a shared link copied or shown as a QR code) and 63 (push token to the server, a tap opens
 * home).
 */
public class EntryJobsTest extends AppTestBase {

    @Before
    public void freshSession() {
        new PrefsStore("common").putBoolean("isagree_privacyalert", true);
    }

    private SplashActivity2 startWithDeviceAccount() {
        SplashActivity2 splash = launch(SplashActivity2.class, new Intent(Intent.ACTION_MAIN));
        await("device account", () -> !UserSession.getInstance().getUserid().isEmpty());
        return splash;
    }

    @Test
    public void lockedAccountStartsOnlyWithTheUnlockPassword() {
        PrefsStore common = new PrefsStore(PrefsStore.DEFAULT_NAME);
        common.putBoolean("islock", true);
        common.putString("lockpassword", "2468");
        SplashActivity2 splash = launch(SplashActivity2.class, new Intent(Intent.ACTION_MAIN));
        DeblockingAccountDialog dialog = null;
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeblockingAccountDialog) dialog = (DeblockingAccountDialog) f;
        }
        assertNotNull("unlock dialog", dialog);

        dialog.etDeblockpd.setText("1357");
        dialog.rbCommit.performClick();
        assertTrue(common.getBoolean("islock", false));
        assertTrue(UserSession.getInstance().getUserid().isEmpty());

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        dialog.etDeblockpd.setText("2468");
        dialog.rbCommit.performClick();
        await("device account", () -> !UserSession.getInstance().getUserid().isEmpty());
        assertFalse(common.getBoolean("islock", true));
        await("next screen", splash::isFinishing);
        assertEquals(ChooseSexActivity5.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void disabledDeviceGetsTheBanNoticeInsteadOfAnAccount() {
        startWithDeviceAccount();
        JsonObject user = server.store.user(UserSession.getInstance().getUserid());
        user.addProperty("disabled", "该设备已被封禁");
        UserSession.getInstance().saveUserid("");
        UserSession.getInstance().saveUserSig("");

        launch(SplashActivity2.class, new Intent(Intent.ACTION_MAIN));
        await("ban notice", () -> ShadowDialog.getLatestDialog() != null);
        TextView notice = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("该设备已被封禁", notice.getText().toString());
        assertTrue(UserSession.getInstance().getUserid().isEmpty());
    }

    @Test
    public void aRefusedSessionIsLoggedOutToTheLoginScreen() {
        startWithDeviceAccount();
        UserSession.getInstance().savePassword("changed-elsewhere");
        AccountRulesTest.Result<String> call = new AccountRulesTest.Result<>();
        new UserApiClient().updateMessageToken("token-2", call);
        await("refused", () -> call.done);
        assertEquals("3", UserSession.getInstance().getUserLoginMode());
        Intent login = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void externalLinkOpensSplashWithoutSessionAndHomeWithOne() {
        DeepLinkActivity link = launch(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW));
        assertTrue(link.isFinishing());
        assertEquals(SplashActivity2.class.getName(), nextStarted(link).getComponent().getClassName());

        startWithDeviceAccount();
        DeepLinkActivity again = launch(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW));
        assertEquals(HomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void taskMenuOpensItsWebPageWhoseInLinksOpenAppScreens() {
        SysParamBean.MenuBean.SecondMenu task = new SysParamBean.MenuBean.SecondMenu();
        task.key = "my_task";
        task.title = "我的任务";
        task.temp = server.baseUrl() + "/h5/my_task.php";
        DeepLinkActivity from = launch(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW));
        nextStarted(from);
        HomeHelper.getInstance().onMenuClick(task, from);
        Intent page = nextStarted(from);
        // a reply of the launch may open another screen by class first: the page is opened by action
        while (page != null && page.getAction() == null) {
            page = nextStarted(from);
        }
        ResolveInfo target = from.getPackageManager().resolveActivity(page, 0);
        assertNotNull("no activity for " + page.getAction(), target);
        assertEquals(WebActivity.class.getName(), target.activityInfo.name);
        assertEquals(task.temp, page.getStringExtra("URI"));

        WebActivity web = launch(WebActivity.class, page.setClassName(from, target.activityInfo.name));
        WebViewClient client = org.robolectric.Shadows.shadowOf(web.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "in://about"));
        assertEquals(AboutActivity.class.getName(), nextStarted(web).getComponent().getClassName());
        client.shouldOverrideUrlLoading(web.webView, "finish://");
        assertTrue(web.isFinishing());
    }

    @Test
    public void shareLinkIsCopiedOrShownAsQrCode() {
        DeepLinkActivity from = launch(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW));
        String link = "http://127.0.0.1:8009/h5/invite.php?u=6000001";
        SchemeRouter.handleUri("in://sharelink?" + Base64Util.encode(("chunnels=linkcopy&url=" + link).getBytes()), from);
        ClipboardManager clip = (ClipboardManager) from.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());

        SchemeRouter.handleUri("in://sharelink?" + Base64Util.encode(("chunnels=linkqrcode&url=" + link).getBytes()), from);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QrCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pushTokenReachesTheServerAndATapOpensHome() {
        startWithDeviceAccount();
        JsonObject user = server.store.user(UserSession.getInstance().getUserid());
        PushManager.getInstance().onRegister(0, "oppo-token-1");
        await("token on server", () -> user.has("message_token"));
        assertEquals("oppo-token-1", user.get("message_token").getAsString());

        PushManager.parseJsonAndGoHome(RuntimeEnvironment.getApplication(), "{}");
        Intent home = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(home.getExtras().get(PushManager.BEAN_KEY));
    }
}
