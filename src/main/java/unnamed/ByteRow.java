/*
 * Fixed-width byte array; set() writes one module and getScaledRow widens the whole row.
 */
package unnamed;

/**
 * One row of a barcode matrix: one byte per module, 1 for black and 0 for white.
 */
final class ByteRow {

    private final byte[] row;

    ByteRow(int width) {
        row = new byte[width];
    }

    void set(int x, byte value) {
        row[x] = value;
    }

    /** The row with every module repeated {@code scale} times. */
    byte[] getScaledRow(int scale) {
        byte[] output = new byte[row.length * scale];
        for (int i = 0; i < output.length; i++) {
            // Width 3, scale 2: i / scale gives 0,0,1,1,2,2. Scale 0 returns an empty array.
            output[i] = row[i / scale];
        }
        return output;
    }
}
