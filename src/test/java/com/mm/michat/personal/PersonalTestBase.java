package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.michat.AppTestBase;
import com.mm.michat.Screens;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.ApiClient;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.SchemeRouter;
import unnamed.SysParamApplyTask;

/**
 * Base of the personal part's job tests: a fresh account on the server stand-in, signed in the
 * way the app keeps its session, and the app's own links (in://...) followed from a screen the
 * way the "me" tab's menu rows follow them.
 */
public abstract class PersonalTestBase extends AppTestBase {

    /**
     * Set again before every test by account(). It is the live server record, so tests read the
     * values the app's requests wrote into it.
     */
    protected JsonObject me;

    @Before
    public void account() {
        // Every test gets a fresh account with only the default fields.
        me = signIn(new HashMap<>());
    }

    /** A new account with the given extra fields (e.g. "phone"), saved in UserSession. */
    protected static JsonObject signIn(Map<String, String> extra) {
        // The defaults go in first and putAll follows, so an extra field with the same key
        // replaces the default.
        Map<String, String> fields = new HashMap<>();
        fields.put("sex", "1");
        fields.put("nickname", "测试用户");
        fields.put("age", "28");
        fields.put("area", "北京市 海淀区");
        fields.putAll(extra);
        JsonObject u = server.store.newUser(fields);
        UserSession s = UserSession.getInstance();
        s.saveUserid(u.get("userid").getAsString());
        s.savePassword(u.get("password").getAsString());
        s.saveUserSig(u.get("usersig").getAsString());
        s.saveUserSex("1");
        s.saveNickname("测试用户");
        // Login mode "2" and completed user info "1" are saved along with the credentials, so the
        // app starts as a signed-in user with a finished profile.
        s.saveUserLoginMode("2");
        s.saveCompletedUserinfo("1");
        return u;
    }

    /** Follows the link from a screen (as a menu row does) and starts the screen it opens. */
    protected static <T extends Activity> T follow(String uri, Class<T> expected) {
        // A bare, set-up activity is the screen that follows the link, so the router has a context
        // and next can read the intent it started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.handleUri(uri, from);
        return next(from, expected);
    }

    /** The "me" tab of home (the bottom menu's 我的), once its menu rows are shown. */
    protected static HomeActivity meTab() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.openHome(from, "me");
        HomeActivity home = next(from, HomeActivity.class);
        until("menu rows", () -> shows(home, "设置"));
        return home;
    }

    /** Taps the "me" tab's menu row that shows the name and starts the screen it opens. */
    protected static <T extends Activity> T fromMeTab(String row, Class<T> expected) {
        HomeActivity home = meTab();
        tap(home, row);
        return next(home, expected);
    }

    /**
     * Starts the screen the given one opened last, checking it is the expected one. As on a
     * device, where the server is farther away than one frame, the screen draws its first frame
     * before the replies to the requests it sent while starting: the stand-in's endpoints wait
     * on its store, held here until the launch has laid the window out (PayMoneyActivity takes
     * its balance header from the list's first layout and fills it from the reply).
     */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Reads the last intent the screen started. It is null when nothing was started, which the
        // next line reports.
        Intent intent = nextStarted(from);
        assertNotNull(from.getClass().getSimpleName() + " opened nothing", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The server's endpoints wait on this lock, so the replies to requests made during setup
        // come only after the window has been laid out, as on a device.
        synchronized (server.store) {
            ActivityController<T> screen = Robolectric.buildActivity(expected, intent).setup();
            opened.add(screen);
            return screen.get();
        }
    }

    /**
     * Shared by all tests, since every helper here is static. Closing the screens after each test
     * empties it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Closes the screens the test opened: the next test is another account's session, and a screen
     * left running would still take the app's events (FastCashierDeskActivity resumes its unpaid
     * order on a CertifiedEvent).
     */
    @After
    public void closeScreens() {
        // Closes the screens newest first, the reverse of their opening order.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        opened.clear();
    }

    /** The sys params as the start applies them (SysParamApplyTask). */
    protected static void applySysParams() {
        List<SysParamBean> params = new ArrayList<>();
        // The callback adds the bean to the list, and the wait below polls for it. onFail does
        // nothing, so a failed request shows up as a timeout after 15 seconds.
        new ApiClient().getSysParam(new HttpCallback2<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean bean) {
                params.add(bean);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        until("sys params", () -> !params.isEmpty());
        // Only the first bean that arrived is applied.
        new SysParamApplyTask(params.get(0)).run();
    }

    /** Runs the main looper a frame at a time until the condition holds. */
    protected static void until(String what, BooleanSupplier condition) {
        // The deadline is 15 seconds of wall-clock time, however much looper time has passed.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Each pass advances the main looper 16 ms, about one frame, and then sleeps 10 ms of
            // real time so that work on other threads can make progress.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Once the condition holds, runs whatever is already queued, so follow-up work posted by
        // the same reply has been handled.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A second of the user's time (on the wall clock and the looper's): the app ignores a second
     * tap within a second of the last one (ClickThrottle, LiveRoomUtils.canShowLiveDialog).
     */
    protected static void pause() {
        try {
            // Real time must pass as well as looper time, because the app's one-second check may
            // read either clock.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    /** The text of the last toast: the app's toasts (ToastUtil2) show it in their own view. */
    protected static String lastToast() {
        // Returns null when no toast has been shown yet, so comparisons such as
        // "x".equals(lastToast()) are simply false.
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() != null) {
            TextView text = t.getView().findViewById(com.mm.michat.R.id.toastText);
            // A custom toast's text lives in its toastText view. Any other toast falls back to the
            // text Robolectric recorded.
            if (text != null) return text.getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** True when the view is drawn inside the window (not zero-sized, not scrolled or laid out of it). */
    protected static boolean onScreen(View v) {
        // getGlobalVisibleRect is false when no part of the view lies inside the window, so a view
        // scrolled out of the window fails even if it is visible.
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Scrolls the page to the view as a finger does, and tells whether it is then drawn inside the window. */
    protected static boolean scrolledInto(View v) {
        // The rectangle is the view's own bounds. true asks for an immediate scroll rather than a
        // smooth one, and the looper then runs once so the layout settles.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        ShadowLooper.idleMainLooper();
        return onScreen(v);
    }

    protected static boolean shows(Activity screen, String text) {
        // Matches exact visible texts as Screens collects them, not substrings.
        return Screens.visibleTexts(screen).contains(text);
    }

    /** Waits until the screen shows the text. */
    protected static void untilShown(Activity screen, String text) {
        // The timeout message names both the text and the screen's class.
        until("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> shows(screen, text));
    }

    /** Taps what shows the text: the nearest view holding it that reacts to a tap. */
    protected static void tap(Activity screen, String text) {
        // Checks the text first so that a failure lists every text that is on the screen.
        assertNotNull("\"" + text + "\" not on " + screen.getClass().getSimpleName() + ": "
                + Screens.visibleTexts(screen), find(screen.getWindow().getDecorView(), text));
        tapIn(screen.getWindow().getDecorView(), text);
    }

    /** Taps what shows the text under root (e.g. a dialog's window). */
    protected static void tapIn(View root, String text) {
        View target = find(root, text);
        assertNotNull("\"" + text + "\" not shown", target);
        View v = target;
        // Walks up from the text view to the nearest ancestor with a click listener, so tapping a
        // row's label taps the row. If no ancestor has one, it stops at the root and fails below.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing to tap around \"" + text + "\"", v);
        View tapped = v;
        // Waits, rather than asserting, because the target may still be laying out after a reply.
        until("\"" + text + "\" shown with a size", () -> tapped.isShown() && tapped.getWidth() > 0 && tapped.getHeight() > 0);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view as a finger does: it must be shown and have a size. */
    protected static void tap(View v) {
        // Called on a view with no size yet, this waits out the 15-second deadline and then fails.
        until("tapped view shown with a size", () -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A finger's tap: a DOWN/UP pair dispatched to the window's decor view (screen or dialog) at the
     * view's centre, between the frames a device draws (Robolectric draws none, and a scroll such as
     * a tab strip's or a pager's ends only as frames are drawn).
     */
    protected static void finger(View v) {
        until("tapped view shown with a size", () -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        // Draws frames before the touch, so scrolls and animations already under way settle first.
        frames(v.getRootView());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre is computed in window coordinates, matching the decor view the events are
        // sent to.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // Both events have downTime 0, and UP's event time is 50 ms, a short press.
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        // Draws more frames afterwards, so a scroll started by the tap can finish.
        frames(v.getRootView());
    }

    private static void frames(View root) {
        // The bitmap is the size of the root view, so the drawing covers the whole window.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // 20 passes of 20 ms give 400 ms of looper time, with a full draw after each pass.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    protected static View find(View v, String text) {
        // Any view that is not VISIBLE hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The text is trimmed before comparison, so padding spaces in the layout do not stop a
        // match. The search is depth-first and returns the first match.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The switch in the settings row that shows the text (the row holding both). */
    protected static CompoundButton switchIn(Activity page, String row) {
        CompoundButton found = findSwitch(page.getWindow().getDecorView(), row);
        if (found == null) throw new AssertionError("no switch in row " + row);
        return found;
    }

    /** The one switch under v if v also shows the text; else searches v's children. */
    private static CompoundButton findSwitch(View v, String text) {
        if (!(v instanceof ViewGroup)) return null;
        ViewGroup g = (ViewGroup) v;
        // Searches the children first, so the innermost group that holds both the text and a
        // switch is chosen.
        for (int i = 0; i < g.getChildCount(); i++) {
            CompoundButton inChild = findSwitch(g.getChildAt(i), text);
            if (inChild != null) return inChild;
        }
        java.util.List<CompoundButton> switches = new java.util.ArrayList<>();
        boolean hasText = collect(g, text, switches);
        // A group holding more than one switch is not taken as the row, so its parents, which hold
        // at least as many, are not taken either.
        return hasText && switches.size() == 1 ? switches.get(0) : null;
    }

    private static boolean collect(View v, String text, java.util.List<CompoundButton> switches) {
        // Views that are not VISIBLE add no switches and no text match.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof CompoundButton) switches.add((CompoundButton) v);
        // Unlike find, this compares the text untrimmed.
        boolean has = v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                has |= collect(g.getChildAt(i), text, switches);
            }
        }
        return has;
    }
}
