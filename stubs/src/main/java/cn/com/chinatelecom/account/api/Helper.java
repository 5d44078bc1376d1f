// Stand-in for the China Telecom one-key-login SDK (cn.com.chinatelecom.account.api, bundled in
// the ShanYan AAR, not served). The real Helper is native code that scrambles the SDK's own log
// cache and upload; the stand-in keeps them readable: eneulret gives Base64 text, dneulret takes
// the decoded bytes back, guulam passes the upload text through. Names are the SDK's, as the
// app's copied LogUploader calls them.
package cn.com.chinatelecom.account.api;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Helper {
    public static String eneulret(String plain) {
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static byte[] dneulret(byte[] data) {
        return data;
    }

    public static String guulam(Context context, String plain) {
        return plain;
    }
}
