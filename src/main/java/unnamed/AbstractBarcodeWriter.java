/*
 * Renders a string as a one-row barcode bitmap. Subclasses turn the contents into one boolean per
 * module through encodeContents. encodeWithHints checks the input, takes the margin from the
 * MARGIN hint or getDefaultMargin, and passes both to renderResult, which scales the modules into
 * a BitMatrix. appendPattern is a helper for building that boolean array from run lengths.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public abstract class AbstractBarcodeWriter implements BarcodeEncoder {

    public abstract boolean[] encodeContents(String contents);

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        // Passing null hints makes encodeWithHints fall back to getDefaultMargin.
        return encodeWithHints(contents, format, width, height, null);
    }

    public int getDefaultMargin() {
        return 10;
    }

    /**
     * Each module gets the same integer width, and leftover pixels are split evenly as side
     * padding. Example: 50 modules, margin 10, width 200 gives fullWidth 60, multiple 3 and
     * leftPadding (200-150)/2 = 25.
     */
    private static BitMatrix renderResult(boolean[] code, int width, int height, int sidesMargin) {
        int length = code.length;
        int fullWidth = sidesMargin + length;
        int outputWidth = Math.max(width, fullWidth);
        // A requested height of 0 still yields a single row.
        int outputHeight = Math.max(1, height);
        int multiple = outputWidth / fullWidth;
        int leftPadding = (outputWidth - (length * multiple)) / 2;
        BitMatrix bitMatrix = new BitMatrix(outputWidth, outputHeight);
        int position = leftPadding;
        for (int i = 0; i < length; i++) {
            if (code[i]) {
                // A true module fills a strip multiple pixels wide over the full height; false
                // modules are just skipped.
                bitMatrix.setRegion(position, 0, multiple, outputHeight);
            }
            position += multiple;
        }
        return bitMatrix;
    }

    @Override
    public BitMatrix encodeWithHints(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (width >= 0 && height >= 0) {
            int defaultMargin = getDefaultMargin();
            if (hints != null) {
                EncodeHintType encodeHintType = EncodeHintType.MARGIN;
                if (hints.containsKey(encodeHintType)) {
                    // The hint value is read through toString, so a non-numeric value makes
                    // parseInt throw NumberFormatException.
                    defaultMargin = Integer.parseInt(hints.get(encodeHintType).toString());
                }
            }
            return renderResult(encodeContents(contents), width, height, defaultMargin);
        } else {
            throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + 'x' + height);
        }
    }

    /**
     * Writes alternating runs starting with color and returns the total written so the caller can
     * advance pos. Example: pattern {2,1} with true writes T,T,F and returns 3; target must have
     * room for every run.
     */
    public static int appendPattern(boolean[] target, int pos, int[] pattern, boolean color) {
        int numAdded = 0;
        for (int len : pattern) {
            for (int j = 0; j < len; j++) {
                target[pos] = color;
                pos++;
            }
            numAdded += len;
            color = !color;
        }
        return numAdded;
    }
}
