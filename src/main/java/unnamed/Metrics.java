/*
 * Keeps mutable public counters and timing totals that callers update directly and can fold
 * together from another instance. Recording a time adds to the duration total and the sample count
 * in one step.
 */
package unnamed;

public final class Metrics {
    public int successCount;
    public int failureCount;
    public int totalCount;
    public int retryCount;
    public int errorCount;
    public int cacheHits;
    public int cacheMisses;
    public long totalDuration;
    public int sampleCount;
    public int peakValue;
    public int byteCount;

    /**
     * Single place where duration and sample totals grow, so record and any other caller keep the
     * two sums in step.
     */
    private void accumulate(long dur, int samples) {
        totalDuration += dur;
        sampleCount  += samples;
    }

    public void record(long timeMs) {
        accumulate(timeMs, 1);
    }

    public synchronized void reset() {}

    /**
     * Adds each counter from other into this one, except peakValue, which keeps the larger of the
     * two. For example, peaks 7 and 12 give 12, while counts 3 and 4 give 7.
     */
    public void merge(Metrics other) {
        totalCount    += other.totalCount;
        successCount  += other.successCount;
        failureCount  += other.failureCount;
        retryCount    += other.retryCount;
        errorCount    += other.errorCount;
        cacheHits     += other.cacheHits;
        cacheMisses   += other.cacheMisses;
        byteCount    += other.byteCount;
        peakValue      = Math.max(peakValue, other.peakValue);
        totalDuration += other.totalDuration;
        sampleCount  += other.sampleCount;
    }



}
