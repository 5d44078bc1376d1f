// Stand-in for the reporting SDK's event sender (not served), as the app's DataReporter calls it:
// an analytics event is logged, not sent.
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class EventSender {

    public static void send(Context context, String eventId, Map<String, String> data) {
        Log.d("EventSender", eventId + " " + data);
    }
}
