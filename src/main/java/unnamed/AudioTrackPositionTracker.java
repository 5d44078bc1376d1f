package unnamed;

import androidx.annotation.Nullable;

import android.media.AudioTrack;
import android.os.SystemClock;

import java.lang.reflect.Method;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

/** Tracks the playback position of an {@link AudioTrack}. */
public final class AudioTrackPositionTracker {
    /** Listener for position tracker events. */
    public interface PositionListener {
        /**
         * Called once the position first moves past the last returned position.
         * @param startSystemTimeMs The estimated system time, in milliseconds, at which playout started.
         */
        void onPositionAdvancing(long startSystemTimeMs);

        /**
         * Called when an underrun is detected.
         * @param bufferSize The size of the track's buffer, in bytes.
         * @param bufferSizeMs The size of the track's buffer, in milliseconds.
         */
        void onUnderrun(int bufferSize, long bufferSizeMs);

        /**
         * Called when the timestamp's frame position differs too much from the expected position.
         * The timestamp is then rejected.
         */
        void onPositionFramesMismatch(
                long audioTimestampPosition,
                long audioTimestampNanoTime,
                long systemTimeUs,
                long playbackPositionUs);

        /**
         * Called when the timestamp's system time differs too much from the current system time.
         * The timestamp is then rejected.
         */
        void onSystemTimeMismatch(
                long audioTimestampPosition,
                long audioTimestampNanoTime,
                long systemTimeUs,
                long playbackPositionUs);

        /** Called when getLatency() reports a latency above {@link #MAX_LATENCY_US}. */
        void onInvalidLatency(long getLatencyUs);
    }

    private static final int PLAYSTATE_STOPPED = AudioTrack.PLAYSTATE_STOPPED;
    private static final int PLAYSTATE_PAUSED = AudioTrack.PLAYSTATE_PAUSED;
    private static final int PLAYSTATE_PLAYING = AudioTrack.PLAYSTATE_PLAYING;

    /**
     * 用于平滑播放头位置的{@link AudioTrack#getPlaybackHeadPosition()}的最大样本数。
     */
    private static final int MAX_PLAYHEAD_OFFSET_COUNT = 10;

    /** The minimum interval to allow between two consecutive playback head position samples. */
    private static final int MIN_PLAYHEAD_OFFSET_SAMPLE_INTERVAL_US = 30_000;

    /** The minimum interval between two getLatency() polls. */
    private static final int MIN_TIMESTAMP_SAMPLE_INTERVAL_US = 500_000;

    /** The maximum allowed offset between an audio timestamp and the expected values. */
    private static final long MAX_AUDIO_TIMESTAMP_OFFSET_US = 5_000_000;

    /** Latencies above this value are treated as invalid. */
    private static final long MAX_LATENCY_US = 5_000_000;

    private static final long MICROS_PER_SECOND = 1000000L;

    /** How long the head position may stay at zero while playing before the underrun timeout is exceeded. */
    private static final long FORCE_RESET_WORKAROUND_TIMEOUT_MS = 200;

    /** The listener for position tracker events. */
    private final PositionListener listener;

    /** Whether this audio track is for raw (PCM) audio output. */
    private boolean isRawOutput;

    /** The current audio track. */
    @Nullable
    private AudioTrack audioTrack;

    /** The current audio track's {@link AudioTrack#getSampleRate()}. */
    private int sampleRate;

    /** Offset added to the head position while the passthrough workaround is active. */
    private long playbackHeadOffset;

    /** 播放头环绕计数 */
    private long playbackHeadWrapCount;

    /**
     *  {@link AudioTrack#getLatency()} （反射捕获）上一次调用.
     */
    private long lastGetLatencyTime;


    /** The size of one PCM frame, in bytes. */
    private int pcmFrameSize;

    /** The last head position read from the track, including the offset. */
    private long previousPlaybackHeadPosition;

    /** The last position returned by {@link #getCurrentPositionUs(boolean)}, in microseconds. */
    private long lastPositionUs;

    /** The system time of the last {@link #getCurrentPositionUs(boolean)} call, in microseconds. */
    private long lastSystemTimeUs;

    /** The playback speed, 1f after {@link #configure}. */
    private float playbackSpeed;

    /** Elapsed realtime, in microseconds, when the stop position was set, or unset. */
    private long stopTimestampUs;

    /** 播放头位置之前 {@link AudioTrack#stop()} 调用. */
    private long stopPlaybackHeadPosition;

    /** The upper bound for the head position after the stop position was set. */
    private long stopPositionUs;

    /** The system time at the last switch of the timestamp mode, in microseconds. */
    private long lastSystemTimeBeforeSwitchUs;
    
    /**
     * Position returned just before the last mode switch; it is the start point of the blend.
     */
    private long lastPositionBeforeSwitchUs;


    /**
     * {@code true} if AudioTrack needs audio passthrough workaround.
     */
    private boolean needsPassthroughWorkaround;

    /** 当前 AudioTrack 的大小，以字节为单位.  */
    private int bufferSize;

    /** {@link AudioTrack}缓冲区的大小（以微秒为单位）。 */
    private long bufferSizeUs;

    /**
     * getLatency() minus the buffer duration, in microseconds, kept within 0 to MAX_LATENCY_US.
     */
    private long latencyUs;

    /** Poller for the track's timestamps. */
    @Nullable
    private AudioTimestampPoller audioTimestampPoller;

    /**
     * Whether the previous getCurrentPositionUs call used timestamp mode; a change starts a blend.
     */
    private boolean lastAudioTimestampAvailable;

    /** Whether the track still had pending data at the last underrun check. */
    private boolean possibleUnderrun;

    /** {@link AudioTrack}'s getLatency method, looked up by reflection, or null. */
    @Nullable
    private  Method getLatencyMethod;

    /** Recent offsets between the playback position and the system time. */
    private final long[] latencySamples;

    /**
     * Next slot to write in latencySamples, cycling 0..9.
     */
    private int latencySampleIndex;

    /**
     * Number of valid samples, from 0 up to 10.
     */
    private int latencySampleCount;

    private long lastSampleUpdateTimeUs;

    /**
     * Holds the mean of position minus system time, so adding the current system time gives a
     * position.
     */
    private long smoothedPlaybackPositionUs;

    /** 
     * Creates a new audio track position tracker.
     * @param listener A listener for position tracking events.
     */
    public AudioTrackPositionTracker(PositionListener listener) {
        // getLatency is looked up only from API 18; if it is missing the method stays null and
        // latency is never polled.
        this.listener = Assertions.checkNotNull(listener);
        if (Util.SDK_INT >= 18) {
            try {
                getLatencyMethod = AudioTrack.class.getMethod("getLatency", null);
            } catch (NoSuchMethodException e) {
                // getLatency is not available.
            }
        }
        // 10 matches MAX_PLAYHEAD_OFFSET_COUNT.
        this.latencySamples = new long[10];
    }

    private boolean isPassthroughPausedAtZero() {
        return this.needsPassthroughWorkaround && Assertions.checkNotNull(this.audioTrack).getPlayState() == PLAYSTATE_PAUSED && this.getPlaybackHeadPosition() == 0L;
    }

    private long framesToDurationUs(long frameCount) {
        // 48000 frames at 48000 Hz give 1,000,000 us; multiplying before dividing keeps precision.
        return frameCount * 1000000L / this.sampleRate;
    }

    private long getPlaybackHeadPosition() {
        AudioTrack trackhead = Assertions.checkNotNull(this.audioTrack);
        // Long.MIN_VALUE + 1 marks "unset" for stopTimestampUs and underrunStartTimeMs.
        if (this.stopTimestampUs != C.TIME_UNSET) {
            // After a stop position is set, the head is extrapolated from elapsed time; 0.5 s at
            // 44100 Hz adds 22050, capped at the frame count of stopPositionUs.
            return Math.min(this.stopPositionUs * (long) this.sampleRate / MICROS_PER_SECOND, this.stopPlaybackHeadPosition + (SystemClock.elapsedRealtime() * 1000L - this.stopTimestampUs) * (long) this.sampleRate / MICROS_PER_SECOND);
        } else {
            int state = trackhead.getPlayState();
            if (state == PLAYSTATE_STOPPED) {
                // A stopped track reports no position.
                return 0L;
            } else {
                // The head position is an unsigned 32-bit count; the mask maps -1 to 4294967295.
                long rawPlaybackHeadPosition = 0xFFFFFFFFL & (long) trackhead.getPlaybackHeadPosition();
                if (this.needsPassthroughWorkaround) {
                    // With this workaround a pause can drop the head to zero; the offset continues
                    // counting from the last position.
                    if (state == PLAYSTATE_PAUSED && rawPlaybackHeadPosition == 0L) {
                        // Paused with the head back at zero; continue from the last position.
                        this.playbackHeadOffset = this.previousPlaybackHeadPosition;
                    }
                    rawPlaybackHeadPosition += this.playbackHeadOffset;
                }

                if (Util.SDK_INT <= 29) {
                    // On API 29 and below, a zero head while playing after progress is taken as an
                    // underrun. The last position is held and the start time recorded for
                    // isUnderrunTimeoutExceeded.
                    if (rawPlaybackHeadPosition == 0L && this.previousPlaybackHeadPosition > 0L && state == PLAYSTATE_PLAYING) {
                        if (this.underrunStartTimeMs == C.TIME_UNSET) {
                            this.underrunStartTimeMs = SystemClock.elapsedRealtime();
                        }

                        return this.previousPlaybackHeadPosition;
                    }

                    // Any other read clears the underrun timer.
                    this.underrunStartTimeMs = C.TIME_UNSET;
                }

                // A smaller raw value means the 32-bit counter wrapped; each wrap adds 2^32
                // frames.
                if (this.previousPlaybackHeadPosition > rawPlaybackHeadPosition) {
                    // The position wrapped.
                    ++this.playbackHeadWrapCount;
                }

                this.previousPlaybackHeadPosition = rawPlaybackHeadPosition;
                return rawPlaybackHeadPosition + (this.playbackHeadWrapCount << 32);
            }
        }
    }

    private long getPlaybackPositionUs() {
        return this.framesToDurationUs(this.getPlaybackHeadPosition());
    }

    private void maybeHandleAudioTimestamp(long systemTimeUs, long positionUs) {
        AudioTimestampPoller pollera = Assertions.checkNotNull(this.audioTimestampPoller);
        if (pollera.maybePollTimestamp(systemTimeUs)) {
            long audioTimestampSystemTimeUs = pollera.getTimestampNanoTime();
            long audioTimestampPositionFrames = pollera.getTimestampFramePosition();
            // 5,000,000 matches MAX_AUDIO_TIMESTAMP_OFFSET_US; a timestamp too far off in time or
            // position is reported and rejected.
            if (Math.abs(audioTimestampSystemTimeUs - systemTimeUs) > 5000000L) {
                this.listener.onSystemTimeMismatch(audioTimestampPositionFrames, audioTimestampSystemTimeUs, systemTimeUs, positionUs);
                pollera.rejectTimestamp();
            } else if (Math.abs(this.framesToDurationUs(audioTimestampPositionFrames) - positionUs) > 5000000L) {
                this.listener.onPositionFramesMismatch(audioTimestampPositionFrames, audioTimestampSystemTimeUs, systemTimeUs, positionUs);
                pollera.rejectTimestamp();
            } else {
                pollera.acceptTimestamp();
            }

        }
    }

    private void updateSmoothedPosition() {
        long audioTimePositionUs = this.getPlaybackPositionUs();
        // No sample is taken until the head has moved from zero.
        if (audioTimePositionUs != 0L) {
            long systemTimeUs = System.nanoTime() / 1000L;
            // At most one sample per 30 ms (MIN_PLAYHEAD_OFFSET_SAMPLE_INTERVAL_US); the oldest of
            // the 10 is overwritten.
            if (systemTimeUs - this.lastSampleUpdateTimeUs >= 30000L) {
                this.latencySamples[this.latencySampleIndex] = audioTimePositionUs - systemTimeUs;
                this.latencySampleIndex = (this.latencySampleIndex + 1) % 10;
                if (this.latencySampleCount < 10) {
                    ++this.latencySampleCount;
                }

                this.lastSampleUpdateTimeUs = systemTimeUs;
                this.smoothedPlaybackPositionUs = 0L;

                for (int i = 0; i < this.latencySampleCount; ++i) {
                    // Each term is divided before adding, so the mean truncates per sample.
                    this.smoothedPlaybackPositionUs += this.latencySamples[i] / (long) this.latencySampleCount;
                }
            }

            // Timestamps and getLatency are not used while the passthrough workaround is active.
            if (!this.needsPassthroughWorkaround) {
                this.maybeHandleAudioTimestamp(systemTimeUs, audioTimePositionUs);
                this.maybeUpdateGetLatency(systemTimeUs);
            }
        }
    }

    private void maybeUpdateGetLatency(long systemTimeUs) {
        // Only for PCM output, and at most once per 500 ms.
        if (isRawOutput && this.getLatencyMethod != null && systemTimeUs - this.lastGetLatencyTime >= 500000L) {
            try {
                // getLatency reports milliseconds; the buffer duration is subtracted so that only
                // the latency beyond the buffer remains.
                this.latencyUs = Util.castNonNull((Integer) this.getLatencyMethod.invoke(Assertions.checkNotNull(this.audioTrack))).intValue() * 1000L - this.bufferSizeUs;
                this.latencyUs = Math.max(this.latencyUs, 0L);
                // A value over 5 s is reported and then dropped, leaving 0.
                if (this.latencyUs > 5000000L) {
                    this.listener.onInvalidLatency(this.latencyUs);
                    this.latencyUs = 0L;
                }
            } catch (Exception e) {
                // Any failure of the reflective call stops all later polls.
                this.getLatencyMethod = null;
            }

            this.lastGetLatencyTime = systemTimeUs;
        }
    }

    private static boolean needsPassthroughWorkaround(int encoding) {
        // Only below API 23, and only for AC-3 and E-AC-3.
        return Util.SDK_INT < 23 && (encoding == C.ENCODING_AC3 || encoding == C.ENCODING_E_AC3);
    }

    private void resetSyncParams() {
        this.smoothedPlaybackPositionUs = 0L;
        this.latencySampleCount = 0;
        this.latencySampleIndex = 0;
        this.lastSampleUpdateTimeUs = 0L;
        this.lastSystemTimeUs = 0L;
        this.lastSystemTimeBeforeSwitchUs = 0L;
        // Clearing this lets onPositionAdvancing fire again after the next advance.
        this.hasReportedStartPosition = false;
    }

	
	private long underrunStartTimeMs;

	private boolean hasReportedStartPosition;


	
	public int getPendingFrameCount(long writtenFrames)
	{
		// Buffer 8192, written 10000, head 2000 × frame size 4 = 8000: filled 2000, so the result
		// is 6192.
		int filledFrames = (int) (writtenFrames - getPlaybackHeadPosition() * this.pcmFrameSize);
		return this.bufferSize - filledFrames;
	}


	
	public long getCurrentPositionUs(boolean allowMonotonic) {
		AudioTrack track = Assertions.checkNotNull(this.audioTrack);
		// Smoothing samples are taken only while the track is playing.
		if (track.getPlayState() == PLAYSTATE_PLAYING) {
			this.updateSmoothedPosition();
		}

		long systemTimeUs = System.nanoTime() / 1000L;
		AudioTimestampPoller audioTimestampPoller = Assertions.checkNotNull(this.audioTimestampPoller);
		boolean useGetTimestampMode = audioTimestampPoller.hasTimestamp();
		long currentPositionUs;
		if (useGetTimestampMode) {
			long audioTimestampUs = framesToDurationUs(audioTimestampPoller.getTimestampFramePosition());
			long audioTimestampSystemTimeUs = audioTimestampPoller.getTimestampNanoTime();
			long elapsedSinceTimestampUs = systemTimeUs - audioTimestampSystemTimeUs;
			// Timestamp position plus the time since the timestamp, scaled by playbackSpeed.
			currentPositionUs = audioTimestampUs + Util.getMediaDurationForPlayoutDuration(elapsedSinceTimestampUs, this.playbackSpeed);
		} else {
			// With no samples yet the raw head position is used; otherwise system time plus the
			// mean offset.
			if (this.latencySampleCount == 0) {
				currentPositionUs = this.getPlaybackPositionUs();
			} else {
				currentPositionUs = systemTimeUs + this.smoothedPlaybackPositionUs;
			}

			// Latency is subtracted only when allowMonotonic is false, and only outside timestamp
			// mode.
			if (!allowMonotonic) {
				currentPositionUs = Math.max(0L, currentPositionUs - this.latencyUs);
			}
		}

		 // On a mode change, the last returned position and time become the blend start.
		 if (lastAudioTimestampAvailable !=useGetTimestampMode) {
			lastSystemTimeBeforeSwitchUs = lastSystemTimeUs;
			lastPositionBeforeSwitchUs = lastPositionUs;
		}

		// Blend towards the new position for one second after a mode switch.
		long switchToTimestampDuration = systemTimeUs - lastSystemTimeBeforeSwitchUs ;
		if (switchToTimestampDuration < MICROS_PER_SECOND) {
			long estimatedUs = lastPositionBeforeSwitchUs
					+ Util.getMediaDurationForPlayoutDuration(switchToTimestampDuration, playbackSpeed);
			// Ratio in thousandths: 250 ms after a switch gives 250, so 25% new value and 75%
			// extrapolated value.
			long ratio = 1000 * switchToTimestampDuration / MICROS_PER_SECOND;
			currentPositionUs = (currentPositionUs  * ratio + estimatedUs  * (1000 - ratio)) / 1000 ;
		}

		// The first increase in position reports the start. Wall-clock time minus the playout time
		// of that advance estimates when playout began.
		if ( hasReportedStartPosition == false) {
			if (currentPositionUs > lastPositionUs) {
				hasReportedStartPosition = true;
				long mediaDurationSinceLastPositionUs = currentPositionUs  - lastPositionUs ;
				long playoutDurationSinceLastPositionUs =
						Util.getPlayoutDurationForMediaDuration(Util.usToMs(mediaDurationSinceLastPositionUs),  playbackSpeed);
				long pendingPlayoutDurationMs = System.currentTimeMillis() - Util.usToMs(playoutDurationSinceLastPositionUs);
				listener.onPositionAdvancing(pendingPlayoutDurationMs);
			}
		}

		// Kept for the next call's blend and start detection.
		lastSystemTimeUs = systemTimeUs;
		lastPositionUs = currentPositionUs;
		lastAudioTimestampAvailable = useGetTimestampMode;


		return currentPositionUs;
	}

	
	/**
	 * Returns the duration of the written frames that have not been played yet, in milliseconds.
	 *
	 * @param writtenFrames The number of written frames.
	 */
	public long estimatePositionUs(long writtenFrames) {
		// Negative when the head has passed writtenFrames.
		return Util.usToMs(framesToDurationUs(writtenFrames - getPlaybackHeadPosition()));
	}

	/** Extrapolates the head position from now on, capped at {@code positionUs}. */
	public void setStopPosition(long positionUs) {
		// Read the head before setting stopTimestampUs; once it is set, getPlaybackHeadPosition
		// extrapolates instead of reading the track.
		stopPlaybackHeadPosition = getPlaybackHeadPosition();
		stopTimestampUs = SystemClock.elapsedRealtime() * 1000;
		stopPositionUs = positionUs;
	}

	/**
	 * Returns whether written frames remain to be played.
	 *
	 * @param writtenFrames The number of written frames which were submitted to the {@link
	 *     AudioTrack}.
	 */
	public boolean hasPendingData(long writtenFrames) {
		// A passthrough track paused at zero still counts as having pending data.
		return writtenFrames > getPlaybackHeadPosition() || isPassthroughPausedAtZero();
	}

	/** Returns whether the track is in the playing state. */
	public boolean isPlaying() {
		return  Assertions.checkNotNull(this.audioTrack).getPlayState() == PLAYSTATE_PLAYING;
	}

	public boolean isUnderrunTimeoutExceeded(long writtenFrames)
	{
		// 200 ms matches FORCE_RESET_WORKAROUND_TIMEOUT_MS; requires a running underrun timer and
		// some frames written.
		return this.underrunStartTimeMs != C.TIME_UNSET && writtenFrames > 0L && SystemClock.elapsedRealtime() - this.underrunStartTimeMs >= 200L;
	}

	
	/**
	 * Checks the state of the audio track and returns whether the caller can write data to the track.
	 * Notifies {@link PositionListener} of any underruns.
	 *
	 * @param writtenFrames The number of frames that have been written.
	 * @return Whether the caller can write data to the track.
	 */
	public boolean checkForUnderrun(long writtenFrames) {
		int playState = Assertions.checkNotNull(this.audioTrack).getPlayState();
		if (needsPassthroughWorkaround) {
			// A paused passthrough track takes no writes and clears the underrun flag; a stopped
			// one at zero takes none either.
			if (playState == PLAYSTATE_PAUSED) {
				possibleUnderrun = false;
				return false;
			} else if (playState == PLAYSTATE_STOPPED && getPlaybackHeadPosition() == 0) {
				return false;
			}
		}
		boolean hadPossibleUnderrun = possibleUnderrun;
		possibleUnderrun = hasPendingData(writtenFrames);
		// An underrun is reported when pending data ran out between two checks while the track was
		// not stopped.
		if (hadPossibleUnderrun && !possibleUnderrun && playState != PLAYSTATE_STOPPED) {
			listener.onUnderrun(
					bufferSize, Util.usToMs(bufferSizeUs));
		}
		return true;
	}
	/**
	 * Resets the sync state and, unless a stop position is set, the timestamp poller.
	 *
	 * @return Whether the timestamp poller was reset.
	 */
	public boolean pauseAndDrainPlayout() {
		resetSyncParams();
		// While a stop position is set, the poller keeps its state.
		if (stopTimestampUs == C.TIME_UNSET) {
			 Assertions.checkNotNull(audioTimestampPoller).reset();
			return true;
		}
		return false;
	}
	/** Resets the position tracker. */
	public void reset() {
		resetSyncParams();
		// configure must be called again before position queries.
		audioTrack = null;
		audioTimestampPoller = null;
	}

    /**
     * Sets the {@link AudioTrack} to wrap. Subsequent method calls on this instance relate to this
     * track's position, until the next call to {@link #reset()}.
     * @param audioTrack The audio track to wrap.
     * @param isPassthrough Whether passthrough output is enabled.
     * @param encoding The audio encoding of the audio track.
     * @param pcmFrameSize The size of a PCM frame, in bytes.
     * @param bufferSize The audio track buffer size, in bytes.
     */
    public void configure(AudioTrack audioTrack, boolean isPassthrough, int encoding, int pcmFrameSize, int bufferSize) {
        this.audioTrack = audioTrack;
        this.pcmFrameSize = pcmFrameSize;
        this.bufferSize = bufferSize;
        this.audioTimestampPoller = new AudioTimestampPoller(audioTrack);
        this.sampleRate = audioTrack.getSampleRate();
        this.needsPassthroughWorkaround = isPassthrough && needsPassthroughWorkaround(encoding);
        this.isRawOutput = Util.isEncodingLinearPcm(encoding);
        // 17640 bytes / 4 = 4410 frames at 44100 Hz gives 100,000 us; left unset for non-PCM
        // output.
        this.bufferSizeUs = this.isRawOutput ? this.framesToDurationUs(bufferSize / pcmFrameSize) : C.TIME_UNSET;
        this.previousPlaybackHeadPosition = 0L;
        this.playbackHeadWrapCount = 0L;
        this.playbackHeadOffset = 0L;
        this.possibleUnderrun = false;
        // No stop position and no underrun are in progress for a new track.
        this.stopTimestampUs = C.TIME_UNSET;
        this.underrunStartTimeMs = C.TIME_UNSET;
        this.lastGetLatencyTime = 0L;
        this.latencyUs = 0L;
        this.playbackSpeed = 1.0F;
    }

    public void setPlaybackSpeed(float playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
        // Resets the poller so timestamps taken at the old speed are not extrapolated at the new
        // speed.
        if (this.audioTimestampPoller != null) {
            AudioTimestampPoller poller = this.audioTimestampPoller;
            poller.reset();
        }
    }

    public void requestTimestampUpdate() {
        AudioTimestampPoller poller = Assertions.checkNotNull(this.audioTimestampPoller);
        // Drops the current timestamp so a fresh one is polled.
        poller.reset();
    }

}
