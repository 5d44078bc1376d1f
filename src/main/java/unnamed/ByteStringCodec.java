/*
 * Both directions use fixed UTF-8, not the device default; bytes that are not valid UTF-8 decode
 * to replacement characters.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Converts between bytes and text in UTF-8.
 */
public final class ByteStringCodec {

    private ByteStringCodec() {
    }

    public static String toText(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
