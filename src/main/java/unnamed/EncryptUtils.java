/*
 * Neither method keeps state. gzip's bytes go into encrypt as its data, and encrypt's output is
 * padded to whole 16-byte blocks.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Body encoding of encrypted requests: gzip, then AES.
 */
public class EncryptUtils {

    /**
     * AES/CBC with a 16-character key and IV; throws IllegalStateException when the input cannot be encrypted.
     */
    public static byte[] encrypt(byte[] data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Key and IV are converted to UTF-8 bytes, so the 16 characters must be ASCII for the
            // IV to be 16 bytes and the key a valid AES length. Otherwise init throws, and the
            // exception is wrapped.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Encryption failed", e);
        }
    }

    public static byte[] gzip(String text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
            // close writes the gzip trailer, so it must run before toByteArray.
            gzip.close();
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // A write failure yields an empty array instead of an exception.
            return new byte[0];
        }
    }
}
