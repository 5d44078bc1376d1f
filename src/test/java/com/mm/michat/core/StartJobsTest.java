/*
 * Drives the app's start on a fresh device against the stub server. The privacy-agreement flag is
 * cleared first so the launcher shows its privacy panel. Each test then agrees or refuses and
 * checks the stored flag, the UserSession singleton, the server's user record and the next
 * activity started. Screens are chained by hand: a test reads the intent a screen started and
 * launches that activity itself, so every step after the splash depends on the intent the step
 * before it queued.
 */
package com.mm.michat.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.mm.michat.AppTestBase;
import com.mm.michat.Screens;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.ui.activity.ChooseSexActivity4;
import com.mm.michat.login.ui.activity.ChooseSexActivity5;
import com.mm.michat.login.ui.activity.RegisterUserActivity5;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.DatePickerDialog;
import unnamed.PrefsStore;

/**
 * The jobs as the app starts them: the launcher screen's privacy panel, agreeing, the
 * device account, and the routing by the account's state (no sex yet: choose sex; sex but no
 * profile: complete the profile); refusing leaves the app.
 */
public class StartJobsTest extends AppTestBase {

    /**
     * Storing false under "isagree_privacyalert" in the "common" prefs before launch makes the
     * panel appear. The await needs both the visible panel and non-empty content text, so callers
     * can read its spans and click its buttons straight away.
     */
    private SplashActivity2 startFresh() {
        new PrefsStore("common").putBoolean("isagree_privacyalert", false);
        SplashActivity2 splash = launch(SplashActivity2.class, new Intent(Intent.ACTION_MAIN));
        await("privacy text", () -> splash.llPrivacyalert.getVisibility() == View.VISIBLE
                && splash.tv_content.getText().length() > 0);
        return splash;
    }

    @Test
    public void privacyPanelThenDeviceAccountThenChooseSex() throws Exception {
        SplashActivity2 splash = startFresh();
        List<String> texts = Screens.visibleTexts(splash);
        assertTrue(texts.toString(), texts.contains("不同意退出"));
        assertTrue(splash.tv_content.getText().toString().contains("隐私政策"));
        // its 《用户协议》《隐私政策》 links open the server's pages
        android.text.Spanned content = (android.text.Spanned) splash.tv_content.getText();
        // Each URLSpan's path is put on the stub server's base URL, so the link only has to name a
        // page path that the server serves. A 200 for every span proves those pages exist there;
        // with no spans the loop checks nothing.
        for (android.text.style.URLSpan link : content.getSpans(0, content.length(), android.text.style.URLSpan.class)) {
            java.net.URL page = new java.net.URL(server.baseUrl() + new java.net.URL(link.getURL()).getPath());
            assertEquals(link.getURL(), 200, ((java.net.HttpURLConnection) page.openConnection()).getResponseCode());
        }

        // Agreeing stores the flag at once. The device account and the next screen come later, so
        // the awaits wait first for a non-empty user id in the session and then for a started
        // activity.
        splash.rb_agree.performClick();
        assertTrue(new PrefsStore("common").getBoolean("isagree_privacyalert", false));
        await("device account", () -> !UserSession.getInstance().getUserid().isEmpty());
        await("next screen", () -> org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null);

        // the server made a device account without a sex: the user chooses one first
        JsonObject user = server.store.user(UserSession.getInstance().getUserid());
        assertNotNull(user);
        // The session's password must equal the one the server stored for the device account, and
        // its login mode must be "2". With no sex on the account, the splash routes to
        // ChooseSexActivity5.
        assertEquals(user.get("password").getAsString(), UserSession.getInstance().getPassword());
        assertEquals("2", UserSession.getInstance().getUserLoginMode());
        Intent next = nextStarted(splash);
        assertNotNull(next);
        assertEquals(ChooseSexActivity5.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signUpSendsSexInviteCodeThenTheProfileAndGoesHome() {
        SplashActivity2 splash = startFresh();
        splash.rb_agree.performClick();
        // The splash finishes after it starts its next screen, so isFinishing is the signal that
        // the choose-sex intent is queued for nextStarted.
        await("choose sex", splash::isFinishing);
        ChooseSexActivity5 choose = launch(ChooseSexActivity5.class, nextStarted(splash));
        choose.llGirl.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        choose.etInvieationcode.setText("8866");
        choose.tv_commit.performClick();

        // The commit passes a parcelable NewUserInfo under "newUserInfo" holding sex "2" (from
        // llGirl) and the typed invite code. The server's record gets the sex later, hence the
        // await rather than a plain assert.
        Intent form = nextStarted(choose);
        assertEquals(RegisterUserActivity5.class.getName(), form.getComponent().getClassName());
        NewUserInfo info = form.getParcelableExtra("newUserInfo");
        assertEquals("2", info.sex);
        assertEquals("8866", info.invite_num);
        JsonObject user = server.store.user(UserSession.getInstance().getUserid());
        await("sex on the server", () -> "2".equals(user.get("sex").getAsString()));

        // the profile form takes a nickname and a birthday, sends them and goes home
        RegisterUserActivity5 register = launch(RegisterUserActivity5.class, form);
        // The age field opens a DatePickerDialog. Confirming it without turning a wheel keeps its
        // default, which is the birthday the server is later checked to hold.
        tap(register.iv_age);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).okView.performClick();
        await("a random nickname", () -> register.et_nickname.length() > 0); // the user types over it
        String first = register.et_nickname.getText().toString();
        // iv_change swaps in another random nickname. It must differ from the first and, for a sex
        // "2" user, come from the seed's "nicknames_girl" array; the JsonPrimitive wrap lets
        // contains compare it with the array's elements.
        tap(register.iv_change); // another nickname
        assertTrue("another woman's name", !first.equals(register.et_nickname.getText().toString())
                && server.store.seedArray("nicknames_girl").contains(new com.google.gson.JsonPrimitive(register.et_nickname.getText().toString())));
        register.et_nickname.setText("小雨");
        ShadowLooper.idleMainLooper();
        // The commit sends nickname and birthday, sets haveuserinfo "1" on the server record, and
        // starts HomeActivity after the form finishes.
        register.tv_commit.performClick();
        await("home", register::isFinishing);
        Intent home = nextStarted(register);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("小雨", user.get("nickname").getAsString());
        assertEquals("1995-1-1", user.get("birthday").getAsString());
        assertEquals("1", user.get("haveuserinfo").getAsString());
        // home fetches my own profile for the rooms opened from it
        UserSession.getInstance().resetMyPersonalInfo();
        // Because the cached profile was just cleared, a non-null profile named 小雨 can only come
        // from HomeActivity fetching it. The age then checked is the whole years from the form's
        // birthday to today, so it grows by one each new year.
        launch(HomeActivity.class, home);
        await("my profile", () -> UserSession.getInstance().getMyPersonalInfo() != null
                && "小雨".equals(UserSession.getInstance().getMyPersonalInfo().nickname));
        // her age, from the birthday to today, is what the lists and the quick messages' age range read
        assertEquals(String.valueOf(java.time.Period.between(java.time.LocalDate.of(1995, 1, 1), java.time.LocalDate.now()).getYears()),
                UserSession.getInstance().getMyPersonalInfo().age);
    }

    /** Taps a view as a finger would: it must be shown and have a size (an image, a picture). */
    private static void tap(View view) {
        // isShown requires the view and all its ancestors to be visible and attached. A zero width
        // or height means it was never laid out, and an ImageView without a drawable shows nothing
        // to press. Idling the main looper after the click runs posted work, so dialogs or
        // activities it opens can be observed.
        assertTrue(view + " shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && (!(view instanceof ImageView) || ((ImageView) view).getDrawable() != null));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void accountWithSexButNoProfileGoesToTheProfileForm() {
        // a returning device whose account has a sex but no profile yet
        SplashActivity2 first = startFresh();
        // The first start creates the account. The test then gives the server record and the
        // session sex "2" with completed-userinfo "0". The second SplashActivity2 launch finds the
        // agreement already stored and routes straight to RegisterUserActivity5.
        first.rb_agree.performClick();
        await("device account", () -> !UserSession.getInstance().getUserid().isEmpty());
        JsonObject user = server.store.user(UserSession.getInstance().getUserid());
        user.addProperty("sex", "2");
        UserSession.getInstance().saveUserSex("2");
        UserSession.getInstance().saveCompletedUserinfo("0");

        SplashActivity2 again = launch(SplashActivity2.class, new Intent(Intent.ACTION_MAIN));
        await("next screen", again::isFinishing);
        assertEquals(RegisterUserActivity5.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void backOnTheProfileCompletionScreenKeepsItOpen() {
        NewUserInfo info = new NewUserInfo();
        info.sex = "2";
        // ChooseSexActivity4 only needs a NewUserInfo with a sex to start. Its onBackPressed shows
        // a toast and leaves the screen open.
        ChooseSexActivity4 profile = launch(ChooseSexActivity4.class, new Intent().putExtra("newUserInfo", info));
        profile.onBackPressed();
        assertEquals("请先完善资料~", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
    }

    @Test
    public void refusingThePrivacyTermsLeavesTheApp() {
        SplashActivity2 splash = startFresh();
        // tv_browse is the refuse button here: it finishes the splash without storing agreement
        // and without creating an account, so the session's user id stays empty.
        splash.tv_browse.performClick();
        assertTrue(splash.isFinishing());
        assertFalse(new PrefsStore("common").getBoolean("isagree_privacyalert", false));
        assertTrue(UserSession.getInstance().getUserid().isEmpty());
    }
}
