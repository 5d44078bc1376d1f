/*
 * Three callbacks report a paged list's progress: setup finished, a page leaving the screen, and a
 * page becoming selected, given with its item view.
 */
package unnamed;

import android.view.View;

/**
 * Page changes of a ViewPagerLayoutManager list.
 */
public interface OnViewPagerListener {
    void onInitComplete();

    /**
     * The page at position left the screen; isNext when the list moved on to the next page.
     */
    void onPageRelease(boolean isNext, int position, View itemView);

    void onPageSelected(int position, View itemView, boolean isBottom);
}
