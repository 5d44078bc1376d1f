/*
 * Wraps AES in CBC mode with PKCS5 padding, keyed by plain strings, and adds hex helpers, a
 * random-string generator and a device-info concatenator. Text goes through encrypt as UTF-8
 * bytes, then encryptBytes, then Base64. decrypt and decryptHex run the reverse path through
 * decryptBytes. Keys and IVs share one rule: pad with '0' characters or cut to 16 characters, then
 * encode as UTF-8. Errors are printed and turned into null instead of thrown, so callers must
 * check for null. The instance methods sit on a lazily created singleton; the static methods need
 * no instance.
 */
package unnamed;

import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.sid.JniUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil2 {
    /**
     * Both directions use this transformation, so data from encryptBytes only decrypts through
     * decryptBytes with the same key and IV strings.
     */
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static String HEX_CHARS = "0123456789ABCDEF";
    private static String RSA_ALGORITHM = "RSA";
    private static CryptoUtil2 instance;
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();
    private final int ivLength = 16;
    private final String RANDOM_ALPHABET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIGKLOP";
    private final Charset utf8Charset = Charset.forName("UTF-8");

    private CryptoUtil2() {
    }

    /**
     * The mask with 255 turns a negative byte into 0..255, and a one-digit value gets a leading
     * '0'. For example, byte -1 gives "ff" and 10 gives "0a", so {-1, 10} becomes "FF0A".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 255);
            if (hex.length() == 1) {
                stringBuffer.append("0");
            }
            stringBuffer.append(hex);
        }
        return stringBuffer.toString().toUpperCase();
    }

    /**
     * A null IV is treated as empty and becomes sixteen '0' characters, and "abc" becomes
     * "abc0000000000000". With ASCII text this gives the 16 bytes a CBC IV needs.
     */
    private static IvParameterSpec buildIv(String iv) {
        if (iv == null) {
            iv = "";
        }
        StringBuffer stringBuffer = new StringBuffer(16);
        stringBuffer.append(iv);
        while (stringBuffer.length() < 16) {
            stringBuffer.append("0");
        }
        if (stringBuffer.length() > 16) {
            stringBuffer.setLength(16);
        }
        byte[] bytes = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run.
            bytes = stringBuffer.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new IvParameterSpec(bytes);
    }

    /**
     * Follows the same pad-or-cut rule as buildIv, so the same key string always yields the same
     * 16-character AES key.
     */
    private static SecretKeySpec buildKey(String key) {
        if (key == null) {
            key = "";
        }
        StringBuffer stringBuffer = new StringBuffer(16);
        stringBuffer.append(key);
        while (stringBuffer.length() < 16) {
            stringBuffer.append("0");
        }
        if (stringBuffer.length() > 16) {
            stringBuffer.setLength(16);
        }
        byte[] bytes = null;
        try {
            bytes = stringBuffer.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new SecretKeySpec(bytes, "AES");
    }

    /**
     * If hex decoding fails, encryptedBytes stays null, decryptBytes fails on it and returns null,
     * and so this method returns null too.
     */
    public static String decryptHex(String encryptedHex, String key, String iv) {
        byte[] encryptedBytes = null;
        try {
            encryptedBytes = HexCodec.decode(encryptedHex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] decodedBytes = decryptBytes(encryptedBytes, key, iv);
        if (decodedBytes == null) {
            return null;
        }
        String resultString = null;
        try {
            resultString = new String(decodedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return resultString;
    }

    /**
     * A wrong key, bad padding or a bad input length throws inside doFinal, and the catch turns it
     * into null.
     */
    public static byte[] decryptBytes(byte[] encryptedBytes, String key, String iv) {
        byte[] result = null;
        try {
            SecretKeySpec aesKey = buildKey(key);
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, aesKey, buildIv(iv));
            return cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * If StringUtils.isEmpty reports the text or the key as empty, this returns "" and does not
     * encrypt. An empty IV is accepted and becomes all '0' characters.
     */
    public static String encrypt(String plainText, String key, String iv) {
        if (StringUtils.isEmpty(plainText)) {
            return "";
        }
        if (StringUtils.isEmpty(key)) {
            return "";
        }
        byte[] plainBytes = null;
        try {
            plainBytes = plainText.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Base64Codec.encode(encryptBytes(plainBytes, key, iv));
    }

    /**
     * The reverse of encrypt: Base64 text to the plain text; null when it does not decrypt.
     */
    public static String decrypt(String encrypted, String key, String iv) {
        if (StringUtils.isEmpty(encrypted)) {
            return "";
        }
        // Unlike encrypt, an empty key is not rejected here; buildKey turns it into sixteen '0'
        // characters.
        byte[] decoded = decryptBytes(Base64Util.decodeToBytes(encrypted), key, iv);
        if (decoded == null) {
            return null;
        }
        return new String(decoded, Charset.forName("UTF-8"));
    }

    public static byte[] encryptBytes(byte[] plainBytes, String key, String iv) {
        byte[] result = null;
        try {
            SecretKeySpec aesKey = buildKey(key);
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, buildIv(iv));
            result = cipher.doFinal(plainBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The instance is created on the first call. The second check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static CryptoUtil2 getInstance() {
        if (instance == null) {
            synchronized (CryptoUtil2.class) {
                if (instance == null) {
                    instance = new CryptoUtil2();
                }
            }
        }
        return instance;
    }

    private int randomInt(int max) {
        // nextInt excludes its bound, so the result runs from 0 to max inclusive. For example, max
        // 39 gives 0..39.
        return SECURE_RANDOM.nextInt(max + 1);
    }

    /**
     * Returns an empty array for null or for input shorter than two characters. A trailing odd
     * digit is dropped, so "abc" gives the single byte 0xab. A non-hex pair throws
     * NumberFormatException, which is not caught.
     */
    private static byte[] hexToBytes(String hex) {
        if (hex != null && hex.length() >= 2) {
            hex = hex.toLowerCase();
            int length = hex.length() / 2;
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (Integer.parseInt(hex.substring(i * 2, (i * 2) + 2), 16) & 255);
            }
            return bytes;
        }
        return new byte[0];
    }

    /**
     * Spaces are removed first, so "48 69" becomes "4869" and the bytes 0x48 and 0x69, which are
     * decoded as UTF-8. A pair that does not parse becomes byte 0. Null or empty input gives null.
     */
    public static String hexToString(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String sourceString = value.replace(" ", "");
        int byteLength = sourceString.length() / 2;
        byte[] bytes = new byte[byteLength];
        for (int i = 0; i < byteLength; i++) {
            byte b = 0;
            try {
                b = (byte) (Integer.parseInt(sourceString.substring(i * 2, (i * 2) + 2), 16) & 255);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bytes[i] = b;
        }
        try {
            sourceString = new String(bytes, "UTF-8");
            new String();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return sourceString;
    }

    /**
     * Builds 16 characters, each picked from the 40-character literal by randomInt(39), which can
     * reach every index from 0 to 39.
     */
    public String randomString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            stringBuilder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIGKLOP".charAt(randomInt(39)));
        }
        return stringBuilder.toString();
    }

    /**
     * Joins the IMEI, the JniUtils sed result and the MAC address with no separator, skipping any
     * that are empty. If all three are empty, the result is "".
     */
    public String collectDeviceInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        String Imei = DeviceIds.getImei();
        if (!StringUtils.isEmpty(Imei)) {
            stringBuilder.append(Imei);
        }
        String S = new JniUtils().sed();
        if (!StringUtils.isEmpty(S)) {
            stringBuilder.append(S);
        }
        String macAddress = MacAddressUtils.getMacAddress(MiChatApplication.getInstance());
        if (!StringUtils.isEmpty(macAddress)) {
            stringBuilder.append(macAddress);
        }
        return stringBuilder.toString();
    }
}
