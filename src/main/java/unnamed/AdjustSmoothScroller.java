/*
 * Smooth scroller for RecyclerView that aligns the target item by one fixed snap preference on
 * both axes. Its speed is scaled by a factor shared by every instance.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearSmoothScroller;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Smooth scroller whose target item ends at the start, the end or the nearest edge of the list
 * (the scroll mode), moving at the shared speed factor: 1 is the platform speed, 2 twice as fast.
 */
public class AdjustSmoothScroller extends LinearSmoothScroller {

    @IntDef({SNAP_TO_ANY, SNAP_TO_START, SNAP_TO_END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScrollMode {
    }

    /**
     * Static, so setScrollSpeed changes every scroller, including ones already created. A value of
     * 0 would make the time per pixel infinite.
     */
    private static float scrollSpeed = 1.0F;
    private final int scrollMode;

    public AdjustSmoothScroller(Context context, @ScrollMode int scrollMode) {
        super(context);
        // The same mode serves as both the vertical and the horizontal snap preference.
        this.scrollMode = scrollMode;
    }

    public static void setScrollSpeed(float speed) {
        scrollSpeed = speed;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return scrollMode;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return scrollMode;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Divides the platform's time per pixel by the factor. With a speed of 2, each pixel takes
        // half the time, so the scroll finishes twice as fast.
        return super.calculateSpeedPerPixel(displayMetrics) / scrollSpeed;
    }
}
