/*
 * Finds a square bullseye target in a binary image and samples the symbol around it into a module
 * grid, using zxing's white-rectangle detector, grid sampler and a Reed-Solomon decoder over the
 * Aztec parameter field. detectMirror runs the steps in order: findCenter estimates the middle,
 * traceCorners walks out over alternating rings to count them and get four corners,
 * decodeDimensions reads orientation and mode bits along the edges between those corners, and
 * sampleGrid and transformCorners build the result. The rings, compact, rotation, layers and
 * dimension fields carry state from one step to the next, so the steps must run in that order, and
 * an instance keeps the values from its latest detection.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.WhiteRectangleDetector;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class QrCodeDetector {
    /**
     * Four 12-bit reference patterns; the index of the one that detectOrientation matches becomes
     * the rotation.
     */
    private static final int[] formatCodes = {3808, 476, 2107, 1799};
    private final BitMatrix image;
    private int dimension;
    private int layers;
    private int rings;
    private int rotation;
    private boolean compact;

    public QrCodeDetector(BitMatrix bitMatrix) {
        this.image = bitMatrix;
    }

    private static float distance(ResultPoint from, ResultPoint to) {
        return GeometryUtils.distance(from.getX(), from.getY(), to.getX(), to.getY());
    }

    private static float pointDistance(IntPoint a, IntPoint b) {
        return GeometryUtils.distanceInt(a.x, a.y, b.x, b.y);
    }

    /**
     * Scales both diagonals (points 0–2 and 1–3) about their midpoints, placing each endpoint at
     * midpoint ± ratio × diagonal, so a square of side oldSide becomes one of side newSide. Equal
     * sides give ratio 0.5 and return the same points; oldSide 7 and newSide 14 give ratio 1,
     * which doubles the square.
     */
    private static ResultPoint[] extrapolateCorners(ResultPoint[] points, float oldSide, float newSide) {
        float ratio = (newSide / (oldSide * 2.0f));
        float dx0 = points[0].getX() - points[2].getX();
        float dy0 = points[0].getY() - points[2].getY();
        float centerX0 = (points[0].getX() + points[2].getX()) / 2.0f;
        float centerY0 = (points[0].getY() + points[2].getY()) / 2.0f;
        float offsetX0 = ratio * dx0;
        float offsetY0 = ratio * dy0;
        ResultPoint point = new ResultPoint(centerX0 + offsetX0, centerY0 + offsetY0);
        ResultPoint point2 = new ResultPoint(centerX0 - offsetX0, centerY0 - offsetY0);
        float dx1 = points[1].getX() - points[3].getX();
        float dy1 = points[1].getY() - points[3].getY();
        float centerX1 = (points[1].getX() + points[3].getX()) / 2.0f;
        float centerY1 = (points[1].getY() + points[3].getY()) / 2.0f;
        float offsetX1 = ratio * dx1;
        float offsetY1 = ratio * dy1;
        ResultPoint point3 = new ResultPoint(centerX1 + offsetX1, centerY1 + offsetY1);
        ResultPoint point4 = new ResultPoint(centerX1 - offsetX1, centerY1 - offsetY1);
        // Keeps the input's corner order: slots 0 and 2 come from the first diagonal and slots 1
        // and 3 from the second.
        ResultPoint[] result = new ResultPoint[4];
        result[0] = point;
        result[1] = point3;
        result[2] = point2;
        result[3] = point4;
        return result;
    }

    /**
     * Throws when any corner rounds to a pixel outside the image, when no orientation pattern
     * matches, or when the mode bits cannot be corrected; otherwise it sets rotation, layers and
     * dimension.
     */
    private void decodeDimensions(ResultPoint[] corners) throws NotFoundException {
        if (!isInBounds(corners[0]) || !isInBounds(corners[1]) || !isInBounds(corners[2]) || !isInBounds(corners[3])) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Samples per edge: 10 for the 5-ring compact target and 14 for the 7-ring full one.
        int length = this.rings * 2;
        int[] sides = {sampleEdgeBits(corners[0], corners[1], length), sampleEdgeBits(corners[1], corners[2], length), sampleEdgeBits(corners[2], corners[3], length), sampleEdgeBits(corners[3], corners[0], length)};
        this.rotation = detectOrientation(sides, length);
        long modeBits = 0;
        for (int i = 0; i < 4; i++) {
            // Starting at the side chosen by rotation puts the four edges in reading order,
            // however the symbol is turned.
            int side = sides[(this.rotation + i) % 4];
            if (this.compact) {
                // From a 10-bit edge this keeps samples 2 to 8 (7 bits). Samples 0, 1 and 9 were
                // used for orientation, so four sides give 28 bits.
                modeBits = (modeBits << 7) + ((side >> 1) & 127);
            } else {
                // From a 14-bit edge this keeps samples 2–6 and 8–12. It skips the orientation
                // samples 0, 1 and 13 and the middle sample 7, so each side gives 10 bits and four
                // sides give 40.
                modeBits = (modeBits << 10) + (((side >> 2) & 992) + ((side >> 1) & 31));
            }
        }
        int modeMessage = correctAndExtract(modeBits, this.compact);
        if (this.compact) {
            // The 8-bit compact message holds layers−1 in its top 2 bits and dimension−1 in its
            // low 6 bits. For example, 67 (binary 01000011) gives 2 layers and dimension 4.
            this.layers = (modeMessage >> 6) + 1;
            this.dimension = (modeMessage & 63) + 1;
            return;
        }
        // The 16-bit full message holds layers−1 in its top 5 bits and dimension−1 in its low 11
        // bits.
        this.layers = (modeMessage >> 11) + 1;
        this.dimension = (modeMessage & 2047) + 1;
    }

    /**
     * From the center, pushes four corner points out ring by ring, flipping the expected color
     * each time, for at most 9 rings. From the third ring on, a step is accepted only if the side
     * grows evenly and all four edges are one uniform color. Only 5 rings (compact) or 7 rings
     * (full) pass; any other count throws.
     */
    private ResultPoint[] traceCorners(IntPoint center) throws NotFoundException {
        this.rings = 1;
        IntPoint pointA = center;
        IntPoint pointD = pointA;
        IntPoint pointC = pointD;
        boolean color = true;
        IntPoint pointB = pointC;
        IntPoint nextA;
        IntPoint nextB;
        IntPoint nextC;
        IntPoint nextD;
        do {
            // Each corner moves along its own diagonal: A up-right, B down-right, C down-left, D
            // up-left.
            nextA = scanToEdge(pointA, color, 1, -1);
            nextB = scanToEdge(pointB, color, 1, 1);
            nextC = scanToEdge(pointC, color, -1, 1);
            nextD = scanToEdge(pointD, color, -1, -1);
            int currentRings = this.rings;
            if (currentRings > 2) {
                // Compares new side × rings with old side × (rings+2); even ring spacing gives
                // about 1. For example, rings 3 with the side going from 6 to 10 gives 30/30 =
                // 1.0.
                double ratio = (double) (((pointDistance(nextD, nextA) * ((float) currentRings)) / (pointDistance(pointD, pointA) * ((float) (this.rings + 2)))));
                if (ratio < 0.75d || ratio > 1.25d || !checkRingConsistency(nextA, nextB, nextC, nextD)) {
                    break;
                }
            }
            // Rings alternate in color, so the next scan looks for the opposite color.
            color = !color;
            this.rings++;
            pointB = nextB;
            pointC = nextC;
            pointD = nextD;
            pointA = nextA;
        } while (this.rings < 9);
        int ringCount = this.rings;
        if (ringCount == 5 || ringCount == 7) {
            this.compact = ringCount == 5;
            // The half-pixel offsets push each corner outward along its diagonal.
            ResultPoint[] corners = {new ResultPoint(((float) pointA.getX()) + 0.5f, ((float) pointA.getY()) - 0.5f), new ResultPoint(((float) pointB.getX()) + 0.5f, ((float) pointB.getY()) + 0.5f), new ResultPoint(((float) pointC.getX()) - 0.5f, ((float) pointC.getY()) + 0.5f), new ResultPoint(((float) pointD.getX()) - 0.5f, ((float) pointD.getY()) - 0.5f)};
            int finalRings = this.rings;
            // The traced square spans 2×rings−3 modules, and scaling it to 2×rings reaches the
            // band the edge bits are read from. For compact that is 7 scaled to 10.
            return extrapolateCorners(corners, (float) ((finalRings * 2) - 3), (float) (finalRings * 2));
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Walks ceil(length) unit steps from from toward to and counts pixels whose color differs from
     * the start pixel. A change fraction strictly between 0.1 and 0.9 gives 0 (mixed). Otherwise
     * the result is 1 when the line is mostly set pixels and −1 when it is mostly unset, whatever
     * the start color.
     */
    private int classifyLine(IntPoint from, IntPoint to) {
        float length = pointDistance(from, to);
        float stepX = ((float) (to.getX() - from.getX())) / length;
        float stepY = ((float) (to.getY() - from.getY())) / length;
        float x = (float) from.getX();
        float y = (float) from.getY();
        boolean mostlySame = false;
        boolean startColor = this.image.get(from.getX(), from.getY());
        int changes = 0;
        for (int i = 0; i < ((int) Math.ceil((double) length)); i++) {
            x += stepX;
            y += stepY;
            if (this.image.get(GeometryUtils.round(x), GeometryUtils.round(y)) != startColor) {
                changes++;
            }
        }
        float changeRatio = ((float) changes) / length;
        if (changeRatio > 0.1f && changeRatio < 0.9f) {
            return 0;
        }
        if (changeRatio <= 0.1f) {
            mostlySame = true;
        }
        return mostlySame == startColor ? 1 : -1;
    }

    /**
     * Splits the low 28 or 40 bits into 7 or 10 four-bit words, corrects them in place with
     * Reed-Solomon, and packs the first 2 or 4 data words into an 8- or 16-bit value. An
     * uncorrectable set becomes NotFoundException.
     */
    private static int correctAndExtract(long bits, boolean isCompact) throws NotFoundException {
        int codewordCount;
        int dataCount;
        if (isCompact) {
            codewordCount = 7;
            dataCount = 2;
        } else {
            codewordCount = 10;
            dataCount = 4;
        }
        int ecCount = codewordCount - dataCount;
        int[] words = new int[codewordCount];
        // Filling from the end puts the lowest nibble into the last word, so the words read
        // most-significant first.
        for (int index = words.length - 1; index >= 0; index--) {
            words[index] = 15 & ((int) bits);
            bits >>= 4;
        }
        try {
            new ReedSolomonDecoder(GenericGF.AZTEC_PARAM).decode(words, ecCount);
            int result = 0;
            for (int i = 0; i < dataCount; i++) {
                result = (result << 4) + words[i];
            }
            return result;
        } catch (ReedSolomonException e) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Symbol side in modules. Compact is 4 per layer plus 11. Full is 4 per layer plus 15, plus 2
     * more for layers 5–11, 4 more for 12–19, and so on. For example, 6 full layers give 24 + 2 +
     * 15 = 41.
     */
    private int dimensionForMode() {
        if (this.compact) {
            return (this.layers * 4) + 11;
        }
        int layerCount = this.layers;
        if (layerCount <= 4) {
            return (layerCount * 4) + 15;
        }
        return (layerCount * 4) + ((((layerCount - 4) / 8) + 1) * 2) + 15;
    }

    /**
     * Steps diagonally while pixels keep the expected color, backs up to the last matching point,
     * then slides along x and afterwards along y while the color holds. It returns the last
     * matching position, which snaps the point into the corner of the region.
     */
    private IntPoint scanToEdge(IntPoint intPoint, boolean expected, int dX, int dY) {
        int x = intPoint.getX() + dX;
        int y = intPoint.getY();
        // walk diagonally while the color matches
        while (true) {
            y += dY;
            if (!isInside(x, y) || this.image.get(x, y) != expected) {
                break;
            }
            x += dX;
        }
        // Back up to the last diagonal point that still matched.
        int edgeX = x - dX;
        int edgeY = y - dY;
        while (isInside(edgeX, edgeY) && this.image.get(edgeX, edgeY) == expected) {
            edgeX += dX;
        }
        int cornerX = edgeX - dX;
        while (isInside(cornerX, edgeY) && this.image.get(cornerX, edgeY) == expected) {
            edgeY += dY;
        }
        return new IntPoint(cornerX, edgeY - dY);
    }

    /**
     * Estimates the center in two passes. The first takes the white-rectangle corners of the whole
     * image; if none are found, it scans for unset pixels from points 7 pixels diagonally off the
     * image middle. The second repeats this with a 15-pixel starting window around the first
     * estimate, with the same fallback. Each estimate is the rounded mean of four corners.
     */
    private IntPoint findCenter() {
        ResultPoint corner0;
        ResultPoint corner1;
        ResultPoint corner2;
        ResultPoint corner3;
        try {
            ResultPoint[] corners = new WhiteRectangleDetector(this.image).detect();
            ResultPoint first = corners[0];
            ResultPoint second = corners[1];
            ResultPoint third = corners[2];
            corner3 = corners[3];
            ResultPoint secondCopy = second;
            corner2 = third;
            corner1 = secondCopy;
            ResultPoint firstCopy = first;
            corner0 = firstCopy;
        } catch (NotFoundException e) {
            int midX = this.image.getWidth() / 2;
            int midY = this.image.getHeight() / 2;
            corner0 = scanToEdge(new IntPoint(midX + 7, midY - 7), false, 1, -1).toImagePoint();
            corner1 = scanToEdge(new IntPoint(midX + 7, midY + 7), false, 1, 1).toImagePoint();
            corner2 = scanToEdge(new IntPoint(midX - 7, midY + 7), false, -1, 1).toImagePoint();
            corner3 = scanToEdge(new IntPoint(midX - 7, midY - 7), false, -1, -1).toImagePoint();
        }
        int centerX = GeometryUtils.round((((corner0.getX() + corner3.getX()) + corner1.getX()) + corner2.getX()) / 4.0f);
        int centerY = GeometryUtils.round((((corner0.getY() + corner3.getY()) + corner1.getY()) + corner2.getY()) / 4.0f);
        try {
            ResultPoint[] corners = new WhiteRectangleDetector(this.image, 15, centerX, centerY).detect();
            corner0 = corners[0];
            corner1 = corners[1];
            corner2 = corners[2];
            corner3 = corners[3];
        } catch (NotFoundException e) {
            corner0 = scanToEdge(new IntPoint(centerX + 7, centerY - 7), false, 1, -1).toImagePoint();
            corner1 = scanToEdge(new IntPoint(centerX + 7, centerY + 7), false, 1, 1).toImagePoint();
            corner2 = scanToEdge(new IntPoint(centerX - 7, centerY + 7), false, -1, 1).toImagePoint();
            corner3 = scanToEdge(new IntPoint(centerX - 7, centerY - 7), false, -1, -1).toImagePoint();
        }
        return new IntPoint(GeometryUtils.round((((corner0.getX() + corner3.getX()) + corner1.getX()) + corner2.getX()) / 4.0f), GeometryUtils.round((((corner0.getY() + corner3.getY()) + corner1.getY()) + corner2.getY()) / 4.0f));
    }

    /**
     * Scales the ring-band corners (2×rings wide) out to the full side from dimensionForMode,
     * giving the symbol's outer corners. It needs layers and compact from decodeDimensions.
     */
    private ResultPoint[] transformCorners(ResultPoint[] corners) {
        return extrapolateCorners(corners, (float) (this.rings * 2), (float) dimensionForMode());
    }

    /**
     * Takes three bits per side (samples 0, 1 and the last) into 12 bits and rotates them right by
     * one within 12 bits. It then returns the index of the first reference code that differs in at
     * most 2 bits, or throws if none does.
     */
    private static int detectOrientation(int[] sides, int length) throws NotFoundException {
        int cornerBits = 0;
        for (int side : sides) {
            cornerBits = (cornerBits << 3) + ((((side >> (length - 2)) << 1) + (side & 1)));
        }
        int rotated = ((cornerBits & 1) << 11) + (cornerBits >> 1);
        int index = 0;
        while (true) {
            int[] codes = formatCodes;
            if (index >= codes.length) {
                throw NotFoundException.getNotFoundInstance();
            } else if (Integer.bitCount(codes[index] ^ rotated) <= 2) {
                return index;
            } else {
                index++;
            }
        }
    }

    private boolean isInside(int x, int y) {
        return x >= 0 && x < this.image.getWidth() && y > 0 && y < this.image.getHeight();
    }

    private boolean isInBounds(ResultPoint point) {
        return isInside(GeometryUtils.round(point.getX()), GeometryUtils.round(point.getY()));
    }

    /**
     * Moves each new corner 3 pixels back toward the center along its diagonal. The ring counts as
     * consistent only if all four connecting edges give the same nonzero classifyLine value.
     */
    private boolean checkRingConsistency(IntPoint pointA, IntPoint pointB, IntPoint pointC, IntPoint pointD) {
        IntPoint shiftedA = new IntPoint(pointA.getX() - 3, pointA.getY() + 3);
        IntPoint shiftedB = new IntPoint(pointB.getX() - 3, pointB.getY() - 3);
        IntPoint shiftedC = new IntPoint(pointC.getX() + 3, pointC.getY() - 3);
        IntPoint shiftedD = new IntPoint(pointD.getX() + 3, pointD.getY() + 3);
        int expected = classifyLine(shiftedD, shiftedA);
        if (expected != 0) {
            if (classifyLine(shiftedA, shiftedB) == expected && classifyLine(shiftedB, shiftedC) == expected && classifyLine(shiftedC, shiftedD) == expected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the image quad to a size×size grid where the traced corners land on grid points
     * half±rings, so the ring band sits centered. For example, 1 compact layer gives size 15, half
     * 7.5 and rings 5, so the points are 2.5 and 12.5.
     */
    private BitMatrix sampleGrid(BitMatrix bitMatrix, ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomRight, ResultPoint bottomLeft) throws NotFoundException {
        GridSampler sampler = GridSampler.getInstance();
        int size = dimensionForMode();
        float half = ((float) size) / 2.0f;
        int ringCount = this.rings;
        float low = half - ((float) ringCount);
        float high = half + ((float) ringCount);
        return sampler.sampleGrid(bitMatrix, size, size, low, low, high, low, high, high, low, high, topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(), bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY());
    }

    /**
     * Takes size samples spaced length/size apart, so the last one falls one module short of to.
     * Sample 0 goes to the highest bit; with size 10, sample 0 is bit 9.
     */
    private int sampleEdgeBits(ResultPoint from, ResultPoint to, int size) {
        float length = distance(from, to);
        float moduleSize = length / ((float) size);
        float startX = from.getX();
        float startY = from.getY();
        float stepX = moduleSize * (to.getX() - from.getX()) / length;
        float stepY = moduleSize * (to.getY() - from.getY()) / length;
        int bits = 0;
        for (int i = 0; i < size; i++) {
            if (this.image.get(GeometryUtils.round((((float) i) * stepX) + startX), GeometryUtils.round((((float) i) * stepY) + startY))) {
                bits |= 1 << ((size - i) - 1);
            }
        }
        return bits;
    }

    public LayoutDetectionResult detect() throws NotFoundException {
        return detectMirror(false);
    }

    /**
     * Swapping corners 0 and 2 reverses the winding order, which lets a mirrored symbol be read.
     */
    public LayoutDetectionResult detectMirror(boolean mirror) throws NotFoundException {
        ResultPoint[] corners = traceCorners(findCenter());
        if (mirror) {
            ResultPoint swap = corners[0];
            corners[0] = corners[2];
            corners[2] = swap;
        }
        decodeDimensions(corners);
        BitMatrix bitMatrix = this.image;
        // The rotation picks which traced corner is passed as the grid's top-left, so sampling
        // starts from the side detectOrientation matched. The extrapolated corners in the result
        // keep the unshifted order.
        int shift = this.rotation;
        return new LayoutDetectionResult(sampleGrid(bitMatrix, corners[shift % 4], corners[(shift + 1) % 4], corners[(shift + 2) % 4], corners[(shift + 3) % 4]), transformCorners(corners), this.compact, this.dimension, this.layers);
    }

    /**
     * Fixed integer pixel position used while scanning; toImagePoint converts it to a zxing
     * ResultPoint.
     */
    public static final class IntPoint {
        private final int x;
        private final int y;

        public IntPoint(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return this.x;
        }

        public int getY() {
            return this.y;
        }

        public ResultPoint toImagePoint() {
            return new ResultPoint((float) getX(), (float) getY());
        }

        @Override
        public String toString() {
            return "<" + this.x + ' ' + this.y + '>';
        }
    }
}
