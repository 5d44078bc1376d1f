/*
 * Mixes the fixed sepia weights with the identity matrix in proportion to intensity, then applies
 * the result through applyColorMatrix.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Blends the image with its sepia tone: intensity 0 leaves it, 1 gives full sepia.
 */
public class GpuSepiaFilter extends GpuImageFilter {

    private static final float[] SEPIA = {
            0.3588f, 0.7044f, 0.1368f,
            0.2990f, 0.5870f, 0.1140f,
            0.2392f, 0.4696f, 0.0912f};

    private float intensity = 1.0f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        float[] matrix = new float[20];
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float identity = row == column ? 1f : 0f;
                // row * 5 + column places the 3×3 mix in the colour columns of the 4×5 matrix. At
                // intensity 0.5 the red row is 0.6794, 0.3522, 0.0684.
                matrix[row * 5 + column] = intensity * SEPIA[row * 3 + column] + (1f - intensity) * identity;
            }
        }
        // Index 18 is the alpha-to-alpha entry; left at 0, every pixel would turn fully
        // transparent.
        matrix[18] = 1f;
        return applyColorMatrix(source, new ColorMatrix(matrix));
    }
}
