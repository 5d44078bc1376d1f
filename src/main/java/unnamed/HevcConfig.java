package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.CodecSpecificDataUtil;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.Collections;
import java.util.List;
import androidx.annotation.Nullable;

/**
 * HEVC configuration data.
 */
public final class HevcConfig {

    /**
     * NAL unit type of a sequence parameter set in HEVC.
     */
    private static final int SPS_NAL_UNIT_TYPE = 33;

    /**
     * A list of the paramater set NAL units.
     */
    public final List<byte[]> initializationData;
    /**
     * The length of the NALU size in the stream.
     */
    public final int nalUnitLengthFieldLength;
    /**
     * The width of each decoded frame.
     */
    public final int width;
    /**
     * The height of each decoded frame.
     */
    public final int height;
    /**
     * The pixel width height ratio.
     */
    public final float pixelWidthHeightRatio;
    /**
     * The codecs string for this HEVC content.
     */
    @Nullable
    public final String codecs;

    private HevcConfig(List<byte[]> initializationData, int nalUnitLengthFieldLength,
                       int width, int height, float pixelWidthHeightRatio, @Nullable String codecs) {
        this.initializationData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.codecs = codecs;
    }

    /**
     * Creates an instance from the contents of {@code data}, which should be
     * the HEVC configuration record.
     *
     * @param data A parsable byte array containing the configuration record.
     * @return An instance.
     * @throws ParserException If {@code data} is malformed.
     */
    public static HevcConfig parse(ParsableByteArray data) throws ParserException {
        try {
            // Skip to the interesting part.
            data.skipBytes(21);
            // Two bits give 0 to 3, so the NAL length field is 1 to 4 bytes long.
            int lengthSizeMinusOne = data.readUnsignedByte() & 0x03; // lengthSizeMinusOne
            int numberOfArrays = data.readUnsignedByte();

            // The first pass only sizes the output: each unit needs a 4-byte start code plus its
            // payload. Two units of 20 and 6 bytes give 4+20+4+6 = 34.
            int csdLength = 0;
            int csdStartPosition = data.getPosition();
            for (int i = 0; i < numberOfArrays; i++) {
                data.skipBytes(1); //  containing the type flag and nal type
                int numberOfAccessUnits = data.readUnsignedShort();
                for (int j = 0; j < numberOfAccessUnits; j++) {
                    int nalUnitLength = data.readUnsignedShort();
                    csdLength += 4 + nalUnitLength; //csd-0 = [ 0 0 0 1 SPS 0 0 0 1 PPS ], csd-1, .csd-2,...
                    data.skipBytes(nalUnitLength);
                }
            }
            // Read the sample data.

            data.setPosition(csdStartPosition);
            byte[] buffer = new byte[csdLength];
            int bufferPosition = 0;

            int height = -1;
            int width = -1;
            String codecs = null;
            float pixelWidthHeightRatio = 1;
            for (int i = 0; i < numberOfArrays; i++) {
                // The top bit is masked off before the type is compared with SPS_NAL_UNIT_TYPE.
                int nalUnitType = data.readUnsignedByte() & 0x7F;
                int numberOfNalUnits = data.readUnsignedShort();
                for (int j = 0; j < numberOfNalUnits; j++) {
                    int nalUnitLength = data.readUnsignedShort();
                    // Every unit is written as a start code followed by its payload, all into one
                    // buffer.
                    System.arraycopy(NalUnitUtil.NAL_START_CODE, 0, buffer, bufferPosition, NalUnitUtil.NAL_START_CODE.length);
                    bufferPosition += NalUnitUtil.NAL_START_CODE.length;
                    System.arraycopy(data.getData(), data.getPosition(), buffer, bufferPosition, nalUnitLength);
                    // Only the first unit of an SPS array sets the dimensions and the codec
                    // string. With no SPS, width and height stay -1 and codecs stays null.
                    if (nalUnitType == SPS_NAL_UNIT_TYPE && j == 0) {
                        NalUnitUtil.H265SpsData spsData =
                                NalUnitUtil.parseH265SpsNalUnit(buffer, bufferPosition, bufferPosition + nalUnitLength);
                        width = spsData.width;
                        height = spsData.height;
                        pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
                        codecs =
                                CodecSpecificDataUtil.buildHevcCodecString(
                                        spsData.generalProfileSpace,
                                        spsData.generalTierFlag,
                                        spsData.generalProfileIdc,
                                        spsData.generalProfileCompatibilityFlags,
                                        spsData.constraintBytes,
                                        spsData.generalLevelIdc);
                    }
                    bufferPosition += nalUnitLength;
                    data.skipBytes(nalUnitLength);
                }
            }

            // All units share one array; when there are no units the list is empty.
            List<byte[]> initializationData =
                    csdLength == 0 ? Collections.emptyList() : Collections.singletonList(buffer);

            return new HevcConfig(
                    initializationData, lengthSizeMinusOne + 1,
                    width, height, pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.createForMalformedContainer("Error parsing HEVC config", e);
        }
    }

}
