/*
 * Reads UPC-E on top of the UPCEANReader base: decodeMiddle reads six digits while recording which
 * used G parity, then turns that parity mask into a number-system prefix and a check-digit suffix,
 * giving eight digits. decodeEnd finds the closing guard, and checkChecksum verifies the result on
 * its UPC-A expansion.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * <p>Decodes UPC-E barcodes.</p>
 *
 */
public final class UpcEReader extends UPCEANReader {

    public static final int[] upceDigitPatterns = {
            0x38,
            0x34,
            0x32,
            0x31,
            0x2C,
            0x26,
            0x23,
            0x2A,
            0x29,
            0x25
    };

  private static final int[] MIDDLE_END_PATTERN = {1, 1, 1, 1, 1, 1};
  /**
   * Row index is the number system, 0 or 1, and column index is the check digit; each entry is
   * compared with the six-bit mask built in decodeMiddle.
   */
  private static final int[][] NUMSYS_AND_CHECK_DIGIT_PATTERNS = {
      {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
      {0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}
  };

  private final int[] decodeMiddleCounters;

  public UpcEReader() {
    decodeMiddleCounters = new int[4];
  }

  /** Expands a UPC-E value back into its full, equivalent UPC-A code value.
   *
   * @param upce UPC-E code as string of digits, including the check digit
   * @return equivalent UPC-A code as string of digits
   */
  public static String expandToUpcA(String upce) {
    // Needs at least eight characters; the last data digit chooses where zeros go. For 01234565
    // the data is 123456, the default branch applies, and the result is 012345000065.
    char[] upceChars = new char[6];
    upce.getChars(1, 7, upceChars, 0);
    StringBuilder result = new StringBuilder(12);
    result.append(upce.charAt(0));
    char lastChar = upceChars[5];
    switch (lastChar) {
      case '0', '1', '2' -> {
        result.append(upceChars, 0, 2);
        result.append(lastChar);
        result.append("0000");
        result.append(upceChars, 2, 3);
      }
      case '3' -> {
        result.append(upceChars, 0, 3);
        result.append("00000");
        result.append(upceChars, 3, 2);
      }
      case '4' -> {
        result.append(upceChars, 0, 4);
        result.append("00000");
        result.append(upceChars[4]);
      }
      default -> {
        result.append(upceChars, 0, 5);
        result.append("0000");
        result.append(lastChar);
      }
    }
    result.append(upce.charAt(7));
    return result.toString();
  }

  private static void determineNumSysAndCheckDigit(
      StringBuilder resultString,
      int lgPatternFound) throws NotFoundException {
    // An exact mask match puts the row number in front and the column as check digit; no match
    // throws NotFoundException.
    for (int numSys = 0; numSys <= 1; numSys++) {
      for (int d = 0; d < 10; d++) {
        if (lgPatternFound == NUMSYS_AND_CHECK_DIGIT_PATTERNS[numSys][d]) {
          resultString.insert(0, (char) ('0' + numSys));
          resultString.append((char) ('0' + d));
          return;
        }
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  @Override
  public boolean checkChecksum(String s) throws FormatException {
    return super.checkChecksum(expandToUpcA(s));
  }

  @Override
  public int[] decodeEnd(BitArray row, int rowOffset) throws NotFoundException {
    return UPCEANReader.findGuardPattern(
        row,
        rowOffset,
        true,
        MIDDLE_END_PATTERN
    );
  }

  @Override
  public int decodeMiddle(BitArray row,
                          int[] startRange,
                          StringBuilder result) throws NotFoundException {
    int[] counters = decodeMiddleCounters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startRange[1];

    int lgPatternFound = 0;

    // Stops early if the row runs out, leaving fewer than six digits and their bits unset.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = UPCEANReader.decodeDigit(
          row, counters, rowOffset, UPCEANReader.L_AND_G_PATTERNS);
      // A match index of 10 or more counts as G parity and is reduced modulo 10 to the digit.
      result.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        // The first digit sets the highest bit, so G parity on only the first and last digits
        // gives 32 + 1 = 33.
        lgPatternFound |= 1 << (5 - x);
      }
    }

    determineNumSysAndCheckDigit(result, lgPatternFound);

    return rowOffset;
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_E;
  }
}
