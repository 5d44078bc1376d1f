/*
 * Encodes text as a PDF417 barcode bit matrix. encodeWithHints rejects other formats, configures a
 * PDF417 encoder from defaults plus any hints, and hands off to renderMatrix. renderMatrix
 * generates the code, picks an orientation and an integer scale that fit the requested size, and
 * lays the modules into a BitMatrix with a margin on every side. encode makes the same call with
 * no hints.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;

import java.nio.charset.Charset;
import java.util.Map;
import com.google.zxing.pdf417.encoder.PDF417;
import com.google.zxing.pdf417.encoder.Dimensions;

/**
 * This object renders a PDF417 code as a {@link BitMatrix}.
 */
public final class Pdf417Writer implements BarcodeEncoder {

  // default white space (margin) around the code
  public static final int DEFAULT_MARGIN = 30;

  // default error correction level
  public static final int DEFAULT_ERROR_CORRECTION = 2;

  private static BitMatrix renderMatrix(PDF417 encoder, String contents, int errorCorrection, int width, int height,
                                        int margin) throws WriterException {
    // Setup
    encoder.generateBarcodeLogic(contents, errorCorrection);
    // The base rendering makes each row four pixels tall and is used to judge orientation and fit.
    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);

    boolean rotated = false;
    // Rotates when the requested area and the code disagree on which side is longer: a 200x400
    // request for a code 100 wide and 40 tall gives true XOR false.
    if ((height > width) ^ (originalScale[0].length < originalScale.length)) {
      originalScale = rotateMatrix(originalScale);
      rotated = true;
    }

    // Integer division: 400/100 gives 4 and 200/40 gives 5, so scale is 4. A scale of 0 or 1 falls
    // back to the base matrix, which may be larger than requested.
    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;
    int scale = Math.min(scaleX, scaleY);

    if (scale > 1) {
      byte[][] scaledMatrix =
          encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      // The encoder renders unrotated, so the scaled matrix needs the same rotation again.
      if (rotated) {
        scaledMatrix = rotateMatrix(scaledMatrix);
      }
      return buildMatrix(scaledMatrix, margin);
    }
    return buildMatrix(originalScale, margin);
  }

  private static BitMatrix buildMatrix(byte[][] dm3Matrix, int margin) {
    // 设置边距
    int matrixWidth = dm3Matrix[0].length + 2 * margin;
    // A 100x40 matrix with margin 30 gives a 160x100 result.
    int matrixHeight = dm3Matrix.length + 2 * margin;

    BitMatrix matrix = new BitMatrix(matrixWidth, matrixHeight);
    matrix.clear();
    // Array row 0 goes to the bottom row above the margin, so the image is the array flipped
    // vertically.
    for (int i = 0, y = matrixHeight - margin - 1; i < dm3Matrix.length; i++, y--) {
      for (int j = 0; j < dm3Matrix[0].length; j++) {
        if (dm3Matrix[i][j] == 1) {
          matrix.set(j + margin, y);
        }
      }
    }
    return matrix;
  }

  /**
   * Rotates the matrix by 90 degrees.
   */
  private static byte[][] rotateMatrix(byte[][] matrix) {
    int x = matrix[0].length;
    int y = matrix.length;
    byte[][] rotatedMatrix = new byte[x][y];
    for (int i = 0; i < matrix.length; i++) {
      int offset = matrix.length - i - 1;
      for (int j = 0; j < matrix[0].length; j++) {
        // Cell (i, j) moves to (j, rows - 1 - i), which swaps width and height.
        rotatedMatrix[j][offset] = matrix[i][j];
      }
    }
    return rotatedMatrix;
  }

  @Override
  public BitMatrix encodeWithHints(String contents,
                     BarcodeFormat format,
                     int width,
                     int height,
                     Map<EncodeHintType, ?> hints) throws WriterException {

    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417 encoder = new PDF417();

    int margin = DEFAULT_MARGIN;
    int errorCorrection = DEFAULT_ERROR_CORRECTION;

    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        // Values are read through toString, so both strings and boxed values work; anything other
        // than "true", in any case, gives false.
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        // The text must match a Compaction name exactly, or valueOf throws
        // IllegalArgumentException.
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // Any value other than a Dimensions fails here with ClassCastException.
        Dimensions dimensions = (Dimensions)hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
      }

      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }

    return renderMatrix(encoder, contents, errorCorrection, width, height, margin);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException {
    return encodeWithHints(contents, format, width, height, null);
  }
}
