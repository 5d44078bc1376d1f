/*
 * Encodes an eight-digit UPC-E string into a 51-module bar pattern. encodeWithHints accepts only
 * the UPC_E format before deferring to the base writer, and encodeContents builds the modules. The
 * last digit picks a parity pattern, inverted when the first digit is 1. That pattern decides, for
 * each of the six middle digits, which of two pattern sets is written between the start and end
 * guards.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public final class UpcEBarcodeWriter extends UpcEanWriterBase {

    /**
     * 3 start modules, six digits of 7 modules and 6 end modules: 3 + 42 + 6 = 51.
     */
    private static final int CODE_WIDTH = 51;

    @Override
    public BitMatrix encodeWithHints(String contents,
                                                    BarcodeFormat format,
                                                    int width,
                                                    int height,
                                                    Map<EncodeHintType,?> hints) throws WriterException {
        if (format != BarcodeFormat.UPC_E) {
            throw new IllegalArgumentException("Can only encode UPC_E, but got " + format);
        }

        return super.encodeWithHints(contents, format, width, height, hints);
    }

    @Override
    public boolean[] encodeContents(String contents) {
        int length = contents.length();
        if (length != 8) {
            throw new IllegalArgumentException(
                "Requested contents should be 8 digits long, but got " + length);
        }
        // The digit at index 7 selects the parity pattern, and a non-digit character throws
        // NumberFormatException.
        int firstDigit = Integer.parseInt(contents.substring(7, 8));
        int parities = UpcEReader.upceDigitPatterns[firstDigit];
        // Number system 1 uses the complement of the number-system-0 parity pattern.
        if (contents.charAt(0) == '1') {
            parities ^= 0x3F;
        }
        boolean[] result = new boolean[CODE_WIDTH];
        int pos = AbstractBarcodeWriter.appendPattern(result, 0, UPCEANReader.START_END_PATTERN, true);
        for (int i = 1; i <= 6; i++) {
            int digit = Integer.parseInt(contents.substring(i, i + 1));
            // Bits are read from bit 5 down, so i 1 tests bit 5 and i 6 tests bit 0; a set bit
            // adds 10 to index the second pattern set.
            if ((parities >> (6 - i) & 1) == 1) {
                digit += 10;
            }
            pos += AbstractBarcodeWriter.appendPattern(result, pos, UPCEANReader.L_AND_G_PATTERNS[digit], false);
        }
        AbstractBarcodeWriter.appendPattern(result, pos, UPCEANReader.END_PATTERN, false);
        return result;
    }
}
