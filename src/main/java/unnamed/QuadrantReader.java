package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;

/**
 * This class attempts to decode a barcode from an image, not by scanning the whole image,
 * but by scanning subsets of the image. This is important when interpreting multiple barcodes in
 * an image, because most barcode readers can only interpret a single barcode, and some take the
 * largest barcode in the image, which may not be the most relevant barcode.
 */
public final class QuadrantReader implements Reader {

  private final Reader delegate;

  public QuadrantReader(Reader delegate) {
    this.delegate = delegate;
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException  {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    int width = image.getWidth();
    int height = image.getHeight();
    // Integer division: with width 101 both halves are 50, so the last column lies in no quadrant.
    int halfWidth = width / 2;
    int halfHeight = height / 2;

    //首先crop左上角区域

    try {
      Result decodeResult = delegate.decode(image.crop(0, 0, halfWidth, halfHeight), hints);
      return decodeResult;
    } catch (NotFoundException re) {
      // continue
    }

    //假设outimage被裁剪出来的，距离左上角的距离  halfWidth
    try {
      Result result = delegate.decode(image.crop(halfWidth, 0, halfWidth, halfHeight), hints);
      // Moves points from crop coordinates back to full-image coordinates.
      translatePoints(result.getResultPoints(), halfWidth, 0);
      return result;
    } catch (NotFoundException re) {
      // continue
    }

    try {
      Result result = delegate.decode(image.crop(0, halfHeight, halfWidth, halfHeight), hints);
      translatePoints(result.getResultPoints(), 0, halfHeight);
      return result;
    } catch (NotFoundException re) {
      // continue
    }

    try {
      Result result = delegate.decode(image.crop(halfWidth, halfHeight, halfWidth, halfHeight), hints);
      translatePoints(result.getResultPoints(), halfWidth, halfHeight);
      return result;
    } catch (NotFoundException re) {
      // continue
    }

    int quarterWidth = halfWidth / 2;
    int quarterHeight = halfHeight / 2;
    // The centre is tried last, and its exceptions, NotFoundException included, reach the caller.
    BinaryBitmap center = image.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
    Result result = delegate.decode(center, hints);
    translatePoints(result.getResultPoints(), quarterWidth, quarterHeight);
    return result;
  }

  @Override
  public void reset() {
    delegate.reset();
  }

  /**
   * Rewrites the given array in place. A null array means there are no points.
   */
  private static void translatePoints(ResultPoint[] points, int dx, int dy) {
    if (points != null) {
      for (int i = 0; i < points.length; i++) {
        ResultPoint relative = points[i];
        points[i] = new ResultPoint(relative.getX() + dx, relative.getY() + dy);
      }
    }
  }

}
