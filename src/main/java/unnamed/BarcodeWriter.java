/*
 * encode forwards with null hints, and encodeWithHints dispatches in two passes. It first switches
 * over this package's BarcodeEncoder classes and then, only if none matched, over the zxing Writer
 * classes. A fresh writer is made on every call, so no state carries over between calls. Formats
 * in neither switch throw IllegalArgumentException.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

/**
 * Picks the writer for the requested format and hands the encoding to it. The formats that have
 * a writer in this package (Aztec, Data Matrix, PDF417, Code 93, UPC-E) use it; the others use
 * the zxing writer of that format.
 */
public final class BarcodeWriter implements BarcodeEncoder {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encodeWithHints(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encodeWithHints(String contents, BarcodeFormat format, int width, int height,
                                     Map<EncodeHintType, ?> hints) throws WriterException {
        BarcodeEncoder encoder;
        Writer writer;
        switch (format) {
            case AZTEC:
                encoder = new AztecWriter();
                break;
            case DATA_MATRIX:
                encoder = new DataMatrixWriter();
                break;
            case PDF_417:
                encoder = new Pdf417Writer();
                break;
            case CODE_93:
                encoder = new Code93Writer();
                break;
            case UPC_E:
                encoder = new UpcEBarcodeWriter();
                break;
            default:
                // null marks that this package has no encoder for the format, which sends the
                // format to the second switch.
                encoder = null;
                break;
        }
        if (encoder != null) {
            // The format, size and hints are passed on unchanged to the encoder picked for them.
            return encoder.encodeWithHints(contents, format, width, height, hints);
        }
        switch (format) {
            case QR_CODE:
                writer = new QRCodeWriter();
                break;
            case EAN_8:
                writer = new EAN8Writer();
                break;
            case EAN_13:
                writer = new EAN13Writer();
                break;
            case UPC_A:
                writer = new UPCAWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new ITFWriter();
                break;
            case CODABAR:
                writer = new CodaBarWriter();
                break;
            default:
                // Reached for formats that neither switch names, for example MAXICODE or RSS_14.
                // Callers then get an unchecked exception, not a WriterException.
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // Width and height go straight through, and the zxing writer decides how to meet them.
        return writer.encode(contents, format, width, height, hints);
    }
}
