/*
 * Holds a stream name, a duration in microseconds, a list of representations, its stream keys and
 * an optional DataKey, with no setters. The lists are stored as read-only views, and
 * indexOfRepresentation finds a representation's position by its id.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import com.google.android.exoplayer2.offline.StreamKey;

/** Holds a named list of representations together with their stream keys. */
public class MediaTrackInfo {

    public final List<StreamKey> streamKeys;
    public final @Nullable String streamName;
    public final @Nullable DataKey drmInitData;
    public final long durationUs;
    public final List<Representation> representations;

    public MediaTrackInfo(
            @Nullable String streamName,
            long durationUs,
            List<Representation> representations) {
        // The shorter constructors fill in an empty key list and a null drmInitData.
        this(streamName, durationUs, representations, Collections.emptyList(), /* drmInitData= */ null);
    }

    public MediaTrackInfo(
            @Nullable String streamName,
            long durationUs,
            List<Representation> representations,
            List<StreamKey> streamKeys) {
        this(streamName, durationUs, representations, streamKeys, /* drmInitData= */ null);
    }

    public MediaTrackInfo(
            @Nullable String streamName,
            long durationUs,
            List<Representation> representations,
            List<StreamKey> streamKeys,
            @Nullable DataKey drmInitData) {
        this.streamName = streamName;
        this.durationUs = durationUs;
        // Read-only views: callers cannot change the lists through these fields, but the lists
        // passed in are not copied.
        this.representations = Collections.unmodifiableList(representations);
        this.streamKeys = Collections.unmodifiableList(streamKeys);
        this.drmInitData = drmInitData;
    }

    public int indexOfRepresentation(int representationId) {
        // A linear scan that returns the first index whose id matches, or -1 when none does; for
        // ids 4, 7, 7, looking up 7 returns 1.
        for (int i = 0, n = representations.size(); i < n; i++) {
            Representation representation = representations.get(i);
            if (representation.id == representationId) {
                return i;
            }
        }
        return -1;
    }

}
