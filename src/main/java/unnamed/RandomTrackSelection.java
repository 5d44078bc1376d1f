package unnamed;

import android.os.SystemClock;

import java.util.List;
import java.util.Random;
import androidx.annotation.Nullable;

public final class RandomTrackSelection extends BaseTrackSelection {
    private final Random random;
    private int currentIndex;

    /**
     * All selections from one factory share a single Random. The seeded constructor makes the
     * sequence of picks repeatable.
     */
    public static final class RandomFactory
            implements EventListener.Factory {
        private final Random random;

        public RandomFactory() {
            random = new Random();
        }

        private EventListener createSelection(EventListener.Definition definition) {
            return (new RandomTrackSelection(definition.trackGroup, definition.tracks, definition.trackIndices, random));
        }

        @Override
        public EventListener[] createSelections(EventListener.Definition[] definitions, BandwidthMeter bandwidthMeter, MediaSource.MediaPeriodId mediaPeriodId, ChatContact chatContact)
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

    public RandomTrackSelection(TrackGroupArray trackGroupArray, int[] tracks, int type, Random random) {
        super(trackGroupArray, tracks, type);
        this.random = random;
        // trackCount must be positive, since Random.nextInt throws for a bound of 0.
        currentIndex = random.nextInt(trackCount);
    }

    @Override
    public void updateSelection(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends IndexedChunk> queue, ChunkState[] chunkStates) {
        long nowMs = SystemClock.elapsedRealtime();
        int unblacklistedCount = 0;
        int totalCount = trackCount;
        for (int index = 0; index < totalCount; ++index) {
            if (!isBlacklisted(index, nowMs)) {
                ++unblacklistedCount;
            }
        }
        // At least one track must be outside the blacklist, or nextInt(0) throws. The draw is the
        // rank among non-blacklisted tracks.
        currentIndex = random.nextInt(unblacklistedCount);
        if (unblacklistedCount != trackCount) {
            // This counts non-blacklisted tracks passed so far. With 4 tracks, track 1 blacklisted
            // and a draw of 2, the pick is index 3.
            int blacklistedSeen = 0;
            for (int index = 0; index < totalCount; ++index) {
                if (!isBlacklisted(index, nowMs) && currentIndex == blacklistedSeen++) {
                    currentIndex = index;
                    return;
                }
            }
        }
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Nullable
    @Override
    public Object getSelectionData() {
        return null;
    }

    @Override
    public int getType2() {
        return 3;
    }
}
