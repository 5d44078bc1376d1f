// Stand-in for the China Telecom one-key-login SDK's upload cipher (not served), as the app's
// LogUploader calls it. Like the Helper stand-in it keeps the upload readable: the text passes
// unchanged.
package unnamed;

import android.content.Context;

public final class PayloadCipher {

    public static String encrypt(Context context, String key, String plain) {
        // The context and key arguments are ignored, so the result equals plain whatever key the
        // caller passes, while the output of a real cipher depends on its key.
        return plain;
    }
}
