/*
 * Reads one length-prefixed descriptor whose tag byte has already been consumed: parse decodes the
 * variable-length size, hands a payload-only slice to the subclass's parseDetail, then moves the
 * caller's buffer past the payload. The fields it sets feed the size getters.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import com.coremedia.iso.IsoTypeReader;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.Descriptor;

@Descriptor(tags = {0})
public abstract class BaseDescriptor {
    public int tag;
    public int sizeOfInstance;
    public int sizeLength;

    public BaseDescriptor() {
    }

    // Counts the tag byte, the size bytes and the payload; a 133-byte payload with a two-byte size
    // gives 136.
    public int getTotalSize() {
        return this.sizeOfInstance + 1 + this.sizeLength;
    }

    public int getSizeLength() {
        return this.sizeLength;
    }

    public int getSizeOfInstance() {
        return this.sizeOfInstance;
    }

    public int getTag() {
        return this.tag;
    }

    public final void parse(int initialTag, ByteBuffer bb) throws IOException {
        this.tag = initialTag;
        int i = IsoTypeReader.readUInt8(bb);
        // Starts at 1 for the byte just read; for bytes 0x81 0x05 the size is first 1, then (1 <<
        // 7) | 5 = 133, with sizeBytes ending at 2.
        int sizeBytes = 1;

        // the size is stored in 7-bit groups; a set high bit means another byte follows
        for(this.sizeOfInstance = i & 127; i >>> 7 == 1; this.sizeOfInstance = this.sizeOfInstance << 7 | i & 127) {
            ++sizeBytes;
            i = IsoTypeReader.readUInt8(bb);
        }

        this.sizeLength = sizeBytes;
        // parseDetail sees only the payload. Its reads do not move bb, which is advanced by the
        // size afterwards.
        ByteBuffer instanceBytes = bb.slice();
        // A size past the bytes left, or a negative one from many size bytes overflowing the int,
        // fails here with IOException before the limit is set.
        if (this.sizeOfInstance < 0 || this.sizeOfInstance > instanceBytes.remaining()) {
            throw new IOException("Descriptor size " + this.sizeOfInstance + " exceeds remaining " + instanceBytes.remaining() + " bytes");
        }
        ((Buffer)instanceBytes).limit(this.sizeOfInstance);
        this.parseDetail(instanceBytes);
        ((Buffer)bb).position(bb.position() + this.sizeOfInstance);
    }

    @Override
    public String toString() {
        return "BaseDescriptor{tag=" + this.tag + ", sizeOfInstance=" + this.sizeOfInstance + '}';
    }

    public abstract void parseDetail(ByteBuffer instanceBytes) throws IOException;
}
