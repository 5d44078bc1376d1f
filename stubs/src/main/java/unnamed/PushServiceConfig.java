// Stand-in for the push SDK's service config (not served), as the app's StatisticSender calls it:
// the action and package of the phone's push service. The stand-in phone has no push service, so
// both are null.
package unnamed;

import android.content.Context;

public final class PushServiceConfig {

    private static final PushServiceConfig INSTANCE = new PushServiceConfig();

    public static PushServiceConfig getInstance() {
        return INSTANCE;
    }

    public String getServiceAction(Context context) {
        return null;
    }

    public String getServicePackage(Context context) {
        return null;
    }
}
