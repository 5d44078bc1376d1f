/*
 * MP4 object descriptor registered for tag 20 whose payload is a single unsigned byte. parseDetail
 * reads that byte, and equality, hashing and the text form all depend only on that value.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import com.coremedia.iso.IsoTypeReader;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.Descriptor;

/**
 * Descriptor holding a profile and level indication index.
 */
@Descriptor(tags = 20)
public class ProfileLevelIndicationDescriptor extends BaseDescriptor {
    /**
     * The {@code Profile and Level Indicator Index}.
     */
    public int profileLevelIndicationIndex;

    @Override
    public String toString() {
        return "ProfileLevelIndicationDescriptor{" +
                "profileLevelIndicationIndex=" + Integer.toHexString(profileLevelIndicationIndex) +
                '}';
    }

    @Override
    public void parseDetail(ByteBuffer bb) throws IOException {
        // readUInt8 yields 0 to 255, so a raw byte 0xFE is stored as 254 rather than as a negative
        // number.
        profileLevelIndicationIndex = IsoTypeReader.readUInt8(bb);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so a subclass instance never equals
        // this class.
        if (o == null || getClass() != o.getClass()) return false;

        ProfileLevelIndicationDescriptor that = (ProfileLevelIndicationDescriptor) o;

        if (profileLevelIndicationIndex != that.profileLevelIndicationIndex) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The index itself serves as the hash, which matches equals comparing only this field.
        return profileLevelIndicationIndex;
    }

}
