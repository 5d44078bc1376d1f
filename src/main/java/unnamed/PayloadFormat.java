/*
 * Immutable value holding a media format, a clock rate and a copy of the fmtp parameters.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * The format of an RTP payload as the session description gives it: the media format, the RTP
 * clock rate and the format-specific (fmtp) parameters.
 */
public final class PayloadFormat {

    public final Format format;
    public final int clockRate;
    public final ImmutableMap<String, String> fmtpParameters;

    public PayloadFormat(Format format, int clockRate, Map<String, String> fmtpParameters) {
        this.format = format;
        this.clockRate = clockRate;
        // ImmutableMap.copyOf snapshots the map, so later changes by the caller are not seen; a
        // null map, key or value throws NullPointerException.
        this.fmtpParameters = ImmutableMap.copyOf(fmtpParameters);
    }
}
