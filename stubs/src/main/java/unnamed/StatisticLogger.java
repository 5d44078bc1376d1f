// Stand-in for the push SDK's logger (not served), as the app's StatisticSender calls it.
package unnamed;

import android.util.Log;

public final class StatisticLogger {

    public static void log(String message) {
        Log.d("PushStatistic", message);
    }
}
