/*
 * Animated bar indicator. Each bar has a height share in scales, which its own endless animator
 * moves from 1 down to 0.25 and back after that bar's start delay, redrawing the target on every
 * frame. drawIndicator lays the bars out across the target width and draws each as a rounded
 * rectangle standing on the bottom edge; while paused it uses PAUSED_SCALES instead of the
 * animated values.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The "music playing" indicator: vertical bars standing on the bottom edge that grow and shrink
 * forever, each bar starting after its own delay (ms) so they move out of step. While paused the
 * bars stand still at staggered low heights.
 */
public class DelayedIndicatorController extends PausableIndicatorController {

    /**
     * One full down-and-up cycle; with the linear interpolator, a bar shrinks for 400 ms and grows
     * for 400 ms.
     */
    private static final long CYCLE_MS = 800;
    private static final float MIN_SCALE = 0.25f;
    /**
     * Bar i uses entry i % 4, so a fifth bar repeats 0.45.
     */
    private static final float[] PAUSED_SCALES = {0.45f, 0.7f, 0.35f, 0.6f};

    private final int[] delays;
    private final float[] scales;
    private final RectF bar = new RectF();
    private final float density;

    public DelayedIndicatorController(int[] delays, boolean paused, Context context) {
        super(paused);
        // The array is copied, so later changes by the caller do not affect the bars; a null or
        // empty array gives DEFAULT_DOT_COUNT bars with no delay.
        this.delays = delays == null || delays.length == 0 ? new int[DEFAULT_DOT_COUNT] : delays.clone();
        this.scales = new float[this.delays.length];
        for (int i = 0; i < scales.length; i++) {
            scales[i] = PAUSED_SCALES[i % PAUSED_SCALES.length];
        }
        // Without a context, 1 px per dp is used for the corner radius.
        this.density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
    }

    /** Height share (0..1) bar i is drawn with now. */
    public float getScale(int i) {
        return paused ? PAUSED_SCALES[i % PAUSED_SCALES.length] : scales[i];
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < delays.length; i++) {
            final int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(1f, MIN_SCALE, 1f);
            animator.setDuration(CYCLE_MS);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            // Negative delays are treated as 0.
            animator.setStartDelay(Math.max(0, delays[i]));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each listener writes only its own index, so the bars animate independently.
                    scales[index] = (float) animation.getAnimatedValue();
                    invalidateTarget();
                }
            });
            animators.add(animator);
        }
        return animators;
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        int count = delays.length;
        float width = getTargetWidth();
        float height = getTargetHeight();
        if (count == 0 || width <= 0 || height <= 0) {
            return;
        }
        // Bars and gaps share the width: each gap is half a bar.
        float barWidth = width / (count + (count - 1) * 0.5f);
        float gap = barWidth * 0.5f;
        // The corner radius is 2dp but never more than half a bar's width; at density 3 a 20 px
        // bar gets a 6 px radius.
        float radius = Math.min(barWidth / 2f, 2 * density);
        for (int i = 0; i < count; i++) {
            // At scale 0.25 in a 40 px tall target, the bar is 10 px tall and spans 30..40.
            float barHeight = height * getScale(i);
            float left = i * (barWidth + gap);
            bar.set(left, height - barHeight, left + barWidth, height);
            canvas.drawRoundRect(bar, radius, radius, paint);
        }
    }
}
