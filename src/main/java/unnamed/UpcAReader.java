/*
 * Reads UPC-A barcodes by passing each call to an Ean13Reader and converting the result. Each
 * decode and decodeRow call sends the delegate's result through toUpcA. toUpcA accepts only text
 * beginning with 0 and drops that digit, so a 13-digit result becomes a 12-digit one tagged UPC_A.
 * Any other first digit raises FormatException. decodeMiddle returns the delegate's value and
 * leaves its buffer unconverted.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

import java.util.Map;
import com.google.zxing.Result;
import com.google.zxing.BinaryBitmap;

public final class UpcAReader extends UPCEANReader {

    /**
     * All scanning work happens in this reader; this class only renames the format and trims the
     * text.
     */
    private final UPCEANReader delegate = new Ean13Reader();

    /**
     * For example, text 0012345678905 becomes 012345678905. Raw bytes are dropped and the result
     * points are kept.
     */
    private static Result toUpcA(Result result) throws FormatException {
        String text = result.getText();
        if (text.charAt(0) == '0') {
            return new Result(text.substring(1),
                    null,
                    result.getResultPoints(),
                    BarcodeFormat.UPC_A);
        } else {
            // Text that does not begin with 0 cannot be a UPC-A code read as EAN-13, so it is
            // rejected.
            throw FormatException.getFormatInstance();
        }
    }

    @Override
    public Result decodeRow(int rowNumber,
                                        BitArray row,
                                        Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        return toUpcA(delegate.decodeRow(rowNumber, row, hints));
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        return toUpcA(delegate.decode(image));
    }

    @Override
    public Result decode(BinaryBitmap image,
                                        Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException {
        return toUpcA(delegate.decode(image, hints));
    }

    @Override
    public int decodeMiddle(BitArray row,
                                           int[] startGuardRange,
                                           StringBuilder resultString)
            throws NotFoundException {
        // Passes through the delegate's return value unchanged; no leading-zero check or trimming
        // happens here, so resultString keeps all thirteen digits.
        return delegate.decodeMiddle(row, startGuardRange, resultString);
    }

    @Override
    public Result decodeRow(int rowNumber,
                                           BitArray row,
                                           int[] startGuardRange,
                                           Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        return toUpcA(delegate.decodeRow(rowNumber, row, startGuardRange, hints));
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        // Reports UPC_A even though the delegate decodes as EAN-13.
        return BarcodeFormat.UPC_A;
    }

}
