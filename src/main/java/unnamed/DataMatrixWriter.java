/*
 * Encodes a non-empty string as a ZXing Data Matrix symbol. encodeWithHints checks its arguments,
 * reads optional shape and size hints, runs the high-level encoder, and picks a symbol size from
 * the encoded length. It then appends ECC200 error-correction codewords and places the codeword
 * bits in the data area. buildMatrix interleaves those bits with the dark and alternating edges of
 * each region, and toBitMatrix copies the result into a BitMatrix. The output has one cell per
 * module, so its size comes from the chosen symbol.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;
import com.google.zxing.Dimension;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;

/**
 * This object renders a Data Matrix code as a BitMatrix 2D array of greyscale values.
 */
public final class DataMatrixWriter implements BarcodeEncoder {
  /**
   * Sets a bit only where the byte cell holds exactly 1; every other value leaves the bit clear.
   */
  private static BitMatrix toBitMatrix(ByteMatrix input) {
    int symbolWidth = input.getWidth();
    int symbolHeight = input.getHeight();
    BitMatrix output = new BitMatrix(symbolWidth, symbolHeight);

    output.clear();
    for (int x = 0; x < symbolWidth; x++) {
      for (int y = 0; y < symbolHeight; y++) {
        if (input.get(x, y) == 1) {
          output.set(x, y);
        }
      }
    }
    return output;
  }

  // Lays out the placed data regions in the full symbol and draws the edge patterns around each region.
  private static BitMatrix buildMatrix(DefaultPlacement placement, SymbolInfo symbolInfo) {
    // These are data-area sizes without edges. The loops walk them while matrixX and matrixY track
    // the position in the full symbol, which gains two modules per region in each direction.
    int symbolWidth = symbolInfo.getSymbolDataWidth();
    int symbolHeight = symbolInfo.getSymbolDataHeight();
    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

    int matrixY = 0;
    for (int y = 0; y < symbolHeight; ++y) {
      // Fill the top edge with alternate 0 / 1
      int matrixX;
      // With matrixHeight 10 this fires at y = 0, 10, 20. Data row 0 lands on matrix row 1. Data
      // row 9 lands on row 10, with its bottom edge on row 11. The next top edge takes row 12, so
      // data row 10 lands on row 13.
      if ((y % symbolInfo.matrixHeight) == 0) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); ++x) {
          matrix.set(matrixX, matrixY, (x % 2) == 0);
          ++matrixX;
        }
        ++matrixY;
      }
      matrixX = 0;
      // Each data row grows to matrixWidth + 2 modules per region: a dark left column, the
      // region's data bits, then a right column whose shade follows y.
      for (int x = 0; x < symbolWidth; ++x) {
        // Fill the left edge with full 1
        if ((x % symbolInfo.matrixWidth) == 0) {
          matrix.set(matrixX, matrixY, true);
          ++matrixX;
        }
        matrix.set(matrixX, matrixY, placement.getBit(x, y));
        ++matrixX;
        // Fill the right edge with alternate 0 / 1
        if ((x % symbolInfo.matrixWidth) == (symbolInfo.matrixWidth - 1)) {
          matrix.set(matrixX, matrixY, (y % 2) == 0);
          ++matrixX;
        }

      }
      ++matrixY;
      // After a region's last data row, a full-width dark row closes it, so each region takes
      // matrixHeight + 2 matrix rows.
      if ((y % symbolInfo.matrixHeight) == (symbolInfo.matrixHeight - 1)) {
        // Fill the bottom edge with full 1
        matrixX = 0;

        for (int x = 0; x < symbolInfo.getSymbolWidth(); ++x) {
          matrix.set(matrixX, matrixY, true);
          ++matrixX;
        }
        ++matrixY;
      }
    }

    return toBitMatrix(matrix);
  }

  @Override
  public BitMatrix encodeWithHints(String contents, BarcodeFormat format, 
                            int width, int height, Map<EncodeHintType,?> hints) {
    // Checks run in this order: contents, format, then sign of width and height. Each throws
    // IllegalArgumentException before any encoding, and null contents fail here with
    // NullPointerException.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' +
          height);
    }

    // These defaults apply when hints is null or lacks a key. Hint values are cast directly, so a
    // value of another type throws ClassCastException.
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;

    if (hints != null) {
      SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
      if (requestedMinSize != null) {
        minSize = requestedMinSize;
      }
      Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
      if (requestedMaxSize != null) {
        maxSize = requestedMaxSize;
      }
    }

    //
    // 2. step: Data encodation
    //

    //将信息转换为更底层编码
    String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

    //根据编码后的字符串进行查找符号字典，看所使用的
    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);
    //对文本进行生成RS纠错
    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);
    // Placement works on the data area only, and place() must run before buildMatrix reads its
    // bits.
    DefaultPlacement placement =
        new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
    placement.place();//将整个位置编码

    return buildMatrix(placement,symbolInfo);

  }
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    // Delegates with null hints, so no shape is forced and there are no size bounds.
    return encodeWithHints(contents, format, width, height, null);
  }

}
