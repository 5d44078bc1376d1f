// Stand-in for the vivo identifier SDK's client (IdentifierIdClient, not served), with the calls
// the app's ConfigAccessor and IdentifierObserver make. It answers as a phone without the vivo id
// service: not enabled, and no ids.
package unnamed;

import android.content.Context;

public class IdentifierClient {

    private static IdentifierClient instance;

    public static synchronized IdentifierClient getInstance(Context context) {
        if (instance == null) {
            instance = new IdentifierClient();
        }
        return instance;
    }

    public boolean isEnabled() {
        return false;
    }

    public String getString(String key) {
        return null;
    }

    public String getStringOrDefault(String key) {
        return null;
    }

    public String getAppVersion() {
        return null;
    }

    public String getDeviceId() {
        return null;
    }

    /** Told by IdentifierObserver that an id changed; there are no ids to read again. */
    public void onIdentifierChanged(int clientId, String identifier) {
    }
}
