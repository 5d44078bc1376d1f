/*
 * Shared constants. TimeUnit gives each span its length in milliseconds, so a count times
 * getMillis converts it: 3 of MIN is 3 * 60000 = 180000 ms.
 */
package com.mm.michat.utils;

/**
 * Shared constants of the utilities.
 */
public class ConstUtil {

    /** Units of a time span, each with its length in milliseconds. */
    public enum TimeUnit {
        MSEC(1L),
        SEC(1000L),
        MIN(60 * 1000L),
        HOUR(60 * 60 * 1000L),
        DAY(24 * 60 * 60 * 1000L);

        private final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }

        public long getMillis() {
            return millis;
        }
    }
}
