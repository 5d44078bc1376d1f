package unnamed;

import androidx.annotation.NonNull;

/**
 * Describes a rational number.
 */
public final class Rational2 {
    private final long numerator;
    private final long denominator;

    public Rational2(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public Rational2(double value) {
        // Scales by 10000 and truncates toward zero, so 0.12345 becomes 1234/10000.
        this((long) (value * 10000), 10000);
    }

    public long getDenominator() {
        return denominator;
    }

    public long getNumerator() {
        return numerator;
    }

    public double toDouble() {
        return numerator / (double) denominator;
    }

    @NonNull
    @Override
    public String toString() {
        return numerator + "/" + denominator;
    }
}
