/*
 * Computes a keyed 64-bit SipHash from round counts c and d and two long keys. Each newHasher call
 * creates a SipHasher seeded with these four values. The StreamingHasher base feeds the hasher
 * 8-byte chunks through processChunk and the leftover bytes through padAndProcess. makeHash then
 * folds in the length and runs the finalization rounds.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import java.io.Serializable;
import java.nio.ByteBuffer;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.base.Preconditions;
import com.google.common.hash.HashCode;

/**
 * SipHash-c-d hash function with 64-bit output.
 *
 * <p>{@code c} is the number of SipRounds per compressed block and {@code d} the number of
 * SipRounds during finalization.
 */
@Immutable
public final class SipHashFunction extends AbstractHashFunction implements Serializable {

  private final int compressionRounds;
  private final int finalizationRounds;
  private final long key0;
  private final long key1;

  public static final HashFunction SIP_HASH_2_4 =
      new SipHashFunction(2, 4, 0x0706050403020100L, 0x0f0e0d0c0b0a0908L);

  /**
   * Rejects a non-positive c or d with IllegalArgumentException; the keys may be any long values.
   */
  public SipHashFunction(int c, int d, long k0, long k1) {
    Preconditions.checkArgument(
        c > 0,
        "The number of SipRound iterations (c=%s) during Compression must be positive.",
        c);
    Preconditions.checkArgument(
        d > 0,
        "The number of SipRound iterations (d=%s) during Finalization must be positive.",
        d);
    this.compressionRounds = c;
    this.finalizationRounds = d;
    this.key0 = k0;
    this.key1 = k1;
  }

  @Override
  public int bits() {
    return 64;
  }

  @Override
  public Hasher newHasher() {
    return new SipHasher(compressionRounds, finalizationRounds, key0, key1);
  }

  @Override
  public boolean equals(@NullableDecl Object object) {
    if (object instanceof SipHashFunction) {
      SipHashFunction other = (SipHashFunction) object;
      return compressionRounds == other.compressionRounds
          && finalizationRounds == other.finalizationRounds
          && key0 == other.key0
          && key1 == other.key1;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // XORs the widened round counts with both keys and keeps the low 32 bits, matching equals,
    // which compares the same four fields.
    return (int) (SipHashFunction.class.hashCode()
        ^ compressionRounds
        ^ finalizationRounds
        ^ key0
        ^ key1);
  }

  @Override
  public String toString() {
    // The counts are joined without a separator, so c=2 and d=4 print as sipHash24, followed by
    // the keys in decimal.
    return "Hashing.sipHash"
        + compressionRounds
        + finalizationRounds
        + "("
        + key0
        + ", "
        + key1
        + ")";
  }

  public static final class SipHasher extends StreamingHasher {
    private static final int CHUNK_SIZE = 8;

    private final int compressionRounds;
    private final int finalizationRounds;

    private long v0 = 0x736f6d6570736575L;
    private long v1 = 0x646f72616e646f6dL;
    private long v2 = 0x6c7967656e657261L;
    private long v3 = 0x7465646279746573L;

    // total number of bytes processed
    private long b = 0;
    // trailing bytes of the input, packed little-endian
    private long finalM = 0;

    public SipHasher(int c, int d, long k0, long k1) {
      super(CHUNK_SIZE);
      this.compressionRounds = c;
      this.finalizationRounds = d;
      this.v0 ^= k0;
      this.v1 ^= k1;
      this.v2 ^= k0;
      this.v3 ^= k1;
    }

    /** Compresses a block. */
    private void compressBlock(long m) {
      v3 ^= m;
      sipRound(compressionRounds);
      v0 ^= m;
    }

    /** Applies the given number of SipRounds to the internal state. */
    private void sipRound(int iterations) {
      // Each iteration is two add-rotate-xor half rounds, and the additions wrap modulo 2^64
      // through long overflow.
      for (int i = 0; i < iterations; i++) {
        v0 += v1;
        v2 += v3;
        v1 = Long.rotateLeft(v1, 13);
        v3 = Long.rotateLeft(v3, 16);
        v1 ^= v0;
        v3 ^= v2;
        v0 = Long.rotateLeft(v0, 32);

        v2 += v1;
        v0 += v3;
        v1 = Long.rotateLeft(v1, 17);
        v3 = Long.rotateLeft(v3, 21);
        v1 ^= v2;
        v3 ^= v0;
        v2 = Long.rotateLeft(v2, 32);
      }
    }

    @Override
    public HashCode makeHash() {
      // Puts the low 8 bits of the byte count in the top byte of the last block, so 11 input bytes
      // put 0x0B in bits 56 to 63, above the three trailing bytes.
      finalM ^= b << 56;
      compressBlock(finalM);

      // Flipping the low byte of v2 sets finalization apart from compression before the d rounds.
      v2 ^= 0xff;

      sipRound(finalizationRounds);

      // makeHash alters the state, so it is meant to run once, after all input.
      long m = v0 ^ v1;
      m ^= v2;
      m ^= v3;
      return HashCode.fromLong(m);
    }

    @Override
    public void processChunk(ByteBuffer buffer) {
      b += CHUNK_SIZE;
      compressBlock(buffer.getLong());
    }

    @Override
    public void padAndProcess(ByteBuffer trailingBuffer) {
      b += trailingBuffer.remaining();
      // Packs the leftover bytes little-endian, so bytes 01 02 03 give finalM 0x030201.
      for (int i = 0; trailingBuffer.hasRemaining(); i += 8) {
        finalM ^= (trailingBuffer.get() & 0xFFL) << i;
      }
    }
  }

  private static final long serialVersionUID = 0L;
}
