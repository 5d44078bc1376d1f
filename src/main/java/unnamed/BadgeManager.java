/*
 * Sends one broadcast that carries the badge count, the app's package and the class of its
 * launcher activity.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Number on the app's launcher icon. The count is broadcast the way launchers that show icon
 * badges listen for it; launchers without badges ignore it.
 */
public class BadgeManager {

    public static void setBadgeCount(Context context, int count) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Without a launch intent there is no launcher activity to name, so nothing is sent.
            if (launchIntent == null) {
                return;
            }
            ComponentName component = launchIntent.getComponent();
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            // A negative count is sent as 0; for example, -3 becomes 0.
            intent.putExtra("badge_count", Math.max(count, 0));
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", component == null ? "" : component.getClassName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
