/*
 * Encoder contract for byte arrays, which may throw EncoderException.
 */
package unnamed;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.Encoder;

public interface ByteEncoder extends Encoder {
    public byte[] encode(byte[] data) throws EncoderException;
}
