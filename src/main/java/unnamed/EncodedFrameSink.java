/*
 * Defines a sink that takes media formats and encoded samples per track. It also defines a factory
 * that reports which sink URIs and MIME types it handles, and opens sinks from a path or a file
 * descriptor.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.os.ParcelFileDescriptor;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface EncodedFrameSink {
    interface SinkFactory {

        boolean canHandle(@Nullable String sinkUri, String mimeType);

        EncodedFrameSink openFromDescriptor(ParcelFileDescriptor descriptor, String mimeType) throws IOException;

        boolean supportsType(String mimeType);

        EncodedFrameSink openSession(String sinkPath, String overwriteHint) throws IOException;
    }

    int submitFrame(Format buffer);

    void setEndOfStream(boolean endOfStream);

    void writeSample(int trackIndex, ByteBuffer data, boolean isKeyFrame, long presentationTimeUs);
}
