/*
 * Rewrites the activity's display metrics so that its full pixel width equals 360dp, while keeping
 * the user's font scale.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen adaptation for pages drawn to a 360dp-wide design: the page's density is set so that its
 * full width is 360dp on every phone.
 */
public class DesignWidthDensity {

    private static final float DESIGN_WIDTH_DP = 360f;

    public static void init(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen gives density 3.0 and densityDpi 160 × 3 = 480; a font
        // scale ratio of 1.1 makes scaledDensity 3.3.
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = density;
        activityMetrics.scaledDensity = scaledDensity;
        activityMetrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    }
}
