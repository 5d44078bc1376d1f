/*
 * Decodes a bit array of exactly 84 bits into bracketed text: a compressed GTIN read from bit 8, a
 * 20-bit numeric field from bit 48, then a 16-bit date from bit 68. extractValue and appendValue
 * split a raw weight value: one keeps its low five digits, the other writes the identifier and the
 * digits above those.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class NetWeightDateDecoder extends GeneralFieldDecoder {
    private static final int HEADER_LENGTH = 8;
    private static final int WEIGHT_LENGTH = 20;
    private static final int DATE_LENGTH = 16;
    private final String applicationIdentifier;
    private final String weightIdentifier;

    public NetWeightDateDecoder(BitArray information, String weightIdentifier, String applicationIdentifier) {
        super(information);
        this.applicationIdentifier = applicationIdentifier;
        this.weightIdentifier = weightIdentifier;
    }

    private void appendDate(StringBuilder result, int currentPos) {
        int day;
        int numericDate = getGeneralDecoder().extractNumericValue(currentPos, 16);
        // The value 38400 writes nothing at all, not even the identifier. For example, 100 gives
        // day 100%32=4, then 100/32=3, month 3%12+1=4 and year 0, so the output is "(AI)000404".
        if (numericDate != 38400) {
            result.append('(');
            result.append(this.applicationIdentifier);
            result.append(')');
            day = numericDate % 32;
            numericDate /= 32;
            int month = (numericDate % 12) + 1;
            int year = numericDate / 12;
            // Each part gets a leading '0' below ten, which keeps it at two digits while the year
            // stays under 100.
            if ((year / 10) == 0) {
                result.append('0');
            }
            result.append(year);
            if ((month / 10) == 0) {
                result.append('0');
            }
            result.append(month);
            if ((day / 10) == 0) {
                result.append('0');
            }
            result.append(day);
        }
    }

    @Override
    public String decodeInformation() throws NotFoundException {
        // Any size other than 84 bits is rejected with NotFoundException before any bits are read.
        if (getInformation().getSize() != 84) {
            throw NotFoundException.getNotFoundInstance();
        }
        StringBuilder buf = new StringBuilder();
        appendCompressedGtin(buf, 8);
        appendNumericField(buf, 48, 20);
        appendDate(buf, 68);
        return buf.toString();
    }

    @Override
    public void appendValue(StringBuilder buf, int weight) {
        // For example, weight 312345 writes "(", the identifier, then "3)", since 312345/100000 is
        // 3. The digits extractValue keeps, 12345, are handled separately.
        buf.append('(');
        buf.append(this.weightIdentifier);
        buf.append(weight / 100000);
        buf.append(')');
    }

    @Override
    public int extractValue(int weight) {
        return weight % 100000;
    }
}
