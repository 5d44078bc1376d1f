/*
 * Static helpers for bit writers: checkBit throws IllegalArgumentException on a value that is not
 * 0 or 1, and print and println write to standard out only while trace is set.
 */
package unnamed;

/**
 * Checks for bit writers and their labelled trace output. The trace is written to standard out
 * only while {@link #trace} is true.
 */
public final class BitValidator {

    /** Turns the labelled trace of the bit writers on. */
    public static boolean trace;

    private BitValidator() {
    }

    /** Throws IllegalArgumentException unless b is 0 or 1. */
    public static void checkBit(int b) {
        if (b != 0 && b != 1) {
            throw new IllegalArgumentException("Not a bit: " + b);
        }
    }

    /**
     * Prints without a line break, so several calls can build one trace line.
     */
    public static void print(String text) {
        if (trace) {
            System.out.print(text);
        }
    }

    public static void println(String text) {
        if (trace) {
            System.out.println(text);
        }
    }
}
