/*
 * Contract for opening a ResponseStream for a URI, given a byte range, optional header blobs,
 * connection options, a response-header map and a cache-key argument. It fails with IOException,
 * and DEFAULT supplies the stock implementation.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import androidx.annotation.Nullable;

public interface MediaFetcher {

    ResponseStream open(
            Uri uri,
            MediaBuffer bytesRange,
            @Nullable List<MediaBuffer> headerBlobsMap,
            ConnectionOptions connectionOptions,
            Map<String, List<String>> responseHeaders,
            ExtractorInput2 dataSpecCacheKey)
            throws IOException;

    /** The default instance of {@link MediaFetcher} */
    MediaFetcher DEFAULT = new DefaultMediaFetcher();
}
