/*
 * Holds a barcode's information bits and a GeneralAppIdDecoder built over the same bits, and picks
 * the concrete subclass that will decode them. Subclasses implement decodeInformation and reach
 * the shared bits and general decoder through the final getters. createDecoder tests the
 * encodation prefix from its shortest form to its longest: bit 1, then bit 2, then 4-, 5- and
 * 7-bit values read from bit 1. Any prefix that matches none of these is rejected.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Base class for decoders of the information bits; the concrete decoder is
 * chosen from the encodation method prefix.
 */
public abstract class AbstractExpandedDecoder {

    private final BitArray information;
    private final GeneralAppIdDecoder generalDecoder;

    public AbstractExpandedDecoder(BitArray information) {
        this.information = information;
        this.generalDecoder = new GeneralAppIdDecoder(information);
    }

    public final BitArray getInformation() {
        return information;
    }

    public final GeneralAppIdDecoder getGeneralDecoder() {
        return generalDecoder;
    }

    public abstract String decodeInformation() throws NotFoundException, FormatException;

    public static AbstractExpandedDecoder createDecoder(BitArray information) {
        // A set bit 1 selects this decoder whatever the later bits hold.
        if (information.get(1)) {
            return new Ai01AndOtherAisDecoder(information);
        }
        // Reached with bit 1 clear, so a clear bit 2 means the prefix "00".
        if (!information.get(2)) {
            return new AnyAiDecoder(information);
        }

        // Past this point bits 1 and 2 are "01", so the 4-bit value starting at bit 1 lies in
        // 4..7, for example "0100" gives 4 and "0101" gives 5.
        int fourBitEncodationMethod = GeneralAppIdDecoder.extractNumericValue(information, 1, 4);

        switch (fourBitEncodationMethod) {
            case 4:
                return new Ai3103Decoder(information);
            case 5:
                return new Ai01320xDecoder(information);
        }

        // 4-bit values 6 and 7 fall through to here: "01100" gives 12 and "01101" gives 13.
        int fiveBitEncodationMethod = GeneralAppIdDecoder.extractNumericValue(information, 1, 5);
        switch (fiveBitEncodationMethod) {
            case 12:
                return new Ai01392xDecoder(information);
            case 13:
                return new Ai01393xDecoder(information);
        }

        // Values 56 to 63 are "0111" followed by three more bits. The last of these bits
        // alternates "310" and "320", and each pair shares one date code.
        int sevenBitEncodationMethod = GeneralAppIdDecoder.extractNumericValue(information, 1, 7);
        switch (sevenBitEncodationMethod) {
            case 56:
                return new NetWeightDateDecoder(information, "310", "11");
            case 57:
                return new NetWeightDateDecoder(information, "320", "11");
            case 58:
                return new NetWeightDateDecoder(information, "310", "13");
            case 59:
                return new NetWeightDateDecoder(information, "320", "13");
            case 60:
                return new NetWeightDateDecoder(information, "310", "15");
            case 61:
                return new NetWeightDateDecoder(information, "320", "15");
            case 62:
                return new NetWeightDateDecoder(information, "310", "17");
            case 63:
                return new NetWeightDateDecoder(information, "320", "17");
        }

        // Any other prefix ends in an unchecked IllegalStateException, not a FormatException.
        throw new IllegalStateException("unknown decoder: " + information);
    }
}
