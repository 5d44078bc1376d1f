/*
 * Gives every app-level Robolectric test the same lifecycle. A stub HTTP server runs for the whole
 * test class. Before each test the app's prefs are re-pointed at that server and its HTTP client
 * is rebuilt. After each test the IM account is logged out and queued start-up tasks are
 * discarded. JUnit fixes the order: startServer, then for each test pointAppAtServer, the test,
 * logOutOfIm, and stopServer last. The static await, launch and nextStarted helpers are what
 * subclasses use to wait for replies that arrive on other threads and to read the screens the app
 * started.
 */
package com.mm.michat;

import android.app.Activity;
import android.content.Intent;

import com.mm.michat.login.entity.UserSession;
import com.mm.michat.stubserver.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ApiClientInitTask;
import unnamed.ConnectionManager;
import unnamed.PrefsStore;
import unnamed.StartupTaskManager;
import unnamed.ToastUtil;

/**
 * Base of the job tests: Robolectric boots the manifest's Application; the server stand-in runs on
 * 127.0.0.1:8009 for each test class, fresh; the app's host setting (pref common/currentHost, read
 * by the app's ApiClientInitTask at start) points at it and the HTTP client is rebuilt from it, as
 * the next start of the app with that setting would do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Runs before any @Before, so the host that pointAppAtServer writes already answers when
        // the client is rebuilt.
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void pointAppAtServer() {
        // Delegates to the static form, which StartApp calls without a test instance.
        pointAppAtServer0();
    }

    static void pointAppAtServer0() {
        // The session reads through a new prefs object on its file, replacing whatever a previous
        // test left in the static field.
        UserSession.spUserSession = new PrefsStore(PrefsStore.FILE_NAME);
        // Only the host name goes here; the next line stores the full URL with scheme and port for
        // the other API client.
        new PrefsStore("common").putString("currentHost", StubServer.HOST);
        new PrefsStore("common").putString("wxApiHost", "http://" + StubServer.HOST + ":" + StubServer.PORT);
        // Must run after both prefs are written, because the client is built from the host setting
        // as it stands at this moment.
        new ApiClientInitTask().run();
        ToastUtil.setLastMessage(null); // a new app start keeps no last toast (the tests share one JVM)
        // the animation clock keeps its last reading per thread; read once now, it drops the previous
        // test's later time, which would keep a scroll started in a frame running (a finger then drags)
        android.view.animation.AnimationUtils.currentAnimationTimeMillis();
    }

    /**
     * Logs the IM out through the app's ConnectionManager (a screen may have signed the user in):
     * the IM stand-in and ConnectionManager live for the process, the next app start finds no one.
     */
    @After
    public void logOutOfIm() throws ReflectiveOperationException {
        // The logout's callbacks are posted to the main looper, so the looper is run before the
        // next test signs in.
        ConnectionManager.getInstance().logout();
        ShadowLooper.idleMainLooper();
        // start-up tasks a screen queued (a new account's install report) die with the process;
        // kept, the next test's app start would run them without a session
        java.lang.reflect.Field tasks = StartupTaskManager.class.getDeclaredField("instance");
        // The static field is private, so it is opened by reflection and set to null; the next use
        // then builds a fresh manager with an empty queue.
        tasks.setAccessible(true);
        tasks.set(null, null);
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on other threads). */
    public static void await(String what, BooleanSupplier condition) {
        // The deadline is 15 seconds of wall-clock time. The looper's clock is not used, because
        // the replies come on real threads.
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before each round, so one that already holds returns after a
        // single final idle.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Each round gives the main looper 20 ms of its clock and other threads 20 ms of real
            // time. A reply posted from a background thread is handled in a later round.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of continuing without the
                // condition.
                throw new AssertionError(e);
            }
        }
        // Runs whatever the arrival of the condition posted, so the caller sees a settled screen.
        ShadowLooper.idleMainLooper();
    }

    /** Starts an activity with the intent, through create, start, resume and visible. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        // setup() drives create, start, post-create, resume and visible, so the returned activity
        // is laid out and shown.
        return c.setup().get();
    }

    /** The activity the given one started last (the app's navigation), or null. */
    public static Intent nextStarted(Activity from) {
        // Pops the next queued intent, so each call returns a different one; null means none is
        // left.
        return org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
    }
}
