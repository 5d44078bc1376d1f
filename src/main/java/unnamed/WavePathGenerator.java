/*
 * Builds a randomised upward path of two cubic Bézier segments inside a target view, and leaves
 * how it is applied to subclasses through applyTo. createWavePath combines the shared WaveConfig
 * with the caller's running offset and step, so a larger offset or step makes the path rise
 * higher.
 */
package unnamed;

import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用于生成波浪Path的生成器
 */
public abstract class WavePathGenerator {

    private final Random random;

    public final WaveConfig config;

    public static class WaveConfig {
        public int startX;
        public int bottomMargin;
        public int randomRangeX;
        public int randomRangeY;
        public int baseOffset;
        public int segmentDivisor;
        public int amplitudeScale;
        public int duration;
        public int strokeWidth;
        public int lineColor;
    }

    public WavePathGenerator(WaveConfig config) {
        this.config = config;
        this.random = new Random();
    }

    public Path createWavePath(final AtomicInteger totalOffset, final View target, int step) {

        final int randomRangeX = config.randomRangeX;
        final int randomRangeY = config.randomRangeY;
        // randomRangeX and randomRangeY must be positive, because Random.nextInt throws
        // IllegalArgumentException otherwise.
        final int randomX1 = random.nextInt(randomRangeX);
        final int randomX2 = random.nextInt(randomRangeX);
        final int startY = target.getHeight() - config.bottomMargin;
        // For example, totalOffset 10, amplitudeScale 20, step 5 and a random draw of 50 give a
        // rise of 150 + 100 + 50 = 300. A segmentDivisor of zero throws ArithmeticException on the
        // next line.
        final int rise = 15 * totalOffset.intValue() + config.amplitudeScale * step + random.nextInt(randomRangeY);
        final int handleLength = rise / config.segmentDivisor;
        final int baseX = config.baseOffset;
        final int topY = startY - rise;
        // Example: startY = 900 and rise = 300 give a midpoint of 750 and a top of 600; a divisor
        // of 3 makes the control handles 100 long.
        final int midY = startY - rise / 2;
        final Path path = new Path();
        path.moveTo(config.startX, startY);
        path.cubicTo(config.startX, startY - handleLength, baseX + randomX1, midY + handleLength, baseX + randomX1, midY);
        // This starts a second contour at the end of the first curve, so the two segments are
        // separate contours.
        path.moveTo(baseX + randomX1, midY);
        path.cubicTo(baseX + randomX1, midY - handleLength, baseX + randomX2, topY + handleLength, baseX + randomX2, topY);
        return path;
    }

    /**
     * 计算随机偏移
     *
     * @return float
     */
    public float randomOffset() {
        // Scales [0, 1) to [-14.3, 14.3).
        return random.nextFloat() * (28.6f) - 14.3f;
    }

    /**
     * 应用配置
     *
     * @param view  目标
     * @param mRoot 控制区域
     */
    public abstract void applyTo(View view, ViewGroup mRoot);
}
