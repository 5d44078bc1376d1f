// Stand-in for the reporting SDK's cipher (not served), as the app's DataReporter calls it: AES
// over a key the stand-in makes once a process, the result Base64-encoded.
package unnamed;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {

    private static byte[] key;

    public static synchronized byte[] getKey() {
        if (key == null) {
            key = new byte[16];
            new SecureRandom().nextBytes(key);
        }
        return key;
    }

    public static String encrypt(byte[] key, String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
