package unnamed;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;

/** Base class for chunks that are indexed by a single index. */
public abstract class IndexedChunk extends Chunk {

    /**
     * The chunk index.
     */
    public final long chunkIndex;

    /**
     * The stored index may be -1, meaning no index is set.
     */
    public IndexedChunk(
            DataSource dataSource,
            DataSpec dataSpec,
            Format trackFormat,
            int trackSelectionReason,
            @Nullable Object trackSelectionData,
            long startTimeUs,
            long endTimeUs,
            long chunkIndex) {
        super(
                dataSource,
                dataSpec,
                C.DATA_TYPE_MEDIA,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                startTimeUs,
                endTimeUs);
        // A null trackFormat is rejected here, after the super constructor has already received it.
        Assertions.checkNotNull(trackFormat);
        this.chunkIndex = chunkIndex;
    }

    /**
     * Returns the next chunk index, or -1 if the index is unset.
     */
    public long getNextChunkIndex() {
        // -1 is preserved as the unset marker rather than advanced. For example, 7 gives 8, and -1
        // gives -1.
        return chunkIndex != C.INDEX_UNSET ? chunkIndex + 1 : C.INDEX_UNSET;
    }

    /**
     * Returns whether the chunk has been fully loaded.
     */
    public abstract boolean isLoadCompleted();
}
