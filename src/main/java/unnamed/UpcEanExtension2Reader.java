/*
 * Reads a two-digit UPC/EAN supplement that follows a start guard in one row. It returns a Result
 * carrying the digits, two points and the issue number as metadata. decodeTwoDigits decodes each
 * digit against the L and G patterns and records which pattern set was used. It then checks that
 * record against the value mod 4. One StringBuilder and one counter array are reused, so calls on
 * a single instance share them.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitArray;

import java.util.EnumMap;
import java.util.Map;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

/**
 * <p>Parses two-digit UPC/EAN extensions.</p>
 */
public final class UpcEanExtension2Reader {

    private final StringBuilder resultBuilder = new StringBuilder();
    private final int[] counters = new int[4];

    private int decodeTwoDigits(BitArray row, int[] startRange,
                                StringBuilder result) throws NotFoundException {
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];
        // Bit (1 - x) is set when digit x uses a G pattern: the first digit sets bit 1 and the
        // second digit sets bit 0.
        int checkParity = 0;

        for (int x = 0; x < 2 && rowOffset < end; x++) {
            // Matches 10 and above are G-pattern forms, so bestMatch % 10 gives the digit.
            int bestMatch = UPCEANReader.decodeDigit(row, counters, rowOffset, UPCEANReader.L_AND_G_PATTERNS);
            result.append((char) ('0' + bestMatch % 10));
            // The counters sum to the width of the digit just read, which moves rowOffset to its
            // end.
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                checkParity |= 1 << (1 - x);
            }
            if (x != 1) {
                // Read off separator if not last
                rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
            }
        }

        // Fewer than two digits means the row ended before the second digit.
        if (result.length() != 2) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Example: "12" gives 12 % 4 = 0, so both digits must be L patterns. "13" gives 1, so the
        // first digit must be L and the second G.
        if (Integer.parseInt(result.toString()) % 4 != checkParity) {
            throw NotFoundException.getNotFoundInstance();
        }

        return rowOffset;
    }

    /**
     * Returns null for any length other than 2. decodeRow passes text already checked to be two
     * digits, so Integer.valueOf turns, for example, "05" into 5.
     */
    private static Map<ResultMetadataType, Object> buildIssueMetadata(String s) {
        if (s.length() != 2) {
            return null;
        }
        Map<ResultMetadataType, Object> map = new EnumMap<>(ResultMetadataType.class);
        map.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(s));
        return map;
    }

    public Result decodeRow(int rowNumber, BitArray row, int[] guardStartRange) throws NotFoundException {
        StringBuilder result = resultBuilder;
        // Clears the reused builder so no digits carry over from an earlier row.
        result.setLength(0);
        int end = decodeTwoDigits(row, guardStartRange, result);

        String resultString = result.toString();
        Map<ResultMetadataType, Object> extensionData = buildIssueMetadata(resultString);

        // The first point is the midpoint of the guard range; the second is where the decoded
        // digits end.
        ResultPoint resultPoint1 = new ResultPoint((guardStartRange[0] + guardStartRange[1]) / 2.0f, rowNumber);
        ResultPoint resultPoint2 = new ResultPoint(end, rowNumber);
        Result result2 = new Result(resultString, null, new ResultPoint[]{resultPoint1, resultPoint2}, BarcodeFormat.UPC_EAN_EXTENSION);
        if (extensionData != null) {
            result2.putAllMetadata(extensionData);
        }
        return result2;
    }

}
