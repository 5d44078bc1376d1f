/*
 * Returns the application's label from the package manager; String.valueOf turns the returned
 * CharSequence into a String.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtil {

    /**
     * The app's label as the launcher shows it.
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
