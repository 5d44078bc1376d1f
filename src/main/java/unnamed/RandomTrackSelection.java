/*
 * Track selection for ExoPlayer that picks tracks at random. The constructor chooses among all
 * tracks, and each updateSelectedTrack call picks uniformly among the tracks that are not
 * currently excluded. The factory builds one selection per definition through TrackSelectionUtil
 * and gives them all its single Random. With the int constructor that Random is seeded, so the
 * sequence of picks repeats.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import java.util.List;
import java.util.Random;
import androidx.annotation.Nullable;

public final class RandomTrackSelection extends ChunkSource {
    private final Random random;
    private int currentIndex;

    public static final class RandomFactory
            implements ExoTrackSelection.Factory {
        private final Random random;

        public RandomFactory() {
            random = new Random();
        }

        private ExoTrackSelection createSelection(ExoTrackSelection.Definition definition) {
            return (new RandomTrackSelection(definition.group, definition.tracks, definition.type, random));
        }

        @Override
        public ExoTrackSelection[] createTrackSelections(ExoTrackSelection.Definition[] definitions, BandwidthMeter bandwidthMeter, MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline)
        {
            return TrackSelectionUtil.createTrackSelections(definitions, (definition) ->
            {
                return createSelection(definition);
            });
        }

        public RandomFactory(int seed) {
            random = new Random(seed);
        }
    }

    public RandomTrackSelection(TrackGroup group, int[] tracks, int type, Random random) {
        super(group, tracks, type);
        this.random = random;
        currentIndex = random.nextInt(trackCount);
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
        long nowMs = SystemClock.elapsedRealtime();
        int unblacklistedCount = 0;
        int totalCount = trackCount;
        for (int index = 0; index < totalCount; ++index) {
            if (!isTrackExcluded(index, nowMs)) {
                ++unblacklistedCount;
            }
        }
        // At least one track must be non-excluded, since nextInt(0) throws. When no track is
        // excluded, the drawn number is already the track index.
        currentIndex = random.nextInt(unblacklistedCount);
        if (unblacklistedCount != trackCount) {
            // Maps the draw to the n-th non-excluded track; the counter advances only for such
            // tracks because && skips it otherwise. Example: 4 tracks, track 1 excluded, draw 1:
            // track 0 counts as 0, track 1 is skipped, and track 2 counts as 1 and is selected.
            int blacklistedSeen = 0;
            for (int index = 0; index < totalCount; ++index) {
                if (!isTrackExcluded(index, nowMs) && currentIndex == blacklistedSeen++) {
                    currentIndex = index;
                    return;
                }
            }
        }
    }

    @Override
    public int getSelectedIndex() {
        return currentIndex;
    }

    @Nullable
    @Override
    public Object getSelectionData() {
        return null;
    }

    @Override
    public int getSelectionReason() {
        return 3;
    }
}
