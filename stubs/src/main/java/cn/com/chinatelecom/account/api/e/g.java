// Stand-in for the China Telecom one-key-login SDK (not served): c gives the key the SDK's log
// uploads are encrypted with (obfuscated name, as the app's copied LogUploader calls it). The
// stand-in makes one random 16-character key a process.
package cn.com.chinatelecom.account.api.e;

import java.security.SecureRandom;

public class g {
    private static String key;

    public static synchronized String c() {
        if (key == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            String chars = "0123456789abcdefghijklmnopqrstuvwxyz";
            for (int i = 0; i < 16; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            key = sb.toString();
        }
        return key;
    }
}
