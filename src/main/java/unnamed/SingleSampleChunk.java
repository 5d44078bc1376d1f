package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunkOutput;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/**
 * A chunk whose whole data is written as one sample to a single track.
 */
public final class SingleSampleChunk extends BaseTrack {

    private final int trackType;
    private final Format format;

    private long bytesLoaded;
    private boolean loaded;

    /**
     * @param dataSource A {@link DataSource} for loading the data.
     * @param dataSpec   A specification of the data to be loaded.
     * @param format     The track format.
     * @param startTimeUs  The start time of the media contained by the chunk.
     * @param endTimeUs    The end time of the media contained by the chunk.
     */
    public SingleSampleChunk(DataSource dataSource, DataSpec dataSpec,
                             Format format, int trackSelectionReason,
                             @Nullable Object trackSelectionData, long startTimeUs, long endTimeUs,
                             long chunkIndex, int trackType, Format sampleFormat) {
        super(dataSource, dataSpec, format, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs,
                C.TIME_UNSET, C.TIME_UNSET, chunkIndex);
        this.trackType = trackType;
        this.format = sampleFormat;
    }

    @Override
    public boolean isLoadCompleted() {
        return loaded;
    }

    @Override
    public void load() throws IOException {
        BaseMediaChunkOutput output = getTrackState();
        output.setSampleOffsetUs(0L);
        TrackOutput trackOutput = output.track(0, trackType);
        trackOutput.format(format);
        try {
            // Create and open the input.
            DataSpec loadDataSpec = dataSpec.subrange(bytesLoaded);
            long length = dataSource.open(loadDataSpec);
            // A length of -1 means unknown and is kept as is. Any other length becomes an absolute
            // end position.
            if (length != -1L) {
                length += bytesLoaded;
            }
            DefaultExtractorInput input =
                    new DefaultExtractorInput(dataSource, bytesLoaded, length);
            int result = 0;
            // Load and output the sample; -1 marks the end of the input.
            while (result != C.RESULT_END_OF_INPUT) {
                result = trackOutput.sampleData(input, Integer.MAX_VALUE, true);
                if (result != C.RESULT_END_OF_INPUT) {
                    bytesLoaded += result;
                }
            }
            // The whole loaded range is output as one sample at startTime with offset 0.
            int sampleSize = (int) bytesLoaded;
            trackOutput.sampleMetadata(startTimeUs, 1, sampleSize, 0, null);
        } finally {
            // The source is closed even if reading throws. In that case loaded stays false.
            DataSourceUtil.closeQuietly(dataSource);
        }
        loaded = true;
    }

    /**
     * A running load is not interrupted and continues until the input ends.
     */
    @Override
    public void cancelLoad() {
        // Do nothing.
    }
}
