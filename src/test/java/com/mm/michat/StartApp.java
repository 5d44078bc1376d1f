/*
 * Launches the app's launcher activity once, against a fresh stub server, and reports what
 * appears. The stub server is started and the prefs pointed at it before the launch intent is
 * resolved from the manifest, so the first screen's requests go to it. After one looper pass the
 * visible texts are printed and a screenshot is saved to the path in the screenshot property.
 */
package com.mm.michat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way a launcher would: Robolectric creates the manifest's Application,
 * the server stand-in starts on 127.0.0.1:8009 and the app's host setting points at it, then the
 * activity of the MAIN/LAUNCHER intent filter is launched. Not named *Test, so plain
 * `mvn test` skips it; run with:  mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Started first, so the host that pointAppAtServer0 writes is live when the client is rebuilt.
    com.mm.michat.stubserver.StubServer.start();
    AppTestBase.pointAppAtServer0();
    // Resolves whichever activity the manifest's MAIN/LAUNCHER filter names, so a change of
    // launcher needs no edit here.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in manifest");
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls =
        (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
    Activity a = Robolectric.buildActivity(cls, launch).setup().get();
    // Runs the work the first screen posted during start-up before its texts are read.
    ShadowLooper.idleMainLooper();
    System.out.println("[app] application: " + app.getClass().getName());
    System.out.println("[app] launched:    " + cls.getName());
    for (String t : Screens.visibleTexts(a)) System.out.println("[app] text: " + t);
    // The screenshot system property overrides the default output path.
    String out = System.getProperty("screenshot", "target/screenshots/start.png");
    File f = Screens.capture(a, new File(out));
    System.out.println("[app] screenshot:  " + f.getAbsolutePath());
    com.mm.michat.stubserver.StubServer.stop();
  }
}
