/*
 * Decodes a barcode by trying a list of format-specific zxing readers in turn and returning the
 * first result. prepareReaders builds that list from the hints and keeps the hints for later
 * decode calls. It picks readers from POSSIBLE_FORMATS and puts the one-dimensional reader first,
 * or last under TRY_HARDER. Both decode overloads rebuild the list on every call.
 * decodeWithLazyInit builds it once and then reuses it, and reset forwards to each prepared
 * reader.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import com.google.zxing.Result;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.oned.MultiFormatOneDReader;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.maxicode.MaxiCodeReader;

public final class MultiFormatBarcodeReader implements Reader {
    private Map<DecodeHintType, ?> hints;
    /**
     * Null until prepareReaders runs; readers are tried in the order they appear here.
     */
    private Reader[] readers;

    // Tries each prepared reader in turn and returns the first successful result.
    private Result decodeWithReaders(BinaryBitmap image) throws NotFoundException {
        Reader[] barcodeReaderArr = this.readers;
        if (barcodeReaderArr != null) {
            int length = barcodeReaderArr.length;
            for (int i = 0; i < length; i++) {
                Reader reader = barcodeReaderArr[i];
                try {
                    // A reader that fails throws, and the loop moves on to the next one; the first
                    // success is returned.
                    return reader.decode(image, this.hints);
                } catch (ReaderException ignored) {
                }
            }
        }
        // Reached when there are no readers or every reader failed.
        throw NotFoundException.getNotFoundInstance();
    }

    @Override // com.google.zxing.Reader
    public Result decode(BinaryBitmap image) throws NotFoundException {
        prepareReaders(null);
        return decodeWithReaders(image);
    }

    @Override // com.google.zxing.Reader
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        prepareReaders(hints);
        return decodeWithReaders(image);
    }

    /**
     * Unlike decode, this keeps the readers and hints from an earlier call, so repeated scans skip
     * rebuilding the list.
     */
    public Result decodeWithLazyInit(BinaryBitmap image) throws NotFoundException {
        if (this.readers == null) {
            prepareReaders(null);
        }
        return decodeWithReaders(image);
    }

    public void prepareReaders(Map<DecodeHintType, ?> map) {
        boolean hasOneDFormat;
        this.hints = map;
        // Only the presence of TRY_HARDER matters; its value is never read.
        boolean tryHarder = map != null && map.containsKey(DecodeHintType.TRY_HARDER);
        Collection collection = map == null ? null : (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
        ArrayList arrayList = new ArrayList();
        if (collection != null) {
            // True when any one-dimensional format is requested.
            if (!collection.contains(BarcodeFormat.UPC_A) && !collection.contains(BarcodeFormat.UPC_E) && !collection.contains(BarcodeFormat.EAN_13) && !collection.contains(BarcodeFormat.EAN_8) && !collection.contains(BarcodeFormat.CODABAR) && !collection.contains(BarcodeFormat.CODE_39) && !collection.contains(BarcodeFormat.CODE_93) && !collection.contains(BarcodeFormat.CODE_128) && !collection.contains(BarcodeFormat.ITF) && !collection.contains(BarcodeFormat.RSS_14) && !collection.contains(BarcodeFormat.RSS_EXPANDED)) {
                hasOneDFormat = false;
            } else {
                hasOneDFormat = true;
            }
            // Without TRY_HARDER the one-dimensional reader goes first; with it, the reader moves
            // to the end, after the two-dimensional readers.
            if (hasOneDFormat && !tryHarder) {
                arrayList.add(new MultiFormatOneDReader(map));
            }
            if (collection.contains(BarcodeFormat.QR_CODE)) {
                arrayList.add(new QRCodeReader());
            }
            if (collection.contains(BarcodeFormat.DATA_MATRIX)) {
                arrayList.add(new DataMatrixReader());
            }
            if (collection.contains(BarcodeFormat.AZTEC)) {
                arrayList.add(new AztecReader());
            }
            if (collection.contains(BarcodeFormat.PDF_417)) {
                arrayList.add(new PDF417Reader());
            }
            if (collection.contains(BarcodeFormat.MAXICODE)) {
                arrayList.add(new MaxiCodeReader());
            }
            // Example: {QR_CODE} without TRY_HARDER gives only a QRCodeReader. {EAN_13, QR_CODE}
            // with TRY_HARDER gives a QRCodeReader followed by a MultiFormatOneDReader.
            if (hasOneDFormat && tryHarder) {
                arrayList.add(new MultiFormatOneDReader(map));
            }
        }
        // Also reached with no hints, with no POSSIBLE_FORMATS, or with a format list that matches
        // none of the checks above. Each of these cases yields the full default list.
        if (arrayList.isEmpty()) {
            if (!tryHarder) {
                arrayList.add(new MultiFormatOneDReader(map));
            }
            arrayList.add(new QRCodeReader());
            arrayList.add(new DataMatrixReader());
            arrayList.add(new AztecReader());
            arrayList.add(new PDF417Reader());
            arrayList.add(new MaxiCodeReader());
            if (tryHarder) {
                arrayList.add(new MultiFormatOneDReader(map));
            }
        }
        this.readers = (Reader[]) arrayList.toArray(new Reader[arrayList.size()]);
    }

    @Override // com.google.zxing.Reader
    public void reset() {
        Reader[] barcodeReaderArr = this.readers;
        if (barcodeReaderArr != null) {
            for (Reader barcodeReader : barcodeReaderArr) {
                barcodeReader.reset();
            }
        }
    }
}
