// Stand-in for the device-id SDK's second id source (vivo/msa identifier SDK, not served), as the app's
// DeviceIdHelper calls it. It answers as a phone without that id service: no id, so the helper
// falls through to its next source.
package unnamed;

import android.content.Context;

public final class SecondaryIdProvider {

    public static String getPreferredId(Context context) {
        return null;
    }

    public static String getFallbackId(Context context) {
        return null;
    }

    public static String getLastResortId(Context context) {
        return null;
    }
}
