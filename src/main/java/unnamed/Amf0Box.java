/*
 * Writes and reads a box whose body starts with an 8-byte prefix (six reserved bytes, then a
 * 16-bit track id), followed by the child container's content. write, getSize and read all assume
 * this same prefix.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import com.googlecode.mp4parser.DataSource;
import com.coremedia.iso.IsoTypeWriter;
import com.coremedia.iso.IsoTypeReader;

public class Amf0Box extends AbstractTrackWriter {

    public static final String TYPE = "amf0";

    public Amf0Box() {
        super(TYPE);
    }

    @Override
    public void write(WritableByteChannel writableByteChannel) throws IOException {
        ByteBuffer header;
        writableByteChannel.write(getHeader());
        header = ByteBuffer.allocate(8);
        ((Buffer) header).position(6);
        IsoTypeWriter.writeUInt16(header, trackId);
        writableByteChannel.write((ByteBuffer) ((Buffer) header).rewind());
        writeContainer(writableByteChannel);
    }

    @Override
    public long getSize() {
        long payloadSize = getContainerSize() + 8;
        // The header takes 16 bytes when largeSize is set or the payload needs more than 32 bits,
        // otherwise 8. For example, 100 container bytes give a payload of 108 and a total of 116.
        return payloadSize + (largeSize || payloadSize >= 1L << 32 ? 16 : 8);
    }

    @Override
    public void read(DataSource parent, ByteBuffer data, long size, SampleCallback callback) throws IOException {
        ByteBuffer reserved = ByteBuffer.allocate(8);
        parent.read(reserved);
        ((Buffer) reserved).position(6);
        trackId = IsoTypeReader.readUInt16(reserved);
        // The 8 prefix bytes already consumed are subtracted from what the container may read.
        initContainer(parent, size - 8, callback);
    }
}
