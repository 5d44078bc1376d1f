// Stand-in for the China Telecom one-key-login SDK (not served): Base64 decoding (the SDK's
// obfuscated name, as the app's copied LogUploader calls it).
package cn.com.chinatelecom.account.api.a;

import android.util.Base64;

public class c {
    public static byte[] a(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }
}
