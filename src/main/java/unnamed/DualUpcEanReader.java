package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitArray;
import com.google.zxing.Result;

/**
 * Locates the {1, 1, 2} start guard in a row and decodes what follows it, trying one
 * reader first and falling back to the other if it fails.
 */
public final class DualUpcEanReader {

    private static final int[] GUARD_PATTERN = {1, 1, 2};

    private final UpcEanReader primaryReader;
    private final UpcEanExtension2Reader altReader;

    public DualUpcEanReader() {
        primaryReader = new UpcEanReader();
        altReader = new UpcEanExtension2Reader();
    }

    public Result decodeRow(int rowNumber, BitArray bitArray, int startRow) throws NotFoundException {
        // The guard is found once and both readers get the same range, so the fallback does not
        // scan again. A NotFoundException from this search reaches the caller directly.
        int[] startGuardRange = UPCEANReader.findGuardPattern(bitArray, startRow, false, GUARD_PATTERN);
        try {
            // Any ReaderException from the primary reader triggers the fallback. A failure in the
            // fallback reader is not caught here.
            return primaryReader.decodeRow(rowNumber, bitArray, startGuardRange);
        } catch (ReaderException re) {
            // try alt
            return altReader.decodeRow(rowNumber, bitArray, startGuardRange);

        }
    }
}
