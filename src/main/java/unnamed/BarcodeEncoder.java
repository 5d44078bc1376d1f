/*
 * Two entry points turn text into a BitMatrix: encode takes no hints and encodeWithHints takes an
 * EncodeHintType map. Both throw WriterException when the contents cannot be encoded.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Encodes text as a barcode of one format into a BitMatrix of at least the requested size.
 */
public interface BarcodeEncoder {

    BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException;

    BitMatrix encodeWithHints(String contents, BarcodeFormat format, int width, int height,
                              Map<EncodeHintType, ?> hints) throws WriterException;
}
