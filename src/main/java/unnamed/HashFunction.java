package unnamed;

import com.google.common.hash.HashCode;

/**
 * A hash function: turns a byte range into a {@link HashCode} of a fixed number of bits, either
 * at once or through a {@link Hasher} that takes the bytes piece by piece.
 */
public interface HashFunction {

    /** Number of bits in every hash code this function returns. */
    int bits();

    /** Starts a new hashing computation. */
    Hasher newHasher();

    /** Hashes {@code length} bytes of {@code input} starting at {@code offset}. */
    HashCode hashBytes(byte[] input, int offset, int length);
}
