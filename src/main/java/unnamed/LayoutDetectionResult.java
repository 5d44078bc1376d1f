/*
 * Holds a detection result's bit matrix and points through its superclass, plus a compact flag and
 * counts of layers and data blocks. All of these are set once in the constructor and exposed
 * read-only.
 */
package unnamed;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.ResultPoint;

public final class LayoutDetectionResult extends DetectorResult {

    private final boolean compact;
    private final int layers;
    private final int dataBlocks;

    public LayoutDetectionResult(BitMatrix bits,
                          ResultPoint[] points,
                          boolean compact,
                          int layers,
                          int dataBlocks){
        super(bits, points);
        this.compact = compact;
        this.layers = layers;
        this.dataBlocks = dataBlocks;
    }

    public int getLayers(){
        return layers;
    }

    public int getDataBlocks(){
        return dataBlocks;
    }

    public boolean isCompact(){
        return compact;
    }
}
