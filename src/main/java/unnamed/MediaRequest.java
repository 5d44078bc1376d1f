/*
 * An immutable description of one media request: its source spec, the uri actually used, response
 * headers, a start position and length, flags, and an id. Ids can be drawn from a counter shared
 * by all instances.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Represents a single Media request.
 */
public final class MediaRequest {

    /**
     * Starts at 0. getAndIncrement gives concurrent callers distinct values.
     */
    private static final AtomicLong nextId = new AtomicLong();

    public final Uri uri;

    public final Map<String, List<String>> responseHeaders;

    public final long startPosition;
    public final long length;
    public final long requestId;

    public final DataSpec dataSpec;

    public final long flags;

    public MediaRequest(long requestId, DataSpec dataSpec, long startPosition) {
        // Takes the uri from the spec, uses an empty header map, and sets length and flags to 0.
        // For example, startPosition 100 yields start 100, length 0 and flags 0.
        this(requestId, dataSpec, dataSpec.uri, Collections.<String, List<String>>emptyMap(), startPosition, 0, 0);
    }

    /**
     * Ids are not assigned automatically. Both constructors store the requestId they are given.
     */
    public static long generateId() {
        return nextId.getAndIncrement();
    }

    public MediaRequest(long requestId,
                        DataSpec dataSpec,
                        Uri uri,
                        Map<String, List<String>> responseHeaders,
                        long startPosition,
                        long length,
                        long flags) {
        this.requestId = requestId;
        this.dataSpec = dataSpec;
        this.uri = uri;
        // The map is stored as passed, without copying.
        this.responseHeaders = responseHeaders;
        this.startPosition = startPosition;
        this.length = length;
        this.flags = flags;
    }
}
