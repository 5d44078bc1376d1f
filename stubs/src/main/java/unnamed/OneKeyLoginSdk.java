// Stand-in for the entry point of the carrier one-key login SDK (ShanYan OneKeyLoginManager),
// under the name the app's code uses for it. The real SDK asks the phone's carrier for the SIM's
// number; this stand-in checks no phone and answers init as a working sign-in service does:
// code 1022 (init succeeded).
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OneKeyLoginSdk {
    /** Init succeeded: the SDK may be used. */
    public static final int CODE_INIT_SUCCESS = 1022;
    /** Init failed. */
    public static final int CODE_INIT_FAILED = 1023;

    private static final OneKeyLoginSdk INSTANCE = new OneKeyLoginSdk();

    public static OneKeyLoginSdk getInstance() {
        return INSTANCE;
    }

    /** How the SDK picks the carrier channel; without a carrier there is none to pick. */
    public void setMode(int mode) {
    }

    public void init(Context context, String appId, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_INIT_SUCCESS, "{\"innerDesc\":\"init success\"}");
            }
        });
    }
}
