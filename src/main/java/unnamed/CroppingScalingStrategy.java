package unnamed;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

public class CroppingScalingStrategy extends PreviewScalingStrategy {
    private static final String TAG = "ex3";

    /**
     * Scores a preview size for the viewfinder; higher is better, and 0 for an empty preview.
     */
    @Override
    public float getScore(Size preview, Size viewfinder) {
        if (preview.width <= 0 || preview.height <= 0) {
            return 0f;
        }

        // Preview scaled to fill the viewfinder.
        Size scaledPreview = preview.scaleFit(viewfinder);

        // For example, a 640-wide preview fitted to 1280 gives a ratio of 2.
        float scaleRatio = (scaledPreview.width * 1.0f) / preview.width;

        // Upscaling is penalised
        if (scaleRatio > 1.0f) {
            // A ratio of 2 becomes 0.5 to the power 1.1, about 0.47, so upscaling scores below 1.
            scaleRatio = (float) Math.pow(1.0f / scaleRatio, 1.1);
        }

        // Share of the scaled preview that remains visible in the viewfinder
        float widthScale = viewfinder.width * 1.0f / scaledPreview.width;
        float heightScale = viewfinder.height * 1.0f / scaledPreview.height;

        // The visible area share is cubed and inverted, so heavy cropping cuts the score sharply.
        float scaleFactor = heightScale * widthScale;
        scaleRatio = scaleRatio * (1 / scaleFactor / scaleFactor / scaleFactor);

        return scaleRatio;
    }

    @Override
    public Rect scalePreview(Size size, Size frame) {
        // Scaled preview centred on the wanted frame; the overflow is cropped.
        Size scaledPreview = size.scaleCrop(frame);
        Log.i(TAG, "Preview: " + size + "; Scaled: " + scaledPreview + "; Want: " + frame);
        // Offsets are half the overflow on each side; for example, a 1000-wide scaled preview and
        // 800-wide frame give dx 100, so the rect spans -100 to 900.
        int dx = (scaledPreview.width - frame.width) / 2;
        int dy = (scaledPreview.height - frame.height) / 2;
        return new Rect(-dx, -dy, scaledPreview.width - dx, scaledPreview.height - dy);
    }
}
