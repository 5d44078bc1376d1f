package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

public final class TrackSegment {
    public final int dataType;
    @Nullable
    public final Format format;
    public final long startTimeUs;
    public final int trackType;
    public final int trackSelectionReason;
    public final long endTimeUs;
    @Nullable
    public final Object data;

    public TrackSegment(int dataType) {
        // Both times default to Long.MIN_VALUE + 1. trackType defaults to -1, trackSelectionReason to
        // 0, and format and data to null.
        this(dataType, -1, null, 0, null, C.TIME_UNSET, C.TIME_UNSET);
    }

    public TrackSegment(int dataType, int trackType, @Nullable Format format, int trackSelectionReason, @Nullable Object data, long startTimeUs, long endTimeUs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.format = format;
        this.trackSelectionReason = trackSelectionReason;
        this.data = data;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
