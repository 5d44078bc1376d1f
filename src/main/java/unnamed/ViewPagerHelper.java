/*
 * Forwards every page change callback from a ViewPager to a MagicIndicator, so the indicator
 * follows scrolling, scroll state and page selection. bind adds a new listener each time it is
 * called and removes none, so binding the same pair twice forwards each event twice.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.mm.framework.magicindicator.MagicIndicator;

public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the position, fractional offset and pixel offset through unchanged.
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
