/*
 * Reads and writes the MP4 sync-layer config descriptor, tag 6, whose payload is one unsigned
 * byte, predefined. parseDetail reads only that byte. toByteBuffer writes tag, length and byte.
 * Equality and hashing depend on predefined alone.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import com.coremedia.iso.IsoTypeWriter;
import com.coremedia.iso.IsoTypeReader;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.Descriptor;

@Descriptor(tags = 6)
public class SLConfigDescriptor extends BaseDescriptor {
    public int predefined;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SLConfigDescriptor that = (SLConfigDescriptor) o;

        return predefined == that.predefined;
    }

    @Override
    public void parseDetail(ByteBuffer bb) throws IOException {
        predefined = IsoTypeReader.readUInt8(bb);
    }

    public int getPredefined() {
        return predefined;
    }

    public ByteBuffer toByteBuffer() {
        // Three bytes: tag 6, payload length 1, then predefined, matching getSize. The buffer is
        // left positioned at its end, so readers must rewind it first.
        ByteBuffer data = ByteBuffer.allocate(3);
        IsoTypeWriter.writeUInt8(data, 6);
        IsoTypeWriter.writeUInt8(data, 1);
        IsoTypeWriter.writeUInt8(data, predefined);
        return data;
    }

    @Override
    public int hashCode() {
        return predefined;
    }

    public void setPredefined(int predefined) {
        this.predefined = predefined;
    }

    @Override
    public String toString() {
        return "SLConfigDescriptor{predefined=" + predefined + '}';
    }

    public int getSize() {
        return 3;
    }
}
