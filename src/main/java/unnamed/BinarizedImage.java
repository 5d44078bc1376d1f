/*
 * Wraps a Binarizer so callers get rows or the full bit matrix of one image, with the matrix
 * computed once and reused. Crop and rotate ask the underlying LuminanceSource for a transformed
 * copy and wrap it in a new binarizer of the same kind, so each result is a separate
 * BinarizedImage with its own empty cache.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;

public final class BinarizedImage {

    private final Binarizer binarizer;
    /**
     * Null until the first getBlackMatrix call; never reset, so it stays valid only because the
     * binarizer field is final.
     */
    private BitMatrix matrix;

    public BinarizedImage(Binarizer binarizer) {
        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        this.binarizer = binarizer;

    }

    /**
     * Check isCropSupported first, since the crop call on the source decides what happens when
     * cropping is not supported.
     */
    public BinarizedImage crop(int left, int top, int width, int height) {
        LuminanceSource croppedSource = binarizer.getLuminanceSource().crop(left, top, width, height);
        return new BinarizedImage(binarizer.createBinarizer(croppedSource));
    }

    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        return binarizer.getBlackRow(y, row);
    }

    public BitMatrix getBlackMatrix() throws NotFoundException {
        // If the binarizer throws NotFoundException, nothing is cached and the next call tries
        // again.
        if (matrix == null) {
            matrix = binarizer.getBlackMatrix();
        }
        return matrix;
    }

    public int getWidth() {
        return binarizer.getWidth();
    }

    public int getHeight() {
        return binarizer.getHeight();
    }

    public boolean isCropSupported() {
        return binarizer.getLuminanceSource().isCropSupported();
    }

    public boolean isRotateSupported() {
        return binarizer.getLuminanceSource().isRotateSupported();
    }

    public BinarizedImage rotateCounterClockwise45() {
        LuminanceSource rotatedSource = binarizer.getLuminanceSource().rotateCounterClockwise45();
        return new BinarizedImage(binarizer.createBinarizer(rotatedSource));
    }

    public BinarizedImage rotateCounterClockwise() {
        LuminanceSource rotatedSource = binarizer.getLuminanceSource().rotateCounterClockwise();
        return new BinarizedImage(binarizer.createBinarizer(rotatedSource));
    }

    @Override
    public String toString() {
        try {
            // Goes through getBlackMatrix, so printing an image fills the matrix cache as a side
            // effect.
            return getBlackMatrix().toString();
        } catch (NotFoundException e) {
            // An image with no black matrix prints as an empty string rather than letting the
            // exception escape.
            return "";
        }
    }
}
