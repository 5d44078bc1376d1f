/*
 * Brightens or darkens a bitmap by adding brightness × 255 to red, green and blue through a colour
 * matrix, while alpha is left as it is.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Adds brightness to each colour channel: -1 turns the image black, 0 leaves it, 1 turns it white.
 */
public class GpuBrightnessFilter extends GpuImageFilter {

    private float brightness;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        // Example: 0.5 adds 127.5 to each channel; the results are clamped to 0–255, and the
        // default 0 yields an unchanged copy.
        float offset = brightness * 255f;
        return applyColorMatrix(source, new ColorMatrix(new float[] {
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
    }
}
