/*
 * Builds a seek index of time and byte-position pairs during extraction, starting with time 0 at
 * the first entry position. It answers position-to-time and time-to-seek-point lookups with floor
 * binary searches. New points are dropped unless they come at least 100000 µs after the last
 * stored time, which keeps times strictly ascending. The duration can be replaced later through
 * setDurationUs.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.LongArray;
import com.google.android.exoplayer2.util.Util;

public final class IndexSeekMap implements Seeker {
    @VisibleForTesting
    public static final long MIN_TIME_BETWEEN_POINTS_US = 100000;
    private final LongArray timesUs;
    private final LongArray positions;
    private final long dataEndPosition;
    private long durationUs;

    public IndexSeekMap(long durationUs, long firstEntryPosition, long inputLength) {
        this.durationUs = durationUs;
        this.dataEndPosition = inputLength;
        LongArray timeList = new LongArray();
        this.timesUs = timeList;
        LongArray positionList = new LongArray();
        this.positions = positionList;
        timeList.add(0L);
        positionList.add(firstEntryPosition);
    }

    public boolean isWithinGap(long timeUs) {
        LongArray times = this.timesUs;
        // Example: with a last stored time of 150000, 200000 gives a gap of 50000 and is skipped,
        // while 260000 is kept; any earlier time gives a negative gap and is also skipped.
        return timeUs - times.get(times.size() - 1) < MIN_TIME_BETWEEN_POINTS_US;
    }

    @Override
    public long getTimeForPosition(long position) {
        // A floor search with stayInBounds returns index 0 for positions before the first entry,
        // mapping them to time 0.
        int index = Util.binarySearchFloor(this.positions, position, true, true);
        return this.timesUs.get(index);
    }

    public void addSeekPoint(long timeUs, long position) {
        if (!isWithinGap(timeUs)) {
            this.timesUs.add(timeUs);
            this.positions.add(position);
        }
    }

    @Override
    public long getDataEndPosition() {
        return this.dataEndPosition;
    }

    public void setDurationUs(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        int lowerIndex = Util.binarySearchFloor(this.timesUs, timeUs, true, true);
        SeekPoint lowerSeekPoint = new SeekPoint(this.timesUs.get(lowerIndex), this.positions.get(lowerIndex));
        // Example: with times 0, 150000 and 300000, timeUs 200000 gives lower index 1 and the pair
        // (150000, 300000); an exact hit or the last index yields a single point.
        if (lowerSeekPoint.timeUs != timeUs && lowerIndex != this.timesUs.size() - 1) {
            int upperIndex = lowerIndex + 1;
            SeekPoint upperSeekPoint = new SeekPoint(this.timesUs.get(upperIndex), this.positions.get(upperIndex));
            return new SeekMap.SeekPoints(lowerSeekPoint, upperSeekPoint);
        }
        return new SeekMap.SeekPoints(lowerSeekPoint);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }
}
