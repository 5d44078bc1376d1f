/*
 * Expresses contrast as a colour matrix and applies it through GpuImageFilter's applyColorMatrix,
 * leaving alpha untouched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Scales each colour channel's distance from mid grey: 0 gives flat grey, 1 leaves the image, and
 * values up to 4 raise the contrast.
 */
public class ContrastFilter extends GpuImageFilter {

    private float contrast = 1.0f;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        // The offset keeps mid grey fixed, since out = c*x + (1-c)*127.5. With contrast 2, the
        // value 127.5 stays 127.5, while 200 becomes 272.5, which the matrix clamps to 255.
        float offset = (1f - contrast) * 127.5f;
        return applyColorMatrix(source, new ColorMatrix(new float[] {
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
    }
}
