/*
 * Holds aggregated playback statistics as public counts and totals, plus a duration array indexed
 * by the PLAYBACK_STATE_ constants, and derives means, rates and ratios from them on request.
 * merge combines instances field by field into a new one with empty histories, and EMPTY is the
 * result of merging nothing. Each ...Rate method gives events per second of time in the playing
 * state. Per-playback means divide by foregroundPlaybackCount, and the other means divide by their
 * own count or time total. Nested classes pair an EventTime with an error, a nullable format or a
 * state value.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.Collections;
import java.util.List;

/** Aggregated statistics about playback. */
public final class PlaybackStats {

    /** Playback states, used as indices into the per-state duration array. */
    public static final int PLAYBACK_STATE_NOT_STARTED = 0;
    /**
     * The state values skip 8, but index 8 still has a slot in the 16-entry duration array, and
     * getTotalElapsedTimeMs sums that slot too.
     */
    public static final int PLAYBACK_STATE_JOINING_BACKGROUND = 1;
    public static final int PLAYBACK_STATE_JOINING_FOREGROUND = 2;
    public static final int PLAYBACK_STATE_PLAYING = 3;
    public static final int PLAYBACK_STATE_PAUSED = 4;
    public static final int PLAYBACK_STATE_SEEKING = 5;
    public static final int PLAYBACK_STATE_BUFFERING = 6;
    public static final int PLAYBACK_STATE_PAUSED_BUFFERING = 7;
    public static final int PLAYBACK_STATE_ENDED = 9;
    public static final int PLAYBACK_STATE_STOPPED = 10;
    public static final int PLAYBACK_STATE_FAILED = 11;
    public static final int PLAYBACK_STATE_INTERRUPTED = 12;
    public static final int PLAYBACK_STATE_ABANDONED = 13;
    public static final int PLAYBACK_STATE_SUSPENDED = 14;
    public static final int PLAYBACK_STATE_SUSPENDED_BUFFERING = 15;
    /** Number of playback states. */
    public static final int PLAYBACK_STATE_COUNT = 16;

    /** Empty playback stats. */
    public static final PlaybackStats EMPTY = merge();

    /**
     * Counts every playback, foreground or not. Only getMeanElapsedTimeMs and
     * getAbandonedBeforeReadyRatio read it.
     */
    public final int playbackCount;
    /** Durations spent in each playback state, in milliseconds. */
    private final long[] playbackStateDurationsMs;
    /**
     * Entries in time order. getPlaybackStateAtTime stops scanning at the first entry later than
     * its query.
     */
    public final List<TrackIndexEntry> playbackStateHistory;
    /** Pairs of (realtime, media time). */
    public final List<long[]> mediaTimeHistory;
    /**
     * C.TIME_UNSET when unknown. merge keeps the earliest value that is set.
     */
    public final long firstReportedTimeMs;
    /**
     * The divisor of most per-playback means and ratios below. Each of them returns 0 or
     * C.TIME_UNSET when this count is 0.
     */
    public final int foregroundPlaybackCount;
    public final int abandonedBeforeReadyCount;
    public final int endedCount;
    public final int backgroundJoiningCount;
    /**
     * C.TIME_UNSET when unknown. getMeanJoinTimeMs divides it by validJoinTimeCount rather than by
     * the playback count.
     */
    public final long totalValidJoinTimeMs;
    public final int validJoinTimeCount;
    public final int totalPauseCount;
    public final int totalPauseBufferCount;
    public final int totalSeekCount;
    public final int totalRebufferCount;
    /**
     * C.TIME_UNSET when unknown. merge keeps the largest value that is set.
     */
    public final long maxRebufferTimeMs;
    public final int adPlaybackCount;
    public final List<TrackDrmInfo> videoFormatHistory;
    public final List<TrackDrmInfo> audioFormatHistory;
    public final long totalVideoFormatHeightTimeMs;
    /**
     * Sum of height times milliseconds. Dividing it by totalVideoFormatHeightTimeMs gives a
     * time-weighted mean: 720 for 1000 ms and 1080 for 3000 ms give 3960000 / 4000 = 990.
     */
    public final long totalVideoFormatHeightTimeProduct;
    public final long totalVideoFormatBitrateTimeMs;
    /**
     * Bitrate times milliseconds, read by getMeanVideoFormatBitrate in the same way as the height
     * product.
     */
    public final long totalVideoFormatBitrateTimeProduct;
    public final long totalAudioFormatTimeMs;
    public final long totalAudioFormatBitrateTimeProduct;
    public final int initialVideoFormatHeightCount;
    public final int initialVideoFormatBitrateCount;
    /**
     * -1 when unset. Like the two initial bitrate totals, merge sums only the values that are set.
     */
    public final int totalInitialVideoFormatHeight;
    public final long totalInitialVideoFormatBitrate;
    public final int initialAudioFormatBitrateCount;
    public final long totalInitialAudioFormatBitrate;
    /**
     * Paired with totalBandwidthBytes, which getMeanBandwidth turns into bits per second.
     */
    public final long totalBandwidthTimeMs;
    public final long totalBandwidthBytes;
    public final long totalDroppedFrames;
    public final long totalAudioUnderruns;
    /**
     * Playbacks that hit a fatal error, as opposed to fatalErrorCount, which counts the errors
     * themselves. getFatalErrorRatio divides the former by the foreground playbacks.
     */
    public final int fatalErrorPlaybackCount;
    public final int fatalErrorCount;
    public final int nonFatalErrorCount;
    public final List<TrackError> fatalErrorHistory;
    public final List<TrackError> nonFatalErrorHistory;

    /**
     * The duration array needs at least PLAYBACK_STATE_COUNT entries, because merge and
     * getTotalElapsedTimeMs read all 16 slots.
     */
    public PlaybackStats(
            int playbackCount,
            long[] playbackStateDurationsMs,
            List<TrackIndexEntry> playbackStateHistory,
            List<long[]> mediaTimeHistory,
            long firstReportedTimeMs,
            int foregroundPlaybackCount,
            int abandonedBeforeReadyCount,
            int endedCount,
            int backgroundJoiningCount,
            long totalValidJoinTimeMs,
            int validJoinTimeCount,
            int totalPauseCount,
            int totalPauseBufferCount,
            int totalSeekCount,
            int totalRebufferCount,
            long maxRebufferTimeMs,
            int adPlaybackCount,
            List<TrackDrmInfo> videoFormatHistory,
            List<TrackDrmInfo> audioFormatHistory,
            long totalVideoFormatHeightTimeMs,
            long totalVideoFormatHeightTimeProduct,
            long totalVideoFormatBitrateTimeMs,
            long totalVideoFormatBitrateTimeProduct,
            long totalAudioFormatTimeMs,
            long totalAudioFormatBitrateTimeProduct,
            int initialVideoFormatHeightCount,
            int initialVideoFormatBitrateCount,
            int totalInitialVideoFormatHeight,
            long totalInitialVideoFormatBitrate,
            int initialAudioFormatBitrateCount,
            long totalInitialAudioFormatBitrate,
            long totalBandwidthTimeMs,
            long totalBandwidthBytes,
            long totalDroppedFrames,
            long totalAudioUnderruns,
            int fatalErrorPlaybackCount,
            int fatalErrorCount,
            int nonFatalErrorCount,
            List<TrackError> fatalErrorHistory,
            List<TrackError> nonFatalErrorHistory) {
        this.playbackCount = playbackCount;
        // The array is stored as passed, so any later change to it by the caller changes this
        // object's durations.
        this.playbackStateDurationsMs = playbackStateDurationsMs;
        // unmodifiableList wraps without copying: it blocks writes through this object, but
        // changes the caller makes to its own list still show through.
        this.playbackStateHistory = Collections.unmodifiableList(playbackStateHistory);
        this.mediaTimeHistory = Collections.unmodifiableList(mediaTimeHistory);
        this.firstReportedTimeMs = firstReportedTimeMs;
        this.foregroundPlaybackCount = foregroundPlaybackCount;
        this.abandonedBeforeReadyCount = abandonedBeforeReadyCount;
        this.endedCount = endedCount;
        this.backgroundJoiningCount = backgroundJoiningCount;
        this.totalValidJoinTimeMs = totalValidJoinTimeMs;
        this.validJoinTimeCount = validJoinTimeCount;
        this.totalPauseCount = totalPauseCount;
        this.totalPauseBufferCount = totalPauseBufferCount;
        this.totalSeekCount = totalSeekCount;
        this.totalRebufferCount = totalRebufferCount;
        this.maxRebufferTimeMs = maxRebufferTimeMs;
        this.adPlaybackCount = adPlaybackCount;
        this.videoFormatHistory = Collections.unmodifiableList(videoFormatHistory);
        this.audioFormatHistory = Collections.unmodifiableList(audioFormatHistory);
        this.totalVideoFormatHeightTimeMs = totalVideoFormatHeightTimeMs;
        this.totalVideoFormatHeightTimeProduct = totalVideoFormatHeightTimeProduct;
        this.totalVideoFormatBitrateTimeMs = totalVideoFormatBitrateTimeMs;
        this.totalVideoFormatBitrateTimeProduct = totalVideoFormatBitrateTimeProduct;
        this.totalAudioFormatTimeMs = totalAudioFormatTimeMs;
        this.totalAudioFormatBitrateTimeProduct = totalAudioFormatBitrateTimeProduct;
        this.initialVideoFormatHeightCount = initialVideoFormatHeightCount;
        this.initialVideoFormatBitrateCount = initialVideoFormatBitrateCount;
        this.totalInitialVideoFormatHeight = totalInitialVideoFormatHeight;
        this.totalInitialVideoFormatBitrate = totalInitialVideoFormatBitrate;
        this.initialAudioFormatBitrateCount = initialAudioFormatBitrateCount;
        this.totalInitialAudioFormatBitrate = totalInitialAudioFormatBitrate;
        this.totalBandwidthTimeMs = totalBandwidthTimeMs;
        this.totalBandwidthBytes = totalBandwidthBytes;
        this.totalDroppedFrames = totalDroppedFrames;
        this.totalAudioUnderruns = totalAudioUnderruns;
        this.fatalErrorPlaybackCount = fatalErrorPlaybackCount;
        this.fatalErrorCount = fatalErrorCount;
        this.nonFatalErrorCount = nonFatalErrorCount;
        this.fatalErrorHistory = Collections.unmodifiableList(fatalErrorHistory);
        this.nonFatalErrorHistory = Collections.unmodifiableList(nonFatalErrorHistory);
    }

    /**
     * Merges an array of {@link PlaybackStats}.
     *
     * @param statsArray Array of {@link PlaybackStats} to merge.
     * @return A new instance with the merged data. History lists are left empty.
     */
    public static PlaybackStats merge(PlaybackStats... statsArray) {
        // The per-state durations and the plain counters start at zero and are summed. The
        // TIME_UNSET and -1 fields combine only values that are set.
        long[] playbackStateDurationsMs = new long[PLAYBACK_STATE_COUNT];
        long totalVideoFormatHeightTimeMs = 0L;
        long totalVideoFormatHeightTimeProduct = 0L;
        long totalVideoFormatBitrateTimeMs = 0L;
        long totalVideoFormatBitrateTimeProduct = 0L;
        long totalAudioFormatTimeMs = 0L;
        long totalAudioFormatBitrateTimeProduct = 0L;
        long totalBandwidthTimeMs = 0L;
        long totalBandwidthBytes = 0L;
        long totalDroppedFrames = 0L;
        long totalAudioUnderruns = 0L;
        // -1 marks an unset count, C.TIME_UNSET an unset time.
        int totalInitialVideoFormatHeight = -1;
        long maxRebufferTimeMs = C.TIME_UNSET;
        int playbackCount = 0;
        int foregroundPlaybackCount = 0;
        long firstReportedTimeMs = C.TIME_UNSET;
        int abandonedBeforeReadyCount = 0;
        int endedCount = 0;
        int backgroundJoiningCount = 0;
        long totalValidJoinTimeMs = C.TIME_UNSET;
        int validJoinTimeCount = 0;
        int totalPauseCount = 0;
        int totalPauseBufferCount = 0;
        int totalSeekCount = 0;
        int totalRebufferCount = 0;
        int adPlaybackCount = 0;
        int initialVideoFormatHeightCount = 0;
        int initialVideoFormatBitrateCount = 0;
        long totalInitialVideoFormatBitrate = -1L;
        int initialAudioFormatBitrateCount = 0;
        long totalInitialAudioFormatBitrate = -1L;
        int fatalErrorPlaybackCount = 0;
        int fatalErrorCount = 0;
        int nonFatalErrorCount = 0;
        // With no arguments the loop never runs, so every total keeps its start value. This gives
        // EMPTY zeros, C.TIME_UNSET times and -1 initial totals.
        for (PlaybackStats stats : statsArray) {
            playbackCount += stats.playbackCount;
            for (int i = 0; i < PLAYBACK_STATE_COUNT; i++) {
                // Adds state by state, so merging 3000 ms of playing with 2000 ms of playing gives
                // 5000 ms in slot 3.
                playbackStateDurationsMs[i] += stats.playbackStateDurationsMs[i];
            }
            // The first input is taken even if unset, and later set values are folded in with min.
            // For example UNSET, 500, 300 gives UNSET, then 500, then 300.
            if (firstReportedTimeMs == C.TIME_UNSET) {
                firstReportedTimeMs = stats.firstReportedTimeMs;
            } else if (stats.firstReportedTimeMs != C.TIME_UNSET) {
                firstReportedTimeMs = Math.min(firstReportedTimeMs, stats.firstReportedTimeMs);
            }
            foregroundPlaybackCount += stats.foregroundPlaybackCount;
            abandonedBeforeReadyCount += stats.abandonedBeforeReadyCount;
            endedCount += stats.endedCount;
            backgroundJoiningCount += stats.backgroundJoiningCount;
            // The same rule with addition: 200, an unset value and 300 merge to 500.
            if (totalValidJoinTimeMs == C.TIME_UNSET) {
                totalValidJoinTimeMs = stats.totalValidJoinTimeMs;
            } else if (stats.totalValidJoinTimeMs != C.TIME_UNSET) {
                totalValidJoinTimeMs += stats.totalValidJoinTimeMs;
            }
            validJoinTimeCount += stats.validJoinTimeCount;
            totalPauseCount += stats.totalPauseCount;
            totalPauseBufferCount += stats.totalPauseBufferCount;
            totalSeekCount += stats.totalSeekCount;
            totalRebufferCount += stats.totalRebufferCount;
            // The same rule with max, so the longest single rebuffer across the inputs wins.
            if (maxRebufferTimeMs == C.TIME_UNSET) {
                maxRebufferTimeMs = stats.maxRebufferTimeMs;
            } else if (stats.maxRebufferTimeMs != C.TIME_UNSET) {
                maxRebufferTimeMs = Math.max(maxRebufferTimeMs, stats.maxRebufferTimeMs);
            }
            adPlaybackCount += stats.adPlaybackCount;
            totalVideoFormatHeightTimeMs += stats.totalVideoFormatHeightTimeMs;
            totalVideoFormatHeightTimeProduct += stats.totalVideoFormatHeightTimeProduct;
            totalVideoFormatBitrateTimeMs += stats.totalVideoFormatBitrateTimeMs;
            totalVideoFormatBitrateTimeProduct += stats.totalVideoFormatBitrateTimeProduct;
            totalAudioFormatTimeMs += stats.totalAudioFormatTimeMs;
            totalAudioFormatBitrateTimeProduct += stats.totalAudioFormatBitrateTimeProduct;
            initialVideoFormatHeightCount += stats.initialVideoFormatHeightCount;
            initialVideoFormatBitrateCount += stats.initialVideoFormatBitrateCount;
            // Skips inputs still at -1, so an unset input cannot knock 1 off a real total.
            if (totalInitialVideoFormatHeight == -1) {
                totalInitialVideoFormatHeight = stats.totalInitialVideoFormatHeight;
            } else if (stats.totalInitialVideoFormatHeight != -1) {
                totalInitialVideoFormatHeight += stats.totalInitialVideoFormatHeight;
            }
            if (totalInitialVideoFormatBitrate == -1L) {
                totalInitialVideoFormatBitrate = stats.totalInitialVideoFormatBitrate;
            } else if (stats.totalInitialVideoFormatBitrate != -1L) {
                totalInitialVideoFormatBitrate += stats.totalInitialVideoFormatBitrate;
            }
            initialAudioFormatBitrateCount += stats.initialAudioFormatBitrateCount;
            if (totalInitialAudioFormatBitrate == -1L) {
                totalInitialAudioFormatBitrate = stats.totalInitialAudioFormatBitrate;
            } else if (stats.totalInitialAudioFormatBitrate != -1L) {
                totalInitialAudioFormatBitrate += stats.totalInitialAudioFormatBitrate;
            }
            totalBandwidthTimeMs += stats.totalBandwidthTimeMs;
            totalBandwidthBytes += stats.totalBandwidthBytes;
            totalDroppedFrames += stats.totalDroppedFrames;
            totalAudioUnderruns += stats.totalAudioUnderruns;
            fatalErrorPlaybackCount += stats.fatalErrorPlaybackCount;
            fatalErrorCount += stats.fatalErrorCount;
            nonFatalErrorCount += stats.nonFatalErrorCount;
        }
        // No history is merged, so on a merged result getMediaTimeMsAtRealtimeMs returns
        // C.TIME_UNSET and getPlaybackStateAtTime returns 0.
        return new PlaybackStats(playbackCount, playbackStateDurationsMs, Collections.<TrackIndexEntry>emptyList(),
                Collections.<long[]>emptyList(), firstReportedTimeMs, foregroundPlaybackCount,
                abandonedBeforeReadyCount, endedCount, backgroundJoiningCount, totalValidJoinTimeMs,
                validJoinTimeCount, totalPauseCount, totalPauseBufferCount, totalSeekCount, totalRebufferCount,
                maxRebufferTimeMs, adPlaybackCount, Collections.<TrackDrmInfo>emptyList(),
                Collections.<TrackDrmInfo>emptyList(), totalVideoFormatHeightTimeMs,
                totalVideoFormatHeightTimeProduct, totalVideoFormatBitrateTimeMs, totalVideoFormatBitrateTimeProduct,
                totalAudioFormatTimeMs, totalAudioFormatBitrateTimeProduct, initialVideoFormatHeightCount,
                initialVideoFormatBitrateCount, totalInitialVideoFormatHeight, totalInitialVideoFormatBitrate,
                initialAudioFormatBitrateCount, totalInitialAudioFormatBitrate, totalBandwidthTimeMs,
                totalBandwidthBytes, totalDroppedFrames, totalAudioUnderruns, fatalErrorPlaybackCount,
                fatalErrorCount, nonFatalErrorCount, Collections.<TrackError>emptyList(),
                Collections.<TrackError>emptyList());
    }

    /**
     * Seconds of playing time per fatal error. A zero rate makes the float division return
     * Infinity rather than throw.
     */
    public float getMeanTimeBetweenFatalErrors() {
        return 1.0F / getFatalErrorRate();
    }

    /**
     * Seconds of playing per non-fatal error. The result is Infinity when the rate is 0.
     */
    public float getMeanTimeBetweenNonFatalErrors() {
        return 1.0F / getNonFatalErrorRate();
    }

    /**
     * Seconds of playing per rebuffer. The result is Infinity when the rate is 0.
     */
    public float getMeanTimeBetweenRebuffers() {
        return 1.0F / getRebufferRate();
    }

    public int getMeanVideoFormatBitrate() {
        // Product divided by time, truncated to an int. Returns -1 when no video bitrate time was
        // recorded.
        return totalVideoFormatBitrateTimeMs == 0L
                ? -1
                : (int) (totalVideoFormatBitrateTimeProduct / totalVideoFormatBitrateTimeMs);
    }

    public int getMeanVideoFormatHeight() {
        return totalVideoFormatHeightTimeMs == 0L
                ? -1
                : (int) (totalVideoFormatHeightTimeProduct / totalVideoFormatHeightTimeMs);
    }

    public long getMeanWaitTimeMs() {
        // Joining-foreground, buffering and seeking time, averaged over foreground playbacks.
        return foregroundPlaybackCount == 0
                ? C.TIME_UNSET
                : getTotalWaitTimeMs() / foregroundPlaybackCount;
    }

    /** Returns the media time at the given realtime, interpolated from the media time history. */
    public long getMediaTimeMsAtRealtimeMs(long realtimeMs) {
        // Expects samples in ascending realtime order. Before the first sample or after the last
        // it clamps to that sample's media time, and otherwise it interpolates linearly.
        if (mediaTimeHistory.isEmpty()) {
            return C.TIME_UNSET;
        }
        int nextIndex = 0;
        // Stops at the first sample strictly later than realtimeMs, so an exact match counts as
        // the earlier neighbour.
        while (nextIndex < mediaTimeHistory.size() && mediaTimeHistory.get(nextIndex)[0] <= realtimeMs) {
            nextIndex++;
        }
        if (nextIndex == 0) {
            return mediaTimeHistory.get(0)[1];
        }
        if (nextIndex == mediaTimeHistory.size()) {
            return mediaTimeHistory.get(mediaTimeHistory.size() - 1)[1];
        }
        long prevRealtimeMs = mediaTimeHistory.get(nextIndex - 1)[0];
        long prevMediaTimeMs = mediaTimeHistory.get(nextIndex - 1)[1];
        long nextRealtimeMs = mediaTimeHistory.get(nextIndex)[0];
        long nextMediaTimeMs = mediaTimeHistory.get(nextIndex)[1];
        long realtimeDurationMs = nextRealtimeMs - prevRealtimeMs;
        if (realtimeDurationMs == 0L) {
            return prevMediaTimeMs;
        }
        // Samples (1000, 0) and (3000, 4000) queried at 2000 give a fraction of 0.5 and a media
        // time of 2000.
        float fraction = (float) (realtimeMs - prevRealtimeMs) / realtimeDurationMs;
        return prevMediaTimeMs + (long) ((nextMediaTimeMs - prevMediaTimeMs) * fraction);
    }

    public float getNonFatalErrorRate() {
        long playTimeMs = getTotalPlayTimeMs();
        // Errors times 1000 over playing milliseconds gives errors per second of play.
        return playTimeMs == 0L ? 0.0F : nonFatalErrorCount * 1000.0F / playTimeMs;
    }

    /** Returns the last playback state recorded at or before the given realtime. */
    public int getPlaybackStateAtTime(long realtimeMs) {
        // Starts at 0, the not-started state, and keeps the last entry at or before realtimeMs.
        // Entries (100, 3) and (500, 4) queried at 300 give 3.
        int state = 0;
        for (TrackIndexEntry entry : playbackStateHistory) {
            if (entry.track.realtimeMs > realtimeMs) {
                break;
            }
            state = entry.id;
        }
        return state;
    }

    public long getPlaybackStateDurationMs(int playbackState) {
        // playbackState must be within 0 to 15, or the array access throws
        // ArrayIndexOutOfBoundsException.
        return playbackStateDurationsMs[playbackState];
    }

    public float getRebufferRate() {
        long playTimeMs = getTotalPlayTimeMs();
        // 3 rebuffers in 60000 ms of play give 3 * 1000 / 60000 = 0.05 per second.
        return playTimeMs == 0L ? 0.0F : totalRebufferCount * 1000.0F / playTimeMs;
    }

    public float getRebufferTimeRatio() {
        long playAndWaitTimeMs = getTotalPlayAndWaitTimeMs();
        // Buffering time as a share of play plus wait time, or 0 when both are zero.
        return playAndWaitTimeMs == 0L ? 0.0F : (float) getTotalRebufferTimeMs() / playAndWaitTimeMs;
    }

    public float getSeekTimeRatio() {
        long playAndWaitTimeMs = getTotalPlayAndWaitTimeMs();
        // Seeking time as a share of play plus wait time.
        return playAndWaitTimeMs == 0L ? 0.0F : (float) getTotalSeekTimeMs() / playAndWaitTimeMs;
    }

    /**
     * Includes every slot, including paused, ended and suspended states that the play and wait
     * totals leave out.
     */
    public long getTotalElapsedTimeMs() {
        long totalTimeMs = 0L;
        for (int i = 0; i < PLAYBACK_STATE_COUNT; i++) {
            totalTimeMs += playbackStateDurationsMs[i];
        }
        return totalTimeMs;
    }

    public long getTotalJoinTimeMs() {
        // Only foreground joining counts here. Background joining time is excluded.
        return getPlaybackStateDurationMs(PLAYBACK_STATE_JOINING_FOREGROUND);
    }

    public long getTotalPausedTimeMs() {
        // Counts paused-while-buffering time as paused time.
        return getPlaybackStateDurationMs(PLAYBACK_STATE_PAUSED)
                + getPlaybackStateDurationMs(PLAYBACK_STATE_PAUSED_BUFFERING);
    }

    public long getTotalPlayAndWaitTimeMs() {
        // Leaves out paused, ended and other idle states, which makes it the denominator of the
        // time ratios.
        return getTotalPlayTimeMs() + getTotalWaitTimeMs();
    }

    public long getTotalPlayTimeMs() {
        return getPlaybackStateDurationMs(PLAYBACK_STATE_PLAYING);
    }

    public long getTotalRebufferTimeMs() {
        // Only the BUFFERING slot. PAUSED_BUFFERING time is left out here but included in
        // getMeanSingleRebufferTimeMs.
        return getPlaybackStateDurationMs(PLAYBACK_STATE_BUFFERING);
    }

    public long getTotalSeekTimeMs() {
        return getPlaybackStateDurationMs(PLAYBACK_STATE_SEEKING);
    }

    public long getTotalWaitTimeMs() {
        // Join, rebuffer and seek time. getWaitTimeRatio and getMeanWaitTimeMs both build on it.
        return getPlaybackStateDurationMs(PLAYBACK_STATE_JOINING_FOREGROUND)
                + getPlaybackStateDurationMs(PLAYBACK_STATE_BUFFERING)
                + getPlaybackStateDurationMs(PLAYBACK_STATE_SEEKING);
    }

    public float getWaitTimeRatio() {
        long playAndWaitTimeMs = getTotalPlayAndWaitTimeMs();
        return playAndWaitTimeMs == 0L ? 0.0F : (float) getTotalWaitTimeMs() / playAndWaitTimeMs;
    }

    public float getAbandonedBeforeReadyRatio() {
        // Non-foreground playbacks are subtracted from the abandoned count before dividing. For
        // example 10 playbacks, 8 of them foreground, with 5 abandoned give (5 - 2) / 8 = 0.375.
        int backgroundPlaybackCount = playbackCount - foregroundPlaybackCount;
        return foregroundPlaybackCount == 0
                ? 0.0F
                : (float) (abandonedBeforeReadyCount - backgroundPlaybackCount) / foregroundPlaybackCount;
    }

    public float getAudioUnderrunRate() {
        long playTimeMs = getTotalPlayTimeMs();
        // Underruns per second of playing time.
        return playTimeMs == 0L ? 0.0F : totalAudioUnderruns * 1000.0F / playTimeMs;
    }

    public float getDroppedFramesRate() {
        long playTimeMs = getTotalPlayTimeMs();
        // Dropped frames per second of playing time.
        return playTimeMs == 0L ? 0.0F : totalDroppedFrames * 1000.0F / playTimeMs;
    }

    public float getEndedRatio() {
        // Share of foreground playbacks that ended.
        return foregroundPlaybackCount == 0 ? 0.0F : (float) endedCount / foregroundPlaybackCount;
    }

    public float getFatalErrorRate() {
        long playTimeMs = getTotalPlayTimeMs();
        return playTimeMs == 0L ? 0.0F : fatalErrorCount * 1000.0F / playTimeMs;
    }

    public float getFatalErrorRatio() {
        // Share of foreground playbacks that had a fatal error.
        return foregroundPlaybackCount == 0 ? 0.0F : (float) fatalErrorPlaybackCount / foregroundPlaybackCount;
    }

    public float getJoinTimeRatio() {
        long playAndWaitTimeMs = getTotalPlayAndWaitTimeMs();
        // Foreground join time as a share of play plus wait time.
        return playAndWaitTimeMs == 0L ? 0.0F : (float) getTotalJoinTimeMs() / playAndWaitTimeMs;
    }

    public int getMeanAudioFormatBitrate() {
        // Time-weighted mean audio bitrate. Returns -1 without audio format time.
        return totalAudioFormatTimeMs == 0L
                ? -1
                : (int) (totalAudioFormatBitrateTimeProduct / totalAudioFormatTimeMs);
    }

    /** Returns the mean bandwidth in bits per second. */
    public int getMeanBandwidth() {
        // Bytes times 8000 over milliseconds gives bits per second. For example 1000000 bytes in
        // 4000 ms give 2000000. The multiplication is done in long before the cast.
        return totalBandwidthTimeMs == 0L ? -1 : (int) (totalBandwidthBytes * 8000L / totalBandwidthTimeMs);
    }

    public long getMeanElapsedTimeMs() {
        // Divides by all playbacks rather than foreground ones, because elapsed time covers every
        // state.
        return playbackCount == 0 ? C.TIME_UNSET : getTotalElapsedTimeMs() / playbackCount;
    }

    public int getMeanInitialAudioFormatBitrate() {
        // A plain per-count mean of the initial audio bitrates. Returns -1 when none were counted.
        return initialAudioFormatBitrateCount == 0
                ? -1
                : (int) (totalInitialAudioFormatBitrate / initialAudioFormatBitrateCount);
    }

    public int getMeanInitialVideoFormatBitrate() {
        // Divides by the number of initial video bitrates that were counted, not by the number of
        // playbacks.
        return initialVideoFormatBitrateCount == 0
                ? -1
                : (int) (totalInitialVideoFormatBitrate / initialVideoFormatBitrateCount);
    }

    public int getMeanInitialVideoFormatHeight() {
        // Integer division truncates, so heights 720 and 1081 give 900.
        return initialVideoFormatHeightCount == 0
                ? -1
                : totalInitialVideoFormatHeight / initialVideoFormatHeightCount;
    }

    public long getMeanJoinTimeMs() {
        // Divides by validJoinTimeCount, so playbacks without a valid join time do not dilute the
        // mean.
        return validJoinTimeCount == 0 ? C.TIME_UNSET : totalValidJoinTimeMs / validJoinTimeCount;
    }

    public float getMeanNonFatalErrorCount() {
        return foregroundPlaybackCount == 0 ? 0.0F : (float) nonFatalErrorCount / foregroundPlaybackCount;
    }

    public float getMeanPauseBufferCount() {
        return foregroundPlaybackCount == 0 ? 0.0F : (float) totalPauseBufferCount / foregroundPlaybackCount;
    }

    public float getMeanPauseCount() {
        return foregroundPlaybackCount == 0 ? 0.0F : (float) totalPauseCount / foregroundPlaybackCount;
    }

    public long getMeanPausedTimeMs() {
        // Paused plus paused-buffering time, averaged per foreground playback.
        return foregroundPlaybackCount == 0
                ? C.TIME_UNSET
                : getTotalPausedTimeMs() / foregroundPlaybackCount;
    }

    public long getMeanPlayAndWaitTimeMs() {
        return foregroundPlaybackCount == 0
                ? C.TIME_UNSET
                : getTotalPlayAndWaitTimeMs() / foregroundPlaybackCount;
    }

    public long getMeanPlayTimeMs() {
        // Playing time averaged per foreground playback.
        return foregroundPlaybackCount == 0
                ? C.TIME_UNSET
                : getTotalPlayTimeMs() / foregroundPlaybackCount;
    }

    public float getMeanRebufferCount() {
        return foregroundPlaybackCount == 0 ? 0.0F : (float) totalRebufferCount / foregroundPlaybackCount;
    }

    public long getMeanRebufferTimeMs() {
        // Uses only BUFFERING time, unlike getMeanSingleRebufferTimeMs.
        return foregroundPlaybackCount == 0
                ? C.TIME_UNSET
                : getTotalRebufferTimeMs() / foregroundPlaybackCount;
    }

    public float getMeanSeekCount() {
        return foregroundPlaybackCount == 0 ? 0.0F : (float) totalSeekCount / foregroundPlaybackCount;
    }

    public long getMeanSeekTimeMs() {
        return foregroundPlaybackCount == 0
                ? C.TIME_UNSET
                : getTotalSeekTimeMs() / foregroundPlaybackCount;
    }

    public long getMeanSingleRebufferTimeMs() {
        // Adds PAUSED_BUFFERING time and divides by the number of rebuffers. For example 4000 ms
        // plus 2000 ms over 3 rebuffers gives 2000 ms.
        return totalRebufferCount == 0
                ? C.TIME_UNSET
                : (getPlaybackStateDurationMs(PLAYBACK_STATE_BUFFERING)
                        + getPlaybackStateDurationMs(PLAYBACK_STATE_PAUSED_BUFFERING))
                        / totalRebufferCount;
    }

    public long getMeanSingleSeekTimeMs() {
        // Average duration of one seek, or C.TIME_UNSET when there were no seeks.
        return totalSeekCount == 0 ? C.TIME_UNSET : getTotalSeekTimeMs() / totalSeekCount;
    }

    /** An error paired with the event at which it occurred. */
    public static final class TrackError {

        /**
         * Event at which the error was recorded.
         */
        public final AnalyticsListener.EventTime track;

        public final Exception error;

        public TrackError(AnalyticsListener.EventTime track, Exception error) {
            this.track = track;
            this.error = error;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || TrackError.class != obj.getClass()) {
                return false;
            }
            TrackError other = (TrackError) obj;
            // Both fields must be non-null, because equals and hashCode call methods on them.
            return this.track.equals(other.track) && this.error.equals(other.error);
        }

        @Override
        public int hashCode() {
            int result = track.hashCode();
            result = 31 * result + error.hashCode();
            return result;
        }
    }

    /** A possibly null format paired with the event at which it was used. */
    public static final class TrackDrmInfo {

        /**
         * Event at which the format took effect.
         */
        public final AnalyticsListener.EventTime track;

        @Nullable
        public final Format drmSession;

        public TrackDrmInfo(AnalyticsListener.EventTime track, @Nullable Format drmSession) {
            this.track = track;
            this.drmSession = drmSession;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || TrackDrmInfo.class != obj.getClass()) {
                return false;
            }
            TrackDrmInfo other = (TrackDrmInfo) obj;
            // drmSession may be null. Two nulls match, and null hashes as 0, which keeps equals
            // and hashCode consistent.
            return this.track.equals(other.track)
                    && (drmSession != null
                    ? drmSession.equals(other.drmSession)
                    : other.drmSession == null);
        }

        @Override
        public int hashCode() {
            int result = track.hashCode();
            result = 31 * result + (drmSession != null ? drmSession.hashCode() : 0);
            return result;
        }
    }

    /** A playback state paired with the event at which it was entered. */
    public static final class TrackIndexEntry {

        /**
         * Its realtimeMs is what getPlaybackStateAtTime compares against the query time.
         */
        public final AnalyticsListener.EventTime track;

        /**
         * State value that getPlaybackStateAtTime returns for this entry.
         */
        public final int id;

        public TrackIndexEntry(AnalyticsListener.EventTime track, int id) {
            this.track = track;
            this.id = id;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || TrackIndexEntry.class != obj.getClass()) {
                return false;
            }
            TrackIndexEntry other = (TrackIndexEntry) obj;
            // Compares the int first so that unequal states skip the EventTime comparison.
            return this.id == other.id && this.track.equals(other.track);
        }

        @Override
        public int hashCode() {
            int result = track.hashCode();
            result = 31 * result + id;
            return result;
        }
    }
}
