/*
 * Passes content change notifications on to an identifier client, tagging each one with the client
 * id and identifier given at construction; with no client it only logs an error.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    private static final String TAG = "VMS_IDLG_SDK_Observer";
    private IdentifierClient client;
    private int clientId;
    private String identifier;

    public IdentifierObserver(IdentifierClient client, int clientId, String identifier) {
        // A null handler means onChange runs directly on the thread that delivers the
        // notification, not on a looper.
        super(null);
        this.client = client;
        this.clientId = clientId;
        this.identifier = identifier;
    }

    @Override
    public void onChange(boolean selfChange) {
        IdentifierClient client = this.client;
        if (client != null) {
            client.onIdentifierChanged(this.clientId, this.identifier);
            return;
        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
