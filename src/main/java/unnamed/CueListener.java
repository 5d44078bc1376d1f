package unnamed;

import java.util.List;

/**
 * Receives lists of ResultPoint as cues, plus format changes.
 */
public interface CueListener {
    void onCuesChanged(List<ResultPoint> cues);

    void onFormatChanged(MediaFormatInfo format);
}
