/*
 * Smooths a bitmap while keeping edges, in two passes. The first pass builds summed-area tables of
 * every colour channel and of its square. The second pass reads any window's sum from four
 * lookups, so each pixel's four window variances cost the same whatever the radius. The source is
 * only read, and the result is a new ARGB_8888 bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The Kuwahara painting effect: each pixel takes the mean colour of whichever of the four
 * (radius + 1)-square windows meeting at it has the least colour variance.
 */
public class KuwaharaFilter extends GpuImageFilter {

    /**
     * Windows are radius + 1 pixels on a side; with 0 every window is the pixel alone, so each
     * pixel keeps its own colour.
     */
    private int radius = 3;

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Summed-area tables of each channel and of its square, one row and column larger.
        int stride = width + 1;
        long[][] sums = new long[3][stride * (height + 1)];
        long[][] squares = new long[3][stride * (height + 1)];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                int[] channels = {Color.red(pixel), Color.green(pixel), Color.blue(pixel)};
                int at = (y + 1) * stride + x + 1;
                for (int c = 0; c < 3; c++) {
                    // Inclusion–exclusion: each cell adds its value to the totals to its left and
                    // above, then subtracts the overlap counted twice. Row and column 0 stay zero,
                    // so no bounds checks are needed.
                    sums[c][at] = channels[c] + sums[c][at - 1] + sums[c][at - stride] - sums[c][at - stride - 1];
                    squares[c][at] = (long) channels[c] * channels[c]
                            + squares[c][at - 1] + squares[c][at - stride] - squares[c][at - stride - 1];
                }
            }
        }
        int[] result = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double bestVariance = Double.MAX_VALUE;
                int bestColor = 0;
                for (int quadrant = 0; quadrant < 4; quadrant++) {
                    // Bit 0 puts the window left or right of x and bit 1 above or below y; every
                    // window includes the pixel itself.
                    int left = (quadrant & 1) == 0 ? x - radius : x;
                    int top = (quadrant & 2) == 0 ? y - radius : y;
                    int x0 = Math.max(left, 0);
                    int y0 = Math.max(top, 0);
                    // Windows are clipped to the image, so count shrinks at the borders. With
                    // radius 3 at pixel (1, 1), the top-left window spans (0,0) to (1,1) and
                    // counts 4.
                    int x1 = Math.min(left + radius, width - 1);
                    int y1 = Math.min(top + radius, height - 1);
                    int count = (x1 - x0 + 1) * (y1 - y0 + 1);
                    double variance = 0;
                    int[] mean = new int[3];
                    for (int c = 0; c < 3; c++) {
                        long sum = area(sums[c], stride, x0, y0, x1, y1);
                        long square = area(squares[c], stride, x0, y0, x1, y1);
                        double average = (double) sum / count;
                        // Variance is the mean of the squares minus the squared mean, summed over
                        // red, green and blue. The strict comparison keeps the lowest-numbered
                        // quadrant on ties.
                        variance += (double) square / count - average * average;
                        mean[c] = (int) Math.round(average);
                    }
                    if (variance < bestVariance) {
                        bestVariance = variance;
                        bestColor = Color.rgb(mean[0], mean[1], mean[2]);
                    }
                }
                int alpha = Color.alpha(pixels[y * width + x]);
                // Keeps the source pixel's alpha; only the colour comes from the chosen window.
                result[y * width + x] = (bestColor & 0x00ffffff) | (alpha << 24);
            }
        }
        return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
    }

    private static long area(long[] table, int stride, int x0, int y0, int x1, int y1) {
        return table[(y1 + 1) * stride + x1 + 1] - table[y0 * stride + x1 + 1]
                - table[(y1 + 1) * stride + x0] + table[y0 * stride + x0];
    }
}
