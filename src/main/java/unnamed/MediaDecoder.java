/*
 * Decoder contract: take an input buffer, queue it once filled, poll for outputs, then flush or
 * release; either dequeue may return null.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderException;
import androidx.annotation.Nullable;

public interface MediaDecoder<I, O, E extends DecoderException> {
    @Nullable
    I dequeueInputBuffer() throws E;

    @Nullable
    O dequeueOutputBuffer() throws E;

    void flush();

    String getName();

    void queueInputBuffer(I input) throws E;

    void release();
}
