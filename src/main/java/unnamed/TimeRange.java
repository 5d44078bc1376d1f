/*
 * Holds final fields pairing an ExoPlayer Cue with the start and end times given at construction.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;

public final class TimeRange {
    public final Cue owner;
    public final long startTime;
    public final long endTime;

    public TimeRange(Cue owner, long startTime, long endTime) {
        this.owner = owner;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
