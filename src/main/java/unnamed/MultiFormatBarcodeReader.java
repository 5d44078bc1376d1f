package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Hands each decode to a list of format-specific readers built from the hints. The first reader
 * that does not throw supplies the result.
 */
public final class MultiFormatBarcodeReader implements BarcodeReader {
    private Map<DecodeHintType, ?> hints;
    private BarcodeReader[] readers;

    // Tries each prepared reader in turn and returns the first successful result.
    private DecodeResult decodeWithReaders(BinarizedImage image) throws NotFoundException {
        BarcodeReader[] barcodeReaderArr = this.readers;
        if (barcodeReaderArr != null) {
            int length = barcodeReaderArr.length;
            for (int i = 0; i < length; i++) {
                BarcodeReader reader = barcodeReaderArr[i];
                try {
                    return reader.decode(image, this.hints);
                } catch (ReaderException ignored) {
                }
            }
        }
        // Reached when there are no readers yet, or when every reader threw a ReaderException.
        throw NotFoundException.getNotFoundInstance();
    }

    @Override // unnamed.BarcodeReader
    public DecodeResult decode(BinarizedImage image) throws NotFoundException {
        // Rebuilds the reader list on every call and clears any hints set earlier.
        prepareReaders(null);
        return decodeWithReaders(image);
    }

    @Override // unnamed.BarcodeReader
    public DecodeResult decode(BinarizedImage image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        prepareReaders(hints);
        return decodeWithReaders(image);
    }

    /**
     * Keeps the readers and hints from an earlier prepareReaders call. Builds the default set only
     * on first use.
     */
    public DecodeResult decodeWithLazyInit(BinarizedImage image) throws NotFoundException {
        if (this.readers == null) {
            prepareReaders(null);
        }
        return decodeWithReaders(image);
    }

    public void prepareReaders(Map<DecodeHintType, ?> map) {
        boolean hasOneDFormat;
        this.hints = map;
        // Only the presence of the TRY_HARDER key counts here; its value is ignored.
        boolean tryHarder = map != null && map.containsKey(DecodeHintType.TRY_HARDER);
        Collection collection = map == null ? null : (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
        ArrayList arrayList = new ArrayList();
        if (collection != null) {
            if (!collection.contains(BarcodeFormat.UPC_A) && !collection.contains(BarcodeFormat.UPC_E) && !collection.contains(BarcodeFormat.EAN_13) && !collection.contains(BarcodeFormat.EAN_8) && !collection.contains(BarcodeFormat.CODABAR) && !collection.contains(BarcodeFormat.CODE_39) && !collection.contains(BarcodeFormat.CODE_93) && !collection.contains(BarcodeFormat.CODE_128) && !collection.contains(BarcodeFormat.ITF) && !collection.contains(BarcodeFormat.RSS_14) && !collection.contains(BarcodeFormat.RSS_EXPANDED)) {
                hasOneDFormat = false;
            } else {
                hasOneDFormat = true;
            }
            // Without TRY_HARDER the one-dimensional reader goes first. With it, the reader moves
            // to the end, behind all the others.
            if (hasOneDFormat && !tryHarder) {
                arrayList.add(new OneDimensionalReader(map));
            }
            if (collection.contains(BarcodeFormat.QR_CODE)) {
                arrayList.add(new QrCodeReader());
            }
            if (collection.contains(BarcodeFormat.DATA_MATRIX)) {
                arrayList.add(new DataMatrixReader());
            }
            if (collection.contains(BarcodeFormat.AZTEC)) {
                arrayList.add(new AztecReader());
            }
            if (collection.contains(BarcodeFormat.PDF_417)) {
                arrayList.add(new Pdf417Reader());
            }
            if (collection.contains(BarcodeFormat.MAXICODE)) {
                arrayList.add(new MaxiCodeReader());
            }
            if (hasOneDFormat && tryHarder) {
                arrayList.add(new OneDimensionalReader(map));
            }
        }
        // Also taken when POSSIBLE_FORMATS names none of the checked formats, so such a set falls
        // back to every reader.
        if (arrayList.isEmpty()) {
            if (!tryHarder) {
                arrayList.add(new OneDimensionalReader(map));
            }
            arrayList.add(new QrCodeReader());
            arrayList.add(new DataMatrixReader());
            arrayList.add(new AztecReader());
            arrayList.add(new Pdf417Reader());
            arrayList.add(new MaxiCodeReader());
            if (tryHarder) {
                arrayList.add(new OneDimensionalReader(map));
            }
        }
        this.readers = (BarcodeReader[]) arrayList.toArray(new BarcodeReader[arrayList.size()]);
    }

    @Override // unnamed.BarcodeReader
    public void reset() {
        BarcodeReader[] barcodeReaderArr = this.readers;
        if (barcodeReaderArr != null) {
            for (BarcodeReader barcodeReader : barcodeReaderArr) {
                barcodeReader.reset();
            }
        }
    }
}
