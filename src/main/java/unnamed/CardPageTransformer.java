/*
 * Scales and slides ViewPager pages so the centred card is full size and its neighbours shrink and
 * close in on it. transformPage first shifts the position by the left padding's share of the
 * content width, so a padded pager treats its centred page as position 0. It then takes one of
 * three branches: far left, on-screen, or far right. Widths are measured on the first call that
 * sees them and cached in fields shared across pages.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardPageTransformer implements ViewPager.PageTransformer {

    private float translationOffset = 0;
    private float cachedWidth = 0;
    private float offsetRatio = 0;
    private float maxScale = 1.0f;// 中间View宽度
    private float minScale = 0.9f;// 两侧View宽度
    private ViewPager viewPager;
    private int offset;
    public CardPageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(View view, float position) {
        // Recomputed until non-zero; with paddingLeft 100, paddingRight 100 and width 1000 the
        // ratio is 100/800 = 0.125.
        if (offsetRatio == 0) {
            float paddingLeft = viewPager.getPaddingLeft();
            float paddingRight = viewPager.getPaddingRight();
            float measuredWidth = viewPager.getMeasuredWidth();
            offsetRatio = paddingLeft / (measuredWidth - paddingLeft - paddingRight);
        }

        position = position - offsetRatio;
        if (cachedWidth == 0) {
            cachedWidth = view.getWidth();
            // Half the width lost by shrinking; a 800px page with scales 1.0 and 0.9 gives
            // 800*0.1/2 = 40px, which pulls a side page toward centre to close the gap.
            translationOffset = cachedWidth * (2 - maxScale - minScale) / 2;
        }
        if (position <= -1.0F) {
            view.setTranslationX(translationOffset + offset);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        } else if (position <= 1.0) { // (-1,1]
            float scaleFactor = maxScale - minScale;
            // Scale grows as the page nears centre: position 0 gives 0.1 (total 1.0), ±0.5 gives
            // 0.05 (total 0.95).
            float scale = scaleFactor * Math.abs(1 - Math.abs(position));
            // Linear shift opposite to position: at 0.5 it is -20 with a 40px offset.
            float translation = -translationOffset * position;
            if (position <= -0.5) { // (-1,-0.5]
                // The extra term ramps from 0 at -0.5 to offset at -1, so it meets the far-left
                // branch value without a jump.
                translation = translation + offset * Math.abs((Math.abs(position) - 0.5f)) / 0.5f;
                view.setTranslationX(translation);
            } else if (position <= 0) { // ]-0.5,0]
                view.setTranslationX(translation);
            } else if (position >= 0.5) { // [0.5,1]
                translation = translation - offset * Math.abs((Math.abs(position) - 0.5f)) / 0.5f;
                view.setTranslationX(translation);
            } else { // ]0,0.5[
                view.setTranslationX(translation);
            }

            view.setScaleX(minScale + scale);
            view.setScaleY(minScale + scale);
        } else { // (1,+Infinity)
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            view.setTranslationX(-translationOffset - offset);
        }
    }
}
