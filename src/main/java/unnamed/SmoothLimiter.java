package unnamed;

import java.util.concurrent.TimeUnit;
import com.google.common.annotations.Beta;

/**
 * Idle time fills storedPermits up to maxPermits. A request is granted at nextFreeTicketMicros and
 * pushes that time back by its own cost, so the next caller pays the wait.
 */
@Beta
public abstract class SmoothLimiter extends PermitLimiter
{
    /**
     * The mutable stored permits value.
     */
    public double storedPermits;
    /**
     * The maximum number of stored permits.
     */
    public double maxPermits;

    /**
     * The interval between two unit requests, at our stable rate. E.g., a stable rate of 5 permits
     * per second has a stable interval of 200ms.
     */
    public double stableIntervalMicros;
    /**
     * The time when the next request (no matter its size) will be granted. After granting a request,
     * this is pushed further in the future. Large requests push this further than small requests.
     */
    private long nextFreeTicketMicros = 0L;

    private SmoothLimiter(PermitLimiter.Config config)
    {
        super(config);
    }

    /**
     * Returns the stable rate in permits per second.
     */
    @Override
    public final double getStableIntervalMicros()
    {
        // e.g. stableIntervalMicros 200000 gives 5.0.
        return TimeUnit.SECONDS.toMicros(1L) / stableIntervalMicros;
    }

    @Override
    public final void doSetRate(double permitsPerSecond, long nowMicros)
    {
        // Resync first, so permits earned so far accrue at the old rate.
        resync(nowMicros);

        // e.g. 5 per second gives 200000 µs; a rate of 0.0 gives Infinity.
        double stableIntervalMicros = TimeUnit.SECONDS.toMicros(1L) / permitsPerSecond;

        this.stableIntervalMicros = stableIntervalMicros;
        updateRates(permitsPerSecond, stableIntervalMicros);
    }

    public abstract void updateRates(double permitsPerSecond, double stableIntervalMicros);

    @Override
    public final long queryEarliestAvailable(long nowMicros)
    {
        return nextFreeTicketMicros;
    }

    @Override
    public final long reserveEarliestAvailable(int requiredPermits, long nowMicros)
    {
        resync(nowMicros);
        // This request gets the old ticket; its cost only delays later requests.
        long returnValue = nextFreeTicketMicros;
        // Stored permits are spent first, then the rest at the stable interval. E.g. 3 needed, 1
        // stored, interval 200000: 400000 µs plus the stored cost.
        double storedPermitsToSpend = Math.min(requiredPermits, this.storedPermits);
        double freshPermits = requiredPermits - storedPermitsToSpend;
        long waitMicros =
                storedPermitsToWaitTime(this.storedPermits, storedPermitsToSpend)
                        + (long) (freshPermits * stableIntervalMicros);

        this.nextFreeTicketMicros = MathUtil.add(nextFreeTicketMicros, waitMicros);
        this.storedPermits -= storedPermitsToSpend;
        return returnValue;
    }

    /**
     * Returns the number of microseconds during cool down that we have to wait to get a new permit.
     */
    public abstract double coolDownIntervalMicros();

    /**
     * Translates a specified portion of our currently stored permits which we want to spend/acquire,
     * into a timespan which we can use to calculate the next nextFreeTicket.
     */
    public abstract long storedPermitsToWaitTime(double storedPermits, double permitsToTake);

    /**
     * Updates {@code storedPermits} and {@code nextFreeTicketMicros} based on the current time.
     */
    public void resync(long nowMicros)
    {
        // if nextFreeTicket is in the past, upcoming permits are (fully) granted...
        if (nowMicros > nextFreeTicketMicros)
        {
            // e.g. 1 s past the ticket with a 200000 µs cool-down adds 5 permits, capped at
            // maxPermits.
            double newPermits = (nowMicros - nextFreeTicketMicros) / coolDownIntervalMicros();
            storedPermits = Math.min(maxPermits, storedPermits + newPermits);
            nextFreeTicketMicros = nowMicros;
        }
    }

    /**
     * Stored permits cost more than the stable interval, up to coldFactor times it, so the rate
     * ramps up after idle.
     */
    public static final class WarmUpLimiter extends SmoothLimiter
    {

        private final long warmupMicros;
        /**
         * The slope of the line from the stable interval (when permits == 0) to the cold interval
         * (when permits == maxPermits)
         */
        private double slope;
        private double thresholdPermits;
        private double coldFactor;

        public WarmUpLimiter(PermitLimiter.Config config, long warmupPeriod, TimeUnit timeUnit, double coldFactor)
        {
            super(config);
            this.warmupMicros = timeUnit.toMicros(warmupPeriod);
            this.coldFactor = coldFactor;
        }

        @Override
        public void updateRates(double permitsPerSecond, double stableIntervalMicros)
        {
            double oldMaxPermits = maxPermits;
            double coldIntervalMicros = stableIntervalMicros * coldFactor;
            // e.g. warmup 1000000 µs, interval 200000, coldFactor 3: threshold 2.5, max 2.5 +
            // 2000000/800000 = 5.0, slope 400000/2.5 = 160000.
            thresholdPermits = 0.5 * warmupMicros / stableIntervalMicros;
            maxPermits = thresholdPermits + 2.0 * warmupMicros / (stableIntervalMicros + coldIntervalMicros);
            slope = (coldIntervalMicros - stableIntervalMicros) / (maxPermits - thresholdPermits);
            if (oldMaxPermits == Double.POSITIVE_INFINITY)
            {
                // if we don't special-case this, we would get storedPermits == NaN, below
                storedPermits = 0.0;
            }
            else
            {
                // The first call starts full (cold). Later calls keep the same fraction full, e.g.
                // 2 of 4 becomes 2.5 of 5.
                storedPermits =
                        (oldMaxPermits == 0.0)
                                ? maxPermits // initial state is cold
                                : storedPermits * maxPermits / oldMaxPermits;
            }
        }

        @Override
        public long storedPermitsToWaitTime(double storedPermits, double permitsToTake)
        {
            // Area under the interval curve: a trapezoid above the threshold, flat below it. With
            // the numbers above, stored 5, take 1: (600000 + 440000) / 2 = 520000 µs.
            double availablePermitsAboveThreshold = storedPermits - thresholdPermits;
            long micros = 0;
            // measuring the integral on the right part of the function (the climbing line)
            if (availablePermitsAboveThreshold > 0.0)
            {
                double permitsAboveThresholdToTake = Math.min(availablePermitsAboveThreshold, permitsToTake);
                double length =
                        permitsToTime(availablePermitsAboveThreshold)
                                + permitsToTime(availablePermitsAboveThreshold - permitsAboveThresholdToTake);
                micros = (long) (permitsAboveThresholdToTake * length / 2.0);
                permitsToTake -= permitsAboveThresholdToTake;
            }
            // measuring the integral on the left part of the function (the horizontal line)
            micros += (long) (stableIntervalMicros * permitsToTake);
            return micros;
        }

        private double permitsToTime(double permits)
        {
            return stableIntervalMicros + permits * slope;
        }

        @Override
        public double coolDownIntervalMicros()
        {
            // e.g. 1000000 / 5 = 200000 µs, so refilling from empty takes the warm-up period.
            return warmupMicros / maxPermits;
        }
    }

    /**
     * Stored permits cost no wait, allowing bursts of up to multiplier seconds' worth of permits.
     */
    public static final class BurstyLimiter extends SmoothLimiter
    {
        public final double multiplier;

        public BurstyLimiter(PermitLimiter.Config config, double maxBurstSeconds)
        {
            super(config);
            multiplier = maxBurstSeconds;
        }

        @Override
        public void updateRates(double permitsPerSecond, double stableIntervalMicros)
        {
            double oldMaxPermits = this.maxPermits;
            // e.g. multiplier 1.0 at 5 per second stores at most 5.
            maxPermits = multiplier * permitsPerSecond;
            if (oldMaxPermits == Double.POSITIVE_INFINITY)
            {
                // if we don't special-case this, we would get storedPermits == NaN, below
                storedPermits = maxPermits;
            }
            else
            {
                storedPermits =
                        (oldMaxPermits == 0.0)
                                ? 0.0 // initial state
                                : storedPermits * maxPermits / oldMaxPermits;
            }
        }

        @Override
        public long storedPermitsToWaitTime(double storedPermits, double permitsToTake)
        {
            return 0L;
        }

        @Override
        public double coolDownIntervalMicros()
        {
            return stableIntervalMicros;
        }
    }
}
