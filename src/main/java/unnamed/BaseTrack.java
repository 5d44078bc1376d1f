package unnamed;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunkOutput;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.common.base.Preconditions;

public abstract class BaseTrack extends IndexedChunk {


    /**
     * These are kept apart from the startUs and endUs values handed to the superclass.
     */
    public final long startTime;
    public final long endTime;
    private int[] trackIndices;
    private BaseMediaChunkOutput trackState;

    public BaseTrack(
            DataSource mediaDataSource,
            DataSpec dataSpec,
            Format mediaBuffer,
            int type,
            @Nullable Object data,
            long startUs,
            long endUs,
            long startTime,
            long endTime,
            long liveChunkIndex) {
        super(mediaDataSource, dataSpec, mediaBuffer, type, data, startUs, endUs, liveChunkIndex);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * trackIndices stays null until setTrackState binds an output, so call that first. index must
     * lie within the bound array.
     */
    public final int getIndexAt(int index) {
        int[] trackIndices = Preconditions.checkNotNull(this.trackIndices);
        return trackIndices[index];
    }

    public final BaseMediaChunkOutput getTrackState() {
        return Preconditions.checkNotNull(trackState);
    }

    // Binds the output and caches its track indices.
    public void setTrackState(BaseMediaChunkOutput extractorOutput) {
        // The output and its index array are assigned together so the two getters stay consistent.
        this.trackState = extractorOutput;
        this.trackIndices = extractorOutput.getWriteIndices();
    }
}
