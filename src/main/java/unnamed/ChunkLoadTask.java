/*
 * Loads one media chunk from a data source by feeding its bytes through a ChunkExtractor into the
 * chunk's output, and reports the chunk as complete only if loading was not canceled. The loader
 * may call load() repeatedly: loadPosition records how far earlier calls got, so a later call
 * reopens the source at that offset and continues without re-initializing the extractor.
 * cancelLoad() may run while load() is reading, and it stops the read loop at the next iteration.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunk;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunkOutput;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public class ChunkLoadTask extends BaseMediaChunk {
    private final int chunkCount;
    private final long sampleOffsetUs;
    private final ChunkExtractor chunkExtractor;
    /**
     * Volatile because cancelLoad() can be called from a different thread than the one looping in
     * load(); the loop rereads this flag before each extractor read.
     */
    private volatile boolean canceled;
    private boolean loadCompleted;
    /**
     * Bytes already consumed, counted from the start of this.dataSpec; zero means no load attempt
     * has read anything yet.
     */
    private long loadPosition;

    public ChunkLoadTask(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason,
                                        Object trackSelectionData, long startTimeUs, long endTimeUs, long clippedStartTimeUs,
                                        long clippedEndTimeUs, long chunkIndex, int chunkCount, long sampleOffsetUs, ChunkExtractor chunkExtractor) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs,
                clippedStartTimeUs, clippedEndTimeUs, chunkIndex);
        this.chunkCount = chunkCount;
        this.sampleOffsetUs = sampleOffsetUs;
        this.chunkExtractor = chunkExtractor;
    }

    @Override
    public final void cancelLoad() {
        canceled = true;
    }

    @Override
    public long getNextChunkIndex() {
        // chunkCount is added to the inherited chunkIndex. For example, with chunkIndex = 10 and
        // chunkCount = 3 the result is 13.
        return chunkIndex + chunkCount;
    }

    @Override
    public boolean isLoadCompleted() {
        return loadCompleted;
    }

    @Override
    public final void load() throws IOException {
        // The extractor is initialized only before any bytes are read, so a retry after a partial
        // load resumes with the extractor's existing state.
        if (loadPosition == 0) {
            BaseMediaChunkOutput output = getOutput();
            output.setSampleOffsetUs(sampleOffsetUs);
            // The sentinel -9223372036854775807 means no bound and is passed through unchanged.
            // Any other time is made relative to sampleOffsetUs. For example, with clippedStartTimeUs =
            // 5000000 and sampleOffsetUs = 2000000 the value passed is 3000000.
            chunkExtractor.init(
                    wrapOutput(output),
                    clippedStartTimeUs == C.TIME_UNSET ? C.TIME_UNSET : (clippedStartTimeUs - sampleOffsetUs),
                    clippedEndTimeUs == C.TIME_UNSET ? C.TIME_UNSET : (clippedEndTimeUs - sampleOffsetUs));
        }
        try {
            // Create and open the input.
            DataSpec dataSpec = this.dataSpec.subrange(loadPosition);
            // The input's position begins at the subrange's absolute position, so getPosition()
            // below is absolute and must have the original start subtracted.
            ExtractorInput input = new DefaultExtractorInput(dataSource, dataSpec.position,
                    dataSource.open(dataSpec));

            // Load and decode the data.
            try {
                while (!canceled && chunkExtractor.read(input)) {
                }
            } finally {
                // This is in a finally block so progress is saved even when read() throws, letting
                // the next load() resume from there rather than from the start.
                loadPosition = input.getPosition() - this.dataSpec.position;
            }

        } finally {
            // The data source is closed whether reading finished, was canceled or failed.
            DataSourceUtil.closeQuietly(dataSource);
        }

        // A canceled load leaves loadCompleted false even if all data happened to be read.
        loadCompleted = !canceled;
    }

    /**
     * Hook that subclasses can override to wrap the track output; by default the extractor writes
     * straight into the chunk's output.
     */
    public ChunkExtractor.TrackOutputProvider wrapOutput(BaseMediaChunkOutput output) {
        return output;
    }

}
