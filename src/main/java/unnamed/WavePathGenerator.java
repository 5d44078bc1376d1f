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

    /**
     * randomRangeX and randomRangeY must be positive and segmentDivisor nonzero, or this throws.
     * The rise grows by 15 per unit of totalOffset.
     */
    public Path createWavePath(final AtomicInteger totalOffset, final View target, int step) {

        final int randomRangeX = config.randomRangeX;
        final int randomRangeY = config.randomRangeY;
        final int randomRandX1 = random.nextInt(randomRangeX);
        final int randomRangeX2 = random.nextInt(randomRangeX);
        final int s1 = target.getHeight() - config.bottomMargin;
        final int s2 = 15 * totalOffset.intValue() + config.amplitudeScale * step + random.nextInt(randomRangeY);
        final int s3 = s2 / config.segmentDivisor;
        final int s4 = config.baseOffset;
        final int s5 = s1 - s2;
        // Example: s1 = 900 and s2 = 300 give a midpoint of 750 and a top of 600; a divisor of 3
        // makes the control handles 100 long.
        final int s6 = s1 - s2 / 2;
        final Path path = new Path();
        path.moveTo(config.startX, s1);
        path.cubicTo(config.startX, s1 - s3, s4 + randomRandX1, s6 + s3, s4 + randomRandX1, s6);
        // This restarts at the end of the first curve, so the two curves form separate contours.
        path.moveTo(s4 + randomRandX1, s6);
        path.cubicTo(s4 + randomRandX1, s6 - s3, s4 + randomRangeX2, s5 + s3, s4 + randomRangeX2, s5);
        return path;
    }

    /**
     * 计算随机偏移
     *
     * @return float
     */
    public float randomOffset() {
        // The result is uniform in [-14.3, 14.3).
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
