/*
 * Writes and reads an MP4 sample entry: the header, then an 8-byte block ending in trackId as a
 * 16-bit value, then the child boxes; read must mirror the layout that write uses.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.Arrays;
import com.googlecode.mp4parser.DataSource;
import com.coremedia.iso.IsoTypeWriter;
import com.coremedia.iso.IsoTypeReader;

public class Mp4SampleEntry extends AbstractTrackWriter {
    public Mp4SampleEntry() {
        super("mp4s");
    }

    public Mp4SampleEntry(String type) {
        super(type);
    }

    @Override
    public void write(WritableByteChannel out) throws IOException {
        out.write(getHeader());
        // allocate zero-fills the buffer, so the six leading bytes are written as zeros.
        ByteBuffer bb = ByteBuffer.allocate(8);
        bb.position(6);
        IsoTypeWriter.writeUInt16(bb, trackId);
        // rewind resets the position to 0 so all eight bytes are written.
        out.write((ByteBuffer) bb.rewind());
        writeContainer(out);
    }

    @Override
    public long getSize() {
        long sizeofDataRefIdx = 8;
        long sizeOfData = getContainerSize();

        long size = sizeOfData + sizeofDataRefIdx;
        // The header takes 16 bytes when largeSize is set or the body reaches 2^32, and 8
        // otherwise; a 100-byte container gives 108 + 8 = 116.
        return size + ((largeSize || size >= 4294967296L) ? 16 :
                8);
    }

    /**
     * Reads the 8-byte entry header and passes the rest
     * to the container parser.
     */
    @Override
    public void read(DataSource trackBox, ByteBuffer sample, long dataSize,
                            SampleCallback sampleCallback) throws IOException {

        ByteBuffer bb = ByteBuffer.allocate(8);
        //读取8个字节
        trackBox.read(bb);
        // Mirrors the layout in write: 6 bytes are skipped, then trackId is read.
        bb.position(6); //skip the first 6 bytes
        trackId = IsoTypeReader.readUInt16(bb);
        // Only the dataSize - 8 bytes after this block are left for the container.
        initContainer(trackBox, dataSize - 8, sampleCallback);
    }

    @Override
    public String toString() {
        return "MpegSampleEntry" + Arrays.asList(getBoxes());
    }
}
