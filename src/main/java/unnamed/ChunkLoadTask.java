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

/**
 * A chunk that feeds its data through an extractor. If it is canceled, the load can resume from
 * loadPosition.
 */
public class ChunkLoadTask extends BaseMediaChunk {
    private final int offsetBase;
    private final long startTimeUs;
    private final ChunkExtractor chunkExtractor;
    private volatile boolean canceled;
    private boolean loadCompleted;
    private long loadPosition;

    public ChunkLoadTask(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason,
                                        Object trackSelectionData, long startTimeUs, long endTimeUs, long clippedEndTimeUs,
                                        long chunkIndex, long chunkCount, int offsetBase, long startTimeUs2, ChunkExtractor chunkExtractor) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs,
                clippedEndTimeUs, chunkIndex, chunkCount);
        this.offsetBase = offsetBase;
        this.startTimeUs = startTimeUs2;
        this.chunkExtractor = chunkExtractor;
    }

    @Override
    public final void cancelLoad() {
        canceled = true;
    }

    @Override
    public long getNextChunkIndex() {
        // The offset is added to the value d inherited from the superclass. For example, with d =
        // 10 and offsetBase = 3 the result is 13.
        return chunkIndex + offsetBase;
    }

    @Override
    public boolean isLoadCompleted() {
        return loadCompleted;
    }

    @Override
    public final void load() throws IOException {
        // The output is set up and the extractor initialised only on the first attempt. A resumed
        // load continues with the extractor state it already has.
        if (loadPosition == 0) {
            BaseMediaChunkOutput output = getOutput();
            output.setSampleOffsetUs(startTimeUs);
            // The sentinel -9223372036854775807 means no bound and is passed through unchanged.
            // Any other time is made relative to startTimeUs. For example, with e = 5000000 and
            // startTimeUs = 2000000 the value passed is 3000000.
            chunkExtractor.init(
                    wrapOutput(output),
                    clippedStartTimeUs == C.TIME_UNSET ? C.TIME_UNSET : (clippedStartTimeUs - startTimeUs),
                    clippedEndTimeUs == C.TIME_UNSET ? C.TIME_UNSET : (clippedEndTimeUs - startTimeUs));
        }
        try {
            // Create and open the input.
            DataSpec dataSpec = this.dataSpec.subrange(loadPosition);
            ExtractorInput input = new DefaultExtractorInput(dataSource, dataSpec.position,
                    dataSource.open(dataSpec));

            // Load and decode the data.
            try {
                while (!canceled && chunkExtractor.read(input)) {
                }
            } finally {
                // The position is recorded in the finally block, so a failure or a cancel still
                // leaves a resume point. It is stored relative to the chunk's starting position.
                loadPosition = input.getPosition() - this.dataSpec.position;
            }

        } finally {
            DataSourceUtil.closeQuietly(dataSource);
        }

        // The load counts as completed only if the loop ended without a cancel.
        loadCompleted = !canceled;
    }

    public ChunkExtractor.TrackOutputProvider wrapOutput(BaseMediaChunkOutput output) {
        return output;
    }

}
