/*
 * Accumulates x/y pairs in one pass, keeping a StatsAccumulator per variable plus productSum, the
 * running sum of products of each pair's deltas from the means. Covariances, the Pearson
 * correlation and a least-squares line are all derived from those three pieces. Once any
 * non-finite pair arrives, productSum stays NaN from then on and surfaces as NaN results.
 */
package unnamed;

import com.google.common.math.PairedStats;
import com.google.common.math.Stats;
import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;

@Beta
@GwtIncompatible
public final class PairedStatsAccumulator {
    private final StatsAccumulator xAccumulator = new StatsAccumulator();
    private final StatsAccumulator yAccumulator = new StatsAccumulator();
    private double productSum = 0.0D;

    public void add(double x, double y) {
        this.xAccumulator.add(x); //直接把X增加到X中
        if (FiniteChecks.isFinite(x) && FiniteChecks.isFinite(y)) {
            if (this.xAccumulator.count() > 1L)
            {
                // x is already added but y is not, so this multiplies the delta from the new x
                // mean by the delta from the old y mean, the online update that keeps productSum
                // exact. Example: after (1,2), adding (3,6) gives new x mean 2 and old y mean 2,
                // so productSum becomes (3-2)*(6-2)=4.
                this.productSum += (x - this.xAccumulator.mean()) * (y - this.yAccumulator.mean());
            }
        } else {
            this.productSum = (0.0D / 0.0);
        }

        this.yAccumulator.add(y);
    }

    public void merge(PairedStats values) {
        if (values.count() == 0L) {
            return;
        }

        this.xAccumulator.addAll(values.xStats());
        // y is checked because x was just merged; an empty accumulator simply takes the other sum.
        if (this.yAccumulator.count() == 0L) {
            this.productSum = values.sumOfProductsOfDeltas();
        } else {
            // The correction uses the combined x mean and this side's old y mean, which equals the
            // usual merge term of mean differences weighted by both counts.
            this.productSum += values.sumOfProductsOfDeltas() + (values.xStats()
                    .mean() - this.xAccumulator.mean()) * (values.yStats()
                    .mean() - this.yAccumulator.mean()) * values.count();
        }

        this.yAccumulator.addAll(values.yStats());
    }

    public long count() {
        return this.xAccumulator.count();
    }

    public final LinearFit leastSquaresFit() {
        long count = count();
        Preconditions.checkState( count > 1L);
        if (Double.isNaN(this.productSum)) {
            return LinearFit.forNaN();
        }
        double xSumOfSquaresOfDeltas = this.xAccumulator.sumOfSquaresOfDeltas();
        // With spread in both, the slope is productSum over x's sum of squared deltas; for
        // (1,2),(3,6) that is 4/2=2. No y spread gives a horizontal line, no x spread a vertical
        // one, and no spread at all fails the state check.
        if (xSumOfSquaresOfDeltas > 0.0D) {
            if (this.yAccumulator.sumOfSquaresOfDeltas() > 0.0D) {
                return LinearFit.mapping(this.xAccumulator.mean(), this.yAccumulator.mean())
                        .withSlope(this.productSum / xSumOfSquaresOfDeltas);
            }
            return LinearFit.horizontal(this.yAccumulator.mean());
        }
        Preconditions.checkState(this.yAccumulator.sumOfSquaresOfDeltas() > 0.0D);

        return LinearFit.vertical(this.xAccumulator.mean());
    }


    /**
     * 相关性计算
     */
    public final double pearsonCorrelation() {
        Preconditions.checkState(count() > 1L);
        if (Double.isNaN(this.productSum)) {
            return (0.0D / 0.0);
        }
        double xSumSq = this.xAccumulator.sumOfSquaresOfDeltas();
        double ySumSq = this.yAccumulator.sumOfSquaresOfDeltas();
        Preconditions.checkState(xSumSq > 0.0D);
        Preconditions.checkState(ySumSq > 0.0D);
        // Keeps the product above zero so an underflowed product cannot cause division by zero;
        // the clamp then absorbs rounding that pushes the ratio past plus or minus one.
        double productOfSumsOfSquaredDeviations = ensurePositive(xSumSq * ySumSq);
        return clampToUnitRange(this.productSum / Math.sqrt(productOfSumsOfSquaredDeviations));
    }

    public double populationCovariance() {
        Preconditions.checkState(count() != 0L);
        return this.productSum / count();
    }

    public final double sampleCovariance() {
        Preconditions.checkState(count() > 1L);
        return this.productSum / (count() - 1L);
    }

    public PairedStats snapshot() {
        return new PairedStats(this.xAccumulator.snapshot(), this.yAccumulator.snapshot(), this.productSum);
    }

    public Stats getXStats() {
        return this.xAccumulator.snapshot();
    }

    public Stats getYStats() {
        return this.yAccumulator.snapshot();
    }

    /**
     * 校正百分比调整范围
     *
     * @return 调整范围，如果小于= -1/大于=1  都按照-1/1返回
     */
    private static double clampToUnitRange(double value) {
        if (value >= 1.0D) {/*大于百分百值时，都按照百分百喽*/
            return 1.0D;
        }
        if (value <= -1.0D) {
            return -1.0D;
        }
        return value;
    }

    /**
     * 确保值大于0<br/>
     *
     * @return 大于0则正常返回，否贼返回value类型最小值，避免0的参与
     */
    private double ensurePositive(double value) {
        if (value > 0.0D) {
            return value;
        }
        return Double.MIN_VALUE;
    }
}
