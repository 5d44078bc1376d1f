/*
 * Converts between bytes and standard Base64 text, using the alphabet A–Z, a–z, 0–9, '+' and '/'
 * with '=' padding. encode packs each three input bytes into a 24-bit value and emits four
 * alphabet characters. It inserts a space after every fifteen groups and pads the last partial
 * group. decode runs decodeInto against an in-memory stream. decodeInto skips spaces and control
 * characters, maps each four-character group back through sextetValue, and stops at the first
 * padding character.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {

    /**
     * Indexes 0–63 are the Base64 digits; the extra '=' at index 64 is fetched as ALPHABET.length
     * - 1 for padding.
     */
    private static final char[] ALPHABET = ("" +
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz" +
            "0123456789+/" + "=").toCharArray();

    /**
     * Inverts the alphabet: 'A'–'Z' give 0–25, 'a'–'z' give 26–51 and '0'–'9' give 52–61. '=' maps
     * to 0 so a padded group still yields a value, and decodeInto stops before writing the bytes
     * that come from it.
     */
    private static int sextetValue(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        } else if (c >= 'a' && c <= 'z') {
            return c - 'a' + 26;
        } else if (c >= '0' && c <= '9') {
            return c - '0' + 26 + 26;
        } else {
            switch (c) {
                case '+':
                    return 62;
                case '/':
                    return 63;
                case '=':
                    return 0;
                default:
                    // Any character outside the alphabet aborts decoding with an unchecked
                    // exception.
                    throw new RuntimeException("unexpected code: " + c);
            }
        }
    }

    public static String encode(byte[] input) {
        // if we aren't a noop, then do a real encode
        if (input.length == 0) {
            return "";
        } else {
            int length = input.length;

            StringBuffer result = new StringBuffer(length * 3 / 2);
            int so_far = 0;
            int line = 0;

            // Handles only full three-byte groups; one or two leftover bytes fall to the padding
            // branches below.
            while (so_far <= length - 3) {
                // this computes the encoded values
                int val =
                        ((input[so_far + 0] & 0xff) << 16) +
                                ((input[so_far + 1] & 0xff) << 8) +
                                ((input[so_far + 2] & 0xff));
                result.append(ALPHABET[(val >> 18) & 0x3f]);
                result.append(ALPHABET[(val >> 12) & 0x3f]);
                result.append(ALPHABET[(val >> 6) & 0x3f]);
                result.append(ALPHABET[(val >> 0) & 0x3f]);
                so_far += 3;

                // a separator follows every 15 groups
                if (line >= 14) {
                    result.append(" "); // the line separator
                    line = 0;
                } else {
                    line++;
                }
            }

            // now we worry about padding
            if (so_far == length - 2) { // then there is one byte of padding
                int val =
                        ((input[so_far + 0] &
                                0xff) << 16) + ((input[so_far + 1] & 0xff) << 8);
                result.append(ALPHABET[(val >> 18) & 0x3f]);
                result.append(ALPHABET[(val >> 12) & 0x3f]);
                result.append(ALPHABET[(val >> 6) & 0x3f]);
                result.append(ALPHABET[ALPHABET.length - 1]); // the ending =
            } else if (so_far == length - 1) { // then there are 2 bytes of padding
                int val = ((input[so_far + 0] & 0xff) << 16);
                result.append(ALPHABET[(val >> 18) & 0x3f]);
                result.append(ALPHABET[(val >> 12) & 0x3f]);
                result.append(ALPHABET[ALPHABET.length - 1]); // pad 1
                result.append(ALPHABET[ALPHABET.length - 1]); // pad 2
            }
            return result.toString();
        }
    }

    private static void decodeInto(String input, OutputStream ostream) throws IOException {
        int ii = 0;

        for (int i = 0, length = input.length(); i < length; i++) {
            // scan for the next Base64 encoded chunk:
            while (ii < length && input.charAt(ii) <= ' ') ii++; // throw away spaces

            // did we got to the end of the string?
            if (ii == length) break;

            // Each group left after skipping whitespace must hold four characters; a shorter tail
            // makes charAt throw.
            int val = ((sextetValue(input.charAt(ii)) << 18)
                    + (sextetValue(input.charAt(ii + 1)) << 12)
                    + (sextetValue(input.charAt(ii + 2)) << 6)
                    + (sextetValue(input.charAt(ii + 3))));
            int b1 = ((val >> 16) & 0xff);
            ostream.write(b1);
            // A '=' in the third slot means the group carried one byte, and in the fourth slot two
            // bytes; breaking here also ends decoding of the whole string.
            if (input.charAt(ii + 2) == '=') break;
            int b2 = ((val >> 8) & 0xff);
            ostream.write(b2);
            if (input.charAt(ii + 3) == '=') break;
            int b3 = ((val) & 0xff);
            ostream.write(b3);
            ii += 4;
        }
    }

    public static byte[] decode(String input) {
        byte[] ret = null;
        ByteArrayOutputStream ostream = null;

        try {
            ostream = new ByteArrayOutputStream();
            // this writes directly to the ostream
            decodeInto(input, ostream);
            // collect the decoded bytes
            ret = ostream.toByteArray();
        } catch (IOException e) {
            // The checked IOException from decodeInto is rethrown unchecked, so callers need no
            // throws clause.
            throw new RuntimeException();

        } finally {
            if (ostream != null) {
                try {
                    ostream.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        return ret;
    }
}
