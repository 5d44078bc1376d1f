package unnamed;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

/**
 * Scaling strategy that crops the scaled preview to the wanted size.
 *
 */
public class PreviewScalingStrategy2 extends PreviewScalingStrategy {
    private static final String TAG = "cx3";

    @Override
    public float getScore(Size source, Size dest) {
        // A non-positive source size scores 0, which also keeps the divisions below off zero.
        if (source.width <= 0 || source.height <= 0) {
            return 0.0f;
        }
        Size scaled = source.scaleCrop(dest);

        // Penalize scaling the preview up.
        float scale =  (float)scaled.width / (float) source.width;
        // Upscaling is damped: a factor of 2 becomes 0.5^1.1, about 0.47.
        if (scale > 1.0f) {
            // Shrink 'upsized' Difference Factor as the difference between preview and frame gets bigger
            scale = (float)Math.pow(1.0f / scale, 1.1);
        }

        // Calculate how close the camera preview is to filling the scaled area.
        float scaleX = (float)scaled.width / (float) dest.width;
        float scaleY = (float)scaled.height / (float) dest.height;
        float scaleScore = scaleX + scaleY;
        // An exact fill gives scaleX = scaleY = 1, so 1 / 2 / 2 = 0.25; overshoot lowers the
        // score.
        scaleScore = 1.0f / scaleScore / scaleScore;

        return scale * scaleScore;
    }

    // Center the scaled preview over the wanted area
    @Override
    public Rect scalePreview(Size source, Size dest) {
        Size scaled = source.scaleCrop(dest);

        Log.i(TAG, "Preview: " + source + "; Scaled: " + scaled + "; Want: " + dest);

        // Example: scaled 1200x800 into 1000x800 gives dx = 100 and Rect(-100, 0, 1100, 800). Odd
        // differences lose half a pixel to integer division.
        int dx = (scaled.width - dest.width) / 2;
        int dy = (scaled.height - dest.height) / 2;

        return new Rect(-dx, -dy, scaled.width - dx, scaled.height - dy);
    }
}
