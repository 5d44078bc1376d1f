/*
 * Pairs a byte array reference with a separately supplied length value.
 */
package unnamed;

public final class ByteSpan {
    public final byte[] data;
    public final int length;

    public ByteSpan(byte[] data, int length) {
        this.data = data;
        this.length = length;

    }
}
