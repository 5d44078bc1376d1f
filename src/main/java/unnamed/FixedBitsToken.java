/*
 * Appends a fixed bit pattern to a BitArray, ignoring the input data, and prints that pattern in
 * binary padded to bitCount digits.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public final class FixedBitsToken extends PixelFilter {
        private final short bitCount;
        private final short value;

        public FixedBitsToken(PixelFilter previous, int value, int bitCount) {
            super(previous);
            this.value = (short) value;
            this.bitCount = (short) bitCount;
        }

        @SuppressWarnings("StringConcatenationMissingWhitespace")
        @Override
        public String toString() {
            int highBit = 1 << bitCount;
            // Setting the bit just above bitCount keeps leading zeros: value 5 with bitCount 4
            // gives 10101, printed as <0101>.
            int bits = value & highBit - 1 | highBit | 1 << bitCount;
            return '<' + Integer.toBinaryString(bits).substring(1) + '>';
        }

        @Override
        public void apply(BitArray bitArray, byte[] data) {
            bitArray.appendBits(value, bitCount);
        }
    }
