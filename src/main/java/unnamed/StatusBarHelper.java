/*
 * Toggles one system UI flag on the activity window's decor view and leaves the other flags as
 * they are.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches the status bar icons and text between dark (for a light bar) and light.
 */
public class StatusBarHelper {

    /**
     * dark true gives dark icons and text; only Android 6.0 and later can change them.
     */
    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The current flags are read first, so flags such as fullscreen or layout flags set
        // elsewhere survive the change.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only this bit turns the icons back to light and touches no other flag.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
