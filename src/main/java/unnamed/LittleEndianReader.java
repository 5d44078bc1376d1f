/*
 * Builds ints and longs from little-endian bytes; offset plus 8 (or 4) must lie within the array,
 * or an ArrayIndexOutOfBoundsException follows.
 */
package unnamed;

/**
 * Reads little-endian values out of a byte array; the lowest byte comes first.
 */
public final class LittleEndianReader {

    private LittleEndianReader() {
    }

    /** The 8 bytes from {@code offset} as a long. */
    public static long readLong(byte[] bytes, int offset) {
        long result = 0;
        for (int i = 7; i >= 0; i--) {
            // Walks from the highest byte down, shifting earlier ones left; the 0xFFL mask stops
            // negative bytes from sign-extending. Example: 01 02 followed by six zeros gives
            // 0x0201 = 513.
            result = (result << 8) | (bytes[offset + i] & 0xFFL);
        }
        return result;
    }

    /** The 4 bytes from {@code offset} as an int. */
    public static int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF)
                | (bytes[offset + 1] & 0xFF) << 8
                | (bytes[offset + 2] & 0xFF) << 16
                | (bytes[offset + 3] & 0xFF) << 24;
    }
}
