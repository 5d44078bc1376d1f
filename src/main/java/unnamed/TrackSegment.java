/*
 * Immutable value describing one data segment: its data type, track type, optional format,
 * selection reason, optional extra data, and start and end times in microseconds.
 */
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

    /**
     * Form for segments known only by data type. Readers must test the times against C.TIME_UNSET
     * before using them.
     */
    public TrackSegment(int dataType) {
        // Both times are unset, trackType and trackSelectionReason unknown, and format and data null.
        this(dataType, C.TRACK_TYPE_UNKNOWN, null, C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET, C.TIME_UNSET);
    }

    /**
     * Stores the arguments as given, with no range checks; format and data may be null.
     */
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
