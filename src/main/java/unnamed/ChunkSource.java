/*
 * Base track selection that holds a fixed subset of a TrackGroup's tracks, ordered from highest to
 * lowest bitrate, and leaves the choice of one track to getSelectedIndex in subclasses. The
 * constructor resolves the requested group indices to formats, sorts them, then rebuilds
 * trackIndices from the sorted formats, so tracks[i] and trackIndices[i] always describe the same
 * track. getFormat, excludeTrack and isTrackExcluded take selection-local indices, while
 * getIndexInTrackGroup and getSelectedIndexInTrackGroup translate them back to group indices.
 * Enable, disable, play-state changes and load cancellation are passed to LifecycleHooks together
 * with this selection.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

public abstract class ChunkSource implements ExoTrackSelection {

    public final TrackGroup group;
    public final int trackCount;
    public final int[] trackIndices;
    private final Format[] tracks;
    /**
     * For each selection index, the elapsedRealtime millisecond at which its exclusion ends; the
     * initial zero means never excluded.
     */
    private final long[] excludeUntilTimes;
    private final int type;

    /**
     * Filled lazily by hashCode; zero marks "not computed yet", so a hash that really is zero is
     * recomputed on each call.
     */
    private int hashCodeCache;

    public ChunkSource(TrackGroup group, int... tracks) {
        this(group, tracks, TYPE_UNSET);
    }

    public ChunkSource(TrackGroup group, int[] tracks, int type) {
        // An empty track list is rejected, so trackCount is at least one.
        Assertions.checkArgument(tracks.length > 0);
        this.type = type;
        this.group = Assertions.checkNotNull(group);
        this.trackCount = tracks.length;
        this.tracks = new Format[trackCount];
        for (int i = 0; i < tracks.length; i++) {
            this.tracks[i] = group.getFormat(tracks[i]);
        }
        // Sorts by descending bitrate: compare(500000, 2000000) returns 1500000, so the 2000000
        // format ends up at index 0.
        Arrays.sort(this.tracks, new Comparator<Format>() {
            @Override
            public int compare(Format a, Format b) {
                return b.bitrate - a.bitrate;
            }
        });
        this.trackIndices = new int[trackCount];
        for (int i = 0; i < trackCount; i++) {
            // Looked up again after sorting, because the order of the input array no longer
            // matches tracks.
            trackIndices[i] = group.indexOf(this.tracks[i]);
        }
        excludeUntilTimes = new long[trackCount];
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return group;
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChunkSource other = (ChunkSource) obj;
        // The group is compared by identity and the tracks by their bitrate-sorted group indices,
        // not by the order passed to the constructor; hashCode uses the same two inputs.
        return group == other.group && Arrays.equals(trackIndices, other.trackIndices);
    }

    @Override
    public final int indexOf(int track) {
        for (int i = 0; i < trackCount; i++) {
            if (trackIndices[i] == track) {
                return i;
            }
        }
        // Returned when the group index is not part of this selection.
        return C.INDEX_UNSET;
    }

    @Override
    public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        // Keeps every queued chunk, so nothing is discarded on re-evaluation.
        return queue.size();
    }

    @Override
    public int hashCode() {
        if (hashCodeCache == 0) {
            hashCodeCache = System.identityHashCode(group) * 31 + Arrays.hashCode(trackIndices);
        }
        return hashCodeCache;
    }

    @Override
    public boolean isTrackExcluded(int index, long nowMs) {
        // nowMs must come from SystemClock.elapsedRealtime, the clock excludeTrack stores in; an
        // index that was never excluded holds zero, so it is never reported as excluded for a
        // non-negative nowMs.
        return excludeUntilTimes[index] > nowMs;
    }

    @Override
    public final Format getSelectedFormat() {
        // getSelectedIndex is a selection index, so it indexes the sorted tracks array directly.
        return tracks[getSelectedIndex()];
    }

    @Override
    public void onDiscontinuity() {
        // Do nothing.
    }

    @Override
    public final int length() {
        return trackIndices.length;
    }

    @Override
    public final Format getFormat(int index) {
        return tracks[index];
    }

    @Override
    public void onRebuffer() {
        // Do nothing.
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return trackIndices[getSelectedIndex()];
    }

    @Override
    public boolean shouldCancelChunkLoad(long playbackPositionUs, Chunk loadingChunk,
                                      List<? extends MediaChunk> queue) {
        return LifecycleHooks.shouldCancelChunkLoad(this, playbackPositionUs, loadingChunk, queue);
    }

    @Override
    public void enable() {
        LifecycleHooks.enable(this);
    }

    @Override
    public boolean excludeTrack(int index, long exclusionDurationMs) {
        long nowMs = SystemClock.elapsedRealtime();
        // Starting from true lets an already excluded track have its exclusion extended even when
        // no other track is free.
        boolean canExclude = isTrackExcluded(index, nowMs);
        // Exclusion is only allowed if the track is already excluded or another track is still available.
        for (int i = 0; i < trackCount && !canExclude; i++) {
            // Stops at the first other track that is not excluded. With three tracks, track 1
            // excluded and index 0 requested: i=0 is skipped, i=1 is excluded and i=2 is free, so
            // the exclusion is allowed.
            canExclude = !(i == index || isTrackExcluded(i, nowMs));
        }
        if (!canExclude) {
            // Excluding the last usable track is refused, and nothing changes.
            return false;
        }
        // A later existing end time is kept; if now plus the duration overflows, the result
        // saturates to Long.MAX_VALUE and the track stays excluded with no end.
        excludeUntilTimes[index] = Math.max(excludeUntilTimes[index],
                Util.addWithOverflowDefault(nowMs, exclusionDurationMs, Long.MAX_VALUE));
        return true;
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return trackIndices[index];
    }

    @Override
    public void onPlaybackSpeed(float playbackSpeed) {
        // Do nothing.
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady) {
        LifecycleHooks.onPlayWhenReadyChanged(this, playWhenReady);
    }

    @Override
    public final int indexOf(Format format) {
        for (int i = 0; i < trackCount; i++) {
            // Matches by reference, not Format.equals, so an equal but separate Format instance
            // yields INDEX_UNSET.
            if (tracks[i] == format) {
                return i;
            }
        }
        return C.INDEX_UNSET;
    }

    @Override
    public void disable() {
        LifecycleHooks.disable(this);
    }
}
