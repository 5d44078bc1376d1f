/*
 * Models an MP4 box that contains child boxes, reading its header facts from a data source and
 * writing itself back as a header plus its contents. Reading records where the box starts, then
 * skips over its content while keeping that range so the container base can parse the children
 * later.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import com.googlecode.mp4parser.DataSource;
import com.coremedia.iso.IsoTypeWriter;

public class Mp4Box extends ContainerBase implements IsoBox {
    private long offset;
    public ContainerBox parent;
    public String type;
    public boolean largeSize;

    public Mp4Box(String type) {
        this.type = type;
    }

    @Override
    public void write(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(this.getHeader());
        this.writeContainer(writableByteChannel);
    }

    @Override
    public void read(DataSource dataSource, ByteBuffer contentStartPosition, long contentSize, SampleCallback boxParser) throws IOException {
        // The header bytes were already consumed, so subtracting what remains in
        // contentStartPosition steps back to the box's first byte.
        this.offset = dataSource.position() - contentStartPosition.remaining();
        // A 16-byte header means the size was stored in its 64-bit form.
        this.largeSize = contentStartPosition.remaining() == 16;
        this.initContainer(dataSource, contentSize, boxParser);
    }

    @Override
    public void initContainer(DataSource dataSource, long contentSize, SampleCallback boxParser) throws IOException {
        this.dataSource = dataSource;
        parsePosition = dataSource.position();
        // Example: with a normal header, startPosition lies 8 bytes before parsePosition.
        // largeSize, or a total of at least 2^32, uses 16 instead.
        startPosition = this.parsePosition - (largeSize || 8L + contentSize >= 4294967296L ? 16L : 8L);
        dataSource.position(dataSource.position() + contentSize);
        endPosition = dataSource.position();
        this.boxParser = boxParser;
    }

    public ByteBuffer getHeader() {
        ByteBuffer buf;
        // The large form is a 32-bit size of 1, the four type bytes, then the real 64-bit size at
        // offset 8. The type must have at least four bytes, or the indexing throws.
        if (largeSize || this.getSize() >= 4294967296L) {
            buf = ByteBuffer.wrap(new byte[]{0, 0, 0, 1, type.getBytes()[0], type.getBytes()[1], type.getBytes()[2], type.getBytes()[3], 0, 0, 0, 0, 0, 0, 0, 0});
            ((Buffer) buf).position(8);
            IsoTypeWriter.writeUInt64(buf, this.getSize());
        } else {
            buf = ByteBuffer.wrap(new byte[]{0, 0, 0, 0, type.getBytes()[0], type.getBytes()[1], type.getBytes()[2], type.getBytes()[3]});
            IsoTypeWriter.writeUInt32(buf, this.getSize());
        }
        ((Buffer) buf).rewind();
        return buf;
    }

    @Override
    public void setParent(ContainerBox parent) {
        this.parent = parent;
    }

    @Override
    public ContainerBox getParent() {
        return parent;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public long getSize() {
        long s = this.getContainerSize();
        // Example: 100 bytes of children give 108. Once 8 plus the content reaches 2^32, or
        // largeSize was read, the header counts as 16 bytes.
        return s + (largeSize || 8L + s >= 4294967296L ? 16L : 8L);
    }
}
