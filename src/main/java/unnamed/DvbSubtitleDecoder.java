/*
 * Decodes DVB subtitle buffers by passing each one to a DvbSubtitleParser, sized from two ints
 * (width, then height) read from the first initialization-data entry, and wraps the parsed output
 * in a DvbRecordIndex.
 */
package unnamed;

import java.util.List;

public final class DvbSubtitleDecoder extends BaseDecoder {
    private final DvbSubtitleParser decoder;

    public DvbSubtitleDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
        ParsableByteArray buffer = new ParsableByteArray(initializationData.get(0));
        int subtitleWidth = buffer.readInt();
        int subtitleHeight = buffer.readInt();
        decoder = new DvbSubtitleParser(subtitleWidth, subtitleHeight);
    }

    @Override
    public RecordIndex decode(byte[] data, int size, boolean reset) {
        if (reset) {
            decoder.reset();
        }
        return new DvbRecordIndex(decoder.parse(data, size));
    }
}
