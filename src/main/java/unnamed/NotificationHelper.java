/*
 * Holds static hooks that take a NotificationManager2 builder wrapper, a notification id and an
 * isAndroidOApure flag, and one hook also takes the Notification itself.
 */
package unnamed;

import android.app.Notification;

public final class NotificationHelper {

    // 空实现
    public static void applyFlag(NotificationManager2.BuilderWrapper builder,
                                 int id, boolean isAndroidOApure) {
    }

    // 空实现
    public static void applyNotification(NotificationManager2.BuilderWrapper builder,
                                         int id,
                                         Notification notification, boolean isAndroidOApure) {
    }
}
