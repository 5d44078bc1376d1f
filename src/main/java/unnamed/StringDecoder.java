package unnamed;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.Decoder;

/**
 * String to String decoder interface
 *
 */
public interface StringDecoder extends Decoder {

    /**
     * Decodes a String and returns a String.
     *
     * @return A string representing the decoded object.
     */
    public String decode(String pString) throws DecoderException;
}
