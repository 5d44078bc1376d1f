/*
 * Shrinks and fades pages in proportion to their distance from the centre, stopping at one page
 * away.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages beside the current one are drawn smaller and fainter.
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Distance is capped at one page. Position 0 gives offset 0, scale 1 and alpha 1. Position
        // ±0.5 gives scale 0.925 and alpha 0.75. Any |position| ≥ 1 gives scale 0.85 and alpha
        // 0.5.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
