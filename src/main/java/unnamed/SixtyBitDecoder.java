/*
 * Decodes a 60-bit information block and rejects any other size with NotFoundException. It then
 * builds the result by passing 5, and then 45 and 15, to the inherited compressed GTIN and weight
 * helpers, which append to one builder in that order.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public abstract class SixtyBitDecoder extends ExpandedDecoder {

    private static final int FIRST_SIZE = 5;
    private static final int SECOND_SIZE = 15;

    public SixtyBitDecoder(BitArray information) {
        super(information);
    }
    @Override
    public String decode() throws NotFoundException {
        BitArray buff = getInformation();
        if (buff.getSize() != 60) {
            throw NotFoundException.getNotFoundInstance();
        }

        StringBuilder sb = new StringBuilder();
        encodeCompressedGtin(sb, 5);
        encodeCompressedWeight(sb, 45, 15);
        return sb.toString();
    }

}
