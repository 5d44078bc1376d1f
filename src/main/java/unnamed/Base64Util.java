/*
 * Thin wrappers over android.util.Base64 with NO_WRAP. The decode overloads turn Base64 into bytes
 * or text, using UTF-8 unless a charset name is given, and encode produces a single line.
 * decodeToString, decodeBase64 and decodeWithCharset are aliases that end in the same calls.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Base64 (the standard alphabet, no line breaks) of bytes and texts.
 */
public class Base64Util {

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /** The text the Base64 data stands for, read as UTF-8. */
    public static String decode(String data) {
        return new String(decodeToBytes(data), StandardCharsets.UTF_8);
    }

    public static String decode(String data, String charset) {
        // Charset.forName throws for an unknown or unsupported charset name.
        return new String(decodeToBytes(data), Charset.forName(charset));
    }

    public static byte[] decodeToBytes(String data) {
        // null is decoded as empty input. Malformed Base64 makes Base64.decode throw
        // IllegalArgumentException.
        return Base64.decode(data == null ? "" : data, Base64.NO_WRAP);
    }

    public static String decodeToString(String data) {
        return decode(data);
    }

    public static String decodeBase64(String data) {
        return decodeToString(data);
    }

    public static String decodeWithCharset(String data, String charset) {
        return decode(data, charset);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
