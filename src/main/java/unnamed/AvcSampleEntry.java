/*
 * Writes and parses a visual sample entry box: after the box header comes a fixed 78-byte body,
 * then child boxes handled by the inherited container code. write sends the header, the 78-byte
 * body and then the children, in that order. read fills the fields from one 78-byte block and
 * passes the rest of the box to initContainer through a DataSource view bounded at the entry's
 * end. getSize has to match what write emits: 78 bytes of body, the container size and an 8- or
 * 16-byte header.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import com.googlecode.mp4parser.DataSource;
import com.coremedia.iso.IsoTypeWriter;
import com.coremedia.iso.IsoTypeReader;

/**
 * Visual sample entry holding frame size, resolution, frame count, compressor name and depth.
 */
public final class AvcSampleEntry extends AbstractTrackWriter implements ContainerBox {
  public static final String AVC1_TYPE = "avc1";
  public static final String AVC3_TYPE = "avc3";
  public static final String DRMI_TYPE = "drmi";
  public static final String ENCV_TYPE = "encv";
  public static final String HEV1_TYPE = "hev1";
  public static final String HVC1_TYPE = "hvc1";
  public static final String MP4V_TYPE = "mp4v";
  public static final String S263_TYPE = "s263";
  private String compressorName = "";
  private int depth = 24;
  private int frameCount = 1;
  private double horizontalResolution = 72;
  /**
   * Three 32-bit values that read stores and write sends back unchanged, so they survive a read
   * and write round trip.
   */
  private long[] preDefined = new long[3];

  private int width;
  private int height;
  private double verticalResolution = 72;

  public AvcSampleEntry() {
    super(AVC1_TYPE);
  }

  public AvcSampleEntry(String type) {
    super(type);
  }

  @Override
  public void write(WritableByteChannel writableByteChannel) throws IOException {
    writableByteChannel.write(getHeader());
    // The body is exactly 78 bytes: 6 zero bytes, 2+2+2, 12 for preDefined, 2+2 for width and
    // height, 4+4 for resolutions, 4 reserved, 2 frame count, 1+31 for the name, 2 for depth and 2
    // for the final value.
    ByteBuffer byteBuffer = ByteBuffer.allocate(78);

    ((Buffer) byteBuffer).position(6);
    IsoTypeWriter.writeUInt16(byteBuffer, super.trackId);
    IsoTypeWriter.writeUInt16(byteBuffer, 0); // pre-defined = 0
    IsoTypeWriter.writeUInt16(byteBuffer, 0);
    IsoTypeWriter.writeUInt32(byteBuffer, preDefined[0]);
    IsoTypeWriter.writeUInt32(byteBuffer, preDefined[1]);
    IsoTypeWriter.writeUInt32(byteBuffer, preDefined[2]);
    IsoTypeWriter.writeUInt16(byteBuffer, getWidth());
    IsoTypeWriter.writeUInt16(byteBuffer, getHeight());
    IsoTypeWriter.writeFixedPoint1616(byteBuffer, getHorizontalResolution());
    IsoTypeWriter.writeFixedPoint1616(byteBuffer, getVerticalResolution());
    IsoTypeWriter.writeUInt32(byteBuffer, 0L); // reserved
    IsoTypeWriter.writeUInt16(byteBuffer, getFrameCount());
    byte[] nameBytes = MathUtil.toUtf8Bytes(getCompressorName());
    // The name field holds at most 31 bytes, and a longer UTF-8 name is cut to its first 31 bytes.
    int nameLength = Math.min(nameBytes.length, 31);
    IsoTypeWriter.writeUInt8(byteBuffer, nameLength);
    byteBuffer.put(nameBytes, 0, nameLength);
    int i = nameLength;
    // Pads the name with zeros up to 31 bytes, so the later fields keep fixed offsets; for
    // example, a 10-byte name gets 21 zero bytes.
    while (i < 31) {
      i++;
      byteBuffer.put((byte) 0);
    }
    IsoTypeWriter.writeUInt16(byteBuffer, getDepth());
    // 0xFFFF is the value read skips as "pre-defined = -1".
    IsoTypeWriter.writeUInt16(byteBuffer, 65535);
    // The position is at 78 after the last write, so rewinding makes all 78 bytes go out in one
    // write.
    writableByteChannel.write((ByteBuffer) ((Buffer) byteBuffer).rewind());
    writeContainer(writableByteChannel);
  }

  public String getCompressorName() {
    return compressorName;
  }

  public int getDepth() {
    return depth;
  }

  public int getFrameCount() {
    return frameCount;
  }

  public double getHorizontalResolution() {
    return horizontalResolution;
  }

  public double getVerticalResolution() {
    return verticalResolution;
  }

  public void setCompressorName(String compressorName) {
    this.compressorName = compressorName;
  }

  public void setDepth(int depth) {
    this.depth = depth;
  }

  public void setFrameCount(int frameCount) {
    this.frameCount = frameCount;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  @Override
  public long getSize() {
    // For example, a container size of 100 gives 178 content bytes and a total of 186 with the
    // 8-byte header; 16 bytes are used when largeSize is set or when 8 plus the content reaches
    // 2^32.
    long contentSize = getContainerSize() + 78;

    return contentSize + ((!largeSize && 8 + contentSize < 4294967296L) ? 8 : 16);

  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHorizontalResolution(double horizontalResolution) {
    this.horizontalResolution = horizontalResolution;
  }


  /**
   * Overwrites the inherited type field, so the four-letter box type written in the header can
   * differ from the constructor's.
   */
  public void setType(String type) {
    this.type = type;
  }

  public void setVerticalResolution(double verticalResolution) {
    this.verticalResolution = verticalResolution;
  }

  @Override
  public void read(final DataSource trackBox, ByteBuffer bb, long size,
                          SampleCallback callback) throws IOException {
    // end is an absolute position in trackBox, which bounds the reads of the child view below.
    final long end = trackBox.position() + size;
    ByteBuffer byteBuffer = ByteBuffer.allocate(78);
    trackBox.read(byteBuffer);
    ((Buffer) byteBuffer).position(6);

    super.trackId = IsoTypeReader.readUInt16(byteBuffer);
    IsoTypeReader.readUInt16(byteBuffer); // pre-defined = 0
    IsoTypeReader.readUInt16(byteBuffer);
    preDefined[0] = IsoTypeReader.readUInt32(byteBuffer);
    preDefined[1] = IsoTypeReader.readUInt32(byteBuffer);
    preDefined[2] = IsoTypeReader.readUInt32(byteBuffer);
    width = IsoTypeReader.readUInt16(byteBuffer);
    height = IsoTypeReader.readUInt16(byteBuffer);
    horizontalResolution = IsoTypeReader.readFixedPoint1616(byteBuffer);
    verticalResolution = IsoTypeReader.readFixedPoint1616(byteBuffer);
    IsoTypeReader.readUInt32(byteBuffer); // reserved
    frameCount = IsoTypeReader.readUInt16(byteBuffer);
    int compressorNameMaxLen = IsoTypeReader.readUInt8(byteBuffer);
    // A length byte above 31 is capped, so the read never runs past the 31-byte name field into
    // the depth bytes.
    if (compressorNameMaxLen > 31) {
      compressorNameMaxLen = 31;
    }
    byte[] bytes = new byte[compressorNameMaxLen];
    byteBuffer.get(bytes);
    compressorName = MathUtil.fromUtf8Bytes(bytes);
    // Skips the rest of the name field so that depth is read at its fixed offset; for example, a
    // length of 10 skips 21 bytes.
    if (compressorNameMaxLen < 31) {
      byteBuffer.get(new byte[31 - compressorNameMaxLen]);
    }
    depth = IsoTypeReader.readUInt16(byteBuffer);
    IsoTypeReader.readUInt16(byteBuffer); // pre-defined = -1
    // Child boxes are read through a view that ends at this entry's end.
    initContainer(new DataSource() {

      @Override
      public int read(ByteBuffer byteBuffer) throws IOException {
        if (end == trackBox.position()) {
          return -1;
        } else {
          // When the caller asks for more than is left before end, only the remaining bytes are
          // read into a temporary buffer and copied over, so reads stop at the entry boundary.
          if (byteBuffer.remaining() > end - trackBox.position()) {
            ByteBuffer bb2 = ByteBuffer.allocate(MathUtil
                    .toInt(end - trackBox.position()));
            trackBox.read(bb2);
            byteBuffer.put((ByteBuffer) ((Buffer) bb2).rewind());
            return bb2.capacity();
          } else {
            return trackBox.read(byteBuffer);
          }
        }
      }

      @Override
      public long position() throws IOException {
        return trackBox.position();
      }

      @Override
      public void position(long position) throws IOException {
        trackBox.position(position);
      }

      @Override
      public ByteBuffer map(long startPosition, long size) throws IOException {
        return trackBox.map(startPosition, size);
      }

      @Override
      public void close() throws IOException {
        trackBox.close();
      }

      @Override
      public long transferTo(long start, long count, WritableByteChannel target) throws IOException {
        return trackBox.transferTo(start, count, target);
      }

      @Override
      public long size() throws IOException {
        // Returns the absolute end position computed above, not a length counted from the view's
        // start.
        return end;
      }
    }, size - (8 + 70), callback);

  }


}
