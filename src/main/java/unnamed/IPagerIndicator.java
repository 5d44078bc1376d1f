/*
 * Receives the same scroll callbacks as the pager plus the laid-out title views, so an
 * implementation can place its mark between two titles' bounds from position and positionOffset.
 */
package unnamed;

import android.view.View;

import java.util.List;

/**
 * The mark a CommonNavigator draws under its titles; it follows the pager's scrolling.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The title views, laid out, in page order; their bounds are the positions to draw at.
     */
    void onPositionDataProvide(List<View> titleViews);
}
