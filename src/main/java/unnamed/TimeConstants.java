/*
 * Holds shared constants: millisecond durations built up from MILLIS_PER_SECOND, negative error
 * codes in ErrorCodes, push configuration strings in PushConfig, and zero as both an int and a
 * boxed Long. The products use long literals, so each duration is computed in long arithmetic.
 */
package unnamed;

/**
 * 有关时间的常量值
 */
public class TimeConstants {

    /**
     * 数字0
     */
    public static final int ZERO = 0;

    /**
     * 每秒的毫秒数
     */
    public static final long MILLIS_PER_SECOND = 1000L;
    /**
     * 每分钟的毫秒数
     */
    public static final long MILLIS_PER_MINUTE = 60L * MILLIS_PER_SECOND;
    /**
     * 每小时的毫秒数
     */
    public static final long MILLIS_PER_HOUR = 60L * MILLIS_PER_MINUTE;
    /**
     * 每天的毫秒数
     */
    public static final long MILLIS_PER_DAY = 24L * MILLIS_PER_HOUR;

    /**
     * 每半天的毫秒数
     */
    public static final long MILLIS_PER_HALF_DAY = 12L * MILLIS_PER_HOUR;
    /**
     * 15分钟的毫秒数
     */
    public static final long MILLIS_15_MINUTES = MILLIS_PER_MINUTE * 15L;

    /**
     * 4分钟的毫秒数
     */
    public static final long MILLIS_4_MINUTES = MILLIS_PER_MINUTE * 4L;

    /**
     * 5秒钟的毫秒数
     */
    public static final long MILLIS_5_SECONDS = MILLIS_PER_SECOND * 5L;


    /**
     * Constants for error codes.
     */
    public interface ErrorCodes {
        /**
         * The codes run from -1 down to -17 in steps of one, with each ERROR_n equal to -n.
         */
        int ERROR_1 = -1;
        int ERROR_2 = -2;
        int ERROR_3 = -3;
        int ERROR_4 = -4;
        int ERROR_5 = -5;
        int ERROR_6 = -6;
        int ERROR_7 = -7;
        int ERROR_8 = -8;
        int ERROR_9 = -9;
        int ERROR_10 = -10;
        int ERROR_11 = -11;
        int ERROR_12 = -12;
        int ERROR_13 = -13;
        int ERROR_14 = -14;
        int ERROR_15 = -15;
        int ERROR_16 = -16;
        int ERROR_17 = -17;
    }

    /**
     * Worked value: 30 × 60,000 = 1,800,000 ms; the A, B and C variants all hold this same value.
     */
    public static final long MILLIS_30_MINUTES_A = 30L * MILLIS_PER_MINUTE;
    public static final long MILLIS_5_MINUTES = 5L * MILLIS_PER_MINUTE;
    public static final long MILLIS_10_MINUTES = 10L * MILLIS_PER_MINUTE;

    public static final long MILLIS_30_MINUTES_B = 30L * MILLIS_PER_MINUTE;
    /**
     * 2 × 3,600,000 = 7,200,000 ms.
     */
    public static final long MILLIS_2_HOURS = 2L * MILLIS_PER_HOUR;

    public static final long MILLIS_30_MINUTES_C = 30L * MILLIS_PER_MINUTE;
    public static final long MILLIS_5_MINUTES_B = 5L * MILLIS_PER_MINUTE;
    /**
     * Given as a literal: 10,000 ms is ten seconds, the same as 10L * MILLIS_PER_SECOND.
     */
    public static final long MILLIS_10_SECONDS_B =  10000L;

    public static final long MILLIS_10_MINUTES_B = 10L * MILLIS_PER_MINUTE;//10*60*1000

    /**
     * This one counts seconds, not milliseconds: 300 s is five minutes, while MILLIS_5_MINUTES
     * holds 300,000.
     */
    public static final long SECONDS_300 = 300L;

    public interface PushConfig {
        /**
         * These are strings, not durations; PUSH_APP_CODE stays text even though it holds only
         * digits.
         */
        String PUSH_LIMIT_KEY = "pushSdkLimit100";
        String PUSH_APP_CODE = "57913";
    }




    // 置零
    public static final Long ZERO_LONG = 0L;
}
