package unnamed;

import org.apache.commons.codec.DecoderException;

/**
 * String to String decoder interface
 *
 */
public interface StringDecoder extends g76 {

    /**
     * Decodes a String and returns a String.
     *
     * @return A string representing the decoded object.
     */
    public String decode(String pString) throws DecoderException;
}
