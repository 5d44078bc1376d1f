/*
 * Holds two byte arrays as a fixed pair; the arrays are stored and returned exactly as given, not
 * copied.
 */
package unnamed;

public final class BytePair {

    private final byte[] first;
    private final byte[] second;

    public BytePair(byte[] bytesA, byte[] bytesB) {
        first = bytesA;
        second = bytesB;
    }

    public byte[] getFirst() {
        return first;
    }

    public byte[] getSecond() {
        return second;
    }
}
