/*
 * Static helpers that convert between dp, sp and px and read screen size, density and status bar
 * height, either from a Context's resources or, in the no-argument forms, from the system
 * resources.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/sp/px conversions and screen metrics. Methods without a Context read the system resources,
 * which describe the default display.
 */
public class DensityUtil {

    //dp转px
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 15dp at
        // density 1.5 is 22.5 + 0.5 = 23 px.
        return (int) (dpValue * scale + 0.5f);
    }

    //px转dp
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding applies in reverse: 45 px at density 3 is 15 + 0.5, which truncates to
        // 15dp.
        return (int) (pxValue / scale + 0.5f);
    }

    //sp转px
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so sp sizes follow that setting
        // while dp sizes do not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        // Reads the system resources, so it needs no Context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕高宽比, e.g. 1920 / 1080 = 1.78
     */
    public static float getScreenRatio(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Height divided by width: a portrait 1080x1920 screen gives 1.78, and the same screen in
        // landscape gives about 0.56.
        return (float) dm.heightPixels / dm.widthPixels;
    }

    //状态栏高度, 0 when the platform has no such dimen
    public static int getStatusBarHeight() {
        return getStatusBarHeight(Resources.getSystem());
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    private static int getStatusBarHeight(Resources res) {
        // Looks up the platform's own dimen by name; getIdentifier returns 0 when no such resource
        // exists.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }
}
