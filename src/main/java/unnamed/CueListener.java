/*
 * Callback for a list of result points delivered as cues, and for media format changes.
 */
package unnamed;

import java.util.List;
import com.google.zxing.ResultPoint;
import com.google.android.exoplayer2.Format;

public interface CueListener {
    void onCuesChanged(List<ResultPoint> cues);

    void onFormatChanged(Format format);
}
