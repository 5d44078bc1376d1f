/*
 * Turns one scanned row of a UPC/EAN symbol into a Result. decodeRow finds the start guard, then
 * hands the rest to the subclass's decodeMiddle, which appends digits to a shared buffer and
 * returns where the end guard should begin. It then validates the quiet zone, length and check
 * digit before trying an add-on. Every failure surfaces as a ReaderException subtype, never as a
 * null result. findGuardPattern and decodeDigit match run widths against patterns under the two
 * variance limits.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitArray;

import java.util.Arrays;
import java.util.Map;

/**
 * Shared work of the UPC/EAN readers: finds the start guard, lets the subclass decode the middle
 * digits, checks the end guard, the quiet zone and the check digit, and appends a 2- or 5-digit
 * extension when one follows.
 */
public abstract class UPCEANReader extends OneDimensionalBarcodeReader {

    // These two values are critical for determining how permissive the decoding will be.
    private static final float MAX_AVG_VARIANCE = 0.48f;
    /**
     * This limit is passed to patternMatchVariance as the per-bar limit, and the score it returns
     * must fall strictly below MAX_AVG_VARIANCE; raising either limit accepts looser matches.
     */
    private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    /** Start/end guard pattern. */
    public static final int[] START_END_PATTERN = {1, 1, 1};

    /** Pattern marking the middle of a UPC/EAN pattern, separating the two halves. */
    public static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};

    /** End guard pattern of UPC-E. */
    public static final int[] END_PATTERN = {1, 1, 1, 1, 1, 1};

    /** "Odd", or "L" patterns used to encode UPC/EAN digits. */
    public static final int[][] L_PATTERNS = {
        {3, 2, 1, 1}, // 0
        {2, 2, 2, 1}, // 1
        {2, 1, 2, 2}, // 2
        {1, 4, 1, 1}, // 3
        {1, 1, 3, 2}, // 4
        {1, 2, 3, 1}, // 5
        {1, 1, 1, 4}, // 6
        {1, 3, 1, 2}, // 7
        {1, 2, 1, 3}, // 8
        {3, 1, 1, 2}  // 9
    };

    /** As {@link #L_PATTERNS} but also including the "even", or "G" patterns used to encode digits. */
    public static final int[][] L_AND_G_PATTERNS;

    static {
        // Indices 0 to 9 hold the L widths as they are, and indices 10 to 19 hold the same widths
        // reversed, the G form of digit i - 10. For digit 0, {3, 2, 1, 1} becomes {1, 1, 2, 3} at
        // index 10, so a match index of 10 or more reads as digit index - 10 with G parity.
        L_AND_G_PATTERNS = new int[20][];
        System.arraycopy(L_PATTERNS, 0, L_AND_G_PATTERNS, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] widths = L_PATTERNS[i - 10];
            int[] reversedWidths = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversedWidths[j] = widths[widths.length - j - 1];
            }
            L_AND_G_PATTERNS[i] = reversedWidths;
        }
    }

    /**
     * Reused by every decodeRow call on this instance and cleared at the start of each, so its
     * text is only valid until the next call.
     */
    private final StringBuilder decodeRowStringBuffer;
    private final DualUpcEanReader extensionReader;

    protected UPCEANReader() {
        decodeRowStringBuffer = new StringBuilder(20);
        extensionReader = new DualUpcEanReader();
    }

    /**
     * Repeats the guard search from just past each failed candidate until a candidate has white
     * space before it at least as wide as the guard. A guard at [20, 26) gives quietStart 14, so
     * pixels 14 to 19 must be white; a guard at [3, 9) gives -3 and is skipped. The loop ends only
     * on success, or when findGuardPattern runs off the row and throws.
     */
    public static int[] findStartGuardPattern(BitArray row) throws NotFoundException {
        boolean foundStart = false;
        int[] startRange = null;
        int nextStart = 0;
        int[] counters = new int[START_END_PATTERN.length];
        while (!foundStart) {
            // counters is reused across attempts, so it is zeroed each time.
            Arrays.fill(counters, 0, START_END_PATTERN.length, 0);
            startRange = findGuardPattern(row, nextStart, false, START_END_PATTERN, counters);
            int start = startRange[0];
            nextStart = startRange[1];
            // Make sure there is a quiet zone at least as big as the start pattern before the
            // barcode.
            int quietStart = start - (nextStart - start);
            if (quietStart >= 0) {
                foundStart = row.isRange(quietStart, start, false);
            }
        }
        return startRange;
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints)
        throws NotFoundException, ChecksumException, FormatException {
        return decodeRow(rowNumber, row, findStartGuardPattern(row), hints);
    }

    /**
     * Like {@link #decodeRow(int, BitArray, Map)}, but allows caller to inform method about where
     * the UPC/EAN start pattern is found.
     */
    public Result decodeRow(int rowNumber,
                            BitArray row,
                            int[] startGuardRange,
                            Map<DecodeHintType,?> hints)
        throws NotFoundException, ChecksumException, FormatException {

        // Hints may be null; both hint lookups then act as if the hint were absent.
        ResultPointCallback resultPointCallback = hints == null ? null :
            (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        int symbologyIdentifier = 0;

        if (resultPointCallback != null) {
            // Points are reported as soon as they are found, before the later checks, so a
            // callback can see points from a row that is rejected afterwards.
            resultPointCallback.foundPossibleResultPoint(new ResultPoint(
                (startGuardRange[0] + startGuardRange[1]) / 2.0f, rowNumber
            ));
        }

        StringBuilder result = decodeRowStringBuffer;
        result.setLength(0);
        // decodeMiddle appends the digits to result and returns the x where the end guard search
        // starts.
        int endStart = decodeMiddle(row, startGuardRange, result);

        if (resultPointCallback != null) {
            resultPointCallback.foundPossibleResultPoint(new ResultPoint(
                endStart, rowNumber
            ));
        }

        int[] endRange = decodeEnd(row, endStart);

        if (resultPointCallback != null) {
            resultPointCallback.foundPossibleResultPoint(new ResultPoint(
                (endRange[0] + endRange[1]) / 2.0f, rowNumber
            ));
        }

        // Make sure there is a quiet zone at least as big as the end pattern after the barcode.
        // The spec might want more whitespace, but in practice this is the maximum we can count on.
        int end = endRange[1];
        // The quiet zone is as wide as the guard: for endRange {114, 120}, quietEnd is 126 and
        // pixels 120 to 125 must be white. A quietEnd at or beyond the row size fails, so a symbol
        // touching the right edge is never read.
        int quietEnd = end + (end - endRange[0]);
        if (quietEnd >= row.getSize() || !row.isRange(end, quietEnd, false)) {
            throw NotFoundException.getNotFoundInstance();
        }

        String resultString = result.toString();
        // UPC/EAN should never be less than 8 chars anyway
        if (resultString.length() < 8) {
            // Raised as a format error, so the checksum step never sees such text.
            throw FormatException.getFormatInstance();
        }
        if (!checkChecksum(resultString)) {
            throw ChecksumException.getChecksumInstance();
        }

        float left = (startGuardRange[1] + startGuardRange[0]) / 2.0f;
        float right = (endRange[1] + endRange[0]) / 2.0f;
        BarcodeFormat format = getBarcodeFormat();
        Result decodeResult = new Result(resultString,
            null, // no natural byte representation for these barcodes
            new ResultPoint[]{
                new ResultPoint(left, rowNumber),
                new ResultPoint(right, rowNumber)},
            format);

        int extensionLength = 0;

        try {
            // The add-on search starts at the first pixel after the end guard. Any ReaderException
            // from it leaves the main result unchanged, with extensionLength still 0.
            Result extensionResult = extensionReader.decodeRow(rowNumber, row, endRange[1]);
            decodeResult.putMetadata(ResultMetadataType.UPC_EAN_EXTENSION, extensionResult.getText());
            decodeResult.putAllMetadata(extensionResult.getResultMetadata());
            decodeResult.addResultPoints(extensionResult.getResultPoints());
            extensionLength = extensionResult.getText().length();
        } catch (ReaderException re) {
            // continue
        }

        int[] allowedExtensions =
            hints == null ? null : (int[]) hints.get(DecodeHintType.ALLOWED_EAN_EXTENSIONS);
        // When this hint is given, the add-on length must be one it lists, and 0 counts as a
        // length. With {2, 5}, a code without an add-on is rejected, while {0, 2, 5} accepts it.
        if (allowedExtensions != null) {
            boolean valid = false;
            for (int length : allowedExtensions) {
                if (extensionLength == length) {
                    valid = true;
                    break;
                }
            }
            if (!valid) {
                throw NotFoundException.getNotFoundInstance();
            }
        }

        // The identifier is ]E0 by default and ]E3 only for EAN-13 text whose first digit is 0.
        if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.UPC_A) {
            if (resultString.charAt(0) == '0' && format == BarcodeFormat.EAN_13) {
                symbologyIdentifier = 3;
            }
        }
        decodeResult.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]E" + symbologyIdentifier);

        return decodeResult;
    }

    /**
     * @return {@link #checkStandardUPCEANChecksum(CharSequence)}
     */
    public boolean checkChecksum(String s) throws FormatException {
        return checkStandardUPCEANChecksum(s);
    }

    /**
     * Computes the UPC/EAN checksum on a string of digits, and reports whether the checksum is
     * correct or not.
     */
    public static boolean checkStandardUPCEANChecksum(CharSequence s) throws FormatException {
        // Empty text gives false rather than an error. A non-digit last character gives -1 from
        // Character.digit, which no checksum equals, so the result is false; a non-digit elsewhere
        // throws FormatException.
        int length = s.length();
        if (length == 0) {
            return false;
        }
        int check = Character.digit(s.charAt(length - 1), 10);
        return getStandardUPCEANChecksum(s.subSequence(0, length - 1)) == check;
    }

    /**
     * Check digit of the given digits: three times the sum of the digits in odd positions from
     * the right, plus the sum of the others, taken up to the next multiple of ten.
     */
    public static int getStandardUPCEANChecksum(CharSequence s) throws FormatException {
        int length = s.length();
        int sum = 0;
        // The first pass covers positions 1, 3, 5 and so on, counted from the right, and these get
        // weight 3. Each character is range-checked, so any non-digit throws.
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        // 1000 - sum keeps the operand positive while the sum is at most 1000. Example: for
        // 03600029145 the odd positions give 14 × 3 = 42, the others add 16, the sum is 58, and
        // (1000 - 58) % 10 = 2, so 036000291452 checks.
        return (1000 - sum) % 10;
    }

    public int[] decodeEnd(BitArray row, int endStart) throws NotFoundException {
        // Searches black first from endStart for the same three-bar pattern as the start guard; no
        // quiet zone is checked here, because decodeRow does that.
        return findGuardPattern(row, endStart, false, START_END_PATTERN);
    }

    public static int[] findGuardPattern(BitArray row,
                                         int rowOffset,
                                         boolean whiteFirst,
                                         int[] pattern) throws NotFoundException {
        return findGuardPattern(row, rowOffset, whiteFirst, pattern, new int[pattern.length]);
    }

    /**
     * @param row row of black/white values to search
     * @param rowOffset position to start search
     * @param whiteFirst if true, indicates that the pattern specifies white/black/white/...
     * pixel counts, otherwise, it is interpreted as black/white/black/...
     * @param pattern pattern of counts of number of black and white pixels that are being
     * searched for as a pattern
     * @param counters array of counters, as long as pattern, to re-use
     * @return start/end horizontal offset of guard pattern, as an array of two ints
     * @throws NotFoundException if pattern is not found
     */
    private static int[] findGuardPattern(BitArray row,
                                          int rowOffset,
                                          boolean whiteFirst,
                                          int[] pattern,
                                          int[] counters) throws NotFoundException {
        int width = row.getSize();
        // Skips ahead to the first pixel of the starting color, so the pattern begins on a real
        // edge.
        rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        int patternLength = pattern.length;
        boolean isWhite = whiteFirst;
        for (int x = rowOffset; x < width; x++) {
            // row.get is true for black, so this holds while the pixel has the color of the
            // current run.
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    // The test runs only when a run ends at a color change. A pattern whose last
                    // run reaches the end of the row is never tested, and the search then throws.
                    if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                        return new int[]{patternStart, x};
                    }
                    // On a miss the window slides by two runs, so it still starts on the same
                    // color. With pattern {1, 1, 1} and counters {4, 1, 1}, patternStart grows by
                    // 5 and counters become {1, 0, 0}, then {1, 1, 0} once the new run is counted
                    // below.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Attempts to decode a single UPC/EAN-encoded digit.
     *
     * @return horizontal offset of first pixel beyond the decoded digit
     * @throws NotFoundException if digit cannot be decoded
     */
    public static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns)
        throws NotFoundException {
        // recordPattern reads the run widths starting at rowOffset into counters, which the loop
        // then scores against each pattern.
        recordPattern(row, rowOffset, counters);
        float bestVariance = MAX_AVG_VARIANCE; // worst variance we'll accept
        int bestMatch = -1;
        int max = patterns.length;
        for (int i = 0; i < max; i++) {
            int[] pattern = patterns[i];
            float variance = patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE);
            // Strict less-than: only scores below MAX_AVG_VARIANCE qualify, and on a tie the
            // earlier index wins.
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch >= 0) {
            // Returns the index of the best pattern; with L_AND_G_PATTERNS, an index of 10 to 19
            // means a G-form digit.
            return bestMatch;
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Get the format of this decoder.
     *
     * @return The 1D format.
     */
    public abstract BarcodeFormat getBarcodeFormat();

    /**
     * Subclasses override this to decode the portion of a barcode between the start and end
     * guard patterns.
     *
     * @return horizontal offset of first pixel after the "middle" that was decoded
     * @throws NotFoundException if decoding could not complete successfully
     */
    public abstract int decodeMiddle(BitArray row,
                                     int[] startRange,
                                     StringBuilder resultString) throws NotFoundException;

}
