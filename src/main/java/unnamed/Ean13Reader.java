/*
 * Decodes the digits between the start guard and the end of an EAN-13 row. Up to six left digits
 * are read, and the pattern set each one matches encodes an extra leading digit. A middle guard
 * follows, then up to six right digits. decodeMiddle appends the digits to the caller's builder
 * and returns the row offset just past the last one.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class Ean13Reader extends UPCEANReader {
    public static final int[] firstDigitParities;

    /**
     * Holds the bar widths that decodeDigit fills for each digit; their sum steps rowOffset past
     * that digit.
     */
    private final int[] counters;

    public Ean13Reader() {
        this.counters = new int[4];
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_13;
    }

    @Override
    public int decodeMiddle(final BitArray row, final int[] startRange, final StringBuilder resultString) throws NotFoundException {
        final int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
		final int end = row.getSize();
        int rowOffset = startRange[1];
        int lgPatternFound = 0;
        for (int x = 0; x < 6 && rowOffset < end; ++x) {
            final int bestMatch = UPCEANReader.decodeDigit(row, counters, rowOffset, UPCEANReader.L_AND_G_PATTERNS);
            resultString.append((char) (48 + bestMatch % 10));
            for (final int counter : counters) {
                rowOffset += counter;
            }
            // A match of 10 or more counts as the second pattern set and sets bit 5 - x, so the
            // first digit owns the highest bit. For example, such matches at x = 1, 4 and 5 give
            // 16 + 2 + 1 = 19, which determineFirstDigit turns into '4'.
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << 5 - x;
            }
        }
        determineFirstDigit(resultString, lgPatternFound);
        final int[] middleRange = UPCEANReader.findGuardPattern(row, rowOffset, true, UPCEANReader.MIDDLE_PATTERN);
        rowOffset = middleRange[1];
        // Right-hand digits are matched against L_PATTERNS only, so bestMatch is appended without
        // the modulo.
        for (int x = 0; x < 6 && rowOffset < end; ++x) {
            final int bestMatch = UPCEANReader.decodeDigit(row, counters, rowOffset, UPCEANReader.L_PATTERNS);
            resultString.append((char) (48 + bestMatch));
            for (final int counter2 : counters) {
                rowOffset += counter2;
            }
        }
        return rowOffset;
    }

    /**
     * Inserts at position 0 the index d whose mask equals the collected bits. If no mask matches,
     * the row is rejected with NotFoundException.
     */
    private static void determineFirstDigit(final StringBuilder resultString, final int lgPatternFound) throws NotFoundException {
        for (int d = 0; d < 10; ++d) {
            if (lgPatternFound == Ean13Reader.firstDigitParities[d]) {
                resultString.insert(0, (char) (48 + d));
                return;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    static {
        firstDigitParities = new int[] { 0, 11, 13, 14, 19, 25, 28, 21, 22, 26 };
    }
}
