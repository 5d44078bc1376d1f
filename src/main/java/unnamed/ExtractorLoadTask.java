package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import androidx.annotation.Nullable;

/**
 * Reads one stream through an extractor and can resume. position holds the bytes consumed past
 * dataSpec's start, so a later load() continues from there.
 */
public final class ExtractorLoadTask extends Chunk {

    private final ChunkExtractor extractor;

    private volatile boolean cancelled;
    private ChunkExtractor.TrackOutputProvider extractorOutput;
    private long position;

    /**
     * @param dataSource The source from which to read.
     * @param dataSpec Defines the data to be read.
     * @param trackFormat The format of the track.
     * @param trackSelectionReason The reason the track was selected.
     * @param trackSelectionData Optional data attached to the track selection.
     * @param extractor The extractor to use to read the data.
     */
    public ExtractorLoadTask(
            DataSource dataSource,
            DataSpec dataSpec,
            Format trackFormat,
            int trackSelectionReason,
            @Nullable Object trackSelectionData,
            ChunkExtractor extractor) {
        super(
                dataSource,
                dataSpec,
                C.DATA_TYPE_MEDIA_INITIALIZATION,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                C.TIME_UNSET,
                C.TIME_UNSET);
        this.extractor = extractor;
    }

    @Override
    public void cancelLoad() {
        cancelled = true;
    }

    public void setExtractorOutput(ChunkExtractor.TrackOutputProvider extractorOutput) {
        this.extractorOutput = extractorOutput;
    }

    @Override
    public void load() throws IOException {
        // The extractor is initialised only on the first load. A resumed load keeps its earlier
        // state.
        if (position == 0) {
            extractor.init(this.extractorOutput, C.TIME_UNSET, C.TIME_UNSET);
        }
        try {
            DataSpec loadDataSpec = dataSpec.subrange(position);
            ExtractorInput input =
                    new DefaultExtractorInput(dataSource, loadDataSpec.position, super.dataSource.open(loadDataSpec));
            try {
                // cancelLoad() may run on another thread. The volatile flag is checked between
                // reads, so a read already in progress still completes.
                while (!cancelled && extractor.read(input)) {
                    // Do nothing.
                }
            } finally {
                // This sits in finally so progress is saved even when a read throws. For example,
                // a start of 1000 and input at 5000 store 4000 for the next withPosition.
                position = input.getPosition() - dataSpec.position;
            }
        } finally {
            // The source is closed on every path, including failures.
            DataSourceUtil.closeQuietly(super.dataSource);
        }
    }

}
