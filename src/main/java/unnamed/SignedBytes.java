package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import com.google.common.annotations.GwtCompatible;
import com.google.common.primitives.Bytes;
import com.google.common.base.Preconditions;

/**
 * Static utility methods pertaining to {@code byte} primitives that interpret values as signed.
 */
@GwtCompatible
public final class SignedBytes {
    /**
     * Static helpers only; never instantiated.
     */
    private SignedBytes() {}

    /** The largest power of two that can be represented as a signed {@code byte}. */
    public static final byte MAX_POWER_OF_TWO = 1 << 6;

    /**
     * Returns the {@code byte} value that is equal to {@code value}, if possible.
     *
     * @param value any value in the range of the {@code byte} type
     * @return the {@code byte} value that equals {@code value}
     * @throws IllegalArgumentException if {@code value} is greater than {@link Byte#MAX_VALUE} or
     *     less than {@link Byte#MIN_VALUE}
     */
    public static byte checkedCast(long value) {
        // The cast keeps the low 8 bits. Comparing with the original detects loss: 200 casts to
        // -56, which differs, so it is rejected.
        byte result = (byte) value;
        Preconditions.checkArgument(result == value, "Out of range: %s", value);
        return result;
    }

    /**
     * Returns the {@code byte} nearest in value to {@code value}.
     *
     * @param value any {@code long} value
     * @return the same value cast to {@code byte} if it is in the range of the {@code byte} type,
     *     {@link Byte#MAX_VALUE} if it is too large, or {@link Byte#MIN_VALUE} if it is too small
     */
    public static byte saturatedCast(long value) {
        // For example, 300 gives 127 and -300 gives -128. No exception is thrown for any long.
        if (value > Byte.MAX_VALUE) {
            return Byte.MAX_VALUE;
        }
        if (value < Byte.MIN_VALUE) {
            return Byte.MIN_VALUE;
        }
        return (byte) value;
    }

    /**
     * Compares the two specified {@code byte} values. The sign of the value returned is the same as
     * that of {@code ((Byte) a).compareTo(b)}.
     *
     * <p><b>Note:</b> this method simply returns {@code a - b} and does not provide the 'normal'
     * guarantees of {@link Comparator#compare}. Only trust the method to tell you whether the first
     * argument is less than, equal to, or greater than the second. Do not depend on any particular
     * result value.
     *
     * @param a the first {@code byte} to compare
     * @param b the second {@code byte} to compare
     * @return a positive number if {@code a} is greater than {@code b}; a negative number if {@code
     *     a} is less than {@code b}; or zero if they are equal
     */
    public static int compare(byte a, byte b) {
        // Both operands lie in -128..127, so the difference lies in -255..255 and cannot overflow
        // an int.
        return a - b; // safe due to restricted range
    }

    /**
     * Returns the least value present in {@code array}.
     *
     * @param array a <i>nonempty</i> array of {@code byte} values
     * @return the value present in {@code array} that is less than or equal to every other value in
     *     the array
     * @throws IllegalArgumentException if {@code array} is empty
     */
    public static byte min(byte... array) {
        // An empty array fails here, before array[0] is read.
        Preconditions.checkArgument(array.length > 0);
        byte min = array[0];
        for (int i = 1; i < array.length; i++) {
            if (array[i] < min) {
                min = array[i];
            }
        }
        return min;
    }

    /**
     * Returns the greatest value present in {@code array}.
     *
     * @param array a <i>nonempty</i> array of {@code byte} values
     * @return the value present in {@code array} that is greater than or equal to every other value
     *     in the array
     * @throws IllegalArgumentException if {@code array} is empty
     */
    public static byte max(byte... array) {
        Preconditions.checkArgument(array.length > 0);
        byte max = array[0];
        for (int i = 1; i < array.length; i++) {
            if (array[i] > max) {
                max = array[i];
            }
        }
        return max;
    }

    /**
     * Returns a string containing the supplied {@code byte} values separated by {@code separator}.
     * For example, {@code join(":", (byte) 1, (byte) 2, (byte) 255)} returns the string {@code
     * "1:2:-1"}.
     *
     * @param separator the text that should appear between consecutive values in the resulting
     *     string (but not at the start or end)
     * @param array an array of {@code byte} values, possibly empty
     */
    public static String join(String separator, byte... array) {
        Preconditions.checkNotNull(separator);
        // An empty array returns "" without touching the separator.
        if (array.length == 0) {
            return "";
        }

        // For pre-sizing a builder, just get the right order of magnitude
        StringBuilder builder = new StringBuilder(array.length * 5);
        // With the first value appended separately, the separator appears only between values,
        // never at the ends.
        builder.append(array[0]);
        for (int i = 1; i < array.length; i++) {
            builder.append(separator).append(array[i]);
        }
        return builder.toString();
    }

    /**
     * Returns a comparator that compares two {@code byte} arrays lexicographically. That is, it
     * compares, using {@link #compare(byte, byte)}, the first pair of values that follow any common
     * prefix, or when one array is a prefix of the other, treats the shorter array as the lesser.
     * For example, {@code [] < [1] < [1, 2] < [2]}.
     *
     * <p>The returned comparator is inconsistent with {@link Object#equals(Object)} (since arrays
     * support only identity equality), but it is consistent with {@link Arrays#equals(byte[],
     * byte[])}.
     */
    public static Comparator<byte[]> lexicographicalComparator() {
        return LexicographicalComparator.INSTANCE;
    }

    /** Sorts the elements of {@code array} in descending order. */
    public static void sort(byte[] array) {
        Preconditions.checkNotNull(array);
        sortRange(array, 0, array.length);
    }

    /** Sorts the elements of {@code array} between {@code fromIndex} inclusive and {@code toIndex} exclusive in descending order. */
    public static void sortRange(byte[] array, int fromIndex, int toIndex) {
        Preconditions.checkNotNull(array);
        // The range is checked before sorting, so a bad index fails here and not inside the sort.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, array.length);
        // The sort is ascending; reversing the same range then makes it descending. For example,
        // [3, -1, 2] becomes [-1, 2, 3] and then [3, 2, -1].
        Arrays.sort(array, fromIndex, toIndex);
        Bytes.reverse(array, fromIndex, toIndex);
    }

    /**
     * A single-constant enum gives one shared, stateless comparator instance.
     */
    public enum LexicographicalComparator implements Comparator<byte[]> {
        INSTANCE;

        @Override
        public int compare(byte[] left, byte[] right) {
            // Only positions present in both arrays are compared element by element.
            int minLength = Math.min(left.length, right.length);
            for (int i = 0; i < minLength; i++) {
                int result = SignedBytes.compare(left[i], right[i]);
                if (result != 0) {
                    return result;
                }
            }
            // When the common prefix is equal, the shorter array sorts first. Both lengths are
            // non-negative, so the difference cannot overflow.
            return left.length - right.length;
        }

        @Override
        public String toString() {
            return "SignedBytes.lexicographicalComparator()";
        }
    }
}
