/*
 * Converts between raw bytes and text made of '0' and '1' digits, eight digits per byte, as ASCII
 * bytes, chars or a String. Output is laid out from the right end: the last eight digits hold byte
 * 0, with its most significant bit leftmost. The static helpers do the work, and the instance
 * methods required by the commons-codec decoder interface and ByteEncoder dispatch to them by
 * argument type. Null or empty input yields an empty result instead of an exception.
 */
package unnamed;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.Decoder;
import org.apache.commons.codec.BinaryDecoder;

public class BinaryCodec implements BinaryDecoder, ByteEncoder {
    private static final int BIT_1 = 1;
    private static final int BIT_128 = 128;
    private static final int BIT_16 = 16;
    private static final int BIT_2 = 2;
    private static final int BIT_32 = 32;
    private static final int BIT_4 = 4;
    private static final int BIT_64 = 64;
    private static final int BIT_8 = 8;
    /**
     * Index jj stands for bit jj of a byte, so digit j - jj of each eight-digit group maps to
     * BIT_MASKS[jj].
     */
    private static final int[] BIT_MASKS = {BIT_1, BIT_2, BIT_4, BIT_8, BIT_16, BIT_32, BIT_64, BIT_128};
    private static final char[] EMPTY_CHARS = new char[0];
    private static final byte[] EMPTY_BYTES = new byte[0];

    public static byte[] decodeBinaryBytes(byte[] binary) {
        if (isEmpty(binary)) {
            return EMPTY_BYTES;
        }
        // Length is divided by eight and rounded down, so extra leading digits are ignored, e.g.
        // 10 digits give one byte read from indices 9 down to 2.
        byte[] raw = new byte[(binary.length >> 3)];
        int j = binary.length - 1;
        int i = 0;
        while (i < raw.length) {
            for (int jj = 0; jj < BIT_MASKS.length; jj++) {
                // 49 is the ASCII code of '1'; any other value counts as a zero bit.
                if (binary[j - jj] == 49) {
                    byte b = raw[i];
                    int[] masks = BIT_MASKS;
                    // Sets the bit for this digit, e.g. "00000101" sets masks 1 and 4 and yields
                    // byte 5.
                    raw[i] = (byte) (b | masks[jj]);
                }
            }
            i++;
            j -= 8;
        }
        return raw;
    }

    public static byte[] decodeBinaryChars(char[] binary) {
        if (binary == null || binary.length == 0) {
            return EMPTY_BYTES;
        }
        byte[] raw = new byte[(binary.length >> 3)];
        int j = binary.length - 1;
        int i = 0;
        while (i < raw.length) {
            for (int jj = 0; jj < BIT_MASKS.length; jj++) {
                // Same right-to-left walk as decodeBinaryBytes, comparing against the '1'
                // character.
                if (binary[j - jj] == '1') {
                    byte b = raw[i];
                    int[] masks = BIT_MASKS;
                    raw[i] = (byte) (b | masks[jj]);
                }
            }
            i++;
            j -= 8;
        }
        return raw;
    }

    private static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    public static byte[] encodeBinaryBytes(byte[] raw) {
        if (isEmpty(raw)) {
            return EMPTY_BYTES;
        }
        // Eight digits per byte. j starts at the last slot so byte 0 fills the rightmost group,
        // e.g. {1, 2} encodes as "00000010" followed by "00000001".
        byte[] binary = new byte[(raw.length << 3)];
        int j = binary.length - 1;
        int ii = 0;
        int i = 0;
        while (i < raw.length) {
            for (int jj = 0; jj < BIT_MASKS.length; jj++) {
                // raw[ii] is sign-extended to int, but the masks cover only the low eight bits, so
                // a negative byte such as -1 still encodes as eight '1' digits.
                int b = BIT_MASKS[jj] & raw[ii];
                if (b == 0) {
                    // 48 is the ASCII code of '0'.
                    binary[j - jj] = 48;
                } else {
                    binary[j - jj] = 49;
                }
            }
            i++;
            ii++;
            j -= 8;
        }
        return binary;
    }

    public static char[] encodeBinaryChars(byte[] raw) {
        if (isEmpty(raw)) {
            return EMPTY_CHARS;
        }
        char[] binary = new char[(raw.length << 3)];
        int j = binary.length - 1;
        int ii = 0;
        int i = 0;
        while (i < raw.length) {
            for (int jj = 0; jj < BIT_MASKS.length; jj++) {
                int b = BIT_MASKS[jj] & raw[ii];
                if (b == 0) {
                    binary[j - jj] = '0';
                } else {
                    binary[j - jj] = '1';
                }
            }
            i++;
            ii++;
            j -= 8;
        }
        return binary;
    }

    public static String encodeBinaryString(byte[] raw) {
        return new String(encodeBinaryChars(raw));
    }

    public byte[] decodeBinaryString(String binary) {
        if (binary == null) {
            return EMPTY_BYTES;
        }
        return decodeBinaryChars(binary.toCharArray());
    }

    @Override
    public Object decode(Object pObject) throws DecoderException {
        if (pObject == null) {
            return EMPTY_BYTES;
        }
        if (pObject instanceof byte[]) {
            return decodeBinaryBytes((byte[]) pObject);
        }
        if (pObject instanceof char[]) {
            return decodeBinaryChars((char[]) pObject);
        }
        if (pObject instanceof String) {
            return decodeBinaryChars(((String) pObject).toCharArray());
        }
        throw new DecoderException("argument not a byte array");
    }

    @Override
    public byte[] decode(byte[] pArray) {
        return decodeBinaryBytes(pArray);
    }

    @Override
    public byte[] encode(byte[] pArray) {
        return encodeBinaryBytes(pArray);
    }

    /**
     * Unlike encode(byte[]), which returns ASCII digit bytes, this returns a char[] of digits, and
     * non-byte[] input throws.
     */
    @Override
    public Object encode(Object pObject) throws EncoderException {
        if (pObject instanceof byte[]) {
            return encodeBinaryChars((byte[]) pObject);
        }
        throw new EncoderException("argument not a byte array");
    }
}
