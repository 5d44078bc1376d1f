/*
 * Appends one numeric field of a barcode bit stream as text. Subclasses decide what appendValue
 * writes first and how extractValue derives the printed number, which is then zero-padded.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public abstract class GeneralFieldDecoder extends AbstractGtinParser {
    public GeneralFieldDecoder(BitArray complete) {
        super(complete);
    }

    public final void appendNumericField(StringBuilder buf, int initialPosition, int bitSize) {
        int numeric = getDecoder().extractNumericValue(initialPosition, bitSize);
        appendValue(buf, numeric);
        int number = extractValue(numeric);
        // Pads to six digits: for 4207 the divisions by 100000 and 10000 give zero, producing
        // "004207"; a number of 0 gets five zeros and then "0".
        int power = 100000;
        for (int i = 0; i < 5; i++) {
            if (number / power == 0) {
                buf.append('0');
            }
            power /= 10;
        }
        buf.append(number);
    }

    public abstract void appendValue(StringBuilder sb, int i);

    public abstract int extractValue(int i);
}
