/*
 * Callbacks that a pager host forwards to a page: scroll, selection and state changes, data
 * refresh, and show or hide.
 */
package unnamed;

public interface PagerCallbacks {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void notifyDataSetChanged();

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageShow();

    void onPageHide();
}
