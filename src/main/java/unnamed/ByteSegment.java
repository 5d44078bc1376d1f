package unnamed;

import com.google.zxing.common.BitArray;

public final class ByteSegment extends PixelFilter {
  private final short startIndex;
  private final short length;
  public ByteSegment(final PixelFilter next, final int startIndex, final int length) {
    super(next);
    this.startIndex = (short) startIndex;
    this.length = (short) length;
  }
  /**
   * Up to 31 bytes: one latch and a 5-bit length. 32 to 62 bytes: a second latch at byte 31 with
   * length - 31, e.g. 40 gives 31 then 9. Above 62: one latch and a 16-bit length - 31.
   */
  @Override
  public void apply(final BitArray bitArray, final byte[] byteData) {
    for (int i = 0; i < length; i++) {
      // Write out Latch Byte
      if (i == 0 || (i == 31 && length <= 62)) {
        bitArray.appendBits(31, 5); // Write Latch Byte
        if (length > 62) {
          bitArray.appendBits(length - 31, 16); // More than 62 bytes - write length - 31 as 16 bit value
        } else if(i == 0) {
          // Only one Latch Byte written already we need to write the "real" length
          bitArray.appendBits( Math.min(length, 31), 5);
        } else {
          // second latch: write the remaining length (length - 31) as 5 bit value
          bitArray.appendBits(length - 31, 5);
        }
      }
      bitArray.appendBits(byteData[startIndex + i], 8);
    }
  }
    /**
     * The end index is inclusive: start 10 with length 5 gives <10::14>.
     */
    @Override
    public String toString() {
        return "<" + startIndex + "::" + (startIndex + length - 1) + ">";
    }
}
