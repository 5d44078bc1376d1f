/*
 * Turns RTP packets carrying AAC access units into samples on an ExoPlayer track. The constructor
 * picks the AU-header field widths from the fmtp mode. createTracks must run before consume to
 * open the audio track, and seek or onReceivingFirstPacket set the RTP timestamp that maps to
 * startTimeUs. consume reads each packet's header section and writes one of two things. It writes
 * either a single access unit, whose bytes may span several packets and are committed when isLast
 * is set, or several whole access units spaced one AAC frame apart.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AacUtil;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Preconditions;

public final class RtpAacSampleReader implements PayloadParser {
    private static final String LOG_TAG = "RtpAacReader";
    private static final String MODE_AAC_HBR = "AAC-hbr";
    private static final String MODE_AAC_LBR = "AAC-lbr";
    private final PayloadFormat payloadDescription;
    private final int auHeaderSize;
    private final int auIndexSize;
    private final int auHeaderLengthBits;
    private final int sampleRate;
    private final ParsableBitArray bitReader;
    private long firstTimestampUs;
    private long startTimeUs;
    private TrackOutput trackOutput;

    public RtpAacSampleReader(PayloadFormat payloadDescription) {
        this.payloadDescription = payloadDescription;
        bitReader = new ParsableBitArray();
        sampleRate = payloadDescription.clockRate;
        // A missing mode parameter throws here, and only the two modes below are accepted. AAC-hbr
        // headers are 13 size bits plus 3 index bits, 16 in all; AAC-lbr headers are 6 plus 2, 8
        // in all.
        final String modeString = Preconditions.checkNotNull(payloadDescription.fmtpParameters.get("mode"));
        if (Util.areEqual(modeString, MODE_AAC_HBR)) {
            auHeaderSize = 13;
            auIndexSize = 3;
        } else if (Util.areEqual(modeString, MODE_AAC_LBR)) {
            auHeaderSize = 6;
            auIndexSize = 2;
        } else {
            throw new UnsupportedOperationException("AAC mode not supported");
        }
        auHeaderLengthBits = auHeaderSize + auIndexSize;
    }

    /**
     * Commits the bytes written since the previous sample as one sample with flag 1, ExoPlayer's
     * key-frame flag. The sample ends at the last written byte and carries no encryption data.
     */
    private static void outputSample(
            TrackOutput output, long presentationTimeUs, int byteCount) {
        final long outputSampleTimeUs = presentationTimeUs;
        final int outputSampleSize = byteCount;
        output.sampleMetadata(outputSampleTimeUs, 1, outputSampleSize, 0, null);
    }

    /**
     * Scales the RTP tick difference to microseconds at the clock rate: 48000 ticks past the first
     * timestamp at 48000 Hz add 1,000,000 µs to startTimeUs.
     */
    private static long computeSampleTimeUs(
            long startTimeUs, long packetTimestamp, long firstTimestamp, int sampleRate) {
        long sampleTimeUs = startTimeUs;
        sampleTimeUs += Util.scaleLargeTimestamp((packetTimestamp - firstTimestamp), 1000000L, sampleRate);
        return sampleTimeUs;
    }

    @Override
    public void seek(long firstTimestampUs, long startTimeUs) {
        this.firstTimestampUs = firstTimestampUs;
        this.startTimeUs = startTimeUs;
    }

    @Override
    public void consume(ParsableByteArray data, long packetTimestamp, int sequenceNumber, boolean isLast) {
        Preconditions.checkNotNull(trackOutput);
        // The leading 16-bit field gives the header section length in bits. Two AAC-hbr headers
        // give 32 bits, a count of 2, and (32 + 7) / 8 = 4 bytes skipped.
        final int auHeaderSectionSizeBytes = data.readUnsignedShort();
        final int auHeaderCount = auHeaderSectionSizeBytes / auHeaderLengthBits;
        long packetSampleTimeUs =
                computeSampleTimeUs(startTimeUs, packetTimestamp, firstTimestampUs, sampleRate);
        // bitReader reads the header bits from data's current position, while data itself is then
        // skipped past the byte-rounded header section to reach the payload.
        bitReader.reset(data);
        if (auHeaderCount == 1) {
            int auHeaderIndex = 0;
            final int sampleSize = bitReader.readBits(auHeaderSize);
            bitReader.skipBits(auIndexSize);
            data.skipBytes((auHeaderSectionSizeBytes + 7) / 8);
            while (auHeaderIndex < auHeaderCount) {
                // The rest of the packet is appended to the pending sample, so a fragmented access
                // unit keeps growing until the packet marked isLast. The loop body runs at most
                // once.
                trackOutput.sampleData(data, data.bytesLeft());
                if (isLast) {
                    outputSample(trackOutput, packetSampleTimeUs, sampleSize);
                }
                break;
            }
        } else {
            // Auxiliary section is bit-packed and rounded up to the nearest byte.
            final int bytesParsed = (auHeaderSectionSizeBytes + 7) / 8;
            data.skipBytes(bytesParsed);
            for (int auHeaderIndex = 0; auHeaderIndex < auHeaderCount; auHeaderIndex++) {
                final int sampleSize = bitReader.readBits(auHeaderSize);
                bitReader.skipBits(auIndexSize);
                trackOutput.sampleData(data, sampleSize);
                outputSample(trackOutput, packetSampleTimeUs, sampleSize);
                // Each further access unit starts one AAC frame of 1024 samples later, e.g. 21333
                // µs at 48000 Hz.
                packetSampleTimeUs += Util.scaleLargeTimestamp(AacUtil.AAC_LC_AUDIO_SAMPLE_COUNT, 1000000L, sampleRate);
            }
        }

    }

    @Override
    public void createTracks(ExtractorOutput output, int trackId) {
        // Track type 1 is ExoPlayer's audio type; the format from the payload description is
        // declared before any sample data arrives.
        trackOutput = output.track(trackId, 1);
        trackOutput.format(payloadDescription.format);
    }

    @Override
    public void onReceivingFirstPacket(long firstTimestampUs, int firstSequenceNumber) {
        this.firstTimestampUs = firstTimestampUs;
    }

}
