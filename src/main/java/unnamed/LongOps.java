/*
 * Contract for arithmetic, min/max, rounding and clock reads on long values, plus turning a
 * duration into a Segment; UNSET is -1.
 */
package unnamed;

public interface LongOps {
    int UNSET = -1;

    long min(long first, long second);

    long max(long first, long second);

    long add(long lhs, long rhs);
    long multiply(long lhs, long rhs);
    long subtract(long lhs, long rhs);
    long floor(long value);
    long round(long value);

    boolean isEnabled();

    long now();

    Segment toRange(long duration);
}
