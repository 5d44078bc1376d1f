package unnamed;

import com.google.android.exoplayer2.decoder.DecoderException;

public interface MediaDecoder<I, O, E extends DecoderException> {
    @x1
    I dequeueInputBuffer() throws E;

    @x1
    O dequeueOutputBuffer() throws E;

    void flush();

    String getName();

    void queueInputBuffer(I input) throws E;

    void release();
}
