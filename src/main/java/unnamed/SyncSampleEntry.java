/*
 * Holds one "sync" sample-group entry packed into a single byte: reserved in the top two bits and
 * a NAL unit type in the low six. get and parse convert between the two fields and that byte, and
 * equals and hashCode compare the entry by both fields.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import com.coremedia.iso.IsoTypeWriter;
import com.coremedia.iso.IsoTypeReader;
import com.googlecode.mp4parser.boxes.mp4.samplegrouping.GroupEntry;

public class SyncSampleEntry extends GroupEntry {
    public static final String TYPE = "sync";
    public int reserved;
    public int nalUnitType;

    @Override
    public ByteBuffer get() {
        ByteBuffer bb = ByteBuffer.allocate(1);
        // Packs the two fields by addition, so a round trip requires reserved to be 0–3 and
        // nalUnitType to be 0–63. For example, reserved 1 and type 5 give 64 + 5 = 69.
        IsoTypeWriter.writeUInt8(bb, nalUnitType + (reserved << 6));
        ((Buffer) bb).rewind();
        return bb;
    }

    @Override
    public void parse(ByteBuffer content) {
        int d = IsoTypeReader.readUInt8(content);
        // upper 2 bits: reserved, lower 6 bits: NAL unit type
        reserved = (d & 0xC0) >> 6;
        // Reading 69 (0x45) gives reserved (0x45 & 0xC0) >> 6 = 1 and type 0x45 & 0x3F = 5.
        nalUnitType = d & 0x3F;
    }

    public int getNalUnitType() {
        return nalUnitType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SyncSampleEntry that = (SyncSampleEntry) o;

        if (nalUnitType != that.nalUnitType) return false;
        return reserved == that.reserved;

    }

    public int getReserved() {
        return reserved;
    }

    public void setNalUnitType(int nalUnitType) {
        this.nalUnitType = nalUnitType;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    @Override
    public int hashCode() {
        int result = reserved;
        // For example, reserved 1 and type 5 hash to 31 * 1 + 5 = 36.
        result = 31 * result + nalUnitType;
        return result;
    }

    @Override
    public String toString() {
        return "SyncSampleEntry{" +
                "reserved=" + reserved +
                ", nalUnitType=" + nalUnitType +
                '}';
    }

    @Override
    public String getType() {
        return TYPE;
    }
}
