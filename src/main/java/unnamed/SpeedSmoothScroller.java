/*
 * Lets a RecyclerView smooth scroll run at an adjustable speed by overriding the per-pixel time
 * that LinearSmoothScroller uses.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A smooth scroller whose speed is set by a factor: the time in milliseconds one inch of scrolling
 * takes, so a smaller factor scrolls faster.
 */
public class SpeedSmoothScroller extends LinearSmoothScroller {

    private float speedFactor = 25f;

    public SpeedSmoothScroller(Context context) {
        super(context);
    }

    public void setSpeedFactor(float speedFactor) {
        this.speedFactor = speedFactor;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: the default 25 on a 480 dpi screen gives about 0.052 ms, so 1000
        // pixels take about 52 ms.
        return speedFactor / displayMetrics.densityDpi;
    }
}
