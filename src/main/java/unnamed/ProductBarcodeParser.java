package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/**
 * Parses the raw barcode contents of UPC and EAN barcodes into a product result.
 */
public final class ProductBarcodeParser extends ScanResultParser {

  @Override
  public ProductParsedResult parse(Result cardResult) {
    BarcodeFormat format = cardResult.getBarcodeFormat();
    // Only UPC and EAN formats are handled. Any other format returns null.
    if (format != BarcodeFormat.UPC_A &&
        format != BarcodeFormat.UPC_E &&
        format != BarcodeFormat.EAN_8 &&
        format != BarcodeFormat.EAN_13) {
      return null;
    }
    String rawText = getText(cardResult);
    if (!isValid(rawText, rawText.length())) {
      return null;
    }
    String normalizedProductID;
    // Expand UPC-E to UPC-A
    if (format == BarcodeFormat.UPC_E && rawText.length() == 8) {
      normalizedProductID = UpcEReader.expandToUpcA(rawText);
    } else {
      normalizedProductID = rawText;
    }
    // Keeps both the scanned text and the normalized id.
    return new ProductParsedResult(rawText, normalizedProductID);
  }

}
