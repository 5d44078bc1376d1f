/*
 * Reads the five-digit add-on after a UPC/EAN barcode on one scanned row. decodeRow clears the
 * shared buffer, and decodeMiddle decodes five digits from the end of the start range and checks
 * their L/G parity against the digits' own checksum. The text is then parsed into a price for
 * SUGGESTED_PRICE metadata. Any failed step throws NotFoundException. The counters and string
 * buffer are reused by every call, so an instance decodes one row at a time.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

import java.util.EnumMap;
import java.util.Map;

/**
 * <p>Parses five-digit UPC/EAN extensions (the suggested retail price on books).</p>
 */
public final class UpcEanReader {

    /**
     * Indexed by check digit: the entry at index d is the five-bit G-pattern mask expected when
     * the check digit is d, and determineCheckDigit searches it.
     */
    private static final int[] CHECK_DIGIT_ENCODINGS = {
        0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05
    };

    private final int[] decodeMiddleCounters = new int[4];
    private final StringBuilder decodeRowStringBuffer = new StringBuilder();

    public Result decodeRow(int rowNumber, BitArray row, int[] extensionStartRange) throws NotFoundException {
        StringBuilder result = decodeRowStringBuffer;
        result.setLength(0);
        int end = decodeMiddle(row, extensionStartRange, result);

        String resultString = result.toString();
        Map<ResultMetadataType, Object> extensionData = parseExtensionString(resultString);

        // The first point is the middle of the add-on's start range, and the second is the offset
        // just past the last digit.
        Result extensionResult =
            new Result(resultString,
                null,
                new ResultPoint[] {
                    new ResultPoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, rowNumber),
                    new ResultPoint(end, rowNumber),
                },
                BarcodeFormat.UPC_EAN_EXTENSION);
        // Null when the digits hold no price, e.g. "90000"; the result is still returned without
        // metadata.
        if (extensionData != null) {
            extensionResult.putAllMetadata(extensionData);
        }
        return extensionResult;
    }

    private int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString) throws NotFoundException {
        int[] counters = decodeMiddleCounters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];

        int lgPatternFound = 0;

        for (int x = 0; x < 5 && rowOffset < end; x++) {
            int bestMatch = UPCEANReader.decodeDigit(row, counters, rowOffset, UPCEANReader.L_AND_G_PATTERNS);
            // Matches of 10 or more are G patterns, and % 10 keeps only the digit.
            resultString.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                // Digit x sets bit 4 - x, so the first digit is the top bit: G on digits 0 and 3
                // gives binary 10010.
                lgPatternFound |= 1 << (4 - x);
            }
            if (x != 4) {
                // Read off separator if not last
                rowOffset = row.getNextSet(rowOffset);
                rowOffset = row.getNextUnset(rowOffset);
            }
        }

        if (resultString.length() != 5) {
            throw NotFoundException.getNotFoundInstance();
        }

        int checkDigit = determineCheckDigit(lgPatternFound);
        // The digit named by the parity mask must equal the checksum of the five digits, or the
        // row is rejected.
        if (extensionChecksum(resultString.toString()) != checkDigit) {
            throw NotFoundException.getNotFoundInstance();
        }

        return rowOffset;
    }

    /**
     * The last digit and every second one before it count 3 times, and the others 9 times. For
     * "51234", (3+1)*3 = 12, plus 4+2+5 gives 23, and times 3 gives 69, so the result is 9.
     */
    private static int extensionChecksum(CharSequence s) {
        int length = s.length();
        int sum = 0;
        for (int i = length - 2; i >= 0; i -= 2) {
            sum += s.charAt(i) - '0';
        }
        sum *= 3;
        for (int i = length - 1; i >= 0; i -= 2) {
            sum += s.charAt(i) - '0';
        }
        sum *= 3;
        return sum % 10;
    }

    private static int determineCheckDigit(int lgPatternFound) throws NotFoundException {
        // Throws when the mask matches no entry, so a parity mix outside the table counts as a
        // failed read.
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == CHECK_DIGIT_ENCODINGS[d]) {
                return d;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * @return the price as metadata (SUGGESTED_PRICE), or null when the digits are no price
     */
    private static Map<ResultMetadataType, Object> parseExtensionString(String raw) {
        if (raw.length() != 5) {
            return null;
        }
        Object value = parseExtension5String(raw);
        if (value == null) {
            return null;
        }
        Map<ResultMetadataType, Object> result = new EnumMap<>(ResultMetadataType.class);
        result.put(ResultMetadataType.SUGGESTED_PRICE, value);
        return result;
    }

    private static String parseExtension5String(String raw) {
        String currency;
        // The first digit picks the currency, and the other four give the price in hundredths:
        // "51234" gives "$12.34".
        switch (raw.charAt(0)) {
            case '0':
                currency = "\u00a3";
                break;
            case '5':
                currency = "$";
                break;
            case '9':
                // Reference: http://www.jollytech.com
                switch (raw) {
                    case "90000":
                        // No suggested retail price
                        return null;
                    case "99991":
                        // Complementary
                        return "0.00";
                    case "99990":
                        return "Used";
                }
                // Otherwise... unknown currency?
                currency = "";
                break;
            default:
                currency = "";
                break;
        }
        int rawAmount = Integer.parseInt(raw.substring(1));
        String unitsString = String.valueOf(rawAmount / 100);
        int hundredths = rawAmount % 100;
        // Pads to two places: "50105" gives 105, so units "1" and hundredths "05", i.e. "$1.05".
        String hundredthsString = hundredths < 10 ? "0" + hundredths : String.valueOf(hundredths);
        return currency + unitsString + '.' + hundredthsString;
    }
}
