/*
 * Describes a data source that also reports a status code, a path and optional metadata, along
 * with a factory that creates responses by code.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public interface StreamResponse extends DataSource {
    @Nullable
    RtspMessageChannel.MessageListener getMetadata();

    int getStatusCode();

    String getPath();
    interface StreamFactory {
        StreamResponse create(int code) throws IOException;

        @Nullable
        StreamFactory reset();
    }

}
