/*
 * Decrypts Base64 ciphertext with a DES key that is also given as Base64, returning the plaintext
 * as a trimmed string.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class DesCrypto {
    /**
     * The bare "DES" transformation leaves mode and padding to the provider's defaults. The
     * decrypted bytes are read in the platform default charset, then trimmed of leading and
     * trailing characters at or below space. A wrong key or damaged input surfaces as one of the
     * declared exceptions.
     */
    public static String decrypt(String value, String skey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, buildDesKey(skey));
        return new String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)), Charset.defaultCharset()).trim();
    }

    private static Key buildDesKey(String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        // DESKeySpec uses the first 8 decoded bytes and throws InvalidKeyException when fewer are
        // present.
        DESKeySpec keySpec = new DESKeySpec(Base64.decode(key, Base64.DEFAULT));
        return SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
    }
}
