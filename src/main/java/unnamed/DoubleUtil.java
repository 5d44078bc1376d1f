package unnamed;

import java.math.BigInteger;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.annotations.VisibleForTesting;

/**
 * A class for arithmetic on doubles that is not covered by {@link Math}.
 *
 * 为不在{@link Math}方法范围内的double提供算数计算支持。
 */
@GwtIncompatible
public final class DoubleUtil {
    /**
     * The number of bits in a mantissa.
     */
    public static final int MANTISSA_BITS = 52;

    /**
     * Bit mask with a 1 for every bit in the (positive) mantissa bits.
     * 掩码值处理数字的尾数。
     */
    public static final long MANTISSA_MASK = (1L << MANTISSA_BITS) - 1L;

    /** Bit mask to isolate the exponent field of a double. */
    public static final long EXPONENT_MASK = 0x7ff0000000000000L;

    /**
     * The bias applied to the exponent.
     */
    public static final int EXPONENT_BIAS = 1023;

    /**
     * Bit mask to isolate the sign bit of a double.
     */
    public static final long SIGN_BIT = 1L << 63;

    /** The implicit leading 1 bit of a normal significand. */
    public static final long IMPLICIT_BIT = 1L << MANTISSA_BITS;

    /** The value of the bits in a double with the value 1.0. */
    @VisibleForTesting
    public static final long ONE_BITS = (long) (EXPONENT_BIAS) << MANTISSA_BITS;

    private DoubleUtil() {
    }

    /**
     * 返回一个大整数的双精度表示，如果大整数太大无法以双精度表示，则返回对应符号的无穷大。
     *
     * @param x 一个大整数
     * @return 大整数的双精度表示
     */
    public static double bigIntegerToDouble(BigInteger x) {
        BigInteger absX = x.abs();
        // This is floor(log2|x|); zero gives -1 and takes the long path.
        int exponent = absX.bitLength() - 1;

        // Below 63 bits |x| fits in a long, so longValue is exact and the conversion to double
        // does the rounding.
        if (exponent < Long.SIZE - 1) {
            return x.longValue();
        }

        if (exponent > Double.MAX_EXPONENT) {
            return x.signum() * Double.POSITIVE_INFINITY;
        }

        /*
      取x的最高 MANTISSA_BITS + 2 位，最低一位与被舍弃的位一起决定是否进位（四舍六入五成双）。
     */
        int discardedBits = exponent - MANTISSA_BITS - 1;
        long truncatedBits = absX.shiftRight(discardedBits).longValue();
        long allButLastBit = truncatedBits >> 1 & MANTISSA_MASK;
        // Round half to even: round up only if the rounding bit is set and either the mantissa is
        // odd or a lower discarded bit is set.
        long increment = (truncatedBits & 1) != 0 && ((allButLastBit & 1) != 0 || absX.getLowestSetBit() < discardedBits) ? 1 : 0;
        // signum -1 is all ones, so only negative values keep the sign bit.
        long signBit = x.signum() & SIGN_BIT;
        long exponentBits = ((long) (exponent + 1023)) << MANTISSA_BITS;
        // Adding rather than OR lets a carry out of an all-ones mantissa raise the exponent, up to
        // infinity near 2^1024.
        long bits = signBit | (exponentBits + (allButLastBit + increment));
        return Double.longBitsToDouble(bits);
    }

    /**
     * 返回双精度值x，如果该值为负数则返回0；为NaN时抛出异常。
     *
     * @param x 输入值
     * @return {@code x} 如果数值大于0 ，{@code 0}如果不大于0
     */
    public static double nonNegativeOrZero(double x) {
        Preconditions.checkArgument(!Double.isNaN(x));
        return x > 0 ? x : 0;
    }

    /**
     * 返回有限双精度数字的有效数字位（规格化数带上隐含的首位1，非规格化数左移一位）。
     * @param x the original
     * @return The significand x .
     */
    public static long getSignificandBits(double x) {

        int exponent = Math.getExponent(x);
        // Zero passes this check and yields 0.
        Preconditions.checkArgument(isFinite(x), "not a normal value");

        // Start with the mantissa, then set the leading 1 bit if it is a normal.
        long result = Double.doubleToRawLongBits(x) & DoubleUtil.MANTISSA_MASK;
        return (exponent == -DoubleUtil.EXPONENT_BIAS)
                ? result << 1  // Number is denormal, shift it to treat the leading 0 as a bit.
                : result | DoubleUtil.IMPLICIT_BIT; // Add the leading 1 bit.
    }

    public static boolean isFinite(double d) {
        return Math.getExponent(d) <= DoubleUtil.EXPONENT_BIAS;
    }
    public static boolean isNormal(double d) {
        return Math.getExponent(d) >= 1 - DoubleUtil.EXPONENT_BIAS;
    }
    public static double nextDown(double d) {
        return -Math.nextUp(-d);
    }




    /**
     * 返回把参数的尾数与指数0组合成的正数，结果在 1 ≤ x < 2 区间内。
     *
     * @param d a {@code double} value whose significand is to be
     * returned
     * @return the significand of the argument
     */
    public static double getSignificand(double d) {
        // The sign is dropped and the exponent set to 0, so -6.0 gives 1.5.
        return Double.longBitsToDouble(
                (Double.doubleToRawLongBits(d) &
                        DoubleUtil.MANTISSA_MASK) | DoubleUtil.ONE_BITS
        );
    }

}
