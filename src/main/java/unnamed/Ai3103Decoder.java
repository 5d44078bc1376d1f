/*
 * Gives a SixtyBitDecoder an identity position mapping, and an appendIdentifier that writes the
 * fixed label "(3103)" and ignores currentPos.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public final class Ai3103Decoder extends SixtyBitDecoder {

    public Ai3103Decoder(BitArray information) {
        super(information);
    }

    @Override
    public int mapValue(int pos) {
        return pos;
    }

    @Override
    public void appendIdentifier(StringBuilder buf, int currentPos) {
        buf.append("(3103)");
    }

}
