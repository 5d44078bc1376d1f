package unnamed;

import java.io.IOException;

/**
 * Media data source that also reports a status code and a path.
 */
public interface StreamResponse extends MediaDataSource {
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
