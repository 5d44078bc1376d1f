package unnamed;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

/**
 * Index of all samples in a track.
 */
public final class SampleIndex {

    public final int trackId;
    public final int sampleCount;
    public final SegmentInfo format;
    public final long[] offsets;
    public final int[] sizes;
    public final long[] timesUs;
    public final int[] flags;
    public final long durationUs;

    /**
     * Create a new sample index.
     * @param format The sample format.
     * @param offsets Sample offsets in bytes.
     * @param sizes Sample sizes in bytes.
     * @param trackId ID of the track.
     * @param timesUs Sample times in micro-seconds.
     * @param flags Sample flags.
     * @param durationUs Duration of all samples, in micro-seconds.
     */
    public SampleIndex(SegmentInfo format, long[] offsets, int[] sizes, int trackId,
                       long[] timesUs, int[] flags, long durationUs) {
        // The four arrays are parallel: entry i of each describes sample i, so their lengths must
        // match.
        Assertions.checkArgument(sizes.length == timesUs.length);
        Assertions.checkArgument(offsets.length == timesUs.length);
        Assertions.checkArgument(flags.length == timesUs.length);

        this.format = format;
        this.offsets = offsets;
        this.sizes = sizes;
        this.trackId = trackId;
        this.timesUs = timesUs;
        this.flags = flags;
        this.durationUs = durationUs;
        // The sample count is taken from the shared array length.
        this.sampleCount = offsets.length;

        // The flags array is kept without a copy, so this mark is written into the caller's array.
        // An empty index is left unmarked.
        if (flags.length > 0) {
            // mark the final sample as the last one
            flags[flags.length - 1] |= 0x20000000;
        }
    }

    /**
     * Return the synchronization sample, relative to the given time, that most closely matches or
     * is before the specified time.
     * @param timeUs The time in micro-seconds, relative to the start of the sequence.
     * @return Sample index relative to timeUs, or -1 if no syncSample exists.
     */
    public int getSyncSampleBefore(long timeUs) {
        // The search walks back from the floor index to the nearest sample with bit 0 set. If the
        // index is -1, the loop never runs and -1 is returned.
        int index = Util.binarySearchFloor(timesUs, timeUs, true, false);
        for (int i = index; i >= 0; i--) {
            // bit 0 marks a sync sample
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Return the synchronization sample, relative to the given time, that most closely matches or
     * is after the specified time.
     * @param timeUs The time in micro-seconds, relative to the start of the sequence.
     * @return Sample index relative to timeUs, or -1 if no syncSample exists.
     */
    public int getSyncSampleAfter(long timeUs) {
        // The search walks forward from the ceiling index. An index at or past the end skips the
        // loop and returns -1.
        int index = Util.binarySearchCeil(timesUs, timeUs, true, false);
        for (int i = index; i < timesUs.length; i++) {
            // bit 0 marks a sync sample
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }

}
