package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/**
 * Media data source that also reports a status code and a path.
 */
public interface StreamResponse extends DataSource {
    @NonNull2
    RtspMessageChannel.MessageListener getMetadata();

    int getStatusCode();

    String getPath();
    interface StreamFactory {
        StreamResponse create(int code) throws IOException;

        @NonNull2
        StreamFactory reset();
    }

}
