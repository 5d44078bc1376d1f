/*
 * Converts between hex strings and byte arrays, optionally splitting the output into
 * dash-separated groups.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class HexCodec {
    private static final char[] DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public HexCodec() {
    }

    /**
     * Parses each two-character pair as one base-16 byte, so "0A1F" gives {10, 31}. An odd length
     * makes substring throw, and a non-hex pair makes parseInt throw.
     */
    public static byte[] decode(String hex) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        for(int i = 0; i < hex.length(); i += 2) {
            String s = hex.substring(i, i + 2);
            buffer.write(Integer.parseInt(s, 16));
        }

        return buffer.toByteArray();
    }

    public static String toHex(byte[] bytes) {
        return toHexGrouped(bytes, 0);
    }

    public static String toHexGrouped(byte[] buffer, int groupSize) {
        int size = buffer.length;
        // Leaves room for one separator between groups. For example, 5 bytes with groupSize 2 gives 10
        // + 2 = 12 chars, "0102-0304-05".
        char[] chars = new char[size * 2 + (groupSize > 0 && size > 0 ? (size - 1) / groupSize : 0)];
        int i = 0;

        for(int j = 0; i < size; ++i) {
            // A separator goes before every group but the first: j > 0 keeps it off the start, and
            // groupSize 0 turns it off.
            if (groupSize > 0 && i % groupSize == 0 && j > 0) {
                chars[j] = 45;
                ++j;
            }

            chars[j] = DIGITS[(buffer[i] & 240) >>> 4];
            chars[j + 1] = DIGITS[buffer[i] & 15];
            j += 2;
        }

        return new String(chars);
    }
}
