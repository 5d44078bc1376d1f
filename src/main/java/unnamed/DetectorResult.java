package unnamed;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.ResultPoint;

/**
 * Pairs a ZXing BitMatrix with an array of ResultPoints, storing both as passed and returning
 * those same references from the final getters.
 */
public class DetectorResult {

    private final BitMatrix bits;
    private final ResultPoint[] points;

    public DetectorResult(BitMatrix bits, ResultPoint[] points) {
        this.bits = bits;
        this.points = points;
    }

    public final BitMatrix getBits() {
        return bits;
    }

    public final ResultPoint[] getPoints() {
        return points;
    }

}
