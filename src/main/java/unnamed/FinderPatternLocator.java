/*
 * Finds four extreme points of a dark region in a BitMatrix by walking outward from the centre and
 * measuring, at each step, the black run that crosses the walk. locate chains five walks, and each
 * found edge narrows the bounds of the next. A final upward walk inside the refined box yields the
 * returned top point, followed by the left, right and bottom points.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.ResultPoint;

@Deprecated
public final class FinderPatternLocator {
    private static final int MAX_SKIP = 32;
    private final BitMatrix matrix;

    public FinderPatternLocator(BitMatrix matrix) {
        this.matrix = matrix;
    }

    /**
     * Grows a run outward from the centre of [minDimension, maxDimension), along row start when
     * horizontal or along column start otherwise, jumping white gaps of at most maxSkip pixels. It
     * returns the inclusive black extent {min, max}, or null when the run spans fewer than two
     * pixels, as when the centre pixel is white and no gap can be jumped.
     */
    private int[] findRun(int start, int maxSkip, int minDimension, int maxDimension, boolean horizontal) {
        int mid = (minDimension + maxDimension) / 2;
        int min = mid;

        int i;
        for (; min >= minDimension; --min) {
            if (horizontal ? this.matrix.get(min, start) : this.matrix.get(start, min)) {
                continue;
            }

            for (i = min; --i >= minDimension && !(horizontal ? this.matrix.get(i, start) : this.matrix.get(start, i)); ) {
                ;
            }

            if (i < minDimension || min - i > maxSkip) {
                break;
            }

            min = i;
        }

        int max;
        // The ++min here and the later --mid step back off the white pixel where each scan
        // stopped, onto the last black one.
        for (++min; mid < maxDimension; ++mid) {
            if (horizontal ? this.matrix.get(mid, start) : this.matrix.get(start, mid)) {
                continue;
            }

            for (max = mid; ++max < maxDimension && !(horizontal ? this.matrix.get(max, start) : this.matrix.get(start, max)); ) {
                ;
            }

            if (max >= maxDimension || max - mid > maxSkip) {
                break;
            }

            mid = max;
        }

        --mid;
        return mid > min ? new int[]{min, mid} : null;
    }

    /**
     * Steps from (startX, startY) by (deltaX, deltaY), one of which is zero, measuring the
     * perpendicular run each time. When a run is lost it backs up one step and returns the end of
     * the last run farthest from the start, or an end chosen by the step's sign if the run
     * straddles the start. It throws if the first run is missing or the walk leaves the bounds.
     */
    private ResultPoint findPattern(int startX, int deltaX, int minX, int maxX, int startY, int deltaY, int minY, int maxY, int skip) throws NotFoundException {
        int[] stateCount = null;
        int x = startX;

        for (int y = startY; y < maxY && y >= minY && x < maxX && x >= minX; y += deltaY) {

            int[] range = deltaX == 0 ? this.findRun(y, skip, minX, maxX, true) : this.findRun(x, skip, minY, maxY, false);
            if (range == null) {
                if (stateCount == null) {
                    throw NotFoundException.getNotFoundInstance();
                }

                if (deltaX == 0) {
                    y -= deltaY;
                    if (stateCount[0] < startX) {
                        if (stateCount[1] > startX) {
                            return new ResultPoint(stateCount[deltaY > 0 ? 0 : 1], y);
                        }

                        return new ResultPoint(stateCount[0], y);
                    }

                    return new ResultPoint(stateCount[1], y);
                }

                x -= deltaX;
                if (stateCount[0] < startY) {
                    if (stateCount[1] > startY) {
                        return new ResultPoint(x, stateCount[deltaX < 0 ? 0 : 1]);
                    }

                    return new ResultPoint(x, stateCount[0]);
                }

                return new ResultPoint(x, stateCount[1]);
            }

            x += deltaX;
            stateCount = range;
        }

        throw NotFoundException.getNotFoundInstance();
    }

    public ResultPoint[] locate() throws NotFoundException {
        int height = this.matrix.getHeight();
        int width = this.matrix.getWidth();
        int halfHeight = height / 2;
        int halfWidth = width / 2;
        // Steps are about 1/256 of each side and at least one pixel: a 1000-pixel-high matrix
        // steps 3 rows.
        int deltaY = Math.max(1, height / 256);
        int deltaX = Math.max(1, width / 256);
        int top = (int) this.findPattern(halfWidth, 0, 0, width, halfHeight, -deltaY, 0, height, halfWidth / 2).getY() - 1;
        ResultPoint bottomLeft = this.findPattern(halfWidth, -deltaX, 0, width, halfHeight, 0, top, height, halfHeight / 2);
        int left = (int) bottomLeft.getX() - 1;
        ResultPoint topLeft = this.findPattern(halfWidth, deltaX, left, width, halfHeight, 0, top, height, halfHeight / 2);
        int right = (int) topLeft.getX() + 1;
        ResultPoint bottom = this.findPattern(halfWidth, 0, left, right, halfHeight, deltaY, top, height, halfWidth / 2);
        return new ResultPoint[]{this.findPattern(halfWidth, 0, left, right, halfHeight, -deltaY, top, (int) bottom.getY() + 1, halfWidth / 4), bottomLeft, topLeft, bottom};
    }
}
