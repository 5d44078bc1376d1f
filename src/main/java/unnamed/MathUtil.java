/*
 * Stateless static helpers: a checked long-to-int narrowing, UTF-8 encoding and decoding that pass
 * null through, and an integer ceiling division.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Small number and text helpers shared by the box, buffer and rate-limiter code.
 */
public final class MathUtil {

    private MathUtil() {
    }

    /** Narrows a long to an int; a value outside the int range is an error, never truncated. */
    public static int toInt(long value) {
        // For example 2147483648L throws, while -2147483648L is kept as Integer.MIN_VALUE.
        if (value > Integer.MAX_VALUE || value < Integer.MIN_VALUE) {
            throw new RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group (" + value + ")");
        }
        return (int) value;
    }

    /** Number of bytes the string takes in UTF-8. */
    public static int utf8Length(String s) {
        // Null counts as 0 bytes; otherwise the string is encoded in full, e.g. "é" gives 2.
        return s == null ? 0 : toUtf8Bytes(s).length;
    }

    public static byte[] toUtf8Bytes(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    public static String fromUtf8Bytes(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** numerator / denominator rounded up, for positive values. */
    public static int ceilDivide(int numerator, int denominator) {
        // For example 10 and 4 give (10 + 3) / 4 = 3; the sum must fit in an int, and a zero
        // denominator throws ArithmeticException.
        return (numerator + denominator - 1) / denominator;
    }
}
