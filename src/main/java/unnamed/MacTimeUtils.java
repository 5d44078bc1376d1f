/*
 * Converts between Java Dates and MacOS timestamps in seconds by adding or removing a fixed
 * offset.
 */
package unnamed;

import java.util.Date;

public class MacTimeUtils {

    /**
     * @return MacOS系统时间戳（秒）
     */
    public static long toMacTimestamp(Date date) {
        // Milliseconds are truncated, so a round trip drops sub-second precision. Epoch 0 maps to
        // 2082844800.
        return date.getTime() / 1000 + 2082844800L;
    }

    /**
     * @param macTimestamp MacOS系统时间戳（秒）
     */
    public static Date fromMacTimestamp(long macTimestamp) {
        return new Date((macTimestamp - 2082844800L) * 1000);
    }
}
