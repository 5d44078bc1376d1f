/*
 * Holds one "seig" sample-group entry made of an encryption flag, an IV size and a 16-byte key id.
 * parse reads the fixed 20-byte layout into the fields, and get writes the same layout back into a
 * new buffer. The setters let a caller build an entry to serialize. equals and hashCode compare
 * all three fields.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.UUID;
import com.coremedia.iso.IsoTypeWriter;
import com.coremedia.iso.IsoTypeReader;
import com.googlecode.mp4parser.boxes.mp4.samplegrouping.GroupEntry;
import com.googlecode.mp4parser.util.UUIDConverter;

public class CencSampleEncryptionGroupEntry extends GroupEntry {

    public static final String TYPE = "seig";
    private boolean isEncrypted;
    private byte ivSize;
    // always 16bytes
    private UUID kid;

    @Override
    public void parse(ByteBuffer bb) {
        // Only a 24-bit value of exactly 1 marks the entry as encrypted. Any other value, such as
        // 2, reads as unencrypted.
        isEncrypted = IsoTypeReader.readUInt24(bb) == 1;
        ivSize = (byte) IsoTypeReader.readUInt8(bb);
        byte[] kid = new byte[16];
        bb.get(kid);
        this.kid = UUIDConverter.convert(kid);
    }

    public byte getIvSize() {
        return ivSize;
    }

    @Override
    public ByteBuffer get() {
        // The 20 bytes are 3 for the flag, 1 for the IV size and 16 for the key id. Both branches
        // below fill all 20.
        ByteBuffer byteBuffer = ByteBuffer.allocate(20);
        IsoTypeWriter.writeUInt24(byteBuffer, isEncrypted ? 1 : 0);
        // An unencrypted entry writes 17 zero bytes instead of the stored IV size and key id.
        // Parsing that output therefore gives different fields than the entry had, so equals fails
        // on the round trip.
        if (isEncrypted) {
            IsoTypeWriter.writeUInt8(byteBuffer, ivSize);
            byteBuffer.put(UUIDConverter.convert(kid));
        } else {
            // Skip ivSize and UUID
            byteBuffer.put(new byte[17]);
        }
        ((Buffer) byteBuffer).rewind();
        return byteBuffer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CencSampleEncryptionGroupEntry that = (CencSampleEncryptionGroupEntry) o;

        if (isEncrypted != that.isEncrypted) return false;
        if (ivSize != that.ivSize) return false;
        return kid != null ? kid.equals(that.kid) : that.kid == null;

    }

    @Override
    public int hashCode() {
        int result = isEncrypted ? 7 : 19;
        result = 31 * result + (int) ivSize;
        result = 31 * result + (kid != null ? kid.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CencSampleEncryptionInformationGroupEntry{" +
                "isEncrypted=" + isEncrypted +
                ", ivSize=" + ivSize +
                ", kid=" + kid +
                '}';
    }

    @Override
    public String getType() {
        return TYPE;
    }

    public UUID getKid() {

        return kid;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }


    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }

    public void setIvSize(int ivSize) {
        // Only the low 8 bits are kept, and the byte is signed. For example, 300 is stored as 44,
        // and 200 is stored as -56, which getIvSize returns.
        this.ivSize = (byte)ivSize;
    }

    public void setKid(UUID kid) {
        this.kid = kid;
    }
}
