/*
 * An ISO "free" box whose byte buffer of free space can take child boxes. addChild removes each
 * child's size from the front of that buffer, so the total from getSize stays the same. write
 * emits the children first, then an 8-byte header, then the remaining bytes. read fills the buffer
 * from a data source and maps large contents instead of copying them.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.LinkedList;
import java.util.List;
import com.googlecode.mp4parser.DataSource;
import com.coremedia.iso.IsoTypeWriter;

/**
 * Free Space Box.
 */
public class FreeSpaceBox implements IsoBox {
    public static final String TYPE = "free";
    public List<IsoBox> children = new LinkedList<IsoBox>();
    public ByteBuffer content;
    private ContainerBox parent;
    private long offset;

    public FreeSpaceBox(int size) {
        this.content = ByteBuffer.allocate(size);
    }

    public FreeSpaceBox() {
        this.content = ByteBuffer.wrap(new byte[0]);
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void write(WritableByteChannel writableByteChannel) throws IOException {
        for (IsoBox child : children) {
            child.write(writableByteChannel);
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        // The 4-byte size counts the 8 header bytes plus content.limit(), so 100 content bytes
        // give 108; the 4 type bytes follow.
        IsoTypeWriter.writeUInt32(byteBuffer, content.limit() + 8);
        byteBuffer.put(TYPE.getBytes());
        ((Buffer) byteBuffer).rewind();
        writableByteChannel.write(byteBuffer);

        ((Buffer) byteBuffer).rewind();
        ((Buffer) content).rewind();
        // Rewinding before and after lets write run again and leaves the content readable from its
        // start.
        writableByteChannel.write(content);
        ((Buffer) content).rewind();
    }


    public void addChild(IsoBox child) {
        ((Buffer) content).position(MathUtil.toInt(child.getSize()));
        content = content.slice();
        children.add(child);
    }

    public ByteBuffer getContent() {
        // Returns a rewound duplicate, so callers can move its position without changing this
        // box's buffer.
        return content != null ? (ByteBuffer) ((Buffer) content.duplicate()).rewind() : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }
        if (o == null || getClass() != o.getClass()){
            return false;
        }

        FreeSpaceBox that = (FreeSpaceBox) o;

        // Equality compares only the content bytes; children, parent and offset are ignored.
        if (getContent() != null ? !getContent().equals(that.getContent()) : that.getContent() != null){
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return content != null ? content.hashCode() : 0;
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
    public long getOffset() {
        return offset;
    }

    @Override
    public long getSize() {
        long size = 8;
        for (IsoBox child : children) {
            size += child.getSize();
        }
        size += content.limit();
        return size;
    }

    @Override
    public void read(DataSource in, ByteBuffer header, long contentSize, SampleCallback _boxParser) throws IOException {
        // The start offset is the current source position minus header.remaining().
        offset = in.position() - header.remaining();
        // Content over 1048576 bytes (1 MiB) is mapped from the source instead of being copied into
        // a new buffer.
        if (contentSize > 1048576) {
            content = in.map(in.position(), contentSize);
            in.position(in.position() + contentSize);
        } else {
            content = ByteBuffer.allocate(MathUtil.toInt(contentSize));
            in.read(content);
        }
    }


    public void setContent(ByteBuffer content) {
        this.content = content;
    }
}
