/*
 * Writes "(01)" and fourteen digits into a buffer: a 9, then twelve digits from four 10-bit values
 * read out of the row, then a check digit computed over those thirteen.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public abstract class AbstractGtinParser extends ExpandedFieldDecoder {
    public static final int HEADER_SIZE = 40;

    public AbstractGtinParser(BitArray row) {
        super(row);
    }

    private static void appendCheckDigit(StringBuilder buf, int currentPos) {
        int checkDigit = 0;
        for (int i = 0; i < 13; i++) {
            int digit = buf.charAt(i + currentPos) - '0';
            checkDigit += (i & 0x01) == 0 ? 3 * digit : digit;
        }
        // Even-indexed digits, starting with the 9, weigh 3 and the others 1, so a weighted sum of
        // 47 gives 10 - 7 = 3, while 50 gives 10, which becomes 0 below.
        checkDigit = 10 - (checkDigit % 10);
        if (checkDigit == 10) {
            checkDigit = 0;
        }
        buf.append(checkDigit);
    }
    public final void appendGtinPrefix(StringBuilder buf, int index) {
        buf.append('(');
        buf.append("01");
        buf.append(')');
        int firstDigit = buf.length();
        buf.append('9');
        appendCompressedGroups(buf, index, firstDigit);
    }
    public final void appendCompressedGroups(StringBuilder buf, int fieldNo, int firstDigit) {
        for (int group = 0; group < 4; group++) {
            int decimal = getDecoder().extractNumericValue(fieldNo + 10 * group, 10);
            // Pads each value to three digits, so 7 is written as 007 and 45 as 045.
            if (decimal / 100 == 0) {
                buf.append('0');
            }
            if (decimal / 10 == 0) {
                buf.append('0');
            }
            buf.append(decimal);
        }
        appendCheckDigit(buf, firstDigit);
    }
}
