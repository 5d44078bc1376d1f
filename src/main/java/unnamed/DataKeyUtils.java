/*
 * Base64 decoding and RSA encryption with an X.509-encoded public key; both turn failures into
 * empty results instead of throwing.
 */
package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Wraps a request's random key with the server's RSA public key.
 */
public class DataKeyUtils {

    /**
     * The Base64 text of a public key as bytes; empty when the text is not Base64.
     */
    public static byte[] decode(String text) {
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * The data encrypted with the X.509 public key, as Base64; an empty string when it cannot be
     * encrypted.
     */
    public static String encrypt(byte[] data, byte[] publicKey) {
        try {
            // The key bytes must be an X.509 SubjectPublicKeyInfo encoding, such as the output of
            // decode; anything else throws and the method returns "".
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
            // PKCS#1 v1.5 padding limits the data to the key size in bytes minus 11, e.g. 245
            // bytes for a 2048-bit key; longer data fails in doFinal and the method returns "".
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP keeps the Base64 on one line with no trailing newline.
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
