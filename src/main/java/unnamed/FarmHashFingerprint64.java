/*
 * Computes a 64-bit non-cryptographic hash of a byte range, reading little-endian words through
 * LittleEndianReader. hash64 picks one of four routines by length, for 0–16, 17–32, 33–64 and
 * longer inputs. Each routine folds words taken from the start and end of the range using
 * multiplies, rotations and the shared mix and shiftMix steps. Inputs over 64 bytes are consumed
 * in 64-byte blocks that update two pairs of state words through weakHashWithSeeds. The class
 * keeps no mutable state, and INSTANCE holds an instance created at class load.
 */
package unnamed;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.hash.HashCode;

public final class FarmHashFingerprint64 extends AbstractHashFunction {
    private static final long K0 = -4348849565147123417L;
    private static final long K1 = -5435081209227447693L;
    private static final long K2 = -7286425919675154353L;
    public static final HashFunction INSTANCE;

    @Override
    public int bits() {
        return 64;
    }

    @Override
    public HashCode hashBytes(byte[] input, int offset, int length) {
        // Throws IndexOutOfBoundsException when offset or offset + length falls outside input, so
        // the readers below stay inside the array.
        Preconditions.checkPositionIndexes(offset, offset + length, input.length);
        return HashCode.fromLong(hash64(input, offset, length));
    }

    @Override
    public String toString() {
        return "Hashing.farmHashFingerprint64()";
    }

    @VisibleForTesting
    public static long hash64(byte[] bytes, int offset, int length) {
        // Example: length 20 goes to hashLen17to32 and length 65 to hashLarge. Boundary lengths
        // 16, 32 and 64 go to the lower routine.
        return length <= 32 ? (length <= 16 ? hashLen0to16(bytes, offset, length) : hashLen17to32(bytes, offset, length)) : (length <= 64 ? hashLen33to64(bytes, offset, length) : hashLarge(bytes, offset, length));
    }

    private static long hashLen0to16(byte[] bytes, int offset, int length) {
        // With 8 to 16 bytes it reads the first and last eight, which overlap when length is under
        // 16, e.g. length 12 reads bytes 0–7 and 4–11.
        if (length >= 8) {
            long mul = 2 * ((long) length) + K2;
            long a = LittleEndianReader.readLong(bytes, offset) + K2;
            long b = LittleEndianReader.readLong(bytes, (offset + length) - 8);
            return mix((Long.rotateRight(b, 37) * mul) + a, (b + Long.rotateRight(a, 25)) * mul, mul);
        } else if (length >= 4) {
            // length << 1 equals 2 * length as in the branch above. Both ints are masked to
            // unsigned 32-bit values before mixing.
            long mul = (long) (length << 1) + K2;
            return mix(((((long) LittleEndianReader.readInt(bytes, offset)) & 4294967295L) << 3) + ((long) length), 4294967295L & ((long) LittleEndianReader.readInt(bytes, (offset + length) - 4)), mul);
        } else if (length > 0) {
            int combined = (bytes[offset] & 255) + ((bytes[(length >> 1) + offset] & 255) << 8);
            return shiftMix((((long) (((bytes[(offset + (length - 1))] & 255) << 2) + length)) * K0) ^ (((long) combined) * K2)) * K2;
        } else {
            // Empty input always hashes to K2.
            return K2;
        }
    }

    private static long hashLen17to32(byte[] bytes, int offset, int length) {
        // Reads words at 0, 8, length-16 and length-8. These overlap when length is under 32, so
        // every byte contributes, e.g. length 17 reads bytes 0–7, 8–15, 1–8 and 9–16.
        long mul = (2 * ((long) length)) + K2;
        long a = LittleEndianReader.readLong(bytes, offset) * K1;
        long b = LittleEndianReader.readLong(bytes, offset + 8);
        int pos = offset + length;
        long c = LittleEndianReader.readLong(bytes, pos - 8) * mul;
        long d = LittleEndianReader.readLong(bytes, pos - 16) * K2;
        return mix(d + (Long.rotateRight(a + b, 43) + Long.rotateRight(c, 30)), a + Long.rotateRight(b + K2, 18) + c, mul);
    }

    /**
     * Builds z from the first and last 16 bytes, then mixes in words at 16, 24, length-32 and
     * length-24. For lengths 33 to 64 these eight reads cover every byte.
     */
    private static long hashLen33to64(byte[] bytes, int offset, int length) {
        long mul = (2 * ((long) length)) + K2;
        long a = LittleEndianReader.readLong(bytes, offset) * K2;
        long b = LittleEndianReader.readLong(bytes, offset + 8);
        int pos = offset + length;
        long c = LittleEndianReader.readLong(bytes, pos - 8) * mul;
        long d = LittleEndianReader.readLong(bytes, pos - 16) * K2;
        long y = Long.rotateRight(a + b, 43) + Long.rotateRight(c, 30) + d;
        long z = mix(y, c + (Long.rotateRight(b + K2, 18) + a), mul);
        long e = LittleEndianReader.readLong(bytes, offset + 16) * mul;
        long f = LittleEndianReader.readLong(bytes, offset + 24);
        long g = (y + LittleEndianReader.readLong(bytes, pos - 32)) * mul;
        return mix((z + LittleEndianReader.readLong(bytes, pos - 24)) * mul + (Long.rotateRight(e + f, 43) + Long.rotateRight(g, 30)), e + Long.rotateRight(f + a, 18) + g, mul);
    }

    private static long hashLarge(byte[] bytes, int offset, int length) {
        // seed values are folded into the constants below
        long z = shiftMix(-7956866745689871395L) * K2;
        long[] v = new long[2];
        long[] w = new long[2];
        long x = 95310865018149119L + LittleEndianReader.readLong(bytes, offset);
        int lastIndex = length - 1;
        // end marks the start of the final block. With length 100, lastIndex 99 gives end = offset
        // + 64, remainder 35 and last64 = offset + 36, so the closing round rereads the last 64
        // bytes, 36–99.
        int end = offset + lastIndex / 64 * 64;
        int remainder = lastIndex & 63;
        int last64 = end + remainder - 63;
        long y = 2480279821605975764L;
        // Each pass hashes the 64-byte block at offset. hash64 only calls this with length above
        // 64, so end lies at least one block past offset and the loop stops, e.g. after one pass
        // for length 100.
        while (true) {
            long rotatedX = Long.rotateRight(x + y + v[0] + LittleEndianReader.readLong(bytes, offset + 8), 37) * K1;
            long rotatedY = Long.rotateRight(y + v[1] + LittleEndianReader.readLong(bytes, offset + 48), 42) * K1;
            long mixedX = rotatedX ^ w[1];
            y = rotatedY + (v[0] + LittleEndianReader.readLong(bytes, offset + 40));
            x = Long.rotateRight(z + w[0], 33) * K1;
            weakHashWithSeeds(bytes, offset, v[1] * K1, mixedX + w[0], v);
            weakHashWithSeeds(bytes, offset + 32, x + w[1], y + LittleEndianReader.readLong(bytes, offset + 16), w);
            offset += 64;
            // The closing round over last64 folds in the tail. It overlaps bytes already hashed
            // unless length is a multiple of 64; for length 128 it covers exactly bytes 64–127.
            if (offset == end) {
                // The multiplier depends on the low byte of mixedX, e.g. a low byte of 3 gives K1
                // + 6.
                long mul = ((mixedX & 0xffL) << 1) + K1;
                w[0] += remainder;
                v[0] += w[0];
                w[0] += v[0];
                long finalX = Long.rotateRight(x + y + v[0] + LittleEndianReader.readLong(bytes, last64 + 8), 37) * mul;
                long finalY = Long.rotateRight(y + v[1] + LittleEndianReader.readLong(bytes, last64 + 48), 42) * mul;
                long xOut = finalX ^ w[1] * 9L;
                long yOut = finalY + (v[0] * 9L + LittleEndianReader.readLong(bytes, last64 + 40));
                long zOut = Long.rotateRight(mixedX + w[0], 33) * mul;
                weakHashWithSeeds(bytes, last64, v[1] * mul, xOut + w[0], v);
                weakHashWithSeeds(bytes, last64 + 32, zOut + w[1], LittleEndianReader.readLong(bytes, last64 + 16) + yOut, w);
                return mix(mix(v[0], w[0], mul) + shiftMix(yOut) * K0 + xOut, mix(v[1], w[1], mul) + zOut, mul);
            }
            // Carries this block's mixedX into the next pass as z.
            z = mixedX;
        }
    }

    private static long shiftMix(long val) {
        // XORs the top 17 bits into the low 17; the unsigned shift keeps the top 17 bits
        // unchanged.
        return val ^ (val >>> 47);
    }

    private static long mix(long a, long b, long mul) {
        // Two rounds of xor, multiply and fold by 47 bits, all scaled by the caller's multiplier.
        long a2 = (a ^ b) * mul;
        long b2 = (a2 ^ (a2 >>> 47) ^ b) * mul;
        return (b2 ^ (b2 >>> 47)) * mul;
    }

    private static void weakHashWithSeeds(byte[] bytes, int offset, long seedA, long seedB, long[] output) {
        // Hashes the 32 bytes at offset with two seeds and overwrites output[0] and output[1].
        // Callers pass v or w and compute every argument from the old values before the call.
        long a = LittleEndianReader.readLong(bytes, offset);
        long b = LittleEndianReader.readLong(bytes, offset + 8);
        long c = LittleEndianReader.readLong(bytes, offset + 16);
        long d = LittleEndianReader.readLong(bytes, offset + 24);
        seedA += a;
        long rotated = Long.rotateRight(seedB + seedA + d, 21);
        long sum = b + seedA + c;
        long combined = rotated + Long.rotateRight(sum, 44);
        output[0] = sum + d;
        output[1] = combined + seedA;
    }

    static {
        // Created once when the class loads; the class has no fields that change, so this instance
        // can be shared.
        INSTANCE = new FarmHashFingerprint64();
    }
}
