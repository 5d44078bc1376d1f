/*
 * Picks a track output for a payload from its sample MIME type. AAC LATM, AC-3 and H.264 each map
 * to their own sample reader, and any other type yields null.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.util.Assertions;

public final class CodecSelectorFactory implements TrackOutput.OutputFactory {
    @Override // unnamed.TrackOutput.OutputFactory
    @Nullable
    public TrackOutput create(PayloadFormat trackInfo) {
        // A null MIME type fails here, before any reader is chosen.
        String mimeType = Assertions.checkNotNull(trackInfo.format.sampleMimeType);
        switch (mimeType) {
            case "audio/mp4a-latm":
                return new RtpAacSampleReader(trackInfo);
            case "audio/ac3":
                return new RtpAc3SampleReader(trackInfo);
            case "video/avc":
                return new RtpH264SampleReader(trackInfo);
            default:
                return null;
        }
    }
}
