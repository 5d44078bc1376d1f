/*
 * Abstract filter that reads a ZXing BitArray row and writes into a byte buffer. Shift and scale
 * each make the current filter the parent of a new one, so repeated calls build a chain linked
 * through getParent.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public abstract class PixelFilter {
  
  public static final PixelFilter IDENTITY = new FixedBitsToken(null, 0, 0);

  private final PixelFilter parent;

  public PixelFilter(PixelFilter parent) {
    this.parent = parent;
  }
  
  public final PixelFilter shift(int fromIndex, int width) {
    return new FixedBitsToken(this, fromIndex, width);
  }

  public final PixelFilter scale(int scale, int repeat) {
    return new ByteSegment(this, scale, repeat);
  }

  public final PixelFilter getParent() {
    return parent;
  }

  public abstract void apply(BitArray sourceRow, byte[] buf);
  
}
