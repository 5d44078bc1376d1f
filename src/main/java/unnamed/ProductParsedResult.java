package unnamed;

import com.google.zxing.client.result.ParsedResultType;

/**
 * A product code read from a UPC or EAN barcode, with its UPC-A form when it was a UPC-E code.
 */
public final class ProductParsedResult extends ParsedResultFormatter {

  private final String productID;
  private final String normalizedProductID;

  public ProductParsedResult(String productID, String normalizedProductID) {
    super(ParsedResultType.PRODUCT);
    this.productID = productID;
    this.normalizedProductID = normalizedProductID;
  }

  @Override
  public String getDisplayText() {
    return productID;
  }
}
