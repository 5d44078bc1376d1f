/*
 * An abstract media chunk that keeps a clipped start and end time beside the times given to
 * IndexedChunk. It must be bound to a BaseMediaChunkOutput through setTrackState before getIndexAt
 * or getTrackState is used; before binding, both throw NullPointerException from
 * Preconditions.checkNotNull.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunkOutput;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.common.base.Preconditions;

public abstract class BaseTrack extends IndexedChunk {


    /**
     * These are kept apart from the startTimeUs and endTimeUs values handed to the superclass.
     */
    public final long clippedStartTimeUs;
    public final long clippedEndTimeUs;
    private int[] trackIndices;
    private BaseMediaChunkOutput trackState;

    public BaseTrack(
            DataSource dataSource,
            DataSpec dataSpec,
            Format trackFormat,
            int trackSelectionReason,
            @Nullable Object trackSelectionData,
            long startTimeUs,
            long endTimeUs,
            long clippedStartTimeUs,
            long clippedEndTimeUs,
            long chunkIndex) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, chunkIndex);
        this.clippedStartTimeUs = clippedStartTimeUs;
        this.clippedEndTimeUs = clippedEndTimeUs;
    }

    public final int getIndexAt(int index) {
        // The index must fall inside the array obtained from getWriteIndices at binding time, or
        // ArrayIndexOutOfBoundsException is thrown.
        int[] trackIndices = Preconditions.checkNotNull(this.trackIndices);
        return trackIndices[index];
    }

    public final BaseMediaChunkOutput getTrackState() {
        return Preconditions.checkNotNull(trackState);
    }

    // Binds the output and caches its track indices.
    public void setTrackState(BaseMediaChunkOutput extractorOutput) {
        this.trackState = extractorOutput;
        // getWriteIndices is called only here, so getIndexAt reads whatever array the latest
        // setTrackState call obtained.
        this.trackIndices = extractorOutput.getWriteIndices();
    }
}
