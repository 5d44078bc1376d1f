/*
 * Keeps one page's window brightness in static state that every caller shares. init stores a weak
 * reference to the page and the brightness its window had. setBrightness records a value and
 * writes it to a window, and apply writes the recorded value to the stored page again, for example
 * after the page was dimmed. dimScreen and resetBrightness write to the window without changing
 * the recorded value. release drops the page and sets the recorded value back to the one init saw.
 * Every window write goes through setWindowBrightness.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * Sets the brightness of a screen's window (a fraction 0-1) while a call or match page is open,
 * dims it while the phone is held to the ear and gives the system brightness back afterwards.
 */
public class ScreenBrightnessUtils {

    /**
     * Weak, so the page can still be collected while this class holds it; apply does nothing
     * before init, after release, or once the page is gone.
     */
    private static WeakReference<Activity> activityRef;
    /**
     * BRIGHTNESS_OVERRIDE_NONE is a negative marker meaning no override, and getBrightness treats
     * it as "ask the window instead".
     */
    private static float brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
    private static float savedBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    /**
     * Remembers the page and the window brightness it had, which getBrightness gives back.
     */
    public static void init(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // This may itself be BRIGHTNESS_OVERRIDE_NONE when the page never had an override; release
        // copies this value back into brightness.
        savedBrightness = activity.getWindow().getAttributes().screenBrightness;
        brightness = savedBrightness;
    }

    /**
     * The value is recorded before it is applied, so a later dimScreen does not lose it and apply
     * can bring it back; a null page leaves the recorded value unchanged.
     */
    public static void setBrightness(Activity activity, float value) {
        if (activity == null) {
            return;
        }
        brightness = value;
        setWindowBrightness(activity, value);
    }

    /**
     * Applies the last brightness set to the page given to init.
     */
    public static void apply() {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity != null) {
            setWindowBrightness(activity, brightness);
        }
    }

    /**
     * The brightness last set, or the page's own when none was set.
     */
    public static float getBrightness(Activity activity) {
        if (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE && activity != null) {
            return activity.getWindow().getAttributes().screenBrightness;
        }
        return brightness;
    }

    /**
     * Turns the screen down to its darkest, for when the phone is at the ear.
     */
    public static void dimScreen(Activity activity) {
        if (activity != null) {
            setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF);
        }
    }

    /**
     * Lets the page follow the system brightness again.
     */
    public static void resetBrightness(Activity activity) {
        if (activity != null) {
            setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        }
    }

    /**
     * Forgets the page given to init.
     */
    public static void release() {
        activityRef = null;
        brightness = savedBrightness;
    }

    /**
     * The window only picks up the change once setAttributes is called with the modified params,
     * so the read, change and write must stay together.
     */
    private static void setWindowBrightness(Activity activity, float value) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = value;
        activity.getWindow().setAttributes(params);
    }
}
