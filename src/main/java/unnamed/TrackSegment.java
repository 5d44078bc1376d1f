package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

public final class TrackSegment {
    public final int groupIndex;
    @Nullable
    public final Format format;
    public final long startTimeUs;
    public final int trackIndex;
    public final int trackType;
    public final long endTimeUs;
    @Nullable
    public final Object data;

    public TrackSegment(int groupIndex) {
        // Both times default to Long.MIN_VALUE + 1. trackIndex defaults to -1, trackType to 0, and
        // format and data to null.
        this(groupIndex, -1, null, 0, null, C.TIME_UNSET, C.TIME_UNSET);
    }

    public TrackSegment(int groupIndex, int trackIndex, @Nullable Format format, int trackType, @Nullable Object data, long startTimeUs, long endTimeUs) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.format = format;
        this.trackType = trackType;
        this.data = data;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
