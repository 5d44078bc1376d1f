/*
 * Mutable holder for a QR code's BitMatrix together with its width, height, module size and an
 * inverted flag. Setters do no checks, so width and height need not match the matrix, and unset
 * fields stay 0, null or false.
 */
package unnamed;

import com.google.zxing.common.BitMatrix;

public final class QrCodeData {

    private int width;
    private int height;
    /**
     * getMatrix returns this same object, so changes made through the returned matrix show here
     * too.
     */
    private BitMatrix matrix;
    private int moduleSize;
    private boolean inverted;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public BitMatrix getMatrix() {
        return matrix;
    }

    public int getModuleSize() {
        return moduleSize;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMatrix(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public void setModuleSize(int moduleSize) {
        this.moduleSize = moduleSize;
    }

}
